/*
 * Gives the sign-in screen and every auth button a way into the graph. Each button class has its
 * own inject overload because Dagger member injection works on the declared concrete type.
 * injectAuthButton takes the abstract type, picks the matching overload and, for some buttons,
 * links the injected presenter back to the button.
 */
package com.calnovo.baseapplication.di

import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import com.calnovo.baseapplication.user.presentation.view.custom.AbstractAuthButton
import com.calnovo.baseapplication.user.presentation.view.custom.Auth0SignInButton
import com.calnovo.baseapplication.user.presentation.view.custom.Auth0SignUpButton
import com.calnovo.baseapplication.user.presentation.view.custom.FacebookLoginButton
import com.calnovo.baseapplication.user.presentation.view.custom.FhPartialSignInButton
import com.calnovo.baseapplication.user.presentation.view.custom.FhSignInButton
import com.calnovo.baseapplication.user.presentation.view.custom.GigyaSignInButton
import com.calnovo.baseapplication.user.presentation.view.custom.GigyaSignUpButton
import com.calnovo.baseapplication.user.presentation.view.custom.ReaderClauseSignUpButton
import com.calnovo.baseapplication.user.presentation.view.custom.ZenithLoginButton
import com.calnovo.baseapplication.user.presentation.view.custom.ZenithSignInButton
import com.calnovo.baseapplication.user.presentation.view.custom.ZenithSignUpButton

interface SigninInjector {
    fun inject(activity: AuthFormActivity)
    fun inject(button: ZenithLoginButton)
    fun inject(button: FacebookLoginButton)
    fun inject(button: Auth0SignInButton)
    fun inject(button: Auth0SignUpButton)
    fun inject(button: FhPartialSignInButton)
    fun inject(button: ZenithSignInButton)
    fun inject(button: ZenithSignUpButton)
    fun inject(button: FhSignInButton)
    fun inject(button: GigyaSignInButton)
    fun inject(button: GigyaSignUpButton)
    fun inject(button: ReaderClauseSignUpButton)
}

/**
 * Injects a button of any kind; the Facebook presenter also gets its view here, and the presenters that open the auth
 * form get their button, before the button's init runs.
 */
fun SigninInjector.injectAuthButton(button: AbstractAuthButton) {
    // The first matching branch wins, so a class extending a listed one would take that earlier
    // branch; a button of a class not listed is left uninjected.
    when (button) {
        is ZenithLoginButton -> inject(button)
        is FacebookLoginButton -> {
            inject(button)
            // Set after inject(button), so it reaches the presenter that injection put in place;
            // this presenter gets the button as view, the ones below as button.
            button.presenter.view = button
        }
        is Auth0SignInButton -> {
            inject(button)
            // Same order: injection first, then the presenter learns its button.
            button.presenter.button = button
        }
        is Auth0SignUpButton -> {
            inject(button)
            button.presenter.button = button
        }
        is FhPartialSignInButton -> inject(button)
        is ZenithSignInButton -> inject(button)
        is ZenithSignUpButton -> inject(button)
        is FhSignInButton -> {
            // Unlike the partial sign-in button above, which is only injected, this presenter gets
            // its button.
            inject(button)
            button.presenter.button = button
        }
        is GigyaSignInButton -> inject(button)
        is GigyaSignUpButton -> inject(button)
        is ReaderClauseSignUpButton -> {
            inject(button)
            button.presenter.button = button
        }
    }
}
