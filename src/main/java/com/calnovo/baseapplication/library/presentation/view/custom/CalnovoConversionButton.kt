/*
 * Sets the button's text to white or black depending on whether its background colour passes
 * isVisibleWithWhiteLabel; that colour is primaryColor when isPrimary is set and white otherwise.
 * The flag comes from the isPrimary XML attribute through initialize, or from the two setter
 * methods. Those paths, and every setText call, re-run the colour check. The setters also swap the
 * background drawable, but the check reads the colour resource, not the drawable.
 */
package com.calnovo.baseapplication.library.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.yachts.international.R
import colors.isVisibleWithWhiteLabel

class CalnovoConversionButton : Button {

    private var isPrimary = false
    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0

    /**
     * Without attrs, initialize is skipped, so isPrimary stays false and the text colour is judged
     * against white.
     */
    constructor(context: Context) : super(context) {
        checkBackgroundLuminosity(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        // initialize must run before the colour check so that the check sees the isPrimary
        // attribute from XML.
        initialize(context, attrs)
        context?.let {
            checkBackgroundLuminosity(context)
        }
    }

    constructor(
            context: Context?,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        initialize(context, attrs)
        context?.let {
            checkBackgroundLuminosity(context)
        }
    }

    // White text on backgrounds where it stays readable, black text otherwise
    private fun checkBackgroundLuminosity(context: Context) {
        val textColor = if (ContextCompat.getColor(
                        context,
                        if (isPrimary) R.color.primaryColor else android.R.color.white
                 ).isVisibleWithWhiteLabel()
        )
            ContextCompat.getColor(context, android.R.color.white)
        else
            ContextCompat.getColor(context, android.R.color.black)

        setTextColor(textColor)
    }

    fun initialize(
            context: Context?,
            attrs: AttributeSet?
    ) {
        // Both default style arguments are 0, so only values given directly in attrs are read,
        // even from the three-argument constructor.
        val typedArray =
                context?.theme?.obtainStyledAttributes(
                        attrs, R.styleable.CalnovoConversionButton,
                        0, 0
                )
        try {
            // A null context or theme gives false.
            isPrimary = typedArray?.getBoolean(
                    R.styleable.CalnovoConversionButton_isPrimary, false
            ) ?: false
        } finally {
            // The TypedArray is recycled once it has been read, and finally does this even if
            // getBoolean throws.
            typedArray?.recycle()
        }
    }

    fun setButtonAsPrimary(context: Context) {
        // The flag is set before the check so that the check measures against primaryColor.
        isPrimary = true
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_primary_background)
    }

    fun setButtonAsSecondary(context: Context) {
        isPrimary = false
        checkBackgroundLuminosity(context)
        setBackgroundResource(R.drawable.button_solid_secondary_background)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        checkBackgroundLuminosity(context)
    }
}
