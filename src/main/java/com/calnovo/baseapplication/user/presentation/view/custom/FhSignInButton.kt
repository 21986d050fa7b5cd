/*
 * Sets the FH login button's text to the sign-in string. A click asks the presenter for FH sign-in
 * tagged with the source screen, and it is tracked as an FH sign-in click; the view type is 10.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.content.Context
import com.yachts.international.R
import javax.inject.Inject

class FhSignInButton(
    context: Context,
    paramSourceScreen: String
) : AbstractFhLoginButton(context, paramSourceScreen), AuthLoginListener {

    @Inject lateinit var presenter: FhPresenter

    init {
        buttonTextResId = R.string.sign_in_button
        customize(context, this)
    }

    override fun onAuthLoginClicked() {
        presenter.signInFH(paramSourceScreen)
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_fh_sign_in, paramSourceScreen)
    }

    override fun getViewType() = 10
}
