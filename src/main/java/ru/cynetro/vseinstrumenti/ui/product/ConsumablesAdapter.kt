/*
 * Shows one consumables block: a row of category chips above a nested product list that switches
 * between a loading skeleton, an error panel and the products. showLoading, showError and
 * showContent each submit a one-element list that copies the categories from the current first
 * item, so the chips survive state changes while blockState, products and errorTitle change.
 * Selection and chip-row scroll live on the adapter, not the holder, so a recycled holder restores
 * them on bind. The adapter only reports taps, scrolls and retries through its callbacks; loading
 * products is left to whoever sets them.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.applySkeleton
import app.ui.binding.FilterChipsBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductInfoItem
import ru.cynetro.vseinstrumenti.data.model.SkeletonBlockState
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.applySkeletonStyle
import ru.cynetro.vseinstrumenti.ui.base.ButtonState
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import com.faltenreich.skeletonlayout.Skeleton as SkeletonHandle

class ConsumablesAdapter(private val fragment: Fragment) :
    ListAdapter<ProductInfoItem.ConsumablesCategoriesItem, ConsumablesAdapter.ConsumablesViewHolder>(
        ProductInfoItem.ConsumablesCategoriesItem.diffCallback
    ) {

    companion object

    /**
     * The setter pushes the list into productAdapter silently before storing it; a CONTENT bind
     * applies it again right after setProducts.
     */
    var items: List<Product> = emptyList()
        set(value) {
            productAdapter.setProductsSilently(value)
            field = value
        }
    /**
     * Set only by chip taps; a null or unknown id makes the first category active at bind time.
     */
    var selectedCategoryId: String? = null
    /**
     * Last horizontal offset of the chip row, written by the scroll listener and applied again on
     * every bind.
     */
    var scrollPosition: Int? = null
    /**
     * Created on the first LOADING bind and reused after that; it stays null until some bind is in
     * the loading state.
     */
    private var skeleton: SkeletonHandle? = null
    var onCategoryClick: ((Category) -> Unit)? = null
    /**
     * Stays true until the first showContent or showError, so each bind before then calls
     * onCategoryClick with the active chip.
     */
    var autoSelect: Boolean = true
        private set
    private var scrollState: Parcelable? = null
    private var recyclerView: RecyclerView? = null
    var onScroll: ((Int) -> Unit)? = null
    var onRetry: (() -> Unit)? = null
    var onCategoryLongClick: ((Category) -> Unit)? = null

    /**
     * A single nested adapter that every holder attaches in init, and that items and
     * setInCartProducts also update.
     */
    val productAdapter = ListProductAdapter(
        fragment = fragment,
        fromDetailed = FromDetailed.CONSUMABLES
    )

    /** The cart's products: the consumables' cards follow their quantities. */
    fun setInCartProducts(inCartProducts: List<SummaryProduct>) = productAdapter.updateProducts(inCartProducts)

    /**
     * Keeps the current categories so the chips stay visible; a null error leaves errorTitle null,
     * and bind then shows the default message.
     */
    fun showError(e: Errors.Error?) {
        // Cleared as in showContent: binding the error waits for "Try again" instead of reloading.
        autoSelect = false
        submitList(
            listOf(
                ProductInfoItem.ConsumablesCategoriesItem(
                    consumablesCategories = currentList.firstOrNull()?.consumablesCategories,
                    blockState = SkeletonBlockState.ERROR,
                    errorTitle = e?.title
                )
            )
        )
    }

    /**
     * Unlike the other two state methods, this one leaves autoSelect as it is, so a loading bind
     * before any result still reports the active chip.
     */
    fun showLoading() {
        submitList(
            listOf(
                ProductInfoItem.ConsumablesCategoriesItem(
                    consumablesCategories = currentList.firstOrNull()?.consumablesCategories,
                    blockState = SkeletonBlockState.LOADING
                )
            )
        )
    }

    /**
     * The given products go to productAdapter only when this item is bound in the CONTENT state.
     */
    fun showContent(products: List<Product>) {
        autoSelect = false
        submitList(
            listOf(
                ProductInfoItem.ConsumablesCategoriesItem(
                    consumablesCategories = currentList.firstOrNull()?.consumablesCategories,
                    blockState = SkeletonBlockState.CONTENT,
                    products = products
                )
            )
        )
    }

    override fun onBindViewHolder(holder: ConsumablesViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsumablesViewHolder {
        return ConsumablesViewHolder(
            binding = FilterChipsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemViewType(position: Int): Int {
        return 10
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    inner class ConsumablesViewHolder(private val binding: FilterChipsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder: it attaches the shared productAdapter and the scroll listeners,
         * which then outlive any single bind.
         */
        init {
            with(binding.recyclerView) {
                isNestedScrollingEnabled = false
                itemAnimator = null
                adapter = productAdapter
            }
            binding.scrollView.setOnScrollChangeListener { v, scrollX, _, _, _ ->
                if (scrollPosition != scrollX) {
                    onScroll?.invoke(scrollX)
                    scrollPosition = scrollX
                }
            }
            binding.recyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Saves the nested list's layout state on each change in scroll state.
                    scrollState = binding.recyclerView.layoutManager?.onSaveInstanceState()
                }
            })
        }

        fun bind(item: ProductInfoItem.ConsumablesCategoriesItem) {
            val data = item.consumablesCategories

            // Hidden when there are no categories; this check also guarantees the chips.first()
            // call below has an element.
            if (data == null || data.items.isNullOrEmpty()) {
                itemView.visibility = View.GONE
                return
            }

            val chips = data.items
            // Falls back to the first category when the selected one is not in the list
            val activeChip = chips.find { it.id == selectedCategoryId } ?: chips.first()
            // Unlike a chip tap, this reports the active chip even though it is already selected.
            if (autoSelect) {
                onCategoryClick?.invoke(activeChip)
            }

            when (item.blockState) {
                SkeletonBlockState.CONTENT -> {
                    with(binding.recyclerView) {
                        visibility = View.VISIBLE
                    }
                    binding.rightLayout.visibility = View.GONE
                    // With null products the nested list keeps whatever it already shows;
                    // otherwise the new products are set and items are applied again on top.
                    item.products?.let {
                        productAdapter.setProducts(it)
                        productAdapter.setProductsSilently(items)
                    }
                    // Does nothing if no loading bind has happened yet, because the skeleton is
                    // still null.
                    skeleton?.showOriginal()
                }

                // The skeleton is left as it is here; only the nested list is hidden and the error
                // panel is shown.
                SkeletonBlockState.ERROR -> {
                    with(binding.recyclerView) {
                        visibility = View.GONE
                    }
                    with(binding.rightLayout) {
                        visibility = View.VISIBLE
                    }
                    binding.subtitleText.text = item.errorTitle ?: itemView.resources.getString(
                        R.string.no_internet_connection_okay_sometimes_you_need_a_small_break
                    )
                }

                SkeletonBlockState.LOADING -> {
                    with(binding.recyclerView) {
                        visibility = View.VISIBLE
                    }
                    with(binding.rightLayout) {
                        visibility = View.GONE
                    }
                    // Built once, with the product-row layout, and shown again on later loading
                    // binds.
                    if (skeleton == null) {
                        skeleton = binding.recyclerView.applySkeleton(
                            R.layout.item_product_list,
                            5,
                            SkeletonConfig.applySkeletonStyle(binding.root.context)
                        )
                    }
                    skeleton?.showSkeleton()
                }
            }

            // Set on every bind whatever the state, though the error panel is only visible in
            // ERROR.
            binding.leftLayout.setOnClickListener {
                onRetry?.invoke()
            }
            with(binding.chipGroup) {
                // Chips are rebuilt on every bind, so the active highlight follows
                // selectedCategoryId only after the next bind.
                removeAllViews()
                chips.forEach { category ->
                    val chip = LayoutInflater.from(binding.root.context).inflate(
                        R.layout.view_chip_category,
                        binding.chipGroup,
                        false
                    ) as ChipView
                    chip.bind(
                        text = category.name,
                        chipState = if (category.id == activeChip.id) ButtonState.Activated else ButtonState.Enabled,
                    ) {
                        // Tapping the chip that is already active does nothing; another chip
                        // stores its id and is reported, but the highlight changes only when a
                        // state submit rebinds the holder.
                        if (category.id != activeChip.id) {
                            selectedCategoryId = category.id
                            onCategoryClick?.invoke(category)
                        }
                    }
                    addView(chip)
                }
            }

            // Applied after the chips are added again, so the restored offset has content to
            // scroll over.
            scrollPosition?.let {
                binding.scrollView.scrollX = it
            }
            // Reports the active chip again without checking whether it changed.
            binding.buttonFirst.setOnClickListener {
                onCategoryClick?.invoke(activeChip)
            }

            binding.buttonSecond.setOnClickListener {
                onCategoryLongClick?.invoke(activeChip)
            }

            // Needed because an earlier bind with no categories may have hidden this recycled
            // view.
            binding.root.visibility = View.VISIBLE
        }
    }
}
