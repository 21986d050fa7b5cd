package configuration;

/**
 * The app's feature settings (res/values/config.xml). A Java interface, so Kotlin callers may read each flag either
 * as a call or as a property.
 */
public interface ConfigurationRepository {

    boolean isSharingEnabled();

    boolean isShareStoryEnabled();

    String getShareWebUrl();

    boolean isWebShareDisabled();

    boolean isPdfModeEnable();

    boolean isTextModeEnable();

    boolean isGooglePurchaseEnabled();

    boolean isNewsstandEnabled();

    boolean isFavoritesEnabled();

    boolean isPaymentSummaryEnabled();

    boolean isGiapMigrationEnabled();

    boolean isNewsstandSelectorEnabled();
}
