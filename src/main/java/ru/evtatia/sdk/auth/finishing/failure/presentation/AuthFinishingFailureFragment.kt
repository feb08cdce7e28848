package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.auth.finishing.failure.impl.AuthFinishingFailureViewModelFactory
import ru.evtatia.sdk.march.RuntimeViewModel

/** A process that ended in its failure step: the service's reason, the support's contacts, and the end of the flow. */
internal class AuthFinishingFailureFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    @Suppress("UNCHECKED_CAST")
    private val store by lazy {
        val factory = AuthFinishingFailureViewModelFactory(
            showSupportButton = dependencies.config.supportPhone.isNotEmpty() || dependencies.config.supportEmail.isNotEmpty()
        )
        viewModelOf {
            factory.create(RuntimeViewModel::class.java)
                as RuntimeViewModel<AuthFinishingFailure.State, AuthFinishingFailure.Action, AuthFinishingFailure.Effect>
        }
    }

    @Composable
    override fun ScreenContent() {
        AuthFinishingFailureController(
            store = store,
            phone = dependencies.config.supportPhone,
            email = dependencies.config.supportEmail,
            // the controller maps this argument to the screen's description: the service's reason of the failure
            supportPhone = string("failure"),
            onFinish = dependencies.router::close
        )
    }
}
