/*
 * Supplies the Sentry environment name, which is always the fixed value production.
 */
package monitoring

object ReaderSentry {
    fun getSentryEnvironment() = "production"
}
