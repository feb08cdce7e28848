package app.spay

import ru.evtatia.sdk.kassa.payments.R

/** Turns a sum in kopecks into the text the SDK shows: roubles, kopecks when there are any, and the currency's sign. */
object PriceFactory {
    fun create(amount: Long, currency: String): CurrencyAmount {
        val roubles = if (amount % 100 == 0L) "${amount / 100}" else "${amount / 100},${"%02d".format(amount % 100)}"
        return CurrencyAmount(R.string.spay_amount, listOf(roubles, TextUtils2.currencySymbol(currency)))
    }
}

/** The same as PriceFactory.create, as the order screen's combiners call it. */
fun Long.toRub(currency: String): CurrencyAmount = PriceFactory.create(this, currency)
