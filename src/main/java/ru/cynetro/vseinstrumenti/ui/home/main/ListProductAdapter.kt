package ru.cynetro.vseinstrumenti.ui.home.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.setPrice

/**
 * Horizontal (LINEAR) or grid list of product cards used inside the product blocks (recommendation
 * blocks, catalog and home sections): image, name, price, favourite and cart buttons. Taps go to the
 * ProductListener; favouriteIds (product id -> favourite id) and the cart quantities given through
 * updateProducts decide how the buttons look. fixedSize, isOuter, type, subscriptions, hideRating,
 * showAdvertButton, cardElevation and fromMainPage are the block views' layout and block hints; the
 * card does not use them.
 */
class ListProductAdapter(
    private val favoriteIds: HashMap<String, String?> = HashMap(),
    private val lifecycleOwner: LifecycleOwner? = null,
    private val selectedIds: HashSet<String> = HashSet(),
    private val layoutType: LayoutType = LayoutType.LINEAR,
    private val fragment: Fragment? = null,
    private var listener: ProductListener? = null,
    private val inFavoritesItems: HashMap<String, Boolean> = HashMap(),
    private val fixedSize: Boolean = false,
    private val isOuter: Boolean = false,
    private val maxItems: Int = 0,
    private val type: String? = null,
    private val subscriptions: HashSet<String> = HashSet(),
    private val hideRating: Boolean = false,
    private val showAdvertButton: Boolean = false,
    private val cardElevation: Int? = null,
    private val fromMainPage: Boolean = false,
    private val fromDetailed: FromDetailed? = null
) : RecyclerView.Adapter<ListProductAdapter.ProductViewHolder>() {

    enum class LayoutType {
        LINEAR,
        GRID
    }

    /**
     * What a product card reports. Every member has an empty default, so a screen overrides only
     * the taps it handles.
     */
    interface ProductListener {
        fun onProductClick(product: Product, source: String?, fromDetailed: FromDetailed?, sessionId: String? = null, searchQueryId: String? = null) {}
        fun onAddToCartClick(product: Product, source: String?, fromDetailed: FromDetailed?) {}
        fun onPackingClick(product: Product, source: String?, fromDetailed: FromDetailed?) {}
        fun onCounterButtonClick(product: Product, oldQuantity: Int, newQuantity: Int, fromDetailed: FromDetailed?, source: String? = null) {}
        fun onCartClick(product: Product, source: String?) {}
        fun onFavoriteToggleClick(product: Product, favoriteId: String?, blockId: String?, fromDetailed: FromDetailed?) {}
        fun onAddToFavoritesClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {}
        fun onCompareClick(productId: String, name: String) {}
        fun onRemindClick(productId: String) {}
        fun onDeleteClick(productId: String) {}
        fun onAdvertClick(token: String) {}
        fun onAddClick(product: Product) {}
        fun onBuyClick(product: Product) {}
        fun onCompareCheckedClick(product: Product) {}
        fun onCompareAddClick(product: Product, source: String?) {}
        fun retry() {}
    }

    /**
     * What a paged product list (ProductListPagingAdapter) reports, as the screens implement it.
     */
    interface ProductActionListener {
        fun onProductClick(product: Product, source: String?, fromDetailed: FromDetailed?, sessionId: String? = null, searchQueryId: String? = null) {}
        fun onAddToCartClick(product: Product, source: String?, fromDetailed: FromDetailed?) {}
        fun onPackingClick(product: Product, source: String?, fromDetailed: FromDetailed?) {}
        fun onCounterButtonClick(product: Product, oldQuantity: Int, newQuantity: Int, fromDetailed: FromDetailed?, source: String? = null) {}
        fun onAddToFavoritesClick(product: Product, source: String?, fromDetailed: FromDetailed?) {}
        fun onRemoveFromFavoritesClick(product: Product, favoriteId: String?, source: String?, fromDetailed: FromDetailed?) {}
        fun onAnalogRequestClick(product: Product) {}
        fun onArrivalRequestClick(product: Product) {}
        fun onBuyClick(product: Product, source: String?) {}
        fun onQuickCheckoutClick(product: Product, source: String?) {}
        fun onAdView(token: String) {}
        fun onAdvertShown(token: String?) {}
        /** The main feed's infinite cards have one favourite button: a product with a favourite id is removed, else added. */
        fun onFavoriteClick(product: Product, favoriteId: String, source: String?, fromDetailed: FromDetailed?) {
            if (favoriteId.isEmpty()) onAddToFavoritesClick(product, source, fromDetailed)
            else onRemoveFromFavoritesClick(product, favoriteId, source, fromDetailed)
        }
        fun onCompareClick(product: Product, source: String?, fromDetailed: FromDetailed?) {}
    }

    /**
     * The legacy product list's listener (ui.product.ListProductAdapter).
     */
    interface OnProductActionListener {
        fun onProductClick(product: Product, source: String?, fromDetailed: FromDetailed?) {}
        fun onBuyNowClick(product: Product, source: String?) {}
        fun onCheckoutClick(productId: String, source: String?) {}
        fun onAddPackingClick(product: Product, source: String?, fromDetailed: FromDetailed?) {}
        fun onAddToCartClick(product: Product, source: String?, fromDetailed: FromDetailed?) {}
        fun onAdvertClick(token: String?) {}
        fun onFavoriteClick(product: Product, favoriteId: String, source: String?, fromDetailed: FromDetailed?) {}
        fun onCompareClick(product: Product, source: String?, fromDetailed: FromDetailed?) {}
    }

    private val products = mutableListOf<Product>()
    private val cartQuantities = HashMap<String, Int>()
    private var sectionTitle: String? = null
    private var screenName: String? = null
    private var skeletonCount = 0
    private var errorShown = false

    /**
     * Whether the host shows compare controls; the card has none, so the value is only kept.
     */
    var showCompare: Boolean = false

    fun setListener(listener: ProductListener?) {
        this.listener = listener
    }

    /**
     * A paged-list listener (the main page's blocks): the card's taps go to its matching members.
     */
    fun setListener(listener: ProductActionListener?) {
        this.listener = listener?.let { action ->
            object : ProductListener {
                override fun onProductClick(product: Product, source: String?, fromDetailed: FromDetailed?, sessionId: String?, searchQueryId: String?) =
                    action.onProductClick(product, source, fromDetailed, sessionId, searchQueryId)
                override fun onAddToCartClick(product: Product, source: String?, fromDetailed: FromDetailed?) = action.onAddToCartClick(product, source, fromDetailed)
                override fun onPackingClick(product: Product, source: String?, fromDetailed: FromDetailed?) = action.onPackingClick(product, source, fromDetailed)
                override fun onAddToFavoritesClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) =
                    action.onAddToFavoritesClick(product, blockId, fromDetailed)
                override fun onFavoriteToggleClick(product: Product, favoriteId: String?, blockId: String?, fromDetailed: FromDetailed?) =
                    action.onRemoveFromFavoritesClick(product, favoriteId, blockId, fromDetailed)
            }
        }
    }

    fun setSectionTitle(title: String?) {
        sectionTitle = title
    }

    /**
     * The block id; it goes with every tap as the source.
     */
    fun setScreenName(name: String?) {
        screenName = name
    }

    /**
     * The bound products.
     */
    val items: List<Product> get() = products

    /**
     * Shows placeholder cards while the block's products load; setProducts replaces them.
     */
    fun showPromoSkeleton() {
        products.clear()
        errorShown = false
        skeletonCount = SKELETON_COUNT
        notifyDataSetChanged()
    }

    fun showGreyProductSkeleton() = showPromoSkeleton()

    /**
     * The block has no products: the list is emptied.
     */
    fun showComparisonEmpty() {
        products.clear()
        skeletonCount = 0
        errorShown = false
        notifyDataSetChanged()
    }

    /**
     * The block failed to load: one full-width row whose button calls the listener's retry.
     */
    fun showError() {
        products.clear()
        skeletonCount = 0
        errorShown = true
        notifyDataSetChanged()
    }

    /**
     * True for the rows that take the whole grid width (the error row).
     */
    fun isFullWidth(position: Int): Boolean = errorShown && products.isEmpty()

    /**
     * Rebinds every card (after the favourites or the cart changed elsewhere).
     */
    fun refresh() = notifyDataSetChanged()

    /**
     * fromIdeasBlock: the comparison's ideas block passes true; the cards look the same.
     */
    fun setProducts(items: List<Product>, fromIdeasBlock: Boolean = false) {
        skeletonCount = 0
        errorShown = false
        products.clear()
        products.addAll(items)
        notifyDataSetChanged()
    }

    fun submitProducts(items: List<Product>) = setProducts(items)

    /**
     * Updates the shown products from the given ones (their cart state) without redrawing; the caller notifies the
     * adapter itself. The comparison's ideas block (fromIdeasBlock) hands the products it shows.
     */
    fun setProductsSilently(items: List<Product>, fromIdeasBlock: Boolean = false) {
        if (!fromIdeasBlock) {
            items.forEach { item -> products.indexOfFirst { it.id == item.id }.takeIf { it >= 0 }?.let { products[it] = item } }
            return
        }
        skeletonCount = 0
        errorShown = false
        products.clear()
        products.addAll(items)
    }

    /**
     * The block views' favourites: product id -> in favourites.
     */
    fun updateFavoriteIds(items: Map<String, Boolean?>) {
        inFavoritesItems.clear()
        items.forEach { (id, inFavorites) -> if (inFavorites != null) inFavoritesItems[id] = inFavorites }
        notifyDataSetChanged()
    }

    /**
     * The card's favourites: product id -> favourite id (empty: not in favourites).
     */
    fun updateFavorites(ids: HashMap<String, String?>) {
        if (ids !== favoriteIds) {
            favoriteIds.clear()
            favoriteIds.putAll(ids)
        }
        updateFavoriteIds(ids.mapValues { !it.value.isNullOrEmpty() })
    }

    /**
     * The products in the comparison (product id -> in comparison): their cards are shown selected.
     */
    fun updateCompareStatuses(statuses: HashMap<String, Boolean>) {
        selectedIds.clear()
        statuses.forEach { (id, inComparison) -> if (inComparison) selectedIds.add(id) }
        notifyDataSetChanged()
    }

    /**
     * The cart's products with their quantities: the cards' cart buttons follow them.
     */
    fun setSummaryProducts(summary: List<Product>) = applySummaryProducts(summary)

    fun applySummaryProducts(summary: List<Product>, notify: Boolean = true) {
        cartQuantities.clear()
        summary.forEach { cartQuantities[it.id] = it.quantity ?: 0 }
        if (notify) notifyDataSetChanged()
    }

    /**
     * The cart's rows (the card's brand block): a product's card follows the quantity of the row that matches it.
     */
    fun setCartItems(items: List<CartItemInfo>) {
        items.forEach { info -> products.firstOrNull { info.isProductMatched(it.id) }?.let { cartQuantities[it.id] = info.quantity ?: 0 } }
        notifyDataSetChanged()
    }

    /**
     * Takes the cart's quantities; only the rows whose quantity changed are rebound.
     */
    fun updateProducts(summary: List<SummaryProduct>) {
        val changed = HashSet<String>()
        val ids = summary.map { it.id }.toSet()
        summary.forEach { if (cartQuantities.put(it.id, it.quantity) != it.quantity) changed.add(it.id) }
        cartQuantities.keys.filter { it !in ids }.forEach { cartQuantities.remove(it); changed.add(it) }
        products.forEachIndexed { index, product -> if (product.id in changed) notifyItemChanged(index) }
    }

    /**
     * The compared products (selectedIds): their cards are shown selected.
     */
    fun updateCompareIds(ids: HashSet<String>) {
        selectedIds.clear()
        selectedIds.addAll(ids)
        notifyDataSetChanged()
    }

    // maxItems 0 means no cap; placeholders count only while there are no products.
    override fun getItemCount(): Int {
        val count = if (products.isNotEmpty()) products.size else if (errorShown) 1 else skeletonCount
        return if (maxItems > 0) minOf(maxItems, count) else count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_home_product, parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) =
        if (products.isNotEmpty()) holder.bind(products[position]) else if (errorShown) holder.bindError() else holder.bindSkeleton()

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.productImage)
        private val title: TextView = view.findViewById(R.id.productTitle)
        private val price: TextView = view.findViewById(R.id.productPrice)
        private val cartButton: Button = view.findViewById(R.id.productCartButton)
        private val favoriteButton: ImageButton = view.findViewById(R.id.productFavoriteButton)

        /**
         * A placeholder card: no text, image or buttons.
         */
        fun bindSkeleton() {
            title.text = null
            price.visibility = View.GONE
            image.setImageDrawable(null)
            cartButton.visibility = View.INVISIBLE
            favoriteButton.visibility = View.INVISIBLE
            itemView.setOnClickListener(null)
        }

        /**
         * The error row: the message and a retry button.
         */
        fun bindError() {
            title.setText(R.string.something_went_wrong)
            price.visibility = View.GONE
            image.setImageDrawable(null)
            favoriteButton.visibility = View.INVISIBLE
            cartButton.visibility = View.VISIBLE
            cartButton.setText(R.string.retry)
            cartButton.setOnClickListener { listener?.retry() }
            itemView.setOnClickListener(null)
        }

        fun bind(product: Product) {
            cartButton.visibility = View.VISIBLE
            favoriteButton.visibility = View.VISIBLE
            title.text = product.name
            product.price?.let { price.setPrice(it) }
            price.visibility = if (product.price == null) View.GONE else View.VISIBLE
            if (product.image != null) Glide.with(itemView).load(product.image).into(image) else {
                Glide.with(itemView).clear(image)
                image.setImageDrawable(null)
            }
            itemView.isSelected = product.id in selectedIds

            val quantity = cartQuantities[product.id] ?: product.quantity ?: 0
            if (quantity > 0) {
                cartButton.text = itemView.context.getString(R.string.in_cart_quantity, quantity)
                cartButton.setOnClickListener { listener?.onCartClick(product, screenName) }
            } else {
                cartButton.setText(R.string.add_to_cart)
                cartButton.setOnClickListener {
                    // A product sold in packs goes through the pack choice first.
                    if (product.packing != null) listener?.onPackingClick(product, screenName, fromDetailed)
                    else listener?.onAddToCartClick(product, screenName, fromDetailed)
                }
            }

            val favoriteId = favoriteIds[product.id]
            val inFavorites = !favoriteId.isNullOrEmpty() || inFavoritesItems[product.id] == true
            favoriteButton.isSelected = inFavorites
            favoriteButton.setOnClickListener {
                if (inFavorites) listener?.onFavoriteToggleClick(product, favoriteId, screenName, fromDetailed)
                else listener?.onAddToFavoritesClick(product, screenName, fromDetailed)
            }
            itemView.setOnClickListener { listener?.onProductClick(product, screenName, fromDetailed) }
        }
    }

    private companion object {
        const val SKELETON_COUNT = 3
    }
}

/**
 * Gives the list's full-width rows (the error row) the whole grid width; cards take one span.
 */
fun configureSpanSizeLookup(layoutManager: GridLayoutManager, adapter: ListProductAdapter) {
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = if (adapter.isFullWidth(position)) layoutManager.spanCount else 1
    }
}
