/*
 * Adapts the comparison screen's list: submitResponse turns a response into rows, and each row's
 * holder delegates to a nested adapter or builds its own views. The collections row hosts
 * collectionsAdapter, and the products row hosts the single productAdapter, which also receives
 * compare, favourite, quantity and summary updates directly without going through submitList. The
 * chips row acts as the sticky header: getHeaderPosition locates it, bindHeader rebinds it, and
 * its horizontal offset lives in scrollPosition, so the list copy and the stuck copy show the same
 * offset. Tapping a chip changes selectedIdeaId and reports the idea id through chipClickListener.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.CaptionItemBinding
import app.ui.binding.ChipGroupBinding
import app.ui.binding.RecyclerBinding4
import app.ui.binding.RecyclerListBinding3
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.CompareCollection
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionsResponse
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Idea
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.SkeletonBlockState
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.ButtonState
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.home.main.configureSpanSizeLookup
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class StickyHeaderSupport(private val fragment: Fragment) :
    FragmentLifecycleListAdapter<ComparisonItem, BaseViewHolder>(fragment, ComparisonItem.diffCallback),
    StickyHeaderHelper.StickyHeaderAdapter {

    var detailsClickListener: ((CompareCollection) -> Unit)? = null
    var itemClickListener: ((CompareCollection) -> Unit)? = null
    var chipClickListener: ((ideaId: String) -> Unit)? = null
    var scrollListener: ((position: Int) -> Unit)? = null

    var productListener: ListProductAdapter.ProductListener? = null

    /**
     * Copied into productAdapter only inside updateCompareState, so a change takes effect on the
     * next compare update.
     */
    var showCompare = false
    /**
     * Summary products from the last submitProducts call; when non-null, bindProducts applies them
     * after setting the block's products.
     */
    private var products: List<Product>? = null
    /**
     * Chips are marked Activated by comparing their ids against this value when the chips row
     * binds, so a change shows only after that row rebinds.
     */
    var selectedIdeaId: String = ""
    /**
     * Horizontal scroll offset in pixels of the chips row. It is null until a scroll is reported
     * or bindHeader supplies a value, and it is read by both the list copy and the stuck copy of
     * the header.
     */
    var scrollPosition: Int? = null

    /**
     * One instance is shared by every products-row holder, so product state survives holder
     * recreation.
     */
    private val productAdapter = ListProductAdapter(
        layoutType = ListProductAdapter.LayoutType.GRID,
        fragment = fragment
    )

    /**
     * The forwarding lambdas read this class's listener fields at click time, so listeners
     * assigned after construction still take effect.
     */
    private val collectionsAdapter = ComparisonCollectionsAdapter(fragment).apply {
        detailsClickListener = { item -> this@StickyHeaderSupport.detailsClickListener?.invoke(item) }
        itemClickListener = { item -> this@StickyHeaderSupport.itemClickListener?.invoke(item) }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The offset is stored before the listener runs, so anything the listener triggers reads the
     * new value.
     */
    private fun onScrollPositionChanged(scrollPosition: Int) {
        this.scrollPosition = scrollPosition
        scrollListener?.invoke(scrollPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ComparisonItemType.COMPARE_COLLECTIONS.ordinal -> {
                val view = inflateItem(R.layout.global_rv_with_layout, parent)
                CompareCollectionsViewHolder(view)
            }

            ComparisonItemType.IDEA_TITLE.ordinal -> {
                val view = inflateItem(R.layout.caption_item, parent)
                IdeaTitleViewHolder(view)
            }

            ComparisonItemType.IDEAS_CHIP_VIEWS.ordinal -> {
                val view = inflateItem(R.layout.chip_group, parent)
                IdeaChipsViewHolder(view)
            }

            ComparisonItemType.IDEAS_PRODUCTS.ordinal -> {
                val view = inflateItem(R.layout.recycler_list_3, parent)
                IdeaProductsViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * onCreateViewHolder maps this ordinal back to a holder; a new enum value without a matching
     * branch there throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    /**
     * Returns -1 when the list has no chips row, which happens whenever the ideas block was left
     * out.
     */
    override fun getHeaderPosition(): Int = currentList.indexOfFirst { it.type == ComparisonItemType.IDEAS_CHIP_VIEWS }

    /**
     * Rebinding the chips row makes bindChips restore the given offset through post.
     */
    override fun bindHeader(scrollPosition: Int?) {
        this.scrollPosition = scrollPosition
        notifyItemChanged(getHeaderPosition())
    }

    /**
     * Takes a map from product id to whether the product is being compared, and refreshes
     * showCompare in productAdapter first.
     */
    fun updateCompareState(statuses: HashMap<String, Boolean>) {
        productAdapter.showCompare = showCompare
        productAdapter.updateCompareStatuses(statuses)
    }

    fun updateFavorites(ids: HashMap<String, Boolean?>) {
        productAdapter.updateFavoriteIds(ids)
    }

    /**
     * The stored compare statuses (product id -> collection id, status): CHECKED products are the
     * compared ones.
     */
    fun updateCompareStatuses(compareStatuses: HashMap<String, Pair<String?, CompareStatus>>) =
        updateCompareState(HashMap(compareStatuses.mapValues { it.value.second == CompareStatus.CHECKED }))

    /**
     * The stored favourite ids (product id -> favourite id); a blank id is not a favourite.
     */
    fun updateFavoriteIds(inFavoritesMap: HashMap<String, String?>) =
        updateFavorites(HashMap(inFavoritesMap.mapValues { !it.value.isNullOrBlank() }))

    /**
     * The cart's quantities for the idea products.
     */
    fun updateQuantities(itemQuantities: List<SummaryProduct>) = productAdapter.updateProducts(itemQuantities)

    /**
     * Keeps the list for later products-row binds and also hands it to productAdapter immediately.
     */
    fun submitProducts(products: List<Product>) {
        this.products = products
        productAdapter.setSummaryProducts(products)
    }

    fun updateCompareIds(ids: HashSet<String>) {
        productAdapter.updateCompareIds(ids)
    }

    fun submitResponse(response: CompareCollectionsResponse) {
        val items = mutableListOf<ComparisonItem>()
        // A null or empty collection list produces no collections row.
        response.collections?.takeIf { it.isNotEmpty() }
            ?.let { collections -> items += ComparisonItem.CompareCollectionsItem(collections) }

        // The three idea rows are added together, only when the block has at least one idea and a
        // non-null state. Title, chips and products are therefore always adjacent in that order,
        // and the chips row's index is the header position.
        response.ideasBlock
            ?.takeIf { it.ideas.isNotEmpty() && it.ideaBlockState != null }
            ?.let { block ->
                items += ComparisonItem.IdeaTitleItem(block)
                items += ComparisonItem.IdeaChipsItem(block)
                items += ComparisonItem.IdeaProductsItem(block)
            }

        submitList(items)
    }

    inner class CompareCollectionsViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = RecyclerBinding4.bind(view)

        /**
         * Wires the nested list once per holder to the shared collectionsAdapter, with animations
         * off and 12dp gaps between collections.
         */
        init {
            binding.recyclerView.apply {
                adapter = collectionsAdapter
                itemAnimator = null
                addItemDecoration(ComparisonItemDecoration())
            }
        }

        override fun bind(item: Any) {
            bindCollections(item as ComparisonItem)
        }

        fun bindCollections(item: ComparisonItem) {
            // Rows of any other kind are ignored.
            if (item is ComparisonItem.CompareCollectionsItem) collectionsAdapter.submitList(item.collections)
        }
    }

    inner class IdeaTitleViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = CaptionItemBinding.bind(view)

        override fun bind(item: Any) {
            bindTitle(item as ComparisonItem)
        }

        fun bindTitle(item: ComparisonItem) {
            if (item is ComparisonItem.IdeaTitleItem) {
                item.block.let { block ->
                    binding.caption.text = block.title
                    // A blank title hides the caption instead of leaving an empty line.
                    binding.caption.isGone = block.title.isBlank()
                }
            }
        }
    }

    /**
     * The sticky header's holder (StickyHeaderHelper.setStuck): told when it sticks or unsticks, and
     * the position the header is rebound at on unsticking.
     */
    interface StickyHeaderViewHolder {
        fun onStuckChanged()
        fun getStuckPosition(): Number?
    }

    inner class IdeaChipsViewHolder(view: View) : BaseViewHolder(view), StickyHeaderViewHolder {
        private val binding = ChipGroupBinding.bind(view)

        override fun bind(item: Any) {
            bindIdeaChips(item as ComparisonItem)
        }

        private fun bindChips(ideas: List<Idea>) {
            // Every bind rebuilds all chips, so each chip's state reflects selectedIdeaId at that
            // moment.
            binding.chipGroup.removeAllViews()
            for (idea in ideas) {
                val chip = LayoutInflater.from(binding.root.context).inflate(
                    R.layout.item_chip_view,
                    binding.chipGroup,
                    false
                ) as ChipView
                // Caps each chip at 300dp so that a long idea name cannot take up the whole row.
                chip.setMaxWidth(300.dpToPx())
                chip.bind(
                    text = idea.name,
                    chipState = if (idea.id == selectedIdeaId) ButtonState.Activated else ButtonState.Enabled,
                    onChipClickListener = { selectIdea(idea) }
                )
                binding.chipGroup.addView(chip)
            }

            binding.root.apply {
                // post defers the restore until after layout, so, for example, a stored 240
                // scrolls the freshly built chips 240px.
                scrollPosition?.let { pos -> post { scrollX = pos } }
                // The listener is replaced on every bind, and it reports only offsets that differ
                // from the stored one, so restoring the stored offset does not call scrollListener
                // again.
                setOnScrollChangeListener { _, x, _, _, _ ->
                    if (scrollPosition != x) {
                        onScrollPositionChanged(x)
                    }
                }
            }
        }

        private fun selectIdea(idea: Idea) {
            // Tapping the selected chip does nothing. Otherwise the selection changes and the
            // listener is told, but the chips' appearance updates only when the row rebinds.
            if (idea.id != selectedIdeaId) {
                selectedIdeaId = idea.id
                chipClickListener?.invoke(idea.id)
            }
        }

        fun bindIdeaChips(item: ComparisonItem) {
            if (item is ComparisonItem.IdeaChipsItem) {
                bindChips(item.block.ideas)
            }
        }

        /**
         * The header helper rebinds the header with this offset when it unsticks.
         */
        override fun getStuckPosition(): Number? = scrollPosition

        /**
         * Reapplies the stored offset after layout each time the header sticks or unsticks, so the
         * stuck copy matches the list.
         */
        override fun onStuckChanged() {
            binding.root.apply {
                post { scrollPosition?.let { scrollX = it } }
            }
        }
    }

    inner class IdeaProductsViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = RecyclerListBinding3.bind(view)

        init {
            // productListener is read only when a holder is created, so a listener assigned later
            // reaches productAdapter only through a newly created products holder.
            productAdapter.setListener(productListener)
            binding.recyclerView.apply {
                adapter = productAdapter
                // The cast throws if the inflated recycler's layout manager is not a
                // GridLayoutManager.
                configureSpanSizeLookup(layoutManager as GridLayoutManager, productAdapter)
                itemAnimator = null
            }
        }

        override fun bind(item: Any) {
            bindProducts(item as ComparisonItem)
        }

        fun bindProducts(item: ComparisonItem) {
            if (item is ComparisonItem.IdeaProductsItem) {
                item.block.let { block ->
                    when (block.ideaBlockState) {
                        // While loading, productAdapter shows a grey skeleton in place of
                        // products.
                        SkeletonBlockState.LOADING -> {
                            productAdapter.showGreyProductSkeleton()
                        }

                        SkeletonBlockState.CONTENT -> {
                            when {
                                // A loaded block whose product list is null or empty shows the
                                // empty state.
                                block.products.isNullOrEmpty() -> productAdapter.showComparisonEmpty()

                                else -> {
                                    productAdapter.setScreenName(FromDetailed.MORE_IDEAS_FOR_COMPARISON.type)
                                    // When submitProducts has stored summary products, the block's
                                    // products go in through setProductsSilently and the stored
                                    // list is then applied with applySummaryProducts; otherwise
                                    // setProducts is used on its own.
                                    products?.apply {
                                        productAdapter.setProductsSilently(block.products, true)
                                        productAdapter.applySummaryProducts(this, true)
                                    } ?: productAdapter.setProducts(block.products, true)
                                }
                            }
                        }

                        SkeletonBlockState.ERROR -> {
                            // Shows productAdapter's error state; any other state, including null,
                            // leaves the adapter unchanged.
                            productAdapter.showError()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}
