/*
 * Runs the one-time-code step of the sign-in and registration flow. The typed code is checked
 * against a different view-model call depending on whether an email is present, whether the phone
 * already exists, and a remote-config flag. A countdown gates resending, and the SmsRetriever
 * user-consent flow can paste a received SMS into the field. View-model LiveData results drive
 * navigation: finishing the flow activity, opening registration or two-factor screens, or popping
 * back with a fragment result. The mutable fields below are shared between click listeners and
 * observers, and the SMS receiver registered in onSetupLayout is unregistered in onDestroyView.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.smscode

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mvvm.LoadState
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import javax.inject.Inject
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SignInType
import ru.cynetro.vseinstrumenti.data.model.SendAuthCodeMode
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToEmailResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse
import ru.cynetro.vseinstrumenti.databinding.FragmentSmsCodeBinding
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.delayActionSafe
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatDuration
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.navigateWithOptionsSafely
import ru.cynetro.vseinstrumenti.extensions.setNumericPrefixText
import ru.cynetro.vseinstrumenti.extensions.showKeyboard
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.StringExtKt
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegFragmentArgs
import ru.cynetro.vseinstrumenti.ui.authorregflow.registration.RegistrationFragmentArgs
import ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor.TwoFactorAuthFragmentArgs
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots

/**
 * remoteConfigManager, analyticsManager, errorParser, viewBinding and showSnackbarFromError are
 * inherited members, not declared here.
 */
class SmsCodeFragment : Hilt_SmsCodeFragment() {

    private val args: SmsCodeFragmentArgs by navArgs()

    override val fragmentScreenType = ScreenType.AUTH_CODE
    override val destinationId = R.id.smsCodeFragment

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Makes onSetupLayout start the countdown only on its first run for this fragment instance, so
     * a recreated view does not restart it with the original period.
     */
    private var isInitial = true
    private var sendAuthCodeMode: SendAuthCodeMode? = null
    /**
     * Defaults to false when no phone response was passed, which sends typed codes to
     * verifyEmailCode instead of the login checks.
     */
    private var phoneExist = false
    /**
     * Stays empty until onSetupLayout normalizes args.phone, so it must not be used for requests
     * before then.
     */
    private var phoneForRequests = ""
    /**
     * Pixel width of one digit cell, the unit that updateCursor multiplies to offset the cursor
     * overlay.
     */
    private val digitsWidth = 44.dpToPx()
    /**
     * Lazy so the injected factory is in place before the first access.
     */
    private val viewModel: SmsCodeViewModel by lazy { ViewModelProvider(this, viewModelFactory)[SmsCodeViewModel::class.java] }
    /**
     * Set by tapping errorView. The next successful send result then navigates to two-factor
     * instead of restarting the countdown, and it is cleared on that result or on an error.
     */
    private var needNavigateTo2Fa = false
    /**
     * Copied from args in handleArguments; a non-null value switches the screen to email-code mode
     * for verification, resending and back navigation.
     */
    private var email: String? = null

    private val binding get() = viewBinding as FragmentSmsCodeBinding

    override fun handleArguments() {
        super.handleArguments()
        email = args.email
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        // Requests an email code only when no phone response came with the arguments, using the
        // same flag value as the resend button.
        if (email != null && args.sendAuthCodeToPhoneResponse == null) {
            viewModel.sendEmailCode(email ?: "", true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSmsCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentResultListeners() {
        // When a later screen returns here with this key, the countdown restarts with the period
        // it sent under REQUEST_CODE_PERIOD.
        setFragmentResultListener("SMS_CODE_BACK_REQUEST_KEY") { _, bundle ->
            viewModel.startTimer(bundle.getInt("REQUEST_CODE_PERIOD"))
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        // Places the cursor for any text already in the field, such as restored input after view
        // recreation.
        updateCursor(binding.pinCodeView.text?.toString() ?: "")

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only broadcasts from a sender holding SmsRetriever.SEND_PERMISSION are accepted. The
        // registration must be matched by unregisterReceiver in onDestroyView.
        ContextCompat.registerReceiver(requireContext(), smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)

        sendAuthCodeMode = args.sendAuthCodeMode
        setupChangePhoneButton()
        phoneForRequests = StringExtKt.getNormalizedPhone(args.phone)

        // Takes the period from the phone response first, then from the email response. If neither
        // exists it is null, and the countdown below starts at 0.
        val repeatSendingCodePeriod =
            args.sendAuthCodeToPhoneResponse?.repeatSendingCodePeriod ?: args.sendAuthCodeToEmailResponse?.repeatSendingCodePeriod
        phoneExist = args.sendAuthCodeToPhoneResponse?.isPhoneExist ?: false
        // Tied to viewLifecycleOwner so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            smsCodeNavigateBack()
        }
        binding.toolbar.setNavigationOnClickListener {
            smsCodeNavigateBack()
        }
        setupLayouts()

        binding.pinCodeView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every change sends the whole current text, including partial codes, to the view
            // model and hides any previous caption error. A non-empty email goes to verifyCode; an
            // existing phone goes to confirmCode when the two-factor email flag is on, otherwise
            // to checkCode; anything else goes to verifyEmailCode.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.captionView.isVisible = false
                val code = text?.toString() ?: ""
                updateCursor(code)
                if (!email.isNullOrEmpty()) {
                    viewModel.verifyCode(email ?: "", code)
                } else if (phoneExist) {
                    if (remoteConfigManager.isTwoFaEmailEnabled()) {
                        viewModel.confirmCode(phoneForRequests, code)
                    } else {
                        viewModel.checkCode(phoneForRequests, code)
                    }
                } else {
                    viewModel.verifyEmailCode(phoneForRequests, code)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        if (isInitial) {
            viewModel.startTimer(repeatSendingCodePeriod ?: 0)
            isInitial = false
        }
    }

    // Moves the cursor overlay under the next empty digit, hides it when all digits are entered
    private fun updateCursor(code: String?) {
        // k is how many digit widths the overlay's end margin shifts. An empty code gives 1.5 and
        // each digit lowers it by one; with 44dp cells and one digit the margin is 22dp in pixels,
        // and with three digits it is -66dp. At four or more characters k is null and the overlay
        // is hidden.
        val k = when (code?.length) {
            null, 0 -> 1.5
            1 -> 0.5
            2 -> -0.5
            3 -> -1.5
            else -> null
        } ?: run {
            binding.overlay.isVisible = false
            return
        }
        binding.overlay.isVisible = true

        val layoutParams = binding.overlay.layoutParams as FrameLayout.LayoutParams
        layoutParams.marginEnd = (digitsWidth * k).toInt()
        binding.overlay.layoutParams = layoutParams
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the consent dialog started by smsVerificationReceiver. A cancelled dialog,
        // missing data or an empty message leaves the field unchanged; otherwise the whole message
        // body goes to setNumericPrefixText.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val message: String? = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (!message.isNullOrEmpty()) {
                    binding.pinCodeView.setNumericPrefixText(message)
                }
            }
        }
    }

    private fun setupLayouts() {
        // errorView appears only when the two-factor email flag is on and there is either an email
        // or a hidden email in the phone response. Tapping it clears the code, sets
        // needNavigateTo2Fa, and requests a new code by email or by phone.
        binding.errorView.isVisible =
            if (remoteConfigManager.isTwoFaEmailEnabled()) {
                !email.isNullOrEmpty() || !args.sendAuthCodeToPhoneResponse?.associatedHiddenEmail.isNullOrEmpty()
            } else {
                false
            }
        binding.errorView.setOnClickListener {
            binding.pinCodeView.text?.clear()
            needNavigateTo2Fa = true
            if (!email.isNullOrEmpty()) {
                viewModel.sendEmailCode(email ?: "", false)
            } else viewModel.sendAuthCode(phoneForRequests, isPhone = true)
        }
        // The local copy lets the click lambda use a non-null email even though the property is a
        // var.
        val email = email
        if (email != null) {
            // In email mode the message shows args.phone as passed, without the phone mask.
            binding.messageView.text = args.phone
            binding.secondButton.setOnClickListener {
                viewModel.sendEmailCode(email, true)
            }
        } else {
            setupPhoneTextView()
            binding.secondButton.setOnClickListener {
                // The resend mode follows phoneExist: LOGIN for a known phone, REGISTRATION
                // otherwise.
                viewModel.sendAuthCode(phoneForRequests, if (phoneExist) SendAuthCodeMode.LOGIN else SendAuthCodeMode.REGISTRATION)
            }
        }
    }

    private fun setupPhoneTextView() {
        val mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
        val formatter = MaskFormatWatcher(mask)
        formatter.installOn(binding.messageView)
        val phone = args.phone
        // An 11-character phone loses its first character before the masked field formats it;
        // phones of any other length are shown unchanged.
        binding.messageView.setText(if (phone.length == 11) phone.drop(1) else phone)
    }

    override fun onResume() {
        // The ticker runs only while the screen is resumed and is paired with stopTicker in
        // onPause. The keyboard is opened through delayActionSafe, not immediately.
        viewModel.startTicker()
        delayActionSafe {
            binding.pinCodeView.showKeyboard()
        }
        super.onResume()
    }

    override fun onPause() {
        viewModel.stopTicker()
        hideKeyboard(binding.root)
        super.onPause()
    }

    override fun onDestroyView() {
        // Cancels timers and removes the receiver registered in onSetupLayout. Both registration
        // and removal are tied to the view, so each new view registers it again.
        viewModel.cancelTimers()
        requireContext().unregisterReceiver(smsVerificationReceiver)
        super.onDestroyView()
    }

    override fun onSubscribeViewModel() {
        val binding = binding
        viewModel.toggle.observe(viewLifecycleOwner) {
            // Blinks the cursor through alpha rather than visibility, so it does not override
            // updateCursor's decision to hide the overlay.
            binding.overlay.alpha = if (it) 1f else 0f
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            // A loading event pops this screen only once, because handleIfNotHandled skips events
            // that were already consumed.
            it.handleIfNotHandled {
                findNavController().popBackStack()
            }
        }
        viewModel.verifyResult.observe(viewLifecycleOwner) {
            it?.ifNotHandled { state ->
                binding.footer.root.isVisible = state is LoadState.Loading
                when (state) {
                    is LoadState.SuccessState -> {
                        analyticsManager.trackSignInSuccess(args.referrer, SignInType.PHONE)
                        val flowActivity = activity as? AuthOrRegFlowActivity
                        if (flowActivity != null) {
                            // The signed-in user goes back to the caller as a Parcelable result
                            // unless the flow came from OTHER. The flow activity finishes in both
                            // cases, and forceLinkFingerprint runs even when the activity is not
                            // an AuthOrRegFlowActivity.
                            if (args.from != AuthOrRegFrom.OTHER) {
                                val intent = Intent()
                                intent.putExtra("user", state.data as Parcelable)
                                flowActivity.setResult(Activity.RESULT_OK, intent)
                            }
                            flowActivity.hideKeyboardAndFinish()
                        }
                        forceLinkFingerprint()
                    }

                    is LoadState.ErrorState -> {
                        state.error.printStackTrace()
                        processUserErrors(state.error)
                    }

                    else -> {}
                }
            }
        }

        viewModel.phoneVerifyResult.observe(viewLifecycleOwner) {
            it?.ifNotHandled { state ->
                binding.footer.root.isVisible = state is LoadState.Loading
                when (state) {
                    is LoadState.SuccessState -> {
                        binding.pinCodeView.setText("")
                        (requireActivity().application as App).saveConfirmPhonePeriod(state.data.confirmPhonePeriod)
                        // In REGISTRATION mode the previous screen gets
                        // FINISH_REGISTRATION_REQUEST_KEY and this screen pops. Any other mode,
                        // including null, opens registration.
                        if (sendAuthCodeMode == SendAuthCodeMode.REGISTRATION) {
                            setFragmentResult(FINISH_REGISTRATION_REQUEST_KEY, bundleOf())
                            findNavController().popBackStack()
                        } else {
                            navigateToRegistration()
                        }
                    }

                    is LoadState.ErrorState -> {
                        state.error.printStackTrace()
                        processUserErrors(state.error)
                    }

                    else -> {}
                }
            }
        }

        viewModel.secondsLeft.observe(viewLifecycleOwner) {
            // Zero seconds means resend is allowed: errorView turns orange and enabled, the hint
            // hides, and the resend button shows. Any other value greys out errorView, shows the
            // formatted remaining time, and gives the button a 16dp bottom margin.
            if (it == 0L) {
                binding.errorView.setTextColor(requireContext().getColorCompat(R.color.orange))
                binding.errorView.isEnabled = true
                if (binding.errorView.isVisible) {
                    (binding.secondButton.layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
                }
                binding.hintView.isVisible = false
                binding.secondButton.isVisible = true
            } else {
                binding.errorView.setTextColor(requireContext().getColorCompat(R.color.main_text_color_gray))
                binding.errorView.isEnabled = false
                binding.hintView.isVisible = true
                binding.secondButton.isVisible = false
                binding.hintView.text = resources.getString(R.string.can_get_code_again_in, it!!.formatDuration())
                (binding.secondButton.layoutParams as LinearLayout.LayoutParams).bottomMargin = 16.dpToPx()
            }
        }
        viewModel.sendCodeResult.observe(viewLifecycleOwner) {
            it?.ifNotHandled { state ->
                state.bindButtonState(binding.secondButton, R.string.ok_button_text) {
                    when (state) {
                        is LoadState.ErrorState -> {
                            needNavigateTo2Fa = false
                            state.error.printStackTrace()
                            processUserErrors(state.error)
                        }

                        is LoadState.SuccessState -> {
                            // After an errorView tap, success returns to the two-factor screen
                            // with the new period in email mode, or opens it with this phone
                            // response. Otherwise SMS consent listening starts with no sender
                            // filter and the countdown restarts.
                            if (needNavigateTo2Fa) {
                                needNavigateTo2Fa = false
                                if (!email.isNullOrEmpty()) {
                                    backTo2fa(state.data.repeatSendingCodePeriod)
                                } else {
                                    navigateTo2FaEmail(state.data, null)
                                }
                            } else {
                                SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
                                viewModel.startTimer(state.data.repeatSendingCodePeriod)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // Mirrors sendCodeResult, but navigateTo2FaEmail receives the email response instead of
        // the phone response.
        viewModel.emailCheckResult.observe(viewLifecycleOwner) {
            it?.ifNotHandled { state ->
                state.bindButtonState(binding.secondButton, R.string.ok_button_text) {
                    when (state) {
                        is LoadState.ErrorState -> {
                            needNavigateTo2Fa = false
                            state.error.printStackTrace()
                            processUserErrors(state.error)
                        }

                        is LoadState.SuccessState -> {
                            if (needNavigateTo2Fa) {
                                needNavigateTo2Fa = false
                                if (!email.isNullOrEmpty()) {
                                    backTo2fa(state.data.repeatSendingCodePeriod)
                                } else {
                                    navigateTo2FaEmail(null, state.data)
                                }
                            } else {
                                SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
                                viewModel.startTimer(state.data.repeatSendingCodePeriod)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Parsed errors are handled one by one. Code 108 clears the input and shows its title as a
     * caption; 104, 106, 165 and 184 show the title in a snackbar; 118 opens registration; all
     * others use the generic snackbar.
     */
    internal fun processUserErrors(error: Throwable) {
        val isHttpException = error is HttpException
        // Declared outside the loop, so once one error sets a title, every later error in the same
        // list writes that title to Crashlytics again.
        var title: String? = null
        errorParser.parse(error).forEach { userError ->
            when (userError.code) {
                108 -> {
                    title = userError.title
                    binding.pinCodeView.text?.clear()
                    binding.captionView.text = title
                    binding.captionView.isVisible = true
                }

                104, 106, 165, 184 -> {
                    title = userError.title?.also {
                        requireContext().showCustomSnackbar(binding.root, it)
                    }
                }

                118 -> {
                    navigateToRegistration()
                }

                else -> showSnackbarFromError(binding.root, userError, isHttpException)
            }
            title?.let {
                Firebase.crashlytics.setCustomKey(
                    "title",
                    it
                )
            }
        }
    }

    /**
     * Keeps the text before the first "*", so "ab*cd" becomes "ab", and stores it as the
     * activity's returnTarget. The cast throws if the host is not an AuthOrRegFlowActivity.
     */
    private fun returnInput() {
        val phone = binding.messageView.text.toString()
        val starSymbolIndex = phone.indexOf("*")
        val result = if (starSymbolIndex != -1) {
            phone.substring(0, starSymbolIndex)
        } else phone
        (requireActivity() as AuthOrRegFlowActivity).returnTarget = result
    }

    private fun returnToAuthOrReg() {
        viewModel.cancelAll()
        returnInput()
        // Pops up to and including navigationAuthOrReg before navigating, so the auth-or-reg
        // screen starts from a fresh back stack entry.
        findNavController().navigateWithOptionsSafely(
            R.id.action_smsCodeFragment_to_authOrRegFragment,
            args = args.toAuthOrRegArgs().toBundle(),
            navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.navigationAuthOrReg, true)
                .build()
        )
    }

    internal fun navigateToRegistration() {
        findNavController().navigateWithArgsSafely(
            R.id.action_smsCodeFragment_to_registrationFragment,
            args = args.toRegistrationArgs().toBundle()
        )
    }

    internal fun navigateTo2FaEmail(response: SendAuthCodeToPhoneResponse?, emailResponse: SendAuthCodeToEmailResponse?) {
        // Pending requests are disposed and the timer paused before leaving, so results do not
        // arrive for this screen while the two-factor screen is shown.
        viewModel.disposeRequests()
        viewModel.pauseTimer()
        findNavController().navigateWithArgsSafely(R.id.action_smsCodeFragment_to_twoFactorAuthFragment, args.toTwoFactorArgs(response, emailResponse).toBundle())
    }

    internal fun backTo2fa(repeatSendingCodePeriod: Int) {
        viewModel.disposeRequests()
        viewModel.pauseTimer()
        // The period is sent under REQUEST_CODE_PERIOD_SMS, with the result key held in
        // TWO_FA_BACK_REQUEST_KEY.
        setFragmentResult(TWO_FA_BACK_REQUEST_KEY, bundleOf(REQUEST_CODE_PERIOD_SMS to repeatSendingCodePeriod))
        findNavController().popBackStack()
    }

    private fun smsCodeNavigateBack() {
        // secondsLeft is divided by 1000 before returning, so 42000 becomes 42. Without an email
        // the back action only calls reset and does not pop here.
        if (!email.isNullOrEmpty()) backTo2fa(((viewModel.secondsLeft.value ?: 0L) / 1000).toInt())
        else viewModel.reset()
    }

    private fun SmsCodeFragmentArgs.toAuthOrRegArgs(): AuthOrRegFragmentArgs =
        AuthOrRegFragmentArgs(referrer, from, null, null, redirect, false, true, isCompanyAgent)

    private fun SmsCodeFragmentArgs.toRegistrationArgs(): RegistrationFragmentArgs =
        RegistrationFragmentArgs(referrer, from, null, phone, redirect, isCompanyAgent)

    private fun SmsCodeFragmentArgs.toTwoFactorArgs(
        response: SendAuthCodeToPhoneResponse?,
        emailResponse: SendAuthCodeToEmailResponse?
    ): TwoFactorAuthFragmentArgs {
        val type = referrer
        val authFrom = from
        // The hidden email comes from the fragment's own args and becomes an empty string when
        // there is no phone response.
        val hiddenEmail = args.sendAuthCodeToPhoneResponse?.associatedHiddenEmail ?: ""
        val authRedirect = redirect
        val normalizedPhone = StringExtKt.getNormalizedPhone(args.phone)
        return TwoFactorAuthFragmentArgs(type, hiddenEmail, emailResponse, response, authFrom, authRedirect, normalizedPhone)
    }

    companion object {
        const val TWO_FA_BACK_REQUEST_KEY = "TWO_FA_EMAIL_CODE_REQUEST_KEY"
        const val FINISH_REGISTRATION_REQUEST_KEY = "FINISH_REGISTRATION_REQUEST_KEY"
        /**
         * Request code that links the consent activity started by the receiver to
         * onActivityResult.
         */
        private const val SMS_CONSENT_REQUEST = 100
        const val REQUEST_CODE_PERIOD_SMS = "REQUEST_CODE_PERIOD_SMS"
    }

    private val smsVerificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras = intent.extras
                // The cast assumes the status extra is present. Only a SUCCESS status leads to
                // reading the consent intent.
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                    // Get consent intent
                    val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    if (consentIntent != null) {
                        try {
                            // Start activity to show consent dialog to user
                            startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    private fun setupChangePhoneButton() {
        binding.button.setOnClickListener {
            // In email mode, cancels work and returns to the auth-or-reg screen with the typed
            // input; otherwise it only resets the view model.
            if (!email.isNullOrEmpty()) {
                viewModel.cancelAll()
                returnToAuthOrReg()
            } else viewModel.reset()
        }
    }

}
