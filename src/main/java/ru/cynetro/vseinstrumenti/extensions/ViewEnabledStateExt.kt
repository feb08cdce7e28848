package ru.cynetro.vseinstrumenti.extensions

import android.view.View

/** Turns a filter row on or off (a blocked option: no taps, the row's disabled state shows). */
fun View.setEnabledState(isEnabled: Boolean) {
    this.isEnabled = isEnabled
}
