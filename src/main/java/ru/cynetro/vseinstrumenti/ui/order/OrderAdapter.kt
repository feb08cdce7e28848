/*
 * Shows one order as a RecyclerView list, mixing rows drawn with Compose and product rows inflated
 * from a layout. showOrder turns an Order into OrderItem rows and copies its lines into products.
 * The screen then changes single fields through the OrderCancellationSurveyView calls (informer
 * state, visibility, button, loading, timer), and each call rebinds only the rows that read that
 * field. Taps go back to the screen through callback properties that start as no-ops until the
 * screen replaces them.
 */
package ru.cynetro.vseinstrumenti.ui.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemOrderProductBinding
import notice.GetOrderByCodeInformerState
import ru.cynetro.vseinstrumenti.data.model.Order
import ru.cynetro.vseinstrumenti.data.model.OrderAction
import ru.cynetro.vseinstrumenti.data.model.OrderPostpayInfoWrapper
import ru.cynetro.vseinstrumenti.data.model.OrderProduct
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.model.Receipt
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter
import ru.cynetro.vseinstrumenti.ui.utils.QrCodeGenerator

/**
 * Binds order lines and forwards product taps to productClickListener, which does nothing until
 * set. A review tap goes by default to onProductAddToCart, which the screen sets to open the review.
 * The order screen fills it through showOrder: one row (OrderItem) per block, the order lines being
 * the PRODUCTS_BLOCK rows. Each callback is a property that the screen sets through the function of
 * the same name (onInvoiceClick { }) and that the rows call (onInvoiceClick(code)).
 */
class OrderAdapter(private val fragment: Fragment) : FragmentLifecycleAdapter<RecyclerView.ViewHolder>(fragment),
    OrderCancellationSurveyView {

    /**
     * Holds the same lines as the last order's items. getItemCount and onBindViewHolder fall back
     * to it while rows is empty, and the default review handler searches it by productId.
     */
    val products: MutableList<OrderProduct> = mutableListOf()
    var productClickListener: (OrderProduct) -> Unit = {}
    /**
     * If no product has a matching productId, the tap does nothing.
     */
    var writeReviewClickListener: (productId: String) -> Unit = { id ->
        products.firstOrNull { it.productId == id }?.let { onProductAddToCart(it) }
    }

    /**
     * Rebuilt in full by each showOrder. While visible is true, index i here is adapter position
     * i.
     */
    private val rows = mutableListOf<OrderItem>()
    private var order: Order? = null
    /**
     * Keeps the last state from showState, so an informer row built by a later showOrder starts
     * from it and not from a fresh default.
     */
    private var informerState = GetOrderByCodeInformerState()
    /**
     * When false, getItemCount returns 0 (once rows exist) and getItem returns null for every
     * position.
     */
    private var visible = true
    /**
     * Only the price row reads buttonEnabled and loading, so a change to either rebinds just that
     * row.
     */
    private var buttonEnabled = false
    private var loading = false
    private var errorText: String? = null
    /**
     * When set, this replaces order.titleInfo in the header row.
     */
    private var timerText: String? = null

    /**
     * Each callback can only be replaced through the setter function of the same name below,
     * because the property setter is private.
     */
    var onProductAddToCart: (OrderProduct) -> Unit = {}; private set
    var onQrCodeClick: (String) -> Unit = {}; private set
    var onCommentChanged: (String) -> Unit = {}; private set
    var onCancelDialogReset: () -> Unit = {}; private set
    var onConfirmClick: () -> Unit = {}; private set
    var onRetryClick: () -> Unit = {}; private set
    // The informer's refresh asks for the order's code again (the screen sets no refresh of its own).
    var onRefreshClick: (String) -> Unit = { onLoadPayment(it) }; private set
    var onInvoiceClick: (String) -> Unit = {}; private set
    var onPaymentButtonClick: (PaymentButton) -> Unit = {}; private set
    var onCancellationReasonChanged: (String) -> Unit = {}; private set
    var onResetLoading: () -> Unit = {}; private set
    var onReceiptsClick: (ArrayList<Receipt>) -> Unit = {}; private set
    var onCopyText: (String) -> Unit = {}; private set
    var onErrorMessage: (String) -> Unit = {}; private set
    var onOrderActionClick: (OrderAction) -> Unit = {}; private set
    var onGetCodeClick: () -> Unit = {}; private set
    /**
     * showOrder calls this with the order id when the order can be picked up by code, and so does
     * the default onRefreshClick.
     */
    var onLoadPayment: (String) -> Unit = {}; private set
    var onPostpayInfoClick: (OrderPostpayInfoWrapper) -> Unit = {}; private set

    fun onProductClick(listener: (OrderProduct) -> Unit) { productClickListener = listener }
    fun onProductAddToCart(listener: (OrderProduct) -> Unit) { onProductAddToCart = listener }
    fun onQrCodeClick(listener: (String) -> Unit) { onQrCodeClick = listener }
    fun onCommentChanged(listener: (String) -> Unit) { onCommentChanged = listener }
    fun onCancelDialogReset(listener: () -> Unit) { onCancelDialogReset = listener }
    fun onConfirmClick(listener: () -> Unit) { onConfirmClick = listener }
    fun onRetryClick(listener: () -> Unit) { onRetryClick = listener }
    fun onRefreshClick(listener: (String) -> Unit) { onRefreshClick = listener }
    fun onInvoiceClick(listener: (String) -> Unit) { onInvoiceClick = listener }
    fun onPaymentButtonClick(listener: (PaymentButton) -> Unit) { onPaymentButtonClick = listener }
    fun onCancellationReasonChanged(listener: (String) -> Unit) { onCancellationReasonChanged = listener }
    fun onResetLoading(listener: () -> Unit) { onResetLoading = listener }
    fun onReceiptsClick(listener: (ArrayList<Receipt>) -> Unit) { onReceiptsClick = listener }
    fun onCopyText(listener: (String) -> Unit) { onCopyText = listener }
    fun onErrorMessage(listener: (String) -> Unit) { onErrorMessage = listener }
    fun onOrderActionClick(listener: (OrderAction) -> Unit) { onOrderActionClick = listener }
    fun onGetCodeClick(listener: () -> Unit) { onGetCodeClick = listener }
    fun onLoadPayment(listener: (String) -> Unit) { onLoadPayment = listener }
    fun onPostpayInfoClick(listener: (OrderPostpayInfoWrapper) -> Unit) { onPostpayInfoClick = listener }

    /** The row at position, or null outside the list (the decorations ask for any child). */
    fun getItem(position: Int): OrderItem? = if (visible) rows.getOrNull(position) else null

    /**
     * Header (number and cancellation timer, cancelled prepayment info, the receipt QR code), the total with the pay
     * button (shown while the screen enables it), the reserve text with its actions (e.g. prolongation)
     * and the receipts / repeat / cancel actions the order allows, the get-by-code informer
     * when the order can be picked up by code, the postpay line of a juridical customer's order,
     * then one row per order line.
     */
    override fun showOrder(order: Order) {
        this.order = order
        // Clearing first means a repeated call replaces the previous order's rows instead of
        // appending to them.
        rows.clear()
        rows.add(OrderItem.header(order))
        rows.add(OrderItem.priceItem(order))
        // canGetByCode is a nullable Boolean, so null is treated like false and no informer row is
        // added.
        if (order.canGetByCode == true) {
            rows.add(OrderItem.informer(informerState, order))
            // The informer shows the order's pick-up code: the screen loads it (its answer comes back through showState).
            onLoadPayment(order.id)
        }
        val postpayInfo = order.postpayInfo
        val juristicId = order.customerJuristicId
        // The postpay row needs both values. If either is null, the row is left out.
        if (postpayInfo != null && juristicId != null) {
            rows.add(OrderItem.postpayInfoItem(OrderPostpayInfoWrapper(postpayInfo, juristicId)))
        }
        val items = order.items.orEmpty()
        // Only the first product row gets a divider (index 0). Every product row starts collapsed
        // and enabled.
        items.forEachIndexed { index, product ->
            rows.add(OrderItem.productsItem(product, null, expanded = false, showDivider = index == 0, enabled = true))
        }
        // products is refilled with the same lines, so the review lookup and the fallback binding
        // match the new rows.
        products.clear()
        products.addAll(items)
        // A full refresh is used because the number of rows and their types can change between
        // orders.
        notifyDataSetChanged()
    }

    override fun showState(state: GetOrderByCodeInformerState) {
        informerState = state
        // Every informer row gets the new state and is rebound. If there is no such row yet, the
        // state is only stored for the next showOrder.
        rows.forEachIndexed { index, row ->
            if (row.type == OrderItemType.GET_BY_CODE_INFORMER) {
                row.stateHolder = state
                notifyItemChanged(index)
            }
        }
    }

    override fun setVisible(isVisible: Boolean) {
        // Nothing is refreshed when the value does not change.
        if (visible != isVisible) {
            visible = isVisible
            notifyDataSetChanged()
        }
    }

    override fun setButtonEnabled(enabled: Boolean) {
        buttonEnabled = enabled
        notifyPriceRow()
    }

    override fun setLoading(isLoading: Boolean) {
        loading = isLoading
        notifyPriceRow()
    }

    private fun notifyPriceRow() {
        // indexOfFirst returns -1 when there is no price row, for example before the first
        // showOrder, so nothing is notified.
        val index = rows.indexOfFirst { it.type == OrderItemType.PRICE_BLOCK }
        if (index >= 0) notifyItemChanged(index)
    }

    override fun showError(error: String) {
        errorText = error
    }

    override fun setTimerText(text: String) {
        timerText = text
        // After showOrder the header is always rows[0]. The check also covers an empty list.
        if (rows.firstOrNull()?.type == OrderItemType.HEADER) notifyItemChanged(0)
    }

    /**
     * Example: with 3 products set directly and no rows, the count is 3. After showOrder it is
     * rows.size, or 0 while hidden.
     */
    override fun getItemCount(): Int = if (rows.isEmpty()) products.size else if (visible) rows.size else 0

    override fun getItemViewType(position: Int): Int =
        if (rows.isEmpty()) OrderItemType.PRODUCTS_BLOCK.ordinal else rows[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every non-product type uses the same ComposeView holder, and its content is set again on
        // each bind.
        if (viewType != OrderItemType.PRODUCTS_BLOCK.ordinal) return RowViewHolder(ComposeView(parent.context))
        return OrderProductViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_product, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A product holder takes the product from its row. If there is no row at that position, it
        // takes products[position] instead.
        if (holder is RowViewHolder) return holder.bind(rows[position])
        (holder as OrderProductViewHolder).bind(rows.getOrNull(position)?.product ?: products[position])
    }

    /** The compose rows: header, total and pay button, the get-by-code informer and the postpay line. */
    inner class RowViewHolder(private val view: ComposeView) : RecyclerView.ViewHolder(view) {
        fun bind(item: OrderItem) {
            val order = item.order
            val postpayInfo = item.postpayInfo
            // setContent replaces the previous composition, so a recycled holder shows only the
            // new row.
            view.setContent {
                Column {
                    // Each branch needs the data it draws: order for the first three, postpayInfo
                    // for the postpay row. Any other case renders an empty Column.
                    when {
                        item.type == OrderItemType.HEADER && order != null -> {
                            val title = view.context.getString(R.string.order_number_title, order.number)
                            // The timer text wins over titleInfo. If both are missing, the
                            // subtitle is empty.
                            OrderTitleContent(title, timerText ?: order.titleInfo.orEmpty()).content()
                            if (order.prepaymentInfo?.canceledInfo != null) CanceledInfoContent(order.prepaymentInfo).content()
                            // The order's receipt QR code (a juristic order's pick-up code): its thumbnail opens the code full size.
                            order.qrInputMessage?.takeIf { it.isNotEmpty() }?.let { qr ->
                                val size = view.resources.getDimensionPixelSize(R.dimen.qr_code_size_thumbnail)
                                // The code is drawn as a square of the thumbnail dimension in
                                // pixels. remember(qr) keeps the bitmap across recompositions and
                                // regenerates it only when the text changes.
                                Image(remember(qr) { QrCodeGenerator.generateQrCode(qr, size, size, trim = false).asImageBitmap() }, contentDescription = qr,
                                    modifier = Modifier.clickable { onQrCodeClick(qr) })
                            }
                        }
                        item.type == OrderItemType.PRICE_BLOCK && order != null -> {
                            OrderTitleContent(view.context.getString(R.string.order_total), order.totalPrice?.render().orEmpty()).content()
                            val payment = order.paymentButton
                            // The pay button needs both a paymentButton on the order and the
                            // screen's permission. It is disabled while loading, and its title
                            // falls back to the order_pay string.
                            if (payment != null && buttonEnabled) {
                                Button(onClick = { onPaymentButtonClick(payment) }, enabled = !loading) {
                                    Text(payment.title ?: view.context.getString(R.string.order_pay))
                                }
                            }
                            order.reserve?.let { reserve ->
                                OrderInformerContent(reserve.text).content()
                                // A reserve without actions shows only its text.
                                reserve.actions.orEmpty().forEach { action ->
                                    TextButton(onClick = { onOrderActionClick(action) }, enabled = !loading) { Text(action.title) }
                                }
                            }
                            val receipts = order.receipts
                            if (!receipts.isNullOrEmpty()) {
                                // Unlike the reserve, repeat and cancel buttons, the receipts
                                // button is not disabled while loading.
                                TextButton(onClick = { onReceiptsClick(receipts) }) { Text(view.context.getString(R.string.order_yours_receipt_urls)) }
                            }
                            if (order.repeatable) {
                                TextButton(onClick = { onRetryClick() }, enabled = !loading) { Text(view.context.getString(R.string.order_repeat)) }
                            }
                            if (order.cancelable) {
                                TextButton(onClick = { onConfirmClick() }, enabled = !loading) { Text(view.context.getString(R.string.order_cancel)) }
                            }
                        }
                        item.type == OrderItemType.GET_BY_CODE_INFORMER && order != null ->
                            OrderActionContent(item.stateHolder ?: informerState, this@OrderAdapter, order.id).content()
                        item.type == OrderItemType.POSTPAY_INFO && postpayInfo != null ->
                            PostpayInfoContent(postpayInfo, this@OrderAdapter).content()
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Binds by index into products, without looking at rows.
     */
    fun bindItem(item: OrderProductViewHolder, position: Int) = item.bind(products[position])

    inner class OrderProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemOrderProductBinding.bind(view)

        fun bind(product: OrderProduct?) {
            // A null product returns before any view is touched.
            product ?: return
            val res = itemView.resources
            with(binding) {
                tvName.text = product.name
                tvStatus.text = product.status
                product.image?.let {
                    ivImage.loadImage(fragment, it)
                } ?: ivImage.setImageDrawable(null)
                product.packingQuantity?.let {
                    tvPackingQuantity.text = res.getString(R.string.order_packing_quantity, product.packingQuantity)
                }
                tvPackingQuantity.isVisible = (product.packingQuantity != null)

                // The pack format is picked only when packingQuantity is set, matching the
                // visibility of tvPackingQuantity.
                val resId = if (product.packingQuantity != null) {
                    R.string.order_price_and_quantity_pack
                } else {
                    R.string.order_price_and_quantity
                }
                val priceAndQuantity = res.getString(resId, product.price.render(), product.quantity)
                tvPriceAndQuantity.text = priceAndQuantity

                // The review button is shown only when a review is available, the status equals
                // the literal "Выдан", and productId is non-empty. Every other case hides it.
                btnWriteReview.isVisible = product.reviewAvailable && product.status == "Выдан"
                if (product.reviewAvailable && product.status == "Выдан") {
                    product.productId?.takeUnless(String::isEmpty)?.let { productId ->
                        btnWriteReview.isVisible = true
                        btnWriteReview.setOnClickListener {
                            writeReviewClickListener(productId)
                        }
                    } ?: kotlin.run {
                        btnWriteReview.isVisible = false
                    }
                } else {
                    btnWriteReview.isVisible = false
                }

                // The listener is set again on every bind, so a recycled row reports the product
                // it now shows.
                itemView.setOnClickListener { productClickListener.invoke(product) }
            }
        }
    }
}
