/*
 * Helpers of the product screen activity that fill the views bound through ProductBinding and
 * react to the user. They bind the sale block, product block lists and links to related products,
 * and build styled stock and delivery lines that end in a small arrow icon. Purchase, request and
 * gift actions open other activities for a result, while scroll checks report each product block's
 * impression once. The shared state is the current product and productId, plus two cart flags
 * refreshed from cart responses or product data. The lateinit binding, bannerAdapter,
 * impressionTracker and viewModelFactory must be assigned before any helper that reads them runs.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.notissimus.allinstruments.android.R
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import ru.cynetro.vseinstrumenti.analytics.model.AnalyticsScreen
import ru.cynetro.vseinstrumenti.analytics.model.MainSource
import ru.cynetro.vseinstrumenti.analytics.model.PurchaseType
import ru.cynetro.vseinstrumenti.databinding.ProductBinding
import ru.cynetro.vseinstrumenti.data.model.AnotherProduct
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Decoration
import ru.cynetro.vseinstrumenti.data.model.DeliveryInformer
import ru.cynetro.vseinstrumenti.data.model.Gift
import ru.cynetro.vseinstrumenti.data.model.Packing
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Sale
import ru.cynetro.vseinstrumenti.data.model.StockAvailability
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.adjustAlpha
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.handleEvent
import ru.cynetro.vseinstrumenti.extensions.setBackgroundHexColor
import ru.cynetro.vseinstrumenti.extensions.setEndDrawable
import ru.cynetro.vseinstrumenti.extensions.setStrikeThrough
import ru.cynetro.vseinstrumenti.extensions.setTextHexColor
import ru.cynetro.vseinstrumenti.tracking.impression.ProductBlockTracker
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.quickcheckout.CheckoutSource
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutActivity
import ru.cynetro.vseinstrumenti.ui.requests.RequestSource
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity
import ru.cynetro.vseinstrumenti.ui.product.gift.GiftActivity

class ProductActivity : BaseActivity() {

    companion object {
        /**
         * Request codes passed to startActivityForResult, so results coming back to this activity
         * can be told apart by code.
         */
        private const val REQUEST_CODE_GIFT = 2324
        private const val REQUEST_REQUESTS_ACTIVITY = 2324
        private const val REQUEST_CODE_CHECKOUT = 1401
    }

    private lateinit var binding: ProductBinding

    private lateinit var bannerAdapter: ProductsBlockAdapter
    private lateinit var impressionTracker: ProductBlockTracker

    /**
     * Set by updateCartState and updateCartFlags from cart item ids; true once a cart entry exists
     * for this product or its packing.
     */
    private var isFirstLoad = false
    /**
     * Set alongside isFirstLoad; true when the product's sale or packing has a cart item, or a
     * matching cart item carries a saleId.
     */
    private var isSaleInCart = false
    private var product: ProductLight? = null

    private var productId: String? = null

    private var extraValue: String? = null

    /**
     * Records the add-to-cart analytics event before asking the view model to add the item;
     * productId may still be null at that point and is passed on as is.
     */
    private fun onAddToCartClick(activity: ProductActivity, view: View) {
        activity.getAnalyticsManager().trackAddToCart(AnalyticsScreen.PRODUCT)

        activity.getViewModel().addToCart(activity.productId)
    }

    private fun requestAnalog(product: ProductLight?) {
        startActivityForResult(RequestsActivity.createIntent(this, RequestType.ANALOG, product?.id, RequestSource.PRODUCT), REQUEST_REQUESTS_ACTIVITY)
    }

    /**
     * A null product yields a null commerceType, which differs from both excluded values, so this
     * returns true until a product is loaded.
     */
    private fun isPurchasable(): Boolean = product?.commerceType != CommerceType.OUT_OF_STOCK &&
            product?.commerceType != CommerceType.BOOKING

    /**
     * Estimates whether the trailing arrow icon would spill onto an extra line by measuring the
     * text with the view's own size and typeface. The usable width is the screen width minus 109
     * dp of margins, paddings, circle and drawable space. If the measured width plus a 6 dp
     * threshold needs more lines than the text alone, the last word is moved to its own line. For
     * example, with 753 px usable, an 18 px threshold and 740 px of text: ceil(740/753)=1 but
     * ceil(758/753)=2, so the text is split.
     */
    private fun setTwoLineText(textView: TextView, text: String) {
        val screenWidth = resources.displayMetrics.widthPixels
        val horizontalMargin = dpToPx(16)
        val horizontalPadding = dpToPx(16)
        val drawablePadding = dpToPx(25)
        val paddingEnd = dpToPx(16)
        val circleWidth = dpToPx(2) * 2
        val threshold = dpToPx(6)

        val paint = Paint()
        paint.textSize = textView.textSize
        paint.typeface = textView.typeface
        val textWidth = paint.measureText(text)

        val availableTextWidth = (screenWidth - (horizontalMargin * 2 + horizontalPadding * 2 + circleWidth) - drawablePadding - paddingEnd).toFloat()

        val linesCount = ceil(textWidth / availableTextWidth).toInt()
        val nextLinesCount = ceil((textWidth + threshold) / availableTextWidth).toInt()

        // Move the last word to a new line so the trailing icon is not left alone on it
        if (nextLinesCount != linesCount) {
            // Splits on single spaces only; text without a space makes the whole string the "last
            // word", leaving an empty first line.
            val lastWordLength = text.split(" ").last().length
            val firstLine = text.substring(0, text.length - lastWordLength)
            val secondLine = text.substring(text.length - lastWordLength, text.length)
            textView.text = "${firstLine}\n${secondLine}"
            textView.setEndDrawable(R.drawable.ic_next_small_grey)
        } else {
            textView.text = text
            textView.setEndDrawable(R.drawable.ic_next_small_grey)
        }
        textView.visibility = View.VISIBLE
    }

    /**
     * Produces "title value" followed by two spaces; the last space is the slot for the optional
     * icon span.
     */
    private fun buildStockAvailabilityText(stockAvailability: StockAvailability): SpannableString {
        val title = stockAvailability.title
        val value = stockAvailability.value

        val builder = StringBuilder(title)
                .append(" ")
                .append(value)
                .append(" ")
                .append(" ")

        val result = SpannableString(builder)
        // Bold starts at the value: for title "In stock" and value "5" the string is "In stock 5
        // " (length 12), so the span runs from 12-1-2=9 to 12, covering "5" and both trailing
        // spaces.
        result.setSpan(StyleSpan(Typeface.BOLD), result.length - value.length - 2, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val icon = ImageSpan(this, R.drawable.ic_next_small_black, ImageSpan.ALIGN_BASELINE)
        if (stockAvailability.selfDeliveryAvailable) {
            // The icon replaces only the final space and is added only when self-delivery is
            // available; otherwise the trailing spaces stay plain.
            result.setSpan(icon, result.length - 1, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return result
    }

    /**
     * Same layout as the stock line but joined with ", " and colored instead of bold; the arrow
     * icon is always attached here.
     */
    private fun buildDeliveryInformerText(deliveryInformer: DeliveryInformer): SpannableString {
        val text = deliveryInformer.text
        val coloredText = deliveryInformer.coloredText
        val color = deliveryInformer.color

        val builder = StringBuilder(text)
                .append(", ")
                .append(coloredText)
                .append(" ")
                .append(" ")

        val result = SpannableString(builder)
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse, so
        // the server value must be a valid color.
        val colorInt = Color.parseColor(color)
        // The color span begins at coloredText and runs to the end, over both trailing spaces, so
        // the icon slot shares the color span.
        result.setSpan(ForegroundColorSpan(colorInt), result.length - coloredText.length - 2, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val icon = ImageSpan(this, R.drawable.ic_next_small_grey, ImageSpan.ALIGN_BASELINE)
        result.setSpan(icon, result.length - 1, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * Splits the blocks: every block that is not the latest-viewing one goes to the banner
     * adapter, and the latest-viewing block is bound separately. When the non-latest list comes
     * back empty, the adapter is not called and keeps whatever blocks it already had. Visibility
     * is refreshed in both branches, including for null or empty input.
     */
    private fun bindProductsBlocks(blocks: List<ProductsBlock>?) {
        when {
            blocks.isNullOrEmpty() -> updateProductsBlocksVisibility()
            else -> {
                val notLatestViewing = ProductsBlock.getNotLatestViewingBlocksFromList(blocks)
                val latestViewing = ProductsBlock.getLatestViewingBlockFromList(blocks)
                if (!notLatestViewing.isNullOrEmpty()) {
                    bannerAdapter.setBlocks(notLatestViewing)
                }
                if (latestViewing != null) {
                    bindProductsBlock(latestViewing)
                }
                updateProductsBlocksVisibility()
            }
        }
    }

    /**
     * Unlike bindProductsBlocks, hands the whole list to the adapter without separating the
     * latest-viewing block, and hides the container on null or empty input.
     */
    private fun showProductsBlocks(blocks: List<ProductsBlock>?) {
        if (!blocks.isNullOrEmpty()) {
            bannerAdapter.setBlocks(blocks)
            binding.layoutProductsBlocks.visibility = View.VISIBLE
        } else {
            binding.layoutProductsBlocks.visibility = View.GONE
        }
    }

    /**
     * Appends a clickable link row and then a divider to the related-products layout, so each call
     * adds two child views.
     */
    private fun addAnotherProductLink(product: AnotherProduct) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.item_list_product_link, binding.viewLinksParent.layoutLinks, false)
        val textView = view.findViewById<View>(R.id.textViewLink) as AppCompatTextView
        textView.text = product.title
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        view.setOnClickListener { openAnotherProductRedirect(product, this, it) }
        binding.viewAnotherProducts.layoutAnotherProducts.addView(view)

        val divider = View(this)
        divider.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.gallery, null))
        val divHeightDp = 1
        // Converts 1 dp to pixels and truncates, e.g. density 2.75 gives a 2 px divider; densities
        // below 1 would give 0 px.
        val divHeightPx = (divHeightDp * this.resources.displayMetrics.density).toInt()
        divider.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, divHeightPx
        )
        binding.viewAnotherProducts.layoutAnotherProducts.addView(divider)
    }

    private fun openGift(gift: Gift) {
        startActivityForResult(GiftActivity.createIntent(this, gift), REQUEST_CODE_GIFT)
    }

    private fun requestAdmissionReport(product: ProductLight) {
        startActivityForResult(RequestsActivity.createIntent(this, RequestType.REPORT_ADMISSION, product.id, RequestSource.PRODUCT), REQUEST_REQUESTS_ACTIVITY)
    }

    private fun requestDeliveryDate(product: ProductLight?) {
        startActivityForResult(RequestsActivity.createIntent(this, RequestType.DELIVERY_DATE, product?.id, RequestSource.PRODUCT), REQUEST_REQUESTS_ACTIVITY)
    }

    /**
     * Block coordinates are shifted by productMenuForegroundTop to match the scroll view's drawing
     * rect, which is in scroll content coordinates. When the range is visible, the adapter returns
     * the blocks inside it and each one is reported only if the tracker has not already marked it,
     * so impressions are sent once per block id. Returns the visibility so callers can act on it.
     */
    private fun checkBlockVisibility(targetView: View, productMenuForegroundTop: Int): Boolean {
        val heightFirstPoint = productMenuForegroundTop + targetView.y.toInt()
        val heightSecondPoint = heightFirstPoint + targetView.height
        val scrollBounds = Rect()

        binding.scrollView.getDrawingRect(scrollBounds)

        val scrollBoundsTop = scrollBounds.top
        val scrollBoundsBottom = scrollBounds.bottom

        val isVisible = isRangeVisible(heightFirstPoint, heightSecondPoint)

        if (isVisible) {
            val blockImpressionsTrackedEarlier = bannerAdapter.getBlocksInRange(
                heightFirstPoint, heightSecondPoint, scrollBoundsTop, scrollBoundsBottom
            )
            for (block in blockImpressionsTrackedEarlier) {
                if (impressionTracker.shouldTrack(block)) {
                    getCartViewModel().sendBlockImpression(block.id)
                    impressionTracker.markTracked(block.id)
                }
            }
        }
        return isVisible
    }

    /**
     * True when the item's top edge or bottom edge lies inside the visible rect, or when the item
     * spans the whole rect. Example: visible 1000..2000 and item 800..2500 fail the first two
     * tests but pass the third.
     */
    private fun isRangeVisible(itemTop: Int, itemBottom: Int): Boolean {
        val scrollBounds = Rect()
        binding.scrollView.getDrawingRect(scrollBounds)

        val scrollBoundsTop = scrollBounds.top
        val scrollBoundsBottom = scrollBounds.bottom

        return scrollBoundsTop <= itemTop && itemTop <= scrollBoundsBottom ||
                scrollBoundsTop <= itemBottom && itemBottom <= scrollBoundsBottom ||
                scrollBoundsTop >= itemTop && scrollBoundsBottom <= itemBottom
    }

    /**
     * Re-enables the three purchase buttons.
     */
    private fun enableClickables() {
        binding.buttonPrimaryAction.isClickable = true
        binding.buttonSecondaryAction.isClickable = true
        binding.viewSaleBlock.buttonSaleBuy.isClickable = true
    }

    /**
     * The packing layout is shown only when the product has packing data.
     */
    private fun updatePackingVisibility(packing: Packing?) {
        binding.layoutPacking.visibility = if (packing != null) View.VISIBLE else View.GONE
    }

    /**
     * Fills the sale block or hides it when there is no sale; decoration colors are applied only
     * when present, so earlier colors stay otherwise.
     */
    private fun bindSale(sale: Sale?) {
        if (sale != null) {
            val decoration: Decoration? = sale.decoration
            decoration?.backgroundColor?.let { backgroundColor ->
                binding.viewSaleBlock.textViewSaleTitle.setBackgroundHexColor(backgroundColor)
            }
            decoration?.textColor?.let { textColor ->
                binding.viewSaleBlock.textViewSaleTitle.setTextHexColor(textColor)
            }

            // The saving is computed only for matching currencies, e.g. old 1500 and new 1200 give
            // 300; mismatched currencies or a non-positive difference hide the benefit line.
            val discountPrice = if (sale.oldPrice.currency != sale.price.currency)
                0 else sale.oldPrice.price - sale.price.price
            if (discountPrice > 0) {
                val discountPriceText = getString(R.string.placeholder_sale_benefit, discountPrice, sale.price.currency)
                binding.viewSaleBlock.textViewSaleBenefit.text = discountPriceText
                binding.viewSaleBlock.textViewSaleBenefit.visibility = View.VISIBLE
            } else {
                binding.viewSaleBlock.textViewSaleBenefit.visibility = View.GONE
            }
            binding.viewSaleBlock.textViewSaleTitle.text = sale.name
            binding.viewSaleBlock.textViewPreSalePrice.text = sale.oldPrice.render()
            binding.viewSaleBlock.textViewPreSalePrice.setStrikeThrough()
            binding.viewSaleBlock.textViewSalePrice.text = sale.price.render()
            binding.viewSaleBlock.buttonSaleBuy.setOnClickListener { onMainCatalogClick(this, it) }
            binding.viewSaleBlock.buttonSaleSecondary.setOnClickListener { onRetryClick(this, it) }
            binding.viewSaleBlock.root.visibility = View.VISIBLE
        } else {
            binding.viewSaleBlock.root.visibility = View.GONE
        }
    }

    /**
     * With a sale, analytics fire only for the MAIN source, and checkout opens with the
     * sale-purchase source; without a sale, analytics always fire and the plain product source is
     * used.
     */
    private fun startPurchaseFlow(sale: Sale? = null, source: MainSource = MainSource.MAIN) {
        if (sale != null) {
            if (source == MainSource.MAIN) {
                getAnalyticsManager().trackQuickCheckout(PurchaseType.BUY_SALE_BLOCK)
            }
            startQuickCheckout(product, CheckoutSource.PRODUCT_PURCHASE_SALE)
        } else {
            getAnalyticsManager().trackQuickCheckout(PurchaseType.SHOP_ONLY_PRODUCT)
            startQuickCheckout(product, CheckoutSource.PRODUCT_PURCHASE)
        }
    }

    /**
     * Both ids come from the given product, so the sale id is the product's own sale, not a Sale
     * passed to startPurchaseFlow.
     */
    private fun startQuickCheckout(product: ProductLight?, checkoutSource: CheckoutSource) {
        val productId = product?.id
        val saleId = product?.sale?.id
        startActivityForResult(QuickCheckoutActivity.createIntent(this, checkoutSource, productId, saleId), REQUEST_CODE_CHECKOUT)
    }

    /**
     * Flags start from the packing's cart item id and are then raised by any cart item whose
     * productId matches; the loop only sets them to true and never clears them. A matching item
     * with a saleId also marks the sale as in cart.
     */
    private fun updateCartState(cartInfo: CartInfoResponse) {
        val items = mutableListOf<CartItemInfo>()

        items.addAll(cartInfo.items)

        isFirstLoad = product?.packing?.cartItemId != null
        isSaleInCart = product?.packing?.cartItemId != null

        items.forEach {
            if (productId == it.productId) {
                isFirstLoad = true
                if (it.saleId != null) {
                    isSaleInCart = true
                }
            }
        }
    }

    /**
     * Recomputes both flags straight from the product: the product or packing cart id for
     * isFirstLoad, the sale or packing cart id for isSaleInCart.
     */
    private fun updateCartFlags(product: ProductLight) {
        isFirstLoad = product.cartItemId != null || product.packing?.cartItemId != null
        isSaleInCart = product.sale?.cartItemId != null || product.packing?.cartItemId != null
    }

    private fun observeReload(event: Event<Void>) {
        event.ifUnhandled {
            this.handleEvent()
        }
    }

    /**
     * Fades the toolbar title in as the content scrolls past its top padding.
     */
    private inner class TitleColorScroller {
        private val maxScrollOffset: Int

        init {
            // Read once when the scroller is built, so the header must already be laid out, and
            // later header size changes are not picked up.
            maxScrollOffset = binding.viewHeader.bottom
        }

        fun updateTitleColor(scrollY: Int) {
            // The offset is clamped to 0..maxScrollOffset and divided by it to give a 0..1
            // fraction: with paddingTop 100, scrollY 250 and maxScrollOffset 300, it is 150/300 =
            // 0.5.
            val color = adjustAlpha(Color.BLACK, min(max(scrollY - binding.layoutContent.paddingTop, 0), maxScrollOffset).toFloat() / maxScrollOffset)
            binding.toolbar.setTitleTextColor(color)
        }
    }

    /**
     * Must be assigned before either view model delegate is first read, or the lazy initializer
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created on first access and scoped to this activity by ViewModelProvider, so repeated reads
     * return the same instance.
     */
    private val viewModelDelegate: Lazy<ProductViewModel> = lazy {
        ViewModelProvider(this, viewModelFactory).get(ProductViewModel::class.java)
    }
    private val cartViewModelDelegate: Lazy<CartViewModel> = lazy {
        ViewModelProvider(this, viewModelFactory).get(CartViewModel::class.java)
    }
}
