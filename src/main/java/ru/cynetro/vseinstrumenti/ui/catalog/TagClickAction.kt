/*
 * Sends the tag page at the captured index to the adapter's filter listener; if a listener is set,
 * an out-of-range index throws.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.TagPage

class TagClickAction(
    private val adapter: CatalogAdapter,
    private val tagPages: List<TagPage>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        adapter.filterListener?.onTagClick(tagPages[index])
    }
}
