/*
 * Suspending email-confirm steps: checking a code against an expected length, confirming a code
 * within a process, and starting an auth session, each returning an EmailConfirm.Action as its
 * outcome.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

internal interface EmailConfirmInteractor {
    suspend fun validateCode(
        confirmCode: String,
        validCodeLenght: Int
    ): EmailConfirm.Action

    suspend fun confirmCode(
        processId: String,
        code: String,
        attemptsLeft: Int
    ): EmailConfirm.Action

    suspend fun startAuthSession(processId: String): EmailConfirm.Action
}
