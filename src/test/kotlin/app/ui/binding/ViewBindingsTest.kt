/*
 * A Robolectric test that checks each listed view binding. Each binding must inflate its layout,
 * and every public field must hold the view whose resource id matches the field's name in camel
 * case. The main test inflates each class by reflection through its static inflate(LayoutInflater)
 * and passes it to checkFields, which recurses into nested bindings. A second test removes a bound
 * view and checks the exact error that bind reports.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {

    /**
     * Layouts inflate under the app theme so that their theme attributes resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** The app's view bindings (CardExpiresCvv apart, below). */
    private val bindings = ("ActivityAddPaymentMethod ActivityFreeTrial ActivityGiapMigrationInfo ActivityHome ActivityThankYou " +
        "BookmarkCheckableLayer BottomSheetElement CardFormView ChangePassword CustomSortDialogRow DialogAddIssue " +
        "FragmentFeaturedArticlesPage FragmentForgotPassword FragmentSearchResult FragmentSignin OnboardingStep " +
        "PartialSignup PaymentMethodCallToAction PaymentSecuredBraintreeView PurchaseCartSummary SelectAllView " +
        "StorefrontBannerPagerItem ThankYou TocList SearchFragment PaymentSummary TitledRecyclerView IssueCoverLayout " +
        "FacebookLogin ErrorView ErrorViewSearchResult BillingInfoFormView PaypalFormView PurchaseCartView")
        .split(" ").map { Class.forName("app.ui.binding.${it}Binding") } + listOf(
        databinding.AycrStartReadingBinding::class.java, app.ui.toolbar.ToolbarThankYouBinding::class.java,
        common.AppBarBinding::class.java
    )

    @Test
    fun everyBindingInflatesItsLayoutAndBindsEachViewByItsId() {
        for (type in bindings) {
            // The static inflate is looked up by reflection, so a listed class without it fails
            // with NoSuchMethodException.
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            checkFields(binding, type.simpleName)
        }
        // A <merge> layout binds under the parent it is inflated into.
        checkFields(CardExpiresCvvBinding.inflate(inflater, LinearLayout(context)), "CardExpiresCvvBinding")
    }

    /** Each field holds the view whose id it is named after; a nested binding is checked the same way. */
    private fun checkFields(binding: ViewBinding, name: String) {
        for (field in binding.javaClass.fields) {
            val value = field.get(binding)
            assertNotNull("$name.${field.name}", value)
            // A nested binding is compared through its root view; any other value must be a View,
            // or the cast throws.
            val view = (value as? ViewBinding)?.root ?: value as View
            // A field that holds the root itself is skipped, so the root's id is never checked.
            if (view === binding.root) continue
            // getResourceEntryName throws for a view that has no resource id.
            assertEquals("$name.${field.name}", field.name, camelCase(context.resources.getResourceEntryName(view.id)))
            if (value is ViewBinding) checkFields(value, "$name.${field.name}")
        }
    }

    /**
     * Turns an id into the binding's field name; for example, add_payment_title_tv becomes
     * addPaymentTitleTv.
     */
    private fun camelCase(id: String) = id.split('_').let { parts -> parts[0] + parts.drop(1).joinToString("") { it.replaceFirstChar(Char::uppercase) } }

    @Test
    fun aLayoutMissingABoundViewFailsWithTheMissingId() {
        val root = PaymentMethodCallToActionBinding.inflate(inflater).root
        root.removeView(root.findViewById(R.id.add_payment_title_tv))
        try {
            PaymentMethodCallToActionBinding.bind(root)
            // fail() throws AssertionError, which the NullPointerException clause does not catch,
            // so a bind that succeeds fails the test.
            fail()
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: com.yachts.international:id/add_payment_title_tv", e.message)
        }
    }
}
