/*
 * Collects either a card or a PayPal account, plus a billing address. Each required field is
 * checked on its TextInputLayout, and the form is saved through PaymentService off the main
 * thread. The radio buttons call selectPaypal, which switches which form is visible. save reads
 * the same radio state to decide which fields to check and which service call to make. On success
 * the activity returns RESULT_OK and finishes. On failure it stays open and shows a snackbar.
 */
package com.calnovo.baseapplication.purchases.presentation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivityAddPaymentMethodBinding
import app.ui.binding.CardExpiresCvvBinding
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.calnovo.services.NetworkException
import com.calnovo.services.payment.PaymentService
import com.google.android.material.textfield.TextInputLayout
import com.yachts.international.R
import coroutines.CoroutineDispatchers
import extensions.hide
import extensions.show
import extensions.showSnackbar
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import javax.inject.Inject

/** The payment form: a card or a PayPal account, chosen by the radio buttons, and the billing address. */
class AddPaymentMethodActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE_ADD_PAYMENT_METHOD = 1003
        private const val EXTRA_PAYMENT_METHOD_TYPE = "EXTRA_PAYMENT_METHOD_TYPE"

        /** A PayPal [paymentMethodType] opens the form on PayPal. */
        fun getCallingIntent(context: Context, paymentMethodType: String): Intent =
            Intent(context, AddPaymentMethodActivity::class.java).putExtra(EXTRA_PAYMENT_METHOD_TYPE, paymentMethodType)
    }

    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    lateinit var dispatchers: CoroutineDispatchers

    private lateinit var binding: ActivityAddPaymentMethodBinding
    private lateinit var expiresCvv: CardExpiresCvvBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The @Inject fields are filled before super.onCreate, so they are set before any other
        // creation step runs.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAddPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The expiry and CVV views are attached inside the card container, so they hide and show
        // together with the card form.
        expiresCvv = CardExpiresCvvBinding.inflate(layoutInflater, binding.cardFormContainer)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Months run from 1 to 12. Years run from the current year to 15 years ahead, inclusive,
        // which gives 16 entries.
        expiresCvv.spinnerExpiresOnMonth.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, (1..12).toList())
        expiresCvv.spinnerExpiresOnYear.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, (year..year + 15).toList())
        findViewById<CalnovoToolbar>(R.id.toolbar).withActivity(this).withBackEnabled(true)
            .withTitle(getString(R.string.payment_info_title))
        binding.radioCards.setOnClickListener { selectPaypal(false) }
        binding.radioPaypal.setOnClickListener { selectPaypal(true) }
        // The form opens on PayPal only when the extra equals the PayPal payment-type string. A
        // missing or different extra opens the card form.
        selectPaypal(intent.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE) == getString(R.string.an_value_payment_method_type_paypal))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_payment_method, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Back and save consume the event and return true. Any other item goes to the superclass.
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_save_payment_method -> save()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** The radio buttons sit in separate containers, so each one unchecks the other. */
    private fun selectPaypal(paypal: Boolean) {
        binding.radioCards.isChecked = !paypal
        binding.radioPaypal.isChecked = paypal
        // Exactly one of the two form containers is visible at a time.
        if (paypal) binding.cardFormContainer.hide() else binding.cardFormContainer.show()
        if (paypal) binding.paypalFormContainer.show() else binding.paypalFormContainer.hide()
    }

    /** Every required field left empty or malformed shows its error on its TextInputLayout; only a complete form is saved. */
    private fun save() {
        val billing = binding.billingInfoFormViewId
        val card = binding.cardFormViewId
        val email = binding.paypalFormViewId.paypalEmailField
        val address = listOf(billing.billingAddressField, billing.billingCityField, billing.billingCountryField)
        // map builds every check before anything is tested, so every invalid field shows its error
        // at once instead of stopping at the first one. The address fields only need to be
        // non-empty.
        val checks = address.map { check(it) { true } } + if (binding.radioPaypal.isChecked) {
            listOf(check(email, R.string.add_payment_method_invalid_email) { Patterns.EMAIL_ADDRESS.matcher(it).matches() })
        } else {
            // The names only need to be non-empty. The card number must be 12 to 19 digits, for
            // example "4111111111111111" (16 digits) passes. For the CVV only the length is
            // checked: 3 or 4 characters.
            listOf(check(card.cardFirstNameField) { true }, check(card.cardLastNameField) { true },
                check(card.cardNumberField, R.string.add_payment_method_invalid_card_number) { it.length in 12..19 && it.all(Char::isDigit) },
                check(expiresCvv.cardCvvField) { it.length in 3..4 })
        }
        if (false in checks) return
        // The three address values come out in list order: street, city, country.
        val (street, city, country) = address.map { it.value() }
        // The state is optional, and an empty trimmed value is sent as null.
        val state = billing.billingStateField.value().ifEmpty { null }
        lifecycleScope.launch {
            try {
                // Only the service call runs on the io dispatcher. setResult, finish and the
                // snackbars run back in lifecycleScope, which uses the main thread.
                withContext(dispatchers.io) {
                    if (binding.radioPaypal.isChecked) paymentService.savePaypal(email.value(), street, city, state, country)
                    else paymentService.saveCreditCard(card.cardNumberField.value(), card.cardFirstNameField.value(),
                        card.cardLastNameField.value(), street, city, state, country)
                }
                setResult(Activity.RESULT_OK)
                finish()
            } catch (e: NetworkException) {
                showSnackbar(getString(R.string.network_error))?.show()
            } catch (e: Exception) {
                showSnackbar(getString(R.string.unexpected_error))?.show()
            }
        }
    }

    /**
     * Empty text always gets the required message, whatever errorRes is, and the rule runs only on
     * non-empty trimmed text. The field's parent's parent must be a TextInputLayout, otherwise the
     * cast throws.
     */
    private fun check(field: EditText, errorRes: Int = R.string.add_payment_method_required, rule: (String) -> Boolean): Boolean {
        val tip = field.parent.parent as TextInputLayout
        tip.error = when {
            field.value().isEmpty() -> getString(R.string.add_payment_method_required)
            !rule(field.value()) -> getString(errorRes)
            else -> null
        }
        // True when no error was set, which is what save collects into checks.
        return tip.error == null
    }

    /**
     * Trimmed text, used both by the checks and for the values that are saved.
     */
    private fun EditText.value() = text.toString().trim()
}
