/*
 * Shows the reader section of the preferences with a header, a switch for thumbnail navigation and
 * a dropdown for reading mode. Both controls read their current values from
 * ReaderPreferencesViewModel and send user changes back through its handlers. A control only shows
 * a new value after the view model updates the state it exposes.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yachts.international.R.string.profile_preferences_peader_thumbnail_description
import com.yachts.international.R.string.profile_preferences_reader
import com.yachts.international.R.string.profile_preferences_reader_reading_mode_description
import com.yachts.international.R.string.profile_preferences_reader_reading_mode_title
import com.yachts.international.R.string.profile_preferences_reader_thumbnail_title
import com.calnovo.baseapplication.profile.presentation.components.DropdownPreferenceItemRow
import com.calnovo.baseapplication.profile.presentation.components.PreferenceHeader
import com.calnovo.baseapplication.profile.presentation.components.SwitchPreferenceItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.ReaderPreferencesViewModel

@Composable
internal fun ReaderPreferencesScreen() {
    // The view model is looked up inside the composable rather than taken as a parameter, so
    // callers cannot supply a different instance.
    val readerPreferencesViewModel: ReaderPreferencesViewModel = viewModel()
    Column {
        PreferenceHeader(title = stringResource(id = profile_preferences_reader))
        SwitchPreferenceItemRow(
            title = stringResource(id = profile_preferences_reader_thumbnail_title),
            description = stringResource(id = profile_preferences_peader_thumbnail_description),
            checked = readerPreferencesViewModel.thumbnailNavigation,
            onCheckedChange = readerPreferencesViewModel::onThumbnailNavigationChange
        )
        DropdownPreferenceItemRow(
            title = stringResource(id = profile_preferences_reader_reading_mode_title),
            description = stringResource(id = profile_preferences_reader_reading_mode_description),
            options = readerPreferencesViewModel.readModeOptions,
            selectedOption = readerPreferencesViewModel.readMode,
            onOptionSelected = readerPreferencesViewModel::onReadModeOptionSelected
        )
    }
}
