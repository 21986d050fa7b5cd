package cg

/** The signed-in user's payment method: a card (provider = card brand) or PayPal, with its billing address. */
data class PaymentProfile(
    val id: Long,
    val provider: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val last4: String? = null,
    val emailPaypal: String? = null,
    val address: String? = null,
    val city: String? = null,
    val provinceCode: String? = null,
    val countryCode: String? = null
)
