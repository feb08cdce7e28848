/*
 * Returns a fragment's arguments Bundle when called, and throws IllegalStateException when the
 * fragment has none.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?:
        throw IllegalStateException("Fragment $fragment has null arguments")
}
