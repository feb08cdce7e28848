/*
 * Hands a loaded product list to the adapter and scrolls to position 0 when the first row is a
 * products or promo block.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.MainItem

class ProductsListUpdateHandler(
    private val fragment: NewMainFragment
) : Function1<List<MainItem>, Unit> {

    override fun invoke(items: List<MainItem>) = onProductsLoaded(items)

    private fun onProductsLoaded(it: List<MainItem>) {
        fragment.generalAdapter.setProducts(it)
        // The products case scrolls only while the view's scrollY is zero; the promo check below
        // runs whatever the scroll offset.
        if (fragment.binding.recyclerView.scrollY == 0) {
            if (fragment.generalAdapter.currentList.firstOrNull()?.itemType == MainItem.ItemType.PRODUCTS) {
                fragment.binding.recyclerView.scrollToPosition(0)
                return
            }
        }
        // Otherwise a promo block at the top is still brought into view.
        if (fragment.generalAdapter.currentList.firstOrNull()?.itemType == MainItem.ItemType.PROMO_PRODUCTS) {
            fragment.binding.recyclerView.scrollToPosition(0)
        }
    }
}
