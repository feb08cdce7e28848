/*
 * Shows the product's best-price card in Compose with fixed start, top and end padding. When the
 * card is selected, it passes the same BestPriceV2 this block was built with to the adapter's
 * selectionListener.
 */
package ru.cynetro.vseinstrumenti.ui.product

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.cynetro.vseinstrumenti.data.model.BestPriceV2
import ru.cynetro.vseinstrumenti.ui.product.bestpriceblock.BestPriceCard

class BestPriceBlockContent(
  private val bestPrice: BestPriceV2,
  private val adapter: ProductDetailsAdapter,
) {

  @Composable
  fun Content() {
    BestPriceCard(
      modifier =
        Modifier.padding(
          start = 16.dp,
          top = 20.dp,
          end = 16.dp,
        ),
      bestPriceV2 = bestPrice,
      onBestPriceSelection = { onBestPriceClicked(bestPrice) },
    )
  }

  private fun onBestPriceClicked(bestPrice: BestPriceV2) {
    adapter.selectionListener?.invoke(bestPrice)
  }
}
