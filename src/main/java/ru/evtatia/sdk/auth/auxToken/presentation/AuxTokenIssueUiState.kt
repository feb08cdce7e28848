/*
 * Models the screen as Progress, as Error with failure text ready to show, or as Content with the
 * account, the application info and whether a token is being issued.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.model.ApplicationInfo

internal sealed interface AuxTokenIssueUiState {
    data object Progress : AuxTokenIssueUiState
    data class Error(val failure: String) : AuxTokenIssueUiState
    data class Content(
        val account: UserAccount,
        val applicationInfo: ApplicationInfo,
        val isIssuingToken: Boolean
    ) : AuxTokenIssueUiState
}
