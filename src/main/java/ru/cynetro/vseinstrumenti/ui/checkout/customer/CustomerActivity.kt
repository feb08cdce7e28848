/*
 * Shows the checkout contact-details form (name, phone and email) and returns the edited customer
 * to the caller. onCreate reads the incoming form, informer and checkout flag from the intent,
 * hands the form to CustomerViewModel, sets up the input fields and then subscribes to the view
 * model's LiveData. The user's input goes into a fresh CustomerForm on save. Results from the auth
 * and organization screens change the shared customerForm, user and resultOk state. Saving
 * finishes with RESULT_OK and the updated order, while closing goes through closeEvent and
 * FormResultCallback, which returns RESULT_CUSTOMER_EDIT only if an auth or organization result
 * arrived.
 */
package ru.cynetro.vseinstrumenti.ui.checkout.customer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import databinding.FormScreenBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import kotlin.text.Regex
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.CheckoutAction
import ru.cynetro.vseinstrumenti.data.analytics.CheckoutType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Informer
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.remote.response.EmailCheckResponse
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.base.ViewState as InputValidation
import ru.cynetro.vseinstrumenti.ui.base.Mask
import ru.cynetro.vseinstrumenti.ui.base.Event as SingleEvent
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen
import ru.cynetro.vseinstrumenti.ui.utils.TextWatcherWithDefaults
import app.mvvm.LoadState

@AndroidEntryPoint
class CustomerActivity : Hilt_CustomerActivity(), TextWatcherWithDefaults {

    private lateinit var binding: FormScreenBinding
    /**
     * Created lazily with the injected factory; it is first used in onCreate after super.onCreate,
     * where Hilt injects viewModelFactory, so it must not be read earlier.
     */
    val viewModel: CustomerViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(CustomerViewModel::class.java) }
    /**
     * Starts as the form passed in the intent. applyResultData changes it in place, and
     * FormResultCallback reads its phone when building the close result.
     */
    lateinit var customerForm: CustomerForm
    /**
     * Only gates the checkout analytics event sent in saveContact.
     */
    private var fromCheckout = false

    /**
     * Set to true only when the organization or auth screen returns RESULT_OK; it decides whether
     * FormResultCallback sends back a result or just finishes.
     */
    private var resultOk: Boolean = false

    /**
     * Holds the user from the auth or organization result; hasJuridicalPerson reads it, so it must
     * be assigned before buildCustomerForm runs.
     */
    private var user: User? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val screenType = ScreenType.CONTACT_DETAILS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FormScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(right = true)

        // With no form extra the screen starts from CustomerForm.empty(), so the view model always
        // gets a non-null form.
        customerForm = intent.getParcelableExtra(EXTRA_CUSTOMER_FORM)
            ?: CustomerForm.empty()
        viewModel.setForm(customerForm)
        fromCheckout = intent.getBooleanExtra(EXTRA_IS_FROM_CHECKOUT, false)
        // The informer extra may be absent; showInformer then hides the message text.
        showInformer(intent.getParcelableExtra(EXTRA_CONTRACTOR_INFORMER))
        setupViews()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(binding.toolbar)
    }

    private fun setupViews() {
        // The layout is shared with the report form: this screen shows its own form and save button, not the report's views.
        binding.formLayout.visibility = View.VISIBLE
        binding.submitButton.visibility = View.VISIBLE
        listOf(binding.subtitleText, binding.secondInputLayout, binding.firstInputLayout, binding.titleText, binding.actionButton).forEach { it.visibility = View.GONE }
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onBackClicked()
        }

        // When the stored preference is false, the email field is detached and reinserted as the
        // first child of formLayout, above the other inputs.
        if (!preferenceStorage.getShowEmailFirst()) {
            val customerField = binding.firstInputField
            binding.formLayout.removeView(customerField)
            binding.formLayout.addView(customerField, 0)
        }

        // The phone field is masked and only validated when it loses focus; IME Next moves focus
        // to the email field.
        binding.fourthInputField.configure(
            mask = Mask.PHONE,
            hint = getString(R.string.customer_info_phone),
            required = InputValidation(false, R.string.redesign_incorrect_phone_error),
            inputTypes = listOf(InputType.TYPE_CLASS_PHONE),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            onFocusChangedListener = ::onPhoneFocusChanged,
            actionNextListener = { focusEmailField(binding) }
        )

        // IME Done on the email field submits the form like the save button does.
        binding.firstInputField.configure(
            hint = getString(R.string.customer_info_email),
            required = InputValidation(false, R.string.redesign_incorrect_email_error),
            inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            imeOption = EditorInfo.IME_ACTION_DONE,
            onFocusChangedListener = ::onEmailFocusChanged,
            actionDoneListener = ::onSubmitClicked
        )

        // IME Next on the name field calls focusNameField, which focuses fourthInputField, the
        // phone input.
        binding.thirdInputField.configure(
            hint = getString(R.string.customer_info_name),
            required = InputValidation(false, R.string.user_name_should_not_be_empty),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            actionNextListener = {
                focusNameField(binding)
            }
        )

        binding.submitButton.setOnClickListener {
            saveContact()
        }

        // The email-existence watcher is attached only when no user is loaded yet at setup time;
        // resetValidation removes it once a user is filled in.
        if (viewModel.userLiveData.value == null) {
            binding.firstInputField.addTextWatcher(this)
        }
    }

    /**
     * Registered after setupViews, so the fields are configured before formData or userLiveData
     * first fill them.
     */
    private fun observeViewModel() {
        viewModel.informerState.observe(this, ::handleInformerState)
        viewModel.formData.observe(this, ::applyCustomerForm)
        viewModel.resetValidationEvent.observe(this, ::onValidationToggled)
        viewModel.saveState.observe(this, ::handleSubmitState)
        viewModel.userLiveData.observe(this, ::fillUser)
        viewModel.organizationEvent.observe(this, ::bindOrganizationEvent)
        viewModel.emailCheckState.observe(this, ::onEmailCheckResult)
        viewModel.authEvent.observe(this, ::bindAuthEvent)
        viewModel.closeEvent.observe(this, ::bindFinishEvent)
    }

    private fun focusEmailField(binding: FormScreenBinding) {
        binding.firstInputField.editText.requestFocus()
    }

    /**
     * Validation runs only on focus loss, not while typing; gaining focus does nothing.
     */
    private fun onPhoneFocusChanged(hasFocus: Boolean) {
        when (hasFocus) {
            false -> viewModel.validatePhone(binding.fourthInputField.text)
            else -> Unit
        }
    }

    private fun onEmailFocusChanged(hasFocus: Boolean) {
        when (hasFocus) {
            false -> viewModel.validateEmail(readEmail())
            else -> Unit
        }
    }

    private fun onSubmitClicked() {
        saveContact()
    }

    /**
     * Moves focus to fourthInputField, the phone input configured in setupViews.
     */
    private fun focusNameField(binding: FormScreenBinding) {
        binding.fourthInputField.editText.requestFocus()
    }

    /**
     * The form is rebuilt from the current field text at click time; the checkout event is sent
     * only when the screen was opened from checkout.
     */
    private fun saveContact() {
        if (fromCheckout) {
            analyticsManager.trackCheckout(CheckoutType.STEP_ORDER, CheckoutAction.CONTACT_SAVE)
        }
        viewModel.saveCustomer(buildCustomerForm())
    }

    private fun applyCustomerForm(form: CustomerForm) {
        fillForm(form)
    }

    /**
     * Only an explicit true resets the field states; false or null is ignored.
     */
    private fun onValidationToggled(enabled: Boolean?) {
        when (enabled) {
            true -> resetValidationFields()
            else -> Unit
        }
    }

    /**
     * Loading leaves the message as it is; error and idle states hide it.
     */
    private fun handleInformerState(state: LoadState<Informer>) {
        when (state) {
            is LoadState.SuccessState -> showInformer(state.data)
            is LoadState.Loading -> Unit
            is LoadState.ErrorState -> binding.messageText.visibility = View.GONE
            is LoadState.Idle -> binding.messageText.visibility = View.GONE
        }
    }

    /**
     * Loading turns on the email field's progress indicator. Every other state turns it off again,
     * so the indicator never stays on after a response.
     */
    private fun onEmailCheckResult(state: LoadState<EmailCheckResponse>) {
        when (state) {
            is LoadState.Loading -> clearEmailError()
            is LoadState.SuccessState -> {
                // An existing account turns the email field into an error whose link starts login;
                // otherwise the field goes back to its normal state.
                if (state.data.isExist) {
                    analyticsManager.trackExistingEmail()
                    showLoginPrompt()
                } else {
                    binding.firstInputField.setEnabledState()
                }
                hideEmailProgress()
            }
            is LoadState.ErrorState, is LoadState.Idle -> hideEmailProgress()
        }
    }

    private fun clearEmailError() {
        binding.firstInputField.startProgress()
    }

    /**
     * resetValidation runs before the email text is set, so the watcher is already removed and
     * filling in a known user's email does not start an existence check.
     */
    private fun fillUser(u: User?) {
        u?.let {
            resetValidation()
            // Users with at least one juridical person get the organization field layout instead
            // of the plain name field.
            if (it.juridicalPersonsCount > 0) {
                showJuridicalUser(it)
            } else {
                binding.thirdInputField.setText(it.fullName.trim())
                binding.fourthInputField.setText(it.phone)
                binding.firstInputField.setText(it.email)
                // Called only on the plain-name path; showJuridicalUser does not notify the view
                // model.
                viewModel.onUserFilled()
            }
        }
    }

    private fun bindOrganizationEvent(event: SingleEvent<String?>) {
        // handleIfNotHandled keeps a re-delivered event, for example after a configuration change,
        // from opening the picker twice.
        event.handleIfNotHandled {
            openOrganizationPicker(it)
        }
    }

    /**
     * bindButtonState drives the save button for this state and passes the state on to
     * handleSaveResult through onState.
     */
    private fun handleSubmitState(state: LoadState<out Parcelable>) {
        state.bindButtonState(
            binding.submitButton,
            R.string.common_save,
            onState = { handleSaveResult(it as LoadState<out Parcelable>) }
        )
    }

    private fun handleSaveResult(result: LoadState<out Parcelable>) {
        when (result) {
            is LoadState.SuccessState -> {
                val updatedOrder = result.data
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra(EXTRA_NEW_REGION, viewModel.regionData.value)
                        putExtra(
                            EXTRA_UPDATED_ORDER,
                            updatedOrder
                        )
                    }
                )
                finish()
            }
            is LoadState.ErrorState -> showErrors(result.error)
            else -> Unit
        }
    }

    private fun bindAuthEvent(event: SingleEvent<String?>) {
        event.handleIfNotHandled {
            openAuthFlow(it)
        }
    }

    private fun bindFinishEvent(event: SingleEvent<Void?>) {
        // The close event is handled by FormResultCallback, which decides between returning the
        // edited form and finishing without a result.
        event.handleIfNotHandled(FormResultCallback(this))
    }

    private fun openAuthFlow(email: String?) {
        val intent = AuthOrRegFlowActivity.createIntent(
            this,
            type = ScreenType.ORDER,
            from = AuthOrRegFrom.CUSTOMER_ACTIVITY,
            email = email
        )
        // The reply comes back in onActivityResult under REQUEST_CODE_AUTH.
        startActivityForResult(intent, REQUEST_CODE_AUTH)
    }

    /**
     * A non-null juridicalId opens the picker in JURIDICAL mode with that id preselected; null
     * opens it in INDIVIDUAL mode.
     */
    private fun openOrganizationPicker(juridicalId: String?) {
        val params = SelectedOrganization(
            type = when (juridicalId != null) {
                true -> SelectedOrganization.Type.JURIDICAL
                false -> SelectedOrganization.Type.INDIVIDUAL
            },
            juridicalPersonId = juridicalId
        )
        val intent = HomeActivity.createSelectOrganizationIntent(this, params, FromScreen.CHECKOUT_CUSTOMER)
        startActivityForResult(intent, REQUEST_CODE_ORGANIZATION)
    }

    /**
     * Fires on every edit of the email field: a syntactically valid email, after trimming, starts
     * a server check, and anything else clears the field's error or progress look.
     */
    override fun afterTextChanged(s: Editable?) {
        val email = s.toString().trim()
        if (email.isValidEmail()) {
            viewModel.checkEmail(email)
        } else {
            binding.firstInputField.setEnabledState()
        }
    }

    /**
     * Only RESULT_OK replies from the two screens started here set resultOk; unknown request codes
     * go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_ORGANIZATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    resultOk = true
                    applyResultData(data)
                }
            }
            REQUEST_CODE_AUTH -> {
                if (resultCode == Activity.RESULT_OK) {
                    resultOk = true
                    // user is assigned before buildCustomerForm, so hasJuridicalPerson sees the
                    // new user. The fields are filled before onAuthorized, so the form it gets
                    // holds the authorized values.
                    data?.let { authData ->
                        authData.getParcelableExtra<User?>(EXTRA_AUTHORIZED_USER)?.let { authorizedUser ->
                            user = authorizedUser
                            if (authorizedUser.juridicalPersonsCount > 0) showJuridicalUser(authorizedUser)
                            else {
                                binding.thirdInputField.setText(authorizedUser.fullName)
                                binding.fourthInputField.setText(authorizedUser.phone)
                                binding.firstInputField.setText(authorizedUser.email)

                                viewModel.onUserFilled()
                            }
                            viewModel.onAuthorized(buildCustomerForm())
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * onOrganizationSelected runs even when no data came back. Region and organization are applied
     * independently, so either one may be missing.
     */
    private fun applyResultData(data: Intent?) {
        viewModel.onOrganizationSelected()
        val organization = data?.getParcelableExtra<User?>(EXTRA_USER)
        if (organization != null) {
            user = organization
            val fullNameWithJuridicalName = organization.fullNameWithJuridicalName
            // customerForm is changed in place and passed to setForm again, so FormResultCallback
            // later sees the new name and juridical flag.
            customerForm.name = fullNameWithJuridicalName.toString()
            customerForm.isJuridicalPerson = user?.juridicalPerson != null
            viewModel.setForm(customerForm)
        }
        val regionData = data?.getParcelableExtra<Region?>(EXTRA_REGION)
        if (regionData != null) viewModel.setRegion(regionData)
    }

    /**
     * Back does not finish directly; the view model decides and closes through closeEvent.
     */
    override fun onBackPressed() {
        viewModel.onBackClicked()
    }

    /**
     * Fields are trimmed and the phone is reduced to digits, so the saved form differs from what
     * is shown on screen.
     */
    private fun buildCustomerForm(): CustomerForm {
        val fullName = readFullName()
        val phone = readPhone()
        val email = readEmail()
        val isJuridicalPerson = hasJuridicalPerson()
        return CustomerForm(
            fullName,
            phone,
            email,
            isJuridicalPerson
        )
    }

    private fun readEmail(): String {
        return binding.firstInputField.text.toString().trim()
    }

    private fun readFullName(): String {
        return binding.thirdInputField.text.toString().trim()
    }

    /**
     * For example "+7 (912) 345-67-89" becomes "79123456789" and then "9123456789"; only one
     * leading 7 is dropped, and a number starting with 8 keeps all its digits.
     */
    private fun readPhone(): String {
        // remove all non-digits
        val phone = binding.fourthInputField.text.replace(Regex("\\D+"), "")
        // remove leading 7
        return phone.replace(Regex("^7"), "")
    }

    /**
     * Stops email-existence checking completely: the pending check is reset, the watcher is
     * detached and the field's error and progress look are cleared.
     */
    private fun resetValidation() {
        viewModel.resetEmailCheck()
        binding.firstInputField.apply {
            removeTextWatcher(this@CustomerActivity)
            setEnabledState()
        }
        hideEmailProgress()
    }

    private fun hideEmailProgress() {
        binding.firstInputField.stopProgress()
    }

    /**
     * The inner return exits the function with the user's own juridicalPerson check; with no user
     * the result is false.
     */
    private fun hasJuridicalPerson(): Boolean {
        return user?.run {
            return juridicalPerson != null
        } ?: false
    }

    private fun resetValidationFields() {
        binding.thirdInputField.setEnabledState()
        binding.firstInputField.setEnabledState()
    }

    private fun showErrors(e: Throwable) {
        // Int.MAX_VALUE means no field got an error; each field error passes scrollTo through
        // clampYToView with that field.
        var scrollTo = Int.MAX_VALUE
        errorParser.parse(e).forEach {
            // Codes 111, -203 and -103 mark the email field, codes 121, -202 and -102 the phone
            // field, and 110, 140 and -101 the name field. The positive codes show the server's
            // title and the negative ones a local string. Any other code shows a general message
            // for the whole throwable, once per such entry.
            when (it.code) {
                -203 -> {
                    binding.firstInputField.setErrorState(getString(R.string.redesign_incorrect_error_email))
                    scrollTo = clampYToView(scrollTo, binding.firstInputField)
                }
                -202 -> {
                    binding.fourthInputField.setErrorState(getString(R.string.redesign_incorrect_error_phone))
                    scrollTo = clampYToView(scrollTo, binding.fourthInputField)
                }
                110, 140 -> {
                    binding.thirdInputField.setErrorState(it.title)
                    scrollTo = clampYToView(scrollTo, binding.thirdInputField)
                }
                111 -> {
                    binding.firstInputField.setErrorState(it.title)
                    scrollTo = clampYToView(scrollTo, binding.firstInputField)
                }
                121 -> {
                    binding.fourthInputField.setErrorState(it.title)
                    scrollTo = clampYToView(scrollTo, binding.fourthInputField)
                }
                -103 -> {
                    binding.firstInputField.setErrorState(getString(R.string.redesign_incorrect_email_error))
                    scrollTo = clampYToView(scrollTo, binding.firstInputField)
                }
                -102 -> {
                    binding.fourthInputField.setErrorState(getString(R.string.redesign_incorrect_phone_error))
                    scrollTo = clampYToView(scrollTo, binding.fourthInputField)
                }
                -101 -> {
                    binding.thirdInputField.setErrorState(getString(R.string.user_name_should_not_be_empty))
                    scrollTo = clampYToView(scrollTo, binding.thirdInputField)
                }
                else -> showErrorMessage(binding.root, e)
            }
        }

        // The view scrolls only if at least one field got an error.
        if (scrollTo < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, scrollTo)
        }
    }

    private fun showInformer(informer: Informer?) {
        informer?.let {
            // Color.parseColor throws on a malformed color string; any failure falls back to the
            // black text color instead of hiding the informer.
            val color = try {
                Color.parseColor(it.color)
            } catch (ex: Exception) {
                ResourcesCompat.getColor(resources, R.color.text_color_black, null)
            }
            binding.messageText.apply {
                text = it.text
                setTextColor(color)
                visibility = View.VISIBLE
            }
        } ?: run {
            binding.messageText.visibility = View.GONE
        }
    }

    private fun fillForm(form: CustomerForm) {
        // Form data is applied only while no user is loaded, so a later formData update does not
        // overwrite fields filled from the user.
        if (viewModel.userLiveData.value == null) {
            binding.thirdInputField.setText(form.name)
            binding.fourthInputField.setText(form.phone)
            binding.firstInputField.setText(form.email)
        }
    }

    private fun showLoginPrompt() {
        val messagePartOne = getString(R.string.customer_email_exists_message)
        val clickableText = getString(R.string.redesign_incorrect_error_email_link)
        val messagePartTwo = getString(R.string.redesign_incorrect_error_email_login_link)
        val builder = StringBuilder()
        builder
            .append(messagePartOne)
            .append(" ")
        // The span covers only the link text. For example, with a 10-character first part, the
        // space makes positionStart 11, and a 6-character link makes positionEnd 17.
        val positionStart = builder.length
        builder.append(clickableText)
        val positionEnd = builder.length
        builder
            .append(" ")
            .append(messagePartTwo)

        // The click reads the email at click time, not when the prompt was built, and hands it to
        // the view model, which can then emit authEvent.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val email = readEmail()
                viewModel.onLoginClicked(email)
            }
        }
        val ss = SpannableString(builder.toString())
        ss.setSpan(clickableSpan, positionStart, positionEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.firstInputField.setErrorState(ss)
    }

    /**
     * Configures the organization field each time it is called; touching it while disabled asks
     * the view model to open the picker for this user's juridical person.
     */
    private fun showJuridicalUser(user: User) {
        binding.fifthInputField.configure(
            hint = getString(R.string.customer_info_juridical),
            endIcon = R.drawable.ic_expand_more_24px,
            onDisabledTouchListener = { applyJuridicalPersonId(user) })
        // The name field is hidden but still filled, so buildCustomerForm keeps reading the user's
        // full name from it.
        binding.thirdInputField.visibility = View.GONE
        binding.sixthInputField.visibility = View.VISIBLE
        binding.fifthInputField.setText(user.fullNameWithJuridicalName)
        binding.firstInputField.setEnabledState()
        binding.thirdInputField.setText(user.fullName)
        binding.firstInputField.setText(user.email)
        binding.fourthInputField.setText(user.phone)
    }

    private fun applyJuridicalPersonId(user: User) {
        viewModel.selectOrganization(user.juridicalPerson?.id)
    }

    /**
     * Runs on closeEvent. Without an auth or organization result it finishes with no result set;
     * otherwise it rebuilds the form from the view model's formData, falling back to customerForm,
     * and returns it with the region.
     */
    private class FormResultCallback(private val activity: CustomerActivity) : (Void?) -> Unit {
        override fun invoke(result: Void?) {
            if (activity.resultOk) {
                val intent = Intent()
                val data = activity.viewModel.formData.value
                    ?: activity.customerForm
                // For a juridical customer the loaded user's name with its juridical name is
                // preferred; if no user is loaded, the form's name is used.
                var name = if (data.isJuridicalPerson) {
                    (activity.viewModel.userLiveData.value)?.fullNameWithJuridicalName
                        ?: data.name
                } else {
                    data.name
                }
                // The phone from the incoming or changed customerForm wins, and the view model's
                // phone is used only when that one is empty.
                val phone = if (activity.customerForm.phone.isEmpty()) data.phone else activity.customerForm.phone
                val email = data.email
                val isJuridicalPerson = data.isJuridicalPerson
                val isAuth = data.isAuth
                val isHaveJuridicalPerson = data.juridicalPersonCount
                intent.putExtra(EXTRA_CUSTOMER_FORM, CustomerForm(
                                name,
                                phone,
                                email,
                                isJuridicalPerson,
                                isAuth,
                                isHaveJuridicalPerson
                ))
                intent.putExtra(EXTRA_NEW_REGION, activity.viewModel.regionData.value)
                activity.setResult(RESULT_CUSTOMER_EDIT, intent)
                activity.finish()
            } else {
                activity.finish()
            }
        }
    }

    companion object {
        const val EXTRA_CONTRACTOR_INFORMER = "ru.cynetro.vseinstrumenti.extras.EXTRA_CONTRACTOR_INFORMER"
        const val EXTRA_NEW_REGION = "ru.cynetro.vseinstrumenti.extras.EXTRA_NEW_REGION"
        const val EXTRA_IS_FROM_CHECKOUT = "ru.cynetro.vseinstrumenti.extras.EXTRA_IS_FROM_CHECKOUT"
        private const val EXTRA_CUSTOMER_FORM = "ru.cynetro.vseinstrumenti.extras.EXTRA_CUSTOMER_FORM"
        private const val EXTRA_USER = "ru.cynetro.vseinstrumenti.extras.EXTRA_USER"
        private const val EXTRA_REGION = "ru.cynetro.vseinstrumenti.extras.EXTRA_REGION"
        private const val EXTRA_UPDATED_ORDER = "ru.cynetro.vseinstrumenti.extras.EXTRA_UPDATED_ORDER"
        /**
         * The key under which the auth flow returns the authorized User.
         */
        private const val EXTRA_AUTHORIZED_USER = "user"
        private const val RESULT_CUSTOMER_EDIT = 1337

        /**
         * EXTRA_CUSTOMER_FORM is private, so callers must start the screen through this factory; a
         * null informer hides the message banner.
         */
        fun createIntent(context: Context, customer: CustomerForm, informer: Informer?, isFromCheckout: Boolean) =
            Intent(context, CustomerActivity::class.java).apply {
                putExtra(EXTRA_CUSTOMER_FORM, customer)
                putExtra(EXTRA_CONTRACTOR_INFORMER, informer)
                putExtra(EXTRA_IS_FROM_CHECKOUT, isFromCheckout)
            }

        /**
         * These request codes tell the auth and organization replies apart in onActivityResult.
         */
        private const val REQUEST_CODE_AUTH = 120
        private const val REQUEST_CODE_ORGANIZATION = 116
    }
}
