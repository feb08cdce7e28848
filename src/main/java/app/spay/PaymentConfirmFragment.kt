/*
 * Confirmation screen fragment that inflates its layout into a PaymentConfirmBinding, takes its
 * view-model factory from SdkHolder, and in bindListeners wires two buttons and plays a
 * confirmation sound once. createBinding checks each required view in a fixed order and throws on
 * the first missing one. The guaranteed-URL button launches FirstClickJob in the view model's
 * scope, and the payment-method button posts SecondClickEvent on the event bus.
 */
package app.spay

import android.media.MediaPlayer
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

internal class PaymentConfirmFragment : BaseVmFragment<PaymentConfirmViewModel, PaymentConfirmBinding>() {

    override fun getViewModelClass(): Class<PaymentConfirmViewModel> {
        return PaymentConfirmViewModel::class.java
    }

    override fun createBinding(): PaymentConfirmBinding {
        val view = layoutInflater.inflate(R.layout.spay_payment_confirm, null, false)
        // Every view of the layout must be present before the binding is built
        var id = R.id.spay_confirm_title
        // id tracks the view being checked, so on failure the message below names exactly that
        // view.
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
            id = R.id.spay_confirm_subtitle
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                id = R.id.spay_confirm_animation
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                    id = R.id.spay_payment_method_label
                    val paymentMethodLabel = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (paymentMethodLabel != null) {
                        id = R.id.spay_url_guaranteed
                        val urlGuaranteed = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (urlGuaranteed != null) {
                            // Title, subtitle and animation are only checked for presence; the
                            // cast assumes the layout root is a ConstraintLayout.
                            return PaymentConfirmBinding(view as ConstraintLayout, paymentMethodLabel, urlGuaranteed)
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; e.g. a missing animation leaves id as
        // spay_confirm_animation.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun injectDependencies() {
        val component = SdkHolder.component
        // Without a component, viewModelFactory keeps its existing value.
        if (component != null) {
            viewModelFactory = component.config.createViewModelFactory()
        }
    }

    override fun bindListeners() {
        // Both buttons need a binding. Reaching this point before it exists throws
        // BindingNotInitializedException.
        val binding = binding ?: throw BindingNotInitializedException
        binding.urlGuaranteed.setOnClickListener(::onFirstButtonClick)
        val secondBinding = binding ?: throw BindingNotInitializedException
        secondBinding.paymentMethodLabel.setOnClickListener(::onSecondButtonClick)

        // create may return null, hence the safe calls; releasing on completion frees the player
        // after its single play.
        val mediaPlayer = MediaPlayer.create(requireContext(), R.raw.spay_confirm_sound)
        mediaPlayer?.setOnCompletionListener { it.release() }
        mediaPlayer?.start()
    }

    private fun onFirstButtonClick(view: View) {
        val model = viewModel
        val action: Any = ConfirmFirstClick
        if (action == ConfirmSecondClick) {
            (model.eventBus as EventBusImpl).post(SecondClickEvent)
            return
        }
        if (action == ConfirmFirstClick) {
            // viewModelScope ties the job to the view model, so it is cancelled when the view
            // model is cleared.
            model.viewModelScope.launch { FirstClickJob(model, null).invoke() }
        }
    }

    private fun onSecondButtonClick(view: View) {
        val model = viewModel
        val action: Any = ConfirmSecondClick
        // Posts through EventBusImpl and returns, so this handler never launches FirstClickJob.
        if (action == ConfirmSecondClick) {
            (model.eventBus as EventBusImpl).post(SecondClickEvent)
            return
        }
        if (action == ConfirmFirstClick) {
            model.viewModelScope.launch { FirstClickJob(model, null).invoke() }
        }
    }
}
