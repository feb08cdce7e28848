/*
 * Draws a modal bottom sheet with a title, explanatory text, a countdown line and a confirm
 * button, and keeps the countdown text in a remembered string state. A tick callback turns the
 * remaining milliseconds into a localized minutes-and-seconds or seconds-only string.
 * CountDownTimerManager receives that callback together with onClick and is started against
 * content.estimation. onClick also serves as both the button action and the sheet's onDismiss, so
 * closing behaves the same whichever way it happens.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.utils.CountDownTimerManager
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton

/**
 * Divisors for onTick: milliseconds become whole seconds, then seconds split into minutes and
 * leftover seconds.
 */
private const val ONE_SECOND_MS = 1000
private const val ONE_MINUTE_S = 60

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaitConfirmationScreen(
    content: WaitConfirmationUiState.Content,
    sheetState: SheetState,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Starts empty, so the timer line is formatted with an empty argument until the first tick
    // writes to it.
    var timer by remember { mutableStateOf("") }
    // Keyed on context so the lambda keeps its identity across recompositions and is rebuilt only
    // when the context changes. It is a plain lambda, not a composable, so it resolves strings
    // through context.getString rather than stringResource.
    val onTick = remember(context) {
        { millisUntilFinished: Long ->
            val seconds = millisUntilFinished / ONE_SECOND_MS
            val minutes = seconds / ONE_MINUTE_S
            val secondsWithoutMinutes = seconds % ONE_MINUTE_S
            // Integer division truncates. For example, 125400 ms gives 125 s, 2 min and 5 s, using
            // the minutes-seconds format. 45000 ms gives 0 min and 45 s, using the seconds-only
            // format.
            timer = if (minutes != 0L) {
                context.getString(
                    R.string.auth_wait_confirmation_timer_minutes_seconds,
                    minutes,
                    secondsWithoutMinutes,
                )
            } else {
                context.getString(R.string.auth_wait_confirmation_timer_seconds, secondsWithoutMinutes)
            }
        }
    }
    // A new manager is constructed on every composition of this function, and onClick is handed to
    // it alongside the tick callback.
    CountDownTimerManager(onTick, onClick).startTimerIfNeed(content.estimation)

    YmModalBottomSheet(
        state = sheetState,
        onDismiss = onClick
    ) {
        Column(
            modifier = Modifier
                .padding(YooTheme.Instance.dimens.spaceM),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.auth_wait_confirmation_title),
                modifier = Modifier
                    .fillMaxWidth(),
                style = YooTheme.Instance.typography.headlineSecondary,
            )
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = YooTheme.Instance.dimens.spaceM),
                text = stringResource(id = R.string.auth_wait_confirmation_content),
                style = YooTheme.Instance.typography.title
            )
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = YooTheme.Instance.dimens.spaceL),
                text = stringResource(id = R.string.auth_wait_confirmation_timer, timer),
                style = YooTheme.Instance.typography.title
            )
        }
        // Sits after the Column, outside its padding, so it applies its own start, end and bottom
        // spacing.
        PrimaryButton(
            text = stringResource(id = R.string.auth_wait_confirmation_ok),
            modifier = Modifier.fillMaxWidth()
                .padding(start = YooTheme.Instance.dimens.spaceM, end = YooTheme.Instance.dimens.spaceM, bottom = YooTheme.Instance.dimens.spaceM),
            onClick = onClick
        )
    }
}
