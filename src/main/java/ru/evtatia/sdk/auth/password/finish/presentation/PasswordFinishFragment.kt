/*
 * Hosts the password finish screen. A store that starts in Content feeds PasswordFinishController;
 * its processor signs in through the login repository with the configured origin. The action
 * callback finishes the router with null, and ShowNextStep shows the sign-in process the store
 * reports.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishBusinessLogic
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishCommandProcessor
import ru.evtatia.sdk.march.createStore

/**
 * The end of a password recovery: the new password is set. Its button goes on to sign in; closing
 * ends the flow as done (no access token).
 */
internal class PasswordFinishFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    private val store by lazy {
        viewModelOf {
            createStore<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>(
                "PasswordFinish",
                PasswordFinish.State.Content,
                PasswordFinishBusinessLogic(),
                PasswordFinishCommandProcessor(dependencies.loginRepository, dependencies.config.origin)::invoke
            )
        }
    }

    @Composable
    override fun ScreenContent() {
        // ShowNextStep is the only PasswordFinish effect, so this when covers every case without
        // else.
        PasswordFinishController(
            store = store,
            type = processType,
            actionCallback = { dependencies.router.finish(null) },
            onEffect = { effect ->
                when (effect) {
                    is PasswordFinish.Effect.ShowNextStep -> dependencies.router.showProcess(effect.process)
                }
            }
        )
    }
}
