package colors

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** True when white text reads on this colour: a contrast ratio of at least 3 (WCAG, large text). */
fun Int.isVisibleWithWhiteLabel(): Boolean = ColorUtils.calculateContrast(Color.WHITE, this or Color.BLACK) >= 3.0
