/*
 * Stand-in for the payment service of the backend and its card processor (com.calnovo.services): the signed-in
 * user's payment profile and subscriptions, read and changed in the Backend store. Cards are not tokenised: only
 * the brand (from the number's first digits) and the last four digits are kept.
 */
package com.calnovo.services.payment

import com.calnovo.services.Backend
import paymentmodel.PaymentProfile
import com.calnovo.services.ServiceException
import com.calnovo.services.UserSubscriptionData
import javax.inject.Inject

class PaymentService @Inject constructor(private val backend: Backend) {

    /** The signed-in user's payment profile, or null when there is none. */
    fun getPaymentProfile(): PaymentProfile? {
        backend.request()
        return backend.user().paymentProfile
    }

    /** The signed-in user's subscriptions that renew on their own. */
    fun getAutoRenewableSubscriptions(): List<UserSubscriptionData> {
        backend.request()
        return backend.user().subscriptions.filter { it.autoRenew }
    }

    /** Deletes the profile with this id; a 404 when the user has no such profile. */
    fun deletePaymentProfile(id: Long) {
        backend.request()
        val user = backend.user()
        if (user.paymentProfile?.id != id) throw ServiceException(404, "No payment profile $id")
        user.paymentProfile = null
    }

    /** Saves a card as the user's payment method, replacing the one they had. */
    fun saveCreditCard(
        cardNumber: String, firstName: String, lastName: String,
        address: String, city: String, provinceCode: String?, countryCode: String
    ): PaymentProfile {
        if (cardNumber.length !in 12..19 || !cardNumber.all { it.isDigit() }) throw ServiceException(422, "Invalid card number")
        return save { id ->
            PaymentProfile(id, cardBrand(cardNumber), firstName, lastName, cardNumber.takeLast(4), null, address, city, provinceCode, countryCode)
        }
    }

    /** Saves a PayPal account as the user's payment method, replacing the one they had. */
    fun savePaypal(email: String, address: String, city: String, provinceCode: String?, countryCode: String): PaymentProfile =
        save { id -> PaymentProfile(id, "PayPal", null, null, null, email, address, city, provinceCode, countryCode) }

    private fun save(build: (Long) -> PaymentProfile): PaymentProfile {
        backend.request()
        val user = backend.user()
        val id = user.paymentProfile?.id ?: ((backend.users.mapNotNull { it.paymentProfile?.id }.maxOrNull() ?: 0L) + 1)
        return build(id).also { user.paymentProfile = it }
    }

    private fun cardBrand(number: String): String = when {
        number.startsWith("4") -> "Visa"
        number.take(2).toInt() in 51..55 -> "Mastercard"
        number.startsWith("34") || number.startsWith("37") -> "American Express"
        else -> "Card"
    }
}
