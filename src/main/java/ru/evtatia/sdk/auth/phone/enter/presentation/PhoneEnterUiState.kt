/*
 * UI-facing state of the phone-entry screen: either PreLoad, or Content carrying the chosen
 * country, an optional prefilled phone and a progress flag.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import ru.evtatia.sdk.auth.model.CountryCallingCode

internal sealed interface PhoneEnterUiState {

    data object PreLoad : PhoneEnterUiState

    data class Content(
        val selectedCountry: CountryCallingCode,
        val predefinedPhone: String? = null,
        val isProgress: Boolean,
    ) : PhoneEnterUiState
}
