/*
 * A plain ViewPager with the two-argument constructor that layout inflation uses.
 */
package com.calnovo.baseapplication.home.presentation.view.activity

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class HomeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
