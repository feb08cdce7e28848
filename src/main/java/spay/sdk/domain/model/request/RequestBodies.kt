package spay.sdk.domain.model.request

/** The bodies of the SDK's server calls. Names are the JSON keys. */

data class SdkAuthRequestBody(
    val authRedirectUrl: String,
    val sessionId: String,
    val authLogin: String?,
    val bnplToken: String?,
    val orderId: String,
    val merchantLogin: String,
    val appPackage: String?,
    val authMethod: String,
) {
    /** How the user signs in to the SDK. */
    enum class AuthMethod(val value: String) {
        /** Through the bank's app. */
        SBOL("SBOL"),
    }
}

data class ListOfCardsRequestBody(
    val sessionId: String,
    val merchantLogin: String,
    val additionalCards: Boolean,
    val orderId: String,
    val phone: String? = null,
)

data class PaymentOrderRequestBody(
    val userStory: String,
    val merchantLogin: String,
    val upOrderId: String,
    val billId: String,
    val from: String?,
)

data class PaymentTokenRequestBody(
    val sessionId: String,
    val paymentId: String,
    val merchantLogin: String,
    val orderId: String,
)

data class CreateOtpSdkRequestBody(
    val orderId: String,
    val sessionId: String,
    val paymentToken: String,
)

/** Opens the payment session of an order: its sum in kopecks and currency. */
data class SessionIdRequestBody(
    val merchantLogin: String,
    val orderId: String,
    val amount: Long,
    val currency: String,
)

data class ConfirmOtpRequestBody(
    val orderId: String,
    val sessionId: String,
    val otpHash: String,
)

data class PaymentBnplPlanRequestBody(
    val sessionId: String,
    val merchantLogin: String,
    val orderId: String,
)

data class CreateBindingOtpRequestBody(
    val sessionId: String,
    val paymentId: String,
)

data class BindingSessionIdRequestBody(
    val merchantLogin: String,
    val orderId: String,
)

data class ConfirmBindingOtpRequestBody(
    val sessionId: String,
    val otpHash: String,
)

data class PayOnlineRequestBody(
    val sessionId: String,
    val paymentId: String,
    val orderId: String,
    val merchantLogin: String,
    /** Bonus points to spend: an integer, or a decimal text when the bonus feature asks for it. */
    val sumBonuses: Any? = null,
)

data class SpasiboBonusesRequestBody(
    val sessionId: String,
    val orderId: String,
)

data class PayBindingOtpRequestBody(
    val sessionId: String,
    val otpHash: String,
)
