package ru.cynetro.vseinstrumenti.ui.product

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.asksira.loopingviewpager.LoopingViewPager
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.core.analytics.ButtonBlock
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.core.analytics.FavoriteSource
import ru.cynetro.vseinstrumenti.core.analytics.MediaEvent
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.databinding.ProductBinding
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Favorite
import ru.cynetro.vseinstrumenti.data.model.Guarantee
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.showAuthError
import ru.cynetro.vseinstrumenti.extensions.colorWithAlpha
import ru.cynetro.vseinstrumenti.tracking.products.ProductBlockTracker
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.product.description.DescriptionActivity
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsViewModel
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsActivity
import ru.cynetro.vseinstrumenti.ui.product.review.WriteReviewActivity
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel

class ProductActivity : BaseActivity() {

    private var analyticsScreen: AnalyticsScreen? = null

    private var productCode: String? = null

    private var productCode2: String? = null

    private var product: ProductLight? = null

    private var productName: String? = null

    private var adapter: MediaAdapter? = null

    private var currentDialog: h.a.a.b? = null

    private var isFirstLoad = false

    private var isRefreshing = false

    private var bottomBarHelper: BadgeAnimator? = null

    private var titleColorScroller: TitleColorScroller2? = null

    private var isDiscussionsTracked = false

    private var pageChangeListener: LoopingViewPager.IndicatorPageChangeListener? = null

    private var cartSource: String? = null

    private lateinit var binding: ProductBinding

    lateinit var viewModelFactory: ViewModelFactory

    lateinit var analyticsTracker: MemoryStorage

    private val productViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ProductViewModel::class.java)
    }
    private val cartViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CartViewModel::class.java)
    }
    private val discussionsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(DiscussionsViewModel::class.java)
    }

    private val maxSpecifications = 4

    private var productId = ""

    /**
     * -1 means no page has been reported yet, so the first callback, even for position 0, sends an
     * event.
     */
    private var scrollOffset = -1

    private val bannerAdapter = ProductsBlockAdapter()
    private val impressionTracker = ProductBlockTracker()

    private val initTrace by lazy {
        performanceTracer.trace("product_init")
    }

    private val loadTrace by lazy {
        performanceTracer.trace("product_load")
    }

    private val showTrace by lazy {
        performanceTracer.trace("product_show")
    }

    private fun onProductDetailsClick(view: View) {
        openProductDetails(productId)
    }

    private fun onConsumablesCategoryClick(category: Category, view: View) {
        analytics.sendButtonBlockClick(ButtonBlock.CONSUMABLES)
        analytics.sendElementClick(ElementType.TAG, AnalyticsScreen.PRODUCT)
        openConsumables(productId, category.id, category.name)
    }

    private fun onCartInfoResult(resource: Resource<CartInfoResponse>) {
        if (resource is Resource.Success) {
            updateCartInfo(resource.data)
            // Cart buttons are refreshed only once a product is loaded; until then, only the cart
            // info is updated.
            product?.let { updateCartButtons(it) }
        } else if (resource is Resource.Error) {
            resource.error.printStackTrace()
        }
    }

    private fun onAllConsumablesClick(view: View) {
        analytics.sendButtonBlockClick(ButtonBlock.ALL_CONSUMABLES)
        analytics.sendElementClick(ElementType.SPOILER, AnalyticsScreen.PRODUCT)
        openConsumables(productId)
    }

    private fun onOpenReviewsEvent(event: Event<*>) {
        event.handle {
            val light = product
            if (light != null) {
                // The flag passed to the reviews screen is true while the product is on first load
                // or refreshing. Request code 2324 is shared with the guarantee description
                // screen.
                startActivityForResult(
                    ReviewsActivity.createIntent(this, light, isFirstLoad || isRefreshing),
                    2324
                )
            }
        }
    }

    private fun onOpenReviewsListEvent(event: Event<*>) {
        event.handle {
            val light = product
            if (light != null) {
                startActivityForResult(
                    ReviewsActivity.createIntent(this, light, isFirstLoad || isRefreshing),
                    2324
                )
            }
        }
    }

    private fun onWriteReviewEvent(event: Event<*>) {
        // tryHandle makes sure the write-review screen opens at most once for a given event.
        if (event.tryHandle()) {
            startActivityForResult(WriteReviewActivity.createIntent(this, productId), 1400)
        }
    }

    private fun onAuthErrorEvent(event: Event<*>) {
        event.handle {
            showAuthError()
        }
    }

    private fun onAddToFavoritesResult(resource: Resource<Favorite>) {
        if (resource is Resource.Success) {
            analytics.sendAddToFavorites(FavoriteSource.PRODUCT, product?.id)
            updateFavoriteIcon(resource.data.id)
            // RESULT_OK tells the calling screen that the favorite state changed.
            setResult(Activity.RESULT_OK)
        }
    }

    private fun onRemoveFromFavoritesResult(resource: Resource<*>) {
        if (resource is Resource.Success) {
            updateFavoriteIcon(null)
            setResult(Activity.RESULT_OK)
        } else if (resource is Resource.Error) {
            // Any parsed error with code 400 is handled like a successful removal: the icon is
            // cleared and RESULT_OK is set.
            for (error in errorParser.parse(resource.error)) {
                if (error.code == 400) {
                    updateFavoriteIcon(null)
                    setResult(Activity.RESULT_OK)
                }
            }
        }
    }

    private fun showGift(light: ProductLight) {
        val gift = light.gift

        val visibility = if (gift == null) View.GONE else {
            // Prefers the image of the gift's first item and falls back to the gift's own image
            // when there are no items or that image is null.
            val image = gift.items.firstOrNull()?.image
            if (image != null) {
                binding.imageViewGift.loadImage(image)
            } else {
                binding.imageViewGift.loadImage(gift.image)
            }
            binding.layoutGift.setOnClickListener { productViewModel.onGiftClick() }

            View.VISIBLE
        }

        binding.layoutGift.visibility = visibility
    }

    private fun setupHeaderActions() {
        binding.layoutBanner.layoutError.visibility = View.GONE
        binding.layoutBanner.progressBar.visibility = View.GONE
        binding.layoutBanner.layoutContent.visibility = View.VISIBLE
        binding.layoutBanner.layoutContent.setOnClickListener { openBanner(productId) }
    }

    private fun updateFavoriteIcon(favoriteId: String?) {
        val item = binding.toolbar.menu.findItem(R.id.action_favorite)
        // productName holds the favorite id here; null means the product is not in favorites.
        productName = favoriteId
        if (favoriteId != null) {
            item?.setIcon(R.drawable.ic_favorite_selected)
        } else {
            item?.setIcon(R.drawable.ic_favorite_disabled)
        }
    }

    private fun showGuarantee(guarantee: Guarantee?) {
        // Without a title the method returns early and leaves the container's visibility as it
        // was.
        if (guarantee == null || guarantee.title.isNullOrEmpty()) return

        binding.layoutGuarantee.layoutContainer.visibility = View.VISIBLE
        binding.layoutGuarantee.textViewTitle.text = guarantee.title
        // A tap opens the guarantee text only when there is text. Otherwise the arrow is hidden
        // because there is nothing to open.
        if (!guarantee.text.isNullOrEmpty()) {
            binding.layoutGuarantee.layoutContainer.setOnClickListener {
                startActivityForResult(
                    DescriptionActivity.createIntent(
                        this,
                        guarantee.text,
                        getString(R.string.guarantee_title)
                    ),
                    2324
                )
            }
        } else {
            binding.layoutGuarantee.imageViewArrow.visibility = View.GONE
        }
    }

    private fun setupSupportButton() {
        binding.layoutNotify.layoutError.visibility = View.GONE
        binding.layoutNotify.progressBar.visibility = View.GONE
        binding.layoutNotify.buttonNotify.setOnClickListener { productViewModel.onNotifyClick() }
        binding.layoutNotify.layoutContent.visibility = View.VISIBLE
    }

    private fun showLabels(labels: List<Label>?) {
        if (labels.isNullOrEmpty()) {
            binding.layoutLabels.visibility = View.GONE
            return
        }
        labels.forEach { addLabel(it) }

        binding.layoutLabels.visibility = View.VISIBLE
    }

    private fun setupMedia(list: List<ProductMedia>?) {
        // A null list leaves the pager untouched, while an empty list still installs an adapter.
        if (list == null) return

        // The video view is tracked once per setup if the list has at least one VIDEO or YOUTUBE
        // item.
        val video = list.firstOrNull { it.type == MediaType.VIDEO || it.type == MediaType.YOUTUBE }
        if (video != null) {
            analytics.trackVideoView()
        }

        // The click callback and page listener use this filtered list, so indices refer to
        // rawData, not to the original list.
        val rawData = filterMedia(list, true)
        val callback = object : MediaClickListener {
            override fun onMediaClick(media: ProductMedia) {
                val productViewModel = productViewModel
                when (media.type) {
                    MediaType.YOUTUBE, MediaType.VIDEO -> productViewModel.openMedia(media)
                    MediaType.ADD_PHOTO -> productViewModel.openAddPhoto()
                    else -> {
                        productViewModel.selectPhoto(
                            binding.viewPagerMedia.currentItem
                        )
                    }
                }
            }
        }

        val product = product
        val newAdapter = MediaAdapter(
            this,
            rawData,
            callback,
            product != null && product.commerceType == CommerceType.OUT_OF_STOCK
        )
        adapter = newAdapter

        binding.viewPagerMedia.adapter = newAdapter
        val mediaAdapter = adapter
        if (mediaAdapter != null) {
            // The "n of total" counter is shown only when the adapter has more than one item. It
            // starts at 1 and uses realCount as the total.
            if (mediaAdapter.itemCount > 1) {
                binding.textViewPagerIndicator.text = getString(
                    R.string.pager_indicator,
                    1,
                    mediaAdapter.realCount
                )
                val listener = object : LoopingViewPager.IndicatorPageChangeListener {
                    override fun onIndicatorPageChange(newIndicatorPosition: Int) {
                        // Media analytics fire only when the indicator position actually changes,
                        // so repeated callbacks for the same page are not reported twice. The
                        // counter text below is updated on every callback.
                        if (scrollOffset != newIndicatorPosition) {
                            scrollOffset = newIndicatorPosition
                            try {
                                // The position is checked against rawData before indexing.
                                // Positions outside the filtered list are skipped without sending
                                // an event.
                                if (newIndicatorPosition < rawData.size) {
                                    rawData[newIndicatorPosition].let {
                                        when (it.type) {
                                            MediaType.PRODUCT_MAIN_IMAGE, MediaType.IMAGE -> analytics.sendMediaEvent(
                                                MediaEvent.PHOTO
                                            )
                                            MediaType.VIDEO, MediaType.YOUTUBE -> analytics.sendMediaEvent(
                                                MediaEvent.VIDEO
                                            )
                                            else -> {}
                                        }
                                    }
                                }
                            } catch (error: Exception) {
                                error.printStackTrace()
                            }
                        }

                        binding.textViewPagerIndicator.text = getString(
                            R.string.pager_indicator,
                            newIndicatorPosition + 1,
                            mediaAdapter.realCount
                        )
                    }

                    override fun onIndicatorProgress(selectingPosition: Int, progress: Float) {
                    }
                }
                pageChangeListener = listener
                binding.viewPagerMedia.setIndicatorPageChangeListener(listener)
            } else {
                binding.textViewPagerIndicator.visibility = View.GONE
            }
        }
        binding.layoutMedia.setOnClickListener { onMediaLayoutClick(it) }
    }

    // Fades the toolbar title in while the content scrolls past the header.
    private inner class TitleColorScroller2 {

        /**
         * Read once when the scroller is built, so the header must already be laid out by then.
         * Later layout changes to the header do not affect the fade distance.
         */
        private val maxScrollOffset = binding.viewHeader.bottom

        fun updateTitleColor(scrollY: Int) {
            // Clamps the scroll past the content's top padding to the range 0..maxScrollOffset.
            // For example, with paddingTop 100 and maxScrollOffset 400, a scrollY of 300 gives 200
            // and alpha 0.5. A scrollY of 50 gives alpha 0, and 600 gives alpha 1.
            val absolute = Math.min(
                Math.max(scrollY - binding.contentContainer.paddingTop, 0),
                maxScrollOffset
            )
            val alpha = absolute.toFloat() / maxScrollOffset

            val titleColor = colorWithAlpha(Color.BLACK, alpha)
            binding.toolbar.setTitleTextColor(titleColor)
        }

    }
}
