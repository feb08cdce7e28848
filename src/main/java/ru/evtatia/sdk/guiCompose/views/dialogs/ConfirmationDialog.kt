/*
 * Shows a confirmation as a Material alert dialog, tagged for tests. It has the title, an optional
 * message, and one or two text buttons coloured from the theme.
 */
package ru.evtatia.sdk.guiCompose.views.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors

/**
 * A dialog that asks to confirm: [positiveButtonTitle] runs [onClickPositive], the optional
 * [negativeButtonTitle] runs [onClickNegative], leaving it runs [onClickDismiss].
 */
@Composable
fun ConfirmationDialog(
    title: String,
    message: String?,
    positiveButtonTitle: String,
    onClickPositive: () -> Unit,
    onClickDismiss: () -> Unit,
    negativeButtonTitle: String? = null,
    onClickNegative: () -> Unit = onClickDismiss,
    modifier: Modifier = Modifier
) {
    // The dialog stays up while this is composed, and no handler hides it, so the caller must stop
    // showing it. Back or an outside tap runs onClickDismiss, which onClickNegative also defaults
    // to. A null message or a null negative title leaves that slot empty.
    AlertDialog(
        onDismissRequest = onClickDismiss,
        modifier = modifier.testTag("ConfirmationDialog"),
        title = { Text(title) },
        text = message?.let { { Text(it) } },
        confirmButton = {
            TextButton(onClick = onClickPositive) { Text(positiveButtonTitle, color = YooTheme.Instance.colors.tint) }
        },
        dismissButton = negativeButtonTitle?.let {
            { TextButton(onClick = onClickNegative) { Text(it, color = YooTheme.Instance.colors.text.secondary) } }
        }
    )
}
