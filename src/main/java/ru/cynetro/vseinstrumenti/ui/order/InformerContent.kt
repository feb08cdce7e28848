/*
 * Shows one optional text as a full-width informer with an icon at size M; a null text is passed
 * on as an empty string, so the informer is still drawn.
 */
package ru.cynetro.vseinstrumenti.ui.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.informer.showInformerIconText
import ru.cynetro.vseinstrumenti.ui.prepayment.OrderInformerSize

class InformerContent(
    private val text: String?,
) {
    @Composable
    fun Content() {
        showInformerIconText(
            modifier = Modifier.fillMaxWidth(),
            text = text.orEmpty(),
            size = OrderInformerSize.M
        )
    }
}
