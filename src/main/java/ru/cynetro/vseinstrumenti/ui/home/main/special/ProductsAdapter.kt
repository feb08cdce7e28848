/*
 * Shows a list of Product values as product cards in a RecyclerView, with each card inflated from
 * product_card_6 and filled by ProductViewHolder.bind. Besides the product list, the adapter keeps
 * two maps keyed by product id, one for favorite and compare state and one for favorite ids, and
 * these take priority over the matching Product fields when a card is bound. updateMaps replaces
 * those maps and redraws every card, and mergeSummary copies cart quantities from a summary into
 * the list, which decides whether a card shows a counter or a buy button. User actions leave
 * through the lambda properties or through the optional ProductClickListener.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special

import android.content.Context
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
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.ProductCardBinding6 as ProductCardBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.DeliveryOption
import ru.cynetro.vseinstrumenti.data.model.DeliveryType
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.setupPriceWithAuth
import ru.cynetro.vseinstrumenti.data.model.setupRating
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.arrangeViewFlipper
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.setTextOrHide
import ru.cynetro.vseinstrumenti.ui.base.CounterParameters
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.NameplateView
import ru.cynetro.vseinstrumenti.ui.base.widthFraction
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

/**
 * The fragment is passed to the lifecycle base class and is also handed to Glide and to the
 * counter view when a card binds.
 */
class ProductsAdapter(
    private val fragment: Fragment,
) : FragmentLifecycleAdapter<RecyclerView.ViewHolder>(fragment) {

    /**
     * Assigning this list does not notify the adapter, so the caller must trigger a redraw itself;
     * positions index straight into it.
     */
    var products: List<Product> = listOf()

    /**
     * Maps a product id to a pair of (favorite id or null, compare status). getFavoriteIdFor reads
     * the first value, and bindFavoriteAndCompare reads the second. An entry here wins over the
     * product's own compare status even when compareEnabled is false.
     */
    private var stateByProduct = hashMapOf<String, Pair<String?, CompareStatus>>()
    /**
     * A key that maps to null still counts, because the lookup uses containsKey. Such a product is
     * drawn as not favorited even if product.favoriteId is set.
     */
    private var favoriteIds = hashMapOf<String, String?>()

    /**
     * These click lambdas are read when the click happens, so reassigning them works without a
     * rebind. onAuthRequired is the exception: its current value is passed into the price setup at
     * bind time.
     */
    var onFavoriteAddClick: (product: Product) -> Unit = { }
    var onFavoriteRemoveClick: (product: Product, favoriteId: String) -> Unit = { _, _ -> }
    var onCompareRemoveClick: (product: Product) -> Unit = { }
    var onCompareAddClick: (product: Product) -> Unit = { }
    var onAuthRequired: () -> Unit = { }
    /**
     * When this is false and the id has no entry in stateByProduct, the compare icon is drawn
     * UNCHECKED whatever product.compareStatus says.
     */
    var compareEnabled = false

    /**
     * While this is null, clicks routed through the listener do nothing.
     */
    var listener: ProductClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_card_6, parent, false)
        // There is only one view type, so viewType is ignored.
        return ProductViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ProductViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bind(products[position])
    }

    override fun getItemCount(): Int = products.size

    /**
     * Replaces only the compare map; favoriteIds is left as it is.
     */
    fun setStateByProduct(compareStatuses: HashMap<String, Pair<String?, CompareStatus>>) {
        updateMaps(stateByProduct = compareStatuses)
    }

    /**
     * Replaces only the favorite map; stateByProduct is left as it is.
     */
    fun setFavoriteIds(favoriteIds: HashMap<String, String?>) {
        updateMaps(favoriteIds = favoriteIds)
    }

    /**
     * A null argument leaves that map untouched. A non-null argument is copied, so later changes
     * to the caller's map do not reach the adapter until this is called again.
     */
    fun updateMaps(
        stateByProduct: HashMap<String, Pair<String?, CompareStatus>>? = null,
        favoriteIds: HashMap<String, String?>? = null,
    ) {
        stateByProduct?.let {
            this.stateByProduct.clear()
            this.stateByProduct = HashMap(stateByProduct)
        }
        favoriteIds?.let {
            this.favoriteIds.clear()
            @Suppress("UNCHECKED_CAST")
            this.favoriteIds = it.clone() as HashMap<String, String?>
        }
        // Redraws every card, even when both arguments are null.
        notifyDataSetChanged()
    }

    /**
     * Updates quantities from the summary and takes only the first summary entry that matches each
     * product. Entries that match no listed product are ignored. For example, a product with
     * quantity 3 and no entry becomes 0, one with null quantity and no entry is left unchanged,
     * and one whose entry has quantity 2 gets 2.
     */
    fun mergeSummary(summary: List<SummaryProduct>) {
        var dataChanged = false
        // Changes go into a copy, so the old list object is never mutated and is swapped out as a
        // whole.
        val resultProducts = products.toMutableList()
        products.forEachIndexed { index, product ->
            val currentQuantity = product.quantity ?: 0
            val summaryProductForItem = summary.firstOrNull { it.isProductMatched(product.id) }
            val newProduct = when {
                summaryProductForItem == null && currentQuantity != 0 -> {
                    dataChanged = true
                    product.copy(quantity = 0)
                }

                // Any match marks the data as changed, even when the quantity is the same as
                // before.
                summaryProductForItem != null -> {
                    dataChanged = true
                    product.copy(quantity = summaryProductForItem.quantity)
                }

                else -> null
            }
            // This lambda parameter shadows the outer product and holds the replacement copy.
            newProduct?.let { product ->
                resultProducts[index] = product
            }
        }
        // The adapter is notified only when at least one product was replaced.
        if (dataChanged) {
            products = resultProducts
            notifyDataSetChanged()
        }
    }

    /**
     * Receives card actions from this adapter. Each CommerceType button calls its own method, and
     * the counter reports old and new quantities through onCounterButtonClick.
     */
    interface ProductClickListener {
        fun clickBuy(product: Product)
        fun clickReportAdmission(product: Product)
        fun clickPickUpAnalog(product: Product)
        fun clickInCart(product: Product)
        fun clickNameplate(name: String)
        fun clickProduct(product: Product)
        /**
         * This adapter always passes null as source and leaves productTokenQty at its default.
         */
        fun onCounterButtonClick(
            product: Product,
            oldValue: Int,
            newValue: Int,
            source: FromDetailed?,
            productTokenQty: String? = null
        )
        fun clickAdvertIcon(advertToken: String?)
    }

    /**
     * Reads only stateByProduct, not favoriteIds or the product's favoriteId. It returns null when
     * the id is missing or when its pair holds no favorite id.
     */
    fun getFavoriteIdFor(productId: String): String? {
        val favoriteId = stateByProduct[productId]?.first
        return favoriteId
    }

    /**
     * Declared inner so bind can read the adapter's maps, callbacks and listener. Holders are
     * recycled, so every branch in bind sets both states of each view it touches.
     */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(product: Product?) {
            product?.let {
                // The multiplicity comes from the sale when there is one. For example, no sale,
                // multiplicity 5 and no packing gives isPack true, which hides the relative price
                // caption below.
                val isPack = (if (product.sale != null) product.sale.multiplicity else product.multiplicity) != null && product.packing == null

                // Both caption views receive null before the price setup runs, so text from the
                // card's previous product is not carried over.
                binding.priceBlockBinding.captionView.setTextOrHide(null)
                relativePriceView.setTextOrHide(null)
                product.setupPriceWithAuth(
                    onAuthPriceClick = onAuthRequired,
                    layoutPrice = binding.priceBlockBinding.root,
                    textViewPrice = binding.priceBlockBinding.titleView,
                    textViewOldPrice = binding.priceBlockBinding.subtitleView,
                    nameplateSale = binding.priceBlockBinding.nameplate,
                    authPriceLayout = binding.productInfoBinding.root,
                )

                // arrangeViewFlipper runs only after setupBuy has chosen the flipper's displayed
                // child and visibility.
                setupBuy(product)
                arrangeViewFlipper(binding)

                bindImage(
                    product.image,
                    product.isOutOfStock,
                    product.onOrderInformer != null
                )
                bindLabels(product.labels)

                // Old rows are removed here too, because a recycled card may still hold rows from
                // another product.
                if (product.delivery.isNullOrEmpty()) {
                    deliveryContainer.removeAllViews()
                    deliveryContainer.visibility = View.GONE
                } else {
                    addDeliveryOptions(itemView.context, product.delivery)
                }

                // The caption comes from the sale when one exists, otherwise from the product.
                val caption = if (product.sale != null) product.sale.relativePrice else product.relativePrice
                if (caption.isNullOrEmpty() || isPack) {
                    relativePriceView.visibility = View.GONE
                } else {
                    relativePriceView.visibility = View.VISIBLE
                }
                // When the caption is null the text is left as it was, but the view was already
                // hidden above. An empty caption is hidden but still set.
                if (caption != null) {
                    relativePriceView.text = caption
                }

                // A SKU made only of whitespace counts as blank and hides the view.
                if (product.sku.isBlank()) {
                    skuView.visibility = View.GONE
                } else {
                    skuView.text = itemView.resources.getString(R.string.sku, product.sku)
                    skuView.visibility = View.VISIBLE
                }

                nameView.text = product.name

                product.setupRating(layoutRating = ratingLayout, ratingBar = ratingBar, textViewReviews = reviewCountView)

                // hasGift is compared with true, so null is treated as no gift.
                if (product.hasGift == true) {
                    giftView.isVisible = true
                } else {
                    giftView.isVisible = false
                }

                bindFavoriteAndCompare(product)
                val advertToken = product.advertToken
                // The advert frame is shown only for a non-empty token, and its click forwards
                // that token.
                if (advertToken.isNullOrEmpty()) {
                    binding.galleryFrame.visibility = View.GONE
                } else {
                    binding.galleryFrame.run {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            listener?.clickAdvertIcon(product.advertToken)
                        }
                    }

                }
                // The listener is set again on every bind so that the click opens the product now
                // bound, not an earlier one.
                binding.overlayFrame.setOnClickListener {
                    listener?.clickProduct(product)
                }
            }
        }

        /**
         * Builds one row for a SELF or COURIER option and appends it to deliveryContainer.
         */
        private fun addDeliveryOption(context: Context, deliveryOption: DeliveryOption) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.delivery_option, deliveryContainer, false)
            val title = itemView.findViewById<AppCompatTextView>(R.id.titleView)
            val icon = itemView.findViewById<AppCompatImageView>(R.id.iconView)

            // SELF with a non-null availableToday shows the bare description. SELF with a null
            // availableToday uses the pickup_from format, and COURIER uses courier_to.
            title.text = when (deliveryOption.type) {
                DeliveryType.SELF -> if (deliveryOption.availableToday != null) {
                    deliveryOption.description
                } else {
                    context.getString(R.string.pickup_from, deliveryOption.description)
                }

                DeliveryType.COURIER -> context.getString(R.string.courier_to, deliveryOption.description)
                else -> deliveryOption.description
            }

            // COURIER always gets the delivery icon. Any other type is chosen by availableToday:
            // null gives the clock, true gives done and false gives close.
            val iconRes = when (deliveryOption.type) {
                DeliveryType.COURIER -> R.drawable.ic_delivery
                else -> when (deliveryOption.availableToday) {
                    null -> R.drawable.ic_clock
                    true -> R.drawable.ic_done
                    false -> R.drawable.ic_close
                }
            }
            icon.setImageResource(iconRes)
            // Forces full width and wrapped height whatever the row layout declares.
            itemView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            deliveryContainer.addView(itemView)
        }

        /**
         * The fields below are aliases for binding views under names that say how this card uses
         * them.
         */
        private val binding: ProductCardBinding = ProductCardBinding.bind(itemView)
        private val relativePriceView: TextView = binding.captionText
        private val badgeView: NameplateView = binding.nameplateSecond
        private val imageView: ImageView = binding.imageThird
        private val labelNameplate: NameplateView = binding.nameplateFirst
        private val nameView: TextView = binding.titleText
        private val ratingBar: RatingBar = binding.ratingBar
        private val reviewCountView: TextView = binding.priceText
        private val skuView: TextView = binding.subtitleText
        private val ratingLayout: LinearLayout = binding.actionsLayout
        private val deliveryContainer: LinearLayout = binding.specsLayout
        private val giftView: FrameLayout = binding.badgeFrame
        private val compareIcon: ImageView = binding.imageMain
        private val favoriteIcon: ImageView = binding.imageSecond

        /**
         * Clears old rows first, then adds rows only for SELF and COURIER options and skips any
         * other type. The container is shown only if at least one such option exists. For example,
         * one SELF option and one option of another type add one row and show the container.
         */
        private fun addDeliveryOptions(context: Context, deliveryOptions: ArrayList<DeliveryOption>?) {
            deliveryContainer.removeAllViews()
            if (deliveryOptions.isNullOrEmpty()) {
                deliveryContainer.visibility = View.GONE
            } else if (deliveryOptions.any { it.type == DeliveryType.SELF || it.type == DeliveryType.COURIER }) {
                deliveryOptions.forEach {
                    when (it.type) {
                        DeliveryType.SELF -> addDeliveryOption(context, it)
                        DeliveryType.COURIER -> addDeliveryOption(context, it)
                        else -> { /* do nothing */
                        }
                    }
                }
                deliveryContainer.visibility = View.VISIBLE
            } else {
                deliveryContainer.visibility = View.GONE
            }
        }

        /**
         * The flipper starts hidden and stays hidden when buttonToShow returns null. Child 0 is
         * the buy button, child 1 is the cart button shared by ANALOG, PURCHASE and AVAILABILITY,
         * and child 2 is the counter. Any non-null button, including an unmatched type, makes the
         * flipper visible at the end.
         */
        private fun setupBuy(product: Product) {
            binding.contentFlipper.visibility = View.GONE
            product.buttonToShow()?.let { buttonData ->
                when (buttonData.buttonType()) {
                    CommerceType.CART -> {
                        // A null quantity counts as 0, which shows the buy button rather than the
                        // counter.
                        val quantity = product.quantity ?: 0
                        if (quantity > 0) {
                            binding.contentFlipper.displayedChild = 2
                            with(binding.counterView) {
                                val counterParameters = CounterParameters.ListingCounterParameters(
                                    totalWidth = itemView.context.widthFraction(),
                                )
                                // Both counter callbacks report the quantity captured at bind time
                                // as the old value. Until mergeSummary updates the product and the
                                // card rebinds, repeated changes report that same old value.
                                bind(
                                    fragment = fragment,
                                    counterParameters = counterParameters,
                                    decrementDelayAction = { newValue ->
                                        this@ProductsAdapter.listener?.onCounterButtonClick(product, quantity, newValue, null)
                                    },
                                    incrementDelayAction = { newValue ->
                                        this@ProductsAdapter.listener?.onCounterButtonClick(product, quantity, newValue, null)
                                    },
                                    multiplicity = if (product.sale != null) product.sale?.multiplicity else product.multiplicity,
                                )
                                // The counter's value is set after bind has configured it.
                                updateValue(quantity)
                                this.isVisible = true
                            }
                        } else {
                            // Shown for quantity 0; the tap goes to clickInCart.
                            binding.contentFlipper.displayedChild = 0
                            binding.buyButton.text = buttonData.buttonTitle
                            binding.buyButton.setOnClickListener {
                                listener?.clickInCart(product)
                            }
                        }
                    }

                    CommerceType.ANALOG -> {
                        binding.contentFlipper.displayedChild = 1
                        binding.cartButton.text = buttonData.buttonTitle
                        binding.cartButton.setOnClickListener {
                            listener?.clickPickUpAnalog(product)
                        }
                    }

                    CommerceType.PURCHASE -> {
                        binding.contentFlipper.displayedChild = 1
                        binding.cartButton.text = buttonData.buttonTitle
                        binding.cartButton.setOnClickListener {
                            listener?.clickBuy(product)
                        }
                    }

                    CommerceType.AVAILABILITY -> {
                        binding.contentFlipper.displayedChild = 1
                        binding.cartButton.text = buttonData.buttonTitle
                        binding.cartButton.setOnClickListener {
                            listener?.clickReportAdmission(product)
                        }
                    }

                    else -> Unit
                }
                binding.contentFlipper.visibility = View.VISIBLE
            }
        }

        /**
         * Takes the favorite id from favoriteIds when the key exists, even if it maps to null, and
         * otherwise from the product. The compare status comes from stateByProduct, then from the
         * product when compareEnabled is true, and is otherwise UNCHECKED. For example,
         * favoriteIds {id to null} with product.favoriteId set still draws the inactive heart with
         * the add action.
         */
        private fun bindFavoriteAndCompare(item: Product) {
            val favoriteId: String? = when {
                favoriteIds.containsKey(item.id) -> favoriteIds[item.id]
                else -> item.favoriteId
            }
            // A blank favorite id, like a null one, counts as not favorited.
            if (favoriteId.isNullOrBlank()) {
                favoriteIcon.contentDescription = itemView.resources.getString(R.string.description_add_to_favorites)
                favoriteIcon.setImageResource(R.drawable.ic_product_card_wishlist_inactive)
                favoriteIcon.setOnClickListener {
                    onFavoriteAddClick(item)
                }
            } else {
                favoriteIcon.contentDescription = itemView.resources.getString(R.string.description_remove_from_favorites)
                favoriteIcon.setImageResource(R.drawable.ic_product_card_wishlist_active)
                favoriteIcon.setOnClickListener {
                    onFavoriteRemoveClick(item, favoriteId)
                }
            }
            val compareStatus = when {
                stateByProduct.containsKey(item.id) -> stateByProduct[item.id]?.second
                compareEnabled -> item.compareStatus
                else -> CompareStatus.UNCHECKED
            }
            // Any status other than CHECKED or UNCHECKED hides the compare icon.
            when (compareStatus) {
                CompareStatus.CHECKED -> {
                    compareIcon.contentDescription = itemView.resources.getString(R.string.description_remove_from_compare)
                    compareIcon.setImageResource(R.drawable.ic_product_card_compare_active)
                    compareIcon.setOnClickListener {
                        onCompareRemoveClick(item)
                    }
                    compareIcon.visibility = View.VISIBLE
                }

                CompareStatus.UNCHECKED -> {
                    compareIcon.contentDescription = itemView.resources.getString(R.string.description_add_to_compare)
                    compareIcon.setImageResource(R.drawable.ic_product_card_compare_inactive)
                    compareIcon.setOnClickListener {
                        onCompareAddClick(item)
                    }
                    compareIcon.visibility = View.VISIBLE
                }

                else -> {
                    compareIcon.visibility = View.GONE
                }
            }
        }

        /**
         * Dims the image and shows a badge when the product is out of stock. The badge reads "on
         * order" when an on-order informer exists and "out of stock" otherwise. Alpha and badge
         * are reset in the else branch because holders are reused.
         */
        private fun bindImage(
            imageUrl: String?,
            isOutOfStock: Boolean,
            hasOnOrderInformer: Boolean,
        ) {
            if (isOutOfStock) {
                val badgeText = if (hasOnOrderInformer) {
                    R.string.product_on_order
                } else {
                    R.string.product_out_of_stock
                }
                imageView.alpha = 0.5f
                badgeView.bindResources(badgeText)
                badgeView.isVisible = true
            } else {
                imageView.alpha = 1.0f
                badgeView.isVisible = false
            }

            // The same placeholder is shown while the image loads and when loading fails.
            val requestOptions = RequestOptions().placeholder(R.drawable.ic_product_placeholder).error(R.drawable.ic_product_placeholder)
            // A null or empty URL skips Glide and shows the placeholder directly.
            if (imageUrl.isNullOrEmpty()) {
                imageView.setImageResource(R.drawable.ic_product_placeholder)
            } else {
                GlideAccess.with(fragment).applyDefaultRequestOptions(requestOptions).loadAuthorizedImage(imageUrl).into(imageView)
            }
        }

        /**
         * Only the first label is shown. A null or empty list hides the nameplate, and its click
         * passes the value the nameplate hands back to clickNameplate.
         */
        private fun bindLabels(labels: List<Label>?) {
            labels?.firstOrNull()?.let { label ->
                labelNameplate.isVisible = true
                labelNameplate.bindNameplate(
                    text = label.name,
                    textColorString = label.textColor,
                    iconUrl = label.image,
                    backgroundColorString = label.backgroundColor,
                    onClick = {
                        listener?.clickNameplate(it)
                    },
                )
            } ?: run {
                labelNameplate.isVisible = false
            }
        }
    }
}
