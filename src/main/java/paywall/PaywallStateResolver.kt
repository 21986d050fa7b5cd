package paywall

import configuration.ConfigurationRepository

class PaywallStateResolver {

    /** In-app purchases lead to the purchase page; otherwise a newsstand sells subscriptions on the profile. */
    fun resolveState(configurationRepository: ConfigurationRepository): PaywallState = when {
        configurationRepository.isGooglePurchaseEnabled() -> PaywallState.Purchase
        configurationRepository.isNewsstandEnabled() -> PaywallState.Subscriptions
        else -> PaywallState.Disabled
    }
}
