/*
 * Routes product-card media and configuration events out through the optional constructor
 * callbacks, using listener objects built inside two nested view-holder classes. Media taps tell
 * the add-photo item apart from real media and report a 1-based page to onMediaSwipeCallback
 * before calling the matching handler. Page changes look up the item at the previously saved page
 * in mediaAdapter, report an image or video swipe for it, and only then store the new page.
 * Configuration scrolling sets a shared Ref.BooleanRef that CenteringSmoothScroller later reads to
 * choose its offset direction.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import databinding.ItemConfigurationGroupBinding
import databinding.ItemProductMediaBinding
import kotlin.jvm.internal.Ref
import pager.ItemPagerAdapter
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.ConfigurationGroup
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductMedia

class ProductCommonInfoAdapter(
    val onMediaClickCallback: ((Int, List<ProductMedia>) -> Unit)? = null,
    val onAddPhotoClickCallback: (() -> Unit)? = null,
    val onConfigurationClickCallback: ((String, String, String) -> Unit)? = null,
    val onConfigurationScroll: ((Int, Int, Int) -> Unit)? = null,
    val onMediaSwipeCallback: ((ProductCardAction, Int) -> Unit)? = null
) {

    var onAllSpecificationClick: () -> Unit = {}

    var onDescriptionClick: (String) -> Unit = {}

    var mediaAdapter: ItemPagerAdapter<ProductMedia>? = null

    /**
     * Index of the last selected media page. It starts at 0 and changes only through savePosition,
     * which MediaPageChangeListener calls after it has reported the swipe for the old page.
     */
    private var savedPosition: Int = 0

    fun savePosition(position: Int) {
        savedPosition = position
    }

    fun getSavedPosition(): Int {
        return savedPosition
    }

    inner class MediaViewHolder(binding: ItemProductMediaBinding) : RecyclerView.ViewHolder(binding.root) {

        private val viewPager: ViewPager = binding.viewPager

        inner class MediaClickListener(
            private val holder: MediaViewHolder,
            private val adapter: ProductCommonInfoAdapter,
            private val mediaList: List<ProductMedia>
        ) : (ProductMedia) -> Unit {
            override fun invoke(media: ProductMedia) {
                // The page comes from the pager's currentItem, not from the tapped media.
                // Analytics gets it 1-based (page 0 is sent as 1), while onMediaClickCallback gets
                // the 0-based page together with the whole list.
                val position = holder.viewPager.currentItem
                if (media.type == MediaType.ADD_PHOTO) {
                    adapter.onMediaSwipeCallback?.invoke(ProductCardAction.ADD_PICTURE_CLICK, position + 1)
                    adapter.onAddPhotoClickCallback?.invoke()
                } else {
                    adapter.onMediaSwipeCallback?.invoke(ProductCardAction.PICTURE_CLICK, position + 1)
                    adapter.onMediaClickCallback?.invoke(position, mediaList)
                }
            }
        }

        inner class MediaPageChangeListener(private val adapter: ProductCommonInfoAdapter) : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            override fun onPageSelected(position: Int) {
                // Reports the swipe for the media at the previously saved position, then saves the new one
                val media: ProductMedia? = adapter.mediaAdapter?.getItem(adapter.getSavedPosition())
                // If mediaAdapter is null, or the lookup yields null, the type is null and falls
                // into else. Nothing is reported, but the new position is still saved. The swipe
                // is reported with the 0-based saved index, unlike the 1-based index sent on
                // click.
                when (media?.type) {
                    MediaType.IMAGE -> adapter.onMediaSwipeCallback?.invoke(ProductCardAction.PICTURE_SWIPE, adapter.getSavedPosition())
                    MediaType.VIDEO -> adapter.onMediaSwipeCallback?.invoke(ProductCardAction.VIDEO_SWIPE, adapter.getSavedPosition())
                    else -> {}
                }
                adapter.savePosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) { }
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Shifts the scroll target by 16dp depending on which half of the screen the item was in
        inner class CenteringSmoothScroller(
            context: Context,
            private val isRight: Ref.BooleanRef
        ) : LinearSmoothScroller(context) {
            /**
             * Takes the distance the base scroller would move and then moves the target 16dp
             * further.
             */
            override fun calculateDtToFit(
                dx: Int,
                dy: Int,
                snapPreference: Int,
                startPadding: Int,
                endPadding: Int
            ): Int {
                val top: Int = super.calculateDtToFit(dx, dy, snapPreference, startPadding, endPadding)
                val offset = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, itemView.context.resources.displayMetrics
                ).toInt()
                // Worked example: base 100px, and 16dp is 32px at density 2. A right-side item
                // gives 68px and a left-side item gives 132px.
                return if (isRight.element) top.minus(offset) else top.plus(offset)
            }
        }

        /**
         * Adapts the list's two-argument click into the three-argument callback by inserting this
         * group's name between url and GUID.
         */
        inner class ConfigurationItemClickListener(
            private val adapter: ProductCommonInfoAdapter,
            private val configurationGroup: ConfigurationGroup
        ) : (String, String) -> Unit {
            override fun invoke(url: String, configurationGUID: String) {
                adapter.onConfigurationClickCallback?.invoke(url, configurationGroup.name, configurationGUID)
            }
        }

        inner class ConfigurationScrollListener(
            private val holder: HeaderViewHolder,
            private val isRight: Ref.BooleanRef,
            private val adapter: ProductCommonInfoAdapter,
            private val smoothScroller: CenteringSmoothScroller,
            private val binding: ItemConfigurationGroupBinding
        ) : (Int, Int, Int, Int?) -> Unit {
            override fun invoke(itemWidth: Int, position: Int, count: Int, scrollToPosition: Int?) {
                with(holder.itemView) {
                    val devicePixelWidth = resources.displayMetrics.widthPixels
                    // Strict comparison: on a 1080px-wide screen, 600 sets true and exactly 540
                    // sets false. The scroller sees this value only if it holds the same Ref
                    // instance.
                    isRight.element = itemWidth > devicePixelWidth / 2

                    // A null scrollToPosition skips scrolling, but onConfigurationScroll is still
                    // reported below.
                    scrollToPosition?.let { scrollPosition ->
                        smoothScroller.targetPosition = scrollPosition
                        // If the list has no layout manager, the safe call does nothing and no
                        // scroll starts.
                        binding.configurationList.layoutManager?.startSmoothScroll(smoothScroller)
                    }
                    adapter.onConfigurationScroll?.invoke(itemWidth, position, count)
                }
            }

        }
    }
}
