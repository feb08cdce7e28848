/*
 * Shows the payment sheet's code screen and feeds it from the session's shared state.
 * createBinding inflates spay_otp and finds its three views. bindListeners links the code field to
 * the message view and to an OtpInputListener for this fragment. observeState re-renders the title
 * and message on each new state. bindListeners throws BindingNotInitializedException when binding
 * is unset, whereas observeState just skips that state; stages other than OneTimePasswordState
 * leave the views unchanged.
 */
package app.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.otpTextView.SpayOtpTextView

/**
 * The payment sheet's code screen (OneTimePasswordState): where the one-time password was sent, the code field and the
 * server's refusal of a wrong code. Each typed code goes through the field's OtpTextWatcher to OtpViewModel.
 */
internal class OtpFragment : BaseVmFragment<OtpViewModel, OtpBinding>() {

    override fun getViewModelClass(): Class<OtpViewModel> = OtpViewModel::class.java

    override fun injectDependencies() {
        // With no app component, the factory stays as it was.
        SdkHolder.appComponent?.let { viewModelFactory = it.viewModelFactory }
    }

    override fun createBinding(): OtpBinding {
        val view = layoutInflater.inflate(R.layout.spay_otp, null, false)
        // id tracks the lookup under way, so the error names the first missing view; if
        // spay_otp_code is absent, the message reports that id.
        var id = R.id.spay_otp_title
        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (title != null) {
            id = R.id.spay_otp_code
            val code = ViewBindings.findChildViewById<SpayOtpTextView>(view, id)
            if (code != null) {
                id = R.id.spay_otp_message
                val message = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (message != null) return OtpBinding(view as LinearLayoutCompat, title, code, message)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindListeners() {
        val binding = binding ?: throw BindingNotInitializedException
        binding.code.messageView = binding.message
        binding.code.spayOtpListener = OtpInputListener(this)
    }

    override fun observeState() {
        lifecycleScope.launch {
            // Collects only while the fragment is at least STARTED, restarting on each return
            // there.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateHolder.state.collect { state ->
                    val binding = binding ?: return@collect
                    // A wrong code or exhausted attempts need an Amount description, whose resId
                    // gives the message.
                    when (val sent = (state.stage as? OneTimePasswordState)?.state) {
                        is ConfirmCodeSent -> binding.title.text = getString(R.string.spay_otp_sent, sent.phone)
                        is ConfirmWrongCode -> binding.message.text = getString((sent.description as Amount).resId)
                        is ConfirmAttemptsExhausted -> binding.message.text = getString((sent.description as Amount).resId)
                        else -> {}
                    }
                }
            }
        }
    }
}
