/*
 * Returns the fragment's arguments bundle when called, and throws IllegalStateException if the
 * fragment has none.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
