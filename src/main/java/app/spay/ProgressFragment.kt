/*
 * Fragment for a progress screen: it inflates spay_progress, checks that the title and subtitle
 * views exist, and renders non-null progressState values through ProgressStateCollector while the
 * fragment is started.
 */
package app.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R

class ProgressFragment : BaseVmFragment<ProgressViewModel, ProgressBinding>() {

    /**
     * If DiContainer.component is null, this method leaves the factory unset.
     */
    override fun injectDependencies() {
        val component = DiContainer.component
        if (component != null) {
            viewModelFactory = component.graph.viewModelFactory()
        }
    }

    override fun getViewModelClass(): Class<ProgressViewModel> = ProgressViewModel::class.java

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.spay_progress, null, false)

        // Both text views are only checked for presence; ProgressBinding keeps just the root, so a
        // missing view fails here rather than later.
        ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.spay_progress_title) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_progress_title)}"
        )
        ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.spay_progress_subtitle) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.spay_progress_subtitle)}"
        )
        // The layout root must be a LinearLayoutCompat, or this cast throws.
        return ProgressBinding(root as LinearLayoutCompat)
    }

    override fun onViewInflated() {
        val flow = viewModel.progressState.filterNotNull()
        lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so updates are
            // applied only while the fragment is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(ProgressStateCollector(this@ProgressFragment))
            }
        }
    }
}
