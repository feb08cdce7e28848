/*
 * Hosts the hard migration step: it builds the store from AuthDependencies, reads the navigation
 * arguments, and sends the effects the controller passes on to the router.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigrationFragmentArgs
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationEnrollmentCommandExecutor
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationLoginCommandExecutor
import ru.evtatia.sdk.auth.migration.hardMigration.impl.HardMigrationAnalyticsLogger
import ru.evtatia.sdk.auth.migration.hardMigration.impl.HardMigrationBusinessLogic
import ru.evtatia.sdk.auth.migration.hardMigration.impl.HardMigrationCommandProcessor
import ru.evtatia.sdk.march.createStore

/** The account of the chosen sign-in or registration must be migrated first: its button starts the migration. */
internal class HardMigrationFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    /**
     * requireArguments throws IllegalStateException if the fragment has no arguments, so it must
     * be opened with HardMigrationFragmentArgs.
     */
    private val args by lazy { HardMigrationFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Built on first use. The command processor gets two executors, enrollment and login, which
     * share migrationRepository, tmxProfiler and resultData. HardMigrationCommandProcessor decides
     * which one handles a command.
     */
    private val store by lazy {
        viewModelOf {
            createStore<HardMigration.State, HardMigration.Action, HardMigration.Effect>(
                "HardMigration",
                HardMigration.State.Content(),
                HardMigrationBusinessLogic(dependencies.serverTimeRepository, HardMigrationAnalyticsLogger(dependencies.analyticsLogger)),
                HardMigrationCommandProcessor(
                    MigrationEnrollmentCommandExecutor(dependencies.migrationRepository, dependencies.tmxProfiler, dependencies.resultData),
                    MigrationLoginCommandExecutor(dependencies.migrationRepository, dependencies.tmxProfiler, dependencies.resultData)
                )::invoke
            )
        }
    }

    @Composable
    override fun ScreenContent() {
        // Closing goes back one step with router.back, whereas the login identifier screen closes
        // the whole flow.
        HardMigrationController(
            store = store,
            args = args,
            resourceMapper = dependencies.resourceMapper,
            onEffect = { effect ->
                when (effect) {
                    is HardMigration.Effect.ShowNextStep -> dependencies.router.showProcess(effect.process)
                    // The controller consumes ShowExpireDialog and ShowFailure itself, so they
                    // never reach this when; the else branch only completes it.
                    HardMigration.Effect.ResetProcess -> dependencies.router.restart()
                    else -> Unit
                }
            },
            onClose = dependencies.router::back
        )
    }
}
