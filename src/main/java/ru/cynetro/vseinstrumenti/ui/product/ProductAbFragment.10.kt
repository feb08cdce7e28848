/*
 * Runs the product details screen: it keeps the `product` snapshot in step with cart item ids and
 * quantities, and forwards in-cart lists and selected ids to several content adapters. It also
 * turns results from activities it launched into view-model retries, a media pager position or a
 * voice search. `handleArguments` seeds the view model's product id once. `initOperations` either
 * requests the product or restores the media page, `isInitial`, `isScrolledToInfoBlock` and
 * `lastScrollPosition`, which `onSaveInstanceState` writes under the companion keys. A restored
 * `isInitial` of true makes the next `onResume` skip `loadCurrentProduct` once.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import androidx.navigation.fragment.findNavController
import app.mvvm.NavigationCommand
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import javax.inject.Inject
import kotlin.math.abs
import performance.TraceFactory
import retailrocket.RetailRocketAnalyticManager
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.fitSystemWindowInsets
import ru.cynetro.vseinstrumenti.extensions.isNumericWithSpaces
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.DiscussionBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialog
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

/**
 * As the touch listener, this fragment is registered on `touchableLayout` in `onSetupLayout`.
 */
class ProductAbFragment : Hilt_ProductAbFragment(), TouchableFrameLayout.TouchListener {

    override val destinationId = R.id.productFragment

    override val fragmentScreenType = ScreenType.PRODUCT

    override val showBottomNavigationView = true

    /**
     * When request 102 or 103 comes back without RESULT_OK, this stored dialog is shown again.
     */
    private var bottomSheetDialog: BottomSheetDialogFragment? = null

    @Inject
    lateinit var fragmentNavigation: ProductNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var memoryStorage: MemoryStorage

    private val retailRocketAnalyticManager = RetailRocketAnalyticManager()

    @Inject
    lateinit var performanceManager: TraceFactory

    /**
     * Reset to false whenever the view is destroyed.
     */
    private var needChangePriceBlocks = false

    /**
     * Copied from the navigation arguments on every `handleArguments` call.
     */
    var referrer: ScreenType? = null

    var recommendationBlockId: String? = null

    var product: ProductLight? = null

    /**
     * Taken from the arguments only on the call that first gives the view model a product id.
     */
    private var searchResultOpenEvent: SearchResultOpenEvent? = null

    private var isScrolledToInfoBlock = false

    /**
     * Set from saved state; when true, the next `onResume` clears it instead of reloading the
     * product.
     */
    private var isInitial = false

    /**
     * -1 is the default both here and when the saved bundle has no value.
     */
    private var lastScrollPosition = -1

    /**
     * Each variant gets the id and quantity of its matching cart item, and a null item clears
     * those fields. If `product` is null it stays null, and a missing sale or packing stays
     * missing.
     */
    fun updateProduct(cartItem: CartItemInfo?, cartSaleItem: CartItemInfo?, packingItem: CartItemInfo?) {
        product = product?.copy(
            cartItemId = cartItem?.id,
            cartItemQuantity = cartItem?.quantity,
            sale = product?.sale?.copy(
                cartItemId = cartSaleItem?.id,
                cartItemQuantity = cartSaleItem?.quantity
            ),
            packing = product?.packing?.copy(
                cartItemId = packingItem?.id,
                cartItemQuantity = packingItem?.quantity
            )
        )
    }

    /**
     * The same list reaches all five adapters and the badge, so they all show the same cart state.
     */
    private fun updateProductsQuantity(inCartProducts: ArrayList<SummaryProduct>) {
        productInfoAdapter.setInCartProducts(inCartProducts)
        productsBlocksAdapter.setInCartProducts(inCartProducts)
        analogProductsBlockAdapter.setInCartProducts(inCartProducts)
        consumablesAdapter.setInCartProducts(inCartProducts)
        commonInfoAdapter.setInCartProducts(inCartProducts)
        updateBadgeQuantity(inCartProducts)
    }

    private fun updateSeparateCounterValue(quantity: Int) {
        // packing item takes precedence, then the sale item when the sale price is selected
        val cartItemId = when {
            !product?.packing?.cartItemId.isNullOrEmpty() -> product?.packing?.cartItemId
            commonInfoAdapter.isSaleSelected() == true -> product?.sale?.cartItemId
            else -> product?.cartItemId
        }
        // If the chosen variant has no cart item id, nothing happens, and the buttons are not
        // unlocked either.
        if (cartItemId != null) {
            var currentQuantity = product?.cartItemQuantity ?: 0
            val saleQuantity = product?.sale?.cartItemQuantity ?: 0
            val packingQuantity = product?.packing?.cartItemQuantity ?: 0
            if (!product?.packing?.cartItemId.isNullOrEmpty()) {
                currentQuantity = packingQuantity
            } else if (commonInfoAdapter.isSaleSelected() == true) {
                currentQuantity = saleQuantity
            }
            // Example: packing is in the cart with quantity 3. A request for 5 gives +2, so the
            // view model gets the new total 5 and the analytics event gets 2. A request for 1
            // gives -2, so it decreases to 1 and the event gets 2.
            val difference = quantity - currentQuantity
            when {
                difference == 0 -> unlockPrimaryActionButtons()

                difference > 0 -> {
                    // The sale flag is true when `isSaleSelected()` returns true or null.
                    viewModel.increaseCartItemQuantity(
                        cartItemId,
                        quantity,
                        commonInfoAdapter.isSaleSelected() != false
                    )
                    addCartItemToCartEvent(cartItemId, difference)
                }

                else -> {
                    viewModel.decreaseCartItemQuantity(cartItemId, quantity)
                    removeFromCartEvent(cartItemId, abs(difference))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Analytics are flushed and visible blocks rechecked for every result, before any
        // request-code branch. `super` is called last.
        retailRocketAnalyticManager.flushEvents()
        checkVisibleProductsBlocks()
        when (requestCode) {
            102 -> {
                if (resultCode == RESULT_OK) {
                    discussionsViewModel.retryPendingAction()
                } else {
                    // Re-opens the stored dialog only if one was kept.
                    bottomSheetDialog?.let(::showBottomDialog)
                }
            }

            103 -> {
                if (resultCode == RESULT_OK) {
                    discussionsViewModel.retryPendingDiscussion()
                } else {
                    bottomSheetDialog?.let(::showBottomDialog)
                }
            }

            2789 -> {
                if (resultCode == RESULT_OK) {
                    discussionsViewModel.retryPendingAction()
                }
            }

            1337 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val currentPosition = data.getIntExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_POSITION", -1)
                    val itemsCount = commonInfoAdapter.mediaAdapter?.count ?: -1
                    // With more than one media item, the returned position is shifted down by one.
                    // For example, position 3 with 5 items selects page 2. With a single item,
                    // page 0 is used.
                    val pagerPosition = if (itemsCount > 1) currentPosition - 1 else 0

                    // The range includes `itemsCount`. When the media adapter is missing, the
                    // count is -1 and the range 0..-1 is empty, so nothing changes.
                    if (currentPosition in 0..itemsCount) {
                        commonInfoAdapter.mediaPager?.setCurrentItem(pagerPosition, false)
                    }
                }
            }

            13235 -> {
                if (resultCode == RESULT_OK) {
                    val list = data?.extras?.getStringArrayList(RecognizerIntent.EXTRA_RESULTS)

                    // Only the first recognition result is used.
                    if (list != null && list.size > 0) {
                        val searchResult = list[0]
                        analyticsManager.trackSearchFromDetailed(fragmentScreenType, SearchFromDetailed.VOICE_SEARCH)

                        // A spoken number such as "12 345" is sent as "12345". Other text is
                        // passed unchanged.
                        startSearchFragment(
                            if (searchResult.isNumericWithSpaces()) searchResult.replace(" ", "") else searchResult
                        )
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun handleArguments() {
        // A blank id records a Crashlytics key and leaves the screen before any state is set.
        if (args.productId.isBlank()) {
            Firebase.crashlytics.setCustomKey("title", "empty productId, from = ${args.referrer.type}")
            findNavController().popBackStack()
            return
        }

        // Only set when the view model has no id yet, so a live view model keeps its product and
        // search event.
        if (viewModel.productIdLive.value.isNullOrBlank()) {
            searchResultOpenEvent = args.searchResultOpenEvent
            viewModel.productIdLive.value = args.productId
        }

        referrer = args.referrer
        recommendationBlockId = args.recommendationBlockId
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // `initOperations` reads these four values back when it takes the restore path.
        outState.putInt(PARAM_CURRENT_POSITION, commonInfoAdapter.mediaPagePosition)
        outState.putBoolean(PARAM_IS_INITIAL, isInitial)
        outState.putBoolean(PARAM_IS_SCROLLED_TO_INFO, isScrolledToInfoBlock)
        outState.putInt(PARAM_LAST_SCROLL_POSITION, lastScrollPosition)
    }

    override fun onResume() {
        super.onResume()
        // Authorized-price visibility is refreshed on each resume, since authorization may have
        // changed in between.
        commonInfoAdapter.setAuthPricesVisible(preferenceStorage.isAuthorized)

        if (!isInitial) {
            viewModel.loadCurrentProduct()
        } else {
            isInitial = false
        }

        // Any other bottom sheet is dismissed on resume. Review and discussion sheets stay open.
        if (getBottomSheetDialog() !is ReviewBottomDialog && getBottomSheetDialog() !is DiscussionBottomDialog) {
            dismissBottomSheetDialog()
        }

        updateInFavorites()

        // Checked ids from `memoryStorage` are applied again to every product list adapter, so
        // selections made on other screens show up here.
        analogProductsBlockAdapter.setSelectedIds(memoryStorage.getCheckedIds())
        productsBlocksAdapter.setSelectedIds(memoryStorage.getCheckedIds())
        commonInfoAdapter.blocksAdapter.setSelectedIds(memoryStorage.getCheckedIds())
        consumablesAdapter.productAdapter.setSelectedIds(memoryStorage.getCheckedIds())
        productInfoAdapter.productsAdapter.setSelectedIds(memoryStorage.getCheckedIds())
    }

    override fun navigate(navigationCommand: NavigationCommand) {
        // Commands are followed only while the current destination is this fragment's destination;
        // otherwise they are dropped.
        if (findNavController().currentDestination?.id == destinationId) {
            super.navigate(navigationCommand)
        }
    }

    override fun onPause() {
        super.onPause()
        // Called before the fragment leaves the foreground.
        getLastVisibleItemPosition()
        lifecycle.addObserver(cartViewModel)
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        initContentAdapter()
        // A fresh request is made when there is no saved state or the application reports it was
        // recreated. Otherwise only the saved positions and flags are restored, and no request is
        // made here.
        if (savedInstanceState == null ||
            ((requireActivity() as? HomeActivity)?.application as App).isRecreated()
        ) {
            // The callback opens a search with the word the view model passes back.
            viewModel.requestProduct { searchWord ->
                startSearchFragment(searchWord)
            }
        } else {
            with(commonInfoAdapter) {
                setMediaPagePosition(savedInstanceState.getInt(PARAM_CURRENT_POSITION))
            }
            isInitial = savedInstanceState.getBoolean(PARAM_IS_INITIAL)
            isScrolledToInfoBlock = savedInstanceState.getBoolean(PARAM_IS_SCROLLED_TO_INFO)
            lastScrollPosition = savedInstanceState.getInt(PARAM_LAST_SCROLL_POSITION, -1)
        }
    }

    override fun onDestroyView() {
        needChangePriceBlocks = false
        // The adapter is detached before `super.onDestroyView()` so the recycler view no longer
        // references it once the view is gone.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(binding) {
            // The trace measures only the setup calls between `start` and `stop`.
            traceInit.start()

            setupToolbarMenu()
            layoutBottomButtons.buttonInfo.setOnClickListener {
                // The info button scrolls to the description position reported by
                // `commonInfoAdapter`.
                scrollToPosition(commonInfoAdapter.descriptionPosition, null, true)
            }
            commonInfoAdapter.setCartButtonView(layoutBottomButtons.buttonCart)
            commonInfoAdapter.setUnavailableView(layoutBottomButtons.root)
            touchableLayout.setOnTouchListener(this@ProductAbFragment)
            // Bottom insets are applied to the button bar so it sits above the system bar.
            layoutBottomButtons.root.fitSystemWindowInsets(isBottomFix = true)

            traceInit.stop()
        }
    }

    companion object {
        /**
         * These keys pair `onSaveInstanceState` with the restore branch of `initOperations`.
         * Renaming one side alone would lose the saved value.
         */
        private const val PARAM_CURRENT_POSITION = "PARAM_CURRENT_POSITION"
        private const val PARAM_IS_INITIAL = "PARAM_IS_INITIAL"
        private const val PARAM_IS_SCROLLED_TO_INFO = "PARAM_IS_SCROLLED_TO_INFO"
        private const val PARAM_LAST_SCROLL_POSITION = "PARAM_LAST_SCROLL_POSITION"
    }
}
