/*
 * Works as a composable lambda that draws two product cards side by side. Each card has weight 1,
 * so both get equal width. When the second product is missing, a weighted Spacer takes its place,
 * so the first card still gets only half the row. Setting the row height to IntrinsicSize.Max and
 * using fillMaxHeight on the cards makes both as tall as the taller card.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.ui.cart.consumables.ProductCard

class ProductPairContent(
    private val showBottomPadding: Boolean,
    private val pair: Pair<Product, Product?>,
    private val adapter: CartAdapter
) : @Composable () -> Unit {

    @Composable
    private fun renderContent() {
        // Example: with showBottomPadding false the row gets 16dp at start, top and end and 0dp at
        // the bottom; with true it gets 16dp on all sides.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = if (showBottomPadding) 16.dp else 0.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Composition throws NullPointerException if the adapter's productListener is null.
            // Both cards share that listener and the adapter's isExpanded value.
            ProductCard(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                product = pair.first,
                listener = adapter.productListener!!,
                isExpanded = adapter.isExpanded
            )

            if (pair.second != null) {
                ProductCard(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    product = pair.second!!,
                    listener = adapter.productListener!!,
                    isExpanded = adapter.isExpanded
                )
            } else {
                // The empty Spacer keeps the lone card at half width and aligned to the start.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
            }
        }
    }

    @Composable
    override fun invoke() {
        renderContent()
    }
}
