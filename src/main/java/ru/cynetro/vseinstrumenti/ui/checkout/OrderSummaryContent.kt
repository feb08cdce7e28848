/*
 * Holds a fixed text and draws it as full-width outlined info text when renderContent is called
 * from a composable.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.informer.showInfoOutlineText

internal class OrderSummaryContent(private val text: String) {

    @Composable
    fun renderContent() {
        showInfoOutlineText(modifier = Modifier.fillMaxWidth(), text = text)
    }

}
