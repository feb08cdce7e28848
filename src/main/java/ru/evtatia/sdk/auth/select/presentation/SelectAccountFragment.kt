/*
 * Hosts the account choice. A store runs SelectAccount actions through SelectAccountBusinessLogic
 * and sends its commands to a processor with one executor per flow. SelectAccountController
 * renders the state from the fragment's arguments, such as the email and accounts keys that
 * ProcessMapper writes. Effects from the screen go to the router, which opens the next step,
 * restarts the flow or leaves it.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommandExecutor
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountAnalyticsLogger
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountBusinessLogic
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountCommandProcessor
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigrationFragmentArgs
import ru.evtatia.sdk.auth.model.Account
import ru.evtatia.sdk.auth.router.Destination
import ru.evtatia.sdk.march.createStore

/** The choice among the accounts of one phone or e-mail (sign-in, registration or password recovery). */
internal class SelectAccountFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    /**
     * Created on first access from ScreenContent, not when the fragment is constructed.
     */
    private val store by lazy {
        viewModelOf {
            // Starts in Content; the processor's invoke is handed over as the function that runs
            // the commands the business logic issues.
            createStore<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>(
                "SelectAccount",
                SelectAccount.State.Content,
                SelectAccountBusinessLogic(dependencies.serverTimeRepository, SelectAccountAnalyticsLogger(dependencies.analyticsLogger)),
                SelectAccountCommandProcessor(
                    ChooseAccountCommandExecutor(dependencies.loginRepository),
                    EnrollmentCommandExecutor(dependencies.enrollmentRepository),
                    EnrollmentLoginCommandExecutor(dependencies.loginRepository),
                    PasswordRecoveryChooseAccountCommandExecutor(dependencies.passwordRecoveryRepository)
                )::invoke
            )
        }
    }

    @Composable
    override fun ScreenContent() {
        // The process id is passed as name and isNew is fixed to false. Closing goes through
        // Router.back, which leaves the flow when the back stack has nothing to pop.
        SelectAccountController(
            store = store,
            name = processId,
            time = expireAt,
            email = string("email"),
            isNew = false,
            processType = processType,
            accounts = parcelables("accounts", Account::class.java).toTypedArray(),
            config = dependencies.config,
            resourceMapper = dependencies.resourceMapper,
            onEffect = { effect ->
                when (effect) {
                    is SelectAccount.Effect.ShowLoginStep -> dependencies.router.showProcess(effect.loginProcess)
                    is SelectAccount.Effect.ShowEnrollmentStep -> dependencies.router.showProcess(effect.enrollmentProcess)
                    is SelectAccount.Effect.ShowPasswordRecoveryStep -> dependencies.router.showProcess(effect.passwordRecoveryProcess)
                    is SelectAccount.Effect.ShowMigrationStep -> dependencies.router.navigate(
                        Destination(R.id.authHardMigrationFragment, HardMigrationFragmentArgs(effect.processType, effect.processId, effect.expireAt, effect.uid).toBundle())
                    )
                    // ResetProcess returns to the flow's first screen. The migration effect just
                    // above opens its screen directly with its own arguments instead of going
                    // through ProcessMapper. Any other effect is ignored here.
                    SelectAccount.Effect.ResetProcess -> dependencies.router.restart()
                    else -> Unit
                }
            },
            onClose = dependencies.router::back
        )
    }
}
