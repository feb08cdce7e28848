/*
 * Reports gallery swipes and keeps the adapter's mediaPagePosition in step with the ViewPager.
 */
package ru.cynetro.vseinstrumenti.ui.product

import androidx.viewpager.widget.ViewPager
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductMedia

class MediaPageChangeListener(private val adapter: ProductDetailsAdapter) : ViewPager.OnPageChangeListener {
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

  override fun onPageScrollStateChanged(state: Int) {}

  override fun onPageSelected(position: Int) {
    // Reads the media at the stored position before it is overwritten, so the page being left
    // decides between PICTURE_SWIPE and VIDEO_SWIPE, and the new position is passed along. A null
    // mediaAdapter or any other type reports nothing.
    val product = adapter.mediaAdapter?.getItem(adapter.mediaPagePosition) as ProductMedia?
    when (product?.type) {
      MediaType.IMAGE -> adapter.pictureClickListener?.invoke(ProductCardAction.PICTURE_SWIPE, position)
      MediaType.VIDEO -> adapter.pictureClickListener?.invoke(ProductCardAction.VIDEO_SWIPE, position)
    }
    adapter.mediaPagePosition = position
  }
}
