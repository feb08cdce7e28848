/*
 * Renders a dark-themed preview with one button that opens the country picker sheet, so the sheet
 * can be tried with two sample countries. Local state drives the flow: the button sets showSheet,
 * which brings PhoneCountriesScreen into composition. A row click replaces selectedCountry, and
 * the checkmark moves on the next recomposition. Dismissing hands the shared sheet state and
 * coroutine scope to hideModalBottomSheet, whose callback clears showSheet.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton

@Preview
@Composable
private fun PhoneCountriesBottomSheetPreview() {
    // This flag alone decides whether the sheet is in composition; it starts false, so the preview
    // first shows only the button.
    var showSheet by remember {
        mutableStateOf(false)
    }
    // The same sheet state goes both to the screen and to hideModalBottomSheet, so the hide acts
    // on the sheet that is actually shown.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val countries = listOf(
        CountryCallingCode(iso = "+7", callingCode = "+7", title = "Россия"),
        CountryCallingCode(iso = "+375", callingCode = "+375", title = "Беларусь"),
    )
    // Starts on the first sample entry, so the checkmark sits on Россия until another row is
    // clicked.
    var selectedCountry by remember {
        mutableStateOf(
            countries.first()
        )
    }
    YooTheme(dark = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth()
                    .background(YooTheme.Instance.colors.background),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    text = "Показать шторку",
                    onClick = { showSheet = true },
                )
            }

            if (showSheet) {
                PhoneCountriesScreen(
                    state = PhoneCountriesUiState.Content(
                        countries = countries,
                        selectedCountry = selectedCountry
                    ),
                    sheetState = sheetState,
                    onItemClick = { selectedCountry = it },
                    onDismiss = {
                        hideModalBottomSheet(sheetState, scope) { showSheet = false }
                    }
                )
            }
        }
    }
}
