package ru.evtatia.sdk.kassa.payments.checkoutParameters

/** A way to pay that the SDK tokenizes; [apiName] is its name in the payment API. */
enum class PaymentMethodType(val apiName: String) {
    BANK_CARD("bank_card"),
    SBERBANK("sberbank");

    companion object {
        fun fromApiName(name: String?): PaymentMethodType? = entries.firstOrNull { it.apiName == name }
    }
}
