/*
 * Shows a best-price block inside a Compose bottom dialog. newInstance stores the BestPriceV2 in
 * arguments. onCreateView inflates a ComposeBinding, and onViewCreated then sets the Compose
 * content that reads the price. Both the dialog's own dismiss request and the block's callback
 * close the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.product.bestpriceblock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.components.BottomDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposeBinding
import ru.cynetro.vseinstrumenti.data.model.BestPriceV2
import ru.cynetro.vseinstrumenti.extensions.getParcelableCompat
import androidx.compose.ui.unit.dp

@AndroidEntryPoint
internal class BestPriceBottomDialog : Hilt_BestPriceBottomDialog() {

    /**
     * Read on first access during composition; requireNotNull throws if the arguments lack the
     * price, so the dialog must be built through newInstance.
     */
    private val bestPrice: BestPriceV2 by lazy { requireNotNull(requireArguments().getParcelableCompat(EXTRA_BEST_PRICE, BestPriceV2::class.java)) }

    /**
     * Lets the user cancel the dialog with back or an outside tap.
     */
    init {
        isCancelable = true
    }

    private var viewBinding: ComposeBinding? = null

    /**
     * Throws if used before onCreateView has assigned viewBinding.
     */
    private val binding: ComposeBinding
        get() = requireNotNull(viewBinding)

    private fun setupLayout() {
        with(binding) {
            // Disposes the composition when the view leaves the window, tying Compose state to the
            // fragment view's lifetime.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            composeView.setContent {
                BottomDialog(
                    isExpanded = true,
                    withBottomGap = false,
                    onDismiss = {
                        dismiss()
                    },
                ) {
                    // Whenever the block invokes its trailing callback, the dialog dismisses
                    // itself.
                    BestPriceBlock(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        bestPrice = bestPrice
                    ) {
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    companion object {
        private const val EXTRA_BEST_PRICE = "ru.cynetro.vseinstrumenti.extras.EXTRA_BEST_PRICE"

        /**
         * The best price goes into arguments, so the system can recreate the dialog with it.
         */
        fun newInstance(bestPrice: BestPriceV2) = BestPriceBottomDialog().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_BEST_PRICE, bestPrice) }
        }
    }
}
