/*
 * Runs the checkout screen: on start it asks the view model for the order settings, then redraws
 * itself from the view model's live data and turns each tap into a view model call or a
 * navigation. Most reactions go to small handler objects that are built with the fragment and
 * invoked at once, for example CityChoiceClickHandler(this)(null). Screens opened for a result
 * report back through onActivityResult by request code, and the map's pickup point comes back as a
 * fragment result. Both paths feed the view model, whose new settings renderOrder then draws. The
 * view model is created lazily from the injected factory, so injection must be done before its
 * first use.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvvm.LoadState
import app.mvvm.NavigationCommand
import app.ui.binding.FragmentCheckoutBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.NavGraphDirections
import performance.TraceFactory
import performance.TraceWrapper
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.model.DeliveryDate
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.data.model.Interval
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.OrderListItem
import ru.cynetro.vseinstrumenti.data.model.OrderOption
import ru.cynetro.vseinstrumenti.data.model.OrderSettings
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerForm
import ru.cynetro.vseinstrumenti.ui.checkout.otherrecipient.OtherRecipientActivity
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryFrom
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapFragment
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFrom
import ru.cynetro.vseinstrumenti.ui.utils.ValueCallback

/**
 * The checkout of the cart: the region, the delivery type with its address or pickup point and
 * date, the customer, the payment type and the total; the order is placed from here and the
 * thank-you screen follows.
 */
@AndroidEntryPoint
class CheckoutFragment : Hilt_CheckoutFragment() {

    /**
     * Builds the navigation commands for the address, customer, pickup and thank-you screens.
     */
    @Inject
    lateinit var fragmentNavigation: CheckoutNavigator

    /**
     * Source of the two performance traces below; each trace is created on first access, so this
     * must be injected by then.
     */
    @Inject
    lateinit var performanceManager: TraceFactory

    /**
     * Used only when the lazy viewModel below is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId: Int = R.id.checkoutFragment

    override val fragmentScreenType: ScreenType = ScreenType.STEP_ORDER

    /**
     * Navigation arguments; they supply the order errors and the applied coupon read below.
     */
    private val args: CheckoutFragmentArgs by navArgs()

    /**
     * Casts the superclass's viewBinding, which onCreateView sets; reading it before that, or with
     * another binding type stored, fails the cast.
     */
    val binding: FragmentCheckoutBinding
        get() = viewBinding as FragmentCheckoutBinding

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so it outlives configuration
     * changes; it is created on first access.
     */
    val viewModel: CheckoutViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CheckoutViewModel::class.java]
    }

    /**
     * Delivery options list; in onSetupLayout a click on an option calls
     * viewModel.selectOrderOption.
     */
    val deliveryTypesAdapter = OrderOptionAdapter()

    /**
     * Payment options list; a click passes only the option's id to the view model.
     */
    private val paymentTypesAdapter = OrderOptionAdapter()

    /**
     * Named traces for loading and showing the checkout; each is created lazily from
     * performanceManager.
     */
    val traceLoad: TraceWrapper by lazy { performanceManager.createTrace("checkout_load") }

    val traceShow: TraceWrapper by lazy { performanceManager.createTrace("checkout_show") }

    /** The errors the cart handed over with the order, shown once after the first load. */
    val cartOrderError: Errors?
        get() = args.orderErrors

    /**
     * Coupon from the navigation arguments, or null when none was passed.
     */
    val appliedCoupon: String?
        get() = args.appliedCoupon

    /**
     * Stores the binding in the superclass's viewBinding, which the binding property casts back.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentCheckoutBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    /**
     * The loaded settings arrive through the observers registered in onSubscribeViewModel, not as
     * a return value.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        viewModel.loadOrderSettings()
    }

    /**
     * Each tap either calls the view model directly or builds a one-shot handler with this
     * fragment and calls it.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.recyclerViewDeliveryTypes.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewDeliveryTypes.adapter = deliveryTypesAdapter
        // The adapter hands over an untyped value, so it is cast here; a value of any other type
        // would throw ClassCastException.
        deliveryTypesAdapter.optionClickListener = ValueCallback { viewModel.selectOrderOption(it as OrderOption) }
        binding.recyclerViewPaymentTypes.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewPaymentTypes.adapter = paymentTypesAdapter
        paymentTypesAdapter.optionClickListener = ValueCallback { viewModel.setPaymentType((it as OrderOption).id) }
        // A new handler is made for each tap and called with null because it takes no input.
        binding.textViewRegionName.setOnClickListener { CityChoiceClickHandler(this)(null) }
        binding.textViewAddress.setOnClickListener {
            // With no settings loaded yet or no stored address, an empty Address is passed, so the
            // address screen still opens.
            startAddressesActivity(viewModel.settingsLiveData.value?.settings?.address ?: Address())
        }
        binding.textViewPickup.setOnClickListener { PickupClickHandler(this)(null) }
        binding.textViewDeliveryDate.setOnClickListener {
            // The dates are null until settings have loaded; they are passed as they are.
            val settings = viewModel.settingsLiveData.value
            PickDatesHandler(this)(DeliveryDateDialogParams(settings?.deliveryDates, true))
        }
        binding.textViewCustomer.setOnClickListener { viewModel.openCustomerForm() }
        binding.textViewOtherRecipient.setOnClickListener { DifferentRecipientClickHandler(this)(null) }
        binding.textViewGetByCode.setOnClickListener { CheckoutAvailableClickHandler(this)(null) }
        binding.textViewAgreements.setOnClickListener { AgreementsClickHandler(this)(null) }
        binding.textViewPrivacy.setOnClickListener { PrivacyPolicyClickHandler(this)(null) }
        binding.buttonRetry.setOnClickListener { RetryClickHandler(this)(null) }
        // The checkout button does not place the order itself; it first asks the view model to
        // load the customer form errors.
        binding.checkoutSection.checkoutButton.setOnClickListener { viewModel.loadCustomerFormErrors() }
    }

    override fun onSubscribeViewModel() {
        // Each state goes first to CheckoutStateHandler and the error analytics, then to the
        // visibility switch below.
        viewModel.settingsResultLiveData.observe(viewLifecycleOwner) { state ->
            CheckoutStateHandler(this, state)(state)
            ErrorAnalyticsHandler(this)(state)
            // The full-screen loader and error view are used only while no settings are held; on a
            // reload, such as the one after the customer screen returns, the old content stays in
            // place.
            when (state) {
                is LoadState.Loading -> if (viewModel.settingsLiveData.value == null) LoadingVisibilityHandler(this)(true)
                is LoadState.SuccessState -> ContentVisibilityHandler(this)(true)
                is LoadState.ErrorState -> if (viewModel.settingsLiveData.value == null) showErrorView(state.error)
                else -> Unit
            }
        }
        // Each settings emission is drawn by a fresh OrderSettingsHandler.
        viewModel.metaDataSourceLiveData.observe(viewLifecycleOwner) { OrderSettingsHandler(it, this)(it) }
        viewModel.errorsLiveData.observe(viewLifecycleOwner) { OrderResultHandler(it, this)(it) }
        // Events go through ifNotHandled, so CustomerFormHandler acts only on an event that has
        // not been handled before.
        viewModel.customerFormEventsLiveData.observe(viewLifecycleOwner) { it.ifNotHandled(CustomerFormHandler(this)) }
    }

    /** A pickup point chosen on the self-delivery map comes back as its fragment result. */
    override fun setupFragmentResultListeners() {
        // A result without the pickup point extra, or with a value of another type, is ignored.
        setFragmentResultListener(SelfDeliveryMapFragment.REQUEST_KEY) { _, bundle ->
            BundleCompat.getParcelable(bundle, SelfDeliveryMapFragment.EXTRA_PICKUP_POINT, DrataDex::class.java)
                ?.let { viewModel.selectDrataDex(it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes not listed here fall through to the superclass.
        when (requestCode) {
            // A cancelled result or one without an address leaves the current address unchanged.
            REQUEST_ADDRESS -> if (resultCode == Activity.RESULT_OK) {
                data?.getParcelableExtra<Address>(EXTRA_ADDRESS)?.let {
                    // The address is stored first, then passed to addressSelect with the LIST
                    // select type.
                    viewModel.setAddress(it)
                    viewModel.addressSelect(it, DeliverySelectType.LIST)
                }
            }
            // The customer and the other recipient are stored on the server: the settings are read
            // again to show them.
            REQUEST_CUSTOMER, REQUEST_OTHER_RECIPIENT -> if (resultCode == Activity.RESULT_OK) viewModel.loadOrderSettings()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Fills the screen from the settings. previousDeliveryType is the type before this update: the
     * delivery block is scrolled into view when it changed.
     */
    fun renderOrder(orderSettings: OrderSettings, deliveryType: String?) {
        val settings = orderSettings.settings
        // Falls back to the checkout title when no region name is stored.
        binding.textViewRegionName.text = preferenceStorage.regionName ?: getString(R.string.checkout_order)
        // Each adapter gets its new list, then the selected value from the settings.
        deliveryTypesAdapter.submitList(orderSettings.deliveryTypes)
        deliveryTypesAdapter.updateSelection(settings.deliveryType)
        paymentTypesAdapter.submitList(orderSettings.paymentTypes)
        paymentTypesAdapter.updateSelection(settings.paymentType)
        // Pickup ("self") shows the pickup row and hides the address row; any other type, null
        // included, does the reverse.
        val isSelf = settings.deliveryType == DELIVERY_SELF
        binding.textViewAddress.visibility = if (isSelf) View.GONE else View.VISIBLE
        // A null or empty address shows the placeholder text.
        binding.textViewAddress.text = settings.address?.fullAddress?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.checkout_address_empty)
        binding.textViewPickup.visibility = if (isSelf) View.VISIBLE else View.GONE
        binding.textViewPickup.text = orderSettings.selectedShop?.shop?.address ?: getString(R.string.checkout_pickup_empty)
        // The date row is hidden when there are no dates, but its text is still set.
        binding.textViewDeliveryDate.visibility = if (orderSettings.deliveryDates.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textViewDeliveryDate.text = orderSettings.selectedDeliveryDate?.label ?: getString(R.string.checkout_delivery_date_empty)
        val contact = settings.contact
        // For example, a name and a phone with an empty email give two lines; if all three are
        // null or empty, the placeholder is shown.
        binding.textViewCustomer.text = listOfNotNull(contact?.name, contact?.phone, contact?.email)
            .filter { it.isNotEmpty() }
            .joinToString("\n")
            .ifEmpty { getString(R.string.checkout_customer_empty) }
        // A stored recipient is shown only when isOtherRecipient is true; with the flag false or
        // null, the placeholder is shown.
        val recipient = settings.otherRecipient?.takeIf { settings.isOtherRecipient == true }
        binding.textViewOtherRecipient.text = listOfNotNull(recipient?.name, recipient?.phone)
            .filter { it.isNotEmpty() }
            .joinToString("\n")
            .ifEmpty { getString(R.string.checkout_other_recipient) }
        binding.textViewTotal.text = orderSettings.orderTotal.finalPrice.render()
        renderGetByCode(orderSettings)
        // With deliveryType "self" and settings "courier" the view scrolls to the delivery list;
        // with null or equal types it stays where it is.
        if (deliveryType != null && deliveryType != settings.deliveryType) {
            binding.contentView.smoothScrollTo(0, binding.recyclerViewDeliveryTypes.top)
        }
    }

    /** Getting the order by code is offered only when the server enables it. */
    fun renderGetByCode(orderSettings: OrderSettings) {
        val status = orderSettings.settings.getByCodeStatus
        // A null status counts as disabled.
        binding.textViewGetByCode.visibility = if (status?.isEnabled == true) View.VISIBLE else View.GONE
    }

    fun processUserErrors(error: Throwable) {
        // The throwable is parsed into Errors and shown with the default flags, that is, as a
        // dialog.
        processUserErrors(errorParser.parse(error))
    }

    /**
     * Shows the first error's title: as a dialog, or as a snackbar with showToast, or nothing
     * with neither.
     */
    fun processUserErrors(errors: Errors, showToast: Boolean = true, bottomsheet: Boolean = true) {
        // An empty list, or an empty first title, falls back to the generic cancelled message.
        val message = errors.firstOrNull()?.title?.takeIf { it.isNotEmpty() } ?: getString(R.string.checkout_cancelled_error)
        // bottomsheet takes precedence: with both flags true, the default, only the dialog
        // appears.
        when {
            bottomsheet -> showCustomizableDialog(CustomizableDialogFragment.create(message = message), onPositiveListener = {})
            // The snackbar receives the message wrapped in an IllegalStateException.
            showToast -> showSnackbarError(binding.root, IllegalStateException(message))
        }
    }

    fun startAddressesActivity(address: Address) {
        // The chosen address comes back in onActivityResult under REQUEST_ADDRESS.
        navigateForResult(fragmentNavigation.addressesScreen(address), REQUEST_ADDRESS)
    }

    fun startCustomerActivity(form: CustomerForm) {
        // Only the first informer of the loaded settings is passed, or null when nothing is
        // loaded.
        val informer = viewModel.settingsLiveData.value?.informers?.firstOrNull()
        navigateForResult(fragmentNavigation.customerScreen(form, informer), REQUEST_CUSTOMER)
    }

    fun startOtherRecipientActivity() {
        // The current other recipient, or null, goes to the screen; an OK result reloads the
        // settings.
        val recipient = viewModel.settingsLiveData.value?.settings?.otherRecipient
        navigateForResult(
            NavigationCommand.ActivityCommand(OtherRecipientActivity.createIntent(requireContext(), recipient)),
            REQUEST_OTHER_RECIPIENT
        )
    }

    fun startOtherRecipientJuridicalScreen() {
        // Navigates without a request code, unlike the other recipient screen.
        navigate(NavGraphDirections.listOrganizationsAction(FromScreen.CHECKOUT_OTHER_JURIDICAL_CUSTOMER))
    }

    fun startPickupActivity() {
        // Passes the currently selected shop, or null before settings load.
        navigate(fragmentNavigation.selfDeliveryScreen(viewModel.settingsLiveData.value?.selectedShop, SelfDeliveryFrom.CHECKOUT))
    }

    fun showPickDatesDialog(deliveryDates: List<*>, withIntervals: Boolean) {
        // Entries that are not DeliveryDate are dropped, and the rest are copied into an ArrayList
        // for the dialog.
        val dates = ArrayList(deliveryDates.filterIsInstance<DeliveryDate>())
        // The current date and interval ids go to the dialog; a pick without an interval is
        // ignored, so a date alone never reaches the view model.
        showBottomDialog(
            PickDatesBottomSheetDialog.create(
                dates,
                withIntervals,
                viewModel.deliveryDateLiveData.value?.id,
                viewModel.deliveryIntervalLiveData.value?.id
            ) { date, interval -> interval?.let { DeliveryIntervalSelectedFunction(this)(date, it) } }
        )
    }

    fun onDeliveryIntervalSelected(deliveryDate: DeliveryDate, interval: Interval) {
        viewModel.selectDeliveryDateAndInterval(deliveryDate to interval, notifyBackend = true)
    }

    /**
     * Opens the thank-you screen of the placed order. The coupon goes with it; the basket number
     * and the split orders are shown by the order screens.
     */
    fun startThankYouActivity(
        order: OrderReceipt,
        orders: List<OrderListItem>?,
        informers: List<OrderInformer>?,
        appliedCoupon: String?,
        orderNumber: String?,
        prepaymentInfo: PrepaymentInfo?
    ) {
        // The settings sent along are the latest loaded ones, or null; ThankYouFrom.CHECKOUT marks
        // where the screen was opened from.
        navigate(
            fragmentNavigation.thankYouScreen(
                order,
                informers,
                viewModel.settingsLiveData.value?.settings,
                ThankYouFrom.CHECKOUT,
                appliedCoupon,
                prepaymentInfo
            )
        )
    }

    /**
     * Replaces both the loader and the content with the error view, which gets the first parsed
     * error or null.
     */
    private fun showErrorView(error: Throwable) {
        binding.loadingView.visibility = View.GONE
        binding.contentView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        setupViewError(binding.errorView, errorParser.parse(error).firstOrNull())
    }

    companion object {
        /**
         * The three request codes tell the returning results apart in onActivityResult.
         */
        private const val REQUEST_ADDRESS = 117
        private const val REQUEST_CUSTOMER = 118
        private const val REQUEST_OTHER_RECIPIENT = 119
        /**
         * Compared with settings.deliveryType to choose between the address row and the pickup
         * row.
         */
        private const val DELIVERY_SELF = "self"
        /**
         * Key under which the address screen's result carries the chosen Address.
         */
        private const val EXTRA_ADDRESS = "ru.cynetro.vseinstrumenti.extras.EXTRA_ADDRESS"
    }
}
