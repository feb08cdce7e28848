/*
 * Fragment that hosts a fragment container for the fraud-monitoring review view model. It inflates
 * the container layout into a binding and takes its view model factory from
 * SdkHolder.appComponent. Once the view is inflated, it collects non-null mode values only while
 * the fragment is at least STARTED.
 */
package app.spay

import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

class PaymentFragment2 : BaseVmFragment<FraudMonReviewViewModel, ContainerBinding>() {

    override fun createBinding(): ContainerBinding {
        // Inflated with a null parent and attachToRoot false. The root must be a
        // FragmentContainerView, or the cast throws.
        val rootView: View = layoutInflater.inflate(R.layout.container, null, false)
            ?: throw NullPointerException("rootView")
        return ContainerBinding(rootView as FragmentContainerView)
    }

    override fun getViewModelClass(): Class<FraudMonReviewViewModel> = FraudMonReviewViewModel::class.java

    override fun injectDependencies() {
        val dependencies = SdkHolder.appComponent
        // Without SDK dependencies injection is skipped and viewModelFactory keeps its earlier
        // value.
        if (dependencies != null) {
            viewModelFactory = dependencies.viewModelFactory
        }
    }

    override fun onViewInflated() {
        // filterNotNull drops null modes, so the collector only ever receives set values.
        val flow = viewModel.modes.filterNotNull()
        val state: Lifecycle.State = Lifecycle.State.STARTED
        // The coroutine is tied to the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            RepeatOnLifecycleCollector(this@PaymentFragment2, state, flow, this@PaymentFragment2).invokeSuspend()
        }
    }
}
