/*
 * Hosts ReaderPreferencesScreen in Compose.
 */
package com.calnovo.baseapplication.profile.presentation.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider

class ReaderPreferencesActivity : ComponentActivity() {

    /**
     * A new factory is built on each access with this activity's application, so AndroidViewModel
     * classes receive it.
     */
    override val defaultViewModelProviderFactory get() = ViewModelProvider.AndroidViewModelFactory(application)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ReaderPreferencesScreen() }
    }
}
