/*
 * Shows AuthFinishingSuccessScreen in its Content state using fixed sample data, a notice channel
 * and empty callbacks.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.auth.model.Scope
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Composable
private fun AuthFinishingSuccessScreenPreview() {
    // remember keeps one Channel across recompositions, so the screen is not handed a new channel
    // on each recomposition.
    val actions = remember { Channel<Notice>() }
    // The arguments are positional: the state, the notice channel, then five empty lambdas, so
    // changing the order of the screen's parameters changes which slot each argument fills.
    AuthFinishingSuccessScreen(
        AuthFinishingSuccessUiState.Content(
            ApplicationInfo(
                "test0",
                listOf(
                    Scope(
                        "1",
                        listOf(
                            "qqq",
                            "www",
                            "eee"
                        )
                    )
                )
            )
        ),
        actions,
        {},
        {},
        {},
        {},
        {}
    )
}
