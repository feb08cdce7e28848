/*
 * Connects an Esia RuntimeViewModel to its Compose screen. The view model's effects go to a
 * handler that either finishes, opens Esia with OAuth parameters read from the hosting activity's
 * intent, or passes the effect to the caller. Exceptions and states are also passed to a and b,
 * and the mapped UI state drives EsiaScreen. The screen's open action sends Esia.Action.Open back
 * to the view model.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.esia.Esia
import ru.evtatia.sdk.auth.utils.findActivity
import ru.evtatia.sdk.auth.utils.openEsia
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
internal fun EsiaController(
    viewModel: RuntimeViewModel,
    handleEffect: (Esia.Effect) -> Unit,
    finish: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps one notice channel across recompositions, and openEsia, the exception handler
    // and EsiaScreen all share it.
    val notices = remember { Channel<Notice>() }

    val activity = context.findActivity()
    val intent = activity?.intent

    // The keys make remember rebuild the effect handler whenever finish, intent, context, notices,
    // viewModel or handleEffect change, so it does not keep stale references.
    a(viewModel.effects, remember<suspend (Esia.Effect) -> Unit>(finish, intent, context, notices, viewModel, handleEffect) {
        { effect ->
            when (effect) {
                is Esia.Effect.Finish -> {
                    finish()
                }

                is Esia.Effect.Open -> {
                    // When the context has no activity, intent is null, so this value is null as
                    // well and the flow falls through to Cancel.
                    val esiaOauthCodeParameters =
                        intent?.getParcelableExtra<EsiaOauthCodeParameters>("ru.evtatia.sdk.auth.esiaOauthCodeParameters")
                    if (esiaOauthCodeParameters != null) {
                        context.openEsia(esiaOauthCodeParameters, notices)
                    } else {
                        // Without OAuth parameters Esia cannot be opened, so the view model gets
                        // Cancel instead.
                        viewModel.accept(Esia.Action.Cancel)
                    }
                }

                else -> {
                    // Any effect other than Finish and Open is left to the caller.
                    handleEffect(effect)
                }
            }
        }
    })

    // Any failure is shown as the default error notice
    a(viewModel.exceptions, remember<suspend (Throwable) -> Unit>(notices, context) {
        {
            notices.send(Notice.error(context.getString(R.string.auth_default_error)))
        }
    })
    val state = b(viewModel.states, EsiaUiState.Empty, remember<(Esia.State) -> EsiaUiState> {
        { state -> mapToUiState(state) }
    }).value
    EsiaScreen(
        state,
        notices,
        finish,
        remember(viewModel) { { viewModel.accept(Esia.Action.Open) } }
    )

}
