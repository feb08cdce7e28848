/*
 * Supplies the fragment's arguments bundle, throwing IllegalStateException when no arguments were
 * set.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
