/*
 * Handles the phone step before registration or sign-in. The user types a phone number under a
 * Russian phone mask, requests an SMS code, then confirms it. Two UI states, get-code and confirm,
 * are switched by showGetCodeState and showConfirmState, which rebind the single action button and
 * show or hide the code field and resend button. User actions go to NumberConfirmViewModel, and
 * observeViewModel turns its LiveData results and one-shot events into navigation, field errors,
 * the resend countdown and the number-in-use dialog. Any edit of the phone drops the screen back
 * to the get-code state.
 */
package ru.cynetro.vseinstrumenti.ui.registration.enterandconfirmphone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.notissimus.allinstruments.android.R
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.databinding.ActivityEnterAndConfirmPhoneBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.handleError
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.isIncomplete
import ru.cynetro.vseinstrumenti.extensions.offsetToView
import ru.cynetro.vseinstrumenti.extensions.showResult
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.ClearErrorWatcher
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.registration.NumberAlreadyUseFragment
import ru.cynetro.vseinstrumenti.ui.registration.RegistrationActivity
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class EnterAndConfirmPhoneActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var binding: ActivityEnterAndConfirmPhoneBinding

    private val viewModel: NumberConfirmViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(NumberConfirmViewModel::class.java)
    }

    /**
     * Email passed in by createIntent; read in onCreate and only forwarded to the registration
     * screen.
     */
    private var email: String? = null

    /**
     * Handles only the first error the parser returns; an empty result changes nothing. Depending
     * on the code, the message goes on the phone or SMS-code field, either from a string resource
     * or from the error's own title. Some codes instead hand off to the view model or open
     * registration, and unknown codes go to the shared handleError.
     */
    private fun showError(e: Throwable) {
        // Stays at Int.MAX_VALUE unless a field branch sets it, so the scroll at the end runs only
        // for errors shown on a field.
        var scrollOffset = Int.MAX_VALUE

        getErrorParser()
            .parse(e)
            .firstOrNull()
            ?.let {
                when (it.code) {
                    -202 -> {
                        binding.textInputLayoutPhone.error = getString(R.string.error_wrong_phone)
                        scrollOffset = offsetToView(Int.MAX_VALUE, binding.textInputLayoutPhone)
                    }

                    -104 -> {
                        binding.textInputLayoutPhone.error = getString(R.string.error_empty_phone)
                        scrollOffset = offsetToView(Int.MAX_VALUE, binding.textInputLayoutPhone)
                    }

                    -101 -> {
                        binding.textInputLayoutSmsCode.error = getString(R.string.error_empty_sms_code)
                        scrollOffset = offsetToView(Int.MAX_VALUE, binding.textInputLayoutSmsCode)
                    }

                    104, 121 -> {
                        binding.textInputLayoutPhone.error = it.title
                        scrollOffset = offsetToView(Int.MAX_VALUE, binding.textInputLayoutPhone)
                    }

                    165 -> {
                        binding.textInputLayoutSmsCode.error = it.title
                        scrollOffset = offsetToView(Int.MAX_VALUE, binding.textInputLayoutSmsCode)
                    }

                    // No field error and no scroll here; the view model gets the server title to
                    // show.
                    30 -> {
                        viewModel.onTooManyRequests(it.title)
                    }

                    108 -> {
                        binding.textInputLayoutSmsCode.error = it.title
                        scrollOffset = offsetToView(Int.MAX_VALUE, binding.textInputLayoutSmsCode)
                    }

                    // This error code opens registration directly instead of showing an error.
                    107 -> {
                        openRegistration()
                    }

                    else -> {
                        handleError(this, binding.toolbar, it, getAnalyticsManager())
                        viewModel.onErrorShown()
                    }
                }
            }

        // Branches that set no offset leave the sentinel, so the scroll position is kept.
        if (scrollOffset < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, scrollOffset)
        }
    }

    /**
     * Hides the code field and turns the action button into a code request. The resend button is
     * INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private fun showGetCodeState() {
        binding.textInputLayoutSmsCode.visibility = View.GONE
        binding.buttonResendCode.visibility = View.INVISIBLE
        binding.buttonAction.text = getString(R.string.sign_in_get_code)
        binding.buttonAction.setOnClickListener {
            viewModel.requestCode(getPhoneDigits())
        }
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { viewModel.onNavigationBack() }
        val phoneMask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
        val phoneFormatter = MaskFormatWatcher(phoneMask)
        phoneFormatter.installOn(binding.editTextPhone)

        binding.editTextSmsCode.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutSmsCode))
        // Fires on every change, including changes made by the mask watcher and by setText in the
        // focus listener. Clearing the SMS code and returning to get-code means a code can only be
        // confirmed for the phone currently shown.
        binding.editTextPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.textInputLayoutPhone.error = null
                binding.textInputLayoutSmsCode.error = null
                binding.editTextSmsCode.setText(null)
                showGetCodeState()
            }

            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Fill the mask on focus of an empty field, clear an incomplete number on focus loss
        binding.editTextPhone.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                v as AppCompatEditText

                // Gaining focus with text already present leaves the field untouched.
                if (hasFocus && v.text?.isEmpty() == false) return@OnFocusChangeListener

                if (!hasFocus && isIncomplete(v)) {
                    phoneFormatter.i()
                    // Emptying the field also triggers the watcher above, which resets the screen
                    // to get-code.
                    v.setText("")
                } else if (hasFocus) {
                    phoneFormatter.e(v as TextView)
                }
            }

        // Uses the same requestCode call as the action button, so its result goes through the same
        // requestCodeResponse observer.
        binding.buttonResendCode.setOnClickListener {
            viewModel.requestCode(getPhoneDigits())
        }

        showGetCodeState()
    }

    /**
     * The action button now confirms. It sends both the bare digits and the trimmed formatted
     * phone, so the view model gets both forms.
     */
    private fun showConfirmState() {
        binding.textInputLayoutSmsCode.visibility = View.VISIBLE
        binding.buttonResendCode.visibility = View.VISIBLE
        binding.buttonAction.text = getString(R.string.common_confirm)
        binding.buttonAction.setOnClickListener {
            val phoneDigits = getPhoneDigits()
            val smsCode = binding.editTextSmsCode.text.toString().trim()
            val phone = binding.editTextPhone.text.toString().trim()
            viewModel.confirmCode(phoneDigits, smsCode, phone)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding must exist before setupViews and observeViewModel, which both use it. The lazy
        // viewModel is first touched in observeViewModel.
        binding = ActivityEnterAndConfirmPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        email = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_EMAIL")

        setupViews()
        observeViewModel()
    }

    private fun openHome() {
        val intent = HomeActivity.createIntent(this)
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
        // finished instead of stacking a new copy on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Passes the stored email and the codes kept by the view model. This is reached from a
     * successful confirm, from an error code in showError, and from openRegistrationEvent.
     */
    private fun openRegistration() {
        val intent = RegistrationActivity.Launcher.createIntent(
            activity = this,
            email = email,
            verificationCode = viewModel.verificationCode,
            securityCode = viewModel.securityCode
        )
        startActivity(intent)
    }

    private fun observeViewModel() {
        // Events are wrapped so that observers re-attached after a configuration change do not
        // replay a handled event.
        viewModel.closeScreenEvent.observe(this) {
            if (it.tryHandle()) {
                hideKeyboard(this, binding.toolbar)
                finish()
            }
        }

        viewModel.confirmCodeResponse.observe(this, Observer { result ->
            when (result) {
                is Resource.Success -> openRegistration()
                is Resource.Failure -> showError(result.error)
            }
        })

        viewModel.requestCodeResponse.observe(this, Observer { result ->
            result.showResult(binding.buttonResendCode, R.string.resend_code) {
                when (it) {
                    is Resource.Success -> {
                        // A successful request starts the resend timer with the server period and
                        // switches to the confirm state. Because resend uses this same path,
                        // resending also clears focus from the phone field.
                        viewModel.startResendTimer(it.data.period)
                        hideKeyboard(this, binding.editTextPhone)
                        showConfirmState()
                    }
                    is Resource.Failure -> showError(it.error)
                }
            }
        })

        viewModel.numberAlreadyUsedEvent.observe(this) {
            it.ifNotHandled {
                NumberAlreadyUseFragment.newInstance(it ?: "").show(supportFragmentManager, NumberAlreadyUseFragment::class.java.name)
            }
        }

        viewModel.resendCountdown.observe(this) {
            // Colors the last it.length characters, so the hint format must end with the countdown
            // value. For example, a value of length 4 colors the final 4 characters. The button
            // stays disabled until resendAvailableEvent.
            val hint = String.format(getString(R.string.sign_in_resend_code_hint), it)
            val span = SpannableString(hint)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)),
                hint.length - (it.length),
                hint.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.buttonResendCode.text = span
            binding.buttonResendCode.isEnabled = false
        }

        viewModel.disableResendEvent.observe(this) {
            it.ifNotHandled {
                binding.buttonResendCode.isEnabled = false
            }
        }

        viewModel.resendAvailableEvent.observe(this) {
            it.ifNotHandled {
                binding.buttonResendCode.text = getString(R.string.resend_code)
                binding.buttonResendCode.isEnabled = true
            }
        }

        // The view model asks the activity for the current digits and the typed code, then logs
        // in. Only success is handled below, which opens home.
        viewModel.loginWithPhoneEvent.observe(this) {
            it.ifNotHandled {
                viewModel.loginWithPhone(getPhoneDigits(), binding.editTextSmsCode.text.toString().trim())
            }
        }

        viewModel.loginResponse.observe(this) {
            when (it) {
                is Resource.Success -> openHome()
            }
        }

        viewModel.openRegistrationEvent.observe(this) {
            it.ifNotHandled {
                openRegistration()
            }
        }
    }

    // Digits of the entered phone without the leading "7"
    private fun getPhoneDigits(): String {
        val phone = binding.editTextPhone.text.toString()
        return phone.replace(("\\D+").toRegex(), "").replace("^7".toRegex(), "")
    }

    companion object {

        /**
         * Stores email under the same key that onCreate reads back. A null email is stored as
         * null, and onCreate then reads null.
         */
        fun createIntent(context: Context, email: String? = null): Intent {
            return Intent(context, EnterAndConfirmPhoneActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_EMAIL", email)
            }
        }

    }
}
