/*
 * Builds the final screen's store from the business logic and the command processor, and connects
 * it to the Compose controller. The process type, process id and application info come from the
 * fragment's arguments. The screen's outcome goes to the shared router.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessBusinessLogic
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessCommandProcessor
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.march.createStore

/** The last step of a sign-in: the app's access is confirmed and the authorization acquired. */
internal class AuthFinishingSuccessFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    /**
     * The store is created on first access, from ScreenContent, when the fragment's arguments and
     * dependencies are available.
     */
    private val store by lazy {
        viewModelOf {
            // The screen starts in Progress. The processor's invoke is passed as the command
            // handler, and the action it returns is fed back into the business logic.
            createStore<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>(
                "AuthFinishingSuccess",
                AuthFinishingSuccess.State.Progress,
                AuthFinishingSuccessBusinessLogic(),
                AuthFinishingSuccessCommandProcessor(
                    dependencies.loginRepository, dependencies.enrollmentRepository, dependencies.migrationRepository
                )::invoke
            )
        }
    }

    @Composable
    override fun ScreenContent() {
        // The effect ShowNextStep hands the acquired process to the router, which moves the flow
        // to that process's next step. Back goes to the router.
        AuthFinishingSuccessController(
            viewModel = store,
            mapper = dependencies.resourceMapper,
            type = processType,
            acquireId = processId,
            accountId = "",
            applicationInfo = parcelable("applicationInfo", ApplicationInfo::class.java),
            socialResult = null,
            onEffect = { effect ->
                when (effect) {
                    is AuthFinishingSuccess.Effect.ShowNextStep -> dependencies.router.showProcess(effect.process)
                }
            },
            onDismiss = {},
            onBack = dependencies.router::back
        )
    }
}
