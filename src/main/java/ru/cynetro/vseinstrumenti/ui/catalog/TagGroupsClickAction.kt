/*
 * When invoked, hands the whole list of tag page groups to the adapter's filter listener, if one
 * is set.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import ru.cynetro.vseinstrumenti.data.model.TagPageGroup

class TagGroupsClickAction(
    private val adapter: CatalogAdapter,
    private val tagsPageGroup: List<TagPageGroup>
) : () -> Unit {
    override fun invoke() {
        adapter.filterListener?.onTagGroupsClick(tagsPageGroup)
    }
}
