/*
 * Phone request variant that sends the number and its country code as entered, with its type fixed
 * to InputType.RAW.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType

internal data class MigrationSetPhoneRawRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("countryCode")
    val countryCode: String
) : MigrationSetPhoneRequest(InputType.RAW)
