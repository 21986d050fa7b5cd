package com.calnovo.baseapplication

import com.yachts.international.R

/** Styleable arrays of the app's custom views. */
object CalnovoStyleables {
    /** Index 0: isPrimary (boolean). */
    @JvmField
    val CalnovoConversionButton: IntArray = R.styleable.CalnovoConversionButton
}
