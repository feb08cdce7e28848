/*
 * Builds the discount row for a product cell. It picks the first B2B and the first B2C entry from
 * the user's discounts, decides which one to present, and leaves the drawing to the view holder.
 * The inner row opens the product screen when tapped and holds the badges and an optional sale
 * row. A price row follows only when at least one chosen discount has a price.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AuthUserDiscounts
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.UserDiscountType

internal class ProductDiscountsContent(
    private val discountList: List<AuthUserDiscounts>,
    private val product: Product,
    private val holder: CatalogAdapter.ProductViewHolder,
) {
    @Composable
    fun Content() {
        val legacyDiscounts = discountList.firstOrNull {
            it.type == UserDiscountType.B2B
        }
        val diyDiscounts = discountList.firstOrNull {
            it.type == UserDiscountType.B2C
        }
        val saleText = product.saleText
        // A discount counts only when it has a price. A missing entry, or an entry with a null
        // price, leaves its flag false.
        val showB2b = legacyDiscounts?.price != null
        val showDiy = diyDiscounts?.price != null
        val showPrices = showB2b || showDiy
        // B2B takes priority: when both have prices, the label and price come from B2B. When only
        // B2C has a price, they come from B2C, and when neither does, both stay null.
        val saleLabel = when {
            showB2b -> stringResource(R.string.related_product_legacy_discount_label)
            showDiy -> stringResource(R.string.related_product_diy_discount_label)
            else -> null
        }
        val salePrice = when {
            showB2b -> legacyDiscounts?.price?.render()
            showDiy -> diyDiscounts?.price?.render()
            else -> null
        }
        // The sale row needs both a non-empty label and a non-empty rendered price, so a price
        // that renders to empty text hides it.
        val showPercent = !saleLabel.isNullOrEmpty() && !salePrice.isNullOrEmpty()
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.clickable {
                    holder.openProductScreen(product)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badges get both discount entries, even ones without a price, plus the
                // product's own sale text.
                holder.showDiscountBadges(legacyDiscounts, diyDiscounts, saleText)
                if (showPercent) {
                    holder.showSaleRow(salePrice, saleLabel, showB2b)
                }
            }
            if (showPrices) {
                // The current price uses the sale price first, then the regular price, then an
                // empty string. The old price likewise uses the sale's old price first and may end
                // up null.
                holder.showPriceRow(product.sale?.price?.render() ?: product.price?.render() ?: "", product.sale?.oldPrice?.render() ?: product.oldPrice?.render())
            }
        }
    }
}
