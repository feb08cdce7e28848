package ru.evtatia.sdk.guiCompose.views.notice

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors

/** A short message at the bottom of a screen: an error or a success. */
class Notice private constructor(val message: String, val type: Type) {

    enum class Type { ERROR, SUCCESS }

    /** Shows the notice through [service]; returns once it is dismissed. */
    suspend fun show(service: NoticeService) = service.show(this)

    override fun toString() = "Notice($type: $message)"

    companion object {
        fun error(message: String) = Notice(message, Type.ERROR)

        fun success(message: String) = Notice(message, Type.SUCCESS)
    }
}

/** Shows notices in the snackbar host of [snackbarHostState], one at a time. */
class NoticeService(val snackbarHostState: SnackbarHostState) {
    internal var current: Notice? = null
        private set

    suspend fun show(notice: Notice) {
        current = notice
        snackbarHostState.showSnackbar(notice.message, duration = SnackbarDuration.Short)
    }
}

@Composable
fun rememberNoticeService(snackbarHostState: SnackbarHostState): NoticeService =
    remember(snackbarHostState) { NoticeService(snackbarHostState) }

/** The place a screen shows its notices in, coloured by their type. */
@Composable
fun NoticeHost(snackbarHostState: SnackbarHostState, noticeService: NoticeService, modifier: Modifier = Modifier) {
    SnackbarHost(snackbarHostState, modifier.testTag("Notice.host")) { data ->
        val error = noticeService.current?.type != Notice.Type.SUCCESS
        Snackbar(
            backgroundColor = if (error) YooTheme.Instance.colors.error else YooTheme.Instance.colors.success,
            contentColor = YooTheme.Instance.colors.onTint
        ) { Text(data.message) }
    }
}
