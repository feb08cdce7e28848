/*
 * Converts repository results for the select-account commands into SelectAccount actions; the
 * business logic passes these functions as command transforms and later reduces what they return.
 * A transport failure (Result.Fail) becomes ShowFailure with its failure as it is, while a server
 * error response is converted with toFailure, so both reach the UI the same way.
 */
@file:JvmName("SelectAccountBusinessLogicKt")

package ru.evtatia.sdk.auth.account.select.impl

import kotlin.NoWhenBranchMatchedException

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse

/**
 * Used for the LOGIN process: a success response yields its login process for ShowLoginStep, and
 * an error response becomes a failure.
 */
internal fun chooseAccountTransform(
    result: Result<LoginChooseAccountResponse>
): SelectAccount.Action =
    when (result) {
        is Result.Success -> when (val response = result.value) {
            is LoginChooseAccountSuccessResponse -> SelectAccount.Action.SelectAccountSuccess(
                loginProcess = response.process
            )
            is LoginChooseAccountErrorResponse -> SelectAccount.Action.ShowFailure(
                failure = response.error.toFailure()
            )
        }
        is Result.Fail -> SelectAccount.Action.ShowFailure(failure = result.value)
    }

/**
 * Used for CreateNewAccount: the continued enrollment process leads to ShowEnrollmentStep.
 */
internal fun enrollmentTransform(
    result: Result<EnrollmentSuggestAccountContinueResponse>
): SelectAccount.Action =
    when (result) {
        is Result.Success -> when (val response = result.value) {
            is EnrollmentSuggestAccountContinueSuccessResponse -> SelectAccount.Action.EnrollmentSuccess(
                enrollmentProcess = response.process
            )
            is EnrollmentSuggestAccountContinueErrorResponse -> SelectAccount.Action.ShowFailure(
                failure = response.error.toFailure()
            )
        }
        is Result.Fail -> SelectAccount.Action.ShowFailure(failure = result.value)
    }

/**
 * Used for the ENROLLMENT process, yet a success still yields SelectAccountSuccess and therefore
 * the login step; only LoginSuccessResponse is matched as a success.
 */
internal fun loginTransform(
    result: Result<LoginResponse>
): SelectAccount.Action =
    when (result) {
        is Result.Success -> when (val response = result.value) {
            is LoginSuccessResponse -> SelectAccount.Action.SelectAccountSuccess(
                loginProcess = response.process
            )
        }
        is Result.Fail -> SelectAccount.Action.ShowFailure(
            failure = result.value
        )
    }

/**
 * There is no error-response branch here: any Success is read as the recovery process, so only
 * Fail becomes ShowFailure.
 */
internal fun passwordRecoveryChooseAccountTransform(
    result: Result<PasswordRecoveryChooseAccountResponse>
) : SelectAccount.Action =
    when (result) {
        is Result.Success -> SelectAccount.Action.PasswordRecoverySelectAccountSuccess(
            passwordRecoveryProcess = result.value.process
        )
        is Result.Fail -> SelectAccount.Action.ShowFailure(
            failure = result.value
        )
    }
