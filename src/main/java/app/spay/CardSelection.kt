package app.spay

/** The card chosen on the order screen; discount is the card's discount on the order, if any. */
data class CardSelection(val discount: Long? = null)
