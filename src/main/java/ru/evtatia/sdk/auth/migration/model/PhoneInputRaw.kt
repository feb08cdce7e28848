package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.CountryCallingCode

/**
 * Способ ввода. Вручную.
 * Возвращается в
 *
 * [PhoneInputType.raw]
 */
data class PhoneInputRaw(
    /**
     * Телефоные коды стран, доступные для заполнения.
     */
    @SerializedName("countryCallingCodes")
    val countryCallingCodes: List<CountryCallingCode>
)
