/*
 * Shows a list of products as RecyclerView rows, each with an image, gift and out-of-stock
 * markers, a favorite toggle, a rating, an optional delivery date, prices and one commerce button.
 * Alongside the products, the adapter keeps cart state (cartItems) and favorite state
 * (inFavoritesItems) and reads both each time a row is bound. The update methods compare incoming
 * state with what is held and notify only the rows whose product matches a change. Every tap is
 * passed to the OnProductActionListener with sourceType and fromDetailed; while no listener is
 * set, taps do nothing.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import databinding.ProductItemBinding
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.extensions.DateExtKt
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.parseDate
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.extensions.setPriceOrHide
import ru.cynetro.vseinstrumenti.extensions.setStrikethrough
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter.OnProductActionListener

class ListProductAdapter
    (
    list: List<Product>? = null,
    private var cartItems: ArrayList<CartItemInfo>? = null,
    private var inFavoritesItems: HashMap<String, String?> = hashMapOf(),
    private val layoutType: LayoutType = LayoutType.LINEAR,
    private val showDeliveryDates: Boolean = false,
    private var fromDetailed: FromDetailed? = null,
    private val fragment: Fragment
) :
    RecyclerView.Adapter<ListProductAdapter.ProductViewHolder>() {

    // The adapter's own copy of the rows, so callers may keep changing the lists they pass in
    // without affecting what is shown.
    private val products = mutableListOf<Product>()

    // While null, every click handler below is a no-op because each call goes through listener?.
    private var listener: OnProductActionListener? = null
    private var sourceType: String? = null

    // A null list leaves the adapter empty until setProducts is called.
    init {
        if (list != null) {
            products.clear()
            products.addAll(list)
        }
    }

    // LINEAR gives every row a fixed width, for a horizontal strip; GRID lets the row fill its
    // span.
    enum class LayoutType {
        LINEAR,
        GRID
    }

    // Once cartItems has been set, even to an empty list, only it decides; the product's own
    // cartItemId, sale.cartItemId and packing.cartItemId are used only while cartItems is null.
    // For example, a product with cartItemId set counts as in the cart with cartItems null, but
    // not with an empty cartItems.
    private fun isInCart(product: Product): Boolean =
        cartItems?.let { items ->
            items.any { info -> info.isProductMatched(product.id) }
        } ?: (product.cartItemId != null || product.sale?.cartItemId != null || product.packing?.cartItemId != null)

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) = holder.bind(products[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_new_product, parent, false))

    // Only stored; it is read when a row is clicked, so rows already on screen pick up the new
    // value without being rebound.
    fun setSourceType(sourceType: String?) {
        this.sourceType = sourceType
    }

    // Replaces the list without notifying, so buttons already bound keep their old label until
    // their rows are rebound; updateCartItems refreshes the affected rows.
    fun setCartItems(cartItems: ArrayList<CartItemInfo>?) {
        this.cartItems = cartItems
    }

    // Copies the items and rebinds every row.
    fun setProducts(items: List<Product>) {
        products.clear()
        products.addAll(items)
        notifyDataSetChanged()
    }

    fun setListener(listener: OnProductActionListener?) {
        this.listener = listener
    }

    // Diffs by CartItemInfo equality. With held [A, B] and new [B, C], A (removed) and C (added)
    // are refreshed and B is not. An empty or null held list counts every new item as a change.
    fun updateCartItems(items: List<CartItemInfo>) {
        // Items that were removed or added since the last update; only their rows are refreshed
        val changesIn = mutableListOf<CartItemInfo>()
        cartItems?.let { ourIds ->
            if (ourIds.isNotEmpty()) {
                changesIn.addAll(ourIds.filterNot { items.contains(it) })
                changesIn.addAll(items.filterNot { ourIds.contains(it) })
            } else {
                changesIn.addAll(items)
            }
            // The held list is cleared and refilled in place, so a list passed to the constructor
            // or to setCartItems is changed as well.
            ourIds.clear()
            ourIds.addAll(items)
        } ?: run {
            changesIn.addAll(items)
            cartItems = ArrayList(items)
        }

        changesIn.forEach { info ->
            val changedIndex = products.indexOfFirst { product -> info.isProductMatched(product.id) }
            if (changedIndex >= 0) {
                notifyItemChanged(changedIndex)
            }
        }
    }

    fun updateFavorites(inFavoritesMap: HashMap<String, String?>) {
        // Kept so the new map can be compared with the old one after inFavoritesItems is
        // overwritten below.
        val oldMap = inFavoritesItems.clone() as HashMap<String, String?>

        // Refilled in place rather than replaced, so inFavoritesItems stays the same map object.
        inFavoritesItems.clear()
        inFavoritesMap.forEach { entry ->
            inFavoritesItems[entry.key] = entry.value
        }

        // Refresh only products whose favorite state is new or changed
        inFavoritesMap.entries
            .forEach { entry ->
                val changedIndex = if (oldMap.containsKey(entry.key) && oldMap[entry.key] == entry.value) -1 else products.indexOfFirst { it.id == entry.key }
                // A key whose value is unchanged yields -1 and is skipped. With old {p1: f1} and
                // new {p1: f1, p2: f2}, only p2's row is refreshed.
                if (changedIndex >= 0) {
                    notifyItemChanged(changedIndex)
                }
            }
    }

    // Appends without removing anything, then refreshes the first row matching each added item so
    // its button switches to checkout.
    fun addCartItems(itemsAdded: List<CartItemInfo>) {
        cartItems?.let { ourIds ->
            ourIds.addAll(itemsAdded)
        } ?: run {
            cartItems = ArrayList(itemsAdded)
        }

        itemsAdded.forEach { info ->
            val changedIndex = products.indexOfFirst { product -> info.isProductMatched(product.id) }
            if (changedIndex >= 0) {
                notifyItemChanged(changedIndex)
            }
        }
    }

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A holder is reused for many products, so each bind step below sets every visibility and
         * listener it touches in every branch.
         */
        private val binding = ProductItemBinding.bind(view)
        /**
         * Cached per holder by bindDeliveryLayout; 0 means not yet measured.
         */
        private var nameBlockHeight = 0

        private fun onItemClick(product: Product, view: View) {
            listener?.onProductClick(product, sourceType, fromDetailed)
        }

        private fun bindButton(product: Product) {
            binding.buttonAction.apply {
                visibility = View.VISIBLE
                // The label and the click target are chosen together, so the tap always does what
                // the label shows.
                when (product.commerceType) {
                    CommerceType.PURCHASE -> {
                        text = itemView.context.getString(R.string.action_buy_now)
                        setOnClickListener { onBuyClick(product, it) }
                    }
                    CommerceType.CART -> {
                        if (isInCart(product)) {
                            text = itemView.resources.getString(R.string.action_checkout)
                            setOnClickListener { onCheckoutClick(product, it) }
                        } else {
                            text = itemView.resources.getString(R.string.action_in_cart)
                            setOnClickListener { onCartClick(product, it) }
                        }
                    }
                    else -> visibility = View.INVISIBLE
                }
            }
        }

        private fun onBuyClick(product: Product, view: View) {
            // The detailed source's type wins over sourceType when fromDetailed is set.
            listener?.onBuyNowClick(product, fromDetailed?.type ?: sourceType)
        }

        private fun onCheckoutClick(product: Product, view: View) {
            listener?.onCheckoutClick(product.id, fromDetailed?.type ?: sourceType)
        }

        private fun onCartClick(product: Product, view: View) {
            // A product with packing goes through the packing flow instead of a plain add to cart.
            if (product.packing != null) {
                listener?.onAddPackingClick(product, sourceType, fromDetailed)
            } else {
                listener?.onAddToCartClick(product, sourceType, fromDetailed)
            }
        }

        private fun bindAdvert(product: Product) {
            binding.buttonAdvert.apply {
                if (product.advertToken.isNullOrEmpty()) {
                    this.visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE
                    setOnClickListener { onAdvertClick(product, it) }
                }
            }
        }

        private fun onAdvertClick(product: Product, view: View) {
            listener?.onAdvertClick(product.advertToken)
        }

        private fun bindFavorite(product: Product) {
            binding.apply {
                // An entry in inFavoritesItems overrides product.favoriteId, even when its value
                // is null. With the map holding id to null and favoriteId "x", favId is null and
                // the not-favorite child (0) is shown.
                val favId = if (inFavoritesItems.containsKey(product.id)) {
                    inFavoritesItems[product.id]
                } else {
                    product.favoriteId
                }

                // favId is captured at bind time; after a favorite change, updateFavorites rebinds
                // the row so the handler gets the new id.
                buttonFavorite.setOnClickListener { onFavoriteClick(product, favId, it) }
                buttonCompare.setOnClickListener { onCompareClick(product, it) }

                viewSwitcherFavorite.displayedChild = if (favId.isNullOrEmpty()) 0 else 1
            }
        }

        private fun onFavoriteClick(product: Product, favId: String?, view: View) {
            // A product that is not a favorite reaches the listener with an empty id.
            listener?.onFavoriteClick(product, favId.orEmpty(), sourceType, fromDetailed)
        }

        private fun onCompareClick(product: Product, view: View) {
            listener?.onCompareClick(product, sourceType, fromDetailed)
        }

        private fun bindGift(product: Product) {
            binding.layoutImage.apply {
                layoutGift.visibility = if (product.hasGift == true) View.VISIBLE else View.GONE
                when (product.isOutOfStock) {
                    true -> {
                        // Dims the image to half opacity and shows the overlay; the else branch
                        // restores both for recycled views.
                        imageViewProduct.alpha = 0.5F
                        viewOutOfStock.visibility = View.VISIBLE
                    }
                    else -> {
                        imageViewProduct.alpha = 1F
                        viewOutOfStock.visibility = View.GONE
                    }
                }

                val url = product.image
                val requestOptions = RequestOptions().placeholder(R.drawable.product_placeholder).error(R.drawable.product_placeholder)
                if (!url.isNullOrEmpty()) {
                    // Glide.with(fragment) ties the request to the fragment's lifecycle; the
                    // placeholder appears while the image loads and if it fails.
                    Glide.with(fragment).applyDefaultRequestOptions(requestOptions).load(url)
                        .into(imageViewProduct)
                } else {
                    // Set directly so a recycled view does not keep the previous product's image.
                    imageViewProduct.setImageResource(R.drawable.product_placeholder)
                }
            }
        }

        private fun bindPrice(product: Product) {
            binding.layoutPrice.apply {
                // Without a sale or an old price, only the current price is shown. INVISIBLE keeps
                // the old-price and sale slots, so the layout does not shift between rows.
                if (product.sale == null && product.oldPrice == null) {
                    textViewPrice.setPriceOrHide(product.price)
                    textViewOldPrice.visibility = View.INVISIBLE
                    textViewSale.visibility = View.INVISIBLE
                } else {
                    val oldP: Price
                    val p: Price?
                    val saleT: String?
                    if (product.sale != null) {
                        val s = product.sale!!
                        oldP = s.oldPrice
                        p = s.price
                        saleT = s.saleText
                    } else {
                        oldP = product.oldPrice ?: return
                        p = product.price
                        saleT = product.saleText
                    }

                    textViewOldPrice.apply {
                        setPrice(oldP)
                        setStrikethrough()
                        visibility = View.VISIBLE
                    }

                    // Not setPriceOrHide: it strikes the price through as an old one.
                    p?.let { textViewPrice.setPrice(it) }
                    // The price is hidden entirely when the chosen price is null, while the old
                    // price stays visible.
                    textViewPrice.visibility = if (p == null) View.GONE else View.VISIBLE

                    // The badge colors are set on every bind rather than only in the layout.
                    val greenColor = ResourcesCompat.getColor(itemView.resources, R.color.medium_green, null)
                    textViewSale.apply {
                        setTextColor(Color.WHITE)
                        backgroundTintList = ColorStateList.valueOf(greenColor)
                        text = saleT
                        visibility = if (saleT.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
        }

        private fun bindRating(product: Product) {
            binding.layoutRating.apply {
                // A null or zero count shows no text rather than "0"; a null rating shows an empty
                // bar.
                textViewReviewsCount.text = if ((product.reviewsCount ?: 0) > 0) product.reviewsCount.toString() else ""
                ratingBar.rating = product.rating ?: 0f
            }
        }

        private fun bindDeliveryLayout(product: Product): ConstraintLayout.LayoutParams {
            binding.apply {
                // Measure a three-line name once so the blocks below it line up across items
                if (nameBlockHeight == 0) {
                    textViewName.setLines(3)
                    textViewName.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                    val lp = textViewName.layoutParams
                    val measuredHeight = textViewName.measuredHeight + ((lp as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    nameBlockHeight = itemView.resources.getDimensionPixelSize(R.dimen.margin_30) + measuredHeight

                    textViewName.maxLines = 3
                    textViewName.minLines = 0
                }

                val layoutParams = textViewDelivery.layoutParams as ConstraintLayout.LayoutParams
                // The delivery text sits at a fixed offset from the top, whatever the name's real
                // line count.
                layoutParams.setMargins(layoutParams.marginStart, nameBlockHeight, 0, 0)

                var deliveryDateText: String? = null

                // Any failure in parsing or formatting leaves deliveryDateText null, so the
                // delivery text ends up INVISIBLE instead of breaking the bind.
                if (showDeliveryDates) {
                    try {
                        // The date is expected in yyyy-MM-dd form and is shown relative to today,
                        // using the today and tomorrow strings.
                        val deliveryDate = product.deliverySelfDate?.run { this.parseDate("yyyy-MM-dd") }
                        if (deliveryDate != null) {
                            val today = itemView.context.getString(R.string.today)
                            val tomorrow = itemView.context.getString(R.string.tomorrow)
                            deliveryDateText = DateExtKt.formatRelativeDay(deliveryDate, today, tomorrow)
                        }
                    } catch (ex: Exception) {
                    }
                }

                if (deliveryDateText != null) {
                    textViewDelivery.text = deliveryDateText
                    textViewDelivery.visibility = View.VISIBLE
                } else {
                    textViewDelivery.visibility = View.INVISIBLE
                }

                val priceLayoutParams = binding.layoutPrice.root.layoutParams as ConstraintLayout.LayoutParams

                // With delivery dates enabled, the price sits 8 dp-resource below the delivery
                // line; otherwise the delivery view is GONE and the price takes the fixed
                // name-block offset itself.
                if (showDeliveryDates) {
                    priceLayoutParams.setMargins(
                        priceLayoutParams.marginStart,
                        itemView.resources.getDimensionPixelSize(R.dimen.margin_8),
                        0,
                        0
                    )
                } else {
                    textViewDelivery.visibility = View.GONE
                    priceLayoutParams.setMargins(
                        0,
                        nameBlockHeight,
                        0,
                        0
                    )
                }

                // Returns the price block's layout params after their margins have been set.
                return priceLayoutParams
            }
        }

        fun bind(product: Product) {
            binding.apply {
                root.apply {
                    // Width is set per bind because the holder's root params come from inflation
                    // with the parent's defaults.
                    layoutParams.width = when (layoutType) {
                        LayoutType.LINEAR -> itemView.resources.getDimensionPixelSize(R.dimen.main_product_width)
                        LayoutType.GRID -> ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }

                textViewName.text = product.name

                bindGift(product)
                bindFavorite(product)
                bindRating(product)
                bindDeliveryLayout(product)
                bindPrice(product)
                bindButton(product)
                bindAdvert(product)
            }

            // Tapping anywhere on the row outside the buttons opens the product through the
            // listener.
            itemView.setOnClickListener { onItemClick(product, it) }
        }
    }
}

/** The product's action: the type of its first commerce button (the list row shows one button). */
private val Product.commerceType: CommerceType?
    get() = commerceButtons?.firstOrNull()?.type?.let { type -> CommerceType.entries.firstOrNull { it.type == type } }
