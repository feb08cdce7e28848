/*
 * Drives the SMS-code phone confirmation screen: the user enters a code, asks for it to be resent,
 * or leaves. The activity builds the toolbar and views, then subscribes to ConfirmPhoneViewModel
 * and requests a code at once. All decisions come back as LiveData. One-shot events close the
 * screen with RESULT_OK after confirmation, with 1117 from finishWithCodeEvent, or with no result
 * from closeEvent. Resource responses toggle the buttons and map parsed server error codes to
 * field errors, snackbars or view-model calls.
 */
package ru.cynetro.vseinstrumenti.ui.confirmphone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.databinding.ActivityConfirmPhoneBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.ClearErrorWatcher
import javax.inject.Inject

class ConfirmPhoneActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityConfirmPhoneBinding
    /**
     * Built on first access, which happens in observeViewModel during onCreate, so
     * viewModelFactory must already be injected by then.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ConfirmPhoneViewModel::class.java]
    }

    /**
     * Found after the menu is inflated; setupToolbar hides it.
     */
    private var actionLaterItem: MenuItem? = null

    /**
     * Each parsed error is handled on its own. For 106 the view model is told resending is blocked
     * and the error title is shown if present. For 107 resending is marked failed and the phone is
     * treated as already confirmed. Any other code shows a generic error snackbar.
     */
    private fun showResendErrors(error: Throwable) {
        errorParser.parse(error).forEach {
            when (it.code) {
                106 -> {
                    viewModel.onResendBlocked()
                    it.title?.let { title -> showCustomSnackbar(binding.toolbar, title) }
                }
                107 -> {
                    viewModel.onResendFailed()
                    viewModel.onAlreadyConfirmed()
                }
                else -> {
                    showErrorSnackbar(binding.toolbar, it, connectivityManager)
                    viewModel.onResendFailed()
                }
            }
        }
    }

    /**
     * Codes 165 and 108 share the sms_code_invalid message and -101 uses error_empty_sms_code, and
     * both go on the input layout. 107 is handed to the view model and anything else becomes a
     * snackbar.
     */
    private fun showConfirmErrors(error: Throwable) {
        errorParser.parse(error).forEach {
            when (it.code) {
                165, 108 -> {
                    binding.textInputLayoutSmsCode.error = getString(R.string.sms_code_invalid)
                }
                107 -> {
                    viewModel.onAlreadyConfirmed()
                }
                -101 -> {
                    binding.textInputLayoutSmsCode.error = getString(R.string.error_empty_sms_code)
                }
                else -> {
                    showErrorSnackbar(binding.toolbar, it, connectivityManager)
                }
            }
        }
    }

    private fun setupViews() {
        binding.textViewConfirmPhoneHint.setText(R.string.confirm_phone_hint)
        // Clears the field error as soon as the user edits the code again.
        binding.editTextSmsCode.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutSmsCode))
        binding.buttonResendCode.setOnClickListener { viewModel.requestCode() }
        // The code is trimmed so that surrounding spaces do not reach the view model.
        binding.buttonConfirmPhone.setOnClickListener { viewModel.confirmPhone(binding.editTextSmsCode.text.toString().trim()) }

        binding.layoutContent.setVisibility(View.VISIBLE)
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            // Clearing first keeps repeated calls from adding duplicate menu items.
            menu?.clear()
            inflateMenu(R.menu.menu_confirm_phone)
            menu?.let { actionLaterItem = it.findItem(R.id.action_later) }
            actionLaterItem?.isVisible = false

            setNavigationIcon(R.drawable.ic_close_white)
            setTitleTextColor(ContextCompat.getColor(this@ConfirmPhoneActivity, R.color.white))
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_later) {
                    viewModel.onLaterClick()
                }
                // Returns true for every item, so every menu click is consumed, not just the Later
                // item.
                return@setOnMenuItemClickListener true
            }
            // The close icon and the back button both go through onCloseClick, so the view model
            // decides whether the screen finishes.
            setNavigationOnClickListener { viewModel.onCloseClick() }
        }
    }

    private fun observeViewModel() {
        viewModel.closeEvent.observe(this, Observer { event ->
            event.handleIfNotHandled {
                hideKeyboard(binding.toolbar)
                finish()
            }
        })

        viewModel.disableResendEvent.observe(this, Observer { event ->
            event.handleIfNotHandled {
                binding.buttonResendCode.isEnabled = false
            }
        })

        viewModel.enableResendEvent.observe(this, Observer { event ->
            event.handleIfNotHandled {
                binding.textViewResendCodeHint.setVisibility(View.GONE)
                binding.buttonResendCode.isEnabled = true
            }
        })

        // sec is expected at the end of the formatted text: with a 20-character label and sec
        // "45", the black span covers indices 18 to 20.
        viewModel.resendTimerText.observe(this, Observer { sec ->
            val rawLabel = String.format(getString(R.string.resend_code_hint), sec)
            val labelWithFormat = SpannableString(rawLabel)
            labelWithFormat.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), rawLabel.length - sec.length, rawLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.textViewResendCodeHint.text = labelWithFormat
            // The hint is hidden again by enableResendEvent once resending is allowed.
            if (binding.textViewResendCodeHint.visibility != View.VISIBLE) binding.textViewResendCodeHint.setVisibility(View.VISIBLE)
        })

        viewModel.confirmResponse.observe(this, Observer {
            it.handleResource(binding.buttonConfirmPhone, R.string.common_confirm) { resource ->
                when (resource) {
                    is Resource.Success -> viewModel.onPhoneConfirmed()
                    is Resource.Failure -> showConfirmErrors(resource.error)
                    else -> {}
                }
            }
        })

        viewModel.resendCodeResponse.observe(this, Observer {
            it.handleResource(binding.buttonResendCode, R.string.resend_code) { resource ->
                when (resource) {
                    is Resource.Success -> viewModel.startResendTimer(resource.data.period)
                    is Resource.Failure -> showResendErrors(resource.error)
                    else -> {}
                }
            }
        })

        viewModel.confirmedEvent.observe(this, Observer { event ->
            event.handleIfNotHandled {
                hideKeyboard(binding.toolbar)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        viewModel.finishWithCodeEvent.observe(this, Observer { event ->
            event.handleIfNotHandled {
                hideKeyboard(binding.toolbar)
                // 1117 is a custom result code, so callers can tell this exit apart from RESULT_OK
                // and from a plain close.
                setResult(1117)
                finish()
            }
        })

        // A code is requested automatically when the screen opens, after every observer above is
        // attached.
        viewModel.requestCode()
    }

    override fun onBackPressed() {
        // super is not called, so back press finishes the activity only if the view model emits
        // closeEvent.
        viewModel.onCloseClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and inflation for the views to pick it up.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: the toolbar and views must exist before observeViewModel, whose last step
        // triggers the first request.
        setupToolbar()
        setupViews()
        observeViewModel()
    }

    companion object {
        /**
         * The intent has no extras, because the screen needs no input from its caller.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ConfirmPhoneActivity::class.java)
        }
    }
}
