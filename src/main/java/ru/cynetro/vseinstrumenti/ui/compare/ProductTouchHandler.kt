/*
 * Routes gestures on a compare-screen product cell to CompareFragment callbacks. Swipes pass the
 * item id, list, position and index through unchanged, while a tap opens the product only when it
 * lands inside view's hit rectangle.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.ui.base.ProductWrapper
import ru.cynetro.vseinstrumenti.ui.utils.SwipeGestureListener

class ProductTouchHandler(
    private val fragment: CompareFragment,
    private val itemId: CompareItemId,
    private val items: List<ProductWrapper>,
    private val position: Int,
    private val index: Int,
    private val view: View,
    private val product: Product
) : SwipeGestureListener() {

    override fun onTap(event: MotionEvent) {
        // getHitRect gives the bounds in the parent's coordinates, so the tap test assumes the
        // event uses that same frame.
        val imageViewRect = Rect().also {
            view.getHitRect(it)
        }
        val isClickedOnImage = imageViewRect.contains(event.x.toInt(), event.y.toInt())
        if (isClickedOnImage) {
            fragment.onProductClick().invoke(product)
        }
    }

    override fun onSwipeLeft() {
        fragment.onSwipeLeft().invoke(itemId, items, position, index)
    }

    override fun onSwipeRight() {
        fragment.onSwipeRight().invoke(itemId, items, position, index)
    }
}
