package paymentmodel

/** A card (provider = card brand) or a PayPal account, with its billing address. */
data class PaymentProfile(
    val id: Long,
    val provider: String,
    val firstName: String?,
    val lastName: String?,
    val last4: String?,
    val emailPaypal: String?,
    val address: String?,
    val city: String?,
    val provinceCode: String?,
    val countryCode: String?
)
