/*
 * Turns phone-screen actions into a new state, an optional command and an optional effect, and
 * runs the resulting send command. Next moves Content to Loading with a SendPhoneCommand. The
 * processor calls the repository of the flow and folds its success or error response into
 * PhoneSent or Fail. Either of those returns the screen to Content for the same country, with a
 * ShowNextStep or ShowFailure effect.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneRequest
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneSuccessResponse
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneSuccessResponse
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.model.ProcessError
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneSuccessResponse
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.Outputs

/** Sends [phone] (with its country's prefix) in the process of [processType]. */
internal data class SendPhoneCommand(
    val processType: ProcessType,
    val processId: String,
    val phone: String,
    val country: CountryCallingCode
) : Command

/**
 * The number goes with the picked country's prefix unless it was typed with one ("+..."); while it
 * is sent the screen waits, and the service's refusal is shown as a notice.
 */
internal class PhoneEnterBusinessLogic : PhoneEnter.BusinessLogic {

    override fun invoke(state: PhoneEnter.State, action: PhoneEnter.Action): Triple<PhoneEnter.State, Command?, PhoneEnter.Effect?> {
        // The country is read from every state that holds one, so it survives the Loading round
        // trip; PreLoad has none.
        val country = when (state) {
            is PhoneEnter.State.Content -> state.selectedCountry
            is PhoneEnter.State.Loading -> state.selectedCountry
            is PhoneEnter.State.Dialog -> state.content.selectedCountry
            PhoneEnter.State.PreLoad -> null
        }
        // CountrySelected replaces any state with a fresh Content, which also drops the stored
        // phone.
        return when (action) {
            is PhoneEnter.Action.CountrySelected -> Outputs.just(PhoneEnter.State.Content(action.country))
            is PhoneEnter.Action.Next -> when {
                // Next is ignored outside Content, so a second tap while Loading or under a Dialog
                // sends nothing. Otherwise "9001234567" with RU (+7) is sent as "+79001234567",
                // while "+375291234567" is kept as typed.
                state !is PhoneEnter.State.Content || country == null -> Outputs.just(state)
                else -> Outputs.withCommand(
                    PhoneEnter.State.Loading(country),
                    SendPhoneCommand(
                        action.processType,
                        action.processId,
                        if (action.phone.startsWith("+")) action.phone else country.phonePrefix + action.phone,
                        country
                    )
                )
            }
            is PhoneEnter.Action.PhoneSent ->
                Outputs.withEffect(country?.let { PhoneEnter.State.Content(it) } ?: state, PhoneEnter.Effect.ShowNextStep(action.process))
            is PhoneEnter.Action.Fail ->
                Outputs.withEffect(country?.let { PhoneEnter.State.Content(it) } ?: state, PhoneEnter.Effect.ShowFailure(action.failure))
        }
    }
}

/** Sends the number in a registration, a password recovery or a phone change. */
internal class PhoneEnterCommandProcessor(
    private val enrollmentRepository: EnrollmentRepository,
    private val passwordRecoveryRepository: PasswordRecoveryRepository,
    private val phoneChangeRepository: PhoneChangeRepository
) {
    /**
     * Any process type other than password recovery or phone change goes to enrollment; a command
     * of another class throws IllegalStateException.
     */
    suspend operator fun invoke(command: Command): PhoneEnter.Action = when (command) {
        is SendPhoneCommand -> when (command.processType) {
            ProcessType.PASSWORD_RECOVERY ->
                sent(passwordRecoveryRepository.enterPhone(command.processId, PasswordRecoveryEnterPhoneRequest(command.phone))) {
                    (it as? PasswordRecoveryEnterPhoneSuccessResponse)?.process to (it as? PasswordRecoveryEnterPhoneErrorResponse)?.error
                }
            // Only the phone change request also carries the country code, needed because two
            // listed countries share +7.
            ProcessType.CHANGE_PHONE ->
                sent(phoneChangeRepository.setPhone(command.processId, PhoneChangeSetPhoneRequest(command.phone, command.country.countryCode))) {
                    (it as? PhoneChangeSetPhoneSuccessResponse)?.process to (it as? PhoneChangeSetPhoneErrorResponse)?.error
                }
            else -> sent(enrollmentRepository.setPhone(command.processId, EnrollmentSetPhoneRequest(command.phone))) {
                (it as? EnrollmentSetPhoneSuccessResponse)?.process to (it as? EnrollmentSetPhoneErrorResponse)?.error
            }
        }
        else -> error("can't execute command $command")
    }

    /**
     * A transport failure passes its Failure through as is. A success is expected to hold either a
     * process or an error; if the response is of neither expected type, error!! throws.
     */
    private inline fun <T> sent(result: Result<T>, read: (T) -> Pair<Process?, ProcessError?>): PhoneEnter.Action = when (result) {
        is Result.Success -> read(result.value).let { (process, error) ->
            process?.let { PhoneEnter.Action.PhoneSent(it) } ?: PhoneEnter.Action.Fail(error!!.toFailure())
        }
        is Result.Fail -> PhoneEnter.Action.Fail(result.value)
    }
}
