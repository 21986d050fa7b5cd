package colors

import androidx.core.graphics.ColorUtils

/** Lowest contrast ratio at which white text reads on this colour (WCAG large text). */
private const val MIN_WHITE_LABEL_CONTRAST = 3.0

/** True when white text stays readable on this colour. */
fun Int.isVisibleWithWhiteLabel(): Boolean =
    ColorUtils.calculateContrast(android.graphics.Color.WHITE, this or 0xFF000000.toInt()) >= MIN_WHITE_LABEL_CONTRAST
