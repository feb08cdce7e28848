package ru.evtatia.sdk.two_fa.utils

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.threeten.bp.LocalDateTime
import ru.evtatia.sdk.auth.utils.CountDownTimerManager
import ru.evtatia.sdk.guiCompose.views.buttons.TextButtonView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
internal fun ResendTimerButton(
    modifier: Modifier,
    @StringRes textResId: Int,
    @StringRes formatResId: Int,
    time: LocalDateTime,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val resendText = remember { mutableStateOf("") }
    val isTimeUp = remember { mutableStateOf(false) }
    // The timer keeps the remaining-time text up to date and marks the time as up when it finishes.
    val setText: (String) -> Unit = { text -> resendText.value = text }
    val onTimerFinished: () -> Unit = { isTimeUp.value = true }
    // One timer for each time shown, stopped when the button leaves the screen or the time changes.
    DisposableEffect(time) {
        val timer = CountDownTimerManager({ setText(SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it))) }, onTimerFinished)
        timer.startTimerIfNeed(time)
        onDispose { timer.cancelTimer(time) }
    }

    // Recomputed on every recomposition, so a time already in the past shows the plain text and
    // enables the button without waiting for the timer callback.
    isTimeUp.value = time.isBefore(LocalDateTime.now())

    // While time is not up, the button stays disabled even if enabled is true, and the text shows
    // the remaining time.
    TextButtonView(
        text = if (isTimeUp.value) stringResource(textResId) else stringResource(formatResId, resendText.value),
        modifier = modifier,
        enabled = isTimeUp.value && enabled,
        onClick = onClick
    )
}
