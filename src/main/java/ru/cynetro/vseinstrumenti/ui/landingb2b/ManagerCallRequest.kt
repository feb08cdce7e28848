/*
 * Carries the name, phone and comment for sendManagerCall; Gson maps name and phone to snake_case
 * keys.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b

import com.google.gson.annotations.SerializedName

data class ManagerCallRequest(
    @SerializedName("user_name")
    val name: String?,
    @SerializedName("user_phone")
    val phone: String?,
    private val comment: String?
)
