/*
 * Shows the pay-methods screen and forwards its user actions and lifecycle moments to
 * PayMethodsViewModel as events. createBinding inflates the layout and requires five child views,
 * and onBindingReady attaches the click listeners. onViewInflated starts two lifecycle-bound
 * collectors: one renders state into the binding and the other handles effects on the fragment
 * itself. Nulls are dropped from both flows before collection. The view model factory comes from
 * SdkHolder in injectDependencies.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

internal class PayMethodsFragment : BaseVmFragment<PayMethodsViewModel, PayMethodsBinding>() {
    /**
     * Looks up each required view in order and updates id before each lookup, so that on the first
     * missing view the exception names that view's resource. The root itself is cast to
     * LinearLayoutCompat and is not looked up.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.spay_pay_methods, null, false)
        var id = R.id.spay_crypto_title
        val tvCryptoTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
        if (tvCryptoTitle != null) {
            id = R.id.spay_mir_title
            val tvMirTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
            if (tvMirTitle != null) {
                id = R.id.spay_mir_subtitle
                val tvMirSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                if (tvMirSubtitle != null) {
                    val rootLayout = root as LinearLayoutCompat
                    id = R.id.spay_btn_evtatia_pay
                    val btnEvtaTiaPay = ViewBindings.findChildViewById<MaterialButton>(root, id)
                    if (btnEvtaTiaPay != null) {
                        id = R.id.spay_btn_crypto_pay
                        val btnCryptoPay = ViewBindings.findChildViewById<MaterialButton>(root, id)
                        if (btnCryptoPay != null) {
                            return PayMethodsBinding(
                                rootLayout,
                                tvCryptoTitle,
                                tvMirTitle,
                                tvMirSubtitle,
                                btnEvtaTiaPay,
                                btnCryptoPay
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, because id then holds that view's id. For
        // example, a missing spay_mir_title puts its resource name in the message.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }

    override fun getViewModelClass(): Class<PayMethodsViewModel> {
        return PayMethodsViewModel::class.java
    }

    /**
     * Sends ScreenStartEvent each time the fragment becomes started; onStop sends DefaultLogger as
     * its counterpart.
     */
    override fun onStart() {
        super.onStart()
        viewModel.handleEvent(ScreenStartEvent)
    }

    override fun onStop() {
        super.onStop()
        viewModel.handleEvent(DefaultLogger)
    }

    private fun onPrimaryButtonClick(view: View) {
        viewModel.handleEvent(ZeroHolder)
    }

    private fun onTertiaryButtonClick(view: View) {
        viewModel.handleEvent(ScreenEvent)
    }

    private fun onSecondaryButtonClick(view: View) {
        viewModel.handleEvent(ZeroHolderG)
    }

    override fun onBindingReady() {
        // Throws BindingNotInitializedException if this runs before the binding is set.
        with(this.binding ?: throw BindingNotInitializedException) {
            btnCryptoPay.setOnClickListener {
                onTertiaryButtonClick(it)
            }
            btnEvtaTiaPay.setOnClickListener {
                onSecondaryButtonClick(it)
            }
            // Mapping: crypto button sends ScreenEvent, EvtaTia button sends ZeroHolderG, and the
            // crypto title text, not a button, sends ZeroHolder.
            tvCryptoTitle.setOnClickListener {
                onPrimaryButtonClick(it)
            }
        }
    }

    override fun onViewInflated() {
        val binding = this.binding ?: throw BindingNotInitializedException
        val stateFlow = viewModel.state.filterNotNull()
        val minState = Lifecycle.State.STARTED
        // Both collectors receive STARTED as their minimum lifecycle state. The state collector
        // writes into the binding, while the effect collector gets the fragment itself.
        lifecycleScope.launch(block = PayMethodsStateCollector(this, minState, stateFlow, null, binding))
        val effectsFlow = viewModel.effects.filterNotNull()
        lifecycleScope.launch(block = PayMethodsEffectCollector(this, minState, effectsFlow, null, this))
    }

    override fun injectDependencies() {
        // If SdkHolder.sdkRh is null, viewModelFactory is left unassigned.
        SdkHolder.sdkRh?.let {
            viewModelFactory = it.config.createBk()
        }
    }
}
