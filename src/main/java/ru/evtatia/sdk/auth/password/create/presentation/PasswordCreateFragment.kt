/*
 * Hosts the new-password screen. A lazily built store inside a view model joins
 * PasswordCreateBusinessLogic with the command processor. The Compose content hands that store to
 * PasswordCreateController along with the process type, e-mail and expiry. Only ShowNextStep and
 * ResetProcess are acted on here, both through the router.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.password.create.impl.PasswordCreateBusinessLogic
import ru.evtatia.sdk.auth.password.create.impl.PasswordCreateCommandProcessor
import ru.evtatia.sdk.march.createStore

/** The new password of a registration, a password recovery, a migration or a password change. */
internal class PasswordCreateFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    /**
     * by lazy defers building the store until ScreenContent first reads it, instead of at the
     * fragment's construction.
     */
    private val store by lazy {
        viewModelOf {
            createStore<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>(
                "PasswordCreate",
                PasswordCreate.State(),
                PasswordCreateBusinessLogic(processId, dependencies.serverTimeRepository),
                PasswordCreateCommandProcessor(
                    dependencies.passwordRecoveryRepository, dependencies.enrollmentRepository,
                    dependencies.migrationRepository, dependencies.passwordChangeRepository
                )::invoke
            )
        }
    }

    @Composable
    override fun ScreenContent() {
        // The expiry passed as time reaches the reducer's expiry check. offersChecked is fixed to
        // true here.
        PasswordCreateController(
            store = store,
            offersChecked = true,
            config = dependencies.config.remoteConfig,
            processType = processType,
            productType = dependencies.config.productType,
            email = string("email"),
            time = expireAt,
            resourceMapper = dependencies.resourceMapper,
            onBackClick = dependencies.router::back,
            onEffect = { effect ->
                when (effect) {
                    is PasswordCreate.Effect.ShowNextStep -> dependencies.router.showProcess(effect.process)
                    // ShowExpireDialog, ShowError and ShowFailure fall to Unit in this callback.
                    PasswordCreate.Effect.ResetProcess -> dependencies.router.restart()
                    else -> Unit
                }
            }
        )
    }
}
