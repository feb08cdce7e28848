/*
 * Drives the one-click order screen. initOperations hands the navigation arguments to
 * QuickCheckoutViewModel and loads the settings, whose LoadState switches between the loading,
 * content and error views. Region, pickup, agreement, privacy and retry taps run small command
 * objects built with this fragment. submit checks the name and phone, stores the contact through
 * the view model and sets isOrderPending. The next successful orderState then requests the order.
 * A product id shows the counter and takes the product branch of submit, and its absence takes the
 * cart branch.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.mvvm.LoadState
import app.ui.binding.FragmentQuickCheckoutBinding
import javax.inject.Inject
import performance.TraceFactory
import performance.TraceWrapper
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.data.model.FastOrderSettings
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.OrderListItem
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo
import ru.cynetro.vseinstrumenti.data.model.QuickOrderContact
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryFrom
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapFragment
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFrom

/**
 * An order in one click, for the whole cart or for one product: the customer's name and phone
 * (as a legal entity or not), the region and pickup, and the order total. Submitting stores the
 * contact in the quick order settings and then places the order.
 */
class QuickCheckoutFragment : Hilt_QuickCheckoutFragment() {

    /**
     * Injected fields are usable only after injection. viewModel reads the factory lazily, so it
     * must not be touched earlier.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceManager: TraceFactory

    @Inject
    lateinit var fragmentNavigation: QuickCheckoutNavigator

    override val destinationId: Int = R.id.quickCheckoutFragment

    override val fragmentScreenType: ScreenType = ScreenType.FAST_ORDER

    val args: QuickCheckoutFragmentArgs by navArgs()

    val binding: FragmentQuickCheckoutBinding
        get() = viewBinding as FragmentQuickCheckoutBinding

    /**
     * Looked up once on first use and scoped to this fragment, so every observer shares one view
     * model.
     */
    val viewModel: QuickCheckoutViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[QuickCheckoutViewModel::class.java]
    }

    /**
     * Both traces are created on first access only, under the names given.
     */
    val traceLoad: TraceWrapper by lazy { performanceManager.createTrace("fast_order_load") }

    val traceShow: TraceWrapper by lazy { performanceManager.createTrace("fast_order_show") }

    /** The click on quick order is reported once, with the first loaded settings. */
    var isFastOrderClickEventSent = false

    val appliedCoupon: String?
        get() = args.appliedCoupon

    /** Set by submit: the order is placed once the contact has been stored. */
    private var isOrderPending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentQuickCheckoutBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    /**
     * The product id, sku and origin are set before loadShops, so the request sees them.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        viewModel.productId = args.productId
        viewModel.productSkuValue = args.sku
        viewModel.checkoutFromValue = args.from
        viewModel.loadShops()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        // Each command object is built with this fragment and invoked with null on every tap.
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.textViewRegion.setOnClickListener { OpenCityChoice(this)(null) }
        binding.textViewPickup.setOnClickListener { OpenPickup(this)(null) }
        binding.textViewAgreements.setOnClickListener { NavigateAgreements(this)(null) }
        binding.textViewPrivacy.setOnClickListener { NavigatePrivacyPolicy(this)(null) }
        binding.buttonRetry.setOnClickListener { Retry(this)() }
        binding.buttonSubmit.setOnClickListener { submit() }
        // The quantity counter applies only to a single product; a cart checkout hides it.
        binding.counterView.visibility = if (args.productId == null) View.GONE else View.VISIBLE
    }

    override fun onSubscribeViewModel() {
        // States of another type are skipped. The handler runs first, and then the loading,
        // content and error views are set from the same state.
        viewModel.shopsState.observe(viewLifecycleOwner) { state ->
            @Suppress("UNCHECKED_CAST")
            (state as? LoadState<FastOrderSettings>)?.let {
                HandleFastOrderState(it, this)(it)
                renderScreenState(it)
            }
        }
        // A success while an order is pending clears the flag and requests the order exactly once.
        // An error clears it too, so a later success does not place an order the user no longer
        // expects. A success without a pending submit does nothing more.
        viewModel.orderState.observe(viewLifecycleOwner) { state ->
            @Suppress("UNCHECKED_CAST")
            (state as? LoadState<FastOrderSettings>)?.let {
                HandleQuickOrderState(it, this)(it)
                if (it is LoadState.SuccessState && isOrderPending) {
                    isOrderPending = false
                    viewModel.requestProductOrder(false)
                } else if (it is LoadState.ErrorState) {
                    isOrderPending = false
                }
            }
        }
        // States of another type are skipped; matching ones go to HandleOrderResult.
        viewModel.errorMessages.observe(viewLifecycleOwner) { state ->
            @Suppress("UNCHECKED_CAST")
            (state as? LoadState<ru.cynetro.vseinstrumenti.data.remote.response.OrderResponse>)?.let { HandleOrderResult(this)(it) }
        }
    }

    /** A pickup point chosen on the self-delivery map comes back as its fragment result. */
    override fun setupFragmentResultListeners() {
        // A bundle without a pickup point is ignored. A found point is applied together with the
        // contact the view model currently holds.
        setFragmentResultListener(SelfDeliveryMapFragment.REQUEST_KEY) { _, bundle ->
            BundleCompat.getParcelable(bundle, SelfDeliveryMapFragment.EXTRA_PICKUP_POINT, DrataDex::class.java)
                ?.let { viewModel.applyDelivery(viewModel.contactState.value, it) }
        }
    }

    /** The name and phone entered, or an error on the field that is empty. */
    private fun submit() {
        // Values are trimmed, so a field of spaces counts as empty.
        val name = binding.editTextName.text?.toString().orEmpty().trim()
        val phone = binding.editTextPhone.text?.toString().orEmpty().trim()
        // Both errors are set before returning, so both empty fields are marked at once, and a
        // filled field has its old error cleared.
        binding.editTextName.error = if (name.isEmpty()) getString(R.string.quick_checkout_name_empty) else null
        binding.editTextPhone.error = if (phone.isEmpty()) getString(R.string.quick_checkout_phone_empty) else null
        if (name.isEmpty() || phone.isEmpty()) return
        val contact = QuickOrderContact(name, phone, binding.checkBoxJuridical.isChecked)
        // The flag is set before the call, so the orderState answer to it finds the flag set.
        isOrderPending = true
        // The product branch stores the contact with submitContactOrder, and the cart branch uses
        // submitOrder.
        if (args.productId != null) {
            viewModel.submitContactOrder(contact, hasProduct = false, isCartDataMissing = false)
        } else {
            viewModel.submitOrder(contact, hasProduct = false, isCartDataMissing = false)
        }
    }

    private fun renderScreenState(state: LoadState<FastOrderSettings>) {
        // Exactly one of the three views shows for Loading, SuccessState or ErrorState; a state of
        // any other kind hides all three.
        binding.loadingView.visibility = if (state is LoadState.Loading) View.VISIBLE else View.GONE
        binding.contentView.visibility = if (state is LoadState.SuccessState) View.VISIBLE else View.GONE
        binding.errorView.visibility = if (state is LoadState.ErrorState) View.VISIBLE else View.GONE
        // The error view shows the first parsed error, or null when the parser returns none.
        if (state is LoadState.ErrorState) setupViewError(binding.errorView, errorParser.parse(state.error).firstOrNull())
    }

    /**
     * Shows the settings: the product and its quantity, the stored contact and the total.
     * isUpdate marks settings that came back after the contact was stored, where the fields the
     * user is typing are left alone.
     */
    fun renderOrderSettings(settings: FastOrderSettings, isUpdate: Boolean = false) {
        // The product line is hidden when the settings carry no product.
        binding.textViewProduct.text = settings.product?.name
        binding.textViewProduct.visibility = if (settings.product == null) View.GONE else View.VISIBLE
        // Without a total, the price text and counter keep their previous values.
        settings.total?.let {
            binding.textViewTotal.text = it.price.render()
            binding.counterView.updateValue(it.quantity)
        }
        // The region comes from the stored preference, falling back to the default region text.
        binding.textViewRegion.text = preferenceStorage.regionName ?: getString(R.string.quick_checkout_region)
        binding.textViewPickup.visibility = if (settings.shops == null) View.GONE else View.VISIBLE
        // Stored contact values are written only on a first render, so an update does not
        // overwrite what the user is typing.
        if (!isUpdate) {
            settings.settings.contact?.let {
                binding.editTextName.setText(it.name)
                binding.editTextPhone.setText(it.phone)
                updateCompanyAgentCheckboxValue(it.isJuridicalPerson)
            }
        }
        // The legal-entity checkbox shows only when the settings report at least one such person.
        binding.checkBoxJuridical.visibility = if (settings.juridicalPersonCount > 0) View.VISIBLE else View.GONE
    }

    fun processUserErrors(error: Throwable) {
        showSnackbarFromThrowable(binding.root, error)
    }

    fun setAgentSwitchEnabled(isEnabled: Boolean) {
        // The checkbox and the submit button are switched on and off together.
        binding.checkBoxJuridical.isEnabled = isEnabled
        binding.buttonSubmit.isEnabled = isEnabled
    }

    fun updateCompanyAgentCheckboxValue(isJuridicalPerson: Boolean) {
        binding.checkBoxJuridical.isChecked = isJuridicalPerson
    }

    fun startOrganizationsActivity(inn: String?) {
        // A null inn opens the choice of all organization types; otherwise it opens legal entities
        // with that inn.
        val type = if (inn == null) SelectedOrganization.Type.ALL else SelectedOrganization.Type.JURIDICAL
        navigate(fragmentNavigation.openFastOrderOrganization(SelectedOrganization(type, inn)))
    }

    fun startPickupActivity() {
        // The pickup screen is told whether it was opened from the cart or from a product, judged
        // by the product id.
        val from = if (args.productId == null) SelfDeliveryFrom.CART_QUICK_CHECKOUT else SelfDeliveryFrom.PRODUCT_QUICK_CHECKOUT
        navigate(fragmentNavigation.openSelfDelivery(args.productId, viewModel.selectedDelivery.value, from))
    }

    /** The thank-you screen of the placed order, with the coupon applied to it. */
    fun startThankYouScreen(
        order: OrderReceipt,
        orders: List<OrderListItem>?,
        informers: List<OrderInformer>?,
        appliedCoupon: String?,
        orderNumber: String?,
        prepaymentInfo: PrepaymentInfo?
    ) {
        // Opens the thank-you screen, marked as coming from quick checkout, with the order, its
        // informers, the coupon and the prepayment info.
        navigate(fragmentNavigation.openThankYou(order, informers, null, ThankYouFrom.QUICK_CHECKOUT, appliedCoupon, prepaymentInfo))
    }
}
