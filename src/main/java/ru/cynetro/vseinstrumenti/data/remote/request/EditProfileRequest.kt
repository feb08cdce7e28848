/*
 * Profile fields to send, all nullable; Gson reads the private properties by reflection, and
 * first_name, last_name and additional_phone use snake_case keys.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class EditProfileRequest(
    @SerializedName("first_name")
    private val firstName: String?,
    @SerializedName("last_name")
    private val lastName: String?,
    private val patronymic: String?,
    private val email: String?,
    @SerializedName("additional_phone")
    private val additionalPhone: String?
)
