package com.calnovo.baseapplication.profile.presentation.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.calnovo.baseapplication.profile.presentation.viewmodel.ProfileViewModel

class ProfileActivity : ComponentActivity() {

    private val profileViewModel: ProfileViewModel by viewModels()

    /** Made with this activity's application (the shared factory keeps the first one it was given). */
    override val defaultViewModelProviderFactory get() = ViewModelProvider.AndroidViewModelFactory(application)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ProfileScreen(profileViewModel) }
    }

    /** The user may have signed in or out on a screen opened from here. */
    override fun onResume() {
        super.onResume()
        profileViewModel.refresh()
    }
}
