package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType

/**
 * Migration set email raw request data class.
 *
 * @param value value.
 */
data class MigrationSetEmailRawRequest(
    @SerializedName(value = "value")
    val value: String
) : MigrationSetEmailRequest(type = InputType.RAW)
