/*
 * Runs the checkout screen. It inflates the binding, registers the view model as a lifecycle
 * observer and subscribes to its LiveData streams. Every loaded or updated OrderSettings passes
 * through bindOrderSettings, which fills in totals, the delivery and payment choices, the contact,
 * the address or pickup point, the dates and the informers. Taps are forwarded to the view model,
 * which answers with one-shot events. The activity turns those events into child screens started
 * for result with request codes 100 to 103, and onActivityResult hands their returned extras back
 * to the view model. A few selections are kept in fields between responses for menus and
 * analytics. Server errors are mapped to codes, shown under the matching section, and the view
 * scrolls to the topmost one.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.notissimus.allinstruments.android.R
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsDeliveryType
import ru.cynetro.vseinstrumenti.data.analytics.CheckoutEvent
import ru.cynetro.vseinstrumenti.data.analytics.CheckoutStep
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.analytics.OrderSource
import ru.cynetro.vseinstrumenti.data.analytics.PickupPointEvent
import ru.cynetro.vseinstrumenti.data.analytics.RegionsSource
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.model.DeliveryDate
import ru.cynetro.vseinstrumenti.data.model.DeliveryType
import ru.cynetro.vseinstrumenti.data.model.Informer
import ru.cynetro.vseinstrumenti.data.model.InformerActionType
import ru.cynetro.vseinstrumenti.data.model.InformerActions
import ru.cynetro.vseinstrumenti.data.model.InformerType
import ru.cynetro.vseinstrumenti.data.model.Interval
import ru.cynetro.vseinstrumenti.data.model.OrderContact
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.OrderListItem
import ru.cynetro.vseinstrumenti.data.model.OrderOption
import ru.cynetro.vseinstrumenti.data.model.OrderOtherContact
import ru.cynetro.vseinstrumenti.data.model.OrderSettings
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsDelivery
import ru.cynetro.vseinstrumenti.data.model.OrderTotal
import ru.cynetro.vseinstrumenti.data.model.PaymentVariant
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt
import ru.cynetro.vseinstrumenti.databinding.ActivityCheckoutBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.formatPhone
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.minScrollY
import ru.cynetro.vseinstrumenti.extensions.observeOnButton
import ru.cynetro.vseinstrumenti.extensions.observeWithStates
import ru.cynetro.vseinstrumenti.extensions.setHtml
import ru.cynetro.vseinstrumenti.extensions.setPriceText
import ru.cynetro.vseinstrumenti.extensions.showDrawable
import ru.cynetro.vseinstrumenti.extensions.showError
import ru.cynetro.vseinstrumenti.extensions.showLoading
import ru.cynetro.vseinstrumenti.extensions.showUnknownError
import ru.cynetro.vseinstrumenti.ui.addresses.AddressesActivity
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerActivity
import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerForm
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity
import ru.cynetro.vseinstrumenti.ui.regions.RegionsActivity
import ru.cynetro.vseinstrumenti.ui.selfdelivery.ChoosePickupPointSource
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapActivity
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouActivity
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouSource

class CheckoutActivity : BaseActivity() {

    companion object {
        /**
         * Builds an intent with no extras, so everything the screen shows comes from its view
         * model after creation.
         */
        fun intent(context: Context) = Intent(context, CheckoutActivity::class.java)
    }

    /**
     * Created on first access, which is the lifecycle.addObserver call in onCreate;
     * viewModelFactory must already be injected by then, otherwise the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    private val viewModel: CheckoutViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CheckoutViewModel::class.java)
    }

    /**
     * Each trace is created by the tracker on first access and then reused. initTrace wraps the
     * setup in onCreate.
     */
    private val initTrace by lazy {
        performanceTracker.startTracing("checkout_init")
    }
    /**
     * Started when the settings request reports Loading and stopped when it reports Success.
     */
    private val loadTrace by lazy {
        performanceTracker.startTracing("checkout_load")
    }
    /**
     * Wraps only the binding of a successful settings response in the orderSettingsResponse
     * observer.
     */
    private val showTrace by lazy {
        performanceTracker.startTracing("checkout_show")
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var dispatchingInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Assigned in onCreate before any observer or listener is attached, because every observer and
     * listener reads views through it.
     */
    private lateinit var binding: ActivityCheckoutBinding
    /**
     * Overwritten by showDeliveryTypes on every bind. It drives the highlight in the delivery menu
     * and the delivery type reported to analytics after an address, pickup point or order result.
     */
    private var selectedDeliveryType: String? = null
    /**
     * Overwritten by showPaymentTypes on every bind and read only when the payment menu highlights
     * its current entry.
     */
    private var selectedPaymentType: String? = null
    /**
     * Set only from the EXTRA_TYPE extra of the address and pickup map results. While it is null,
     * completeOrder reports AUTO and the result handlers report LIST.
     */
    private var deliverySelectSource: DeliverySelectType? = null
    /**
     * Holds the contractor informer of the last bound settings, or null when that response had
     * none. It is passed to CustomerActivity.
     */
    private var contractorInformer: Informer? = null
    /**
     * Stays true until applyDeliveryType handles a "self" delivery for the first time. That first
     * pass never opens the pickup map on its own.
     */
    private var initialSelfDeliveryPending: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Covers inflation, view model registration, observer setup and listener binding, and
        // nothing after onCreate.
        initTrace.start()
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model gets this activity's lifecycle callbacks. The observers attached next
        // deliver any value it already holds once the activity is started.
        lifecycle.addObserver(viewModel)
        observeViewModel()
        bindClickListeners()
        initTrace.stop()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from the customer, address, map or region screen
        // is tracked again.
        analytics.trackCheckoutShown()
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard whenever the screen loses the foreground, for example when a
        // child screen is opened for result.
        hideKeyboard(binding.scrollViewContent)
    }

    override fun sendScreenEvent() {
        analytics.trackScreen(ScreenType.ORDER)
    }

    /**
     * Stacks several messages for the same section. With "A" already shown and "B" appended, the
     * view reads "A\nB". An empty or blank current text is replaced by the new one. The view is
     * always made visible.
     */
    private fun appendErrorText(view: TextView, text: String) {
        val currentText = view.text.toString()
        view.text = (if (currentText.isNotBlank()) "$currentText\n" else currentText) + text
        view.visibility = View.VISIBLE
    }

    /**
     * Reads the four inputs trimmed. A blank comment becomes null in both branches. For
     * courier-style delivery, porch, floor and flat are sent even when they are empty strings.
     */
    private fun collectCheckoutData(): CheckoutDetails {
        val porch = binding.editTextPorch.text.toString().trim()
        val floor = binding.editTextFloor.text.toString().trim()
        val flat = binding.editTextFlat.text.toString().trim()
        val comment = binding.editTextComment.text.toString().trim()
        // Pickup delivery ("self") sends only the comment, because address details do not apply to
        // a pickup point.
        if (viewModel.selectedDeliveryOption.value?.id == "self") {
            return CheckoutDetails(comment = comment.ifBlank { null })
        }

        return CheckoutDetails(porch, floor, flat, comment.ifBlank { null })
    }

    /**
     * Clears the six section error texts so appendErrorText starts from nothing for this failure.
     * Their visibility is not changed here.
     */
    private fun showErrors(throwable: Throwable) {
        binding.textViewCustomerError.text = ""
        binding.textViewDeliveryMethodError.text = ""
        binding.textViewPaymentMethodError.text = ""
        binding.textViewPickupError.text = ""
        binding.textViewAddressError.text = ""
        binding.textViewDesirableDeliveryDateError.text = ""

        // Sentinel for "no section error yet". Each matched section lowers it through minScrollY,
        // and it stays at Int.MAX_VALUE when only toolbar errors or ignored codes arrive.
        var scrollY = Int.MAX_VALUE

        // One throwable can map to several errors. Each one is routed by code to its section error
        // view. Codes 110, 111, 113 and 117 display nothing, and any unlisted code goes to
        // showError on the toolbar.
        errorMapper.mapCheckout(throwable).forEach { error ->
            val code = error.code
            when (code) {
                110, 111, 113, 117 -> Unit
                112 -> {
                    appendErrorText(binding.textViewPickupError, error.title)
                    scrollY = minScrollY(scrollY, binding.linearLayoutDeliveryMethodPickup)
                }
                114 -> {
                    appendErrorText(binding.textViewDeliveryMethodError, error.title)
                    scrollY = minScrollY(scrollY, binding.containerDeliveryMethod)
                }
                115 -> {
                    appendErrorText(binding.textViewPaymentMethodError, error.title)
                    scrollY = minScrollY(scrollY, binding.containerPaymentData)
                }
                116 -> {
                    appendErrorText(binding.textViewAddressError, error.title)
                    scrollY = minScrollY(scrollY, binding.linearLayoutDeliveryMethodAddress)
                }
                // Codes 118 and 119 share the desirable date section. If both arrive, both titles
                // stack there.
                118, 119 -> {
                    appendErrorText(binding.textViewDesirableDeliveryDateError, error.title)
                    scrollY = minScrollY(scrollY, binding.linearLayoutDesirableDeliveryDate)
                }
                140 -> {
                    appendErrorText(binding.textViewCustomerError, error.title)
                    scrollY = minScrollY(scrollY, binding.containerPersonalData)
                }
                else -> showError(binding.toolbar, error, stateHelper)
            }
        }

        // Scrolls only if at least one section error changed the sentinel. For example, errors 115
        // and 140 together scroll to whichever value minScrollY kept for containerPaymentData and
        // containerPersonalData.
        if (scrollY < Int.MAX_VALUE) {
            binding.scrollViewContent.smoothScrollTo(0, scrollY)
        }
    }

    /**
     * Turns nullable server fields into a non-null form. Missing name, phone or email become empty
     * strings, a null isOtherRecipient becomes false, and a null otherRecipient gives an empty
     * recipient name and phone.
     */
    private fun buildCustomerForm(contact: OrderContact, otherRecipient: OrderOtherContact?, isAuth: Boolean, juridicalPersonsCount: Int, isOtherRecipient: Boolean?): CustomerForm =
            CustomerForm(
                    contact.name.orEmpty(),
                    contact.phone.orEmpty(),
                    contact.email.orEmpty(),
                    contact.isJuridical,
                    isOtherRecipient ?: false,
                    otherRecipient?.name.orEmpty(),
                    otherRecipient?.phone.orEmpty(),
                    isAuth,
                    juridicalPersonsCount
            )

    private fun fillAddress(address: Address?) {
        // Shows "city, address", for example "X, Y". A null address or a null city sets the text
        // to null, which leaves the field empty.
        binding.textViewAddress.text = address?.city?.let { "$it, ${address.address}" }
        binding.editTextPorch.setText(address?.porch)
        binding.editTextFloor.setText(address?.floor)
        binding.editTextFlat.setText(address?.flat)
        // Passes the same address to the view model, including null, after the inputs are filled,
        // so later focus-loss updates apply to the address shown.
        viewModel.setAddress(address)
    }

    private fun submitContact(contact: OrderContact?, otherRecipient: OrderOtherContact?, isAuth: Boolean, juridicalPersonsCount: Int, isOtherRecipient: Boolean?) {
        // A null contact is skipped entirely, so the view model keeps whatever customer form it
        // held before.
        contact?.let {
            viewModel.setCustomerForm(buildCustomerForm(it, otherRecipient, isAuth, juridicalPersonsCount, isOtherRecipient))
        }
    }

    private fun showOrderTotal(orderTotal: OrderTotal) {
        // Both prices arrive as HTML markup and are rendered through setHtml.
        binding.layoutCheckoutOrder.textViewCartTotal.setHtml(orderTotal.price)
        binding.layoutCheckoutOrder.textViewFinalPrice.setHtml(orderTotal.finalPrice)
        // The quantity is passed twice: once to pick the plural form and once as the number
        // inserted into it.
        val cartPositions = resources.getQuantityString(R.plurals.cart_products, orderTotal.quantity, orderTotal.quantity)
        // trimEnd removes every trailing dot, so "12 kg." becomes "12 kg" and "5.." becomes "5",
        // before the text goes into the cart_quantity_full template.
        val weightText = orderTotal.weightText.trimEnd('.')
        binding.layoutCheckoutOrder.textViewCartQuantity.text = getString(R.string.cart_quantity_full, cartPositions, weightText)
    }

    private fun showCustomerForm(customerForm: CustomerForm) {
        // Signed-in users get a separate layout. The name, contacts and error hiding below apply
        // only to the other branch.
        if (customerForm.isAuth) {
            binding.layoutCustomerAuth.visibility = View.VISIBLE
            binding.layoutCustomerData.visibility = View.GONE
        } else {
            binding.layoutCustomerAuth.visibility = View.GONE
            binding.layoutCustomerData.visibility = View.VISIBLE
            // When another recipient is set, both the name and the phone come from that recipient,
            // and the email is left out.
            binding.textViewCustomerName.text = if (customerForm.isOtherRecipient) {
                customerForm.otherRecipientName
            } else {
                customerForm.name
            }

            val details = arrayListOf<String>().apply {
                val phone = if (customerForm.isOtherRecipient) customerForm.otherRecipientPhone.formatPhone() else customerForm.phone.formatPhone()
                add(phone)

                if (!customerForm.isOtherRecipient && customerForm.email.isNotBlank()) add(customerForm.email)
            }

            // With the buyer's own phone and a non-blank email this reads "phone, email".
            // Otherwise only the phone is shown.
            binding.textViewCustomerContacts.text = details.joinToString(", ")
            binding.textViewCustomerError.visibility = View.GONE
        }
    }

    private fun showDeliveryDates(deliveryDates: List<DeliveryDate>?, deliveryType: DeliveryType, selectedDate: DeliveryDate?, selectedInterval: Interval?) {
        // A null or empty list hides the whole date section, and no click listener is attached.
        if (deliveryDates.isNullOrEmpty()) {
            binding.linearLayoutDesirableDeliveryDate.visibility = View.GONE
        } else {
            if (selectedDate != null) {
                // A server-preselected date, with an optional interval, is pushed into the view
                // model so that checkout sends it even if the user never opens the picker.
                viewModel.selectDeliveryDate(Pair(selectedDate, selectedInterval))
                showSelectedDate(selectedDate, selectedInterval)
            } else {
                binding.textViewDesirableDeliveryDate.visibility = View.GONE
                binding.textViewDesirableDeliveryDateEmpty.visibility = View.VISIBLE
            }
            binding.textViewDesirableDeliveryDateTitle.text = getString(R.string.dates_delivery_title)
            binding.textViewDesirableDeliveryDateEmpty.text = getString(R.string.checkout_delivery_date_empty)
            // The listener captures this response's list. isDelivery is false only for SELF, and
            // true for every other parsed type.
            binding.linearLayoutDesirableDeliveryDate.setOnClickListener {
                viewModel.onPickDatesClick(deliveryDates, deliveryType != DeliveryType.SELF)
            }
            binding.linearLayoutDesirableDeliveryDate.visibility = View.VISIBLE
        }
        // Runs in both branches, so a date error from an earlier failure is hidden on every bind.
        binding.textViewDesirableDeliveryDateError.visibility = View.GONE
    }

    private fun applyDeliveryType(orderSettings: OrderSettings, previousSelectedDelivery: String?) {
        // "courier" and "transCompany" fill the address block, and "self" fills the pickup block.
        // Any other value, including null, changes neither.
        when (orderSettings.settings.deliveryType) {
            "courier", "transCompany" -> {
                fillAddress(orderSettings.settings.address)
            }
            "self" -> {
                showSelfDelivery(orderSettings.selectedShop)
                // the pickup map is not opened on the first load
                if (!initialSelfDeliveryPending && previousSelectedDelivery != orderSettings.settings.deliveryType && orderSettings.selectedShop == null) {
                    openSelfDeliveryMap(orderSettings)
                }
                // Cleared after any "self" bind, whether or not the map was opened.
                initialSelfDeliveryPending = false
            }
        }
    }

    /**
     * Renders the delivery method row from the delivery options, matched by id against the
     * selected delivery type.
     */
    private fun showPaymentOption(deliveryTypes: List<OrderOption>, selected: String?) {
        val selectedOption = deliveryTypes.firstOrNull { it.id == selected }
        if (selectedOption == null) {
            // With no matching option, the address, pickup and date sections are all hidden and
            // the empty placeholder is shown.
            binding.linearLayoutDeliveryMethodAddress.visibility = View.GONE
            binding.linearLayoutDeliveryMethodPickup.visibility = View.GONE
            binding.linearLayoutDesirableDeliveryDate.visibility = View.GONE
            binding.textViewDeliveryMethod.visibility = View.GONE
            binding.textViewDeliveryMethodEmpty.visibility = View.VISIBLE
        } else {
            binding.textViewDeliveryMethodEmpty.visibility = View.GONE
            binding.textViewDeliveryMethod.visibility = View.VISIBLE
            binding.textViewDeliveryMethod.text = selectedOption.name
            // The date section is hidden here in both branches. bindOrderSettings calls
            // showDeliveryDates later so that it can show the section again, and that order has to
            // be kept.
            binding.linearLayoutDesirableDeliveryDate.visibility = View.GONE
        }
        binding.textViewDeliveryMethodError.visibility = View.GONE
    }

    /**
     * Hides all four informer containers. bindOrderSettings calls this just before showInformer,
     * so only informers present in the current response stay visible.
     */
    private fun hideDeliverySections() {
        binding.layoutRegionInformer.visibility = View.GONE
        binding.layoutAddressInformer.visibility = View.GONE
        binding.layoutCheckoutOrder.layoutPriceInformer.visibility = View.GONE
        binding.layoutContractorInformer.visibility = View.GONE
    }

    private fun showDelivery(delivery: OrderSettingsDelivery) {
        // A null or empty date text hides the row instead of showing an empty line.
        if (delivery.dateText.isNullOrEmpty()) {
            binding.textViewDeliveryDate.visibility = View.GONE
        } else {
            binding.textViewDeliveryDate.text = delivery.dateText
            binding.textViewDeliveryDate.visibility = View.VISIBLE
        }
        // Any exception from parsing, such as a malformed or missing color string, falls back to
        // black.
        val priceColor = try {
            Color.parseColor(delivery.priceColor)
        } catch (ex: Exception) {
            ResourcesCompat.getColor(resources, R.color.black, null)
        }
        binding.layoutCheckoutOrder.textViewDeliveryTitle.text = delivery.title
        // Later in the same bind, showSelectedDate may overwrite this text and its color from the
        // chosen interval.
        binding.layoutCheckoutOrder.textViewDeliveryTotal.setPriceText(delivery.priceText)
        binding.layoutCheckoutOrder.textViewDeliveryTotal.setTextColor(priceColor)
    }

    /**
     * Hides the section error views without clearing their text. It runs first in
     * bindOrderSettings, so errors from an earlier failure vanish when fresh settings arrive.
     */
    private fun hideErrorViews() {
        binding.textViewCustomerError.visibility = View.GONE
        binding.textViewDeliveryMethodError.visibility = View.GONE
        binding.textViewPaymentMethodError.visibility = View.GONE
        binding.textViewPickupError.visibility = View.GONE
        binding.textViewAddressError.visibility = View.GONE
        binding.textViewDesirableDeliveryDateError.visibility = View.GONE
    }

    private fun showDisclaimer() {
        // The four parts are joined with spaces and a final period. The second and fourth parts
        // become links across their whole length.
        val part1 = SpannableString(getString(R.string.checkout_disclaimer_part1))
        val part2 = SpannableString(getString(R.string.checkout_disclaimer_part2))
        val part3 = SpannableString(getString(R.string.checkout_disclaimer_part3))
        val part4 = SpannableString(getString(R.string.checkout_disclaimer_part4))

        val customerClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onUserAgreementClick()
            }
        }

        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onPrivacyPolicyClick()
            }
        }

        part2.setSpan(customerClickableSpan, 0, part2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        part4.setSpan(privacyClickableSpan, 0, part4.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textViewDisclaimer.text = TextUtils.concat(part1, " ", part2, " ", part3, " ", part4, ".")
        // Without LinkMovementMethod the ClickableSpans would not receive taps, so the agreement
        // and privacy links would do nothing.
        binding.textViewDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewDisclaimer.visibility = View.VISIBLE
    }

    /**
     * Three parallel when blocks map the informer id to its container, text view and actions
     * layout. A new InformerType needs an entry in all three.
     */
    private fun showInformer(informer: Informer) {
        // Falls back to bright red when the informer color is missing or does not parse.
        val informerColor = try {
            Color.parseColor(informer.color)
        } catch (ex: Exception) {
            ResourcesCompat.getColor(resources, R.color.bright_red, null)
        }
        val informerView: View? = when (informer.id) {
            InformerType.ADDRESS_INFORMER -> binding.layoutAddressInformer
            InformerType.REGION_INFORMER -> binding.layoutRegionInformer
            InformerType.PRICE_INFORMER -> {
                binding.layoutCheckoutOrder.layoutPriceInformer
            }
            InformerType.CONTRACTOR_INFORMER -> binding.layoutContractorInformer
        }
        val informerTextView: TextView? = when (informer.id) {
            InformerType.ADDRESS_INFORMER -> binding.textViewAddressInformer
            InformerType.REGION_INFORMER -> binding.textViewRegionInformer
            InformerType.PRICE_INFORMER -> binding.layoutCheckoutOrder.textViewPriceInformer
            InformerType.CONTRACTOR_INFORMER -> binding.textViewContractorInformer
        }
        val informerActionsLayout: LinearLayout? = when (informer.id) {
            InformerType.ADDRESS_INFORMER -> binding.layoutAddressInformerActions
            InformerType.REGION_INFORMER -> binding.layoutRegionInformerActions
            InformerType.PRICE_INFORMER -> {
                binding.layoutCheckoutOrder.layoutPriceInformerActions
            }
            InformerType.CONTRACTOR_INFORMER -> binding.layoutContractorInformerActions
        }

        informerTextView?.let {
            it.setTextColor(informerColor)
            it.text = informer.text
            it.visibility = View.VISIBLE
        }

        if (informer.actions.isNullOrEmpty()) {
            informerActionsLayout?.visibility = View.GONE
        } else {
            // A single change-region action with no other action is applied at once, with no
            // button. In that case the actions layout keeps its previous visibility.
            if (informer.actions.size == 1 && informer.actions.first().id == InformerActionType.CHANGE_REGION_ID) {
                // If that action carries no newRegion, nothing happens.
                informer.actions.first().newRegion?.let { viewModel.changeRegion(it) }
            } else {
                if (informerActionsLayout != null) {
                    // The layout is rebuilt on every bind. Without removeAllViews, repeated
                    // responses would stack duplicate action rows.
                    informerActionsLayout.removeAllViews()
                    informer.actions.forEachIndexed { index, informerAction ->
                        addInformerAction(informerActionsLayout, informerAction, index > 0)
                    }
                    informerActionsLayout.visibility = View.VISIBLE
                }
            }
        }
        // The container is shown in every branch, including when the only action was applied
        // automatically.
        informerView?.visibility = View.VISIBLE
    }

    /**
     * svAddMargin is true for every action after the first, so actions are separated by spacers
     * but no spacer comes first.
     */
    private fun addInformerAction(actionsLayout: LinearLayout, action: InformerActions, svAddMargin: Boolean) {
        if (svAddMargin) {
            val newView = View(this)
            // A 12 dp spacer converted to pixels. At a density of 2.75, that is 12 × 2.75 = 33 px.
            val marginInPixels = (resources.displayMetrics.density * 12).toInt()
            newView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginInPixels)
            actionsLayout.addView(newView)
        }
        val actionView = LayoutInflater.from(this).inflate(R.layout.view_informer_action, actionsLayout, false)
        val actionNameTextView = actionView.findViewById<TextView>(R.id.textViewActionName)
        val actionDescriptionTextView = actionView.findViewById<TextView>(R.id.textViewActionDescription)
        actionNameTextView.text = action.name
        // A blank description hides its view, so the row shows only the name.
        if (action.about.isNotBlank()) {
            actionDescriptionTextView.text = action.about
        } else {
            actionDescriptionTextView.visibility = View.GONE
        }

        actionView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val newRegion = action.newRegion

        // Region and pickup changes act only when the action carries newRegion. The trans-company
        // change needs no argument.
        when (action.id) {
            InformerActionType.CHANGE_REGION_ID -> {
                actionView.setOnClickListener {
                    if (newRegion != null) {
                        viewModel.changeRegion(newRegion)
                    }
                }
            }
            InformerActionType.CHANGE_SELF -> actionView.setOnClickListener {
                if (newRegion != null) {
                    viewModel.changeToSelfDelivery(newRegion)
                }
            }
            InformerActionType.CHANGE_TRANS_COMPANY -> actionView.setOnClickListener {
                viewModel.changeToTransCompany()
            }
            else -> showUnknownError(binding.toolbar)
        }
        // The row is added even when its id is not handled. It then has no click listener, and the
        // generic error has already been shown.
        actionsLayout.addView(actionView)
    }

    /**
     * The order of calls matters. Errors are hidden first. setDeliveryType runs before
     * applyDeliveryType. showPaymentOption hides the date section before showDeliveryDates may
     * show it again. showDelivery sets the delivery total before showSelectedDate can override it.
     */
    private fun bindOrderSettings(orderSettings: OrderSettings, previousSelectedDelivery: String?) {
        hideErrorViews()
        showOrderTotal(orderSettings.orderTotal)
        showDeliveryTypes(orderSettings.deliveryTypes, orderSettings.settings.deliveryType)
        showPaymentTypes(orderSettings.paymentTypes, orderSettings.settings.paymentType)
        submitContact(orderSettings.settings.contact, orderSettings.settings.otherRecipient, orderSettings.isAuth, orderSettings.juridicalPersonsCount, orderSettings.settings.isOtherRecipient)
        showPaymentVariant(orderSettings.paymentTypes, orderSettings.settings.paymentType)
        showPaymentOption(orderSettings.deliveryTypes, orderSettings.settings.deliveryType)
        viewModel.setDeliveryType(orderSettings.settings.deliveryType)
        applyDeliveryType(orderSettings, previousSelectedDelivery)
        showDelivery(orderSettings.delivery)
        showDeliveryDates(
                orderSettings.deliveryDates,
                DeliveryType.fromDeliveryTypeString(orderSettings.settings.deliveryType),
                orderSettings.selectedDeliveryDate,
                orderSettings.selectedDeliveryInterval
        )

        // Informer containers from the previous response are hidden before the current ones are
        // shown.
        hideDeliverySections()
        orderSettings.informers?.forEach { informer ->
            showInformer(informer)
        }
        // Replaced on every bind, so it becomes null when the new response has no contractor
        // informer.
        contractorInformer = orderSettings.informers?.firstOrNull { it.id == InformerType.CONTRACTOR_INFORMER }
    }

    private fun showPaymentVariant(paymentTypes: List<OrderOption>, selectedPaymentVariant: String?) {
        // Matched by id. A null selection or an unknown id shows the empty placeholder.
        val selectedOption = paymentTypes.firstOrNull { it.id == selectedPaymentVariant }
        if (selectedOption == null) {
            binding.textViewPaymentMethod.visibility = View.GONE
            binding.textViewPaymentMethodEmpty.visibility = View.VISIBLE
        } else {
            binding.textViewPaymentMethod.visibility = View.VISIBLE
            binding.textViewPaymentMethod.text = selectedOption.name
            binding.textViewPaymentMethodEmpty.visibility = View.GONE
        }
        binding.textViewPaymentMethodError.visibility = View.GONE
    }

    private fun showSelfDelivery(selectedShop: DrataDex?) {
        if (selectedShop == null) {
            binding.textViewPickupEmpty.visibility = View.VISIBLE
            binding.textViewPickupFill.visibility = View.GONE
            binding.textViewPickupDescription.visibility = View.GONE
        } else {
            // With a non-empty metro name, the text is a fixed prefix, then the metro, then the
            // address. Otherwise it is the address alone.
            binding.textViewPickupFill.text = if (selectedShop.shop?.metro?.isNotEmpty() == true) {
                "\u043c. ${selectedShop.shop?.metro}, ${selectedShop.shop?.address}"
            } else {
                selectedShop.shop?.address
            }
            // The elvis operator binds tighter than ">", so this means the metro name is
            // non-empty.
            if (selectedShop.shop?.metro?.length ?: 0 > 0) {
                val metroDrawable = ContextCompat.getDrawable(this, R.drawable.ic_metro)
                val metroColor = try {
                    Color.parseColor(selectedShop.shop?.metroColor)
                } catch (ex: Exception) {
                    ResourcesCompat.getColor(resources, R.color.scarlet, null)
                }
                metroDrawable?.let {
                    // Bounds are set to the intrinsic size before the tint and before showDrawable
                    // attaches the icon. The tint falls back to scarlet when metroColor does not
                    // parse.
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    it.setColorFilter(metroColor, PorterDuff.Mode.SRC_IN)
                    binding.textViewPickupFill.showDrawable(this, it, 12)
                }
            }

            binding.textViewPickupDescription.text = selectedShop.description
            // Green when the pickup point is ready today, and orange otherwise.
            val color = if (selectedShop.isToday) {
                ContextCompat.getColor(this, R.color.medium_green)
            } else {
                ContextCompat.getColor(this, R.color.orange)
            }
            binding.textViewPickupDescription.setTextColor(color)
            binding.textViewPickupDescription.visibility = View.VISIBLE
            binding.textViewPickupFill.visibility = View.VISIBLE
            binding.textViewPickupEmpty.visibility = View.GONE
            binding.textViewPickupError.visibility = View.GONE
        }
    }

    private fun showRegion(region: Region) {
        binding.textViewRegionEmpty.visibility = View.GONE
        binding.textViewRegionName.text = region.name
        binding.layoutRegionSelected.visibility = View.VISIBLE
    }

    private fun showSelectedDate(date: DeliveryDate, interval: Interval?) {
        binding.textViewDesirableDeliveryDateEmpty.visibility = View.GONE
        // With an interval, the label is "date, interval". Without one, it is only the date label.
        binding.textViewDesirableDeliveryDate.text = if (interval == null) date.label else "${date.label}, ${interval.label}"
        binding.textViewDesirableDeliveryDate.visibility = View.VISIBLE
        if (interval != null) {
            // The interval color falls back to tundora. It recolors the delivery total that
            // showDelivery set earlier in the same bind.
            val priceColor = try {
                Color.parseColor(interval.color)
            } catch (ex: Exception) {
                ResourcesCompat.getColor(resources, R.color.tundora, null)
            }
            binding.layoutCheckoutOrder.textViewDeliveryTotal.setTextColor(priceColor)
            // A null interval text leaves the delivery price text unchanged.
            interval.text?.let {
                binding.layoutCheckoutOrder.textViewDeliveryTotal.text = it
            }
        }
    }

    private fun bindClickListeners() {
        binding.toolbar.setNavigationOnClickListener { viewModel.onBackClick() }
        binding.layoutCustomer.setOnClickListener { viewModel.onCustomerClick() }
        binding.layoutRegion.setOnClickListener { viewModel.onRegionClick() }
        binding.layoutCheckoutOrder.buttonCheckout.setOnClickListener {
            // The loading state is shown before the request is sent. The observeOnButton observers
            // restore the button when a response arrives.
            binding.layoutCheckoutOrder.buttonCheckout.showLoading(R.string.common_loading)
            viewModel.onCheckoutClick(collectCheckoutData())
        }
        binding.textViewAddress.setOnClickListener { viewModel.onAddressClick() }
        binding.linearLayoutDeliveryMethodPickup.setOnClickListener { viewModel.onPickupClick() }
        // Each address field reports only itself, as a named argument, when it loses focus. The
        // other fields are not sent.
        binding.editTextPorch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.updateAddressDetails(porch = binding.editTextPorch.text.toString().trim())
            }
        }
        binding.editTextFloor.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.updateAddressDetails(floor = binding.editTextFloor.text.toString().trim())
            }
        }
        binding.editTextFlat.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.updateAddressDetails(flat = binding.editTextFlat.text.toString().trim())
            }
        }
    }

    private fun showPickDatesDialog(deliveryDates: List<DeliveryDate>, isDelivery: Boolean) {
        val pickDatesFragment = PickDatesFragment.newInstance(deliveryDates as ArrayList<DeliveryDate>, isDelivery)
        // Uses the fragment class name as the tag.
        pickDatesFragment.show(supportFragmentManager, PickDatesFragment::class.java.name)
    }

    private fun openAddresses(selectedAddress: Address?) {
        val intent = AddressesActivity.createIntent(this, selectedAddress)
        // Request code 101 routes the returned address to the matching branch of onActivityResult.
        startActivityForResult(intent, 101)
    }

    private fun openCustomer(customerForm: CustomerForm) {
        analytics.trackCheckoutStepClick(CheckoutEvent.PERSONAL_DATA)
        // Sends the current contractor informer, or null, together with the form. The result comes
        // back under request code 100.
        val intent = CustomerActivity.createIntent(this, customerForm, contractorInformer)
        startActivityForResult(intent, 100)
    }

    private fun openSelfDeliveryMap(orderSettings: OrderSettings? = null) {
        // An explicit settings object is used when one is passed (from applyDeliveryType).
        // Otherwise the view model's current value is used.
        val currentOrderSettings = orderSettings ?: viewModel.orderSettings.value

        val drataDex = currentOrderSettings?.shops
        val selectedDrataDex = currentOrderSettings?.selectedShop

        // With no shops loaded, the settings are reloaded instead of opening an empty map.
        if (drataDex == null) {
            viewModel.reloadOrderSettings()
        } else {
            analytics.trackPickupPoint(PickupPointEvent.CHOOSE_PICKUP_POINT)
            val intent = SelfDeliveryMapActivity.createIntent(this, drataDex, selectedDrataDex, ChoosePickupPointSource.CHECKOUT, DeliverySelectType.MAP)
            // Request code 102 routes the chosen pickup point back to onActivityResult.
            startActivityForResult(intent, 102)
        }
    }

    private fun completeOrder(orderResponse: OrderReceipt, orderList: List<OrderListItem>?, informers: List<OrderInformer>?) {
        // A purchase is tracked only when the response includes order lines. The order event
        // treats a missing customer form as a non-organization.
        if (!orderList.isNullOrEmpty()) {
            analytics.trackPurchase(orderResponse.id, orderResponse.amount, orderList)
        }
        analytics.trackOrder(orderResponse, CheckoutStep.STEP_ORDER, OrderSource.LK, viewModel.customerForm.value?.isOrganization
                ?: false)
        analytics.trackOrderSuccess()
        // Reports the delivery type kept from the last bind, and AUTO when no address or pickup
        // result has set a source.
        analytics.trackDeliveryTypeOrdered(AnalyticsDeliveryType.fromString(selectedDeliveryType), deliverySelectSource ?: DeliverySelectType.AUTO)

        val settings = viewModel.orderSettings.value?.settings
        val intent = ThankYouActivity.createIntent(this, orderResponse, informers, settings, ThankYouSource.CHECKOUT)
        startActivity(intent)
        // The checkout screen finishes after ThankYouActivity starts, so going back does not
        // return to a completed checkout.
        finish()
    }

    private fun observeViewModel() {
        viewModel.orderSettingsState.observe(this) { event ->
            event.observeWithStates(binding.frameLayoutStates, { viewModel.onRetryClick() }, stateHelper, errorMapper) { response ->
                if (response is Resource.Failure) {
                    // Only failures are tracked here. observeWithStates draws the states overlay
                    // and wires retry to onRetryClick.
                    analytics.trackCheckoutLoadError()
                }
            }
        }
        viewModel.orderSettingsResponse.observe(this) { resource ->
            resource.observeOnButton(binding.layoutCheckoutOrder.buttonCheckout, R.string.checkout_order) {
                if (resource is Resource.Loading) {
                    loadTrace.start()
                } else if (resource is Resource.Success) {
                    loadTrace.stop()
                    showTrace.start()
                    // The previous delivery type must be read before orderSettings is overwritten,
                    // so that applyDeliveryType can tell whether the type just changed.
                    val previousDeliveryType = viewModel.orderSettings.value?.settings?.deliveryType
                    // The response is written into orderSettings through a cast to
                    // MutableLiveData, so later reads such as openSelfDeliveryMap and
                    // completeOrder see this data.
                    val orderSettings = resource.data
                    (viewModel.orderSettings as MutableLiveData<OrderSettings>).value = resource.data
                    analytics.trackCheckoutPrice(orderSettings.orderTotal.finalPrice)
                    bindOrderSettings(orderSettings, previousDeliveryType)
                    showTrace.stop()
                } else if (resource is Resource.Failure) {
                    resource.error.printStackTrace()
                    showErrors(resource.error)
                }
            }
        }
        viewModel.openCustomerEvent.observe(this) { event ->
            event.handle { customerForm ->
                if (customerForm != null) {
                    // handle delivers the event once. A null form opens nothing.
                    openCustomer(customerForm)
                }
            }
        }
        viewModel.customerForm.observe(this) { customerForm ->
            showCustomerForm(customerForm)
        }
        viewModel.user.observe(this) { user ->
            when (user) {
                // A null user means a guest, who gets the agreement and privacy disclaimer.
                // Signed-in users with at least one juridical person get a different section
                // title.
                null -> showDisclaimer()
                else -> {
                    if (user.juridicalPersonsCount > 0) {
                        binding.textViewOrganizationTitle.text = getString(R.string.organizations_personal)
                    }
                }
            }
        }
        viewModel.closeEvent.observe(this) { event ->
            event.handle {
                finish()
            }
        }
        // Unlike the other button observers, this one asks for no progress bar.
        viewModel.createOrderResponse.observe(this) { resource ->
            resource.observeOnButton(binding.layoutCheckoutOrder.buttonCheckout, R.string.checkout_order, withProgressBar = false) {
                if (resource is Resource.Success) {
                    // On success the screen closes through completeOrder, so no further binding
                    // happens.
                    completeOrder(resource.data.order, resource.data.orderList, resource.data.informers)
                } else if (resource is Resource.Failure) {
                    resource.error.printStackTrace()
                    showErrors(resource.error)
                }
            }
        }
        // Address and pickup sections exclude each other. Both handlers hide the date section,
        // which stays hidden until the next showDeliveryDates.
        viewModel.showAddressEvent.observe(this) { event ->
            binding.linearLayoutDeliveryMethodPickup.visibility = View.GONE
            binding.linearLayoutDesirableDeliveryDate.visibility = View.GONE
            // peek reads the value without marking the event handled. Only true shows the section,
            // and false or null hides it.
            binding.linearLayoutDeliveryMethodAddress.visibility = if (event.peek() == true) View.VISIBLE else View.GONE
        }
        viewModel.showPickupEvent.observe(this) { event ->
            binding.linearLayoutDeliveryMethodAddress.visibility = View.GONE
            binding.linearLayoutDesirableDeliveryDate.visibility = View.GONE
            binding.linearLayoutDeliveryMethodPickup.visibility = if (event.peek() == true) View.VISIBLE else View.GONE
        }
        viewModel.openAddressesEvent.observe(this) { event ->
            event.handle { openAddresses(it) }
        }
        viewModel.openSelfDeliveryMapEvent.observe(this) { event ->
            event.handle { openSelfDeliveryMap() }
        }
        // A successful reload request triggers a fresh settings load.
        viewModel.reloadResponse.observe(this) { resource ->
            if (resource is Resource.Success) {
                viewModel.reloadOrderSettings()
            }
        }
        // A successful refresh request calls the view model's refresh.
        viewModel.refreshResponse.observe(this) { resource ->
            if (resource is Resource.Success) {
                viewModel.refresh()
            }
        }
        viewModel.openPrivacyPolicyEvent.observe(this) { event ->
            event.handle {
                // The page slugs are fixed strings passed to InfoPageActivity together with the
                // localized title.
                startActivity(InfoPageActivity.createIntent(this, "privacy-policy", getString(R.string.privacy_policy)))
            }
        }
        viewModel.openAgreementEvent.observe(this) { event ->
            event.handle {
                startActivity(InfoPageActivity.createIntent(this, "agreements", getString(R.string.user_agreement)))
            }
        }
        // A null region is ignored, so the last shown region stays on screen.
        viewModel.region.observe(this) { region ->
            if (region != null) showRegion(region)
        }

        viewModel.openRegionsEvent.observe(this) { event ->
            event.handle {
                analytics.trackRegionChangeOpened(RegionsSource.STEPS)
                // Request code 103 routes the chosen region back to onActivityResult.
                startActivityForResult(RegionsActivity.createIntent(this, true, true), 103)
            }
        }
        // consume runs the block once. A null dates list opens no dialog.
        viewModel.openPickDatesEvent.observe(this) { event ->
            event.consume { deliveryParams ->
                deliveryParams.dates?.let { showPickDatesDialog(it, deliveryParams.isDelivery) }
            }
        }
        viewModel.updateOrderResponse.observe(this) { resource ->
            resource.observeOnButton(binding.layoutCheckoutOrder.buttonCheckout, R.string.checkout_order) {
                if (resource is Resource.Success) {
                    // Follows the same steps as the load path, and the previous type is read
                    // before overwriting. onOrderUpdated is called only after the new settings are
                    // bound.
                    val previousDeliveryType = viewModel.orderSettings.value?.settings?.deliveryType
                    (viewModel.orderSettings as MutableLiveData<OrderSettings>).value = resource.data
                    bindOrderSettings(resource.data, previousDeliveryType)
                    viewModel.onOrderUpdated()
                } else if (resource is Resource.Failure) {
                    resource.error.printStackTrace()
                    showErrors(resource.error)
                }
            }
        }
    }

    /**
     * Replaces the click listener on every bind, so the menu is always built from the latest
     * options list.
     */
    private fun showDeliveryTypes(deliveryTypes: List<OrderOption>, selectedDeliveryType: String?) {
        this.selectedDeliveryType = selectedDeliveryType
        binding.containerDeliveryType.setOnClickListener { showDeliveryTypeMenu(deliveryTypes) }
    }

    private fun showDeliveryTypeMenu(deliveryTypes: List<OrderOption>) {
        val popupMenu = PopupMenu(this, binding.containerDeliveryType)
        // The item id is the option's index in the list. Click handling and highlighting look
        // options up by that index, so they rely on the list captured by this menu.
        deliveryTypes.forEachIndexed { index, option ->
            popupMenu.menu.add(0, index, Menu.CATEGORY_SECONDARY, option.name)
        }
        if (selectedDeliveryType != null) {
            for (i in 0 until popupMenu.menu.size()) {
                val item = popupMenu.menu.getItem(i)
                // With options [courier, self] and "self" selected, the item with id 1 has its
                // title tinted scarlet.
                if (selectedDeliveryType == deliveryTypes[item.itemId].id) {
                    // highlight the currently selected option
                    val title = SpannableString(item.title)
                    val color = ContextCompat.getColor(this, R.color.scarlet)
                    title.setSpan(ForegroundColorSpan(color), 0, title.length, 0)
                    item.title = title
                }
            }
        }
        popupMenu.setOnMenuItemClickListener { item ->
            val option = deliveryTypes[item.itemId]
            // Analytics get an option event only for the three known types. Any other type is
            // still passed to the view model.
            when (DeliveryType.fromDeliveryTypeString(option.id)) {
                DeliveryType.COURIER -> analytics.trackCheckoutOptionSelected(CheckoutEvent.STEPS_DELIVERY)
                DeliveryType.TRANS_COMPANY -> analytics.trackCheckoutOptionSelected(CheckoutEvent.STEPS_COMPANY_DELIVERY)
                DeliveryType.SELF -> analytics.trackCheckoutOptionSelected(CheckoutEvent.STEPS_SELF_DELIVERY)
                else -> Unit
            }
            viewModel.onDeliveryTypeSelected(option)
            true
        }
        popupMenu.show()
        // Tracked when the menu opens, not when an option is picked.
        analytics.trackCheckoutStepClick(CheckoutEvent.HOW_TO_GET)
    }

    private fun showPaymentTypes(paymentTypes: List<OrderOption>, selectedPaymentType: String?) {
        // Stored only for the highlight in showPaymentMenu, and replaced on every bind.
        this.selectedPaymentType = selectedPaymentType
        binding.containerPaymentType.setOnClickListener { showPaymentMenu(paymentTypes) }
    }

    private fun showPaymentMenu(paymentTypes: List<OrderOption>) {
        val popupMenu = PopupMenu(this, binding.containerPaymentType)
        // As in the delivery menu, item ids are list indexes, and the listener maps them back to
        // options.
        paymentTypes.forEachIndexed { index, option ->
            popupMenu.menu.add(0, index, Menu.CATEGORY_SECONDARY, option.name)
        }
        if (selectedPaymentType != null) {
            for (i in 0 until popupMenu.menu.size()) {
                val item = popupMenu.menu.getItem(i)
                if (selectedPaymentType == paymentTypes[item.itemId].id) {
                    // highlight the currently selected option
                    val title = SpannableString(item.title)
                    val color = ContextCompat.getColor(this, R.color.scarlet)
                    title.setSpan(ForegroundColorSpan(color), 0, title.length, 0)
                    item.title = title
                }
            }
        }
        popupMenu.setOnMenuItemClickListener { item ->
            val option = paymentTypes[item.itemId]
            // Only cash, online and transfer payments are tracked. Every selection still goes to
            // onPaymentTypeSelected.
            when (PaymentVariant.fromPaymentTypeString(option.id)) {
                PaymentVariant.CASH -> analytics.trackCheckoutOptionSelected(CheckoutEvent.PAY_CASH)
                PaymentVariant.ECASH -> analytics.trackCheckoutOptionSelected(CheckoutEvent.PAY_ONLINE)
                PaymentVariant.QUITTANCE -> analytics.trackCheckoutOptionSelected(CheckoutEvent.PAY_TRANSFER)
                else -> Unit
            }
            viewModel.onPaymentTypeSelected(option)
            true
        }
        popupMenu.show()
        analytics.trackCheckoutStepClick(CheckoutEvent.HOW_TO_PAY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Routes results by the request codes used when the child screens were started. Result
        // codes other than those matched below, for example a cancel, are ignored.
        when (requestCode) {
            100 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // The customer screen may return complete updated settings, and these replace
                    // the view model's copy.
                    data?.getParcelableExtra<OrderSettings?>("ru.cynetro.vseinstrumenti.extras.EXTRA_UPDATED_ORDER")?.let {
                        viewModel.setOrderSettings(it)
                    }
                    data?.getParcelableExtra<Region?>("ru.cynetro.vseinstrumenti.extras.EXTRA_NEW_REGION")?.let {
                        // Assigning the region directly fires the region observer, which calls
                        // showRegion.
                        viewModel.region.value = it
                    }
                }
                // the customer screen asks to reload the order
                1337 -> {
                    // Shows the returned form at once and then reloads the settings from the
                    // server.
                    data?.getParcelableExtra<CustomerForm>("ru.cynetro.vseinstrumenti.extras.EXTRA_CUSTOMER_FORM")?.let { showCustomerForm(it) }
                    data?.getParcelableExtra<Region?>("ru.cynetro.vseinstrumenti.extras.EXTRA_NEW_REGION")?.let {
                        viewModel.region.value = it
                    }
                    viewModel.reloadOrderSettings()
                }
            }
            101 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val address = data?.getParcelableExtra<Address?>("ru.cynetro.vseinstrumenti.extras.EXTRA_ADDRESS")
                    deliverySelectSource = data?.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TYPE") as? DeliverySelectType
                    // Reports the delivery type from the last bind, which is the one current
                    // before this address is applied. LIST is used when the result has no
                    // EXTRA_TYPE.
                    analytics.trackDeliveryTypeSelected(AnalyticsDeliveryType.fromString(selectedDeliveryType), deliverySelectSource ?: DeliverySelectType.LIST)
                    // The address is passed on even when the extra is missing, which passes null.
                    viewModel.onAddressSelected(address)
                }
            }
            102 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val drataDex = data?.getParcelableExtra<DrataDex?>("ru.cynetro.vseinstrumenti.extras.EXTRA_PICKUP_POINT")
                    deliverySelectSource = data?.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TYPE") as? DeliverySelectType
                    analytics.trackDeliveryTypeSelected(AnalyticsDeliveryType.fromString(selectedDeliveryType), deliverySelectSource ?: DeliverySelectType.LIST)
                    // As for addresses, a missing pickup point is passed as null.
                    viewModel.onPickupPointSelected(drataDex)
                }
            }
            103 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // The region change is tracked on every successful result, even if the region
                    // extra is missing and nothing is selected.
                    analytics.trackRegionChanged(RegionsSource.STEPS)
                    data?.getParcelableExtra<Region?>("ru.cynetro.vseinstrumenti.extras.EXTRA_REGION")?.let {
                        viewModel.onRegionSelected(it)
                    }
                }
            }
        }
        // Called after this activity's own routing, so the superclass handling runs last for every
        // request code.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
