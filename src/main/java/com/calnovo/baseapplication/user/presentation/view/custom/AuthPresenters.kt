/*
 * Presenters behind the auth buttons. Each one can track a click as an analytics event. All of
 * them except FacebookPresenter route sign-in or sign-up through openAuthForm, which swaps the
 * form inside an already open AuthFormActivity or starts a new one. The button field must be set
 * for the in-place case and for the default source screen. FacebookPresenter instead takes the
 * Facebook SDK's login result and hands the token to its view; socialLogin then trades that token
 * for a backend sign-in and reports each outcome back through FacebookLoginView.
 */
package com.calnovo.baseapplication.user.presentation.view.custom

import android.app.Application
import android.content.Intent
import androidx.annotation.StringRes
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import com.calnovo.services.NetworkException
import com.calnovo.services.ServiceException
import com.calnovo.services.account.AccountService
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import resources.ResourcesRepository
import util.findActivity
import analytics.AnalyticsTracker
import javax.inject.Inject

/** Tracks the auth buttons' clicks and opens the auth form for the providers' sign-in and sign-up. */
abstract class AuthPresenter(private val application: Application, private val resourcesRepository: ResourcesRepository) {

    /**
     * Sends the event named by eventRes with a single parameter, the source screen, under the key
     * read from an_param_source_screen.
     */
    fun trackEvent(@StringRes eventRes: Int, sourceScreen: String) {
        AnalyticsTracker.trackEvent(
            resourcesRepository.getString(eventRes),
            mapOf(resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_source_screen) to sourceScreen)
        )
    }

    /** The button this presenter serves: the auth form it sits in and the source screen it passes on. */
    var button: AbstractAuthButton? = null

    /** The providers' sign-in runs through the app's auth form: shown in the auth form that holds the button, else opened. */
    protected fun openAuthForm(form: Int, sourceScreen: String = button?.paramSourceScreen.orEmpty()) {
        // With no button set, authForm is null and a new form is opened.
        val authForm = button?.let { findActivity(it.context) }
        if (authForm is AuthFormActivity) {
            // In place, showForm adds the form to the back stack, so Back returns to the previous
            // screen.
            authForm.showForm(form)
        } else {
            // The application context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            application.startActivity(
                AuthFormActivity.getCallingIntent(application, form, sourceScreen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

class Auth0Presenter @Inject constructor(application: Application, resourcesRepository: ResourcesRepository) :
    AuthPresenter(application, resourcesRepository) {
    /**
     * Only an Auth0SignUpButton opens the sign-up form; any other button, or none, opens sign-in.
     */
    fun signInAuth0() = openAuthForm(if (button is Auth0SignUpButton) AuthFormActivity.FORM_SIGN_UP else AuthFormActivity.FORM_SIGN_IN)
}

class FhPresenter @Inject constructor(application: Application, resourcesRepository: ResourcesRepository) :
    AuthPresenter(application, resourcesRepository) {
    fun signInFH(sourceScreen: String) = openAuthForm(AuthFormActivity.FORM_SIGN_IN, sourceScreen)
}

class FhPartialPresenter @Inject constructor(application: Application, resourcesRepository: ResourcesRepository) :
    AuthPresenter(application, resourcesRepository) {
    /**
     * Partial sign-in opens the partial sign-up form.
     */
    fun partialSignInFH(sourceScreen: String) = openAuthForm(AuthFormActivity.FORM_PARTIAL_SIGN_UP, sourceScreen)
}

class GigyaAuthPresenter @Inject constructor(application: Application, resourcesRepository: ResourcesRepository) :
    AuthPresenter(application, resourcesRepository) {
    fun signInGigya(sourceScreen: String) = openAuthForm(AuthFormActivity.FORM_SIGN_IN, sourceScreen)
    fun signUpGigya(sourceScreen: String) = openAuthForm(AuthFormActivity.FORM_SIGN_UP, sourceScreen)
}

class ReaderClausePresenter @Inject constructor(application: Application, resourcesRepository: ResourcesRepository) :
    AuthPresenter(application, resourcesRepository) {
    /**
     * Opens the sign-up form; the source screen comes from the button, or is empty when no button
     * is set.
     */
    fun signInReaderClause() = openAuthForm(AuthFormActivity.FORM_SIGN_UP)
}

class ZenithPresenter @Inject constructor(application: Application, resourcesRepository: ResourcesRepository) :
    AuthPresenter(application, resourcesRepository) {
    fun signInZenith(sourceScreen: String) = openAuthForm(AuthFormActivity.FORM_SIGN_IN, sourceScreen)
    fun signUpZenith(sourceScreen: String) = openAuthForm(AuthFormActivity.FORM_SIGN_UP, sourceScreen)
}

/**
 * Receives the Facebook SDK's login result and signs the user in to the backend with its token.
 */
class FacebookPresenter @Inject constructor(
    application: Application,
    resourcesRepository: ResourcesRepository,
    private val accountService: AccountService
) : AuthPresenter(application, resourcesRepository), FacebookCallback<LoginResult> {

    /**
     * Must be set before the SDK calls back or socialLogin runs; otherwise the lateinit access
     * throws.
     */
    lateinit var view: FacebookLoginView

    override fun onSuccess(result: LoginResult) {
        // If this login had the email permission denied, the token is not passed on.
        if (EMAIL_PERMISSION in result.recentlyDeniedPermissions) {
            view.onFacebookLoginMissingEmail()
        } else {
            view.onFacebookLoginSuccess(result.accessToken.token)
        }
    }

    override fun onCancel() {
        view.onFacebookLoginCancel()
    }

    override fun onError(error: FacebookException) {
        view.onFacebookLoginError(error.message.orEmpty())
    }

    /**
     * Blocks on the account service on the caller's thread, and every branch hides loading before
     * reporting. Network errors are matched first, then ServiceException with its code as text,
     * then any other Exception as unexpected.
     */
    fun socialLogin(token: String) {
        view.showLoading()
        try {
            accountService.socialLogin(PROVIDER, token)
            view.hideLoading()
            view.socialLoginDone()
        } catch (e: NetworkException) {
            view.hideLoading()
            view.onNetworkError()
        } catch (e: ServiceException) {
            view.hideLoading()
            view.onError(e.code.toString(), e.message.orEmpty())
        } catch (e: Exception) {
            view.hideLoading()
            view.onUnexpectedError()
        }
    }

    private companion object {
        const val EMAIL_PERMISSION = "email"
        const val PROVIDER = "facebook"
    }
}
