package monitoring

/** Crash reporting of the reader. */
object ReaderSentry {

    private const val SENTRY_ENVIRONMENT = "production"

    /** The environment the reader's crash reports are filed under. */
    fun getSentryEnvironment(): String = SENTRY_ENVIRONMENT
}
