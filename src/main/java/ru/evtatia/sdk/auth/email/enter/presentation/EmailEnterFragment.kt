/*
 * Hosts the e-mail entry screen for registration and e-mail change. It builds the screen's view
 * model from the shared `AuthDependencies` on first use and hands it to `EmailEnterController`. It
 * then maps the controller's effects onto the router: show the next process, restart, or go back.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterAnalyticsLogger
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterInteractor
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterViewModelFactory
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.march.RuntimeViewModel

/** The e-mail of a registration or of an e-mail change. */
internal class EmailEnterFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    /**
     * The factory's `create` gives back the raw `RuntimeViewModel` class, so the cast to the
     * `EmailEnter` state, action and effect types cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private val store by lazy {
        viewModelOf {
            // The analytics logger is a lambda that ignores both of its arguments, so nothing is
            // logged from this screen.
            EmailEnterViewModelFactory(
                EmailEnterInteractor(dependencies.serverTimeRepository, dependencies.enrollmentRepository, dependencies.emailChangeRepository),
                EmailEnterAnalyticsLogger { _, _ -> }
            ).create(RuntimeViewModel::class.java) as RuntimeViewModel<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>
        }
    }

    @Composable
    override fun ScreenContent() {
        // This screen always runs outside access restore (`isRestoreAccess` is false) and without
        // a token. The process type, id and expiry are passed through as the fragment holds them.
        EmailEnterController(
            emailEnterStore = store,
            metricaConfig = dependencies.config,
            config = dependencies.config.remoteConfig,
            isRestoreAccess = false,
            resourceMapperApi = dependencies.resourceMapper,
            token = null,
            type = processType,
            processId = processId,
            streamTime = expireAt,
            emailEnterSendEffect = { effect ->
                when (effect) {
                    is EmailEnter.Effect.ShowNextStep -> dependencies.router.showProcess(effect.process)
                    // Only these two effects reach the router, and any other effect is dropped
                    // here.
                    EmailEnter.Effect.ResetProcess -> dependencies.router.restart()
                    else -> Unit
                }
            },
            backToPrevious = dependencies.router::back
        )
    }
}
