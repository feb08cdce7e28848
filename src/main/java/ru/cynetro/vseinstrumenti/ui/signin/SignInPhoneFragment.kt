/*
 * Runs the phone-and-SMS-code sign-in screen: the user types a masked phone number, asks for a
 * code, then signs in with the phone and that code. Button clicks call the view model, and
 * LiveData observers registered in viewModelSubscribe switch the layout between its request-code
 * and enter-code states. The view model also drives the resend timer and hint, sign-in results and
 * the jump to registration. Any edit to the phone text resets the layout to the request-code state
 * and disposes the timer, so a code is always tied to the phone number it was requested for.
 */
package ru.cynetro.vseinstrumenti.ui.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.Analytics
import ru.cynetro.vseinstrumenti.data.model.PhoneCheckInfo
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.databinding.FragmentSignInPhoneBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.isEmptyText
import ru.cynetro.vseinstrumenti.extensions.isValidPhone
import ru.cynetro.vseinstrumenti.extensions.showError
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.ClearErrorWatcher
import ru.cynetro.vseinstrumenti.ui.registration.enterandconfirmphone.EnterAndConfirmPhoneActivity
import ru.cynetro.vseinstrumenti.ui.utils.SimpleTextWatcher
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class SignInPhoneFragment : BaseFragment() {

    /**
     * Injected before use; in this screen it is only called after a successful sign-in.
     */
    @Inject
    lateinit var analyticsManager: Analytics

    /**
     * Used by the lazy viewModel delegate to build SignInViewModel scoped to this fragment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * lazy caches the first result, including null, so this must first be read once
     * the activity is set. While it is null, every call through ?. is silently skipped.
     */
    private val viewModel: SignInViewModel? by lazy {
        activity?.let {
            ViewModelProviders.of(this, viewModelFactory).get(SignInViewModel::class.java)
        }
    }

    /**
     * Filled from the arguments in onActivityCreated; only THANK_YOU and CUSTOMER_ACTIVITY make a
     * successful sign-in return the user to the caller.
     */
    var from: SignInFrom? = null
    var email: String? = null
    var redirect: Redirect? = null

    /**
     * Valid only after onCreateView has set viewBinding; reading it earlier fails the cast.
     */
    private val binding: FragmentSignInPhoneBinding
        get() = viewBinding as FragmentSignInPhoneBinding

    private fun extractSmsCode(): String = binding.smsCodeEditText.text.toString().trim()

    /**
     * Drops every non-digit and then one leading 7, so "+7 (912) 345-67-89" becomes "79123456789"
     * and then "9123456789"; the same value is sent both when requesting a code and when signing
     * in.
     */
    private fun extractPhone(): String =
        binding.phoneEditText.text.toString().replace("\\D+".toRegex(), "").replace("^7".toRegex(), "")

    private val phoneIfValid: String?
        get() {
            val s = binding.phoneEditText.text.toString()
            return if (s.isValidPhone(false)) s else null
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Arguments are read before setupLayouts and viewModelSubscribe; the first read of
        // viewModel happens in viewModelSubscribe, when the activity is already attached.
        super.onActivityCreated(savedInstanceState)

        arguments?.let {
            from = it.getSerializable("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM") as SignInFrom?
            email = it.getString("ru.cynetro.vseinstrumenti.extras.EXTRA_EMAIL")
            redirect = it.getParcelable("ru.cynetro.vseinstrumenti.extras.EXTRA_REDIRECT")
        }
        setupLayouts()
        viewModelSubscribe()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentSignInPhoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called from phoneCheckEvent after a code was requested: the period from the check starts the
     * resend countdown, and the request button gives way to the code field and sign-in button.
     */
    private fun processCheck(check: PhoneCheckInfo) {
        viewModel?.startCodeTimer(check.period)
        binding.buttonRequestCode.visibility = View.GONE
        binding.textInputLayoutSmsCode.visibility = View.VISIBLE
        binding.signInButton.visibility = View.VISIBLE
    }

    private fun processRequestCode() {
        viewModel?.requestCode(extractPhone())
    }

    private fun processSignIn() {
        viewModel?.signInWithCode(extractPhone(), extractSmsCode())
    }

    /**
     * Each parsed error is routed on its own: known codes set the error on the phone or code
     * field, and anything else goes to the general showError on the container. Several errors can
     * therefore show at once.
     */
    private fun processUserErrors(error: Throwable) {
        val errors = errorParser.parse(error)

        errors.forEach {
            when (it.code) {
                -101 -> binding.textInputLayoutPhone.error = getString(R.string.error_empty_phone)
                -102 -> binding.textInputLayoutPhone.error = getString(R.string.error_wrong_phone)
                -111 -> binding.textInputLayoutSmsCode.error = getString(R.string.error_empty_sms_code)
                // For these codes the field shows the title sent with the error, not a local
                // string.
                104 -> binding.textInputLayoutPhone.error = it.title
                165 -> binding.textInputLayoutSmsCode.error = it.title
                else -> context?.let { safeContext ->
                    showError(safeContext, binding.containerSignInPhone, it, connectivityManager)
                }
            }
        }
    }

    /**
     * Disposing the timer stops further resend hints; resendButton is hidden here and only shown
     * again by the next resendHint.
     */
    private fun resetPhoneCheckState() {
        viewModel?.phoneCheckTimer?.dispose()

        binding.textInputLayoutSmsCode.visibility = View.GONE
        binding.resendButton.visibility = View.GONE
        binding.signInButton.visibility = View.GONE
        binding.buttonRequestCode.visibility = View.VISIBLE
    }

    private fun setupLayouts() {
        // A terminated mask accepts no characters beyond the Russian phone slots.
        val slots = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
        val watcher = MaskFormatWatcher(slots).also {
            it.installOn(binding.phoneEditText)
        }

        // Clear error when typing in phone EditText
        binding.phoneEditText
                .addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutPhone))

        // Fill the mask when an empty field gets focus, remove it when an empty field loses focus
        binding.phoneEditText.setOnFocusChangeListener { view, hasFocus ->
            val text = view as AppCompatEditText
            when {
                // On focus into an empty field the mask is filled in so the prefix appears; on
                // leaving an empty field the mask is removed and the text cleared, so no bare
                // prefix stays behind.
                hasFocus && text.text.isNullOrEmpty() -> watcher.installOnAndFill(view)
                !hasFocus && view.isEmptyText -> {
                    watcher.removeFromTextView()
                    text.setText("")
                }
            }
        }

        // Fires on every change to the phone text, so editing the number after a code was sent
        // hides the code field and sign-in button again.
        binding.phoneEditText.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                resetPhoneCheckState()
            }
        })

        binding.buttonRequestCode.setOnClickListener { processRequestCode() }

        binding.signInButton.setOnClickListener { processSignIn() }

        // Resending takes the same path as the first request, reading the phone from the field
        // again.
        binding.resendButton.setOnClickListener { processRequestCode() }

        binding.changePhoneButton.setOnClickListener { viewModel?.changePhone() }
    }

    private fun startRegistration() {
        context?.let {
            startActivity(EnterAndConfirmPhoneActivity.createIntent(it))
        }
    }

    private fun viewModelSubscribe() {
        viewModel?.phoneCheckResult?.observe(viewLifecycleOwner) { result ->
            result.handleResource(binding.buttonRequestCode, R.string.sign_in_get_code) {
                when (it) {
                    is Resource.Success -> viewModel?.setPhoneCheckInfo(it.data)
                    is Resource.Failure -> {
                        it.throwable.printStackTrace()
                        processUserErrors(it.throwable)
                    }
                }
            }
        }

        viewModel?.phoneCheckEvent?.observe(viewLifecycleOwner) { it.consume(::processCheck) }

        viewModel?.resendEnabled?.observe(viewLifecycleOwner) {
            // When the value is true the resend text is reset and drawn in dusty_gray; when false
            // it keeps its current text and turns silver.
            it.consume {
                binding.apply {
                    resendButton.isEnabled = it
                    if (it) resendTextView.setText(R.string.sign_in_resend_code)
                    context?.let { safeContext ->
                        resendTextView.setTextColor(ContextCompat.getColor(safeContext, if (it) R.color.dusty_gray else R.color.silver))
                    }
                }
            }
        }

        viewModel?.resendHint?.observe(viewLifecycleOwner) {
            // getString needs an attached context, so hints arriving while detached are dropped.
            if (context == null) return@observe

            binding.resendTextView.text = String.format(getString(R.string.sign_in_resend_code_hint), it)

            // The first hint after a code request makes the resend button visible; later hints
            // only update the text.
            if (binding.resendButton.visibility != View.VISIBLE) {
                binding.resendButton.visibility = View.VISIBLE
            }
        }

        viewModel?.signInResult?.observe(viewLifecycleOwner) { resource ->
            resource.handleResource(binding.signInButton, R.string.common_sign_in) { state ->
                when (state) {
                    is Resource.Success -> {
                        analyticsManager.trackSignIn()

                        // Outside SignInActivity a success only records the analytics event;
                        // inside it the screen is closed for every value of from, with RESULT_OK
                        // and the user in the intent only for the two listed sources.
                        val signInActivity = activity as? SignInActivity
                        if (signInActivity != null) {
                            if (from == SignInFrom.THANK_YOU || from == SignInFrom.CUSTOMER_ACTIVITY) {
                                Intent().apply {
                                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_USER", state.data)
                                    signInActivity.setResult(Activity.RESULT_OK, this)
                                }
                            }

                            signInActivity.closeScreen()
                        }
                    }
                    is Resource.Failure -> {
                        state.throwable.printStackTrace()
                        processUserErrors(state.throwable)
                    }
                }
            }
        }

        viewModel?.openRegistration?.observe(viewLifecycleOwner) {
            // The keyboard is hidden before the registration activity starts.
            it.consumeEmpty {
                context?.let { safeContext -> hideKeyboard(safeContext, binding.containerSignInPhone) }
                startRegistration()
            }
        }
    }

    companion object {

        /**
         * from and redirect are read back in onActivityCreated under the same keys; phone is
         * stored under EXTRA_PHONE.
         */
        fun newInstance(from: SignInFrom?, phone: String?, redirect: Redirect?): Fragment = SignInPhoneFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", from)
                putString("ru.cynetro.vseinstrumenti.extras.EXTRA_PHONE", phone)
                putParcelable("ru.cynetro.vseinstrumenti.extras.EXTRA_REDIRECT", redirect)
            }
        }
    }
}
