package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItem

/** The help action of the code screen's top bar, as the e-mail code screen has it: not for WEBBANKIR, off while checking. */
@Composable
internal fun PhoneConfirmTopBarActions(productType: Config.ProductType, state: PhoneConfirmUiState, onHelp: () -> Unit) {
    if (state is PhoneConfirmUiState.Content && productType != Config.ProductType.WEBBANKIR) {
        TopBarHelpItem(onClick = onHelp, enabled = !state.isProgress)
    }
}
