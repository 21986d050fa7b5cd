/*
 * Gives the FH partial login button its actions. Inside an AuthFormActivity, a click moves that
 * activity to its partial sign-up fragment; elsewhere the presenter starts partial FH sign-in for
 * the source screen. Clicks are tracked as FH sign-up clicks.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.content.Context
import com.yachts.international.R
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import util.findActivity
import javax.inject.Inject

class FhPartialSignInButton(
    context: Context,
    paramSourceScreen: String
) : AbstractFhPartialLoginButton(context, paramSourceScreen), AuthLoginListener {

    @Inject lateinit var presenter: FhPartialPresenter

    init {
        buttonTextResId = R.string.fh_sign_in_button
        customize(context, this)
    }

    override fun onAuthLoginClicked() {
        val activityAction = findActivity(context)
        if (activityAction is AuthFormActivity) {
            activityAction.goToPartialSignUpFragment()
        } else {
            presenter.partialSignInFH(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_fh_sign_up, paramSourceScreen)
    }

    override fun getViewType() = 7
}
