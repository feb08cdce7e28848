/*
 * Supplies a fragment's argument bundle on demand, failing with IllegalStateException when the
 * fragment has no arguments.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
