package com.calnovo.baseapplication.profile.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PreferenceHeader(title: String) {
    BasicText(
        text = title,
        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
    )
}

/** A row whose whole area toggles [checked]; the switch drawn at its end shows the value it is given. */
@Composable
fun SwitchPreferenceItemRow(title: String, description: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PreferenceTexts(title, description, Modifier.weight(1f))
        Box(
            modifier = Modifier
                .size(width = 40.dp, height = 24.dp)
                .background(if (checked) Color(0xFF2E7D32) else Color.LightGray, RoundedCornerShape(12.dp))
                .padding(4.dp),
            contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart
        ) {
            Box(modifier = Modifier.size(16.dp).background(Color.White, CircleShape))
        }
    }
}

/** A row showing [selectedOption]; a tap lists the options below it, and picking one closes the list. */
@Composable
fun <T> DropdownPreferenceItemRow(
    title: String,
    description: String,
    options: List<T>,
    selectedOption: T,
    onOptionSelected: (T) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PreferenceTexts(title, description, Modifier.weight(1f))
            BasicText(text = selectedOption.toString(), style = TextStyle(fontSize = 16.sp))
        }
        if (expanded) {
            options.forEach { option ->
                BasicText(
                    text = option.toString(),
                    style = TextStyle(fontSize = 16.sp, fontWeight = if (option == selectedOption) FontWeight.Bold else FontWeight.Normal),
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = option == selectedOption, role = Role.RadioButton) {
                            expanded = false
                            onOptionSelected(option)
                        }
                        .padding(start = 32.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                )
            }
        }
    }
}

@Composable
private fun PreferenceTexts(title: String, description: String, modifier: Modifier) {
    Column(modifier = modifier) {
        BasicText(text = title, style = TextStyle(fontSize = 16.sp))
        BasicText(text = description, style = TextStyle(fontSize = 14.sp, color = Color.Gray))
    }
}
