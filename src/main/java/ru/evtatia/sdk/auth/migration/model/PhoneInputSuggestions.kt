package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.Suggestion

/**
 * Способ заполнения. Предложенные варианты.
 * Возвращается в
 *
 * [PhoneInputType.suggestion]
 */
data class PhoneInputSuggestions(
    /**
     * Варианты заполнения номера телефона.
     */
    @SerializedName("items")
    val items: List<Suggestion>
)
