package ru.cynetro.vseinstrumenti.data.remote.response

/**
 * Ответ на регистрацию устройства в Azure.
 */
data class AzureRegisterResponse(
    val data: String?
)
