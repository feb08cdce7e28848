/*
 * On any event, clears the product list by submitting empty paging data tied to the fragment's
 * lifecycle.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import androidx.paging.PagingData

class ComparisonPagingObserver(private val fragment: ComparisonFragment) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) = fragment.run {
        listProductAdapter.submitData(lifecycle, PagingData.empty())
    }
}
