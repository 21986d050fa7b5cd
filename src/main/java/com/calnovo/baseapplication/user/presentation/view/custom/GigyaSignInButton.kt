/*
 * Supplies the Gigya login button's actions, choosing the route by host. Inside an
 * AuthFormActivity a click switches to the sign-in form fragment. Otherwise the presenter starts
 * Gigya sign-in for the source screen.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.content.Context
import com.yachts.international.R
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import util.findActivity
import javax.inject.Inject

class GigyaSignInButton(
    context: Context,
    paramSourceScreen: String
) : AbstractGigyaLoginButton(context, paramSourceScreen), AuthLoginListener {

    @Inject lateinit var presenter: GigyaAuthPresenter

    init {
        customize(context, this)
    }

    override fun onAuthLoginClicked() {
        // The activity is resolved from the view's context. Any host that is not an
        // AuthFormActivity, including a null result, takes the presenter path.
        val actionActivity = findActivity(context)
        if (actionActivity is AuthFormActivity) {
            actionActivity.goToSignInFormFragment()
        } else {
            presenter.signInGigya(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun getViewType() = 11
}
