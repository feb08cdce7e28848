/*
 * Turns the country list state into what the sheet draws, adding the selected code, which the
 * domain state does not hold.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries

sealed interface PhoneCountriesUiState {
    /** The [countries], the [selectedCountry] marked. */
    data class Content(val countries: List<CountryCallingCode>, val selectedCountry: CountryCallingCode) : PhoneCountriesUiState
}

internal fun mapToUiState(state: PhoneCountries.State, selectedCode: CountryCallingCode): PhoneCountriesUiState.Content = when (state) {
    is PhoneCountries.State.Content -> PhoneCountriesUiState.Content(state.countries, selectedCode)
}
