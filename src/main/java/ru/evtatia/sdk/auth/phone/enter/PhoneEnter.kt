package ru.evtatia.sdk.auth.phone.enter

import ru.evtatia.sdk.auth.model.CountryCallingCode

/** The phone screen of a flow: the country code and the number the user types. */
object PhoneEnter {

    sealed class State {
        /** The country codes are being loaded. */
        data object PreLoad : State()

        data class Content(val selectedCountry: CountryCallingCode, val phone: String? = null) : State()

        data class Loading(val selectedCountry: CountryCallingCode) : State()

        /** A dialog is shown over [content]. */
        data class Dialog(val content: Content) : State()
    }
}
