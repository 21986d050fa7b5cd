package formatting

import java.text.NumberFormat
import java.util.Currency

/** The amount as a price in the currency, e.g. ("USD", 4.99) -> "$4.99"; an unknown code is written after it. */
fun formatPrice(currencyCode: String, amount: Double): String {
    val currency = runCatching { Currency.getInstance(currencyCode) }.getOrNull()
        ?: return String.format("%.2f %s", amount, currencyCode).trim()
    return NumberFormat.getCurrencyInstance().apply { this.currency = currency }.format(amount)
}
