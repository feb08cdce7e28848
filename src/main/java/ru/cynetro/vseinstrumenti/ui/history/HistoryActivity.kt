/*
 * Shows the signed-in user's order history as a paged list that can be filtered by organization,
 * by order type and by a search query, and starts the order, review, payment and phone
 * confirmation screens from it. onCreate wires the adapter, views and LiveData observers before
 * reading launch extras. A first load goes through initialDataResponse to bindOrders, which hands
 * the orders to the view model. Pages then arrive through ordersResponse, which fills the adapter
 * and picks which state view is shown. Results from the screens it starts come back to
 * onActivityResult by request code and become view model calls or in-place row updates.
 */
package ru.cynetro.vseinstrumenti.ui.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.core.Response
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.CompactOrder
import ru.cynetro.vseinstrumenti.data.model.Order
import ru.cynetro.vseinstrumenti.data.model.OrderType
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.extensions.handleResponse
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.InfoAlertFragment
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.confirmphone.ConfirmPhoneActivity
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.order.OrderActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationType
import ru.cynetro.vseinstrumenti.ui.organization.SelectOrganizationsActivity
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeActivity
import ru.cynetro.vseinstrumenti.ui.reviewservice.ReviewServiceActivity
import ru.cynetro.vseinstrumenti.ui.utils.EndlessRecyclerViewScrollListener
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.databinding.ActivityHistoryBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class HistoryActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    private lateinit var binding: ActivityHistoryBinding
    private var orderAdapter: OrdersAdapter? = null
    /**
     * The lazy delegate defers creating the view model until first use, which must come after
     * viewModelFactory has been injected.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(HistoryViewModel::class.java) }
    /**
     * Lazy because getString needs the activity's resources, which are not available at field
     * initialisation; each item is created once, so the menu and the view model always compare the
     * same instances.
     */
    private val activeOrderType by lazy { OrderTypeItem(OrderType.ACTIVE, getString(R.string.history_active_orders)) }
    private val allOrderType by lazy { OrderTypeItem(OrderType.ALL, getString(R.string.history_all_orders)) }
    /**
     * Starts as the ALL organization, is replaced only by a successful result from the
     * organization picker, and is passed back to that picker so it opens with the current choice.
     */
    private var selectedOrganization: SelectedOrganization = SelectedOrganization(OrganizationType.ALL)
    private var infoAlertFragment: InfoAlertFragment? = null
    /**
     * Remembered when an order's payment starts so the retry action of the payment error dialog
     * can relaunch payment with the same button.
     */
    private var paymentButton: PaymentButton? = null
    /**
     * Kept so that each bindOrders call can detach the previous watcher; without that, every
     * reload would add another watcher and one keystroke would run several searches.
     */
    private var searchWatcher: TextWatcher? = null
    /**
     * ordersInitTracker spans onCreate, ordersLoadTracker spans the initial data request from
     * Loading to Success, and ordersShowTracker spans the handling of each successful page.
     */
    private val ordersInitTracker by lazy { performanceTracer.newTrace("orders_init") }
    private val ordersLoadTracker by lazy { performanceTracer.newTrace("orders_load") }
    private val ordersShowTracker by lazy { performanceTracer.newTrace("orders_show") }

    override fun trackScreen() {
        analyticsManager.trackScreenView(ScreenType.LK)
    }

    /**
     * With refresh true, the whole initial data set is requested again and comes back through
     * initialDataResponse to bindOrders. With false, the list is cleared and only orders are
     * requested, arriving through ordersResponse. Most callers pass
     * viewModel.isInitialLoadRequired().
     */
    fun loadOrders(refresh: Boolean = true) {
        if (refresh) viewModel.loadInitialData()
        else {
            orderAdapter?.clear()
            viewModel.loadOrders()
        }
    }

    /**
     * Joins two string resources with a space and makes only the second one a link that opens
     * phone confirmation. That link responds to taps only because a LinkMovementMethod is set on
     * the informer text view wherever it is shown.
     */
    private fun buildInformerText(): CharSequence {
        val snippet1 = SpannableString(resources.getString(R.string.history_informer_part1))
        val snippet2 = SpannableString(resources.getString(R.string.history_informer_part2))
        snippet2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Request code 118 makes onActivityResult call onPhoneConfirmed whatever the
                // result code is.
                startActivityForResult(ConfirmPhoneActivity.createIntent(this@HistoryActivity), 118)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ResourcesCompat.getColor(resources, R.color.dusty_gray, null)
                ds.isUnderlineText = true
            }
        }, 0, snippet2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return TextUtils.concat(snippet1, " ", snippet2)
    }

    /**
     * The null check means the adapter and its listeners are built once. setupViews then attaches
     * this instance to the RecyclerView, so this call must come first.
     */
    private fun setupOrderAdapter() {
        if (orderAdapter == null) {
            orderAdapter = OrdersAdapter().apply {

                setOnOrderClickListener {
                    val orderIntent = OrderActivity.createIntent(this@HistoryActivity, it.id)
                    // The result for request code 1414 replaces this row with the order returned
                    // under EXTRA_ACTUAL_ORDER.
                    startActivityForResult(orderIntent, 1414)
                }
                setOnPayClickListener {
                    selectOrderPayment(it)
                }
                setOnReviewClickListener {
                    val intent = ReviewServiceActivity.createIntent(this@HistoryActivity, it.id)
                    // The result for request code 1112 replaces the reviewed row with the order
                    // returned under EXTRA_UPDATED_ORDER.
                    startActivityForResult(intent, 1112)
                }
                setOnConfirmPhoneClickListener {
                    startActivityForResult(ConfirmPhoneActivity.createIntent(this@HistoryActivity), 118)
                }
            }
        }
    }

    /**
     * Handles the initial data set. When orders exist, the filters are shown and wired, and the
     * orders go to the view model. When there are none, the empty-orders view is shown with the
     * phone informer.
     */
    private fun bindOrders(p1: OrdersResult) {
        val ordersList = p1.orders.items ?: listOf()
        val userData = p1.user
        if (!ordersList.isNullOrEmpty()) {
            binding.layoutFilters.visibility = VISIBLE
            // The search field appears only above three orders: with 3 orders it stays hidden,
            // with 4 it is shown.
            binding.editTextSearch.visibility = if (ordersList.size > 3) VISIBLE else GONE
            userData?.let {
                // When the user data is null, the organization row keeps its current visibility.
                binding.layoutOrganization.visibility = if (userData.juridicalPersonsCount > 0) VISIBLE else GONE
            }
            binding.layoutOrganization.setOnClickListener {
                viewModel.onOrganizationClick()
            }
            binding.layoutOrderType.setOnClickListener {
                showOrderTypeMenu()
            }
            searchWatcher?.let { binding.editTextSearch.removeTextChangedListener(it) }
            searchWatcher = object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Searches when the field is cleared or holds two or more characters, so
                    // typing "a" does nothing, "ab" searches, and clearing the field searches with
                    // an empty string.
                    if (p0.isNullOrEmpty().not() && p0!!.length >= 2 || p0.isNullOrEmpty()) {
                        viewModel.search(p0.toString())
                    }
                }
            }.also { binding.editTextSearch.addTextChangedListener(it) }
            // The user is copied into the orders so it travels with them; the ordersResponse
            // observer reads data.user first and only then falls back to viewModel.user.
            p1.orders.user = userData
            viewModel.setOrders(p1.orders)
        } else {
            updateVisibleState(binding.viewEmptyOrders.root.id)
            // updateVisibleState hides containerEmpty whenever either empty view is not the
            // target, so it has to be shown again here.
            binding.containerEmpty.visibility = VISIBLE
            binding.viewEmptyOrders.root.visibility = VISIBLE
            binding.viewPhoneInformer.textViewInformer.movementMethod = LinkMovementMethod.getInstance()
            binding.viewPhoneInformer.textViewInformer.visibility = if (userData == null || !userData.needConfirmPhone) {
                GONE
            } else VISIBLE
        }
    }

    /**
     * Hides every state view except the one whose id is passed, and never makes that one visible;
     * callers set it VISIBLE themselves. containerEmpty is shared by both empty views, so passing
     * either empty view's id still hides it.
     */
    private fun updateVisibleState(viewId: Int) {
        if (binding.viewEmptyOrders.root.id != viewId) {
            binding.containerEmpty.visibility = GONE
            binding.viewEmptyOrders.root.visibility = GONE
        }
        if (binding.viewEmptySearch.root.id != viewId) {
            binding.containerEmpty.visibility = GONE
            binding.viewEmptySearch.root.visibility = GONE
        }
        if (binding.viewError.root.id != viewId) {
            binding.viewError.root.visibility = GONE
        }
        if (binding.viewLoading.root.id != viewId) {
            binding.viewLoading.root.visibility = GONE
        }
        if (binding.swipeRefreshLayout.id != viewId) {
            binding.swipeRefreshLayout.visibility = GONE
        }
    }

    private fun setupViews() {
        binding.viewEmptyOrders.textViewMessage.text = getString(R.string.history_orders_empty)
        // Retry and pull-to-refresh both ask the view model whether a full initial load is needed
        // or a plain orders reload is enough.
        binding.viewError.buttonRetry.setOnClickListener { loadOrders(viewModel.isInitialLoadRequired()) }
        binding.recyclerViewOrders.apply {
            layoutManager = LinearLayoutManager(this@HistoryActivity)
            adapter = orderAdapter
            // Requests the next page when the list is scrolled to its end
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {

                override fun isLoading(): Boolean {
                    return orderAdapter?.isLoading() ?: false
                }

                override fun isLastPage(): Boolean {
                    return orderAdapter?.isLastPage() ?: false
                }

                override fun onLoadMore() {
                    // Passes the adapter's item count minus one to loadMore.
                    orderAdapter?.let { viewModel.loadMore(it.itemCount - 1) }
                }
            })
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadOrders(viewModel.isInitialLoadRequired())
        }
        binding.viewEmptyOrders.buttonAction.setOnClickListener { openHome() }
        binding.viewPhoneInformer.textViewInformer.text = buildInformerText()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun showPaymentError() {
        // The positive button retries payment with the remembered button; if no button was stored,
        // the retry does nothing.
        showErrorDialog(CustomizableDialogFragment.newInstance(titleResId = R.string.common_error, messageResId = R.string.payment_web_error, positiveTextResId = R.string.common_retry), {
            paymentButton?.let { startPaymentTypeActivity(it) }
        })
    }

    private fun showOrderTypeMenu() {
        // Menu item ids are the list indexes (0 for all orders, 1 for active), so the click
        // handler and the highlight loop look entries up by itemId.
        val orderTypeItems = listOf(allOrderType, activeOrderType)
        val popupMenu = PopupMenu(this@HistoryActivity, binding.layoutOrderType)
        orderTypeItems.forEachIndexed { index, item ->
            popupMenu.menu.add(Menu.NONE, index, Menu.CATEGORY_CONTAINER, item.title)
        }
        // Falls back to ALL when nothing is selected yet, so the all-orders entry is then
        // highlighted.
        val selectedOrderType = viewModel.selectedOrderType.value?.type ?: OrderType.ALL
        for (ind in 0 until popupMenu.menu.size()) {
            val item = popupMenu.menu.getItem(ind)
            // Compares the type property of the OrderType values; a matching entry's title is
            // recoloured with a span over its full length.
            if (selectedOrderType.type == orderTypeItems[item.itemId].type.type) {
                item.title = with(SpannableString(item.title)) {
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(this@HistoryActivity, R.color.scarlet)), 0, length, 0)
                    this
                }
            }
        }
        popupMenu.setOnMenuItemClickListener {
            val orderTypeItem = orderTypeItems[it.itemId]
            // Picking the entry that is already selected makes no call to selectOrderType.
            if (orderTypeItem != viewModel.selectedOrderType.value) {
                viewModel.selectOrderType(orderTypeItem)
            }
            true
        }
        popupMenu.show()
    }

    private fun showInfoAlert(message: String, listener: InfoAlertFragment.DismissListener) {
        // The listener is detached before the old alert is dismissed, so replacing an alert should
        // not run the callback that came with the old one.
        infoAlertFragment?.setOnDismissListener(null)
        infoAlertFragment?.dismiss()
        infoAlertFragment = InfoAlertFragment.newInstance(message)
        infoAlertFragment?.setOnDismissListener(listener)
        infoAlertFragment?.show(supportFragmentManager, InfoAlertFragment::class.java.name)
    }

    private fun openHome() {
        val parentIntent = HomeActivity.createIntent(this)
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above HomeActivity when it is already in
        // the task, instead of stacking a new copy on this screen.
        parentIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(parentIntent)
    }

    private fun hideRefreshing() {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun bindObservers() {
        // An empty adapter means the response is a first page. With orders, it sets the total row
        // count and shows the list; with none, it shows the empty-search view. A non-empty adapter
        // means a later page, which is simply appended.
        viewModel.ordersResponse.observe(this, Observer { response ->
            when (response) {
                is Response.Success -> {
                    ordersShowTracker.start()
                    val items = response.data.items
                    hideRefreshing()
                    // If the adapter is null, the response goes to the append branch, whose calls
                    // then do nothing.
                    if (orderAdapter?.isEmpty() == true) {
                        if (!response.data.isEmpty()) {
                            val user = response.data.user ?: viewModel.user.value
                            if (user != null) {
                                if (user.needConfirmPhone) {
                                    // One more row is reserved for the phone confirmation item
                                    orderAdapter?.setTotalCount(response.data.total + 1)
                                    orderAdapter?.setUser(user)
                                } else {
                                    // Without phone confirmation, the total is used as is: a total
                                    // of 5 stays 5, while the branch above would make it 6.
                                    orderAdapter?.setTotalCount(response.data.total)
                                }
                            } else {
                                orderAdapter?.setTotalCount(response.data.total)
                            }
                            updateVisibleState(binding.swipeRefreshLayout.id)
                            binding.swipeRefreshLayout.visibility = VISIBLE
                            items?.let { orderAdapter?.addItems(it) }
                            orderAdapter?.setLoadState(LoadState.SUCCESS)
                        } else {
                            updateVisibleState(binding.viewEmptySearch.root.id)
                            binding.viewEmptySearch.root.visibility = VISIBLE
                            binding.containerEmpty.visibility = VISIBLE
                            val user = viewModel.user.value
                            binding.viewPhoneInformer.textViewInformer.movementMethod = LinkMovementMethod.getInstance()
                            binding.viewPhoneInformer.textViewInformer.visibility = if (user == null || !user.needConfirmPhone) {
                                GONE
                            } else VISIBLE
                            binding.viewEmptySearch.textViewMessage.text = getString(R.string.history_empty_search)
                            orderAdapter?.setLoadState(LoadState.EMPTY)
                        }
                    } else {
                        updateVisibleState(binding.swipeRefreshLayout.id)
                        binding.swipeRefreshLayout.visibility = VISIBLE
                        items?.let { orderAdapter?.addItems(it) }
                        orderAdapter?.setLoadState(LoadState.SUCCESS)
                    }
                    ordersShowTracker.stop()
                }
                is Response.Error -> {
                    hideRefreshing()
                    // A null adapter counts as empty here. The full-screen error is shown only
                    // when no orders are shown yet; otherwise only the adapter's load state
                    // changes.
                    if (orderAdapter?.isEmpty() != false) {
                        analyticsManager.trackErrorShown()
                        updateVisibleState(binding.viewError.root.id)
                        binding.viewError.root.visibility = VISIBLE
                        val error = errorParser.parse(response.error).firstOrNull()
                        showErrorView(binding.viewError.root, error)
                    }
                    orderAdapter?.setLoadState(LoadState.ERROR)
                }
                is Response.Loading -> {
                    // The full-screen loading view replaces the list only while no orders are
                    // shown; later pages only change the adapter's load state.
                    if (orderAdapter?.isEmpty() != false) {
                        updateVisibleState(binding.viewLoading.root.id)
                        binding.viewLoading.root.visibility = VISIBLE
                    }
                    orderAdapter?.setLoadState(LoadState.LOADING)
                }
            }
        })
        viewModel.closeEvent.observe(this, Observer { event ->
            event.handle { onBackPressed() }
        })
        viewModel.initialDataResponse.observe(this, Observer { response ->
            response.handleResponse(binding.containerOrders, { viewModel.loadInitialData() }, errorHandler, errorParser) {
                when (response) {
                    is Response.Success -> {
                        ordersLoadTracker.stop()
                        bindOrders(response.data)
                    }
                    is Response.Loading -> {
                        ordersLoadTracker.start()
                        // Clearing on Loading makes the ordersResponse observer treat the next
                        // page as a first page.
                        orderAdapter?.clear()
                    }
                    is Response.Error -> {
                        analyticsManager.trackErrorShown()
                        updateVisibleState(binding.viewError.root.id)
                        binding.viewError.root.visibility = VISIBLE
                    }
                }
            }
        })
        viewModel.selectOrganizationEvent.observe(this, Observer { openOrganizationSelection() })
        viewModel.userUpdatedEvent.observe(this, Observer { event ->
            event.handleOptional {
                // A reload is started only when the user is already known.
                if (viewModel.user.value != null) {
                    loadOrders(viewModel.isInitialLoadRequired())
                }
            }
        })
        viewModel.paymentSuccessEvent.observe(this, Observer { event ->
            event.handleOptional {
                showInfoAlert(getString(R.string.success_payment), object : InfoAlertFragment.DismissListener {
                    override fun onDismiss() {
                        // Uses the default refresh, so the initial data is requested again after
                        // the alert closes.
                        loadOrders()
                    }
                })
            }
        })
        viewModel.paymentErrorEvent.observe(this, Observer { event ->
            event.handleOptional { showPaymentError() }
        })
        viewModel.selectedOrganization.observe(this, Observer { organization ->
            binding.textViewOrganization.text = organization.title
            // Every organization change reloads, using the same full-or-partial choice as retry.
            loadOrders(viewModel.isInitialLoadRequired())
        })
        viewModel.searchQuery.observe(this, Observer { loadOrders(viewModel.isInitialLoadRequired()) })
        viewModel.selectedOrderType.observe(this, Observer { binding.textViewOrderType.text = it.title })
        viewModel.user.observe(this, Observer { viewModel.user.removeObservers(this) })
    }

    private fun startPaymentTypeActivity(button: PaymentButton) {
        val intent = SelectPaymentTypeActivity.createIntent(this@HistoryActivity, button)
        startActivityForResult(intent, 1337)
    }

    /**
     * The button is stored before the view model is told which order is being paid; orders without
     * a payment button start no payment screen.
     */
    private fun selectOrderPayment(order: CompactOrder) {
        paymentButton = order.paymentButton
        viewModel.selectOrderForPayment(order)
        paymentButton?.let {
            startPaymentTypeActivity(it)
        }
    }

    private fun openOrganizationSelection() {
        startActivityForResult(SelectOrganizationsActivity.createIntent(this, selectedOrganization, true), 116)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only RESULT_OK with an organization under the selected_organization extra changes
            // the stored selection and the view model's filter.
            116 -> if (resultCode == Activity.RESULT_OK && data != null) {
                data.getParcelableExtra<SelectedOrganization>("ru.cynetro.vseinstrumenti.extras.selected_organization")?.let {
                    selectedOrganization = it
                    viewModel.selectOrganization(it)
                }
            }
            118 -> viewModel.onPhoneConfirmed()
            1337 -> {
                // RESULT_OK leads to onPaymentSuccess and result code 9696 to onPaymentError; any
                // other result code is ignored.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        viewModel.onPaymentSuccess()
                    }
                    9696 -> {
                        viewModel.onPaymentError()
                    }
                }
            }
            1112 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getParcelableExtra<Order>("ru.cynetro.vseinstrumenti.extras.EXTRA_UPDATED_ORDER")?.let {
                        // The returned Order is converted to a CompactOrder so the matching
                        // adapter row can be updated without reloading.
                        orderAdapter?.updateOrder(it.toCompactOrder())
                    }
                }
            }
            1414 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getParcelableExtra<Order>("ru.cynetro.vseinstrumenti.extras.EXTRA_ACTUAL_ORDER")?.let {
                        orderAdapter?.updateOrder(it.toCompactOrder())
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The adapter must exist before setupViews attaches it, and observers are bound before the
     * intent is read, so an order type taken from the extras already updates the type label.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ordersInitTracker.start()
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupOrderAdapter()
        setupViews()
        bindObservers()
        intent?.let {
            (it.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_TYPE") as? OrderType)?.let { orderType ->
                viewModel.selectOrderType(if (orderType == OrderType.ACTIVE) activeOrderType else allOrderType)
            }

            // Notification keys are handled only when uniqueKey is present; the button key may be
            // null.
            val uniqueKey = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY")
            val buttonUniqueKey = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY")
            if (uniqueKey != null) {
                handleNotificationKeys(uniqueKey, buttonUniqueKey)
            }
        }
        ordersInitTracker.stop()
    }

    companion object HistoryLauncher {

        /**
         * Each extra is read back in onCreate under the same key. A null uniqueKey leaves the
         * notification handling out, and the order type defaults to ALL.
         */
        fun createIntent(
                context: Context,
                orderType: OrderType = OrderType.ALL,
                uniqueKey: String? = null,
                buttonUniqueKey: String? = null,
                ): Intent {
            return Intent(context, HistoryActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_TYPE", orderType)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY", uniqueKey)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY", buttonUniqueKey)
            }
        }
    }

}
