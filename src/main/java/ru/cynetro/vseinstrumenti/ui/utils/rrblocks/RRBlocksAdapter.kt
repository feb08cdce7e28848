/*
 * Shows a vertical list of mixed rows: an optional leading header (empty cart, empty search,
 * search history or thank-you page), product blocks drawn as carousels or grids, an endless feed
 * of product cards added page by page, and an optional trailing loader row. The rows live in
 * `items`, and each method that changes them sends the matching RecyclerView notification. The
 * loader row is counted only through `showLoader` and never stored in `items`. Every block view
 * holder creates its own nested `ListProductAdapter` and adds it to `productAdapters`. These child
 * adapters share the `favoriteIds` and `selectedIds` instances by reference, so favorite,
 * selection and quantity updates are applied in place and then fanned out to every child.
 * `setProductsBlock` must be called before `insertProductsBlock`, and `setProductListener` before
 * block holders are created, because child adapters copy the listener once at construction.
 */
package ru.cynetro.vseinstrumenti.ui.utils.rrblocks

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import databinding.ItemActionButtonsBinding
import databinding.ItemEmptyCartHeaderBinding
import databinding.ItemEmptySearchHeaderBinding
import databinding.ItemProductButtonsBlockBinding
import databinding.ItemProductCardBinding
import databinding.ItemProductFlipperBinding
import databinding.ItemRecyclerBinding
import databinding.ItemTextViewBinding
import grid.decoration.SectionOffsetProvider
import ui.informer.showInformerCard
import androidx.compose.runtime.currentComposer
import app.ui.notification.BellButtonKt.BellButton
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.setupPriceWithAuth
import ru.cynetro.vseinstrumenti.data.model.setupRating
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.CounterParameters
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.search.SearchAdapter2
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter
import ru.cynetro.vseinstrumenti.ui.utils.PaginationController
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem.InfinityCompilationTitleItem
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem.ItemType
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem.ProductItem
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem.ProductsBlockGridItem
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem.ProductsBlockItem
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem.ThankYouPageHeaderItem

/**
 * `fragment` is the lifecycle owner for child adapters, counter views and image loading.
 * `redirectButtonType` picks the header style of every carousel block in this adapter.
 */
class RRBlocksAdapter(
    private val fragment: Fragment,
    private val redirectButtonType: RedirectButtonType = RedirectButtonType.TEXT,
) : FragmentLifecycleAdapter<RRBlocksAdapter.BaseViewHolder>(fragment), SectionOffsetProvider {

    /**
     * Called with `onClose` when the first page of the endless feed arrives, and with redirect and
     * block clicks from block rows.
     */
    private var listener: Listener? = null
    private var emptyCartListener: EmptyCartListener? = null
    private var thankYouListener: ThankYouListener? = null
    /**
     * Read at click time by endless-feed cards, but passed to a child adapter only once, when its
     * block view holder is created.
     */
    private var productListener: ListProductAdapter.ProductListener? = null
    /**
     * When true, `getItemCount` reports one extra row after `items`, and `getItemViewType` maps
     * that row to LOADER.
     */
    private var showLoader = false
    /**
     * Becomes the text of the feed title row created by `appendProducts`, and is passed with every
     * feed-card click.
     */
    private var sourceId: String? = null
    /**
     * Set together with `insertPosition` by `setProductsBlock`. Nothing is inserted until
     * `insertProductsBlock` supplies the products.
     */
    private var productsBlock: ProductsBlock? = null
    /**
     * Offset counted from the first `ProductsBlockItem`, not an absolute adapter position.
     */
    private var insertPosition = -1

    fun setEmptyCartListener(listener: EmptyCartListener?) {
        this.emptyCartListener = listener
    }

    fun setProductListener(productListener: ListProductAdapter.ProductListener?) {
        this.productListener = productListener
    }

    private val items: ArrayList<RRBlocksItem> = ArrayList()

    /**
     * Returns the live backing list typed as read-only, so callers see later changes made by this
     * adapter.
     */
    fun getItems(): List<RRBlocksItem> = items

    /**
     * The ordinal of `ItemType` is the view type, and `onCreateViewHolder` maps it back. The
     * loader check runs first because the loader position equals `items.size`. For example, with 5
     * items and the loader shown, `itemCount` is 6 and position 5 returns LOADER without indexing
     * `items`.
     */
    override fun getItemViewType(position: Int): Int {
        if (showLoader && position == itemCount - 1) {
            return ItemType.LOADER.ordinal
        }
        // Throws if an item has a null type.
        return items[position].type!!.ordinal
    }

    fun setThankYouListener(listener: ThankYouListener?) {
        this.thankYouListener = listener
    }

    /**
     * The first non-empty page adds a title row and then the products. Later pages add only
     * products. Example: with 3 block rows and no product cards, a page of 10 adds the title at 3
     * and products at 4..13, notifies (3, 11) and sets `pagesCount` to 1. A following page of 10
     * notifies (14, 10) and sets `pagesCount` to 2.
     */
    fun appendProducts(value: List<Product>, compilationTitle: String) {
        // An empty page returns before `pagingState` is touched, so the page count stays the same.
        if (value.isEmpty()) return
        val prevItemsCount = items.size
        // Holds the first existing `ProductItem` or null. It is used only to test whether the feed
        // has started.
        val firstOldProductIndex = items.firstOrNull { it is ProductItem }

        // first data page
        val offset: Int
        if (firstOldProductIndex == null) {
            // The title row takes `sourceId`. `compilationTitle` goes to the product items
            // instead.
            items.add(InfinityCompilationTitleItem(sourceId.orEmpty()))
            listener?.onClose()
            offset = 1
            pagingState.pagesCount = 1

            // next data page
        } else {
            offset = 0
            pagingState.pagesCount += 1
        }

        items.addAll(RRBlocksItem.createProductItems(value, compilationTitle))
        // `prevItemsCount` was read before the additions, so the range starts at the old end of
        // `items`.
        notifyItemRangeInserted(prevItemsCount, offset + value.size)
    }

    /**
     * Has three outcomes. An empty list gets the item appended. With `replace` true, all rows are
     * swapped for this single item. With `replace` false, an existing leading header is
     * overwritten in place, or the item is prepended when there is none.
     */
    fun insertItem(item: RRBlocksItem, replace: Boolean = true) {
        if (items.isEmpty()) {
            items.add(item)
            notifyItemInserted(0)
        } else {
            if (replace) {
                items.clear()
                items.add(item)
                notifyDataSetChanged()
            } else {
                val headerItem = items.firstOrNull()
                // Only index 0 is checked, so repeated calls keep at most one leading header.
                if (headerItem != null && headerItem.isHeader()) {
                    items[0] = item
                    notifyItemChanged(0)
                } else {
                    items.add(0, item)
                    notifyItemInserted(0)
                }
            }
        }
    }

    /**
     * Does nothing unless `setProductsBlock` stored a block first. The new row goes to
     * `insertPosition` plus the index of the first `ProductsBlockItem`. Example: the first block
     * sits at 1 after a header and `insertPosition` is 2, so the row is inserted at 3.
     */
    fun insertProductsBlock(value: List<Product>) {
        productsBlock?.let { block ->
            val newBlock = block.copy(products = ArrayList(value))
            val headerIndex = items.indexOfFirst { it is ProductsBlockItem }
            items.add(
                insertPosition + headerIndex,
                RRBlocksItem.createProductsBlockItem(newBlock)
            )
            notifyItemInserted(insertPosition + headerIndex)
        }

    }

    /**
     * Mutates `favoriteIds` in place because every child adapter holds this same map. Child
     * adapters are fully redrawn. Feed cards are redrawn only for keys that are new or whose value
     * changed. Example: old {a:"1"} and new {a:"1", b:"2"} redraw only the card whose product id
     * is b.
     */
    fun updateFavoriteIds(value: HashMap<String, String?>) {
        // The snapshot must be taken before `clear`, or every key would look new.
        val oldIds = HashMap(favoriteIds)
        favoriteIds.clear()
        value.entries.forEach { favoriteIds[it.key] = it.value }

        // Notify child adapters
        productAdapters.forEach { it.notifyDataSetChanged() }

        // Only keys present in `value` are compared.
        value.entries.forEach { entry ->
            val changed = !oldIds.containsKey(entry.key) || oldIds[entry.key] != entry.value
            val changedIndex =
                if (changed) items.indexOfFirst { it is ProductItem && it.product.id == entry.key }
                else -1
            if (changedIndex >= 0) notifyItemChanged(changedIndex)
        }
    }

    /**
     * Child adapters update their own rows. The adapter's own feed cards are updated by
     * `updateQuantities`.
     */
    fun updateProducts(products: List<SummaryProduct>) {
        productAdapters.forEach { it.updateProducts(products) }
        updateQuantities(products)
    }

    /**
     * This updates the set in place, the same instance given to child adapters, and redraws
     * them.
     */
    fun setSelectedIds(value: HashSet<String>) {
        selectedIds.clear()
        selectedIds.addAll(value)
        productAdapters.forEach { it.notifyDataSetChanged() }
    }

    /**
     * Acts only when the first header row is a thank-you header. It rebuilds that row with
     * formatted prepayment text. When `prepaymentInfo` is null the text becomes null, and `bind`
     * then keeps the informer card path off.
     */
    fun updatePrepaymentText(prepaymentText: String) {
        val index = items.indexOfFirst { it.isHeader() }
        if (index >= 0 && items[index] is ThankYouPageHeaderItem) {
            val oldItem = (items[index] as ThankYouPageHeaderItem).header
            items[index] = ThankYouPageHeaderItem(
                oldItem.copy(
                    prepaymentInfoText = oldItem.prepaymentInfo?.formatPrepaymentText(prepaymentText)
                )
            )
            notifyItemChanged(index)
        }
    }

    /**
     * Updates each feed card in one of three ways. If a summary matches, the card takes its
     * quantity. If nothing matches and the card had a nonzero quantity, it is reset to 0. If
     * nothing matches and the quantity was already 0 or null, the card is left alone and not
     * redrawn. Example: a card with quantity 3 and no match becomes 0 and redraws with the add
     * button instead of the counter.
     */
    private fun updateQuantities(products: List<SummaryProduct>) {
        items.forEachIndexed { index, item ->
            if (item is ProductItem) {
                val product = item.product
                // A null quantity counts as 0, so a card that never had a quantity is not reset.
                val quantity = product.quantity ?: 0
                val newQuantity = products.firstOrNull { it.isProductMatched(product.id) }
                val updatedProduct =
                    if (newQuantity == null && quantity != 0) product.copy(quantity = 0)
                    else if (newQuantity != null) product.copy(quantity = newQuantity.quantity)
                    else null
                if (updatedProduct != null) {
                    // Replacing the element at an index is not a structural change, so it is
                    // allowed while iterating with `forEachIndexed`.
                    items[index] = ProductItem(updatedProduct)
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Position of the first endless-feed card, or -1 when the feed has not started.
     */
    override fun getSectionOffset(): Int =
        items.indexOfFirst { it.type == ItemType.INFINITY_COMPILATION_PRODUCT }


    /**
     * Includes the loader row, so it can exceed `items.size` by one.
     */
    override fun getItemCount(): Int {
        return items.size + if (showLoader) 1 else 0
    }

    /**
     * A leading header row survives the replacement. All other rows are replaced by the new
     * product blocks.
     */
    fun replaceItems(list: List<ProductsBlock>, isShowAsGrid: Boolean = false) {
        // Only the first row is examined. A header found anywhere else is dropped with the other
        // rows.
        val headerItem = items.firstOrNull()?.let { if (it.isHeader()) it else null }
        items.clear()
        if (headerItem != null) {
            items.add(headerItem)
        }
        // `isShowAsGrid` decides whether blocks become grid rows or carousel rows.
        items.addAll(RRBlocksItem.createProductsBlockItems(list, isShowAsGrid))
        notifyDataSetChanged()
    }

    /**
     * Notifies only on a change of state, and the flag is updated first so `itemCount` already
     * reflects the new state. Example with 8 items: turning the loader off makes `itemCount` 8,
     * which is the loader's old position, so row 8 is removed. Turning it on makes `itemCount` 9,
     * so row 8 is inserted.
     */
    fun setShowLoader(show: Boolean) {
        val showLoaderSaved = showLoader
        showLoader = show
        if (showLoaderSaved != show) {
            if (showLoaderSaved) notifyItemRemoved(itemCount) else notifyItemInserted(itemCount - 1)
        } else if (show && showLoaderSaved != show) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Shared by reference with every child adapter and read by feed cards. An entry here overrides
     * the product's own `favoriteId`.
     */
    private var favoriteIds = HashMap<String, String?>()
    /**
     * Shared by reference with child adapters and read by the feed cards' bell button.
     */
    private var selectedIds = HashSet<String>()
    /**
     * Grows by one each time a block view holder is created. It is the fan-out list for favorite,
     * selection and quantity updates.
     */
    private var productAdapters: ArrayList<ListProductAdapter> = ArrayList()

    /**
     * `appendProducts` sets `pagesCount` to 1 on the first page and adds 1 on each later page.
     */
    val pagingState = PaginationController()

    companion object {}

    /**
     * Positions past `items` belong to the loader, which has no data to bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (position < items.size) {
            val item = items[position]
            holder.bind(item)
        }
    }

    /**
     * Each view type inflates its own layout. Any `ItemType` not listed here, and any unknown
     * value, throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ItemType.PRODUCTS_BLOCK.ordinal -> {
                val view = inflater.inflate(R.layout.item_product_flipper, parent, false)
                ProductsBlockViewHolder(view)
            }

            ItemType.PRODUCTS_BLOCK_GRID.ordinal -> ProductsGridViewHolder(inflater.inflate(R.layout.item_product_buttons_block, parent, false))
            ItemType.INFINITY_COMPILATION_PRODUCT.ordinal -> InfinityProductViewHolder(inflater.inflate(R.layout.item_product_card, parent, false))
            ItemType.INFINITY_COMPILATION_TITLE.ordinal -> InfinityTitleViewHolder(inflater.inflate(R.layout.item_text_view, parent, false))
            ItemType.EMPTY_CART_HEADER_NEW.ordinal -> EmptyCartHeaderViewHolder(inflater.inflate(R.layout.item_empty_cart_header, parent, false))
            ItemType.EMPTY_SEARCH_HEADER.ordinal -> EmptySearchHeaderViewHolder(inflater.inflate(R.layout.item_empty_search_header, parent, false))
            ItemType.SEARCH_HISTORY_HEADER.ordinal -> SearchHistoryViewHolder(inflater.inflate(R.layout.item_search_history_header, parent, false))
            ItemType.LOADER.ordinal -> LoaderViewHolder(inflater.inflate(R.layout.item_loader, parent, false))
            ItemType.THANK_YOU_PAGE_HEADER.ordinal -> ThankYouPageViewHolder(inflater.inflate(R.layout.item_action_buttons, parent, false))

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Ignores the item and clears the header text on every bind.
     */
    inner class EmptySearchHeaderViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = ItemEmptySearchHeaderBinding.bind(view)
        override fun bind(item: RRBlocksItem) {
            binding.emptySearchHeaderTextView.text = null
        }
    }

    /**
     * The click reads `emptyCartListener` when it fires, so a listener set after binding still
     * receives it.
     */
    inner class EmptyCartHeaderViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = ItemEmptyCartHeaderBinding.bind(view)

        override fun bind(item: RRBlocksItem) {
            binding.emptyCartHeaderActionButton.setOnClickListener {
                emptyCartListener?.onEmptyCartAction()
            }
        }
    }

    inner class SearchHistoryViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = ItemRecyclerBinding.bind(view)
        private val historyAdapter = SearchAdapter2().apply { setItemClickListener(null) }

        override fun bind(item: RRBlocksItem) {
        }
    }

    /**
     * Draws one endless-feed product as a full-width card. `bind` resets the state that recycled
     * views carry over, then fills in image, favorite, rating and price, and finally either a bell
     * button (out of stock) or a commerce button.
     */
    inner class InfinityProductViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = ItemProductCardBinding.bind(view)

        /**
         * Both controls are first made invisible, so they keep their space. Then `buttonToShow`
         * decides what appears. CART shows a counter when the quantity is above 0 and an add
         * button otherwise. PURCHASE shows a button that opens the cart. Any other type leaves
         * both hidden.
         */
        private fun bindButtons(product: Product, source: String?) {
            binding.button.isInvisible = true
            binding.counterView.isInvisible = true
            val settings = product.buttonToShow()
            // Half the screen width minus 36 dp. Example: on a 1080 px wide screen where 36 dp is
            // 108 px, this gives 540 − 108 = 432 px.
            val maxCounterSize = binding.button.resources.displayMetrics.widthPixels / 2 - 36.dpToPx()

            settings?.let {
                when (it.buttonType()) {
                    CommerceType.CART -> {
                        val quantity = product.quantity ?: 0
                        if (quantity > 0) {
                            // The sale's multiplicity wins whenever a sale exists, even if that
                            // value is null.
                            val multiplicity = if (product.sale != null) product.sale?.multiplicity else product.multiplicity

                            binding.counterView.run {
                                // Both actions send the same callback with the bound quantity and
                                // the counter's new value, so the listener tells increment from
                                // decrement by comparing the two.
                                bind(
                                    fragment,
                                    counterParameters = CounterParameters.ListingCounterParameters(totalWidth = maxCounterSize),
                                    incrementDelayAction = {
                                        productListener?.onCounterButtonClick(product, quantity, it, FromDetailed.INFINITE)
                                    },
                                    decrementDelayAction = {
                                        productListener?.onCounterButtonClick(product, quantity, it, FromDetailed.INFINITE)
                                    },
                                    multiplicity = multiplicity
                                )
                                updateValue(quantity)
                                isVisible = true
                            }
                        } else {
                            binding.button.run {
                                isVisible = true
                                text = it.buttonTitle
                                setOnClickListener {
                                    // Products with packing go to the packing flow instead of
                                    // being added to the cart directly.
                                    if (product.packing != null) {
                                        productListener?.onPackingClick(product, source, FromDetailed.INFINITE)
                                    } else {
                                        productListener?.onAddToCartClick(product, source, FromDetailed.INFINITE)
                                    }
                                }
                            }
                        }
                    }

                    CommerceType.PURCHASE -> {
                        binding.button.run {
                            isVisible = true
                            text = it.buttonTitle
                            setOnClickListener {
                                productListener?.onCartClick(product, FromDetailed.INFINITE.type)
                            }
                        }
                    }

                    else -> {
                        // no button
                    }
                }

            }

        }

        /**
         * A key in `favoriteIds` wins even when its value is null. Example: the product's
         * `favoriteId` is "7" but the map holds its id mapped to null, so the card shows as not
         * favorite. Both icon listeners are set regardless of which flipper child is shown.
         */
        private fun bindFavorite(product: Product) {
            val favoriteId = if (favoriteIds.containsKey(product.id)) {
                favoriteIds[product.id]
            } else {
                product.favoriteId
            }
            // An empty id counts as not in favorites.
            val isInFavorite = favoriteId != null && favoriteId.isNotEmpty()

            binding.leftIcon.setOnClickListener {
                productListener?.onFavoriteToggleClick(product, favoriteId.orEmpty(), null, FromDetailed.INFINITE)
            }

            binding.rightIcon.setOnClickListener {
                productListener?.onAddToFavoritesClick(product, null, FromDetailed.INFINITE)
            }

            binding.flipper.displayedChild = if (isInFavorite) 1 else 0
        }

        /**
         * The gift frame follows `hasGift`. Out-of-stock products dim the image to 0.5 and show a
         * nameplate: the analogs text when `onOrderInformer` exists, the absent text otherwise.
         * The else branch restores full opacity because holders are recycled.
         */
        private fun bindStockStatus(product: Product) {
            val detailsBinding = binding.detailsBinding
            detailsBinding.frame.isVisible = product.hasGift == true
            if (product.isOutOfStock) {
                val resId = if (product.onOrderInformer != null) R.string.analogs_title else R.string.absent_status_text
                detailsBinding.imageView.alpha = 0.5f
                detailsBinding.nameplateView.bindResources(resId)
                detailsBinding.nameplateView.isVisible = true
            } else {
                detailsBinding.imageView.alpha = 1.0f
                detailsBinding.nameplateView.isVisible = false
            }

            // The same drawable serves as placeholder and error image. A null or empty image skips
            // the request and shows it directly.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.ph_product)
                .error(R.drawable.ph_product)

            if (product.image != null && product.image.isNotEmpty()) {
                GlideAccess.with(fragment)
                    .applyDefaultRequestOptions(requestOptions)
                    .loadAuthorizedImage(product.image)
                    .into(detailsBinding.imageView)

            } else {
                detailsBinding.imageView.setImageResource(R.drawable.ph_product)
            }
        }

        /**
         * The title margin is applied before prices are set, so the price block is positioned
         * before its content changes.
         */
        private fun bindPrice(product: Product) {
            val infoBinding = binding.infoBinding
            applyTitleMargin()

            product.setupPriceWithAuth(
                layoutPrice = infoBinding.root,
                textViewPrice = infoBinding.titleView,
                textViewOldPrice = infoBinding.subtitleView,
                nameplateSale = infoBinding.nameplateView,
                useInvisible = true,
                textViewRelativePrice = infoBinding.captionView,
            )
        }

        /**
         * Computed once per holder. The name view is measured at exactly 3 lines, and its top
         * margin plus that height plus `margin_small` becomes the price block's top margin. Prices
         * therefore sit at a fixed offset whatever the name length. Example: 8 + 60 + 8 gives 76
         * px.
         */
        private var cachedHeight = 0
        private fun applyTitleMargin(): ConstraintLayout.LayoutParams {
            if (cachedHeight == 0) {
                // `setLines(3)` fixes both min and max to 3 for the measurement. The lines after
                // it restore a range of 0 to 3 lines.
                binding.priceText.setLines(3)
                // Zero specs mean UNSPECIFIED, so the view reports its natural 3-line height.
                binding.priceText.measure(0, 0)
                cachedHeight =
                    ((binding.priceText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + binding.priceText.measuredHeight + itemView.resources.getDimensionPixelSize(R.dimen.margin_small)
                binding.priceText.minLines = 0
                binding.priceText.maxLines = 3
            }
            // Mutates the existing layout params in place. `bindPrice` ignores the returned value.
            return (binding.infoBinding.root.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(0, cachedHeight, 0, 0)
            }
        }

        private fun bindRating(product: Product) {
            val statusBinding = binding.statusBinding
            product.setupRating(
                statusBinding.root,
                statusBinding.ratingBar,
                statusBinding.ratingText,
                true
            )
        }

        /**
         * Non-product items and items with a null product are ignored. The item's own `source`
         * goes to the add-to-cart calls, while the row click below sends the adapter-level
         * `sourceId`.
         */
        override fun bind(item: RRBlocksItem) {
            if (item !is ProductItem) return
            val product = item.product ?: return
            val sourceId = item.source

            binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.priceText.text = product.name
            binding.oldPriceText.isVisible = false

            bindStockStatus(product)
            bindFavorite(product)
            bindRating(product)
            bindPrice(product)

            // Hides all three action views before choosing one, so a recycled card never shows
            // two.
            binding.button.isVisible = false
            binding.counterView.isVisible = false
            binding.composeView.isVisible = false

            // The bell button is composed only when the view is attached. Otherwise a one-shot
            // attach listener composes it later and removes itself. `disposeComposition` drops
            // content left from an earlier bind before new content is set.
            if (product.isOutOfStock) {
                val composeView = binding.composeView

                if (composeView.isAttachedToWindow) {
                    composeView.isVisible = true
                    composeView.disposeComposition()
                    composeView.setContent {
                        // The flags are: whether an order informer exists, whether analogs exist,
                        // whether the product is selected, and a fixed true. The lambdas route
                        // remind, compare and delete to `productListener`.
                        BellButton(
                            product.onOrderInformer != null,
                            product.hasAnalogs == true,
                            selectedIds.contains(product.id),
                            true,
                            { productListener?.onRemindClick(product.id) },
                            { productListener?.onCompareClick(product.id, product.name) },
                            { productListener?.onDeleteClick(product.id) },
                            currentComposer, 0
                        )
                    }
                } else {
                    composeView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            composeView.removeOnAttachStateChangeListener(this)
                            composeView.isVisible = true
                            composeView.disposeComposition()
                            composeView.setContent {
                                BellButton(
                                    product.onOrderInformer != null,
                                    product.hasAnalogs == true,
                                    selectedIds.contains(product.id),
                                    true,
                                    { productListener?.onRemindClick(product.id) },
                                    { productListener?.onCompareClick(product.id, product.name) },
                                    { productListener?.onDeleteClick(product.id) },
                                    currentComposer, 0
                                )
                            }
                        }
                        override fun onViewDetachedFromWindow(v: View) {
                        }
                    })
                }
            } else {
                bindButtons(product, sourceId)
            }

            itemView.setOnClickListener {
                productListener?.onProductClick(product, null, FromDetailed.INFINITE, this@RRBlocksAdapter.sourceId)
            }
        }
    }

    /**
     * A null title leaves the text view as it is.
     */
    inner class InfinityTitleViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = ItemTextViewBinding.bind(view)

        override fun bind(item: RRBlocksItem) {
            if (item !is InfinityCompilationTitleItem) return
            item.title?.let {
                binding.textView.text = it
            }
        }
    }

    /**
     * Renders the order-confirmation header. Button visibility comes from login state, the pay
     * button flag and invoice availability. Informer cards are rebuilt on each bind. When
     * prepayment data is complete, the action layout is replaced by a composed informer card.
     */
    inner class ThankYouPageViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = ItemActionButtonsBinding.bind(view)

        /**
         * Per holder, so the check animation plays on this holder's first bind only. Rebinds such
         * as those from `updatePrepaymentText` do not replay it.
         */
        private var animationPlayed = false
        /**
         * Inflates the card without attaching it, then adds it to `compatLayout`. A color string
         * that fails to parse falls back to the black text color, because any exception is caught.
         */
        private fun addInformer(context: Context, informer: OrderInformer) {
            val inf = LayoutInflater.from(context).inflate(
                R.layout.order_informer_card,
                binding.compatLayout,
                false
            )
            val textView = inf.findViewById<AppCompatTextView>(R.id.text_view)
            val imageView = inf.findViewById<AppCompatImageView>(R.id.icon_view)

            val color = try {
                Color.parseColor(informer.color)
            } catch (e: Exception) {
                ContextCompat.getColor(context, R.color.text_black)
            }

            textView.text = informer.text
            textView.setTextColor(color)

            if (informer.showIcon) {
                imageView.run {
                    isVisible = true
                    setColorFilter(color)
                }
            } else {
                imageView.isVisible = false
            }

            binding.compatLayout.addView(inf)
        }

        override fun bind(item: RRBlocksItem) {
            (item as? ThankYouPageHeaderItem)?.header?.let { header ->
                val prepaymentInfo = header.prepaymentInfo
                // All three conditions must hold. When they do, the plain action layout is hidden
                // and the composed informer card is shown instead.
                val showOrderInformer: Boolean =
                    prepaymentInfo?.title != null && header.prepaymentInfoText != null && header.isPrimaryPayButtonVisible

                binding.actionLayout.isVisible = !showOrderInformer

                // Logged-out users get only the close button here. The invoice check further down
                // runs later and can make `buttonTwo` visible again.
                if (header.isNotLoggedIn) {
                    binding.buttonFour.isVisible = true
                    binding.buttonFour.setOnClickListener {
                        thankYouListener?.onCloseAction()
                    }
                    binding.buttonOne.isVisible = false
                    binding.buttonTwo.isVisible = false
                } else {
                    binding.buttonFour.isVisible = false
                }

                if (header.isPrimaryPayButtonVisible) {
                    binding.buttonThree.isVisible = true
                    binding.buttonThree.text = header.buttonPrimaryPayText
                    binding.buttonThree.setOnClickListener {
                        thankYouListener?.onPrimaryAction()
                    }

                    // When an invoice is available, the primary pay button is restyled with the
                    // light background.
                    if (header.isInvoiceAvailable) {
                        binding.buttonThree.apply {
                            setBackgroundResource(R.drawable.button_selector_light)
                            setTextColor(resources.getColor(R.color.day_night_text_black))
                        }
                    }
                } else {
                    binding.buttonThree.isVisible = false
                }

                binding.buttonOne.setOnClickListener {
                    thankYouListener?.onSecondaryAction()
                }

                if (header.isInvoiceAvailable) {
                    binding.buttonTwo.isVisible = true
                    binding.buttonTwo.setOnClickListener { thankYouListener }
                } else {
                    binding.buttonTwo.isVisible = false
                }

                if (header.orderInformationText.isNotEmpty()) {
                    binding.labelView.text = header.orderInformationText
                    binding.labelView.isVisible = true
                } else {
                    binding.labelView.isVisible = false
                }

                // Old cards are removed first, so rebinding does not stack duplicates.
                if (!header.informers.isNullOrEmpty()) {
                    binding.compatLayout.removeAllViews()
                    header.informers.forEach { informer ->
                        addInformer(itemView.context, informer as OrderInformer)
                    }
                    binding.compatLayout.isVisible = true
                } else {
                    binding.compatLayout.isVisible = false
                }

                if (!animationPlayed) {
                    animationPlayed = true
                    binding.animationCheckIcon.playAnimation()
                }

                if (showOrderInformer) {
                    binding.composeView.isVisible = true
                    binding.composeView.setContent {
                        showInformerCard(
                            informerText = prepaymentInfo?.title,
                            subTitle = header.prepaymentInfoText,
                            buttonText = header.buttonPrimaryPayText,
                            onButtonClickAction = { thankYouListener?.onPrimaryAction() },
                        )
                    }
                }

            }
        }
    }

    /**
     * TEXT shows a "see all" footer and puts flipper child 0 in the block header. ARROW makes the
     * header panel clickable and puts child 1 there.
     */
    enum class RedirectButtonType {
        ARROW, TEXT
    }

    /**
     * Draws a block as a grid through its own child adapter in GRID layout. The adapter shares the
     * favorite and selection instances and is registered for fan-out updates. Each bind resets the
     * child's title, screen name and products. The button redirects only when the block has a
     * redirect.
     */
    inner class ProductsGridViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = ItemProductButtonsBlockBinding.bind(view)
        private val productAdapter: ListProductAdapter =
            ListProductAdapter(
            favoriteIds = favoriteIds,
            lifecycleOwner = fragment,
            selectedIds = selectedIds,
            layoutType = ListProductAdapter.LayoutType.GRID
        )

        init {
            productAdapter.setListener(productListener)
            productAdapters.add(productAdapter)
        }

        override fun bind(item: RRBlocksItem) {
            if (item !is ProductsBlockGridItem) return
            val block = item.block ?: return
            binding.title.text = block.title
            binding.list.let {
                productAdapter.setSectionTitle(block.title)
                productAdapter.setScreenName(block.id)
                productAdapter.setProducts(block.products ?: emptyList())
                it.adapter = productAdapter
            }
            binding.button.setOnClickListener {
                val redirect = block.redirect
                if (redirect != null)
                    listener?.onRedirect(redirect, block.id)

            }
        }
    }

    /**
     * Draws a block as a horizontal list through its own child adapter, registered for fan-out
     * updates like the grid holder. Header and footer behavior follows `redirectButtonType`.
     */
    inner class ProductsBlockViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = ItemProductFlipperBinding.bind(view)
        private val titleView = binding.subtitleText

        private val subtitleView = binding.titleText
        private val recyclerView = binding.itemList
        private val footerContainer = binding.filterPanel
        private val productAdapter: ListProductAdapter = ListProductAdapter(
            favoriteIds = favoriteIds,
            lifecycleOwner = fragment,
            selectedIds = selectedIds
        )

        init {
            productAdapter.setListener(productListener)
            productAdapters.add(productAdapter)
        }

        override fun bind(item: RRBlocksItem) {
            if (item !is ProductsBlockItem) return
            val block = item.block ?: return

            binding.stateFlipper.let {
                val index = when (redirectButtonType) {
                    RedirectButtonType.TEXT -> 0
                    RedirectButtonType.ARROW -> 1
                }
                it.displayedChild = index
            }

            when (redirectButtonType) {
                RedirectButtonType.TEXT -> {
                    titleView.text = itemView.context.getString(R.string.see_all)
                    footerContainer.setOnClickListener {
                        listener?.onProductsBlockClick(block)
                    }
                }
                RedirectButtonType.ARROW -> {
                    binding.headerPanel.setOnClickListener {
                        listener?.onProductsBlockClick(block)
                    }
                }
            }

            subtitleView.text = block.title
            val adapter = productAdapter
            adapter.setScreenName(block.id)
            adapter.setSectionTitle(block.title)
            // A null product list becomes empty, so a recycled holder never keeps the previous
            // block's products.
            block.products?.let {
                adapter.setProducts(it)
            } ?: adapter.setProducts(arrayListOf())

            recyclerView.adapter = adapter
            // Nested scrolling is disabled on the inner list.
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    inner class LoaderViewHolder(view: View) : BaseViewHolder(view) {

        override fun bind(item: RRBlocksItem) {

        }
    }

    /**
     * Applies to title rows created afterwards and to every later feed-card click.
     */
    fun setSourceId(source: String?) {
        sourceId = source
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Every method has an empty default, so implementers override only what they need.
     */
    interface Listener {
        fun onClose(){}
        fun onRedirect(redirect: Redirect, id: String){}
        fun onProductsBlockClick(block: ProductsBlock){}
        fun onProductsBlockTitleClick(title: String, block: ProductsBlock){}
    }

    /**
     * Only stores the values and sends no notification. `insertProductsBlock` uses them later.
     */
    fun setProductsBlock(block: ProductsBlock, index: Int) {
        this.productsBlock = block
        insertPosition = index
    }

    interface EmptyCartListener {
        fun onEmptyCartAction()
    }

    interface ThankYouListener {
        fun onPrimaryAction()

        fun onSecondaryAction()

        fun onCloseAction()
    }

    /**
     * Each holder receives any `RRBlocksItem` and returns early for types it does not handle.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: RRBlocksItem)
    }
}
