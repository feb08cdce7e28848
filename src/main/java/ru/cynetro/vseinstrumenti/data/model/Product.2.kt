package ru.cynetro.vseinstrumenti.data.model

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.ui.binding.ViewFlipperBinding
import com.willy.ratingbar.BaseRatingBar
import kotlin.math.max
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.buildStaticLayout
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.setPriceText
import ru.cynetro.vseinstrumenti.extensions.setStrikethrough
import ru.cynetro.vseinstrumenti.ui.base.LayoutSpec
import ru.cynetro.vseinstrumenti.ui.base.NameplateView

const val GRID_MARGIN = 18
const val GREY_PRODUCT_MARGIN = 20

private const val FULL_PRICE_HEIGHT = 38
private const val PRICE_WITHOUT_OLD_HEIGHT = 20
private const val NAME_MARGIN = 4
private const val PRICE_MARGIN = 4
private const val RATING_MARGIN = 8
private const val RATING_HEIGHT = 16
const val AUTH_PRICE_MARGIN = 12
private const val AUTH_PRICE_HEIGHT = 38

const val COMPARE_ITEM_NAME_PADDING = 36

fun Product.setupPrice(
    layoutPrice: ViewFlipperBinding,
    nameplateSale: NameplateView,
    authPriceLayout: View? = null,
    nameplateViewAuthPrice: NameplateView? = null,
    isLoggedIn: Boolean? = null,
    onAuthPriceClick: (() -> Unit)? = null,
    useInvisible: Boolean = false,
    showRelativePrice: Boolean = false
) {
    if (!isOutOfStock) {
        // Child 0 holds the current price; child 1 holds the last known price for out-of-stock
        // items.
        layoutPrice.flipper.displayedChild = 0

        setupPriceWithAuth(
            layoutPrice.root,
            layoutPrice.oldPriceView,
            layoutPrice.priceView,
            nameplateSale,
            authPriceLayout,
            nameplateViewAuthPrice,
            isLoggedIn,
            onAuthPriceClick,
            useInvisible,
            layoutPrice.relativePriceView.takeIf { showRelativePrice }
        )
        // With neither a price nor a sale, the sale nameplate stays hidden whatever the call above
        // set.
        if (price == null && sale == null) {
            nameplateSale.visibility = View.GONE
        }
    } else {
        nameplateSale.visibility = View.GONE
        layoutPrice.flipper.displayedChild = 1
        layoutPrice.titleView.text = lastPrice?.render()
        layoutPrice.container.visibility = if (lastPrice == null) View.GONE else View.VISIBLE
    }
}

fun Product.setupPrice(
    textViewOldPrice: TextView,
    textViewPrice: TextView,
    useInvisible: Boolean = false
) {
    // Sale values win. A sale without an old price falls back to the product's own oldPrice.
    val actualPrice = sale?.price ?: price
    val actualOldPrice = sale?.oldPrice ?: oldPrice
    if (actualPrice != null) {
        actualOldPrice?.let {
            textViewOldPrice.setPriceText(it.price, it.currency, isOld = true)
            textViewOldPrice.setStrikethrough()
            textViewOldPrice.visibility = View.VISIBLE
        } ?: run {
            // INVISIBLE keeps the row's space, which keeps neighbouring cards aligned; GONE
            // collapses it.
            textViewOldPrice.visibility = if (useInvisible) {
                View.INVISIBLE
            } else {
                View.GONE
            }
        }
        textViewPrice.setPriceText(actualPrice.price, actualPrice.currency)
    } else {
        textViewPrice.visibility = if (useInvisible) {
            View.INVISIBLE
        } else {
            View.GONE
        }
        textViewOldPrice.visibility = if (useInvisible) {
            View.INVISIBLE
        } else {
            View.GONE
        }
    }
}

fun Product.setupRating(
    layoutRating: View,
    ratingBar: RatingBar,
    textViewReviews: TextView,
    useInvisible: Boolean = false
) {
    // The rating block is hidden only when rating and count are both zero or both null. A mix such
    // as a null rating with a zero count still shows it, with a rating of 0.
    if ((rating != 0F || reviewsCount != 0) && (rating != null || reviewsCount != null)) {
        ratingBar.contentDescription =
            layoutRating.resources.getString(R.string.cd_product_grade, rating)
        textViewReviews.contentDescription =
            layoutRating.resources.getQuantityString(
                R.plurals.cd_product_reviews_grade,
                reviewsCount ?: 0,
                reviewsCount ?: 0
            )
        ratingBar.rating = rating ?: 0F
        // A zero count shows empty text rather than "0".
        textViewReviews.text = reviewsCount?.takeIf { it != 0 }?.toString().orEmpty()
        layoutRating.visibility = View.VISIBLE
    } else {
        layoutRating.visibility = if (useInvisible) {
            View.INVISIBLE
        } else {
            View.GONE
        }
    }
}

fun Product.setupRating(
    layoutRating: View,
    ratingBar: BaseRatingBar,
    textViewReviews: TextView,
    useInvisible: Boolean = false
) {
    if ((rating != 0F || reviewsCount != 0) && (rating != null || reviewsCount != null)) {
        ratingBar.contentDescription =
            layoutRating.resources.getString(R.string.cd_product_grade, rating)
        textViewReviews.contentDescription =
            layoutRating.resources.getQuantityString(
                R.plurals.cd_product_reviews_grade,
                reviewsCount ?: 0,
                reviewsCount ?: 0
            )
        ratingBar.rating = rating ?: 0F
        textViewReviews.text = reviewsCount?.takeIf { it != 0 }?.toString().orEmpty()
        layoutRating.visibility = View.VISIBLE
    } else {
        layoutRating.visibility = if (useInvisible) {
            View.INVISIBLE
        } else {
            View.GONE
        }
    }
}

fun Product.buttonToShow(): CommerceButton? {
    // Sale buttons are tried first. The product's own buttons are used only if the sale yields
    // none.
    val saleCommerceButton = sale?.commerceButtons?.run { buttonToShow() }
    return saleCommerceButton ?: commerceButtons?.run { buttonToShow() }
}

/**
 * The name is laid out at half the screen width minus the card margin, capped at 3 lines. Without
 * a context it falls back to 54dp.
 */
fun Product.calculateName(context: Context?, isGreyProduct: Boolean = false): Int =
    context?.run {
        name.buildStaticLayout(
            resources.getDimensionPixelSize(R.dimen.text_primary).toFloat(),
            resources.getDimensionPixelSize(R.dimen.product_name_line_height).toFloat(),
            Typeface.create("sans-serif", Typeface.NORMAL),
            resources.displayMetrics.widthPixels / 2 - dpToPx(
                if (isGreyProduct) {
                    GREY_PRODUCT_MARGIN
                } else {
                    GRID_MARGIN
                }
            ),
            3
        ).height
    } ?: dpToPx(54)

/**
 * A sale or an old price takes two rows (FULL_PRICE_HEIGHT); a plain price takes one. An old price
 * without a current price takes nothing. Out of stock, only lastPrice reserves height.
 */
fun Product.calculatePrice(): Int = when {
    !isOutOfStock -> when {
        sale != null -> dpToPx(FULL_PRICE_HEIGHT)
        oldPrice != null -> if (price != null) dpToPx(FULL_PRICE_HEIGHT) else 0
        price != null -> dpToPx(PRICE_WITHOUT_OLD_HEIGHT)
        else -> 0
    }
    lastPrice != null -> dpToPx(FULL_PRICE_HEIGHT)
    else -> 0
}

/**
 * Only an exact zero rating with zero reviews frees the row. Null values still reserve
 * RATING_HEIGHT.
 */
fun Product.calculateRating(): Int = if (rating == 0F && reviewsCount == 0) 0
    else dpToPx(RATING_HEIGHT)

fun Product.calculateAuthPrice(): Int =
    if (authPrice != null) dpToPx(AUTH_PRICE_HEIGHT) else 0

fun Product.calculateButtonMargin(context: Context?, isGreyProduct: Boolean = false): Int {
    // This is the content height above the button, before the gaps that calculateButtonMarginDp
    // adds.
    return calculateName(context, isGreyProduct) + calculateRating() + calculatePrice() + calculateAuthPrice()
}

fun Product.calculateMaxButtonMargin(isGreyProduct: Boolean = false): ProductUiFields {
    val commerceButtonsList = arrayListOf<CommerceButton>()
    // Sample copy with prices and rating filled in, measured to get the largest card layout
    val temp = this.copy(
        price = Price(10, "₽", "RUB"),
        oldPrice = Price(10, "₽", "RUB"),
        rating = 5F,
        reviewsCount = 3,
        authPrice = Price(10, "₽", "RUB"),
        commerceButtons = commerceButtonsList,
        onStockAvailability = "ddd",
        onCityAvailability = "aaaa"
    )
    val buttonTopMarginSp = temp.calculateButtonMargin(null, isGreyProduct)
    val buttonTopMarginDp = temp.calculateButtonMarginDp()
    val authPriceHeight = temp.calculateAuthPrice()
    return ProductUiFields(
        buttonTopMarginSp, buttonTopMarginDp, authPriceHeight
    )
}

fun List<Product>.calculateGridProductButtonMargin(
    context: Context? = null,
    useMaxHeightForLast: Boolean = false,
    isGreyProduct: Boolean = false,
) {
    // Cards sit in two columns, so each pair shares its largest heights and both buttons line up.
    // The last chunk may hold a single product.
    val productsWithIndex = this.chunked(2)
    val firstProduct = firstOrNull()
    // This is null for an empty list. It measures a filled-in sample copy with no context, so its
    // name height is always the 54dp fallback.
    val maxProduct = firstProduct?.calculateMaxButtonMargin()

    productsWithIndex.forEach { products ->
        val firstOfPair = products.first()
        val secondOfPair = products.getOrNull(1)
        // Only the first card's useMaximumValue flag is checked. When set, that card counts as the
        // sample maximum instead of its own measured height.
        val buttonSpTopMarginMax = max(
            if (firstOfPair.productUiFields?.useMaximumValue == true) maxProduct?.buttonTopMarginSp
                ?: 0 else firstOfPair.calculateButtonMargin(context, isGreyProduct),
            secondOfPair?.calculateButtonMargin(context, isGreyProduct) ?: 0
        )
        val buttonDpTopMarginMax = max(
            if (firstOfPair.productUiFields?.useMaximumValue == true) maxProduct?.buttonTopMarginDp
                ?: 0 else firstOfPair.calculateButtonMarginDp(),
            secondOfPair?.calculateButtonMarginDp() ?: 0
        )
        val authPriceTopMarginMax = max(
            if (firstOfPair.productUiFields?.useMaximumValue == true) maxProduct?.authPriceHeight
                ?: 0 else firstOfPair.calculateAuthPrice(),
            secondOfPair?.calculateAuthPrice() ?: 0
        )
        // If either card has availability text, both cards reserve that row.
        val applyNonEmpty = !firstOfPair.onStockAvailability.isNullOrEmpty() ||
                !secondOfPair?.onStockAvailability.isNullOrEmpty() ||
                firstOfPair.productUiFields?.useMaximumValue == true
        val applyOnCtiy = !firstOfPair.onCityAvailability.isNullOrEmpty() ||
                !secondOfPair?.onCityAvailability.isNullOrEmpty() ||
                firstOfPair.productUiFields?.useMaximumValue == true
        products.first().productUiFields = ProductUiFields(
            buttonTopMarginSp = buttonSpTopMarginMax,
            buttonTopMarginDp = buttonDpTopMarginMax,
            authPriceHeight = authPriceTopMarginMax,
            applyNonEmpty,
            applyOnCtiy
        )
        products.getOrNull(1)?.productUiFields = ProductUiFields(
            buttonTopMarginSp = buttonSpTopMarginMax,
            buttonTopMarginDp = buttonDpTopMarginMax,
            authPriceHeight = authPriceTopMarginMax,
            applyNonEmpty,
            applyOnCtiy
        )
    }

    // This requires a non-empty list, because last() throws on an empty one. It overwrites the
    // pair values the loop just gave the last product.
    if (useMaxHeightForLast) {
        last().productUiFields = maxProduct?.copy(
            stockAvailabilityVisible = true,
            cityAvailabilityVisible = true,
            useMaximumValue = true
        )
    }
}

fun Product.calculateGreyProductName(context: Context?): Int =
    context?.run {
        name.buildStaticLayout(
            resources.getDimensionPixelSize(R.dimen.text_primary).toFloat(),
            resources.getDimensionPixelSize(R.dimen.product_name_line_height).toFloat(),
            Typeface.create("sans-serif", Typeface.NORMAL),
            resources.displayMetrics.widthPixels / 2 - dpToPx(COMPARE_ITEM_NAME_PADDING),
            3
        ).height
    } ?: dpToPx(54)

fun Product.calculateCompareItemButtonMargin(context: Context?): ProductUiFields {
    val productName = calculateGreyProductName(context)
    val productPrice = calculatePrice()

    val totalHeight = productName + productPrice
    // The title gap uses PRICE_MARGIN, and a blank name adds no gap.
    val titlePadding = if (name.isBlank()) 0 else dpToPx(PRICE_MARGIN)
    val pricePadding = if (productPrice == 0) 0 else dpToPx(PRICE_MARGIN)
    return ProductUiFields(
        buttonTopMarginSp = totalHeight,
        buttonTopMarginDp = titlePadding + pricePadding
    )
}

fun List<Product>.calculateCompareMaxButtonMargin(context: Context?) {
    // The product with the tallest name plus price wins, and a tie keeps the earlier one. An empty
    // list leaves the default fields.
    var productUiFields = ProductUiFields()
    forEach {
        val neededMargin = it.calculateCompareItemButtonMargin(context)
        if (neededMargin.buttonTopMarginSp > productUiFields.buttonTopMarginSp) {
            productUiFields = neededMargin
        }
    }
    forEach {
        // Every product gets the same instance, so all compare columns align to the tallest.
        it.productUiFields = productUiFields
    }
}

/**
 * Each gap counts only when its block is present. A name, rating and price give 4 + 8 + 4 = 16dp,
 * each converted by dpToPx.
 */
fun Product.calculateButtonMarginDp(): Int {
    val titlePadding = if (name.isBlank()) 0 else dpToPx(PRICE_MARGIN)
    val ratingPadding = if (calculateRating() == 0) 0 else dpToPx(RATING_MARGIN)
    val pricePadding = if (calculatePrice() == 0) 0 else dpToPx(PRICE_MARGIN)

    return titlePadding + ratingPadding + pricePadding
}

/**
 * This returns the title of the first CART button, from the sale before the product, or null if
 * neither has one.
 */
fun Product.getButtonTitle(): String? =
    sale?.commerceButtons?.firstOrNull { it.buttonType() == CommerceType.CART }?.buttonTitle
        ?: commerceButtons?.firstOrNull { it.buttonType() == CommerceType.CART }?.buttonTitle

fun Product.setupPriceWithAuth(
    layoutPrice: View,
    textViewOldPrice: TextView,
    textViewPrice: TextView,
    nameplateSale: NameplateView,
    authPriceLayout: View? = null,
    nameplateViewAuthPrice: NameplateView? = null,
    isLoggedIn: Boolean? = null,
    onAuthPriceClick: (() -> Unit)? = null,
    useInvisible: Boolean = false,
    textViewRelativePrice: TextView? = null
) {
    // When a sale exists its relativePrice is used, even if null, and the product's own value is
    // ignored.
    val compareText = if (sale != null) sale.relativePrice else relativePrice

    if (sale != null || oldPrice != null) {
        // The values come back as a list of Any?, so the casts below rely on position. When a sale
        // is present, a null sale.oldPrice or sale.price fails its cast.
        val (oldPriceValue, priceValue, saleTextValue, authPriceValue) = if (sale != null) {
            listOf(sale.oldPrice, sale.price, sale.saleText, sale.authPrice)
        } else {
            if (price == null) {
                authPriceLayout?.visibility = View.GONE
                layoutPrice.visibility = if (useInvisible) {
                    View.INVISIBLE
                } else {
                    View.GONE
                }
                // This early return also skips the relative-price step at the end, so
                // textViewRelativePrice keeps whatever text and visibility it had before.
                return
            }
            listOf(oldPrice ?: return, price, saleText, authPrice)
        }
        textViewOldPrice.setPriceText((oldPriceValue as Price).price, oldPriceValue.currency, isOld = true)
        textViewOldPrice.setStrikethrough()
        textViewOldPrice.visibility = View.VISIBLE
        textViewPrice.setPriceText((priceValue as Price).price, priceValue.currency)
        nameplateSale.bindText(saleTextValue as String?)
        nameplateSale.contentDescription =
            layoutPrice.resources.getString(R.string.cd_product_sale, saleTextValue)
        nameplateSale.visibility =
            if (saleTextValue.isNullOrEmpty()) View.GONE else View.VISIBLE
        setupAuthPrice(authPriceValue as Price?, authPriceLayout, nameplateViewAuthPrice, isLoggedIn, onAuthPriceClick)
    } else {
        val priceValue = price
        if (priceValue == null) {
            authPriceLayout?.visibility = View.GONE
            layoutPrice.visibility = if (useInvisible) {
                View.INVISIBLE
            } else {
                View.GONE
            }
        } else {
            textViewPrice.setPriceText(priceValue.price, priceValue.currency)
            textViewOldPrice.visibility = if (useInvisible) {
                View.INVISIBLE
            } else {
                View.GONE
            }
            nameplateSale.visibility = if (useInvisible) {
                View.INVISIBLE
            } else {
                View.GONE
            }
            setupAuthPrice(authPrice, authPriceLayout, nameplateViewAuthPrice, isLoggedIn, onAuthPriceClick)
        }
    }
    compareText?.run {
        textViewRelativePrice?.text = compareText
    }
    textViewRelativePrice?.visibility = if (compareText == null) View.GONE else View.VISIBLE
}

private fun setupAuthPrice(
    authPrice: Price?,
    authPriceLayout: View?,
    nameplateViewAuthPrice: NameplateView?,
    isLoggedIn: Boolean?,
    onAuthPriceClick: (() -> Unit)?
) {
    authPriceLayout?.run {
        // A null isLoggedIn counts as logged out, so the auth price shows whenever one exists.
        if (authPrice == null || isLoggedIn == true) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            nameplateViewAuthPrice?.bindText(authPrice.render(), LayoutSpec.Standard())
            // Each bind replaces the previous listener, so recycled views never keep an old
            // callback.
            setOnClickListener { onAuthPriceClick?.invoke() }
        }
    }
}
