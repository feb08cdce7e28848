/*
 * Drives a consumables block: one holder shows a horizontal strip of category chips above a
 * horizontal list of products, plus an error layout and buttons. Binding picks the active
 * category, passes it to the category chip adapter, and reports it through onCategorySelected so
 * the host can load products. The host then calls showProducts, showContent or showError, which
 * act on the binding saved by the most recent bind. The two inner lists' scroll positions are
 * saved on every scroll state change into adapter fields and restored on each bind. Changing
 * lastSelectedConsumablesCategory rebinds position 0 to reflect the new choice.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemConsumablesBinding
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductConsumables
import ru.cynetro.vseinstrumenti.data.model.ProductInfoItem
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.ui.product.ListProductAdapter
import kotlin.properties.Delegates

class ConsumableItemAdapter(private val fragment: Fragment) :
    ListAdapter<ProductInfoItem.ConsumablesCategoriesItem, ConsumableItemAdapter.ConsumableCategoriesViewHolder>(
        ProductInfoItem.ConsumablesCategoriesItem.diffCallback
    ) {

    /**
     * Both inner lists are set up anew on each bind, using the adapter and layout-state fields the
     * enclosing adapter shares.
     */
    inner class ConsumableCategoriesViewHolder(private val binding: ItemConsumablesBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Saving on scroll state changes means the position survives a rebind, such as the one
         * triggered by lastSelectedConsumablesCategory.
         */
        init {
            binding.categoriesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    categoriesLayoutState = binding.categoriesRecyclerView.layoutManager?.onSaveInstanceState()
                }
            })

            binding.productsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    productsLayoutState = binding.productsRecyclerView.layoutManager?.onSaveInstanceState()
                }
            })
        }

        /**
         * These helpers forward taps to the adapter's callbacks; the view argument is not read.
         */
        private fun onShowAllClicked(adapter: ConsumableItemAdapter, view: View) {
            adapter.onShowAllClick?.invoke()
        }

        private fun onCategoryClicked(adapter: ConsumableItemAdapter, category: Category, view: View) {
            adapter.onCategorySelected?.invoke(category)
        }

        private fun onSecondaryCategoryClicked(adapter: ConsumableItemAdapter, category: Category, view: View) {
            adapter.onSecondaryCategoryClick?.invoke(category)
        }

        fun bind(item: ProductInfoItem.ConsumablesCategoriesItem) {
            val adapter = this@ConsumableItemAdapter
            val consumablesCategories: ProductConsumables? = item.consumablesCategories

            // Only the last bound holder is reachable this way, and showProducts, showContent and
            // showError do nothing while binding is null.
            with(adapter) {
                // save binding to use it in adapter
                binding = this@ConsumableCategoriesViewHolder.binding
                productsRecyclerView = this@ConsumableCategoriesViewHolder.binding.productsRecyclerView
            }

            // setup recycler
            binding.categoriesRecyclerView.apply {
                // Nested scrolling is turned off and item animations are removed for both
                // horizontal lists.
                isNestedScrollingEnabled = false
                itemAnimator = null
                this.adapter = adapter.categoriesAdapter
                layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            }

            binding.productsRecyclerView.apply {
                isNestedScrollingEnabled = false
                itemAnimator = null
                this.adapter = adapter.productsAdapter
                layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            }

            binding.showAllButton.setOnClickListener {
                onShowAllClicked(adapter, it)
            }

            // A null consumablesCategories or null items list falls through to the run branch and
            // hides the row.
            consumablesCategories?.items?.let { items ->
                if (items.isEmpty()) {
                    binding.root.visibility = View.GONE
                    // The let block returns Unit here, which is not null, so the run branch is
                    // skipped and the row stays hidden.
                    return@let
                }

                // With item ids "a" and "b", a saved value of "b" picks "b"; null or an unknown id
                // such as "z" picks "a". Calling first() cannot throw because the empty list
                // returned above.
                val category = items.firstOrNull { it.id == lastSelectedConsumablesCategory } ?: items.first()
                adapter.categoriesAdapter.apply {
                    // The lambda's parameter shadows the outer category, so it reports the tapped
                    // chip, not the one chosen at bind time.
                    onCategoryClick = { category ->
                        adapter.onCategorySelected?.invoke(category)
                    }
                    // The selection is set before submitList, so the new chips are bound with the
                    // right Selected state.
                    selectedCategory = category
                    submitList(items)
                }

                (binding.categoriesRecyclerView.layoutManager as LinearLayoutManager).onRestoreInstanceState(adapter.categoriesLayoutState)
                (binding.productsRecyclerView.layoutManager as LinearLayoutManager).onRestoreInstanceState(adapter.productsLayoutState)

                // Runs right after the saved scroll positions are restored; as long as
                // categoryItems stays null, each bind asks the host to load the chosen category.
                if (adapter.categoryItems == null) {
                    adapter.onCategorySelected?.invoke(category)
                }

                // The category captured here is the one chosen at this bind, so a later selection
                // takes effect only after a rebind.
                binding.selectCategoryButton.setOnClickListener {
                    onCategoryClicked(adapter, category, it)
                }

                binding.secondaryCategoryButton.setOnClickListener {
                    onSecondaryCategoryClicked(adapter, category, it)
                }

                // Shown only once the category list is non-empty and the callbacks are attached.
                binding.root.visibility = View.VISIBLE
            } ?: run {
                binding.root.visibility = View.GONE
            }
        }
    }

    /**
     * Set and cleared by attach and detach; the lastSelectedConsumablesCategory observer reads it
     * to decide whether it may notify.
     */
    private var recyclerView: RecyclerView? = null
    var productsRecyclerView: RecyclerView? = null
    var binding: ItemConsumablesBinding? = null
    var categoryItems: List<Category>? = null
    var onCategorySelected: ((Category) -> Unit)? = null
    var onShowAllClick: (() -> Unit)? = null
    var onSecondaryCategoryClick: ((Category) -> Unit)? = null
    var onDataUpdated: (() -> Unit)? = null
    /**
     * These two hold the layout managers' saved state and are restored on bind; both start null,
     * so nothing is restored before the first scroll.
     */
    private var categoriesLayoutState: Parcelable? = null
    private var productsLayoutState: Parcelable? = null
    /**
     * Each holder's inner lists are given these same two adapter instances.
     */
    val categoriesAdapter = ConsumableCategoryAdapter()

    val productsAdapter: ListProductAdapter = ListProductAdapter(
        fragment = fragment,
        productsSetting = FromDetailed.CONSUMABLES
    )

    /**
     * Элементы, которые показываем в блоке каталога расходников.
     */
    var productItems: List<Product> = emptyList()
        set(value) {
            // The list is submitted to the products adapter before the backing field is stored.
            productsAdapter.submitList(value)
            field = value
        }

    /**
     * Assigning the same value does nothing. With no RecyclerView attached, the check below reads
     * null == false, which is false, so no notification is sent. While a layout pass is running
     * the change is also skipped rather than notified.
     */
    var lastSelectedConsumablesCategory: String? by Delegates.observable(null) { _, old, new ->
        if (old == new) return@observable
        if (recyclerView?.isComputingLayout == false) {
            notifyItemChanged(0)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Every position returns the same view type.
     */
    override fun getItemViewType(position: Int) = 10

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ConsumableCategoriesViewHolder(
            ItemConsumablesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ConsumableCategoriesViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    /**
     * Returns early before touching the products adapter if no holder has been bound yet.
     */
    fun showProducts(products: List<Product>) {
        binding?.let { binding ->
            binding.errorLayout.visibility = View.GONE
            binding.productsRecyclerView.visibility = View.VISIBLE
        } ?: return

        productsAdapter.replaceAllElements(products)
        // The productItems setter submits the same list to productsAdapter again.
        productItems = products
        onDataUpdated?.invoke()
    }

    /**
     * Only switches visibility back to the product list; data and callbacks are left untouched.
     */
    fun showContent() {
        binding?.let { binding ->
            binding.errorLayout.visibility = View.GONE
            binding.productsRecyclerView.visibility = View.VISIBLE
        }
    }

    fun showError(errors: Errors.Error?) {
        binding?.let { binding ->
            binding.productsRecyclerView.visibility = View.GONE
            binding.errorLayout.visibility = View.VISIBLE
            // A null error, or one with a null title, shows the default error_description string
            // instead.
            val errorDescription = errors?.title ?: binding.root.resources.getString(R.string.error_description)
            binding.errorTextView.text = errorDescription
            // Called only when a binding exists, unlike showProducts, which returns before this
            // point without one.
            onDataUpdated?.invoke()
        }
    }

    companion object {

    }
}
