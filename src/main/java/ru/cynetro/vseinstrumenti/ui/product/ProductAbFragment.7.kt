/*
 * Shows a product page as one ConcatAdapter whose section order depends on analogsPlacement, and
 * drives a bottom bar holding the cart counter, a subscribe or request button and a badge. Cart
 * removal decides which cart item id to delete (packing, sale or the product itself), logs a
 * removal event for each id and then asks viewModel to delete. Each scroll listener on binding.f
 * fires its block analytics once and then unregisters itself. resetContentAdapter has to run
 * before resolveContentAdapter, because the lateinit analogsPlacement is read on every rebuild.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import retailrocket.RetailRocketAnalyticManager
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.databinding.FragmentProductAbBinding
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getNavigationBarHeight
import ru.cynetro.vseinstrumenti.ui.base.CounterParameters
import ru.cynetro.vseinstrumenti.ui.base.widthFractionDefault
import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

@AndroidEntryPoint
class ProductAbFragment : AbBaseFragment<FragmentProductAbBinding>(), TouchableFrameLayout.TouchListener {

    companion object {
    }

    /**
     * Two separate loading adapters sit at different points of the concat order: this one directly
     * after productInfoAdapter, blockLoadingAdapter directly before productsBlocksAdapter.
     */
    private val infoLoadingAdapter = LoadingAdapter()
    private val blockLoadingAdapter = LoadingAdapter()
    private val tagPagesAdapter = TagPagesAdapter()
    private val anotherProductAdapter = AnotherProductsAdapter()
    /**
     * One instance per fragment, shared by the scroll listeners that pair shouldSendBlock with
     * markBlockSent.
     */
    private val retailRocketAnalyticManager = RetailRocketAnalyticManager()
    
    var product: ProductLight? = null

    /**
     * Set back to null after one tracking call in searchResultOpenEventIfNeed, so a given event is
     * reported at most once.
     */
    private var searchResultOpenEvent: SearchResultOpenEvent? = null

    /**
     * Read by every resolveContentAdapter call; reading it before resetContentAdapter has set it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var analogsPlacement: AnalogsPlacement

    /**
     * Cached merged adapter; the scroll listeners reuse it to map list positions to view types.
     */
    private var concatAdapter: ConcatAdapter? = null

    /**
     * isSaleSelected() works as a three-state value: any non-null result means an offer is chosen.
     * Example: packing id empty and isSaleSelected() true gives sale.cartItemId, which is logged
     * and deleted.
     */
    private fun removeFromCart() {
        if (commonInfoAdapter.isSaleSelected() != null) {
            // A non-empty packing cart id wins whatever the selection is.
            val cartItemId = if (product?.packing?.cartItemId.isNullOrEmpty()) {
                if (commonInfoAdapter.isSaleSelected() == true) {
                    product?.sale?.cartItemId
                } else {
                    product?.cartItemId
                }
            } else {
                product?.packing?.cartItemId
            }
            // When the chosen id is null nothing is removed, yet the method still returns, so the
            // fallback below is never reached.
            if (cartItemId != null) {
                removeFromCartEvent(cartItemId, 1)
                viewModel.deleteFromCart(cartItemId)
            }
            return
        }
        // Without a selection the packing item is tried first and, if present, is the only thing
        // removed.
        val packingCartItemId = product?.packing?.cartItemId
        if (!packingCartItemId.isNullOrEmpty()) {
            removeFromCartEvent(packingCartItemId, 1)
            viewModel.deleteFromCart(packingCartItemId)
            return
        }
        // Without a selected offer both the product and its sale are removed
        val cartItemId = product?.cartItemId
        val saleCartItemId = product?.sale?.cartItemId
        if (cartItemId != null) {
            removeFromCartEvent(cartItemId, 1)
        }
        if (saleCartItemId != null) {
            removeFromCartEvent(saleCartItemId, 1)
        }
        // Runs even when both ids are null; each id that is present was logged above.
        viewModel.deleteProductAndSaleFromCart(cartItemId, saleCartItemId)
    }

    /**
     * Only acts when binding.f has no adapter, so the placement is fixed once per adapter. A later
     * call with a different stock state does not reorder the sections. The decoration is added
     * only when none exists, so it is never stacked twice.
     */
    private fun resetContentAdapter(isOutOfStock: Boolean) {
        with(binding.f) {
            if (adapter == null) {
                if (itemDecorationCount == 0) {
                    addItemDecoration(ProductItemDecoration())
                }
                analogsPlacement = if (isOutOfStock) {
                    AnalogsPlacement.AfterRecommendedBlock
                } else {
                    AnalogsPlacement.BeforeSpecifications
                }
                // forceCreate makes a new ConcatAdapter replace any cached one, so it matches the
                // analogsPlacement just chosen.
                adapter = resolveContentAdapter(true)
            }
        }
    }

    private fun resolveContentAdapter(forceCreate: Boolean = false): ConcatAdapter? {
        if (concatAdapter == null || forceCreate) {
            // The two orders differ only in analogProductsBlockAdapter: it comes right after
            // commonInfoAdapter in BeforeSpecifications and is left out of AfterRecommendedBlock.
            // With setIsolateViewTypes(false) the child view types pass through unchanged, which
            // is what lets the scroll listeners compare the concat's getItemViewType with
            // productInfoAdapter.spanCount or 2.
            concatAdapter = when (analogsPlacement) {
                AnalogsPlacement.BeforeSpecifications -> {
                    ConcatAdapter(
                        ConcatAdapter.Config.Builder()
                            .setIsolateViewTypes(false)
                            .build(),
                        commonInfoAdapter,
                        analogProductsBlockAdapter,
                        specificationsAndDescriptionAdapter,
                        productInfoAdapter,
                        infoLoadingAdapter,
                        consumablesAdapter,
                        tagPagesAdapter,
                        anotherProductAdapter,
                        blockLoadingAdapter,
                        productsBlocksAdapter,
                    )
                }
                AnalogsPlacement.AfterRecommendedBlock -> {
                    ConcatAdapter(
                        ConcatAdapter.Config.Builder()
                            .setIsolateViewTypes(false)
                            .build(),
                        commonInfoAdapter,
                        specificationsAndDescriptionAdapter,
                        productInfoAdapter,
                        infoLoadingAdapter,
                        consumablesAdapter,
                        tagPagesAdapter,
                        anotherProductAdapter,
                        blockLoadingAdapter,
                        productsBlocksAdapter,
                    )
                }
            }
        }
        return concatAdapter
    }

    /**
     * Public entry point: reports the stored search-open event with the chosen item, then clears
     * it.
     */
    fun searchResultOpenEventIfNeed(selectedItem: String) {
        searchResultOpenEvent?.let { event ->
            analyticsManager.trackSearchResultsOpen(
                field = event.searchQuery,
                selectedItem = selectedItem,
                type = event.searchType,
                typeSearch = event.typeSearch,
                count = event.totalFound
            )
            searchResultOpenEvent = null
        }
    }

    /**
     * The work is posted through postSafe on binding.j.root. An out-of-stock product always gets
     * the subscribe/request setup. Otherwise the views are touched only when the button text or
     * the date differs from what is shown, so repeated identical calls skip the constraint rebuild
     * and the badge recheck.
     */
    private fun setBadgeButtonText(
        buttonText: String?,
        selfDeliveryDate: String?,
        commerceType: CommerceType,
        hasReportAdmissionButton: Boolean,
        isOnOrder: Boolean
    ) {
        postSafe(binding.j.root) {
            with(binding.j) {
                if (product?.isOutOfStock == true) {
                    b.isVisible = false
                    // The text resource is picked from two facts: whether memoryStorage already
                    // lists this product id as subscribed, and whether the item is on order. Once
                    // isOnOrder is true, the subscription status no longer matters.
                    val subscribeTextRes =
                        if (memoryStorage.getSubscribedProductIds().contains(product?.id) && !isOnOrder) {
                            2132019539
                        } else if (!memoryStorage.getSubscribedProductIds().contains(product?.id) && !isOnOrder) {
                            2132019537
                        } else {
                            2132019172
                        }
                    // On-order products lead to a call request and all others to a product
                    // subscription. Both go through the same request screen, tagged as coming from
                    // PRODUCT.
                    val requestType = if (isOnOrder) RequestType.REQUEST_CALL else RequestType.SUBSCRIBE_TO_PRODUCT
                    setupSubscribeButton(subscribeTextRes, !isOnOrder) {
                        navigate(fragmentNavigation.toRequest(requestType, product?.id, RequestFrom.PRODUCT))
                    }
                } else if (buttonText != h.text || i.text != selfDeliveryDate) {
                    h.text = buttonText
                    i.text = selfDeliveryDate
                    // Any commerceType other than AVAILABILITY sets this flag. Example:
                    // AVAILABILITY with a non-empty date shows e and hides i, and uses the second
                    // color and drawable.
                    val isNotAvailability = commerceType != CommerceType.AVAILABILITY
                    e.isVisible = !isNotAvailability
                    i.isVisible = !selfDeliveryDate.isNullOrEmpty() && isNotAvailability

                    val color = ContextCompat.getColor(
                        requireContext(),
                        if (isNotAvailability) 2131100713 else 2131099687
                    )
                    i.setTextColor(color)
                    h.setTextColor(color)
                    b.background = ContextCompat.getDrawable(
                        requireContext(),
                        if (isNotAvailability) 2131231028 else 2131231186
                    )

                    // The clone is taken after f and d have been shown or hidden, so b's end edge
                    // ends up attached to the start of whichever one is visible.
                    val constraintSet = ConstraintSet()
                    val endTargetId = if (hasReportAdmissionButton) binding.j.f.id else binding.j.d.id
                    f.isVisible = hasReportAdmissionButton
                    d.isVisible = !hasReportAdmissionButton
                    constraintSet.clone(binding.j.root)
                    constraintSet.connect(binding.j.b.id, ConstraintSet.END, endTargetId, ConstraintSet.START, 0)
                    constraintSet.applyTo(binding.j.root)
                    setBadgeVisibility()
                }
            }
        }
    }

    /**
     * The badge shows only with a product, a visible b and non-empty h text. Measuring with
     * UNSPECIFIED gives measuredHeight before layout has run. Example: a navigation bar of 48px
     * and a badge measuring 150px give a bottom padding of 198px on binding.f; a hidden badge
     * gives 48px plus dpToPx(56).
     */
    private fun setBadgeVisibility() {
        with(binding.j) {
            val showBadge = product != null && b.isVisible && !h.text.isNullOrEmpty()
            root.run {
                isVisible = showBadge
                measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }
            val paddingValue = getNavigationBarHeight() + if (showBadge) root.measuredHeight else dpToPx(56)
            binding.f.run {
                setPadding(paddingLeft, paddingTop, paddingRight, paddingValue)
            }
        }
    }

    /**
     * When findCartItem finds nothing, no event is sent. Otherwise the item's current quantity and
     * the removed quantity are both reported.
     */
    private fun removeFromCartEvent(id: String, quantity: Int) {
        val cartItem = findCartItem(id)
        cartItem?.let { cartItem ->
            analyticsManager.trackCartItemRemove(cartItem, cartItem.quantity, quantity, fragmentScreenType)
        }
    }

    /**
     * The first two callbacks only lock the primary buttons. The count callbacks take the Ab path
     * whenever no offer is selected. With a selection, the last callback removes the item once the
     * count drops below 1.
     */
    private fun setupCounter() {
        binding.j.d.setup(
            this,
            CounterParameters.LargeCounterParameters(
                widthFractionDefault = widthFractionDefault(requireContext())
            ),
            { lockPrimaryActionButtons() },
            { lockPrimaryActionButtons()},
            { count ->
                if (commonInfoAdapter.isSaleSelected() == null) {
                    updateCounterQuantityAb(count)
                } else {
                    updateCounterQuantity(count)
                }
            },
            { count ->
                if (commonInfoAdapter.isSaleSelected() == null) {
                    updateCounterQuantityAb(count)
                } else if (count >= 1) {
                    updateCounterQuantity(count)
                } else {
                    removeFromCart()
                }
            },
            multiplicity = if (product?.sale != null) product?.sale?.multiplicity else product?.multiplicity
        )
    }

    /**
     * On each scroll, every position from o2() to r2() is checked against the cached concat
     * adapter. The first match with productInfoAdapter.spanCount unregisters the listener and
     * tracks the manufacturer block view.
     */
    private fun setupManufacturerProductsViewedListener(productManufacturer: String) {
        binding.f.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.o2()
                val lastVisibleItemPosition = layoutManager.r2()

                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    resolveContentAdapter()?.let { adapter ->
                        if (adapter.getItemViewType(i) == productInfoAdapter.spanCount) {
                            binding.f.removeOnScrollListener(this)
                            analyticsManager.trackViewBlock(productManufacturer, fragmentScreenType)
                        }
                    }
                }
            }
        })
    }

    /**
     * Public. Looks for view type 2 among the positions from o2() to r2(), then inspects that
     * row's R.id.items list. The Rect starts as all zeros, so a missing list leaves bottom at 0
     * and the check fails.
     */
    fun setupOutOfStockProductsBlockViewedListener(block: ProductsBlock) {
        with(binding) {
            f.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.o2()
                    val lastVisibleItemPosition = layoutManager.r2()

                    for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                        resolveContentAdapter()?.let { adapter ->
                            if (adapter.getItemViewType(i) == 2) {
                                val subView = layoutManager.Y(i)?.findViewById<RecyclerView>(
                                    R.id.items)
                                val visibleRect = Rect()
                                subView?.getGlobalVisibleRect(visibleRect)
                                // The block's list has scrolled into sight
                                if (visibleRect.bottom != 0) {
                                    binding.f.removeOnScrollListener(this)
                                    // The view tracking and the loading flag run only when
                                    // viewModel is not already loading. The RetailRocket step
                                    // below runs regardless.
                                    if (!viewModel.loadingFlow.value) {
                                        analyticsManager.trackViewBlock(block.id, fragmentScreenType)
                                        viewModel.setLoadingState(true)
                                    }

                                    // markBlockSent follows the send, so a later shouldSendBlock
                                    // check for the same block on this manager can see it.
                                    if (retailRocketAnalyticManager.shouldSendBlock(block)) {
                                        viewModel.trackRetailRocketBlockView(block.id, fragmentScreenType)
                                        retailRocketAnalyticManager.markBlockSent(block.id)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Fires once f0 returns a ProductsBlockViewHolder for the k2() position. It then unregisters,
     * requests similar products if the block should be sent, and passes the view tracking to
     * trackBlockViewed as a callback.
     */
    private fun setupAnalogProductsBlockViewedListener(block: ProductsBlock) {
        binding.f.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemPosition = layoutManager.k2()
                val view = binding.f.f0(itemPosition)
                if (view != null && view is ProductsBlockAdapter.ProductsBlockViewHolder) {
                    binding.f.removeOnScrollListener(this)

                    if (retailRocketAnalyticManager.shouldSendBlock(block)) {
                        viewModel.loadSimilar(block.id)
                        retailRocketAnalyticManager.markBlockSent(block.id)
                    }
                    retailRocketAnalyticManager.trackBlockViewed(block.id) {
                        analyticsManager.trackViewBlock(block.id, fragmentScreenType)
                    }
                }
            }
        })
    }

    /**
     * Non-lazy blocks are submitted at once. Only the first lazy block is placed, at its index in
     * the full list, and then loaded. Example: [A, L, B] with L lazy submits [A, B] and places L
     * at 1. Any further lazy blocks go into neither call.
     */
    private fun setupHiddenProductBlocks(hiddenProductsBlocks: List<ProductsBlock>?) {
        binding
        if (!hiddenProductsBlocks.isNullOrEmpty()) {
            productsBlocksAdapter.submitBlocks(hiddenProductsBlocks.filter { it.isLazy != true })

            val lazyBlock = hiddenProductsBlocks.firstOrNull{ it.isLazy == true}
            if (lazyBlock != null){
                val lazyLocation = hiddenProductsBlocks.indexOf(lazyBlock)
                productsBlocksAdapter.setLazyBlock(lazyBlock, lazyLocation)
                viewModel.loadBlock(lazyBlock)
            }
        }
    }
}
