/*
 * Hosts the auth flow in one fragment container. onCreate picks the first screen from the intent's
 * form code, and showForm swaps in the options list, the credentials form or the partial sign-up
 * form. The fragments call back into submitCredentials or submitPartialSignUp. Those run the
 * account service call through authenticate, which toggles the progress bar and then either shows
 * an error in auth_error_tv or finishes with RESULT_OK. The options list stores any Facebook
 * button it creates in facebookLoginButton, so that activity results reach that button.
 */
package com.calnovo.baseapplication.user.presentation.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.user.presentation.view.custom.AuthActionsListener
import com.calnovo.baseapplication.user.presentation.view.custom.FacebookLoginButton
import com.calnovo.baseapplication.user.presentation.view.fragment.CredentialsFormFragment
import com.calnovo.baseapplication.user.presentation.view.fragment.PartialSignUpFragment
import com.calnovo.baseapplication.user.presentation.view.fragment.SignInOptionsFragment
import com.calnovo.services.NetworkException
import com.calnovo.services.ServiceException
import com.calnovo.services.account.AccountService
import com.yachts.international.R
import javax.inject.Inject

/**
 * Sign-in and sign-up: opens on the sign-in options (the configured auth buttons) or on the form the intent names.
 * A successful sign-in finishes with RESULT_OK.
 */
class AuthFormActivity : AppCompatActivity(), AuthActionsListener {

    /**
     * Set by appComponent.inject at the start of onCreate; reading it before then throws.
     */
    @Inject
    lateinit var accountService: AccountService

    /** The Facebook button on screen; the Facebook SDK's activity results go to it. */
    var facebookLoginButton: FacebookLoginButton? = null

    /**
     * Empty when the intent carries no source-screen extra; getCallingIntent always writes one,
     * empty by default.
     */
    val sourceScreen: String
        get() = intent.getStringExtra(EXTRA_SOURCE_SCREEN).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that accountService is ready before any of the
        // activity's creation work can use it.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_form)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // shown form, and adding one again would stack a second copy. A missing form extra means
        // the options list.
        if (savedInstanceState == null) showForm(intent.getIntExtra(EXTRA_FORM, FORM_OPTIONS))
    }

    /**
     * Any unknown code falls through to the options list, which is never put on the back stack;
     * for example, 7 shows the options.
     */
    fun showForm(form: Int) = when (form) {
        FORM_SIGN_IN -> goToSignInFormFragment()
        FORM_SIGN_UP -> goToSignUpFormFragment()
        FORM_PARTIAL_SIGN_UP -> goToPartialSignUpFragment()
        else -> show(SignInOptionsFragment(), false)
    }

    fun goToSignInFormFragment() = show(CredentialsFormFragment.newInstance(signUp = false))

    /**
     * fromGigyaSignIn only travels into the fragment's arguments.
     */
    fun goToSignUpFormFragment(fromGigyaSignIn: Boolean = false) =
        show(CredentialsFormFragment.newInstance(signUp = true, fromGigyaSignIn = fromGigyaSignIn))

    fun goToPartialSignUpFragment() = show(PartialSignUpFragment())

    private fun show(fragment: Fragment, addToBackStack: Boolean = true) {
        findViewById<TextView>(R.id.auth_error_tv).visibility = View.GONE
        supportFragmentManager.beginTransaction().replace(R.id.auth_form_container, fragment).apply {
            // A back-stack entry is made only when a fragment is already shown. So Back from the
            // first screen finishes the activity instead of leaving the container empty.
            if (addToBackStack && supportFragmentManager.findFragmentById(R.id.auth_form_container) != null) addToBackStack(null)
        }.commit()
    }

    /** Signs in (or up) with the form's credentials. */
    fun submitCredentials(signUp: Boolean, email: String, password: String) = authenticate {
        if (signUp) accountService.signUp(email, password) else accountService.signIn(email, password)
    }

    fun submitPartialSignUp(emailOrAccountId: String) = authenticate { accountService.partialSignUp(emailOrAccountId) }

    /**
     * Runs call synchronously on the caller's thread, between showLoading and hideLoading. A
     * network failure shows the app's own network text; a ServiceException shows its message, or
     * an empty text when it has none.
     */
    private fun authenticate(call: () -> Unit) {
        showLoading()
        try {
            call()
            hideLoading()
            // Loading is hidden before the success callback, because success finishes the
            // activity.
            onAuthenticationSuccess()
        } catch (e: NetworkException) {
            hideLoading()
            onAuthenticationError(getString(R.string.network_error))
        } catch (e: ServiceException) {
            hideLoading()
            onAuthenticationError(e.message.orEmpty())
        }
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.auth_progress_bar).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.auth_progress_bar).visibility = View.GONE
    }

    /**
     * The message stays visible until the next show() hides it.
     */
    override fun onAuthenticationError(message: String) {
        findViewById<TextView>(R.id.auth_error_tv).apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    override fun onAuthenticationSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded only when the options list has created a Facebook button; otherwise the result
        // goes no further than super.
        facebookLoginButton?.onFacebookSignInResult(requestCode, resultCode, data)
    }

    companion object {
        const val FORM_OPTIONS = 0
        const val FORM_SIGN_IN = 1
        const val FORM_SIGN_UP = 2
        const val FORM_PARTIAL_SIGN_UP = 3
        private const val EXTRA_FORM = "AUTH_FORM"
        private const val EXTRA_SOURCE_SCREEN = "SOURCE_SCREEN"

        /**
         * The defaults open the options list with an empty source screen.
         */
        fun getCallingIntent(context: Context, form: Int = FORM_OPTIONS, sourceScreen: String = ""): Intent =
            Intent(context, AuthFormActivity::class.java).putExtra(EXTRA_FORM, form).putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
    }
}
