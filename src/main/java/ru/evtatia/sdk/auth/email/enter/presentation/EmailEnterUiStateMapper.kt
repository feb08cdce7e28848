/*
 * Converts the email-entry domain state into the screen's UI state, so the composable sees one
 * shape whether input is idle or being submitted.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun EmailEnter.State.mapToUiState(resourceMapper: ResourceMapper): EmailEnterUiState.Content {
    return when (this) {
        is EmailEnter.State.Content -> {
            EmailEnterUiState.Content(
                email = email,
                emailIsValid = emailIsValid,
                error = error?.let { resourceMapper.map(it.toFailure()) },
                isProgress = false,
                offersIsChecked = false,
            )
        }

        is EmailEnter.State.Loading -> {
            // Loading reuses the wrapped content's email and validity, so the field keeps its text
            // while progress shows and any error is cleared.
            EmailEnterUiState.Content(
                email = this.content.email,
                emailIsValid = this.content.emailIsValid,
                error = null,
                isProgress = true,
                offersIsChecked = false,
            )
        }
    }
}
