package com.calnovo.baseapplication.base.presentation.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Saves a reference to the fragment under [key], when there is one and this manager holds it. */
fun FragmentManager.putFragmentSafe(bundle: Bundle, key: String, fragment: Fragment?) {
    if (fragment != null && fragment.isAdded && fragment.parentFragmentManager === this) putFragment(bundle, key, fragment)
}

/** Shows [fragment] in the container in place of what it held; null does nothing. */
fun FragmentManager.replace(containerId: Int, fragment: Fragment?) {
    if (fragment == null || isStateSaved) return
    beginTransaction().replace(containerId, fragment).commitNow()
}

fun FragmentManager.remove(fragment: Fragment?) {
    if (fragment == null || !fragment.isAdded || isStateSaved) return
    beginTransaction().remove(fragment).commitNow()
}

/** A copy of the drawable tinted with the colour; null when the drawable does not exist. */
fun Context.tintIcon(@DrawableRes iconRes: Int, @ColorRes colorRes: Int): Drawable? {
    val icon = ContextCompat.getDrawable(this, iconRes) ?: return null
    return DrawableCompat.wrap(icon.mutate()).also { DrawableCompat.setTint(it, ContextCompat.getColor(this, colorRes)) }
}
