/*
 * Navigates the fragment up one level on each event; the Void payload is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import androidx.navigation.fragment.findNavController

class ComparisonNavigateBackObserver(private val fragment: ComparisonFragment) : (Void?) -> Unit {
    override operator fun invoke(event: Void?) {
        fragment.findNavController().navigateUp()
    }
}
