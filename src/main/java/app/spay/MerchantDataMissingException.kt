package app.spay

/** Thrown when the merchant's data is read before the SDK has it. */
object MerchantDataMissingException : IllegalStateException("Merchant data is missing")
