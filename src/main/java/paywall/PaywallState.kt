package paywall

/** Where the metered paywall banner leads. Not sealed: states other than these lead nowhere. */
abstract class PaywallState {

    /** The issue profile, with its subscription offers. */
    object Subscriptions : PaywallState()

    /** The all-you-can-read purchase page. */
    object Purchase : PaywallState()

    /** Nothing is sold in the app. */
    object Disabled : PaywallState()
}
