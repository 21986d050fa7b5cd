/*
 * Checks, under Robolectric with the app theme, that conversion buttons inflated from the
 * add-issue dialog layout take white or black text from their primary or secondary role. It also
 * checks that the role's colour is applied again when text is assigned, even right after another
 * colour was set.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.graphics.Color
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import app.ui.binding.DialogAddIssueBinding
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalnovoConversionButtonTest {

    /**
     * Inflating through this wrapper lets the layout resolve its theme attributes from AppTheme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val dialog = DialogAddIssueBinding.inflate(LayoutInflater.from(context))

    @Test
    fun whiteTextOnTheDarkPrimaryColourBlackOnWhiteRecheckedOnSetText() {
        // btn_positive sets the styleable's boolean (index 0) in the layout; btn_cancel does not.
        assertEquals(Color.WHITE, dialog.btnPositive.currentTextColor)
        assertEquals(Color.BLACK, dialog.btnCancel.currentTextColor)

        val button = dialog.btnPositive
        button.setButtonAsSecondary(context)
        assertEquals(Color.BLACK, button.currentTextColor)

        button.setButtonAsPrimary(context)
        // The red set here must be replaced once text is assigned, which shows setText reapplies
        // the primary colour.
        button.setTextColor(Color.RED)
        button.text = "Buy"
        assertEquals(Color.WHITE, button.currentTextColor)
    }
}
