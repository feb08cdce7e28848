/*
 * Request body for phone confirmation, serialized by Gson as JSON with field value.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

data class MigrationConfirmPhoneRequest(

    @SerializedName("value")
    val value: String

)
