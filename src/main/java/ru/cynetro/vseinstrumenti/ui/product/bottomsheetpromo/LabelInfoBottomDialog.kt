/*
 * Hosts Compose content in a view-based bottom dialog. It shows LabelInfoContent for the given
 * label type inside BottomDialogLayout, whose back action dismisses the dialog. While the
 * composition lives, the view model's count flow is collected, and each new value is pushed into
 * the label type as a quantity or a count, depending on its subtype. Both the label type and the
 * view model arrive through the constructor.
 */
package ru.cynetro.vseinstrumenti.ui.product.bottomsheetpromo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import app.ui.components.BottomDialogLayout
import databinding.BottomDialogLabelInfoBinding
import ru.cynetro.vseinstrumenti.ui.product.ProductViewModel

class LabelInfoBottomDialog(val labelType: LabelType, private val viewModel: ProductViewModel) : Hilt_LabelInfoBottomDialog() {
    private var viewBinding: BottomDialogLabelInfoBinding? = null
    /**
     * Throws if read while viewBinding is null.
     */
    private val binding: BottomDialogLabelInfoBinding get() = requireNotNull(viewBinding)

    init {
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BottomDialogLabelInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    private fun setupLayout() {
        with(binding) {
            composeView.apply {
                // The composition, and with it the flow collection, is disposed when the view
                // leaves the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent {
                    // collectAsState recomposes on every emitted value. Keying LaunchedEffect on
                    // that value reruns the update only when the value changes.
                    viewModel.getCountFlow().collectAsState().let {
                        LaunchedEffect(it.value) {
                            // For NoLabelType the count is ignored.
                            when (labelType) {
                                is LabelType.QuantityLabelType -> labelType.updateQuantity(it.value.toInt())
                                is LabelType.CountLabelType -> labelType.updateCount(it.value.toInt())
                                is LabelType.NoLabelType -> {}
                            }
                        }
                    }
                    BottomDialogLayout(
                        enabled = true,
                        onBack = { dismiss() }
                    ) {
                        // Adds 4dp of horizontal padding around the label content.
                        LabelInfoContent(labelType, Modifier.padding(horizontal = 4.dp))
                    }
                }
            }
        }
    }

    companion object
}
