/*
 * Tests the sign-in screen and its auth option buttons under Robolectric, with the backend and
 * recording analytics tracker from the component. The activity is built at construction with
 * "profile" as its source screen. Helpers lay out the options list at a tall fixed size, collect a
 * view's texts, and click the first clickable TextView with a given text, idling afterwards.
 * Buttons are picked by list position, so the tests depend on the order of the options. They check
 * the form each button opens, the credentials and partial sign-up flows, a provider button hosted
 * in another activity, and the Facebook result callbacks.
 */
package com.calnovo.baseapplication.user

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import com.calnovo.baseapplication.user.presentation.view.custom.FacebookLoginButton
import com.calnovo.baseapplication.user.presentation.view.custom.ReaderClauseSignUpButton
import com.calnovo.baseapplication.user.presentation.view.fragment.CredentialsFormFragment
import com.calnovo.baseapplication.user.presentation.view.fragment.PartialSignUpFragment
import com.calnovo.services.Backend
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val controller = Robolectric.buildActivity(
        AuthFormActivity::class.java, AuthFormActivity.getCallingIntent(RuntimeEnvironment.getApplication(), sourceScreen = "profile")
    )
    private val activity: AuthFormActivity = controller.setup().get()
    private val backend: Backend = activity.appComponent.backend()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun buttons(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.fragment_signin_auth_options_rv)
        // Measuring with unspecified specs and laying out at 1080 by 20000 px gives the list room
        // to attach a row for every option, so childCount covers all eleven.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        // Each row is a ViewGroup whose first child is taken as the button.
        return (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).getChildAt(0) }
    }

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    private fun clickText(view: View, text: String) {
        // Only a clickable TextView matches, so a label inside a non-clickable wrapper is skipped,
        // and the !! below fails the test when nothing matches.
        fun find(candidate: View): View? = if (candidate is TextView && candidate.text == text && candidate.isClickable) candidate
        else if (candidate is ViewGroup) (0 until candidate.childCount).firstNotNullOfOrNull { find(candidate.getChildAt(it)) } else null
        find(view)!!.performClick()
        idle()
    }

    private fun error() = activity.findViewById<TextView>(R.id.auth_error_tv)

    @Test
    fun optionsListEveryButtonWithItsLabel() {
        val buttons = buttons()
        assertEquals(11, buttons.size)
        assertTrue(texts(buttons[1]).contains(activity.getString(R.string.sign_in_fb_button)))
        // Position 1 must hold the Facebook label, and no option may be without text.
        assertTrue(buttons.all { texts(it).isNotEmpty() })
    }

    @Test
    fun zenithLoginTracksAndOpensTheSignInFormWhichSignsIn() {
        clickText(buttons()[0], activity.getString(R.string.sign_in_button))
        // The last recorded analytics event must be the sign-in click, carrying the source screen
        // from the calling intent.
        val event = activity.appComponent.recordingAnalyticsTracker().events.last()
        assertEquals(activity.getString(R.string.an_click_sign_in), event.name)
        assertEquals("profile", event.params[activity.getString(com.calnovo.sdk.R.string.an_param_source_screen)])
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.auth_form_container) is CredentialsFormFragment)

        val submit = activity.findViewById<Button>(R.id.credentials_submit_b)
        // Submitting with empty fields sets the required error on the email field.
        submit.performClick()
        assertEquals(activity.getString(R.string.auth_field_required), activity.findViewById<EditText>(R.id.credentials_email_et).error)
        activity.findViewById<EditText>(R.id.credentials_email_et).setText("reader@example.com")
        activity.findViewById<EditText>(R.id.credentials_password_et).setText("wrong")
        // A wrong password keeps the form open and shows the error view.
        submit.performClick()
        assertEquals(View.VISIBLE, error().visibility)
        activity.findViewById<EditText>(R.id.credentials_password_et).setText("secret1")
        submit.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("reader@example.com", backend.signedInUser!!.email)
    }

    @Test
    fun labeledButtonsSwitchTheForm() {
        // Positions 6 and 4 open different forms: the credentials form and, after going back, the
        // partial sign-up form.
        clickText(buttons()[6], activity.getString(R.string.sign_in_button))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.auth_form_container) is CredentialsFormFragment)
        // Back is pressed and the looper idled before the next button is looked up.
        activity.onBackPressed(); idle()
        clickText(buttons()[4], activity.getString(R.string.fh_sign_in_button))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.auth_form_container) is PartialSignUpFragment)

        val next = activity.findViewById<Button>(R.id.btn_partial_next)
        assertEquals(activity.getString(R.string.partial_sign_up_next), next.text)
        activity.findViewById<EditText>(R.id.et_partial_email).setText("reader@example.com")
        next.performClick()
        // An address already registered gets this error text; a new one finishes the activity with
        // RESULT_OK.
        assertEquals("Email already registered", error().text)
        activity.findViewById<EditText>(R.id.et_partial_email).setText("new.reader@example.com")
        next.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun auth0ButtonsOpenTheirFormsInsideTheFormWhereANewAddressSignsUp() {
        fun title() = activity.findViewById<TextView>(R.id.credentials_title_tv).text.toString()
        clickText(buttons()[2], activity.getString(R.string.sign_in_button))
        assertEquals(activity.getString(R.string.sign_in_button), title())
        activity.onBackPressed(); idle()
        clickText(buttons()[8], activity.getString(R.string.sign_up_button))
        assertEquals(activity.getString(R.string.sign_up_button), title())
        // No activity was started from the application, so the sign-up form opened in place.
        assertEquals(null, shadowOf(activity.application).nextStartedActivity)
        activity.findViewById<EditText>(R.id.credentials_email_et).setText("new.reader@example.com")
        activity.findViewById<EditText>(R.id.credentials_password_et).setText("secret1")
        activity.findViewById<Button>(R.id.credentials_submit_b).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("new.reader@example.com", backend.signedInUser!!.email)
        // A successful sign-up signs in the new address and finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun providerButtonsOutsideTheFormRunTheirPresenter() {
        // A bare AppCompatActivity hosts the button. Its click must start the auth activity with
        // the sign-up form and with the source screen passed to the button's constructor.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val button = ReaderClauseSignUpButton(host, "shop")
        host.setContentView(button)
        clickText(button, host.getString(R.string.sign_up_button))
        val started = shadowOf(host.application).nextStartedActivity
        assertEquals(AuthFormActivity::class.java.name, started.component!!.className)
        assertEquals(AuthFormActivity.FORM_SIGN_UP, started.getIntExtra("AUTH_FORM", -1))
        assertEquals("shop", started.getStringExtra("SOURCE_SCREEN"))
    }

    @Test
    fun facebookResultsReachTheScreen() {
        val facebook = buttons()[1] as FacebookLoginButton
        clickText(facebook, activity.getString(R.string.sign_in_fb_button))
        // The click starts Facebook's login activity. The callbacks are then called directly on
        // the button's presenter rather than coming through that activity.
        assertEquals(FacebookActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val presenter = facebook.presenter
        presenter.onCancel()
        assertEquals(activity.getString(R.string.authentication_facebook_cancelled), error().text)
        // An exception whose message starts with the connection failure code must map to the
        // network error text.
        presenter.onError(FacebookException("CONNECTION_FAILURE: no route"))
        assertEquals(activity.getString(R.string.network_error), error().text)
        // Denying the email permission must give the missing-email error.
        presenter.onSuccess(loginResult(denied = setOf("email")))
        assertEquals(activity.getString(R.string.authentication_facebook_missing_email), error().text)
        backend.online = false
        // Offline with nothing denied, the network error shows. Online, the same result signs in,
        // and the backend names the user after the token.
        presenter.onSuccess(loginResult(denied = emptySet()))
        assertEquals(activity.getString(R.string.network_error), error().text)
        backend.online = true
        presenter.onSuccess(loginResult(denied = emptySet()))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("facebook:token-1", backend.signedInUser!!.email)
    }

    /**
     * The token expires at Date(Long.MAX_VALUE), so it stays valid; the same denied set goes both
     * to the token and to the result.
     */
    private fun loginResult(denied: Set<String>) = LoginResult(
        AccessToken("token-1", "app", "user", listOf("email"), denied, null, null, Date(Long.MAX_VALUE), null, null),
        null, setOf("public_profile"), denied
    )
}
