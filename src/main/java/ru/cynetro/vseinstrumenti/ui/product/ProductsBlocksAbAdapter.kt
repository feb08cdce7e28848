/*
 * Adapter whose rows are titled product blocks, each with its own nested ListProductAdapter for
 * the block's products. The rows come from blockEntries, which are set by setBlocks or, for a
 * block set earlier with setPendingBlock, inserted later by addLazyBlock. The items list and the
 * inFavorites map are handed to every nested adapter when its holder is created. setItems,
 * addItems and setInFavorites then refresh all of those nested adapters. computeOffsets gives each
 * entry a vertical range sized by the last measured row, and getBlocksBetween uses those ranges to
 * find the blocks in a visible window.
 */
package ru.cynetro.vseinstrumenti.ui.product

import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemListProductsBlockAbBinding
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.ui.product.ListProductAdapter

class ProductsBlocksAbAdapter(private val redirectButtonType: RedirectButtonType = RedirectButtonType.ARROW) : RecyclerView.Adapter<ProductsBlocksAbAdapter.BlockViewHolder>() {

    enum class RedirectButtonType {
        ARROW, TEXT
    }

    /**
     * Null until setItems or addItems first runs.
     */
    private var items: ArrayList<ProductsBlock>? = null
    /**
     * setInFavorites clears and refills this same map instead of reassigning it; this instance is
     * the one passed to each nested adapter.
     */
    private var inFavorites = hashMapOf<String, Boolean>()
    private var listener: ListProductAdapter.Listener? = null
    private val blockEntries = arrayListOf<BlockEntry>()
    private var onAllClick: (ProductsBlock) -> Unit = {  }
    /**
     * One entry per holder, added in the holder's init and never removed.
     */
    private val adapters: ArrayList<ListProductAdapter> = ArrayList()

    private var pendingBlock: ProductsBlock? = null
    /**
     * -1 means no position has been set; addLazyBlock records an error and inserts nothing in that
     * case.
     */
    private var lazyBlockPosition = -1

    /**
     * Overwritten on each bind, so it holds the height of the last bound row.
     */
    private var itemHeight = 0
    /**
     * Once true, computeOffsets returns at once and never recomputes.
     */
    private var positionsComputed = false

    fun setInFavorites(inFavorites: HashMap<String, Boolean>) {
        this.inFavorites.clear()
        inFavorites.forEach { (k, v) ->
            this.inFavorites[k] = v
        }
        adapters.forEach {
            it.notifyDataSetChanged()
        }
    }

    fun addItems(items: List<ProductsBlock>) {
        // Appends to the existing list, or creates it on the first call; each nested adapter then
        // receives this.items.
        this.items?.addAll(items) ?: run { this.items = arrayListOf<ProductsBlock>().apply { addAll(items) } }
        adapters.forEach {
            it.setItems(this.items)
            it.notifyDataSetChanged()
        }
    }

    fun computeOffsets() {
        if (positionsComputed) {
            return
        }

        // Every entry gets the same height: with itemHeight 300 and three entries, the ranges are
        // [0,300], [300,600] and [600,900]. If no row has been bound yet, all of them get [0,0].
        var offset = 0
        blockEntries.forEach {
            it.start = offset
            offset += itemHeight
            it.end = offset
        }
        positionsComputed = true
    }

    /**
     * @return blocks lying entirely between the clamped top and bottom bounds
     */
    fun getBlocksBetween(screenTop: Int, screenBottom: Int, blockStart: Int, blockEnd: Int): ArrayList<ProductsBlock> {
        // top is max(screenTop, blockStart) and bottom is min(blockEnd, screenBottom). For screen
        // 0..700 and block 100..2000, the window is 100..700, so from the ranges above only
        // [300,600] is returned.
        val top = if (blockStart < screenTop) {
            screenTop
        } else {
            blockStart
        }

        val bottom = if (blockEnd < screenBottom) {
            blockEnd
        } else {
            screenBottom
        }

        val products = arrayListOf<ProductsBlock>()
        blockEntries.forEach {
            if (it.start >= top && it.end <= bottom) {
                products += it.block
            }
        }
        return products
    }

    fun concatBlocks(moreBlocks: List<BlockEntry>): List<BlockEntry> {
        // Builds a new list; blockEntries itself is not changed.
        return blockEntries + moreBlocks
    }

    fun bindBlock(holder: BlockViewHolder, position: Int) {
        holder.bind3(blockEntries[position].block)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_list_products_block_ab, parent, false)
        val binding = ItemListProductsBlockAbBinding.bind(view)
        return BlockViewHolder(view, binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same view type, so all rows share one kind of holder.
        return 16
    }

    override fun getItemCount(): Int = blockEntries.size

    override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
        bindBlock(holder, position)
    }

    fun hasBlocks() = blockEntries.isNotEmpty()

    fun setPendingBlock(block: ProductsBlock, position: Int) {
        pendingBlock = block
        lazyBlockPosition = position
    }

    fun setBlocks(blocks: List<ProductsBlock>) {
        blockEntries.clear()
        blocks.forEach { block ->
            blockEntries.add(BlockEntry(block))
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: ListProductAdapter.Listener) {
        this.listener = listener
    }

    fun getOnAllClick() = onAllClick

    fun setOnAllClick(listener: ((ProductsBlock) -> Unit)) {
        this.onAllClick = listener
    }

    fun addLazyBlock(products: List<Product>) {
        pendingBlock?.let {
            // The error goes to Crashlytics and the pending block is kept but not inserted.
            if (lazyBlockPosition < 0) {
                Firebase.crashlytics.recordException(IllegalStateException("Wrong lazy block position: $lazyBlockPosition (size: ${blockEntries.size})"))
                return
            }
            // Copies the pending block with its products replaced by a fresh list of the loaded
            // products.
            val block = it.copy(products = ArrayList(products))
            val blockEntry = BlockEntry(block)
            blockEntries.add(lazyBlockPosition, blockEntry)
            // Only the inserted position is announced, so the other rows are not rebound.
            notifyItemInserted(lazyBlockPosition)
        }
    }

    fun setItems(items: ArrayList<ProductsBlock>) {
        // List == compares contents, so an equal list skips the work. It also stops clear() from
        // emptying the argument when it is the very same list.
        if (items == this.items) return

        // An existing list is refilled in place; otherwise a copy is stored, so the caller's list
        // is never modified later.
        this.items?.let { currentItems ->
            currentItems.clear()
            currentItems.addAll(items)
        } ?: kotlin.run {
            this.items = ArrayList(items)
        }

        this.adapters.forEach { adapter ->
            adapter.setItems(this.items)
            adapter.notifyDataSetChanged()
        }
    }

    inner class BlockViewHolder(itemView: View, binding: ItemListProductsBlockAbBinding) :
        RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = binding.textViewBlockTitle
        private val recyclerView: RecyclerView = binding.recyclerViewProductsBlock
        private val containerTitle: LinearLayout = binding.containerTitle
        private val redirectFlipper: ViewFlipper = binding.viewFlipperBlockRedirect
        /**
         * Each holder's nested adapter takes the listener present at creation, so setListener must
         * be called before rows are created for them to get it.
         */
        private var productsAdapter: ListProductAdapter = ListProductAdapter(
            items = items,
            inFavorites = inFavorites
        ).apply {
            setListener(this@ProductsBlocksAbAdapter.listener)
        }

        init {
            adapters.add(productsAdapter)
        }

        fun bind3(item: ProductsBlock) {
            titleView.text = item.title

            // ARROW shows flipper child 0 and TEXT shows child 1.
            redirectFlipper.displayedChild = when(redirectButtonType) {
                RedirectButtonType.ARROW -> { 0 }
                RedirectButtonType.TEXT -> { 1 }
            }

            productsAdapter.setBlockId(item.id)
            // A null products list is bound as empty.
            productsAdapter.setProducts(item.products ?: arrayListOf())
            recyclerView.adapter = productsAdapter
            recyclerView.isNestedScrollingEnabled = false

            containerTitle.setOnClickListener {
                // Reads onAllClick when clicked, so a later setOnAllClick also applies to rows
                // that are already bound.
                onAllClick.invoke(item)
            }

            // measure(0, 0) measures with UNSPECIFIED in both dimensions, giving the row's natural
            // height, which computeOffsets then applies to every entry.
            itemView.measure(0, 0)
            itemHeight = itemView.measuredHeight
        }
    }

    companion object
}
