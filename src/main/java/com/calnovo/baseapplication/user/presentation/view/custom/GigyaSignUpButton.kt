/*
 * Labels a Gigya prompt for users without an account. Inside an AuthFormActivity its action label
 * opens the sign-up form fragment; elsewhere the presenter starts Gigya sign-up for the source
 * screen. Clicks are tracked as sign-up clicks.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.content.Context
import com.yachts.international.R
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import util.findActivity
import javax.inject.Inject

class GigyaSignUpButton(
    context: Context,
    paramSourceScreen: String
) : AbstractLabeledAuthButton(context, paramSourceScreen), AuthLabelListener {

    @Inject lateinit var presenter: GigyaAuthPresenter

    init {
        labelTitleResId = R.string.gigya_dont_have_account
        labelActionResId = R.string.gigya_sign_up_button
        customize(context, this)
    }

    override fun onAuthActionLabelClicked() {
        val actionActivity = findActivity(context)
        if (actionActivity is AuthFormActivity) {
            // Only this button passes fromGigyaSignIn = true; ZenithSignUpButton calls the same
            // method without it.
            actionActivity.goToSignUpFormFragment(fromGigyaSignIn = true)
        } else {
            presenter.signUpGigya(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_up, paramSourceScreen)
    }

    override fun getViewType() = 13
}
