package ru.cynetro.vseinstrumenti.extensions

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import ru.cynetro.vseinstrumenti.R

/** A short snackbar on [snackbarTargetView] with an icon before its text (a confirmation such as "added to favourites"). */
fun Fragment.showStyledSnackbar(snackbarTargetView: View, message: String, iconDrawableResId: Int) {
    val snackbar = Snackbar.make(snackbarTargetView, message, Snackbar.LENGTH_SHORT)
    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconDrawableResId, 0, 0, 0)
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.margin_8)
    }
    snackbar.show()
}
