/*
 * Runs the product screen. It reads the product id and referral extras written by createIntent,
 * registers observers on the product, cart and discussions view models, and asks the product view
 * model to load, then turns each result into view state. Full product data goes through
 * bindProduct or the lighter onProductLoaded rebind, secondary info such as reviews, documents,
 * discussions and consumables goes through onProductInfoResponse, and recommendation blocks go
 * through onProductBlocksResponse and onProductBlocksUpdate. Most taps go to the view model first
 * and come back as one-shot events that start other screens with startActivityForResult, and
 * onActivityResult maps those request codes back to reloads. The fields product, isFirstLoad,
 * isSaleInCart and isCheckoutEnabled are shared by the binders and the buy handlers, and the
 * scroll helpers capture view positions when built, so they must be created after layout.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.asksira.loopingviewpager.LoopingViewPager
import com.bumptech.glide.request.RequestOptions
import com.google.android.youtube.player.YouTubeInitializationResult
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.cynetro.vseinstrumenti.analytics.model.MainSource
import ru.cynetro.vseinstrumenti.data.analytics.PurchaseType
import ru.cynetro.vseinstrumenti.core.analytics.ActionType
import ru.cynetro.vseinstrumenti.core.analytics.AddToCartSource
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsElement
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsEvent2
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen2
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsTag
import ru.cynetro.vseinstrumenti.core.analytics.BlockAction
import ru.cynetro.vseinstrumenti.core.analytics.ButtonBlock
import ru.cynetro.vseinstrumenti.core.analytics.CartSource
import ru.cynetro.vseinstrumenti.core.analytics.ClickElement
import ru.cynetro.vseinstrumenti.core.analytics.FavoriteSource
import ru.cynetro.vseinstrumenti.core.analytics.MediaEvent
import ru.cynetro.vseinstrumenti.core.analytics.NavigationButton
import ru.cynetro.vseinstrumenti.core.analytics.ProductsBlockType
import ru.cynetro.vseinstrumenti.core.analytics.TagClickType
import ru.cynetro.vseinstrumenti.core.performance.PerformanceTrace
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.BlockPlace
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.NavigationType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.AnotherProduct
import ru.cynetro.vseinstrumenti.data.model.Breadcrumb
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.Decoration
import ru.cynetro.vseinstrumenti.data.model.DeliveryInformer
import ru.cynetro.vseinstrumenti.data.model.DeliveryOption
import ru.cynetro.vseinstrumenti.data.model.DeliveryType
import ru.cynetro.vseinstrumenti.data.model.Discussions
import ru.cynetro.vseinstrumenti.data.model.Documents
import ru.cynetro.vseinstrumenti.data.model.Favorite
import ru.cynetro.vseinstrumenti.data.model.Gift
import ru.cynetro.vseinstrumenti.data.model.Guarantee
import ru.cynetro.vseinstrumenti.data.model.InfoAction
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.Packing
import ru.cynetro.vseinstrumenti.data.model.PriceInformerAction
import ru.cynetro.vseinstrumenti.data.model.PriceInformerActionType
import ru.cynetro.vseinstrumenti.data.model.ProductBlocks
import ru.cynetro.vseinstrumenti.data.model.ProductConsumables
import ru.cynetro.vseinstrumenti.data.model.ProductInfo
import ru.cynetro.vseinstrumenti.data.model.ProductLabelType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.model.ProductPackedOption
import ru.cynetro.vseinstrumenti.data.model.ProductSpecification
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.data.model.ReviewType
import ru.cynetro.vseinstrumenti.data.model.Sale
import ru.cynetro.vseinstrumenti.data.model.SellingOffer
import ru.cynetro.vseinstrumenti.data.model.SpasiboBlock
import ru.cynetro.vseinstrumenti.data.model.StockAvailability
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.data.remote.GlideApp
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.databinding.ActivityProductBinding
import ru.cynetro.vseinstrumenti.databinding.ItemBreadcrumbBinding
import ru.cynetro.vseinstrumenti.databinding.ItemTagPageBinding
import ru.cynetro.vseinstrumenti.databinding.ProductBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.adjustAlpha
import ru.cynetro.vseinstrumenti.extensions.applyAlpha
import ru.cynetro.vseinstrumenti.extensions.canHandleIntent
import ru.cynetro.vseinstrumenti.extensions.colorWithAlpha
import ru.cynetro.vseinstrumenti.extensions.createRedirectIntent
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.drawableLeft
import ru.cynetro.vseinstrumenti.extensions.drawableRight
import ru.cynetro.vseinstrumenti.extensions.handleEvent
import ru.cynetro.vseinstrumenti.extensions.handleState
import ru.cynetro.vseinstrumenti.extensions.justTryParseDate
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.normalizeLink
import ru.cynetro.vseinstrumenti.extensions.openDocument
import ru.cynetro.vseinstrumenti.extensions.px
import ru.cynetro.vseinstrumenti.extensions.setBackgroundHexColor
import ru.cynetro.vseinstrumenti.extensions.setEndDrawable
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.extensions.setStrikeThrough
import ru.cynetro.vseinstrumenti.extensions.setTextHexColor
import ru.cynetro.vseinstrumenti.extensions.showAuthError
import ru.cynetro.vseinstrumenti.extensions.showDefaultError
import ru.cynetro.vseinstrumenti.extensions.showError
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.extensions.strikeThrough
import ru.cynetro.vseinstrumenti.extensions.tagsLeft
import ru.cynetro.vseinstrumenti.extensions.toDate
import ru.cynetro.vseinstrumenti.extensions.toDisplayDate
import ru.cynetro.vseinstrumenti.extensions.toTimestamp
import ru.cynetro.vseinstrumenti.extensions.withAlpha
import ru.cynetro.vseinstrumenti.tracking.products.ProductBlockTracker
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.YouTubeCustomActivity
import ru.cynetro.vseinstrumenti.ui.base.createInfoContentView
import ru.cynetro.vseinstrumenti.ui.cart.CartActivity
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogActivity
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonActivity
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.main.SpecialProductAdapter
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity
import ru.cynetro.vseinstrumenti.ui.photo.AddPhotoActivity
import ru.cynetro.vseinstrumenti.ui.product.description.DescriptionActivity
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsActivity
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsViewModel
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsActivity
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsAdapter
import ru.cynetro.vseinstrumenti.ui.product.gift.GiftActivity
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewSource
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsActivity
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsActivity
import ru.cynetro.vseinstrumenti.ui.product.review.WriteReviewActivity
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationActivity
import ru.cynetro.vseinstrumenti.ui.promo.PromoActivity
import ru.cynetro.vseinstrumenti.ui.quickcheckout.CheckoutSource
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutActivity
import ru.cynetro.vseinstrumenti.ui.requests.RequestSource
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity
import ru.cynetro.vseinstrumenti.ui.search.SearchActivity
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryMode
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapActivity
import ru.cynetro.vseinstrumenti.ui.signin.SignInActivity
import ru.cynetro.vseinstrumenti.ui.signin.SignInFrom
import ru.cynetro.vseinstrumenti.ui.tags.TagsActivity
import ru.cynetro.vseinstrumenti.ui.utils.DeviceUtils

class ProductActivity : BaseActivity() {

    /**
     * Referring screen, read from EXTRA_REFERRER in onCreate. It stays null when the extra is
     * absent or is not an AnalyticsScreen, and it is passed to trackProductView on every
     * successful product load.
     */
    private var analyticsScreen: AnalyticsScreen? = null

    /**
     * Filled from EXTRA_RECOMMENDATION_BLOCK_ID. It is the second argument of
     * viewModel.loadProduct and is also passed to trackProductView, so a product opened from a
     * recommendation block keeps that block id through loading and analytics.
     */
    private var productCode: String? = null

    /**
     * Filled from EXTRA_MANUFACTURER_ID in onCreate.
     */
    private var productCode2: String? = null

    /**
     * Product currently on screen, written by bindProduct and onProductLoaded. Click and event
     * handlers read it at the moment they run, and most of them do nothing or fall back to
     * defaults while it is still null.
     */
    private var product: ProductLight? = null

    /**
     * Holds the favorite id last passed to updateFavoriteIcon, not a display name. onMenuItemClick
     * hands it to onFavoriteClick, and null means the product is not in favorites.
     */
    private var productName: String? = null

    /**
     * Media pager adapter built by setupMedia. onActivityResult uses its pageCount to bound a
     * position returned from the media viewer, and treats a null adapter as -1 pages.
     */
    private var adapter: MediaAdapter? = null

    /**
     * The single informer dialog shown by showPriceInformerAction or showInfoAction. Each of them
     * dismisses it before building a new one, so at most one such dialog is tracked at a time.
     */
    private var currentDialog: MaterialDialog? = null

    /**
     * True when the product, or its packing, has a cart item, as set by updateCartFlags and
     * updateCartState. updateButtons reads it in the IN_CART case to choose the checkout label
     * over the in-cart label, and the reviews intents also receive it.
     */
    private var isFirstLoad = false

    /**
     * Combined with isFirstLoad by OR when the reviews intent is built.
     */
    private var isRefreshing = false

    /**
     * Price badge animator created in initScrollHelpers. onNestedScrolled asks it to update only
     * while isPurchasable() is true.
     */
    private var bottomBarHelper: BadgeAnimator? = null

    /**
     * Created on the first scroll event rather than in onCreate, because its constructor reads
     * viewHeader.bottom, which only holds its real value after layout.
     */
    private var titleColorScroller: TitleColorScroller2? = null

    /**
     * Guards the discussions and questions visibility analytics, so onNestedScrolled sends them
     * once per activity instance, the first time the discussions block enters the visible scroll
     * range.
     */
    private var isDiscussionsTracked = false

    /**
     * Kept so onActivityResult can detach it while jumping the pager to a returned gallery
     * position and reattach it afterwards. This stops the jump from firing media analytics or
     * overwriting the indicator text.
     */
    private var pageChangeListener: LoopingViewPager.IndicatorPageChangeListener? = null

    /**
     * Class name of the screen that opened this one, from EXTRA_LISTING_CLASS_NAME; createIntent
     * defaults it to the caller's class. It is passed to CartActivity and decides which screen the
     * catalog navigation button returns to.
     */
    private var cartSource: String? = null

    private lateinit var binding: ProductBinding

    lateinit var viewModelFactory: ViewModelFactory

    lateinit var analyticsTracker: MemoryStorage

    /**
     * The view models are created on first access through the injected factory. viewModelFactory
     * is lateinit, so touching any of them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private val productViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ProductViewModel::class.java)
    }
    private val cartViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CartViewModel::class.java)
    }
    private val discussionsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(DiscussionsViewModel::class.java)
    }

    /**
     * Upper bound on the rows bindSpecifications draws inline. The rest are reached through the
     * section's "all" button.
     */
    private val maxSpecifications = 4

    /**
     * Product id from EXTRA_PRODUCT_ID, or an empty string when the extra is missing. It is the
     * key for the loading, cart, comparison, review and discussion requests.
     */
    private var productId = ""

    /**
     * Last indicator position for which a media analytics event was sent. Starting at -1 makes the
     * first page change report, including one to position 0.
     */
    private var scrollOffset = -1

    /**
     * Holds the recommendation blocks other than the latest-viewing one.
     * updateProductsBlocksVisibility and checkBlockVisibility ask it whether it has items and
     * which blocks are on screen.
     */
    private val bannerAdapter = ProductsBlockAdapter()
    /**
     * Remembers which block ids already had an impression sent, so checkBlockVisibility reports
     * each block once. onActivityResult calls onSessionStateChanged on it before re-checking
     * visibility.
     */
    private val impressionTracker = ProductBlockTracker()

    /**
     * The traces are created lazily, so performanceTracer is only touched the first time each
     * trace is used.
     */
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

    /**
     * Sends the button-block and element analytics before navigating, then opens consumables
     * narrowed to the tapped category by its id and name.
     */
    private fun onConsumablesCategoryClick(category: Category, view: View) {
        analytics.sendButtonBlockClick(ButtonBlock.CONSUMABLES)
        analytics.sendElementClick(ElementType.TAG, AnalyticsScreen.PRODUCT)
        openConsumables(productId, category.id, category.name)
    }

    /**
     * On success the cart info is applied first and the cart buttons are then rebuilt from the
     * current product, so the buttons reflect the new cart. An error is only printed, and Loading
     * is ignored.
     */
    private fun onCartInfoResult(resource: Resource<CartInfoResponse>) {
        if (resource is Resource.Success) {
            updateCartInfo(resource.data)
            product?.let { updateCartButtons(it) }
        } else if (resource is Resource.Error) {
            resource.error.printStackTrace()
        }
    }

    /**
     * Opens consumables for the whole product, with no category filter, after sending the spoiler
     * analytics.
     */
    private fun onAllConsumablesClick(view: View) {
        analytics.sendButtonBlockClick(ButtonBlock.ALL_CONSUMABLES)
        analytics.sendElementClick(ElementType.SPOILER, AnalyticsScreen.PRODUCT)
        openConsumables(productId)
    }

    /**
     * Opens the reviews screen under request code 2324, which onActivityResult answers with
     * tryLoadPage. The flag passed is isFirstLoad OR isRefreshing. With no product loaded, the
     * event is handled without opening anything.
     */
    private fun onOpenReviewsEvent(event: Event<*>) {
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

    /**
     * Same routing as onOpenReviewsEvent, for the reviews list event.
     */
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

    /**
     * Opens the review form under request code 1400. onActivityResult reloads the commentary only
     * when that screen returns RESULT_OK.
     */
    private fun onWriteReviewEvent(event: Event<*>) {
        if (event.tryHandle()) {
            startActivityForResult(WriteReviewActivity.createIntent(this, productId), 1400)
        }
    }

    private fun onAuthErrorEvent(event: Event<*>) {
        event.handle {
            showAuthError()
        }
    }

    /**
     * Only Success changes anything. The favorite is tracked with the product id, the icon
     * switches to selected with the new favorite id, and RESULT_OK is set so the opening screen
     * gets a positive result when this one finishes.
     */
    private fun onAddToFavoritesResult(resource: Resource<Favorite>) {
        if (resource is Resource.Success) {
            analytics.sendAddToFavorites(FavoriteSource.PRODUCT, product?.id)
            updateFavoriteIcon(resource.data.id)
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * An error whose parsed code is 400 is handled like a successful removal: the icon is cleared
     * and RESULT_OK is set. Other errors leave the icon unchanged. Each matching error in the list
     * repeats the same update.
     */
    private fun onRemoveFromFavoritesResult(resource: Resource<*>) {
        if (resource is Resource.Success) {
            updateFavoriteIcon(null)
            setResult(Activity.RESULT_OK)
        } else if (resource is Resource.Error) {
            for (error in errorParser.parse(resource.error)) {
                if (error.code == 400) {
                    updateFavoriteIcon(null)
                    setResult(Activity.RESULT_OK)
                }
            }
        }
    }

    /**
     * Shows the gift block when the product has a gift. It uses the first gift item's image when
     * there is one and the gift's own image otherwise. A null gift hides the block.
     */
    private fun showGift(light: ProductLight) {
        val gift = light.gift

        val visibility = if (gift == null) View.GONE else {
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

    /**
     * Switches the banner area from its loading and error states to its content state.
     * bindDiscussions calls it when there are no discussions, and onProductInfoResponse calls it
     * on failure.
     */
    private fun setupHeaderActions() {
        binding.layoutBanner.layoutError.visibility = View.GONE
        binding.layoutBanner.progressBar.visibility = View.GONE
        binding.layoutBanner.layoutContent.visibility = View.VISIBLE
        binding.layoutBanner.layoutContent.setOnClickListener { openBanner(productId) }
    }

    /**
     * The favorite id is stored in productName before the icon is chosen, so the next favorite tap
     * sends the current id. findItem returns null when the menu holds no such item, for example
     * before setupToolbar(light) has inflated it, and the icon change is then skipped.
     */
    private fun updateFavoriteIcon(favoriteId: String?) {
        val item = binding.toolbar.menu.findItem(R.id.action_favorite)
        productName = favoriteId
        if (favoriteId != null) {
            item?.setIcon(R.drawable.ic_favorite_selected)
        } else {
            item?.setIcon(R.drawable.ic_favorite_disabled)
        }
    }

    /**
     * Returns early, without touching visibility, when there is no guarantee or no title. With
     * text, tapping the row opens the text in DescriptionActivity under 2324. Without text the
     * arrow is hidden and no listener is set. Only bindShortDescription calls this.
     */
    private fun showGuarantee(guarantee: Guarantee?) {
        if (guarantee == null || guarantee.title.isNullOrEmpty()) return

        binding.layoutGuarantee.layoutContainer.visibility = View.VISIBLE
        binding.layoutGuarantee.textViewTitle.text = guarantee.title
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

    /**
     * Puts the notify block into its content state and routes its button to onNotifyClick.
     * onProductInfoResponse uses it when the info request fails.
     */
    private fun setupSupportButton() {
        binding.layoutNotify.layoutError.visibility = View.GONE
        binding.layoutNotify.progressBar.visibility = View.GONE
        binding.layoutNotify.buttonNotify.setOnClickListener { productViewModel.onNotifyClick() }
        binding.layoutNotify.layoutContent.visibility = View.VISIBLE
    }

    /**
     * Labels are appended to flexboxLabels, and earlier label views are not removed here. A null
     * or empty list hides the row.
     */
    private fun showLabels(labels: List<Label>?) {
        if (labels.isNullOrEmpty()) {
            binding.layoutLabels.visibility = View.GONE
            return
        }
        labels.forEach { addLabel(it) }

        binding.layoutLabels.visibility = View.VISIBLE
    }

    /**
     * A null list returns before any view is touched, leaving the previous pager state.
     * trackVideoView fires once per call when any item is a video or YouTube link, even if
     * filterMedia later drops videos on devices that cannot play them.
     */
    private fun setupMedia(list: List<ProductMedia>?) {
        if (list == null) return

        val video = list.firstOrNull { it.type == MediaType.VIDEO || it.type == MediaType.YOUTUBE }
        if (video != null) {
            analytics.trackVideoView()
        }

        // The filtered list ends with the add-photo item, so a page change onto its index falls
        // into the else branch below and sends no media event.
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

        // The adapter is told whether the product is out of stock. This reads the product field,
        // which bindProduct assigns before it calls setupMedia.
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
            // With one item or fewer the indicator is hidden. Otherwise the text starts at page 1
            // over the adapter's realCount.
            if (mediaAdapter.itemCount > 1) {
                binding.textViewPagerIndicator.text = getString(
                    R.string.pager_indicator,
                    1,
                    mediaAdapter.realCount
                )
                val listener = object : LoopingViewPager.IndicatorPageChangeListener {
                    override fun onIndicatorPageChange(newIndicatorPosition: Int) {
                        // Analytics is sent only when the position differs from the last one
                        // reported, so repeated callbacks for the same page are not counted twice.
                        // The bounds check and the catch stop a mismatch between pager positions
                        // and rawData from crashing.
                        if (scrollOffset != newIndicatorPosition) {
                            scrollOffset = newIndicatorPosition
                            try {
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

                        // The indicator text is refreshed on every callback and shown one-based,
                        // so position 0 reads as 1.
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
         * Captured once, when the helper is built. The alpha formula divides by it, so the helper
         * has to be created after layout has given viewHeader its real bottom.
         */
        private val maxScrollOffset = binding.viewHeader.bottom

        fun updateTitleColor(scrollY: Int) {
            // Worked example: viewHeader bottom 400, contentContainer paddingTop 100 and scrollY
            // 300 give absolute = min(max(200, 0), 400) = 200 and alpha 0.5. Any scrollY at or
            // below 100 gives 0, and any scrollY at or above 500 gives 1.
            val absolute = Math.min(
                Math.max(scrollY - binding.contentContainer.paddingTop, 0),
                maxScrollOffset
            )
            val alpha = absolute.toFloat() / maxScrollOffset

            val titleColor = colorWithAlpha(Color.BLACK, alpha)
            binding.toolbar.setTitleTextColor(titleColor)
        }

    }

    /**
     * Built by the activity-ktx viewModels delegate with the same factory. Both handles use this
     * activity's store and the class's default key, so this resolves to the same instance as
     * productViewModel.
     */
    private val viewModel by viewModels<ProductViewModel> { viewModelFactory }

    private var slug: String? = null
    // Tints the toolbar title according to how far the content has scrolled past the product name.
    private inner class TitleColorScroller {
        /**
         * Same capture-once rule as TitleColorScroller2, but measured against the bottom of the
         * product name and the padding of layoutContent.
         */
        val maxScrollOffset = binding.textViewProductName.bottom

        fun updateTitleColor(scrollOffset: Int) {
            // Worked example: paddingTop 40, product name bottom 200 and scrollOffset 140 give 100
            // after clamping, so alpha is 100 / 200 = 0.5.
            val scrollOffsetRecounted = (scrollOffset - binding.layoutContent.paddingTop)
                .coerceAtLeast(0)
                .coerceAtMost(maxScrollOffset)
            val startColor = Color.BLACK
            binding.toolbar.setTitleTextColor(
                adjustAlpha(startColor, scrollOffsetRecounted.toFloat() / maxScrollOffset)
            )
        }
    }

    private fun bindPrice(product: ProductLight) {
        // Views are made visible here when there is a value to show. When the commerce type is
        // NONE, or there is no old price, the corresponding views are hidden.
        if (product.commerceType != CommerceType.NONE) {
            // The struck-through old price appears only when the product carries one. The current
            // price is shown whenever the commerce type is not NONE.
            val oldPrice = product.oldPrice
            if (oldPrice != null) {
                binding.textViewProductOldPrice.setPrice(oldPrice.price, oldPrice.currency)
                binding.textViewProductOldPrice.strikeThrough()
                binding.textViewProductOldPrice.visibility = View.VISIBLE
            } else {
                binding.textViewProductOldPrice.visibility = View.GONE
            }
            val price = product.price
            binding.textViewProductPrice.setPrice(price.price, price.currency)
            binding.textViewProductPrice.visibility = View.VISIBLE
        } else {
            binding.textViewProductOldPrice.visibility = View.GONE
            binding.textViewProductPrice.visibility = View.GONE
        }
    }

    /**
     * Logs the analog choice and passes the chosen product to onProductLightUpdated, once per
     * event.
     */
    private fun observeAnalogClicks(event: Event<ProductLight>) {
        event.ifContentNotHandled { product ->
            analyticsManager
                .logEvent(AnalyticsEvent2.ANALOG_CHOICE_PRODUCT)
            onProductLightUpdated(product)
        }
    }

    /**
     * The bar always shows the rating. The count, the label and the click route to reviews exist
     * only when reviewsCount is above zero; at zero the listener is removed so the row stops
     * responding to taps.
     */
    private fun updateRating(rating: Float, reviewsCount: Int) {
        binding.ratingBar.rating = rating
        if (reviewsCount > 0) {
            binding.textViewReviewsCount.text = reviewsCount.toString()
            binding.textViewReviewsLabel.visibility = View.VISIBLE
            binding.textViewReviewsCount.visibility = View.VISIBLE
            binding.layoutRating.setOnClickListener {
                viewModel.onReviewsClick()
            }
        } else {
            binding.textViewReviewsLabel.visibility = View.GONE
            binding.textViewReviewsCount.visibility = View.GONE
            binding.layoutRating.setOnClickListener(null)
        }
    }

    /**
     * Both informers follow the same rules. An unparsable or missing color falls back to
     * dusty_gray. An action adds the info icon and a click route, and no action clears the
     * compound drawables and the listener, so a reused view does not keep the previous product's
     * action.
     */
    private fun updatePriceInformers(product: ProductLight) {
        val saleInformer = product.sale?.priceInformer
        binding.viewSaleBlock.textViewSalePriceInformer.visibility = if (saleInformer != null) {
            val color = try {
                Color.parseColor(saleInformer.color)
            } catch (e: Exception) {
                ContextCompat.getColor(this, R.color.dusty_gray)
            }
            binding.viewSaleBlock.textViewSalePriceInformer.text = saleInformer.text
            binding.viewSaleBlock.textViewSalePriceInformer.setTextColor(color)
            saleInformer.action?.let { action ->
                binding.viewSaleBlock.textViewSalePriceInformer.drawableLeft(R.drawable.ic_info_grey)
                binding.viewSaleBlock.textViewSalePriceInformer.setOnClickListener { onSaleInformerClick(action, it) }
            } ?: run {
                binding.viewSaleBlock.textViewSalePriceInformer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.viewSaleBlock.textViewSalePriceInformer.setOnClickListener(null)
            }
            View.VISIBLE
        } else {
            View.GONE
        }

        val priceInformer = product.priceInformer
        binding.textViewPriceInformer.visibility = if (priceInformer != null) {
            val color = try {
                Color.parseColor(priceInformer.color)
            } catch (e: Exception) {
                ContextCompat.getColor(this, R.color.dusty_gray)
            }
            binding.textViewPriceInformer.text = priceInformer.text
            binding.textViewPriceInformer.setTextColor(color)
            priceInformer.action?.let { action ->
                binding.textViewPriceInformer.drawableLeft(R.drawable.ic_info_grey)
                binding.textViewPriceInformer.setOnClickListener { onPriceInformerClick(action, it) }
            } ?: run {
                binding.textViewPriceInformer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.textViewPriceInformer.setOnClickListener(null)
            }
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Both informer clicks end in the same view-model call, and the view argument is not used.
     */
    private fun onSaleInformerClick(action: PriceInformerAction, view: View) {
        viewModel.onPriceInformerActionClick(action)
    }

    private fun onPriceInformerClick(action: PriceInformerAction, view: View) {
        viewModel.onPriceInformerActionClick(action)
    }

    /**
     * Logs the delivery-date event and rebinds from the product carried in the event through
     * updateProduct.
     */
    private fun observeDeliveryDateClicks(event: Event<ProductLight>) {
        event.ifContentNotHandled { product ->
            analyticsManager
                .logEvent(AnalyticsEvent2.DELIVERY_DATE_PRODUCT)
            updateProduct(product)
        }
    }

    /**
     * Logs the event and refreshes the current product. Nothing is refreshed when no product is
     * loaded yet.
     */
    private fun observeArriveInform(event: Event<Nothing?>) {
        event.ifNotHandled {
            analyticsManager
                .logEvent(AnalyticsEvent2.ARRIVE_INFORM_PRODUCT)
            product?.let { refreshProduct(it) }
        }
    }

    /**
     * Only the first review is drawn. Empty text fields are replaced with the "no" string, the
     * date is parsed with the pattern below before it is formatted, and the Yandex mark is shown
     * only for YANDEX reviews. A null or empty list hides the whole block through hideReviews.
     */
    private fun updateReviews(reviewsCount: Int?, reviews: List<Review>?) {
        if (!reviews.isNullOrEmpty()) {
            // A null total is shown as 0 in the placeholder.
            binding.viewReviewBlock.textViewAllReviews.text =
                getString(R.string.all_reviews_placeholder, reviewsCount ?: 0)
            binding.viewReviewBlock.buttonAllReviews.setOnClickListener {
                viewModel.onReviewsClick()
            }
            val review = reviews.first()
            binding.viewReviewBlock.imageViewYandex.visibility =
                if (review.type == ReviewType.YANDEX) View.VISIBLE else View.GONE
            val date = review.date.toDate("yyyy-MM-dd'T'HH:mm:ss+SSS").toDisplayDate()
            binding.viewReviewBlock.textViewUserName.text = review.userName
            binding.viewReviewBlock.textViewDate.text = date
            val advantages = if (review.advantages.isEmpty()) {
                getString(R.string.common_no)
            } else {
                review.advantages
            }
            binding.viewReviewBlock.textViewAdvantages.text = advantages
            val limitations = if (review.limitations.isEmpty()) {
                getString(R.string.common_no)
            } else {
                review.limitations
            }
            binding.viewReviewBlock.textViewLimitations.text = limitations
            val comment = if (review.comment.isEmpty()) {
                getString(R.string.common_no)
            } else {
                review.comment
            }
            binding.viewReviewBlock.textViewComment.text = comment
            val boughtFor = if (review.boughtFor.isEmpty()) {
                getString(R.string.common_no)
            } else {
                review.boughtFor
            }
            binding.viewReviewBlock.textViewBoughtFor.text = boughtFor
            // The criteria start with an overall-rating entry built from review.rating, followed
            // by the review's own criteria. The container is cleared first, so a reload does not
            // append duplicates.
            val criteria = ArrayList<Criterion>()
            criteria.add(Criterion.CREATOR.getProductRatingCriterion(this, review.rating))
            criteria.addAll(review.criteria)
            binding.viewReviewBlock.layoutCriteria.removeAllViews()
            criteria.forEach { addCriterion(it) }
            binding.viewReviewBlock.layoutReview.setOnClickListener {
                viewModel.onReviewCardClick()
            }
        } else {
            hideReviews()
        }
    }

    /**
     * Opens the other product as a new ProductActivity, with PRODUCT as the referrer, under
     * request code 2324, so this screen reloads when the user comes back.
     */
    private fun observeProductOpen(event: Event<Pair<String, String>>) {
        event.ifContentNotHandled { product ->
            val intent = createIntent(
                this,
                product.first,
                product.second,
                AnalyticsScreen2.PRODUCT,
                slug = slug
            )
            startActivityForResult(intent, 2324)
        }
    }

    /**
     * Stores the product first, because later steps such as setupMedia read the field instead of
     * the parameter. The content is made visible and the scroll listener installed only after
     * every section is bound.
     */
    private fun bindProduct(product: ProductLight) {
        this.product = product
        updateToolbar(product)
        binding.textViewProductName.text = product.name
        binding.textViewProductSku.text = getString(R.string.product_sku_placeholder, product.sku)
        showTagPages(product.tagpages)
        showBreadcrumbs(product.breadcrumbs)
        bindManufacturer(product)
        updateSellingOffer(product.sellingOffer)
        bindPrice(product)
        bindShortDescription(product)
        showLabels(product.labels)
        setupMedia(product.media)
        updateRating(product.rating, product.reviewsCount)
        bindSpecifications(product.specifications, product.packedOptions)
        bindAvailability(product)
        showDeliveryOptions(product.delivery)
        bindSale(product.sale)
        bindSpasiboBlock(product.spasiboBlock)
        updatePackingVisibility(product.packing)
        showStockAvailability(product.stockAvailability)
        bindCartButtons(product)
        bindAdditionalInfo(product)
        updatePriceInformers(product)
        updateCompareButton(product.compareStatus ?: CompareStatus.NONE)
        updateFavoriteButton(product.favoriteId)
        binding.layoutContent.visibility = View.VISIBLE
        setupScrollListener()
    }

    /**
     * Logs both spoiler events and opens the tag list under 2324. The list is cast to ArrayList,
     * so it has to be one at runtime; any other List implementation makes the cast throw.
     */
    private fun observeTagSpoiler(event: Event<List<TagPageGroup>>) {
        event.ifNotHandled { tagPages ->
            analyticsManager
                .logEvent(AnalyticsEvent2.PRODUCT_TAG_SPOILER)
            analyticsManager
                .logTagClick(TagClickType.SPOILER, AnalyticsScreen2.PRODUCT)

            val intent = TagsActivity.createIntent(
                this,
                tagPages as ArrayList<TagPageGroup>
            )
            startActivityForResult(intent, 2324)
        }
    }

    private fun setupScrollListener() {
        // Replaces any earlier scroll listener on the view, so only this lambda runs while it is
        // set.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                // Built at the first scroll, once the header has been laid out.
                (titleColorScroller ?: TitleColorScroller2().also { titleColorScroller = it }).updateTitleColor(scrollY)
            }
        )
    }

    /**
     * A tag page with its own id opens as a tag listing; otherwise the catalog opens on its
     * category id. Both start under 2324.
     */
    private fun observeTagPageClicks(event: Event<TagPage>) {
        event.ifNotHandled { tagPage ->
            analyticsManager
                .logEvent(AnalyticsEvent2.PRODUCT_TAG_PAGE)
            analyticsManager
                .logTagClick(TagClickType.TAG, AnalyticsScreen2.PRODUCT)

            tagPage?.let {
                val intent = if (it.tagPageId != null) {
                    CatalogActivity.tagIntent(this, it.tagPageId)
                } else {
                    CatalogActivity.categoryIntent(this, it.categoryId)
                }
                startActivityForResult(intent, 2324)
            }
        }
    }

    /**
     * Uses the server color when Color.parseColor accepts it and bright_red otherwise. A null
     * offer hides the line.
     */
    private fun updateSellingOffer(offer: SellingOffer?) {
        if (offer != null) {
            val color = try {
                Color.parseColor(offer.color)
            } catch (e: Exception) {
                ResourcesCompat.getColor(resources, R.color.bright_red, null)
            }
            binding.textViewSellingOffer.text = offer.text
            binding.textViewSellingOffer.setTextColor(color)
            binding.textViewSellingOffer.visibility = View.VISIBLE
        } else {
            binding.textViewSellingOffer.visibility = View.GONE
        }
    }

    /**
     * The companion helpers take the activity as an explicit parameter, because a companion object
     * has no enclosing instance. They can still reach the activity's private members, since both
     * are inside the same class.
     */
    companion object IntentFactory {
        private const val REQUEST_ADD_PHOTO = 1477
        private const val REQUEST_YOUTUBE = 1
        /**
         * Same value as the literal 2324 used across this class. onActivityResult answers this
         * code with tryLoadPage.
         */
        private const val REQUEST_GO_TO_CATEGORY = 2324

        /**
         * Tracks the "all goods" tap on the viewed-products block and opens the viewed-products
         * catalog under REQUEST_GO_TO_CATEGORY.
         */
        private fun observeAllGoodsClicks(activity: ProductActivity, event: Event<Void>) {
            event.consumeEmpty {
                activity.getAnalyticsManager().trackProductsBlockClick(ScreenType.PRODUCT, ActionType.ALL_GOODS, ProductsBlockType.VIEWED.toString())

                val intent = CatalogActivity.viewingProductsIntent(activity)
                activity.startActivityForResult(intent, REQUEST_GO_TO_CATEGORY)
            }
        }

        /**
         * Shows the success dialog once per add-photo success event.
         */
        private fun observeAddPhotoSuccess(activity: ProductActivity, event: Event<Void>) {
            event.consumeEmpty {
                activity.showAddImagesSuccessDialog(activity)
            }
        }

        /**
         * The media link is normalized, or empty when absent. If no installed activity can handle
         * the player intent, the YouTube SERVICE_MISSING dialog appears instead. A started player
         * reports back under REQUEST_YOUTUBE, which onActivityResult handles as case 1.
         */
        private fun observePlayVideoRequests(activity: ProductActivity, event: Event<ProductMedia>) {
            event.consume {
                activity.getAnalyticsManager().trackVideoClick()
                val intent = YouTubeCustomActivity.createIntent(activity, it.link?.normalizeLink().orEmpty())
                if (activity.canHandleIntent(intent)) {
                    activity.startActivityForResult(intent, REQUEST_YOUTUBE)
                } else {
                    YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, 2).show()
                }
            }
        }

        /**
         * Only true triggers a refresh; false is ignored.
         */
        private fun onNeedToUpdate(activity: ProductActivity, needToUpdate: Boolean) {
            if (needToUpdate) {
                activity.getViewModel().refresh()
            }
        }

        /**
         * Opens the gift screen only when a product with a gift is loaded.
         */
        private fun observeGiftClicks(activity: ProductActivity, event: Event<Void>) {
            event.consumeEmpty {
                activity.product?.gift?.also {
                    activity.openGift(it)
                }
            }
        }

        /**
         * Opens photo upload for this product under REQUEST_ADD_PHOTO. onActivityResult refreshes
         * the menu items when it returns RESULT_OK.
         */
        private fun observeAddPhotoRequests(activity: ProductActivity, event: Event<Void>) {
            event.consumeEmpty {
                activity.startActivityForResult(
                        AddPhotoActivity.createIntent(activity, activity.productId),
                        REQUEST_ADD_PHOTO)
            }
        }

        /**
         * Runs the scroll-driven work in this order: title fade, badge update while purchasable,
         * the one-time discussions visibility check, then block impressions.
         */
        private fun onNestedScrolled(activity: ProductActivity, v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // Built at the first scroll, once the header has been laid out.
            (activity.titleColorScroller ?: activity.TitleColorScroller2().also { activity.titleColorScroller = it }).updateTitleColor(scrollY)
            if (activity.isPurchasable()) {
                activity.bottomBarHelper?.update()
            }
            if (!activity.isDiscussionsTracked) {
                // The discussions block sits inside layoutBottomContent, so its position in scroll
                // coordinates is the sum of both y values. For example, 1200 + 300 with a height
                // of 200 checks the range 1500 to 1700.
                val locationComments = activity.binding.layoutBottomContent.y + activity.binding.layoutDiscussions.y
                if (activity.isRangeVisible(locationComments.toInt(), (locationComments + activity.binding.layoutDiscussions.height).toInt())) {
                    activity.getViewModel().onDiscussionsVisible(activity.productId)
                    activity.getViewModel().onQuestionsVisible(activity.productId)
                    activity.isDiscussionsTracked = true
                }
            }
            activity.checkBlockVisibility(activity.binding.recyclerViewProductsBlocks, activity.binding.layoutBottomContent.top)
        }

        /**
         * Shows the sign-in-or-register dialog once per event.
         */
        private fun observeAuthRequests(activity: ProductActivity, event: Event<Void>) {
            event.consumeEmpty {
                activity.showAuthOrRegDialog()
            }
        }

        /**
         * Tracks the breadcrumb tag click and opens the catalog on the breadcrumb's category and
         * make id under REQUEST_GO_TO_CATEGORY.
         */
        private fun observeBreadcrumbClicks(activity: ProductActivity, event: Event<Breadcrumb>) {
            event.consume { breadcrumb ->
                activity.getAnalyticsManager().trackTagClick(AnalyticsTag.TAG_BREADCRUMBS, AnalyticsScreen2.PRODUCT)
                activity.startActivityForResult(CatalogActivity.categoryIntent(activity, breadcrumb.categoryId, breadcrumb.makeId), REQUEST_GO_TO_CATEGORY)
            }
        }
        private const val REQUEST_CODE_PRODUCT_MEDIA = 1337
        private const val REQUEST_CODE_PRODUCT = 2324

        /** Builds the intent that opens the product screen with the given extras. */
        fun createIntent(context: Context,
                         productId: String,
                         recommendationBlockId: String? = null,
                         referrer: AnalyticsScreen = AnalyticsScreen.OTHER,
                         manufacturerId: String? = null,
                         listingClassName: String? = null): Intent = Intent(context, ProductActivity::class.java).run {
            // These keys are read back in onCreate. Changing one here without changing it there
            // leaves the matching field at its default.
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID", productId)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", referrer)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_RECOMMENDATION_BLOCK_ID", recommendationBlockId)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID", manufacturerId)
            // A null listing class is replaced with the caller's class name, which
            // setupNavigationButtons compares against its list of return screens.
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_LISTING_CLASS_NAME", listingClassName ?: context.javaClass.name)
        }
    }

    private val cartViewModelLazy: Lazy<CartViewModel>
    private val discussionsViewModelLazy: Lazy<DiscussionsViewModel>
    private val recommendationViewModelLazy: Lazy<PerformanceTrace>
    private val quickCheckoutViewModelLazy: Lazy<PerformanceTrace>
    private val ordersViewModelLazy: Lazy<PerformanceTrace>
    private var isProductLoaded = false
    /**
     * The menu is cleared and the title made transparent. The scroll helpers fade the title in
     * later, and setupToolbar(light) adds the menu once a share url is known.
     */
    private fun setupToolbar() {
        binding.toolbar.run {
            menu?.clear()
            setTitleTextColor(Color.TRANSPARENT)
            setNavigationOnClickListener {
                getViewModel().onNavigationClick()
            }
        }
    }

    /**
     * Shows a confirmation dialog with a custom layout and one OK button.
     */
    private fun showAddImagesSuccessDialog(context: Context) {
        MaterialDialog(context).apply {
            customView(R.layout.dialog_add_images_success)
            positiveButton(android.R.string.ok)
        }.show()
    }

    /**
     * The "all" buttons for specifications and for packed options both end in onShowAllClick.
     */
    private fun onBuyClicked() {
        getViewModel().onShowAllClick()
    }

    private fun onOptionBuyClicked() {
        getViewModel().onShowAllClick()
    }

    /**
     * A null block, or one without products, hides the viewed-products section. Product taps are
     * tracked and opened through the view model. The "all" button calls the local onAllClicked,
     * which ignores a null redirect.
     */
    private fun bindProductsBlock(block: ProductsBlock?) {

        fun onAllClicked(redirect: Redirect?) {
            redirect?.also {
                getViewModel().handleRedirect(redirect)
            }
        }

        val products = block?.products
        val redirect = block?.redirect

        if (products.isNullOrEmpty()) {
            binding.layoutViewedProducts.root.visibility = View.GONE
            return
        }

        binding.layoutViewedProducts.run {
            root.visibility = View.VISIBLE
            textViewTitle.text = getString(R.string.viewing_products_all)
        }
        val specialProductAdapter = SpecialProductAdapter(products.toList(), block?.id).also {
            it.setOnProductClickListener { productId, name ->
                getAnalyticsManager().trackProductsBlockClick(ScreenType.PRODUCT, ActionType.TO_GOODS, ProductsBlockType.VIEWED.toString())
                getViewModel().openProduct(productId)
            }
        }
        binding.layoutViewedProducts.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = specialProductAdapter
            // Nested scrolling is turned off so the horizontal list takes no part in the outer
            // scroll view's vertical scrolling.
            isNestedScrollingEnabled = false
        }
        binding.layoutViewedProducts.buttonAll.setOnClickListener { onAllClicked(redirect) }
    }

    /**
     * addToCart calls this right before its request, so the buy buttons ignore taps while the
     * request runs. enableClickables restores them once onCartInfoChanged sees a result that is
     * not Loading.
     */
    private fun disableClickableViews() {
        binding.run {
            buttonPrimary.isClickable = false
            buttonSecondary.isClickable = false
            layoutBottomBar.buttonPrimary.isClickable = false
        }
    }

    private fun getCartViewModel(): CartViewModel {
        return cartViewModelLazy.value
    }

    private fun getDiscussionsViewModel(): DiscussionsViewModel {
        return discussionsViewModelLazy.value
    }

    /**
     * When the adapter has items, the refresh and the impression check are posted to the list's
     * message queue, so they run after the pending layout, when block positions are measured.
     * Otherwise the list is hidden.
     */
    private fun updateProductsBlocksVisibility() {
        if (bannerAdapter.hasItems()) {
            binding.recyclerViewProductsBlocks.post {
                bannerAdapter.refresh()
                checkBlockVisibility(binding.recyclerViewProductsBlocks, binding.layoutBottomContent.top)
            }
            binding.recyclerViewProductsBlocks.visibility = View.VISIBLE
        } else {
            binding.recyclerViewProductsBlocks.visibility = View.GONE
        }
    }

    /**
     * The positive button opens the cart, and the negative button is hidden.
     */
    private fun showCartOverloadDialog(message: String) {
        val dialogFragment = CustomizableDialogFragment.newInstance(
                imageResId = R.drawable.ic_info_red,
                titleResId = R.string.cart_dialog_overload_title,
                message = message,
                positiveButtonTextResId = R.string.cart_go_to,
                negativeButtonTextResId = R.string.common_close,
                showNegativeButton = false)
        showDialog(dialogFragment, {
            openCart()
        })
    }

    private fun getRecommendationViewModel(): PerformanceTrace {
        return recommendationViewModelLazy.value
    }

    private fun getQuickCheckoutViewModel(): PerformanceTrace {
        return quickCheckoutViewModelLazy.value
    }

    private fun getOrdersViewModel(): PerformanceTrace {
        return ordersViewModelLazy.value
    }

    /**
     * Worked example: [IMAGE, VIDEO without a link, UNKNOWN] becomes [IMAGE, IMAGE] after the
     * first two steps, then gets the add-photo item when hasAddActions is true. Video and YouTube
     * items that have links are dropped only when DeviceUtils reports that the device cannot play
     * video.
     */
    private fun filterMedia(mediaList: List<ProductMedia>, hasAddActions: Boolean): List<ProductMedia> {
        var filteredMediaList = mediaList.filter { it.type != MediaType.UNKNOWN }
        filteredMediaList = filteredMediaList.map { media ->
            var updatedMedia = media
            if (updatedMedia.link.isNullOrEmpty() && updatedMedia.type != MediaType.IMAGE) {
                updatedMedia = updatedMedia.copy(type = MediaType.IMAGE)
            }
            updatedMedia
        }
        if (!DeviceUtils.canPlayVideo(this)) {
            filteredMediaList = filteredMediaList.filter { it.type != MediaType.VIDEO && it.type != MediaType.YOUTUBE }
        }

        return if (hasAddActions) {
            filteredMediaList + ProductMedia.createAddPhoto()
        } else {
            filteredMediaList
        }
    }

    /**
     * Confirming reloads the product; cancelling only closes the dialog.
     */
    private fun showAuthOrRegDialog() {
        val dialogFragment = CustomizableDialogFragment.newInstance(
                titleResId = R.string.title_auth_or_reg,
                messageResId = R.string.message_auth_or_reg,
                positiveButtonTextResId = R.string.common_sign_in,
                negativeButtonTextResId = R.string.common_cancel,
                showNegativeButton = true
        )
        showDialog(dialogFragment, {
            reloadProduct()
        })
    }

    /**
     * Specifications take precedence. Packed options are used only when specifications are null or
     * empty, and with neither the section is hidden. Rows are appended without clearing the
     * container.
     */
    private fun bindSpecifications(specifications: List<ProductSpecification>?, options: List<ProductPackedOption>?) {
        if (!specifications.isNullOrEmpty()) {
            binding.layoutSpecifications.textViewTitle.text = getString(R.string.technical_specification)
            // Index of the last row drawn, which gets no divider. Six items with a cap of 4 give
            // 3, so rows 0 to 3 are drawn; two items give 1. An empty list does not reach this
            // line.
            val closeIndex = if (specifications.size > maxSpecifications) maxSpecifications - 1 else specifications.size - 1
            for (i in 0..closeIndex) {
                addSpecification(specifications[i], i == closeIndex)
            }
            binding.layoutSpecifications.buttonAll.setOnClickListener {
                onBuyClicked()
            }
        } else if (!options.isNullOrEmpty()) {
            binding.layoutSpecifications.textViewTitle.text = getString(R.string.packed_options)
            val closeIndex = if (options.size > maxSpecifications) maxSpecifications - 1 else options.size - 1
            for (i in 0..closeIndex) {
                addPackedOption(options[i], i == closeIndex)
            }
            binding.layoutSpecifications.buttonAll.setOnClickListener {
                onOptionBuyClicked()
            }
        } else {
            binding.layoutSpecifications.root.visibility = View.GONE
        }
    }
    private var isCheckoutEnabled = false
    /**
     * Errors are shown in order until one has code 175. That one opens the overload dialog, using
     * its title or a default message, and the remaining errors are not shown.
     */
    private fun handleErrors(e: Throwable) {
        for (error in getErrorParser().parseErrors(e)) {
            if (error.code == 175) {
                showCartOverloadDialog(error.title ?: getString(R.string.cart_dialog_overload_message))
                return
            }
            showError(binding.toolbar, error, getErrorReporter())
        }
    }

    /**
     * A missing action type is treated as INFORMER. AUTH gets sign-in and cancel buttons and
     * INFORMER gets a single OK, both forwarding the type to viewModel.action; other types show
     * the content with no buttons. The previous dialog is dismissed first.
     */
    private fun showPriceInformerAction(action: PriceInformerAction) {
        val actionType = action.actionType ?: PriceInformerActionType.INFORMER
        val content = createInfoContentView(
            title = action.title,
            text = action.text,
            imageId = R.drawable.ic_info_red
        )

        currentDialog?.dismiss()
        val dialog = MaterialDialog(this).apply {
            setCancelable(true)
            customView(view = content)
            when (actionType) {
                PriceInformerActionType.AUTH -> {
                    positiveButton(R.string.common_sign_in) {
                        viewModel.action(actionType)
                    }
                    negativeButton(R.string.common_cancel) { }
                }
                PriceInformerActionType.INFORMER -> {
                    positiveButton(R.string.common_okay) {
                        viewModel.action(actionType)
                    }
                }
                else -> Unit
            }
        }.apply {
            show()
        }
        currentDialog = dialog
        dialog.show()
    }

    /**
     * A lighter rebind than bindProduct that touches only the commerce, price, delivery and
     * comparison views. updateCartFlags runs first so that updateButtons sees the new in-cart
     * state. Only Success is handled, and null data does nothing.
     */
    private fun onProductLoaded(activity: ProductActivity, result: Resource<ProductLight>) {
        if (result is Resource.Success) {
            result.data?.let {
                activity.product = it

                activity.updateCartFlags(it)
                activity.showDeliveryOptions(it.delivery)

                activity.updateSellingOffer(it.sellingOffer)
                activity.updatePrices(it)
                activity.bindSale(it.sale)
                activity.bindPrice(it)
                activity.updateButtons(it)
                activity.updatePriceInformers(it)
                activity.updateCompareButton(it.compareStatus ?: CompareStatus.NONE)
            }
        }
    }

    /**
     * Each commerce type decides which action views are visible and what the main and bottom
     * labels read; types not listed leave the views as they were. The sale block then sets the
     * bottom label from the sale's own commerce type, and the click listeners are rebound on every
     * call.
     */
    private fun updateButtons(product: ProductLight) {
        when (product.commerceType) {
            CommerceType.NOT_AVAILABLE -> {
                binding.layoutExtraActions.visibility = View.GONE
                binding.buttonMain.visibility = View.GONE
                binding.buttonSecondary.visibility = View.GONE
                binding.layoutPurchaseInfo.visibility = View.GONE
                binding.layoutPurchaseExtras.visibility = View.GONE
                binding.buttonInformInStock.visibility = View.GONE

            }
            // The analog and in-stock buttons follow the product flags, and a null flag counts as
            // not hidden.
            CommerceType.ANALOG_ONLY -> {
                binding.layoutExtraActions.visibility = View.GONE
                if (product.isAnalogButtonHidden == true) {
                    binding.buttonMain.visibility = View.GONE
                } else {
                    binding.buttonMain.visibility = View.VISIBLE
                }
                if (product.isInformInStockButtonHidden == true) {
                    binding.buttonInformInStock.visibility = View.GONE
                } else {
                    binding.buttonInformInStock.visibility = View.VISIBLE
                }
                binding.buttonSecondary.visibility = View.GONE

                binding.iconCheckout.visibility = View.GONE

                binding.textViewMainAction.text = getString(R.string.action_pick_up_analog)
            }
            CommerceType.BUY -> {
                binding.layoutExtraActions.visibility = View.GONE
                binding.buttonInformInStock.visibility = View.GONE
                binding.buttonSecondary.visibility = View.GONE

                binding.iconCheckout.visibility = View.GONE

                binding.textViewMainAction.text = getString(R.string.action_buy)
                binding.iconBottomCheckout.visibility = View.GONE
                binding.textViewBottomAction.setText(R.string.action_buy)

                binding.buttonMain.visibility = View.VISIBLE
            }
            CommerceType.PICK_UP_ANALOG -> {
                when (product.isAnalogButtonHidden == true) {
                    true -> {
                        binding.layoutExtraActions.visibility = View.GONE
                        binding.buttonMain.visibility = View.GONE
                    }
                    false -> {
                        binding.layoutExtraActions.visibility = View.VISIBLE
                        binding.buttonMain.visibility = View.VISIBLE
                    }
                }

                binding.buttonInformInStock.visibility = View.GONE
                binding.iconCheckout.visibility = View.GONE

                binding.textViewMainAction.text = getString(R.string.action_pick_up_analog)
                binding.iconBottomCheckout.visibility = View.GONE
                binding.textViewBottomAction.setText(R.string.action_pick_up_analog)

                binding.buttonSecondary.text = getString(R.string.action_delivery_time)
                binding.buttonSecondary.visibility = View.VISIBLE
            }
            // Once the product is in the cart, isFirstLoad picks between the checkout label with
            // its icon and the plain in-cart label, and the secondary button turns into quick
            // order.
            CommerceType.IN_CART -> {
                binding.buttonInformInStock.visibility = View.GONE
                binding.layoutExtraActions.visibility = View.VISIBLE

                if (isFirstLoad) {
                    binding.iconCheckout.visibility = View.VISIBLE

                    binding.textViewMainAction.text = getString(R.string.action_checkout)
                    binding.iconBottomCheckout.visibility = View.VISIBLE
                    binding.textViewBottomAction.text = getString(R.string.action_checkout)
                }
                else {
                    binding.iconCheckout.visibility = View.GONE

                    binding.textViewMainAction.text = getString(R.string.action_in_cart)
                    binding.iconBottomCheckout.visibility = View.GONE
                    binding.textViewBottomAction.text = getString(R.string.action_in_cart)
                }

                binding.buttonSecondary.text = getString(R.string.action_quick_order)
                binding.buttonSecondary.visibility = View.VISIBLE

                binding.buttonMain.visibility = View.VISIBLE
            }
            else -> Unit
        }

        // The sale labels depend on isCheckoutEnabled rather than on the in-cart flags. Because
        // this block runs after the product branch, its bottom-label text is the one that remains
        // when the sale has one of these types.
        product.sale?.let { sale ->
            when(sale.commerceType) {
                CommerceType.BUY -> {
                    binding.layoutSale.iconCheckout.visibility = View.GONE
                    binding.layoutSale.textViewAction.text = getString(R.string.action_buy)
                    binding.iconBottomCheckout.visibility = View.GONE
                    binding.textViewBottomAction.setText(R.string.action_buy)

                    binding.layoutSale.buttonQuickOrder.visibility = View.GONE
                }
                CommerceType.IN_CART -> {
                    when(isCheckoutEnabled) {
                        true -> {
                            binding.layoutSale.iconCheckout.visibility = View.VISIBLE
                            binding.layoutSale.textViewAction.text = getString(R.string.action_checkout)
                            binding.iconBottomCheckout.visibility = View.VISIBLE
                            binding.textViewBottomAction.text = getString(R.string.action_checkout)
                        }
                        false -> {
                            binding.layoutSale.iconCheckout.visibility = View.GONE
                            binding.layoutSale.textViewAction.text = getString(R.string.action_in_cart)
                            binding.iconBottomCheckout.visibility = View.GONE
                            binding.textViewBottomAction.text = getString(R.string.action_in_cart)
                        }
                    }

                    binding.layoutSale.buttonQuickOrder.visibility = View.GONE
                }
                CommerceType.QUICK_ORDER -> {
                    binding.layoutSale.buttonQuickOrder.setText(R.string.action_quick_order)
                    binding.layoutSale.buttonQuickOrder.visibility = View.VISIBLE

                    when(isCheckoutEnabled) {
                        true -> {
                            binding.layoutSale.iconCheckout.visibility = View.VISIBLE
                            binding.layoutSale.textViewAction.text = getString(R.string.action_checkout)
                            binding.iconBottomCheckout.visibility = View.VISIBLE
                            binding.textViewBottomAction.text = getString(R.string.action_checkout)
                        }
                        false -> {
                            binding.layoutSale.iconCheckout.visibility = View.GONE
                            binding.layoutSale.textViewAction.text = getString(R.string.action_in_cart)
                            binding.iconBottomCheckout.visibility = View.GONE
                            binding.textViewBottomAction.text = getString(R.string.action_in_cart)
                        }
                    }
                }
                else -> Unit
            }
        }

        // Adding click listeners
        val activity = this

        binding.buttonMain.setOnClickListener { onMainBuyClick(activity, it) }
        binding.layoutActions.setOnClickListener { onWindowBuyClick(product, activity, it) }
        binding.buttonSecondary.setOnClickListener { onInfoButtonClick(activity, it) }
        binding.buttonInformInStock.setOnClickListener { onAddToCartClick(activity, it) }
        TransitionManager.beginDelayedTransition(binding.layoutActions)
    }

    /**
     * Unlike the price informer dialog, this one cannot be dismissed with back or an outside
     * touch; only OK closes it.
     */
    private fun showInfoAction(action: InfoAction) {
        val content = createInfoContentView(
            title = action.title,
            text = action.text,
            imageId = R.drawable.ic_info_red
        )

        currentDialog?.dismiss()
        currentDialog = MaterialDialog(this).apply {
            setCancelable(false)
            customView(view = content)
            positiveButton(text = getString(R.string.common_okay)) { }
        }.apply {
            show()
        }
    }

    /**
     * An unresolvable redirect shows the default error on the toolbar; otherwise the target starts
     * under 2324.
     */
    private fun handleRedirect(activity: ProductActivity, redirect: Event<Redirect>) {
        redirect.invoke { r ->
            val intent = activity.createRedirectIntent(r)
            if (intent != null) {
                activity.startActivityForResult(intent, 2324)
            } else {
                activity.showDefaultError(activity.binding.toolbar)
            }
        }
    }
    private val productsBlocksAdapter = ProductsBlocksAdapter()

    private fun onBuyClick(view: View) {
        viewModel.onBuyClick(CartSource.MAIN)
    }

    /**
     * The window buy button buys the sale when the product has one and the product otherwise, with
     * WINDOW as the source in both cases.
     */
    private fun onSaleWindowBuyClick(productLight: ProductLight, view: View) {
        if (productLight.sale != null) {
            viewModel.onBuySaleClick(CartSource.WINDOW)
        } else {
            viewModel.onBuyClick(CartSource.WINDOW)
        }
    }

    private fun onActionButtonClick(view: View) {
        viewModel.onActionButtonClick()
    }

    private fun onSecondaryButtonClick(view: View) {
        viewModel.onSecondaryButtonClick()
    }

    /**
     * Analytics come first: the product, the add-to-cart event, and the sale-block action only for
     * a sale bought from MAIN. The buttons are then disabled and the request goes to the cart view
     * model. isAdditional carries the pack choice from BuyPackBottomDialog and stays null
     * otherwise.
     */
    private fun addToCart(
            productId: String,
            saleId: String? = null,
            source: CartSource = CartSource.MAIN,
            isAdditional: Boolean? = null
    ) {
        product?.let { analyticsManager.trackProduct(it.mapToProduct()) }
        analyticsManager.trackAddToCart(productId, source, ScreenType.PRODUCT)
        if (saleId != null && source == CartSource.MAIN) {
            analyticsManager.trackAction(ActionType.BUY_SALE_BLOCK)
        }
        disableClickableViews()
        cartViewModel.addToCart(productId, saleId = saleId, isAdditional = isAdditional)
    }

    /**
     * Request code 1402 makes onActivityResult reload the page when the cart closes.
     */
    private fun openCart() {
        val intent = CartActivity.createIntent(this, cartSource)
        startActivityForResult(intent, 1402)
    }

    private fun openCatalog(categoryId: String, queryRules: String? = null, tagId: String? = null) {
        // A tag page opens by its tag id (createCategoryIntent's fourth argument is the parent category).
        val intent = tagId?.let { CatalogActivity.createTagPageIntent(this, it) }
            ?: CatalogActivity.createCategoryIntent(this, categoryId, queryRules)
        startActivityForResult(intent, 2324)
    }

    /**
     * Rebuilds the strip from scratch on every call. Every crumb except the last is followed by an
     * arrow, so three crumbs show two arrows. A null or empty list hides the strip.
     */
    private fun showBreadcrumbs(breadcrumbs: List<Breadcrumb>?) {
        binding.layoutBreadcrumbs.removeAllViews()
        if (!breadcrumbs.isNullOrEmpty()) {
            breadcrumbs.forEachIndexed { index, breadcrumb ->
                val layoutInflater = layoutInflater
                val breadcrumbBinding = ItemBreadcrumbBinding.inflate(layoutInflater, binding.layoutBreadcrumbs, false)
                breadcrumbBinding.layoutBreadcrumb.textViewBreadcrumb.text = breadcrumb.name
                breadcrumbBinding.layoutBreadcrumb.textViewBreadcrumb.setOnClickListener { onBreadcrumbClick(breadcrumb, it) }
                if (index == breadcrumbs.lastIndex) {
                    breadcrumbBinding.imageViewBreadcrumbArrow.isVisible = false
                }
                binding.layoutBreadcrumbs.addView(breadcrumbBinding.root)
            }
            binding.scrollViewBreadcrumbs.isVisible = true
        } else {
            binding.scrollViewBreadcrumbs.isVisible = false
        }
    }

    private fun onBreadcrumbClick(breadcrumb: Breadcrumb, view: View) {
        viewModel.onBreadcrumbClick(breadcrumb)
    }

    /**
     * Rebuilds the tag chips. The "all" control is set up in a post, so it runs after layout, when
     * visibleChildCount is known. With 10 tags of which 6 fit, "all 10" is shown; if every tag
     * fits, it stays hidden.
     */
    private fun showTagPages(tagPageGroup: TagPageGroup?) {
        val tagPageGroup2 = tagPageGroup
        val tagsBinding = binding.layoutTags
        tagsBinding.layoutTagPages.removeAllViews()

        val allTagPages = tagPageGroup2?.tagPages

        if (tagPageGroup2 != null && !allTagPages.isNullOrEmpty()) {
            allTagPages.forEach { tagPage ->
                val layoutInflater = layoutInflater
                val tagPageBinding = ItemTagPageBinding.inflate(
                        layoutInflater,
                        tagsBinding.layoutTagPages,
                        false
                )
                tagPageBinding.textViewTagPage.text = tagPage.name
                tagPageBinding.root.setOnClickListener { v -> onTagPageClick(tagPage, v) }
                tagsBinding.layoutTagPages.addView(tagPageBinding.root)
            }

            // Once laid out, show the "all tags" button only if some tags did not fit
            tagsBinding.layoutTagPages.post {
                val size = allTagPages.size
                tagsBinding.textViewAllTagsCount.text = getString(R.string.common_all_count, size)
                tagsBinding.linearLayoutAllTags.isVisible = tagsBinding.layoutTagPages.visibleChildCount < size
                tagsBinding.linearLayoutAllTags.setOnClickListener { onAllTagsClick(tagPageGroup2, it) }
            }

            tagsBinding.root.isVisible = true
        } else {
            tagsBinding.root.isVisible = false
        }
    }

    private fun onTagPageClick(tagPage: TagPage, view: View) {
        viewModel.onTagPageClick(tagPage)
    }

    private fun onAllTagsClick(tagPageGroup: TagPageGroup, view: View) {
        viewModel.onAllTagsClick(tagPageGroup)
    }

    /**
     * Result code 2789 with RESULT_OK reloads the discussions and the page.
     */
    private fun openWriteComment(productId: String) {
        startActivityForResult(
                WriteCommentActivity.createIntent(
                        this,
                        productId
                ),
                2789
        )
    }

    /**
     * The share and favorite menu is inflated only when a share url exists, so otherwise
     * updateFavoriteIcon finds no item to change.
     */
    private fun setupToolbar(light: ProductLight) {
        binding.toolbar.title = light.name
        val shareUrl = light.shareUrl
        if (!shareUrl.isNullOrEmpty()) {
            binding.toolbar.apply {
                inflateMenu(R.menu.menu_product)
                setOnMenuItemClickListener { item ->
                    onMenuItemClick(item)
                }
            }

        }
    }

    /**
     * Returns true for every item, marking the click as consumed even for ids not handled here.
     */
    private fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_share -> viewModel.onShareClick()
            R.id.action_favorite -> viewModel.onFavoriteClick(productName)
        }
        return true
    }

    /**
     * Request code 1479 reloads the page on return, so the compare button matches the new status.
     */
    private fun openComparison() {
        val intent = ComparisonActivity.createIntent(this,
                productId)
        startActivityForResult(intent, 1479)
    }

    /**
     * Builds a redirect back to this product for use after sign-in. Request code 2131 reloads the
     * page on return.
     */
    private fun openSignIn() {
        val redirect = Redirect(
                RedirectType.PRODUCT,
                productId,
                product?.name,
                null
        )
        val intent = SignInActivity.createIntent(
                context = this,
                from = SignInFrom.PRODUCT,
                redirect = redirect)
        startActivityForResult(intent, 2131)
    }

    private fun handleReloadEvent(event: Event<Void>) {
        event.runIfNotHandled {
            reloadProduct()
        }
    }

    /**
     * Loading hides the icon, shows the loading text and disables the row. Error restores the last
     * known status from the product and shows the errors, and any other state also restores it.
     */
    private fun handleComparisonResource(resource: Resource<AddToComparisonResponse>) {
        when (resource) {
            is Resource.Success -> updateCompareButton(resource.data.compareStatus)
            is Resource.Loading -> {
                binding.imageViewCompare.visibility = View.GONE
                binding.textViewCompare.setText(R.string.common_loading)
                binding.layoutCompare.isEnabled = false
            }
            is Resource.Error -> {
                updateCompareButton(product?.compareStatus ?: CompareStatus.NONE)
                showErrors(resource.error)
            }
            else -> updateCompareButton(product?.compareStatus ?: CompareStatus.NONE)
        }
    }

    /**
     * Each info event is passed on at most once, through getContentIfNotHandled.
     */
    private fun handleInfoActionEvent(event: Event<InfoAction>) {
        event.getContentIfNotHandled { action ->
            onInfoAction(action)
        }
    }

    private fun handlePriceInformerActionEvent(event: Event<PriceInformerAction>) {
        event.getContentIfNotHandled { action ->
            onPriceInformerAction(action)
        }
    }

    /**
     * Only AUTH has a follow-up here, which opens sign-in.
     */
    private fun handlePriceInformerActionTypeEvent(event: Event<PriceInformerActionType>) {
        event.getContentIfNotHandled { actionType ->
            when (actionType) {
                PriceInformerActionType.AUTH -> openSignIn()
                else -> Unit
            }
        }
    }

    /**
     * Tracks the back navigation and finishes. This is where a back press, which onBackPressed
     * delegates to the view model, actually closes the screen.
     */
    private fun subscribeBackNavigation(event: Event<Void>) {
        event.runIfNotHandled {
            analyticsManager.trackNavigation(NavigationType.BACK, AnalyticsScreen2.PRODUCT)
            finish()
        }
    }

    /**
     * Every parsed message is shown, not just the first one.
     */
    private fun showErrors(throwable: Throwable) {
        val errorMessages = errorParser.parse(throwable)
        errorMessages.forEach { message ->
            showError(this, binding.toolbar, message, errorHandler)
        }
    }

    /**
     * NONE hides the compare row. CHECKED routes to the comparison screen, and UNCHECKED requests
     * the product and then adds its id to the comparison. Both visible states re-enable the row,
     * undoing the Loading state set by handleComparisonResource.
     */
    private fun updateCompareButton(status: CompareStatus) {
        when (status) {
            CompareStatus.NONE -> {
                binding.layoutCompare.visibility = View.GONE
            }
            CompareStatus.CHECKED -> {
                binding.textViewCompare.setText(R.string.compare_go_to)
                binding.imageViewCompare.setImageResource(R.drawable.ic_comparison_go_to)
                binding.layoutCompare.setOnClickListener { onCompareGoClick(it) }
                binding.imageViewCompare.visibility = View.VISIBLE
                binding.layoutCompare.isEnabled = true
                binding.layoutCompare.visibility = View.VISIBLE
            }
            CompareStatus.UNCHECKED -> {
                binding.textViewCompare.setText(R.string.compare_add_to)
                binding.imageViewCompare.setImageResource(R.drawable.ic_comparison)
                binding.layoutCompare.setOnClickListener { viewModel.requestProduct(productId) { id -> viewModel.addToComparison(id) } }
                binding.imageViewCompare.visibility = View.VISIBLE
                binding.layoutCompare.isEnabled = true
                binding.layoutCompare.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    private fun onCompareGoClick(view: View) {
        viewModel.onGoToComparisonClick()
    }

    /**
     * Every block click is tracked, but the click report to the cart view model is sent once per
     * block id through blockTracker. A block without a redirect does nothing beyond tracking.
     * Product taps pass the block id on only for blocks that need tracking.
     */
    private fun setupProductsBlocks() {
        productsBlocksAdapter.setOnAllClickListener { block ->
            analyticsManager.trackBlockClick(BlockPlace.PRODUCT, BlockAction.ALL_GOODS, block.id)
            val redirect = block.redirect
            if (redirect != null) {
                if (blockTracker.shouldTrack(block)) {
                    cartViewModel.sendBlockClick(block.id)
                    blockTracker.markTracked(block.id)
                }
                viewModel.onRedirect(redirect)
            }
        }
        productsBlocksAdapter.setOnProductClickListener { productId, block ->
            analyticsManager.trackBlockClick(BlockPlace.PRODUCT, BlockAction.TO_GOODS, block.id)
            if (block.isNeedTracking == true) {
                if (blockTracker.shouldTrack(block)) {
                    cartViewModel.sendBlockClick(block.id)
                    blockTracker.markTracked(block.id)
                }
                viewModel.onProductClick(productId, block.id)
            } else {
                viewModel.onProductClick(productId)
            }
        }
        binding.recyclerViewProductsBlocks.apply {
            layoutManager = LinearLayoutManager(this@ProductActivity)
            adapter = productsBlocksAdapter
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Discussions and documents both open under 2324, so returning from either reloads the page.
     */
    private fun openDiscussions(productId: String) {
        startActivityForResult(
                DiscussionsActivity.createIntent(
                        this,
                        productId
                ),
                2324
        )
    }

    private fun openDocuments(productId: String) {
        startActivityForResult(
                DocumentsActivity.createIntent(
                        this,
                        productId
                ),
                2324
        )
    }
    private var isSaleInCart = false
    private var extraValue: String? = null

    /**
     * Bound to the in-stock button. It sends the add-to-cart analytics and asks the view model to
     * add this product.
     */
    private fun onAddToCartClick(activity: ProductActivity, view: View) {
        activity.getAnalyticsManager().trackAddToCart(AnalyticsScreen.PRODUCT)

        activity.getViewModel().addToCart(activity.productId)
    }

    /**
     * The analog, admission-report and delivery-date requests share RequestsActivity and one
     * request code, and differ only in their RequestType.
     */
    private fun requestAnalog(product: ProductLight?) {
        startActivityForResult(RequestsActivity.createIntent(this, RequestType.ANALOG, product?.id, RequestSource.PRODUCT), REQUEST_REQUESTS_ACTIVITY)
    }

    /**
     * Everything except out-of-stock and booking counts as purchasable. With no product loaded,
     * both comparisons are against null, so the result is true.
     */
    private fun isPurchasable(): Boolean = product?.commerceType != CommerceType.OUT_OF_STOCK &&
            product?.commerceType != CommerceType.BOOKING

    /**
     * Worked example, taking dpToPx as 3 px per dp on a 1080 px screen: margins 96, padding 96,
     * circle 12, drawable padding 75 and end padding 48 leave 753 px. A 740 px text fits in 1
     * line, but 740 + 18 would need 2, so the last word is moved to a line of its own.
     */
    private fun setTwoLineText(textView: TextView, text: String) {
        val screenWidth = resources.displayMetrics.widthPixels
        val horizontalMargin = dpToPx(16)
        val horizontalPadding = dpToPx(16)
        val drawablePadding = dpToPx(25)
        val paddingEnd = dpToPx(16)
        val circleWidth = dpToPx(2) * 2
        val threshold = dpToPx(6)

        val paint = Paint()
        paint.textSize = textView.textSize
        paint.typeface = textView.typeface
        val textWidth = paint.measureText(text)

        val availableTextWidth = (screenWidth - (horizontalMargin * 2 + horizontalPadding * 2 + circleWidth) - drawablePadding - paddingEnd).toFloat()

        val linesCount = ceil(textWidth / availableTextWidth).toInt()
        val nextLinesCount = ceil((textWidth + threshold) / availableTextWidth).toInt()

        // Move the last word to a new line so the trailing icon is not left alone on it
        if (nextLinesCount != linesCount) {
            // Text without spaces yields the whole text as the last word, which leaves an empty
            // first line before the newline.
            val lastWordLength = text.split(" ").last().length
            val firstLine = text.substring(0, text.length - lastWordLength)
            val secondLine = text.substring(text.length - lastWordLength, text.length)
            textView.text = "${firstLine}\n${secondLine}"
            textView.setEndDrawable(R.drawable.ic_next_small_grey)
        } else {
            textView.text = text
            textView.setEndDrawable(R.drawable.ic_next_small_grey)
        }
        textView.visibility = View.VISIBLE
    }

    /**
     * Builds "title value" followed by two spaces. The value and the trailing spaces are bold, and
     * with self delivery the last space becomes the arrow icon. For the title "Store" and the
     * value "12", the text "Store 12  " has length 10, the bold span covers 6 to 10 and the icon
     * covers 9 to 10.
     */
    private fun buildStockAvailabilityText(stockAvailability: StockAvailability): SpannableString {
        val title = stockAvailability.title
        val value = stockAvailability.value

        val builder = StringBuilder(title)
                .append(" ")
                .append(value)
                .append(" ")
                .append(" ")

        val result = SpannableString(builder)
        result.setSpan(StyleSpan(Typeface.BOLD), result.length - value.length - 2, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val icon = ImageSpan(this, R.drawable.ic_next_small_black, ImageSpan.ALIGN_BASELINE)
        if (stockAvailability.selfDeliveryAvailable) {
            result.setSpan(icon, result.length - 1, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return result
    }

    /**
     * Same layout, with a comma and a colored tail, and the icon is always added. The color string
     * goes straight to Color.parseColor with no fallback, so it has to be in a format that method
     * accepts.
     */
    private fun buildDeliveryInformerText(deliveryInformer: DeliveryInformer): SpannableString {
        val text = deliveryInformer.text
        val coloredText = deliveryInformer.coloredText
        val color = deliveryInformer.color

        val builder = StringBuilder(text)
                .append(", ")
                .append(coloredText)
                .append(" ")
                .append(" ")

        val result = SpannableString(builder)
        val colorInt = Color.parseColor(color)
        result.setSpan(ForegroundColorSpan(colorInt), result.length - coloredText.length - 2, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val icon = ImageSpan(this, R.drawable.ic_next_small_grey, ImageSpan.ALIGN_BASELINE)
        result.setSpan(icon, result.length - 1, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * The latest-viewing block is split off into its own horizontal section, and the rest go to
     * the banner adapter, which is left untouched when there are none. Visibility is recomputed in
     * both branches.
     */
    private fun bindProductsBlocks(blocks: List<ProductsBlock>?) {
        when {
            blocks.isNullOrEmpty() -> updateProductsBlocksVisibility()
            else -> {
                val notLatestViewing = ProductsBlock.getNotLatestViewingBlocksFromList(blocks)
                val latestViewing = ProductsBlock.getLatestViewingBlockFromList(blocks)
                if (!notLatestViewing.isNullOrEmpty()) {
                    bannerAdapter.setBlocks(notLatestViewing)
                }
                if (latestViewing != null) {
                    bindProductsBlock(latestViewing)
                }
                updateProductsBlocksVisibility()
            }
        }
    }

    /**
     * Replaces the banner adapter's blocks only when the list is non-empty. An empty list hides
     * the section without clearing the adapter.
     */
    private fun showProductsBlocks(blocks: List<ProductsBlock>?) {
        if (!blocks.isNullOrEmpty()) {
            bannerAdapter.setBlocks(blocks)
            binding.layoutProductsBlocks.visibility = View.VISIBLE
        } else {
            binding.layoutProductsBlocks.visibility = View.GONE
        }
    }

    /**
     * Each link row is followed by a 1 dp divider, which is 3 px at density 3, including after the
     * last row.
     */
    private fun addAnotherProductLink(product: AnotherProduct) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.item_list_product_link, binding.viewLinksParent.layoutLinks, false)
        val textView = view.findViewById<View>(R.id.textViewLink) as AppCompatTextView
        textView.text = product.title
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        view.setOnClickListener { openAnotherProductRedirect(product, it) }
        binding.viewAnotherProducts.layoutAnotherProducts.addView(view)

        val divider = View(this)
        divider.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.gallery, null))
        val divHeightDp = 1
        val divHeightPx = (divHeightDp * this.resources.displayMetrics.density).toInt()
        divider.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, divHeightPx
        )
        binding.viewAnotherProducts.layoutAnotherProducts.addView(divider)
    }

    /**
     * GiftActivity reports back under REQUEST_CODE_GIFT.
     */
    private fun openGift(gift: Gift) {
        startActivityForResult(GiftActivity.createIntent(this, gift), REQUEST_CODE_GIFT)
    }

    private fun requestAdmissionReport(product: ProductLight) {
        startActivityForResult(RequestsActivity.createIntent(this, RequestType.REPORT_ADMISSION, product.id, RequestSource.PRODUCT), REQUEST_REQUESTS_ACTIVITY)
    }

    private fun requestDeliveryDate(product: ProductLight?) {
        startActivityForResult(RequestsActivity.createIntent(this, RequestType.DELIVERY_DATE, product?.id, RequestSource.PRODUCT), REQUEST_REQUESTS_ACTIVITY)
    }

    /**
     * The top of the block list in scroll coordinates is the container top plus the list's y; for
     * example 2000 + 150 with a height of 900 gives 2150 to 3050. When any part of that range is
     * on screen, each block the adapter reports in range gets one impression through
     * impressionTracker. Returns whether the list is visible.
     */
    private fun checkBlockVisibility(targetView: View, productMenuForegroundTop: Int): Boolean {
        val heightFirstPoint = productMenuForegroundTop + targetView.y.toInt()
        val heightSecondPoint = heightFirstPoint + targetView.height
        val scrollBounds = Rect()

        binding.scrollView.getDrawingRect(scrollBounds)

        val scrollBoundsTop = scrollBounds.top
        val scrollBoundsBottom = scrollBounds.bottom

        val isVisible = isRangeVisible(heightFirstPoint, heightSecondPoint)

        if (isVisible) {
            val blockImpressionsTrackedEarlier = bannerAdapter.getBlocksInRange(
                heightFirstPoint, heightSecondPoint, scrollBoundsTop, scrollBoundsBottom
            )
            for (block in blockImpressionsTrackedEarlier) {
                if (impressionTracker.shouldTrack(block)) {
                    getCartViewModel().sendBlockImpression(block.id)
                    impressionTracker.markTracked(block.id)
                }
            }
        }
        return isVisible
    }

    /**
     * A range counts as visible if its top or bottom lies inside the drawing rect, or if it covers
     * the whole rect. With the rect 0 to 1920, an item at 1800 to 2100 passes on its top, and one
     * at -500 to 3000 passes on the third test.
     */
    private fun isRangeVisible(itemTop: Int, itemBottom: Int): Boolean {
        val scrollBounds = Rect()
        binding.scrollView.getDrawingRect(scrollBounds)

        val scrollBoundsTop = scrollBounds.top
        val scrollBoundsBottom = scrollBounds.bottom

        return scrollBoundsTop <= itemTop && itemTop <= scrollBoundsBottom ||
                scrollBoundsTop <= itemBottom && itemBottom <= scrollBoundsBottom ||
                scrollBoundsTop >= itemTop && scrollBoundsBottom <= itemBottom
    }

    /**
     * Undoes the click lock. onCartInfoChanged calls it after any cart result that is not Loading.
     */
    private fun enableClickables() {
        binding.buttonPrimaryAction.isClickable = true
        binding.buttonSecondaryAction.isClickable = true
        binding.viewSaleBlock.buttonSaleBuy.isClickable = true
    }

    private fun updatePackingVisibility(packing: Packing?) {
        binding.layoutPacking.visibility = if (packing != null) View.VISIBLE else View.GONE
    }

    /**
     * The title colors come from the decoration only when it is present. The benefit line appears
     * only when both prices share a currency and the old one is higher: 1500 and 1200 give a
     * benefit of 300, while mixed currencies give 0 and hide the line.
     */
    private fun bindSale(sale: Sale?) {
        if (sale != null) {
            val decoration: Decoration? = sale.decoration
            decoration?.backgroundColor?.let { backgroundColor ->
                binding.viewSaleBlock.textViewSaleTitle.setBackgroundHexColor(backgroundColor)
            }
            decoration?.textColor?.let { textColor ->
                binding.viewSaleBlock.textViewSaleTitle.setTextHexColor(textColor)
            }

            val discountPrice = if (sale.oldPrice.currency != sale.price.currency)
                0 else sale.oldPrice.price - sale.price.price
            if (discountPrice > 0) {
                val discountPriceText = getString(R.string.placeholder_sale_benefit, discountPrice, sale.price.currency)
                binding.viewSaleBlock.textViewSaleBenefit.text = discountPriceText
                binding.viewSaleBlock.textViewSaleBenefit.visibility = View.VISIBLE
            } else {
                binding.viewSaleBlock.textViewSaleBenefit.visibility = View.GONE
            }
            binding.viewSaleBlock.textViewSaleTitle.text = sale.name
            binding.viewSaleBlock.textViewPreSalePrice.text = sale.oldPrice.render()
            binding.viewSaleBlock.textViewPreSalePrice.setStrikeThrough()
            binding.viewSaleBlock.textViewSalePrice.text = sale.price.render()
            binding.viewSaleBlock.buttonSaleBuy.setOnClickListener { onMainCatalogClick(it) }
            binding.viewSaleBlock.buttonSaleSecondary.setOnClickListener { onRetryClick(this, it) }
            binding.viewSaleBlock.root.visibility = View.VISIBLE
        } else {
            binding.viewSaleBlock.root.visibility = View.GONE
        }
    }

    /**
     * A sale purchase is tracked only when it comes from MAIN, but both branches start checkout.
     * Without a sale, the product checkout source is used.
     */
    private fun startPurchaseFlow(sale: Sale? = null, source: MainSource = MainSource.MAIN) {
        if (sale != null) {
            if (source == MainSource.MAIN) {
                getAnalyticsManager().trackQuickCheckout(PurchaseType.BUY_SALE_BLOCK)
            }
            startQuickCheckout(product, CheckoutSource.PRODUCT_PURCHASE_SALE)
        } else {
            getAnalyticsManager().trackQuickCheckout(PurchaseType.SHOP_ONLY_PRODUCT)
            startQuickCheckout(product, CheckoutSource.PRODUCT_PURCHASE)
        }
    }

    /**
     * The product and sale ids may be null when no product is loaded, and QuickCheckoutActivity
     * receives them as they are.
     */
    private fun startQuickCheckout(product: ProductLight?, checkoutSource: CheckoutSource) {
        val productId = product?.id
        val saleId = product?.sale?.id
        startActivityForResult(QuickCheckoutActivity.createIntent(this, checkoutSource, productId, saleId), REQUEST_CODE_CHECKOUT)
    }

    /**
     * The flags start from whether the packing has a cart item. Any cart item with this product id
     * then sets isFirstLoad, and one that also has a sale id sets isSaleInCart. The loop only sets
     * flags to true and does not clear them.
     */
    private fun updateCartState(cartInfo: CartInfoResponse) {
        val items = mutableListOf<CartItemInfo>()

        items.addAll(cartInfo.items)

        isFirstLoad = product?.packing?.cartItemId != null
        isSaleInCart = product?.packing?.cartItemId != null

        items.forEach {
            if (productId == it.productId) {
                isFirstLoad = true
                if (it.saleId != null) {
                    isSaleInCart = true
                }
            }
        }
    }

    /**
     * Derives both flags from the product alone: its own or its packing's cart item for
     * isFirstLoad, and the sale's or the packing's cart item for isSaleInCart.
     */
    private fun updateCartFlags(product: ProductLight) {
        isFirstLoad = product.cartItemId != null || product.packing?.cartItemId != null
        isSaleInCart = product.sale?.cartItemId != null || product.packing?.cartItemId != null
    }

    /**
     * Runs handleEvent once per reload event from the discussions view model.
     */
    private fun observeReload(event: Event<Void>) {
        event.ifUnhandled {
            this.handleEvent()
        }
    }

    /**
     * Lazy delegates that resolve these view models through ViewModelProvider with the same
     * factory.
     */
    private val viewModelDelegate: Lazy<ProductViewModel> = lazy {
        ViewModelProvider(this, viewModelFactory).get(ProductViewModel::class.java)
    }
    private val cartViewModelDelegate: Lazy<CartViewModel> = lazy {
        ViewModelProvider(this, viewModelFactory).get(CartViewModel::class.java)
    }
    private var isCartRefreshNeeded = false
    private var productUrl: String? = null

    /**
     * Most observers are registered before loadProduct is called. LiveData delivers the latest
     * value to an observer once the activity is started, so the observers added after the call
     * still receive results it posted.
     */
    private fun bindViewModels() {
        viewModel.product.observe(this, ::onProductResponse)
        viewModel.productInfo.observe(this, ::onProductInfoResponse)
        viewModel.productBlocks.observe(this, ::onProductBlocksResponse)
        viewModel.extraProductBlocks.observe(this, ::onProductBlocksUpdate)

        viewModel.shareEvent.observe(this, ::bindShareEvent)
        viewModel.descriptionEvent.observe(this, ::bindDescriptionEvent)
        viewModel.specificationsEvent.observe(this, ::bindSpecificationsEvent)
        viewModel.mediaEvent.observe(this, ::bindMediaEvent)
        viewModel.deliveryClickEvent.observe(this, ::bindDeliveryClickEvent)
        viewModel.commerceActionEvent.observe(this, ::observeCommerceAction)

        viewModel.cartActionEvent.observe(this, ::observeCartAction)
        viewModel.buyActionEvent.observe(this, ::observeBuyAction)
        viewModel.fastOrderEvent.observe(this, ::observeFastOrder)
        viewModel.productLoadedEvent.observe(this, ::observeProductLoaded)

        cartViewModel.cartState.observe(this, ::handleCartState)
        cartViewModel.cartInfo.observe(this, ::onCartInfoLoaded)

        viewModel.reviewsListEvent.observe(this, ::observeReviewsList)
        viewModel.reviewsLinkEvent.observe(this, ::observeReviewsLink)
        viewModel.writeReviewEvent.observe(this, ::onWriteReviewClick)

        viewModel.openAuthEvent.observe(this, ::observeOpenAuth)
        viewModel.loadProduct(productId, productCode)
        viewModel.favoriteUpdate.observe(this, ::onFavoriteUpdated)
        viewModel.cartUpdateFailure.observe(this, ::onCartUpdateFailed)
        viewModel.analogClickEvent.observe(this, ::observeAnalogClicks)
        viewModel.deliveryDateClickEvent.observe(this, ::observeDeliveryDateClicks)
        viewModel.arriveInformEvent.observe(this, ::observeArriveInform)
        viewModel.productOpenEvent.observe(this, ::observeProductOpen)
        viewModel.tagSpoilerEvent.observe(this, ::observeTagSpoiler)
        viewModel.tagPageClickEvent.observe(this, ::observeTagPageClicks)
        viewModel.breadcrumbClickEvent.observe(this) { observeBreadcrumbClicks(this, it) }
        viewModel.mediaClickEvent.observe(this, ::observeMediaClicks)
        viewModel.addPhotoRequestEvent.observe(this) { observeAddPhotoRequests(this, it) }
        viewModel.authRequestEvent.observe(this) { observeAuthRequests(this, it) }
        viewModel.addPhotoSuccessEvent.observe(this) { observeAddPhotoSuccess(this, it) }
        viewModel.giftClickEvent.observe(this) { observeGiftClicks(this, it) }
        viewModel.allGoodsClickEvent.observe(this) { observeAllGoodsClicks(this, it) }
        viewModel.needToUpdate.observe(this) { onNeedToUpdate(this, it) }
        viewModel.productLoadedResponse.observe(this, ::onProductLoadedResponse)
        viewModel.redirectEvent.observe(this) { handleRedirect(this, it) }
        viewModel.reloadEvent.observe(this, ::subscribeReload)
        viewModel.compareResult.observe(this, ::handleCompareResult)
        viewModel.infoActionEvent.observe(this, ::subscribeInfoAction)
        viewModel.priceInformerActionEvent.observe(this, ::subscribePriceInformerAction)
        viewModel.priceInformerActionTypeEvent.observe(this, ::subscribePriceInformerActionType)
        viewModel.backNavigationEvent.observe(this, ::subscribeBackNavigation)

        discussionsViewModel.reloadEvent.observe(this, ::observeReload)
    }

    /**
     * Links without a redirect are ignored. Otherwise the tap is tracked and the view model opens
     * the redirect.
     */
    private fun openAnotherProductRedirect(
        item: AnotherProduct,
        ignored: View,
    ) {
        item.redirect?.let {
            analyticsManager.trackEvent(AnalyticsElement.LINK, AnalyticsScreen2.PRODUCT)
            viewModel.openRedirect(it)
        }
    }

    private fun onMainCatalogClick(ignored: View) {
        viewModel.openMainCatalog(MainSource.MAIN)
    }

    /**
     * handleState draws the loading and error states into the container, with reload as the retry
     * action, then passes the resource to the block. Success stops the load trace, times the
     * rebind with the show trace and records the product view each time. A failure only tracks the
     * error.
     */
    private fun onProductResponse(response: Resource<ProductLight>) {
        response.handleState(
            binding.container,
            { viewModel.reload() },
            errorHandler,
            errorParser,
        ) {
            when (it) {
                is Resource.Loading -> loadTracker.start()
                is Resource.Success2 -> {
                    loadTracker.stop()
                    showTracker.start()
                    onProductLoaded(this, it)
                    viewModel.onProductLoaded(productUrl)
                    showTracker.stop()
                    analyticsManager.trackProductView(it.data.mapToProduct(), analyticsScreen, productCode)
                }
                is Resource.Failure -> analyticsManager.trackProductError()
                else -> Unit
            }
        }
    }

    /**
     * Appends one criterion row with its name and rating.
     */
    private fun addCriterionView(criterion: Criterion) {
        val container = binding.layoutCriteria.linearLayoutCriteria
        val criterionView = LayoutInflater
            .from(this)
            .inflate(R.layout.item_list_product_criterion, container, false)
        val nameTextView = criterionView.findViewById<AppCompatTextView>(R.id.textViewCriterionName)
        val ratingBar = criterionView.findViewById<RatingBar>(R.id.ratingBarCriterion)
        nameTextView.text = criterion.name
        ratingBar.rating = criterion.rating
        criterionView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        binding.layoutCriteria.linearLayoutCriteria.addView(criterionView)
    }

    private fun onCatalogButtonClick(ignored: View) {
        viewModel.openCatalog()
    }

    /**
     * On success, each info section binds from its own field. On failure, the notify and banner
     * blocks go to their content state and only the first parsed error is shown.
     */
    private fun onProductInfoResponse(response: Resource<ProductInfo>?) {
        when (response) {
            is Resource.Success2 -> {
                val info = response.data
                showDocuments(info.documents)
                updateReviews(info.reviews?.total, info.reviews?.items)
                bindDiscussions(info.discussions)
                showAnotherProducts(info.anotherProducts)
                showConsumables(info.consumablesCategories)
            }
            is Resource.Failure -> {
                setupSupportButton()
                setupHeaderActions()

                val error = errorParser.parse(response.error).firstOrNull()
                showErrorSnackbar(binding.toolbar, error, errorHandler)
            }
            else -> Unit
        }
    }

    /**
     * The layout depends on isVertical. An informer takes precedence over the plain description,
     * and a missing or empty description hides the text. Taps always go to onDeliveryOptionClick
     * with the option's type.
     */
    private fun addDeliveryOptionView(deliveryOption: DeliveryOption, isVertical: Boolean, isLastItem: Boolean) {
        val description = deliveryOption.description
        val resId = if (isVertical) R.layout.item_view_product_delivery_vertical else R.layout.item_view_product_delivery_horizontal
        val view = LayoutInflater.from(this).inflate(resId, binding.layoutDelivery.linearLayoutDeliveryOptions, false)
        val image = view.findViewById<AppCompatImageView>(R.id.imageViewProductDeliveryIcon)
        val title = view.findViewById<AppCompatTextView>(R.id.textViewProductDeliveryTitle)
        val descriptionTextView = view.findViewById<AppCompatTextView>(R.id.textViewProductDelivery)

        // The horizontal padding is forced to 16 dp, while the vertical padding keeps the layout's
        // values.
        val padding = 16.px
        view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)

        when (deliveryOption.type) {
            DeliveryType.COURIER -> {
                image.setImageResource(R.drawable.ic_courier_delivery)
                title.setText(R.string.delivery_courier)
            }
            DeliveryType.TRANS_COMPANY -> {
                image.setImageResource(R.drawable.ic_delivery_company)
                title.setText(R.string.delivery_company)
            }
            DeliveryType.SELF -> {
                image.setImageResource(R.drawable.ic_selfdev)
                title.setText(R.string.selfdev)
            }
            else -> Unit
        }

        if (deliveryOption.informer != null) {
            descriptionTextView.text = buildDeliveryInformerText(deliveryOption.informer)
        } else {
            if (isVertical) {
                if (description.isNotEmpty()) {
                    descriptionTextView.text = description
                    descriptionTextView.drawableRight(R.drawable.ic_next_small_grey)
                    descriptionTextView.visibility = View.VISIBLE
                } else {
                    descriptionTextView.visibility = View.GONE
                }
            } else {
                if (description.isNotEmpty()) {
                    setTwoLineText(descriptionTextView, description)
                } else {
                    descriptionTextView.visibility = View.GONE
                }
            }
        }

        view.setOnClickListener {
            viewModel.onDeliveryOptionClick(deliveryOption.type)
        }
        binding.layoutDelivery.linearLayoutDeliveryOptions.addView(view)

        // Dividers go only between options. Vertical mode adds a 1 dp wide, full-height line, and
        // horizontal mode inflates the standard horizontal divider.
        if (!isLastItem) {
            if (isVertical) {
                // vertical divider
                val divider = View(this)
                divider.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.gallery, null))
                divider.layoutParams = ViewGroup.LayoutParams(
                    (1 * resources.displayMetrics.density).toInt(),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                binding.layoutDelivery.linearLayoutDeliveryOptions.addView(divider)
            } else {
                // horizontal divider
                val divider = LayoutInflater.from(this).inflate(R.layout.view_divider_horizontal, binding.layoutDelivery.linearLayoutDeliveryOptions, false)
                binding.layoutDelivery.linearLayoutDeliveryOptions.addView(divider)
            }
        }
    }

    /**
     * The price line needs a price. The bonus line needs a bonus that is non-null and not 0 after
     * toInt(), so a value that truncates to 0 hides it. Tapping the block tracks the click and
     * forwards the block's action when there is one.
     */
    private fun bindSpasiboBlock(spasiboBlock: SpasiboBlock?) {
        if (spasiboBlock == null) {
            binding.layoutSpasibo.visibility = View.GONE
        } else {
            if (spasiboBlock.price == null) {
                binding.textViewSpasiboPrice.visibility = View.GONE
            } else {
                binding.textViewSpasiboPrice.text = buildHighlightedText(
                    getString(R.string.product_sb_spasibo_available_price_placeholder_start),
                    spasiboBlock.price.render(),
                    getString(R.string.product_sb_spasibo_available_price_placeholder_end),
                )
                binding.textViewSpasiboPrice.visibility = View.VISIBLE
            }

            if (spasiboBlock.bonus?.toInt() != 0 && spasiboBlock.bonus != null) {
                binding.textViewSpasiboBonus.text = buildHighlightedText(
                    getString(R.string.product_sb_spasibo_cashback_bonus_placeholder_start),
                    spasiboBlock.bonus.toString(),
                    getString(R.string.product_sb_spasibo_cashback_bonus_placeholder_end),
                )
                binding.textViewSpasiboBonus.visibility = View.VISIBLE
            } else {
                binding.textViewSpasiboBonus.visibility = View.GONE
            }

            binding.layoutSpasibo.setOnClickListener {
                analyticsManager.trackClick(AnalyticsEvent2.SPASIBO_BLOCK)
                val action = spasiboBlock.action

                if (action != null) {
                    viewModel.onInfoAction(action)
                }
            }
            binding.layoutSpasibo.visibility = View.VISIBLE
        }
    }

    /**
     * When the extra blocks are already loaded, the base and extra lists are merged and bound
     * together. Otherwise only the base list is shown, and onProductBlocksUpdate binds the extra
     * list when it arrives.
     */
    private fun onProductBlocksResponse(response: Resource<ProductBlocks>?) {
        when (response) {
            is Resource.Success2 -> {
                val banners1 = response.data.productsBlocks.orEmpty()
                when (val extraBlocks = viewModel.extraProductBlocks.value) {
                    is Resource.Success2 -> {
                        bindProductsBlocks(banners1 + extraBlocks.data.productsBlocks.orEmpty())
                    }
                    else -> {
                        showProductsBlocks(banners1)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Extra blocks that arrive before the base blocks are ignored here; onProductBlocksResponse
     * merges them when the base blocks come in.
     */
    private fun onProductBlocksUpdate(response: Resource<ProductBlocks>?) {
        when (response) {
            is Resource.Success2 -> {
                when (viewModel.productBlocks.value) {
                    null, is Resource.Loading -> return
                    else -> bindProductsBlocks(response.data.productsBlocks)
                }
            }
            else -> Unit
        }
    }
    /**
     * Each type sets its own text color and tints the shared label background with SRC_IN. For
     * CUSTOM, if either server color fails to parse, both fall back to white on medium green. A
     * label with an empty name is not added.
     */
    private fun addLabel(label: Label) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_list_product_label, binding.flexboxLabels, false) as AppCompatTextView
        view.setBackgroundResource(R.drawable.bg_product_label)
        when (label.labelType) {
            ProductLabelType.DISCOUNT -> {
                val textColor = ResourcesCompat.getColor(resources, R.color.white, null)
                val backgroundColor = ResourcesCompat.getColor(resources, R.color.medium_green, null)
                view.setTextColor(textColor)
                view.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            }
            ProductLabelType.MARKETING -> {
                val textColor = ResourcesCompat.getColor(resources, R.color.dark_sky_blue, null)
                val backgroundColor = ResourcesCompat.getColor(resources, R.color.pale_blue, null)
                view.setTextColor(textColor)
                view.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            }
            ProductLabelType.LIMITED -> {
                val textColor = ResourcesCompat.getColor(resources, R.color.medium_green, null)
                val backgroundColor = ResourcesCompat.getColor(resources, R.color.light_grey_green, null)
                view.setTextColor(textColor)
                view.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            }
            ProductLabelType.CUSTOM -> {
                var textColor: Int
                var backgroundColor: Int
                try {
                    textColor = Color.parseColor(label.textColor)
                    backgroundColor = Color.parseColor(label.backgroundColor)
                } catch (e: Exception) {
                    textColor = ResourcesCompat.getColor(resources, R.color.white, null)
                    backgroundColor = ResourcesCompat.getColor(resources, R.color.medium_green, null)
                }
                view.setTextColor(textColor)
                view.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            }
        }
        if (label.name.isNotEmpty()) {
            view.text = label.name
            binding.flexboxLabels.addView(view)
        }
    }

    /**
     * Builds prefix, space, highlighted, space, suffix, and colors only the middle part. For
     * "Get", "100" and "points", indexes 4 to 7 are colored.
     */
    private fun createHighlightedText(prefix: String, highlighted: String, suffix: String): SpannableString {
        val builder = StringBuilder(prefix).append(" ").append(highlighted).append(" ").append(suffix)
        val string = SpannableString(builder)
        string.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.medium_green)),
            prefix.length + 1,
            prefix.length + 1 + highlighted.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return string
    }

    /**
     * Shares the share url as plain text through a chooser under REQUEST_CODE_PRODUCT. With no
     * product loaded, an error is shown and the product is requested again.
     */
    private fun onShareEvent(event: Event<Void>) {
        event.handle {
            if (product != null) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, product?.shareUrl)
                startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.common_share)),
                    REQUEST_CODE_PRODUCT
                )
            } else {
                showError(binding.toolbar, R.string.error_product_null)
                viewModel.loadProduct(productId, productSource)
            }
        }
    }

    /**
     * Uses the same row layout as addSpecification, and every row except the last gets a 1 dp
     * divider.
     */
    private fun addPackedOption(option: ProductPackedOption, isLast: Boolean) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.item_list_product_specification,
            binding.layoutSpecifications.containerSpecifications,
            false
        )
        val textViewName: TextView = view.findViewById<AppCompatTextView>(R.id.textViewSpecificationName)
        val textViewValue: TextView = view.findViewById<AppCompatTextView>(R.id.textViewSpecificationValue)
        textViewName.text = option.name
        textViewValue.text = option.value
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding.layoutSpecifications.containerSpecifications.addView(view)
        if (!isLast) {
            val divider = View(this)
            divider.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.gallery, null))
            val dividerHeight = (resources.displayMetrics.density * 1).toInt()
            divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
            binding.layoutSpecifications.containerSpecifications.addView(divider)
        }
    }

    /**
     * Rebuilds the rows, and every row after the first gets 4 dp of top padding. If any
     * availability allows self delivery, the block opens self-delivery info; otherwise its
     * listener is replaced with one that does nothing. A null or empty list hides the block.
     */
    private fun bindStockAvailabilities(availabilities: ArrayList<StockAvailability>?) {
        if (!availabilities.isNullOrEmpty()) {
            binding.containerStockAvailabilities.removeAllViews()
            var selfDeliveryAvailable = false
            availabilities.forEachIndexed { index, availability ->
                val view = TextView(this)
                view.setPadding(0, if (index > 0) dpToPx(4) else 0, 0, 0)
                view.textSize = 12f
                view.setTextColor(ContextCompat.getColor(this, R.color.black))
                view.text = createAvailabilityText(availability)
                if (availability.selfDeliveryAvailable) {
                    selfDeliveryAvailable = true
                }
                binding.containerStockAvailabilities.addView(view)
            }
            if (selfDeliveryAvailable) {
                binding.layoutStockAvailability.setOnClickListener {
                    viewModel.openDeliveryInfo(DeliveryType.SELF)
                }
            } else {
                binding.layoutStockAvailability.setOnClickListener { }
            }
            binding.layoutStockAvailability.visibility = View.VISIBLE
        } else {
            binding.layoutStockAvailability.visibility = View.GONE
        }
    }

    /**
     * Opens the description screen only when the loaded product has a description.
     */
    private fun onDescriptionEvent(event: Event<Void>) {
        event.handle {
            product?.description?.let { description ->
                startActivityForResult(
                    DescriptionActivity.createStartIntent(this, description),
                    REQUEST_CODE_PRODUCT
                )
            }
        }
    }

    private fun addSpecification(specification: ProductSpecification, isLast: Boolean) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.item_list_product_specification,
            binding.layoutSpecifications.containerSpecifications,
            false
        )
        val textViewName: TextView = view.findViewById<AppCompatTextView>(R.id.textViewSpecificationName)
        val textViewValue: TextView = view.findViewById<AppCompatTextView>(R.id.textViewSpecificationValue)
        textViewName.text = specification.name
        textViewValue.text = specification.value
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding.layoutSpecifications.containerSpecifications.addView(view)
        if (!isLast) {
            val divider = View(this)
            divider.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.gallery, null))
            val dividerHeight = (resources.displayMetrics.density * 1).toInt()
            divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
            binding.layoutSpecifications.containerSpecifications.addView(divider)
        }
    }

    /**
     * Missing lists are sent as empty lists.
     */
    private fun onSpecificationsEvent(event: Event<*>) {
        if (event.tryHandle()) {
            val specifications = product?.specifications ?: ArrayList()
            val packedOptions = product?.packedOptions ?: ArrayList()
            startActivityForResult(
                SpecificationActivity.createStartIntent(this, specifications, packedOptions),
                REQUEST_CODE_PRODUCT
            )
        }
    }

    /**
     * Appends one entry per product, and a null or empty list hides the section.
     */
    private fun bindAnotherProducts(anotherProducts: List<AnotherProduct>?) {
        val layout = binding.layoutAnotherProducts.root
        var visibility = View.VISIBLE
        if (!anotherProducts.isNullOrEmpty()) {
            for (anotherProduct in anotherProducts) {
                addAnotherProduct(anotherProduct)
            }
        } else {
            visibility = View.GONE
        }
        layout.visibility = visibility
    }

    /**
     * Media items are mapped without the add-photo entry. The start position comes from the event,
     * or from the pager's current item when it is null. The viewer reports back under
     * REQUEST_CODE_PRODUCT_MEDIA, which onActivityResult handles as 1337.
     */
    private fun onMediaEvent(event: Event<Int?>) {
        event.handle { position ->
            product?.media?.let { media ->
                val mediaItems = mapMediaItems(media, false)
                val currentItem = position ?: binding.viewPagerMedia.currentItem
                startActivityForResult(
                    MediaViewActivity.createStartIntent(
                        this,
                        currentItem,
                        mediaItems,
                        MediaViewSource.PRODUCT,
                        productId
                    ),
                    REQUEST_CODE_PRODUCT_MEDIA
                )
            }
        }
    }

    /**
     * Options are stacked vertically using the horizontal item layout, and the last option gets no
     * divider.
     */
    private fun bindDeliveryOptions(options: List<DeliveryOption>?) {
        if (!options.isNullOrEmpty()) {
            binding.layoutDelivery.containerDeliveryOptions.removeAllViews()
            binding.layoutDelivery.root.visibility = View.VISIBLE
            val lastIndex = options.size - 1
            binding.layoutDelivery.containerDeliveryOptions.orientation = LinearLayout.VERTICAL
            for (index in 0..lastIndex) {
                val option = options.getOrNull(index) ?: continue
                addDeliveryOption(option, false, index == lastIndex)
            }
        } else {
            // An empty or null list hides the section; a non-empty list shows it again.
            binding.layoutDelivery.root.visibility = View.GONE
        }
    }

    /**
     * Runs only when isPriceBadgeEnabled() is true, and the sale price wins over the product
     * price. The image is requested at a size suited to 48 dp, with the placeholder used while
     * loading and on error. onPriceBadgeBound is posted so it runs after the current pass.
     */
    private fun bindPriceBadge(product: ProductLight) {
        if (isPriceBadgeEnabled()) {
            val price = product.sale?.price ?: product.price
            binding.textViewBadgePrice.setPrice(price.price, price.currency)
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.product_placeholder)
            val image = product.image
            if (image != null) {
                GlideApp.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(image.getSuitableImage(dpToPx(48)))
                    .into(binding.imageViewBadge)
            } else {
                binding.imageViewBadge.setImageResource(R.drawable.product_placeholder)
            }
            binding.root.post { onPriceBadgeBound() }
        }
    }

    /**
     * The event's type wins; when it is null, the first delivery option's type is used. COURIER
     * and TRANSPORT open info pages, SELF opens the self-delivery map for this product, and other
     * types do nothing.
     */
    private fun onDeliveryInfoEvent(event: Event<DeliveryType?>) {
        if (event.tryHandle()) {
            analyticsManager.trackEvent(AnalyticsEvent2.DELIVERY_INFO)
            val type = event.peekContent() ?: product?.delivery?.firstOrNull()?.type
            when (type) {
                DeliveryType.COURIER -> {
                    val title = getString(R.string.delivery_courier)
                    startActivityForResult(
                        InfoPageActivity.createStartIntent(this, "delivery-courier", title),
                        REQUEST_CODE_PRODUCT
                    )
                }
                DeliveryType.TRANSPORT -> {
                    val title = getString(R.string.delivery_company)
                    startActivityForResult(
                        InfoPageActivity.createStartIntent(this, "delivery-trans", title),
                        REQUEST_CODE_PRODUCT
                    )
                }
                DeliveryType.SELF -> {
                    startActivityForResult(
                        SelfDeliveryMapActivity.createStartIntent(
                            this,
                            mode = SelfDeliveryMode.PRODUCT_INFO,
                            productId = productId
                        ),
                        REQUEST_CODE_PRODUCT
                    )
                }
                else -> Unit
            }
        }
    }
    private var titleColorHelper: ToolbarTitleColorHelper? = null

    private var isSaleAddedToCart = false

    /**
     * Fades the toolbar title in while the content is scrolled past the product title
     */
    private inner class ToolbarTitleColorHelper {

        /**
         * Captured once at construction, so this helper must be built after the title has been
         * laid out.
         */
        private val maxOffset: Int = binding.textTitle.bottom

        fun update(scrollY: Int) {
            // Worked example: paddingTop 0, textTitle bottom 120 and scrollY 60 give alpha 60 /
            // 120 = 0.5.
            val color = colorWithAlpha(
                Color.BLACK,
                minOf(maxOf(scrollY - binding.scrollContainer.paddingTop, 0), maxOffset).toFloat() / maxOffset
            )
            binding.toolbar.setTitleTextColor(color)
        }
    }

    /**
     * Bind short description
     *
     * @param product ProductLight
     */
    private fun bindShortDescription(product: ProductLight) {
        val shortDescriptionText: String = product.shortDescription ?: ""
        if (shortDescriptionText.isNotEmpty()) {
            binding.shortDescription.shortDescriptionText.text =
                shortDescriptionText.tagsLeft()
            binding.shortDescription.shortDescriptionLayout.setOnClickListener {
                viewModel.onShortDescriptionClick()
            }
            // The guarantee is bound only when a short description exists.
            showGuarantee(product.guarantee)
        } else {
            binding.shortDescription.root.visibility = View.GONE
        }
    }

    /**
     * Both helpers capture view positions in their constructors, so this must be called after
     * layout.
     */
    private fun initScrollHelpers() {
        bottomBarHelper = BadgeAnimator()
        titleColorHelper = ToolbarTitleColorHelper()
    }

    /**
     * For CART products not yet added, a packing with no cart item opens a pack choice whose
     * answer becomes isAdditional; otherwise the product is added directly, and when isAddedToCart
     * is true the cart opens instead. Booking and out-of-stock show analogs unless the analog
     * button is hidden, PURCHASE buys directly, and any other type shows the default error.
     */
    private fun onBuyButtonEvent(event: Event<AddToCartSource>) {
        event.consumeData { source ->
            when (product?.commerceType) {
                CommerceType.CART -> if (!isAddedToCart) {
                    if (product != null && product?.packing != null &&
                        product?.packing?.cartItemId.isNullOrEmpty()
                    ) {
                        val currentProduct = product ?: return@consumeData
                        val packing = currentProduct.packing ?: return@consumeData
                        val dialog = BuyPackBottomDialog.newInstance(
                            currentProduct.price, packing.price, packing.quantity,
                            packing.itemPrice, packing.saleText
                        )
                        dialog.setOnActionEvent { isPack ->
                            addToCart(productId, null, source, isPack)
                        }
                        showBottomDialog(dialog)
                        return@consumeData
                    }
                    addToCart(productId, source = source)
                } else {
                    openCart()
                }
                CommerceType.BOOKING, CommerceType.OUT_OF_STOCK ->
                    if (product?.isAnalogButtonHidden != true) {
                        viewModel.showAnalogs()
                    }
                CommerceType.PURCHASE -> buyProduct(source = source)
                else -> showDefaultError(binding.toolbar)
            }
        }
    }

    /**
     * CART sends a quick order with analytics, booking and out-of-stock request an availability
     * notification, and any other type shows the default error.
     */
    private fun onQuickOrderButtonEvent(event: Event<Unit>) {
        event.consume {
            when (product?.commerceType) {
                CommerceType.CART -> {
                    analyticsManager.trackElementClick(ClickElement.FAST_ORDER)
                    viewModel.requestQuickOrder()
                }
                CommerceType.BOOKING, CommerceType.OUT_OF_STOCK ->
                    viewModel.requestAvailabilityNotification()
                else -> showDefaultError(binding.toolbar)
            }
        }
    }

    /**
     * Works like onBuyButtonEvent but keys on the sale. The dialog shows the sale price, or the
     * product price when there is none, and the sale id goes with the cart request.
     * isSaleAddedToCart sends the user to the cart instead.
     */
    private fun onSaleBuyButtonEvent(event: Event<AddToCartSource>) {
        event.consumeData { source ->
            when (product?.sale?.commerceType) {
                CommerceType.PURCHASE -> buyProduct(product?.sale, source)
                CommerceType.CART, CommerceType.PURCHASE_CART -> if (!isSaleAddedToCart) {
                    if (product != null && product?.packing != null &&
                        product?.packing?.cartItemId.isNullOrEmpty()
                    ) {
                        val currentProduct = product ?: return@consumeData
                        val packing = currentProduct.packing ?: return@consumeData
                        val dialog = BuyPackBottomDialog.newInstance(
                            currentProduct.sale?.price ?: currentProduct.price,
                            packing.price, packing.quantity, packing.itemPrice, packing.saleText
                        )
                        dialog.setOnActionEvent { isPack ->
                            addToCart(productId, product?.sale?.id, source, isPack)
                        }
                        showBottomDialog(dialog)
                        return@consumeData
                    }
                    addToCart(productId, product?.sale?.id, source)
                } else {
                    openCart()
                }
                else -> showDefaultError(binding.toolbar)
            }
        }
    }

    /**
     * Opens the sale quick checkout with the current product, which may be null.
     */
    private fun onSaleQuickOrderButtonEvent(event: Event<Unit>) {
        event.consume {
            analyticsManager.trackElementClick(ClickElement.FAST_ORDER)
            openQuickCheckout(product, CheckoutSource.PRODUCT_QUICK_ORDER_SALE)
        }
    }

    /**
     * Only events that carry data open checkout.
     */
    private fun onQuickOrderProductEvent(event: Event<ProductLight>) {
        if (event.hasData()) {
            openQuickCheckout(event.getData(), CheckoutSource.PRODUCT_QUICK_ORDER)
        }
    }

    /**
     * Only the listed screen classes can be returned to; any other cartSource, or null, hides the
     * catalog button. Authorized users get the navigation bar with the cart and catalog buttons,
     * and others get only the secondary catalog button.
     */
    private fun setupNavigationButtons() {

        /**
         * Screen to return to, chosen by the name of the screen that opened the product
         */
        val catalogClass = when(cartSource) {
            CatalogActivity::class.java.name -> CatalogActivity::class.java
            RelatedProductsActivity::class.java.name ->RelatedProductsActivity::class.java
            SearchActivity::class.java.name -> SearchActivity::class.java
            PromoActivity::class.java.name -> PromoActivity::class.java
            HomeActivity::class.java.name -> HomeActivity::class.java
            else -> null
        }

        val isAuth = preferenceStorage.isAuthorized()

        if (isAuth) {
            binding.navigateToCart.setOnClickListener {
                analyticsManager.trackNavigationClick(NavigationButton.CART)
                openCart()
            }

            binding.navigateToCart.visibility = View.VISIBLE
            if (catalogClass != null) {
                binding.navigateToCatalog.setOnClickListener {
                    analyticsManager.trackNavigationClick(NavigationButton.CATALOG)
                    val intent = Intent(this@ProductActivity, catalogClass)
                    // Return to the existing instance of the source screen, closing the ones above it
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                }
                binding.navigateToCatalog.visibility = View.VISIBLE
            } else binding.navigateToCatalog.visibility = View.GONE
            binding.navigationButtonsLayout.visibility = View.VISIBLE
        } else {
            binding.navigationButtonsLayout.visibility = View.GONE
            binding.navigateToCart.visibility = View.GONE
            if (catalogClass != null) {
                binding.navigateToCatalogSecondary.setOnClickListener {
                    analyticsManager.trackNavigationClick(NavigationButton.CATALOG)
                    val intent = Intent(this@ProductActivity, catalogClass)
                    // Return to the existing instance of the source screen, closing the ones above it
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                }
                binding.navigateToCatalogSecondary.visibility = View.VISIBLE
            } else binding.navigateToCatalogSecondary.visibility = View.GONE
        }
    }

    /**
     * Bind discussions
     *
     * @param discussions null or empty shows the state for adding the first discussion
     */
    private fun bindDiscussions(discussions: Discussions?) {
        // Only the first discussion is shown. The answers line is made visible when there are
        // answers, but it is not hidden here when there are none. Both the card and the "all"
        // button open the discussions screen.
        if (discussions == null || discussions.items.isNullOrEmpty()) {
            setupHeaderActions()
            return
        }

        val discussion = discussions.items[0]

        val timestamp = discussion.date.justTryParseDate("yyyy-MM-dd'T'HH:mm:ss+SSS").toTimestamp()

        binding.discussions.allDiscussionsText.text = getString(R.string.all_discussions, discussions.total)
        binding.discussions.userNameText.text = discussion.userName
        binding.discussions.dateText.text = timestamp
        binding.discussions.contentText.text = discussion.comment

        val countAnswers = discussion.answers?.size ?: 0
        if (countAnswers > 0) {
            binding.discussions.answersText.text = resources.getQuantityString(
                R.plurals
                    .discussions_answers, countAnswers, countAnswers
            )
            binding.discussions.answersText.visibility = View.VISIBLE
        }

        binding.discussions.contentContainer.setOnClickListener {
            openDiscussions(productId)
        }
        binding.discussions.allDiscussionsButton.setOnClickListener {
            openDiscussions(productId)
        }

        binding.discussions.emptyDiscussionsLayout.visibility = View.GONE
        binding.discussions.contentContainer.visibility = View.VISIBLE
        binding.discussions.allDiscussionsButton.visibility = View.VISIBLE
    }
    private var hasLoadedProduct: Boolean = false
    /**
     * Reports this screen as the product screen.
     */
    override fun trackScreen() {
        screenTracker.track(AnalyticsScreen.PRODUCT)
    }

    /**
     * The cart buttons follow the product once the cart info is handled. The click lock set by
     * addToCart lifts on any result except Loading.
     */
    private fun onCartInfoChanged(resource: Resource<CartInfoResponse>) {
        when (resource) {
            is Resource.Success -> {
                handleCartInfo(resource.data)
                product?.let { updateInCartState(it) }
            }
            is Resource.Error -> {
                handleCartError(resource.error)
                resource.error.printStackTrace()
            }
            else -> Unit
        }
        if (resource !is Resource.Loading) {
            enableClickables()
        }
    }

    /**
     * On every result, the impression state is reset and block visibility re-checked first. Most
     * codes reload the page: 1 shows YouTube errors, 1337 restores the pager position, 1477
     * refreshes the menu items, and 2789 and 1400 act only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        impressionTracker.onSessionStateChanged()
        checkBlockVisibility(binding.recyclerViewProductsBlocks, binding.additionalInfoView.top)
        when (requestCode) {
            // YouTube player
            1 -> {
                // A recoverable player error shows its own dialog, and any other error shows a
                // toolbar error with the result's text.
                if (resultCode != Activity.RESULT_OK && data != null) {
                    val error = data.getSerializableExtra("EXTRA_RESULT_ERROR") as? YouTubeInitializationResult
                    if (error?.isUserRecoverableError == true) {
                        error.getErrorDialog(this, 0).show()
                    } else {
                        showError(this, binding.toolbar, getString(R.string.error_player).format(error.toString()))
                    }
                }
            }
            // gallery position
            1337 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val position = data.getIntExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_POSITION", -1)
                    val totalPages = adapter?.pageCount() ?: -1

                    // Accepted positions run from 0 up to and including the page count; with no
                    // adapter, totalPages is -1 and the pager does not move. The listener is
                    // detached during the jump, so position 3 of 5 moves to page 3 without firing
                    // analytics.
                    if (position > -1 && position <= totalPages) {
                        binding.pager.setIndicatorPageChangeListener(null)
                        binding.pager.setCurrentItem(position, false)
                        binding.pager.setIndicatorPageChangeListener(pageChangeListener)
                        binding.pagerIndicator.text = getString(R.string.pager_indicator, position, totalPages)
                    }
                }
            }
            1477 -> if (resultCode == Activity.RESULT_OK) viewModel.refreshMenuItems()
            1479, 2131, 2324 -> viewModel.tryLoadPage()
            2789 -> {
                if (resultCode == Activity.RESULT_OK) {
                    with(discussionsViewModel) {
                        reloadDiscussions()
                        viewModel.tryLoadPage()
                    }
                }
            }
            1400 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.tryLoadCommentary()
                }
            }
            1401, 1402 -> viewModel.tryLoadPage()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back is routed to the view model, and super is not called here, so the screen closes only
     * when subscribeBackNavigation finishes it.
     */
    override fun onBackPressed() {
        viewModel.onBackClicked()
    }

    /**
     * The order matters: the binding must exist before any view work, the extras must be read
     * before bindViewModels because it loads with productId and productCode, and cartSource must
     * be set before setupNavigationButtons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenLoadTrace.start()

        binding = ProductBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let { intent ->
            productId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID") ?: ""
            analyticsScreen = (intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER") as? AnalyticsScreen)
            productCode = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_RECOMMENDATION_BLOCK_ID")
            productCode2 = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID")
            cartSource = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_LISTING_CLASS_NAME")
        }

        setupProductsBlocks()
        setupToolbar()

        bindViewModels()
        setupNavigationButtons()

        screenLoadTrace.stop()
    }

    /**
     * Null or empty documents leave the section's visibility as the layout sets it. Tapping a
     * document opens its url, and the "all" button opens the documents list.
     */
    private fun showDocuments(documents: Documents?) {
        if (documents != null && !documents.items.isNullOrEmpty()) {
            with(binding.documentsView) {
                root.visibility = View.VISIBLE
                documentsTitle.text = getString(R.string.all_documents, documents.total)

                documentsList.run {
                    layoutManager = LinearLayoutManager(this@ProductActivity)
                    adapter = DocumentsAdapter(documents.items)
                }
                (documentsList.adapter as DocumentsAdapter).setDocumentClickListener {
                    openDocument(this@ProductActivity, it.documentUrl, binding.toolbar)
                }
                allDocuments.setOnClickListener { DocumentsActivity.start(this@ProductActivity, productId) }
            }
        }
    }

    /**
     * Category rows are appended without clearing listCategories.
     */
    private fun showConsumables(consumables: ProductConsumables?) {
        if (consumables == null || consumables.items.isNullOrEmpty()) {
            binding.consumables.root.isVisible = false
        } else {
            with(binding.consumables) {
                consumablesTitle.text = getString(R.string.all_consumables, consumables.total)

                for (category in consumables.items) {
                    val view = LayoutInflater.from(this@ProductActivity)
                            .inflate(R.layout.view_consumable_category, binding.consumables.listCategories, false) as AppCompatTextView

                    view.text = category.name
                    view.setOnClickListener { ConsumableCategoryActivity.start(this@ProductActivity, category) }
                    listCategories.addView(view)
                }

                allConsumables.setOnClickListener { ConsumablesActivity.start(this@ProductActivity, productId) }
                root.isVisible = true
            }
        }
    }

    /**
     * Captures the trigger range at construction: the discount block when the product has a sale
     * at that moment, and the toolbar area otherwise. update slides the badge out when
     * isScrolledPast reports that the range has been passed, and back in otherwise. isShown keeps
     * each animation from restarting on every scroll event.
     */
    private inner class BadgeAnimator {
        private val top: Float
        private val bottom: Float
        private val layout: View = binding.linearLayoutBadge

        private var isShown = false

        init {
            if (product?.sale != null) {
                top = binding.additionalInfoView.y + binding.productDiscountInfo.root.y
                bottom = top + binding.productDiscountInfo.root.height
            } else {
                top = binding.toolbarLayout.y + binding.titleToolbar.y
                bottom = top + binding.toolbarLayout.height
            }
        }

        /**
         * Moves the badge down by its own height over 250 ms, and slideIn returns it to a
         * translation of 0.
         */
        private fun slideOut() {
            layout.animate()
                    .translationY(layout.height.toFloat())
                    .setDuration(250L)
        }

        private fun slideIn() {
            layout.animate()
                    .translationY(0f)
                    .setDuration(250L)
        }

        fun update() {
            if (isScrolledPast(top.toInt(), bottom.toInt())) {
                if (isShown) {
                    isShown = false
                    slideOut()
                }
            } else {
                if (!isShown) {
                    isShown = true
                    slideIn()
                }
            }
        }
    }

}
