package spay.sdk.domain.model

/** How the user chose to pay the order. */
sealed class PayStrategy {
    object BasePay : PayStrategy()
    object PayOnline : PayStrategy()
    object PayWithBinding : PayStrategy()
    object PayWithBonuses : PayStrategy()
    object PayWithPartsOnly : PayStrategy()
    object PayWithPaymentAccount : PayStrategy()
    object PayWithPhoneNumber : PayStrategy()
}

/** Paying in instalments: four or six parts. */
sealed class BnplMethod : PayStrategy() {
    object FourPartPayment : BnplMethod()
    object SixPartPayment : BnplMethod()
}

/** A way of paying the SDK no longer offers. */
object DeprecatedPaymentMethod : PayStrategy()
