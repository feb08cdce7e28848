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
