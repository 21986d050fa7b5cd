/*
 * Gives the Auth0 login button its callbacks: onAuthLoginClicked starts Auth0 sign-in through the
 * injected presenter, and trackEvent reports a sign-in click tagged with the source screen.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.content.Context
import com.yachts.international.R
import javax.inject.Inject

class Auth0SignInButton(
    context: Context,
    paramSourceScreen: String
) : AbstractAuthLoginButton(context, paramSourceScreen), AuthLoginListener {

    @Inject lateinit var presenter: Auth0Presenter

    init {
        customize(context, this)
    }

    override fun onAuthLoginClicked() {
        presenter.signInAuth0()
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun getViewType() = 2
}
