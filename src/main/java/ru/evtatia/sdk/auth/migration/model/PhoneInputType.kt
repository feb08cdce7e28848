package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName

/**
 * Способ получения номера телефона.
 * Возвращается в
 *
 * [MigrationProcessSetPhone.inputType]
 */
data class PhoneInputType(
    /**
     * Способ заполнения. Предложенные варианты.
     */
    @SerializedName("suggestion")
    val suggestion: PhoneInputSuggestions?,

    /**
     * Способ ввода. Вручную.
     */
    @SerializedName("raw")
    val raw: PhoneInputRaw?
)
