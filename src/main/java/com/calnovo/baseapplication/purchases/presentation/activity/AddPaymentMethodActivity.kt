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
import app.ui.binding.ActivityAddPaymentMethodBinding
import app.ui.binding.CardExpiresCvvBinding
import bg.AddPaymentMethodPresenter
import bg.AddPaymentMethodView
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.google.android.material.textfield.TextInputLayout
import com.yachts.international.R
import extensions.hide
import extensions.show
import extensions.showSnackbar
import java.util.Calendar
import javax.inject.Inject

/**
 * The payment form: a card or a PayPal account, chosen by the radio buttons, and the billing address. A saved form
 * finishes with RESULT_OK.
 */
class AddPaymentMethodActivity : BaseActivity(), AddPaymentMethodView {

    companion object {
        const val REQUEST_CODE_ADD_PAYMENT_METHOD = 1003
        private const val EXTRA_PARAM_PAYMENT_METHOD_TYPE = "EXTRA_PARAM_PAYMENT_METHOD_TYPE"
        private const val YEARS_SHOWN = 15

        /** paymentMethodType is the analytics type of the current method ("" for none); PayPal opens on PayPal. */
        fun getCallingIntent(context: Context, paymentMethodType: String): Intent =
            Intent(context, AddPaymentMethodActivity::class.java).putExtra(EXTRA_PARAM_PAYMENT_METHOD_TYPE, paymentMethodType)
    }

    @Inject
    override lateinit var presenter: AddPaymentMethodPresenter

    private lateinit var binding: ActivityAddPaymentMethodBinding
    private lateinit var expiresCvv: CardExpiresCvvBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        binding = ActivityAddPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        expiresCvv = CardExpiresCvvBinding.inflate(layoutInflater, binding.cardFormContainer)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        expiresCvv.spinnerExpiresOnMonth.adapter = spinnerAdapter((1..12).map { "%02d".format(it) })
        expiresCvv.spinnerExpiresOnYear.adapter = spinnerAdapter((year until year + YEARS_SHOWN).map { it.toString() })

        findViewById<CalnovoToolbar>(R.id.toolbar)
            .withActivity(this)
            .withBackEnabled(true)
            .withTitleEnabled(true)
            .withTitle(getString(R.string.payment_info_title))

        binding.radioCards.setOnClickListener { selectPaypal(false) }
        binding.radioPaypal.setOnClickListener { selectPaypal(true) }
        selectPaypal(intent.getStringExtra(EXTRA_PARAM_PAYMENT_METHOD_TYPE) == getString(R.string.an_value_payment_method_type_paypal))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_payment_method, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        R.id.action_save_payment_method -> {
            save()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPaymentMethodSaved() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onNetworkError() {
        showSnackbar(getString(R.string.network_error))?.show()
    }

    override fun onUnexpectedError() {
        showSnackbar(getString(R.string.unexpected_error))?.show()
    }

    override fun showLoading(isLoading: Boolean) {
        binding.progressBar.show()
    }

    override fun hideLoading() {
        binding.progressBar.hide()
    }

    /** The radio buttons sit in separate containers, so each one unchecks the other. */
    private fun selectPaypal(paypal: Boolean) {
        binding.radioCards.isChecked = !paypal
        binding.radioPaypal.isChecked = paypal
        if (paypal) binding.cardFormContainer.hide() else binding.cardFormContainer.show()
        if (paypal) binding.paypalFormContainer.show() else binding.paypalFormContainer.hide()
    }

    /** Marks every required field left empty (or malformed) on its TextInputLayout; saves only a complete form. */
    private fun save() {
        val billing = binding.billingInfoFormViewId
        var valid = required(billing.billingAddressTip, billing.billingAddressField) and
            required(billing.billingCityTip, billing.billingCityField) and
            required(billing.billingCountryTip, billing.billingCountryField)
        val state = billing.billingStateField.value().ifEmpty { null }
        if (binding.radioPaypal.isChecked) {
            val paypal = binding.paypalFormViewId
            valid = check(paypal.paypalEmailTip, paypal.paypalEmailField, R.string.add_payment_method_invalid_email) {
                Patterns.EMAIL_ADDRESS.matcher(it).matches()
            } and valid
            if (valid) presenter.savePaypal(paypal.paypalEmailField.value(), billing.billingAddressField.value(),
                billing.billingCityField.value(), state, billing.billingCountryField.value())
        } else {
            val card = binding.cardFormViewId
            valid = required(card.cardFirstNameTip, card.cardFirstNameField) and
                required(card.lastNameTip, card.cardLastNameField) and
                check(card.cardNumberTip, card.cardNumberField, R.string.add_payment_method_invalid_card_number) {
                    it.length in 12..19 && it.all(Char::isDigit)
                } and
                check(expiresCvv.cardCvvTip, expiresCvv.cardCvvField, R.string.add_payment_method_required) {
                    it.length in 3..4
                } and valid
            if (valid) presenter.saveCreditCard(card.cardNumberField.value(), card.cardFirstNameField.value(),
                card.cardLastNameField.value(), billing.billingAddressField.value(), billing.billingCityField.value(),
                state, billing.billingCountryField.value())
        }
    }

    private fun required(tip: TextInputLayout, field: EditText) = check(tip, field, R.string.add_payment_method_required) { true }

    /** An empty field shows "Required"; a filled one that fails [rule] shows [errorRes]. */
    private fun check(tip: TextInputLayout, field: EditText, errorRes: Int, rule: (String) -> Boolean): Boolean {
        val value = field.value()
        tip.error = when {
            value.isEmpty() -> getString(R.string.add_payment_method_required)
            !rule(value) -> getString(errorRes)
            else -> null
        }
        return tip.error == null
    }

    private fun EditText.value() = text?.toString()?.trim() ?: ""

    private fun spinnerAdapter(items: List<String>) =
        ArrayAdapter(this, android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
}
