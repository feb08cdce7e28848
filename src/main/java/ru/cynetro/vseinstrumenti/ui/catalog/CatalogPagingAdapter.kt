/*
 * Renders a paged catalog listing in a RecyclerView: each CatalogItem's viewType picks one of the
 * inner holders, which draw categories, products, headers, manufacturer info, marketing text,
 * errors and embedded product blocks. Paged items arrive through submitPagingData. The host pushes
 * side state through updateMaps, submitSummaries, the listener setters and the public callback
 * properties. Holders read that shared adapter state at bind time (compare and favorite maps, cart
 * summaries, isExpanded, selectedIndex, grid mode), so each setter ends by notifying the rows that
 * depend on it. Several holders also scan snapshot() to choose their layout, so what they show
 * depends on the whole loaded list and not only on their own item.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.zenderia.ui.controls.IconSize
import com.zenderia.ui.controls.nameplate.ViNameplateSize
import com.zenderia.ui.foundation.icons.Icons

import db.ItemCategoryArticleButtonBinding
import db.ItemFastCategoryAppliedBinding
import db.ItemFastCategoryBinding
import db.ItemSubcategoryBinding
import db.ListItemCatalogHeaderBinding
import db.ListItemCatalogManufacturerBinding
import db.ListItemCategoryBinding
import db.ListItemCategoryButtonBinding
import db.ListItemCategoryTitleBinding
import db.ListItemConditionInformerBinding
import db.ListItemProductBinding
import db.ListItemTotalBinding

import app.mvvm.ErrorMapper as ErrorParser

import kotlin.properties.Delegates

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AbDiscountForAuthUsersPlaceClick
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.isNewListing
import ru.cynetro.vseinstrumenti.data.model.AuthUserDiscounts
import ru.cynetro.vseinstrumenti.data.model.BrandHeader
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.DealerInfo
import ru.cynetro.vseinstrumenti.data.model.DeliveryOption
import ru.cynetro.vseinstrumenti.data.model.DeliveryType
import ru.cynetro.vseinstrumenti.data.model.FastCategory
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductLabelType
import ru.cynetro.vseinstrumenti.data.model.RatingInfo
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.setupPriceWithAuth
import ru.cynetro.vseinstrumenti.data.model.setupRating
import ru.cynetro.vseinstrumenti.data.model.toSimpleCategory
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatCount
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.extensions.inflateView
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.resetState
import ru.cynetro.vseinstrumenti.extensions.setDrawableEnd
import ru.cynetro.vseinstrumenti.extensions.setImage
import ru.cynetro.vseinstrumenti.extensions.setStartIcon
import ru.cynetro.vseinstrumenti.extensions.setTextColorOrDefault
import ru.cynetro.vseinstrumenti.ui.base.ChipMode
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.base.CounterConfig
import ru.cynetro.vseinstrumenti.ui.base.ImageRequests
import ru.cynetro.vseinstrumenti.ui.base.NameplateView
import ru.cynetro.vseinstrumenti.ui.base.counterWidth
import ru.cynetro.vseinstrumenti.ui.home.catalog.BrandCategoriesAdapter
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItem
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryViewType
import ru.cynetro.vseinstrumenti.ui.home.catalog.ProductDiffCallback
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.GridSpacingItemDecoration
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorAdapter
import ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog.PricesForB2BAndB2CBottomDialog
import ru.cynetro.vseinstrumenti.ui.utils.HtmlTagHandler
import ru.cynetro.vseinstrumenti.ui.utils.StickyHeaderDecoration
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlockItemDecoration
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksAdapter

import theme.AppColors as ViColors
import viicon.ViIcon
import com.zenderia.ui.controls.nameplate.ViNameplate
import vitypography.ViTypography

/**
 * Adapter over CatalogItem pages that also acts as a StickyHeaderDecoration listener. The fragment
 * scopes image requests and the nested adapters. remoteConfig gates feature-flagged sections.
 * isCompareAllowed changes spanCount, the category arrows and the grid category split. listingMode
 * switches on the new-listing header behaviour. A null preferenceStorage turns off the personal
 * discount block on product cards.
 */
class CatalogPagingAdapter(
    private val fragment: Fragment,
    private val remoteConfig: RemoteConfigManager,
    diffCallback: DiffUtil.ItemCallback<CatalogItem>,
    private val errorParser: ErrorParser? = null,
    private val connectivityManager: ConnectivityManager? = null,
    private val isCompareAllowed: Boolean = false,
    private val listingMode: RemoteConfigManager.ListingMode = RemoteConfigManager.ListingMode.LISTING_DEFAULT,
    productsGridMode: Boolean = false,
    private val preferenceStorage: PreferenceStorage? = null
) : PagingDataAdapter<CatalogItem, CatalogPagingAdapter.BaseHolder>(diffCallback), StickyHeaderDecoration.Listener {

    /**
     * A null connectivity manager or a missing active network reads as disconnected, which makes
     * ErrorHolder show the offline texts instead of the parsed error.
     */
    private val isNetworkConnected: Boolean
        get() = connectivityManager?.activeNetworkInfo?.isConnected ?: false

    private val isRemoteConfigOn: Boolean
        get() = remoteConfig.isAuthUserDiscountsEnabled()

    /**
     * Product cards switch to the personal discount layout only when the feature flag is on and
     * the remote variant equals 1L; any other variant keeps the plain price layout.
     */
    private val isPersonalDiscountOn: Boolean
        get() = isRemoteConfigOn && remoteConfig.getAuthUserDiscountsVariant() == 1L

    var onBrandClick: ((String) -> Unit)? = null
        private set
    /**
     * Called with the product when its favorite id is null or blank, that is, when the heart is
     * shown unchecked.
     */
    var onFavoriteClick: (Product) -> Unit = {}
    /**
     * Called with the product and its current favorite id when the heart is shown checked; the id
     * comes from favoriteMap first and from the product otherwise.
     */
    var onFavoriteWithIdClick: (Product, String) -> Unit = { _, _ -> }
    var onCompareClick: (Product) -> Unit = {}
    var onAnalogClick: (Product) -> Unit = {}
    var onCartClick: () -> Unit = {}
    /**
     * Assigned only through setRetryListener; ErrorHolder invokes it from its retry button and the
     * click does nothing while it is null.
     */
    var onRetryClick: (() -> Unit)? = null
        private set
    /**
     * Receives true when the bottom dialog was opened for a business-only discount. It is invoked
     * from the dialog params callback, not on the card click itself.
     */
    var onPriceClick: (Boolean) -> Unit = {}
    /**
     * Receives the prices and sale text that a discount nameplate or the discount block collected
     * for the bottom dialog.
     */
    var onDialogRequest: (PricesForB2BAndB2CBottomDialog.Params) -> Unit = {}
    var onSpecialClick: (AbDiscountForAuthUsersPlaceClick?) -> Unit = {}
    var openCallback: ((String) -> Unit)? = null

    /**
     * The listeners below are all nullable and every call site uses a safe call, so a missing
     * listener silently ignores clicks.
     */
    private var clickListener: CatalogClickListener? = null
    private var chipListener: CatalogHeaderListener? = null
    private var dealerListener: BrandHeaderListener? = null
    private var onConditionClick: ((String) -> Unit)? = null

    /**
     * Reassigned by the init block of every SpecialSaleHolder that is created, so it points at the
     * adapter of the most recently created special-sale holder; submitSummaries forwards cart
     * quantities only to that one.
     */
    var specialSaleAdapter: SpecialSaleAdapter? = null

    /**
     * Despite its name, FastCategoriesHolder stores the tag strip's horizontal scroll offset in
     * pixels here and restores the strip to it on bind; onSelectedChanged also writes it from the
     * sticky header decoration.
     */
    var selectedIndex: Int? = null

    private var isReloading: Boolean = false
    /**
     * Consumed by the next submitPagingData call, which clears it after submitting an empty page
     * first.
     */
    private var needsRefresh: Boolean = false
    /**
     * Shared by CategoryHolder and ButtonHolder and flipped only by ButtonHolder.setExpanded.
     * Because it starts true, categories after the first spanCount are hidden until the button is
     * pressed.
     */
    private var isExpanded: Boolean = true

    /**
     * The latest cart summaries. bindButton reads them for the counter quantity, and
     * ProductsBlockHolder hands them to its block adapter on every bind.
     */
    private var productsList: List<SummaryProduct> = emptyList()

    /**
     * Maps a product id to a pair of compare collection id and status. An entry here overrides the
     * product's own compareStatus when the card is bound. Only updateMaps replaces it.
     */
    private var compareMap: HashMap<String, Pair<String, CompareStatus>> = HashMap()
    /**
     * Maps a product id to a favorite id. A present key wins over product.favoriteId even when its
     * value is null, which is how a removal is recorded for a product whose model still carries an
     * id.
     */
    private var favoriteMap: HashMap<String, String?> = HashMap()

    /**
     * When false, cards ignore product.compareStatus and show the compare icon unchecked unless
     * compareMap has an entry. The flag is also passed as shouldShowSale to the price setup.
     */
    var isCompareEnabled: Boolean = false

    /**
     * Any assignment, even to the same value, rebinds the whole list. This also redraws the
     * header, whose listing-mode icon reflects the current mode.
     */
    var isProductsGridMode: Boolean by Delegates.observable(productsGridMode) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Created on first access. In this class only submitSummaries touches it, pushing the current
     * cart summaries.
     */
    val nestedAdapter by lazy {
        RRBlocksAdapter(fragment)
    }

    /**
     * Recounted over the whole snapshot on every read. Placeholders never count, because a null
     * item's viewType is never CATEGORY.
     */
    private val categoryCount
        get() = snapshot().count { item ->
            item?.viewType == ChildCategoryViewType.CATEGORY
        }

    val isEmpty get() = itemCount == 0

    /**
     * 10 when compare is allowed, otherwise 3. It is the number of categories CategoryHolder keeps
     * visible while isExpanded is true, and ButtonHolder shows its show-all button only when
     * categoryCount exceeds it.
     */
    private val spanCount: Int = if (isCompareAllowed) 10 else 3

    /**
     * Out-of-range positions, placeholders and items without a viewType all report 0.
     * onCreateViewHolder accepts only values that match some ChildCategoryViewType.type, so 0 is
     * valid only if one of the types uses it.
     */
    override fun getItemViewType(position: Int): Int {
        if (position !in 0 until itemCount) {
            return 0
        }

        // PagingDataAdapter.getItem also reports the accessed position to the paging presenter,
        // which can trigger loading of the next page.
        val item = getItem(position)

        return when (item) {
            null -> 0
            else -> item.viewType?.type ?: 0
        }
    }

    /**
     * Null placeholders are skipped entirely, so a holder bound to one keeps whatever it showed
     * for its previous item.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        if (position !in 0 until itemCount) {
            return
        }

        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val inflater = LayoutInflater.from(parent.context)

        // An id that matches no enum entry throws, so a new view type id must also exist in
        // ChildCategoryViewType.
        val viewHolder = ChildCategoryViewType.values().firstOrNull { it.type == viewType }
            ?: throw IllegalArgumentException("Unknown view type $viewType")

        // The when is an expression over the enum and must stay exhaustive; a new
        // ChildCategoryViewType will not compile until it gets a holder branch here.
        return when (viewHolder) {
            ChildCategoryViewType.CATEGORY -> {
                CategoryHolder(
                    inflater.inflate(
                        R.layout.list_item_category,
                        parent,
                        false
                    )
                )
            }
            ChildCategoryViewType.PRODUCT -> {
                ProductHolder(
                    inflater.inflate(
                        R.layout.list_item_product,
                        parent,
                        false
                    )
                )
            }
            ChildCategoryViewType.LOADER -> {
                LoaderHolder(
                    inflater.inflate(
                        R.layout.list_item_loader,
                        parent,
                        false
                    )
                )
            }
            ChildCategoryViewType.MARKETING_INFO -> {
                MarketingInfoHolder(
                    inflater.inflate(
                        R.layout.list_item_marketing_info,
                        parent,
                        false
                    )
                )
            }
            ChildCategoryViewType.CONDITION_INFORMER -> {
                ConditionHolder(
                    inflater.inflate(
                        R.layout.list_item_condition_informer,
                        parent,
                        false
                    )
                )
            }
            ChildCategoryViewType.SPECIAL_SALE -> {
                SpecialSaleHolder(
                    inflater.inflate(
                        R.layout.list_item_catalog_product_special_sale,
                        parent,
                        false
                    )
                )
            }
            ChildCategoryViewType.BUTTON -> {
                ButtonHolder(
                    inflater.inflate(
                        R.layout.list_item_category_button,
                        parent,
                        false
                    )
                )
            }
            ChildCategoryViewType.TOTAL -> {
                TotalHolder(
                    inflater.inflate(
                        R.layout.list_item_total,
                        parent,
                        false
                    )
                )
            }
            ChildCategoryViewType.TITLE -> {
                TitleHolder(
                    inflater.inflate(
                        R.layout.list_item_category_title,
                        parent,
                        false
                    )
                )
            }
            ChildCategoryViewType.HEADER -> {
                FastCategoriesHolder(inflateView(R.layout.list_item_catalog_header, parent))
            }
            ChildCategoryViewType.MANUFACTURER -> {
                ManufacturerHolder(inflateView(R.layout.list_item_catalog_manufacturer, parent))
            }
            ChildCategoryViewType.NESTED_CATEGORIES -> {
                NestedCategoriesHolder(inflateView(R.layout.item_subcategory, parent))
            }
            ChildCategoryViewType.EMPTY_MANUFACTURER -> {
                EmptyManufacturerHolder(inflateView(R.layout.item_manufacturer_empty, parent))
            }
            ChildCategoryViewType.ERROR_PRODUCTS -> {
                ErrorHolder(inflateView(R.layout.list_item_catalog_error, parent))
            }
            ChildCategoryViewType.PRODUCTS_BLOCK -> {
                ProductsBlockHolder(inflateView(R.layout.list_item_products_block, parent))
            }
            ChildCategoryViewType.GRID_CATEGORIES -> {
                GridCategoriesHolder(inflateView(R.layout.item_subcategory, parent))
            }
            ChildCategoryViewType.EMPTY_CATALOG -> {
                EmptyCatalogHolder(inflateView(R.layout.item_catalog_empty, parent))
            }
            ChildCategoryViewType.ARTICLE_BUTTON -> {
                ArticleButtonHolder(inflateView(R.layout.item_category_article_button, parent))
            }
        }
    }

    /**
     * The sticky header decoration reports a new selection. The index is stored in selectedIndex
     * and the first qualifying header row is rebound, so its tag strip scrolls to that value.
     */
    override fun onSelectedChanged(index: Int?) {
        selectedIndex = index
        notifyItemChanged(findFirstHeaderIndex())
    }

    fun setClickListener(listener: CatalogClickListener?) {
        clickListener = listener
    }

    /**
     * Drops only the catalog click listener; the header, brand, retry and condition listeners stay
     * in place.
     */
    fun clearListener() {
        clickListener = null
    }

    fun setRetryListener(listener: (() -> Unit)?) {
        onRetryClick = listener
    }

    fun setHeaderListener(listener: CatalogHeaderListener?) {
        chipListener = listener
    }

    fun setBrandHeaderListener(listener: BrandHeaderListener?) {
        dealerListener = listener
    }

    fun setConditionClickListener(listener: ((String) -> Unit)?) {
        onConditionClick = listener
    }

    fun setReloading(reloading: Boolean) {
        isReloading = reloading
    }

    fun setNeedsRefresh(needsRefresh: Boolean) {
        this.needsRefresh = needsRefresh
    }

    /**
     * When needsRefresh is set, an empty PagingData is submitted first and the flag is cleared
     * before the real data. Both submissions use the same lifecycle.
     */
    fun submitPagingData(lifecycle: Lifecycle, pagingData: PagingData<CatalogItem>) {
        if (needsRefresh) {
            submitData(lifecycle, PagingData.empty())
            needsRefresh = false
        }

        submitData(lifecycle, pagingData)
    }

    /**
     * Passing null copies nothing but still rebinds every row, because updateMaps always ends with
     * notifyDataSetChanged.
     */
    fun setCompareMap(compareMap: HashMap<String, Pair<String, CompareStatus>>?) {
        updateMaps(compareMap = compareMap)
    }

    fun setFavoriteMap(favoriteMap: HashMap<String, String?>?) {
        updateMaps(favoriteMap = favoriteMap)
    }

    /**
     * A null argument leaves that map unchanged. A non-null argument replaces the adapter's copy:
     * the compare map through the HashMap copy constructor and the favorite map through clone, a
     * shallow copy. Later changes to the caller's map therefore do not reach the adapter.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateMaps(
        compareMap: HashMap<String, Pair<String, CompareStatus>>? = null,
        favoriteMap: HashMap<String, String?>? = null
    ) {
        compareMap?.let {
            this.compareMap.clear()
            this.compareMap = HashMap(it)
        }

        favoriteMap?.let {
            this.favoriteMap.clear()
            this.favoriteMap = it.clone() as HashMap<String, String?>
        }

        // A full rebind is needed because the favorite and compare icons of any product card may
        // depend on either map.
        notifyDataSetChanged()
    }

    /**
     * The product's own collection id wins. Otherwise the first element of the compareMap pair is
     * used, and the result is null when neither has one.
     */
    fun getCompareCollectionId(product: Product): String? =
        product.compareCollectionId ?: compareMap[product.id]?.first

    /**
     * Updates cart quantities on already loaded rows without new paging data. Each PRODUCT item
     * and each product inside a PRODUCTS_BLOCK item gets the quantity of its matching summary, or
     * 0 if it had a non-zero quantity and no longer has a summary. Affected rows are mutated in
     * place and notified individually.
     */
    @Suppress("UNCHECKED_CAST")
    fun submitSummaries(summaries: List<SummaryProduct>) {
        productsList = summaries

        // Iterates a list copy of the loaded items (placeholders excluded), so the in-place writes
        // made through getItem below do not disturb the iteration.
        snapshot().items.toList().forEachIndexed { itemIndex, item ->
            when (item.viewType) {
                ChildCategoryViewType.PRODUCT -> {
                    item.product?.let { product ->
                        val summary = summaries.find { summary ->
                            summary.isProductMatched(product.id)
                        }

                        // Without a summary the product is no longer in the cart
                        val transformedProduct = when {
                            // Example: a product with quantity 2 and a summary with quantity 5
                            // becomes a copy with 5. With no summary it becomes a copy with 0.
                            // With no summary and quantity already 0 the result is null and the
                            // row is left untouched. A matching summary always produces a copy,
                            // even when the quantity is unchanged.
                            summary != null -> product.copy(quantity = summary.quantity)
                            product.quantity != 0 -> product.copy(quantity = 0)
                            else -> null
                        }

                        transformedProduct?.let {
                            // Writes the copy back into the stored CatalogItem, bypassing
                            // DiffUtil, so notifyItemChanged is what makes the holder rebind with
                            // the new quantity.
                            getItem(itemIndex)?.product = it

                            notifyItemChanged(itemIndex)
                        }
                    }
                }
                ChildCategoryViewType.PRODUCTS_BLOCK -> {
                    item.productsBlock?.let { block ->
                        block.products?.let { products ->
                            val updatedProducts = products.toMutableList()
                            // Set whenever any product in the block got a copy, so the block is
                            // rebuilt and notified only when at least one product matched a
                            // summary or had a quantity to reset.
                            var isChanged = false

                            updatedProducts.forEachIndexed { productIndex, product ->
                                val summary = summaries.find { summary ->
                                    summary.isProductMatched(product.id)
                                }

                                val transformedProduct = when {
                                    summary != null -> product.copy(quantity = summary.quantity)
                                    product.quantity != 0 -> product.copy(quantity = 0)
                                    else -> null
                                }

                                transformedProduct?.let {
                                    updatedProducts[productIndex] = it
                                    isChanged = true
                                }
                            }

                            if (isChanged) {
                                val transformedBlock = block.copy(
                                    products = updatedProducts as ArrayList<Product>
                                )

                                getItem(itemIndex)?.productsBlock = transformedBlock
                                notifyItemChanged(itemIndex)
                            }
                        }
                    }
                }
                else -> Unit
            }
        }

        // Also forwards the same summaries to the special-sale adapter and the nested blocks
        // adapter, so products shown inside those lists carry the same cart quantities.
        specialSaleAdapter?.updateSummaries(summaries)
        nestedAdapter.setSummaries(summaries)
    }

    /**
     * Counts every snapshot position, placeholders included, so the result is an adapter position.
     * A header qualifies when its category marking or subtitle is visible, or in any case under
     * the new listing mode. The result is -1 when no header qualifies.
     */
    override fun findFirstHeaderIndex(): Int {
        var counter = 0

        snapshot().forEach { item ->
            if (item?.viewType == ChildCategoryViewType.HEADER) {
                if (
                    item.header?.isCategoryMarkingVisible == true ||
                    item.header?.isSubtitleVisible == true ||
                    listingMode.isNewListing()
                ) {
                    return counter
                }
            }

            counter++
        }

        return -1
    }

    /**
     * Shows the total item count. The plural form is chosen from the raw count and the number is
     * displayed through formatCount; a null count leaves the previous text.
     */
    inner class TotalHolder(view: View) : BaseHolder(view) {
        private val binding = ListItemTotalBinding.bind(view)

        override fun bind(item: CatalogItem?) {
            item?.count?.let { count ->
                binding.textViewTotal.text = itemView.resources.getQuantityString(
                    R.plurals.catalog_element_id_openbrackets_id_closebrackets_,
                    count,
                    count.formatCount()
                )
            }
        }
    }

    /**
     * One category tile. It can collapse itself to zero height depending on its position relative
     * to the first category and spanCount, and its click opens either the category or its
     * redirect.
     */
    inner class CategoryHolder(view: View) : BaseHolder(view) {
        private val binding = ListItemCategoryBinding.bind(view)

        private val textViewName: TextView = binding.textViewName

        private val imageViewCategory: ImageView = binding.imageViewCategory

        private val imageViewArrow: ImageView = binding.imageViewArrow

        override fun bind(item: CatalogItem?) {
            val category = item?.category ?: return
            // Example: with the first category at position 2 and spanCount 3, positions 2, 3 and 4
            // bind normally, while position 5 and later get height 0 and GONE.
            if (isExpanded) {
                val index = snapshot().indexOfFirst { listItem ->
                    listItem?.viewType == ChildCategoryViewType.CATEGORY
                }

                // Only the first spanCount categories stay visible while collapsed
                if (index >= 0 && absoluteAdapterPosition >= index + spanCount) {
                    itemView.layoutParams.height = 0
                    itemView.visibility = View.GONE
                    return
                }
            }

            // Height and visibility are restored on every normal bind because a reused holder may
            // have been collapsed for another position.
            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.visibility = View.VISIBLE

            imageViewCategory.setImage(fragment, category.image, 2131231532)
            textViewName.text = category.name
            // The arrow appears only when compare is allowed, the same flag that raises spanCount
            // to 10.
            imageViewArrow.visibility = when (isCompareAllowed) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            // A category with a redirect reports the redirect instead of the category itself.
            itemView.setOnClickListener {
                if (category.redirect != null) {
                    clickListener?.onRedirectClick(category.redirect)
                } else {
                    clickListener?.clickCategory(category)
                }
            }
        }
    }

    /**
     * Product card. It sets up the price, the commerce button, the image, the label, delivery
     * options, the rating, favorites and compare. When personal discounts are enabled and not
     * hidden by preferences, it then reworks the price area around a Compose discount block.
     */
    inner class ProductHolder(view: View) : BaseHolder(view) {
        private val binding = ListItemProductBinding.bind(view)

        private val textViewRelativePrice: TextView = view.findViewById(R.id.textViewProductSaleRate)
        private val nameplateOutOfStock: NameplateView = view.findViewById(R.id.nameplateViewProductLabel)
        private val imageViewProduct: ImageView = view.findViewById(R.id.imageViewProduct)
        private val nameplateLabel: NameplateView = view.findViewById(R.id.nameplateViewProductSpecialLabel)
        private val textViewName: TextView = view.findViewById(R.id.textViewProductName)
        private val ratingBar: RatingBar = view.findViewById(R.id.ratingBarProduct)
        private val textViewRatingValue: TextView = view.findViewById(R.id.textViewProductRatingValue)
        private val textViewSku: TextView = view.findViewById(R.id.textViewProductSku)
        private val layoutRating: LinearLayout = view.findViewById(R.id.linearLayoutProductRatingContent)
        private val layoutDelivery: LinearLayout = view.findViewById(R.id.linearLayoutDeliveryOptions)
        private val layoutGift: FrameLayout = view.findViewById(R.id.frameLayoutTopRightCornerGift)
        private val imageViewCompare: ImageView = view.findViewById(R.id.imageViewTopRightCornerCompare)
        private val imageViewFavorite: ImageView = view.findViewById(R.id.imageViewTopRightCornerFavorites)

        override fun bind(item: CatalogItem?) {
            val product = item?.product ?: return

            // The sale's multiplicity is used when a sale exists, otherwise the product's own.
            // Example: no packing and a sale multiplicity of 10 makes showStubCard true, which
            // hands the packing text view to the price setup and hides the relative price.
            val hasMultiplicity = when (product.sale) {
                null -> product.multiplicity
                else -> product.sale?.multiplicity
            } != null
            val showStubCard =
                product.packing == null && hasMultiplicity

            // Start icons are cleared before setupPriceWithAuth runs, so icons left from a
            // previous product do not carry over.
            binding.layoutPrice.textViewPackingPrice.setStartIcon(null)
            textViewRelativePrice.setStartIcon(null)

            product.setupPriceWithAuth(
                parentLayout = binding.layoutPrice.root,
                price = binding.layoutPrice.textViewPrice,
                priceWithSale = binding.layoutPrice.textViewOldPrice,
                saleRateView = binding.layoutPrice.nameplatePriceSale,
                contentRoot = binding.layoutLabels.root,
                gift = binding.layoutLabels.nameplateLabel,
                shouldShowSale = isCompareEnabled,
                onCartClick = onCartClick,
                packingStub = when (showStubCard) {
                    true -> binding.layoutPrice.textViewPackingPrice
                    else -> null
                }
            )

            bindButton(product)

            binding.resetState()

            bindImage(product.image, product.isOutOfStock)

            // Only the first label is shown. Under personal discounts, labels of the two discount
            // types are hidden and all other labels stay visible; without personal discounts every
            // label is shown.
            val label = product.labels?.firstOrNull()
            if (label != null) {
                if (isPersonalDiscountOn) {
                    val isNotDiscountJuristic = label.type != ProductLabelType.DISCOUNT_FOR_JURISTIC
                    val isNotDiscountPhysical = label.type != ProductLabelType.DISCOUNT_FOR_PHYSICAL
                    nameplateLabel.visibility = if (isNotDiscountPhysical && isNotDiscountJuristic) View.VISIBLE else View.GONE
                } else {
                    nameplateLabel.visibility = View.VISIBLE
                }
                nameplateLabel.bind(
                    text = label.name,
                    textColor = label.textColor,
                    backgroundColor = label.backgroundColor,
                    onClick = {
                        clickListener?.clickNameplate(it)
                    }
                )
            } else {
                nameplateLabel.visibility = View.GONE
            }

            // Delivery rows are rebuilt from scratch; an empty or null list clears the container
            // and hides it.
            if (!product.delivery.isNullOrEmpty()) {
                bindDelivery(itemView.context, product.delivery)
            } else {
                layoutDelivery.removeAllViews()
                layoutDelivery.visibility = View.GONE
            }

            // As with multiplicity, the sale's relative price takes precedence over the product's
            // own.
            val relativePrice = when (product.sale) {
                null -> product.relativePrice
                else -> product.sale?.relativePrice
            }

            textViewRelativePrice.visibility = if (!relativePrice.isNullOrEmpty() && !showStubCard) View.VISIBLE else View.GONE
            // When relativePrice is null the old text stays in the view, but the visibility line
            // above has already hidden it.
            relativePrice?.let {
                textViewRelativePrice.text = it
            }

            // A blank SKU hides the line instead of showing the format string with an empty value.
            if (product.sku.isBlank()) {
                textViewSku.visibility = View.GONE
            } else {
                textViewSku.text = itemView.resources.getString(R.string.catalog_sku_product, product.sku)
                textViewSku.visibility = View.VISIBLE
            }

            textViewName.text = product.name
            product.setupRating(
                reviewsContainer = layoutRating,
                ratingBar = ratingBar,
                textViewReviewsCount = textViewRatingValue
            )

            layoutGift.visibility = when (product.hasGift) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            bindFavoriteAndCompare(product)

            // The advert icon is shown only for products with an advert token, and its click
            // passes that token on.
            when (product.advertToken.isNullOrEmpty()) {
                true -> binding.imageViewAdvert.visibility = View.GONE
                else -> {
                    binding.imageViewAdvert.visibility = View.VISIBLE
                    binding.imageViewAdvert.setOnClickListener {
                        clickListener?.clickAdvertIcon(product.advertToken)
                    }
                }
            }

            // Only the dedicated click area opens the product, so the buttons and icons inside the
            // card keep their own clicks.
            binding.viewProductClickArea.setOnClickListener {
                clickListener?.clickProduct(product)
            }

            // Personal discount branch. It runs only when the flag and variant allow it, a
            // preference storage exists and the user has not hidden auth discounts. Otherwise
            // execution falls through to hiding the Compose block.
            if (isPersonalDiscountOn) {
                val storage = preferenceStorage
                if (storage != null && !storage.isAuthDiscountsHidden()) {
                    bindAuthDiscounts(product)
                    bindDiscountNameplate(product)
                    val b2bDiscount = product.authUserDiscounts?.find { it.type == UserDiscountType.B2B.type }
                    val b2cDiscount = product.authUserDiscounts?.find { it.type == UserDiscountType.B2C.type }

                    // Example: a B2B discount without a price and a B2C discount with a price
                    // counts as available, so the commerce buttons are anchored to the Compose
                    // discount block and the regular price layout is hidden.
                    val isAnyDiscountAvailable: Boolean = (b2bDiscount?.price != null || b2cDiscount?.price != null)

                    val relativeAnchor = when {
                        isAnyDiscountAvailable -> binding.composeViewAuthDiscounts
                        else -> binding.layoutPriceContainer
                    }

                    // The commerce flipper's constraint params are rewritten to point at the image
                    // layout and at relativeAnchor, with an 8dp top margin, so the buttons follow
                    // whichever block now holds the price.
                    val buttonsParams = binding.viewFlipperCommerce.layoutParams as ConstraintLayout.LayoutParams
                    buttonsParams.t = binding.layoutImage.id
                    buttonsParams.j = relativeAnchor.id
                    buttonsParams.topMargin = 8.dpToPx()
                    buttonsParams.l = -1
                    buttonsParams.i = -1
                    buttonsParams.k = -1
                    buttonsParams.s = -1
                    buttonsParams.u = -1
                    buttonsParams.v = -1
                    binding.viewFlipperCommerce.layoutParams = buttonsParams

                    // The labels row is hidden in this branch. When a discount price exists, the
                    // Compose block shows both prices, so the regular price layout is hidden as
                    // well.
                    binding.layoutLabels.root.visibility = View.GONE
                    if (isAnyDiscountAvailable) {
                        binding.layoutPrice.root.visibility = View.GONE
                        return
                    }

                    // Without a discount price, the regular price container stays visible with at
                    // least 20dp of height and a 4dp top margin.
                    binding.layoutPriceContainer.minimumHeight = 20.dpToPx()
                    val priceParams = binding.layoutPriceContainer.layoutParams as ConstraintLayout.LayoutParams
                    priceParams.topMargin = 4.dpToPx()
                    binding.layoutPriceContainer.layoutParams = priceParams
                    return
                }
            }

            // Reached only outside the personal discount branch, or when that branch was skipped
            // by preferences.
            binding.composeViewAuthDiscounts.visibility = View.GONE
        }

        /**
         * Adds a business nameplate under the price. It applies only when there is a B2B discount
         * with sale text but no price, no B2C discount, and the product itself has sale text. Its
         * click opens the price dialog with the product price, an empty B2C price and the B2B sale
         * text.
         */
        private fun bindDiscountNameplate(product: Product) {
            val priceValue: String? = when (product.sale) {
                null -> product.price?.render()
                else -> product.sale?.price?.render()
            }

            val b2bDiscount = product.authUserDiscounts?.let {
                it.find { discount ->
                    discount.type == UserDiscountType.B2B.type
                }
            }
            val b2cDiscount = product.authUserDiscounts?.let {
                it.find { discount ->
                    discount.type == UserDiscountType.B2C.type
                }
            }

            if (b2bDiscount?.price == null && b2bDiscount?.saleText != null && b2cDiscount == null && product.saleText != null) {
                // Content is set only once the Compose view is attached to a window, which is also
                // when it becomes visible.
                binding.layoutPrice.composeViewDiscountNameplate.doOnAttach {
                    binding.layoutPrice.composeViewDiscountNameplate.visibility = View.VISIBLE
                    binding.layoutPrice.composeViewDiscountNameplate.setContent {
                        ViNameplate(
                            modifier = Modifier.clickable {
                                onDialogRequest(
                                    PricesForB2BAndB2CBottomDialog.Params(
                                        priceValue ?: "",
                                        b2bDiscount?.price?.render() ?: "",
                                        "",
                                        b2bDiscount?.saleText ?: ""
                                    ) {
                                        onPriceClick(true)
                                    }
                                )
                            },
                            size = ViNameplateSize.Compact,
                            backgroundColor = ViColors.Business.background,
                            contentColor = ViColors.Text.inverse,
                            text = b2bDiscount?.saleText ?: "",
                            icon = Icons.BriefCase
                        )
                    }
                }
            }
        }

        /**
         * Chooses which discount nameplates to draw. Both nameplates (business first) appear when
         * B2B has a price and B2C exists. A single business nameplate appears when B2B has a price
         * and there is no B2C, or when B2B has only sale text, the product has no sale text and
         * there is no B2C. The personal nameplate, optionally followed by the business one,
         * appears when B2B has no price and B2C exists. Any other combination draws nothing.
         */
        @Composable
        private fun DiscountNameplates(
            b2bDiscount: AuthUserDiscounts?,
            b2cDiscount: AuthUserDiscounts?,
            saleText: String?
        ) {
            if (b2bDiscount?.price != null && b2cDiscount != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    ViNameplate(
                        size = ViNameplateSize.Compact,
                        backgroundColor = ViColors.Business.background,
                        contentColor = ViColors.Text.inverse,
                        text = b2bDiscount.saleText ?: "",
                        icon = Icons.BriefCase
                    )
                    ViNameplate(
                        size = ViNameplateSize.Compact,
                        backgroundColor = ViColors.personal,
                        contentColor = ViColors.Text.inverse,
                        text = b2cDiscount.saleText ?: "",
                        icon = Icons.AccountCircleFill
                    )
                }
            } else if (
                b2bDiscount?.saleText != null && saleText == null && b2cDiscount == null ||
                b2bDiscount?.price != null && b2cDiscount == null
            ) {
                ViNameplate(
                    size = ViNameplateSize.Compact,
                    backgroundColor = ViColors.Business.background,
                    contentColor = ViColors.Text.inverse,
                    text = b2bDiscount?.saleText ?: "",
                    icon = Icons.BriefCase
                )
            } else if (b2bDiscount?.price == null && b2cDiscount != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    ViNameplate(
                        size = ViNameplateSize.Compact,
                        backgroundColor = ViColors.personal,
                        contentColor = ViColors.Text.inverse,
                        text = b2cDiscount.saleText ?: "",
                        icon = Icons.AccountCircleFill
                    )
                    // The business nameplate is added after the personal one only when the B2B
                    // entry carries non-empty sale text.
                    val b2bSaleText = b2bDiscount?.saleText
                    if (!b2bSaleText.isNullOrEmpty()) {
                        ViNameplate(
                            size = ViNameplateSize.Compact,
                            backgroundColor = ViColors.Business.background,
                            contentColor = ViColors.Text.inverse,
                            text = b2bSaleText,
                            icon = Icons.BriefCase
                        )
                    }
                }
            }
        }

        /**
         * Draws the Compose discount block. A non-empty discount list renders the nameplates, an
         * optional discount price row and the regular price row, all inside one clickable column
         * that reports the click place and opens the price dialog. An empty or null list hides the
         * block.
         */
        private fun bindAuthDiscounts(product: Product) {
            val authUserDiscounts = product.authUserDiscounts
            if (!authUserDiscounts.isNullOrEmpty()) {
                binding.composeViewAuthDiscounts.e()
                binding.composeViewAuthDiscounts.setContent {
                    // Visibility is set from inside the composition, so the block becomes visible
                    // when it first composes.
                    binding.composeViewAuthDiscounts.visibility = View.VISIBLE

                    val b2bDiscount = authUserDiscounts.find { it.type == UserDiscountType.B2B.type }
                    val b2cDiscount = authUserDiscounts.find { it.type == UserDiscountType.B2C.type }
                    val saleText = product.saleText
                    val priceValue: String? = when (product.sale) {
                        null -> product.price?.render()
                        else -> product.sale?.price?.render()
                    }

                    Column {
                        Column(
                            modifier = Modifier.clickable {
                                // Example: only a B2B discount reports JURISTIC, only a B2C
                                // discount reports INDIVIDUAL, and both or neither report null.
                                val placeClick = when {
                                    b2bDiscount != null && b2cDiscount == null -> AbDiscountForAuthUsersPlaceClick.JURISTIC
                                    b2bDiscount == null && b2cDiscount != null -> AbDiscountForAuthUsersPlaceClick.INDIVIDUAL
                                    else -> null
                                }
                                onSpecialClick(placeClick)
                                onDialogRequest(
                                    PricesForB2BAndB2CBottomDialog.Params(
                                        priceValue ?: "",
                                        b2bDiscount?.price?.render() ?: "",
                                        b2cDiscount?.price?.render() ?: "",
                                        b2bDiscount?.saleText ?: ""
                                    ) {
                                        // The dialog callback passes true only for a business-only
                                        // discount, matching the JURISTIC case above.
                                        onPriceClick(b2bDiscount != null && b2cDiscount == null)
                                    }
                                )
                            }
                        ) {
                            DiscountNameplates(b2bDiscount, b2cDiscount, saleText)

                            // When both discounts have prices, the B2B label, price and colour
                            // win. priceColor below uses the primary text colour for B2B and the
                            // personal colour otherwise.
                            val discountLabel = when {
                                b2bDiscount?.price != null -> stringResource(2132018091)
                                b2cDiscount?.price != null -> stringResource(2132018092)
                                else -> null
                            }
                            val discountPrice = when {
                                b2bDiscount?.price != null -> b2bDiscount.price?.render()
                                b2cDiscount?.price != null -> b2cDiscount.price?.render()
                                else -> null
                            }
                            val priceColor = if (b2bDiscount?.price != null) ViColors.Text.primary else ViColors.personal

                            // The row with the discount price, its label and the arrow appears
                            // only when both the label and the rendered price are non-empty.
                            if (!discountLabel.isNullOrEmpty() && !discountPrice.isNullOrEmpty()) {
                                Row(
                                    modifier = Modifier.padding(top = 4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = discountPrice,
                                        modifier = Modifier.padding(end = 4.dp),
                                        color = priceColor,
                                        style = ViTypography.Accent.Body.bold
                                    )
                                    Text(
                                        text = discountLabel,
                                        color = priceColor,
                                        style = ViTypography.Body.small
                                    )
                                    ViIcon(
                                        icon = Icons.SmallArrowRight,
                                        size = IconSize.XSmall,
                                        tint = priceColor
                                    )
                                }
                            }
                        }

                        // The current price prefers the sale price, and the struck-through old
                        // price prefers the sale's old price. The row exists only when some
                        // discount has a price, since the regular price layout is hidden in that
                        // case.
                        if (b2bDiscount?.price != null || b2cDiscount?.price != null) {
                            Row(modifier = Modifier.padding(top = 4.dp)) {
                                val currentPrice = product.sale?.price?.render() ?: product.price?.render() ?: ""
                                Text(
                                    text = currentPrice,
                                    modifier = Modifier.padding(end = 4.dp),
                                    color = ViColors.Text.primary,
                                    style = ViTypography.Body.medium
                                )

                                val oldPrice = product.sale?.oldPrice?.render() ?: product.oldPrice?.render()
                                if (oldPrice != null) {
                                    Text(
                                        text = oldPrice,
                                        color = ViColors.Text.secondary,
                                        textDecoration = TextDecoration.LineThrough,
                                        style = ViTypography.Body.medium
                                    )
                                }
                            }
                        }
                    }
                }
                return
            }

            binding.composeViewAuthDiscounts.visibility = View.GONE
        }

        /**
         * Inflates one delivery row into layoutDelivery with a text and an icon that depend on the
         * delivery type and on availableToday.
         */
        private fun addDeliveryOption(
            context: Context,
            deliveryOption: DeliveryOption
        ) {
            val view = LayoutInflater.from(context).inflate(R.layout.rounded_delivery_text_with_icon_view, layoutDelivery, false)
            val textView = view.findViewById<AppCompatTextView>(2131364335)
            val imageView = view.findViewById<AppCompatImageView>(R.id.imageViewIcon)

            // Example: a SELF option with availableToday null uses the pickup-from format with its
            // description, while a SELF option with true or false shows the bare description.
            // COURIER always uses the delivery-to format.
            val text = when (deliveryOption.type) {
                DeliveryType.SELF -> when (deliveryOption.availableToday) {
                    null -> context.getString(R.string.product_pickup_from_format, deliveryOption.description)
                    else -> deliveryOption.description
                }
                DeliveryType.COURIER -> context.getString(R.string.product_delivery_to_format, deliveryOption.description)
                else -> deliveryOption.description
            }

            textView.text = text
            // COURIER always gets the delivery icon. Every other type is chosen by availableToday:
            // null gives the store icon, true the pickup icon and false the unknown-availability
            // icon.
            val iconDrawable = when (deliveryOption.type) {
                DeliveryType.COURIER -> R.drawable.products_delivoptions_selector
                else -> {
                    when (deliveryOption.availableToday) {
                        null -> R.drawable.products_store_selector
                        true -> R.drawable.products_pickup_selector
                        else -> R.drawable.products_availability_unknown_selector
                    }
                }
            }
            imageView.setImageResource(iconDrawable)

            view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            layoutDelivery.addView(view)
        }

        /**
         * Rebuilds the delivery rows. The list is cleared first so a reused card never stacks rows
         * from earlier binds. The SELF/COURIER filter only decides whether anything will be shown;
         * the rows are then added in the original order of deliveryOptions.
         */
        private fun bindDelivery(
            context: Context,
            deliveryOptions: ArrayList<DeliveryOption>?
        ) {
            layoutDelivery.removeAllViews()

            if (deliveryOptions.isNullOrEmpty()) {
                layoutDelivery.visibility = View.GONE
                return
            }

            val availableDeliveryMethods = deliveryOptions.filter { deliveryOption ->
                deliveryOption.type == DeliveryType.SELF ||
                    deliveryOption.type == DeliveryType.COURIER
            }

            if (availableDeliveryMethods.isEmpty()) {
                layoutDelivery.visibility = View.GONE
                return
            }

            deliveryOptions.forEach { deliveryOption ->
                when (deliveryOption.type) {
                    DeliveryType.SELF,
                    DeliveryType.COURIER -> {
                        addDeliveryOption(context, deliveryOption)
                    }
                    else -> Unit
                }
            }

            layoutDelivery.visibility = View.VISIBLE
        }

        /**
         * Shows one commerce control, chosen by the button type from buttonToShow. The flipper is
         * hidden first and stays hidden when the product has no button. Flipper child 0 is the
         * add-to-cart button, child 1 the generic commerce button and child 2 the quantity
         * counter.
         */
        private fun bindButton(product: Product) {
            binding.viewFlipperCommerce.visibility = View.GONE

            val commerceButton = product.buttonToShow() ?: return
            when (commerceButton.buttonType()) {
                CommerceType.CART -> {
                    val soldProduct = productsList.find { it.isProductMatched(product.id) }
                    // Example: a matching summary with quantity 3 shows the counter set to 3. With
                    // no summary and product.quantity null the quantity is 0, so the add-to-cart
                    // button with the button title is shown.
                    val availableQuantity = soldProduct?.quantity ?: (product.quantity ?: 0)
                    if (availableQuantity > 0) {
                        binding.viewFlipperCommerce.displayedChild = 2
                        // Both counter callbacks report the new value together with the quantity
                        // captured at bind time, and the step follows the sale's multiplicity when
                        // there is a sale.
                        binding.counterViewCart.setup(
                            fragment,
                            CounterConfig.Catalog(width = counterWidth(itemView.context)),
                            onIncrement = {
                                clickListener?.changeProductQuantity(product, availableQuantity, it, null)
                            },
                            onDecrement = {
                                clickListener?.changeProductQuantity(product, availableQuantity, it, null)
                            },
                            multiplicity = when (product.sale) {
                                null -> product.multiplicity
                                else -> product.sale?.multiplicity
                            }
                        )
                        binding.counterViewCart.setQuantity(availableQuantity)
                        binding.counterViewCart.visibility = View.VISIBLE
                    } else {
                        binding.viewFlipperCommerce.displayedChild = 0
                        binding.buttonCart.text = commerceButton.buttonTitle
                        binding.buttonCart.setOnClickListener {
                            clickListener?.clickAddToCart(product)
                        }
                    }
                }
                // ANALOG, PURCHASE and AVAILABILITY share the generic button and differ only in
                // which listener method the click reaches.
                CommerceType.ANALOG -> {
                    binding.viewFlipperCommerce.displayedChild = 1
                    binding.buttonCommerce.text = commerceButton.buttonTitle
                    binding.buttonCommerce.setOnClickListener {
                        clickListener?.clickPickUpAnalog(product)
                    }
                }
                CommerceType.PURCHASE -> {
                    binding.viewFlipperCommerce.displayedChild = 1
                    binding.buttonCommerce.text = commerceButton.buttonTitle
                    binding.buttonCommerce.setOnClickListener {
                        clickListener?.clickBuy(product)
                    }
                }
                CommerceType.AVAILABILITY -> {
                    binding.viewFlipperCommerce.displayedChild = 1
                    binding.buttonCommerce.text = commerceButton.buttonTitle
                    binding.buttonCommerce.setOnClickListener {
                        clickListener?.clickReportAdmission(product)
                    }
                }
                else -> Unit
            }
            binding.viewFlipperCommerce.visibility = View.VISIBLE
        }

        private fun bindFavoriteAndCompare(product: Product) {
            // Favorites
            val id = when {
                // containsKey is checked instead of a null lookup, so a key mapped to null still
                // overrides product.favoriteId and shows the heart as unchecked.
                favoriteMap.containsKey(product.id) -> {
                    favoriteMap[product.id]
                }
                else -> {
                    product.favoriteId
                }
            }

            // A null or blank id means not a favorite. The checked state captures the id so the
            // removal callback receives it.
            when (id.isNullOrBlank()) {
                true -> {
                    imageViewFavorite.contentDescription = itemView.resources.getString(R.string.catalog_item_favorite_add)
                    imageViewFavorite.setImageResource(R.drawable.products_favorite_selector)
                    imageViewFavorite.setOnClickListener {
                        onFavoriteClick.invoke(product)
                    }
                }
                else -> {
                    imageViewFavorite.contentDescription = itemView.resources.getString(R.string.catalog_item_favorite_remove)
                    imageViewFavorite.setImageResource(R.drawable.products_favorite_checked_selector)
                    imageViewFavorite.setOnClickListener {
                        onFavoriteWithIdClick.invoke(product, id)
                    }
                }
            }

            // Compare
            val compareItem = if (compareMap.containsKey(product.id)) {
                compareMap[product.id]?.second
            } else {
                if (isCompareEnabled) {
                    product.compareStatus
                } else {
                    CompareStatus.UNCHECKED
                }
            }

            when (compareItem) {
                CompareStatus.CHECKED -> {
                    imageViewCompare.contentDescription = itemView.resources.getString(R.string.catalog_item_comparison_remove)
                    imageViewCompare.setImageResource(R.drawable.products_comparison_checked_selector)
                    imageViewCompare.setOnClickListener {
                        onCompareClick.invoke(product)
                    }
                    imageViewCompare.visibility = View.VISIBLE
                }
                CompareStatus.UNCHECKED -> {
                    imageViewCompare.contentDescription = itemView.resources.getString(R.string.catalog_item_comparison_add)
                    imageViewCompare.setImageResource(R.drawable.products_comparison_selector)
                    imageViewCompare.setOnClickListener {
                        onAnalogClick.invoke(product)
                    }
                    imageViewCompare.visibility = View.VISIBLE
                }
                else -> imageViewCompare.visibility = View.GONE
            }
        }

        /**
         * Dims the image to half opacity and shows the out-of-stock nameplate for unavailable
         * products. It then loads the image with a fixed placeholder and error drawable, or sets
         * that drawable directly when there is no image URL.
         */
        private fun bindImage(
            image: String?,
            outOfStock: Boolean
        ) {
            when (outOfStock) {
                true -> {
                    imageViewProduct.alpha = 0.5f
                    nameplateOutOfStock.setOutOfStock()
                    nameplateOutOfStock.visibility = View.VISIBLE
                }
                else -> {
                    imageViewProduct.alpha = 1.0f
                    nameplateOutOfStock.visibility = View.GONE
                }
            }

            val options = RequestOptions()
                .placeholder(2131231959)
                .error(2131231959)

            if (!image.isNullOrEmpty()) {
                ImageRequests.forFragment(fragment).applyDefaultRequestOptions(options)
                    .loadImage(image)
                    .into(imageViewProduct)
                return
            }

            imageViewProduct.setImageResource(2131231959)
        }
    }

    /**
     * Hosts the horizontal special-sale product list. Each holder creates its own
     * SpecialSaleAdapter and publishes it to the adapter-level specialSaleAdapter property.
     */
    inner class SpecialSaleHolder(view: View) : BaseHolder(view) {
        private val textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
        private val textViewText: TextView = view.findViewById(R.id.textViewText)
        private val recyclerViewProducts: RecyclerView = view.findViewById(R.id.recyclerViewProducts)

        init {
            specialSaleAdapter = SpecialSaleAdapter(fragment, ProductDiffCallback())
            // The click listener is read once, when the holder is created; a later
            // setClickListener call does not reach this inner adapter.
            specialSaleAdapter?.setClickListener(clickListener)
            recyclerViewProducts.adapter = specialSaleAdapter
        }

        override fun bind(item: CatalogItem?) {
            item?.specialSale?.let {
                textViewTitle.text = it.title
                textViewText.text = it.text
                // bind submits through the shared property, which points at the adapter of the
                // most recently created special-sale holder.
                specialSaleAdapter?.submitList(it.products)
            }
        }
    }

    /**
     * Shows a paged load error with a retry button. The texts and the animation depend on
     * connectivity at bind time, and the message comes from the first detail the error parser
     * returns.
     */
    inner class ErrorHolder(view: View) : BaseHolder(view) {
        private val textViewOops: AppCompatTextView? = view.findViewById(R.id.textViewOops)
        private val textViewProductNotShown: AppCompatTextView? = view.findViewById(R.id.textViewProductNotShown)
        private val buttonTryAgain: Button = view.findViewById(R.id.buttonTryAgain)
        private val lottieAnimationView: LottieAnimationView? = view.findViewById(R.id.lottieAnimationViewSadnessAndError)

        override fun bind(item: CatalogItem?) {
            // The retry listener is set on every bind, even when the item has no error.
            buttonTryAgain.setOnClickListener {
                onRetryClick?.invoke()
            }

            item?.error?.let { error ->
                val detail = errorParser?.parse(error)?.firstOrNull()

                lottieAnimationView?.g()
                // When connected, the parsed title is shown, or the generic error string when
                // there is none, and the secondary text is hidden. When offline, both no-internet
                // strings are shown with their own animation.
                if (isNetworkConnected) {
                    val errorMessage = detail?.title
                    if (errorMessage.isNullOrEmpty()) {
                        textViewProductNotShown?.setText(R.string.error_occured)
                    } else {
                        textViewProductNotShown?.text = errorMessage
                    }

                    textViewOops?.visibility = View.GONE
                    lottieAnimationView?.setAnimation(R.raw.a32_error)
                } else {
                    textViewProductNotShown?.setText(R.string.no_internet_error_title)
                    textViewOops?.setText(R.string.no_internet_error_description)
                    textViewOops?.visibility = View.VISIBLE
                    lottieAnimationView?.setAnimation(R.raw.a26_no_connecttion)
                }
                lottieAnimationView?.o()
            }
        }
    }

    /**
     * Static layout; there is nothing to bind.
     */
    inner class EmptyManufacturerHolder(view: View) : BaseHolder(view) {
        override fun bind(item: CatalogItem?) = Unit
    }

    inner class EmptyCatalogHolder(view: View) : BaseHolder(view) {
        override fun bind(item: CatalogItem?) = Unit
    }

    /**
     * Grid of subcategories built by a RubricatorAdapter. Its clicks go back to the adapter-level
     * click listener.
     */
    inner class NestedCategoriesHolder(view: View) : BaseHolder(view) {
        private val binding = ItemSubcategoryBinding.bind(view)

        private val adapterCompare = RubricatorAdapter(fragment, true)

        init {
            adapterCompare.setListener(RubricatorCategoryClickListener())
            binding.root.adapter = adapterCompare

            // Spacing values are converted from dp once per holder, when it is created.
            val space = 8.dpToPx()
            val topOffset = 16.dpToPx()

            binding.root.j(GridSpacingItemDecoration(3, space, true, topOffset))
        }

        override fun bind(item: CatalogItem?) {
            // Null or empty category lists return early, leaving whatever the inner adapter showed
            // before.
            val list = item?.categories?.takeIf { it.isNotEmpty() } ?: return
            adapterCompare.submitCategories(list, emptyList())
        }

        inner class RubricatorCategoryClickListener : RubricatorAdapter.RubricatorAdapterListener {
            override fun onCategoryClick(category: SimpleCategory) {
                clickListener?.clickCategory(category)
            }
        }
    }

    /**
     * Subcategory grid whose span sizes come from RubricatorAdapter. With compare allowed, it
     * splits categories into a visible part and a hidden part.
     */
    inner class GridCategoriesHolder(view: View) : BaseHolder(view) {
        private val binding = ItemSubcategoryBinding.bind(view)

        /**
         * Property initializers run before the init block below, so the adapter is already
         * attached when init replaces the layout manager's span lookup.
         */
        private var rubricatorAdapter: RubricatorAdapter =
            RubricatorAdapter(fragment, isUsedInList = false, showArrow = true)
                .apply {
                    setListener(CategoryClickListener())
                }
                .also {
                    binding.root.adapter = it
                }

        init {
            val space = 8.dpToPx()
            val topOffset = 16.dpToPx()

            binding.root.j(GridSpacingItemDecoration(3, space, true, topOffset))
            binding.root.itemAnimator = null

            // The cast requires the layout's RecyclerView to use a GridLayoutManager; any other
            // manager throws a ClassCastException here.
            val layoutManager = binding.root.layoutManager as GridLayoutManager
            layoutManager.spanSizeLookup = SpanSizeLookup(binding.root)
        }

        override fun bind(item: CatalogItem?) {
            if (!isCompareAllowed) {
                item?.categories
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        rubricatorAdapter.submitCategories(it, emptyList(), true)
                    }
            } else {
                // Example: with 15 categories, the first 12 are passed as visible and the
                // remaining 3 are converted with toSimpleCategory and passed as hidden. With 12 or
                // fewer, the hidden list is empty.
                item?.categories
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        val visible = it.take(12)
                        val hidden = when (it.size > 12) {
                            true -> it.subList(12, it.size)
                            else -> emptyList()
                        }

                        rubricatorAdapter.submitCategories(visible, hidden.toSimpleCategory(), false)
                    }
            }
        }

        /**
         * Lets each cell's width come from RubricatorAdapter.getItemSpanSize; a cell takes one
         * span when another adapter is attached.
         */
        private inner class SpanSizeLookup(
            private val recyclerView: RecyclerView
        ) : GridLayoutManager.SpanSizeLookup() {

            override fun getSpanSize(position: Int): Int {
                val adapter = recyclerView.adapter
                return if (adapter is RubricatorAdapter) {
                    adapter.getItemSpanSize(position)
                } else {
                    1
                }
            }
        }

        private inner class CategoryClickListener : RubricatorAdapter.RubricatorAdapterListener {
            override fun onCategoryClick(category: SimpleCategory) {
                clickListener?.clickCategory(category)
            }
        }
    }

    /**
     * Shows a single products block through its own RRBlocksAdapter, separate from nestedAdapter.
     */
    inner class ProductsBlockHolder(view: View) : BaseHolder(view) {

        private val recyclerViewBlocks = view.findViewById<RecyclerView>(2131363872)
        private val blocksAdapter = RRBlocksAdapter(fragment)

        init {
            // Each products-block holder has its own adapter, and each bind replaces its
            // blocks with only this item's block.
            recyclerViewBlocks.adapter = blocksAdapter
            recyclerViewBlocks.itemAnimator = null
            recyclerViewBlocks.j(RRBlockItemDecoration())
        }

        /**
         * The adapter's current cart summaries are passed in before the block, on every bind.
         */
        override fun bind(item: CatalogItem?) {
            item?.productsBlock?.let { block ->
                blocksAdapter.setSummaries(productsList)
                blocksAdapter.setBlocks(listOf(block), true)
            }
        }
    }

    /**
     * Article button placed after the categories. Its top margin depends on how many category rows
     * are loaded.
     */
    inner class ArticleButtonHolder(view: View) : BaseHolder(view) {
        private val binding = ItemCategoryArticleButtonBinding.bind(view)

        override fun bind(item: CatalogItem?) {
            val layoutParams = binding.buttonArticle.layoutParams as RecyclerView.LayoutParams
            val categoriesCount = snapshot().filter {
                it?.viewType == ChildCategoryViewType.CATEGORY
            }.size
            // Example: 1 to 3 loaded categories give a 20dp top margin; 0 or more than 3 give 4dp.
            layoutParams.topMargin = if (categoriesCount <= 3 && categoriesCount != 0) 20.dpToPx() else 4.dpToPx()

            binding.buttonArticle.setOnClickListener {
                // A null item id is reported as an empty string.
                clickListener?.clickArticle(item?.id ?: "")
            }
        }
    }

    /**
     * Catalog header with the title row, the edit, sort, filter and listing-mode controls, the tag
     * strip, the fast category chips and a redirect banner.
     */
    inner class FastCategoriesHolder(view: View) : BaseHolder(view) {
        private val binding = ListItemCatalogHeaderBinding.bind(view)

        override fun bind(item: CatalogItem?) {
            val categoriesHeader = item?.header ?: return
            bindHeaderTitle(categoriesHeader.title, categoriesHeader.isTitleVisible, categoriesHeader.isSubtitleVisible)
            bindEditSortVisibility(categoriesHeader.isCategoriesRemovable, categoriesHeader.isCategoryMarkingVisible)
            bindEditFilter(categoriesHeader)
            bindTopTags(categoriesHeader.tags)
            bindFastCategories(categoriesHeader.categories)
            bindRedirect(categoriesHeader.redirect)

            // Under the new listing, the rounded top background goes on the header background view
            // when fast categories exist, and on the title layout otherwise.
            if (listingMode.isNewListing()) {
                if (!categoriesHeader.categories.isNullOrEmpty()) {
                    binding.viewHeaderBackground.setBackgroundResource(R.drawable.shape_brand_rounded_top_side)
                    return
                }
                binding.layoutHeaderTitle.root.setBackgroundResource(R.drawable.shape_brand_rounded_top_side)
            }
        }

        /**
         * Chips are hidden when there are no categories or the remote flag is off. Otherwise they
         * are rebuilt from scratch, so repeated binds never duplicate them.
         */
        private fun bindFastCategories(categories: List<FastCategory>?) {
            binding.run {
                if (categories.isNullOrEmpty() || !remoteConfig.isFastCategoriesEnabled()) {
                    chipGroupFastCategories.visibility = View.GONE
                    return
                }

                chipGroupFastCategories.removeAllViews()

                chipGroupFastCategories.visibility = View.VISIBLE

                // Applied categories inflate a chip with a close icon and report true on click;
                // the others report false and have no remove action.
                categories.forEach { category ->
                    if (category.isApplied == true) {
                        ItemFastCategoryAppliedBinding.inflate(LayoutInflater.from(itemView.context), chipGroupFastCategories, true).root.also {
                            it.text = category.name
                            it.setOnClickListener {
                                chipListener?.onFastCategoryClick(category, true)
                            }
                            it.setOnCloseIconClickListener {
                                chipListener?.onFastCategoryRemoveClick(category)
                            }
                        }
                    } else {
                        ItemFastCategoryBinding.inflate(LayoutInflater.from(itemView.context), chipGroupFastCategories, true).root.also {
                            it.text = category.name
                            it.setOnClickListener {
                                chipListener?.onFastCategoryClick(category, false)
                            }
                        }
                    }
                }
            }
        }

        /**
         * The first parameter receives isCategoriesRemovable at the call site. When it is false
         * the edit view becomes INVISIBLE, keeping its space, while sort is fully GONE when
         * sorting is not possible.
         */
        private fun bindEditSortVisibility(titleVisible: Boolean, canBeSorted: Boolean) {
            binding.layoutHeaderTitle.run {
                viewEdit.visibility = if (!titleVisible) View.INVISIBLE else View.VISIBLE
                buttonSort.visibility = if (!canBeSorted) View.GONE else View.VISIBLE
                buttonSort.setOnClickListener {
                    chipListener?.onSortClick()
                }
            }
        }

        private fun bindEditFilter(categoriesHeader: CatalogItem.Header) {
            // The listing-mode toggle is shown only under the new listing, and only when the
            // header has a subtitle or category marking, or when at least one loaded item carries
            // a product.
            val isEditAvailable = listingMode.isNewListing() && (
                categoriesHeader.isSubtitleVisible ||
                    categoriesHeader.isCategoryMarkingVisible ||
                    snapshot().items.any { result -> result.product != null }
                )

            val imageViewListingMode = binding.layoutHeaderTitle.imageViewListingMode
            imageViewListingMode.setImageDrawable(
                itemView.context.getDrawableCompat(
                    if (isProductsGridMode) {
                        R.drawable.catalog_edit_filter_grid_selector
                    } else {
                        R.drawable.catalog_edit_filter_list_selector
                    }
                )
            )
            imageViewListingMode.visibility = if (isEditAvailable) View.VISIBLE else View.GONE
            // Toggling assigns isProductsGridMode, whose observer rebinds the whole list, and this
            // header then shows the icon for the new mode.
            imageViewListingMode.setOnClickListener {
                isProductsGridMode = !isProductsGridMode
            }
        }

        /**
         * The redirect banner formats the redirect title into its text and reports the redirect
         * through the header listener on click.
         */
        private fun bindRedirect(
            redirect: Redirect?
        ) {
            binding.layoutRedirect.run {
                if (redirect != null) {
                    textViewRedirect.text = itemView.resources.getString(R.string.catalog_charts_offer, redirect.title)
                    root.visibility = View.VISIBLE
                    root.setOnClickListener {
                        chipListener?.onRedirectClick(redirect)
                    }
                } else {
                    root.visibility = View.GONE
                }
            }
        }

        /**
         * The title icon uses the star colour when titleVisible is true and black otherwise. The
         * filter button follows the subtitle flag.
         */
        private fun bindHeaderTitle(titleText: String?, titleVisible: Boolean, subtitleVisible: Boolean) {
            binding.layoutHeaderTitle.run {
                textViewTitle.text = titleText

                val tint = when (titleVisible) {
                    true -> R.color.products_star
                    else -> R.color.black
                }

                val color = ResourcesCompat.getColor(itemView.resources, tint, null)
                imageViewTitleIcon.imageTintList = ColorStateList.valueOf(color)

                buttonFilter.visibility = if (subtitleVisible) View.VISIBLE else View.GONE
                buttonFilter.setOnClickListener {
                    chipListener?.onFilterClick()
                }
            }
        }

        private fun bindTopTags(tags: List<TagPageGroup>?) {
            binding.layoutTags.run tagsFrameLayout@{

                // All tag groups are flattened into one list; groups with null pages add nothing.
                val allTags = tags?.fold(ArrayList<TagPage>()) { acc, tagGroup ->
                    acc.addAll(tagGroup.tagPages ?: emptyList())
                    acc
                }

                // The strip is hidden when there are no tags at all or the remote flag is off.
                if (allTags.isNullOrEmpty() || !remoteConfig.isTagPagesEnabled()) {
                    root.visibility = View.GONE
                    return@tagsFrameLayout
                }

                linearLayoutTags.removeAllViews()
                // Example: with 25 tags, indices 0 to 9 add chips, then at i = 10 the child count
                // is 10, so the more chip is added and the loop stops. With exactly 10 tags the
                // loop ends before the check fires, so no more chip appears.
                for (i in allTags.indices) {
                    // Only the first 10 tags are shown, followed by a "more" chip
                    if (linearLayoutTags.childCount == 10) {
                        val tagsMore = LayoutInflater.from(itemView.context)
                            .inflate(R.layout.item_flex_chip, linearLayoutTags, false) as ChipView
                        tagsMore.bind(
                            root.context.getString(R.string.catalog_categories_more),
                            mode = ChipMode.Tag,
                            onClick = {
                                chipListener?.onAllTagsClick(tags)
                            }
                        )
                        tagsMore.setEndDrawable(R.drawable.ic_arrow_right_black_24dp)
                        linearLayoutTags.addView(tagsMore)
                        break
                    }

                    val tagChip = LayoutInflater.from(itemView.context)
                        .inflate(R.layout.item_flex_chip, linearLayoutTags, false) as ChipView
                    tagChip.bind(
                        allTags[i].name,
                        mode = ChipMode.Tag,
                        onClick = {
                            chipListener?.onTagClick(allTags[i])
                        }
                    )
                    // Each tag chip's width is capped by a dimension resource so long names cannot
                    // take over the strip.
                    tagChip.setMaxWidth(root.resources.getDimensionPixelSize(R.dimen.max_tag_chip_width))
                    linearLayoutTags.addView(tagChip)
                }

                // The scroll is posted so it runs after the freshly added chips have been laid
                // out; scrolling before that would have no width to scroll into.
                selectedIndex?.let { scrollPosition ->
                    root.post {
                        root.scrollX = scrollPosition
                    }
                }
                // Only real changes are stored and reported, so restoring the same offset does not
                // call the listener again.
                root.setOnScrollChangeListener { _: View, scrollX: Int, _: Int, _: Int, _: Int ->
                    if (selectedIndex != scrollX) {
                        setScrollPosition(scrollX)
                    }
                }

                root.visibility = View.VISIBLE
            }
        }

        /**
         * Stores the offset in the adapter so the next bind of this header, or of a new header
         * holder, restores it.
         */
        private fun setScrollPosition(scrollX: Int) {
            selectedIndex = scrollX
            chipListener?.onTagsScrolled(scrollX)
        }
    }

    /**
     * The show-all/collapse row under the categories. It shows, hides and toggles the shared
     * isExpanded flag.
     */
    inner class ButtonHolder(view: View) : BaseHolder(view) {
        private val binding = ListItemCategoryButtonBinding.bind(view)

        /**
         * Flips the shared flag and rebinds this row and every position from the first to the last
         * CATEGORY item, so each CategoryHolder re-evaluates whether it is collapsed.
         */
        private fun setExpanded(expanded: Boolean) {
            isExpanded = expanded

            notifyItemChanged(absoluteAdapterPosition)

            val list = snapshot()
            val startIndex = list.indexOfFirst { it?.viewType == ChildCategoryViewType.CATEGORY }
            val endIndex = list.indexOfLast { it?.viewType == ChildCategoryViewType.CATEGORY }

            if (startIndex >= 0 && endIndex >= 0 && startIndex <= endIndex) {
                for (index in startIndex..endIndex) {
                    notifyItemChanged(index)
                }
            }
        }

        override fun bind(item: CatalogItem?) {
            // The row stays visible when the item has an id or there are more categories than
            // spanCount. Example: with spanCount 3, four categories show the row and its button;
            // three categories and no id collapse the row to zero height.
            if (!item?.id.isNullOrEmpty() || categoryCount > spanCount) {
                itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.visibility = View.VISIBLE
            } else {
                itemView.layoutParams.height = 0
                itemView.visibility = View.GONE
            }

            binding.buttonShowAll.visibility = if (categoryCount <= spanCount) View.GONE else View.VISIBLE
            // While isExpanded is true the button offers to see all; otherwise it offers to
            // collapse.
            binding.buttonShowAll.text = if (isExpanded) {
                itemView.resources.getString(R.string.catalog_see_all)
            } else {
                itemView.resources.getString(R.string.catalog_collapse)
            }

            binding.buttonShowAll.setOnClickListener {
                setExpanded(!isExpanded)
            }
        }
    }

    /**
     * Section title with an optional subtitle. Its bottom margin depends on which kinds of rows
     * exist anywhere in the loaded list.
     */
    inner class TitleHolder(view: View) : BaseHolder(view) {
        private val categoryTypes = listOf(
            ChildCategoryViewType.CATEGORY,
            ChildCategoryViewType.NESTED_CATEGORIES,
            ChildCategoryViewType.GRID_CATEGORIES
        )

        private val binding = ListItemCategoryTitleBinding.bind(view)

        override fun bind(item: CatalogItem?) {
            binding.textViewTitle.text = item?.title
            binding.textViewSubtitle.text = item?.subtitle
            binding.textViewSubtitle.visibility = when (item?.subtitle.isNullOrEmpty()) {
                true -> View.GONE
                else -> View.VISIBLE
            }

            val list = snapshot()
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // The first matching check wins. Any article button gives 16dp; otherwise any
            // condition informer gives 4dp, any marketing info 8dp, and any category, nested or
            // grid category row 16dp; with none of these the margin is 0.
            val spacing = when {
                list.any { listItem ->
                    listItem?.viewType == ChildCategoryViewType.ARTICLE_BUTTON
                } -> 16.dpToPx()
                list.any { listItem ->
                    listItem?.viewType == ChildCategoryViewType.CONDITION_INFORMER
                } -> 4.dpToPx()
                list.any { listItem ->
                    listItem?.viewType == ChildCategoryViewType.MARKETING_INFO
                } -> 8.dpToPx()
                list.any { listItem ->
                    categoryTypes.contains(listItem?.viewType)
                } -> 16.dpToPx()
                else -> 0
            }

            layoutParams.bottomMargin = spacing
            binding.root.layoutParams = layoutParams
        }
    }

    /**
     * Brand page header with the logo, title, subtitle, brand categories, rating and an optional
     * dealer block. Category clicks go back to the adapter's click listener.
     */
    inner class ManufacturerHolder(view: View) : BaseHolder(view) {
        private val binding = ListItemCatalogManufacturerBinding.bind(view)

        private val categoriesAdapter = BrandCategoriesAdapter(fragment).apply {
            setListener(LogoClickListener())
        }

        init {
            binding.recyclerViewCategories.adapter = categoriesAdapter
        }

        override fun bind(item: CatalogItem?) {
            // An item without a manufacturer header returns early and keeps the previous content.
            val header = item?.manufacturerHeader ?: return
            val categories = item.manufacturerCategories
            bindLogo(header.logo, header.makeName)

            binding.textViewTitle.text = header.title
            binding.textViewTitle.visibility = if (header.title.isNullOrBlank()) View.GONE else View.VISIBLE

            binding.textViewSubtitle.visibility = if (header.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.textViewSubtitle.text = header.subtitle

            categoriesAdapter.submitList(categories)
            // The categories caption is hidden when the list is null or empty, while the inner
            // adapter still receives that list.
            binding.textViewCategoriesHeader.visibility = if (categories.isNullOrEmpty()) View.GONE else View.VISIBLE

            bindBrandHeader(header)
        }

        /**
         * The rating block wraps its content when a dealer block sits beside it and fills the
         * width otherwise.
         */
        private fun bindBrandHeader(header: BrandHeader) {
            val hasDealerInfo = header.dealerInfo != null

            val widthPadding = when (hasDealerInfo) {
                true -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> ViewGroup.LayoutParams.MATCH_PARENT
            }

            bindRating(header.rating, header.ratingInfo, widthPadding)

            bindDealerInfo(header.dealerInfo)
        }

        /**
         * Without dealer info the dealer block is hidden. Otherwise it shows the dealer image,
         * center-cropped with a placeholder, or the placeholder alone when there is no image, then
         * the title and a click that reports the dealer.
         */
        private fun bindDealerInfo(dealerInfo: DealerInfo?) {
            dealerInfo ?: run {
                binding.layoutDealer.visibility = View.GONE
                return
            }

            if (!dealerInfo.image.isNullOrBlank()) {
                val options = RequestOptions()
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())

                ImageRequests.forContext(itemView.context)
                    .loadImage(dealerInfo.image)
                    .apply(options)
                    .into(binding.imageViewDealer)
            } else {
                binding.imageViewDealer.setImageResource(R.drawable.ic_placeholder)
            }

            binding.textViewDealerTitle.text = dealerInfo.title

            binding.layoutDealer.run {
                setOnClickListener {
                    dealerListener?.onDealerClick(dealerInfo)
                }
                visibility = View.VISIBLE
            }
        }

        /**
         * A null or zero rating shows the no-rating text, grey colours and the other button
         * string. The rating click fires only when ratingInfo is present.
         */
        private fun bindRating(rating: Float?, ratingInfo: RatingInfo?, width: Int): LinearLayout {
            val showNoRatingState = rating == null || rating == 0f

            binding.textViewRating.text = when {
                showNoRatingState -> itemView.resources.getText(R.string.list_brand_item_has_no_rating)
                else -> rating.toString()
            }

            val textColor = when {
                showNoRatingState -> R.color.grey_600
                else -> R.color.grey_650
            }

            val color = ResourcesCompat.getColor(itemView.resources, textColor, null)
            binding.textViewRating.setTextColor(color)

            binding.imageViewRatingStar.imageTintList = ContextCompat.getColorStateList(
                itemView.context,
                if (showNoRatingState) R.color.grey_600 else R.color.products_star
            )

            binding.textViewRatingButton.text = itemView.resources.getString(
                if (showNoRatingState) R.string.brand_view_button_yet else R.string.brand_view_button_ratings
            )

            val layoutRating = binding.layoutRating
            layoutRating.layoutParams.width = width
            layoutRating.setOnClickListener {
                if (ratingInfo != null) {
                    dealerListener?.onRatingClick(ratingInfo)
                }
            }
            return layoutRating
        }

        /**
         * A blank logo hides the logo block. A failed load hides it too, from the Glide listener.
         */
        private fun bindLogo(logo: String?, makeName: String?) {
            if (logo.isNullOrBlank()) {
                binding.layoutLogo.visibility = View.GONE
                return
            }

            binding.layoutLogo.visibility = View.VISIBLE
            binding.textViewMakeName.text = makeName

            ImageRequests.forFragment(fragment)
                .loadImage(logo)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide continue with its normal failure handling for the
                    // target after the block is hidden.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.layoutLogo.visibility = View.GONE
                        return false
                    }

                    // Returning false lets Glide set the loaded drawable on the target itself.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(binding.imageViewLogo)
        }

        private inner class LogoClickListener : BrandCategoriesAdapter.Listener {
            override fun onCategoryClick(category: SimpleCategory) {
                clickListener?.clickCategory(category)
            }
        }
    }

    /**
     * Marketing HTML that folds to 200 characters with a red show/hide link when longer. The
     * collapsed or expanded state is kept in a flag on the holder, not on the item.
     */
    inner class MarketingInfoHolder(view: View) : BaseHolder(view) {
        private var isFullTextShown: Boolean = false
        private val textViewMarketingInfo: TextView = view.findViewById(R.id.textViewMarketingInfo)

        /**
         * Builds the collapsed text: the first 200 characters of the spanned text, an ellipsis,
         * then the clickable show link, which expands when tapped.
         */
        private fun showCollapsedText(spanned: Spanned) {
            isFullTextShown = false
            val openedMessage = itemView.resources.getString(R.string.cart_total_show_message)
            SpannableString(openedMessage).let { spannableString ->
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        showExpandedText(spanned)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.RED
                        ds.isUnderlineText = false
                    }
                }.also {
                    // The text is replaced in a posted runnable, outside the current binding or
                    // click dispatch.
                    textViewMarketingInfo.post {
                        try {
                            spannableString.setSpan(it, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // Example: with 350 characters, characters 0 to 199 are shown followed
                            // by an ellipsis and the link. A spanned text shorter than 200 would
                            // throw here, and the catch would show it whole.
                            val strShow: CharSequence = spanned.subSequence(0, 200)

                            val details = SpannableStringBuilder(strShow)
                                .apply {
                                    append("... ")
                                    append(spannableString)
                                }
                            textViewMarketingInfo.text = details
                        } catch (error: RuntimeException) {
                            textViewMarketingInfo.text = spanned
                            Firebase.crashlytics.recordException(error)
                        }
                    }
                }
            }
        }

        /**
         * Builds the expanded text: the whole spanned text, a space and the hide link, which
         * collapses again when tapped.
         */
        private fun showExpandedText(spanned: Spanned) {
            isFullTextShown = true
            SpannableString(itemView.resources.getString(R.string.cart_total_hide_message)).let { spannableString ->
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        showCollapsedText(spanned)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.RED
                        ds.isUnderlineText = false
                    }
                }.also {
                    textViewMarketingInfo.post {
                        try {
                            spannableString.setSpan(it, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val details = SpannableStringBuilder(spanned)
                                .apply {
                                    append(" ")
                                    append(spannableString)
                                }
                            textViewMarketingInfo.text = details
                        } catch (exception: Exception) {
                            textViewMarketingInfo.text = spanned
                            Firebase.crashlytics.recordException(exception)
                        }
                    }
                }
            }
        }

        override fun bind(item: CatalogItem?) {
            item ?: return
            val marketingInfo = item.marketingInfo
            if (!marketingInfo.isNullOrEmpty()) {
                // The HTML is parsed in compact mode with the custom tag handler. The 200
                // threshold matches the subSequence length in showCollapsedText.
                val spanned = Html.fromHtml(marketingInfo, Html.FROM_HTML_MODE_COMPACT, null, HtmlTagHandler())
                if (spanned.length > 200) {
                    if (isFullTextShown) {
                        showExpandedText(spanned)
                    } else {
                        showCollapsedText(spanned)
                    }
                } else {
                    textViewMarketingInfo.text = spanned
                }
            }

            // LinkMovementMethod is what lets the ClickableSpan and any HTML links in the text
            // receive taps.
            textViewMarketingInfo.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Condition informer row: coloured text, falling back to grey when no colour is given, an end
     * chevron, and a click that passes the condition URL on.
     */
    inner class ConditionHolder(view: View) : BaseHolder(view) {
        private val binding = ListItemConditionInformerBinding.bind(view)
        private val textViewCondition: TextView = binding.textViewCondition

        override fun bind(item: CatalogItem?) {
            item?.conditionInformer?.let { condition ->
                textViewCondition.text = condition.text
                textViewCondition.setTextColorOrDefault(condition.textColor, R.color.grey_700)
                textViewCondition.setDrawableEnd(R.drawable.ic_chevron_left_red_16dp)

                // The click listener is set only when a URL exists.
                condition.conditionUrl?.let { conditionUrl ->
                    itemView.setOnClickListener {
                        onConditionClick?.invoke(conditionUrl)
                    }
                }
            }
        }
    }

    /**
     * Progress row with a static layout; there is nothing to bind.
     */
    inner class LoaderHolder(view: View) : BaseHolder(view) {
        override fun bind(item: CatalogItem?) = Unit
    }

    /**
     * The strings are matched against AuthUserDiscounts.type to pick the business and the personal
     * discount from a product's discount list.
     */
    enum class UserDiscountType(val type: String) {
        B2B("discountPriceB2B"),
        B2C("discountPriceB2C")
    }

    /**
     * Common base so the adapter can bind any row through one call. onBindViewHolder only ever
     * passes non-null items, while the signature also accepts null.
     */
    abstract class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: CatalogItem?)
    }

    companion object
}
