package paywall

/** Where the metered paywall banner leads. Not sealed: states other than these lead nowhere. */
abstract class PaywallState {
    object Subscriptions : PaywallState()
    object Purchase : PaywallState()
    object Disabled : PaywallState()
}
