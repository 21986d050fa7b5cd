/*
 * Lets the graph fill the @Inject fields of the two settings view models.
 */
package com.calnovo.baseapplication.di

import com.calnovo.baseapplication.profile.presentation.viewmodel.ProfileViewModel
import com.calnovo.baseapplication.profile.presentation.viewmodel.ReaderPreferencesViewModel

interface SettingsInjector {
    fun inject(viewModel: ProfileViewModel)
    fun inject(viewModel: ReaderPreferencesViewModel)
}
