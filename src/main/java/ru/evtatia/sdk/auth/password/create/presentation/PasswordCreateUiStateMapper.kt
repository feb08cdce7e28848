package ru.evtatia.sdk.auth.password.create.presentation

import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.password.create.impl.PasswordRules

/** The rules are ticked off as the first password is typed; the fields' errors come from the last submit. */
internal fun PasswordCreate.State.mapToUiState(): PasswordCreateUiState.Content = PasswordCreateUiState.Content(
    isProgress = isProgress,
    firstPassword = firstPassword,
    secondPassword = secondPassword,
    isValidLetters = PasswordRules.isValidLetters(firstPassword),
    isValidLength = PasswordRules.isValidLength(firstPassword),
    isValidNumbersContains = PasswordRules.isValidNumbers(firstPassword),
    isValidFirstPassword = isValidFirstPassword,
    isValidSecondPassword = isValidSecondPassword
)
