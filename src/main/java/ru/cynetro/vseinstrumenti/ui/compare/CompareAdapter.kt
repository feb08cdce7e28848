/*
 * Builds the comparison table entirely in code: bindData turns a collection into a row list, and
 * each row type maps to a holder made of plain LinearLayouts. left and right are indexes into the
 * collection's products. bindData picks them, the next and prev callbacks move them, and both
 * holders read them at bind time, so changing them and then rebinding is how the table switches
 * products. The screen wires behaviour through the public callback properties, each of which
 * defaults to a no-op or to a handler function. Cart quantities are kept in a map by product id
 * and affect only the summary row.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AttributeType
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionProducts
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess

/**
 * The comparison table of ComparisonFragment, below the collection chips: the two compared products
 * side by side (the summary row: image, name, price, cart and remove buttons; an empty side offers to
 * add a product or the analogs), then one row per specification with the value of each of the two.
 * Which products stand left and right is chosen by index in the collection's products (the badge
 * pagers' next/prev); the rows are built in code.
 */
class CompareAdapter(private val fragment: ComparisonFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the old left and right indexes after the two sides swap.
     */
    var onSwapListener: (Int, Int) -> Unit = { _, _ -> }
    var onAddClick: () -> Unit = {}
    var onAnalogsClick: (Redirect) -> Unit = {}
    var onBadgeRender: (CompareBadge) -> Unit = {}
    var onBadgeSlide: (CompareBadge) -> Unit = {}
    /**
     * Called when a product card is clicked.
     */
    var onProductPost: (Product) -> Unit = ProductItemClickHandler::onProductItemClick
    /**
     * The remove button passes the product and its side; the default ignores the side.
     */
    var onProductCompareClick: (Product, CompareItemId) -> Unit = { product, _ -> RemoveItemClickHandler.onRemoveItemClick(product) }
    var onProductReport: (Product) -> Unit = ReportAdmissionClickHandler::onReportAdmissionClick
    var onProductCartAdd: (Product) -> Unit = BuyClickHandler::onBuyClick
    var onCounterChange: (Product, Int, Int) -> Unit = CounterButtonClickHandler::onCounterButtonClick
    var onProductOpenCart: (Product) -> Unit = InCartClickHandler::onInCartClick
    var onProductAnalog: (Product) -> Unit = PickUpAnalogClickHandler::onPickUpAnalogClick
    var onProductQuickCheckout: (Product) -> Unit = CheckoutOfferClickHandler::onCheckoutOfferClick
    var onRequestCall: (String) -> Unit = {}
    var onSubscribe: (String) -> Unit = {}
    /**
     * Takes the out-of-stock product's id and name.
     */
    var onShowAnalogs: (String, String) -> Unit = { _, _ -> }

    /** The product to put on the left when the collection is bound (the screen's argument). */
    var selectedProductId: String? = null

    /**
     * Rows in display order; when products are bound, the summary is always at position 0.
     */
    private var items: List<ItemWrapper> = emptyList()
    /**
     * The bound collection; while it is null, products() is empty and both cards show the add
     * button.
     */
    private var data: CompareCollectionProducts? = null
    /**
     * Indexes into products(); left is null with no products, and right is null when only one
     * product exists, since no index other than left is left.
     */
    private var left: Int? = null
    private var right: Int? = null
    /**
     * While true, every change of side is also reported through onBadgeSlide.
     */
    private var showBadge = true
    private var showCompareStatus = false
    private var checkedIds: Set<String> = emptySet()
    /**
     * Cart quantity by product id; setProductsQuantity refills it whole.
     */
    private val inCart = HashMap<String, Int>()

    val selectedLeft: Int? get() = left
    val selectedRight: Int? get() = right

    /** The ids of the collection's products, in the order the badge pagers page through them. */
    val selectedIds: List<String> get() = products().map { it.id }

    /**
     * Only stores the index; the table shows it on the next bind or refresh.
     */
    fun setSelectedLeft(index: Int) {
        left = index
    }

    fun setSelectedRight(index: Int) {
        right = index
    }

    /** Set by the screen: true while a change of the table must move the badge pagers too. */
    fun setShowBadge(value: Boolean) {
        showBadge = value
    }

    fun setShowCompareStatus(value: Boolean) {
        showCompareStatus = value
    }

    fun setCheckedIds(ids: Set<String>) {
        checkedIds = ids
    }

    override fun getItemCount(): Int = items.size

    /**
     * The wrapper's type code also picks the holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.type

    fun isEmpty(): Boolean = items.isEmpty()

    fun setItems(list: List<ItemWrapper>?) {
        items = list.orEmpty()
        // A null list also drops the collection, while an empty list keeps it.
        if (list == null) data = null
        notifyDataSetChanged()
    }

    /** The skeleton rows shown while a collection's products load. */
    fun clearProducts() {
        // left and right now point into an empty product list until the next bindData.
        data = null
        setItems(listOf(ItemWrapper.createProductsSkeleton(), ItemWrapper.createAttributesSkeleton()))
    }

    fun setCollectionsData(collection: CompareCollectionProducts?) {
        if (collection == null) setItems(null) else bindData(collection)
    }

    /** Binds a collection: the summary row, then each block's specifications; the badge is rendered for the pair. */
    fun bindData(collection: CompareCollectionProducts) {
        data = collection
        val products = collection.products.orEmpty()
        // A pending selectedProductId that is found wins; an id that is not found gives -1, which
        // becomes null.
        val wanted = products.indexOfFirst { it.id == selectedProductId }.takeIf { it >= 0 }
        // Otherwise the previous left is kept if still in range, else 0. For example, with
        // products A, B, C, selectedProductId "C", a previous right of 2: left becomes 2, and
        // since right equals left it moves to the first other index, 0.
        left = (wanted ?: left?.takeIf { it in products.indices } ?: 0).takeIf { products.isNotEmpty() }
        right = (right?.takeIf { it in products.indices && it != left } ?: products.indices.firstOrNull { it != left })
        // Cleared after use, so a later bind keeps the current left instead of the argument.
        selectedProductId = null
        // The summary goes first, which setProductsQuantity relies on when it refreshes position
        // 0.
        val rows = mutableListOf(ItemWrapper.createProducts(collection))
        collection.attributeBlocks.orEmpty().forEachIndexed { blockIndex, block ->
            block.attributes.forEachIndexed { i, attribute ->
                val title = if (i == 0) block.title else null
                rows += when (attribute.attribute) {
                    AttributeType.BOOLEAN -> ItemWrapper.createBoolean(blockIndex, title, attribute)
                    AttributeType.RATING -> ItemWrapper.createRating(blockIndex, title, attribute)
                    else -> ItemWrapper.createString(blockIndex, title, attribute)
                }
            }
        }
        setItems(rows)
        // The badge is built after left and right are settled.
        onBadgeRender(badge())
    }

    /** Cart quantities of the products (the summary row's cart buttons). */
    fun setProductsQuantity(products: List<SummaryProduct>?) {
        inCart.clear()
        // A missing quantity counts as 0.
        products?.forEach { inCart[it.id] = it.quantity ?: 0 }
        // Refreshes only the summary row, and only when rows exist.
        if (items.isNotEmpty()) notifyItemChanged(0)
    }

    /** The side on which a compared product stands (right for any other). */
    fun getCompareId(productId: String): CompareItemId =
        if (left?.let { products().getOrNull(it)?.id } == productId) CompareItemId.LEFT else CompareItemId.RIGHT

    /** Shows the next product of the collection on [side]; reaching the other side's product swaps the two. */
    fun nextCallback(side: CompareItemId, ids: List<String>, current: Int, size: Int) {
        // Wraps around: with size 3 and current 2, the next index is 0; size 0 does nothing.
        if (size > 0) select(side, (current + 1) % size)
    }

    fun prevCallback(side: CompareItemId, ids: List<String>, current: Int, size: Int) {
        // With current 0 and size 3 this gives 2; adding size keeps the remainder from going
        // negative.
        if (size > 0) select(side, (current - 1 + size) % size)
    }

    private fun select(side: CompareItemId, index: Int) {
        val other = if (side == CompareItemId.LEFT) right else left
        // For example, with left 0 and right 1, moving the left side to 1 gives left 1 and right
        // 0, then onSwapListener(0, 1); a null side counts as 0.
        if (index == other) {
            val first = left ?: 0
            val second = right ?: 0
            left = second
            right = first
            onSwapListener(first, second)
        } else if (side == CompareItemId.LEFT) left = index else right = index
        // All rows are redrawn, because every row shows values for both sides.
        notifyItemRangeChanged(0, items.size)
        if (showBadge) onBadgeSlide(badge())
    }

    private fun products(): List<Product> = data?.products.orEmpty()

    /**
     * A null or out-of-range index gives null, which the holders draw as an empty side.
     */
    private fun product(side: CompareItemId): Product? = (if (side == CompareItemId.LEFT) left else right)?.let { products().getOrNull(it) }

    private fun badge() = CompareBadge(product(CompareItemId.LEFT), product(CompareItemId.RIGHT), products(), data?.analogsInfo)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // The summary row gets the headerRow id.
        ItemViewType.PRODUCTS.type -> ComparisonSummaryHolder(column(parent).apply { id = R.id.headerRow })
        ItemViewType.STRING.type -> ProductItemHolder(column(parent))
        // Any row type not listed gets an empty placeholder view.
        ItemViewType.PRODUCTS_SKELETON.type, ItemViewType.ATTRIBUTES_SKELETON.type -> LoadingHolder(skeleton(parent))
        else -> EmptyHolder(View(parent.context))
    }

    /**
     * Only summary and specification holders bind; skeleton and empty holders have nothing to
     * fill.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ComparisonSummaryHolder -> holder.bind()
            is ProductItemHolder -> holder.bind(items[position])
        }
    }

    private fun column(parent: ViewGroup) = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 12 dp at the sides and half of that, in pixels, at the top and bottom.
        val pad = 12.dpToPx()
        setPadding(pad, pad / 2, pad, pad / 2)
    }

    private fun skeleton(parent: ViewGroup) = View(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120.dpToPx())
        setBackgroundResource(R.drawable.shape_skeleton)
    }

    /**
     * Adds a horizontal row to parent holding two vertical halves; width 0 with weight 1 each
     * splits the width evenly.
     */
    private fun halves(parent: LinearLayout): Pair<LinearLayout, LinearLayout> {
        val row = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
        parent.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        fun half() = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            .also { row.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
        return half() to half()
    }

    /** The two compared products' cards. */
    inner class ComparisonSummaryHolder(private val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        /**
         * The halves are built once per holder; bind only refills them.
         */
        private val sides = halves(root)

        fun bind() {
            card(sides.first, CompareItemId.LEFT)
            card(sides.second, CompareItemId.RIGHT)
        }

        private fun card(box: LinearLayout, side: CompareItemId) {
            // Holders are reused, so the previous card's views are removed first.
            box.removeAllViews()
            val context = box.context
            val product = product(side)
            if (product == null) {
                // An empty side drops the old card click so it no longer opens the previous
                // product.
                box.setOnClickListener(null)
                val analogs = data?.analogsInfo
                box.addView(Button(context).apply {
                    // With analogs info the button shows the analog count and opens their
                    // redirect; otherwise it offers to add a product.
                    if (analogs != null) {
                        text = resources.getQuantityString(R.plurals.title_analogs_count, analogs.total, analogs.total)
                        setOnClickListener { onAnalogsClick(analogs.redirect) }
                    } else {
                        setText(R.string.compare_add)
                        setOnClickListener { onAddClick() }
                    }
                })
                return
            }
            box.addView(ImageView(context).apply {
                // A null or empty image shows the placeholder drawable.
                if (product.image.isNullOrEmpty()) setImageResource(R.drawable.placeholder)
                else GlideAccess.with(this).loadAuthorizedImage(product.image).into(this)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96.dpToPx()))
            box.addView(TextView(context).apply { text = product.name })
            product.price?.let { price -> box.addView(TextView(context).apply { setPrice(price) }) }
            val quantity = inCart[product.id] ?: 0
            box.addView(Button(context).apply {
                // Out of stock comes first: such a product offers the stock report even if it is
                // in the cart.
                when {
                    product.isOutOfStock -> {
                        setText(R.string.request_for_report_admission_title)
                        setOnClickListener { onProductReport(product) }
                    }
                    quantity > 0 -> {
                        text = context.getString(R.string.in_cart_quantity, quantity)
                        setOnClickListener { onProductOpenCart(product) }
                    }
                    else -> {
                        setText(R.string.action_in_cart)
                        setOnClickListener { onProductCartAdd(product) }
                    }
                }
            })
            // The analogs button appears only for products that are out of stock.
            if (product.isOutOfStock) box.addView(Button(context).apply {
                setText(R.string.analogs)
                setOnClickListener { onShowAnalogs(product.id, product.name) }
            })
            box.addView(Button(context).apply {
                setText(R.string.compare_remove)
                setOnClickListener { onProductCompareClick(product, side) }
            })
            // Clicking anywhere else on the card opens the product.
            box.setOnClickListener { onProductPost(product) }
        }
    }

    /** One specification: its block's title on the block's first row, its name, the value of each side. */
    inner class ProductItemHolder(private val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        private val block = TextView(root.context).apply { setTypeface(typeface, Typeface.BOLD) }.also { root.addView(it) }
        private val name = TextView(root.context).also { root.addView(it) }
        private val values = halves(root)
        /**
         * Kept so that updateSwap can rebind the last item.
         */
        private var item: ItemWrapper? = null

        fun bind(wrapper: ItemWrapper) {
            item = wrapper
            block.text = wrapper.title
            // A null or blank title hides the block view.
            block.visibility = if (wrapper.title.isNullOrBlank()) View.GONE else View.VISIBLE
            val attribute = wrapper.specification
            name.text = attribute?.name
            listOf(values.first to CompareItemId.LEFT, values.second to CompareItemId.RIGHT).forEach { (box, side) ->
                box.removeAllViews()
                // A side without a product, or a product without a value, shows a dash; takeIf
                // keeps a null id from matching items that lack a product id.
                val id = product(side)?.id
                box.addView(TextView(box.context).apply {
                    text = attribute?.items?.firstOrNull { it.productId == id }?.value?.takeIf { id != null } ?: "—"
                    gravity = Gravity.START
                    // A new TextView is made on each bind, so bold from an earlier row never
                    // carries over.
                    if (attribute?.hasDifference == true) setTypeface(typeface, Typeface.BOLD)
                })
            }
        }

        /** The two sides traded places: the row shows the values in their new order. */
        fun updateSwap(firstPosition: Int, secondPosition: Int) {
            // Rebinding reads left and right again through product(side).
            item?.let { bind(it) }
        }
    }

    /**
     * Holds the skeleton view shown while products load.
     */
    class LoadingHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holds the blank view for row types without their own holder.
     */
    class EmptyHolder(view: View) : RecyclerView.ViewHolder(view)
}
