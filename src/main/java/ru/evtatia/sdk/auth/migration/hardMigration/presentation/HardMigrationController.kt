/*
 * Connects the hard migration store to its screen: it renders the state, turns clicks into
 * actions, and splits effects between the local UI and the fragment.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigrationFragmentArgs
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
internal fun HardMigrationController(
    store: RuntimeViewModel<HardMigration.State, HardMigration.Action, HardMigration.Effect>,
    args: HardMigrationFragmentArgs,
    resourceMapper: ResourceMapper,
    onEffect: (HardMigration.Effect) -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // A rendezvous Channel shared with HardMigrationScreen, which observes it. Each send suspends
    // until the screen takes the notice.
    val noticeChannel = remember { Channel<Notice>() }
    // rememberSaveable keeps the dialog open when the activity is recreated, unlike remember.
    val showExpireDialog = rememberSaveable { mutableStateOf(false) }

    // The expire dialog and the failure are shown here; the next step and the restart go to onEffect.
    store.effects.observe {
        when (it) {
            HardMigration.Effect.ShowExpireDialog -> showExpireDialog.value = true
            is HardMigration.Effect.ShowFailure -> noticeError(noticeChannel, resourceMapper.map(it.failure))
            else -> onEffect(it)
        }
    }
    // Any exception from the store shows the generic auth_default_error text, whatever its cause.
    store.exceptions.observe {
        noticeChannel.send(Notice.error(context.getString(R.string.auth_default_error)))
    }
    // Content() is shown until the store's first state arrives.
    val state = store.states.observeAsState(HardMigration.State.Content()) { it }.value

    // The cast holds because Content is the only State subclass. The confirm lambda is remembered
    // per store and args, so it captures the current process type, id, expiry and uid.
    HardMigrationScreen(
        isLoading = (state as HardMigration.State.Content).isLoading,
        notices = noticeChannel,
        onCloseClick = onClose,
        onConfirmClick = remember(store, args) {
            { store.accept(HardMigration.Action.Confirm(args.processType, args.processId, args.expireAt, args.uid)) }
        }
    )

    // The dialog's action restarts the process through the store; dismissing it only clears the
    // flag.
    if (showExpireDialog.value) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = args.processType,
            onAction = remember(store) { { store.accept(HardMigration.Action.RestartProcess) } },
            onDismiss = remember(showExpireDialog) { { showExpireDialog.value = false } }
        )
    }
}
