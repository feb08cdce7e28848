package ru.evtatia.sdk.auth

/** What a flow collects for its result as it goes. */
class ResultData(
    var tmxSessionId: String? = null,
    var accessToken: String? = null,
    var userHasEmail: Boolean = false
)

/** The result of linking a social account during sign-in. */
object OauthResult {
    enum class OauthLinkStatus { ACCOUNT_CREATED, ACCOUNT_LINKED }
}
