/*
 * Shows two reader settings as Compose state, both read from ReaderConfigurationRepository when
 * the model is created. Each change is written to the repository first and then to the state the
 * screen observes.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.sdk.ReaderMode
import readerconfig.ReaderConfigurationRepository
import javax.inject.Inject

/** The reader settings the user can change; each change is stored at once and used by the next reader set-up. */
class ReaderPreferencesViewModel(application: Application) : AndroidViewModel(application) {

    @Inject lateinit var readerConfigurationRepository: ReaderConfigurationRepository

    /**
     * Injection has to happen here, before the state properties below. Kotlin runs initialisers
     * and init blocks in declaration order, and those properties read the repository.
     */
    init {
        application.appComponent.inject(this)
    }

    var thumbnailNavigation by mutableStateOf(readerConfigurationRepository.shouldEnableThumbnailNavigation())
        private set

    /**
     * Every ReaderMode constant, in declaration order, is offered as a choice.
     */
    val readModeOptions: List<ReaderMode> = ReaderMode.values().toList()

    var readMode by mutableStateOf(readerConfigurationRepository.getDefaultReadingModeForReaderSDK())
        private set

    fun onThumbnailNavigationChange(enabled: Boolean) {
        readerConfigurationRepository.setThumbnailNavigation(enabled)
        thumbnailNavigation = enabled
    }

    /**
     * The mode is stored first, so the state only changes after the repository has taken the
     * value.
     */
    fun onReadModeOptionSelected(mode: ReaderMode) {
        readerConfigurationRepository.setDefaultReadingMode(mode)
        readMode = mode
    }
}
