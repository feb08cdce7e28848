/*
 * Chooses which adapter-rendered price block to show from two optional discount objects, always
 * passing discounts1 as promoDiscount and discounts as homeworkDiscount.
 */
package ru.cynetro.vseinstrumenti.ui.product

import androidx.compose.runtime.Composable
import ru.cynetro.vseinstrumenti.data.model.AuthUserDiscounts
import ru.cynetro.vseinstrumenti.data.model.Price

class PriceDiscountContent(
  private val discounts: AuthUserDiscounts?,
  private val discounts1: AuthUserDiscounts?,
  private val adapter: ProductDetailsAdapter,
  private val price: Price,
  private val basePrice: Price,
  private val label: String,
  private val saleLabel: String,
) {

  @Composable
  fun Content() {
    // Only a null discounts plus a discounts1 with sale text but no price uses the plain price
    // block with saleLabel. A null discounts1 goes to the discount block.
    if (discounts == null && discounts1?.price == null && discounts1?.saleText != null) {
      adapter.renderPriceBlock(
        price = price,
        basePrice = basePrice,
        providerLabel = label,
        saleLabel = saleLabel,
        promoDiscount = discounts1,
        homeworkDiscount = discounts,
      )
    } else {
      adapter.renderDiscountBlock(
        price = price,
        basePrice = basePrice,
        providerLabel = label,
        promoDiscount = discounts1,
        homeworkDiscount = discounts,
      )
    }
  }
}
