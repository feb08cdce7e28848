/*
 * Runs QR sign-in confirmation as a standalone activity. It reads the config and process id from
 * the intent and builds a sign-in repository over the configured host and token. Two stores are
 * kept in a ViewModelProvider and looked up by key. The info store loads the request once, on
 * first creation. Its ShowSuccess effect flips a saveable flag that swaps the info screen for the
 * success screen, whose callback sets RESULT_OK and finishes. Close or back finishes without
 * setting a result, leaving Android's default RESULT_CANCELED.
 */
package ru.evtatia.sdk.auth.qrAuth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoBusinessLogic
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoCommandProcessor
import ru.evtatia.sdk.auth.qrAuth.info.impl.QrAuthInfoInteractorImpl
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoController
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessController
import ru.evtatia.sdk.auth.signin.SignInRepositoryImpl
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.march.Outputs
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.createStore
import ru.evtatia.sdk.signInApi.SignInApiImpl
import ru.evtatia.sdk.signInApi.SignInSdkConfig

/**
 * The QR sign-in entry: the signed-in user of [QrAuthConfig.token] sees the sign-in request of
 * another device (the process of a scanned QR code) and accepts it (RESULT_OK after the success
 * screen) or denies it (RESULT_CANCELED).
 */
class QrAuthActivity : ComponentActivity() {

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws IllegalArgumentException ("no config" or "no process"), so the
        // activity has to be started through createIntent.
        val config = requireNotNull(IntentCompat.getParcelableExtra(intent, EXTRA_CONFIG, QrAuthConfig::class.java)) { "no config" }
        val processId = requireNotNull(intent.getStringExtra(EXTRA_PROCESS_ID)) { "no process" }
        val repository = SignInRepositoryImpl(SignInApiImpl(SignInSdkConfig(config.host, config.token, isDebug = config.isDebugMode)))
        val models = ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The factory creates only by key: the keyless overload throws, and any key other than
            // "QrAuthInfo" builds the success store.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = error("keyed")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
                when (extras[ViewModelProvider.VIEW_MODEL_KEY]) {
                    "QrAuthInfo" -> createStore<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>(
                        "QrAuthInfo", QrAuthInfo.State.Loading, QrAuthInfoBusinessLogic(),
                        QrAuthInfoCommandProcessor(QrAuthInfoInteractorImpl(repository))::invoke
                    )
                    // the success screen only shows: it has no messages of its own
                    else -> createStore<QrAuthSuccess.State, QrAuthSuccess.Message, QrAuthSuccess.Effect>(
                        "QrAuthSuccess", QrAuthSuccess.State.Content, { state, _ -> Outputs.just(state) }, { error("no commands") }
                    )
                } as T
        })
        // A keyed get returns the same view model after a configuration change, so the store's
        // state survives rotation; the casts are unchecked.
        val info = models["QrAuthInfo", RuntimeViewModel::class.java] as RuntimeViewModel<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>
        val success = models["QrAuthSuccess", RuntimeViewModel::class.java] as RuntimeViewModel<QrAuthSuccess.State, QrAuthSuccess.Message, QrAuthSuccess.Effect>
        // Loading is sent only on first creation, so a recreated activity does not ask the
        // retained store for the request again.
        if (savedInstanceState == null) info.accept(QrAuthInfo.Action.LoadInfo(processId))
        val mapper = ResourceMapper(this)
        setContent {
            YooTheme {
                // rememberSaveable keeps the success screen showing across activity recreation
                // instead of falling back to the info screen.
                var accepted by rememberSaveable { mutableStateOf(false) }
                if (!accepted) {
                    QrAuthInfoController(
                        store = info,
                        processId = processId,
                        config = config,
                        mapper = mapper,
                        onBack = ::finish,
                        onEffect = { effect ->
                            when (effect) {
                                QrAuthInfo.Effect.ShowSuccess -> accepted = true
                                // Close finishes without setResult, so the caller receives
                                // RESULT_CANCELED.
                                QrAuthInfo.Effect.Close -> finish()
                            }
                        }
                    )
                } else {
                    // This store's logic returns the same state for any message and runs no
                    // commands.
                    QrAuthSuccessController(
                        feature = success,
                        config = config,
                        callback = {
                            setResult(Activity.RESULT_OK)
                            finish()
                        },
                        onEffect = {}
                    )
                }
            }
        }
    }

    companion object {
        const val EXTRA_CONFIG = "ru.evtatia.sdk.auth.qrAuth.extra.CONFIG"
        const val EXTRA_PROCESS_ID = "ru.evtatia.sdk.auth.qrAuth.extra.PROCESS_ID"

        /** The sign-in request [processId] (read from the other device's QR code) for the user of [config]. */
        fun createIntent(context: Context, config: QrAuthConfig, processId: String): Intent =
            Intent(context, QrAuthActivity::class.java).putExtra(EXTRA_CONFIG, config).putExtra(EXTRA_PROCESS_ID, processId)
    }
}
