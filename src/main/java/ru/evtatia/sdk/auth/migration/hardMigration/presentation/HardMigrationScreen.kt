/*
 * Draws the hard migration screen: a Scaffold with a close button, an EmptyState that explains the
 * migration and holds its confirm button, and a snackbar host for notices.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyState
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/** Why the account is migrated, and the button that migrates it ([isLoading] while the service answers). */
@Composable
internal fun HardMigrationScreen(
    isLoading: Boolean,
    notices: ReceiveChannel<Notice>,
    onCloseClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // Remembered so the snackbar queue survives recomposition. rememberNoticeService binds the
    // notice service to it.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each notice from the channel is shown as it arrives; the channel is the only way the
    // controller reaches the snackbar.
    notices.observe { notice -> notice.show(noticeService) }

    // safeDrawingPadding keeps the content clear of system bars and cutouts. The top bar has an
    // empty title and only the close icon.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                navigationClick = onCloseClick,
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState = snackbarHostState, noticeService = noticeService) },
        backgroundColor = YooTheme.Instance.colors.background
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // isLoading reaches EmptyState as loading, next to onAction; EmptyState decides what
            // the button does while loading.
            EmptyState(
                modifier = Modifier.fillMaxSize(),
                title = stringResource(R.string.auth_hard_migration_title),
                subtitle = stringResource(R.string.auth_hard_migration_text),
                actionText = stringResource(R.string.auth_hard_migration_action_text),
                onAction = onConfirmClick,
                loading = isLoading
            )
        }
    }
}
