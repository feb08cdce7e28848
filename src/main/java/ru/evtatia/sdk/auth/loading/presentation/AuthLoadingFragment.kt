/*
 * The first screen of every flow: it builds the loading view model from the flow's Config and the
 * shared repositories, and sends its effects to the router. The fragment's arguments can replace
 * the process type or force a registration.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingInteractor
import ru.evtatia.sdk.auth.loading.impl.authLoadingViewModel
import ru.evtatia.sdk.auth.router.ProcessMapper

/** Starts the flow's process; "isForcedRegistration" starts a registration instead, a process type argument that process. */
internal class AuthLoadingFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    /**
     * Without arguments, or without the key, the flag is false.
     */
    private val forcedRegistration get() = arguments?.getBoolean("isForcedRegistration") ?: false

    /**
     * A getter, so the config is computed again on each read; it is read only when the store is
     * built. The argument must name a ProcessType constant exactly, or valueOf throws
     * IllegalArgumentException. copy keeps every other field of the shared Config.
     */
    private val config get() = arguments?.getString(ProcessMapper.ARG_PROCESS_TYPE)
        ?.let { dependencies.config.copy(processType = ProcessType.valueOf(it)) } ?: dependencies.config

    /**
     * Lazy, so the arguments are read the first time the screen's content asks for the store.
     */
    private val store by lazy {
        viewModelOf {
            authLoadingViewModel(
                AuthLoadingInteractor(
                    config, dependencies.loginRepository, dependencies.enrollmentRepository,
                    dependencies.passwordRecoveryRepository, dependencies.resultData,
                    dependencies.phoneChangeRepository, dependencies.emailChangeRepository, dependencies.passwordChangeRepository
                ),
                forcedRegistration
            )
        }
    }

    @Composable
    override fun ScreenContent() {
        // shouldLoad is given the forcedRegistration flag. Cancelling closes the whole flow, just
        // as the Close effect does.
        AuthLoadingController(
            store = store,
            mapper = dependencies.resourceMapper,
            shouldLoad = forcedRegistration,
            onEffect = { effect ->
                when (effect) {
                    is AuthLoading.Effect.ShowNextStep -> dependencies.router.showProcess(effect.process)
                    AuthLoading.Effect.Close -> dependencies.router.close()
                }
            },
            onCancel = dependencies.router::close
        )
    }
}
