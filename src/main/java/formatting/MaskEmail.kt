package formatting

/** Keeps the first and last characters of the name part ("sam.sailor@x.com" -> "s********r@x.com"). */
fun maskEmail(email: String): String {
    val at = email.lastIndexOf('@').let { if (it < 0) email.length else it }
    val name = email.substring(0, at)
    val masked = if (name.length <= 2) name.take(1).padEnd(name.length, '*')
    else name.first() + "*".repeat(name.length - 2) + name.last()
    return masked + email.substring(at)
}
