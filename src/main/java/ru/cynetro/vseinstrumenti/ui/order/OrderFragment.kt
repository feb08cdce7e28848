/*
 * Shows one order's detail screen: the order id from the navigation args goes to OrderViewModel,
 * and the view model answers through many LiveData streams that are observed in
 * onSubscribeViewModel. The rows are drawn by one of two list adapters, and a remote-config flag
 * picks which one on every read of the adapter property. Taps in the adapter are wired in
 * initAdapter to view model calls. The results come back on the streams, which then navigate, open
 * dialogs or push data into the adapter. Before a long action the list is hidden with
 * setVisible(false), and the matching stream shows it again. The loaded order goes back to the
 * calling screen through setFragmentResult under REQUEST_KEY.
 */
package ru.cynetro.vseinstrumenti.ui.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import notice.GetOrderByCodeInformerState as CodeInformerState
import app.ui.binding.FragmentOrderBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import performance.TraceFactory
import performance.TraceWrapper
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.CancellationSurvey
import ru.cynetro.vseinstrumenti.data.model.Order
import ru.cynetro.vseinstrumenti.data.model.OrderAction
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.model.Receipt
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.copyDigitsToClipboard
import ru.cynetro.vseinstrumenti.extensions.copyToClipboardWithSnackbar
import ru.cynetro.vseinstrumenti.extensions.dialPhone
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.isSingle
import ru.cynetro.vseinstrumenti.extensions.navigateSafely
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.extensions.showSnackbarText
import ru.cynetro.vseinstrumenti.extensions.toHttpUri
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.getorderbycode.GetOrderByCodeInfoBottomDialog
import ru.cynetro.vseinstrumenti.ui.getorderbycode.compose.GetOrderByCodeInfoDialogType
import ru.cynetro.vseinstrumenti.ui.home.main.QRCodeBottomDialog
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen
import ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewerFragment
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractFragmentArgs
import java.util.Date

class OrderFragment : Hilt_OrderFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceManager: TraceFactory

    @Inject
    lateinit var fragmentNavigation: OrderNavigator

    /**
     * Both adapters are lazy, so each one is built only when something first reads it. initAdapter
     * and the adapter getter decide which one gets read.
     */
    private val adapterOld: ProductsAdapter by lazy { ProductsAdapter(this) }
    private val adapterNew: OrderAdapter by lazy { OrderAdapter(this) }

    /**
     * Read through the shared OrderCancellationSurveyView type, so the fragment can call
     * setVisible, showOrder, setLoading and the other members without knowing which adapter is
     * live. The flag is checked again on each access; the result is not cached.
     */
    private val adapter: OrderCancellationSurveyView
        get() = if (remoteConfigManager.isNewOrderUi()) adapterNew else adapterOld

    override val destinationId: Int = R.id.orderFragment
    override val needUpdateRootPadding: Boolean = false

    /**
     * Lazy, so the ViewModelProvider lookup waits until viewModelFactory has been injected. The
     * first use is in initOperations.
     */
    private val viewModel: OrderViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(OrderViewModel::class.java) }
    private val args: OrderFragmentArgs by navArgs()

    /**
     * Casts the base class's viewBinding. It is usable only after onCreateView has assigned it.
     */
    private val binding: FragmentOrderBinding get() = viewBinding as FragmentOrderBinding
    /**
     * Holds the last receipt sheet so that showReceipts can dismiss it before it opens another
     * one.
     */
    private var orderReceiptUrlsBottomDialog: OrderReceiptUrlBottomDialog? = null
    override val fragmentScreenType = ScreenType.ORDER
    override val showBottomNavigationView = true

    /**
     * Copied from the args in initOperations. showSurveyDialog quietly does nothing while this is
     * null.
     */
    private var orderId: String? = null
    /**
     * The last payment button delivered by paymentButtonLiveData. The "try again" action in
     * showErrorAlertDialog starts payment again with it.
     */
    private var paymentButton: PaymentButton? = null

    /**
     * traceInit covers onSetupLayout. traceLoad runs from the Loading state to the Success state
     * of orderLiveData. traceShow covers drawing that success.
     */
    private val traceInit: TraceWrapper by lazy { performanceManager.createTrace("order_init") }
    private val traceLoad: TraceWrapper by lazy { performanceManager.createTrace("order_load") }
    private val traceShow: TraceWrapper by lazy { performanceManager.createTrace("order_show") }

    /**
     * Gives the view model its order id before any load is needed. Push-click analytics are sent
     * only when the screen was opened with a uniqueKey; a missing button name is sent as an empty
     * string.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        viewModel.setOrderId(args.orderId)
        orderId = args.orderId

        val uniqueKey = args.uniqueKey
        val buttonPushed = args.uniqueKeyButton
        if (uniqueKey != null) {
            sendPushButtonClickAnalytics(uniqueKey, buttonPushed.orEmpty())
        }
    }

    /**
     * The rate-us screen may return the updated order. If it does, it is written straight into
     * orderLiveData so the observer redraws without a network call; if not, the order is reloaded.
     * A result other than RESULT_OK changes nothing. Request codes that are not listed fall
     * through to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The survey result needs no handling here
            REQUEST_CODE_SURVEY -> Unit

            REQUEST_CODE_RATE_US -> {
                if (resultCode == Activity.RESULT_OK) {
                    val updatedOrder = data?.getParcelableExtra<Order>("ru.cynetro.vseinstrumenti.extras.EXTRA_UPDATED_ORDER")
                    if (updatedOrder != null) {
                        viewModel.orderLiveData.value = LoadState.success(updatedOrder)
                    } else {
                        updateOrder()
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * attachToParent is false because the fragment's container attaches the returned root view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * traceInit measures only the synchronous setup below: wiring the adapter, decorations and
     * listeners.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        traceInit.start()
        with(binding) {
            toolbar.setNavigationOnClickListener { navigateBack() }
            // Whether the order button is enabled comes from remote config and is set before the
            // adapter is attached.
            adapter.setButtonEnabled(remoteConfigManager.isOrderButtonEnabled())
            with(listView) {
                // The cast is needed because the adapter property is typed as the shared
                // interface, not as a RecyclerView adapter.
                adapter = (this@OrderFragment.adapter) as RecyclerView.Adapter<*>
                // Decorations are paired with the adapter type that is chosen by the same flag.
                // Both variants use 10 dp spacing values and leave no spacing before the first
                // block.
                if (remoteConfigManager.isNewOrderUi()) {
                    addItemDecoration(OrderDividerDecoration(context, R.drawable.bg_rect_divider_default))
                    addItemDecoration(OrderSpacingDecoration(dpToPx(10), dpToPx(10), hasFirstBlockSpacing = false))
                } else {
                    addItemDecoration(ProductsDividerDecoration(context, R.drawable.bg_rect_divider_default))
                    addItemDecoration(ProductsSpacingDecoration(dpToPx(10), dpToPx(10), hasFirstBlockSpacing = false))
                }
                // With no item animator, the list applies the adapter's updates without
                // RecyclerView's default animations.
                itemAnimator = null
            }
            initAdapter()

            // The swipe spinner is cleared at once, and progress is left to the Loading state that
            // updateOrder drives through orderLiveData.
            refreshLayout.setOnRefreshListener {
                stopSwipeRefresh()
                updateOrder()
            }
        }
        traceInit.stop()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed along with the view. Most
     * streams are read through ifNotHandled or handleIfNotHandled.
     */
    override fun onSubscribeViewModel() {
        with(viewModel) {
            // bindStateViews switches contentFrame between the loading, error and content views,
            // with the view model's reload action behind retry. When connectivityManager is null,
            // the whole callback returns and this emission is not bound.
            orderLiveData.observe(
                viewLifecycleOwner,
                Observer { orderState ->
                    orderState.bindStateViews(
                        binding.contentFrame,
                        onRetry = viewModel.createReloadAction(),
                        connectivityManager = connectivityManager ?: return@Observer,
                        errorMapper = errorParser,
                        onState = { anyState ->
                            when (val state = anyState as LoadState<Order>) {
                                is LoadState.Loading<*> -> traceLoad.start()
                                is LoadState.SuccessState -> {
                                    // Ending the load trace and starting the show trace at the
                                    // same point measures network time and render time separately.
                                    traceLoad.stop()
                                    traceShow.start()
                                    val order = state.data
                                    // Each successful load publishes the order under REQUEST_KEY
                                    // so the previous screen can refresh its copy. Unlike
                                    // updateCancelledOrder, this does not set
                                    // PARAM_NEED_LIST_REFRESH.
                                    setFragmentResult(
                                        REQUEST_KEY,
                                        Bundle().apply {
                                            putParcelable(PARAM_ORDER, order)
                                        }
                                    )
                                    // takeIf { it } lets only a true value through. A null or
                                    // false isPartialShipment sends no event.
                                    order.isPartialShipment?.takeIf { it }?.let {
                                        analyticsManager.trackViewOrderWithPartDelivery(order.number)
                                    }

                                    // A juristic id passes only when canGetByCode is exactly true
                                    // and the id is not null or blank; in that case the adapter
                                    // shows loading and payment data is fetched for that id. When
                                    // takeIf yields null, the elvis branch turns loading off. For
                                    // example, canGetByCode = true with id "" gives null, so
                                    // setLoading(false) runs.
                                    order.customerJuristicId.takeIf { order.canGetByCode == true && !it.isNullOrBlank() }?.let {
                                        adapter.setLoading(true)
                                        viewModel.loadPayment(it)
                                    } ?: adapter.setLoading(false)

                                    // Runs after the loading flag is set, so the redrawn rows
                                    // already carry that flag.
                                    adapter.showOrder(state.data)

                                    // The countdown starts only when prepaymentInfo exists and
                                    // isFormatable() returns true. The Date() fallback is used
                                    // only if such info has no expiresAt.
                                    val isCancelAllowed = state.data.prepaymentInfo?.isFormatable() ?: false
                                    val expiresAt = state.data.prepaymentInfo?.expiresAt ?: Date()
                                    if (isCancelAllowed) {
                                        startOrderCancellationTimer(expiresAt)
                                    }
                                    traceShow.stop()
                                }
                                is LoadState.ErrorState -> {
                                    // The error is counted, and its message is shown in the
                                    // empty-state block by processUserError.
                                    analyticsManager.trackError()
                                    processUserError(state.error)
                                }
                                else -> Unit
                            }
                        }
                    )
                }
            )
            // A null product id shows the error_no_radius snackbar instead of navigating.
            productIdLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.handleIfNotHandled { productId ->
                        productId?.let { startProductActivity(it) }
                            ?: showSnackbarText(binding.root, getString(R.string.error_no_radius))
                    }
                }
            )

            // Tracks a WRITE_REVIEW product-card event before navigating, so the event is sent
            // only for products that have an id. A product with no id gets the not-found snackbar
            // on the toolbar.
            productLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.ifNotHandled { product ->
                        product.productId?.let { productId ->
                            analyticsManager.trackProductCard(
                                ProductCardAction.WRITE_REVIEW,
                                productSku = product.sku,
                                productId = productId,
                                screenType = fragmentScreenType
                            )
                            // The target screen comes from fragmentNavigation.screenByType, which
                            // receives this screen's type.
                            navigate(fragmentNavigation.screenByType(productId, fragmentScreenType))
                        } ?: showSnackbarRes(binding.toolbar, R.string.error_product_not_found)
                    }
                }
            )

            // Each value is passed to dialPhone.
            preCheckoutLiveData.observe(
                viewLifecycleOwner,
                Observer { event -> event.ifNotHandled { dialPhone(it) } }
            )

            // The button is stored for retry before anything else. If the loaded order's
            // prepayment has expired, the user gets an alert whose action reloads the order, and
            // payment is not started. isExpired() == true treats a missing order or missing
            // prepaymentInfo as not expired.
            paymentButtonLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.ifNotHandled { paymentButton ->
                        this@OrderFragment.paymentButton = paymentButton
                        adapter.setVisible(true)
                        val isPrepaymentExpired =
                            orderLiveData.value?.getSuccessData()?.prepaymentInfo?.isExpired() == true
                        if (isPrepaymentExpired) {
                            showPrepaymentAlert(viewModel::loadOrder)
                        } else {
                            startPayment(paymentButton)
                        }
                    }
                }
            )

            // Any emission opens the payment error dialog; the value itself is ignored.
            deliveryLiveData.observe(
                viewLifecycleOwner,
                Observer { showErrorAlertDialog() }
            )

            // isSber picks both the title and the message. Dismissing the success alert reloads
            // the order so it shows the new prepayment state.
            prepaymentVisibleLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.ifNotHandled { isSber ->
                        val title = getString(if (isSber) R.string.prepayment_visible_title else R.string.prepayment_invisible_title)
                        // The message depends on the same flag as the title.
                        val body = if (isSber) getString(R.string.prepayment_visible_message) else getString(R.string.prepayment_invisible_message)
                        // updateOrder is passed as the onDismissListener of showSuccessAlert.
                        showSuccessAlert(title, body) { updateOrder() }
                    }
                }
            )

            // The values here are the receipt URLs posted by the receipt click handlers and by the
            // receipt sheet. Each one is opened through startReceiptActivity.
            phoneLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.ifNotHandled { url ->
                        startReceiptActivity(url)
                    }
                }
            )

            // Carries the result of adding to the cart. Every terminal state shows the list again.
            // Success opens the cart, and an error goes to handleCartError with opening the cart
            // as its follow-up action.
            errorLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.ifNotHandled { state ->
                        when (state) {
                            is LoadState.SuccessState -> {
                                adapter.setVisible(true)
                                startCartActivity()
                            }
                            is LoadState.Idle<*> -> adapter.setVisible(true)
                            is LoadState.ErrorState -> {
                                adapter.setVisible(true)
                                handleCartError(state.error) { startCartActivity() }
                            }
                            else -> Unit
                        }
                    }
                }
            )

            // Any value opens the chat through goToChat.
            cancelSurveyLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.handleIfNotHandled {
                        goToChat()
                    }
                }
            )

            // Carries the result of cancelling the order. On success, the cancelled order is
            // published with the list-refresh flag and redrawn, and the returned cancellation
            // survey is handed back to the view model. On error, the list reappears and a snackbar
            // is built from the throwable.
            productsLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.ifNotHandled { state ->
                        when (state) {
                            is LoadState.Idle<*> -> adapter.setVisible(true)
                            is LoadState.SuccessState -> {
                                // Runs before the survey is posted, so the caller gets the
                                // cancelled order even if the survey step shows nothing.
                                updateCancelledOrder(state.data.order)
                                adapter.setVisible(true)
                                // The survey that came back with the cancellation result is handed
                                // to the view model.
                                viewModel.postCancellationSurvey(state.data.cancellationSurvey)
                            }
                            is LoadState.ErrorState -> {
                                adapter.setVisible(true)
                                showSnackbarFromThrowable(binding.root, state.error)
                            }
                            else -> Unit
                        }
                    }
                }
            )

            // Uses the current value of rateOrderIdLiveData. When it is null, the event is
            // consumed and nothing opens. The review screen's answer returns in onActivityResult
            // under REQUEST_CODE_RATE_US.
            rateOrderLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.handleIfNotHandled {
                        viewModel.rateOrderIdLiveData.value?.let { orderId ->
                            navigateForResult(fragmentNavigation.reviewServiceScreen(orderId), REQUEST_CODE_RATE_US)
                        }
                    }
                }
            )

            // Each order action is first confirmed in a dialog; the action runs only from that
            // dialog.
            actionLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.ifNotHandled { action ->
                        showOrderActionDialog(action)
                    }
                }
            )

            // On success, the order that comes back is passed to viewModel.postOrder. Every
            // terminal state shows the list again.
            actionResultLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.ifNotHandled { state ->
                        when (state) {
                            is LoadState.Idle<*> -> adapter.setVisible(true)
                            is LoadState.SuccessState -> {
                                viewModel.postOrder(state.data)
                                adapter.setVisible(true)
                            }
                            is LoadState.ErrorState -> {
                                adapter.setVisible(true)
                                showSnackbarFromThrowable(binding.root, state.error)
                            }
                            else -> Unit
                        }
                    }
                }
            )

            // Any value shows the dialog that confirms the reserve was prolonged.
            refreshLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.handleIfNotHandled {
                        showReserveProlongationSuccessedDialog()
                    }
                }
            )

            // Failure can come two ways: the error callback of openChromeTabsIntent, or an
            // exception thrown by toHttpUri or by the launch itself. Both show the same
            // error_no_chrome snackbar.
            openUrlLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.ifNotHandled { url ->
                        try {
                            openChromeTabsIntent(requireContext(), url.toHttpUri(), onErrorCallback = {
                                showSnackbarRes(binding.toolbar, R.string.error_no_chrome)
                            })
                        } catch (e: Exception) {
                            showSnackbarRes(binding.toolbar, R.string.error_no_chrome)
                        }
                    }
                }
            )

            // The survey sheet opens only for a non-null survey that has at least one reason.
            surveyLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.handleIfNotHandled { survey ->
                        if (survey != null && !survey.reasons.isNullOrEmpty()) {
                            showSurveyDialog(survey)
                        }
                    }
                }
            )

            // Not event-wrapped: every value drives the get-by-code informer. Success with a
            // non-empty code shows that code. Success with an empty or null code, and any state
            // other than Loading, shows the error form.
            orderStatusLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    when (it) {
                        is LoadState.SuccessState -> {
                            val code = it.data.code
                            adapter.showState(
                                if (!code.isNullOrEmpty()) {
                                    CodeInformerState(code = code)
                                } else {
                                    CodeInformerState(isError = true)
                                }
                            )
                        }
                        is LoadState.Loading<*> -> adapter.showState(CodeInformerState(isLoading = true))
                        else -> adapter.showState(CodeInformerState(isError = true))
                    }
                }
            )

            // The id may be null; openOrganizationList then opens the list with nothing
            // preselected.
            juridicalPersonIdLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.handleIfNotHandled { juristicId ->
                        openOrganizationList(juristicId)
                    }
                }
            )

            // Opens the postpay contract screen with the postpay guid and the customer's juristic
            // id from the wrapper.
            postpayInfoLiveData.observe(
                viewLifecycleOwner,
                Observer { event ->
                    event.ifNotHandled { wrapper ->
                        findNavController().navigateWithArgsSafely(
                            R.id.action_orderFragment_to_postpayContractFragment,
                            PostpayContractFragmentArgs(
                                wrapper.orderPostpayInfo.postpayGuid,
                                wrapper.customerJuristicId
                            ).toBundle()
                        )
                    }
                }
            )
        }
    }

    /**
     * Listens for the payment-type sheet result. A bundle without the flag is read as false, and
     * the flag is forwarded to postPrepaymentVisible.
     */
    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        setFragmentResultListener("SELECT_PAYMENT_TYPE_REQUEST_KEY") { _, bundle ->
            val isSber = bundle.getBoolean("ru.cynetro.vseinstrumenti.extras.EXTRA_IS_SBER", false)
            viewModel.postPrepaymentVisible(isSber)
        }
    }

    /**
     * Checks the same flag as the adapter getter, so the callbacks are registered on the adapter
     * that onSetupLayout attached.
     */
    fun initAdapter() {
        if (remoteConfigManager.isNewOrderUi()) {
            initAdapterNew()
        } else {
            initAdapterOld()
        }
    }

    /**
     * Registers the callbacks of the old adapter. Each tap is mostly forwarded to a view model
     * call whose result arrives on one of the observed streams.
     */
    private fun initAdapterOld() {
        with(adapterOld) {
            onProductClick { product -> viewModel.postProductId(product) }
            onProductAddToCart { item -> viewModel.postProduct(item) }
            onQrCodeClick {
                analyticsManager.trackElementClick(ElementType.QR_CODE)
                showQRCode(it)
            }
            onCommentChanged { item -> viewModel.postComment(item) }
            onCancelDialogReset { viewModel.resetCancelDialog() }
            onConfirmClick { showConfirmationDialog() }
            // The list is hidden while postpay info reloads. It must be shown again by whichever
            // stream reports that result.
            onRetryClick {
                adapter.setVisible(false)
                viewModel.loadPostpayInfo()
            }
            // In the old UI, an invoice tap only tracks the download action and shows the invoice
            // value in a snackbar.
            onInvoiceClick { invoice ->
                analyticsManager.trackOrderAction(
                    ru.cynetro.vseinstrumenti.data.analytics.OrderAction.DOWNLOAD_INVOICE,
                    fragmentScreenType
                )
                this@OrderFragment.showSnackbarText(binding.root, invoice)
            }

            // The list is hidden until paymentButtonLiveData delivers and calls setVisible(true).
            onPaymentButtonClick { payment ->
                adapter.setVisible(false)
                viewModel.postPaymentButton(payment)
            }
            onCancellationReasonChanged {
                viewModel.postCancellationReason(it)
            }
            onResetLoading {
                viewModel.resetLoading()
            }
            // When isSingle holds for the list, the first receipt's URL goes straight to
            // postPhone. Otherwise a sheet of receipts lets the user pick one.
            onReceiptsClick { urls ->
                if (urls.isSingle()) {
                    urls.firstOrNull()?.let { receipt -> viewModel.postPhone(receipt.url) }
                } else {
                    showReceipts(urls)
                }
            }
            onCopyText {
                requireContext().copyDigitsToClipboard(
                    it,
                    requireView(),
                    R.string.order_number_copied,
                    iconRes = R.drawable.ic_copy_24
                )
            }
            // Copies the given error text and confirms with a snackbar that uses 16 dp side
            // margins and no bottom margin.
            onErrorMessage {
                requireContext().copyToClipboardWithSnackbar(
                    view = binding.root,
                    value = it,
                    text = R.string.data_copied,
                    iconRes = R.drawable.ic_round_content_copy_middle_24,
                    sideMargin = dpToPx(16),
                    bottomMargin = 0,
                    backgroundRes = R.drawable.bg_snackbar
                )
            }
            onOrderActionClick { action -> viewModel.postAction(action) }
            // Opens the info sheet for getting orders by code. Its callback asks the view model
            // for the juridical person id.
            onGetCodeClick {
                showBottomDialog(
                    GetOrderByCodeInfoBottomDialog.create(GetOrderByCodeInfoDialogType.ORDERS_INFO) {
                        viewModel.postJuridicalPersonId()
                    }
                )
            }
            onLoadPayment { customerId ->
                viewModel.loadPayment(customerId)
            }
            onPostpayInfoClick { viewModel.postPostpayInfo(it) }
        }
    }

    /**
     * Registers the same callbacks on the new adapter, except that an invoice tap opens the
     * invoice in PdfViewerFragment.
     */
    private fun initAdapterNew() {
        with(adapterNew) {
            onProductClick { product -> viewModel.postProductId(product) }
            onProductAddToCart { item -> viewModel.postProduct(item) }
            onQrCodeClick {
                analyticsManager.trackElementClick(ElementType.QR_CODE)
                showQRCode(it)
            }
            onCommentChanged { item -> viewModel.postComment(item) }
            onCancelDialogReset { viewModel.resetCancelDialog() }
            onConfirmClick { showConfirmationDialog() }
            onRetryClick {
                adapter.setVisible(false)
                viewModel.loadPostpayInfo()
            }
            onInvoiceClick { invoice ->
                analyticsManager.trackOrderAction(
                    ru.cynetro.vseinstrumenti.data.analytics.OrderAction.DOWNLOAD_INVOICE,
                    fragmentScreenType
                )
                // The invoice value is passed as the PDF url.
                PdfViewerFragment.openPdf(this@OrderFragment, url = invoice)
            }

            onPaymentButtonClick { payment ->
                adapter.setVisible(false)
                viewModel.postPaymentButton(payment)
            }
            onCancellationReasonChanged {
                viewModel.postCancellationReason(it)
            }
            onResetLoading {
                viewModel.resetLoading()
            }
            onReceiptsClick { urls ->
                if (urls.isSingle()) {
                    urls.firstOrNull()?.let { receipt -> viewModel.postPhone(receipt.url) }
                } else {
                    showReceipts(urls)
                }
            }
            onCopyText {
                requireContext().copyDigitsToClipboard(
                    it,
                    requireView(),
                    R.string.order_number_copied,
                    iconRes = R.drawable.ic_copy_24
                )
            }
            onErrorMessage {
                requireContext().copyToClipboardWithSnackbar(
                    view = binding.root,
                    value = it,
                    text = R.string.data_copied,
                    iconRes = R.drawable.ic_round_content_copy_middle_24,
                    sideMargin = dpToPx(16),
                    bottomMargin = 0,
                    backgroundRes = R.drawable.bg_snackbar
                )
            }
            onOrderActionClick { action -> viewModel.postAction(action) }
            onGetCodeClick {
                showBottomDialog(
                    GetOrderByCodeInfoBottomDialog.create(GetOrderByCodeInfoDialogType.ORDERS_INFO) {
                        viewModel.postJuridicalPersonId()
                    }
                )
            }
            onLoadPayment { customerId ->
                viewModel.loadPayment(customerId)
            }
            onPostpayInfoClick { viewModel.postPostpayInfo(it) }
        }
    }

    /**
     * Changes the state only while the spinner is shown.
     */
    private fun stopSwipeRefresh() {
        with(binding) {
            if (refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
            }
        }
    }

    private fun updateOrder() = viewModel.loadOrder()

    /**
     * Unlike a normal load, this sets PARAM_NEED_LIST_REFRESH to true so the caller can reload its
     * list after a cancellation. It then redraws with the cancelled order.
     */
    private fun updateCancelledOrder(order: Order) {
        setFragmentResult(
            REQUEST_KEY,
            Bundle().apply {
                putParcelable(PARAM_ORDER, order)
                putBoolean(PARAM_NEED_LIST_REFRESH, true)
            }
        )
        adapter.showOrder(order)
    }

    /**
     * Raises the window to full brightness (1f) so the code is easier to scan. The dialog's
     * callback restores -1f, which under WindowManager.LayoutParams means the override is dropped
     * and the user's setting applies.
     */
    private fun showQRCode(code: String) {
        showBottomDialog(
            QRCodeBottomDialog.create(code) {
                setScreenBrightness(QR_SCREEN_BRIGHTNESS_DEFAULT)
            }
        )
        setScreenBrightness(QR_SCREEN_BRIGHTNESS_FULL_BRIGHT)
    }

    /**
     * Dismisses any earlier receipt sheet first, so only one sheet is tracked at a time. A pick in
     * the sheet goes through the same postPhone path as a single receipt.
     */
    private fun showReceipts(receipts: ArrayList<Receipt>) {
        orderReceiptUrlsBottomDialog?.dismiss()

        val orderUrlsBottomSheetDialog = OrderReceiptUrlBottomDialog.newInstance({ viewModel.postPhone(it.url) }, receipts)
        showBottomDialog(orderUrlsBottomSheetDialog)

        orderReceiptUrlsBottomDialog = orderUrlsBottomSheetDialog
    }

    /**
     * Confirming hides the list and asks the view model for the order details.
     */
    private fun showConfirmationDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_doubt_gray_48,
                titleResId = R.string.confirm,
                messageResId = R.string.set_to_orders_review,
                buttonPositiveResId = R.string.confirm_x,
                buttonNegativeResId = R.string.cancel_x
            ),
            {
                adapter.setVisible(false)
                viewModel.loadOrderDetails()
            }
        )
    }

    /**
     * The retry shows the list and starts payment again with the stored button. If no button was
     * stored, the action does nothing.
     */
    private fun showErrorAlertDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.error_payment_alert_title,
                messageResId = R.string.error_payment_alert_message,
                buttonPositiveResId = R.string.try_again
            ),
            {
                paymentButton?.let {
                    adapter.setVisible(true)
                    startPayment(it)
                }
            }
        )
    }

    /**
     * Needs the order id to build the survey sheet and returns without showing anything when it is
     * missing. The success alert appears only when the sheet reports isDone as true.
     */
    private fun showSurveyDialog(cancellationSurvey: CancellationSurvey) {
        val orderId = orderId ?: return
        val builder = OrderCancellationSurveyBottomDialog.Builder(
            OrderCancellationSurveyBottomDialog.newInstance(orderId, cancellationSurvey)
        )
        builder.setDismissCallback { isDone ->
            if (isDone) {
                showSuccessAlert(
                    getString(R.string.survey_success_title),
                    getString(R.string.survey_success_message)
                )
            }
        }
        showBottomDialog(builder.build())
    }

    /**
     * The dialog's title and text come from the action itself. Confirming hides the list and runs
     * the action in the view model.
     */
    private fun showOrderActionDialog(action: OrderAction) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                title = action.title,
                message = action.text,
                buttonPositive = getString(R.string.confirm_x),
                buttonNegative = getString(R.string.cancel_x)
            ),
            {
                // The list is hidden until actionResultLiveData reports a terminal state.
                adapter.setVisible(false)
                viewModel.performOrderAction(action)
            }
        )
    }

    /**
     * The positive action is empty, so the dialog only informs the user.
     */
    private fun showReserveProlongationSuccessedDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_success,
                titleResId = R.string.prolongation_successed_title,
                messageResId = R.string.prolongation_successed_message
            ),
            { }
        )
    }

    /**
     * onDismissListener, if given, runs from the dialog's callback. Callers use it to reload the
     * order.
     */
    private fun showSuccessAlert(title: String? = null, message: String, onDismissListener: (() -> Unit)? = null) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_smile,
                title = title,
                message = message
            ),
            {
                onDismissListener?.invoke()
            }
        )
    }

    /**
     * Every successful order load calls this again. Removing this owner's earlier observers first
     * keeps them from stacking up and setting the timer text more than once per tick. Each value
     * is used both as the plural quantity and as the format argument; for example, 90 selects the
     * plural form for 90 and prints 90.
     */
    private fun startOrderCancellationTimer(expiresAt: Date) {
        with(viewModel) {
            remainingSeconds.removeObservers(viewLifecycleOwner)
            remainingSeconds.observe(
                viewLifecycleOwner,
                Observer {
                    adapter.setTimerText(resources.getQuantityString(R.plurals.cancel_order_in, it.toInt(), it))
                }
            )
            viewModel.startOrderCancellationTimer(expiresAt)
        }
    }

    /**
     * Shares the two-path failure handling of openUrlLiveData: the error callback and a thrown
     * exception both show error_no_chrome.
     */
    private fun startReceiptActivity(receipt: String) {
        try {
            openChromeTabsIntent(requireContext(), receipt.toHttpUri(), onErrorCallback = {
                showSnackbarRes(binding.toolbar, R.string.error_no_chrome)
            })
        } catch (e: Exception) {
            showSnackbarRes(binding.toolbar, R.string.error_no_chrome)
        }
    }

    private fun startCartActivity() {
        openCartScreen(fragmentScreenType)
    }

    private fun startProductActivity(productId: String) = navigate(fragmentNavigation.orderScreen(productId))

    /**
     * The destination comes from fragmentNavigation.paymentButtonScreen for the given button.
     */
    private fun startPayment(payment: PaymentButton) = navigate(fragmentNavigation.paymentButtonScreen(payment))

    /**
     * The chat visit is tracked under this screen's type before navigating.
     */
    private fun goToChat() {
        analyticsManager.trackChat(fragmentScreenType)
        findNavController().navigateSafely(R.id.action_global_chat)
    }

    /**
     * A non-null id is preselected as a JURIDICAL organization. The list is opened as
     * FromScreen.CABINET_MY_ORGANIZATIONS.
     */
    private fun openOrganizationList(juristicId: String?) {
        val selectedOrganization = juristicId?.let {
            SelectedOrganization(SelectedOrganization.Type.JURIDICAL, it)
        }
        findNavController().navigateWithArgsSafely(
            R.id.organizationListFragmentFromOrderCustomerJuristicId,
            ListOrganizationsFragmentArgs(FromScreen.CABINET_MY_ORGANIZATIONS, selectedOrganization).toBundle()
        )
    }

    /**
     * The message is always written into the empty-state block. For an HttpException, it is also
     * stored as the Crashlytics custom key "title", so later reports carry it.
     */
    private fun processUserError(throwable: Throwable) {
        val errorMessage = getErrorMessage(throwable)
        if (throwable is HttpException) {
            FirebaseCrashlytics.getInstance().setCustomKey("title", errorMessage)
        }
        binding.toolbarBlock.emptyStateBlock.text = errorMessage
    }

    /**
     * window.attributes has to be assigned back after the edit; changing the returned LayoutParams
     * object alone does not update the window.
     */
    private fun setScreenBrightness(brightness: Float) {
        val window = requireActivity().window
        val layoutParams = window.attributes
        layoutParams.screenBrightness = brightness
        window.attributes = layoutParams
    }

    /**
     * REQUEST_KEY and the PARAM keys are public so the calling screen can read the bundles this
     * fragment publishes.
     */
    companion object {
        const val REQUEST_KEY = "REQUEST_KEY_DETAIL_ORDER"
        const val PARAM_ORDER = "PARAM_ORDER"
        const val PARAM_NEED_LIST_REFRESH = "PARAM_NEED_LIST_REFRESH"
        private const val REQUEST_CODE_SURVEY = 1336
        private const val REQUEST_CODE_RATE_US = 1337

        private const val QR_SCREEN_BRIGHTNESS_FULL_BRIGHT = 1f
        private const val QR_SCREEN_BRIGHTNESS_DEFAULT = -1f
    }
}
