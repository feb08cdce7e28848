/*
 * Drives the screen where the user types a four-digit code sent by email or SMS. Text from the pin
 * view goes to the view model, which checks it against the email or the phone. Observers react to
 * the verify, email-send and phone-send results with navigation, snackbars or an inline error. A
 * countdown from the view model locks and unlocks the resend controls. The needNavigateToSms flag
 * decides whether a successful send restarts the countdown here or moves on to the SMS code
 * screen, and going back either returns the remaining seconds to that screen or resets view model
 * state.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor

import android.app.Activity
import android.content.Intent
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
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mvvm.LoadState
import androidx.core.os.bundleOf
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SignInType
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToEmailResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendAuthCodeToPhoneResponse
import ru.cynetro.vseinstrumenti.databinding.FragmentTwoFactorAuthBinding
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.delayActionSafe
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatDuration
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.navigateWithOptionsSafely
import ru.cynetro.vseinstrumenti.extensions.setTouchForwarding
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegFragmentArgs
import ru.cynetro.vseinstrumenti.ui.authorregflow.smscode.SmsCodeFragmentArgs
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

/**
 * Screen state such as email, isInitial and associatedHiddenPhone is kept in fields on the
 * fragment instance, so it outlasts a recreated view, while binding always casts the current
 * viewBinding.
 */
@AndroidEntryPoint
class TwoFactorAuthFragment : Hilt_TwoFactorAuthFragment() {
    companion object {
        /**
         * Result key that backToSmsCode uses to hand the resend period back; REQUEST_CODE_PERIOD
         * is the bundle key for that period inside the result.
         */
        const val SMS_CODE_BACK_REQUEST_KEY = "SMS_CODE_BACK_REQUEST_KEY"
        const val REQUEST_CODE_PERIOD = "REQUEST_CODE_PERIOD"
        /**
         * Alpha values for the divider, turned into Float when the toggle observer applies them.
         */
        private const val ALPHA_HIDE = 0
        private const val ALPHA_SHOW = 1
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Built lazily, so the injected factory is already set when the view model is first read.
     */
    val viewModel: TwoFactorViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TwoFactorViewModel::class.java]
    }

    private val binding: FragmentTwoFactorAuthBinding
        get() = viewBinding as FragmentTwoFactorAuthBinding

    private val args: TwoFactorAuthFragmentArgs by navArgs()
    /**
     * True until the first onSetupLayout has started the timer or the email check, so that a
     * rebuilt view does not start them again.
     */
    private var isInitial = true
    private var email = ""
    /**
     * Masked phone linked to the email, first taken from the email-send argument and then
     * refreshed by each successful email result; a non-empty value shows the send-to-phone link
     * and is passed to the SMS code screen.
     */
    private var associatedHiddenPhone: String? = null
    /**
     * Width of one code digit; updateCursor moves the divider in multiples of it.
     */
    private val digitsWidth = dpToPx(44)
    /**
     * Set when the send-to-phone link is tapped. The next successful send then navigates instead
     * of restarting the timer here, and any error clears it.
     */
    private var needNavigateToSms = false

    override val destinationId: Int? = 2131365097

    override val fragmentScreenType = ScreenType.AUTH_CODE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentTwoFactorAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun handleArguments() {
        super.handleArguments()
        email = args.email
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        // A phone code is sent on start only for sign-in with a phone argument and only when the
        // caller passed no phone-send response.
        if (!args.fromRegistration && args.sendAuthCodeToPhoneResponse == null) {
            args.phone?.let {
                viewModel.sendCode(it, true)
            }
        }
    }

    override fun onDestroyView() {
        viewModel.cancelTimers()
        super.onDestroyView()
    }

    override fun onPause() {
        // The ticker stops while the screen is paused and restarts in onResume, so the countdown
        // display only updates while the screen is resumed.
        viewModel.stopTicker()
        hideKeyboard(binding.root)
        super.onPause()
    }

    override fun onResume() {
        viewModel.startTicker()
        delayActionSafe {
            binding.pinCodeView.setTouchForwarding(true)
        }
        super.onResume()
    }

    /**
     * Places the divider for any text already in the pin view before the watcher is attached.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) = with(binding.pinCodeView) {
        updateCursor(text?.toString().orEmpty())
        binding.primaryButton.setOnClickListener { returnToAuthOrReg() }

        binding.subtitleText.text = email

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            twoFactorNavigateBack()
        }

        // The resend period comes from whichever send response was passed in, with the email
        // response checked first; it is null when neither was passed, which leads to the email
        // check below.
        val period = args.sendAuthCodeToEmailResponse?.repeatSendingCodePeriod
            ?: args.sendAuthCodeToPhoneResponse?.repeatSendingCodePeriod

        // Must be set before setupSendToPhoneButton runs, because that call reads it to decide
        // whether the send-to-phone link is visible.
        associatedHiddenPhone = args.sendAuthCodeToEmailResponse?.associatedHiddenPhone

        binding.toolbar.setNavigationOnClickListener { twoFactorNavigateBack() }

        setupGetCodeButton()
        setupSendToPhoneButton()
        binding.pinCodeView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.errorText.visibility = View.GONE
                val text = s?.toString().orEmpty()

                updateCursor(text)

                // Without a phone, or when coming from registration, the code is verified against
                // the email. Otherwise it is checked against the phone. The view model sends a
                // request only once all four digits are entered.
                if (args.phone.isNullOrEmpty() || args.fromRegistration) {
                    viewModel.verifyCode(email, text)
                } else {
                    viewModel.checkCode(args.phone.orEmpty(), text)
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        // Runs on the first setup only. A known period starts the countdown directly; otherwise
        // checkEmail is called, and its successful result starts the timer in the emailResult
        // observer.
        if (isInitial) {
            period?.let {
                viewModel.startTimer(it)
            } ?: run {
                viewModel.checkEmail(email, false)
            }
            isInitial = false
        }
    }

    override fun setupFragmentResultListeners() {
        // Bundle.getInt returns 0 when the key is missing, so a result without the period starts
        // the timer with 0.
        setFragmentResultListener("TWO_FA_EMAIL_CODE_REQUEST_KEY") { _, bundle ->
            val period = bundle.getInt("REQUEST_CODE_PERIOD_SMS")
            viewModel.startTimer(period)
        }
    }

    override fun onSubscribeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) {
            // Each loading event closes this screen by navigating up.
            it.handleIfNotHandled {
                findNavController().navigateUp()
            }
        }

        viewModel.toggle.observe(viewLifecycleOwner) { enabled ->
            binding.divider.alpha = if (enabled) ALPHA_SHOW.toFloat() else ALPHA_HIDE.toFloat()
        }

        viewModel.verifyResult.observe(viewLifecycleOwner) {
            it?.ifNotHandled { loadState ->
                binding.footerInclude.root.visibility =
                    if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
                when (loadState) {
                    is LoadState.SuccessState -> {
                        analyticsManager.trackSignInSuccess(args.referrer, SignInType.EMAIL)
                        (activity as? AuthOrRegFlowActivity)?.apply {
                            // Callers from anywhere but OTHER get the signed-in user back as an
                            // activity result; the activity is finished in every case.
                            if (args.from != AuthOrRegFrom.OTHER) {
                                Intent().apply {
                                    putExtra("user", loadState.data as Parcelable)
                                    setResult(Activity.RESULT_OK, this)
                                }
                            }
                            hideKeyboardAndFinish()
                        }
                        forceLinkFingerprint()
                    }
                    is LoadState.ErrorState -> {
                        loadState.error.printStackTrace()
                        processUserErrors(loadState.error)
                    }
                    else -> Unit
                }
            }
        }

        // The value is milliseconds left. Any nonzero value turns the resend link grey and
        // disabled, and shows the formatted countdown with a 16dp margin under the secondary
        // button. Zero turns the link red and enabled, and swaps the timer text for the secondary
        // button.
        viewModel.secondsLeft.observe(viewLifecycleOwner) { milis ->
            if (milis != 0L) {
                binding.resendText.setTextColor(requireContext().getColorCompat(R.color.neutral300))
                binding.resendText.isEnabled = false
                binding.timerText.visibility = View.VISIBLE
                binding.secondaryButton.visibility = View.GONE
                binding.timerText.text = resources.getString(R.string.send_again_with_timer, milis!!.formatDuration())
                (binding.secondaryButton.layoutParams as LinearLayout.LayoutParams).bottomMargin = dpToPx(16)
            } else {
                binding.resendText.setTextColor(requireContext().getColorCompat(R.color.red500))
                binding.resendText.isEnabled = true
                // The margin drops to 0 only while the send-to-phone link is shown; otherwise the
                // 16dp from the running state stays.
                if (binding.resendText.visibility == View.VISIBLE) {
                    (binding.secondaryButton.layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
                }
                binding.timerText.visibility = View.GONE
                binding.secondaryButton.visibility = View.VISIBLE
            }
        }

        viewModel.emailResult.observe(viewLifecycleOwner) {
            it?.ifNotHandled { loadState ->
                loadState.bindButtonState(binding.secondaryButton, R.string.button_login) {
                    when (loadState) {
                        is LoadState.SuccessState -> {
                            // Each email success refreshes the masked phone, so the send-to-phone
                            // link follows the latest response.
                            associatedHiddenPhone = loadState.data.associatedHiddenPhone
                            binding.resendText.visibility =
                                if (associatedHiddenPhone.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                            if (needNavigateToSms) {
                                needNavigateToSms = false
                                // With a phone argument outside registration, the new period is
                                // handed back by navigating up. Otherwise the SMS code screen is
                                // opened with this email response.
                                if (args.phone.isNullOrEmpty().not() && !args.fromRegistration) {
                                    backToSmsCode(loadState.data.repeatSendingCodePeriod)
                                } else {
                                    navigateToSmsCode(loadState.data, null)
                                }
                            } else {
                                // Without a pending switch to SMS, this is a resend on this
                                // screen: SMS user consent is started with no sender filter and
                                // the countdown restarts with the new period.
                                SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
                                viewModel.startTimer(loadState.data.repeatSendingCodePeriod)
                            }
                        }
                        is LoadState.ErrorState -> {
                            // An error drops the pending switch, so a later ordinary resend does
                            // not navigate.
                            needNavigateToSms = false
                            loadState.error.printStackTrace()
                            processUserErrors(loadState.error)
                        }
                        else -> Unit
                    }
                }
            }
        }

        // Same flow as the email observer, except that associatedHiddenPhone is left alone and the
        // phone response is passed to navigateToSmsCode.
        viewModel.sendCodeResult.observe(viewLifecycleOwner) {
            it?.ifNotHandled { loadState ->
                loadState.bindButtonState(binding.secondaryButton, R.string.button_login) {
                    when (loadState) {
                        is LoadState.SuccessState -> {
                            if (needNavigateToSms) {
                                needNavigateToSms = false
                                if (args.phone.isNullOrEmpty().not() && !args.fromRegistration) {
                                    backToSmsCode(loadState.data.repeatSendingCodePeriod)
                                } else {
                                    navigateToSmsCode(null, loadState.data)
                                }
                            } else {
                                SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
                                viewModel.startTimer(loadState.data.repeatSendingCodePeriod)
                            }
                        }
                        is LoadState.ErrorState -> {
                            needNavigateToSms = false
                            loadState.error.printStackTrace()
                            processUserErrors(loadState.error)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun backToSmsCode(
        repeatSendingCodePeriod: Int
    ) {
        // Pending requests and the timer are stopped before leaving the screen, both here and in
        // navigateToSmsCode.
        viewModel.disposeRequests()
        viewModel.pauseTimer()
        // The period travels in the fragment result under REQUEST_CODE_PERIOD to the screen that
        // listens on SMS_CODE_BACK_REQUEST_KEY.
        setFragmentResult(
            SMS_CODE_BACK_REQUEST_KEY,
            bundleOf(REQUEST_CODE_PERIOD to repeatSendingCodePeriod)
        )
        findNavController().navigateUp()
    }

    private fun navigateToSmsCode(
        sendEmailResponse: SendAuthCodeToEmailResponse?,
        sendPhoneResponse: SendAuthCodeToPhoneResponse?
    ) {
        viewModel.disposeRequests()
        viewModel.pauseTimer()
        findNavController().navigateWithArgsSafely(
            R.id.action_to_sms_code,
            toSmsCodeArgs(
                fragmentArgs = args,
                responseToEmail = sendEmailResponse,
                responseToPhone = sendPhoneResponse
            ).toBundle()
        )
    }

    private fun processUserErrors(e: Throwable) {
        // Passed to showSnackbarFromError for the codes not handled here.
        val isHttpException = e is HttpException
        // The last known title is kept across errors and reported with each of them.
        var title: String? = null

        errorParser.parse(e).forEach {
            when (it.code) {
                // For these codes only the title is shown, as a snackbar, and the typed code stays
                // as it is.
                104, 106, 165, 184 -> {
                    title = it.title
                    title?.let { text -> requireContext().showCustomSnackbar(binding.root, text) }
                }
                108 -> {
                    title = it.title
                    // The code is cleared before the error is shown because the text watcher hides
                    // errorText on every change; the other order would hide the error again at
                    // once.
                    with(binding.pinCodeView) { text?.clear() }
                    binding.errorText.text = title
                    binding.errorText.visibility = View.VISIBLE
                }
                else -> showSnackbarFromError(binding.root, it, isHttpException)
            }
            title?.let { Firebase.crashlytics.setCustomKey("title", it) }
        }
    }

    /**
     * Cuts the subtitle at its first asterisk, so "ab*cd" gives "ab", and text without one is kept
     * whole; the result is stored on the flow activity as returnTarget.
     */
    private fun returnInput() {
        val textLabel = binding.subtitleText.text.toString()
        val index = textLabel.indexOf("*")
        val validText = if (index != -1) textLabel.substring(0, index) else textLabel
        (requireActivity() as AuthOrRegFlowActivity).returnTarget = validText
    }

    private fun returnToAuthOrReg() {
        // All view model work is cancelled before leaving, so nothing updates this screen during
        // the navigation.
        viewModel.cancelAll()
        returnInput()
        val parentNavController = findNavController()
        // Pops this fragment inclusively, so going back from the auth-or-registration screen does
        // not return here.
        parentNavController.navigateWithOptionsSafely(
            R.id.action_auth_or_reg_fragment,
            toAuthOrRegArgs(args).toBundle(),
            NavOptions.Builder().setPopUpTo(R.id.twoFactorAuthFragment, inclusive = true).build()
        )
    }

    private fun setupGetCodeButton() {
        binding.secondaryButton.setOnClickListener {
            // Any non-null phone argument, an empty one included, requests a phone code. The true
            // flag here against false from the send-to-phone link is the only difference between
            // the two sendCode calls.
            if (args.phone != null) {
                viewModel.sendCode(args.phone.orEmpty(), true)
            } else {
                viewModel.checkEmail(email, false)
            }
        }
    }

    private fun setupSendToPhoneButton() {
        // The link shows when there is a masked phone from the email response or a phone argument.
        binding.resendText.visibility =
            if (associatedHiddenPhone.isNullOrEmpty().not() || args.phone.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        binding.resendText.setOnClickListener {
            // Partial input is cleared and needNavigateToSms is marked, so the send result that
            // follows moves to the SMS code screen.
            binding.pinCodeView.text?.clear()
            needNavigateToSms = true
            if (args.phone != null) {
                viewModel.sendCode(args.phone.orEmpty(), false)
            } else {
                viewModel.checkEmail(email, true)
            }
        }
    }

    /**
     * Passes referrer, from, redirect and isCompanyAgent through, with fixed literals in the other
     * positions; the order must match the AuthOrRegFragmentArgs constructor.
     */
    private fun toAuthOrRegArgs(fragmentArgs: TwoFactorAuthFragmentArgs): AuthOrRegFragmentArgs =
        AuthOrRegFragmentArgs(
            fragmentArgs.referrer,
            fragmentArgs.from,
            null,
            null,
            fragmentArgs.redirect,
            false,
            true,
            fragmentArgs.isCompanyAgent
        )

    /**
     * In the shown callers exactly one of the two responses is non-null, and a missing masked
     * phone is passed as an empty string.
     */
    private fun toSmsCodeArgs(
        fragmentArgs: TwoFactorAuthFragmentArgs,
        responseToEmail: SendAuthCodeToEmailResponse?,
        responseToPhone: SendAuthCodeToPhoneResponse?
    ): SmsCodeFragmentArgs =
        SmsCodeFragmentArgs(
            fragmentArgs.referrer,
            associatedHiddenPhone.orEmpty(),
            responseToPhone,
            responseToEmail,
            fragmentArgs.from,
            args.email,
            fragmentArgs.redirect
        )

    private fun twoFactorNavigateBack() {
        if (args.phone.isNullOrEmpty().not()) {
            // Milliseconds become whole seconds by integer division, e.g. 45300 ms gives 45; with
            // no timer value it sends 0.
            backToSmsCode(((viewModel.secondsLeft.value ?: 0L) / 1000L).toInt())
        } else {
            // Without a phone argument there is no navigation here; resetState is called instead.
            viewModel.resetState()
        }
    }

    /**
     * Puts the divider under the next empty digit. Its marginEnd moves one digit width per typed
     * character, from +1.5 widths down to −1.5 widths. For example, with digitsWidth 132 px the
     * margin is 198 for empty text and −66 after two digits. Four or more characters hide the
     * divider.
     */
    private fun updateCursor(text: String) {
        when (text.length) {
            0 -> {
                binding.divider.visibility = View.VISIBLE
                binding.divider.updateLayoutParams<FrameLayout.LayoutParams> {
                    marginEnd = (digitsWidth * 1.5).toInt()
                }
            }
            1 -> {
                binding.divider.visibility = View.VISIBLE
                binding.divider.updateLayoutParams<FrameLayout.LayoutParams> {
                    marginEnd = (digitsWidth * 0.5).toInt()
                }
            }
            2 -> {
                binding.divider.visibility = View.VISIBLE
                binding.divider.updateLayoutParams<FrameLayout.LayoutParams> {
                    marginEnd = (digitsWidth * -0.5).toInt()
                }
            }
            3 -> {
                binding.divider.visibility = View.VISIBLE
                binding.divider.updateLayoutParams<FrameLayout.LayoutParams> {
                    marginEnd = (digitsWidth * -1.5).toInt()
                }
            }
            else -> {
                binding.divider.visibility = View.GONE
            }
        }
    }
}
