/*
 * Phone-number entry screen. It inflates and checks its layout by hand, then starts
 * lifecycle-bound collection of the merchant's phone number and the view model's screen state. On
 * continue, it strips separators from the typed number and submits 11-character results to the
 * view model, sending anything else down the invalid path; cancel dispatches CancelEffect.
 * Merchant data and pay strategy are both read by casting the view model's sessionStore to
 * OrderScreenViewModel, so a store of any other type fails with a ClassCastException.
 * bindListeners throws BindingNotInitializedException when no binding is present.
 */
package app.spay

import android.text.InputType
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.PayStrategy
import spay.sdk.view.PhoneNumberCompositeView

class PhoneNumberFragment : BaseVmFragment<HostViewModel, PhoneNumberBinding>() {

    override fun getViewModelClass(): Class<HostViewModel> = HostViewModel::class.java

    override fun createBinding(): PhoneNumberBinding {
        val view: View = layoutInflater.inflate(R.layout.phone_number, null, false)
        // Required children are looked up one by one, and id always holds the last id tried. For
        // example, if text_view is absent, the exception names that resource. The hint view is
        // checked for presence only and is not kept in the binding.
        var id = R.id.cancel_button
        val cancelButton = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (cancelButton != null) {
            id = R.id.phone_number_view
            val phoneNumberView = ViewBindings.findChildViewById<PhoneNumberCompositeView>(view, id)
            if (phoneNumberView != null) {
                id = R.id.text_view
                val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (textView != null) {
                    id = R.id.phone_number_hint
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                        id = R.id.continue_button
                        val continueButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (continueButton != null) {
                            return PhoneNumberBinding(
                                view as ConstraintLayout,
                                cancelButton,
                                phoneNumberView,
                                textView,
                                continueButton
                            )
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun injectDependencies() {
        val component = SdkHolder.sdkComponent
        if (component != null) {
            // With no component, viewModelFactory is left unassigned here.
            viewModelFactory = component.config.provideUserIdManager()
        }
    }

    override fun onViewInflated() {
        val merchantData = (viewModel.sessionStore as OrderScreenViewModel).merchantData
            ?: throw MerchantDataMissingException
        // A null phone number in the merchant data gives a flow that emits nothing rather than
        // emitting null.
        val phoneNumberFlow = MutableStateFlow(merchantData.phoneNumber).filterNotNull()
        val state = Lifecycle.State.STARTED
        // Both coroutines run in lifecycleScope, so they are cancelled when the fragment's
        // lifecycle is destroyed. The fragment is passed both as the lifecycle owner and as the
        // collector.
        lifecycleScope.launch(block = PhoneNumberRepeatLambda(this, state, phoneNumberFlow, this))
        val screenState = viewModel.screenState
        lifecycleScope.launch(block = ScreenStateRepeatLambda(this, state, screenState, this))
    }

    override fun bindListeners() {
        val isSbp =
            (viewModel.sessionStore as OrderScreenViewModel).payStrategyFlow.value == PayStrategy.PayWithPhoneNumber

        // PayWithPhoneNumber gets TYPE_NULL, and every other strategy gets numeric input.
        val phoneInputType = if (isSbp) {
            InputType.TYPE_NULL
        } else {
            InputType.TYPE_CLASS_NUMBER
        }

        (binding ?: throw BindingNotInitializedException).phoneNumberView.apply {
            setInputType(phoneInputType)
            setPayStrategy(viewModel.payStrategy)
        }

        // Captured once as a non-null local, so both click listeners use it without checking
        // again.
        val binding = binding ?: throw BindingNotInitializedException

        binding.continueButton.setOnClickListener {
            val hostViewModel = viewModel
            val phone = binding.phoneNumberView.text.toString()
            val onValidPhone = SubmitPhoneLambda(hostViewModel)
            val onInvalidPhone = InvalidPhoneLambda(hostViewModel)
            // A valid number has exactly 11 digits once '+', spaces and dashes are removed
            val digits = buildString {
                for (char in phone) {
                    if (char != '+' && char != ' ' && char != '-') {
                        append(char)
                    }
                }
            }
            // Example: "+7 999 123-45-67" strips to "79991234567", which is 11 characters and is
            // submitted. Parentheses or letters are not stripped and count toward the length.
            if (digits.length == 11) {
                onValidPhone.invoke(digits)
                return@setOnClickListener
            }
            onInvalidPhone.invoke()
        }

        binding.cancelButton.setOnClickListener {
            (viewModel.effectHandler as EffectDispatcher).handleEffect(CancelEffect)
        }
    }
}
