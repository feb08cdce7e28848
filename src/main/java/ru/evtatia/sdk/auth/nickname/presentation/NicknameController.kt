/*
 * Composable that connects the nickname store to NicknameScreen. It turns store effects and
 * exceptions into notices or caller callbacks, maps store states to UI state, and sends
 * NicknameChanged and Submit actions from user input.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
public fun NicknameController(
    store: RuntimeViewModel<Nickname.State, Nickname.Action, Nickname.Effect>,
    resourceMapper: ResourceMapper,
    hint: String,
    nickname: String,
    processEffect: (Nickname.Effect) -> Unit,
    finish: () -> Unit
) {
    val context = LocalContext.current
    val noticeChannel = remember { Channel<Notice>() }
    // Holds the last typed text so that Submit sends it; remember keeps the first nickname value,
    // so later changes to the parameter are not picked up.
    val currentNickname = remember { mutableStateOf(nickname) }

    // ShowError becomes an error notice on the screen's channel; every other effect goes to
    // processEffect.
    store.effects.observe { effect ->
        when (effect) {
            is Nickname.Effect.ShowError -> noticeChannel.noticeError(
                context.getErrorMessage(effect.failure, resourceMapper)
            )
            else -> processEffect(effect)
        }
    }

    // Any exception from the store shows the same generic auth error, whatever its cause.
    store.exceptions.observe {
        noticeChannel.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    // Until the first state arrives, the screen shows content with submit enabled.
    val state = store.states.observeAsState(NicknameUiState.Content(submitEnabled = true)) { it.mapToUiState() }

    NicknameScreen(
        state = state.value,
        noticeChannel = noticeChannel,
        hint = hint,
        onChange = {
            currentNickname.value = it
            store.send(Nickname.Action.NicknameChanged(it))
        },
        onClick = {
            store.send(Nickname.Action.Submit(currentNickname.value))
        },
        finish = finish
    )
}

private fun Context.getErrorMessage(failure: Failure, resourceMapper: ResourceMapper): String {
    // A failure that names the parameter "value", for example with parameterNames ["value"], gets
    // the nickname-specific message; null names make the check false, so resourceMapper handles
    // that failure.
    return if (failure is IllegalParametersFailure && failure.parameterNames?.any { it == "value" } == true) {
        getString(R.string.auth_nickname_illegal_nickname_error)
    } else {
        resourceMapper.map(failure)
    }
}
