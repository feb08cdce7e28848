/*
 * Scroll listener that hands every scroll callback to the base RecyclerView listener and adds no
 * behaviour of its own.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import androidx.recyclerview.widget.RecyclerView

class EmptyScrollListener internal constructor() : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
