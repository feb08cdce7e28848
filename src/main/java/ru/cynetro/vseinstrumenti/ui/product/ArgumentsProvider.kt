/*
 * Returns the wrapped fragment's arguments on each call, and throws IllegalStateException through
 * error() when the fragment has none.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ArgumentsProvider(
    private val thisNavArgs: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle {
        return thisNavArgs.arguments
            ?: error("Fragment $thisNavArgs has null arguments")
    }
}
