/*
 * Holds a payment amount, its Long form and an optional earlier amount, with equality over all
 * three. The first constructor always leaves oldAmount null. The second accepts a CurrencyAmount
 * and an earlier amount.
 */
package app.spay

class PaymentAmountItem {
    val amount: Amount
    val longAmount: Long
    val oldAmount: Amount?

    constructor(amount: Amount, longAmount: Long) {
        this.amount = amount
        this.longAmount = longAmount
        this.oldAmount = null
    }

    /**
     * The CurrencyAmount is stored in the Amount field, so it must be a subtype of Amount.
     */
    constructor(amount: CurrencyAmount, longAmount: Long, oldAmount: Amount?) {
        this.amount = amount
        this.longAmount = longAmount
        this.oldAmount = oldAmount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentAmountItem) return false
        if (amount != other.amount) return false
        if (longAmount != other.longAmount) return false
        // Uses ==, so a null oldAmount on both sides counts as equal.
        if (oldAmount != other.oldAmount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + longAmount.hashCode()
        result = 31 * result + (oldAmount?.hashCode() ?: 0)
        return 31 * result
    }

    override fun toString(): String {
        return "PaymentAmountItem(amount=$amount, longAmount=$longAmount, oldAmount=$oldAmount, details=null)"
    }
}
