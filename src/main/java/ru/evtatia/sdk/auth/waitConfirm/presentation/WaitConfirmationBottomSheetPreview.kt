/*
 * Compose preview that shows a light-themed scaffold with one centered button. Pressing the button
 * sets the remembered showSheet flag, which brings WaitConfirmationScreen into composition. The
 * screen's onClick calls dismiss on the remembered sheet state with the remembered coroutine scope
 * and a lambda that clears the flag. The sheet then leaves composition, and the button can show it
 * again.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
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
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.YmPrimaryButton

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun WaitConfirmationBottomSheetPreview() {
    var showSheet by remember { mutableStateOf(false) }
    // Sheet state and coroutine scope are remembered outside the if, so they persist while the
    // sheet is repeatedly shown and hidden.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    YooTheme(darkTheme = false) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(YooTheme.backgroundColor()),
                contentAlignment = Alignment.Center
            ) {
                YmPrimaryButton("Показать штору", onClick = { showSheet = true })
            }
        }
        // While showSheet is false, the screen is not composed at all.
        if (showSheet) {
            // The estimation is set one minute after the moment this block composes.
            val content = WaitConfirmationUiState.Content(estimation = OffsetDateTime.now().plusMinutes(1))
            WaitConfirmationScreen(
                content = content,
                sheetState = sheetState,
                onClick = { sheetState.dismiss(scope) { showSheet = false } }
            )
        }
    }
}
