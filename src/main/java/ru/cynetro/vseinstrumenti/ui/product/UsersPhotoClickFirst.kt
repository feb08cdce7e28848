/*
 * Opens user media: a tap passes the whole media list and the stored start position to the
 * adapter's callback.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.ProductMedia

class UsersPhotoClickFirst(private val adapter: CommonProductInfoAdapter, private val dataList: List<ProductMedia>, private val positionMedia: Int) : () -> Unit {

    override fun invoke() {
        // Nothing happens when the adapter has no onUserMediaClick handler set.
        adapter.onUserMediaClick?.invoke(dataList, positionMedia)
    }
}
