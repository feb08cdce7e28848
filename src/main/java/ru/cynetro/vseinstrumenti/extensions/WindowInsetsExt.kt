package ru.cynetro.vseinstrumenti.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Pads the view by the system bars' insets on the chosen sides, so its content is not drawn under them. */
fun View.applyWindowInsets(top: Boolean = false, bottom: Boolean = false) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = if (top) bars.top else view.paddingTop, bottom = if (bottom) bars.bottom else view.paddingBottom)
        insets
    }
}
