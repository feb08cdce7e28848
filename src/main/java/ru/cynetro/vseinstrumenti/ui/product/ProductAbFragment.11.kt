/*
 * Shows a product detail screen by wiring the view models' LiveData streams to the views, adapters
 * and analytics. All observers are registered in onSubscribeViewModel against viewLifecycleOwner,
 * so they are tied to the fragment's view and not to the fragment itself. Load states fill
 * adapters and layouts directly. One-off events are passed through ifNotHandled or
 * handleIfNotHandled to small helper objects built around this fragment. The fields
 * isConfigurationChanging, product, referrer and lastScrollPosition are shared between these
 * observers and decide which branch runs, what analytics receives and where the list scrolls.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductInfoItem
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.remote.response.ProductType
import ru.cynetro.vseinstrumenti.extensions.handleLoadState
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

/**
 * Hilt injects this fragment's dependencies. It also acts as the touch listener for
 * TouchableFrameLayout, and the product page state lives in the fields below.
 */
@AndroidEntryPoint
class ProductAbFragment : BaseFragmentNew(),
    TouchableFrameLayout.TouchListener {

    /**
     * When true, the product observer handles Loading, Success and Error itself, with a blocking
     * dialog. Success and Error clear it, so every later emission goes through handleLoadState
     * instead.
     */
    private var isConfigurationChanging = false

    /**
     * Read at the end of each productLive emission and when video analytics is sent. While it is
     * null, both the adapter reset and the video tracking are skipped.
     */
    var product: ProductLight? = null

    /**
     * Passed unchanged to every product view analytics call and may be null.
     */
    var referrer: ScreenType? = null

    /**
     * Holds one loading row while productInfoLive is Loading, one retry row on ErrorState, and
     * nothing in any other state.
     */
    private val infoLoadingAdapter = LoadingAdapter()

    /**
     * Same three-way contents as infoLoadingAdapter, but driven by productsBlocksLive.
     */
    private val blockLoadingAdapter = LoadingAdapter()

    /**
     * Target position for restoring the list after the products blocks are rebuilt. NO_POSITION
     * turns the restore off.
     */
    private var lastScrollPosition = RecyclerView.NO_POSITION

    // Binds the view models' states and one-off events to the screen.
    override fun onSubscribeViewModel() {
        // Two modes: inline handling with dialog, traces and analytics while
        // isConfigurationChanging is set, otherwise the generic handleLoadState path.
        viewModel.productLive.observe(viewLifecycleOwner) { state ->
            if (isConfigurationChanging) {
                when (state) {
                    is LoadState.Loading -> {
                        // The dialog cannot be dismissed by the user and the content stays hidden
                        // until Success or Error closes it. traceLoad started here is stopped on
                        // Success.
                        showLoadingDialog(cancelable = false)
                        binding.layoutContent.root.visibility = View.GONE
                        traceLoad.start()
                    }
                    is LoadState.SuccessState -> {
                        // Cleared before the layout is built, so the next emission from
                        // productLive takes the generic branch.
                        isConfigurationChanging = false
                        traceLoad.stop()
                        traceShow.start()
                        // The success data must be a ProductType. The cast fails with
                        // ClassCastException for any other type, and the when below then picks
                        // ProductLight or HiddenProduct.
                        val productOrHiddenProduct = state.data as ProductType
                        when (productOrHiddenProduct) {
                            is ProductLight -> {
                                searchResultOpenEventIfNeed(productOrHiddenProduct.name)
                                // Opens the media pager on its first page for every newly loaded
                                // product.
                                commonInfoAdapter.setMediaPagePosition(0)
                                // True only for a non-empty configurationGroups list; a null or
                                // empty list gives false. The same value picks the legacy layout
                                // and goes to analytics.
                                val isImageBlockDisabled = productOrHiddenProduct.configurationGroups?.isNotEmpty() == true
                                commonInfoAdapter.setUseLegacyLayout(isImageBlockDisabled)

                                // Alternatives are read as a snapshot, not observed. If
                                // alternativesLive has no data yet, the product is laid out
                                // without replacement, analog or products blocks.
                                val alternativesState = viewModel.alternativesLive.value
                                val alternativesData = alternativesState?.dataOrNull()
                                if (alternativesData != null) {
                                    val analogProduct = alternativesData.analogProduct
                                    val analogProductBlock = alternativesData.analogProductBlock
                                    val replacementProduct = alternativesData.replacementProduct
                                    val productsBlock = alternativesData.productsBlock
                                    // copy merges the four alternative fields into the loaded
                                    // product before layout, so the adapters see a single object.
                                    setupLayouts(
                                        productOrHiddenProduct.copy(
                                            replacementProduct = replacementProduct,
                                            productsBlock = productsBlock,
                                            analogProduct = analogProduct,
                                            analogProductBlock = analogProductBlock
                                        )
                                    )

                                    // The viewed listener is attached only when an out-of-stock
                                    // products block actually exists.
                                    productsBlock?.let {
                                        setupOutOfStockProductsBlockViewedListener(it)
                                    }
                                } else {
                                    setupLayouts(productOrHiddenProduct)
                                }

                                traceShow.stop()

                                // Tri-state flag: null for an in-stock product. For an
                                // out-of-stock product it is true when alternatives have a
                                // replacement and false when alternatives or the replacement are
                                // missing.
                                val isReplacementProductAvailable =
                                    if (productOrHiddenProduct.isOutOfStock) alternativesData?.replacementProduct != null else null
                                val isProductsBlockAvailable =
                                    if (productOrHiddenProduct.isOutOfStock) alternativesData?.productsBlock != null else null
                                // priceTitle is only reported for out-of-stock products.
                                // hasQualityLabels is false for a null or empty list.
                                analyticsManager.trackViewProductDetailed(
                                    listOf(productOrHiddenProduct),
                                    isImageBlockDisabled,
                                    referrer,
                                    args.fromDetailed,
                                    isReplacementProductAvailable = isReplacementProductAvailable,
                                    isProductsBlockAvailable = isProductsBlockAvailable,
                                    priceTitle = if (productOrHiddenProduct.isOutOfStock) productOrHiddenProduct.priceTitle else null,
                                    hasQualityLabels = !productOrHiddenProduct.qualityLabels.isNullOrEmpty()
                                )
                            }
                            is HiddenProduct -> {
                                // Hidden products skip the media, legacy-layout and alternatives
                                // steps and use their own analytics event.
                                searchResultOpenEventIfNeed(productOrHiddenProduct.name)
                                analyticsManager.trackHiddenProductViewItem(productOrHiddenProduct, referrer, args.fromDetailed)
                                setupLayouts(productOrHiddenProduct)
                                traceShow.stop()
                            }
                        }
                        // The dialog is closed only after the layout has been built, so the user
                        // never sees the content half filled.
                        dismissCustomDialog()
                    }
                    is LoadState.ErrorState -> {
                        dismissCustomDialog()
                        isConfigurationChanging = false
                        analyticsManager.trackError()
                        // On error the state container shows the error. ViewModelUpdateCallback
                        // and ProductLoadObserver receive this fragment so they can react to retry
                        // and load callbacks.
                        state.handleLoadState(
                            binding.stateContainer,
                            ViewModelUpdateCallback(this),
                            connectivityManager,
                            errorParser,
                            errorDisplayMode = preferenceStorage.errorDisplayMode,
                            observer = ProductLoadObserver(this)
                        )
                    }
                }
            } else {
                // Outside the configuration-change mode, every state goes to the shared load-state
                // handler.
                state.handleLoadState(
                    binding.stateContainer,
                    ViewModelUpdateCallback(this),
                    connectivityManager,
                    errorParser,
                    errorDisplayMode = preferenceStorage.errorDisplayMode,
                    observer = ProductLoadObserver(this)
                )
            }
            // Runs after every emission, whatever branch was taken, and uses the product field
            // rather than the emitted data.
            product?.let {
                val isOutOfStock = it.isOutOfStock
                resetContentAdapter(isOutOfStock)
            }
        }

        // Loading rows and product info content are updated separately: the loading adapter always
        // gets its list, the info adapter only on success.
        viewModel.productInfoLive.observe(viewLifecycleOwner) { state ->
            infoLoadingAdapter.submitList(
                when (state) {
                    is LoadState.Loading -> listOf(LoadingAdapter.LoadingItem())
                    is LoadState.ErrorState -> listOf(LoadingAdapter.RetryItem())
                    else -> emptyList()
                }
            )
            if (state is LoadState.SuccessState) {
                val info = state.data
                setupProductInfoAdapter(info)
                // Reviews with null media count as empty. The video event fires once per success
                // if any review media is a VIDEO and product is set.
                info.reviews?.items?.flatMap { reviewContainer ->
                    reviewContainer.media ?: emptyList()
                }?.find { reviewMedia ->
                    reviewMedia.mediaType == MediaType.VIDEO
                }?.let {
                    product?.let { product ->
                        val productAvailable = !product.isOutOfStock
                        val alternativesState = viewModel.alternativesLive.value
                        val alternativesData = alternativesState?.dataOrNull()
                        // Same null/true/false rule as the product observer, computed from the
                        // current alternatives snapshot.
                        val isReplacementProductAvailable =
                            if (product.isOutOfStock) alternativesData?.replacementProduct != null else null
                        val isProductsBlockAvailable =
                            if (product.isOutOfStock) alternativesData?.productsBlock != null else null
                        // True when the product has at least one quality label; it is passed as
                        // hasQualityLabels.
                        val localProductAvailable = !product.qualityLabels.isNullOrEmpty()
                        val isImageBlockDisabled = product.configurationGroups?.isNotEmpty() == true
                        analyticsManager.trackViewProductDetailedVideo(
                            listOf(product),
                            isImageBlockDisabled,
                            referrer,
                            args.fromDetailed,
                            isReplacementProductAvailable = isReplacementProductAvailable,
                            isProductsBlockAvailable = isProductsBlockAvailable,
                            priceTitle = if (!productAvailable) product.priceTitle else null,
                            hasQualityLabels = localProductAvailable
                        )
                    }
                }
            } else if (state is LoadState.ErrorState) {
                state.error.printStackTrace()
                // On error the info list is replaced by a single reviews-and-discussions item, so
                // that entry stays reachable without loaded info.
                productInfoAdapter.submitList(
                    mutableListOf<ProductInfoItem>().apply {
                        add(ProductInfoItem.ReviewsAndDiscussionsItem())
                    }.toList()
                )
            }
        }
        viewModel.saleLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CartSwitchListener(this))
        }
        viewModel.descriptionLive.observe(viewLifecycleOwner) { state ->
            if (state is LoadState.SuccessState) {
                // All blocks go to processAnalogProductsBlock. The viewed listener is attached
                // only to the first block whose redirect id is "analogs".
                processAnalogProductsBlock(state.data.productsBlocks)
                state.data.productsBlocks?.let { blocks ->
                    blocks.firstOrNull {
                        it.redirect?.id == "analogs"
                    }?.let {
                        setupAnalogProductsBlockViewedListener(it)
                    }
                }
            }
        }
        // Loading and retry rows are shown through blockLoadingAdapter, and the content blocks are
        // rebuilt only on success.
        viewModel.productsBlocksLive.observe(viewLifecycleOwner) { state ->
            blockLoadingAdapter.submitList(
                when (state) {
                    is LoadState.Loading -> listOf(LoadingAdapter.LoadingItem())
                    is LoadState.ErrorState -> listOf(LoadingAdapter.RetryItem())
                    else -> emptyList()
                }
            )
            if (state is LoadState.SuccessState) {
                // Read before processProductsBlocks so that the restore runs only when an existing
                // list is rebuilt, not on the first fill.
                val hadItems = productsBlocksAdapter.hasItems()
                processProductsBlocks(state.data.productsBlocks)
                // Restore the scroll position after the blocks are rebuilt
                if (hadItems && lastScrollPosition != RecyclerView.NO_POSITION) {
                    val lm = binding.recyclerView.layoutManager as LinearLayoutManager
                    val pos = lm.itemCount
                    // Clamps the target to the last item. For example, a saved position of 12 with
                    // 10 items scrolls to 9, while a saved position of 4 scrolls to 4.
                    if (lastScrollPosition >= pos) {
                        lm.scrollToPosition(pos - 1)
                    } else {
                        lm.scrollToPosition(lastScrollPosition)
                    }
                }
            }
        }
        viewModel.consumablesLive.observe(viewLifecycleOwner) { state ->
            binding.layoutHiddenProducts.layoutLoading.root.isVisible = state is LoadState.Loading
            if (state is LoadState.SuccessState) {
                setupHiddenProductBlocks(state.data.blocks)
            }
        }
        viewModel.alternativesBlocksLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(ProductsBlocksObserver(this))
        }
        viewModel.cancelLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(ShareClickObserver(this))
        }
        viewModel.favoriteProducts.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(FavoriteAddObserver(this))
        }
        viewModel.favoriteCategoryItems.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(FavoriteToggleObserver(this))
        }
        viewModel.favoriteId.observe(viewLifecycleOwner) {
            fillFavoriteMenuItem(it)
        }
        viewModel.similarProductsLive.observe(viewLifecycleOwner) { state ->
            with(consumablesAdapter) {
                // The adapter gets the current product id and saved position before each state is
                // shown, so every state is drawn with them.
                selectedCategoryId = viewModel.currentProductId
                setScrollPosition(viewModel.position)
            }
            when (state) {
                is LoadState.SuccessState -> {
                    consumablesAdapter.showContent(state.data)
                }
                is LoadState.Loading -> {
                    consumablesAdapter.showLoading()
                }

                is LoadState.ErrorState -> {
                    // Only the first parsed error is shown, and it is cast to Errors.Error for the
                    // adapter.
                    val errors = errorParser.toErrors(state.error).first() as Errors.Error
                    consumablesAdapter.showError(errors)
                    state.error.printStackTrace()
                }
            }
        }
        viewModel.comparisonStateLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CompareStatusObserver(this))
        }
        viewModel.compareResultLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CompareResultObserver(this))
        }
        // Each emission is destructured into an added flag and a product name for the compare menu
        // item.
        viewModel.compareStatusLive.observe(viewLifecycleOwner) { (isAdded, productName) ->
            fillCompareMenuItem(isAdded, productName)
        }
        viewModel.mediaLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(MediaLinkObserver(this))
        }
        viewModel.throttledBlocksLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(VideoMediaObserver(this))
        }
        viewModel.primaryActionLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(AddPhotoListener(this))
        }

        viewModel.secondaryActionLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(AuthRequiredDialogListener(this))
        }
        viewModel.refreshBlocksLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(CustomThanksDialogListener(this))
        }
        viewModel.throttledPairsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(ImageMediaObserver(this))
        }
        viewModel.throttledAlternativePairsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(MediaGalleryObserver(this))
        }

        viewModel.infoLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(CompareScreenListener(this))
        }

        discussionsViewModel.thanksDialogLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(ThanksDialogListener(this))
        }
        discussionsViewModel.commentSuccessLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(CommentSuccessListener(this))
        }
        viewModel.breadcrumbLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(BreadcrumbObserver(this))
        }
        viewModel.tagPageGroupsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(TagsAllObserver(this))
        }
        viewModel.scrollLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(GiftClickListener(this))
        }
        viewModel.tagPagesLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(TagPageClickListener(this))
        }
        viewModel.retryLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(CompareNavigationObserver(this))
        }
        viewModel.infoActionLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(SpasiboInfoObserver(this))
        }
        viewModel.priceInformerLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(PriceInformerObserver(this))
        }
        viewModel.priceInformerTypeLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(PriceInformerActionListener(this))
        }
        viewModel.specificationsLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(SpecificationsClickObserver(this))
        }
        viewModel.blockPairLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(PairSelectionListener(this))
        }
        viewModel.writeReviewLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(WriteReviewClickObserver(this))
        }
        viewModel.saleNavigationLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(SaleNavigationListener(this))
        }
        viewModel.discussionsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(DiscussionsListener(this))
        }
        viewModel.discussionsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(QuantityChangeListener(this))
        }
        viewModel.redirectLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(RedirectObserver(this))
        }
        viewModel.errorLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(UnlockButtonsObserver(this))
        }
        viewModel.refreshLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(CartObserver(this))
        }
        cartViewModel.cartStateLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CartStateObserver(this))
        }
        cartViewModel.cartErrorLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CartErrorObserver(this))
        }
        cartViewModel.cartStateChangeLive.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(CartStateListener(this))
        }
        // Primary action buttons are unlocked on both success and error. Loading and other states
        // leave them unchanged.
        cartViewModel.summaryCartLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.SuccessState -> {
                    unlockPrimaryActionButtons()
                    // On success the screen's quantities follow the cart summary's product list.
                    updateProductsQuantity(state.data.products)
                }
                is LoadState.ErrorState -> {
                    unlockPrimaryActionButtons()
                    // Errors are shown as a snackbar on the root view and not in the state
                    // container.
                    showSnackbarFromThrowable(binding.root, state.error)
                }
                else -> {}
            }
        }
        cartViewModel.cartLoadingLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CartLoadingObserver(this))
        }
        cartViewModel.informerCartLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(InformerCartObserver(this))
        }
        cartViewModel.cartAnalyticsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(CartAnalyticsObserver(this))
        }
        cartViewModel.addToCartAnalyticsLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(AddToCartAnalyticsObserver(this))
        }
        // Favorites events from the listing view model are handled by the same fragment through
        // two separate observers.
        listingViewModel.favoritesLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(FavoritesObserver(this))
        }
        listingViewModel.favoritesRefreshLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(FavoritesRefreshObserver(this))
        }
        viewModel.actionBlockLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(ButtonActionObserver(this))
        }
        viewModel.productLightLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(AnalogRequestObserver(this))
        }
        // Advert events are the only stream taken from advertViewModel.
        advertViewModel.advertLive.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(AdvertObserver(this))
        }
    }

    companion object
}
