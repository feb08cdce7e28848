/*
 * Shows a list of product cards in a RecyclerView tied to a fragment's lifecycle. Each card binds
 * price, buy button, image, label, delivery options, SKU, rating, gift badge and favorite/compare
 * buttons from one Product. The host pushes data through setProducts, setSummaryProducts and
 * updateMaps or its two wrappers; each replaces the adapter's copy and calls notifyDataSetChanged,
 * so every visible card is rebound. Binding reads shared adapter state: priceHidden, the cart
 * summary, and the favorite and compare maps, which override the Product's own values when they
 * hold its id. Clicks only call the listener properties, which default to no-ops, so a card
 * changes only once the host pushes new state back.
 */
package ru.cynetro.vseinstrumenti.ui.holiday

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.ProductCardBinding6
import app.ui.binding.ProductInfoBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.DeliveryOption
import ru.cynetro.vseinstrumenti.data.model.DeliveryType
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.setupPriceWithAuth
import ru.cynetro.vseinstrumenti.data.model.setupRating
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.arrangeViewFlipper
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.LayoutSpec
import ru.cynetro.vseinstrumenti.ui.base.NameplateView
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

/**
 * Keeps the fragment for GlideAccess.with in bindImage, as well as passing it to the base adapter.
 */
class ProductAdapter(
    private val fragment: Fragment
) : FragmentLifecycleAdapter<ProductAdapter.ProductViewHolder>(fragment) {

    /**
     * Backing list for getItemCount and onBindViewHolder; setProducts replaces it as a whole and
     * no method edits single items.
     */
    private val products: ArrayList<Product> = arrayListOf()
    /**
     * When true, the auth-price block is hidden, and products absent from productStates take
     * product.compareStatus instead of UNCHECKED. Changing it does not rebind by itself; cards
     * update on the next notify.
     */
    var priceHidden: Boolean = false

    private val summaryProducts: ArrayList<SummaryProduct> = arrayListOf()
    /**
     * False until the first setSummaryProducts call; while false, isProductInCart also trusts the
     * cart ids carried by the product itself.
     */
    private var summaryLoaded: Boolean = false

    /**
     * Keyed by product id. The pair's second overrides compare status and its first is what
     * getFavoriteIdFor returns. A present key wins even when its status is null, which hides the
     * compare button.
     */
    private var productStates: HashMap<String, Pair<String?, CompareStatus?>> = hashMapOf()
    /**
     * Keyed by product id; a present key overrides product.favoriteId even when its value is null,
     * and the card then shows as not favorited.
     */
    private var favoriteIds: HashMap<String, String?> = hashMapOf()

    var itemClickListener: ((Product) -> Unit) = {}

    var purchaseClickListener: ((Product) -> Unit) = {}

    var availabilityClickListener: ((Product) -> Unit) = {}

    var addToCartListener: ((Product) -> Unit) = {}

    var analogClickListener: ((Product) -> Unit) = {}

    var removeFromCartListener: ((Product) -> Unit) = {}

    var addToFavoritesListener: ((Product) -> Unit) = {}

    /**
     * Receives the product and its non-blank favorite id; it is only wired while the card shows as
     * favorited.
     */
    var favoriteToggleListener: ((Product, String) -> Unit) = { _, _ -> }

    var removeFromCompareListener: ((Product) -> Unit) = {}

    var addToCompareListener: ((Product) -> Unit) = {}

    var priceClickListener: (() -> Unit) = {}

    /**
     * Nullable, unlike the other listeners: set to null, label clicks do nothing. It receives
     * whatever value the nameplate passes to onClick.
     */
    var labelClickListener: ((String?) -> Unit)? = {}

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder and reused across rebinds, so each bind step must
         * reset what a previous product set: visibility, listeners, alpha and text.
         */
        private val binding: ProductCardBinding6 = ProductCardBinding6.bind(itemView)
        private val ratingBar: RatingBar = binding.ratingBar
        private val ratingContainer: LinearLayout = binding.actionsLayout
        private val labelView: NameplateView = binding.nameplateSecond
        private val nameView: TextView = binding.titleText
        private val relativePriceView: TextView = binding.captionText
        private val reviewCountView: TextView = binding.priceText
        private val productImage: ImageView = binding.imageThird
        private val skuView: TextView = binding.subtitleText
        private val deliveryContainer: LinearLayout = binding.specsLayout
        private val giftView: FrameLayout = binding.badgeFrame
        private val outOfStockBadge: NameplateView = binding.nameplateFirst
        private val compareButton: android.widget.ImageView = binding.imageMain
        private val favoriteButton: android.widget.ImageView = binding.imageSecond

        /**
         * Inflates one row without attaching it, so it can get full-width params before addView
         * appends it in list order. Pickup with availableToday null uses the max-format string and
         * running icon; pickup with true or false keeps the raw description with an open or closed
         * store icon; courier always uses the max format and the truck icon.
         */
        private fun addDeliveryOptionView(context: android.content.Context, option: DeliveryOption) {
            val optionView = LayoutInflater.from(context).inflate(R.layout.option_delivery, deliveryContainer, false)
            val optionTextView: AppCompatTextView = optionView.findViewById(R.id.text)
            val optionIconView: AppCompatImageView = optionView.findViewById(R.id.icon)

            optionTextView.text = when (option.type) {
                DeliveryType.SELF -> if (option.availableToday == null) {
                    context.getString(R.string.comparison_self_delivery_max_format, option.description)
                } else {
                    option.description
                }
                DeliveryType.COURIER -> context.getString(R.string.comparison_courier_delivery_max_format, option.description)
                else -> option.description
            }

            optionIconView.setImageResource(
                when (option.type) {
                    DeliveryType.COURIER -> R.drawable.ic_truck_24
                    else -> when (option.availableToday) {
                        null -> R.drawable.ic_directions_running_24
                        true -> R.drawable.ic_store_24
                        false -> R.drawable.ic_store_closed_24
                    }
                }
            )

            optionView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            deliveryContainer.addView(optionView)
        }

        private fun bindDeliveryOptions(context: android.content.Context, deliveries: ArrayList<DeliveryOption>?) {
            // Old rows are removed first because holders are recycled and addDeliveryOptionView
            // only appends.
            deliveryContainer.removeAllViews()

            if (deliveries.isNullOrEmpty()) {
                deliveryContainer.visibility = View.GONE
                return
            }

            // The container stays GONE when there is no pickup or courier entry. For example,
            // [COURIER, another type] yields one row and VISIBLE, while [another type] alone
            // yields GONE.
            val hasPickupOrCourier = deliveries.any { it.type == DeliveryType.SELF || it.type == DeliveryType.COURIER }
            if (!hasPickupOrCourier) {
                deliveryContainer.visibility = View.GONE
                return
            }

            deliveries.forEach { delivery ->
                when (delivery.type) {
                    DeliveryType.SELF, DeliveryType.COURIER -> {
                        addDeliveryOptionView(context, delivery)
                    }
                    else -> {  }
                }
            }

            deliveryContainer.visibility = View.VISIBLE
        }


        private fun bindButton(product: Product) {
            // Hidden up front so that a null button, AVAILABILITY on an in-stock product or an
            // unhandled type leaves no stale button from the previous product.
            binding.contentFlipper.visibility = View.GONE
            product.buttonToShow()?.let {
                when (it.buttonType()) {
                    CommerceType.CART -> {
                        binding.contentFlipper.displayedChild = 0
                        // CART makes one button a toggle: buttonTitle with the add listener when
                        // the product is not in the cart, buttonAddedTitle with the remove
                        // listener when it is.
                        if (!isProductInCart(product)) {
                            binding.buyButton.text = it.buttonTitle
                            binding.buyButton.setOnClickListener {
                                addToCartListener.invoke(product)
                            }
                        } else {
                            binding.buyButton.text = it.buttonAddedTitle
                            binding.buyButton.setOnClickListener {
                                removeFromCartListener.invoke(product)
                            }
                        }
                        binding.contentFlipper.visibility = View.VISIBLE
                    }
                    // PURCHASE and ANALOG both use child 1 and cartButton and differ only in which
                    // listener the click reaches.
                    CommerceType.PURCHASE -> {
                        binding.contentFlipper.displayedChild = 1
                        binding.cartButton.text = it.buttonTitle
                        binding.cartButton.setOnClickListener {
                            purchaseClickListener.invoke(product)
                        }
                        binding.contentFlipper.visibility = View.VISIBLE
                    }
                    CommerceType.ANALOG -> {
                        binding.contentFlipper.displayedChild = 1
                        binding.cartButton.text = it.buttonTitle
                        binding.cartButton.setOnClickListener {
                            analogClickListener.invoke(product)
                        }
                        binding.contentFlipper.visibility = View.VISIBLE
                    }
                    CommerceType.AVAILABILITY -> {
                        // AVAILABILITY shows a button only for an out-of-stock product; otherwise
                        // the flipper stays GONE from the first line of this method.
                        if (product.isOutOfStock) {
                            binding.contentFlipper.displayedChild = 1
                            binding.cartButton.text = it.buttonTitle
                            binding.cartButton.setOnClickListener {
                                availabilityClickListener.invoke(product)
                            }
                            binding.contentFlipper.visibility = View.VISIBLE
                        }
                    }
                    else -> {  }
                }
            }
        }

        private fun bindAuthPrice(price: Price?) {
            with(binding.productInfoBinding) {
                // Shown only when an auth price exists and priceHidden is false. The whole block
                // is clickable and reports to priceClickListener without a product.
                if (price != null && !priceHidden) {
                    root.visibility = View.VISIBLE
                    nameplate.bindText(
                        text = price.render(),
                        namePlateType = LayoutSpec.Standard()
                    )
                    root.setOnClickListener {
                        priceClickListener.invoke()
                    }
                } else {
                    root.visibility = View.GONE
                }
            }
        }

        private fun bindFavoriteAndCompare(product: Product) {
            // containsKey rather than a null check, so a null pushed through setFavoriteIds clears
            // a favorite the product itself still carries.
            val favoriteId = if (favoriteIds.containsKey(product.id)) {
                favoriteIds[product.id]
            } else {
                product.favoriteId
            }

            // Blank ids count as not favorited. In the else branch favoriteId is smart-cast to a
            // non-null String for favoriteToggleListener.
            if (favoriteId.isNullOrBlank()) {
                favoriteButton.contentDescription = itemView.resources.getString(R.string.cd_add_to_favorites)
                favoriteButton.setImageResource(R.drawable.ic_heart_outline_24)
                favoriteButton.setOnClickListener { addToFavoritesListener.invoke(product) }
            } else {
                favoriteButton.contentDescription = itemView.resources.getString(R.string.cd_remove_from_favorites)
                favoriteButton.setImageResource(R.drawable.ic_heart_solid_24)
                favoriteButton.setOnClickListener { favoriteToggleListener.invoke(product, favoriteId) }
            }

            // Example: id absent and priceHidden false gives UNCHECKED, the outline icon and the
            // add listener; id absent, priceHidden true and product.compareStatus null gives a
            // GONE button.
            val compareStatus: CompareStatus? = if (productStates.containsKey(product.id)) {
                productStates[product.id]?.second
            } else {
                if (priceHidden) product.compareStatus else CompareStatus.UNCHECKED
            }

            when (compareStatus) {
                CompareStatus.CHECKED -> {
                    compareButton.contentDescription = itemView.resources.getString(R.string.cd_remove_from_comparison)
                    compareButton.setImageResource(R.drawable.ic_like_filled_24)
                    compareButton.setOnClickListener { removeFromCompareListener.invoke(product) }
                    compareButton.visibility = View.VISIBLE
                }
                CompareStatus.UNCHECKED -> {
                    compareButton.contentDescription = itemView.resources.getString(R.string.cd_add_to_compare)
                    compareButton.setImageResource(R.drawable.ic_like_24)
                    compareButton.setOnClickListener { addToCompareListener.invoke(product) }
                    compareButton.visibility = View.VISIBLE
                }
                else -> {
                    compareButton.visibility = View.GONE
                }
            }
        }

        private fun bindImage(url: String?, outOfStock: Boolean, fromFactory: Boolean) {
            // Out of stock dims the image to half opacity and shows a badge: on-order text when
            // the product has an onOrderInformer, out-of-stock text otherwise.
            if (outOfStock) {
                val textRes = if (fromFactory) R.string.product_on_order else R.string.product_out_of_stock
                productImage.alpha = 0.5F
                outOfStockBadge.bindResources(textRes)
                outOfStockBadge.visibility = View.VISIBLE
            } else {
                productImage.alpha = 1F
                outOfStockBadge.visibility = View.GONE
            }

            val requestOptions = RequestOptions()
                .placeholder(R.drawable.ic_no_image_24)
                .error(R.drawable.ic_no_image_24)
            // With a URL, the image loads through Glide with the no-image drawable as placeholder
            // and error; the return skips the fallback below.
            if (!url.isNullOrEmpty()) {
                GlideAccess.with(fragment)
                    .applyDefaultRequestOptions(requestOptions)
                    .loadAuthorizedImage(url)
                    .into(productImage)
                return
            }
            // Clears any request on the view before setting the no-image drawable, since a
            // recycled view may still carry a load from its previous product.
            GlideAccess.with(fragment).clear(productImage)
            productImage.setImageResource(R.drawable.ic_no_image_24)
        }

        fun bindProduct(product: Product) {
            // Uses the sale's multiplicity when a sale exists, else the product's. For example, a
            // sale with null multiplicity gives false even when product.multiplicity is set.
            val underMinRetail: Boolean = if (product.sale != null) {
                product.sale?.multiplicity != null
            } else {
                product.multiplicity != null
            }

            product.setupPriceWithAuth(
                layoutPrice = binding.priceBlockBinding.root,
                textViewOldPrice = binding.priceBlockBinding.subtitleView,
                textViewPrice = binding.priceBlockBinding.titleView,
                nameplateSale = binding.priceBlockBinding.nameplate
            )

            bindAuthPrice(product.authPrice)

            bindButton(product)

            // Called after bindButton has set the content flipper's child and visibility.
            arrangeViewFlipper(binding)

            bindImage(product.image, product.isOutOfStock, product.onOrderInformer != null)

            // Only the first label is shown; a null or empty list hides the nameplate.
            product.labels?.firstOrNull()?.let {
                labelView.visibility = View.VISIBLE
                labelView.bindNameplate(it.name, backgroundColorString = it.backgroundColor, textColorString = it.textColor, iconUrl = it.image, onClick = { url -> labelClickListener?.invoke(url) } )

            } ?: run {
                labelView.visibility = View.GONE
            }

            val deliveries = product.delivery
            if (!deliveries.isNullOrEmpty()) {
                bindDeliveryOptions(itemView.context, deliveries)
            } else {
                deliveryContainer.removeAllViews()
                deliveryContainer.visibility = View.GONE
            }

            // The sale's relative price replaces the product's whenever a sale exists, even if the
            // sale's value is null.
            val relativePrice = if (product.sale != null) product.sale?.relativePrice else product.relativePrice
            val shouldHideRelativePrice =
                relativePrice.isNullOrEmpty() || (product.packing == null && underMinRetail == true)
            relativePriceView.visibility = if (shouldHideRelativePrice) View.GONE else View.VISIBLE
            // Text changes only when the value is non-null, so a hidden view may keep the previous
            // product's text.
            relativePrice?.let { relativePriceView.text = it }

            // isBlank, so an SKU of only whitespace is hidden as well.
            if (product.sku.isBlank()) {
                skuView.visibility = View.GONE
            } else {
                skuView.text = itemView.resources.getString(R.string.comparison_item_sku, product.sku)
                skuView.visibility = View.VISIBLE
            }

            nameView.text = product.name

            product.setupRating(ratingContainer, ratingBar, reviewCountView)

            // Compared with true, so a null hasGift hides the gift badge.
            if (product.hasGift == true) {
                giftView.visibility = View.VISIBLE
            } else {
                giftView.visibility = View.GONE
            }

            bindFavoriteAndCompare(product)

            // Every listener set in this bind captures this product, and rebinding replaces them
            // all, so a recycled card does not report its old product.
            itemView.setOnClickListener { itemClickListener.invoke(product) }
        }
    }

    override fun getItemCount(): Int = products.size

    fun setProducts(newProducts: ArrayList<Product>) {
        // Copies into the adapter's own list, so later changes to newProducts are not seen until
        // the next call.
        products.clear()
        products.addAll(newProducts)
        notifyDataSetChanged()
    }

    fun setProductStates(productStates: HashMap<String, Pair<String?, CompareStatus>>?) {
        // Passes only states, so favorites stay as they are; a null argument changes neither map
        // but still rebinds every card.
        updateMaps(productStates)
    }

    fun setFavoriteIds(favorites: HashMap<String, String?>?) {
        updateMaps(favorites = favorites)
    }

    fun updateMaps(states: HashMap<String, Pair<String?, CompareStatus>>? = null,
                   favorites: HashMap<String, String?>? = null) {
        // Each map is replaced only when its argument is non-null. Both are copies, so later edits
        // to the host's maps do not reach the adapter.
        states?.let {
            productStates.clear()
            productStates = HashMap(it)
        }
        favorites?.let {
            favoriteIds.clear()
            favoriteIds = it.clone() as HashMap<String, String?>
        }
        // Runs even when both arguments are null.
        notifyDataSetChanged()
    }

    fun setSummaryProducts(products: List<SummaryProduct>) {
        // Marks the summary loaded even for an empty list; from then on the product's own cart ids
        // are no longer consulted.
        summaryLoaded = true
        summaryProducts.clear()
        summaryProducts.addAll(products)
        notifyDataSetChanged()
    }

    // Until the cart summary is loaded, the product's own cart ids decide; the summary is checked either way.
    private fun isProductInCart(product: Product): Boolean {
        if (!summaryLoaded) {
            if (product.sale == null) {
                // Without a sale, the product's cart id counts first, then the packing's; with a
                // sale, only the sale's cart id counts.
                if (product.cartItemId != null) {
                    return true
                } else product.packing?.let {
                    if (it.cartItemId != null) return true
                }
            } else {
                if (product.sale?.cartItemId != null) return true
            }
        }

        // A summary entry counts only with a positive quantity. For example, with the summary
        // loaded and the only match at quantity 0, the result is false.
        summaryProducts.forEach { summaryProduct ->
            if (summaryProduct.isProductMatched(product.id) && summaryProduct.quantity > 0) {
                return true
            }
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every item uses the same card layout, since the adapter declares no view types.
        val view = inflater.inflate(R.layout.product_card_6, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // The position indexes products directly, so it must come from the current list, which
        // every update publishes through notifyDataSetChanged.
        holder.bindProduct(products[position])
    }

    fun getFavoriteIdFor(productId: String): String? {
        // Returns the first element of the productStates pair for this id, or null when the id is
        // absent or the element is null.
        return productStates[productId]?.first
    }
}

/** The info block's auth-price nameplate (bindAuthPrice); the generated binding has no field for it. */
private val ProductInfoBinding.nameplate: NameplateView
    get() = root.findViewById(R.id.nameplate)
