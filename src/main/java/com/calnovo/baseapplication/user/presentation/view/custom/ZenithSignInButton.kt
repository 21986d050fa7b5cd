/*
 * Builds a labeled Zenith prompt for users who already have an account. When an AuthFormActivity
 * hosts it, the action label goes to the sign-in form fragment; otherwise the presenter starts
 * Zenith sign-in. It uses the same presenter method and tracked event as ZenithLoginButton but
 * reports view type 8.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.content.Context
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import com.calnovo.sdk.R
import util.findActivity
import javax.inject.Inject

class ZenithSignInButton(
    context: Context,
    paramSourceScreen: String
) : AbstractLabeledZenithButton(context, paramSourceScreen), AuthLabelListener {

    @Inject lateinit var presenter: ZenithPresenter

    init {
        labelTitleResId = R.string.calnovo_already_have_account
        labelActionResId = com.yachts.international.R.string.sign_in_button
        customize(context, this)
    }

    override fun onAuthActionLabelClicked() {
        val actionActivity = findActivity(context)
        if (actionActivity is AuthFormActivity) {
            actionActivity.goToSignInFormFragment()
        } else {
            presenter.signInZenith(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(com.yachts.international.R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun getViewType() = 8
}
