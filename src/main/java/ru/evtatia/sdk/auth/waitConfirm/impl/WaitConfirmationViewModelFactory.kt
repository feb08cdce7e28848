/*
 * Builds a RuntimeViewModel for the waiting sheet whatever modelClass is asked for. Its start
 * shows Content with the factory's estimation, and Close sends the Close effect while the state
 * stays the same.
 */
package ru.evtatia.sdk.auth.waitConfirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

/** The waiting sheet's view model: it shows [estimation] and closes on the user's action. */
internal class WaitConfirmationViewModelFactory(private val estimation: OffsetDateTime) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<WaitConfirmation.State, WaitConfirmation.Action, WaitConfirmation.Effect>(
            "WaitConfirmation",
            { dependencies ->
                val content = WaitConfirmation.State.Content(estimation)
                // The starting state is made once, and that same object is shown.
                Out(content) { input { dependencies.showState(content) } }
            },
            { dependencies ->
                { state, action ->
                    when (action) {
                        // Close is the only action, so the when covers every case. The state is
                        // returned unchanged and is shown again alongside the Close effect.
                        WaitConfirmation.Action.Close -> Out(state) {
                            output { dependencies.showEffect(WaitConfirmation.Effect.Close) }
                            input { dependencies.showState(state) }
                        }
                    }
                }
            }
        ) as T
}
