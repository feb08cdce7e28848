/*
 * Fragment for a button screen: it builds ButtonScreenBinding by hand from spay_button_binding,
 * sends ConfirmClicked when submit is tapped, and renders non-null uiState values through
 * ScreenLaunchCollector while the fragment is at least STARTED. It sends DefaultNetworkOption on
 * each start and ScreenStopped on each stop, so the view model is told when each started period
 * begins and ends.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

class ButtonBindingFragment : BaseVmFragment<ButtonScreenViewModel, ButtonScreenBinding>() {

    /**
     * When DiContainer.component is null the factory is left as it was, so the view model can only
     * be built if the factory was set elsewhere.
     */
    override fun injectDependencies() {
        val component = DiContainer.component
        if (component != null) {
            viewModelFactory = component.graph.viewModelFactory()
        }
    }

    override fun getViewModelClass(): Class<ButtonScreenViewModel> = ButtonScreenViewModel::class.java

    override fun createBinding(): ViewBinding {
        // Inflated with no parent; the root must be a LinearLayoutCompat, or the cast on return
        // throws ClassCastException.
        val root = layoutInflater.inflate(R.layout.spay_button_binding, null, false)

        val banksTitle: AppCompatTextView
        val card2: AppCompatTextView
        val submit: MaterialButton

        banksTitle = ViewBindings.findChildViewById(root, R.id.spay_banks_title) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_banks_title)}"
        )
        card2 = ViewBindings.findChildViewById(root, R.id.spay_card_title) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_card_title)}"
        )
        // The buttons container is only checked for presence; the binding does not keep it.
        ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.spay_buttons_container) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_buttons_container)}"
        )
        submit = ViewBindings.findChildViewById(root, R.id.spay_submit) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_submit)}"
        )

        return ButtonScreenBinding(root as LinearLayoutCompat, banksTitle, card2, submit)
    }

    override fun onBindingReady() {
        val binding = getBinding() ?: throw ViewBindingAccessException
        binding.submit.setOnClickListener { v -> onConfirmClick(v) }
    }

    override fun onViewInflated() {
        val binding = getBinding() ?: throw ViewBindingAccessException
        val flow = viewModel.uiState.filterNotNull()
        lifecycleScope.launch {
            // Collection is cancelled when the fragment drops below STARTED and restarts on
            // return, so renders happen only while it is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(ScreenLaunchCollector(binding, this@ButtonBindingFragment))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onScreenAction(DefaultNetworkOption)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onScreenAction(ScreenStopped)
    }

    fun onConfirmClick(ignored: View) {
        viewModel.onScreenAction(ConfirmClicked)
    }
}
