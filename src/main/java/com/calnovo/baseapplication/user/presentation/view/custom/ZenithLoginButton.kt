/*
 * Connects the Zenith login button to navigation or sign-in. Within an AuthFormActivity a click
 * opens the sign-in form fragment; elsewhere the presenter starts Zenith sign-in for the source
 * screen. Clicks are tracked as sign-in clicks.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.app.Activity
import android.content.Context
import com.yachts.international.R
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import util.findActivity
import javax.inject.Inject

class ZenithLoginButton(
    context: Context,
    paramSourceScreen: String
) : AbstractZenithLoginButton(context, paramSourceScreen), AuthLoginListener {

    @Inject
    lateinit var presenter: ZenithPresenter

    init {
        customize(context, this)
    }

    override fun onAuthLoginClicked() {
        // A null activity fails the is check, so it falls through to the presenter call.
        val activity: Activity? = findActivity(context)
        if (activity is AuthFormActivity) {
            activity.goToSignInFormFragment()
        } else {
            presenter.signInZenith(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun getViewType(): Int {
        return 0
    }
}
