/*
 * Lists the user's order history. initOperations sets the order type from the navigation args and
 * starts by loading the user. The observers in onSubscribeViewModel pass each result to small
 * callback classes that receive this fragment. Search text, the order-type popup, the picked
 * organization and pull-to-refresh each change a filter in the view model and reload the orders.
 * The adapter's retry row asks for the page after the rows already loaded.
 */
package ru.cynetro.vseinstrumenti.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentHistoryBinding
import javax.inject.Inject
import navigation.NavGraphDirections
import performance.TraceFactory
import performance.TraceWrapper
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.OrderType
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragment

/**
 * The user's orders (all or active), filtered by organization and a search query, paged by
 * HistoryViewModel.ITEMS_PER_PAGE. The user is loaded first; the orders follow with the user's
 * organization.
 */
class HistoryFragment : Hilt_HistoryFragment() {

    @Inject
    lateinit var performanceManager: TraceFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var fragmentNavigation: HistoryNavigator

    override val destinationId: Int = R.id.historyFragment

    /**
     * The analytics screen type follows the navigation args, not a type picked later in the popup.
     */
    override val fragmentScreenType: ScreenType
        get() = if (args.orderType == OrderType.ACTIVE) ScreenType.MY_ACTIVE_ORDERS else ScreenType.MY_ORDERS

    private val args: HistoryFragmentArgs by navArgs()

    /**
     * Casts the base class's viewBinding, which onCreateView sets, so it is usable only while the
     * view exists.
     */
    val binding: FragmentHistoryBinding
        get() = viewBinding as FragmentHistoryBinding

    /**
     * Built on first use with the injected factory, so it must not be read before injection.
     */
    val viewModel: HistoryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[HistoryViewModel::class.java]
    }

    /** Kept on the fragment, so the loaded orders survive a recreated view. */
    var adapter: OrderHistoryAdapter? = null

    /**
     * The organization picked last in the list; while set, it is preselected the next time the
     * list opens.
     */
    var selectedOrganization: SelectedOrganization? = null

    /**
     * One trace object for the fragment, created on first use from the injected factory.
     */
    val traceLoad: TraceWrapper by lazy { performanceManager.createTrace("orders_load") }

    /**
     * Lazy because getString needs an attached context; the list indexes double as popup item ids.
     */
    private val orderTypes by lazy {
        listOf(
            HistoryOrderTypeWrapper(OrderType.ALL, getString(R.string.history_all_orders)),
            HistoryOrderTypeWrapper(OrderType.ACTIVE, getString(R.string.history_active_orders))
        )
    }

    /**
     * Stores the binding in the base class's viewBinding, which the binding property casts back.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentHistoryBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun initOperations(savedInstanceState: Bundle?) {
        // args.orderType must be ALL or ACTIVE, the only two wrappers; for any other value first
        // finds no match and throws.
        viewModel.setOrderTypeWrapper(orderTypes.first { it.orderType == args.orderType })
        // Set when a redirect opened this screen (HomeActivity passes the redirect's keys as
        // uniqueKey and uniqueKeyButton); a missing button key is sent as empty.
        args.uniqueKey?.let { sendPushButtonClickAnalytics(it, args.uniqueKeyButton.orEmpty()) }
        viewModel.loadUser()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        // The adapter outlives the view, so it and its click handlers are built only once; a
        // recreated view only attaches it again.
        if (adapter == null) {
            adapter = OrderHistoryAdapter(this).apply {
                onOrderClick = { navigate(NavGraphDirections.orderAction(it.id)) }
                onOrderReview = { navigate(fragmentNavigation.openReviewService(it.id)) }
                onPaymentClick = { orderId -> openPayment(orderId) }
                // Asks for the page that starts after the rows already shown, not counting the
                // loader row.
                onRetryClick = { viewModel.loadPage(itemCountWithoutLoader()) }
            }
        }
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The !! relies on the layout manager set two lines above.
        binding.recyclerView.addOnScrollListener(HistoryScrollListener(this, binding.recyclerView.layoutManager!!))
        binding.swipeRefreshLayout.setOnRefreshListener { refresh(viewModel.isFilterEmpty()) }
        binding.errorLayout.buttonRetry.setOnClickListener(RetryActionListener())
        binding.layoutOrderType.setOnClickListener { showOrderTypeMenu() }
        binding.layoutOrganization.setOnClickListener { startSelectOrganizationFragment() }
        // The empty state's button leads to the catalog, reported with this screen's type.
        binding.emptyLayout.buttonAction.setOnClickListener { navigateToCatalog(fragmentScreenType) }
        binding.editTextSearch.doAfterTextChanged { text ->
            // A single character does not search; an emptied field shows all orders again.
            if (text.isNullOrEmpty() || text.length >= 2) {
                // Each accepted change stores the query and reloads. Typing "a" leaves the list as
                // it is and "ab" searches; deleting back to "a" keeps the "ab" results until the
                // field is emptied.
                viewModel.setSearchQuery(text?.toString())
                viewModel.loadOrders()
            }
        }
    }

    override fun onSubscribeViewModel() {
        // viewLifecycleOwner ties each observer to the current view, so a recreated view
        // subscribes anew and the old one stops receiving.
        viewModel.getUserState().observe(viewLifecycleOwner) { it.ifNotHandled(UserResultCallback(this)) }
        viewModel.getLoading().observe(viewLifecycleOwner) { SettingsResultHandler(this)(it) }
        viewModel.getOrders().observe(viewLifecycleOwner) { it.ifNotHandled(OrdersLoadedListener(this)) }
        // Every paging state is forwarded, not only new events, so the adapter always shows the
        // latest one.
        viewModel.getOrdersState().observe(viewLifecycleOwner) { renderPageState(it) }
        viewModel.getCanGetByCode().observe(viewLifecycleOwner) { it.ifNotHandled(SelectionChangeListener(this)) }
        // A refresh trigger runs the same listener as a loaded user, with null passed for the
        // user.
        viewModel.getRefreshTrigger().observe(viewLifecycleOwner) { it.handleIfNotHandled { UserLoadedListener(this)(null) } }
        viewModel.getJuridicalPersonId().observe(viewLifecycleOwner) { it.handleIfNotHandled(OrganizationListListener(this)) }
        viewModel.getOrderTypeWrapper().observe(viewLifecycleOwner) { binding.textViewOrderType.text = it?.name }
        viewModel.getSelectedOrganization().observe(viewLifecycleOwner) {
            // No organization shown means that orders of all juridical persons are listed.
            binding.textViewOrganization.text = it?.name ?: getString(R.string.history_all_juridical_persons)
        }
    }

    /** The organization picked in the organization list (the organization row) filters the orders. */
    override fun setupFragmentResultListeners() {
        // A result without a SelectedOrganization parcelable is ignored; otherwise the choice is
        // kept for the next opening of the list and the orders are reloaded.
        setFragmentResultListener(ListOrganizationsFragment.SELECT_ORGANIZATION_REQUEST_KEY) { _, bundle ->
            BundleCompat.getParcelable(bundle, ListOrganizationsFragment.EXTRA_SELECTED_ORGANIZATION, SelectedOrganization::class.java)?.let {
                selectedOrganization = it
                viewModel.setSelectedOrganization(it)
                viewModel.loadOrders()
            }
        }
    }

    /**
     * Reloads the orders from the first page with the stored filters. isFilterEmpty only decides
     * which empty text a result without orders shows.
     */
    fun refresh(isFilterEmpty: Boolean) {
        // The message is set before the reload, so an empty first page already carries the text
        // for the current filter.
        binding.emptyLayout.textViewMessage.setText(if (isFilterEmpty) R.string.history_orders_empty else R.string.history_empty_search)
        adapter?.refresh()
        viewModel.loadOrders()
    }

    /**
     * Exactly one of the state containers becomes visible, the one whose id matches.
     */
    fun hideAllBut(layoutId: Int) {
        // Containers are matched by view id, so an id that matches none of the four hides all of
        // them.
        listOf(binding.swipeRefreshLayout, binding.emptyLayout.root, binding.loadingLayout.root, binding.errorLayout.root)
            .forEach { it.visibility = if (it.id == layoutId) View.VISIBLE else View.GONE }
    }

    /** Shows the first page's result: the list, or the empty text when there are no orders. */
    fun setupAfterSettings(historyWrapper: HistoryWrapper) {
        // Ends the pull-to-refresh spinner whatever the result.
        binding.swipeRefreshLayout.isRefreshing = false
        setUserInformer(historyWrapper.user)
        val orders = historyWrapper.orders
        if (orders.isEmpty()) {
            binding.emptyLayout.textViewMessage.setText(
                if (viewModel.isFilterEmpty()) R.string.history_orders_empty else R.string.history_empty_search
            )
            hideAllBut(binding.emptyLayout.root.id)
        } else {
            adapter?.removeItemAt(orders.total)
            hideAllBut(binding.swipeRefreshLayout.id)
        }
    }

    /** The phone informer shows only for a user that still has to confirm the phone. */
    fun setUserInformer(user: User?) {
        binding.textViewInformer.visibility = if (user?.needConfirmPhone == true) View.VISIBLE else View.GONE
        // The organization filter row appears only for a user with at least one juridical person;
        // a null user or a null count hides it.
        binding.layoutOrganization.visibility = if ((user?.juridicalPersonsCount ?: 0) > 0) View.VISIBLE else View.GONE
    }

    /** No deferment state reaches this screen, so there is nothing to warn about. */
    fun showDefermentAlertDialogIfNeeded() = Unit

    fun showSuccessAlert(message: String, title: String) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(title = title, message = message, buttonPositiveResId = R.string.ok),
            onPositiveListener = { }
        )
    }

    fun showErrorAlertDialog() {
        // Retry starts again from loadUser, so the orders are reloaded after the user.
        showCustomizableDialog(
            CustomizableDialogFragment.create(titleResId = R.string.history_orders_empty, buttonPositiveResId = R.string.retry),
            onPositiveListener = { viewModel.loadUser() }
        )
    }

    fun openOrganizationList(inn: String?) {
        // Without an INN the list preselects all organizations, with one it preselects that
        // juridical person; an organization picked earlier takes precedence over both.
        val type = if (inn == null) SelectedOrganization.Type.ALL else SelectedOrganization.Type.JURIDICAL
        navigate(fragmentNavigation.openOrganizations(selectedOrganization ?: SelectedOrganization(type, inn)))
    }

    fun startSelectOrganizationFragment() {
        // Does not open the list itself: the view model posts the id, and the getJuridicalPersonId
        // observer reacts to it.
        viewModel.postJuridicalPersonId()
    }

    /** Called on every scroll: a row that shows a prepayment countdown is redrawn. */
    fun handleVisibleItemsScroll() {
        adapter?.clear()
    }

    private fun openPayment(orderId: String) {
        // Looks only among the rows the adapter has loaded; an order that is not loaded or has no
        // payment button opens nothing.
        val order = adapter?.getItems()?.firstOrNull { it.order?.id == orderId }?.order
        order?.paymentButton?.let { navigate(fragmentNavigation.openPayment(it)) }
    }

    private fun renderPageState(state: app.mvvm.LoadState<*>) {
        // Loading and error map to their own request states; every other state counts as success.
        adapter?.showRequestState(
            when (state) {
                is app.mvvm.LoadState.Loading -> RequestState.LOADING
                is app.mvvm.LoadState.ErrorState -> RequestState.ERROR
                else -> RequestState.SUCCESS
            }
        )
    }

    private fun showOrderTypeMenu() {
        val popupMenu = PopupMenu(requireContext(), binding.layoutOrderType)
        // Item ids are the list indexes, so orderTypes[itemId] below maps a tap back to its
        // wrapper.
        orderTypes.forEachIndexed { index, item -> popupMenu.menu.add(Menu.NONE, index, index, item.name) }
        popupMenu.setOnMenuItemClickListener {
            val selected = orderTypes[it.itemId]
            // Picking the type already shown, compared by equality with the view model's current
            // wrapper, does nothing; another type resets the adapter and reloads the orders with
            // it.
            if (selected != viewModel.getOrderTypeWrapper().value) {
                adapter?.refresh()
                viewModel.loadOrders(orderType = selected)
            }
            // Returning true marks the click as handled.
            true
        }
        popupMenu.show()
    }

    private inner class RetryActionListener : View.OnClickListener {
        /**
         * Each click builds a new RetryAction for this fragment and runs it.
         */
        override fun onClick(v: View?) = RetryAction(this@HistoryFragment)()
    }
}
