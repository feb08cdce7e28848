/*
 * Hosts the password entry screen. A store of PasswordEnter state, actions and effects is built
 * from business logic on server time and a command processor on the login, email change and
 * password change repositories. PasswordEnterController draws it with the process arguments of the
 * fragment. The effects the controller passes back become router calls.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.model.Account
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterBusinessLogic
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterCommandProcessor
import ru.evtatia.sdk.auth.router.Destination
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.march.createStore

/** The password of the account a sign-in (or an account change) goes on with. */
internal class PasswordEnterFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    /**
     * Built lazily, on the first read of store from ScreenContent, so the store is created only
     * once the screen is composed.
     */
    private val store by lazy {
        viewModelOf {
            // Starts from Content() with its defaults, and the processor's invoke is handed over
            // as a function reference.
            createStore<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>(
                "PasswordEnter",
                PasswordEnter.State.Content(),
                PasswordEnterBusinessLogic(dependencies.serverTimeRepository),
                PasswordEnterCommandProcessor(
                    dependencies.loginRepository, dependencies.emailChangeRepository, dependencies.passwordChangeRepository
                )::invoke
            )
        }
    }

    @Composable
    override fun ScreenContent() {
        // Recovery counts as off only when restorePasswordEnabled is exactly false, so a null
        // value leaves recovery on.
        PasswordEnterController(
            store = store,
            config = dependencies.config,
            isRecoveryEnabled = dependencies.config.remoteConfig.restorePasswordEnabled != false,
            processType = processType,
            account = parcelable("account", Account::class.java),
            processId = processId,
            expiresAt = expireAt,
            mapper = dependencies.resourceMapper,
            onBack = dependencies.router::back,
            onEffect = { effect ->
                when (effect) {
                    is PasswordEnter.Effect.ShowNextStep -> dependencies.router.showProcess(effect.process)
                    // Any effect not matched in this when falls to else and does nothing here.
                    PasswordEnter.Effect.ResetProcess -> dependencies.router.restart()
                    // "forgot password": the loading step starts the SDK's password recovery
                    PasswordEnter.Effect.ShowPasswordRecovery -> dependencies.router.navigate(
                        Destination(R.id.authLoadingFragment, bundleOf(ProcessMapper.ARG_PROCESS_TYPE to ProcessType.PASSWORD_RECOVERY.name))
                    )
                    else -> Unit
                }
            }
        )
    }
}
