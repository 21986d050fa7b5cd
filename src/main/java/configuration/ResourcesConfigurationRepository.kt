/*
 * Implements ConfigurationRepository over the application's boolean and string resources, one
 * resource per setting. Each method looks its value up on every call and nothing is cached, so the
 * values follow whichever resource set the build and the device configuration select.
 */
package configuration

import android.app.Application
import com.yachts.international.R
import javax.inject.Inject

/** Reads the settings from res/values/config.xml. */
class ResourcesConfigurationRepository @Inject constructor(application: Application) : ConfigurationRepository {

    /**
     * The Resources object is taken once at construction; each value is read from it per call.
     */
    private val resources = application.resources

    override fun isSharingEnabled() = resources.getBoolean(R.bool.sharing_enabled)

    override fun isShareStoryEnabled() = resources.getBoolean(R.bool.share_story_enabled)

    override fun getShareWebUrl(): String = resources.getString(R.string.share_web_url)

    override fun isWebShareDisabled() = resources.getBoolean(R.bool.web_share_disabled)

    override fun isPdfModeEnable() = resources.getBoolean(R.bool.pdf_mode_enabled)

    override fun isTextModeEnable() = resources.getBoolean(R.bool.text_mode_enabled)

    override fun isGooglePurchaseEnabled() = resources.getBoolean(R.bool.google_purchase_enabled)

    override fun isNewsstandEnabled() = resources.getBoolean(R.bool.newsstand_enabled)

    override fun isFavoritesEnabled() = resources.getBoolean(R.bool.favorites_enabled)

    override fun isPaymentSummaryEnabled() = resources.getBoolean(R.bool.payment_summary_enabled)

    override fun isGiapMigrationEnabled() = resources.getBoolean(R.bool.giap_migration_enabled)

    override fun isNewsstandSelectorEnabled() = resources.getBoolean(R.bool.newsstand_selector_enabled)
}
