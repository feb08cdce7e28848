/*
 * Product detail screen fragment that keeps cart, compare and favorite controls in step with the
 * product shown and reports which recycler blocks the user has seen. Cart state flows in two ways:
 * from a CartInfoResponse through checkInCartState, or from the ProductLight in product through
 * checkInCartStateProduct. Both set the switches on commonInfoAdapter. Quantity decrements are
 * split between the regular cart item and the sale cart item of product, and each change goes to
 * viewModel along with removal events. Block-view analytics rely on retailRocketAnalyticManager, a
 * single instance per fragment keyed by block id. The toolbar helpers record favoriteId,
 * compareStatus and compareCollectionId for later reads.
 */
package ru.cynetro.vseinstrumenti.ui.product

import analytics.RetailRocketAnalyticManager
import android.app.Activity
import android.graphics.Rect
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.databinding.FragmentProductAbBinding
import ru.cynetro.vseinstrumenti.ui.base.LazyBindingProperty
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsViewModel
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout
import kotlin.math.abs

@AndroidEntryPoint
class ProductAbFragment :
    Hilt_ProductAbFragment(),
    TouchableFrameLayout.TouchListener {

    internal val args: ProductAbFragmentArgs by navArgs()

    internal val binding: FragmentProductAbBinding by LazyBindingProperty(FragmentProductAbBinding::bind)

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity; requireActivity throws if the first access comes while the fragment is detached.
     */
    internal val advertViewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
    }
    private val analogProductsBlockAdapter: ProductsBlockAdapter by lazy { ProductsBlockAdapter(this) }

    /**
     * Null means no product yet; the decrement helpers then read every cart id as null and take
     * their no-cart-item paths.
     */
    internal var product: ProductLight? = null

    /**
     * Also activity-scoped, like advertViewModel.
     */
    private val cartViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
    }

    /**
     * Scoped to this fragment, unlike the two activity-scoped models above.
     */
    private val discussionsViewModel: DiscussionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DiscussionsViewModel::class.java)
    }

    /**
     * A non-null id marks the product as favorited; fillFavoriteMenuItem is the only writer here.
     */
    private var favoriteId: String? = null
    private var compareStatus: CompareStatus? = null
    /**
     * Set only when fillCompareMenuItem gets CHECKED, cleared on UNCHECKED, left as is for NONE
     * and LOADING.
     */
    private var compareCollectionId: String? = null
    override val fragmentScreenType: ScreenType = ScreenType.PRODUCT

    /**
     * Shared by every visibility check in this fragment, so its runOnce and
     * shouldSendView/markViewSent keys persist for the fragment's lifetime.
     */
    private val retailRocketAnalyticManager = RetailRocketAnalyticManager()

    /**
     * The lambda reads viewModel only when retry is clicked, not when the property is initialised.
     */
    private val blockLoadingAdapter = BlockLoadingAdapter().apply {
        onRetryClick = {
            viewModel.reloadProductsBlocks(onSuccess = { viewModel.loadProductsBlock(it) })
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires; any result other than RESULT_OK is ignored.
     */
    private val authActivityForMediaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.onAuthorizedForMedia()
            }
        }

    /**
     * Same pattern: writing a review opens only after the auth screen returns RESULT_OK.
     */
    private val authActivityForReviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                startWriteReviewFragment()
            }
        }

    /**
     * Only children currently attached to the RecyclerView are visited; children without a
     * textTitle view are skipped through the safe call.
     */
    private fun clearProductTitleSelection() {
        binding.recyclerView.children.forEach { pos ->
            pos.findViewById<TextView>(R.id.textTitle)?.clearFocus()
        }
    }

    /**
     * Returns false at once when no cart item matches viewModel.productId. Otherwise each matching
     * item sets a switch: an item with a saleId turns the default switch on, and an item without
     * one turns the initial switch on. For example, two matches, one with a saleId, set both
     * switches. The result comes from hasActiveSwitch rather than from the match itself.
     */
    internal fun checkInCartState(cartInfoResponse: CartInfoResponse): Boolean {
        val productItemInCart = cartInfoResponse.items.firstOrNull {
            it.isProductMatched(viewModel.productId)
        }
        val inCartState = productItemInCart != null
        if (!inCartState) {
            return false
        }
        ArrayList<CartItemInfo>().apply {
            addAll(cartInfoResponse.items)
        }.forEach {
            if (it.isProductMatched(viewModel.productId)) {
                it.saleId?.let {
                    commonInfoAdapter.setSwitchDefault(true)
                } ?: commonInfoAdapter.setInitialSwitchOn(true)
            }
        }
        return commonInfoAdapter.hasActiveSwitch()
    }

    /**
     * Both switches get explicit booleans, so this can also turn them off. The initial switch is
     * on when either the product's own cartItemId or its packing's cartItemId is non-empty.
     */
    private fun checkInCartStateProduct(product: ProductLight) {
        commonInfoAdapter.apply {
            setInitialSwitchOn(
                !product.cartItemId.isNullOrEmpty() ||
                    !product.packing?.cartItemId.isNullOrEmpty()
            )
            setSwitchDefault(!product.sale?.cartItemId.isNullOrEmpty())
        }
    }

    /**
     * Created lazily, so the remote config options are read on first access and kept for the
     * fragment's life.
     */
    internal val commonInfoAdapter by lazy {
        ProductDetailsAdapter(
            this,
            remoteConfigManager.commonInfoPrimaryOption(),
            remoteConfigManager.commonInfoSecondaryOption()
        )
    }

    private val consumablesAdapter by lazy {
        ConsumablesAdapter(
            this
        )
    }

    /**
     * differ is how far the decrement exceeds the regular cart quantity. Example: change -5 with 3
     * regular gives 2, so the regular item is deleted and the sale is reduced by 2. Change -3 with
     * 3 gives 0, so the regular item alone is removed. Change -1 with 3 gives -2 and takes the
     * else branch. A differ above the counter maximum also takes the else branch.
     */
    private fun decrementCartOrSaleItem(
        quantityChange: Int,
        cartItemQuantity: Int,
        counterQuantityValue: Int,
        cartSaleQuantity: Int
    ) {
        val cartItemId = product?.cartItemId
        if (!cartItemId.isNullOrEmpty()) {
            val differ = abs(quantityChange) - cartItemQuantity
            when {
                differ == 0 -> {
                    removeFromCartEvent(cartItemId, cartItemQuantity)
                    viewModel.subscribeProductCart(cartItemId)
                }
                differ in 1..binding.counterBlock.counter.maximum ->
                    deleteCartItemAndDecrementSale(cartItemQuantity, differ, cartItemId)
                else -> {
                    // Sets the regular item to the counter total minus the sale part. For example,
                    // counter 7 and sale 4 give 3.
                    viewModel.updateCartQuantity(
                        cartItemId,
                        counterQuantityValue - cartSaleQuantity
                    )
                    removeFromCartEvent(cartItemId, abs(quantityChange))
                }
            }
            // Stops here so the sale-only path below never runs when a regular cart item exists.
            return
        }
        val saleCartId = product?.sale?.cartItemId
        if (saleCartId.isNullOrEmpty()) {
            // No regular or sale cart item to change, so the action buttons are only unlocked.
            unlockPrimaryActionButtons()
        } else {
            viewModel.updateCartQuantity(saleCartId, counterQuantityValue)
            removeFromCartEvent(saleCartId, abs(quantityChange))
        }
    }

    /**
     * Does nothing when the sale cart id is empty. A missing sale quantity counts as 0. Example:
     * sale 4 and differ 2 give a new sale quantity of 2. Two removal events follow: the full
     * regular quantity and differ units of the sale item.
     */
    private fun deleteCartItemAndDecrementSale(
        cartItemQuantity: Int,
        differ: Int,
        cartItemId: String
    ) {
        val saleCartId = product?.sale?.cartItemId
        if (!saleCartId.isNullOrEmpty()) {
            val saleQuantity = product?.sale?.cartItemQuantity ?: 0
            val newSaleQuantity = saleQuantity - differ
            viewModel.updateCart(cartItemId, saleCartId, newSaleQuantity)
            removeFromCartEvent(cartItemId, cartItemQuantity)
            removeFromCartEvent(saleCartId, differ)
        }
    }

    /**
     * Returns null when cartLive has no value or data, or when no item id equals cartItemId.
     */
    private fun findCartItem(cartItemId: String?): CartItem? {
        return viewModel.cartLive.value?.data?.items?.find { it.id == cartItemId }
    }

    /**
     * Returns early when resolveContentAdapter gives null. Any Throwable raised inside the check
     * is caught and ignored, so a failed check simply ends.
     */
    private fun checkVisibleProductsBlocks() {
        val adapter = resolveContentAdapter() ?: return
        try {
            // Each recycler position is shifted by this difference of the two adapters' E() values
            // before it reaches productsBlocksAdapter.
            val headerCount = adapter.E() - productsBlocksAdapter.E()
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.k2()
            val lastVisibleItemPosition = layoutManager.o2()
            val lastCompletelyVisibleItemPosition = layoutManager.r2()
            val displayedItemsPosition = mutableListOf<Int>()
            val firstPositionHolder = binding.recyclerView.f0(firstVisibleItemPosition)
            val lastPositionHolder = binding.recyclerView.f0(lastVisibleItemPosition)
            val lastCheckHolder = binding.recyclerView.f0(lastVisibleItemPosition)

            // visibleHeight is rect.bottom. If builder_height is missing, the rect stays all zero
            // and 0 is read, so the analog event is sent in that case as well.
            if (lastCheckHolder is ProductDetailsAdapter.HeaderViewHolder) {
                val layoutView = layoutManager.Y(lastVisibleItemPosition)
                val itemView = layoutView?.findViewById<ConstraintLayout>(R.id.builder_height)
                val rect = Rect()
                itemView?.getGlobalVisibleRect(rect)
                val visibleHeight = rect.bottom
                val alternativesResponse = viewModel.alternativesLive.value?.data
                val analogProduct = alternativesResponse?.analogProduct
                analogProduct?.apply {
                    if (visibleHeight == 0) {
                        viewModel.sendAnalytics(
                            true,
                            fragmentScreenType,
                            FromDetailed.INDIVIDUAL_ANALOG,
                            productId,
                            digitalId,
                            sku
                        )
                    }
                }
            }

            if (lastPositionHolder is ConsumablesAdapter.ConsumablesViewHolder) {
                // Keyed by the consumables type string, so this tracking shares its key space with
                // block ids.
                retailRocketAnalyticManager.runOnce(FromDetailed.CONSUMABLES.type) {
                    analyticsManager.trackBlockShown(FromDetailed.CONSUMABLES.type, fragmentScreenType)
                }
            }

            if (firstPositionHolder is ProductsBlocksAdapter.BlockViewHolder) {
                // The analog block is found either by its localized title or by a PRODUCT_LIST
                // redirect whose id is "analogs"; only the first product that carries
                // addedFromDetailedElement is reported.
                val analogItem = productsBlocksAdapter.items.find {
                    it.productsBlock.title == getString(R.string.analogs) ||
                        (
                            it.productsBlock.redirect?.type == RedirectType.PRODUCT_LIST &&
                                it.productsBlock.redirect?.id == "analogs"
                        )
                }
                val analog = analogItem?.productsBlock?.products?.find { it.addedFromDetailedElement != null }
                analog?.apply {
                    viewModel.sendAnalytics(
                        false,
                        fragmentScreenType,
                        addedFromDetailedElement ?: FromDetailed.BLOCK_ID_INDIVIDUAL_ANALOG,
                        id,
                        digitalId,
                        sku
                    )
                }

                // The first block of commonInfoAdapter is reported under the same
                // shouldSendView/markViewSent key as the list blocks below.
                val compilation = commonInfoAdapter.blocksAdapter.firstItem?.productsBlock
                compilation?.let {
                    if (retailRocketAnalyticManager.shouldSendView(it)) {
                        viewModel.loadSimilar(compilation.id, fragmentScreenType)
                        retailRocketAnalyticManager.markViewSent(compilation.id)
                    }
                }
            }

            // A block counts as displayed when at least half its height is visible. For example, a
            // 400 px item needs 200 px. A match at position 7 with headerCount 5 is passed on as
            // index 2.
            if (firstVisibleItemPosition <= lastCompletelyVisibleItemPosition) {
                for (pos in firstVisibleItemPosition..lastCompletelyVisibleItemPosition) {
                    val itemView = binding.recyclerView.f0(pos)
                    if (itemView is ProductsBlocksAdapter.BlockViewHolder) {
                        val rect = Rect()
                        itemView.itemView.getGlobalVisibleRect(rect)
                        val visibleHeight = rect.bottom - rect.top
                        val halfItemHeight = itemView.itemView.height / 2
                        if (visibleHeight >= halfItemHeight) {
                            displayedItemsPosition.add(pos - headerCount)
                        }
                    }
                }
            }

            // loadSimilar runs only while shouldSendView allows it, and trackBlockShown runs
            // inside runOnce for the same block id.
            productsBlocksAdapter.concatItems(displayedItemsPosition).forEach {
                if (retailRocketAnalyticManager.shouldSendView(it.productsBlock)) {
                    viewModel.loadSimilar(it.productsBlock.id, fragmentScreenType)
                    retailRocketAnalyticManager.markViewSent(it.productsBlock.id)
                }
                retailRocketAnalyticManager.runOnce(it.productsBlock.id) {
                    analyticsManager.trackBlockShown(it.productsBlock.id, fragmentScreenType)
                }
            }
        } catch (ex: Throwable) {
        }
    }

    /**
     * compareStatus is stored for every value, even when the menu item is missing. NONE only hides
     * the item, and LOADING only disables it, keeping the icon and compareCollectionId.
     * collectionId defaults to null, so CHECKED without it clears the stored id.
     */
    private fun fillCompareMenuItem(compareStatus: CompareStatus, collectionId: String? = null) {
        val compareMenuItem = binding.toolbar.menu.findItem(R.id.menu_compare)
        this.compareStatus = compareStatus
        when (compareStatus) {
            CompareStatus.CHECKED -> {
                compareMenuItem?.contentDescription =
                    resources.getString(R.string.accessibility_menu_delete_from_compare)
                compareMenuItem?.isVisible = true
                compareMenuItem?.setIcon(R.drawable.ic_compare_checked)
                compareMenuItem?.isEnabled = true
                compareCollectionId = collectionId
            }
            CompareStatus.UNCHECKED -> {
                compareMenuItem?.contentDescription =
                    resources.getString(R.string.accessibility_menu_add_to_compare)
                compareMenuItem?.isVisible = true
                compareMenuItem?.setIcon(R.drawable.ic_compare)
                compareMenuItem?.isEnabled = true
                compareCollectionId = null
            }
            CompareStatus.NONE -> {
                compareMenuItem?.isVisible = false
            }
            CompareStatus.LOADING -> {
                compareMenuItem?.isEnabled = false
            }
        }
    }

    /**
     * The stored id decides both the icon and the accessibility text. Passing null switches back
     * to the add-to-favorites state.
     */
    private fun fillFavoriteMenuItem(favoriteId: String?) {
        val favoriteMenuItem = binding.toolbar.menu.findItem(R.id.menu_favorite)
        this.favoriteId = favoriteId
        if (null != this.favoriteId) {
            favoriteMenuItem?.contentDescription =
                resources.getString(R.string.accessibility_menu_delete_favorite)
            favoriteMenuItem?.setIcon(R.drawable.ic_favorite)
        } else {
            favoriteMenuItem?.contentDescription =
                resources.getString(R.string.accessibility_menu_add_to_favorite)
            favoriteMenuItem?.setIcon(R.drawable.ic_favorite_border)
        }
    }

    companion object
}
