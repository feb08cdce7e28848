package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpViewModelFactory
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.march.RuntimeViewModel

/** The help of a code step, opened from its top bar: where the code was sent ("phone" or "email") and the support's page. */
internal class ConfirmationHelpFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    @Suppress("UNCHECKED_CAST")
    private val store by lazy {
        viewModelOf {
            ConfirmationHelpViewModelFactory().create(RuntimeViewModel::class.java)
                as RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>
        }
    }

    @Composable
    override fun ScreenContent() {
        val email = string("email")
        ConfirmationHelpController(
            viewModel = store,
            // the controller maps these three to the screen's title, description and support button
            phone = getString(R.string.auth_confirmation_help_title),
            email = if (email.isEmpty()) getString(R.string.auth_confirmation_help_phone, string("phone"))
            else getString(R.string.auth_confirmation_help_email, email),
            showEmail = true,
            onBack = dependencies.router::back
        )
    }
}
