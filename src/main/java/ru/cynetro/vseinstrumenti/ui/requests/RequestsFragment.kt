/*
 * A contact form for a product request: it loads one product by the id from the navigation
 * arguments, prefills name, phone and email from a user, and sends them to RequestViewModel as a
 * ContactRequest. The request type, set in handleArguments, picks the toolbar title, header text,
 * which inputs show and the success dialog's wording. In onViewCreated the inputs are configured
 * and four LiveData streams observed before setupLayout runs and the product search starts. A
 * successful submit opens a confirmation dialog whose callback marks the product as checked and
 * leaves the screen. A failed submit is mapped field by field to input errors.
 */
package ru.cynetro.vseinstrumenti.ui.requests

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import app.ui.binding.CheckoutFormBinding2
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.remote.request.ContactRequest
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.setMargins
import ru.cynetro.vseinstrumenti.extensions.showKeyboard
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.Mask
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class RequestsFragment : Hilt_RequestsFragment(R.layout.checkout_form_2) {

    override val destinationId: Int? = R.id.auth_fragment_destionation
    private val args: RequestsFragmentArgs by navArgs()

    private lateinit var binding: CheckoutFormBinding2
    /**
     * Lazy, so the lateinit viewModelFactory is only read on first access; touching viewModel
     * before injection would throw.
     */
    private val viewModel: RequestViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RequestViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun handleArguments() {
        super.handleArguments()

        // A missing productId becomes an empty query. The same query later feeds searchProducts
        // and memoryStorage.addCheckedId.
        viewModel.updateSearchQuery(args.productId ?: "")
        viewModel.setRequestType(args.type)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CheckoutFormBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        showKeyboard(binding.scrollView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.nameInput) {
            configure(
                hint = getString(R.string.requests_form_hint_name),
                required = ViewState(false, R.string.cart_checkout_form_error_name_empty),
                inputTypes = listOf(
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                ),
                actionNextListener = { binding.phoneInput.editText.requestFocus() }
            )
        }

        with(binding.phoneInput) {
            configure(
                hint = getString(R.string.requests_form_hint_phone),
                required = ViewState(false, R.string.cart_checkout_form_error_phone_empty),
                inputTypes = listOf(InputType.TYPE_CLASS_PHONE),
                mask = Mask.PHONE,
                onFocusChangedListener = { isFocused ->
                    if (isFocused.not()) {
                        // Validation runs only when focus leaves the field, on the raw masked text
                        // rather than the digits-only form sent on submit.
                        viewModel.validatePhoneNumber(binding.phoneInput.text)
                    }
                },
                actionNextListener = { binding.emailInput.editText.requestFocus() }
            )
        }

        with(binding.emailInput) {
            configure(
                hint = getString(R.string.email),
                required = ViewState(false, R.string.error_profile_email),
                inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
                onFocusChangedListener = { isFocused ->
                    if (isFocused.not()) {
                        // Email is validated in the trimmed form that extractContact also sends.
                        viewModel.validateEmail(extractContactEmail())
                    }
                },
                actionDoneListener = {
                    viewModel.submitRequest(extractContact())
                }
            )
        }

        // Drives the loading and error views inside frame. Success renders the product only when
        // the data is a ProductLight; an error is tracked in analytics, and retry reruns the
        // search. connectivityManager is force-unwrapped, so a null value throws here.
        viewModel.searchResultsLiveData.observe(viewLifecycleOwner){ state ->
            state.bindStateViews(
                rootView = binding.frame,
                onRetry = { viewModel.retrySearch() },
                connectivityManager = connectivityManager!!,
                errorMapper = errorParser,
                onState = { state ->
                    when(state) {
                        is LoadState.SuccessState<*> -> {
                            (state.data as? ProductLight)?.let { renderProduct(it) }
                        }
                        is LoadState.ErrorState<*> -> analyticsManager.trackError()
                        else -> {}
                    }
                }
            )
        }

        // Navigates up only when consume() returns true for the emitted result.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            val processed = result.consume()
            if (processed) {
                findNavController().navigateUp()
            }
        }

        // A null user leaves the inputs unchanged.
        viewModel.requestHistoryLiveData.observe(viewLifecycleOwner) { user ->
            user?.apply { renderUser(this) }
        }

        // This stream carries the submit outcome and also drives the action button's state.
        // Success opens the confirmation dialog, and error states go to processUserErrors.
        viewModel.errorLiveData.observe(viewLifecycleOwner){ state ->
            state.bindButtonState(
                button = binding.actionButton,
                textRes = R.string.requests_arrive_back_history,
                onState = {
                    if (it is LoadState.SuccessState<*>) {
                        (viewModel.searchResultsLiveData.value?.getSuccessData() as? ProductLight)?.mapToProduct()?.let { product ->
                            analyticsManager.trackRequestOutOfStock(
                                screenType = ScreenType.OTHER,
                                fastOrderFormType = FastOrderFormType.ARRIVE_INFORM,
                                product = product,
                                action = RequestOutOfStockAction.REQUEST
                            )
                        }

                        // The spannable link text is added only for subscriptions; the other types
                        // get a plain message.
                        val linkSubscriptionOnProduct = if (viewModel.requestTypeFlow.value == RequestType.SUBSCRIBE_TO_PRODUCT) {
                            getString(R.string.requests_notification_subscription_description)
                        } else {
                            null
                        }

                        // REQUEST_CALL reuses the analog text. SUBSCRIBE_TO_PRODUCT formats the
                        // trimmed email into its message, and any other type gets an empty
                        // message.
                        val description = when(viewModel.requestTypeFlow.value) {
                            RequestType.ANALOG -> getString(R.string.requests_analog_description)
                            RequestType.REQUEST_CALL -> getString(R.string.requests_analog_description)
                            RequestType.REPORT_ADMISSION -> getString(R.string.requests_incoming_check_description)
                            RequestType.SUBSCRIBE_TO_PRODUCT -> getString(R.string.requests_notification_subscription_email_description, extractContactEmail())
                            else -> ""
                        }


                        with(
                            CustomizableDialogFragment.create(
                                iconResId = R.drawable.ic_ads_dialog,
                                titleResId = R.string.requests_checkout_success_title,
                                message = description,
                                messageSpannablePart = linkSubscriptionOnProduct
                            )
                        ) {
                            // On the dialog callback, the searched product id is stored as checked
                            // before leaving, so both happen only after the user acts on the
                            // dialog.
                            showCustomizableDialog(this, {
                                memoryStorage.addCheckedId(viewModel.searchQueryFlow.value)
                                findNavController().navigateUp()
                            })
                        }
                    } else if (it is LoadState.ErrorState<*>) {
                        processUserErrors(it.error)
                    }
                }
            )
        }

        // setupLayout reads requestTypeFlow, and the search reads searchQueryFlow, both filled by
        // handleArguments.
        setupLayout()
        viewModel.searchProducts(viewModel.searchQueryFlow.value)
    }

    private fun renderProduct(product: ProductLight) {
        // The product section is revealed only after a successful load.
        binding.lastSection.setVisibility(View.VISIBLE)
        binding.footerText.text = product.name
        // The placeholder is used both while loading and on a load error; a null or empty image
        // skips Glide entirely.
        val requestOptions = RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)

        if (product.image.isNullOrEmpty()) {
            binding.image.setImageResource(R.drawable.ic_placeholder)
        } else {
            with(GlideAccess.with(this).applyDefaultRequestOptions(requestOptions)) {
                loadAuthorizedImage(product.image).into(binding.image)
            }
        }

        // Set on every render, replacing any earlier listener; the button stays inert until a
        // product has loaded.
        binding.actionButton.setOnClickListener {
            viewModel.submitRequest(extractContact())
        }
    }

    /**
     * Overwrites whatever the user already typed whenever a non-null user is emitted.
     */
    private fun renderUser(user: User) {
        binding.run {
            nameInput.setText(user.fullName)
            phoneInput.setText(user.phone)
            emailInput.setText(user.email)
        }
    }

    private fun setupLayout() {
        // The back arrow does not navigate here; it only resets the result, and the navigateUp
        // tied to results lives in the resultLiveData observer.
        binding.toolbar.setNavigationOnClickListener { viewModel.resetResult() }

        // Phone is hidden for REPORT_ADMISSION and SUBSCRIBE_TO_PRODUCT, matching
        // extractContactPhone, which returns a phone only for ANALOG and REQUEST_CALL. Other types
        // keep the default layout.
        when(viewModel.requestTypeFlow.value) {
            RequestType.ANALOG -> {
                binding.toolbar.setTitle(getString(R.string.requests_mark_order_fragment_title))
                binding.headerText.text = getString(R.string.requests_mark_order_description)
            }
            RequestType.REQUEST_CALL -> {
                binding.toolbar.setTitle(getString(R.string.requests_callback_fragment_title))
                binding.headerText.text = getString(R.string.requests_callback_description)
                // The call and subscription layouts get a 52dp button with 36dp margins on every
                // side.
                binding.actionButton.height = 52.dpToPx()
                binding.actionButton.setMargins(36.dpToPx(), 36.dpToPx(), 36.dpToPx(), 36.dpToPx())
            }
            RequestType.REPORT_ADMISSION -> {
                binding.toolbar.setTitle(getString(R.string.requests_incoming_check_fragment_title))
                binding.headerText.text = getString(R.string.requests_list_check_error_description)
                binding.phoneInput.visibility = View.GONE
            }
            RequestType.SUBSCRIBE_TO_PRODUCT -> {
                binding.toolbar.setTitle(getString(R.string.requests_notification_subscription_title))
                binding.headerText.text = getString(R.string.requests_arrive_shipping_header)
                binding.phoneInput.visibility = View.GONE
                binding.actionButton.height = 52.dpToPx()
                binding.actionButton.setMargins(36.dpToPx(), 36.dpToPx(), 36.dpToPx(), 36.dpToPx())
            }
            else -> {}
        }
    }

    /**
     * Reads all three inputs at submit time, so the request reflects the current text, not what
     * was validated on focus loss.
     */
    private fun extractContact() = ContactRequest(extractContactName(), extractContactPhone(), extractContactEmail())

    private fun extractContactPhone() : String? {
        // All non-digits are stripped, then one leading 7 is removed. For example, "+7 (912)
        // 345-67-89" becomes "79123456789" and then "9123456789". A number starting with 8 keeps
        // its 8, and the final trim has nothing left to remove.
        return if (viewModel.requestTypeFlow.value == RequestType.ANALOG || viewModel.requestTypeFlow.value == RequestType.REQUEST_CALL) {
            binding.phoneInput.text
                .replace("\\D+".toRegex(), "")
                .replace("^7".toRegex(), "")
                .trim()
        } else {
            null
        }
    }

    private fun extractContactName() = binding.nameInput.text.trim()

    private fun extractContactEmail() = binding.emailInput.text.trim()

    /**
     * Each parsed error marks its input and folds that input into targetScrollY via clampYToView.
     * Codes 100 and unknown codes show a snackbar or a dialog that leaves the screen instead of
     * marking a field.
     */
    private fun processUserErrors(error: Throwable) {
        // Int.MAX_VALUE means no field was marked, so the scroll below is skipped.
        var targetScrollY = Int.MAX_VALUE
        // Ends as the text of the last matching error. 104 and 121 assign parsedError.title
        // directly, so a null there clears an earlier title.
        var title : String? = null
        for (parsedError in errorParser.parseErrors(error)) {
            when(parsedError.code) {
                ERROR_EMPTY_NAME -> {
                    title = getString(R.string.cart_checkout_form_error_name_empty)
                    binding.nameInput.setErrorState(title)
                    targetScrollY = targetScrollY.clampYToView(binding.nameInput)
                }
                ERROR_EMPTY_PHONE -> {
                    title = getString(R.string.cart_checkout_form_error_phone_empty)
                    binding.phoneInput.setErrorState(title)
                    targetScrollY = targetScrollY.clampYToView(binding.phoneInput)
                }
                ERROR_INVALID_PHONE -> {
                    title = getString(R.string.error_wrong_phone)
                    binding.phoneInput.setErrorState(title)
                    targetScrollY = targetScrollY.clampYToView(binding.phoneInput)
                }
                ERROR_EMPTY_EMAIL -> {
                    title = getString(R.string.error_profile_email)
                    binding.emailInput.setErrorState(title)
                    targetScrollY = targetScrollY.clampYToView(binding.emailInput)
                }
                ERROR_WRONG_EMAIL -> {
                    title = getString(R.string.checkout_store_card_wrong_email)
                    binding.emailInput.setErrorState(title)
                    targetScrollY = targetScrollY.clampYToView(binding.emailInput)
                }
                // For 104 and 121 the server-supplied title goes on the phone input; a null title
                // marks nothing and leaves the scroll target unchanged.
                104 -> {
                    title = parsedError.title
                    title?.let {
                        binding.phoneInput.setErrorState(it)
                        targetScrollY = targetScrollY.clampYToView(binding.phoneInput)
                    }
                }
                121 -> {
                    title = parsedError.title
                    title?.let {
                        binding.phoneInput.setErrorState(it)
                        targetScrollY = targetScrollY.clampYToView(binding.phoneInput)
                    }
                }
                // Shows a snackbar built from the whole throwable, not from this single parsed
                // error.
                100 -> showSnackbarFromThrowable(binding.root, error)
                else -> showCustomizableDialog(
                    CustomizableDialogFragment.create(
                        iconResId = R.drawable.ic_incorrect,
                        titleResId = R.string.requests_arrive_back_incorrect_data_title
                    ),
                    {
                        findNavController().navigateUp()
                    }
                )
            }
        }
        // Only the last non-null title is recorded, under the key "title".
        title?.let { Firebase.crashlytics.setCustomKey("title", it) }
        // Scrolls once, after every error is processed, rather than once per error; posted, so that
        // the scroll range already holds the error lines just shown.
        if (targetScrollY < Int.MAX_VALUE) {
            binding.scrollView.post { binding.scrollView.scrollTo(0, targetScrollY) }
        }
    }

    /**
     * Local codes compared against parsedError.code in processUserErrors; each maps to one input
     * and one message.
     */
    companion object {
        const val ERROR_EMPTY_EMAIL = -10
        const val ERROR_WRONG_EMAIL = -12
        const val ERROR_EMPTY_PHONE = -102
        const val ERROR_EMPTY_NAME = -101
        const val ERROR_INVALID_PHONE = -103
    }
}
