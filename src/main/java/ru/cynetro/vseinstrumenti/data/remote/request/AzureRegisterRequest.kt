/*
 * Request body pairing an installation id with a push channel; platform defaults to "gcm".
 */
package ru.cynetro.vseinstrumenti.data.remote.request

data class AzureRegisterRequest(
    val installationId: String,
    val platform: String = "gcm",
    val pushChannel: String
)
