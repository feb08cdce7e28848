package app.spay

/** Analytics event codes of the SDK's results. */
enum class AnalyticsCode(override val value: String) : ValueHolder {
    RS_FAIL_REVOKE_TOKEN_SDK("RSFailRevokeTokenSDK"),
    RS_GOOD_REVOKE_TOKEN_SDK("RSGoodRevokeTokenSDK"),
}
