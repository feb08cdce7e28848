/*
 * Installs the rr blocks scroll listener on the fragment; the RecyclerView argument itself is not
 * used.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import androidx.recyclerview.widget.RecyclerView

class ScrollListenerSetup(private val fragment: RubricatorFragment) : Function1<RecyclerView, Unit> {
    override fun invoke(view: RecyclerView) {
        fragment.setupRRBlocksScrollListener()
    }
}
