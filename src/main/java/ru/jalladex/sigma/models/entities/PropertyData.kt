/*
 * A user property value stamped with the time it was set, and fresh for 24 hours after that.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Пропертя пользователя
 *
 * @property propertyValue значение
 * @property dateCreatedMillis время установки значения
 */
data class PropertyData(
    @SerializedName("value") val propertyValue: String,
    @SerializedName("date") private val dateCreatedMillis: Long = System.currentTimeMillis()
) {

    fun isFresh(): Boolean {
        val differenceMillis = System.currentTimeMillis() - dateCreatedMillis
        // 24 h is 86,400,000 ms; a value aged exactly 24 h is stale, and a future date stays
        // fresh.
        val isFresh = differenceMillis < 24.toDuration(DurationUnit.HOURS).inWholeMilliseconds
        return isFresh
    }
}
