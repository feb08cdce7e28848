/*
 * Collapses the four domain PhoneEnter states into the two UI states, so loading and dialogs
 * render as Content with different flags.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

@Suppress("BracesOnWhenStatements")
internal fun PhoneEnter.State.mapToUiState(): PhoneEnterUiState = when (this) {

    is PhoneEnter.State.Content -> {
        PhoneEnterUiState.Content(
            selectedCountry = selectedCountry,
            predefinedPhone = phone,
            isProgress = false,
        )
    }

    is PhoneEnter.State.Loading -> {
        // Loading shows the progress flag but leaves predefinedPhone at its null default, so no
        // prefilled number is passed while loading.
        PhoneEnterUiState.Content(
            selectedCountry = selectedCountry,
            isProgress = true,
        )
    }

    is PhoneEnter.State.Dialog -> {
        // A Dialog keeps showing the country of the content it wraps, with progress off and no
        // prefilled phone.
        PhoneEnterUiState.Content(
            selectedCountry = content.selectedCountry,
            isProgress = false,
        )
    }

    PhoneEnter.State.PreLoad -> {
        PhoneEnterUiState.PreLoad
    }
}
