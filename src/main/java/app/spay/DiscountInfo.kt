package app.spay

/** A discount on the order: whether it applies and its size in roubles. */
data class DiscountInfo(val enabled: Boolean, val amount: Long)
