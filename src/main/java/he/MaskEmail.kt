package he

/**
 * Hides the name part of an e-mail address: its first and last characters stay, the rest become '*'
 * ("sam.sailor@example.com" -> "s********r@example.com"). A name of one or two characters keeps only the first.
 */
fun maskEmail(email: String): String {
    val at = email.lastIndexOf('@')
    val name = if (at < 0) email else email.substring(0, at)
    val domain = if (at < 0) "" else email.substring(at)
    val masked = when {
        name.isEmpty() -> name
        name.length <= 2 -> name.first() + "*".repeat(name.length - 1)
        else -> name.first() + "*".repeat(name.length - 2) + name.last()
    }
    return masked + domain
}
