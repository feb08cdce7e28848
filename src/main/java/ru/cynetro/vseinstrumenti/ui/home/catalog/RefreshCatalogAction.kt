/*
 * Callback that reloads the catalog by calling the fragment's refresh.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

class RefreshCatalogAction(val fragment: ChildCatalogFragment) :
    () -> Unit {
    override fun invoke() = refreshCatalog()

    private fun refreshCatalog() {
        fragment.refresh()
    }
}
