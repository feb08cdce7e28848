/*
 * Product screen fragment that Hilt fills with a trace factory, view model factory, memory storage
 * and navigator. Touches reported through TouchableFrameLayout clear the product title selection,
 * and results posted under the comparison key go to handleComparisonResult.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.setFragmentResultListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import performance.TraceFactory
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

@AndroidEntryPoint
class ProductAbFragment : BaseProductFragment(), TouchableFrameLayout.TouchListener {

    /**
     * Hilt injects these lateinit fields when the fragment attaches, so reading one any earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var performanceManager: TraceFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var memoryStorage: MemoryStorage

    @Inject
    lateinit var fragmentNavigation: ProductNavigator

    companion object

    /**
     * Runs for every reported event, whatever its action.
     */
    override fun onTouch(event: MotionEvent) {
        clearProductTitleSelection()
    }

    override fun setupFragmentResultListeners() {
        // The sender must post with this exact key string. The listener is tied to this fragment's
        // lifecycle.
        setFragmentResultListener("COMPARISON_REQUEST_KEY") { requestKey, bundle ->
            handleComparisonResult(requestKey, bundle)
        }
    }

}
