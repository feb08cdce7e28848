package ru.evtatia.sdk.auth.crypt

/** The key the SDK signs its client token with; a debug build uses the test service's. */
interface ApiKeyProvider {
    fun apiKey(): String
}

internal class ApiKeyProviderImpl(private val isDebugMode: Boolean) : ApiKeyProvider {
    override fun apiKey(): String = if (isDebugMode) "evtatia-auth-sdk-test" else "evtatia-auth-sdk"
}
