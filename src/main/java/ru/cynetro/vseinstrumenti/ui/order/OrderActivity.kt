/*
 * Shows one order and runs the actions a user can take on it: paying, cancelling, repeating,
 * confirming reserve actions, opening receipts, writing reviews and viewing a QR code. onCreate
 * reads the order id from the launching Intent and asks OrderViewModel to load it. It then wires
 * the views and subscribes to the view model's LiveData streams, and every successful order
 * Resource is both rendered by renderOrder and set as this activity's result. Button taps go to
 * the view model, which answers through Event streams that open screens or dialogs and through
 * Resource streams that drive button states. Buttons are disabled while a request runs and
 * re-enabled by the matching result handler. Results from child screens come back through
 * onActivityResult and are passed to the view model.
 */
package ru.cynetro.vseinstrumenti.ui.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsEvent2
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen2
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.Order
import ru.cynetro.vseinstrumenti.data.model.OrderAction
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.model.Reserve
import ru.cynetro.vseinstrumenti.databinding.ActivityOrderBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.bindButtonStateWithText
import ru.cynetro.vseinstrumenti.extensions.callPhone
import ru.cynetro.vseinstrumenti.extensions.copyToClipboard
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatOrderDate
import ru.cynetro.vseinstrumenti.extensions.getErrorMessage
import ru.cynetro.vseinstrumenti.extensions.handleStates
import ru.cynetro.vseinstrumenti.extensions.isSingle
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.extensions.showLongProcess
import ru.cynetro.vseinstrumenti.extensions.showSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.InfoAlertFragment
import ru.cynetro.vseinstrumenti.ui.base.createDialogView
import ru.cynetro.vseinstrumenti.ui.base.createListDialog
import ru.cynetro.vseinstrumenti.ui.cart.CartActivity
import ru.cynetro.vseinstrumenti.ui.home.main.QRCodeBottomDialog
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeActivity
import ru.cynetro.vseinstrumenti.ui.product.ProductActivity
import ru.cynetro.vseinstrumenti.ui.product.review.WriteReviewActivity
import ru.cynetro.vseinstrumenti.ui.reviewservice.ReviewServiceActivity
import ru.cynetro.vseinstrumenti.ui.utils.QrCodeUtils

class OrderActivity : BaseActivity() {

    /**
     * Request codes for startActivityForResult calls made here and the Intent extra keys this
     * screen reads or writes.
     */
    companion object {
        private const val REQUEST_CODE_PRODUCT = 100
        private const val REQUEST_CODE_REVIEW_SERVICE = 1337
        private const val REQUEST_CODE_SELECT_TYPE_PAYMENT = 1338
        /**
         * onActivityResult treats this result code from the payment type screen as a cancelled
         * payment, separately from RESULT_OK.
         */
        private const val RESULT_CODE_CANCEL_PAYMENT = 9696

        private const val EXTRA_ORDER_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_ID"
        /**
         * Written into this activity's result Intent on every successful order load, so the caller
         * gets the latest order whenever the screen closes.
         */
        private const val EXTRA_ACTUAL_ORDER = "ru.cynetro.vseinstrumenti.extras.EXTRA_ACTUAL_ORDER"
        /**
         * Read from the review-service screen's result; when present, that order is shown without
         * a reload.
         */
        private const val EXTRA_UPDATED_ORDER = "ru.cynetro.vseinstrumenti.extras.EXTRA_UPDATED_ORDER"
        private const val EXTRA_UNIQUE_KEY = "ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY"
        private const val EXTRA_BUTTON_UNIQUE_KEY = "ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY"

        /**
         * Only orderId is required. Null keys are stored as null extras, and onCreate calls
         * handleUniqueKey only when uniqueKey is non-null, so buttonUniqueKey may still be null
         * there.
         */
        fun createIntent(context: Context, orderId: String, uniqueKey: String? = null, buttonUniqueKey: String? = null): Intent = Intent(context, OrderActivity::class.java).apply {
            putExtra(EXTRA_ORDER_ID, orderId)
            putExtra(EXTRA_UNIQUE_KEY, uniqueKey)
            putExtra(EXTRA_BUTTON_UNIQUE_KEY, buttonUniqueKey)
        }
    }

    /**
     * Both lateinit fields must be assigned before onCreate runs, because setupViews uses
     * orderAdapter and the first viewModel access needs the factory.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var orderAdapter: OrderAdapter
    /**
     * Created on first access and scoped to this activity through ViewModelProviders, so it
     * outlives configuration changes while the views are rebuilt.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(OrderViewModel::class.java) }
    /**
     * initTracker spans onCreate. loadTracker runs from a Loading state until the next Success.
     * showTracker spans one renderOrder call for that success.
     */
    private val initTracker by lazy { performanceTraceFactory.create("order_init") }
    private val loadTracker by lazy { performanceTraceFactory.create("order_load") }
    private val showTracker by lazy { performanceTraceFactory.create("order_show") }
    private lateinit var binding: ActivityOrderBinding
    /**
     * Each dialog reference is kept so that showing a new one can first dismiss the previous one,
     * leaving at most one of each kind on screen.
     */
    private var infoAlertFragment: InfoAlertFragment? = null
    private var receiptUrlsDialog: AlertDialog? = null
    private var confirmDialog: MaterialDialog? = null
    /**
     * The last button for which the payment type screen was opened, used by the retry action in
     * showPaymentError. Until the first openPaymentTypeScreen call it is null, and retry then does
     * nothing.
     */
    private var paymentButton: PaymentButton? = null
    /**
     * Reserve action buttons in display order. renderReserve rebuilds this list on every render,
     * and selectedButtonId indexes into it.
     */
    private val actionButtons = ArrayList<Button>()

    /**
     * The tooltip view is created once by setupQrTooltip. The flag records the intended state and
     * changes at once, not when a fade ends, so repeated show or hide calls are ignored.
     */
    private var qrTooltipView: View? = null
    private var qrTooltipVisible = false

    /**
     * Recomputed on each bindPaymentButtons call: a default string, replaced by the
     * server-provided button title when there is one.
     */
    private var payButtonText = ""
    private var payOrderButtonText = ""
    /**
     * Index in actionButtons of the last tapped action button. It is -1 before any tap, or when
     * indexOfFirst finds no match.
     */
    private var selectedButtonId: Int = -1
    /**
     * Label that bindButtonStateWithText puts back on the tapped action button.
     */
    private var selectedActionTitle: String = ""



    /**
     * Rebuilds the whole order view from one Order. Each optional field follows the same pattern:
     * set the text and show the view when the value is present, otherwise set it to GONE, so a
     * later render with fewer fields hides what an earlier one showed. Click listeners are
     * reassigned on every call.
     */
    private fun renderOrder(order: Order) {
        // onCopyNumberClick copies this text exactly as shown, so the № prefix ends up in the
        // clipboard too.
        binding.textViewOrderNumber.text = "№${order.number}"

        if (order.deliveryText.isNullOrEmpty().not()) {
            binding.textViewDeliveryText.text = order.deliveryText
            binding.textViewDeliveryText.visibility = View.VISIBLE
        } else {
            binding.textViewDeliveryText.visibility = View.GONE
        }

        // Runs before the rest so that actionButtons matches the new reserve before any result
        // handler looks it up.
        renderReserve(order.reserve)

        if (order.deliveryDateText.isNullOrEmpty().not()) {
            binding.textViewReceivingDate.text = formatLabel(R.string.order_receiving_date, order.deliveryDateText)
            binding.textViewReceivingDate.visibility = View.VISIBLE
        } else {
            binding.textViewReceivingDate.visibility = View.GONE
        }

        order.orderStatus.let { orderStatus ->
            binding.textViewOrderStatus.text = orderStatus.text
            // parseColor throws on a malformed or unknown color string. Any exception falls back
            // to medium_green, so a bad server color never blocks rendering.
            val color = try {
                Color.parseColor(orderStatus.color)
            } catch (e: Exception) {
                ResourcesCompat.getColor(resources, R.color.medium_green, null)
            }
            binding.textViewOrderStatus.setTextColor(color)
        }

        if (order.trackNumber.isNullOrEmpty().not()) {
            binding.textViewTrackNumber.text = formatLabel(R.string.order_track_number, order.trackNumber)
            binding.textViewTrackNumber.visibility = View.VISIBLE
        } else {
            binding.textViewTrackNumber.visibility = View.GONE
        }

        if (order.courierName.isNullOrEmpty().not() == true) {
            binding.textViewCourierName.text = formatLabel(R.string.order_courier_name, order.courierName)
            binding.textViewCourierName.visibility = View.VISIBLE
        } else {
            binding.textViewCourierName.visibility = View.GONE
        }

        if (!order.courierPhones.isNullOrEmpty()) {
            // Spaces inside each number become non-breaking spaces so one number is not wrapped
            // across lines. The click callback receives this changed string, not the original one.
            val phoneList = ArrayList(order.courierPhones.map { it.replace(" ", "\u00A0") })
            // The label, including its ": " suffix, is gray. The numbers after it get their own
            // spans below.
            val spannableStringBuilder = SpannableStringBuilder(SpannableString(getString(R.string.order_courier_phone) + ": ").apply {
                setSpan(ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.dusty_gray, null)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            phoneList.forEachIndexed { index, phone ->
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        viewModel.onCourierPhoneClicked(phone)
                    }

                    // ClickableSpan draws an underline by default, and this turns it off. The
                    // scarlet ForegroundColorSpan added below sets the color.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
                // Offsets are taken before appending, so the spans cover exactly the appended
                // number. Example: a label of length 7 and a phone of length 6 give span [7, 13),
                // and after ", " the next number starts at 15.
                val startIndex = spannableStringBuilder.length
                val endIndex = startIndex + phone.length
                spannableStringBuilder.append(phone)
                spannableStringBuilder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.scarlet, null)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The comma separator goes only between numbers, never after the last one.
                if (index < phoneList.lastIndex) {
                    spannableStringBuilder.append(", ")
                }
            }

            binding.textViewCourierPhones.apply {
                text = spannableStringBuilder
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpans.
                movementMethod = LinkMovementMethod.getInstance()
                visibility = View.VISIBLE
            }
        } else {
            binding.textViewCourierPhones.visibility = View.GONE
        }

        binding.textViewDate.text = order.date.formatOrderDate()

        order.price?.let { price ->
            binding.textViewGoodsCost.visibility = View.VISIBLE
            binding.textViewGoodsCost.text = formatLabel(R.string.order_goods_cost, price.render())
        } ?: run {
            binding.textViewGoodsCost.visibility = View.GONE
        }

        // The delivery line is hidden both when deliveryPrice is absent and when its price is 0.
        if (order.deliveryPrice != null) {
            if (order.deliveryPrice.price != 0) {
                binding.textViewDeliveryPrice.text = buildLabelSpan(getString(R.string.order_delivery), order.deliveryPrice.render())
                binding.textViewDeliveryPrice.visibility = View.VISIBLE
            } else {
                binding.textViewDeliveryPrice.visibility = View.GONE
            }
        } else binding.textViewDeliveryPrice.visibility = View.GONE

        if (order.totalPriceText.isNullOrEmpty().not()) {
            binding.textViewTotalPrice.text = order.totalPriceText
            binding.textViewTotalPrice.visibility = View.VISIBLE
        } else {
            binding.textViewTotalPrice.visibility = View.GONE
        }

        if (order.forPayment != null) {
            // The third argument makes the amount bold. The label stays in regular weight.
            binding.textViewForPayment.text = formatLabel(R.string.order_for_payment, order.forPayment.render(), true)
            binding.textViewForPayment.visibility = View.VISIBLE
        } else binding.textViewForPayment.visibility = View.GONE

        // Decides which of the two pay buttons are shown and with what text; the cases are traced
        // in bindPaymentButtons.
        bindPaymentButtons(order.paymentButton, order.forPaymentButton)

        if (order.paymentStatus != null) {
            binding.textViewPaymentStatus.text = order.paymentStatus.text
            val color = try {
                Color.parseColor(order.paymentStatus.color)
            } catch (e: Exception) {
                ResourcesCompat.getColor(resources, R.color.medium_green, null)
            }
            binding.textViewPaymentStatus.setTextColor(color)
            binding.textViewPaymentStatus.visibility = View.VISIBLE
        } else binding.textViewPaymentStatus.visibility = View.GONE

        if (order.paymentStatus != null) {
            binding.textViewPaymentStatus.apply {
                text = order.paymentStatus.text
                visibility = View.VISIBLE
            }
        } else binding.textViewPaymentStatus.visibility = View.GONE

        // Tapping does not cancel right away. showCancelDialog asks for confirmation first.
        binding.buttonCancelOrder.apply {
            visibility = if (order.cancelable) View.VISIBLE else View.GONE
            setOnClickListener { showCancelDialog() }
        }

        binding.buttonRepeatOrder.apply {
            visibility = if (order.repeatable) View.VISIBLE else View.GONE
            setOnClickListener {
                // All action buttons are disabled before the request so no second action can
                // start. onRepeatOrderResult re-enables them.
                setButtonsEnabled(false)
                viewModel.repeatOrder()
            }
        }

        // A listener is set only when receiptUrls is non-null. When it is null the button is GONE
        // but keeps any listener set by an earlier render.
        binding.buttonReceipts.apply {
            visibility = if (order.receiptUrls.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            order.receiptUrls?.let { receiptUrls ->
                setOnClickListener {
                    // When isSingle holds, the first URL opens directly. Otherwise a numbered list
                    // dialog lets the user choose one.
                    if (receiptUrls.isSingle()) {
                        receiptUrls.firstOrNull()?.let { viewModel.openReceipt(it) }
                    } else {
                        showReceiptUrlsDialog(receiptUrls)
                    }
                }
            }
        }

        binding.buttonWriteReview.apply {
            // The review button appears only for a reviewable order that has no payment button.
            visibility = if (order.reviewable and (order.paymentButton == null)) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.onReviewOrderClicked() }
        }

        // The adapter's list is replaced as a whole, and null items count as an empty list.
        // notifyDataSetChanged then redraws every row.
        orderAdapter.items.apply {
            clear()
            addAll(order.items ?: ArrayList())
        }
        orderAdapter.notifyDataSetChanged()


        if (!order.qrInputMessage.isNullOrEmpty()) {
            // The QR bitmap is generated square at the thumbnail dimension, then wrapped in a
            // rounded drawable using the corner radius dimension.
            val size = resources.getDimensionPixelSize(R.dimen.qr_code_size_thumbnail)
            val bmp: Bitmap = QrCodeUtils.createBitmap(order.qrInputMessage, size, size)
            val radius = resources.getDimensionPixelSize(R.dimen.qr_code_corner_radius_thumbnail).toFloat()
            val rounded = RoundedBitmapDrawableFactory.create(resources, bmp).apply {
                cornerRadius = radius
            }
            binding.imageViewQrCode.setImageDrawable(rounded)
            binding.layoutQrCode.visibility = View.VISIBLE
            // The listener captures this Order, so a tap always shows the code from the latest
            // render.
            binding.layoutQrCode.setOnClickListener { onQrCodeClick(order) }
            // Показать тултип только один раз
            if (!preferenceStorage.qrTooltipShown) {
                // The flag is set before the tooltip is shown, so later renders skip this block.
                preferenceStorage.qrTooltipShown = true
                viewModel.onQrTooltipShown()
                showQrTooltip()
            }
        } else {
            binding.layoutQrCode.visibility = View.GONE
        }
    }

    private fun setupQrTooltip() {
        // The view is inflated against layoutQrContent with attachToRoot false, which gives it
        // ConstraintLayout params that can be changed before addView.
        val tooltip = LayoutInflater.from(this).inflate(R.layout.view_qr_tooltip_bottom, binding.layoutQrContent, false)
        val lp = tooltip.layoutParams as ConstraintLayout.LayoutParams
        // The constraints place the tooltip just below the QR layout, aligned to its end edge.
        lp.topToBottom = binding.layoutQrCode.id
        lp.endToEnd = binding.layoutQrCode.id
        lp.topMargin = 2.dpToPx()
        lp.marginEnd = 4.dpToPx()
        // It starts fully transparent and GONE, which is the state showQrTooltip expects before
        // fading in.
        tooltip.alpha = 0f
        tooltip.visibility = View.GONE
        tooltip.setOnClickListener { onQrTooltipClick(it) }
        qrTooltipView = tooltip
        binding.layoutQrContent.addView(tooltip)
    }

    /**
     * Removes the old action views and buttons first, so repeated renders do not add duplicates. A
     * null reserve hides the text and leaves no action buttons.
     */
    private fun renderReserve(reserve: Reserve?) {
        binding.layoutReserveActions.removeAllViews()
        actionButtons.clear()

        reserve?.let {
            // With addColon false, the title is followed by a single space and no colon.
            binding.textViewReserve.text = buildLabelSpan(it.title, it.text, addColon = false)
            binding.textViewReserve.visibility = View.VISIBLE

            reserve.actions?.forEach { action -> addActionButton(action) }
        } ?: run {
            binding.textViewReserve.visibility = View.GONE
        }
    }

    /**
     * Called once in onCreate before observeViewModel, so the adapter and tooltip exist before the
     * first order is rendered.
     */
    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { onBackNavClick(it) }
        binding.buttonCopyOrderNumber.setOnClickListener { onCopyNumberClick(it) }

        binding.recyclerViewProducts.apply {
            layoutManager = LinearLayoutManager(this@OrderActivity)
            adapter = orderAdapter
        }

        orderAdapter.setOnProductClickListener { viewModel.onProductClicked(it) }
        orderAdapter.setOnWriteReviewClickListener { viewModel.onWriteReviewClicked(it) }

        setupQrTooltip()
    }

    /**
     * Case 1, forPaymentButton present: buttonPay uses it with the prepay text, and buttonPayOrder
     * uses paymentButton with the pay text, or is hidden if paymentButton is null. Case 2,
     * forPaymentButton null: buttonPay uses paymentButton with the pay text, and buttonPayOrder is
     * hidden. A non-null title from the server replaces either default.
     */
    private fun bindPaymentButtons(paymentButton: PaymentButton?, forPaymentButton: PaymentButton?) {
        val payButton = forPaymentButton ?: paymentButton
        val payOrderButton = if (forPaymentButton == null) null else paymentButton
        payButtonText = if (forPaymentButton == null) getString(R.string.order_pay)
        else getString(R.string.order_do_prepay)
        payOrderButtonText = getString(R.string.order_pay)
        binding.buttonPay.apply {
            // The else branch sets the listener and text as side effects, then yields VISIBLE as
            // the value of the expression.
            visibility = if (payButton == null) View.GONE else {
                setOnClickListener { onPayButtonClick(this@OrderActivity, payButton) }
                payButton.title?.let { payButtonText = it }
                text = payButtonText
                View.VISIBLE
            }
        }

        binding.buttonPayOrder.apply {
            visibility = if (payOrderButton == null) View.GONE else {
                setOnClickListener { onPayOrderButtonClick(this@OrderActivity, payOrderButton) }
                payOrderButton.title?.let { payOrderButtonText = it }
                text = payOrderButtonText
                View.VISIBLE
            }
        }
    }

    /**
     * The flag is cleared at once. The view becomes GONE only when the 150 ms fade-out ends.
     */
    private fun hideQrTooltip() {
        if (!qrTooltipVisible) return
        qrTooltipView?.let { tooltip ->
            tooltip.animate().alpha(0f).setDuration(150).withEndAction { tooltip.visibility = View.GONE }
        }
        qrTooltipVisible = false
    }

    /**
     * The view is made visible first so that the alpha animation up to 1 can be seen.
     */
    private fun showQrTooltip() {
        if (qrTooltipVisible) return
        qrTooltipView?.visibility = View.VISIBLE
        qrTooltipView?.animate()?.alpha(1f)?.setDuration(150)
        qrTooltipVisible = true
    }

    /**
     * Labels are numbered from 1: index 0 becomes label 1. The index the dialog reports maps
     * straight back into receiptUrls.
     */
    private fun showReceiptUrlsDialog(receiptUrls: ArrayList<String>) {
        val numbers = ArrayList<String>().apply {
            receiptUrls.forEachIndexed { index, _ ->
                add(getString(R.string.order_receipt_url_label, index + 1))
            }
        }

        // Any previous receipt dialog is dismissed before it is replaced.
        receiptUrlsDialog?.dismiss()
        receiptUrlsDialog = createListDialog(this, R.string.order_yours_receipt_urls, numbers.toTypedArray()) {
            viewModel.openReceipt(receiptUrls[it])
        }
        receiptUrlsDialog?.show()
    }

    private fun showInfoAlertFragment(message: String, dismissListener: InfoAlertFragment.DismissListener) {
        // The old fragment's listener is removed before dismissing it, so replacing an alert does
        // not fire the old callback, such as a refresh.
        infoAlertFragment?.setOnDismissListener(null)
        infoAlertFragment?.dismiss()
        infoAlertFragment = InfoAlertFragment.newInstance(message).apply { setOnDismissListener(dismissListener) }
        infoAlertFragment?.show(supportFragmentManager, InfoAlertFragment::class.java.name)
    }

    private fun openCartScreen() {
        startActivity(CartActivity.createIntent(this))
    }

    /**
     * The button is stored so that the retry in showPaymentError can reopen the same screen. The
     * outcome comes back in onActivityResult under REQUEST_CODE_SELECT_TYPE_PAYMENT.
     */
    private fun openPaymentTypeScreen(paymentButton: PaymentButton) {
        this.paymentButton = paymentButton
        startActivityForResult(SelectPaymentTypeActivity.createIntent(this, paymentButton), REQUEST_CODE_SELECT_TYPE_PAYMENT)
    }

    private fun openProductScreen(id: String) {
        startActivity(ProductActivity.createIntent(this, id, fromScreen = AnalyticsScreen2.ORDER))
    }

    /**
     * Any exception while building or launching the tab, such as no app able to handle the URL,
     * becomes a generic snackbar.
     */
    private fun openCustomTab(url: String) {
        try {
            val customTab = CustomTabsIntent.Builder()
                    .apply { setToolbarColor(ContextCompat.getColor(this@OrderActivity, R.color.scarlet)) }
                    .build()
            customTab.launchUrl(this, Uri.parse(url))
        } catch (exception: Exception) {
            showSnackbar(binding.toolbar, R.string.common_something_wrong)
        }
    }

    private fun refreshOrderData() {
        viewModel.refreshOrder()
    }

    /**
     * Every stream is observed with this activity's lifecycle. Each lambda forwards the value to a
     * handler that takes the activity as a parameter and calls back through it.
     */
    private fun observeViewModel() {
        viewModel.orderResponse.observe(this, Observer { order -> order.let { onOrderStateChanged(this, order) } })
        viewModel.finishEvent.observe(this, Observer { event -> event.let { onFinishEvent(this, event) } })
        viewModel.openProductEvent.observe(this, Observer { event -> event.let { onProductEvent(this, event) } })
        viewModel.writeReviewEvent.observe(this, Observer { event -> event.let { onWriteReviewEvent(this, event) } })
        viewModel.callPhoneEvent.observe(this, Observer { event -> event.let { onCallPhoneEvent(this, event) } })
        viewModel.selectPaymentTypeEvent.observe(this, Observer { event -> event.let { onPaymentButtonEvent(this, event) } })
        viewModel.paymentErrorEvent.observe(this, Observer { event -> event.let { onPaymentErrorEvent(this, event) } })
        viewModel.paymentSuccessEvent.observe(this, Observer { event -> event.let { onPaymentSuccessEvent(this, event) } })
        viewModel.openUrlEvent.observe(this, Observer { event -> event.let { onOpenUrlEvent(this, event) } })
        viewModel.repeatOrderResponse.observe(this, Observer { resource -> resource.let { onRepeatOrderResult(this, resource) } })
        viewModel.cancelOrderResponse.observe(this, Observer { resource -> resource.let { onCancelOrderResult(this, resource) } })
        viewModel.reviewServiceEvent.observe(this, Observer { event -> event.let { onReviewServiceEvent(this, event) } })
        viewModel.orderActionEvent.observe(this, Observer { event -> event.let { onOrderActionEvent(this, event) } })
        viewModel.longProcessEvent.observe(this, Observer { event -> event.let { onLoadingEvent(this, event) } })
        viewModel.orderActionResponse.observe(this, Observer { resource -> resource.let { onPayOrderResult(this, resource) } })
        viewModel.hideQrTooltipEvent.observe(this, Observer { event -> event.let { onHideQrTooltipEvent(this, event) } })
    }

    private fun onPaymentSuccessEvent(a: OrderActivity, event: Event<*>) {
        // After the success alert is dismissed, the order is reloaded so the new payment state is
        // shown.
        event.handle {
            a.showInfoAlertFragment(a.getString(R.string.success_payment), object : InfoAlertFragment.DismissListener {
                override fun onDismiss() {
                    a.refreshOrderData()
                }
            })
        }
    }

    private fun onOpenUrlEvent(a: OrderActivity, event: Event<String>) {
        event.handle {
            // A null URL is ignored.
            it?.let { url -> a.openCustomTab(url) }
        }
    }

    private fun onRepeatOrderResult(a: OrderActivity, resource: Resource<Empty>) {
        // On success the buttons are re-enabled and the cart opens. On failure the errors go
        // through showErrors, which may open the overload dialog instead of a snackbar.
        resource.bindButtonState(a.binding.buttonRepeatOrder, R.string.order_repeat) { response ->
            when (response) {
                is Resource.Success2 -> {
                    a.setButtonsEnabled(true)
                    a.openCartScreen()
                }
                is Resource.Idle -> {
                    a.setButtonsEnabled(true)
                }
                is Resource.Failure -> {
                    a.setButtonsEnabled(true)
                    a.showErrors(response.error)
                }
                else -> Unit
            }
        }
    }

    private fun onCancelOrderResult(a: OrderActivity, resource: Resource<Order>) {
        // On success the returned Order is handed to the view model. Failures show only a generic
        // snackbar, not the parsed error.
        resource.bindButtonState(a.binding.buttonCancelOrder, R.string.order_cancel) { response ->
            when (response) {
                is Resource.Idle -> {
                    a.setButtonsEnabled(true)
                }
                is Resource.Success2 -> {
                    a.viewModel.updateOrder(response.data)
                    a.setButtonsEnabled(true)
                }
                is Resource.Failure -> {
                    a.setButtonsEnabled(true)
                    a.showSnackbar(a.binding.toolbar, R.string.common_something_wrong)
                }
                else -> Unit
            }
        }
    }

    private fun onReviewServiceEvent(a: OrderActivity, event: Event<*>) {
        event.handle {
            // The review-service screen opens only when the view model has an order id. Its result
            // is read in onActivityResult.
            a.viewModel.orderId.value?.let { id ->
                val intent = ReviewServiceActivity.createIntent(a, id)
                a.startActivityForResult(intent, REQUEST_CODE_REVIEW_SERVICE)
            }
        }
    }

    private fun onOrderActionEvent(a: OrderActivity, event: Event<OrderAction>) {
        event.handleNotNull {
            // A confirmation dialog comes first. The action is sent only after the user taps yes.
            a.showActionConfirm(it)
        }
    }

    private fun onLoadingEvent(a: OrderActivity, event: Event<*>) {
        // This handler only checks isNotHandled before showing the long-process indicator, unlike
        // the other event handlers, which use handle.
        if (event.isNotHandled()) {
            a.showLongProcess()
        }
    }

    private fun onPayOrderResult(a: OrderActivity, resource: Resource<Order>) {
        // Falls back to the first action button when no button has the stored index. This needs at
        // least one action button, because first() throws on an empty list.
        val button = a.actionButtons.getOrNull(a.selectedButtonId) ?: a.actionButtons.first()
        // After the request, bindButtonStateWithText puts selectedActionTitle back on the tapped
        // action button.
        resource.bindButtonStateWithText(button, a.selectedActionTitle) { response ->
            when (response) {
                is Resource.Idle -> {
                    a.setButtonsEnabled(true)
                }
                is Resource.Success2 -> {
                    a.viewModel.updateOrder(response.data)
                    a.setButtonsEnabled(true)
                }
                is Resource.Failure -> {
                    a.setButtonsEnabled(true)
                    a.showSnackbar(a.binding.toolbar, R.string.common_something_wrong)
                }
                else -> Unit
            }
        }
    }

    private fun onHideQrTooltipEvent(a: OrderActivity, event: Event<*>) {
        event.handle {
            a.hideQrTooltip()
        }
    }

    private fun onOrderStateChanged(a: OrderActivity, resource: Resource<Order>) {
        // handleStates receives the state container and the view model's refreshable value along
        // with the error helpers. The block below adds tracing, the activity result and rendering
        // for each state.
        resource.handleStates(a.binding.frameLayoutStates, a.viewModel.refreshable, a.errorHandler, a.errorsParser) {
            when (it) {
                is Resource.Loading -> {
                    a.loadTracker.start()
                }
                is Resource.Success2 -> {
                    a.loadTracker.stop()
                    a.showTracker.start()
                    val intent = Intent()
                    // The result is set before rendering, so the caller receives the order even if
                    // the screen closes straight after.
                    intent.putExtra(EXTRA_ACTUAL_ORDER, it.data)
                    a.setResult(Activity.RESULT_OK, intent)
                    a.renderOrder(it.data)
                    a.showTracker.stop()
                }
                is Resource.Failure -> {
                    a.analyticsManager.trackLoadError()
                    // Only the first parsed error is shown, inside the state layout's error text.
                    a.showErrorText(it.error)
                }
                else -> Unit
            }
        }
    }

    /**
     * The screen closes without checking whether the event was already handled.
     */
    private fun onFinishEvent(a: OrderActivity, event: Event<*>) {
        a.finish()
    }

    private fun onProductEvent(a: OrderActivity, event: Event<String>) {
        event.handle {
            // A null product id means the product cannot be opened, and a short toast says it is
            // not available.
            it?.let { productId -> a.openProductScreen(productId) }
                    ?: Toast.makeText(a, a.getString(R.string.cart_product_not_available), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onWriteReviewEvent(a: OrderActivity, event: Event<String>) {
        event.handleNotNull {
            val intent = WriteReviewActivity.createIntent(a, it)
            // REQUEST_CODE_PRODUCT is reused for this screen. A RESULT_OK from it calls
            // onReviewWritten in onActivityResult.
            a.startActivityForResult(intent, REQUEST_CODE_PRODUCT)
        }
    }

    private fun onCallPhoneEvent(a: OrderActivity, event: Event<String>) {
        event.handleNotNull {
            a.callPhone(it)
        }
    }

    private fun onPaymentButtonEvent(a: OrderActivity, event: Event<PaymentButton>) {
        event.handleNotNull {
            // Buttons are re-enabled before leaving the screen, so they work when the user comes
            // back.
            a.setButtonsEnabled(true)
            a.openPaymentTypeScreen(it)
        }
    }

    private fun onPaymentErrorEvent(a: OrderActivity, event: Event<*>) {
        event.handle { a.showPaymentError(a) }
    }

    /**
     * Goes through the parsed errors in order. The first error with code 175 opens the overload
     * dialog and returns, so errors after it are skipped. Example: for [A, 175, B], A shows a
     * snackbar, the dialog opens and B is never shown.
     */
    private fun showErrors(throwable: Throwable) {
        errorsParser.parse(throwable).forEach { error ->
            // 175 is the cart overload error
            if (error.code == 175) {
                showOverloadDialog(error.title ?: getString(R.string.cart_dialog_overload_message))
                return
            }
            showErrorSnackbar(binding.toolbar, error, errorHandler)
        }
    }

    private fun showErrorText(throwable: Throwable) {
        // Only the first parsed error is used. When parsing yields nothing, null is passed to
        // getErrorMessage.
        val err = errorsParser.parse(throwable).firstOrNull()
        binding.layoutStateError.textViewErrorMessage.text = getErrorMessage(err, errorHandler)
    }

    private fun addActionButton(action: OrderAction) {
        // Inflated with attachToRoot false, then added as a whole. Only the inner button is kept
        // in actionButtons.
        val container = LayoutInflater.from(this).inflate(R.layout.view_order_action_button, binding.layoutReserveActions, false)
        val button: Button = container.findViewById(R.id.buttonAction)
        button.apply {
            text = action.title
            // The listener passes the button itself, so onActionButtonClick can find its index in
            // actionButtons by identity.
            setOnClickListener { onActionButtonClick(this@OrderActivity, action, it) }
        }
        actionButtons.add(button)
        binding.layoutReserveActions.addView(container)
    }

    private fun showOverloadDialog(message: String) {
        // The dialog cannot be dismissed by back or outside taps. The positive button opens the
        // cart.
        showCustomizableDialog(
                dialogFragment = CustomizableDialogFragment.newInstance(
                        iconResId = R.drawable.ic_info_red,
                        titleResId = R.string.cart_dialog_overload_title,
                        message = message,
                        positiveButtonRes = R.string.cart_go_to,
                        negativeButtonRes = R.string.common_close,
                        cancelable = false
                ),
                onPositiveClicked = { openCartScreen() }
        )
    }

    /**
     * Only the positive button acts. It disables every button before sending the cancel request,
     * and onCancelOrderResult re-enables them.
     */
    private fun showCancelDialog() {
        showCustomizableDialog(
                dialogFragment = CustomizableDialogFragment.newInstance(
                        titleResId = R.string.order_cancel_title,
                        positiveButtonRes = R.string.common_yes,
                        negativeButtonRes = R.string.common_no,
                        cancelable = true
                ),
                onPositiveClicked = {
                    setButtonsEnabled(false)
                    viewModel.cancelOrder()
                }
        )
    }

    private fun showPaymentError(a: OrderActivity) {
        // Retry reopens the payment type screen for the stored paymentButton. If none was stored,
        // retry does nothing.
        a.showCustomizableDialog(
                dialogFragment = CustomizableDialogFragment.newInstance(
                        titleResId = R.string.common_error,
                        messageResId = R.string.payment_web_error,
                        positiveButtonRes = R.string.common_retry
                ),
                onPositiveClicked = {
                    a.paymentButton?.let {
                        a.setButtonsEnabled(true)
                        a.openPaymentTypeScreen(it)
                    }
                }
        )
    }

    private fun showActionConfirm(action: OrderAction) {
        // Any previous confirmation is dismissed first. The dialog cannot be cancelled, so the
        // user must answer yes or no, and no just closes it.
        val contentView = createDialogView(this, title = action.title, message = action.text)
        confirmDialog?.dismiss()
        confirmDialog = MaterialDialog(this).apply {
            setCancelable(false)
            customView(view = contentView)
            negativeButton(text = getString(R.string.common_no)) { }
            positiveButton(text = getString(R.string.common_yes)) {
                // Buttons stay disabled until onPayOrderResult handles the action's result.
                setButtonsEnabled(false)
                viewModel.confirmAction(action)
            }
            show()
        }
    }

    private fun showQrCode(string: String) {
        // The QR dialog opens at full brightness, 1f. Its dismiss callback passes -1f, which in
        // WindowManager.LayoutParams means using the user's own brightness setting again.
        hideQrTooltip()
        showDialogFragment(QRCodeBottomDialog.newInstance(string) { setScreenBrightness(-1f) })
        setScreenBrightness(1f)
    }

    private fun onQrCodeClick(order: Order) {
        // A null qrInputMessage becomes an empty string before the dialog is shown.
        val message = order.qrInputMessage.orEmpty()
        analyticsManager.trackElementClick(AnalyticsEvent2.QR_CODE)
        showQrCode(message)
    }

    //<editor-fold desc="Listeners">

    private fun onQrTooltipClick(view: View?) {
        hideQrTooltip()
    }

    private fun onBackNavClick(view: View?) {
        // Closing goes through the view model, and finishEvent then finishes the activity.
        viewModel.onBackClicked()
    }

    private fun onCopyNumberClick(view: View?) {
        // The text is read from the view, so the copied value includes the № prefix added in
        // renderOrder.
        val orderNumber = binding.textViewOrderNumber.text.toString()
        copyToClipboard(binding.root, orderNumber, R.string.order_copy_toast)
    }

    private fun onPayButtonClick(a: OrderActivity, button: PaymentButton) {
        a.setButtonsEnabled(false)
        // Both pay buttons end in the same view model call. Only the PaymentButton they pass
        // differs.
        a.viewModel.onPayClicked(button)
    }

    private fun onPayOrderButtonClick(a: OrderActivity, button: PaymentButton) {
        a.setButtonsEnabled(false)
        a.viewModel.onPayClicked(button)
    }

    private fun onActionButtonClick(a: OrderActivity, action: OrderAction, view: View?) {
        // The index is found by reference (===), so two buttons with the same title still resolve
        // to the right entry. A view not in the list gives -1.
        a.selectedButtonId = a.actionButtons.indexOfFirst { it === view }
        a.selectedActionTitle = action.title
        a.viewModel.onActionClicked(action)
    }

    /**
     * Covers every fixed order button and all current action buttons. The copy button and QR
     * layout are not included.
     */
    private fun setButtonsEnabled(isEnabled: Boolean) {
        binding.buttonCancelOrder.isEnabled = isEnabled
        binding.buttonReceipts.isEnabled = isEnabled
        binding.buttonPay.isEnabled = isEnabled
        binding.buttonPayOrder.isEnabled = isEnabled
        binding.buttonRepeatOrder.isEnabled = isEnabled
        binding.buttonWriteReview.isEnabled = isEnabled
        actionButtons.forEach { it.isEnabled = isEnabled }
    }

    //</editor-fold desc="Listeners">

    //<editor-fold desc="Utils">

    private fun setScreenBrightness(screenBrightness: Float) {
        val currentWindow = window
        // Window attributes are changed on the params object and then assigned back, because the
        // assignment is what applies the new brightness.
        val attributes = currentWindow.attributes
        attributes.screenBrightness = screenBrightness
        currentWindow.attributes = attributes
    }

    /**
     * The gray span ends one character short, so it covers the title and colon but not the
     * trailing space. Example: "Track: " has length 7 and the span is [0, 6). A null description
     * becomes empty text, and bold applies only to the description. TextUtils.concat keeps the
     * spans of both parts.
     */
    private fun buildLabelSpan(title: String, description: String?, bold: Boolean = false, addColon: Boolean = true): CharSequence {
        val colonSuffix = if (addColon) ": " else " "
        val labelSpan = SpannableString("$title$colonSuffix")
        val textSpan = SpannableString(description ?: "").also {
            if (bold) {
                it.setSpan(StyleSpan(Typeface.BOLD), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        val grayColor = ResourcesCompat.getColor(resources, R.color.dusty_gray, null)
        labelSpan.setSpan(ForegroundColorSpan(grayColor), 0, labelSpan.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return TextUtils.concat(labelSpan, textSpan)
    }

    /**
     * Resolves a string resource as the title and always adds the colon.
     */
    private fun formatLabel(titleResId: Int, description: String?, bold: Boolean = false): CharSequence {
        val title = getString(titleResId)
        return buildLabelSpan(title, description, bold, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Request codes handled here never reach super, while unknown ones do.
        when (requestCode) {
            // Payment type screen: RESULT_OK counts as a paid order and RESULT_CODE_CANCEL_PAYMENT
            // as a cancelled one. Any other result code is ignored.
            REQUEST_CODE_SELECT_TYPE_PAYMENT -> when (resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.onPaymentSuccess()
                }
                RESULT_CODE_CANCEL_PAYMENT -> {
                    viewModel.onPaymentCancelled()
                }
            }
            REQUEST_CODE_PRODUCT -> if (resultCode == Activity.RESULT_OK) viewModel.onReviewWritten()
            REQUEST_CODE_REVIEW_SERVICE -> if (resultCode == Activity.RESULT_OK) {
                // An updated order in the result is pushed straight into orderResponse, which
                // re-renders through onOrderStateChanged. Without one, the order is reloaded from
                // the view model.
                val order = intent?.getParcelableExtra<Order>(EXTRA_UPDATED_ORDER)
                order?.let {
                    viewModel.orderResponse.value = Resource.success(it)
                } ?: refreshOrderData()
            }
            else -> super.onActivityResult(requestCode, resultCode, intent)
        }

    }

    //</editor-fold desc="Utils">


    //<editor-fold desc="Overrides">

    override fun onBackPressed() {
        // Back is passed to the view model instead of super. The screen closes only when
        // finishEvent arrives.
        viewModel.onBackClicked()
    }


    //</editor-fold desc="Overrides">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTracker.start()
        binding = ActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The load starts before observers are registered. LiveData gives an observer its latest
        // value when it becomes active, so the result is still rendered.
        intent?.apply {
            val orderId = getStringExtra(EXTRA_ORDER_ID)
            orderId?.let { viewModel.loadOrder(orderId) }
            val uniqueKey = getStringExtra(EXTRA_UNIQUE_KEY)
            val buttonKey = getStringExtra(EXTRA_BUTTON_UNIQUE_KEY)
            // handleUniqueKey runs only when a unique key was passed, and buttonKey may be null
            // then.
            uniqueKey?.let { handleUniqueKey(uniqueKey, buttonKey) }
        }
        // Views are set up before observeViewModel so the adapter and tooltip exist when the first
        // order arrives.
        setupViews()
        observeViewModel()
        initTracker.stop()
    }

    override fun onPause() {
        super.onPause()
        // The tooltip is hidden whenever the screen pauses, and the once-only flag keeps it from
        // returning by itself on later renders.
        hideQrTooltip()
    }
}
