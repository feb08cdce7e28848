/*
 * Sends the user's e-mail for the current process to the server and turns the answer into a screen
 * action. `sendEmail` picks the repository by process type: an e-mail change goes to the e-mail
 * change repository, and every other type goes to enrollment. Both answers go through `sent`,
 * which yields `EmailSent` with the next process or `Fail` with a failure.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailSuccessResponse
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailSuccessResponse
import ru.evtatia.sdk.auth.model.ProcessError
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** Sends the address of a registration or of an e-mail change. */
internal class EmailEnterInteractor(
    serverTimeRepository: ServerTimeRepository,
    private val enrollmentRepository: EnrollmentRepository,
    private val emailChangeRepository: EmailChangeRepository
) : BaseEmailEnterInteractorImpl(serverTimeRepository) {

    /**
     * The `else` branch catches every `ProcessType` except `CHANGE_EMAIL`, so any new type added
     * later is sent to enrollment unless a branch is added here.
     */
    override suspend fun sendEmail(processType: ProcessType, processId: String, email: String): EmailEnter.Action = when (processType) {
        // The lambda splits the sealed answer into a pair. Exactly one half is set: for example, a
        // success response gives (process, null) and an error response gives (null, error).
        ProcessType.CHANGE_EMAIL -> sent(emailChangeRepository.setEmail(processId, EmailChangeSetEmailRequest(email))) {
            (it as? EmailChangeSetEmailSuccessResponse)?.process to (it as? EmailChangeSetEmailErrorResponse)?.error
        }
        else -> sent(enrollmentRepository.setEmail(processId, EnrollmentSetEmailRequest(email))) {
            (it as? EnrollmentSetEmailSuccessResponse)?.process to (it as? EnrollmentSetEmailErrorResponse)?.error
        }
    }

    /**
     * A transport or parse failure (`Result.Fail`) is passed on as it is. A success answer with a
     * process becomes `EmailSent`, and one without a process is turned into a failure from its
     * error half. That error half must then be non-null, or `error!!` throws.
     */
    private inline fun <T> sent(result: Result<T>, read: (T) -> Pair<Process?, ProcessError?>): EmailEnter.Action = when (result) {
        is Result.Success -> read(result.value).let { (process, error) ->
            process?.let { EmailEnter.Action.EmailSent(it) } ?: EmailEnter.Action.Fail(error!!.toFailure())
        }
        is Result.Fail -> EmailEnter.Action.Fail(result.value)
    }
}
