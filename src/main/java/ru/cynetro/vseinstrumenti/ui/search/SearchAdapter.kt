/*
 * Builds the rows of the search screen and binds them to views: categories, tag pages,
 * manufacturers, suggested products, history or suggestion chips, a promo banner, and recommended
 * product blocks with headers and show-all buttons. Data enters through showSuggestions,
 * setProductsBlocks and rebuildItems. Each of these replaces the single items list and calls
 * notifyDataSetChanged, while updateItemsWithSummaries later patches product rows in place and
 * notifies only the changed positions. A row's view type is the ordinal of its SearchItem type,
 * and onCreateViewHolder maps that ordinal to one of the inner holder classes. The holders read
 * the adapter's query when they bind. Most click handlers read listener and rrBlocksListener when
 * the click happens, but the product action button captures listener when it binds, so setListener
 * should come before the first data is shown.
 */
package ru.cynetro.vseinstrumenti.ui.search

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.foundation.icons.Icons
import databinding.ExpandableBinding
import app.ui.binding.FrameImageTextBinding
import databinding.IconTextBinding
import app.ui.binding.LottieFrameBinding
import databinding.ProductCardBinding
import databinding.ProductViewBinding
import databinding.RatingItemBinding
import app.ui.binding.TitleBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.CommerceBanner
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Suggestion
import ru.cynetro.vseinstrumenti.data.model.SuggestionAction
import ru.cynetro.vseinstrumenti.data.model.SuggestionProduct
import ru.cynetro.vseinstrumenti.data.model.SuggestionTagPage
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.canHandle
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.loadImageWithVisibility
import ru.cynetro.vseinstrumenti.extensions.parseColorOrDefault
import ru.cynetro.vseinstrumenti.extensions.setBoldSubstring
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.extensions.setPriceText
import ru.cynetro.vseinstrumenti.extensions.setStrikethrough
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksAdapter
import ru.cynetro.vseinstrumenti.ui.search.SearchItem.ItemType

/**
 * fragment supplies strings, scopes every Glide request and is passed to FragmentLifecycleAdapter.
 * showProductsButton only matters in the showSuggestions branch that has no chips section.
 * cartEnabled decides whether product rows get an action button and whether suggestion products
 * react to cart summaries.
 */
class SearchAdapter(
    private val fragment: Fragment,
    private val showProductsButton: Boolean,
    private val cartEnabled: Boolean
) : FragmentLifecycleAdapter<RecyclerView.ViewHolder>(fragment) {

    /**
     * Receives every user action from the rows. All calls go through the nullable listener field,
     * so any click that happens before setListener is dropped.
     */
    interface SearchListener {
        fun onHistoryItemClick(query: String)
        fun onHistoryAllClick()
        fun onProductsButtonClick()
        fun onSuggestionClick(suggestion: String)
        fun onCategoryClick(category: Category)
        fun onTagPageClick(page: SuggestionTagPage)
        fun onManufacturerClick(manufacturer: Manufacturer)
        fun onSuggestionProductClick(product: SuggestionProduct)
        fun onBannerClick(banner: CommerceBanner)
        /**
         * For suggestion products, resources is SearchFromDetailed.GOODS.type and reqId is null.
         * For recommended block products, resources is the block id and reqId is the product's
         * digitalId. sale is the sale id and multiplicity comes from the sale when one exists.
         */
        fun onAddToCartClick(
            id: String?,
            sale: String?,
            multiplicity: Int?,
            resources: String?,
            reqId: String?
        )

        /**
         * Receives the row's requestId: null for suggestion products and the digitalId for block
         * products.
         */
        fun onOpenCartClick(value: String?)
        fun onQuickOrderClick(productId: String?)
        fun onProductLabelClick(productName: String?)
    }

    /**
     * Stays null until setListener is called, and every ?. call on it is then a no-op.
     */
    private var listener: SearchListener? = null
    private var rrBlocksListener: RRBlocksAdapter.Listener? = null
    /**
     * Read only when a row binds, to bold the matching part of titles. setQuery does not notify,
     * so rows already on screen keep their old highlight until they bind again.
     */
    private var query: String? = null
    /**
     * Backing list for positions, view types and binding. Every method that changes it notifies
     * the adapter afterwards.
     */
    private val items = arrayListOf<SearchItem>()
    /**
     * Kept apart from items so that showSuggestions and rebuildItems can re-append the same blocks
     * after rebuilding the rows above them.
     */
    private val productsBlocks = arrayListOf<ProductsBlock>()

    fun setListener(listener: SearchListener) {
        this.listener = listener
    }

    fun setQuery(query: String?) {
        this.query = query
    }

    /**
     * A null or empty list only clears the stored blocks and leaves the shown rows unchanged. A
     * non-empty list drops the current block rows (headers, products and show-all buttons) and
     * appends the new blocks.
     */
    fun setProductsBlocks(productsBlocks: List<ProductsBlock>?) {
        // Clearing before the null check means a null argument still empties the stored blocks, so
        // isBlocksEmpty then returns true.
        this.productsBlocks.clear()
        if (productsBlocks != null) {
            this.productsBlocks.addAll(productsBlocks)

            if (this.productsBlocks.isNotEmpty()) {
                // When no rows exist yet, an EmptyItem is placed first so that the blocks always
                // follow the empty-state row, which is the same layout rebuildItems produces.
                val newItems = if (items.isEmpty()) {
                    mutableListOf<SearchItem>(SearchItem.EmptyItem())
                } else {
                    // Removes only the trailing run of block rows. For example, [Category, Header
                    // A, Rr, Rr, Button(RR_BLOCK)] becomes [Category], and the new blocks are then
                    // appended in place of the old ones. A trailing PRODUCTS button or any other
                    // row type stops the drop.
                    items.dropLastWhile { item ->
                        item is SearchItem.RrProductItem || item is SearchItem.HeaderItem ||
                            (item is SearchItem.ButtonItem && item.buttonType == SearchItem.ButtonType.RR_BLOCK)
                    }.toMutableList()
                }

                for (block in this.productsBlocks) {
                    // Passing true makes HeaderViewHolder use a bottom padding of 0 instead of 8
                    // dp for these headers.
                    newItems.add(SearchItem.HeaderItem(block.title, true))
                    // A block whose products list is null still gets its header, but no product
                    // rows.
                    block.products?.forEach {
                        newItems.add(SearchItem.RrProductItem(it, block))
                    }
                    // The show-all row appears only for blocks that have a redirect, and it
                    // carries the block so the click can report it.
                    if (block.redirect != null) {
                        newItems.add(SearchItem.ButtonItem(SearchItem.ButtonType.RR_BLOCK, block))
                    }
                }

                this.items.clear()
                this.items.addAll(newItems)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Reports only the stored blocks, not whether block rows are on screen; showSuggestions can
     * leave them out of items.
     */
    fun isBlocksEmpty(): Boolean {
        return productsBlocks.isEmpty()
    }

    fun setRrBlocksListener(listener: RRBlocksAdapter.Listener) {
        this.rrBlocksListener = listener
    }

    /**
     * Rows are added in a fixed order: categories, tag pages, manufacturers, products, history or
     * suggestion chips, then the banner. Whether the stored product blocks follow depends on
     * whether a chips row was added.
     */
    fun showSuggestions(suggestion: Suggestion, query: String?) {
        val newItems = mutableListOf<SearchItem>()

        suggestion.categories?.takeIf { it.isNotEmpty() }?.forEach {
            newItems.add(SearchItem.CategoryItem(it))
        }
        suggestion.tagPages?.takeIf { it.isNotEmpty() }?.forEach {
            newItems.add(SearchItem.TagPageItem(it))
        }

        val manufacturers = suggestion.manufacturers?.takeIf { it.isNotEmpty() }
        if (manufacturers != null) {
            // The trademarks header is added only when at least one manufacturer follows it.
            newItems.add(SearchItem.HeaderItem(fragment.getString(R.string.trademarks)))
            manufacturers.forEach {
                newItems.add(SearchItem.ManufacturerItem(it))
            }
        }

        // The products header is likewise added only when at least one suggested product exists.
        suggestion.products?.takeIf { it.isNotEmpty() }?.let { products ->
            newItems.add(SearchItem.HeaderItem(fragment.getString(R.string.products)))
            products.forEach { product ->
                newItems.add(SearchItem.SuggestionProductItem(product))
            }
        }

        // History takes precedence over suggestions. Blank queries are filtered out first, and if
        // at least one query is left, a single history row is added and the let returns true from
        // add. The elvis branch therefore builds the suggestions row only when history is null or
        // has no non-empty query.
        suggestion.history?.filter { it.query.isNotEmpty() }?.takeIf { it.isNotEmpty() }?.let {
            newItems.add(SearchItem.HistoryListItem(it.map { it.query }))
        } ?: suggestion.suggestions?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }?.let {
            newItems.add(SearchItem.SuggestionListItem(it as ArrayList<String>))
        }

        // The banner is kept only when its title is not blank and there is no non-empty query. A
        // null banner also fails the title check. With query null or "" a titled banner is shown,
        // while with any typed text it is dropped.
        val banner = suggestion.banner.takeUnless { it?.title.isNullOrBlank() || query?.isNotEmpty() == true }
        if (banner != null) {
            newItems.add(SearchItem.BannerItem(banner))
        }

        // Without a chips row, the list ends here and the stored blocks are left out. For example,
        // three categories give [Category x3, PRODUCTS button] when showProductsButton is true. An
        // empty result clears the list and adds no button.
        if (newItems.isEmpty() || newItems.none { it is SearchItem.HistoryListItem || it is SearchItem.SuggestionListItem }) {
            if (showProductsButton && newItems.isNotEmpty()) {
                newItems.add(SearchItem.ButtonItem(SearchItem.ButtonType.PRODUCTS))
            }

            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
            return
        }

        // Blocks follow the chips row using the default HeaderItem constructor, unlike
        // setProductsBlocks, which marks its headers as expanded.
        for (block in productsBlocks) {
            newItems.add(SearchItem.HeaderItem(block.title))
            block.products?.forEach {
                newItems.add(SearchItem.RrProductItem(it, block))
            }
            if (block.redirect != null) {
                newItems.add(SearchItem.ButtonItem(SearchItem.ButtonType.RR_BLOCK, block))
            }
        }

        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * The enum ordinal serves as the view type, and onCreateViewHolder decodes it with the same
     * ordinals, so the two stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * PRODUCT and RR_PRODUCT share ProductViewHolder, and CATEGORY and TAG_PAGE share
     * CategoryViewHolder. HISTORY and SEARCH_SUGGESTION inflate the same layout into different
     * holders. Any other ordinal throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemType.PRODUCT.ordinal, ItemType.RR_PRODUCT.ordinal -> ProductViewHolder(
                inflateItem(R.layout.product_view, parent)
            )
            ItemType.CATEGORY.ordinal, ItemType.TAG_PAGE.ordinal -> CategoryViewHolder(inflateItem(R.layout.rating_item, parent))
            ItemType.HEADER.ordinal -> HeaderViewHolder(inflateItem(R.layout.title, parent))
            ItemType.MANUFACTURER.ordinal -> ManufacturerViewHolder(inflateItem(R.layout.frame_image_text, parent))
            ItemType.BUTTON.ordinal -> ButtonViewHolder(inflateItem(R.layout.icon_text, parent))
            ItemType.EMPTY.ordinal -> EmptyViewHolder(inflateItem(R.layout.lottie_frame, parent))
            ItemType.HISTORY.ordinal -> HistoryAbViewHolder(inflateItem(R.layout.expandable, parent))
            ItemType.SEARCH_SUGGESTION.ordinal -> SuggestionsViewHolder(inflateItem(R.layout.expandable, parent))
            ItemType.BANNER.ordinal -> BannerViewHolder(inflateItem(R.layout.product_card, parent))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built in onCreateViewHolder extends BaseViewHolder, so the cast matches
        // what this adapter creates.
        bindViewHolder((holder as BaseViewHolder), position)
    }

    /**
     * Each holder's bind casts the row to SearchItem and ignores row kinds it does not handle.
     */
    open fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    /**
     * Holds the inflated empty-state layout. Binding sets nothing, so the view shows exactly as
     * inflated.
     */
    inner class EmptyViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = LottieFrameBinding.bind(view)

        override fun bind(item: Any) {
            bindEmpty(item as SearchItem)
        }

        private fun bindEmpty(item: SearchItem) {
        }
    }

    /**
     * Renders both suggested products and recommended block products. Each product kind is turned
     * into the same set of fields and passed to bindCommon.
     */
    inner class ProductViewHolder(private val view: View) : BaseViewHolder(view) {

        private val binding = ProductViewBinding.bind(view)

        /**
         * Disposes the composition when the view leaves the window, so a recycled row composes
         * again from the content set by its next bind.
         */
        init {
            binding.composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
        }

        override fun bind(item: Any) {
            bindProduct(item as SearchItem)
        }

        /**
         * Each SuggestionAction maps to one listener call. ADD_TO_CART passes every value,
         * OPEN_CART passes only requestId and QUICK_ORDER passes only id.
         */
        private fun onActionClick(
            actionKind: SuggestionAction,
            actionListener: SearchListener?,
            id: String?,
            sale: String?,
            multiplicity: Int?,
            resourceData: String?,
            requestId: String?
        ) {
            when (actionKind) {
                SuggestionAction.ADD_TO_CART -> {
                    actionListener?.onAddToCartClick(id, sale, multiplicity, resourceData, requestId)
                }

                SuggestionAction.OPEN_CART -> {
                    actionListener?.onOpenCartClick(requestId)
                }

                SuggestionAction.QUICK_ORDER -> {
                    actionListener?.onQuickOrderClick(id)
                }
            }
        }

        /**
         * Picks the look from the action. ADD_TO_CART is fill, dark and cart icon. OPEN_CART is
         * fill, monochrome and right arrow. QUICK_ORDER is outline, dark and cart icon.
         */
        private fun bindActionButton(
            id: String?,
            actionKind: SuggestionAction,
            saleId: String?,
            multiplicity: Int?,
            resourcesData: String?,
            requestId: String?
        ) {
            val buttonStyle = when (actionKind) {
                SuggestionAction.ADD_TO_CART, SuggestionAction.OPEN_CART -> ButtonStyle.Fill
                SuggestionAction.QUICK_ORDER -> ButtonStyle.Outline
            }
            val buttonScheme = when (actionKind) {
                SuggestionAction.ADD_TO_CART, SuggestionAction.QUICK_ORDER -> ButtonColorScheme.DarkScheme()
                SuggestionAction.OPEN_CART -> ButtonColorScheme.MonochromeScheme()
            }
            val buttonIcon = when (actionKind) {
                SuggestionAction.ADD_TO_CART, SuggestionAction.QUICK_ORDER -> Icons.Cart
                SuggestionAction.OPEN_CART -> Icons.StickArrowRight
            }
            // The listener is taken at bind time, not at click time
            val actionListener = listener
            // The lambda captures this bind's id, sale, multiplicity and ids. A later bind of the
            // holder replaces the content and the lambda together.
            val onClick = {
                onActionClick(actionKind, actionListener, id, saleId, multiplicity, resourcesData, requestId)
            }

            binding.composeView.visibility = View.VISIBLE
            // Each call replaces the previous compose content of this view, so only the last bound
            // action stays active.
            binding.composeView.setContent {
                val interactionSource = remember { MutableInteractionSource() }
                // The clipped box widens the touch target to the 8 dp padding around the 40 dp
                // button. It forwards press, release and cancel into the shared interactionSource
                // so the Button shows its pressed state, and its tap calls the same onClick as the
                // Button.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onPress = { offset ->
                                    val press = PressInteraction.Press(offset)
                                    interactionSource.emit(press)
                                    if (tryAwaitRelease()) {
                                        interactionSource.emit(PressInteraction.Release(press))
                                    } else {
                                        interactionSource.emit(PressInteraction.Cancel(press))
                                    }
                                },
                                onTap = {
                                    onClick()
                                }
                            )
                        }
                ) {
                    Button(
                        modifier = Modifier
                            .padding(8.dp)
                            .size(40.dp),
                        style = buttonStyle,
                        size = ButtonSize.Medium,
                        colors = buttonScheme,
                        text = "",
                        trailingIcon = buttonIcon,
                        interactionSource = interactionSource,
                        onClick = onClick
                    )
                }
            }
        }

        /**
         * Shared by both product kinds. It sets the action button, title, first label, price and
         * image.
         */
        private fun bindCommon(
            id: String?,
            title: String?,
            price: Price?,
            imageUrl: String?,
            fullPrice: Price?,
            saleText: String?,
            labels: List<Label>?,
            actionKind: SuggestionAction?,
            saleId: String?,
            multiplicity: Int?,
            requestId: String?,
            resourcesData: String?
        ) {
            binding.run {
                // The compose view is hidden on every bind so that a recycled row without an
                // action, or with cart disabled, does not keep the previous button.
                // bindActionButton makes it visible again.
                composeView.isVisible = false
                if (cartEnabled && actionKind != null) {
                    bindActionButton(
                        id,
                        actionKind,
                        saleId,
                        multiplicity,
                        resourcesData,
                        requestId
                    )
                }
                // Bolds the part of the title that matches the current query.
                descriptionText.setBoldSubstring(title, query)

                // Only the first label is shown. Tapping it reports the product title through
                // onProductLabelClick.
                val label = labels?.firstOrNull()
                imageView.isVisible = label != null
                if (label != null) {
                    imageView.bindNameplate(
                        text = label.name,
                        textColorString = label.textColor,
                        iconUrl = label.image,
                        backgroundColorString = label.backgroundColor
                    ) {
                        listener?.onProductLabelClick(title)
                    }
                }

                // The price, old price, sale badge and image are all set only inside this branch,
                // that is, only when a price is present.
                if (price != null) {
                    contentLayout.setPrice(price)
                    // The old price appears only when a full price exists, and it is struck
                    // through.
                    oldPriceText.isVisible = fullPrice != null
                    if (fullPrice != null) {
                        oldPriceText.setPriceText(fullPrice.price, fullPrice.currency, isOld = true)
                        oldPriceText.setStrikethrough()
                    }
                    // The sale container is visible only for a non-empty saleText, and its
                    // accessibility text is formatted from that same value.
                    containerLayout.isVisible = !saleText.isNullOrEmpty()
                    containerLayout.contentDescription =
                        root.resources.getString(R.string.accessibility_discount, saleText)
                    containerLayout.bindText(saleText)

                    // The same placeholder is used while the image loads and when it fails.
                    val options = RequestOptions()
                        .placeholder(R.drawable.ic_product_placeholder)
                        .error(R.drawable.ic_product_placeholder)
                    // A null or empty URL skips Glide and sets the placeholder directly.
                    if (!imageUrl.isNullOrEmpty()) {
                        GlideAccess.with(fragment)
                            .applyDefaultRequestOptions(options)
                            .loadAuthorizedImage(imageUrl)
                            .fitCenter()
                            .into(shapeImage)
                    } else {
                        shapeImage.setImageResource(R.drawable.ic_product_placeholder)
                    }
                }
            }
        }

        /**
         * Any row kind other than the two product kinds leaves the holder untouched.
         */
        private fun bindProduct(item: SearchItem) {
            when (item) {
                is SearchItem.SuggestionProductItem -> {
                    val suggestion = item.suggestion
                    // Suggested products take their action kind from the suggestion itself. They
                    // send GOODS as the resource data and no request id.
                    bindCommon(
                        id = suggestion.id,
                        title = suggestion.name,
                        price = suggestion.price,
                        imageUrl = suggestion.image,
                        fullPrice = suggestion.oldPrice,
                        saleText = suggestion.saleText,
                        labels = suggestion.labels,
                        actionKind = suggestion.getActionKind(),
                        saleId = suggestion.saleId,
                        multiplicity = suggestion.multiplicity,
                        requestId = null,
                        resourcesData = SearchFromDetailed.GOODS.type
                    )
                    // A tap anywhere on the row opens the suggested product.
                    view.setOnClickListener {
                        listener?.onSuggestionProductClick(suggestion)
                    }
                }

                is SearchItem.RrProductItem -> {
                    val product = item.product
                    // The action comes from the commerce type of the button to show. PURCHASE maps
                    // to QUICK_ORDER. CART maps to OPEN_CART when quantity is above 0, for example
                    // 2, and to ADD_TO_CART when quantity is null or 0. Any other case gives null,
                    // which means no action button.
                    val buttonToShow = product.buttonToShow()
                    val commerceType = buttonToShow?.buttonType()
                    val actionKind = when (commerceType) {
                        CommerceType.PURCHASE -> SuggestionAction.QUICK_ORDER
                        CommerceType.CART -> if (product.quantity != null && product.quantity > 0) {
                            SuggestionAction.OPEN_CART
                        } else {
                            SuggestionAction.ADD_TO_CART
                        }

                        else -> null
                    }
                    // When the product has a sale, the sale's multiplicity is used, even if it is
                    // null. Otherwise the product's own multiplicity is used.
                    val multiplicity = if (product.sale != null) product.sale?.multiplicity else product.multiplicity
                    val promotion = product.sale
                    bindCommon(
                        id = product.id,
                        title = product.name,
                        price = product.price,
                        imageUrl = product.image,
                        fullPrice = product.oldPrice,
                        saleText = product.saleText,
                        labels = product.labels,
                        actionKind = actionKind,
                        saleId = promotion?.id,
                        multiplicity = multiplicity,
                        requestId = product.digitalId,
                        resourcesData = item.block.id
                    )
                    // A tap on the row reports the product together with its block, not through
                    // the SearchListener.
                    view.setOnClickListener {
                        onRrProductClick(product, item)
                    }
                }

                else -> Unit
            }
        }

        private fun onRrProductClick(product: Product, item: SearchItem) {
            // Called only from the RrProductItem branch, so the cast matches the row being bound.
            rrBlocksListener?.onProductsBlockTitleClick(product.id, (item as SearchItem.RrProductItem).block)
        }
    }

    /**
     * Shows section titles: the trademarks and products headers, and the block headers.
     */
    inner class HeaderViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = TitleBinding.bind(view)

        override fun bind(item: Any) {
            bindHeader(item as SearchItem)
        }

        private fun bindHeader(item: SearchItem) {
            when (item) {
                is SearchItem.HeaderItem -> {
                    // A null title returns before the view is touched, so its padding and text
                    // stay as they were.
                    if (item.title == null) {
                        return
                    }

                    // Headers created by setProductsBlocks pass isExpanded true and get a bottom
                    // padding of 0. All other headers get 8 dp.
                    binding.root.setPadding(
                        binding.root.paddingLeft,
                        binding.root.paddingTop,
                        binding.root.paddingRight,
                        if (item.isExpanded) 0.dpToPx() else 8.dpToPx()
                    )
                    binding.label.text = item.title
                }

                else -> Unit
            }
        }
    }

    /**
     * Shows past queries as chips that wrap into lines. The list starts collapsed to three lines,
     * and a toggle expands it when more lines exist.
     */
    inner class HistoryAbViewHolder(view: View) : BaseViewHolder(view) {

        /**
         * Expanded state and the cached lines live in the holder and are reset each time the
         * holder is bound.
         */
        private var expanded = false
        private val binding = ExpandableBinding.bind(view)
        /**
         * Full set of flex lines captured on the first layout pass after a bind. It is returned
         * while the list is expanded.
         */
        private var historyItems = listOf<FlexLine>()

        override fun bind(item: Any) {
            bindHistory(item as SearchItem)
        }

        private fun bindHistory(item: SearchItem) {
            binding.run {
                when (item) {
                    is SearchItem.HistoryListItem -> {
                        val list = item.items ?: return
                        // Cache, expanded flag, toggle and arrow are reset together because a
                        // recycled holder may have been expanded for a different list.
                        historyItems = listOf()
                        expanded = false
                        toggleButton.isVisible = false
                        arrowIcon.rotation = 0f
                        // A new layout manager is created on every bind. Overriding
                        // getFlexLinesInternal lets the holder trim the lines the manager lays
                        // out.
                        val layoutManager = object : FlexboxLayoutManager(root.context) {
                            override fun getFlexLinesInternal(): List<FlexLine> {
                                // The first call after a reset fills the cache with the lines the
                                // library computed.
                                if (historyItems.isEmpty()) {
                                    historyItems = super.getFlexLinesInternal()
                                }

                                // When expanded, a copy of the cached lines is returned.
                                if (expanded) {
                                    return historyItems.toMutableList()
                                }

                                // Collapsed: show only the first three lines
                                val lines = super.getFlexLinesInternal()
                                val size = lines.size
                                val fromIndex = 3
                                if (size > fromIndex) {
                                    lines.subList(fromIndex, size).clear()
                                    toggleButton.isVisible = true
                                }
                                return lines
                            }
                        }
                        recyclerView.layoutManager = layoutManager
                        // The inner chips adapter reports the tapped query to onHistoryItemClick.
                        recyclerView.adapter = SearchResultsAdapter(list).apply {
                            setOnTermSelected {
                                listener?.onHistoryItemClick(it)
                            }
                        }
                        titleText.text = root.context.getString(R.string.history)
                        // The "all" button is shown only for history. SuggestionsViewHolder hides
                        // it.
                        allButton.isVisible = true
                        allButton.setOnClickListener {
                            listener?.onHistoryAllClick()
                        }
                        // Flipping expanded alone changes nothing on screen. Notifying the inner
                        // adapter makes the layout manager lay out again and call
                        // getFlexLinesInternal with the new flag.
                        toggleButton.setOnClickListener {
                            expanded = !expanded
                            arrowIcon.rotation = if (expanded) 180f else 0f
                            recyclerView.adapter?.notifyDataSetChanged()
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Shows the search suggestions as wrapped chips. It uses the same three-line collapse as the
     * history holder, and a tapped term goes to onSuggestionClick.
     */
    inner class SuggestionsViewHolder(view: View) : BaseViewHolder(view) {

        private var expanded = false
        private val binding = ExpandableBinding.bind(view)
        private var suggestions = listOf<FlexLine>()

        override fun bind(item: Any) {
            bindSuggestions(item as SearchItem)
        }

        private fun bindSuggestions(item: SearchItem) {
            binding.run {
                when (item) {
                    is SearchItem.SuggestionListItem -> {
                        val list = item.suggestions ?: return
                        // Only the cached lines are cleared on bind. The layout manager built just
                        // below computes them again on its first pass.
                        suggestions = listOf()
                        val layoutManager = object : FlexboxLayoutManager(root.context) {
                            override fun getFlexLinesInternal(): List<FlexLine> {
                                if (suggestions.isEmpty()) {
                                    suggestions = super.getFlexLinesInternal()
                                }

                                if (expanded) {
                                    return suggestions.toMutableList()
                                }

                                // Collapsed: show only the first three lines
                                val lines = super.getFlexLinesInternal()
                                val size = lines.size
                                val fromIndex = 3
                                if (size > fromIndex) {
                                    lines.subList(fromIndex, size).clear()
                                    toggleButton.isVisible = true
                                }
                                return lines
                            }
                        }
                        recyclerView.layoutManager = layoutManager
                        recyclerView.adapter = SearchResultsAdapter(list).apply {
                            setOnTermSelected {
                                listener?.onSuggestionClick(it)
                            }
                        }
                        titleText.text = root.context.getString(R.string.suggestion)
                        allButton.isVisible = false
                        toggleButton.setOnClickListener {
                            expanded = !expanded
                            arrowIcon.rotation = if (expanded) 180f else 0f
                            recyclerView.adapter?.notifyDataSetChanged()
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * One holder serves both categories and tag pages, because both provide a name, subname, image
     * and product count.
     */
    inner class CategoryViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = RatingItemBinding.bind(view)

        override fun bind(item: Any) {
            bindCategory(item as SearchItem)
        }

        private fun bindCounters(
            name: String?,
            subname: String?,
            image: String?,
            productsCount: Int?
        ) {
            binding.run {
                subtitleText.text = subname
                // The subtitle is removed from the layout when it is null or empty.
                subtitleText.isVisible = !subname.isNullOrEmpty()
                valueText.text = productsCount?.toString()
                // The count is made invisible, keeping its space, when it is null or below 1. For
                // example, 0 hides it and 12 shows "12".
                valueText.isInvisible = (productsCount ?: 0) < 1
                titleText.setBoldSubstring(name, query)
                // The same placeholder is used for loading, for errors and when there is no image
                // URL.
                val placeholder = R.drawable.ic_auth_header
                val options = RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder)
                if (!image.isNullOrEmpty()) {
                    GlideAccess.with(fragment)
                        .applyDefaultRequestOptions(options)
                        .loadAuthorizedImage(image)
                        .fitCenter()
                        .into(iconImage)
                } else {
                    iconImage.setImageResource(placeholder)
                }
            }
        }

        private fun bindCategory(item: SearchItem) {
            when (item) {
                is SearchItem.CategoryItem -> {
                    val category = item.category
                    bindCounters(
                        name = category.name,
                        subname = category.subname,
                        image = category.image,
                        productsCount = category.productsCount
                    )
                    // Each bind replaces the click listener, so a recycled row reports only its
                    // current category.
                    itemView.setOnClickListener {
                        listener?.onCategoryClick(category)
                    }
                }

                is SearchItem.TagPageItem -> {
                    val tagPage = item.tagPage
                    bindCounters(
                        name = tagPage.name,
                        subname = tagPage.subname,
                        image = tagPage.image,
                        productsCount = tagPage.productsCount
                    )
                    itemView.setOnClickListener {
                        listener?.onTagPageClick(tagPage)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * One layout serves three kinds of button. PRODUCTS and RR_BLOCK share the "show all products"
     * label but go to different listeners.
     */
    inner class ButtonViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = IconTextBinding.bind(view)

        override fun bind(item: Any) {
            bindButton(item as SearchItem)
        }

        private fun bindButton(item: SearchItem) {
            when (item) {
                is SearchItem.ButtonItem -> {
                    binding.run {
                        when (item.buttonType) {
                            SearchItem.ButtonType.PRODUCTS -> {
                                labelText.text = itemView.resources.getString(R.string.show_all_products)
                                container.setOnClickListener {
                                    listener?.onProductsButtonClick()
                                }
                            }

                            SearchItem.ButtonType.HISTORY -> {
                                labelText.text = itemView.resources.getString(R.string.show_all_history)
                                container.setOnClickListener {
                                    listener?.onHistoryAllClick()
                                }
                            }

                            SearchItem.ButtonType.RR_BLOCK -> {
                                labelText.text = itemView.resources.getString(R.string.show_all_products)
                                container.setOnClickListener {
                                    // RR_BLOCK buttons are built with their block everywhere in
                                    // this adapter. A null block throws only when the button is
                                    // clicked.
                                    rrBlocksListener?.onProductsBlockClick(
                                        item.block
                                            ?: throw IllegalArgumentException("Required value was null.")
                                    )
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Shows a manufacturer's name, with the query bolded, and its logo. A click reports the
     * manufacturer.
     */
    inner class ManufacturerViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = FrameImageTextBinding.bind(view)

        override fun bind(item: Any) {
            bindManufacturer(item as SearchItem)
        }

        private fun bindManufacturer(item: SearchItem) {
            when (item) {
                is SearchItem.ManufacturerItem -> {
                    // A null manufacturer returns before anything is bound.
                    item.manufacturer ?: return
                    binding.run {
                        textView.setBoldSubstring(item.manufacturer.name, query)
                        val placeholder = R.drawable.ic_product_placeholder
                        val options = RequestOptions()
                            .placeholder(placeholder)
                            .error(placeholder)
                        if (!item.manufacturer.image.isNullOrEmpty()) {
                            GlideAccess.with(fragment)
                                .applyDefaultRequestOptions(options)
                                .loadAuthorizedImage(item.manufacturer.image)
                                .fitCenter()
                                .into(imageView)
                        } else {
                            imageView.setImageResource(placeholder)
                        }
                        itemView.setOnClickListener {
                            listener?.onManufacturerClick(item.manufacturer)
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Draws the promo banner into the product card layout, using colors and an image from the
     * banner data.
     */
    inner class BannerViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = ProductCardBinding.bind(view)

        override fun bind(item: Any) {
            bindBanner(item as SearchItem)
        }

        private fun bindBanner(item: SearchItem) {
            when (item) {
                is SearchItem.BannerItem -> {
                    val banner = item.banner ?: return
                    if (!banner.subtitle.isNullOrBlank()) {
                        // With a subtitle present the title is limited to one line so both fit.
                        // The line count is not set in the other case.
                        binding.titleText.maxLines = 1
                    }
                    binding.containerLayout.setOnClickListener {
                        listener?.onBannerClick(banner)
                    }
                    // When the redirect can be handled, the image view is shown. Otherwise it is
                    // removed and the container's foreground is cleared.
                    val canHandle = banner.redirect.canHandle()
                    if (canHandle) {
                        binding.imageView.visibility = View.VISIBLE
                    } else {
                        binding.imageView.visibility = View.GONE
                        binding.containerLayout.foreground = null
                    }
                    // Each server color is passed along with a fallback color resource.
                    binding.containerLayout.backgroundTintList = ColorStateList.valueOf(
                        itemView.context.parseColorOrDefault(
                            banner.backgroundColor,
                            R.color.primary_90_fl
                        )
                    )
                    // The subtitle view is shown only when the subtitle is not blank.
                    binding.descriptionText.isVisible = !banner.subtitle.isNullOrBlank()
                    binding.titleText.setTextColor(
                        itemView.context.parseColorOrDefault(
                            banner.titleColor,
                            R.color.bg_color
                        )
                    )
                    binding.descriptionText.setTextColor(
                        itemView.context.parseColorOrDefault(
                            banner.subtitleColor,
                            R.color.bg_color
                        )
                    )
                    binding.titleText.text = banner.title
                    binding.descriptionText.text = banner.subtitle
                    binding.bannerImage.loadImageWithVisibility(
                        fragment,
                        banner.image,
                        R.drawable.ic_banner_placeholder
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * Updates cart state on product rows from the cart summaries and notifies only the positions
     * that changed.
     */
    fun updateItemsWithSummaries(summaries: List<SummaryProduct>) {
        items.forEachIndexed { index, item ->
            if (item is SearchItem.SuggestionProductItem) {
                val suggestion = item.suggestion
                // Suggestion rows are skipped when cart is disabled or when the suggestion has no
                // action, since those rows show no action button.
                if (!cartEnabled || suggestion.getActionKind() == null) {
                    return@forEachIndexed
                }
                val summary = summaries.firstOrNull { summary ->
                    summary.isProductMatched(suggestion.id)
                }
                val isOpenCart = suggestion.getActionKind() == SuggestionAction.OPEN_CART
                // A product found in the summaries becomes OPEN_CART, whatever its previous
                // action, including QUICK_ORDER. A product that is not found and is currently
                // OPEN_CART goes back to ADD_TO_CART. Any other product is left as it is.
                val copy = when {
                    summary != null -> {
                        suggestion.copy(
                            _actionKind = SuggestionAction.OPEN_CART.actionKind
                        )
                    }

                    isOpenCart -> {
                        suggestion.copy(
                            _actionKind = SuggestionAction.ADD_TO_CART.actionKind
                        )
                    }

                    else -> suggestion
                }
                // Comparing with equals avoids rebinding rows whose state did not change.
                if (copy != suggestion) {
                    items[index] = SearchItem.SuggestionProductItem(copy)
                    notifyItemChanged(index)
                }
            } else if (item is SearchItem.RrProductItem) {
                // Block products are updated even when cart is disabled. Their quantity feeds the
                // OPEN_CART or ADD_TO_CART choice in bindProduct.
                val product = item.product
                val summary = summaries.firstOrNull {
                    it.isProductMatched(product.id)
                }
                val copy = if (summary != null) {
                    product.copy(
                        quantity = summary.quantity
                    )
                } else {
                    // A product missing from the summaries is set to quantity 0. A null quantity
                    // also differs from 0, so such a row is rewritten once and then stays stable.
                    if (product.quantity != 0) {
                        product.copy(
                            quantity = 0
                        )
                    } else {
                        product
                    }
                }
                if (copy != product) {
                    items[index] = SearchItem.RrProductItem(copy, item.block)
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Collects the suggested products in row order.
     */
    fun getSuggestionProducts(): List<SuggestionProduct> {
        val suggestions = arrayListOf<SuggestionProduct>()
        for (item in items) {
            if (item is SearchItem.SuggestionProductItem) {
                suggestions.add(item.suggestion ?: continue)
            }
        }
        return suggestions
    }

    /**
     * Collects block products in row order. A product that appears in several blocks is listed
     * once per block.
     */
    fun getProductItems(): List<Product> {
        val products = arrayListOf<Product>()
        for (item in items) {
            if (item is SearchItem.RrProductItem) {
                products.add(item.product ?: continue)
            }
        }
        return products
    }

    /**
     * Rebuilds from scratch. The list is the empty-state row, then the suggestion chips when the
     * list is non-null and non-empty, then every stored block with a default header and an
     * optional show-all button.
     */
    fun rebuildItems(suggestionList: ArrayList<String>? = null) {
        this.items.clear()
        val newItems = arrayListOf<SearchItem>()

        newItems.add(SearchItem.EmptyItem())

        if (suggestionList != null && suggestionList.isNotEmpty()) {
            newItems.add(SearchItem.SuggestionListItem(suggestionList))
        }

        if (productsBlocks.isNotEmpty()) {
            for (block in productsBlocks) {
                newItems.add(SearchItem.HeaderItem(block.title))
                block.products?.forEach {
                    newItems.add(SearchItem.RrProductItem(it, block))
                }
                if (block.redirect != null) {
                    newItems.add(SearchItem.ButtonItem(SearchItem.ButtonType.RR_BLOCK, block))
                }
            }
        }

        this.items.addAll(newItems)
        notifyDataSetChanged()
    }

    companion object
}
