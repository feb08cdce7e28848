package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType

/**
 * Migration set email suggestion request data class.
 *
 * @param id id.
 */
data class MigrationSetEmailSuggestionRequest(
    @SerializedName(value = "id")
    val id: String
) : MigrationSetEmailRequest(type = InputType.SUGGESTION)
