/*
 * A clickable profile row, built in Compose: the whole padded row runs onClick. It shows up to two
 * icons, then the title and an optional value beneath it.
 */
package com.calnovo.baseapplication.profile.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A profile row; [startIconUri] is a drawable resource shown before the icon. */
@Composable
fun SettingsItemRow(
    title: String,
    iconResId: Int? = null,
    value: String? = null,
    startIconUri: Int? = null,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Null ids are dropped, and the start icon comes first. With both set, two icons show;
        // with neither, the text starts the row.
        listOfNotNull(startIconUri, iconResId).forEach {
            // Each icon is 24dp with a 16dp gap after it. A null content description leaves it
            // unlabelled for accessibility services.
            Image(painterResource(it), null, Modifier.padding(end = 16.dp).size(24.dp))
        }
        Column {
            BasicText(title)
            // The second line appears only for a non-null value.
            value?.let { BasicText(it) }
        }
    }
}
