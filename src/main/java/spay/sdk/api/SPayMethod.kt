package spay.sdk.api

/** How a payment started with SPaySdk.pay is paid. */
sealed class SPayMethod {
    /** By card, with the user's bonus points offered. */
    object WithBonuses : SPayMethod()
}
