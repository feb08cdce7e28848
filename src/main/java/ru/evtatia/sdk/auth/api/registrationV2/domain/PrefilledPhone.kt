/*
 * Pairs a phone number string with its country calling code.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

import ru.evtatia.sdk.auth.model.CountryCallingCode

data class PrefilledPhone(
    val value: String,
    val countryCallingCode: CountryCallingCode,
)
