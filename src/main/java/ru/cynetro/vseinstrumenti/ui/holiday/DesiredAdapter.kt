/*
 * Binds a list of products into cards in a RecyclerView: each card shows price, a commerce button,
 * image, label, delivery options, rating, gift badge and favorite and comparison toggles. The host
 * fills the adapter through setProducts, setSummaryProducts and updateStatusMaps, and every one of
 * these rebinds the whole list with notifyDataSetChanged. The compareStatuses and favoriteIds maps
 * take precedence over the matching fields of each Product when a card is drawn. Taps are sent to
 * the lambda properties, which do nothing until the host assigns them. ViewHolder.bind reads the
 * adapter's state directly because it is an inner class.
 */
package ru.cynetro.vseinstrumenti.ui.holiday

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import databinding.ItemListProductBinding
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.DeliveryOption
import ru.cynetro.vseinstrumenti.data.model.DeliveryType
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.setupPriceWithAuth
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.dp
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess as ImageLoader
import ru.cynetro.vseinstrumenti.ui.base.NameplateStyle
import ru.cynetro.vseinstrumenti.ui.base.NameplateView
import ru.cynetro.vseinstrumenti.ui.utils.BaseFragmentAdapter

class DesiredAdapter(private val fragment: Fragment) : BaseFragmentAdapter(fragment) {

    /**
     * Read only in bindAuthPrice. Changing it does not trigger a rebind, so it takes effect the
     * next time a card is bound.
     */
    var authorized = false
    /**
     * Once setSummaryProducts has been called this stays true, because nothing here resets it.
     * From then on, hasCartItem ignores the cart ids carried by the products themselves.
     */
    private var summaryMode = false

    /**
     * Holds the adapter's own copy of the list passed to setProducts. Its size is the item count.
     */
    private var products = arrayListOf<Product>()
    private var summaryProducts = arrayListOf<SummaryProduct>()
    /**
     * Keyed by product id. If a key is present, its value replaces Product.compareStatus when the
     * card is bound.
     */
    private var compareStatuses = hashMapOf<String, CompareStatus>()
    /**
     * Keyed by product id. A key mapped to null still overrides Product.favoriteId, so that card
     * is drawn as not favorite.
     */
    private var favoriteIds = hashMapOf<String, String?>()

    /**
     * Every listener defaults to a no-op, so a tap before the host assigns one does nothing.
     */
    var onProductClickListener: (Product) -> Unit = {}
    var onBuyClickListener: (Product) -> Unit = {}
    var onReportAdmissionClickListener: (Product) -> Unit = {}
    var onInCartClickListener: (Product) -> Unit = {}
    var onPickUpAnalogClickListener: (Product) -> Unit = {}
    var onCheckoutOfferClickListener: (Product) -> Unit = {}
    var onAddToFavoriteClick: (Product) -> Unit = {}
    var onRemoveFromFavoriteClick: (Product, String?) -> Unit = { _, _ -> }
    var onGoToComparisonClick: (Product) -> Unit = {}
    var onAddToComparisonClick: (Product) -> Unit = {}
    var onAuthPriceClick: () -> Unit = {}

    /**
     * Decides between the "add" and "added" states of the cart button. Outside summary mode, the
     * sale's cartItemId is checked first, then the product's own cartItemId, then the packing's. A
     * product with a sale whose cartItemId is null never looks at product.cartItemId and falls
     * through to the summary check instead.
     */
    private fun hasCartItem(product: Product): Boolean {
        if (!summaryMode) {
            if (product.sale != null) {
                val cartItemId = product.sale?.cartItemId
                if (cartItemId != null) {
                    return true
                }
            } else if (product.cartItemId != null) {
                return true
            } else {
                if (product.packing?.cartItemId != null) {
                    return true
                }
            }
        }

        // Runs in both modes. Outside summary mode summaryProducts may still be empty, and then
        // this loop adds nothing. A match counts only when its quantity is above zero.
        for (sp in summaryProducts) {
            if (sp.isProductMatched(product.id)) {
                if (sp.quantity > 0) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Clears and refills the existing list, so later changes to the caller's list do not reach the
     * adapter.
     */
    fun setProducts(products: ArrayList<Product>) {
        this.products.clear()
        this.products.addAll(products)
        notifyDataSetChanged()
    }

    fun setCompareStatuses(compareStatuses: HashMap<String, CompareStatus>) {
        updateStatusMaps(compareStatuses = compareStatuses)
    }

    fun setFavoriteIds(favoriteIds: HashMap<String, String?>) {
        updateStatusMaps(favoriteIds = favoriteIds)
    }

    @Suppress("UNCHECKED_CAST")
    fun updateStatusMaps(compareStatuses: HashMap<String, CompareStatus>? = null, favoriteIds: HashMap<String, String?>? = null) {
        if (compareStatuses != null) {
            // Clears the previous map held by the field, which after the first call is an earlier
            // clone, so the caller's map is not touched.
            this.compareStatuses.clear()
            this.compareStatuses = compareStatuses.clone() as HashMap<String, CompareStatus>
        }
        if (favoriteIds != null) {
            this.favoriteIds.clear()
            this.favoriteIds = favoriteIds.clone() as HashMap<String, String?>
        }
        notifyDataSetChanged()
    }

    /**
     * Switches summary mode on for good. It also replaces the summary list that hasCartItem
     * searches.
     */
    fun setSummaryProducts(summaryProducts: List<SummaryProduct>) {
        summaryMode = true
        this.summaryProducts.clear()
        this.summaryProducts.addAll(summaryProducts)
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    /**
     * There is a single view type, and every row inflates item_list_product.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_product, parent, false))
    }

    /**
     * Casts nothing itself. onBindViewHolder supplies the holder already cast to this adapter's
     * ViewHolder.
     */
    fun bindItem(holder: ViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws if RecyclerView ever passes a holder this adapter did not create.
        bindItem(holder as ViewHolder, position)
    }

    /**
     * Caches the card's views from the view binding once per holder. bind then reapplies every
     * visible part, since holders are reused for other products.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemListProductBinding.bind(view)
        private val titleView: TextView = binding.textViewRelativePrice
        private val stockNameplate: NameplateView = binding.nameplateOutOfStock
        private val imageView: ImageView = binding.imageViewProduct
        private val labelView: NameplateView = binding.nameplateLabel
        private val nameView: TextView = binding.textViewName
        private val ratingBar: RatingBar = binding.ratingBar
        private val reviewsView: TextView = binding.textViewReviews
        private val skuView: TextView = binding.textViewSku
        private val ratingLayout: LinearLayout = binding.layoutRating
        private val deliveryLayout: LinearLayout = binding.layoutDelivery
        private val giftView: FrameLayout = binding.layoutGift
        private val compareButton: ImageView = binding.imageViewComparison
        private val favoriteButton: ImageView = binding.imageViewFavorite

        /**
         * Taken once when the holder is created. alignButtons uses it as the width available for
         * the price row.
         */
        private val screenWidth = itemView.context.resources.displayMetrics.widthPixels

        // Puts the commerce buttons beside the price when both fit on one line, otherwise below the price.
        private fun alignButtons() {
            // Worked example, with dp returning pixels at a density of 3 on a 1080 px screen. The
            // margins give 48, 36 and 300, so maxWidth = 1080 - (96 + 36 + 300) = 648. A price of
            // 400 plus a label of 200 (600) fits, which picks the first branch, while 700 in total
            // picks the second.
            val horizontalMargin = dp(16)
            val buttonsMargin = dp(12)
            val buttonMinWidth = dp(100)
            val maxWidth = screenWidth - (horizontalMargin * 2 + buttonsMargin + buttonMinWidth)
            // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the content's natural
            // width even before the card has been laid out.
            binding.priceBlock.root.measure(0, 0)
            binding.priceLabel.measure(0, 0)
            val priceWidth = binding.priceBlock.root.measuredWidth
            val labelWidth = binding.priceLabel.measuredWidth
            val priceBlockLP = binding.priceBlock.root.layoutParams as ConstraintLayout.LayoutParams
            // A fresh LayoutParams is built on every bind, so constraints set for a previous
            // product on a recycled holder do not carry over into the other branch.
            val switcherLP = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The first branch ties the switcher to priceLabel and sets H to 0.5f. The second ties
            // it to the price block and label, adds a 12dp top margin and sets H to 0f.
            if (priceWidth + labelWidth < maxWidth) {
                switcherLP.i = binding.priceLabel.id
                switcherLP.l = binding.priceLabel.id
                switcherLP.v = binding.priceLabel.id
                priceBlockLP.H = 0.5f
            } else {
                switcherLP.j = binding.priceBlock.root.id
                switcherLP.t = binding.priceLabel.id
                switcherLP.topMargin = dp(12)
                priceBlockLP.H = 0f
            }
            binding.commerceSwitcher.layoutParams = switcherLP
        }

        /**
         * Inflates one delivery row into deliveryLayout. The description and icon are chosen from
         * the option's type and its nullable availableToday flag.
         */
        private fun addDeliveryOption(context: Context, option: DeliveryOption) {
            val layout = LayoutInflater.from(context).inflate(R.layout.item_delivery_option, deliveryLayout, false)
            val descriptionTextView: TextView = layout.findViewById<AppCompatTextView>(R.id.textViewDeliveryDescription)
            val iconImageView = layout.findViewById<AppCompatImageView>(R.id.imageViewDeliveryIcon)

            val description: String
            when (option.type) {
                DeliveryType.SELF -> {
                    // Self pickup is wrapped in the placeholder string only when availableToday is
                    // null. Otherwise the raw description is shown.
                    description = if (option.availableToday == null) context.getString(R.string.delivery_option_self_placeholder, option.description)
                    else option.description
                }
                DeliveryType.COURIER -> {
                    description = context.getString(R.string.delivery_option_courier_placeholder, option.description)
                }
                else -> {
                    description = option.description
                }
            }

            descriptionTextView.text = description

            val iconRes: Int
            // Courier is checked first, so its icon does not depend on availableToday. For other
            // types, null, true and false give three different pickup icons.
            when {
                option.type == DeliveryType.COURIER -> {
                    iconRes = R.drawable.ic_courier_small
                }
                option.availableToday == null -> {
                    iconRes = R.drawable.ic_selfdev_small
                }
                option.availableToday == true -> {
                    iconRes = R.drawable.ic_selfdev_available_today
                }
                else -> {
                    iconRes = R.drawable.ic_selfdev_not_available_today
                }
            }
            iconImageView.setImageResource(iconRes)

            layout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            deliveryLayout.addView(layout)
        }

        private fun bindDeliveryOptions(context: Context, options: ArrayList<DeliveryOption>?) {
            // Old rows are removed first because the holder may have shown another product's
            // delivery options.
            deliveryLayout.removeAllViews()

            if (options.isNullOrEmpty()) {
                deliveryLayout.visibility = View.GONE
                return
            }

            // This filtered list only decides whether the block is shown. The loop below walks the
            // full list and skips the other types itself, keeping the original order.
            val relevantOptions = options.filter { option ->
                option.type == DeliveryType.SELF || option.type == DeliveryType.COURIER
            }

            if (relevantOptions.isNotEmpty()) {
                options.forEach { option ->
                    when (option.type) {
                        DeliveryType.SELF, DeliveryType.COURIER -> addDeliveryOption(context, option)
                        else -> {
                        }
                    }
                }
                deliveryLayout.visibility = View.VISIBLE
            } else {
                deliveryLayout.visibility = View.GONE
            }
        }

        private fun bindCommerceButton(product: Product) {
            // Hidden up front, so modes with no matching branch leave no button visible, and
            // neither does AVAILABILITY for an in-stock product.
            binding.commerceSwitcher.visibility = View.GONE
            val mode = product.buttonToShow()

            if (mode != null) {
                when (mode.buttonType()) {
                    CommerceType.CART -> {
                        // Child 0 is used with cartButton, and child 1 with commerceButton in the
                        // other branches.
                        binding.commerceSwitcher.displayedChild = 0
                        // Not in the cart: the button shows buttonTitle and adds to the cart. In
                        // the cart: it shows buttonAddedTitle and opens checkout.
                        if (!hasCartItem(product)) {
                            binding.cartButton.text = mode.buttonTitle
                            binding.cartButton.setOnClickListener { onInCartClickListener(product) }
                        } else {
                            binding.cartButton.text = mode.buttonAddedTitle
                            binding.cartButton.setOnClickListener { onCheckoutOfferClickListener(product) }
                        }
                        binding.commerceSwitcher.visibility = View.VISIBLE
                    }
                    CommerceType.ANALOG -> {
                        binding.commerceSwitcher.displayedChild = 1
                        binding.commerceButton.text = mode.buttonTitle
                        binding.commerceButton.setOnClickListener { onPickUpAnalogClickListener(product) }
                        binding.commerceSwitcher.visibility = View.VISIBLE
                    }
                    CommerceType.PURCHASE -> {
                        binding.commerceSwitcher.displayedChild = 1
                        binding.commerceButton.text = mode.buttonTitle
                        binding.commerceButton.setOnClickListener { onBuyClickListener(product) }
                        binding.commerceSwitcher.visibility = View.VISIBLE
                    }
                    CommerceType.AVAILABILITY -> {
                        // The availability button appears only for out-of-stock products.
                        // Otherwise the switcher stays hidden.
                        if (product.isOutOfStock) {
                            binding.commerceSwitcher.displayedChild = 1
                            binding.commerceButton.text = mode.buttonTitle
                            binding.commerceButton.setOnClickListener { onReportAdmissionClickListener(product) }
                            binding.commerceSwitcher.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        private fun bindAuthPrice(price: Price?) {
            val bindingAuth = binding.authPrice

            // The separate price for signed-in users is shown only to guests, and only when the
            // product has one. Tapping it calls onAuthPriceClick.
            if (price != null && !authorized) {
                bindingAuth.root.visibility = View.VISIBLE
                val priceText = price.render()
                val colors = NameplateStyle.Default()
                bindingAuth.nameplatePrice.showText(priceText, colors)
                bindingAuth.root.setOnClickListener {
                    onAuthPriceClick()
                }
            } else {
                bindingAuth.root.visibility = View.GONE
            }
        }

        private fun bindFavoriteAndCompare(product: Product) {
            // The adapter map wins whenever it contains the id. For example, an entry id → null
            // hides a Product.favoriteId of "abc". A blank id counts as not favorite, so the
            // remove callback always receives the id shown.
            val favoriteId = if (favoriteIds.containsKey(product.id)) {
                favoriteIds[product.id]
            } else {
                product.favoriteId
            }
            if (!favoriteId.isNullOrBlank()) {
                favoriteButton.contentDescription = itemView.resources.getString(R.string.ic_favorite_description_remove)
                favoriteButton.setImageResource(R.drawable.ic_favorite_selected)
                favoriteButton.setOnClickListener { onRemoveFromFavoriteClick(product, favoriteId) }
            } else {
                favoriteButton.contentDescription = itemView.resources.getString(R.string.ic_favorite_description_add)
                favoriteButton.setImageResource(R.drawable.ic_favorite_black)
                favoriteButton.setOnClickListener { onAddToFavoriteClick(product) }
            }

            // A null status, or any value other than UNCHECKED and CHECKED, hides the comparison
            // button.
            val status = if (compareStatuses.containsKey(product.id)) {
                compareStatuses[product.id]
            } else {
                product.compareStatus
            }

            when (status) {
                CompareStatus.UNCHECKED -> {
                    compareButton.contentDescription = itemView.resources.getString(R.string.common_add_comparison_description)
                    compareButton.setImageResource(R.drawable.ic_comparison)
                    compareButton.setOnClickListener { onAddToComparisonClick(product) }
                    compareButton.visibility = View.VISIBLE
                }
                CompareStatus.CHECKED -> {
                    compareButton.contentDescription = itemView.resources.getString(R.string.common_comparison_description)
                    compareButton.setImageResource(R.drawable.ic_comparison_go_to)
                    compareButton.setOnClickListener { onGoToComparisonClick(product) }
                    compareButton.visibility = View.VISIBLE
                }
                else -> compareButton.visibility = View.GONE
            }
        }

        private fun bindImage(url: String?, isOutOfStock: Boolean) {
            // Out-of-stock products get a half-transparent image and the out-of-stock nameplate.
            // Both are reset in the else branch for recycled holders.
            if (isOutOfStock) {
                imageView.alpha = 0.5f
                stockNameplate.showOutOfStock()
                stockNameplate.visibility = View.VISIBLE
            } else {
                imageView.alpha = 1f
                stockNameplate.visibility = View.GONE
            }

            val options = RequestOptions()
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.product_placeholder)

            // With no URL, any load still running on this ImageView is cleared before the
            // placeholder is set. This stops a late image from the previous product replacing it.
            // Loads are tied to the fragment.
            if (url.isNullOrEmpty()) {
                ImageLoader.load(fragment).clear(imageView)
                imageView.setImageResource(R.drawable.product_placeholder)
            } else {
                ImageLoader.load(fragment).applyDefaultRequestOptions(options)
                    .loadImage(url)
                    .into(imageView)
            }
        }

        fun bind(product: Product) {
            // The order matters. Price and commerce button are bound before alignButtons, which
            // measures the price block and label that setupPriceWithAuth has just filled.
            product.setupPriceWithAuth(
                binding.priceBlock.root,
                binding.priceBlock.priceView,
                binding.priceBlock.oldPriceView,
                binding.priceBlock.discountView
            )
            bindAuthPrice(product.authPrice)
            bindCommerceButton(product)
            alignButtons()
            bindImage(product.image, product.isOutOfStock)

            // Only the first label is shown. A null or empty list hides the label view.
            val label: Label? = product.labels?.firstOrNull()
            if (label != null) {
                labelView.visibility = View.VISIBLE
                labelView.setLabel(label.name, textColor = label.textColor, backgroundColor = label.backgroundColor)
            } else {
                labelView.visibility = View.GONE
            }

            // When there are no options, the block is cleared directly. Otherwise
            // bindDeliveryOptions clears and rebuilds it.
            if (!product.delivery.isNullOrEmpty()) {
                bindDeliveryOptions(itemView.context, product.delivery)
            } else {
                deliveryLayout.removeAllViews()
                deliveryLayout.visibility = View.GONE
            }

            // If a sale exists, its relativePrice is used even when it is null, which hides the
            // title rather than falling back to the product's value.
            val relativePrice = if (product.sale != null) product.sale?.relativePrice else product.relativePrice
            if (relativePrice != null) {
                titleView.text = relativePrice
                titleView.visibility = View.VISIBLE
            } else {
                titleView.visibility = View.GONE
            }

            // A blank SKU hides the line. Otherwise it is formatted with the catalog placeholder
            // string.
            if (product.sku.isBlank()) {
                skuView.visibility = View.GONE
            } else {
                skuView.text = itemView.resources.getString(R.string.catalog_sku_placeholder, product.sku)
                skuView.visibility = View.VISIBLE
            }

            nameView.text = product.name

            // The rating row is hidden only when the rating and the review count are both zero. A
            // non-zero rating with no reviews shows the stars with empty review text.
            if (product.rating == 0f && product.reviewsCount == 0) {
                ratingLayout.visibility = View.GONE
            } else {
                ratingBar.contentDescription = itemView.resources.getString(R.string.product_rating_description, product.rating)
                // The plural resource picks the wording from reviewsCount, for screen readers.
                reviewsView.contentDescription = itemView.resources.getQuantityString(R.plurals.product_reviews, product.reviewsCount, product.reviewsCount)
                ratingBar.rating = product.rating
                reviewsView.text = if (product.reviewsCount == 0) "" else "${product.reviewsCount}"
                ratingLayout.visibility = View.VISIBLE
            }

            // hasGift is nullable, so both null and false hide the badge.
            if (product.hasGift == true) {
                giftView.visibility = View.VISIBLE
            } else {
                giftView.visibility = View.GONE
            }

            bindFavoriteAndCompare(product)

            // A tap anywhere else on the card opens the product.
            itemView.setOnClickListener { onProductClickListener(product) }
        }
    }
}
