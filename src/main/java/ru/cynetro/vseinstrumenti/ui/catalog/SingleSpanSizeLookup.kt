/*
 * A span lookup that gives every position exactly one span, whatever its type.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
