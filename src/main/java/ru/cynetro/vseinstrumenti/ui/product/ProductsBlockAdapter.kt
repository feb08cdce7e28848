/*
 * Shows at most one products block: a header with the block's title and a nested product list,
 * with header taps sent to onBlockClick. itemStates and selectedIds are passed to the nested
 * ListProductAdapter at construction, and setItemStates and setSelectedIds refill those same
 * collections in place instead of replacing them, so the nested adapter sees the new values. The
 * item count stays 0 until setBlock is called.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FlipperListBinding4
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

class ProductsBlockAdapter(private val fragment: Fragment) :
    FragmentLifecycleAdapter<ProductsBlockAdapter.ProductsBlockViewHolder>(fragment) {

    companion object

    private var recyclerView: RecyclerView? = null
    private var block: ProductsBlock? = null
    private var listener: ListProductAdapter.ProductListener? = null
    /**
     * Handed to productAdapter as inFavoritesItems; only its contents change after that, never the
     * reference.
     */
    private val itemStates = hashMapOf<String, Boolean>()
    private val selectedIds = hashSetOf<String>()
    var items: List<Product> = emptyList()
        set(value) {
            productAdapter.setProductsSilently(value)
            field = value
        }
    var onBlockClick: (ProductsBlock) -> Unit = {}

    /**
     * The apply block runs while the property is being initialized, when listener is still null; a
     * real listener arrives only through setListener.
     */
    val productAdapter = ListProductAdapter(
        inFavoritesItems = itemStates,
        fragment = fragment,
        selectedIds = selectedIds
    ).apply {
        setListener(listener)
    }

    /**
     * Redraws the whole adapter; on the first call the item count goes from 0 to 1.
     */
    fun setBlock(block: ProductsBlock) {
        this.block = block
        notifyDataSetChanged()
    }

    fun setListener(listener: ListProductAdapter.ProductListener?) {
        this.listener = listener
        productAdapter.setListener(listener)
        notifyDataSetChanged()
    }

    /**
     * Entries are copied rather than keeping the caller's map, and the clear drops stale keys:
     * after {a=true} and then {b=false}, the map holds only b.
     */
    fun setItemStates(stateList: HashMap<String, Boolean>) {
        this.itemStates.clear()
        stateList.forEach {
            this.itemStates[it.key] = it.value
        }
        notifyDataSetChanged()
    }

    /**
     * The product list is redrawn, so the new ids show at once.
     */
    fun setSelectedIds(compareIds: HashSet<String>) {
        this.selectedIds.clear()
        this.selectedIds.addAll(compareIds)
        // Only the nested adapter is notified; the block row is not rebound.
        productAdapter.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val block = this.block
        // One row while a block is set, none otherwise.
        return if (block == null) 0 else 1
    }

    override fun onBindViewHolder(holder: ProductsBlockViewHolder, position: Int) {
        val item = this.block
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductsBlockViewHolder {
        return ProductsBlockViewHolder(
            binding = FlipperListBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemViewType(position: Int): Int {
        return 6
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    inner class ProductsBlockViewHolder(private val binding: FlipperListBinding4) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            with(binding.recyclerView) {
                isNestedScrollingEnabled = false
                itemAnimator = null
                adapter = productAdapter
            }
        }

        fun bind(item: ProductsBlock) {
            with(binding.root) {
                // Background and margins are set on every bind: 24dp below the list and 24dp above
                // the header.
                setBackgroundResource(R.drawable.deprecated_bg_white_rounded_card_top_stripe)
            }
            with(binding.recyclerView) {
                layoutParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, 24.dpToPx)
                }
            }
            with(binding.topSection) {
                layoutParams = LinearLayoutCompat.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    setMargins(0, 24.dpToPx, 0, 0)
                }
                // Captures the item from this bind; setBlock notifies the adapter, so the next
                // bind replaces it.
                setOnClickListener { this@ProductsBlockAdapter.onBlockClick(item) }
            }
            binding.titleText.text = item.title
            // Each bind resets the flipper to its first child.
            binding.flipper.displayedChild = 0
            productAdapter.apply {
                // The block's id becomes the screen name; null products become an empty list, and
                // items are then applied silently on top.
                setScreenName(item.id)
                setProducts(item.products ?: ArrayList())
                setProductsSilently(this@ProductsBlockAdapter.items)
            }
        }
    }

}
