package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.Suggestion

/** How a value of a migration step is given. */
enum class InputType {
    @SerializedName("Raw") RAW,
    @SerializedName("Suggestion") SUGGESTION
}

/** How the e-mail of a migration is given: picked from [suggestions] or typed in ([raw]). */
data class EmailInputType(
    @SerializedName("suggestions") val suggestions: List<Suggestion>?,
    @SerializedName("raw") val raw: Boolean
)
