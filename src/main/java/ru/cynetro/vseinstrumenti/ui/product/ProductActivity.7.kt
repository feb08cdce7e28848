/*
 * Part of the product screen activity. It routes LiveData from the product, cart and discussions
 * view models to handler methods, and it renders the loaded data into the bound layout. The main
 * product result goes through onProductResponse, which drives the load and show trackers and
 * analytics. Secondary info (documents, reviews, discussions, related products) arrives separately
 * through onProductInfoResponse. Product blocks come in two streams, base and extra, and the two
 * handlers merge them depending on which one arrives first. Delivery options and rating criteria
 * are inflated row by row into linear layouts, and TitleColorScroller fades the toolbar title in
 * as the content scrolls.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.asksira.loopingviewpager.LoopingViewPager
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsElement
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsEvent2
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen2
import ru.cynetro.vseinstrumenti.core.analytics.MainSource
import ru.cynetro.vseinstrumenti.databinding.ProductBinding
import ru.cynetro.vseinstrumenti.data.model.AnotherProduct
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.DeliveryOption
import ru.cynetro.vseinstrumenti.data.model.DeliveryType
import ru.cynetro.vseinstrumenti.data.model.ProductBlocks
import ru.cynetro.vseinstrumenti.data.model.ProductInfo
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.SpasiboBlock
import ru.cynetro.vseinstrumenti.extensions.colorWithAlpha
import ru.cynetro.vseinstrumenti.extensions.drawableRight
import ru.cynetro.vseinstrumenti.extensions.handleState
import ru.cynetro.vseinstrumenti.extensions.px
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.tracking.impressions.ProductBlockTracker
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity

class ProductActivity : BaseActivity() {

    private var analyticsScreen: AnalyticsScreen2? = null
    private var productCode: String? = null
    private var cartSource: String? = null
    private var product: ProductLight? = null
    private var productName: String? = null
    /**
     * Read before assignment, this lateinit throws UninitializedPropertyAccessException, so it
     * must be set before any callback that uses it runs.
     */
    private lateinit var adapter: ProductAdapter
    private var currentDialog: h.a.a.b? = null
    private var isFirstLoad = false
    private var isCartRefreshNeeded = false
    private var bottomBarHelper: BadgeAnimator? = null
    private var isDiscussionsTracked: Boolean = false

    private var pageChangeListener: LoopingViewPager.c? = null
    private var productUrl: String? = null

    /**
     * The inner scroller class and every observer callback read this binding, so it must be
     * assigned before TitleColorScroller is constructed or bindViewModels runs.
     */
    private lateinit var binding: ProductBinding

    private val viewModel: ProductViewModel by internalInject()
    private var productId: String? = null

    private var scrollOffset = 0

    private val bannerAdapter = ProductsBlockAdapter()

    private val impressionTracker = ProductBlockTracker()

    /**
     * Cart state and cart info are observed separately from the product view model; bindViewModels
     * wires them to handleCartState and onCartInfoLoaded.
     */
    private val cartViewModel: CartViewModel by internalInject()

    private val discussionsViewModel: DiscussionsViewModel by internalInject()

    // Fades the toolbar title in as the content scrolls past the header.
    private inner class TitleColorScroller {

        // Read once, when the object is constructed. The instance must therefore be created after
        // the header has been laid out, so this bottom edge is non-zero. Later changes to the
        // header's size are not picked up.
        private val maxScrollOffset: Int = binding.layoutHeader.bottom

        fun updateTitleColor(scrollOffset: Int) {
            // The scroll offset is measured from the top padding and clamped to the range 0 to
            // maxScrollOffset, then divided by that range. With paddingTop 100 and header bottom
            // 400, an offset of 300 gives 200 / 400 = 0.5. An offset of 50 clamps to 0, so the
            // title is transparent. An offset of 700 clamps to 400, so the title is fully opaque.
            val titleColorPercentage = minOf(maxOf(scrollOffset - binding.scrollViewContent.paddingTop, 0), maxScrollOffset).toFloat() / maxScrollOffset
            // The fraction from the previous step goes to colorWithAlpha together with black, and
            // the result becomes the toolbar title color.
            val titleColor = colorWithAlpha(Color.BLACK, titleColorPercentage)
            binding.toolbar.setTitleTextColor(titleColor)
        }
    }

    /**
     * Each observer uses the activity as lifecycle owner, so callbacks are delivered only while
     * the activity is active and are dropped when it is destroyed.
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
        // The product, info and blocks observers are already registered at this point. Observers
        // added below still receive a LiveData's latest value once they are active.
        viewModel.loadProduct(productId, productCode)
        viewModel.favoriteUpdate.observe(this, ::onFavoriteUpdated)
        viewModel.cartUpdateFailure.observe(this, ::onCartUpdateFailed)
        viewModel.analogClickEvent.observe(this, ::observeAnalogClicks)
        viewModel.deliveryDateClickEvent.observe(this, ::observeDeliveryDateClicks)
        viewModel.arriveInformEvent.observe(this, ::observeArriveInform)
        viewModel.productOpenEvent.observe(this, ::observeProductOpen)
        viewModel.tagSpoilerEvent.observe(this, ::observeTagSpoiler)
        viewModel.tagPageClickEvent.observe(this, ::observeTagPageClicks)
        viewModel.breadcrumbClickEvent.observe(this, ::observeBreadcrumbClicks)
        viewModel.mediaClickEvent.observe(this, ::observeMediaClicks)
        viewModel.addPhotoRequestEvent.observe(this, ::observeAddPhotoRequests)
        viewModel.authRequestEvent.observe(this, ::observeAuthRequests)
        viewModel.addPhotoSuccessEvent.observe(this, ::observeAddPhotoSuccess)
        viewModel.giftClickEvent.observe(this, ::observeGiftClicks)
        viewModel.allGoodsClickEvent.observe(this, ::observeAllGoodsClicks)
        viewModel.needToUpdate.observe(this, ::onNeedToUpdate)
        viewModel.productLoadedResponse.observe(this, ::onProductLoadedResponse)
        viewModel.redirectEvent.observe(this, ::handleRedirect)
        viewModel.reloadEvent.observe(this, ::subscribeReload)
        viewModel.compareResult.observe(this, ::handleCompareResult)
        viewModel.infoActionEvent.observe(this, ::subscribeInfoAction)
        viewModel.priceInformerActionEvent.observe(this, ::subscribePriceInformerAction)
        viewModel.priceInformerActionTypeEvent.observe(this, ::subscribePriceInformerActionType)
        viewModel.backNavigationEvent.observe(this, ::subscribeBackNavigation)

        // This observer is attached to the discussions view model's own reload stream, separate
        // from viewModel.reloadEvent above.
        discussionsViewModel.reloadEvent.observe(this, ::observeReload)
    }

    /**
     * The View parameter is ignored; the signature matches a click callback. Nothing happens when
     * the item has no redirect. Otherwise a LINK click on the PRODUCT screen is tracked before the
     * redirect is opened.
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
     * handleState receives the container, a retry lambda that calls viewModel.reload(), and the
     * error handler and parser. The trailing lambda then reacts to each state.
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
                    // The load timer stops and the show timer starts, so showTracker measures only
                    // the time spent in onProductLoaded and viewModel.onProductLoaded. The
                    // product-view analytics event is sent after rendering finishes.
                    loadTracker.stop()
                    showTracker.start()
                    onProductLoaded(it.data)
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
     * Each call appends one row in call order and removes nothing, so callers must clear
     * linearLayoutCriteria first if criteria are re-bound.
     */
    private fun addCriterionView(criterion: Criterion) {
        val container = binding.layoutCriteria.linearLayoutCriteria
        // The view is inflated against the container with attachToRoot false, so it is not added
        // yet. Its layout params are then replaced with full width and wrapped height.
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
     * A null response and Loading both fall into the else branch and change nothing.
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
                // On failure the support button and header actions are still set up, so those
                // controls work without the info payload. The snackbar anchored to the toolbar
                // shows only the first parsed error, and firstOrNull passes null when the parser
                // returns an empty list.
                setupSupportButton()
                setupHeaderActions()

                val error = errorParser.parse(response.error).firstOrNull()
                showErrorSnackbar(binding.toolbar, error, errorHandler)
            }
            else -> Unit
        }
    }

    /**
     * isVertical chooses the row layout and the divider style. isLastItem suppresses the divider
     * after the final row. Rows and dividers are appended to linearLayoutDeliveryOptions in call
     * order.
     */
    private fun addDeliveryOptionView(deliveryOption: DeliveryOption, isVertical: Boolean, isLastItem: Boolean) {
        val description = deliveryOption.description
        val resId = if (isVertical) R.layout.item_view_product_delivery_vertical else R.layout.item_view_product_delivery_horizontal
        val view = LayoutInflater.from(this).inflate(resId, binding.layoutDelivery.linearLayoutDeliveryOptions, false)
        val image = view.findViewById<AppCompatImageView>(R.id.imageViewProductDeliveryIcon)
        val title = view.findViewById<AppCompatTextView>(R.id.textViewProductDeliveryTitle)
        val descriptionTextView = view.findViewById<AppCompatTextView>(R.id.textViewProductDelivery)

        val padding = 16.px
        // Horizontal padding is forced to 16.px on both sides, while the layout's top and bottom
        // padding is kept.
        view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)

        // A delivery type outside these three cases leaves the icon and title exactly as the
        // layout defines them.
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

        // An informer takes precedence over the plain description; in that case the description is
        // not shown, even when it is non-empty.
        if (deliveryOption.informer != null) {
            descriptionTextView.text = buildDeliveryInformerText(deliveryOption.informer)
        } else {
            // With a non-empty description, the vertical layout shows it with a trailing chevron
            // drawable, and the horizontal layout passes it to setTwoLineText instead. In both
            // layouts an empty description hides the text view.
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

        // The listener captures this option's type, so each row reports its own delivery type when
        // tapped.
        view.setOnClickListener {
            viewModel.onDeliveryOptionClick(deliveryOption.type)
        }
        binding.layoutDelivery.linearLayoutDeliveryOptions.addView(view)

        if (!isLastItem) {
            if (isVertical) {
                // vertical divider
                val divider = View(this)
                divider.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.gallery, null))
                // The divider is 1 dp wide, converted with screen density and truncated by toInt,
                // and as tall as the parent. For example, density 2.0 gives 2 px and density 1.5
                // gives 1 px.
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
     * A null block hides the whole Spasibo layout. Otherwise the price and bonus lines are toggled
     * on their own, and the block is made visible last, after its click listener is attached.
     */
    private fun bindSpasiboBlock(spasiboBlock: SpasiboBlock?) {
        if (spasiboBlock == null) {
            binding.layoutSpasibo.visibility = View.GONE
        } else {
            if (spasiboBlock.price == null) {
                binding.textViewSpasiboPrice.visibility = View.GONE
            } else {
                // The highlighted text is built from a start string, the rendered price and an end
                // string.
                binding.textViewSpasiboPrice.text = buildHighlightedText(
                    getString(R.string.product_sb_spasibo_available_price_placeholder_start),
                    spasiboBlock.price.render(),
                    getString(R.string.product_sb_spasibo_available_price_placeholder_end),
                )
                binding.textViewSpasiboPrice.visibility = View.VISIBLE
            }

            // For a null bonus, bonus?.toInt() is null, which is not equal to 0, so the second
            // check is what excludes null. A bonus whose toInt() is 0 is also hidden.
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

            // The click is always tracked, but the info action is forwarded only when the block
            // carries one.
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
     * A null block list becomes empty. If the extra blocks have already loaded successfully, the
     * base and extra lists are joined in that order and bound together. Otherwise only the base
     * blocks are shown, and the extra list is handled later in onProductBlocksUpdate.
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

    private fun onProductBlocksUpdate(response: Resource<ProductBlocks>?) {
        when (response) {
            is Resource.Success2 -> {
                // If the base blocks are still null or Loading, this returns and
                // onProductBlocksResponse merges both lists once the base arrives. For any other
                // base state, including Failure, only this update's own list is passed to
                // bindProductsBlocks, without the base blocks.
                when (viewModel.productBlocks.value) {
                    null, is Resource.Loading -> return
                    else -> bindProductsBlocks(response.data.productsBlocks)
                }
            }
            else -> Unit
        }
    }
}
