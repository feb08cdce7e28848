/*
 * Passes the media list and its stored position to the adapter's user-media callback when tapped,
 * or does nothing if none is set.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.ProductMedia

class UsersPhotoClickSecond(private val adapter: CommonProductInfoAdapter, private val dataList: List<ProductMedia>, private val positionMedia: Int) : () -> Unit {

    override fun invoke() {
        adapter.onUserMediaClick?.invoke(dataList, positionMedia)
    }
}
