/*
 * Drives a two-step form in which the phone field and the action button first send the number to
 * the view model and, once a code has been sent, send the number together with the SMS code. Four
 * LiveData streams from the view model steer the form: the send result reveals the code field and
 * starts the resend countdown, the confirm result closes the screen, and the other two set the
 * resend button's state and countdown text. Error codes from either request are mapped onto the
 * phone or the code field.
 */
package ru.cynetro.vseinstrumenti.ui.changephone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ActivityChangePhoneBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.PhoneCheckInfo
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.ClearErrorWatcher
import javax.inject.Inject

/**
 * Changes the signed-in user's phone: a code is sent to the new number (user/phone-check/), and
 * the number is taken once the code is confirmed (user/phone-confirm/). Finishes with RESULT_OK
 * after the change.
 */
@AndroidEntryPoint
class ChangePhoneActivity : Hilt_ChangePhoneActivity() {

    /**
     * Set by Hilt before onCreate's body runs, which the lazy viewModel relies on.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onCreate before any listener or observer can use it.
     */
    private lateinit var binding: ActivityChangePhoneBinding

    /**
     * Lazy, so the factory is read on first use, after injection.
     */
    private val viewModel: ChangePhoneViewModel by lazy {
        // ViewModelProvider returns the same view model to the re-created activity, so a running
        // request or countdown carries over.
        ViewModelProvider(this, viewModelFactory)[ChangePhoneViewModel::class.java]
    }

    /**
     * Chooses what the action button does and which field receives unmapped errors.
     */
    private var codeSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.editTextPhone.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutPhone))
        binding.editTextSmsCode.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutSmsCode))
        binding.buttonAction.setOnClickListener {
            // In the second step the number is sent again with the trimmed code, so an edited
            // phone field is the one confirmed.
            if (codeSent) viewModel.confirmCode(enteredPhone(), binding.editTextSmsCode.text.toString().trim())
            else viewModel.submitPhone(enteredPhone())
        }
        // Resending runs the first step again and, on success, restarts the countdown.
        binding.buttonResendCode.setOnClickListener { viewModel.submitPhone(enteredPhone()) }
        observeViewModel()
    }

    // Digits of the entered phone without the leading "7"
    private fun enteredPhone(): String =
        binding.editTextPhone.text.toString().replace("\\D+".toRegex(), "").replace("^7".toRegex(), "")

    private fun observeViewModel() {
        // Carries the result of sending the number; the button stays disabled while a request is
        // loading.
        viewModel.phoneErrorLiveData.observe(this) { resource ->
            binding.buttonAction.isEnabled = resource !is Resource.Loading
            // Success moves the form to the code step; Loading and any other state only change the
            // button's enabled state.
            when (resource) {
                is Resource.Success -> {
                    // Set before the views change, so a later error lands on the code field.
                    codeSent = true
                    binding.textInputLayoutSmsCode.visibility = View.VISIBLE
                    binding.buttonResendCode.visibility = View.VISIBLE
                    // From here on the button confirms the code.
                    binding.buttonAction.setText(R.string.common_confirm)
                    (resource.data as? PhoneCheckInfo)?.let { viewModel.startResendTimer(it.period.toLong()) }
                }
                is Resource.Failure -> showErrors(resource.error)
                else -> Unit
            }
        }
        // Carries the result of confirming the code.
        viewModel.confirmLiveData.observe(this) { resource ->
            binding.buttonAction.isEnabled = resource !is Resource.Loading
            when (resource) {
                is Resource.Success -> {
                    // The result is set before finish so the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is Resource.Failure -> showErrors(resource.error)
                else -> Unit
            }
        }
        // The button text goes back to the resend label only on enabling; while it is disabled the
        // countdown below writes the text.
        viewModel.resendEnabledLiveData.observe(this) { enabled ->
            binding.buttonResendCode.isEnabled = enabled
            if (enabled) binding.buttonResendCode.setText(R.string.resend_code)
        }
        // While the countdown runs, the view model posts its "m:ss" text here.
        viewModel.phoneLiveData.observe(this) { left ->
            if (left != null) binding.buttonResendCode.text = String.format(getString(R.string.sign_in_resend_code_hint), left)
        }
    }

    /**
     * Each error of the parsed response sets one field's error, so a response with two errors can
     * mark both fields.
     */
    private fun showErrors(error: Throwable) {
        errorParser.parse(error).errors.forEach {
            // Mapped codes go to a fixed field; any other code goes to the code field once a code
            // was sent and to the phone field before that, using the error's title unless it is
            // blank.
            when (it.code) {
                -104 -> binding.textInputLayoutPhone.error = getString(R.string.error_empty_phone)
                -202 -> binding.textInputLayoutPhone.error = getString(R.string.error_wrong_phone)
                -101 -> binding.textInputLayoutSmsCode.error = getString(R.string.error_empty_sms_code)
                // An invalid code marks the code field, whichever step is shown.
                108 -> binding.textInputLayoutSmsCode.error = getString(R.string.sms_code_invalid)
                else -> (if (codeSent) binding.textInputLayoutSmsCode else binding.textInputLayoutPhone).error =
                    it.title?.takeIf { title -> title.isNotBlank() } ?: getErrorMessage(error)
            }
        }
    }

    companion object {
        /**
         * The intent carries no extras; the activity reads none.
         */
        fun createIntent(context: Context): Intent = Intent(context, ChangePhoneActivity::class.java)
    }
}
