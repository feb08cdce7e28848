/*
 * Binds paged ChildCategoryWrapper rows: a product row gets a card whose buttons read four pieces
 * of adapter state (favourite ids, compare statuses, cart quantities and the signed-in flag), and
 * every other row is a plain text view. The screen fills that state through updateItems,
 * setListItems and setAuthorized, each of which replaces it and redraws the whole list, and it
 * wires taps through the lambda setters and a ProductClickListener. Each bind reads the state
 * once, so a button acts on the state it had at its last bind.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.databinding.ItemCatalogProductBinding
import ru.cynetro.vseinstrumenti.extensions.loadImageForFragment
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryDiffCallback
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryViewType
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleRecyclerAdapter

/**
 * The promo screen's product list: a PagedList of ChildCategoryWrapper rows (PromoProductsDataSource), the
 * paged-list twin of CatalogAdapter. Its setters carry the names PromoFragment calls: setListingMode = add to
 * favourites, setBlockCallback = remove from favourites, setPreviewCallback = add to comparison,
 * setOnCompareClick = open the comparison, setScrollPosition = sign-in needed, setDisplayMode = grid mode
 * chosen, setRetryCallback = call request, setSortCallback = arrival notice, setTopOffset = analogs.
 */
class CatalogChildAdapter(
    private val glide: Fragment,
    private val remoteConfigManager: RemoteConfigManager,
    differCallback: ChildCategoryDiffCallback,
    isGrid: Boolean,
    private val listingMode: RemoteConfigManager.ListingMode = RemoteConfigManager.ListingMode.LISTING_DEFAULT
) : FragmentLifecycleRecyclerAdapter(glide, differCallback) {

    /** The grid flag; PromoFragment sets it from the stored mode on resume. */
    var isLoading: Boolean = isGrid

    /**
     * Only the cart button reads it: it decides whether a product priced for signed-in users asks
     * for sign-in.
     */
    private var isAuthorized = false
    /**
     * Receives product taps and cart additions; while null, those taps do nothing.
     */
    private var listener: ProductClickListener? = null
    /**
     * Product id to favourite id; an entry with a null value marks a product as not a favourite.
     */
    private val favoriteIds = HashMap<String, String?>()
    /**
     * Product id to (comparison collection id, compare status).
     */
    private val compareStatuses = HashMap<String, Pair<String?, CompareStatus>>()
    /**
     * Product id to cart quantity; only the presence of a key is read.
     */
    private val cartQuantities = HashMap<String, Int>()

    /**
     * Each callback starts as a no-op, so a tap before the screen sets it does nothing.
     */
    private var onFavoriteClick: (Product) -> Unit = {}
    private var onRemoveFromFavoriteClick: (Product, String) -> Unit = { _, _ -> }
    private var onCompareClick: (Product) -> Unit = {}
    private var onComparisonClick: (Product) -> Unit = {}
    private var onAuthRequired: () -> Unit = {}
    private var onDisplayModeChanged: (Boolean) -> Unit = {}
    private var onRequestCallClick: (String) -> Unit = {}
    private var onSubscribeClick: (String) -> Unit = {}
    private var onShowAnalogsClick: (String, String) -> Unit = { _, _ -> }

    /**
     * Sets the ProductClickListener that card taps and cart additions go to.
     */
    fun setCompactLayout(listener: ProductClickListener?) { this.listener = listener }
    fun setListingMode(l: (Product) -> Unit) { onFavoriteClick = l }
    fun setBlockCallback(l: (Product, String) -> Unit) { onRemoveFromFavoriteClick = l }
    fun setPreviewCallback(l: (Product) -> Unit) { onCompareClick = l }
    fun setOnCompareClick(l: (Product) -> Unit) { onComparisonClick = l }
    fun setScrollPosition(l: () -> Unit) { onAuthRequired = l }
    fun setDisplayMode(l: (Boolean) -> Unit) { onDisplayModeChanged = l }
    fun setRetryCallback(l: (String) -> Unit) { onRequestCallClick = l }
    fun setSortCallback(l: (String) -> Unit) { onSubscribeClick = l }
    fun setTopOffset(l: (String, String) -> Unit) { onShowAnalogsClick = l }

    /** Drops the screen listener while the screen is paused; the callbacks above stay. */
    fun clearCallbacks() { listener = null }

    /**
     * Redraws every row, since the cart button of each product reads the flag at bind time.
     */
    fun setAuthorized(authorized: Boolean) {
        isAuthorized = authorized
        notifyDataSetChanged()
    }

    /** The compare statuses (their first element is the comparison's collection id) and the favourite ids. */
    fun updateItems(statuses: HashMap<String, Pair<String?, CompareStatus>>?, favorites: HashMap<String, String?>?) {
        // A null argument leaves that map as it was, so updateItems(null, null) only redraws.
        statuses?.let { compareStatuses.clear(); compareStatuses.putAll(it) }
        favorites?.let { favoriteIds.clear(); favoriteIds.putAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Replaces only the compare statuses; the favourite ids stay.
     */
    fun setFavoriteIds(statuses: HashMap<String, Pair<String?, CompareStatus>>) = updateItems(statuses, null)

    /**
     * Replaces only the favourite ids; the compare statuses stay.
     */
    fun setCompareStatuses(favorites: HashMap<String, String?>) = updateItems(null, favorites)

    /** The cart's quantities: a product in the cart shows the in-cart button. */
    fun setListItems(products: List<SummaryProduct>) {
        cartQuantities.clear()
        // A repeated id keeps the quantity of its last entry.
        products.forEach { cartQuantities[it.id] = it.quantity }
        notifyDataSetChanged()
    }

    /**
     * Falls back to the product's own collection id when the product has no entry or its entry
     * holds a null id.
     */
    fun getCompareCollectionId(product: Product): String? = compareStatuses[product.id]?.first ?: product.compareCollectionId

    /**
     * A row that is not a ChildCategoryWrapper, null included, gets the TITLE type and so a text
     * row.
     */
    override fun getItemViewType(position: Int): Int =
        (getItem(position) as? ChildCategoryWrapper)?.type?.type ?: ChildCategoryViewType.TITLE.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ChildCategoryViewType.PRODUCT.type) {
            // Every type other than PRODUCT shares the plain text row.
            ProductViewHolder(ItemCatalogProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            TextRowHolder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row that is not a ChildCategoryWrapper binds a product holder to nothing and a text
        // row to empty text.
        val row = getItem(position) as? ChildCategoryWrapper
        when (holder) {
            is ProductViewHolder -> row?.product?.let { holder.bind(it) }
            is TextRowHolder -> holder.view.text = row?.title ?: row?.marketingInfo ?: row?.total?.toString().orEmpty()
        }
    }

    /**
     * Inner, so every bind reads the adapter's current maps, flag and callbacks.
     */
    inner class ProductViewHolder(private val binding: ItemCatalogProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product) {
            binding.textViewName.text = product.name
            // Shows the public price, or the signed-in price when there is none, or nothing when
            // both are missing.
            binding.textViewPrice.text = (product.price ?: product.authPrice)?.render().orEmpty()
            binding.imageViewPreview.loadImageForFragment(glide, product.image)
            itemView.setOnClickListener { listener?.clickProduct(product, false) }

            // The captured flag tells clickInCart whether the product was in the cart when the row
            // was last bound.
            val inCart = cartQuantities.containsKey(product.id)
            binding.buttonInCart.setText(if (inCart) R.string.action_in_cart else R.string.action_buy)
            binding.buttonInCart.setOnClickListener { onCartButton(product, inCart) }

            // An entry in the map wins even when its value is null: with "42" mapped to null and a
            // product favoriteId of "f1", the heart is empty and a tap adds to favourites.
            val favoriteId = if (favoriteIds.containsKey(product.id)) favoriteIds[product.id] else product.favoriteId
            binding.buttonFavorite.setImageResource(if (favoriteId != null) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_border)
            binding.buttonFavorite.setOnClickListener {
                if (favoriteId != null) onRemoveFromFavoriteClick(product, favoriteId) else onFavoriteClick(product)
            }

            // The map's status wins over the product's own; only CHECKED counts as compared.
            val compared = (compareStatuses[product.id]?.second ?: product.compareStatus) == CompareStatus.CHECKED
            binding.buttonCompare.setImageResource(if (compared) R.drawable.ic_compare_checked else R.drawable.ic_compare)
            binding.buttonCompare.setOnClickListener { if (compared) onComparisonClick(product) else onCompareClick(product) }
        }

        /**
         * The branches are tried in order, so stock is checked before price.
         */
        private fun onCartButton(product: Product, inCart: Boolean) {
            when {
                // Out of stock with analogs opens the analogs; hasAnalogs null or false falls
                // through to the arrival notice.
                product.isOutOfStock && product.hasAnalogs == true -> onShowAnalogsClick(product.id, product.name)
                product.isOutOfStock -> onSubscribeClick(product.id)
                // A signed-in user with only a signed-in price falls through to the else branch
                // and adds to the cart.
                product.price == null && product.authPrice != null && !isAuthorized -> onAuthRequired()
                // No price of either kind asks for a call.
                product.price == null && product.authPrice == null -> onRequestCallClick(product.id)
                else -> listener?.clickInCart(product, inCart)
            }
        }
    }

    /**
     * Shows a row's title, marketing text or total, whichever is first present.
     */
    class TextRowHolder(val view: TextView) : RecyclerView.ViewHolder(view)
}
