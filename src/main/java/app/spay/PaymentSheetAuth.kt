package app.spay

import kotlinx.coroutines.CoroutineScope
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody

/** The outcome of the user's sign-in that the payment sheet is told (PaymentViewModel3.handleAuthResult). */
open class AuthResult(private val success: Boolean) {
    fun isSuccess(): Boolean = success
}

/** Signed in as the bank's user: [authData] (its login) goes into the SDK's sign-in request. */
data class UserAuthResult(val authData: AuthData?) : AuthResult(true), RegistrationViewModelF

/** Signed in another way (no user data). */
object AlternativeAuthResult : AuthResult(true)

/** The signed-in user's data. */
data class AuthData(val login: String?)

/** Where a sign-in request is sent from (handed on with it). */
class RequestContext

/**
 * The requests of the SDK's sign-in (PaymentViewModel3.buildAuthRequest): the merchant's
 * authorization, the card-list request, and the sign-in body when the user signed in.
 */
data class AuthRequestData(
    val authorization: String,
    val requestContext: RequestContext,
    val tokenScope: ListOfCardsRequestBody,
    val sdkAuthScope: SdkAuthRequestBody?,
)

/** Gives the client's token that the SDK's sign-in request carries. */
fun interface AuthTokenProvider {
    suspend fun getToken(): String?
}

/** Asks [provider] for the client's token (run on the IO dispatcher). */
class TokenRequestBlock(private val provider: AuthTokenProvider) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = provider.getToken()
}

/** The sign-in ended well and nothing more is asked of the user. */
object AuthCompletedEvent : AbstractStub()

/** The sign-in failed. */
object AuthFailedEvent : AbstractStub()
