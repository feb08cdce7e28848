/*
 * Request body that sends the token string in a single "value" JSON field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

internal data class MigrationSetYandexTokenRequest(
    @SerializedName("value")
    val value: String
)
