/*
 * Renders the prepayment cancellation text as a full-width informer, showing an empty string when
 * info or its canceledInfo is null.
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
    fun content() {
        showInformerText(
            modifier = Modifier.fillMaxWidth(),
            text = info?.canceledInfo.orEmpty()
        )
    }
}
