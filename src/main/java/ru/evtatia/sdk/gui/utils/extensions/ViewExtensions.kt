package ru.evtatia.sdk.gui.utils.extensions

import android.view.View
import androidx.annotation.DimenRes

/** A dimension resource of the view's resources in whole pixels. */
fun View.dimenPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}
