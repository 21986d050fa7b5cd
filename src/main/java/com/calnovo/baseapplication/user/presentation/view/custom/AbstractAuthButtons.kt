package com.calnovo.baseapplication.user.presentation.view.custom

import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.di.injectAuthButton
import com.yachts.international.R

/** A click on a login button: the click is tracked, then the login runs. */
interface AuthLoginListener {
    fun onAuthLoginClicked()
    fun trackEvent(paramSourceScreen: String)
}

/** A click on the action of a labeled button ("Already have an account? Sign in"). */
interface AuthLabelListener {
    fun onAuthActionLabelClicked()
    fun trackEvent(paramSourceScreen: String)
}

/** The screen hosting the buttons: loading state and the outcome of a sign-in. */
interface AuthActionsListener {
    fun showLoading()
    fun hideLoading()
    fun onAuthenticationError(message: String)
    fun onAuthenticationSuccess()
}

/** What FacebookPresenter reports back to the Facebook button. */
interface FacebookLoginView {
    fun showLoading()
    fun hideLoading()
    fun onError(code: String, errorMessage: String)
    fun onFacebookLoginCancel()
    fun onFacebookLoginError(errorMessage: String)
    fun onFacebookLoginMissingEmail()
    fun onFacebookLoginSuccess(token: String)
    fun onNetworkError()
    fun onUnexpectedError()
    fun socialLoginDone()
}

/**
 * Base of every auth button. Its members are injected here, in the constructor, because the buttons read their
 * presenter while their own init runs.
 */
abstract class AbstractAuthButton(context: Context, val paramSourceScreen: String) : FrameLayout(context) {

    init {
        context.appComponent.injectAuthButton(this)
    }

    /** The id the sign-in options list creates this button by. */
    abstract fun getViewType(): Int
}

/** A login button: one button whose click is tracked and then runs the login. */
abstract class AbstractLoginButton(context: Context, paramSourceScreen: String) : AbstractAuthButton(context, paramSourceScreen) {

    @StringRes
    var buttonTextResId: Int = R.string.sign_in_button

    var authButtonAction: AuthLoginListener? = null

    open fun customize(context: Context, authButtonActionsListener: AuthLoginListener) {
        authButtonAction = authButtonActionsListener
        addView(Button(context).apply {
            text = context.getString(buttonTextResId)
            setOnClickListener {
                authButtonAction?.let {
                    it.trackEvent(paramSourceScreen)
                    it.onAuthLoginClicked()
                }
            }
        })
    }
}

/** A labeled button: a title and an action text; a click on the action is tracked and then runs it. */
abstract class AbstractLabeledButton(context: Context, paramSourceScreen: String) : AbstractAuthButton(context, paramSourceScreen) {

    @StringRes
    var labelTitleResId: Int = 0

    @StringRes
    var labelActionResId: Int = 0

    fun customize(context: Context, authLabelListener: AuthLabelListener) {
        addView(LinearLayout(context).apply {
            addView(TextView(context).apply { setText(labelTitleResId) })
            addView(TextView(context).apply {
                setText(labelActionResId)
                setPadding(16, 0, 0, 0)
                setOnClickListener {
                    authLabelListener.trackEvent(paramSourceScreen)
                    authLabelListener.onAuthActionLabelClicked()
                }
            })
        })
    }
}

abstract class AbstractAuthLoginButton(context: Context, paramSourceScreen: String) : AbstractLoginButton(context, paramSourceScreen)

abstract class AbstractFacebookLoginButton(context: Context, paramSourceScreen: String) : AbstractLoginButton(context, paramSourceScreen)

abstract class AbstractFhPartialLoginButton(context: Context, paramSourceScreen: String) : AbstractLoginButton(context, paramSourceScreen)

abstract class AbstractFhLoginButton(context: Context, paramSourceScreen: String) : AbstractLoginButton(context, paramSourceScreen)

abstract class AbstractGigyaLoginButton(context: Context, paramSourceScreen: String) : AbstractLoginButton(context, paramSourceScreen)

abstract class AbstractZenithLoginButton(context: Context, paramSourceScreen: String) : AbstractLoginButton(context, paramSourceScreen)

abstract class AbstractLabeledAuth0Button(context: Context, paramSourceScreen: String) : AbstractLabeledButton(context, paramSourceScreen)

abstract class AbstractLabeledAuthButton(context: Context, paramSourceScreen: String) : AbstractLabeledButton(context, paramSourceScreen)

abstract class AbstractClauseAuthButton(context: Context, paramSourceScreen: String) : AbstractLabeledButton(context, paramSourceScreen)

abstract class AbstractLabeledZenithButton(context: Context, paramSourceScreen: String) : AbstractLabeledButton(context, paramSourceScreen)

abstract class AbstractLabeledZenithSignUpButton(context: Context, paramSourceScreen: String) : AbstractLabeledButton(context, paramSourceScreen)

/** Creates the auth button with the given view type (see each button's getViewType), or null for any other type. */
fun createAuthButton(viewType: Int, context: Context, listener: AuthActionsListener, sourceScreen: String): AbstractAuthButton? =
    when (viewType) {
        0 -> ZenithLoginButton(context, sourceScreen)
        1 -> FacebookLoginButton(context, listener, sourceScreen)
        2 -> Auth0SignInButton(context, sourceScreen)
        5 -> Auth0SignUpButton(context, sourceScreen)
        7 -> FhPartialSignInButton(context, sourceScreen)
        8 -> ZenithSignInButton(context, sourceScreen)
        9 -> ZenithSignUpButton(context, sourceScreen)
        10 -> FhSignInButton(context, sourceScreen)
        11 -> GigyaSignInButton(context, sourceScreen)
        13 -> GigyaSignUpButton(context, sourceScreen)
        14 -> ReaderClauseSignUpButton(context, sourceScreen)
        else -> null
    }
