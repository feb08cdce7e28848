/*
 * Shows a paged list of products as cards in a two-column grid and sends every tap on a card to a
 * listener set from outside. onBindViewHolder passes each wrapper to ProductViewHolder.bind, which
 * sets column padding, price, either a commerce button or an out-of-stock bell, the image, rating,
 * favorite and compare icons, and the click handlers. Favorite ids, compare statuses and analog
 * ids live in adapter-level collections that take precedence over the values carried by the
 * product. updateFavoriteIds and updateCompareStatuses replace those collections and redraw only
 * rows whose entry is new or changed, while applyProductSummaries writes cart quantities into the
 * loaded products and redraws them.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductCardBinding10
import app.ui.binding.StatusFlipperBinding
import androidx.compose.runtime.currentComposer
import app.ui.notification.BellButtonKt.BellButton
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductUiFields
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.setupPrice
import ru.cynetro.vseinstrumenti.data.model.setupRating
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.loadImageWithVisibility
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter

// Paging adapter that binds product cards with cart, favorite and compare controls
class ProductPagingAdapter(
    private var favoriteIds: HashMap<String, String?> = HashMap(),
    private var fromDetailed: FromDetailed? = null,
    private val fragment: Fragment,
    private var compareStatuses: HashMap<String, Pair<*, CompareStatus?>> = HashMap(),
    private val gridPadding: Int = dpToPx(12),
    private var showCompareStatus: Boolean = false,
    private var analogProductIds: HashSet<String> = HashSet(),
) : PagingDataAdapter<ProductWrapper, ProductPagingAdapter.ProductViewHolder>(
    ProductWrapper.DIFF_CALLBACK
) {

    companion object {}

    /**
     * Inner class so bind and the click handlers can read the adapter's listType, clickListener,
     * fromDetailed and the favorite, compare and analog collections at the moment they run.
     */
    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A null wrapper or a null product returns before any view is touched, so a recycled
         * holder keeps showing whatever it was last bound to.
         */
        fun bind(productWrapper: ProductWrapper?) {
            if (productWrapper == null)
                return
            val product = productWrapper.product ?: return
            val fontScale = itemView.resources.configuration.fontScale
            currentProductId = product.id
            // The outer flipper is reset to its first child on every bind so a recycled holder
            // doesn't keep another child showing.
            binding.flipper.displayedChild = 0
            with(binding.statusPanel) {
                val productUiFields = product.productUiFields ?: ProductUiFields()
                with(binding.root) {
                    // Left or right padding depends on the wrapper's productPos, not the adapter
                    // position: productPos 0 gets gridPadding on the left and 0 on the right,
                    // productPos 1 gets 0 on the left and gridPadding on the right.
                    setPadding(
                        if (productWrapper.productPos % 2 == 0) gridPadding else 0,
                        paddingTop,
                        if (productWrapper.productPos % 2 == 0) 0 else gridPadding,
                        paddingBottom
                    )
                }
                with(binding.statusPanel.bottomContainer) {
                    // Worked example with fontScale 1.5, buttonTopMarginSp 8, buttonTopMarginDp 4
                    // and authPriceHeight 20: the base is 12 + 4 = 16. With showCompareStatus it
                    // subtracts 30, giving -14. Without showCompareStatus it adds dpToPx(12)
                    // instead. When authPriceHeight is 0 or less, the margin stays 16.
                    val absoluteLpTop =
                        (productUiFields.buttonTopMarginSp * fontScale).toInt() + productUiFields.buttonTopMarginDp +
                            if (showCompareStatus && productUiFields.authPriceHeight > 0)
                                -(productUiFields.authPriceHeight * fontScale).toInt()
                            else if (!showCompareStatus && productUiFields.authPriceHeight > 0)
                                dpToPx(12)
                            else 0

                    updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topMargin = absoluteLpTop
                    }
                }
                product.setupPrice(
                    layoutPrice = priceForCountryView,
                    nameplateSale = productValuesTextView,
                    authPriceLayout = layoutStubPrice
                )
                // All three controls are hidden first, and each branch below makes visible only
                // what it uses, so state left over from a previous product never shows through.
                viewFlipper.visibility = View.GONE
                counterView.visibility = View.GONE
                buttonsLayout.visibility = View.GONE
                if (product.isOutOfStock) {
                    // The bell content is set right away when the view is attached. Otherwise it
                    // is deferred to the first attach through a listener that removes itself once
                    // it fires.
                    if (buttonsLayout.isAttachedToWindow) {
                        buttonsLayout.visibility = View.VISIBLE
                        // Drops the composition from the previous product before setting content
                        // for this one.
                        buttonsLayout.disposeComposition()
                        buttonsLayout.setContent {
                            // The flags are: an order informer is present, the product has
                            // analogs, its id is in analogProductIds, and a constant true. The
                            // three callbacks forward to onRemindClick, onCompareClick and
                            // onDeleteClick, in that order.
                            BellButton(
                                product.onOrderInformer != null,
                                product.hasAnalogs == true,
                                analogProductIds.contains(product.id),
                                true,
                                { clickListener?.onRemindClick(product.id) },
                                { clickListener?.onCompareClick(product.id, product.name) },
                                { clickListener?.onDeleteClick(product.id) },
                                currentComposer, 0
                            )
                        }
                    } else {
                        buttonsLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                                buttonsLayout.removeOnAttachStateChangeListener(this)
                                buttonsLayout.visibility = View.VISIBLE
                                buttonsLayout.disposeComposition()
                                buttonsLayout.setContent {
                                    BellButton(
                                        product.onOrderInformer != null,
                                        product.hasAnalogs == true,
                                        analogProductIds.contains(product.id),
                                        true,
                                        { clickListener?.onRemindClick(product.id) },
                                        { clickListener?.onCompareClick(product.id, product.name) },
                                        { clickListener?.onDeleteClick(product.id) },
                                        currentComposer, 0
                                    )
                                }
                            }

                            override fun onViewDetachedFromWindow(v: View) {}
                        })
                    }
                } else {
                    // Only in-stock products reach bindCommerceButton.
                    bindCommerceButton(product)
                }
                bindImage(product)
                summaryTextView.text = product.name
                with(productRating) {
                    product.setupRating(
                        layoutRating = productRating.root,
                        ratingBar = ratingBar,
                        textViewReviews = ratingText
                    )
                }
                bindCompareAndFavorite(product)
                // The advert view is shown only for a non-null, non-empty advertToken. In every
                // other case it is hidden, so a recycled row doesn't keep the previous product's
                // advert.
                val shouldShowAdvert = !product.advertToken.isNullOrEmpty()
                if (shouldShowAdvert) {
                    with(binding.statusPanel.textStockAvailability.root) {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            handleAdvertClick(product, it)
                        }
                    }
                } else {
                    binding.statusPanel.textStockAvailability.root.visibility = View.GONE
                }
                // The card's click listener is replaced on each bind so its closure always holds
                // the product now shown.
                binding.statusPanel.root.setOnClickListener {
                    handleProductClick(product, it)
                }
            }
        }

        // Id of the product currently bound to this holder
        private var currentProductId: String = ""
        /**
         * Binds the item view, whose statusPanel is the ProductCardBinding10 that most of the
         * views below come from.
         */
        private val binding = StatusFlipperBinding.bind(view)

        /**
         * Does nothing for a null product. A null token is sent as an empty string.
         */
        private fun handleAdvertClick(product: Product?, it: View) {
            product?.let {
                clickListener?.onAdvertClick(it.advertToken.orEmpty())
            }
        }

        /**
         * For analytics, the product's own addedFromDetailedElement takes precedence over the
         * adapter-wide fromDetailed.
         */
        private fun handleProductClick(item: Product?, view: View) {
            item?.let {
                clickListener?.onProductClick(it, listType, it.addedFromDetailedElement ?: fromDetailed)
            }
        }

        /**
         * Chooses one control from product.buttonToShow() and wires it to a listener call. The
         * mapping is: CART goes to add-to-cart or the counter, ANALOG to onAddClick, PURCHASE to
         * onCartClick, and AVAILABILITY to onBuyClick.
         */
        private fun bindCommerceButton(product: Product) {
            with(binding.statusPanel) {
                // Hiding everything - we'll only show what is needed for current product
                viewFlipper.visibility = View.GONE
                // When no button applies, viewFlipper stays hidden from the step above.
                val commerceButton = product.buttonToShow()
                if (commerceButton != null) {
                    // A null quantity counts as 0, so the product shows the plain cart button
                    // rather than the counter.
                    val quantity = product.quantity ?: 0
                    when (commerceButton.buttonType()) {
                        CommerceType.CART -> {
                            if (quantity > 0) {
                                viewFlipper.displayedChild = 2
                                // Increment and decrement both report to onCounterButtonClick with
                                // two values: the quantity captured at bind time and the counter's
                                // new value. Counter width is half the screen width minus
                                // dpToPx(12); for example, a 1080 px screen gives 540 minus that
                                // value.
                                counterView.bind(fragment,
                                    counterParameters = with(counterView.resources.displayMetrics) {
                                        CounterParameters.ListingCounterParameters(
                                            totalWidth = widthPixels / 2 - dpToPx(12),
                                            isFullWidth = true
                                        )
                                    },
                                    incrementDelayAction = { i ->
                                        handleCounterChange(product, quantity, i)
                                    },
                                    decrementDelayAction = { i ->
                                        handleCounterChangeAlt(product, quantity, i)
                                    },
                                    multiplicity = if (product.sale != null) {
                                        // The sale's multiplicity is used whenever a sale exists;
                                        // otherwise the product's own multiplicity applies.
                                        product.sale?.multiplicity
                                    } else product.multiplicity
                                )
                                // counterView was hidden at the start of bind, so it must be made
                                // visible again here after its value is set.
                                counterView.updateValue(quantity)
                                counterView.visibility = View.VISIBLE
                            } else {
                                viewFlipper.displayedChild = 0
                                cartButton.text = commerceButton.buttonTitle
                                // Tapping the cart button sends onAddToCartClick with the list
                                // type and the resolved analytics source.
                                cartButton.setOnClickListener { onAddToCart(product, it) }
                            }
                        }
                        CommerceType.ANALOG -> {
                            viewFlipper.displayedChild = 3
                            lastItemsButton.text = commerceButton.buttonTitle
                            lastItemsButton.setOnClickListener { onProductClick(product, it) }
                        }
                        CommerceType.PURCHASE -> {
                            viewFlipper.displayedChild = 3
                            lastItemsButton.text = commerceButton.buttonTitle
                            lastItemsButton.setOnClickListener { onSubscribeClick(product, it) }
                        }
                        CommerceType.AVAILABILITY -> {
                            viewFlipper.displayedChild = 1
                            with(fastCartButton) {
                                text = commerceButton.buttonTitle
                                setOnClickListener {
                                    onBuyClick(product, it)
                                }
                            }
                        }
                        else -> Unit
                    }
                    // The flipper is shown only when buttonToShow returned a button.
                    viewFlipper.visibility = View.VISIBLE
                }
            }
        }
        /**
         * handleCounterChangeAlt forwards to onCounterButtonClick in exactly the same way. Both
         * resolve the analytics source as the product's element first, then fromDetailed.
         */
        private fun handleCounterChange(product: Product, quantity: Int, value: Int) {
            clickListener?.onCounterButtonClick(product, quantity, value, product.addedFromDetailedElement ?: fromDetailed, listType)
        }

        private fun handleCounterChangeAlt(product: Product, quantity: Int, value: Int) {
            clickListener?.onCounterButtonClick(product, quantity, value, product.addedFromDetailedElement ?: fromDetailed, listType)
        }

        private fun onAddToCart(product: Product, view: View) {
            clickListener?.onAddToCartClick(product, listType, product.addedFromDetailedElement ?: fromDetailed)
        }

        private fun onProductClick(product: Product, view: View) {
            // Calls onAddClick, despite this method's name.
            clickListener?.onAddClick(product)
        }

        private fun onSubscribeClick(product: Product, view: View) {
            // Uses fromDetailed's type if present, otherwise listType. The product's own
            // addedFromDetailedElement is not consulted here.
            clickListener?.onCartClick(product, fromDetailed?.type ?: listType)
        }

        private fun onBuyClick(product: Product, view: View) {
            clickListener?.onBuyClick(product)
        }

        /**
         * Sets the heart icon and the compare icon, each with its tap action, from the adapter
         * collections first and the product fields second.
         */
        private fun bindCompareAndFavorite(product: Product) {
            // Check favorites state to display different actions
            with(binding.statusPanel) {
                // containsKey is checked rather than the value, so a key mapped to null still
                // wins. For example, if favoriteIds has the product id mapped to null while
                // product.favoriteId is "x", the product shows as not favorite.
                val favoriteId = if (favoriteIds.containsKey(product.id)) {
                    favoriteIds[product.id]
                } else product.favoriteId
                // A null or blank id shows the empty heart, and a tap goes to
                // onAddToFavoritesClick. Any other id shows the checked heart, and a tap passes
                // that id to onFavoriteToggleClick.
                if (favoriteId.isNullOrBlank()) {
                    deliveryTypeContainer.contentDescription = itemView.resources.getString(R.string.add_to_favorite)
                    likeButton.setImageResource(R.drawable.ic_heart)
                    deliveryTypeContainer.setOnClickListener {
                        onCompareAdd(product, it)
                    }
                } else {
                    deliveryTypeContainer.contentDescription = itemView.resources.getString(R.string.devorite)
                    likeButton.setImageResource(R.drawable.ic_heart_checked)
                    deliveryTypeContainer.setOnClickListener {
                        onFavoriteAdd(product, favoriteId, it)
                    }
                }
                // An entry in compareStatuses wins, using the second element of its pair. Without
                // an entry, the product's own compareStatus is used only when showCompareStatus is
                // set; otherwise the status is UNCHECKED.
                val status = if (compareStatuses.containsKey(product.id)) {
                    compareStatuses[product.id]?.second
                } else if (showCompareStatus) {
                    product.compareStatus
                } else {
                    CompareStatus.UNCHECKED
                }

                // CHECKED offers removal and UNCHECKED offers adding. Any other value, including
                // null from a map pair, hides the compare control.
                when (status) {
                    CompareStatus.CHECKED -> {
                        layoutStubStockAvailability.contentDescription = itemView.resources.getString(R.string.compare_remove)
                        shareButton.setImageResource(R.drawable.ic_enabled_red)
                        layoutStubStockAvailability.setOnClickListener {
                            onCompareRemove(product, it)
                        }
                        layoutStubStockAvailability.visibility = View.VISIBLE
                    }
                    CompareStatus.UNCHECKED -> {
                        layoutStubStockAvailability.contentDescription = itemView.resources.getString(R.string.compare_add)
                        shareButton.setImageResource(R.drawable.ic_compare)
                        layoutStubStockAvailability.setOnClickListener {
                            onAnalogsClick(product, it)
                        }
                        layoutStubStockAvailability.visibility = View.VISIBLE
                    }
                    else -> {
                        layoutStubStockAvailability.visibility = View.GONE
                    }
                }
            }
        }

        private fun onFavoriteAdd(product: Product, favoriteId: String, view: View) {
            clickListener?.onFavoriteToggleClick(product, favoriteId, listType, product.addedFromDetailedElement ?: fromDetailed)
        }

        private fun onCompareAdd(product: Product, view: View) {
            clickListener?.onAddToFavoritesClick(product, listType, product.addedFromDetailedElement ?: fromDetailed)
        }

        private fun onCompareRemove(product: Product, view: View) {
            clickListener?.onCompareCheckedClick(product)
        }

        private fun onAnalogsClick(product: Product, view: View) {
            // The type resolves in order: the product's element type, then fromDetailed's type if
            // fromDetailed exists, then listType. If fromDetailed exists but its type is null,
            // null is passed rather than listType.
            clickListener?.onCompareAddClick(
                product,
                product.addedFromDetailedElement?.type
                    ?: fromDetailed.let { detailed -> if (detailed != null) detailed.type else listType }
            )
        }

        private fun bindImage(product: Product) = with(binding.statusPanel) {
            // An out-of-stock product is dimmed to half opacity and gets a label. The label reads
            // on_order_reminder_added when an order informer exists, and sold_out otherwise.
            if (product.isOutOfStock) {
                // appear sold out
                val text = if (product.onOrderInformer != null) {
                    R.string.on_order_reminder_added
                } else R.string.sold_out
                imageView.alpha = 0.5f
                productValuesTextView2.bindResources(text)
                productValuesTextView2.visibility = View.VISIBLE
            } else {
                // return the original appearance
                imageView.alpha = 1.0f
                productValuesTextView2.visibility = View.GONE
            }
            // Image loading toggles which view is shown: on success the real image appears and the
            // placeholder is hidden, and on failure the reverse happens.
            imageView.loadImageWithVisibility(
                fragment, product.image,
                loadSuccess = { showImageView(binding.statusPanel) },
                loadFailed = { showImagePlaceholder(binding.statusPanel) }
            )
        }

        private fun showImageView(cardBinding: ProductCardBinding10) {
            cardBinding.imageView.visibility = View.VISIBLE
            cardBinding.featuredImageView.visibility = View.GONE
        }

        private fun showImagePlaceholder(cardBinding: ProductCardBinding10) {
            // The placeholder is tinted orange_opaque with DARKEN, then swapped in for the real
            // image.
            cardBinding.featuredImageView.setColorFilter(cardBinding.root.context.getColorCompat(R.color.orange_opaque), PorterDuff.Mode.DARKEN)
            cardBinding.imageView.visibility = View.GONE
            cardBinding.featuredImageView.visibility = View.VISIBLE
        }
    }

    /**
     * listType is read when a tap happens, not when the row is bound, so a change applies to taps
     * on rows already on screen.
     */
    fun setListType(listType: String?) {
        this.listType = listType
    }

    /**
     * Does not notify the adapter. The value is read only during bind, for both the compare icon
     * and the button margin, so rows already on screen change only when they are rebound.
     */
    fun setShowCompareStatus(show: Boolean) {
        this.showCompareStatus = show
    }

    private var listType: String? = null

    /**
     * getItem can return null for a page not yet loaded; bind then leaves the holder untouched.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductViewHolder {
        // The view is inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_card, parent, false)
        return ProductViewHolder(view)
    }

    /**
     * While this is null, every tap on a card is silently dropped.
     */
    private var clickListener: ListProductAdapter.ProductListener? = null

    fun setClickListener(clickListener: ListProductAdapter.ProductListener?) {
        this.clickListener = clickListener
    }

    /**
     * Copies the old map, then refills the same map instance that bind reads. A row is redrawn
     * only for keys that are new or whose pair differs. For example, with old {a: X} and new {a:
     * X, b: Y}, only b's row is redrawn. Keys missing from the new map are not redrawn.
     */
    fun updateCompareStatuses(responseStatuses: Map<String, Pair<*, CompareStatus?>>) {
        val oldResponseStatuses = HashMap(compareStatuses)
        compareStatuses.clear()
        for (pair in responseStatuses) {
            compareStatuses[pair.key] = pair.value
        }
        // move through api responses
        for (pair in responseStatuses) {
            // if current response product id exists in old statuses
            if (oldResponseStatuses.containsKey(pair.key)) {
                // if old value wasn't same as new one
                if (oldResponseStatuses[pair.key] != pair.value) {
                    // notify that item changed
                    val list = snapshot().items.map { it.product }
                    // The loop stops at the first match, so if a product id occurs twice in the
                    // snapshot, only its first row is notified. Each changed key rebuilds and
                    // rescans the snapshot list.
                    for (i in list.indices) {
                        if (pair.key == list[i]?.id) {
                            notifyItemChanged(i)
                            break
                        }
                    }
                }
            } else {
                // if current response status id does not exist in old statuses
                // notify that item changed
                val list = snapshot().items.map { it.product }
                for (i in list.indices) {
                    if (pair.key == list[i]?.id) {
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }

    fun showCompareStatusEnabled(): Boolean {
        return showCompareStatus
    }

    @Suppress("UNCHECKED_CAST")
    fun updateFavoriteIds(responseFavoriteIds: HashMap<String, String?>) {
        // Keeps the old contents for comparison, while favoriteIds stays the same instance that
        // bind reads. Change detection then follows the same rules as updateCompareStatuses.
        val oldResponseFavoriteIds = favoriteIds.clone() as HashMap<String, String?>
        favoriteIds.clear()
        for (pair in responseFavoriteIds) {
            favoriteIds[pair.key] = pair.value
        }
        // move through api responses
        for (pair in responseFavoriteIds) {
            // if current response product id exists in old statuses
            if (oldResponseFavoriteIds.containsKey(pair.key)) {
                // if old value wasn't same as new one
                if (oldResponseFavoriteIds[pair.key] != pair.value) {
                    // notify that item changed
                    val list = snapshot().items.map { it.product }
                    // As above, only the first row with the matching product id is redrawn.
                    for (i in list.indices) {
                        if (pair.key == list[i]?.id) {
                            notifyItemChanged(i)
                            break
                        }
                    }
                }
            } else {
                // if current response status id does not exist in old statuses
                // notify that item changed
                val list = snapshot().items.map { it.product }
                for (i in list.indices) {
                    if (pair.key == list[i]?.id) {
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts only the items that are loaded; placeholders are not included.
        return snapshot().items.size
    }

    /**
     * Adapter needs this information to signal for cart actions
     */
    fun applyProductSummaries(list: List<SummaryProduct>) {
        // i walks the snapshot items in order and is used both for getItem(i) and for
        // notifyItemChanged(i).
        var i = 0
        snapshot().items.map { it.product }.forEach { product ->

            val summaryProduct = list.firstOrNull { it.isProductMatched(product?.id ?: "") }
            val quantity = product?.quantity

            // Worked cases: a product with quantity 3 that is missing from the summaries is set to
            // 0. One already at 0 and missing is left alone, with no redraw. One present with
            // summary quantity 2 becomes 2 and is redrawn even if it already held 2. A null
            // product yields no update.
            val updatedProduct = when {
                summaryProduct == null && (product == null || quantity == null || quantity != 0) -> {
                    // If not found in cart first time it's going to be 0
                    product?.copy(quantity = 0)
                }
                summaryProduct != null && product != null -> product.copy(quantity = summaryProduct.quantity)
                else -> null
            }
            updatedProduct?.let {
                // Replaces the product inside the wrapper directly, without going through the diff
                // callback. notifyItemChanged then rebinds that row with the new quantity.
                getItem(i)?.product = updatedProduct
                notifyItemChanged(i)
            }
            i++
        }
    }

    /**
     * Replaces the set's contents in place without notifying the adapter. Bell buttons composed
     * earlier keep their old analog flag until their row is bound again.
     */
    fun setAnalogProductIds(list: HashSet<String>) {
        analogProductIds.clear()
        analogProductIds.addAll(list)
    }
}
