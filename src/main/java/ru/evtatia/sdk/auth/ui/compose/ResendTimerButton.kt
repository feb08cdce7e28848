/*
 * Shows a countdown to the moment given by time as the button label, then a plain clickable label
 * once that moment has passed. A CountDownTimerManager, created per time value, feeds tick
 * milliseconds into remembered text state, and its finish callback sets a finished flag. Each
 * recomposition also recomputes that flag from the current clock. Clicks and the tint colour are
 * active only when the countdown is over and the caller's enabled flag is true.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ru.evtatia.sdk.auth.utils.CountDownTimerManager
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.OffsetDateTime

@Composable
fun ResendTimerButton(
    modifier: Modifier,
    @StringRes textId: Int,
    @StringRes formatId: Int,
    time: OffsetDateTime,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The UTC zone makes the tick value format as a plain duration rather than a local wall-clock
    // time. For example, 65000 ms becomes "01:05". Only minutes and seconds are printed, so any
    // whole hours are not shown.
    val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val timerText = remember { mutableStateOf("") }
    val isTimerFinished = remember { mutableStateOf(false) }

    // Each tick replaces timerText, which recomposes the label with the new remaining time.
    val onTimerTick = remember(simpleDateFormat) {
        { millis: Long -> timerText.value = simpleDateFormat.format(Date(millis)) }
    }
    val onTimerFinish = remember {
        { isTimerFinished.value = true }
    }

    // One timer for each time shown, stopped when the button leaves the screen or the time changes.
    DisposableEffect(time) {
        val timer = CountDownTimerManager(onTimerTick, onTimerFinish)
        timer.startTimerIfNeed(time)
        onDispose { timer.cancelTimer(time) }
    }

    // The clock check runs on every recomposition, so a time already in the past shows textId at
    // once, without waiting for the timer's finish callback.
    isTimerFinished.value = time.isBefore(OffsetDateTime.now())
    // formatId must take exactly one format argument, the mm:ss string.
    val text = if (isTimerFinished.value) stringResource(textId)
               else stringResource(formatId, timerText.value)

    // The click and the colour use the same condition, so the label looks active only when it can
    // be tapped.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(YooTheme.Instance.dimens.cornerRadius))
            .clickable(interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                enabled = isTimerFinished.value && enabled,
                onClick = onClick)
            .padding(horizontal = YooTheme.Instance.dimens.spaceM, vertical = YooTheme.Instance.dimens.spaceS),
        color = if (isTimerFinished.value && enabled) YooTheme.Instance.colors.tint
                else YooTheme.Instance.colors.text.disabled,
        textAlign = TextAlign.Center,
        style = YooTheme.Instance.typography.button
    )
}
