package app.spay

/** The order's sum as shown: the sum to pay and, when a discount applies, the sum before it. */
data class DisplayPrice(val newAmount: CurrencyAmount, val oldAmount: CurrencyAmount?)
