/*
 * Removal callback: takes a product paired with its comparison item id and asks the fragment's
 * view model to remove that entry.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import ru.cynetro.vseinstrumenti.data.model.Product

class CompareItemCallback(private val fragment: ComparisonFragment) : Function1<Pair<Product, CompareItemId>, Unit> {

    override fun invoke(pair: Pair<Product, CompareItemId>) {
        fragment.vm.removeProduct(pair.first, pair.second)
    }
}
