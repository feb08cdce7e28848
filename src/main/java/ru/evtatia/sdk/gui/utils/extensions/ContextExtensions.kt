package ru.evtatia.sdk.gui.utils.extensions

import android.annotation.SuppressLint
import android.content.Context

/** Height of the system status bar in pixels, or 0 when the system defines none. */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun statusBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}
