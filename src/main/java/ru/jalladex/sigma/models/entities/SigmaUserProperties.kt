/*
 * A user's named properties, with views keeping only those set under 24 hours ago.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

/**
 * Пропертя пользователя
 *
 * @property properties свойства
 */
data class SigmaUserProperties(
    @SerializedName("properties") val properties: List<Property>
) {

    data class Property(
        @SerializedName("name") val name: String,
        @SerializedName("data") val data: PropertyData
    )

    /**
     * Recomputed on every read, so age is checked at call time; with duplicate names the last
     * fresh entry wins.
     */
    val freshPropertyData: Map<String, PropertyData>
        get() = properties
            .filter { it.data.isFresh() }
            .associate { it.name to it.data }
            .toMap()

    /**
     * Same filter, but keeping only each string value.
     */
    val freshValues: Map<String, String>
        get() = properties.asSequence()
            .filter { it.data.isFresh() }
            .associate {
                Pair(it.name, it.data.propertyValue)
            }
}
