/*
 * Shows the identifier screen of sign-in. A lazily built store runs LoginEnterBusinessLogic for
 * this process, LoginEnterController renders it, and the effects that leave the screen go to the
 * router.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.commands.EnterIdentifierCommandExecutor
import ru.evtatia.sdk.auth.login.impl.LoginEnterBusinessLogic
import ru.evtatia.sdk.auth.login.impl.LoginEnterCommandProcessor
import ru.evtatia.sdk.march.createStore

/** The sign-in's identifier screen. */
internal class LoginEnterFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    /**
     * Built on first use, from ScreenContent. The business logic gets this fragment's processId
     * and the server time repository, and the command processor runs
     * EnterIdentifierCommandExecutor against loginRepository.
     */
    private val store by lazy {
        viewModelOf {
            createStore<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>(
                "LoginEnter",
                LoginEnter.State.Content(),
                LoginEnterBusinessLogic(processId, dependencies.serverTimeRepository),
                LoginEnterCommandProcessor(EnterIdentifierCommandExecutor(dependencies.loginRepository))::invoke
            )
        }
    }

    @Composable
    override fun ScreenContent() {
        // The login field starts empty. showPasswordRecoverySuccess is false when the fragment has
        // no arguments or the key is absent. onAction closes the whole flow through the router.
        LoginEnterController(
            store = store,
            config = dependencies.config,
            resourceMapper = dependencies.resourceMapper,
            login = "",
            time = expireAt,
            processType = processType,
            showPasswordRecoverySuccess = arguments?.getBoolean("showPasswordRecoverySuccess") ?: false,
            onAction = dependencies.router::close,
            onEffect = { effect ->
                when (effect) {
                    is LoginEnter.Effect.ShowNextStep -> dependencies.router.showProcess(effect.process)
                    // Only ShowNextStep and ResetProcess leave the screen; every other effect is
                    // ignored here.
                    LoginEnter.Effect.ResetProcess -> dependencies.router.restart()
                    else -> Unit
                }
            }
        )
    }
}
