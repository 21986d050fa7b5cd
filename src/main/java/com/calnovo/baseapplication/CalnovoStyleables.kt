package com.calnovo.baseapplication

import com.yachts.international.R

object CalnovoStyleables {
    /** Index 0: isPrimary (boolean). */
    val CalnovoConversionButton: IntArray = R.styleable.CalnovoConversionButton
}
