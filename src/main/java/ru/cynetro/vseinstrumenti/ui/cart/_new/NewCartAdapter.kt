/*
 * Builds the shopping-cart list for a RecyclerView. setCart flattens a Cart into a fixed sequence
 * of rows: header, available products, an optional unavailable header with its products, an
 * optional promo code row, and the total. getItemViewType maps each row's ItemType ordinal to one
 * of six view holders. The inner holders read adapter-level state (favourite overrides, per-item
 * offer expansion, the typed promo text, and the installment and auth-price flags) and route each
 * user action to whichever listener has been set, doing nothing while it is null. Partial
 * refreshes go through notifyItemChanged: coupon state travels as a payload to the promo row, and
 * favourite or offer changes redraw only the matching product rows.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.notissimus.allinstruments.android.R
import databinding.DiscountBinding
import databinding.GiftBinding
import databinding.HeaderBinding
import databinding.InformerBinding
import databinding.PromocodeBinding
import databinding.TotalBinding
import databinding.UnavailableHeaderBinding
import databinding.UnavailableProductBinding
import databinding.ProductItemBinding
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CartItemDeliveryDate
import ru.cynetro.vseinstrumenti.data.model.CartTotal
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.GiftItem
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.data.model.InstallmentPlan
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductOffersBlock
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.extensions.setStrikethrough
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.setPriceText
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.LayoutSpec
import ru.cynetro.vseinstrumenti.ui.base.ToggleState
import ru.cynetro.vseinstrumenti.ui.cart.CartAdapterItem
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter
import ru.cynetro.vseinstrumenti.ui.utils.ProgressCheckboxView
import ru.cynetro.vseinstrumenti.ui.utils.AllowedCharsFilter
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback
import ru.cynetro.vseinstrumenti.ui.utils.SelectableView
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout
import java.util.Locale
import kotlin.math.min

/**
 * Holds every row in items and every setting in private fields. The fragment goes to the base
 * class and is also used by image loading and by each holder's OffersAdapter. The plain setters
 * (header title, auth-price flag, selected id, listeners, promo value) never notify, so a change
 * to what a row shows appears only once that row is rebound, for example by the next setCart.
 */
class NewCartAdapter(
    private val fragment: Fragment
) : FragmentLifecycleAdapter<BaseViewHolder>(fragment), SwipeToDeleteCallback.Listener {

    companion object {}

    /**
     * Set through setSelectionCallback; onSwipingChanged passes its flag to this callback
     * unchanged.
     */
    private var selectionCallback: ((Boolean) -> Unit)? = null

    /**
     * When non-null, only the row whose CartItem.id equals this value may change its quantity.
     * When null, every available row may.
     */
    private var selectedId: String? = null
    private var actionListener: CartActionListener? = null
    private var cartListener: CartListener? = null
    private var promoListener: PromoCodeListener? = null
    private var installmentListener: InstallmentListener? = null
    private var offersListener: OffersListener? = null
    private var headerTitle: String? = null
    private var promoCode: String? = null
    /**
     * Written by the total row's switch listener and read back on each bind of that row, so the
     * switch keeps its position across rebinds and across setCart calls.
     */
    private var installmentChecked: Boolean = false
    /**
     * When true, each product row hides its auth-price block on its next bind. Setting it alone
     * does not redraw anything.
     */
    private var authPriceHidden: Boolean = false
    private val items = mutableListOf<CartAdapterItem>()
    /**
     * Overrides keyed by productId with the favoriteId as value. A key present here wins over the
     * CartItem's own favoriteId even when the mapped value is null, and a null value then shows
     * the add-to-favourites state.
     */
    private val favoriteIds = hashMapOf<String, String?>()
    /**
     * Keyed by CartItem.id, and a missing key reads as collapsed. setCart does not clear this map,
     * so the expanded state of an item survives a cart reload.
     */
    private val offersExpanded = hashMapOf<String, Boolean>()

    /**
     * Full bind: hands the row model to the holder, whose bind casts it to its own row type and
     * returns early on a mismatch.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Only a CouponState payload arriving at the promo holder takes the partial path. Any other
     * payload, or any other holder, goes to the base class's payload bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = payloads.firstOrNull() ?: super.onBindViewHolder(holder, position, payloads)
        if (payload is CouponState && holder is PromocodeViewHolder) {
            holder.setCouponState(payload)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * viewType is the ordinal returned by getItemViewType. Each of the six row types that setCart
     * can add has a branch here, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            CartAdapterItem.ItemType.HEADER.ordinal ->
                HeaderViewHolder(inflateItem(R.layout.item_cart_header, parent))
            CartAdapterItem.ItemType.HEADER_OF_UNAVAILABLE.ordinal ->
                UnavailableHeaderViewHolder(inflateItem(R.layout.item_cart_header_of_unavailable, parent))
            CartAdapterItem.ItemType.PRODUCT.ordinal ->
                ProductViewHolder(inflateItem(R.layout.item_cart_available_new, parent))
            CartAdapterItem.ItemType.UNAVAILABLE_PRODUCT.ordinal ->
                UnavailableProductViewHolder(inflateItem(R.layout.item_cart_unavailable_new, parent))
            CartAdapterItem.ItemType.PROMOCODE.ordinal ->
                PromocodeViewHolder(inflateItem(R.layout.item_cart_promocode, parent))
            CartAdapterItem.ItemType.TOTAL.ordinal ->
                TotalViewHolder(inflateItem(R.layout.item_cart_total, parent))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun getItemCount() = items.size

    /**
     * Both this method and onCreateViewHolder use the ordinal, so the two stay consistent even if
     * the ItemType entries are reordered.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    private fun isOffersExpanded(id: String) = offersExpanded[id] ?: false

    /**
     * A null argument is stored as false, so a lookup never returns null from a stored key.
     */
    private fun setOffersExpanded(id: String, expanded: Boolean?) {
        offersExpanded[id] = expanded ?: false
    }

    /**
     * Also called from PromocodeViewHolder.bind once a coupon is applied, which drops the typed
     * draft.
     */
    fun clearPromoCode() {
        promoCode = null
    }

    /**
     * Only available product rows count, and an isSelected of null counts as not selected. The
     * header uses this to enable its delete-selected button.
     */
    fun hasSelectedItems(): Boolean {
        return items.any { it is CartAdapterItem.ProductItem && it.product.isSelected == true }
    }

    /**
     * An empty product list gives false, so a cart holding only unavailable items shows select-all
     * unchecked. Example: three products with isSelected true, true and null give false.
     */
    fun areAllItemsSelected(): Boolean {
        val products = items.filterIsInstance<CartAdapterItem.ProductItem>()
        return products.isNotEmpty() && products.all { it.product.isSelected == true }
    }

    fun isInstallmentChecked(): Boolean = installmentChecked

    fun isAuthPriceHidden(): Boolean = authPriceHidden

    /**
     * Rebuilds every row from scratch. A null cartNumber becomes an empty string, and only the
     * first informer reaches the header. Example: two available items, no unavailable ones and
     * coupons allowed give header, product, product, promo, total, which is five rows. The promo
     * row needs at least one available item, so a cart with only unavailable items has none.
     * notifyDataSetChanged redraws everything because any row may have moved.
     */
    fun setCart(cart: Cart) {
        items.clear()
        val cartNumber = cart.cartNumber ?: ""
        val informer = cart.informers?.firstOrNull()
        items.add(CartAdapterItem.HeaderItem(cartNumber, informer))
        items.addAll(cart.items.map { CartAdapterItem.ProductItem(it) })
        val unavailableItems = cart.notAvailableItems
        if (unavailableItems.isNotEmpty()) {
            items.add(CartAdapterItem.UnavailableHeaderItem())
            items.addAll(unavailableItems.map { CartAdapterItem.UnavailableProductItem(it) })
        }
        // Both conditions must hold. A cart whose coupons are allowed but whose available list is
        // empty still gets no promo row.
        if (cart.isCouponAvailable && cart.items.isNotEmpty()) {
            items.add(CartAdapterItem.PromocodeItem(cart.coupon))
        }
        items.add(CartAdapterItem.TotalItem(cart.total))
        notifyDataSetChanged()
    }

    fun setActionListener(listener: CartActionListener?) {
        this.actionListener = listener
    }

    /**
     * Finds the first promo row and drops the state when setCart left that row out. The state goes
     * as a payload so that only setCouponState runs; a full bind would rerun configure and reset
     * the input text.
     */
    fun notifyCouponStateChanged(state: CouponState) {
        val position = items.indexOfFirst { it is CartAdapterItem.PromocodeItem }
        if (position >= 0) {
            notifyItemChanged(position, state)
        }
    }

    /**
     * No redraw happens here. The value only gates later plus and minus taps.
     */
    fun setSelectedId(id: String?) {
        this.selectedId = id
    }

    fun clearSelectedId() {
        this.selectedId = null
    }

    fun setAuthPriceHidden(hidden: Boolean) {
        this.authPriceHidden = hidden
    }

    fun setCartListener(listener: CartListener?) {
        this.cartListener = listener
    }

    fun setPromoListener(listener: PromoCodeListener?) {
        this.promoListener = listener
    }

    fun setInstallmentListener(listener: InstallmentListener?) {
        this.installmentListener = listener
    }

    fun setOffersListener(listener: OffersListener?) {
        this.offersListener = listener
    }

    fun setHeaderTitle(title: String?) {
        this.headerTitle = title
    }

    fun setPromoCodeValue(value: String?) {
        this.promoCode = value
    }

    fun setSelectionCallback(callback: ((Boolean) -> Unit)?) {
        this.selectionCallback = callback
    }

    /**
     * Replaces the whole override map with the entries of favorites, then compares each incoming
     * entry against a snapshot of the old map. A row is redrawn when its productId is new to the
     * map or its favoriteId changed, and only the first matching row in items is notified, whether
     * available or unavailable. Keys that disappear from the map trigger no redraw. Example: old
     * A→"1" and new A→"1", B→"2" redraws only B's row.
     */
    fun updateFavoriteIds(favorites: HashMap<String, String?>) {
        // The snapshot has to be taken before the clear below, or the comparison would only ever
        // see the new values.
        val oldFavorites = HashMap(favoriteIds)

        favoriteIds.clear()
        favorites.forEach { (productId, favoriteId) ->
            favoriteIds[productId] = favoriteId
        }

        // Redraw only products whose favorite state is new or has changed
        favorites.forEach { (productId, favoriteId) ->
            val shouldUpdate = if (oldFavorites.containsKey(productId)) {
                val oldFavoriteId = oldFavorites[productId]
                // An unchanged favoriteId yields -1, which skips the redraw.
                if (oldFavoriteId != favoriteId) items.indexOfFirst {
                    (it is CartAdapterItem.ProductItem && it.product.productId == productId) ||
                        (it is CartAdapterItem.UnavailableProductItem && it.product.productId == productId)
                } else -1
            } else {
                // A productId missing from the old map counts as changed, so its first matching
                // row is looked up unconditionally.
                items.indexOfFirst {
                    (it is CartAdapterItem.ProductItem && it.product.productId == productId) ||
                        (it is CartAdapterItem.UnavailableProductItem && it.product.productId == productId)
                }
            }
            // The index is -1 when no row carries this productId, for example a favourite that
            // belongs to a product outside the cart.
            if (shouldUpdate >= 0) {
                notifyItemChanged(shouldUpdate)
            }
        }
    }

    /**
     * Looks the row up by CartItem.id, not productId, and returns silently when no row matches.
     * The row model is replaced by a copy rather than mutated, and the item is marked expanded so
     * that new offers show at once.
     */
    fun updateOffersBlock(cartItemId: String, offersBlock: ProductOffersBlock?) {
        val item = items.firstOrNull { (it is CartAdapterItem.ProductItem && it.product.id == cartItemId) || (it is CartAdapterItem.UnavailableProductItem && it.product.id == cartItemId) }
        val cartItem = (item as? CartAdapterItem.ProductItem)?.product
            ?: (item as? CartAdapterItem.UnavailableProductItem)?.product
            ?: return

        // A block whose products list is null or empty is stored as null. bindOffers then hides
        // both the offers header and the list. Example: a block with zero products leaves
        // productOffersBlock null.
        val updatedCartItem = cartItem.copy(productOffersBlock = offersBlock?.takeIf { !it.products.isNullOrEmpty() })
        val newItem = when (item) {
            is CartAdapterItem.ProductItem -> CartAdapterItem.ProductItem(updatedCartItem)
            is CartAdapterItem.UnavailableProductItem -> CartAdapterItem.UnavailableProductItem(updatedCartItem)
            else -> return
        }

        // The row is found again by equality to get its position for the swap and the notify.
        val indexOfItem = items.indexOf(item)
        if (indexOfItem >= 0) {
            items[indexOfItem] = newItem
            // The expanded flag is set even when the block was stored as null. In that case
            // bindOffers hides the header anyway, so the flag has no visible effect.
            setOffersExpanded(cartItemId, true)
            notifyItemChanged(indexOfItem)
        }
    }

    override fun onSwipingChanged(hasSelection: Boolean) {
        selectionCallback?.invoke(hasSelection)
    }

    /**
     * Either kind of product row asks actionListener to delete its CartItem, and all other rows
     * ignore the swipe. The adapter itself neither removes the row nor notifies; the list changes
     * only when setCart runs again.
     */
    override fun onItemSwiped(holder: RecyclerView.ViewHolder, id: Int, position: Int) {
        when (val item = items[position]) {
            is CartAdapterItem.ProductItem -> actionListener?.onItemDeleteClick(item.product)
            is CartAdapterItem.UnavailableProductItem -> actionListener?.onItemDeleteClick(item.product)
            else -> Unit
        }
    }

    /**
     * Raised by both product holders and by onItemSwiped. onQuantityChanged receives the CartItem
     * with its quantity already changed, together with the quantity captured when the row was last
     * bound.
     */
    interface CartActionListener {
        fun onProductClick(productId: String)
        fun onOfferClick(product: Product)
        fun onAvailabilityClick(productId: String?)
        fun onCartClick(productId: String?)
        fun onAnalogClick(productId: String?)
        fun onGiftClick(productId: String?)
        fun onItemDeleteClick(item: CartItem)
        fun onFavoriteClick(item: CartItem, favoriteId: String)
        fun onPurchaseClick(productId: String?)
        fun onAuthPriceClick()
        fun onItemCheckChanged(productId: String?, checked: Boolean, checkBox: ProgressCheckboxView)
        fun onQuantityChanged(item: CartItem, quantity: Int)
        fun onAddToFavoritesClick(item: CartItem)
    }

    /**
     * Raised by the header row and the unavailable-items header.
     */
    interface CartListener {
        fun onUnavailableHeaderTap()
        fun onSelectAllChanged(checked: Boolean)
        fun onHeaderActionClick()
        fun onHeaderNumberClick(cartNumber: String)
        fun onDeselectClick()
    }

    /**
     * Raised by the promo row. onPromoCodeChanged fires on each edit, and onPromoCodeApplied
     * receives an empty string when no text was stored.
     */
    interface PromoCodeListener {
        fun onPromoCodeCleared()
        fun onPromoCodeApplied(promoCode: String)
        fun onPromoCodeChanged(promoCode: String?)
    }

    /**
     * onInstallmentClick receives the plan together with the cart total's price, not the plan's
     * own price.
     */
    interface InstallmentListener {
        fun onInstallmentClick(installmentPlan: InstallmentPlan, price: Price)
        fun onInstallmentToggled(checked: Boolean)
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only what it needs.
     */
    interface OffersListener {
        fun onOffersClick(blockId: String?, productId: String, cartItemId: String) {}

        /** An offer block the user closed. */
        fun onOfferClose(offerId: String?, closedFrom: String?, link: String?) {}
    }

    /**
     * Listeners that don't depend on the bound row are attached once in init. The cart-number
     * listener is attached in bind because it needs the current HeaderItem.
     */
    inner class HeaderViewHolder(
        parent: View
    ) : BaseViewHolder(parent) {

        private val binding = HeaderBinding.bind(parent)

        init {
            with(binding) {
                titleText.setOnClickListener { onHeaderTitleClicked(it) }
                informerText.setOnClickListener { onHeaderActionClicked(it) }
                deleteSelectedButton.setOnClickListener { onHeaderDeselectClicked(it) }
                // The request goes straight to cartListener. The box's displayed state comes from
                // areAllItemsSelected on each bind, not from this tap.
                selectAllCheckbox.setOnCheckRequestListener { checked ->
                    cartListener?.onSelectAllChanged(checked)
                }
            }
        }

        /**
         * HeaderItem.title carries the cart number that setCart passed in.
         */
        private fun onHeaderNumberClicked(item: CartAdapterItem.HeaderItem, view: View) {
            cartListener?.onHeaderNumberClick(item.title)
        }

        private fun onHeaderTitleClicked(view: View) {
            cartListener?.onHeaderActionClick()
        }

        private fun onHeaderActionClicked(view: View) {
            cartListener?.onHeaderActionClick()
        }

        private fun onHeaderDeselectClicked(view: View) {
            cartListener?.onDeselectClick()
        }

        /**
         * The informer and its divider show only when the informer exists and has non-empty text.
         * The selection bar shows only if at least one available product row exists. The
         * select-all box and the delete button are computed from the current items, so this row
         * must be rebound after a selection change to stay in step.
         */
        override fun bind(item: Any?) {
            val headerItem = (item as? CartAdapterItem.HeaderItem) ?: return

            with(binding) {
                titleText.text = headerTitle
                cartNumberText.text = itemView.resources.getString(R.string.cart_number_placeholder, headerItem.title)
                val informer = headerItem.informer
                val informerMessage = informer?.text
                val shouldShowInformer = informer != null && !informerMessage.isNullOrEmpty()
                informerText.text = headerItem.informer?.text
                informerText.visibility = if (shouldShowInformer) View.VISIBLE else View.GONE
                informerDivider.visibility = if (shouldShowInformer) View.VISIBLE else View.GONE

                val hasAnyItemToSelect = items.any { it is CartAdapterItem.ProductItem }
                selectionLayout.visibility = if (hasAnyItemToSelect) View.VISIBLE else View.GONE

                // The loading state is cleared on every bind before the checked value is applied.
                selectAllCheckbox.setLoadingState(false)
                selectAllCheckbox.setChecked(areAllItemsSelected())
                deleteSelectedButton.isEnabled = hasSelectedItems()

                cartNumberText.setOnClickListener { onHeaderNumberClicked(headerItem, it) }
            }
        }
    }

    /**
     * Row for an available item. Each holder owns its own OffersAdapter for the horizontal offers
     * list. Every touch on the foreground layout updates offersTouched, which isSelectable then
     * reports.
     */
    inner class ProductViewHolder(
        parent: View
    ) : BaseViewHolder(parent), SelectableView {

        private val binding = ProductItemBinding.bind(parent)

        override fun getView(): View = binding.foregroundLayout

        // True while the current touch lies inside the visible offers list
        private var offersTouched = false

        /**
         * Returns true only while the last touch event fell inside the visible offers list.
         */
        override fun isSelectable() = offersTouched

        private var offersAdapter = OffersAdapter(fragment)

        init {
            with(binding) {
                // Compares the touch y with the list's top and bottom, and a hidden list always
                // gives false. Example: a list at y 300 with height 200 spans 300 to 500, so a
                // touch at y 400 counts as inside and one at y 500 does not, since both bounds are
                // strict.
                foregroundLayout.setOnTouchListener(object : TouchableFrameLayout.TouchListener {
                    override fun onTouch(event: MotionEvent) {
                        val top = offersRecycler.y
                        val bottom = offersRecycler.height + top
                        offersTouched = offersRecycler.visibility == View.VISIBLE && event.y > top && event.y < bottom
                    }
                })
            }

            binding.offersRecycler.apply {
                layoutManager = object : LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) {
                    // Caps forward scrolling so the last offer can stop short of the end by its
                    // own width plus the end padding. Backward scrolls (dx <= 0) pass through
                    // unchanged. For example, range 1000, width from findViewByPosition(0) 300 and padding 16 give
                    // a limit of 684. At offset 600 a request of dx 120 scrolls only 84.
                    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                        val horizontalScrollRange = binding.offersRecycler.computeHorizontalScrollRange()
                        val horizontalScrollOffset = computeHorizontalScrollOffset(state)
                        val scrollLimit = horizontalScrollRange - (findViewByPosition(0)?.width
                            ?: 0) - itemView.resources.getDimensionPixelOffset(R.dimen.cart_item_product_offer_padding_end)
                        if (dx > 0) {
                            // A negative remainder, as when the offset is already past the limit,
                            // becomes 0, so a forward request then scrolls nothing rather than
                            // reversing.
                            val availableScroll = (scrollLimit - horizontalScrollOffset).takeIf { it > 0 } ?: 0
                            return super.scrollHorizontallyBy(min(dx, availableScroll), recycler, state)
                        }
                        return super.scrollHorizontallyBy(dx, recycler, state)
                    }
                }
                // LinearSnapHelper settles the list so that the offer nearest the centre ends up
                // centred after a scroll or fling.
                LinearSnapHelper().attachToRecyclerView(this)
                // Taps inside the offers list reach actionListener: a product tap sends the offer
                // product's id, and an offer tap sends the whole Product.
                adapter = offersAdapter.apply {
                    this.setListener(object : OffersAdapter.ProductOffersListener {
                        override fun onProductClick(product: Product) {
                            actionListener?.onProductClick(product.id)
                        }

                        override fun onOfferClick(product: Product) {
                            actionListener?.onOfferClick(product)
                        }
                    })
                }
            }
        }

        /**
         * A null productId is sent as an empty string.
         */
        private fun onProductClicked(product: CartItem, parent: View) {
            actionListener?.onProductClick(product.productId ?: "")
        }

        /**
         * bind only attaches this handler when favoriteId is non-empty, so the empty-string
         * fallback is not reached through bind.
         */
        private fun onFavoriteClicked(product: CartItem, favoriteId: String?, view: View) {
            actionListener?.onFavoriteClick(product, favoriteId ?: "")
        }

        private fun onAddToFavoritesClicked(product: CartItem, view: View) {
            actionListener?.onAddToFavoritesClick(product)
        }

        /**
         * Allowed only when no item is selected or this item is the selected one. The shared
         * CartItem in items is changed in place, so a later full bind shows the new value too.
         * Example: quantity 3 becomes 4, only the quantity controls are redrawn, and the listener
         * receives the item with 4 and the bind-time value 3.
         */
        private fun onQuantityIncrease(product: CartItem, holder: ProductViewHolder, oldQuantity: Int, view: View) {
            if (selectedId == null || selectedId == product.id) {
                product.quantity += 1
                holder.bindQuantity(product)
                actionListener?.onQuantityChanged(product, oldQuantity)
            }
        }

        /**
         * Same guard and in-place change as the increase. The minus button is enabled only above
         * 0, so one tap can take 1 to 0, after which bindQuantity still shows "1" and disables
         * minus.
         */
        private fun onQuantityDecrease(product: CartItem, holder: ProductViewHolder, oldQuantity: Int, view: View) {
            if (selectedId == null || selectedId == product.id) {
                product.quantity -= 1
                holder.bindQuantity(product)
                actionListener?.onQuantityChanged(product, oldQuantity)
            }
        }

        /**
         * Wires taps, then fills the favourite, quantity, label, price, packing and image views,
         * and ends with the section binders. Each section sets both its shown and its hidden
         * state, so a recycled holder doesn't keep the previous item's content.
         */
        override fun bind(item: Any?) {
            val product = (item as? CartAdapterItem.ProductItem)?.product ?: return

            with(binding) {
                // Captured once per bind. Every plus or minus tap passes this same value as the
                // old quantity until the row is bound again.
                val quantity = product.quantity

                foregroundLayout.setOnClickListener { onProductClicked(product, it) }

                // containsKey is used instead of a plain get so that an override mapped to null
                // suppresses product.favoriteId instead of falling back to it.
                val favoriteId = if (favoriteIds.containsKey(product.productId)) favoriteIds[product.productId] else product.favoriteId

                // A non-empty id shows the filled heart and wires removal with that id. Otherwise
                // the outline heart wires adding.
                if (!favoriteId.isNullOrEmpty()) {
                    favoriteButton.contentDescription = itemView.resources.getString(R.string.ic_favorite_description_remove)
                    favoriteButton.setImageResource(R.drawable.ic_favorite_selected)
                    favoriteButton.setOnClickListener { onFavoriteClicked(product, favoriteId, it) }
                } else {
                    favoriteButton.contentDescription = itemView.resources.getString(R.string.ic_favorite_description_add)
                    favoriteButton.setImageResource(R.drawable.ic_favorite_unselected_thin)
                    favoriteButton.setOnClickListener { onAddToFavoritesClicked(product, it) }
                }

                bindQuantity(product)

                with(plusButton) {
                    setOnClickListener { onQuantityIncrease(product, this@ProductViewHolder, quantity, it) }
                }

                with(minusButton) {
                    setOnClickListener { onQuantityDecrease(product, this@ProductViewHolder, quantity, it) }
                }

                // Only the first label is shown. The favourite button is pulled up 8dp while a
                // label is visible and reset to 0 otherwise, so a recycled row doesn't keep the
                // old margin.
                val firstLabel = product.labels?.firstOrNull()
                if (firstLabel != null) {
                    labelNameplate.visibility = View.VISIBLE
                    val lp = favoriteButton.layoutParams as ConstraintLayout.LayoutParams
                    lp.topMargin = dpToPx(-8)
                    labelNameplate.bindLabel(
                        firstLabel,
                        LayoutSpec.Compact(),
                        onClick = {}
                    )
                } else {
                    val lp = favoriteButton.layoutParams as ConstraintLayout.LayoutParams
                    lp.topMargin = dpToPx(0)
                    labelNameplate.visibility = View.GONE
                }

                nameText.text = product.name
                priceText.setPrice(product.price)

                // With an old price, the struck-through old price appears and the sale badge shows
                // only for non-empty saleText. Without one, the old-price layout becomes INVISIBLE
                // rather than GONE, so it keeps its space.
                when {
                    product.oldPrice != null -> {
                        oldPriceLayout.visibility = View.VISIBLE;oldPriceText.setStrikethrough();oldPriceText.setPrice(
                            product.oldPrice,
                            true
                        );
                        saleNameplate.bindText(product.saleText);saleNameplate.visibility =
                        if (product.saleText?.isNotEmpty() == true) View.VISIBLE else View.GONE
                        saleNameplate.contentDescription = root.resources.getString(R.string.common_sale_description, product.saleText)
                    }
                    else -> oldPriceLayout.visibility = View.INVISIBLE
                }
                // Packing text is built from the pack quantity and the rendered per-item price,
                // and it is hidden when packing is null.
                val packing = product.packing
                packingText.visibility = if (packing != null) View.VISIBLE else View.GONE
                if (packing != null) packingText.text =
                    resources2.getString(R.string.cart_packed_placeholder_new,
                        packing.quantity, packing.itemPrice.render()
                    )

                productImage.loadImage(fragment, product.image)

                bindDeliveryDate(product.deliveryDate)
                bindSelection(product)
                bindGifts(product.gifts)
                bindInformers(product.informers)
                bindOffers(product)
                bindAuthPrice(product.authPrice)
            }
        }

        /**
         * Shown only when the item has an auth price and the adapter flag is not hiding it. A tap
         * sends no item data, only onAuthPriceClick.
         */
        private fun bindAuthPrice(authPrice: Price?) {
            with(binding) {
                authPriceLayout.apply {
                    if (authPrice != null && !isAuthPriceHidden()) {
                        root.visibility = View.VISIBLE
                        priceNameplate.bindText(authPrice.render(), LayoutSpec.Compact())
                        root.setOnClickListener { onAuthPriceClicked(it) }
                    } else {
                        root.visibility = View.GONE
                    }
                }
            }
        }

        private fun onAuthPriceClicked(view: View) {
            actionListener?.onAuthPriceClick()
        }

        /**
         * A null isSelected shows as unchecked. The box itself is passed to the listener along
         * with the CartItem.id, and the box's checked value is set only from the item here.
         */
        private fun bindSelection(item: CartItem) {
            with(binding) {
                selectCheckbox.setChecked(item.isSelected ?: false)
                selectCheckbox.visibility = View.VISIBLE
                selectCheckbox.setOnCheckRequestListener { checked ->
                    actionListener?.onItemCheckChanged(item.id, checked, selectCheckbox)
                }
            }
        }

        /**
         * Hidden when there is no date or its text is null or empty. The highlight colour starts
         * as dusty_gray, and the server's colour replaces it only when coloredText is non-empty
         * and the colour parses. Only the first case-insensitive match of coloredText is coloured.
         * Example: text "Delivery tomorrow" with coloredText "TOMORROW" colours characters 9 to
         * 17.
         */
        private fun bindDeliveryDate(deliveryDate: CartItemDeliveryDate?) {
            with(binding) {
                if (deliveryDate == null || deliveryDate.text.isNullOrEmpty()) {
                    deliveryDateText.visibility = View.GONE
                    return
                }

                deliveryDateText.visibility = View.VISIBLE

                var defaultColor = ContextCompat.getColor(itemView.context, R.color.dusty_gray)
                if (!deliveryDate.coloredText.isNullOrEmpty()) {
                    try {
                        // Any exception from parsing leaves the grey default in place.
                        defaultColor = Color.parseColor(deliveryDate.color)
                    } catch (exc: Exception) {
                    }
                }

                val keyword = deliveryDate.coloredText
                val text = deliveryDate.text
                val spannable = SpannableString(text)
                if (!keyword.isNullOrEmpty()) {
                    // The third argument makes the search ignore case, and a keyword that is not
                    // found leaves the text uncoloured.
                    val startIndex = deliveryDate.text?.indexOf(keyword, 0, true) ?: -1
                    if (startIndex >= 0) {
                        val foregroundSpan = ForegroundColorSpan(defaultColor)
                        spannable.setSpan(
                            foregroundSpan,
                            startIndex,
                            startIndex + keyword.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                deliveryDateText.text = spannable
            }
        }

        /**
         * Empties the container on every bind, then inflates one row per gift into it. A tap on a
         * gift sends that gift's productId.
         */
        private fun bindGifts(gifts: List<GiftItem>?) {
            with(binding) {
                giftsContainer.removeAllViews()
                if (gifts == null || gifts.isEmpty()) {
                    giftsContainer.visibility = View.GONE
                } else {
                    giftsContainer.visibility = View.VISIBLE
                    gifts.forEach { gift ->
                        val giftBinding = GiftBinding.inflate(LayoutInflater.from(itemView.context), giftsContainer, true)
                        giftBinding.nameText.text = gift.name
                        giftBinding.root.setOnClickListener { onGiftClicked(gift, it) }
                    }
                }
            }
        }

        private fun onGiftClicked(gift: GiftItem, view: View) {
            actionListener?.onGiftClick(gift.productId)
        }

        /**
         * Empties and refills the container on every bind. The two colours are parsed together, so
         * if either one fails, both fall back to the scarlet and light_red pair. The background
         * tint goes on both the inner view and the root.
         */
        private fun bindInformers(informers: List<InformerCart>?) {
            with(binding) {
                informersContainer.removeAllViews()
                if (informers == null || informers.isEmpty()) {
                    informersContainer.visibility = View.GONE
                } else {
                    informersContainer.visibility = View.VISIBLE
                    informers.forEach { informer ->
                        val informerBinding = InformerBinding.inflate(LayoutInflater.from(itemView.context), informersContainer, true)
                        val (textColor, backgroundColor) = try {
                            Color.parseColor(informer.textColor) to Color.parseColor(informer.backgroundColor)
                        } catch (e: Exception) {
                            ResourcesCompat.getColor(resources2, R.color.scarlet, null) to
                                ResourcesCompat.getColor(resources2, R.color.light_red, null)
                        }
                        with(informerBinding) {
                            messageText.text = informer.message
                            messageText.setTextColor(textColor)
                            backgroundView.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                            root.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                        }
                    }
                }
            }
        }

        /**
         * There are three cases. With no block or a null product list, the header and list are
         * hidden. With an empty list, the header shows collapsed, the item is forced to collapsed,
         * and a tap reports onOffersClick. With a non-empty list, a header tap toggles the list
         * locally and offersExpanded decides its visibility. updateOffersBlock stores empty lists
         * as null, so the empty case only arises from blocks given in setCart.
         */
        private fun bindOffers(product: CartItem) {
            val cartItemId = product.id
            val productId = product.productId ?: ""
            val block = product.productOffersBlock
            val products = block?.products

            if (block == null || products == null) {
                binding.offersHeader.visibility = View.GONE
                binding.offersRecycler.visibility = View.GONE
            } else {
                if (products.isEmpty()) {
                    setOffersExpanded(cartItemId, false)
                    binding.offersRecycler.visibility = View.GONE
                    binding.offersHeader.visibility = View.VISIBLE
                    binding.offersTitleText.text = block.title
                    binding.offersArrow.rotation = 180f

                    binding.offersHeader.setOnClickListener { onOffersBlockClicked(block, productId, cartItemId, it) }
                } else {
                    binding.offersHeader.visibility = View.VISIBLE
                    if (isOffersExpanded(cartItemId)) {
                        binding.offersRecycler.visibility = View.VISIBLE
                        binding.offersArrow.rotation = 0f
                    } else {
                        binding.offersRecycler.visibility = View.GONE
                        binding.offersArrow.rotation = 180f
                    }
                    binding.offersHeader.setOnClickListener { onOffersArrowClicked(binding, cartItemId, it) }
                    binding.offersTitleText.text = block.title
                    // The list is submitted only in the non-empty case. In the other cases the
                    // adapter keeps its previous list behind the hidden view.
                    offersAdapter.submitList(products)
                }
            }
        }

        private fun onOffersBlockClicked(block: ProductOffersBlock, productId: String, cartItemId: String, view: View) {
            offersListener?.onOffersClick(block.id, productId, cartItemId)
        }

        /**
         * Any running arrow animation is cancelled first, so the new one starts from the arrow's
         * current angle. Expanding shows the list at once and turns the arrow to 0. Collapsing
         * turns it to 180 and hides the list at once. Example: expanding from 180 gives a
         * remainder of 0 and a duration of 180 × 0.72 = 129.6, which is truncated to 129 ms.
         * Collapsing from 100 gives 72 ms. The stored state flips at the end, so the next bind
         * matches.
         */
        private fun onOffersArrowClicked(binding: ProductItemBinding, cartItemId: String, view: View) {
            binding.offersArrow.animate().cancel()

            val isExpanded = isOffersExpanded(cartItemId)
            val current = Math.abs(binding.offersArrow.rotation)

            // 0.72f сколько ms рисуется 1 градус стрелки
            if (!isExpanded) {
                val left = Math.abs(180f - current).let { if (it > 180f) 180f else it }
                val duration = (Math.abs(current - left) * 0.72f)
                binding.offersRecycler.visibility = View.VISIBLE
                binding.offersArrow.animate().rotation(0f).setDuration(duration.toLong()).setInterpolator(LinearInterpolator()).start()
            } else {
                val duration = (current.let { if (it > 180f) 180f else it } * 0.72f)
                binding.offersArrow.animate().rotation(180f).setDuration(duration.toLong()).setInterpolator(LinearInterpolator()).start()
                binding.offersRecycler.visibility = View.GONE
            }

            setOffersExpanded(cartItemId, !isExpanded)
        }

        /**
         * Plus is disabled at 999 or above, and minus at 0 or below. The shown number never drops
         * below 1, so a quantity of 0 displays as "1".
         */
        private fun bindQuantity(product: CartItem) {
            with(binding) {
                plusButton.isEnabled = product.quantity < 999
                minusButton.isEnabled = product.quantity > 0
                quantityText.text = (if (product.quantity > 0) product.quantity else 1).toString()
            }
        }
    }

    /**
     * Row for an unavailable item. It shares the favourite, price, packing, gift, informer and
     * offers handling of ProductViewHolder but has no quantity, selection, delivery-date or
     * auth-price controls. Instead it adds a delete button, a commerce action button and a dimmed
     * image when the item is out of stock.
     */
    inner class UnavailableProductViewHolder(
        parent: View
    ) : BaseViewHolder(parent), SelectableView {

        private val binding = UnavailableProductBinding.bind(parent)

        override fun getView(): View = binding.foregroundLayout

        // True while the current touch lies inside the visible offers list
        private var offersTouched = false

        override fun isSelectable() = offersTouched

        private var offersAdapter = OffersAdapter(fragment)

        init {
            with(binding) {
                // Same touch test as the available row: offersTouched is true only while the touch
                // lies strictly inside the visible offers list.
                foregroundLayout.setOnTouchListener(object : TouchableFrameLayout.TouchListener {
                    override fun onTouch(event: MotionEvent) {
                        val top = offersRecycler.y
                        val bottom = offersRecycler.height + top
                        offersTouched = offersRecycler.visibility == View.VISIBLE && event.y > top && event.y < bottom
                    }
                })
            }

            binding.offersRecycler.apply {
                layoutManager = object : LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) {
                    // Same forward-scroll cap as in ProductViewHolder: the limit is the scroll
                    // range minus the width from findViewByPosition(0) minus the end padding, and dx <= 0 is never
                    // capped.
                    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
                        val horizontalScrollRange = binding.offersRecycler.computeHorizontalScrollRange()
                        val horizontalScrollOffset = computeHorizontalScrollOffset(state)
                        val scrollLimit = horizontalScrollRange - (findViewByPosition(0)?.width
                            ?: 0) - itemView.resources.getDimensionPixelOffset(R.dimen.cart_item_product_offer_padding_end)
                        if (dx > 0) {
                            val availableScroll = (scrollLimit - horizontalScrollOffset).takeIf { it > 0 } ?: 0
                            return super.scrollHorizontallyBy(min(dx, availableScroll), recycler, state)
                        }
                        return super.scrollHorizontallyBy(dx, recycler, state)
                    }
                }
                LinearSnapHelper().attachToRecyclerView(this)
                adapter = offersAdapter.apply {
                    this.setListener(object : OffersAdapter.ProductOffersListener {
                        override fun onProductClick(product: Product) {
                            actionListener?.onProductClick(product.id)
                        }

                        override fun onOfferClick(product: Product) {
                            actionListener?.onOfferClick(product)
                        }
                    })
                }
            }
        }

        private fun onProductClicked(product: CartItem, parent: View) {
            actionListener?.onProductClick(product.productId ?: "")
        }

        /**
         * The delete button raises the same callback as a swipe.
         */
        private fun onItemDeleteClicked(product: CartItem, parent: View) {
            actionListener?.onItemDeleteClick(product)
        }

        private fun onFavoriteClicked(product: CartItem, favoriteId: String, parent: View) {
            actionListener?.onFavoriteClick(product, favoriteId)
        }

        private fun onAddToFavoritesClicked(product: CartItem, view: View) {
            actionListener?.onAddToFavoritesClick(product)
        }

        private fun onAnalogClicked(productId: String?, view: View) {
            actionListener?.onAnalogClick(productId)
        }

        private fun onPurchaseClicked(productId: String?, view: View) {
            actionListener?.onPurchaseClick(productId)
        }

        private fun onCartClicked(productId: String?, view: View) {
            actionListener?.onCartClick(productId)
        }

        private fun onAvailabilityClicked(productId: String?, view: View) {
            actionListener?.onAvailabilityClick(productId)
        }

        /**
         * The button starts hidden and stays hidden unless the item has a productId and
         * buttonToShow returns a button. Its type chooses the callback. AVAILABILITY shows only
         * for out-of-stock items, and any unlisted type hides the button.
         */
        private fun bindPurchaseButton(item: CartItem) {
            binding.commerceButton.visibility = View.GONE
            val productId = item.productId
            if (productId != null) {
                val commerceButton = item.commerceButtons?.buttonToShow()
                if (commerceButton != null) {
                    binding.commerceButton.visibility = View.VISIBLE
                    binding.commerceButton.text = commerceButton.buttonTitle
                    when (commerceButton.buttonType()) {
                        CommerceType.ANALOG -> binding.commerceButton.setOnClickListener { onAnalogClicked(productId, it) }
                        CommerceType.PURCHASE -> binding.commerceButton.setOnClickListener { onPurchaseClicked(productId, it) }
                        CommerceType.CART -> binding.commerceButton.setOnClickListener { onCartClicked(productId, it) }
                        CommerceType.AVAILABILITY -> {
                            if (item.isOutOfStock) {
                                binding.commerceButton.setOnClickListener { onAvailabilityClicked(productId, it) }
                            } else {
                                binding.commerceButton.visibility = View.GONE
                            }
                        }
                        else -> binding.commerceButton.visibility = View.GONE
                    }
                } else {
                    binding.commerceButton.visibility = View.GONE
                }
            }
        }

        /**
         * Wires taps and fills the views like the available row. resetStyle is applied to the sale
         * badge after the price section, and the image, gifts, informers, commerce button and
         * offers follow.
         */
        override fun bind(item: Any?) {
            val product = (item as? CartAdapterItem.UnavailableProductItem)?.product ?: return

            with(binding) {
                foregroundLayout.setOnClickListener { onProductClicked(product, it) }

                deleteButton.setOnClickListener { onItemDeleteClicked(product, it) }

                // Same override rule as the available row: a key present in favoriteIds wins even
                // when its value is null.
                val favoriteId = if (favoriteIds.containsKey(product.productId)) favoriteIds[product.productId] else product.favoriteId

                if (!favoriteId.isNullOrEmpty()) {
                    favoriteButton.contentDescription = itemView.resources.getString(R.string.ic_favorite_description_remove)
                    favoriteButton.setImageResource(R.drawable.ic_favorite_selected)
                    favoriteButton.setOnClickListener { onFavoriteClicked(product, favoriteId, it) }
                } else {
                    favoriteButton.contentDescription = itemView.resources.getString(R.string.ic_favorite_description_add)
                    favoriteButton.setImageResource(R.drawable.ic_favorite_unselected_thin)
                    favoriteButton.setOnClickListener { onAddToFavoritesClicked(product, it) }
                }

                nameText.text = product.name
                priceText.setPrice(product.price)

                when {
                    product.oldPrice != null -> {
                        oldPriceLayout.visibility = View.VISIBLE;oldPriceText.setStrikethrough();oldPriceText.setPrice(
                            product.oldPrice,
                            true
                        );
                        saleNameplate.bindText(product.saleText);saleNameplate.visibility =
                        if (product.saleText?.isNotEmpty() == true) View.VISIBLE else View.GONE
                        saleNameplate.contentDescription = root.resources.getString(R.string.common_sale_description, product.saleText)
                    }
                    else -> oldPriceLayout.visibility = View.INVISIBLE
                }
                val packing = product.packing
                packingText.visibility = if (packing != null) View.VISIBLE else View.GONE
                if (packing != null) packingText.text =
                    resources2.getString(R.string.cart_packed_placeholder_new,
                        packing.quantity, packing.itemPrice.render()
                    )
                // resetStyle is called on every bind, whatever branch the price section took.
                saleNameplate.resetStyle()
                bindImage(product)
                bindGifts(product.gifts)
                bindInformers(product.informers)
                bindPurchaseButton(product)
                bindOffers(product)
            }
        }

        private fun bindGifts(gifts: List<GiftItem>?) {
            with(binding) {
                giftsContainer.removeAllViews()
                if (gifts == null || gifts.isEmpty()) {
                    giftsContainer.visibility = View.GONE
                } else {
                    giftsContainer.visibility = View.VISIBLE
                    gifts.forEach { gift ->
                        val giftBinding = GiftBinding.inflate(LayoutInflater.from(itemView.context), giftsContainer, true)
                        giftBinding.nameText.text = gift.name
                        giftBinding.root.setOnClickListener { onGiftClicked(gift, it) }
                    }
                }
            }
        }

        private fun onGiftClicked(gift: GiftItem, view: View) {
            actionListener?.onGiftClick(gift.productId)
        }

        private fun bindInformers(informers: List<InformerCart>?) {
            with(binding) {
                informersContainer.removeAllViews()
                if (informers == null || informers.isEmpty()) {
                    informersContainer.visibility = View.GONE
                } else {
                    informersContainer.visibility = View.VISIBLE
                    informers.forEach { informer ->
                        val informerBinding = InformerBinding.inflate(LayoutInflater.from(itemView.context), informersContainer, true)
                        val (textColor, backgroundColor) = try {
                            Color.parseColor(informer.textColor) to Color.parseColor(informer.backgroundColor)
                        } catch (e: Exception) {
                            ResourcesCompat.getColor(resources2, R.color.scarlet, null) to
                                ResourcesCompat.getColor(resources2, R.color.light_red, null)
                        }
                        with(informerBinding) {
                            messageText.text = informer.message
                            messageText.setTextColor(textColor)
                            backgroundView.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                            root.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                        }
                    }
                }
            }
        }

        private fun bindOffers(product: CartItem) {
            val cartItemId = product.id
            val productId = product.productId ?: ""
            val block = product.productOffersBlock
            val products = block?.products

            if (block == null || products == null) {
                binding.offersHeader.visibility = View.GONE
                binding.offersRecycler.visibility = View.GONE
            } else {
                if (products.isEmpty()) {
                    setOffersExpanded(cartItemId, false)
                    binding.offersRecycler.visibility = View.GONE
                    binding.offersHeader.visibility = View.VISIBLE
                    binding.offersTitleText.text = block.title
                    binding.offersArrow.rotation = 180f

                    binding.offersHeader.setOnClickListener { onOffersBlockClicked(block, productId, cartItemId, it) }
                } else {
                    binding.offersHeader.visibility = View.VISIBLE
                    if (isOffersExpanded(cartItemId)) {
                        binding.offersRecycler.visibility = View.VISIBLE
                        binding.offersArrow.rotation = 0f
                    } else {
                        binding.offersRecycler.visibility = View.GONE
                        binding.offersArrow.rotation = 180f
                    }
                    binding.offersHeader.setOnClickListener { onOffersArrowClicked(binding, cartItemId, it) }
                    binding.offersTitleText.text = block.title
                    offersAdapter.submitList(products)
                }
            }
        }

        private fun onOffersBlockClicked(block: ProductOffersBlock, productId: String, cartItemId: String, view: View) {
            offersListener?.onOffersClick(block.id, productId, cartItemId)
        }

        private fun onOffersArrowClicked(binding: UnavailableProductBinding, cartItemId: String, view: View) {
            binding.offersArrow.animate().cancel()

            val isExpanded = isOffersExpanded(cartItemId)
            val current = Math.abs(binding.offersArrow.rotation)

            // 0.72f сколько ms рисуется 1 градус стрелки
            if (!isExpanded) {
                val left = Math.abs(180f - current).let { if (it > 180f) 180f else it }
                val duration = (Math.abs(current - left) * 0.72f)
                binding.offersRecycler.visibility = View.VISIBLE
                binding.offersArrow.animate().rotation(0f).setDuration(duration.toLong()).setInterpolator(LinearInterpolator()).start()
            } else {
                val duration = (current.let { if (it > 180f) 180f else it } * 0.72f)
                binding.offersArrow.animate().rotation(180f).setDuration(duration.toLong()).setInterpolator(LinearInterpolator()).start()
                binding.offersRecycler.visibility = View.GONE
            }

            setOffersExpanded(cartItemId, !isExpanded)
        }

        /**
         * Out-of-stock items draw their image at half opacity, and all others at full opacity.
         */
        private fun bindImage(product: CartItem) {
            with(binding) {
                productImage.loadImage(fragment, product.image)
                productImage.alpha = if (product.isOutOfStock) 0.5f else 1f
            }
        }
    }

    /**
     * Header above the unavailable items. Its row carries no data, so bind does nothing, and the
     * button tap is its only behaviour.
     */
    inner class UnavailableHeaderViewHolder(
        parent: View
    ) : BaseViewHolder(parent) {

        private val binding = UnavailableHeaderBinding.bind(parent)

        init {
            with(binding) {
                actionButton.setOnClickListener { onUnavailableHeaderClicked(it) }
            }
        }

        private fun onUnavailableHeaderClicked(view: View) {
            cartListener?.onUnavailableHeaderTap()
        }

        override fun bind(item: Any?) {
        }
    }

    /**
     * Promo code row. The typed draft lives in the adapter's promoCode so it survives rebinds and
     * recycling. Coupon outcomes arrive through setCouponState.
     */
    inner class PromocodeViewHolder(
        parent: View
    ) : BaseViewHolder(parent) {

        private val binding = PromocodeBinding.bind(parent)

        /**
         * Each edit re-enables the button and the input, stores the text in the adapter and
         * reports it to promoListener.
         */
        private val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                enableCouponInput()
                promoCode = s?.toString()
                promoListener?.onPromoCodeChanged(promoCode)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        }

        /**
         * The input is locked before the listener runs, so the field stays disabled until a later
         * state such as UNLOCKED or ERROR arrives through notifyCouponStateChanged. A null draft
         * is sent as an empty string.
         */
        private fun applyPromoCode() {
            setCouponState(CouponState.LOCKED)
            promoListener?.onPromoCodeApplied(promoCode ?: "")
        }

        private fun onApplyClicked(holder: PromocodeViewHolder, view: View) {
            holder.applyPromoCode()
        }

        /**
         * Locks the input while the removal is handled, just as applying does.
         */
        private fun onPromoCodeCleared(holder: PromocodeViewHolder, view: View) {
            holder.setCouponState(CouponState.LOCKED)
            promoListener?.onPromoCodeCleared()
        }

        private fun enableCouponInput() {
            with(binding) {
                actionButton.isEnabled = true
                promocodeInput.setEnabledState()
            }
        }

        /**
         * Without a coupon, the field is editable, shows the hint and the restored draft in upper
         * case, and the button applies. With a coupon, the field is disabled and shows
         * coupon.value, the button deletes, and the draft is cleared. The watcher is removed first
         * and re-added only after setText in the no-coupon branch, so text set by bind never
         * reaches the listener.
         */
        override fun bind(item: Any?) {
            val itemPromocode = (item as? CartAdapterItem.PromocodeItem) ?: return
            val coupon = itemPromocode.coupon

            with(binding) {
                promocodeInput.removeTextWatcher(textWatcher)
                // Input passes through AllowedCharsFilter and is forced to capitals. The
                // keyboard's done action applies the code just like the button.
                promocodeInput.configure(
                    text = if (coupon != null) coupon.text ?: "" else null,
                    textInputState = if (coupon != null) ToggleState.Disabled else ToggleState.Enabled,
                    hint = if (coupon == null) root.resources.getString(R.string.cart_coupon_enter_hint) else "",
                    filters = arrayOf(
                        AllowedCharsFilter(),
                        InputFilter.AllCaps()
                    ),
                    inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS),
                    actionDoneListener = { applyPromoCode() }
                )
                // Enabled on every bind, which drops any earlier LOCKED state.
                actionButton.isEnabled = true
                if (coupon == null) {
                    actionButton.text = root.resources.getString(R.string.common_apply)
                    iconImage.setImageResource(R.drawable.ic_promocode)
                    actionButton.setOnClickListener { onApplyClicked(this@PromocodeViewHolder, it) }
                    promocodeInput.setText(promoCode?.uppercase(Locale("ru")))
                    promocodeInput.addTextWatcher(textWatcher)
                } else {
                    actionButton.text = root.resources.getString(R.string.common_delete)
                    iconImage.setImageResource(R.drawable.ic_success_24)
                    actionButton.setOnClickListener { onPromoCodeCleared(this@PromocodeViewHolder, it) }
                    clearPromoCode()
                    promocodeInput.setText(coupon.value?.uppercase(Locale("ru")))
                }
            }
        }

        /**
         * The button is disabled only for LOCKED. ERROR shows state.message on the input, moves
         * focus to it and uses the debug_apply label. UNLOCKED picks the delete or apply label and
         * the input state from whether the current promo row has a coupon. The return type is Any
         * because the branches yield different values, and the shown caller ignores it.
         */
        fun setCouponState(state: CouponState): Any {
            return with(binding) {
                actionButton.isEnabled = state != CouponState.LOCKED
                when (state) {
                    CouponState.ERROR -> {
                        actionButton.text = root.resources.getString(R.string.debug_apply)
                        promocodeInput.setErrorState(state.message)
                        promocodeInput.editText.requestFocus()
                    }
                    CouponState.UNLOCKED -> {
                        // The coupon is read from items rather than from the bound row, so it
                        // reflects the latest setCart.
                        val coupon = items.filterIsInstance<CartAdapterItem.PromocodeItem>().firstOrNull()?.coupon
                        actionButton.text = root.resources.getString(if (coupon != null) R.string.common_delete else R.string.common_apply)
                        if (coupon == null) {
                            promocodeInput.setEnabledState()
                        } else {
                            promocodeInput.setDisabledState()
                        }
                        Unit
                    }
                    CouponState.LOCKED -> {
                        promocodeInput.setDisabledState()
                        Unit
                    }
                }
            }
        }
    }

    /**
     * Total row. It shows the summary price, the item count with weight, an optional benefits
     * breakdown and an optional installment offer with its switch.
     */
    inner class TotalViewHolder(
        parent: View
    ) : BaseViewHolder(parent) {

        private val binding = TotalBinding.bind(parent)

        /**
         * Reports the new value and then stores it in the adapter. bind detaches this listener
         * while it restores the stored value, so a rebind doesn't fire onInstallmentToggled.
         */
        private val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            installmentListener?.onInstallmentToggled(isChecked)
            installmentChecked = isChecked
        }

        /**
         * Sends the cart total's price, not the installment plan's own price.
         */
        private fun onInstallmentPlanClicked(installment: InstallmentPlan, total: CartTotal, view: View) {
            installmentListener?.onInstallmentClick(installment, total.price)
        }

        override fun bind(item: Any?) {
            val total = (item as? CartAdapterItem.TotalItem)?.total ?: return

            val benefits = total.benefits
            val installment = total.installmentPlan

            with(binding) {
                // oldPrice takes precedence over price whenever it is present.
                totalPriceText.setPrice(total.oldPrice ?: total.price, null)

                val q = total.quantity
                // The plural form depends on the quantity, and trailing dots are stripped from the
                // weight. Example: quantity 3 and weightText "12.5 kg." give the plural for 3 and
                // "12.5 kg".
                val quantityString = resources2.getQuantityString(R.plurals.products_count, q, q)
                val totalWeight = total.weightText
                val weightWithoutDot = totalWeight.trimEnd('.')
                quantityText.text = resources2.getString(R.string.cart_quantity_full, quantityString, weightWithoutDot)

                if (benefits != null) {
                    benefitsTitle.visibility = View.VISIBLE
                    totalDiscountText.visibility = View.VISIBLE
                    // Discount amounts are shown with a "-" prefix.
                    totalDiscountText.setPriceText(benefits.totalDiscount.price, benefits.totalDiscount.currency, "-", null)
                    val discounts = benefits.discounts
                    if (!discounts.isNullOrEmpty()) {
                        // The container is emptied only in this branch. In the other branches it
                        // is just hidden, so stale discount rows remain behind the hidden view
                        // until the next non-empty bind.
                        discountsContainer.removeAllViews()
                        discountsContainer.visibility = View.VISIBLE
                        discounts.forEach {
                            val discountBinding = DiscountBinding.inflate(LayoutInflater.from(itemView.context), discountsContainer, true)
                            discountBinding.nameText.text = it.name
                            discountBinding.valueText.setPriceText(it.value.price, it.value.currency, "-", null)
                        }
                    } else {
                        discountsContainer.visibility = View.GONE
                    }
                } else {
                    benefitsTitle.visibility = View.GONE
                    totalDiscountText.visibility = View.GONE
                    discountsContainer.visibility = View.GONE
                }

                if (installment != null) {
                    installmentLayout.visibility = View.VISIBLE
                    installmentLayout.setOnClickListener { onInstallmentPlanClicked(installment, total, it) }
                    // A null parts list counts as 0 parts, and a null plan price falls back to
                    // Price.zeroRubles().
                    val partsCount = installment.parts?.size ?: 0
                    installmentPartsText.text = resources2.getString(R.string.installment_plan_parts_count_new, partsCount)
                    val price = installment.price ?: Price.zeroRubles()
                    val priceText = Price.formattedPrice(price.price, price.currency)
                    // The spoken description uses the plural form for the integer price, for
                    // example the form for 1500 roubles.
                    installmentPriceNameplate.contentDescription = resources2.getQuantityString(R.plurals.price_rouble, price.price, price.price)
                    installmentPriceNameplate.bindText(
                        priceText,
                        textColorRes = ru.evtatia.sdk.auth.R.color.black,
                        backgroundColorRes = R.color.yellow
                    )

                    // The listener is detached while the stored value is applied, so restoring the
                    // switch doesn't report a toggle.
                    with(installmentSwitch) {
                        setOnCheckedChangeListener(null)
                        isChecked = installmentChecked
                        setOnCheckedChangeListener(checkedListener)
                    }
                } else {
                    installmentLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * message belongs to the enum entry itself. Each entry is a single shared instance, so a
     * message set on ERROR stays until it is overwritten and is what setCouponState shows.
     */
    enum class CouponState(var message: String? = null) {
        LOCKED,
        UNLOCKED,
        ERROR
    }
}
