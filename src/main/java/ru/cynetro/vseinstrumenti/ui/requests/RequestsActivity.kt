package ru.cynetro.vseinstrumenti.ui.requests

import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import viewmodel.RequestViewModel
import ru.cynetro.vseinstrumenti.data.Resource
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
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.minOffset
import ru.cynetro.vseinstrumenti.extensions.renderResource
import ru.cynetro.vseinstrumenti.extensions.renderResourceState
import ru.cynetro.vseinstrumenti.extensions.setupInsets
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.GlideHelper
import ru.cynetro.vseinstrumenti.ui.base.InputValidation
import ru.cynetro.vseinstrumenti.ui.base.Mask
import ru.cynetro.vseinstrumenti.ui.base.ViewEvent

class RequestsActivity : Hilt_RequestsActivity() {
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so viewModelFactory must be set before the first viewModel access in onCreate, or
     * lateinit throws.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RequestViewModel::class.java)
    }

    private lateinit var binding: RequestsBinding
    private lateinit var typeScreen: RequestType
    private lateinit var productId: String
    private lateinit var from: RequestFrom

    private fun renderSubmitState(state: Resource) {
        state.renderResourceState(binding.sendButton, R.string.action_sending) { handleRequestState(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RequestsBinding.inflate(layoutInflater)

        setContentView(binding.root)
        binding.root.setupInsets(extendToBottom = true)

        binding.nameInput.setup(
            hint = getString(R.string.feedback_form_name_hint),
            validation = InputValidation(false, R.string.error_field_name),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            onNextAction = {
                binding.phoneInput.editText.requestFocus()
            }
        )

        binding.phoneInput.setup(
            mask = Mask.PHONE,
            hint = getString(R.string.order_form_phone_hint),
            validation = InputValidation(false, R.string.error_field_phone),
            inputTypes = listOf(InputType.TYPE_CLASS_PHONE),
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            onFocusChanged = {
                if (!it) viewModel.onPhoneFocusLost(binding.phoneInput.text)
            },
            onNextAction = {
                binding.emailInput.editText.requestFocus()
            }
        )

        binding.emailInput.setup(
            hint = getString(R.string.order_form_email_hint),
            validation = InputValidation(false, R.string.error_field_mail),
            inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            imeOptions = EditorInfo.IME_ACTION_DONE,
            onFocusChanged = {
                if (!it) viewModel.onEmailFocusLost(binding.emailInput.text)
            },
            onDoneAction = {
                viewModel.submit(buildContactRequest())
            }
        )

        val intent = intent
        // A missing product id stops the screen here with IllegalArgumentException.
        productId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID") ?: throw IllegalArgumentException("productId must not be null")
        // A missing or wrong-typed extra throws on this cast. The type has to be read before
        // configureToolbar and any submit, since both branch on it.
        typeScreen = intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TYPE") as RequestType
        viewModel.setRequestType(typeScreen)
        // Like the type, a missing origin extra throws here rather than falling back to a default.
        from = intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM") as RequestFrom
        viewModel.setProductId(productId)

        viewModel.productState.observe(this) {
            renderProductState(it)
        }

        viewModel.events.observe(this) {
            handleFinishEvent(it)
        }

        viewModel.user.observe(this) {
            onUserLoaded(it)
        }
        viewModel.submitState.observe(this) { renderSubmitState(it) }

        configureToolbar()
    }

    override fun onPause() {
        super.onPause()
        // Closes any open soft keyboard when the screen leaves the foreground.
        hideKeyboard(this, binding.scrollView)
    }

    private fun renderProductState(product: Resource) {
        product.renderResource(
            binding.contentContainer,
            { onRetry() },
            stateHelper,
            errorParser
        ) { handleProductResult(it) }
    }

    private fun handleProductResult(result: Resource) {
        when (result) {
            is Resource.Success<*> -> {
                // A success holding anything other than ProductLight is ignored and nothing is
                // drawn.
                val productLight = result.value as? ProductLight ?: return
                showProduct(productLight)
            }
            is Resource.Error -> {
                analytics.trackError()
            }
        }
    }

    private fun onRetry() {
        viewModel.retry()
    }

    private fun handleFinishEvent(event: ViewEvent) {
        if (event.isFinish()) {
            finish()
        }
    }

    private fun onUserLoaded(user: User?) {
        // A null user leaves whatever is already typed in the fields.
        user?.let { fillUserFields(it) }
    }

    private fun handleRequestState(resource: Resource) {
        if (resource is Resource.Success<*>) {
            // The out-of-stock event is tracked only when the product has loaded as ProductLight;
            // the dialog shows either way.
            val requestType = viewModel.productState.value?.data as? ProductLight
            requestType?.mapToProduct()?.let {
                analytics.trackOutOfStockRequest(
                    ScreenType.OTHER,
                    FastOrderFormType.ARRIVE_INFORM,
                    it,
                    RequestOutOfStockAction.REQUEST
                )
            }

            // Used as an expression with no else, so each new RequestType value needs its own
            // message here.
            val messageId = when (typeScreen) {
                RequestType.ANALOG -> R.string.request_for_analog_submitted_text
                RequestType.REPORT_ADMISSION -> R.string.request_for_report_admission_submitted_text
            }
            // Closing the dialog finishes the activity.
            showDialog(
                CustomizableDialogFragment.newInstance(
                    iconId = R.drawable.ic_done,
                    titleId = R.string.form_submitted_title,
                    contentId = messageId
                ),
                { onRequestDone() }
            )
        } else if (resource is Resource.Error) {
            showErrors(resource.error)
        }
    }

    private fun onRequestDone() {
        finish()
    }

    private fun onSubmitClick(view: View) {
        viewModel.submit(buildContactRequest())
    }

    private fun showErrors(error: Throwable) {
        // Int.MAX_VALUE means no field error was matched, which holds when only unknown codes
        // arrive.
        var minViewTop = Int.MAX_VALUE
        // Ends up holding the message of the last matched code.
        var title: String? = null
        // Each backend error code marks the field it belongs to; unknown codes show a general error
        for (parsedError in errorParser.parse(error)) {
            when (parsedError.code) {
                -12 -> {
                    title = getString(R.string.invalid_email)
                    binding.emailInput.setErrorState(title)
                    minViewTop = minViewTop.minOffset(binding.emailInput)
                }
                -10 -> {
                    title = getString(R.string.error_field_mail)
                    binding.emailInput.setErrorState(title)
                    minViewTop = minViewTop.minOffset(binding.emailInput)
                }
                121 -> {
                    // A null title skips the field highlight and also clears any message set by an
                    // earlier code.
                    title = parsedError.title
                    if (title != null) {
                        binding.phoneInput.setErrorState(title)
                        minViewTop = minViewTop.minOffset(binding.phoneInput)
                    }
                }
                -103 -> {
                    title = getString(R.string.invalid_phone)
                    binding.phoneInput.setErrorState(title)
                    minViewTop = minViewTop.minOffset(binding.phoneInput)
                }
                -102 -> {
                    title = getString(R.string.error_field_phone)
                    binding.phoneInput.setErrorState(title)
                    minViewTop = minViewTop.minOffset(binding.phoneInput)
                }
                -101 -> {
                    title = getString(R.string.error_field_name)
                    binding.nameInput.setErrorState(title)
                    minViewTop = minViewTop.minOffset(binding.nameInput)
                }
                else -> showError(binding.root, error)
            }
        }

        // Only the last field message is passed on, and nothing when no field code matched.
        if (title != null) {
            Firebase.crashlytics.setCustomKey("title", title)
        }

        // Scrolls to the offset collected through minOffset, so the view moves only if a field was
        // marked.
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
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.no_image)
            .error(R.drawable.no_image)

        // A null image and an empty image both fall back to the placeholder.
        product.image?.let {
            if (it.isNotEmpty()) {
                GlideHelper.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .loadImage(product.image)
                    .into(binding.productImage)
            } else {
                binding.productImage.setImageResource(R.drawable.no_image)
            }
        } ?: binding.productImage.setImageResource(R.drawable.no_image)

        // The send button is wired only once the product shows. The email done action can submit
        // before that.
        binding.sendButton.setOnClickListener(this::onSubmitClick)
    }

    private fun fillUserFields(user: User) {
        binding.nameInput.text = user.fullName
        binding.phoneInput.text = user.phone
        binding.emailInput.text = user.email
    }

    private fun buildContactRequest() = ContactRequest(getName(), getPhone(), getEmail())

    /**
     * Surrounding spaces are dropped. An empty name is still sent as an empty string.
     */
    private fun getName() = binding.nameInput.text.trim()

    // Digits only, without the leading country code; no phone is sent for admission reports
    private fun getPhone() = if (typeScreen != RequestType.REPORT_ADMISSION) {
        // Drops every non-digit, then one leading 7. For example "+7 (912) 345-67-89" becomes
        // "79123456789" and then "9123456789". A number typed without the country code that starts
        // with 7 also loses that digit.
        binding.phoneInput.text.replace(Regex("\\D+"), "")
            .replace(Regex("^7"), "").trim()
    } else {
        null
    }

    private fun getEmail() = binding.emailInput.text.trim()

    private fun configureToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)

        when (typeScreen) {
            RequestType.ANALOG -> {
                binding.toolbar.title = getString(R.string.request_for_analog_title)
                binding.descriptionText.text = getString(R.string.request_for_analog_description)
            }
            RequestType.REPORT_ADMISSION -> {
                binding.toolbar.title = getString(R.string.request_for_report_admission_title)
                binding.descriptionText.text = getString(R.string.request_for_report_admission_description)
                // Hidden to match getPhone, which sends no phone for this type.
                binding.phoneInput.visibility = View.GONE
            }
        }
    }

    private fun onNavigationClick(view: View) {
        viewModel.onBackClick()
    }

    companion object {
        /**
         * productId defaults to null, but onCreate throws without it, so callers need to pass one.
         */
        fun createIntent(
            context: Context,
            t: RequestType,
            productId: String? = null,
            from: RequestFrom = RequestFrom.LISTING
        ): Intent {
            val intent = Intent(context, RequestsActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TYPE", t)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID", productId)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", from)
            return intent
        }
    }
}
