package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * DTO для запроса регистрации устройства в Mindbox.
 */
data class MindboxRegistrationRequest(
    @SerializedName("installation_id") val installationId: String? = null,
    val vendor: String? = null,
    val model: String? = null,
    val platform: String? = null
)
