/*
 * Connects a QrAuthSuccess view model to its screen, passing each effect to onEffect unchanged and
 * turning each exception into an error Notice for the screen.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
internal fun QrAuthSuccessController(
    feature: RuntimeViewModel<QrAuthSuccess.State, QrAuthSuccess.Message, QrAuthSuccess.Effect>,
    config: QrAuthConfig,
    callback: () -> Unit,
    onEffect: (QrAuthSuccess.Effect) -> Unit
) {

    val context = LocalContext.current
    // remember keeps one Channel across recompositions, so the exception observer and the screen
    // share it.
    val errors = remember { Channel<Notice>() }
    feature.effects.observe { effects ->
        when (effects) {
            else -> {
                onEffect(effects)
            }
        }
    }
    // The exception itself is ignored, and because Channel() has no buffer, send suspends until
    // the screen receives the notice.
    feature.exceptions.observe { _ ->
        errors.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    QrAuthSuccessScreen(errors, config, callback)

}
