/*
 * Builds a labeled Zenith prompt with a have-account title and a sign-up action. When an
 * AuthFormActivity hosts it, the action label opens the sign-up form fragment. Otherwise the
 * presenter starts Zenith sign-up for the source screen, and the click is tracked as a sign-up.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.content.Context
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import com.calnovo.sdk.R
import util.findActivity
import javax.inject.Inject

class ZenithSignUpButton(
    context: Context,
    paramSourceScreen: String
) : AbstractLabeledZenithSignUpButton(context, paramSourceScreen), AuthLabelListener {

    @Inject lateinit var presenter: ZenithPresenter

    init {
        labelTitleResId = R.string.calnovo_have_account
        labelActionResId = com.yachts.international.R.string.sign_up_button
        customize(context, this)
    }

    override fun onAuthActionLabelClicked() {
        val actionActivity = findActivity(context)
        if (actionActivity is AuthFormActivity) {
            // No fromGigyaSignIn argument is given here, so the method's default applies.
            actionActivity.goToSignUpFormFragment()
        } else {
            presenter.signUpZenith(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(com.yachts.international.R.string.an_click_sign_up, paramSourceScreen)
    }

    override fun getViewType() = 9
}
