/*
 * Shows a request form for one product: the activity reads the request type, product id and source
 * from its launch Intent, asks RequestViewModel to load that product and fills the name, phone and
 * email fields when a user arrives. Submitting, from the send button or the email field's Done
 * action, builds a ContactRequest from the field text and hands it to the view model. LiveData
 * from the view model drives the screen: product load state fills the product card, submit state
 * drives the send button and then a success dialog or field errors, and a result event closes the
 * activity. typeScreen picks the toolbar text, the success message and whether a phone is sent.
 */
package ru.cynetro.vseinstrumenti.ui.requests

import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.base.Event
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.RequestOptions
import databinding.RequestsBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.remote.request.ContactRequest
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.ui.base.Mask

class RequestsActivity : Hilt_RequestsActivity() {
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the provider is first built on use inside onCreate, after super.onCreate has run
     * and viewModelFactory has a value.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RequestViewModel::class.java)
    }

    private lateinit var binding: RequestsBinding
    /**
     * Set in onCreate from the Intent; configureToolbar, getPhone and the success message all read
     * it, so none of them may run before that assignment.
     */
    private lateinit var typeScreen: RequestType
    private lateinit var productId: String
    private lateinit var from: RequestFrom

    /**
     * Called for every value of errorLiveData; bindButtonState gets the normal and in-progress
     * labels for the send button, and the lambda passes the state on to handleRequestState.
     */
    private fun renderSubmitState(state: LoadState<*>) {
        state.bindButtonState(binding.sendButton, R.string.send, R.string.action_sending) { handleRequestState(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RequestsBinding.inflate(layoutInflater)

        setContentView(binding.root)
        binding.root.setPaddings(bottom = true)

        // The IME chain runs name to phone to email; Done on email submits at once, even before
        // the product has loaded and the send button has a listener.
        binding.nameInput.configure(
            hint = getString(R.string.feedback_form_name_hint),
            required = ViewState(false, R.string.error_field_name),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            actionNextListener = {
                binding.phoneInput.editText.requestFocus()
            }
        )

        binding.phoneInput.configure(
            mask = Mask.PHONE,
            hint = getString(R.string.order_form_phone_hint),
            required = ViewState(false, R.string.error_field_phone),
            inputTypes = listOf(InputType.TYPE_CLASS_PHONE),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            onFocusChangedListener = {
                if (!it) viewModel.validatePhoneNumber(binding.phoneInput.text)
            },
            actionNextListener = {
                binding.emailInput.editText.requestFocus()
            }
        )

        binding.emailInput.configure(
            hint = getString(R.string.order_form_email_hint),
            required = ViewState(false, R.string.error_field_mail),
            inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            imeOption = EditorInfo.IME_ACTION_DONE,
            onFocusChangedListener = {
                if (!it) viewModel.validateEmail(binding.emailInput.text)
            },
            actionDoneListener = {
                viewModel.submitRequest(buildContactRequest())
            }
        )

        val intent = intent
        // A missing product id stops the activity with IllegalArgumentException; a missing type or
        // from extra makes the casts on the next lines fail the same way, so createIntent must
        // supply all three keys.
        productId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID") ?: throw IllegalArgumentException("productId must not be null")
        typeScreen = intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TYPE") as RequestType
        // The view model gets the type before the product search starts.
        viewModel.setRequestType(typeScreen)
        from = intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM") as RequestFrom
        viewModel.searchProducts(productId)

        viewModel.searchResultsLiveData.observe(this) {
            renderProductState(it)
        }

        viewModel.resultLiveData.observe(this) {
            handleFinishEvent(it)
        }

        viewModel.requestHistoryLiveData.observe(this) {
            onUserLoaded(it)
        }
        viewModel.errorLiveData.observe(this) { renderSubmitState(it) }

        configureToolbar()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(binding.scrollView)
    }

    private fun renderProductState(product: LoadState<*>) {
        // The lambda given to bindStateViews routes the product state to handleProductResult, and
        // the retry action re-runs the last search.
        product.bindStateViews(
            binding.contentContainer,
            { onRetry() },
            connectivityManager!!,
            errorParser
        ) { handleProductResult(it) }
    }

    private fun handleProductResult(result: LoadState<*>) {
        when (result) {
            is LoadState.SuccessState<*> -> {
                // A success whose data is not a ProductLight is ignored, leaving the product card
                // hidden.
                val productLight = result.data as? ProductLight ?: return
                showProduct(productLight)
            }
            is LoadState.ErrorState<*> -> {
                analyticsManager.trackError()
            }
            else -> {}
        }
    }

    private fun onRetry() {
        viewModel.retrySearch()
    }

    private fun handleFinishEvent(event: Event<Any>) {
        // consume() is true only for the first reader of the event, so a redelivered event after
        // recreation does not finish the activity again.
        if (event.consume()) {
            finish()
        }
    }

    private fun onUserLoaded(user: User?) {
        user?.let { fillUserFields(it) }
    }

    private fun handleRequestState(resource: LoadState<*>) {
        if (resource is LoadState.SuccessState<*>) {
            // Tracking uses the product from the current search state; if it never loaded as a
            // ProductLight, the success is not tracked but the dialog still shows.
            val requestType = viewModel.searchResultsLiveData.value?.getSuccessData() as? ProductLight
            requestType?.mapToProduct()?.let {
                analyticsManager.trackRequestOutOfStock(
                    ScreenType.OTHER,
                    FastOrderFormType.ARRIVE_INFORM,
                    it,
                    RequestOutOfStockAction.REQUEST
                )
            }

            // A when used as a value with no else branch must cover every RequestType, so adding a
            // type forces a choice of message here.
            val messageId = when (typeScreen) {
                RequestType.ANALOG, RequestType.REQUEST_CALL -> R.string.request_for_analog_submitted_text
                RequestType.REPORT_ADMISSION, RequestType.SUBSCRIBE_TO_PRODUCT -> R.string.request_for_report_admission_submitted_text
            }
            // The dialog's callback finishes the activity only after the user acts on it, not when
            // the request succeeds.
            showCustomizableDialog(
                CustomizableDialogFragment.create(
                    iconResId = R.drawable.ic_done,
                    titleResId = R.string.form_submitted_title,
                    messageResId = messageId
                ),
                { onRequestDone() }
            )
        } else if (resource is LoadState.ErrorState<*>) {
            showErrors(resource.error)
        }
    }

    private fun onRequestDone() {
        finish()
    }

    private fun onSubmitClick(view: View) {
        viewModel.submitRequest(buildContactRequest())
    }

    private fun showErrors(error: Throwable) {
        // Int.MAX_VALUE means no field error has been seen; each matched field folds its position
        // into this value through clampYToView.
        var minViewTop = Int.MAX_VALUE
        var title: String? = null
        // Each backend error code marks the field it belongs to; unknown codes show a general error
        for (parsedError in errorParser.parse(error)) {
            // Name, phone and email codes mark their own input; only code 121 uses the server's
            // title, and marks the phone field only when that title is present.
            when (parsedError.code) {
                -12 -> {
                    title = getString(R.string.invalid_email)
                    binding.emailInput.setErrorState(title)
                    minViewTop = minViewTop.clampYToView(binding.emailInput)
                }
                -10 -> {
                    title = getString(R.string.error_field_mail)
                    binding.emailInput.setErrorState(title)
                    minViewTop = minViewTop.clampYToView(binding.emailInput)
                }
                121 -> {
                    title = parsedError.title
                    if (title != null) {
                        binding.phoneInput.setErrorState(title)
                        minViewTop = minViewTop.clampYToView(binding.phoneInput)
                    }
                }
                -103 -> {
                    title = getString(R.string.invalid_phone)
                    binding.phoneInput.setErrorState(title)
                    minViewTop = minViewTop.clampYToView(binding.phoneInput)
                }
                -102 -> {
                    title = getString(R.string.error_field_phone)
                    binding.phoneInput.setErrorState(title)
                    minViewTop = minViewTop.clampYToView(binding.phoneInput)
                }
                -101 -> {
                    title = getString(R.string.error_field_name)
                    binding.nameInput.setErrorState(title)
                    minViewTop = minViewTop.clampYToView(binding.nameInput)
                }
                else -> showErrorMessage(binding.root, error)
            }
        }

        // title holds the value from the last code handled above, not the first.
        if (title != null) {
            Firebase.crashlytics.setCustomKey("title", title)
        }

        // Scrolls only when at least one field was marked; with only general errors the scroll
        // position stays put.
        if (minViewTop < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, minViewTop)
        }
    }

    /**
     * display product info
     */
    private fun showProduct(product: ProductLight) {
        binding.productLayout.visibility = View.VISIBLE
        binding.productNameText.text = product.name
        // The same no_image drawable is used while loading and on failure.
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.no_image)
            .error(R.drawable.no_image)

        // A null or empty image string skips Glide and sets no_image directly.
        product.image?.let {
            if (it.isNotEmpty()) {
                GlideAccess.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .loadAuthorizedImage(product.image)
                    .into(binding.productImage)
            } else {
                binding.productImage.setImageResource(R.drawable.no_image)
            }
        } ?: binding.productImage.setImageResource(R.drawable.no_image)

        // The send button gets its click handler only once a product has been shown.
        binding.sendButton.setOnClickListener(this::onSubmitClick)
    }

    private fun fillUserFields(user: User) {
        binding.nameInput.setText(user.fullName)
        binding.phoneInput.setText(user.phone)
        binding.emailInput.setText(user.email)
    }

    /**
     * Built fresh from the current field text on each submit.
     */
    private fun buildContactRequest() = ContactRequest(getName(), getPhone(), getEmail())

    private fun getName() = binding.nameInput.text.trim()

    // Digits only, without the leading country code; no phone is sent for admission reports
    private fun getPhone() = if (typeScreen != RequestType.REPORT_ADMISSION) {
        // Example: "+7 (912) 345-67-89" loses every non-digit to give "79123456789", then one
        // leading 7 is removed to give "9123456789"; "8 912 345 67 89" gives "89123456789" and
        // keeps its 8.
        binding.phoneInput.text.replace(Regex("\\D+"), "")
            .replace(Regex("^7"), "").trim()
    } else {
        null
    }

    private fun getEmail() = binding.emailInput.text.trim()

    private fun configureToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)

        // ANALOG and REPORT_ADMISSION change the title and description, and REPORT_ADMISSION also
        // hides the phone field; other types keep the texts set in the layout.
        when (typeScreen) {
            RequestType.ANALOG -> {
                binding.toolbar.title = getString(R.string.request_for_analog_title)
                binding.descriptionText.text = getString(R.string.request_for_analog_description)
            }
            RequestType.REPORT_ADMISSION -> {
                binding.toolbar.title = getString(R.string.request_for_report_admission_title)
                binding.descriptionText.text = getString(R.string.request_for_report_admission_description)
                binding.phoneInput.visibility = View.GONE
            }
            else -> {}
        }
    }

    private fun onNavigationClick(view: View) {
        // Only resets the view model's result; the activity itself does not call finish here.
        viewModel.resetResult()
    }

    companion object {
        fun createIntent(
            context: Context,
            t: RequestType,
            productId: String? = null,
            from: RequestFrom = RequestFrom.LISTING
        ): Intent {
            // The extra keys must match the strings onCreate reads, or it fails on launch.
            val intent = Intent(context, RequestsActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TYPE", t)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID", productId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", from)
            return intent
        }
    }
}
