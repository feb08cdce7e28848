/*
 * A flag rule read from JSON: its value, a default marker, and conditions paired with a
 * conditional statement string.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class Rule(
    @SerializedName("id") private val id: String,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("value") val value: String,
    @SerializedName("conditional_statement") val conditionalStatement: String,
    @SerializedName("conditions") val conditions: List<Condition>
)
