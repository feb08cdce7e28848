/*
 * Shows the product's federal price through PriceItem. When the user asks for the price message,
 * it passes this object's title and text to the adapter's priceMessageListener.
 */
package ru.cynetro.vseinstrumenti.ui.product

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pricing.PriceItem
import ru.cynetro.vseinstrumenti.data.model.ProductLight

class FederalPriceContent(
  private val light: ProductLight,
  private val messageTitle: String?,
  private val messageText: String?,
  private val adapter: ProductDetailsAdapter,
) {

  @Composable
  fun Content() {
    val federalPrice = light.federalPrice
    PriceItem(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 16.dp),
      price = federalPrice,
      onShowMessageSelection = { notifyPriceSelected(messageTitle, messageText) },
    )
  }

  /**
   * Both strings must be non-null and non-empty, or the tap is silently dropped; for example, a
   * title with a null text never reaches the listener.
   */
  private fun notifyPriceSelected(title: String?, message: String?) {
    if (!title.isNullOrEmpty() && !message.isNullOrEmpty()) {
      adapter.priceMessageListener?.invoke(title, message)
    }
  }
}
