package ru.evtatia.sdk.auth.phone.countries

import ru.evtatia.sdk.auth.model.CountryCallingCode

/** The list of countries whose phone prefix the phone screen takes. */
object PhoneCountries {

    sealed class State {
        data class Content(val countries: List<CountryCallingCode>) : State()
    }

    sealed class Action {
        data class PhoneCountrySelected(val country: CountryCallingCode) : Action()
    }

    sealed class Effect {
        /** The list closes with the [selected] country. */
        data class CloseScreen(val selected: CountryCallingCode) : Effect()
    }
}
