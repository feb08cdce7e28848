/*
 * Drives a single input field that accepts either an email or a Russian phone number, and sends it
 * into the right sign-in or registration screen. PhoneMaskWatcher inspects each edit and switches
 * a phone mask on or off, sharing the fragment's inputType and prefixWithoutMask fields as mode
 * state. It removes itself around its own programmatic edits so they do not re-trigger it. On
 * focus loss or submit, the text goes to the view model as a phone request or as raw trimmed
 * input. LiveData observers then save the input into the hosting activity and navigate to the SMS
 * code, password login, two-factor or registration screen, or show parsed errors.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg

import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mvvm.LoadState
import databinding.FragmentAuthOrRegBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToEmailResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.delayActionSafe
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.isNumericWithSpaces
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showKeyboard
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.data.model.SendAuthCodeMode
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword.LoginWithPasswordFragmentArgs
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationFragmentArgs
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeFragmentArgs
import ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorAuthFragmentArgs
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.ui.base.ItemPlaceholderSize
import ru.tinkoff.decoro.MaskImpl
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import javax.inject.Inject
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.App

class AuthOrRegFragment : Hilt_AuthOrRegFragment() {

    private companion object {
        /**
         * Digits that, after a leading 7 or 8 (or as the third character after +7), mark the input
         * as a phone number.
         */
        private val phoneMaskSymbols: List<Char> = listOf('3', '4', '8', '9')
        /**
         * A first character from this list alone is enough for needInstallMask to switch to phone
         * mode.
         */
        private val phoneMaskFirstSymbols: List<Char> = listOf('3', '4', '9')

        const val PHONE_PREFIX = "+7"
        const val MASK_PREFIX = "+7 ("
        /**
         * Used in onTextChanged: a single deletion of exactly this many characters from masked
         * text clears the field entirely.
         */
        const val MASK_BEFORE_BACKSPACE_LENGTH = 5

        /**
         * clearMask turns "+7" into this digit, so a full masked number such as "+7 (912)
         * 345-67-89" cleans to "89123456789", whose 11 characters equal PHONE_LENGTH.
         */
        const val PHONE_TO_EMAIL_PREFIX = "8"
        const val PHONE_LENGTH = 11
    }

    override val destinationId = R.id.authOrRegFragment
    override val fragmentScreenType: ScreenType = ScreenType.LOGIN

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so viewModelFactory must already be injected when the view model is first touched.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AuthOrRegViewModel::class.java)
    }

    private val args: AuthOrRegFragmentArgs by navArgs()

    /**
     * Starts as EMAIL. The watcher only installs or removes the mask when the computed type
     * differs from this value, not on every keystroke.
     */
    private var inputType: InputType = InputType.EMAIL

    /**
     * Remembers what the user typed before masking ("7", "+7", "8" or null), so it can be put back
     * when masked text turns into an email.
     */
    private var prefixWithoutMask: String? = null
    private val mask = MaskImpl.createTerminated(ru.tinkoff.decoro.slots.PredefinedSlots.RUS_PHONE_NUMBER)
    private val formatWatcher = MaskFormatWatcher(mask)

    /**
     * Only valid after onCreateView has assigned viewBinding.
     */
    private val binding: FragmentAuthOrRegBinding
        get() = viewBinding as FragmentAuthOrRegBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentAuthOrRegBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Both delayed jobs touch the binding, so they are cancelled before the view goes away.
        viewModel.resendJob?.cancel()
        viewModel.sendCodeJob?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        hideKeyboard(binding.root)
        super.onPause()
    }

    override fun onResume() {
        // The keyboard opens after a delay. The job is kept in the view model so onDestroyView can
        // cancel it.
        viewModel.resendJob = delayActionSafe { binding.inputField.editText.showKeyboard() }
        super.onResume()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        mask.setHideHardcodedHead(true)
        viewModel.updateEmailFlow()
        // The title shows only when the activity intent carries the extra set to true. A missing
        // intent leaves it hidden.
        binding.titleText.isVisible =
            requireActivity().intent?.getBooleanExtra("EXTRA_WITH_CHECKOUT_INFORMER", false) == true
        binding.toolbar.setNavigationOnClickListener {
            // Back goes through the view model; the actual exit happens in the resetLiveData
            // observer.
            viewModel.resetState()
        }
        binding.inputField.configure(
            params = ItemPlaceholderSize.Large(),
            hint = getString(R.string.auth_or_reg_input_hint),
            required = ViewState(false, R.string.error_bad_format_exception_message),
            inputTypes = listOf(1),
            hasClearIcon = true,
            imeOption = 5,
            onFocusChangedListener = { hasFocus ->
                if (!hasFocus) checkInput()
            },
            actionNextListener = { continueAuthFlow() },
            onClearIconClickListener = { formatWatcher.removeFromTextView() }
        )
        binding.inputField.addTextWatcher(PhoneMaskWatcher(binding, this))
        binding.submitButton.setOnClickListener {
            continueAuthFlow()
        }
        // Restores the text saved by saveInput when coming back from a later screen. The
        // replacement passes through PhoneMaskWatcher, so a phone number gets re-masked.
        if (args.returnInput) {
            val returnTarget = (requireActivity() as AuthOrRegFlowActivity).returnTarget
            replaceText(returnTarget.orEmpty())
            binding.inputField.moveCursorToEnd()
        }
    }

    /**
     * Extended of [TextWatcher]. Requires for masking input in phone view.
     * Also, it converts mask view to clear email view if need
     */
    class PhoneMaskWatcher(private val binding: FragmentAuthOrRegBinding, private val fragment: AuthOrRegFragment) : TextWatcher {
        /**
         * Recomputes the mode from the whole text. When switching to PHONE, the watcher detaches
         * itself, because installMask clears and rewrites the field, which would otherwise call
         * back into this method.
         */
        override fun afterTextChanged(editable: Editable?) {
            val lastEnteredText = editable.toString()
            val inputType = if (fragment.needInstallMask(lastEnteredText)) InputType.PHONE else InputType.EMAIL
            if (inputType != fragment.inputType) {
                fragment.inputType = inputType
                if (fragment.inputType == InputType.PHONE) {
                    binding.inputField.removeTextWatcher(this)
                    fragment.installMask(lastEnteredText)
                    binding.inputField.addTextWatcher(this)
                } else {
                    // Switching back to EMAIL removes the mask only after a delay, outside this
                    // callback.
                    fragment.tryRemoveMask()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = s.toString()
            // A five-character deletion from text starting with "+7 (" wipes the field and resets
            // the mode to EMAIL. It runs with the watcher detached so the clearing edit is
            // ignored.
            if (text.startsWith(MASK_PREFIX) && before > count && before == MASK_BEFORE_BACKSPACE_LENGTH) {
                binding.inputField.removeTextWatcher(this)
                fragment.clearText()
                binding.inputField.addTextWatcher(this)
            }
            if (text.contains(MASK_PREFIX)) {
                val email = fragment.clearMask(text)
                // Masked text whose cleaned form has a non-digit or more than 11 characters is
                // converted to plain email text. The leading "8" from clearMask is replaced by the
                // remembered prefix, for example "8912a" with prefix "+7" becomes "+7912a".
                if (!TextUtils.isDigitsOnly(email) || email.length > PHONE_LENGTH) {
                    binding.inputField.removeTextWatcher(this)
                    fragment.formatWatcher.removeFromTextView()
                    val resultEmail = email.replaceFirst(PHONE_TO_EMAIL_PREFIX, fragment.prefixWithoutMask ?: "")
                    fragment.inputType = InputType.EMAIL
                    fragment.replaceText(resultEmail)
                    // Keeps the cursor at the end after the whole text is replaced.
                    binding.inputField.setSelection(resultEmail.length)
                    binding.inputField.addTextWatcher(this)
                }
            }
        }
    }

    /**
     * Replaces every "+7" with "8", then strips brackets, hyphens and whitespace. For example "+7
     * (912) 345-67-89" becomes "89123456789".
     */
    private fun clearMask(text: String): String {
        return text
            .replace(PHONE_PREFIX, PHONE_TO_EMAIL_PREFIX)
            .replace("(", "")
            .replace(")", "")
            .replace("-", "")
            .filterNot { it.isWhitespace() }
    }

    /**
     * Resetting inputType to EMAIL lets the next typed character be judged afresh by
     * afterTextChanged.
     */
    private fun clearText() {
        formatWatcher.removeFromTextView()
        binding.inputField.clearText()
        inputType = InputType.EMAIL
    }

    /**
     * Phone-looking text is validated with its mask still in it, while other text is trimmed
     * first. Results come back through the view model's LiveData.
     */
    private fun checkInput() {
        val text = binding.inputField.text
        if (text.isPhone()) {
            if (inputType == InputType.EMAIL) {
                inputType = InputType.PHONE
            }
            viewModel.validatePhoneNumber(text)
        } else {
            viewModel.validateRawInput(text.trim())
        }
    }

    /**
     * Phone input requests a code in AUTO mode. Anything else is submitted trimmed and later
     * resolved as email or phone by the observers below.
     */
    private fun continueAuthFlow() {
        val text = binding.inputField.text

        if (text.isPhone()) {
            if (inputType == InputType.EMAIL) {
                inputType = InputType.PHONE
            }
            viewModel.sendAuthCode(text, SendAuthCodeMode.AUTO)
        } else {
            viewModel.submitInput(text.trim())
        }
    }

    override fun onSubscribeViewModel() {
        // Each observer uses ifNotHandled so an event is acted on once. bindButtonState ties the
        // submit button to the load state around the success and error handling.
        viewModel.sendCodeErrorLiveData.observe(viewLifecycleOwner) {
            it.ifNotHandled { state ->
                state.bindButtonState(binding.submitButton, R.string.g_continue) {
                    if (state is LoadState.SuccessState) {
                        val response = state.data
                        // A non-null confirmPhonePeriod is stored in the App and leads to
                        // registration. Otherwise SMS user consent starts with no sender filter,
                        // and the SMS code screen opens.
                        if (response.confirmPhonePeriod != null) {
                            ((requireActivity().application) as App).saveConfirmPhonePeriod(response.confirmPhonePeriod)
                            navigateToRegistration()
                        } else {
                            SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
                            // The input is saved before leaving so returnInput can restore it
                            // later.
                            saveInput()
                            findNavController().navigateWithArgsSafely(
                                R.id.action_authOrRegFragment_to_smsCodeFragment,
                                args.toSmsCodeArgs(response).toBundle()
                            )
                        }
                    } else if (state is LoadState.ErrorState) {
                        state.error.printStackTrace()
                        processUserErrors(state.error)
                    }
                }
            }
        }
        viewModel.emailErrorLiveData.observe(viewLifecycleOwner) {
            it.ifNotHandled { state ->
                state.bindButtonState(binding.submitButton, R.string.g_continue) {
                    if (state is LoadState.SuccessState) {
                        // An existing email leads to two-factor confirmation; an unknown one leads
                        // to registration.
                        if (state.data.isEmailExist) {
                            navigateToTwoFactorEmail(state.data)
                        } else {
                            navigateToRegistration()
                        }
                    } else if (state is LoadState.ErrorState) {
                        state.error.printStackTrace()
                        processUserErrors(state.error)
                    }
                }
            }
        }
        viewModel.phoneErrorLiveData.observe(viewLifecycleOwner) {
            it.ifNotHandled { state ->
                state.bindButtonState(binding.submitButton, R.string.g_continue) {
                    if (state is LoadState.SuccessState) {
                        // A known phone number goes to password login; an unknown one goes to
                        // registration.
                        if (state.data.isExist) {
                            findNavController().navigateWithArgsSafely(
                                R.id.action_authOrRegFragment_to_loginWithPasswordFragment,
                                args.toLoginWithPasswordArgs().toBundle()
                            )
                        } else {
                            navigateToRegistration()
                        }
                    } else if (state is LoadState.ErrorState) {
                        state.error.printStackTrace()
                        processUserErrors(state.error)
                    }
                }
            }
        }
        viewModel.resetLiveData.observe(viewLifecycleOwner) {
            it.handleIfNotHandled {
                // Without needChangeNavigation the whole flow activity closes; otherwise only this
                // screen is popped.
                if (!args.needChangeNavigation) {
                    (requireActivity() as AuthOrRegFlowActivity).hideKeyboardAndFinish()
                } else {
                    findNavController().navigateUp()
                }
            }
        }
    }

    /**
     * Records the typed prefix, rewrites a leading "8", clears the field, attaches the mask and
     * re-inserts the text so the mask formats it. For example "89" becomes "+79", while "85"
     * becomes "+785" so the 8 is kept as a digit.
     */
    private fun installMask(currentText: String) {
        prefixWithoutMask = when {
            currentText.startsWith(PHONE_PREFIX.last()) -> PHONE_PREFIX.last().toString()
            currentText.startsWith(PHONE_PREFIX) -> PHONE_PREFIX
            currentText.startsWith(PHONE_TO_EMAIL_PREFIX) -> PHONE_TO_EMAIL_PREFIX
            else -> null
        }
        val secondElement = currentText.getOrNull(1)
        val firstElement = currentText.firstOrNull()
        val text = when {
            firstElement == PHONE_TO_EMAIL_PREFIX.first() -> {
                if (phoneMaskSymbols.contains(secondElement)) {
                    currentText.replaceFirst(PHONE_TO_EMAIL_PREFIX, PHONE_PREFIX)
                } else {
                    // Номер starts from 8
                    currentText.replaceFirst(PHONE_TO_EMAIL_PREFIX, PHONE_PREFIX + PHONE_TO_EMAIL_PREFIX)
                }
            }
            else -> currentText
        }
        binding.inputField.clearText()
        formatWatcher.installOn(binding.inputField.editText)
        replaceText(text)
        // The cursor move is posted so it runs after the mask has finished reformatting the text.
        binding.inputField.postSafe {
            binding.inputField.moveCursorToEnd()
        }
    }

    /**
     * True for digits and spaces up to 11 characters, for anything while already in PHONE mode, or
     * for text holding the "+7 (" mask head.
     */
    private fun CharSequence.isPhone(): Boolean = (isNumericWithSpaces(this) && length <= PHONE_LENGTH) ||
        inputType == InputType.PHONE ||
        contains(PHONE_PREFIX + " (")

    /**
     * A phone number is stored unmasked, for example "89123456789". Email text is stored as typed,
     * untrimmed.
     */
    private fun saveInput() {
        val text = binding.inputField.text
        (requireActivity() as AuthOrRegFlowActivity).returnTarget = if (inputType == InputType.PHONE) clearMask(text) else text
    }

    /**
     * Requires the cleaned text to be digits and spaces of at most 11 characters. It then needs
     * one of: the mask head, "+7" followed by a listed digit, a first character of 3, 4 or 9, "7"
     * followed by a listed digit, or "8" followed by any digit. So "89" switches to phone, while
     * "8" alone or "5" stays email.
     */
    private fun needInstallMask(text: String): Boolean {
        val secondElement = text.getOrNull(1)
        val thirdElement = text.getOrNull(2)
        val email = clearMask(text)
        return if (isNumericWithSpaces(email) && email.length <= PHONE_LENGTH) {
            ((text.contains(MASK_PREFIX) || text.startsWith(PHONE_PREFIX) && phoneMaskSymbols.contains(thirdElement)) ||
                phoneMaskFirstSymbols.contains(text.firstOrNull()) ||
                (text.firstOrNull() == PHONE_PREFIX.last() && phoneMaskSymbols.contains(secondElement)) ||
                (text.firstOrNull() == PHONE_TO_EMAIL_PREFIX.first() && secondElement?.isDigit() == true))
        } else false
    }

    private fun navigateToRegistration() {
        saveInput()
        findNavController().navigateWithArgsSafely(
            R.id.action_authOrRegFragment_to_registrationFragment,
            args.toRegistrationArgs().toBundle()
        )
    }

    private fun navigateToTwoFactorEmail(
        sendAuthCodeToEmailResponse: SendAuthCodeToEmailResponse
    ) {
        saveInput()
        findNavController().navigateWithArgsSafely(
            R.id.action_authOrRegFragment_to_navigation_two_factor_auth,
            args.toTwoFactorArgs(sendAuthCodeToEmailResponse).toBundle()
        )
    }

    /**
     * Maps each parsed error code to a field error, a snackbar, or navigation to registration.
     * Unmatched codes fall back to a generic snackbar. Whenever errorToLog is set, it is recorded
     * as the Crashlytics "title" key.
     */
    private fun processUserErrors(throwable: Throwable) {
        val isHttp = throwable is HttpException
        var errorToLog: String? = null
        errorParser.parseErrors(throwable).forEach { userError ->
            when (userError.code) {
                -102 -> {
                    errorToLog = getString(R.string.error_empty_email)
                    binding.inputField.setErrorState(errorToLog)
                }
                -101 -> {
                    errorToLog = getString(R.string.error_bad_format_exception_message)
                    binding.inputField.setErrorState(errorToLog)
                }
                -12 -> {
                    errorToLog = getString(R.string.error_empty_password)
                    binding.inputField.setErrorState(errorToLog)
                }
                -10 -> {
                    errorToLog = getString(R.string.error_bad_format_exception_message)
                    binding.inputField.setErrorState(errorToLog)
                }
                102 -> {
                    errorToLog = userError.title
                    binding.inputField.setErrorState(errorToLog)
                }
                104 -> {
                    errorToLog = userError.title
                    binding.inputField.setErrorState(errorToLog)
                }

                118 -> navigateToRegistration()
                106 -> {
                    errorToLog = userError.title
                    binding.inputField.setErrorState(errorToLog)
                }

                165 -> {
                    errorToLog = userError.title
                    errorToLog?.let { requireContext().showCustomSnackbar(binding.root, it) }
                }

                184 -> {
                    errorToLog = userError.title
                    errorToLog?.let { requireContext().showCustomSnackbar(binding.root, it) }
                }
                else -> {
                    showSnackbarFromError(binding.root, userError, isHttp)
                }
            }
            errorToLog?.let {
                Firebase.crashlytics.setCustomKey("title", it)
            }
        }
    }

    /**
     * Replaces the whole content through the Editable, so attached watchers, the mask included,
     * see the change. Nothing happens when the Editable is null.
     */
    private fun replaceText(newText: String) = binding.inputField.editText.text?.replace(0, binding.inputField.text.length, newText)

    /**
     * Password login receives the trimmed field text as entered, mask included.
     */
    private fun AuthOrRegFragmentArgs.toLoginWithPasswordArgs(): LoginWithPasswordFragmentArgs = LoginWithPasswordFragmentArgs(
        referrer,
        binding.inputField.text.trim(),
        from,
        redirect
    )

    /**
     * Exactly one of email or phone is passed, chosen by inputType. The email is trimmed; the
     * phone keeps its mask.
     */
    private fun AuthOrRegFragmentArgs.toRegistrationArgs(): RegistrationFragmentArgs = RegistrationFragmentArgs(
        referrer,
        from,
        if (inputType == InputType.EMAIL) binding.inputField.text.trim() else null,
        if (inputType == InputType.PHONE) binding.inputField.text else null,
        redirect,
        isCompanyAgent
    )

    /**
     * The SMS screen receives the field text as displayed, including the mask.
     */
    private fun AuthOrRegFragmentArgs.toSmsCodeArgs(sendAuthCodeToPhoneResponse: SendAuthCodeToPhoneResponse): SmsCodeFragmentArgs =
        SmsCodeFragmentArgs(
            referrer,
            binding.inputField.text,
            sendAuthCodeToPhoneResponse,
            null,
            from,
            redirect = redirect,
            isCompanyAgent = isCompanyAgent
        )

    /**
     * Unlike the other builders, the login comes from the view model's trimmed input rather than
     * from the field.
     */
    private fun AuthOrRegFragmentArgs.toTwoFactorArgs(sendAuthCodeToEmailResponse: SendAuthCodeToEmailResponse): TwoFactorAuthFragmentArgs =
        TwoFactorAuthFragmentArgs(
            referrer,
            viewModel.getTrimmedInput().orEmpty(),
            sendAuthCodeToEmailResponse,
            null,
            from,
            redirect
        )

    private enum class InputType {
        PHONE,
        EMAIL
    }

    /**
     * Removal is delayed so it happens outside the current text-change callback, and any failure
     * is swallowed by runCatching. The job is stored so onDestroyView can cancel it.
     */
    private fun tryRemoveMask() {
        viewModel.sendCodeJob =
            delayActionSafe {
                runCatching {
                    formatWatcher.removeFromTextView()
                }
            }
    }
}
