/*
 * Extension functions that write a ProductLight's prices into Android views and pick its commerce
 * button. Sale data takes priority over the product's own price, old price and buttons. The first
 * setupPrice only sets two text views. The second also controls a price container and a sale
 * nameplate, and can hide the whole container.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.view.View
import android.widget.TextView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.setPriceText
import ru.cynetro.vseinstrumenti.extensions.setStrikethrough
import ru.cynetro.vseinstrumenti.ui.base.NameplateView

/**
 * The old price is shown struck through only when one exists; useInvisible hides views with
 * INVISIBLE, which keeps their space, instead of GONE, which collapses it.
 */
fun ProductLight.setupPrice(textViewOldPrice: TextView, textViewPrice: TextView, useInvisible: Boolean = false) {
    // Each value falls back on its own, so a sale that has only a price still uses the product's
    // oldPrice.
    val price = sale?.price ?: this.price
    val oldPrice = sale?.oldPrice ?: this.oldPrice

    if (price != null) {
        if (oldPrice != null) {
            textViewOldPrice.setPriceText(oldPrice.price, oldPrice.currency, isOld = true)
            textViewOldPrice.setStrikethrough()
            textViewOldPrice.visibility = View.VISIBLE
        } else {
            textViewOldPrice.visibility = if (useInvisible) View.INVISIBLE else View.GONE
        }
        textViewPrice.setPriceText(price.price, price.currency)
        textViewPrice.visibility = View.VISIBLE
    } else {
        textViewPrice.visibility = if (useInvisible) View.INVISIBLE else View.GONE
        textViewOldPrice.visibility = if (useInvisible) View.INVISIBLE else View.GONE
    }
}

fun ProductLight.setupPrice(layoutPrice: View, textViewOldPrice: TextView, textViewPrice: TextView, nameplateSaleLabel: NameplateView) {
    val sale = this.sale
    val oldPrice: Price
    val price: Price
    val saleText: String?

    when {
        // A non-null sale must carry both price and oldPrice, because the !! throws if either is
        // null.
        sale != null -> {
            oldPrice = sale.oldPrice!!
            price = sale.price!!
            saleText = sale.saleText
        }
        this.oldPrice != null -> {
            // An old price without a current price hides the whole price layout.
            price = this.price ?: run {
                layoutPrice.visibility = View.GONE
                return
            }
            oldPrice = this.oldPrice ?: return
            saleText = this.saleText
        }
        else -> {
            // With no sale and no old price, only the current price is shown; if there is none,
            // the layout is hidden.
            this.price?.let {
                textViewPrice.setPriceText(it.price, it.currency)
                textViewOldPrice.visibility = View.GONE
                nameplateSaleLabel.visibility = View.GONE
            } ?: run {
                layoutPrice.visibility = View.GONE
            }
            return
        }
    }

    textViewOldPrice.setPriceText(oldPrice.price, oldPrice.currency, isOld = true)
    textViewOldPrice.setStrikethrough()
    textViewOldPrice.visibility = View.VISIBLE
    textViewPrice.setPriceText(price.price, price.currency)

    val contentDescription = layoutPrice.resources.getString(R.string.content_description_discount, saleText)
    nameplateSaleLabel.bindText(saleText).also {
        nameplateSaleLabel.contentDescription = contentDescription
    }
    // The nameplate is visible only when saleText has characters; a null text leaves it GONE.
    nameplateSaleLabel.visibility = if (!saleText.isNullOrEmpty()) View.VISIBLE else View.GONE
}

/**
 * The sale's buttons are used only when its list gives a non-null button; a null result falls
 * through to the product's own list.
 */
fun ProductLight.buttonToShow(): CommerceButton? {
    return sale?.commerceButtons?.let {
        it.buttonToShow()
    } ?: commerceButtons?.let {
        it.buttonToShow()
    }
}

/**
 * Returns the title of the first CART-type button, searching the sale's buttons before the
 * product's.
 */
fun ProductLight.getButtonTitle(): String? {
    return sale?.commerceButtons?.find { it.buttonType() == CommerceType.CART }?.buttonTitle
        ?: commerceButtons?.find { it.buttonType() == CommerceType.CART }?.buttonTitle
}
