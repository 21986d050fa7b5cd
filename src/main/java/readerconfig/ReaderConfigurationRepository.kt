/*
 * Reads and writes reader settings in a private SharedPreferences file, and returns built-in
 * defaults for keys never written.
 */
package readerconfig

import android.app.Application
import android.content.Context
import com.calnovo.sdk.AutoDeleteMode
import com.calnovo.sdk.ReaderMode
import javax.inject.Inject

/** The reader settings, stored on the device; each has a default until changed. */
class ReaderConfigurationRepository @Inject constructor(application: Application) {

    private val preferences = application.getSharedPreferences("reader_configuration", Context.MODE_PRIVATE)

    /**
     * This flag and thumbnail navigation both default to true when unset.
     */
    fun canDownloadUsingCellular() = preferences.getBoolean(CELLULAR_DOWNLOADS, true)

    fun shouldEnableThumbnailNavigation() = preferences.getBoolean(THUMBNAIL_NAVIGATION, true)

    /**
     * apply() writes in the background and returns nothing to check.
     */
    fun setThumbnailNavigation(enabled: Boolean) = preferences.edit().putBoolean(THUMBNAIL_NAVIGATION, enabled).apply()

    /**
     * An unset value means PDF. valueOf throws IllegalArgumentException if the stored string names
     * no ReaderMode.
     */
    fun getDefaultReadingModeForReaderSDK() = ReaderMode.valueOf(preferences.getString(READING_MODE, null) ?: ReaderMode.PDF.name)

    fun setDefaultReadingMode(mode: ReaderMode) = preferences.edit().putString(READING_MODE, mode.name).apply()

    /**
     * An unset value means NEVER, and valueOf throws for a stored string that is not an
     * AutoDeleteMode name.
     */
    fun getAutoDeleteMode() = AutoDeleteMode.valueOf(preferences.getString(AUTO_DELETE_MODE, null) ?: AutoDeleteMode.NEVER.name)

    private companion object {
        const val CELLULAR_DOWNLOADS = "cellular_downloads"
        const val THUMBNAIL_NAVIGATION = "thumbnail_navigation"
        const val READING_MODE = "reading_mode"
        const val AUTO_DELETE_MODE = "auto_delete_mode"
    }
}
