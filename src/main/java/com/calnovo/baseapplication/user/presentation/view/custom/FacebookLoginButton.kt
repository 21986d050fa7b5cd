/*
 * Wraps the Facebook SDK login button behind the app's own button. A click on the visible button
 * tracks the event and then clicks the SDK button, which starts the Facebook flow. The host must
 * pass its activity result to onFacebookSignInResult. The callback manager then hands the outcome
 * to the presenter, which is registered as the FacebookCallback. The presenter reports back
 * through the FacebookLoginView methods here, and these pass loading state, error text and success
 * on to the AuthActionsListener given at construction.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import com.yachts.international.R
import app.ui.binding.FacebookLoginBinding
import errors.AuthErrorMessages
import javax.inject.Inject

class FacebookLoginButton(context: Context,
                          private val authButtonActionsListener: AuthActionsListener,
                          paramSourceScreen: String
) : AbstractFacebookLoginButton(context, paramSourceScreen), AuthLoginListener, FacebookLoginView {

    /**
     * Stays null until customize inflates the layout; reading binding before then throws a
     * NullPointerException from the !! in its getter.
     */
    private var _binding: FacebookLoginBinding? = null
    private val binding: FacebookLoginBinding
        get() = _binding!!

    @Inject lateinit var presenter: FacebookPresenter
    /**
     * Declared above the init block, so the manager already exists when init calls customize and
     * registers it. onFacebookSignInResult uses the same instance.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        // customize reads this id for the visible button's text, so it is assigned first.
        buttonTextResId = R.string.sign_in_fb_button
        customize(context, this)
    }

    private fun showMessage(message: String) {
        authButtonActionsListener.onAuthenticationError(message)
    }

    override fun customize(context: Context, authButtonActionsListener: AuthLoginListener) {
        // Stored for the click handler below; while it is null, clicks neither track nor log in.
        this.authButtonAction = authButtonActionsListener

        _binding = FacebookLoginBinding.inflate(LayoutInflater.from(context), this, true)

        // Asks the SDK for the email permission on the login request.
        binding.fbLoginButtonFromFbFramework.setReadPermissions(EMAIL_PERMISSION)
        // The presenter receives the Facebook SDK login callbacks
        @Suppress("UNCHECKED_CAST")
        binding.fbLoginButtonFromFbFramework.registerCallback(facebookCallbackManager, presenter as FacebookCallback<LoginResult>)

        binding.viewAuthButtonB.text = context.getString(buttonTextResId)
        // Tracking runs before the login call, so the click is recorded whatever the login
        // outcome.
        binding.viewAuthButtonB.setOnClickListener {
            authButtonAction?.let {
                it.trackEvent(paramSourceScreen)
                it.onAuthLoginClicked()
            }
        }
    }

    override fun hideLoading() {
        authButtonActionsListener.hideLoading()
    }

    override fun onAuthLoginClicked() {
        // Passes the tap on to the SDK's own button, whose click starts the Facebook login flow.
        binding.fbLoginButtonFromFbFramework.performClick()
    }

    override fun onError(code: String, errorMessage: String) {
            showMessage(AuthErrorMessages.getErrorFromResource(context, code, errorMessage))
    }

    override fun onFacebookLoginCancel() {
        showMessage(context.getString(R.string.authentication_facebook_cancelled))
    }

    override fun onFacebookLoginError(errorMessage: String) {
        // Example: an error text containing CONNECTION_FAILURE is replaced by the localized
        // network error; any other text is shown unchanged.
        val message = if (errorMessage.contains("CONNECTION_FAILURE")) {
            context.getString(R.string.network_error)
        } else {
            errorMessage
        }

        showMessage(message)
    }

    override fun onFacebookLoginMissingEmail() {
        showMessage(context.getString(R.string.authentication_facebook_missing_email))
    }

    /**
     * Hands the Facebook token to the presenter for the app's social login.
     */
    override fun onFacebookLoginSuccess(token: String) {
        presenter.socialLogin(token)
    }

    fun onFacebookSignInResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without this forwarding the callback manager never receives the result, so the presenter
        // gets no success, cancel or error callback.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNetworkError() {
        showMessage(context.getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        showMessage(context.getString(R.string.unexpected_error))
    }

    override fun showLoading() {
        authButtonActionsListener.showLoading()
    }

    override fun socialLoginDone() {
        authButtonActionsListener.onAuthenticationSuccess()
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun getViewType() = 1

    companion object {
        private const val EMAIL_PERMISSION = "email"
    }
}
