/*
 * Phone request variant that refers to a suggested number by its "id", with its type fixed to
 * InputType.SUGGESTION.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.InputType

internal data class MigrationSetPhoneSuggestionRequest(
    @SerializedName("id")
    val id: String
) : MigrationSetPhoneRequest(InputType.SUGGESTION)
