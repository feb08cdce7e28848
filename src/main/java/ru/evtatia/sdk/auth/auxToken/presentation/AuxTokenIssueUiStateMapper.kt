/*
 * Maps each AuxTokenIssue state to a screen state. Both the loaded-info state and the
 * token-issuing state become Content with the same account and application data. They differ only
 * in isIssuingToken, so the screen stays visible while a token is issued. Failures are turned into
 * display text through ResourceMapper.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun AuxTokenIssue.State.mapToUiState(
    resourceMapper: ResourceMapper
) = when (this) {
    is AuxTokenIssue.State.AuxAuthorizationInfo -> AuxTokenIssueUiState.Content(
        account = account,
        applicationInfo = applicationInfo,
        isIssuingToken = false
    )

    is AuxTokenIssue.State.AuxAuthorizationInfoError ->
        AuxTokenIssueUiState.Error(failure = resourceMapper.map(failure = failure))

    is AuxTokenIssue.State.LoadingAuxAuthorizationInfo -> AuxTokenIssueUiState.Progress
    is AuxTokenIssue.State.IssuingToken -> AuxTokenIssueUiState.Content(
        account = account,
        applicationInfo = applicationInfo,
        isIssuingToken = true
    )
}
