/*
 * A dialog fragment that hosts a Compose BottomDialog showing the B2B, B2C and common prices from
 * the Params given at construction. onCreateView inflates a ComposeBinding, and onViewCreated then
 * sets its Compose content, so the binding exists before setupLayout reads it. Dismissing the
 * BottomDialog calls the fragment's dismiss.
 */
package ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import app.ui.components.BottomDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposeBinding

@AndroidEntryPoint
class PricesForB2BAndB2CBottomDialog(private val params: Params) : Hilt_PricesForB2BAndB2CBottomDialog() {

    companion object {}

    /**
     * Price strings, the sale text and the click callback, passed unchanged to
     * PricesForB2BAndB2CContent.
     */
    data class Params(
        val commonPrice: String,
        val b2bPrice: String,
        val b2cPrice: String,
        val b2bSaleText: String,
        val onClick: () -> Unit,
    )

    init {
        /**
         * Lets the user cancel the dialog.
         */
        isCancelable = true
    }

    private var viewBinding: ComposeBinding? = null
    /**
     * Throws if read before onCreateView has set viewBinding.
     */
    private val binding get() = requireNotNull(viewBinding)

    private fun setupLayout() {
        binding.composeView.apply {
            // Disposes the composition when the view leaves its window, which ties the content's
            // lifetime to this view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                BottomDialog(
                    onDismiss = ::dismiss,
                ) {
                    PricesForB2BAndB2CContent(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        params = params
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }
}
