/*
 * Converts a passport profile domain state into the screen's UI state. The three in-flight states
 * all become Progress. Mapping Content also writes to the shared ResultData, so this is not a pure
 * conversion.
 */
package ru.evtatia.sdk.auth.passport.presentation

import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun PassportProfile.State.mapToUiState(
    resourceMapper: ResourceMapper,
    resultData: ResultData
): PassportProfileUiState {
    return when (this) {
        is PassportProfile.State.Init, is PassportProfile.State.Loading, is PassportProfile.State.BindingProcess -> PassportProfileUiState.Progress
        is PassportProfile.State.Content -> {
            // A non-null email title counts as having an email. This flag is set only when Content
            // is mapped, so other states leave it unchanged.
            resultData.userHasEmail = account.email.title != null
            PassportProfileUiState.Content(account)
        }

        is PassportProfile.State.Error -> PassportProfileUiState.Error(
            failure = resourceMapper.map(failure)
        )
    }
}
