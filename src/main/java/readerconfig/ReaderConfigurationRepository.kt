package readerconfig

import android.app.Application
import android.content.Context
import com.calnovo.sdk.AutoDeleteMode
import com.calnovo.sdk.ReaderMode
import javax.inject.Inject

/** The reader settings the user can change, stored on the device; each has a default until changed. */
class ReaderConfigurationRepository @Inject constructor(application: Application) {

    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun canDownloadUsingCellular(): Boolean = preferences.getBoolean(KEY_CELLULAR_DOWNLOADS, true)

    fun shouldEnableThumbnailNavigation(): Boolean = preferences.getBoolean(KEY_THUMBNAIL_NAVIGATION, true)

    fun setThumbnailNavigation(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_THUMBNAIL_NAVIGATION, enabled).apply()
    }

    fun getDefaultReadingModeForReaderSDK(): ReaderMode =
        ReaderMode.valueOf(preferences.getString(KEY_READING_MODE, null) ?: ReaderMode.PDF.name)

    fun setDefaultReadingMode(mode: ReaderMode) {
        preferences.edit().putString(KEY_READING_MODE, mode.name).apply()
    }

    fun getAutoDeleteMode(): AutoDeleteMode =
        AutoDeleteMode.valueOf(preferences.getString(KEY_AUTO_DELETE_MODE, null) ?: AutoDeleteMode.NEVER.name)

    private companion object {
        const val PREFERENCES_NAME = "reader_configuration"
        const val KEY_CELLULAR_DOWNLOADS = "cellular_downloads"
        const val KEY_THUMBNAIL_NAVIGATION = "thumbnail_navigation"
        const val KEY_READING_MODE = "reading_mode"
        const val KEY_AUTO_DELETE_MODE = "auto_delete_mode"
    }
}
