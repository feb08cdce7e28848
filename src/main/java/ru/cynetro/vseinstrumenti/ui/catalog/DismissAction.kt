/*
 * Close handler for the prices dialog, which passes true to the adapter's onBrandClick.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

class DismissAction(private val adapter: CatalogPagingAdapter): () -> Unit {
    override fun invoke() {
        adapter.onBrandClick.invoke(true)
    }
}
