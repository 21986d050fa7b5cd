package configuration;

/**
 * The app's feature settings (res/values/config.xml). A Java interface, so Kotlin callers may read each flag either
 * as a call or as a property.
 */
public interface ConfigurationRepository {

    boolean isSharingEnabled();

    boolean isShareStoryEnabled();

    /** The web address stories are shared under; empty when stories are shared without one. */
    String getShareWebUrl();

    boolean isWebShareDisabled();

    boolean isPdfModeEnable();

    boolean isTextModeEnable();

    boolean isGooglePurchaseEnabled();

    boolean isNewsstandEnabled();

    boolean isCalnovoProject();

    boolean isFavoritesEnabled();

    boolean isPaymentSummaryEnabled();

    boolean isGiapMigrationEnabled();

    boolean isNewsstandSelectorEnabled();
}
