/*
 * Sets up a labeled Auth0 button with a have-account title and a sign-up action label. Pressing
 * the label calls the presenter's Auth0 sign-in, and the click is tracked as a sign-up click.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.content.Context
import com.calnovo.sdk.R
import javax.inject.Inject

class Auth0SignUpButton(
    context: Context,
    paramSourceScreen: String
) : AbstractLabeledAuth0Button(context, paramSourceScreen), AuthLabelListener {

    @Inject lateinit var presenter: Auth0Presenter

    init {
        // Both label ids are assigned ahead of customize in this init block, so they already hold
        // these values whenever customize runs.
        labelTitleResId = R.string.calnovo_have_account
        labelActionResId = com.yachts.international.R.string.sign_up_button
        customize(context, this)
    }

    override fun onAuthActionLabelClicked() {
        presenter.signInAuth0()
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(com.yachts.international.R.string.an_click_sign_up, paramSourceScreen)
    }

    override fun getViewType() = 5
}
