/*
 * Pairs a password with a replacement sent under the JSON key new_password.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    private val password: String,
    @SerializedName("new_password")
    private val newPassword: String,
)
