/*
 * Renders the given title and subtitle as a TextCard.
 */
package ru.cynetro.vseinstrumenti.ui.order

import androidx.compose.runtime.Composable
import contractor.TextCard

class OrderTitleContent(
    private val title: String,
    private val subtitle: String,
) {

    @Composable
    fun content() {
        TextCard(
            title = title,
            subtitle = subtitle,
        )
    }
}
