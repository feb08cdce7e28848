package ru.cynetro.vseinstrumenti.ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import db.ItemCategoryArticleButtonBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.databinding.ItemCatalogProductBinding
import ru.cynetro.vseinstrumenti.extensions.loadImageForFragment
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryDiffCallback
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryViewType
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper

/**
 * The paged product list of the catalog screens. Rows are ChildCategoryWrapper items: products get a card
 * (picture, name, price, cart, favourite and compare buttons), every other row shows its title or text.
 * The cart button adds to the cart; without a price it asks for sign-in (price for signed-in users only),
 * an out-of-stock product opens its analogs or the arrival notice, and a product with no price at all the
 * call request.
 */
class CatalogAdapter(
    private val fragment: Fragment,
    private val remoteConfigManager: RemoteConfigManager,
    diffCallback: ChildCategoryDiffCallback,
    private val listingMode: RemoteConfigManager.ListingMode = RemoteConfigManager.ListingMode.LISTING_DEFAULT,
    isProductsGridMode2: Boolean = false
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(RowDiff(diffCallback)) {

    private var gridMode = isProductsGridMode2
    private var hideRating = false
    private var showAdvertButton = false
    private var isLoading = false
    private val favoriteIds = HashMap<String, String?>()
    private val compareIds = HashSet<String>()
    private val compareStatuses = HashMap<String, Pair<String?, CompareStatus>>()
    private val cartQuantities = HashMap<String, Int>()

    private var onFavoriteClick: (Product) -> Unit = {}
    private var onRemoveFromFavoriteClick: (Product, String) -> Unit = { _, _ -> }
    private var onCompareClick: (Product) -> Unit = {}
    private var onComparisonClick: (Product) -> Unit = {}
    private var onAuthRequired: () -> Unit = {}
    private var onRequestCallClick: (String) -> Unit = {}
    private var onSubscribeClick: (String) -> Unit = {}
    private var onShowAnalogsClick: (String, String) -> Unit = { _, _ -> }
    private var listener: ProductClickListener? = null
    private var onGridModeChanged: (Boolean) -> Unit = {}
    private var onSortClick: () -> Unit = {}
    private var onFilterClick: () -> Unit = {}

    fun setHideRating(hide: Boolean) { hideRating = hide }
    fun setShowAdvertButton(show: Boolean) { showAdvertButton = show }
    fun setOnFavoriteClick(listener: (Product) -> Unit) { onFavoriteClick = listener }
    fun setOnRemoveFromFavoriteClick(listener: (Product, String) -> Unit) { onRemoveFromFavoriteClick = listener }
    fun setOnCompareClick(listener: (Product) -> Unit) { onCompareClick = listener }
    fun setOnComparisonClick(listener: (Product) -> Unit) { onComparisonClick = listener }
    fun setOnAuthRequired(listener: () -> Unit) { onAuthRequired = listener }
    fun setOnRequestCallClick(listener: (String) -> Unit) { onRequestCallClick = listener }
    fun setOnSubscribeClick(listener: (String) -> Unit) { onSubscribeClick = listener }
    fun setOnShowAnalogsClick(listener: (String, String) -> Unit) { onShowAnalogsClick = listener }
    fun setCatalogAdapterListener(listener: ProductClickListener?) { this.listener = listener }
    /** The sort row (the list's header: the selected sort's name) opens the sort chooser. */
    fun setOnSortClick(listener: () -> Unit) { onSortClick = listener }
    /** The filter button of the sort row (shown when the listing has filters) opens the filters. */
    fun setOnFilterClick(listener: () -> Unit) { onFilterClick = listener }
    /**
     * Told of a grid-mode change the list makes by itself (RelatedProductsFragment). No row of this adapter
     * switches the mode yet, and setProductsGridMode (the screen's own switch) does not call it.
     */
    fun onShowFreeShippingListener(listener: (Boolean) -> Unit) { onGridModeChanged = listener }

    fun setFavoriteIds(ids: HashMap<String, String?>) {
        favoriteIds.clear()
        favoriteIds.putAll(ids)
        notifyDataSetChanged()
    }

    /** The compared products: their compare button is shown checked and opens the comparison. */
    fun setCompareIds(ids: HashSet<String>) {
        compareIds.clear()
        compareIds.addAll(ids)
        notifyDataSetChanged()
    }

    /** The compare statuses from memory (product id -> collection id, status); see resolveCompareId. */
    fun setFavoriteIdsFromMemory(statuses: HashMap<String, Pair<String?, CompareStatus>>) {
        compareStatuses.clear()
        compareStatuses.putAll(statuses)
        compareIds.addAll(statuses.keys)
        notifyDataSetChanged()
    }

    /** The comparison collection that holds the product, or null when it is compared nowhere. */
    fun resolveCompareId(product: Product): String? = compareStatuses[product.id]?.first ?: product.compareCollectionId

    fun setProductsGridMode(isGrid: Boolean) {
        gridMode = isGrid
        notifyDataSetChanged()
    }

    fun isProductsGridMode2(): Boolean = gridMode

    /** A reload is under way: until its first page the list does not count as empty. */
    fun setShowLoading(show: Boolean) { isLoading = show }

    fun isEmpty(): Boolean = itemCount == 0 && !isLoading

    fun submitPagingData(lifecycle: Lifecycle, data: PagingData<Any>) {
        isLoading = false
        submitData(lifecycle, data)
    }

    /** The cart's quantities: a product in the cart shows the in-cart button. */
    fun submitSummaryProducts(products: List<SummaryProduct>) {
        cartQuantities.clear()
        products.forEach { cartQuantities[it.id] = it.quantity }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        (peek(position) as? ChildCategoryWrapper)?.type?.type ?: ChildCategoryViewType.TITLE.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ChildCategoryViewType.PRODUCT.type) {
            ProductViewHolder(ItemCatalogProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else if (viewType == ChildCategoryViewType.HEADER.type) {
            HeaderRowHolder(LinearLayout(parent.context))
        } else if (viewType == ChildCategoryViewType.ARTICLE_BUTTON.type) {
            ArticleRowHolder(ItemCategoryArticleButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            TextRowHolder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = getItem(position) as? ChildCategoryWrapper
        when (holder) {
            is ProductViewHolder -> row?.product?.let { holder.bind(it) }
            is HeaderRowHolder -> holder.bind(row?.header)
            is ArticleRowHolder -> holder.binding.buttonArticle.setOnClickListener { listener?.clickArticle(row?.articleId.orEmpty()) }
            is TextRowHolder -> {
                val sort = row?.header?.takeIf { it.isSortVisible }
                holder.view.text = row?.title ?: sort?.sortType ?: row?.marketingInfo ?: row?.total?.toString()
                    ?: if (row?.type == ChildCategoryViewType.EMPTY_CATALOG) holder.view.context.getString(R.string.view_empty_description) else ""
                holder.view.setOnClickListener(sort?.let { { _: android.view.View -> onSortClick() } })
            }
        }
    }

    inner class ProductViewHolder(private val binding: ItemCatalogProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product) {
            binding.textViewName.text = product.name
            binding.textViewPrice.text = (product.price ?: product.authPrice)?.render().orEmpty()
            binding.imageViewPreview.loadImageForFragment(fragment, product.image)
            itemView.setOnClickListener { listener?.clickProduct(product, false) }

            val inCart = cartQuantities.containsKey(product.id)
            binding.buttonInCart.setText(if (inCart) R.string.action_in_cart else R.string.action_buy)
            binding.buttonInCart.setOnClickListener { onCartButton(product, inCart) }

            val favoriteId = favoriteIds[product.id] ?: product.favoriteId
            binding.buttonFavorite.setImageResource(if (favoriteId != null) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_border)
            binding.buttonFavorite.setOnClickListener {
                if (favoriteId != null) onRemoveFromFavoriteClick(product, favoriteId) else onFavoriteClick(product)
            }

            val compared = compareIds.contains(product.id)
            binding.buttonCompare.setImageResource(if (compared) R.drawable.ic_compare_checked else R.drawable.ic_compare)
            binding.buttonCompare.setOnClickListener { if (compared) onComparisonClick(product) else onCompareClick(product) }
        }

        private fun onCartButton(product: Product, inCart: Boolean) {
            when {
                product.isOutOfStock && product.hasAnalogs == true -> onShowAnalogsClick(product.id, product.name)
                product.isOutOfStock -> onSubscribeClick(product.id)
                product.price == null && product.authPrice != null -> onAuthRequired()
                product.price == null -> onRequestCallClick(product.id)
                else -> listener?.clickInCart(product, inCart)
            }
        }
    }

    class TextRowHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    /** The article button (a category's settings name an article): opens the article. */
    class ArticleRowHolder(val binding: ItemCategoryArticleButtonBinding) : RecyclerView.ViewHolder(binding.root)

    /** The sort row: the selected sort's name (opens the sort chooser) and the filter button (its icon marks applied filters). */
    inner class HeaderRowHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        private val sortView = TextView(row.context).apply { setPadding(32, 16, 32, 16) }
        private val filterView = ImageView(row.context).apply { setPadding(32, 16, 32, 16) }

        init {
            row.addView(sortView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(filterView)
        }

        fun bind(header: ChildCategoryWrapper.CatalogHeader?) {
            val sort = header?.takeIf { it.isSortVisible }
            sortView.text = sort?.sortType.orEmpty()
            sortView.setOnClickListener(sort?.let { { _: android.view.View -> onSortClick() } })
            filterView.visibility = if (header?.isFiltersVisible == true) android.view.View.VISIBLE else android.view.View.GONE
            filterView.setImageResource(if (header?.isFiltersApplied == true) R.drawable.ic_filter_selected else R.drawable.ic_filter)
            filterView.setOnClickListener { onFilterClick() }
        }
    }

    /** The source pages ChildCategoryWrapper rows as Any; rows are compared with the catalog's own callback. */
    private class RowDiff(private val rows: ChildCategoryDiffCallback) : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            oldItem is ChildCategoryWrapper && newItem is ChildCategoryWrapper && rows.areItemsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: Any, newItem: Any) =
            oldItem is ChildCategoryWrapper && newItem is ChildCategoryWrapper && rows.areContentsTheSame(oldItem, newItem)
    }
}
