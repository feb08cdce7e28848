package ru.cynetro.vseinstrumenti.ui.product

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import ru.cynetro.vseinstrumenti.data.analytics.AddToCartType
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.Breadcrumb
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Configuration
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductCommonInfo
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.model.QualityInfo
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.ui.installment.InstallmentPlanBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.media.MediaPagerAdapter
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewPager

/**
 * The product card's header list (ProductAbFragment.commonInfoAdapter): the media row (breadcrumbs, the media pager,
 * videos, add photo, gift, labels: layout product_header, as the left-out header/ProductHeaderAdapter offers them) and
 * the header row (the name on its line, then price, code, rating, configurations ... wrapping) of ProductCommonInfo, with
 * the switch/counter state and the callbacks the card reads and sets. Written from the card's calls (ProductDetailsAdapter
 * / ProductMainAdapter of its pieces exist in no file); the header row is plain views.
 */
class ProductDetailsAdapter(private val fragment: Fragment) :
    ListAdapter<ProductCommonInfo, RecyclerView.ViewHolder>(ProductCommonInfo.diffCallback) {

    var onGuaranteeClick: () -> Unit = {}
    var onProductCodeClick: (ProductLight) -> Unit = {}
    var onNameplateProductClick: (Label) -> Unit = {}
    var onNameplateClick: (String?, String?) -> Unit = { _, _ -> }
    var onQualityClick: (QualityInfo?) -> Unit = {}
    var onInstallmentClick: (InstallmentPlanBottomDialog) -> Unit = {}
    var onInfoClick: (Redirect) -> Unit = {}
    var onVideoClick: (ProductMedia) -> Unit = {}
    var onPhotosClick: (List<ProductMedia>) -> Unit = {}
    var onAddPhotoClick: () -> Unit = {}
    var onScaleCardClick: (ProductCardAction, Int?) -> Unit = { _, _ -> }
    var onTabSelected: (Int, List<ProductMedia>) -> Unit = { _, _ -> }
    var onAnotherProductsClick: () -> Unit = {}
    var onBreadcrumbClick: (Breadcrumb) -> Unit = {}
    var onAlternativeClick: (String, String?, String?, Configuration.State) -> Unit = { _, _, _, _ -> }
    var onRetryClick: () -> Unit = {}
    var onReviewsClick: (ProductCardAction) -> Unit = {}
    var onCheckboxChanged: (Boolean) -> Unit = {}
    var onHintClick: (String) -> Unit = {}
    var onBlockActionClick: (ProductActionBlockType, BlockActionType, AddToCartType, CommerceType) -> Unit = { _, _, _, _ -> }

    /** The analog/recommendation block shown under the header. */
    val blocksAdapter = ProductsBlocksAdapter(fragment = fragment)
    var productActionListener: Any? = null
        private set

    var mediaAdapter: MediaPagerAdapter? = null
    var mediaPager: MediaViewPager? = null
    var mediaPagePosition = 0
        private set
    /** Where the description starts in the card's list: right after these header rows (the specifications-and-description
     *  block follows them). */
    val descriptionPosition: Int get() = itemCount

    private var product: ProductLight? = null
    private var initialSwitchOn = false
    private var switchDefault = false
    private var switcherValue: Boolean? = null
    private var cartQuantityOverride: Int? = null
    private var counterQuantity: Int? = null
    private var hasProductInCart = false
    private var hasProductSaleInCart = false
    private var hasConfigurationGroups = false
    private var authPricesVisible = false
    private var useLegacyLayout = false
    private var cartButtonView: View? = null
    private var unavailableView: View? = null
    private val commerceButtonViews = mutableListOf<View>()

    fun setInitialSwitchOn(on: Boolean) { initialSwitchOn = on }
    fun setSwitchDefault(on: Boolean) { switchDefault = on }
    /** A switch (regular/sale line) is active when either line of the product is in the cart. */
    fun hasActiveSwitch(): Boolean = initialSwitchOn || switchDefault
    /** The regular/packing switch: null while the product has none (no packing), else whether packing is chosen. */
    fun getSwitcherValue(): Boolean? = switcherValue ?: product?.packing?.let { initialSwitchOn }
    /** The sale switch: null while the product has no sale, else whether the sale line is chosen. */
    fun isSaleSelected(): Boolean? = product?.sale?.let { switchDefault }
    fun isPrimaryActive(): Boolean = initialSwitchOn
    fun isSecondaryActive(): Boolean = switchDefault
    fun setCartQuantityOverride(quantity: Int) { cartQuantityOverride = quantity; counterQuantity = quantity }
    fun getCounterQuantity(): Int? = counterQuantity
    fun getCounterValue(): Int = counterQuantity ?: 0
    fun setHasProductInCart(hasProductInCart: Boolean) { this.hasProductInCart = hasProductInCart; initialSwitchOn = hasProductInCart }
    fun setHasProductSaleInCart(hasProductSaleInCart: Boolean) { this.hasProductSaleInCart = hasProductSaleInCart; switchDefault = hasProductSaleInCart }
    fun setHasConfigurationGroups(has: Boolean) { hasConfigurationGroups = has }
    fun setProductActionListener(listener: Any?) { productActionListener = listener }
    fun getRecommendationsAdapter(): ProductsBlocksAdapter = blocksAdapter
    fun setAuthPricesVisible(visible: Boolean) { authPricesVisible = visible }
    fun setCartButtonView(view: View) {
        cartButtonView = view
        view.setOnClickListener { onBlockActionClick(ProductActionBlockType.MAIN, BlockActionType.PRIMARY, AddToCartType.MAIN, CommerceType.CART) }
    }
    fun setUnavailableView(view: View) { unavailableView = view }
    fun setMediaPagePosition(position: Int) { mediaPagePosition = position }
    fun setUseLegacyLayout(legacy: Boolean) { useLegacyLayout = legacy }

    /** The cart lines of the shown product set its counter. */
    fun setInCartProducts(inCartProducts: List<SummaryProduct>) {
        val id = product?.id ?: return
        counterQuantity = inCartProducts.filter { it.id == id }.sumOf { it.quantity }.takeIf { it > 0 } ?: cartQuantityOverride
    }

    fun bindProductLight(product: ProductLight) {
        this.product = product
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ProductCommonInfo.MediaItem -> MEDIA_VIEW_TYPE
        is ProductCommonInfo.HeaderItem -> HEADER_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return if (viewType == MEDIA_VIEW_TYPE) {
            MediaViewHolder(LayoutInflater.from(context).inflate(R.layout.product_header, parent, false))
        } else {
            HeaderViewHolder(FlexboxLayout(context).apply {
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.CENTER
                setPadding(8, 0, 8, 0)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(TextView(context), FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                repeat(2) { addText(null) }
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ProductCommonInfo.MediaItem -> (holder as MediaViewHolder).bind(item)
            is ProductCommonInfo.HeaderItem -> (holder as HeaderViewHolder).bind(item)
        }
    }

    /** A touchable line of text added to a row. */
    private fun ViewGroup.addText(text: CharSequence?, onClick: (() -> Unit)? = null): TextView =
        TextView(context).also { view ->
            view.text = text
            view.setPadding(0, 4, 16, 4)
            onClick?.let { view.setOnClickListener { it() } }
            addView(view)
        }

    inner class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val pager = view.findViewById<MediaViewPager>(R.id.viewPagerMedia)
        private val breadcrumbs = view.findViewById<ViewGroup>(R.id.layoutBreadcrumbs)
        private val labels = view.findViewById<ViewGroup>(R.id.flexboxLayoutLabels)

        fun bind(item: ProductCommonInfo.MediaItem) {
            product = product ?: item.product
            // The pictures, or the add-photo page when there are none; a picture opens the gallery at it.
            val media = ArrayList(item.images.orEmpty().map { it.toProductMedia(false) }.ifEmpty { listOf(ProductMedia.createAddPhoto()) })
            // The add-photo page and the add-photo button report and open the same form.
            val addPhoto = {
                onScaleCardClick(ProductCardAction.ADD_PICTURE_CLICK, pager.currentItem + 1)
                onAddPhotoClick()
            }
            mediaAdapter = MediaPagerAdapter(itemView.context, media, { selected ->
                val page = pager.currentItem
                if (selected.type == MediaType.ADD_PHOTO) {
                    addPhoto()
                } else {
                    onScaleCardClick(ProductCardAction.PICTURE_CLICK, page + 1)
                    onTabSelected(page, media)
                }
            }, item.isOutOfStock)
            pager.adapter = mediaAdapter
            mediaPager = pager
            // One video plays at once, several open as a list.
            val videos = item.videos.orEmpty().map { it.toProductMedia() }
            itemView.findViewById<View>(R.id.buttonVideos).apply {
                visibility = if (videos.isEmpty()) View.GONE else View.VISIBLE
                setOnClickListener { if (videos.size == 1) onVideoClick(videos[0]) else onPhotosClick(videos) }
            }
            itemView.findViewById<View>(R.id.buttonAddPhoto).setOnClickListener { addPhoto() }
            itemView.findViewById<View>(R.id.buttonGift).apply {
                visibility = if (item.gift == null) View.GONE else View.VISIBLE
                setOnClickListener { onAnotherProductsClick() }
            }
            breadcrumbs.removeAllViews()
            item.breadcrumbs.orEmpty().forEachIndexed { index, breadcrumb ->
                breadcrumbs.addText(if (index == 0) breadcrumb.name else "/ ${breadcrumb.name}") { onBreadcrumbClick(breadcrumb) }
            }
            (breadcrumbs.parent as View).visibility = if (item.breadcrumbs.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A label opens its promo, redirect or description, as Label.processClick picks.
            // The videos, add-photo and gift buttons come first in the row; the labels follow them.
            labels.removeViews(3, labels.childCount - 3)
            item.labels.orEmpty().filter { it.name.isNotEmpty() }.forEach { label ->
                labels.addText(label.name) {
                    onNameplateClick(label.name, label.id)
                    label.processClick({}, onInfoClick) { _, _ -> onNameplateProductClick(label) }
                }
            }
        }
    }

    inner class HeaderViewHolder(private val layout: ViewGroup) : RecyclerView.ViewHolder(layout) {
        fun bind(item: ProductCommonInfo.HeaderItem) {
            val shown = item.product
            product = product ?: shown
            (layout.getChildAt(0) as TextView).text = shown.name
            (layout.getChildAt(1) as TextView).apply {
                text = shown.price?.render().orEmpty()
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            (layout.getChildAt(2) as TextView).apply {
                text = shown.sku
                setOnClickListener { onProductCodeClick(shown) }
            }
            layout.removeViews(3, layout.childCount - 3)
            val reviews = shown.reviewsCount ?: 0
            if (reviews > 0) layout.addText(layout.resources.getString(R.string.product_header_rating, shown.rating.toString(), reviews)) {
                onReviewsClick(ProductCardAction.FEEDBACK_CLICK)
                onRetryClick()
            }
            shown.qualityLabels?.forEach { label ->
                layout.addText(label.name) { onQualityClick(label.info) }
            }
            val sale = shown.sale
            sale?.installmentPlan?.let { plan ->
                layout.addText(plan.shortInfo) { onInstallmentClick(InstallmentPlanBottomDialog.newInstance(plan, sale.price)) }
            }
            shown.guarantee?.text?.let { layout.addText(it) { onGuaranteeClick() } }
            // Each configuration group names its values; another value reloads the card for its product.
            shown.configurationGroups?.forEach { group ->
                layout.addText(group.name)
                group.items.forEach { configuration ->
                    val state = configuration.getState()
                    val productId = configuration.productId
                    layout.addText(configuration.name, productId?.takeIf { state != Configuration.State.ACTIVE }?.let { id ->
                        { onAlternativeClick(id, group.name, configuration.name, state) }
                    }).apply { if (state == Configuration.State.ACTIVE) setTypeface(typeface, Typeface.BOLD) }
                }
            }
            bindCommerceButtons(shown)
        }
    }

    /**
     * An out-of-stock product's bottom bar shows its commerce buttons (notify, analog) instead of the cart button; each
     * reports its type. Posted: the bar lies outside the list, whose binding runs in a layout pass.
     */
    private fun bindCommerceButtons(shown: ProductLight) {
        val bar = unavailableView as? ViewGroup ?: return
        bar.post { bindCommerceButtons(bar, shown) }
    }

    private fun bindCommerceButtons(bar: ViewGroup, shown: ProductLight) {
        commerceButtonViews.forEach(bar::removeView)
        commerceButtonViews.clear()
        cartButtonView?.visibility = if (shown.isOutOfStock) View.GONE else View.VISIBLE
        if (!shown.isOutOfStock) return
        shown.commerceButtons?.forEach { button ->
            val type = button.buttonType() ?: return@forEach
            commerceButtonViews += MaterialButton(bar.context).apply {
                text = button.buttonTitle
                setOnClickListener { onBlockActionClick(ProductActionBlockType.MAIN, BlockActionType.PRIMARY, AddToCartType.MAIN, type) }
            }.also(bar::addView)
        }
    }

    companion object {
        /** Apart from the view types of the other adapters of the card's ConcatAdapter (it does not isolate them). */
        const val MEDIA_VIEW_TYPE = 101
        const val HEADER_VIEW_TYPE = 102
    }
}
