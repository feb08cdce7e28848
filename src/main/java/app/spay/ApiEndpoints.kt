package app.spay

/**
 * Where the SDK's server is. The address is a setting, the system property "spay.sdk.baseUrl"
 * (with a trailing slash); the SDK has no built-in address.
 */
internal object ApiEndpoints {
    const val BASE_URL_PROPERTY = "spay.sdk.baseUrl"

    @JvmStatic
    fun baseUrl(): String =
        System.getProperty(BASE_URL_PROPERTY) ?: throw IllegalStateException("$BASE_URL_PROPERTY is not set")
}
