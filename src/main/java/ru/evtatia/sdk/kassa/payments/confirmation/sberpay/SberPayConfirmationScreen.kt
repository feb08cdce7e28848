/*
 * Draws the SberPay confirmation dialog from a single state: a title, then a spinner, a prompt to
 * open the bank, or an error with a retry button. A close button is always shown at the end.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.kassa.payments.R

@Composable
internal fun SberPayConfirmationScreen(state: SberPayConfirmationContract.State, onRetry: () -> Unit, onClose: () -> Unit) {
    Surface {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.kassa_confirmation_title), style = MaterialTheme.typography.titleMedium)
            when (state) {
                // Finished also shows the spinner, since the fragment ends the flow right after
                // setting it.
                SberPayConfirmationContract.State.Initial, SberPayConfirmationContract.State.Finished -> CircularProgressIndicator()
                is SberPayConfirmationContract.State.WaitingForBank -> {
                    Text(stringResource(R.string.kassa_confirmation_sberpay))
                    // Called from WaitingForBank, onRetry makes the view model open the bank's app
                    // again with the same details.
                    Button(onClick = onRetry) { Text(stringResource(R.string.kassa_confirmation_open_bank)) }
                }
                is SberPayConfirmationContract.State.Failed -> {
                    // Falls back to the exception's class name when it has no message; for
                    // example, an IllegalStateException without a message shows
                    // "IllegalStateException".
                    Text(
                        stringResource(R.string.kassa_error, state.error.message ?: state.error.javaClass.simpleName),
                        color = MaterialTheme.colorScheme.error
                    )
                    Button(onClick = onRetry) { Text(stringResource(R.string.kassa_confirmation_retry)) }
                }
            }
            // Shown in every state, so the user can always leave, and the fragment maps it to
            // RESULT_FIRST_USER.
            TextButton(onClick = onClose) { Text(stringResource(R.string.kassa_close)) }
        }
    }
}
