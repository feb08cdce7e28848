package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

/** The SMS confirmation's work: each call answers the next action. */
interface SmsConfirmInteractor {
    suspend fun checkCode(code: String, codeLength: Int): SmsConfirm.Action

    suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): SmsConfirm.Action

    suspend fun startAuthSession(processId: String): SmsConfirm.Action
}
