/*
 * A parameter read from JSON, with one value per group.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class Param(
    @SerializedName("name") private val name: String,
    @SerializedName("type") private val type: String,
    @SerializedName("id") private val id: String,
    @SerializedName("values") private val values: List<Value>
) {
    /**
     * Holds one group's parameter value as a string.
     */
    data class Value(
        @SerializedName("group") private val group: String,
        @SerializedName("value") private val value: String
    )
}
