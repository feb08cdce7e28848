/*
 * Hides the top recycler view with GONE, freeing its layout space; the argument is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.view.View

class HideFirstBlockConsumer(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        fragment.binding.recyclerViewTop.visibility = View.GONE
    }
}
