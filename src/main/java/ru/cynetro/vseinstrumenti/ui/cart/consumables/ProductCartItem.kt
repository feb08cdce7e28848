/*
 * Draws cart consumables with Jetpack Compose. ConsumableProductCard maps a Product onto the
 * shared ProductCard and picks a commerce action from the product's button type. It also builds
 * the label, price and favorites parameters and sends every click to a
 * CartAdapter.ProductListener. When a sale is present, its price, discount, relative price and
 * multiplicity take precedence over the product's own values. ProductPlaceholderRows fills a
 * column with skeleton cards, two per row.
 */
package ru.cynetro.vseinstrumenti.ui.cart.consumables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.productcard.FavoritesInfo
import app.productcard.NameplateParams
import app.productcard.ProductCard
import app.productcard.ProductCardAction2
import app.productcard.ProductCardActionBoxParams
import app.productcard.ProductCardLabelsParams
import productcard.ProductCardSkeleton
import app.productcard.ProductInfoParams
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.extensions.parseColorOrDefault
import ru.cynetro.vseinstrumenti.ui.cart.CartAdapter

@Composable
fun ConsumableProductCard(
    modifier: Modifier = Modifier,
    product: Product,
    listener: CartAdapter.ProductListener,
    isSelected: Boolean = false,
) {
    // A product counts as a favorite exactly when it carries a favoriteId.
    val isFavorite = product.favoriteId != null
    // May be null, in which case the when below yields a null action.
    val button = product.buttonToShow()
    val context = LocalContext.current

    // Compares the button's type with each CommerceType's type value, and a missing or unmatched
    // type passes a null action to ProductCard.
    val action = when (button?.type) {
        CommerceType.PURCHASE.type -> ProductCardAction2.PrimaryAction(
            title = button.buttonTitle,
            subtitle = button.buttonAddedTitle,
            onClick = { listener.onSelectClick(product) }
        )
        // Both counter callbacks send the current quantity, or 0 when it is unknown, together with
        // the value the card reports. badgeCount uses the sale's multiplicity whenever a sale
        // exists.
        CommerceType.CART.type -> ProductCardAction2.SaleAction(
            title = button.buttonTitle,
            subtitle = button.buttonAddedTitle,
            count = product.quantity ?: 0,
            badgeCount = if (product.sale != null) product.sale.multiplicity else product.multiplicity,
            onSecondaryClick = { listener.onCounterButtonClick(product, product.quantity ?: 0, it) },
            onPrimaryClick = {listener.onCounterButtonClick(product, product.quantity ?: 0, it)}
        )
        // This action opens the product through onProductClick instead of changing the cart.
        CommerceType.ANALOG.type -> ProductCardAction2.SecondaryAction(
            title = button.buttonTitle,
            subtitle = button.buttonAddedTitle,
            onClick = { listener.onProductClick(product) }
        )
        // This action goes through onFavoriteClick, the same handler as the favorites icon.
        CommerceType.AVAILABILITY.type -> ProductCardAction2.TertiaryAction(
            title = button.buttonTitle,
            subtitle = button.buttonAddedTitle,
            onClick = { listener.onFavoriteClick(product) }
        )
        else -> null
    }
    // Tapping the card body calls onProductClick. A missing image becomes an empty string, and
    // only the first label becomes a nameplate, with colorYellow and black as the fallback
    // background and text colors. Price and old price come from the sale when it has them and from
    // the product otherwise. The currency follows the same order, so when the sale gives no
    // currency, product.price must be non-null or the !! throws. Rating defaults to 0.
    ProductCard(
        modifier = modifier
            .clickable(
                onClick = { listener.onProductClick(product) }
            ),
        image = product.image ?: "",
        labelsParams = ProductCardLabelsParams(
            isAd = product.advertToken != null,
            isFreeDelivery = product.isFreeShipping == true,
            nameplateParams = product.labels?.firstOrNull()?.let { label ->
                NameplateParams(
                    nameplateText = label.name,
                    nameplateContainerColor = Color(
                        parseColorOrDefault(
                            context,
                            label.backgroundColor,
                            R.color.colorYellow,
                        ),
                    ),
                    nameplateContentColor = Color(
                        parseColorOrDefault(
                            context,
                            label.textColor,
                            R.color.black,
                        ),
                    ),
                )
            },
            onAdClick = { product.advertToken?.let { listener.onBrandClick(it) } },
            onFreeDeliveryClick = { listener.onCompareClick(product) },
        ),
        infoParams = ProductInfoParams(
            price = (product.sale?.price ?: product.price)?.price,
            currency = product.sale?.price?.currency ?: product.price?.currency!!,
            title = product.name,
            discount = product.sale?.saleText ?: product.saleText,
            relativePrice = if (product.sale != null) product.sale.relativePrice else product.relativePrice,
            oldPrice = (product.sale?.oldPrice ?: product.oldPrice)?.price,
            rating = product.rating ?: 0f,
            ratingCount = product.reviewsCount,
            2,
        ),
        actionBoxParams = ProductCardActionBoxParams(
            favoritesInfo = FavoritesInfo(
                addedToFavorites = isFavorite,
                onAddToFavoritesClick = { listener.onFavoriteClick(product) },
            ),
        ),
        action = action,
        isSelected = isSelected,

    )
}


/**
 * Lays out count skeleton cards in rows of two, and an odd count ends with one card beside an
 * empty Spacer.
 */
@Composable
fun ProductPlaceholderRows(
    modifier: Modifier = Modifier,
    count: Int,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Integer division gives the number of full rows. For example, a count of 5 gives rows for
        // i = 0 and i = 1, which is four cards.
        for (i in 0 until count / 2) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Equal weights split the row width evenly between the two cards, after the 8dp
                // gap.
                ProductCardSkeleton(modifier = Modifier.weight(1f))
                ProductCardSkeleton(modifier = Modifier.weight(1f))
            }
        }
        // Adds the leftover card, the fifth one when count is 5. A count of 0 draws nothing at
        // all.
        if (count % 2 != 0) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                ProductCardSkeleton(modifier = Modifier.weight(1f))
                // The Spacer takes the other half of the row, so the lone card keeps the width of
                // cards in full rows.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
