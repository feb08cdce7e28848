/*
 * Renders a TextCard from a fixed title and subtitle, both of which are required non-null strings.
 */
package ru.cynetro.vseinstrumenti.ui.order

import androidx.compose.runtime.Composable
import contractor.TextCard

class TitleContent(
    private val title: String,
    private val subtitle: String,
) {
    @Composable
    fun Content() {
        TextCard(title = title, subtitle = subtitle)
    }
}
