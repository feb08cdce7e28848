/*
 * Renders a full-width informer with an icon at size M, showing an empty string when text is null.
 */
package ru.cynetro.vseinstrumenti.ui.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.informer.showInformerIconText
import ru.cynetro.vseinstrumenti.ui.prepayment.OrderInformerSize

class OrderInformerContent(
    private val text: String?,
) {

    @Composable
    fun content() {
        showInformerIconText(
            modifier = Modifier.fillMaxWidth(),
            text = text.orEmpty(),
            size = OrderInformerSize.M
        )
    }
}
