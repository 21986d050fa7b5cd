/*
 * Compose rows for preference screens, built from BasicText: a bold header, a switch-like row and
 * a dropdown row. Neither row stores the setting itself. The switch row shows the checked value it
 * is given and reports changes. The dropdown remembers only whether its option list is open, and
 * shows options with toString.
 */
package com.calnovo.baseapplication.profile.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.yachts.international.R

@Composable
fun PreferenceHeader(title: String) {
    BasicText(title, Modifier.padding(16.dp), TextStyle(fontWeight = FontWeight.Bold))
}

@Composable
fun SwitchPreferenceItemRow(title: String, description: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The whole row is the touch target with the Switch role. toggleable passes the negated value
    // to onCheckedChange.
    Column(Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onCheckedChange).padding(16.dp)) {
        BasicText(title)
        BasicText(description)
        // A text line stands in for a switch, giving the on or off label.
        BasicText(stringResource(if (checked) R.string.preference_on else R.string.preference_off))
    }
}

/** Shows the selected option; a tap lists the options, and picking one closes the list. */
@Composable
fun <T> DropdownPreferenceItemRow(title: String, description: String, options: List<T>, selectedOption: T, onOptionSelected: (T) -> Unit) {
    // remember keeps the open state across recompositions, but it is reset when the activity is
    // recreated.
    var expanded by remember { mutableStateOf(false) }
    // Each tap opens or closes the list.
    Column(Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(16.dp)) {
        BasicText(title)
        BasicText(description)
        BasicText(selectedOption.toString())
    }
    // The options are emitted after the row in the caller's layout, not in a popup. Picking one
    // closes the list before calling back.
    if (expanded) {
        options.forEach { option ->
            BasicText(option.toString(), Modifier.fillMaxWidth().clickable { expanded = false; onOptionSelected(option) }.padding(32.dp, 12.dp))
        }
    }
}
