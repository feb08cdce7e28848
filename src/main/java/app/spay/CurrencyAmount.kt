package app.spay

/** A sum of money shown from a string resource and its arguments. */
class CurrencyAmount(resId: Int, args: List<Any?>) : Amount(resId, args)
