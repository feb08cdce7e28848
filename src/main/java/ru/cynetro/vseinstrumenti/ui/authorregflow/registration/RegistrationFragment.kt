/*
 * Runs the registration form of the auth-or-registration flow: four text inputs, an advertising
 * checkbox and a Compose checkbox bound to the view model's company-agent flag are read into a
 * RegistrationForm and submitted through RegistrationViewModel. The view model answers with
 * one-shot events, which this fragment turns into navigation (SMS code, password login, two-factor
 * login, back to the start screen), snackbars, dialogs, or errors on fields chosen by parsed error
 * code. After a successful registration, a company agent goes on to OrganizationActivity, and that
 * launcher's result decides what the host activity returns before it finishes. Field contents are
 * stored in the view model on pause and put back by an observer, and a fragment result can
 * resubmit the form from that stored copy. The bindings do not hold what their names say:
 * phoneInput holds the name, nameInput the email, addressInput the phone and emailInput the
 * password.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRegistrationBinding
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.SendAuthCodeMode
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.safeNavigate
import ru.cynetro.vseinstrumenti.extensions.setClickableSpans
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.StringExtKt
import ru.cynetro.vseinstrumenti.extensions.toPhoneDigits
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegFragmentArgs
import ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordFragmentArgs
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeFragmentArgs
import ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorAuthFragmentArgs
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Mask
import ru.cynetro.vseinstrumenti.ui.base.ToggleState as TextInputState
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationFrom
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

/**
 * Hilt injects the fields of this fragment through the generated Hilt_RegistrationFragment base,
 * so injected members are ready only after that base has run its injection.
 */
@AndroidEntryPoint
class RegistrationFragment : Hilt_RegistrationFragment() {

    /**
     * Feeds the lazy viewModel below, so viewModel must not be read before injection has happened.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val args by navArgs<RegistrationFragmentArgs>()
    override val destinationId: Int = R.id.registrationFragment

    /**
     * Also passed to OrganizationActivity.newIntent in onRegistered as the screen that opened the
     * organization form.
     */
    override val fragmentScreenType: ScreenType = ScreenType.REGISTRATION

    /**
     * Built on first access with the injected factory and scoped to this fragment, so every
     * observer and click handler here shares one instance.
     */
    private val viewModel: RegistrationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RegistrationViewModel::class.java)
    }

    /**
     * Casts the base class's viewBinding, which onCreateView sets; if it is read while viewBinding
     * is still null, the cast throws instead of returning null.
     */
    private val binding: FragmentRegistrationBinding
        get() = viewBinding as FragmentRegistrationBinding

    /**
     * Если поля ввода не заполнены и флажки не отмечены, то выходим со страницы без диалога
     * Иначе предлагаем выйти без регистрации диалогом
     */
    private fun exitOrDialog() {
        // The checks read the misnamed bindings: phoneInput is the name, nameInput the email,
        // addressInput the phone and emailInput the password. A disabled nameInput or addressInput
        // holds a value prefilled from args, so on its own it does not count as user input; a
        // prefill counts only when both fields are disabled and both are non-blank. The
        // company-agent flag or the advertising checkbox being on also counts.
        binding.apply {
            when {
                phoneInput.text.isNotBlank() ||
                    (nameInput.editText.isEnabled && nameInput.text.isNotBlank()) ||
                    (addressInput.editText.isEnabled && addressInput.text.isNotBlank()) ||
                    (!addressInput.editText.isEnabled && addressInput.text.isNotBlank() && !nameInput.editText.isEnabled && nameInput.text.isNotBlank()) ||
                    emailInput.text.isNotBlank() ||
                    viewModel.passwordVisible.value ||
                    checkBox.isChecked
                -> {
                    // The positive button leaves through the same onPreviousScreenClick call as
                    // the no-input branch. The negative button only closes the dialog, so the form
                    // stays as it is.
                    val dialog = CustomizableDialogFragment.create(
                        iconResId = R.drawable.ic_user_not_registered,
                        titleResId = R.string.registration_user_exit_caption,
                        message = getString(R.string.registration_user_exit_text),
                        buttonPositiveResId = R.string.registration_user_exit_yes,
                        buttonNegativeResId = R.string.registration_user_exit_no
                    )
                    showCustomizableDialog(
                        dialogFragment = dialog,
                        onPositiveListener = { viewModel.onPreviousScreenClick() },
                        onNegativeListener = { dialog.dismiss() }
                    )
                }
                else -> {
                    viewModel.onPreviousScreenClick()
                }
            }
        }
    }

    /**
     * Despite the function's name, this reads nameInput, the field configured with the email input
     * type, and trims surrounding spaces; every dialog and argument builder that needs the email
     * goes through here.
     */
    private fun extractEmail(): String = binding.nameInput.text.trim()

    private fun isRegisterButtonVisible(): Boolean {
        val loginBtnLocation = IntArray(2)
        val rootLocation = IntArray(2)
        with(binding) {
            button.getLocationOnScreen(loginBtnLocation)
            root.getLocationOnScreen(rootLocation)
            val loginBtnY = loginBtnLocation[1] + button.height
            val rootY = rootLocation[1] + root.height
            return loginBtnY <= rootY
        }
    }

    /**
     * Registered as a field initializer so it exists before the fragment is started, as the
     * Activity Result API requires. Both outcomes finish the flow. Only the outcome type changes
     * the extras: RESULT_OK from the organization screen passes its juristic id with
     * RESULT_REG_WITH_ADD_JURISTIC, and any other result code still sets RESULT_OK but with
     * RESULT_REG_WITHOUT_ADD_JURISTIC. When args.from is OTHER, no result is set at all.
     */
    private val addOrganizationResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // This may be null if the returned intent lacks the extra; it is put into the result
            // intent unchanged.
            val juristicId = it.data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_JURISTIC_ID")
            if (args.from != AuthOrRegFrom.OTHER) {
                activity?.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_JURISTIC_ID", juristicId).putExtra(EXTRA_REGISTRATION_STATUS, RESULT_REG_WITH_ADD_JURISTIC)
                )
            }
            (activity as? AuthOrRegFlowActivity)?.hideKeyboardAndFinish()
        } else {
            if (args.from != AuthOrRegFrom.OTHER) {
                activity?.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(EXTRA_REGISTRATION_STATUS, RESULT_REG_WITHOUT_ADD_JURISTIC)
                )
            }
            (activity as? AuthOrRegFlowActivity)?.hideKeyboardAndFinish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigned to the base class's viewBinding so the binding getter above can cast it.
        viewBinding = FragmentRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Because the stored state is read back by the textFieldsState observer and by
     * mapToRegistration, the values must be written here before the view can be destroyed.
     */
    override fun onPause() {
        // Сохраняем состояние полей, чтобы восстановить его при пересоздании view
        viewModel.textFieldsState.value = RegistrationViewModel.TextFieldsState(
            binding.phoneInput.uiState,
            binding.nameInput.uiState,
            binding.addressInput.uiState,
            binding.emailInput.uiState
        )

        // Hides the keyboard before super.onPause so it does not stay open over the next screen.
        hideKeyboard(binding.root)
        super.onPause()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(binding) {
            // Tied to viewLifecycleOwner, so the callback is removed together with the view, and a
            // system back press takes the same exit-or-dialog path as the toolbar arrow.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                exitOrDialog()
            }

            phoneInput.apply {
                // The Next action moves focus to the first field that is still enabled: nameInput,
                // then addressInput, then emailInput. This skips fields that were disabled because
                // they were prefilled from args.
                configure(
                    actionNextListener = {
                        if (nameInput.editText.isEnabled) {
                            nameInput.editText.requestFocus()
                        } else if (addressInput.editText.isEnabled) {
                            addressInput.editText.requestFocus()
                        } else {
                            emailInput.editText.requestFocus()
                        }
                    },
                    hint = getString(R.string.phone),
                    required = ViewState(false, R.string.registration_error_phone),
                    inputTypes = listOf(InputType.TYPE_CLASS_TEXT, InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
                    imeOption = EditorInfo.IME_ACTION_NEXT
                )
            }
            // Values come from navigation arguments. A non-empty phone or email prefills its field
            // and disables it.
            val phone = args.phone
            val email = args.email
            toolbar.setNavigationOnClickListener { exitOrDialog() }
            // Holds the email. When args.email is non-empty, the field is filled with it and
            // disabled; otherwise it starts empty and editable. When the field loses focus, its
            // trimmed text is passed to viewModel.validatePhone.
            nameInput.apply {
                configure(
                    actionNextListener = {
                        if (addressInput.editText.isEnabled) {
                            addressInput.editText.requestFocus()
                        } else {
                            emailInput.editText.requestFocus()
                        }
                    },
                    onFocusChangedListener = { hasFocus -> if (!hasFocus) viewModel.validatePhone(extractEmail()) },
                    text = email,
                    textInputState = if (email.isNullOrEmpty()) TextInputState.Enabled else TextInputState.Disabled,
                    hint = getString(R.string.profile_temp_last_name),
                    required = ViewState(false, R.string.auth_org_form_mandatory_field_error),
                    inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
                    imeOption = EditorInfo.IME_ACTION_NEXT
                )
            }
            // Holds the phone under Mask.PHONE. A given args.phone is shown through
            // getNormalizedPhone and the field is disabled. When the field loses focus, its raw
            // text is passed to viewModel.validatePassword.
            addressInput.apply {
                configure(
                    actionNextListener = { emailInput.editText.requestFocus() },
                    onFocusChangedListener = { hasFocus -> if (!hasFocus) viewModel.validatePassword(addressInput.text) },
                    text = phone?.let { StringExtKt.getNormalizedPhone(it) },
                    textInputState = if (phone.isNullOrEmpty()) TextInputState.Enabled else TextInputState.Disabled,
                    hint = getString(R.string.registration_company_login),
                    mask = Mask.PHONE,
                    required = ViewState(false, R.string.registration_error_email),
                    inputTypes = listOf(InputType.TYPE_CLASS_PHONE),
                    imeOption = EditorInfo.IME_ACTION_NEXT
                )
            }
            // Holds the password and is the last field, so its action is Done instead of Next.
            emailInput.apply {
                configure(
                    hint = getString(R.string.registration_company_email_or_login),
                    required = ViewState(false, R.string.registration_error_password),
                    inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_PASSWORD),
                    imeOption = EditorInfo.IME_ACTION_DONE
                )
            }

            // Each text fragment becomes a link that only notifies the view model. The agreement
            // and data-processing clicks come back as the openUserAgreement and
            // openDataProcessingPolicy events observed below.
            hintText.setClickableSpans(
                isUnderline = false,
                linkColor = requireContext().getColorCompat(R.color.blue),
                Pair(getString(R.string.common_hint_description), View.OnClickListener { viewModel.onHintDescriptionClick() }),
                Pair(getString(R.string.common_hint_user_agreement), View.OnClickListener { viewModel.onAgreementClick() }),
                Pair(getString(R.string.common_hint_data_processing), View.OnClickListener { viewModel.onDataProcessingAgreementClick() })
            )
            // The form is read from the live fields at click time; the outcome arrives through the
            // errors and authCodeSent observers.
            button.setOnClickListener { viewModel.submitRegistration(mapToRegistrationForm()) }

            // Seeds the company-agent flag from the navigation argument before the Compose
            // checkbox below collects it.
            viewModel.setPasswordVisible(args.isCompanyAgent)

            // The checkbox state is collected from passwordVisible, and each toggle goes back to
            // the view model. That flag later decides isCompanyAgent in both form builders and
            // whether onRegistered opens the organization screen.
            composeView.setContent {
                val isCompanyAgent by viewModel.passwordVisible.collectAsState()
                PolicyCheckbox(
                    modifier = Modifier.fillMaxWidth(),
                    checked = isCompanyAgent,
                    onCheckedChange = viewModel::togglePasswordVisible
                )
            }
        }
    }

    override fun onSubscribeViewModel() {
        viewModel.apply {
            // Puts each stored state back into the field that holds that data: nameState into
            // phoneInput, emailState into nameInput, phoneState into addressInput and
            // passwordState into emailInput. mapToRegistration reads the same pairing.
            textFieldsState.observe(viewLifecycleOwner) {
                binding.apply {
                    phoneInput.restoreUiState(it.nameState)
                    nameInput.restoreUiState(it.emailState)
                    addressInput.restoreUiState(it.phoneState)
                    emailInput.restoreUiState(it.passwordState)
                }
            }
            // The code request's answer: the SMS screen, or its errors on the form.
            authCodeSent.observe(viewLifecycleOwner) { event ->
                event.ifNotHandled { state ->
                    if (state is LoadState.SuccessState) navigateToSmsCodeFragment(state.data)
                    // Errors from a code request go through the same per-code mapping as
                    // registration errors, so code 108 can trigger a new code request from there.
                    if (state is LoadState.ErrorState) processUserErrors(state.error)
                }
            }
            // Local checks and the registration request report their failures here.
            errors.observe(viewLifecycleOwner) { event ->
                (event.peekContent() as? LoadState.ErrorState)?.let { state -> event.handleIfNotHandled { processUserErrors(state.error) } }
                // Only registerUser posts a success here: a company agent goes on to add the organization (the
                // launcher ends the flow with the registration status), everyone else leaves the flow.
                if (event.peekContent() is LoadState.SuccessState) event.handleIfNotHandled { onRegistered() }
            }
            // A remote config flag chooses the login route: the two-factor screen when email 2FA
            // is on, otherwise the password login. Both routes carry the trimmed email from
            // nameInput.
            onRegistrationLoginWithPasswordFragment.observe(viewLifecycleOwner) { event ->
                event.ifNotHandled {
                    if (remoteConfigManager.isTwoFaEmailEnabled()) {
                        findNavController().safeNavigate(R.id.twoFactorAuthFragment, toTwoFactorArgs(args).toBundle())
                    } else {
                        findNavController().safeNavigate(R.id.loginWithPasswordFragment, toLoginWithPasswordArgs(args).toBundle())
                    }
                }
            }
            // Moves focus to addressInput, the phone field.
            phoneField.observe(viewLifecycleOwner) { event ->
                event.ifNotHandled {
                    binding.addressInput.editText.requestFocus()
                }
            }
            // Returns to the start of the flow with the arguments built by toAuthOrRegArgs.
            openStartFragment.observe(viewLifecycleOwner) { event ->
                event.ifNotHandled {
                    findNavController().safeNavigate(R.id.authOrRegFragment, toAuthOrRegArgs(args).toBundle())
                }
            }
            // Uses the same launcher as onRegistered, so the result of the intent from the view
            // model also ends the flow through the launcher's callback.
            openAddJuristicFragment.observe(viewLifecycleOwner) { event ->
                event.ifNotHandled { addOrganizationResultLauncher.launch(it) }
            }
            // Shown as a snackbar instead of on a field, so no input is marked.
            showLoginLengthError.observe(viewLifecycleOwner) { event ->
                event.ifNotHandled {
                    requireContext().showCustomSnackbar(binding.root, getString(R.string.registration_error_login_length))
                }
            }
            // The hint's links open the same info pages as the older registration screen.
            openUserAgreement.observe(viewLifecycleOwner) { event ->
                event.handleIfNotHandled { startActivity(InfoPageActivity.createIntent(requireContext(), "agreements", getString(R.string.user_agreement))) }
            }
            // Each policy link opens InfoPageActivity with a fixed page key and a localized title.
            openDataProcessingPolicy.observe(viewLifecycleOwner) { event ->
                event.handleIfNotHandled { startActivity(InfoPageActivity.createIntent(requireContext(), "privacy-policy", getString(R.string.privacy_policy))) }
            }
        }
    }

    /**
     * Another screen can set a result under this key to ask for a resubmit. The phone field is
     * switched to its disabled state first, so afterPhoneInput in the rebuilt form comes from the
     * field's state after that change.
     */
    override fun setupFragmentResultListeners() {
        setFragmentResultListener("FINISH_REGISTRATION_REQUEST_KEY") { _, _ ->
            binding.addressInput.setDisabledState()
            // Builds the form from the copy stored in onPause, not from the live fields.
            viewModel.submitRegistration(mapToRegistration())
        }
    }

    /**
     * Goes through every parsed error. Field errors mark the matching input and track a scroll
     * target; some codes open dialogs or snackbars, one sends a new code request, and codes with
     * no branch show a snackbar built from the whole throwable. That snackbar is shown once for
     * each unmatched entry.
     */
    private fun processUserErrors(throwable: Throwable) {
        with(binding) {
            var errorMessage: String? = null
            // Int.MAX_VALUE means no field error has set a scroll target yet; each field branch
            // passes the current value through clampYToView with its input.
            var errorToScrollTo = Int.MAX_VALUE
            errorParser.parse(throwable).forEach { error ->
                when (error.code) {
                    -103 -> {
                        errorMessage = getString(R.string.error_wrong_phone_number)
                        phoneInput.setErrorState(errorMessage)
                        errorToScrollTo = errorToScrollTo.clampYToView(phoneInput)
                    }

                    -102 -> {
                        errorMessage = getString(R.string.error_wrong_company_email)
                        addressInput.setErrorState(errorMessage)
                        errorToScrollTo = errorToScrollTo.clampYToView(addressInput)
                    }

                    -101 -> {
                        errorMessage = getString(R.string.registration_error_email)
                        addressInput.setErrorState(errorMessage)
                        errorToScrollTo = errorToScrollTo.clampYToView(addressInput)
                    }

                    -12 -> {
                        errorMessage = getString(R.string.error_company_email_or_phone_are_null)
                        nameInput.setErrorState(errorMessage)
                        errorToScrollTo = errorToScrollTo.clampYToView(nameInput)
                    }

                    -11 -> {
                        errorMessage = getString(R.string.registration_error_password)
                        emailInput.setErrorState(errorMessage)
                        errorToScrollTo = errorToScrollTo.clampYToView(emailInput)
                    }

                    -10 -> {
                        errorMessage = getString(R.string.auth_org_form_mandatory_field_error)
                        nameInput.setErrorState(errorMessage)
                        errorToScrollTo = errorToScrollTo.clampYToView(nameInput)
                    }

                    // Opens the phone-exists dialog; errorMessage and the scroll target are left
                    // as they are.
                    30 -> {
                        showPhoneAlreadyExistDialog()
                    }

                    102 -> {
                        errorMessage = error.title
                        nameInput.setErrorState(errorMessage)
                        errorToScrollTo = errorToScrollTo.clampYToView(nameInput)
                    }

                    103 -> {
                        errorMessage = error.title
                        emailInput.setErrorState(errorMessage)
                        errorToScrollTo = errorToScrollTo.clampYToView(emailInput)
                    }

                    104, 106 -> {
                        errorMessage = error.title
                        addressInput.setErrorState(errorMessage)
                        errorToScrollTo = errorToScrollTo.clampYToView(addressInput)
                    }

                    // Requests a new code in REGISTRATION mode for the current phone field text.
                    // The answer comes back through authCodeSent, which then opens the SMS code
                    // screen.
                    108 -> {
                        viewModel.sendAuthCode(binding.addressInput.text, SendAuthCodeMode.REGISTRATION)
                    }

                    110 -> {
                        errorMessage = error.title
                        phoneInput.setErrorState(errorMessage)
                        errorToScrollTo = errorToScrollTo.clampYToView(phoneInput)
                    }

                    // These codes mark no field and only show the server title as a snackbar. When
                    // the title is null, nothing is shown.
                    165, 184 -> {
                        errorMessage = error.title
                        errorMessage?.let { requireContext().showCustomSnackbar(binding.root, it) }
                    }

                    // The email-exists dialog is picked by the same remote config flag as the
                    // login route: one version leads to the password login, the other to
                    // two-factor auth.
                    182 -> {
                        if (!remoteConfigManager.isTwoFaEmailEnabled()) {
                            showEmailAlreadyExistDialog()
                        } else {
                            showEmailAlreadyExist2faDialog()
                        }
                    }

                    // This sets errorMessage but no scroll target; the dialog's OK button submits
                    // the current form again.
                    183 -> {
                        errorMessage = error.title
                        showIncorrectNumberFormatDialog(errorMessage)
                    }

                    else -> {
                        showSnackbarFromThrowable(root, throwable)
                    }
                }
            }

            // If several errors set a message, only the last one reaches Crashlytics under the key
            // "title". Codes that set no message leave an earlier message in place.
            errorMessage?.let { Firebase.crashlytics.setCustomKey("title", it) }

            // The scroll runs only if some field branch moved the target below Int.MAX_VALUE;
            // dialog-only or snackbar-only errors leave the scroll position unchanged.
            if (errorToScrollTo < Int.MAX_VALUE) {
                scrollView.scrollTo(0, errorToScrollTo)
            }
        }
    }

    /**
     * Shows the current trimmed email in the message and highlights it through
     * messageSpannablePart. The positive button goes to the two-factor screen; cancel closes the
     * dialog and returns focus to the email field.
     */
    private fun showEmailAlreadyExist2faDialog() {
        val email = extractEmail()
        val dialog = CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_user_not_registered,
            titleResId = R.string.registration_email_already_exist_dialog_caption,
            message = getString(R.string.registration_email_already_exist_dialog_text, email),
            buttonPositiveResId = R.string.registration_email_already_exist_dialog_btn_caption_top,
            buttonNegativeResId = R.string.common_cancel,
            isVerticalButtons = true,
            messageSpannablePart = email
        )
        showCustomizableDialog(
            dialogFragment = dialog,
            onPositiveListener = {
                findNavController().safeNavigate(R.id.twoFactorAuthFragment, toTwoFactorArgs(args).toBundle())
            },
            onNegativeListener = {
                dialog.dismiss()
                binding.nameInput.editText.requestFocus()
            }
        )
    }

    /**
     * Identical to the 2FA version except that the positive button opens the password login
     * screen.
     */
    private fun showEmailAlreadyExistDialog() {
        val email = extractEmail()
        val dialog = CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_user_not_registered,
            titleResId = R.string.registration_email_already_exist_dialog_caption,
            message = getString(R.string.registration_email_already_exist_dialog_text, email),
            buttonPositiveResId = R.string.registration_email_already_exist_dialog_btn_caption_top,
            buttonNegativeResId = R.string.common_cancel,
            isVerticalButtons = true,
            messageSpannablePart = email
        )
        showCustomizableDialog(
            dialogFragment = dialog,
            onPositiveListener = {
                findNavController().safeNavigate(R.id.loginWithPasswordFragment, toLoginWithPasswordArgs(args).toBundle())
            },
            onNegativeListener = {
                dialog.dismiss()
                binding.nameInput.editText.requestFocus()
            }
        )
    }

    /**
     * Passes the flow context (from, referrer, redirect) unchanged and replaces the email with
     * what is currently in the email field.
     */
    private fun toLoginWithPasswordArgs(args: RegistrationFragmentArgs) =
        LoginWithPasswordFragmentArgs(
            from = args.from,
            email = extractEmail(),
            referrer = args.referrer,
            redirect = args.redirect
        )

    /**
     * The constructor takes positional arguments: referrer, the trimmed email, from and redirect
     * are passed through, nulls fill the other slots, and the last slot is true.
     */
    private fun toTwoFactorArgs(args: RegistrationFragmentArgs) =
        TwoFactorAuthFragmentArgs(
            args.referrer,
            extractEmail(),
            null,
            null,
            args.from,
            args.redirect,
            null,
            true
        )

    /**
     * Works on the displayed phone text without its parentheses; for example, "+7 (999) 111-22-33"
     * becomes "+7 999 111-22-33". The result is shown and highlighted in the message, and it is
     * reduced to digits only when the code is sent.
     */
    private fun showPhoneAlreadyExistDialog() {
        val phone = binding.addressInput.text
            .replace("(", "")
            .replace(")", "")
        val dialog = CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_user_not_registered,
            titleResId = R.string.registration_phone_already_exist_dialog_caption,
            message = getString(R.string.registration_phone_already_exist_dialog_text, phone),
            buttonPositiveResId = R.string.registration_email_already_exist_dialog_btn_caption_top,
            buttonNegativeResId = R.string.common_not_today,
            isVerticalButtons = true,
            messageSpannablePart = phone
        )
        // The positive button asks for a code in LOGIN mode, so the SMS screen that follows logs
        // in with this phone instead of registering it. The negative button returns focus to the
        // phone field.
        showCustomizableDialog(
            dialogFragment = dialog,
            onPositiveListener = {
                viewModel.sendAuthCode(phone.toPhoneDigits(), SendAuthCodeMode.LOGIN)
            },
            onNegativeListener = {
                dialog.dismiss()
                binding.addressInput.editText.requestFocus()
            }
        )
    }

    /**
     * The message is the server's title for the error and may be null. OK submits the live form
     * again unchanged; the other button just closes the dialog so the user can edit.
     */
    private fun showIncorrectNumberFormatDialog(message: String?) {
        val dialog = CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_user_not_registered,
            title = getString(R.string.registration_incorrect_number_format_title),
            message = message,
            buttonPositiveResId = R.string.common_ok,
            buttonNegativeResId = R.string.common_change
        )
        showCustomizableDialog(
            dialogFragment = dialog,
            onPositiveListener = {
                viewModel.submitRegistration(mapToRegistrationForm())
            },
            onNegativeListener = {
                dialog.dismiss()
            }
        )
    }

    /**
     * Reads the live fields according to what each binding actually holds. The phone is reduced to
     * digits and the password is trimmed, but the name is passed untrimmed. afterPhoneInput is
     * true when the phone field is disabled, as happens after a prefill from args.phone.
     * phoneIsConfirmed comes from the app's authorization check.
     */
    private fun mapToRegistrationForm() = RegistrationForm(
        name = binding.phoneInput.text,
        email = extractEmail(),
        phone = binding.addressInput.text.toPhoneDigits(),
        password = binding.emailInput.text.trim(),
        isCompanyAgent = viewModel.passwordVisible.value,
        afterPhoneInput = !binding.addressInput.editText.isEnabled,
        phoneIsConfirmed = (requireActivity().application as App).checkAuthorized(),
        advertSubscriptionEnabled = binding.checkBox.isChecked
    )

    /**
     * Same mapping as mapToRegistrationForm, but the four text values come from the state stored
     * in onPause; a missing state or field becomes an empty string before digits are extracted or
     * the password is trimmed. The flags are still read live.
     */
    private fun mapToRegistration(): RegistrationForm {
        val state = viewModel.textFieldsState.value
        return RegistrationForm(
            name = state?.nameState?.text ?: "",
            email = state?.emailState?.text ?: "",
            phone = (state?.phoneState?.text ?: "").toPhoneDigits(),
            password = (state?.passwordState?.text ?: "").trim(),
            isCompanyAgent = viewModel.passwordVisible.value,
            afterPhoneInput = !binding.addressInput.editText.isEnabled,
            phoneIsConfirmed = (requireActivity().application as App).checkAuthorized(),
            advertSubscriptionEnabled = binding.checkBox.isChecked
        )
    }

    /**
     * Reached only from a success on the errors stream. A company agent is sent to the
     * organization form, and the launcher callback sets the result and finishes. Otherwise
     * RESULT_OK is set with no extras, unless args.from is OTHER, and the flow finishes at once.
     */
    private fun onRegistered() {
        if (viewModel.passwordVisible.value) {
            addOrganizationResultLauncher.launch(OrganizationActivity.newIntent(requireContext(), OrganizationFrom.REGISTRATION_WITH_RETURN, fragmentScreenType))
        } else {
            if (args.from != AuthOrRegFrom.OTHER) activity?.setResult(Activity.RESULT_OK)
            (activity as? AuthOrRegFlowActivity)?.hideKeyboardAndFinish()
        }
    }

    /**
     * safeNavigate is used for every navigation in this fragment.
     */
    private fun navigateToSmsCodeFragment(sendAuthCodeToPhoneResponse: SendAuthCodeToPhoneResponse) {
        findNavController().safeNavigate(R.id.smsCodeFragment, smsCodeArgs(sendAuthCodeToPhoneResponse).toBundle())
    }

    /**
     * The phone is the masked text as displayed, not its digits. The mode is whatever
     * viewModel.authCodeMode holds at navigation time, so the SMS screen follows either the
     * registration request or the login request from the phone-exists dialog.
     */
    private fun smsCodeArgs(sendAuthCodeToPhoneResponse: SendAuthCodeToPhoneResponse) =
        SmsCodeFragmentArgs(
            referrer = args.referrer,
            phone = binding.addressInput.text,
            sendAuthCodeToPhoneResponse = sendAuthCodeToPhoneResponse,
            sendAuthCodeToEmailResponse = null,
            from = args.from,
            redirect = args.redirect,
            sendAuthCodeMode = viewModel.authCodeMode
        )

    /**
     * Positional arguments: referrer, from and redirect come from this screen's args, nulls and
     * two fixed booleans fill other slots, and isCompanyAgent is passed through so the start
     * screen keeps the company-agent choice.
     */
    private fun toAuthOrRegArgs(args: RegistrationFragmentArgs) =
        AuthOrRegFragmentArgs(
            args.referrer,
            args.from,
            null,
            null,
            args.redirect,
            false,
            true,
            args.isCompanyAgent
        )

    /**
     * The submission payload built by both mappers: phone is digits only, password is trimmed, and
     * the flags come from the Compose checkbox, the phone field's enabled state, the app's
     * authorization check and the advertising checkbox.
     */
    data class RegistrationForm(
        val name: String,
        val email: String,
        val phone: String,
        val password: String,
        val isCompanyAgent: Boolean,
        val afterPhoneInput: Boolean,
        val phoneIsConfirmed: Boolean,
        val advertSubscriptionEnabled: Boolean
    )

    /**
     * The two status values are written under EXTRA_REGISTRATION_STATUS by the organization
     * launcher, to tell the caller whether an organization was added after registration.
     */
    companion object {
        const val EXTRA_REGISTRATION_STATUS = "EXTRA_REGISTRATION_STATUS"
        const val RESULT_REG_WITH_ADD_JURISTIC = 333
        const val RESULT_REG_WITHOUT_ADD_JURISTIC = 334
    }
}
