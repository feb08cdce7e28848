package ru.cynetro.vseinstrumenti.extensions

import android.view.View

/** Pads the view by the system bars' insets on the chosen sides (setPaddings), so its content is not drawn under them. */
fun View.applyWindowInsets(top: Boolean = false, bottom: Boolean = false) = setPaddings(top = top, bottom = bottom)
