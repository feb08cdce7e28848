/*
 * Shows a list of product blocks; each row has a title, a redirect header and its own product list
 * backed by an inner ListProductAdapter. Every holder registers its inner adapter in adapters, so
 * setValuesByKey, setSelectedIds, setBlocks and setInCartProducts can push state to all rows at
 * once. The valuesByKey and selectedIds collections are handed to each inner adapter when it is
 * created and are later refilled in place. Rows come from submitBlocks, and one lazily loaded
 * block can be added later: setLazyBlock remembers it and its position, then insertLazyProducts
 * inserts it. layoutItems stacks pixel offsets from the measured row height, and
 * getProductsInRange uses them to pick the blocks inside a viewport.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import databinding.FlipperListBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

class ProductsBlocksAdapter(
    private val redirectButtonType: RedirectButtonType = RedirectButtonType.ARROW,
    private val fragment: Fragment
) : FragmentLifecycleAdapter<ProductsBlocksAdapter.BlockViewHolder>(fragment) {

    enum class RedirectButtonType {
        ARROW,
        TEXT
    }

    companion object {}

    inner class BlockViewHolder(view: View, binding: FlipperListBinding) : RecyclerView.ViewHolder(view) {
        private val titleView = binding.textViewTitle
        private val recyclerView = binding.recyclerViewProducts
        private val headerLayout = binding.layoutRedirect
        private val buttonFlipper = binding.viewFlipperRedirect

        /**
         * Built once per holder, not on each bind. The listener passed is whatever
         * itemClickListener holds when the holder is created, so a later assignment reaches only
         * holders created afterwards.
         */
        private val productsAdapter: ListProductAdapter = ListProductAdapter(
            favoriteIds = valuesByKey,
            fragment = fragment,
            selectedIds = selectedIds
        ).apply {
            setListener(itemClickListener)
            adapters.add(this)
        }

        fun bind(productsBlock: ProductsBlock) {
            titleView.text = productsBlock.title

            // ARROW shows the flipper's first child and TEXT its second.
            when (redirectButtonType) {
                RedirectButtonType.ARROW -> {
                    buttonFlipper.displayedChild = 0
                }

                RedirectButtonType.TEXT -> {
                    buttonFlipper.displayedChild = 1
                }
            }

            productsAdapter.setScreenName(productsBlock.id)
            productsAdapter.setProducts(productsBlock.products ?: mutableListOf())
            productsAdapter.setProductsSilently(blocks)
            recyclerView.adapter = productsAdapter
            recyclerView.isNestedScrollingEnabled = false
            headerLayout.setOnClickListener { blockClickListener(productsBlock) }

            // measure item view and remember its height
            itemView.measure(0, 0)
            // measure(0, 0) passes unspecified specs, so this is the row's natural height.
            // blockHeight is shared by all holders, so the last row bound sets the value
            // layoutItems uses.
            blockHeight = itemView.measuredHeight
        }
    }

    private val adapters = ArrayList<ListProductAdapter>()

    val items = ArrayList<ProductsBlockWrapper>()
    private val valuesByKey = HashMap<String, String?>()
    private val selectedIds = hashSetOf<String>()

    var itemClickListener: ListProductAdapter.ProductListener? = null
    var blockClickListener: (ProductsBlock) -> Unit = {}

    private var lazyBlock: ProductsBlock? = null
    /**
     * -1 means no position has been set; insertLazyProducts refuses any negative position.
     */
    private var lazyPosition: Int = -1
    var blocks = listOf<Product>()
        private set

    private var blockHeight = 0
    private var offsetsAssigned = false

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same view type, so any holder can be recycled for any block.
        return 12
    }

    fun setLazyBlock(block: ProductsBlock, position: Int) {
        lazyBlock = block
        lazyPosition = position
    }

    /**
     * The existing inner adapters are given the new list. Holders bound
     * afterwards read the new list in bind.
     */
    fun setBlocks(blocks: List<Product>) {
        this.blocks = blocks
        updateAdapters(blocks)
    }

    fun insertLazyProducts(products: List<Product>) {
        lazyBlock ?: return
        // A negative position is reported to Crashlytics as a non-fatal exception and the products
        // are dropped.
        if (lazyPosition < 0) {
            Firebase.crashlytics.recordException(
                IllegalStateException("Wrong lazy block position: $lazyPosition (size: ${items.size})")
            )
            return
        }

        // The block is copied with its products replaced by a copy of the list, then inserted at
        // lazyPosition. For example, position 2 in five rows puts it at index 2 and shifts rows
        // 2..4 to 3..5. A position larger than items.size makes add throw.
        ProductsBlockWrapper(lazyBlock!!.copy(products = ArrayList(products))).also {
            items.add(lazyPosition, it)
            notifyItemInserted(lazyPosition)
        }
    }

    fun setValuesByKey(values: HashMap<String, String?>) {
        // The map object is kept and refilled rather than replaced, because it is the same object
        // handed to each inner adapter. Every inner adapter is then fully redrawn.
        valuesByKey.clear()
        values.forEach { (key, value) ->
            valuesByKey[key] = value
        }
        adapters.forEach {
            it.notifyDataSetChanged()
        }
    }

    fun updateAdapters(blocks: List<Product>) {
        adapters.forEach {
            it.setProductsSilently(blocks)
        }
    }

    /** The cart's products: the cards of every row follow their quantities. */
    fun setInCartProducts(inCartProducts: List<SummaryProduct>) {
        adapters.forEach { it.updateProducts(inCartProducts) }
    }

    /**
     * Refilled in place like valuesByKey. The inner adapters are then redrawn.
     */
    fun setSelectedIds(ids: HashSet<String>) {
        selectedIds.clear()
        selectedIds.addAll(ids)
        adapters.forEach { it.notifyDataSetChanged() }
    }

    override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
        val productsBlock = items[position].productsBlock
        holder.bind(productsBlock)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.flipper_list, parent, false)
        return BlockViewHolder(v, FlipperListBinding.bind(v))
    }

    override fun getItemCount(): Int = items.size

    fun submitBlocks(productsBlocks: List<ProductsBlock>) {
        // Replaces all rows and redraws everything. offsetsAssigned stays set, so layoutItems will
        // not give these new wrappers offsets.
        items.clear()
        productsBlocks.forEach {
            items.add(ProductsBlockWrapper(it))
        }
        notifyDataSetChanged()
    }

    fun layoutItems() {
        // Offsets are assigned only on the first call; later calls return at once, even after the
        // rows have changed.
        if (offsetsAssigned) return

        // Rows are stacked at equal height. With blockHeight 300 and three items, the spans are
        // 0..300, 300..600 and 600..900.
        var top = 0
        items.forEach {
            it.top = top
            top += blockHeight
            it.bottom = top
        }

        offsetsAssigned = true
    }

    fun getFirstItem(): ProductsBlockWrapper? = items.firstOrNull()

    fun getProductsInRange(
        blocksTop: Int,
        blocksBottom: Int,
        viewPortTop: Int,
        viewPortBottom: Int
    ): ArrayList<ProductsBlock> {
        // Clamps the range to the overlap of the blocks area and the viewport.
        val top = blocksTop.coerceAtLeast(viewPortTop)
        val bottom = blocksBottom.coerceAtMost(viewPortBottom)

        val blocks = ArrayList<ProductsBlock>()
        items.forEach {
            // A block is kept only if it lies wholly inside the clamped range, except that a top
            // of 0 always passes the top check. Example: for the range 200..800 and the spans
            // above, 0..300 and 300..600 are kept, and 600..900 is dropped because its bottom is
            // past 800.
            if ((it.top != 0 && it.top < top) || it.bottom > bottom) {
                return@forEach
            }
            blocks.add(it.productsBlock)
        }
        return blocks
    }

    fun concatItems(newItems: List<ProductsBlockWrapper>): List<ProductsBlockWrapper> {
        // Returns a new list and leaves items unchanged.
        return items + newItems
    }

    fun hasItems(): Boolean = items.isNotEmpty()
}
