package spay.sdk.domain.model

import java.io.Serializable

/** Which helper the order screen shows the user. */
enum class HelperScenario {
    BNPL,
}

/** The merchant's side of the order the SDK was started with. */
data class MerchantData(
    val authorization: String,
    val merchantLogin: String,
    val orderId: String,
    val appPackage: String?,
    val phoneNumber: String?,
)

/** What the fraud check of the server said about the payment. */
class FraudMonInfo

/** The answer a sandbox without the bank's app gives in place of the bank's sign-in. */
data class FakeBankAuthData(
    val authCode: String,
) : Serializable

/** The texts of the dialog that offers to confirm payments by fingerprint. */
data class BiometricSuggestionModel(
    val title: String,
    val message: String,
    val negativeButtonText: String,
    val positiveButtonText: String,
)

/** The merchant's key and login for paying in parts, set when the SDK starts. */
data class BnplPaymentData(
    val apiKey: String,
    val merchantLogin: String,
) {
    companion object {
        @JvmStatic
        var bnplPaymentData: BnplPaymentData = BnplPaymentData("", "")
    }
}
