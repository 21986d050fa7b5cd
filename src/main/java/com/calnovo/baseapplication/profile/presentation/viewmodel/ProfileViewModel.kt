/*
 * Holds the profile screen's state and click actions. The first init block injects the
 * repositories; Kotlin runs init blocks and property initializers in declaration order, so it must
 * stay above the properties that read them. The feature flags and newsstand details are read once
 * at creation. The three Compose-state values are recomputed by refresh, which also runs at
 * creation. Clicks start activities from the application context.
 */
package com.calnovo.baseapplication.profile.presentation.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.profile.presentation.view.GiapMigrationInfoActivity
import com.calnovo.baseapplication.profile.presentation.view.ReaderPreferencesActivity
import com.calnovo.baseapplication.purchases.presentation.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import com.yachts.international.R
import configuration.ConfigurationRepository
import database.NewsstandsDatabaseRepository
import usermanager.UserManagerRepository
import javax.inject.Inject

/** The profile's rows, shown per configuration and signed-in user; each opens its screen as a new task. */
class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    @Inject lateinit var userManagerRepository: UserManagerRepository
    @Inject lateinit var configurationRepository: ConfigurationRepository
    @Inject lateinit var newsstandsDatabaseRepository: NewsstandsDatabaseRepository

    init {
        // Must come before the properties below, whose initializers read the lateinit repositories
        // during construction.
        application.appComponent.inject(this)
    }

    /**
     * Compose state, so the screen redraws when refresh changes it; only this class can write it.
     */
    var accountTitle by mutableStateOf("")
        private set
    var showGiapMigrationInfo by mutableStateOf(false)
        private set
    var showPaymentSummary by mutableStateOf(false)
        private set
    /**
     * Read once, so a later configuration change needs a new view model.
     */
    val showFavorites = configurationRepository.isFavoritesEnabled
    val showNewsstandSelector = configurationRepository.isNewsstandSelectorEnabled
    /**
     * The name may be null.
     */
    val newsstandName: String? = newsstandsDatabaseRepository.getNewsstandInfo().name
    val newsstandIcon = R.drawable.ic_newsstand

    init {
        // Placed after the state properties, so refresh writes into delegates that already exist.
        refresh()
    }

    /** Re-reads the signed-in user, whose rows change after signing in or out. */
    fun refresh() {
        val signedIn = userManagerRepository.isSignedIn()
        // The user's name, or the sign-in label when there is no name.
        accountTitle = userManagerRepository.getUserName() ?: getApplication<Application>().getString(R.string.profile_sign_in)
        // A flag enabled in the configuration still hides the row while signed out.
        showGiapMigrationInfo = configurationRepository.isGiapMigrationEnabled && signedIn
        showPaymentSummary = configurationRepository.isPaymentSummaryEnabled && signedIn
    }

    /** Signing in is the only account screen. */
    fun onAccountClick() {
        // While someone is signed in, the click does nothing.
        if (!userManagerRepository.isSignedIn()) {
            start(AuthFormActivity.getCallingIntent(getApplication(), sourceScreen = getString(R.string.an_screen_profile)))
        }
    }

    fun onGiapMigrationClick() = start(Intent(getApplication(), GiapMigrationInfoActivity::class.java))

    fun onPaymentSummaryClick() =
        start(PaymentSummaryActivity.getCallingIntent(getApplication(), getString(R.string.an_screen_profile)))

    /** Favourite stories are the bookmarks of the library, on the home screen's read tab. */
    fun onFavoritesClick() =
        start(Intent(getApplication(), HomeActivity::class.java).putExtra(HomeActivity.TAB_MENU_ID_EXTRA, R.id.menu_read))

    fun onPreferencesClick() = start(Intent(getApplication(), ReaderPreferencesActivity::class.java))

    fun onSupportClick() = openUrl(R.string.support_url)

    fun onAboutClick() = openUrl(R.string.about_url)

    fun onNewsstandSelectorClick() = openUrl(R.string.newsstand_selector_url)

    private fun openUrl(urlRes: Int) = start(Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes))))

    private fun getString(id: Int) = getApplication<Application>().getString(id)

    private fun start(intent: Intent) {
        // Starting from the application context, rather than an activity, needs
        // FLAG_ACTIVITY_NEW_TASK. The flag is added to the caller's intent.
        getApplication<Application>().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
