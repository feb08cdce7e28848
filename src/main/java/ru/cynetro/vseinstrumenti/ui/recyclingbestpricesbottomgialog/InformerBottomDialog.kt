/*
 * Shows a bottom sheet whose Compose content renders the title and text given to the constructor
 * inside a BottomDialog wrapper. onCreateView inflates a ComposeBinding holding a ComposeView, and
 * onViewCreated then sets that view's content. Both the wrapper's dismiss callback and the
 * content's button callback call dismiss().
 */
package ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.ComposeBinding
import app.ui.components.BottomDialog

/**
 * Sheet with an informer's title and text, opened from the product card's informer rows
 * (ProductAbFragment.onInformerClick); its button closes it.
 */
class InformerBottomDialog(
    private val title: String?,
    private val text: String?
) : Hilt_InformerBottomDialog() {

    init {
        isCancelable = true
    }

    private var viewBinding: ComposeBinding? = null
    /**
     * Throws if read before onCreateView has stored viewBinding.
     */
    private val binding: ComposeBinding
        get() = requireNotNull(viewBinding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.composeView) {
            // Disposes the composition when the view leaves the window, so the content lives no
            // longer than the sheet's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                BottomDialog(onDismiss = { dismiss() }) {
                    // A null title or text is passed to InformerContent as it is.
                    InformerContentKt.InformerContent(Modifier, title, text, { dismiss() }, currentComposer, 0, 0)
                }
            }
        }
    }
}
