/*
 * Returns the fragment's arguments Bundle when called, and throws IllegalStateException if the
 * fragment has no arguments.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val thisNavArgs: Fragment) : () -> Bundle {
    override fun invoke(): Bundle =
        thisNavArgs.arguments
            ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
}
