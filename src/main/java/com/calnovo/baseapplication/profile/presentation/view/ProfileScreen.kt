/*
 * Builds the profile menu as a vertically scrolling column of rows. ProfileViewModel supplies the
 * account title, the flags that decide which optional rows appear, and the store name and icon.
 * Each row's click goes straight back to the view model through a method reference, so the screen
 * keeps no state of its own beyond its scroll position. Rows always appear in a fixed order:
 * account, the optional payment rows, optional favorites, then preferences, support and about, and
 * last the optional store selector.
 */
package com.calnovo.baseapplication.profile.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yachts.international.R.drawable.ic_account
import com.yachts.international.R.drawable.ic_favorite
import com.yachts.international.R.drawable.ic_help
import com.yachts.international.R.drawable.ic_info
import com.yachts.international.R.drawable.ic_restore_purchases
import com.yachts.international.R.drawable.ic_settings
import com.yachts.international.R.drawable.ic_subscriptions
import com.yachts.international.R.string.profile_about
import com.yachts.international.R.string.profile_favorites
import com.yachts.international.R.string.profile_paymentinformation
import com.yachts.international.R.string.profile_preferences
import com.yachts.international.R.string.profile_store
import com.yachts.international.R.string.profile_support
import com.calnovo.baseapplication.profile.presentation.components.SettingsItemRow
import com.calnovo.baseapplication.profile.presentation.viewmodel.ProfileViewModel
import testtags.TestTagsConstants

@Composable
internal fun ProfileScreen(model: ProfileViewModel = viewModel()) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {

        SettingsItemRow(
            title = model.accountTitle,
            iconResId = ic_account,
            onClick = model::onAccountClick
        )
        // This row and the next both use the profile_paymentinformation title and differ only in
        // icon and handler; if both flags are true, two rows with the same label appear.
        if (model.showGiapMigrationInfo) {
            SettingsItemRow(
                title = stringResource(id = profile_paymentinformation),
                iconResId = ic_restore_purchases,
                onClick = model::onGiapMigrationClick
            )
        }
        if (model.showPaymentSummary) {
            SettingsItemRow(
                title = stringResource(id = profile_paymentinformation),
                iconResId = ic_subscriptions,
                onClick = model::onPaymentSummaryClick
            )
        }
        if (model.showFavorites) {
            SettingsItemRow(
                title = stringResource(id = profile_favorites),
                iconResId = ic_favorite,
                onClick = model::onFavoritesClick
            )
        }
        SettingsItemRow(
            title = stringResource(id = profile_preferences),
            iconResId = ic_settings,
            onClick = model::onPreferencesClick
        )
        SettingsItemRow(
            title = stringResource(id = profile_support),
            iconResId = ic_help,
            onClick = model::onSupportClick
        )
        SettingsItemRow(
            title = stringResource(id = profile_about),
            iconResId = ic_info,
            onClick = model::onAboutClick
        )
        // The store row is the only one with a value, a start icon URI, a test tag and extra
        // padding. The tag is applied before the 20.dp padding, so the tagged node includes the
        // padded area that UI tests match on.
        if (model.showNewsstandSelector) {
            SettingsItemRow(
                title = stringResource(id = profile_store),
                value = model.newsstandName,
                startIconUri = model.newsstandIcon,
                onClick = model::onNewsstandSelectorClick,
                modifier = Modifier
                    .testTag(TestTagsConstants.NEWSSTAND_SELECTOR_ITEM)
                    .padding(20.dp)
            )
        }
    }
}
