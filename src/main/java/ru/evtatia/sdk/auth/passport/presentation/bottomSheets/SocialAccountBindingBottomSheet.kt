/*
 * Shows a modal bottom sheet with a title line and a single primary action button, built from a
 * data object passed in by the caller. The sheet does not hide itself: both the button and a user
 * dismissal call the same caller callback, which must run the hide. A preview wires this up with a
 * flag that adds the sheet to composition and clears it once hiding ends.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.theme.AppThemeProvider
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton

/**
 * The caller owns the SheetState, so the caller controls when the sheet animates out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocialAccountBindingBottomSheet(
    data: SocialAccountBindingBottomSheetData,
    state: SheetState,
    onActionClick: () -> Unit
) {
    // A user dismissal and the button both go to onActionClick, so the caller handles both in one
    // place and must not expect two separate events.
    YmModalBottomSheet(
        sheetState = state,
        onDismiss = onActionClick
    ) {
        Text(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    all = YooTheme.Instance.dimens.spaceM
                ),
            style = YooTheme.Instance.typography.title
        )
        // The button has no top padding, so the gap between it and the title comes only from the
        // title's bottom spaceM padding.
        PrimaryButton(
            text = data.actionText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    end = YooTheme.Instance.dimens.spaceM,
                    bottom = YooTheme.Instance.dimens.spaceM
                ),
            onClick = onActionClick
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun SocialAccountBindingBottomSheetPreview() {
    // The flag decides whether the sheet is in composition at all. The sheet state is remembered
    // outside that branch, so it outlives each show and hide.
    val showSuccess = remember { mutableStateOf(false) }
    val state = rememberModalBottomSheetState()
    // The scope is passed to dismiss so the hide animation can run from a click callback.
    val scope = rememberCoroutineScope()

    AppThemeProvider(isPreview = true) {
        Scaffold { padding ->
            Box(
                modifier = Modifier
                    .padding(paddingValues = padding)
                    .fillMaxSize()
                    .background(
                        color = AppTheme.backgroundColor()
                    ),
                contentAlignment = Alignment.Center,
            ) {
                PrimaryButton(
                    text = "Показать шторку",
                    onClick = {
                        showSuccess.value = true
                    }
                )
            }
        }
        // The flag is cleared only in afterHide, so the sheet leaves composition after it has
        // hidden rather than disappearing mid-animation.
        if (showSuccess.value) {
            // The title resource takes one format argument, which the preview fills with a sample
            // provider name.
            SocialAccountBindingBottomSheet(
                data = SocialAccountBindingBottomSheetData(
                    title = stringResource(
                        R.string.auth_social_account_binding_success_dialog_title,
                        "Сбер"
                    ),
                    actionText = stringResource(R.string.auth_social_account_binding_success_dialog_action),
                ),
                state = state,
                onActionClick = {
                    state.dismiss(
                        scope = scope,
                        afterHide = {
                            showSuccess.value = false
                        }
                    )
                }
            )
        }
    }
}
