package ru.evtatia.sdk.auth.phone.enter

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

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

    sealed class Action {
        /** The country picked in the list of countries. */
        data class CountrySelected(val country: CountryCallingCode) : Action()

        /** The typed [phone] (without the country's prefix when the masked field took it), sent in the process. */
        data class Next(val processType: ProcessType, val processId: String, val phone: String) : Action()
        data class PhoneSent(val process: Process) : Action()
        data class Fail(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class ShowNextStep(val process: Process) : Effect()
        data class ShowFailure(val failure: Failure) : Effect()
    }

    fun interface BusinessLogic : (State, Action) -> Triple<State, Command?, Effect?>
}
