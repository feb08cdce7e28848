/*
 * Shows the prepayment's cancellation text as a full-width informer; when the info or its
 * canceledInfo is null, an empty string is passed instead.
 */
package ru.cynetro.vseinstrumenti.ui.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.informer.showInformerText
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo

class CanceledInfoContent(
    private val info: PrepaymentInfo?,
) {
    @Composable
    fun Content() {
        showInformerText(
            modifier = Modifier.fillMaxWidth(),
            text = info?.canceledInfo.orEmpty(),
        )
    }
}
