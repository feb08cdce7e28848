/*
 * Lets the user request a password restore for an email address, which can be pre-filled from the
 * launching intent. The send button or the keyboard's done action reads the field and passes it to
 * RestorePasswordViewModel.restorePassword. The view model answers through sendResponse, and a
 * success shows a dialog whose positive button calls onRetry. A failure puts email errors on the
 * input and shows other errors as a snackbar. Back navigation goes through viewModel.goBack, and
 * the activity finishes only when the closeEvent stream delivers an event that consume accepts.
 */
package ru.cynetro.vseinstrumenti.ui.restorepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.d.RestorePasswordBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.ClearErrorWatcher
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event

class RestorePasswordActivity : BaseActivity() {
    companion object {
        /**
         * The email may be null, and setupViews then sets null text, which a TextView shows as
         * empty.
         */
        fun createIntent(context: Context, email: String?): Intent {
            val intent = Intent(context, RestorePasswordActivity::class.java)
            // This key must match the one setupViews reads; nothing else ties the two strings
            // together.
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_EMAIL", email)
            return intent
        }
    }

    /**
     * The factory must be assigned before onCreate reaches the observers, because that is the
     * first access to the lazy viewModel.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: RestorePasswordBinding

    private val viewModel: RestorePasswordViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[RestorePasswordViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RestorePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()

        // Both observers are tied to this activity's lifecycle, so they receive updates only while
        // it is started and are removed when it is destroyed.
        viewModel.closeEvent().observe(this) {
            onCloseEvent(it)
        }
        viewModel.sendResponse().observe(this) {
            observeSendResponse(it)
        }
    }

    private fun onCloseEvent(event: Event<Unit>) {
        // Hides the keyboard and finishes only when the event says it should be handled. Otherwise
        // the event is ignored.
        if (event.consume()) {
            hideKeyboard(binding.toolbar)
            finish()
        }
    }

    private fun observeSendResponse(response: Resource<String>) = with(binding) {
        // handleResource is given the send button and its label, and the lambda handles the
        // result. Any Resource state other than Success or Failure is ignored.
        response.handleResource(buttonSend, R.string.common_send) {
            when (it) {
                is Resource.Success -> {
                    // On success, the keyboard is hidden and then the success dialog shown. On failure, the
                    // parsed errors go to the email field or to a general error.
                    hideKeyboard(binding.toolbar)
                    showSuccessDialog()
                }
                is Resource.Failure -> {
                    showErrors(it.throwable)
                }
                else -> {}
            }
        }
    }

    private fun requestPasswordRestore() {
        // The text is sent exactly as typed, with no trimming or checks here, so an empty field
        // relies on the error codes coming back.
        val email = binding.editEmail.text.toString()
        viewModel.restorePassword(email)
    }

    private fun showErrors(e: Throwable) {
        // Every parsed error is handled on its own. Two email errors leave the later message on
        // the field, while each of the other errors shows its own snackbar.
        errorParser.parse(e).forEach { error ->
            // Email field errors are shown on the input, the rest as a general error
            when (error.code) {
                -10 -> {
                    binding.textInputLayoutEmail.error = getString(R.string.error_empty_email)
                }
                -12 -> {
                    binding.textInputLayoutEmail.error = getString(R.string.error_wrong_email)
                }
                else -> {
                    showErrorSnackbar(binding.toolbar, error, connectivityManager)
                }
            }
        }
    }

    private fun setupViews() {
        binding.editEmail.setText(intent.extras?.getString("ru.cynetro.vseinstrumenti.extras.EXTRA_EMAIL"))
        binding.toolbar.setNavigationOnClickListener {
            viewModel.goBack()
        }
        binding.buttonSend.setOnClickListener {
            requestPasswordRestore()
        }
        binding.editEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requestPasswordRestore()
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
        binding.editEmail.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutEmail))
    }

    private fun showSuccessDialog() {
        // The success dialog's positive button uses the retry label, and its callback hands the
        // retry to viewModel.onRetry.
        val fragment = CustomizableDialogFragment.create(
            titleResId = R.string.restore_password_success_title,
            messageResId = R.string.restore_password_success_message,
            buttonPositiveResId = R.string.common_retry
        )
        showCustomizableDialog(fragment, positiveCallback = {
            viewModel.onRetry()
        })
    }
}
