package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

/**
 * Границы слоя
 *
 * @param lowerBound нижняя граница слоя
 * @param upperBound верхняя граница слоя
 */
data class LayerBounds(
    @SerializedName("lower_bound") val lowerBound: Double,
    @SerializedName("upper_bound") val upperBound: Double
)
