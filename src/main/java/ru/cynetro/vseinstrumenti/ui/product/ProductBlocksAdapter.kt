/*
 * Shows product blocks as vertical rows, each with a title, a redirect control and a horizontal
 * product list run by its own ListProductAdapter. Each view holder creates one child adapter and
 * registers it in listAdapters, so setProducts, addProducts and setInFavoritesMap can push the
 * shared cart list and favourites map to every child list and refresh it. setBlocks replaces all
 * rows, while setLazyBlock followed by insertLazyBlock adds one block later at a stored position.
 * bind records a measured row height, which updateOffsets then uses once to give each row start
 * and end offsets.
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemListProductsBlockAbBinding
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.ui.product.ListProductAdapter

class ProductBlocksAdapter(
    private val redirectButtonType: RedirectButtonType = RedirectButtonType.ARROW,
    private val fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class RedirectButtonType {
        ARROW, TEXT
    }

    /**
     * Shared cart list. Once it exists, setProducts and addProducts change it in place, so the
     * object handed to child adapters stays the same. Child adapters built while it was null
     * receive it only through setCartItems.
     */
    private var products: ArrayList<Product>? = null
    /**
     * Height of the most recently bound row, overwritten on every bind. updateOffsets treats it as
     * the height of every row.
     */
    private var itemHeight: Int = 0
    /**
     * Makes updateOffsets run only once, because nothing here resets it.
     */
    private var offsetsCalculated: Boolean = false
    private var listener: ListProductAdapter.OnProductActionListener? = null
    private var lazyBlock: ProductsBlock? = null
    /**
     * -1 means no position was set. insertLazyBlock logs this case and does nothing.
     */
    private var lazyBlockPosition: Int = -1

    private val blockItems = arrayListOf<ProductBlockItem>()
    /**
     * Child adapters get this exact map at construction. setInFavoritesMap therefore copies
     * entries into it rather than replacing it, so they see the new values.
     */
    private val inFavoritesMap = hashMapOf<String, Boolean>()
    /**
     * Gains one adapter per created view holder and is never cleared here.
     */
    private val listAdapters = arrayListOf<ListProductAdapter>()

    var onProductsBlockAllClick: (ProductsBlock) -> Unit = {}

    fun setProducts(items: ArrayList<Product>) {
        // Compares contents, so an equal list is skipped. It also stops the same list object from
        // being cleared before addAll copies from it, which would leave it empty.
        if (items == products) return
        if (products != null) {
            products?.apply {
                clear()
                addAll(items)
            }
        } else {
            products = ArrayList(items)
        }
        listAdapters.forEach {
            it.setCartItems(products)
            it.notifyDataSetChanged()
        }
    }

    fun setInFavoritesMap(inFavoritesMap: HashMap<String, Boolean>) {
        this.inFavoritesMap.clear()
        inFavoritesMap.forEach {
            this.inFavoritesMap[it.key] = it.value
        }

        listAdapters.forEach {
            it.notifyDataSetChanged()
        }
    }

    override fun getItemCount() = blockItems.size

    // All blocks share a single view type
    override fun getItemViewType(position: Int) = 22

    /**
     * Appends without checking for duplicates, then pushes the longer list to every child adapter.
     */
    fun addProducts(items: List<Product>) {
        if (products != null) {
            products?.addAll(items)
        } else {
            products = ArrayList(items)
        }
        listAdapters.forEach {
            it.setCartItems(products)
            it.notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BlockViewHolder.
        bindBlock(holder as BlockViewHolder, position)
    }

    fun bindBlock(holder: BlockViewHolder, position: Int) {
        with(blockItems[position]) {
            holder.bind(this.block)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_products_block_ab, parent, false)
        val binding = ItemListProductsBlockAbBinding.bind(view)

        return BlockViewHolder(view, binding)
    }

    inner class BlockViewHolder(
        view: View,
        binding: ItemListProductsBlockAbBinding
    ) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = binding.textViewBlockTitle
        private val recyclerView: RecyclerView = binding.recyclerViewProductsBlock
        private val titleContainer: LinearLayout = binding.containerTitle
        private val redirectFlipper: ViewFlipper = binding.viewFlipperBlockRedirect

        /**
         * Built once per holder and reused across binds. The listener is read here, so setListener
         * must be called before holders are created to reach their lists.
         */
        private val productsAdapter =
            ListProductAdapter(
                inFavoritesMap = inFavoritesMap,
                cartItems = products,
                fragment = fragment
            ).apply {
                setListener(this@ProductBlocksAdapter.listener)
            }.also {
                listAdapters.add(it)
            }

        private fun onBlockClick(adapter: ProductBlocksAdapter, item: ProductsBlock, view: View) {
            adapter.onProductsBlockAllClick(item)
        }

        fun bind(item: ProductsBlock) {
            titleView.text = item.title
            redirectFlipper.displayedChild = when (redirectButtonType) {
                RedirectButtonType.ARROW -> 0
                RedirectButtonType.TEXT -> 1
            }
            productsAdapter.apply {
                sourceType = item.id
                // A block whose products are null is shown as an empty list.
                setProducts(item.products ?: arrayListOf())
            }.also {
                recyclerView.adapter = it
                recyclerView.isNestedScrollingEnabled = false
            }
            titleContainer.setOnClickListener { view ->
                onBlockClick(
                    this@ProductBlocksAdapter,
                    item,
                    view
                )
            }

            // UNSPECIFIED lets the row report its natural height, regardless of the parent's size.
            itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            itemHeight = itemView.measuredHeight
        }
    }

    /**
     * Lays rows end to end with equal heights. For example, with itemHeight 300 and three blocks
     * the offsets are 0–300, 300–600 and 600–900. Blocks added after the first call keep their
     * defaults.
     */
    fun updateOffsets() {
        if (offsetsCalculated) return

        var offset = 0
        blockItems.forEach {
            it.offsetStart = offset
            offset += itemHeight
            it.offsetEnd = offset
        }
        offsetsCalculated = true
    }

    /**
     * Returns a new list and leaves blockItems unchanged.
     */
    fun concatBlocks(list: List<ProductBlockItem>): List<ProductBlockItem> {
        return blockItems + list
    }

    fun hasBlocks(): Boolean {
        return blockItems.isNotEmpty()
    }

    fun setBlocks(list: List<ProductsBlock>) {
        blockItems.clear()
        list.forEach {
            blockItems.add(
                ProductBlockItem(
                    block = it
                )
            )
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: ListProductAdapter.OnProductActionListener) {
        this.listener = listener
    }

    /**
     * Only stores the block. Nothing appears until insertLazyBlock supplies its products.
     */
    fun setLazyBlock(block: ProductsBlock, position: Int) {
        this.lazyBlock = block
        this.lazyBlockPosition = position
    }

    fun insertLazyBlock(products: List<Product>) {
        lazyBlock?.let {
            // The position must lie between 0 and blockItems.size. A negative value is reported to
            // Crashlytics and the insert is skipped.
            if (lazyBlockPosition < 0) {
                Firebase.crashlytics.recordException(
                    IllegalStateException(
                        "Wrong lazy block position: $lazyBlockPosition (size: ${blockItems.size})"
                    )
                )
                return
            }

            // Copies the stored block with its own new product list, so the caller's list is not
            // shared.
            val block = it.copy(products = ArrayList(products))
            val item = ProductBlockItem(
                block = block
            )
            blockItems.add(lazyBlockPosition, item)
            notifyItemInserted(lazyBlockPosition)
        }
    }

    companion object {
    }
}
