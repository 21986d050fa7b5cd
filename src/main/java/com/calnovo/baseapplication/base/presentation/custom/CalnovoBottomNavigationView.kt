/*
 * A BottomNavigationView with nothing added; @JvmOverloads gives the constructors layout inflation
 * calls, defaulting to Material's bottomNavigationStyle attribute.
 */
package com.calnovo.baseapplication.base.presentation.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

class CalnovoBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyleAttr)
