/*
 * Renders paged product cards in a RecyclerView and forwards card taps to a listener. There are
 * two card layouts, and one adapter-wide viewType field picks the layout for every row. When a
 * holder binds, it reads the adapter's favoriteIds map, compareStatuses map and authorized flag,
 * and these override the matching per-product values. The update methods replace those maps or
 * change item quantities, then call notifyItemChanged on the affected positions so that the next
 * bind shows the new state. Click handlers pass sourceName and a fromDetailed origin to the
 * listener, and both values are read when the click happens.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.PorterDuff
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import lq.NewProductItemBinding
import lq.ProductItemBinding
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.CommerceButton
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductUiFields
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.setupPrice
import ru.cynetro.vseinstrumenti.data.model.setupPriceWithAuth
import ru.cynetro.vseinstrumenti.data.model.setupRating
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.DimensionUtils
import ru.cynetro.vseinstrumenti.extensions.formatRelativeDate
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.loadUrl
import ru.cynetro.vseinstrumenti.extensions.parseDate
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter.ProductActionListener

/**
 * The favoriteIds constructor map pairs a product id with a favorite id, and a blank or null value
 * reads as "not a favorite". In compareStatuses, the second component of each pair is the compare
 * state. layoutType sets card and counter widths only in ProductViewHolder. cardElevation and
 * horizontalPadding default to the pixel values of 2dp and 12dp.
 */
class ProductListPagingAdapter(
    private var favoriteIds: HashMap<String, String?> = HashMap(),
    private val layoutType: LayoutType = LayoutType.LINEAR,
    private val showDeliveryDate: Boolean = false,
    private var fromDetailed: FromDetailed? = null,
    private val fragment: Fragment,
    private val hideRating: Boolean = false,
    private val showAlternateAdvert: Boolean = false,
    private var compareStatuses: HashMap<String, Pair<Compare, CompareStatus?>> = HashMap(),
    private val cardElevation: Int = DimensionUtils.dpToPx(2),
    private val horizontalPadding: Int = DimensionUtils.dpToPx(12),
    private var authorized: Boolean = false,
    private val analyticsScreen: String? = null,
    ) : PagingDataAdapter<PagingProductItem, RecyclerView.ViewHolder>(PagingProductItem.diffCallback()) {

        /**
         * Receives every click callback from both holders. While it is null, taps do nothing
         * because each call is made through a safe call.
         */
        var listener: ProductActionListener? = null
        /**
         * Forwarded only with item clicks from ProductViewHolder.
         */
        private var listSource: String? = null
        /**
         * Sent with cart, counter, favorite and item clicks. It is also the last fallback source
         * for the availability and compare callbacks.
         */
        private var sourceName: String? = null

        companion object {
            const val ITEM_PADDING = 8
        }

        /**
         * Takes effect on already bound rows without a rebind, because each click handler reads
         * adapter.sourceName when it fires rather than when it binds.
         */
        fun setSourceName(sourceName: String) {
            this.sourceName = sourceName
        }

        /**
         * Issues no notify, so rows that are already bound keep their old button margin and
         * compare state until something rebinds them.
         */
        fun setAuthorized(auth: Boolean) {
            this.authorized = auth
        }

        fun isAuthorized(): Boolean {
            return authorized
        }

        /**
         * LINEAR gives ProductViewHolder cards a width of main_product_width and a counter of
         * 142dp. GRID makes cards match the parent and sizes the counter to half the screen width
         * minus 30dp.
         */
        enum class LayoutType {
            LINEAR,
            GRID
        }

        /**
         * The ordinal of each value is the RecyclerView item view type, and onCreateViewHolder
         * maps it to a layout.
         */
        enum class ViewType {
            PRODUCT,
            PRODUCT_GREY
        }

        /**
         * Applies to every position at once. Nothing in this class assigns it again, so every row
         * is created and bound as a GreyProductViewHolder.
         */
        private var viewType = ViewType.PRODUCT_GREY

        /**
         * Replaces compareStatuses with the given map, then refreshes the rows whose entry is new
         * or changed. For example, if the old map is {A→p} and the new one is {A→p, B→q}, A is
         * skipped because its pair is equal, and B's position is notified. Keys that have been
         * dropped from the map trigger no notify.
         */
        fun updateFavoriteIds(favoriteIds: HashMap<String, Pair<Compare, CompareStatus?>>) {
            // The copy is taken before clear(), because the live map is emptied next and comparing
            // against it would treat every key as new.
            val tmpIds = HashMap(this.compareStatuses)
            this.compareStatuses.clear()
            for ((key, item) in favoriteIds) {
                compareStatuses[key] = item
            }

            favoriteIds.forEach {

                val itemIndexInList = if (tmpIds.containsKey(it.key)) {
                    // Pairs are compared with equals on both components. Finding a position is a
                    // linear scan of the snapshot for each changed key, and placeholder entries
                    // map to a null product that never matches.
                    if (tmpIds[it.key] != it.value) snapshot().items.map { it?.product }.indexOfFirst { product ->
                        it.key == product?.id }
                    else -1
                } else {
                    snapshot().items.map { it?.product }.indexOfFirst { product -> it.key == product?.id }
                }

                // Only the first position whose product id matches is refreshed. A later row with
                // the same id keeps its old binding.
                if (itemIndexInList >= 0) notifyItemChanged(itemIndexInList)
            }
        }

        /**
         * Applies the same replace-and-notify steps as updateFavoriteIds, but to favoriteIds
         * (product id → favorite id). For example, old {A→"f1"} and new {A→null} differ, so A is
         * rebound and shown as not a favorite. If A is missing from the new map instead, it is not
         * notified, and its next bind falls back to product.favoriteId.
         */
        fun updateCompareStatuses(favoriteIds: HashMap<String, String?>) {
            // clone() returns Any, so the copy must be cast back to the map type.
            @Suppress("UNCHECKED_CAST")
            val tmpIds = this.favoriteIds.clone() as HashMap<String, String?>
            this.favoriteIds.clear()
            for ((key, item) in favoriteIds) {
                this.favoriteIds[key] = item
            }

            favoriteIds.forEach {

                val itemIndexInList = if (tmpIds.containsKey(it.key)) {
                    if (tmpIds[it.key] != it.value) snapshot().items.map { it?.product }.indexOfFirst { product -> it.key == product?.id }
                    else -1
                } else {
                    snapshot().items.map { it?.product }.indexOfFirst { product -> it.key == product?.id }
                }

                if (itemIndexInList >= 0) notifyItemChanged(itemIndexInList)
            }
        }

        /**
         * For each loaded item, this finds the summary that matches the product id. A match copies
         * the summary's quantity onto the product. No match resets the quantity to 0, unless it is
         * already 0. Example: with summaries [X:3], X at 1 becomes 3, Y at 2 becomes 0, and Z at 0
         * is skipped. A null product gives no new item and is skipped.
         */
        fun updateQuantities(quantities: List<SummaryProduct>) {
            snapshot().items.map { it?.product }.forEachIndexed { index, product ->
                val summary = quantities.find { item -> item.isProductMatched(product?.id ?: "") }
                val newItem = when {
                    summary != null && product != null ->
                        product.copy(quantity = summary.quantity)
                    // A null quantity counts as different from 0 and is rewritten to 0, so the
                    // cart button logic sees an explicit zero.
                    summary == null && (product?.quantity == null || product.quantity != 0) ->
                        product?.copy(quantity = 0)
                    else -> null
                }
                if (newItem != null) {
                    // The new product is stored by mutating the existing PagingProductItem in
                    // place rather than by submitting new paging data. notifyItemChanged then
                    // makes the holder rebind from it.
                    val pagingProductItem = getItem(index)
                    pagingProductItem?.updateProduct(newItem)
                    notifyItemChanged(index)
                }
            }
        }

        /**
         * Binds the grey card layout, using a buttons flipper for the commerce action and a
         * content flipper that is forced to its first child on each bind.
         */
        inner class GreyProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            private val binding: ProductItemBinding = ProductItemBinding.bind(view)

            /**
             * Increase and decrease forward to the same listener call. Each passes the quantity
             * captured when the row was bound and the counter's new count. The origin prefers
             * product.addedFromDetailedElement over the adapter's fromDetailed.
             */
            private fun onCounterIncrease(adapter: ProductListPagingAdapter, product: Product, quantity: Int, count: Int) =
                adapter.listener?.onCounterButtonClick(product, quantity, count, product.addedFromDetailedElement ?: fromDetailed, adapter.sourceName)

            private fun onCounterDecrease(adapter: ProductListPagingAdapter, product: Product, quantity: Int, count: Int) =
                adapter.listener?.onCounterButtonClick(product, quantity, count, product.addedFromDetailedElement ?: fromDetailed, adapter.sourceName)

            private fun onAdvertTokenClick(adapter: ProductListPagingAdapter, product: Product, view: View?) = adapter.listener?.onAdvertTokenClick(product.advertToken)

            private fun onItemClick(adapter: ProductListPagingAdapter, product: Product, view: View?) =
                adapter.listener?.onItemClick(product, adapter.sourceName, product.addedFromDetailedElement ?: fromDetailed)

            private var productId = ""

            /**
             * The flipper is hidden first, so a product with no button to show leaves it gone. Any
             * other result makes it visible. Children are indexed as 0 cart button, 1 availability
             * button, 2 counter, and 3 action button, which PURCHASE and ANALOG share.
             */
            private fun bindButton(product: Product) {
                val adapter = this@ProductListPagingAdapter
                binding.content.buttonsFlipper.visibility = View.GONE
                val buttonToShow = product.buttonToShow()
                buttonToShow?.let { button ->
                    when (button.buttonType()) {
                        CommerceType.CART -> {
                            // A null quantity counts as 0 and shows the plain cart button instead
                            // of the counter.
                            val currentCount = product.quantity ?: 0
                            if (currentCount > 0) {
                                binding.content.buttonsFlipper.displayedChild = 2
                                with(binding.content.counterView) {
                                    // The counter lambdas capture currentCount when the row binds.
                                    // Until updateQuantities rebinds the row, every tap reports
                                    // that same starting quantity. The maximum width is half the
                                    // screen's pixel width minus 12dp in pixels.
                                    setup(
                                        owner = fragment,
                                        params = CounterViewConfig.CounterViewParams(maxWidth = resources.displayMetrics.widthPixels / 2 - DimensionUtils.dpToPx(12), doubleHigh = true),
                                        onCounterIncrease = { count ->
                                            onCounterIncrease(adapter, product, currentCount, count)
                                        },
                                        onCounterDecrease = { count ->
                                            onCounterDecrease(adapter, product, currentCount, count)
                                        }
                                    )
                                    setPurchaseCountAndEnable(currentCount)
                                    visibility = View.VISIBLE
                                }
                            } else {
                                binding.content.buttonsFlipper.displayedChild = 0
                                binding.content.cartButton.text = button.buttonTitle
                                binding.content.cartButton.setOnClickListener { onCartClick(adapter, product, it) }
                            }
                        }
                        // AVAILABILITY buttons call the listener's purchase callback, and PURCHASE
                        // buttons below call its availability callback.
                        CommerceType.AVAILABILITY -> {
                            binding.content.buttonsFlipper.displayedChild = 1
                            binding.content.availabilityButton.text = button.buttonTitle
                            binding.content.availabilityButton.setOnClickListener { onPurchaseClick(adapter, product, it) }
                        }
                        CommerceType.PURCHASE -> {
                            binding.content.buttonsFlipper.displayedChild = 3
                            binding.content.actionButton.text = button.buttonTitle
                            binding.content.actionButton.setOnClickListener { onAvailabilityClick(adapter, product, it) }
                        }
                        CommerceType.ANALOG -> {
                            binding.content.buttonsFlipper.displayedChild = 3
                            binding.content.actionButton.text = button.buttonTitle
                            binding.content.actionButton.setOnClickListener { onAnalogClick(adapter, product, it) }
                        }
                        else -> {
                        }
                    }
                    binding.content.buttonsFlipper.visibility = View.VISIBLE
                }
            }

            private fun onAnalogClick(adapter: ProductListPagingAdapter, product: Product, view: View) {
                adapter.listener?.onAnalogClick(product)
            }

            private fun onPurchaseClick(adapter: ProductListPagingAdapter, product: Product, view: View?) {
                adapter.listener?.onPurchaseClick(product)
            }

            private fun onCartClick(adapter: ProductListPagingAdapter, product: Product, view: View?) =
                adapter.listener?.onCartClick(product, adapter.sourceName, product.addedFromDetailedElement ?: fromDetailed)

            private fun onAvailabilityClick(adapter: ProductListPagingAdapter, product: Product, view: View) {
                // The source is fromDetailed's type, or sourceName when fromDetailed is null. The
                // product's own addedFromDetailedElement is not consulted here.
                adapter.listener?.onAvailabilityClick(product, fromDetailed?.type ?: sourceName)
            }

            /**
             * An entry in the adapter map wins over product.favoriteId whenever its key is
             * present, even if its value is null, so a null entry marks the product as not a
             * favorite. A blank or null result shows the add state, and any other value is passed
             * to the remove callback.
             */
            private fun bindFavorite(product: Product) {
                val adapter = this@ProductListPagingAdapter
                val fav = if (favoriteIds.containsKey(product.id)) {
                    favoriteIds[product.id]
                } else {
                    product.favoriteId
                }

                if (fav.isNullOrBlank()) {
                    binding.content.favoriteButton.contentDescription = itemView.resources.getString(R.string.ic_favorite_description_add)
                    binding.content.favoriteIcon.setImageResource(R.drawable.ic_favorite_unselected_20)
                    binding.content.favoriteButton.setOnClickListener { onFavoriteAddClick(adapter, product, it) }
                } else {
                    binding.content.favoriteButton.contentDescription = itemView.resources.getString(R.string.ic_favorite_description_remove)
                    binding.content.favoriteIcon.setImageResource(R.drawable.ic_favorite_selected_20)
                    binding.content.favoriteButton.setOnClickListener { onFavoriteRemoveClick(adapter, product, fav, it) }
                }

                // A key in compareStatuses supplies its pair's second component, which may be
                // null. Otherwise, authorized users get product.compareStatus, and everyone else
                // gets UNCHECKED. For example, an unauthorized user whose product says CHECKED
                // still sees the unselected icon unless the map has an entry.
                val compareStatus = if (compareStatuses.containsKey(product.id)) {
                    compareStatuses[product.id]?.second
                } else {
                    if (adapter.isAuthorized()) product.compareStatus else CompareStatus.UNCHECKED
                }
                // Any status other than CHECKED or UNCHECKED, including null, hides the compare
                // button.
                when (compareStatus) {
                    CompareStatus.CHECKED -> {
                        binding.content.compareButton.contentDescription = itemView.resources.getString(R.string.common_comparison_description)
                        binding.content.compareIcon.setImageResource(R.drawable.ic_compare_selected_20)
                        binding.content.compareButton.setOnClickListener { onCompareSelectClick(adapter, product, it) }
                        binding.content.compareButton.visibility = View.VISIBLE
                    }
                    CompareStatus.UNCHECKED -> {
                        binding.content.compareButton.contentDescription = itemView.resources.getString(R.string.common_add_comparison_description)
                        binding.content.compareIcon.setImageResource(R.drawable.ic_compare_unselected_20)
                        binding.content.compareButton.setOnClickListener { onCompareAddClick(adapter, product, it) }
                        binding.content.compareButton.visibility = View.VISIBLE
                    }
                    else -> binding.content.compareButton.visibility = View.GONE
                }
            }

            /**
             * The source is resolved in order from product.addedFromDetailedElement?.type, then
             * fromDetailed.type, then sourceName. An element whose type is null also falls through
             * to the next option.
             */
            private fun onCompareAddClick(adapter: ProductListPagingAdapter, product: Product, view: View?) =
                adapter.listener?.onCompareAddClick(product, product.addedFromDetailedElement?.type
                    ?: fromDetailed.let { detailed -> if (detailed != null) detailed.type else sourceName })

            private fun onCompareSelectClick(adapter: ProductListPagingAdapter, product: Product, view: View?) {
                adapter.listener?.onCompareSelectClick(product)
            }

            private fun onFavoriteAddClick(adapter: ProductListPagingAdapter, product: Product, view: View?) =
                adapter.listener?.onFavoriteAddClick(product, adapter.sourceName, product.addedFromDetailedElement ?: fromDetailed)

            private fun onFavoriteRemoveClick(adapter: ProductListPagingAdapter, product: Product, it: String, view: View?) =
                adapter.listener?.onFavoriteRemoveClick(product, it, adapter.sourceName, product.addedFromDetailedElement ?: fromDetailed)

            /**
             * Out-of-stock products get 50% image alpha and the nameplate. If loading fails, a
             * darken filter is applied and the placeholder replaces the image view.
             */
            private fun bindImage(product: Product) {
                if (product.isOutOfStock()) {
                    binding.content.productImage.alpha = 0.5f
                    binding.content.outOfStockNameplate.setup()
                    binding.content.outOfStockNameplate.visibility = View.VISIBLE
                } else {
                    binding.content.productImage.alpha = 1.0f
                    binding.content.outOfStockNameplate.visibility = View.GONE
                }
                binding.content.productImage.loadImage(fragment,
                    product.image, onLoadSuccess = {
                        binding.content.imagePlaceholder.visibility = View.GONE
                        binding.content.productImage.visibility = View.VISIBLE
                    }, onLoadFailed = {
                        with(binding.content) {
                            productImage.setColorFilter(getColorCompat(root.context, R.color.gray_10), PorterDuff.Mode.DARKEN)
                            imagePlaceholder.visibility = View.VISIBLE
                            productImage.visibility = View.GONE
                        }
                    })
            }

            /**
             * A null item or a null product leaves the holder's views as they were when last
             * bound.
             */
            fun bind(item: PagingProductItem?) {
                item?.product?.let { product ->
                    val adapter = this@ProductListPagingAdapter
                    val fontScale = itemView.resources.configuration.fontScale
                    productId = product.id
                    binding.contentFlipper.displayedChild = 0

                    // Defaults from a new ProductUiFields instance stand in when the product
                    // carries none.
                    val uiButton: ProductUiFields = product.productUiFields ?: ProductUiFields()

                    // Items in even positions get the padding on the left, odd ones on the right
                    binding.root.setPadding(if (item.position % 2 == 0) horizontalPadding else 0,
                        binding.root.paddingTop,
                        if (item.position % 2 == 0) 0 else horizontalPadding,
                        binding.root.paddingBottom)

                    (binding.content.buttonContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The margin is the sp value scaled by fontScale, plus the dp field added
                        // as-is, plus an auth adjustment. For example, with sp 10, fontScale 1.3
                        // and dp 8, the base is 13 + 8 = 21. Then authPriceHeight 20 subtracts 26
                        // for an authorized user. For an unauthorized user, it adds 12dp in pixels
                        // instead. When authPriceHeight is 0, nothing is added.
                        topMargin = (uiButton.buttonTopMarginSp * fontScale).toInt() +  uiButton.buttonTopMarginDp + if (isAuthorized() && uiButton.authPriceHeight > 0) {
                            - (uiButton.authPriceHeight * fontScale).toInt()
                        } else if (!isAuthorized() && uiButton.authPriceHeight > 0){
                            DimensionUtils.dpToPx(12)
                        } else {
                            0
                        }
                        // Setting the params back on the view is what triggers a new layout pass.
                        // Mutating the object alone would not re-lay-out the container.
                        binding.content.buttonContainer.layoutParams = this
                    }

                    binding.content.apply {
                        product.setupPrice(priceView, oldPriceView, authPriceBlock.root, authPriceBlock.authPriceView)
                    }

                    bindButton(product)
                    bindImage(product)

                    with(binding.content) {
                        nameText.text = product.name
                        product.setupRating(rating.root, rating.ratingBar, rating.reviewsCount)
                    }
                    bindFavorite(product)

                    // The advert label appears only when there is a non-empty token, and tapping
                    // it sends that token to the listener.
                    if (!product.advertToken.isNullOrEmpty()) {
                        binding.content.advertLabel.root.visibility = View.VISIBLE
                        binding.content.advertLabel.root.setOnClickListener { onAdvertTokenClick(adapter, product, it) }
                    } else {
                        binding.content.advertLabel.root.visibility = View.GONE
                    }

                    // A tap anywhere on the content opens the item with the same origin fallback
                    // as the other handlers.
                    binding.content.root.setOnClickListener { onItemClick(adapter, product, it) }


                }
            }

        }

        /**
         * Both branches return the size of the current snapshot's loaded items.
         */
        override fun getItemCount() = when (viewType) {
            ViewType.PRODUCT_GREY -> snapshot().items.size
            ViewType.PRODUCT -> snapshot().items.size
        }

        /**
         * Every position reports the same type, taken from the adapter-wide viewType.
         */
        override fun getItemViewType(position: Int) = viewType.ordinal

        /**
         * The holder is cast to match the type. A holder of the other class here would throw
         * ClassCastException.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val currentViewType = getItemViewType(position)
            when (currentViewType) {
                ViewType.PRODUCT.ordinal -> {
                    holder as ProductViewHolder
                    holder.bind(getItem(position))
                }

                ViewType.PRODUCT_GREY.ordinal -> {
                    holder as GreyProductViewHolder
                    holder.bind(getItem(position))
                }
            }

        }

        /**
         * Only the two ViewType ordinals are accepted. Any other value throws
         * IllegalArgumentException.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return when (viewType) {
                ViewType.PRODUCT.ordinal -> ProductViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_list_new_product, parent, false))
                ViewType.PRODUCT_GREY.ordinal -> GreyProductViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_list_product_grey, parent, false))

                else -> throw IllegalArgumentException("Unknown view type $viewType")
            }
        }


        /**
         * Binds the newer card layout. Its width depends on layoutType, and its elevation comes
         * from the constructor.
         */
        inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            private val binding: NewProductItemBinding = NewProductItemBinding.bind(view)
            /**
             * Holds the cached height of a three-line name block plus margins. A value of 0 means
             * it has not been measured yet for this holder.
             */
            private var textBlockHeight = 0

            private fun onItemClick(adapter: ProductListPagingAdapter, product: Product, view: View?) {
                adapter.listener?.onItemClick(product, adapter.sourceName, product.addedFromDetailedElement ?: fromDetailed, listSource, analyticsScreen)
            }

            /**
             * The button and the counter both start INVISIBLE, so their space is kept even when
             * neither applies. Only CART and PURCHASE show a control, and every other type leaves
             * both invisible.
             */
            private fun bindPrimaryButton(product: Product) {
                val adapter = this@ProductListPagingAdapter
                binding.primaryButton.visibility = View.INVISIBLE
                binding.counterView.visibility = View.INVISIBLE
                val buttonToShow: CommerceButton? = product.buttonToShow()
                // This width is only used for GRID counters: half the screen's pixel width minus
                // 30dp in pixels.
                val width = itemView.resources.displayMetrics.widthPixels / 2 - DimensionUtils.dpToPx(30)
                buttonToShow?.let {
                    when (it.buttonType()) {
                        CommerceType.CART -> {
                            val currentCount = product.quantity ?: 0
                            if (currentCount > 0) {
                                with(binding.counterView) {
                                    setup(
                                        owner = fragment,
                                        params = CounterViewConfig.CounterViewParams(maxWidth = when(layoutType) {
                                            LayoutType.LINEAR -> DimensionUtils.dpToPx(142)
                                            LayoutType.GRID -> width },
                                            doubleHigh = true),
                                        onCounterIncrease = { count -> onCounterIncrease(adapter, product, currentCount, count) },
                                        onCounterDecrease = { count -> onCounterDecrease(adapter, product, currentCount, count) }
                                    )
                                    setPurchaseCountAndEnable(currentCount)
                                    visibility = View.VISIBLE
                                }
                            } else {
                                with(binding.primaryButton) {
                                    visibility = View.VISIBLE
                                    text = it.buttonTitle
                                    setOnClickListener { view -> onCartClick(product, adapter, view) }
                                }
                            }
                        }
                        CommerceType.PURCHASE -> {
                            with(binding.primaryButton) {
                                visibility = View.VISIBLE
                                text = it.buttonTitle
                                setOnClickListener { view -> onAvailabilityClick(adapter, product, view) }
                            }
                        }
                        else -> {}
                    }
                }
            }

            private fun onCounterIncrease(adapter: ProductListPagingAdapter, product: Product, quantity: Int, count: Int) =
                adapter.listener?.onCounterButtonClick(product, quantity, count, product.addedFromDetailedElement ?: fromDetailed, adapter.sourceName)

            private fun onCounterDecrease(adapter: ProductListPagingAdapter, product: Product, quantity: Int, count: Int) =
                adapter.listener?.onCounterButtonClick(product, quantity, count, product.addedFromDetailedElement ?: fromDetailed, adapter.sourceName)


            /**
             * A product with packing data goes to the packing callback instead of adding straight
             * to the cart.
             */
            private fun onCartClick(product: Product, adapter: ProductListPagingAdapter, view: View?) {
                if (product.packing != null) adapter.listener?.onPackingClick(product, adapter.sourceName, product.addedFromDetailedElement ?: fromDetailed)
                else adapter.listener?.onCartClick(product, adapter.sourceName, product.addedFromDetailedElement ?: fromDetailed)
            }

            /**
             * The source falls back from the product's element type, to fromDetailed.type, to
             * sourceName.
             */
            private fun onAvailabilityClick(adapter: ProductListPagingAdapter, product: Product, view: View?) {
                adapter.listener?.onAvailabilityClick(product, product.addedFromDetailedElement?.type
                    ?: fromDetailed.let { detailed -> if (detailed != null) detailed.type else sourceName })
            }

            /**
             * When a token is present, showAlternateAdvert chooses exactly one of the two labels
             * to show, and the whole container sends the token on tap.
             */
            private fun bindAdvert(product: Product) {
                val adapter = this@ProductListPagingAdapter
                with(binding.advertContainer) {
                    if (!product.advertToken.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        binding.advertLabel.visibility = if (showAlternateAdvert) View.GONE else View.VISIBLE
                        binding.advertLabelAlternate.visibility = if (showAlternateAdvert) View.VISIBLE else View.GONE
                        setOnClickListener { onAdvertTokenClick(adapter, product, it) }
                    } else visibility = View.GONE
                }
            }

            private fun onAdvertTokenClick(adapter: ProductListPagingAdapter, product: Product, view: View?) = adapter.listener?.onAdvertTokenClick(product.advertToken)

            /**
             * Uses the same map-over-product rule as the grey holder, except that only null or
             * empty counts as not a favorite, so a blank id shows the favorite state here. Both
             * buttons get listeners on every bind, and the switcher shows child 0 or child 1.
             */
            private fun bindFavorite(product: Product) {
                val adapter = this@ProductListPagingAdapter
                val fav = if (favoriteIds.containsKey(product.id)) {
                    favoriteIds[product.id]
                } else {
                    product.favoriteId
                }

                binding.favoriteRemoveButton.setOnClickListener { onFavoriteClick(adapter, product, fav, it) }
                // The add button routes through onCompareClick, which calls the listener's
                // favorite-add callback.
                binding.favoriteAddButton.setOnClickListener { onCompareClick(adapter, product, it) }
                binding.favoriteSwitcher.displayedChild = if (fav.isNullOrEmpty()) 0 else 1
            }

            private fun onCompareClick(adapter: ProductListPagingAdapter, product: Product, view: View?) = adapter.listener?.onFavoriteAddClick(product, adapter.sourceName, product.addedFromDetailedElement ?: fromDetailed)

            /**
             * A null favorite id is sent as an empty string.
             */
            private fun onFavoriteClick(adapter: ProductListPagingAdapter, product: Product, fav: String?, view: View) {
                adapter.listener?.onFavoriteRemoveClick(product, fav ?: "", adapter.sourceName, product.addedFromDetailedElement ?: fromDetailed)
            }


            /**
             * The gift icon appears only when hasGift is exactly true, so null hides it. A null or
             * empty image URL sets the placeholder directly. Otherwise Glide loads the URL with
             * the same placeholder as both its loading and error image.
             */
            private fun bindGiftAndImage(product: Product) = with(binding.imageBlock) {
                giftIcon.visibility = if (product.hasGift == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (product.isOutOfStock()) {
                    productImage.alpha = 0.5f
                    outOfStockNameplate.setup()
                    outOfStockNameplate.visibility = View.VISIBLE
                } else {
                    productImage.alpha = 1.0f
                    outOfStockNameplate.visibility = View.GONE
                }

                val requestOptions = RequestOptions().placeholder(R.drawable.product_placeholder).error(R.drawable.product_placeholder)
                product.image?.takeIf { it.isNotEmpty() }?.let {
                    GlideApp.with(fragment).applyDefaultRequestOptions(requestOptions).loadUrl(it).into(productImage)
                } ?: productImage.setImageResource(R.drawable.product_placeholder)
            }

            /**
             * hideRating is fixed for the adapter, so a hidden rating never needs to be shown
             * again on rebind.
             */
            private fun bindRating(product: Product) = with(binding.rating) {
                if (hideRating) {
                    root.visibility = View.GONE
                } else {
                    product.setupRating(binding.rating.root, ratingBar, reviewsCount, true)
                }
            }


            /**
             * Places the delivery date and price block below the measured name block. It returns
             * the price block's params from whichever branch ran.
             */
            private fun bindDeliveryDate(product: Product): ConstraintLayout.LayoutParams {
                // The height of a three-line name is measured once and reused for the blocks below it
                if (textBlockHeight == 0) {
                    binding.nameText.apply {
                        // Forcing three lines and measuring with unspecified specs gives the full
                        // height of three lines. Resetting minLines to 0 and maxLines to 3 then
                        // lets shorter names render at their own height.
                        setLines(3)
                        measure(0,0)
                        textBlockHeight = ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + binding.nameText.measuredHeight + itemView.resources.getDimensionPixelSize(R.dimen.margin_30)
                        minLines = 0
                        maxLines = 3
                    }
                }
                (binding.deliveryDateText.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The date sits textBlockHeight below the top and keeps its start margin.
                    setMargins(marginStart, textBlockHeight, 0, 0)
                }

                // The date is parsed as yyyy-MM-dd and formatted with the localized today and
                // tomorrow strings. Any exception from parsing or formatting is swallowed, which
                // leaves relativeDate null.
                return if (showDeliveryDate) {
                    var relativeDate: String? = null
                    try {
                        product.deliverySelfDate?.parseDate("yyyy-MM-dd")?.let {
                            relativeDate = it.formatRelativeDate(
                                itemView.context.getString(R.string.today),
                                itemView.context.getString(R.string.tomorrow)
                            )
                        }
                    } catch (e: Exception) {
                    }

                    if (relativeDate != null) {
                        with(binding.deliveryDateText) {
                            visibility = View.VISIBLE
                            text = relativeDate
                        }
                    } else {
                        // INVISIBLE keeps the date's space, so the price block's 8dp-dimension
                        // margin below it stays in the same place whether or not a date was found.
                        binding.deliveryDateText.visibility = View.INVISIBLE
                    }
                    (binding.priceBlock.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                        setMargins(marginStart, itemView.resources.getDimensionPixelSize(R.dimen.margin_8), 0, 0)
                    }
                } else {
                    // Without delivery dates, the price block takes the measured name-block offset
                    // directly, and its start margin is zero.
                    binding.deliveryDateText.visibility = View.GONE
                    (binding.priceBlock.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                        setMargins(0, textBlockHeight, 0, 0)
                    }
                }
            }

            fun bind(item: PagingProductItem?) {
                item?.product?.let { product ->
                    val adapter = this@ProductListPagingAdapter
                    // Width is set on the existing params object each bind, without reassigning
                    // it. A LINEAR card gets the fixed dimension, and a GRID card fills its
                    // parent.
                    binding.root.layoutParams.width = when (layoutType) {
                        LayoutType.LINEAR -> itemView.resources.getDimensionPixelSize(R.dimen.main_product_width)
                        LayoutType.GRID -> ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    binding.root.cardElevation = cardElevation.toFloat()
                    with(binding) {
                        nameText.text = product.name
                        bindGiftAndImage(product)
                        bindFavorite(product)
                        bindRating(product)
                        bindDeliveryDate(product)
                        product.setupPriceWithAuth(priceBlock.root, priceBlock.priceView, priceBlock.oldPriceView, priceBlock.authPriceView, null, null,null, null, true)

                        bindPrimaryButton(product)
                        bindAdvert(product)

                        // The tap listener is on the whole itemView, and it forwards listSource
                        // and analyticsScreen with the item.
                        itemView.setOnClickListener { onItemClick(adapter, product, it) }
                    }

                }
            }
        }

}
