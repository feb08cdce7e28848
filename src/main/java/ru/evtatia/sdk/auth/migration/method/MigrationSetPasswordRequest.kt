package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

/**
 * Migration set password request data class.
 *
 * @param value value.
 */
data class MigrationSetPasswordRequest(
    @SerializedName(value = "value")
    val value: String
)
