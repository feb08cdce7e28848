/*
 * Targeting conditions read from JSON, with the conditional statement string and a name.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class Targets(
    @SerializedName("conditions") val conditions: List<Condition>,
    @SerializedName("conditional_statement") val conditionalStatement: String,
    @SerializedName("name") private val name: String
)
