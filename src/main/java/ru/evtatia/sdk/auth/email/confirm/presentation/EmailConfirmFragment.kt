/*
 * Hosts the e-mail code screen. It lazily builds a store from an empty Content state, the business
 * logic and the command processor's invoke. It hands that store and the screen's arguments to the
 * controller: the e-mail, secretLength, the expiry and nextResendFrom. Effects are turned into
 * router calls. ShowFailure and ShowExpireDialog fall into the empty branch of this handler.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmBusinessLogic
import ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmCommandProcessor
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.router.Destination
import ru.evtatia.sdk.march.createStore

/** The code sent to the e-mail of a sign-in, registration or password recovery. */
internal class EmailConfirmFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    /**
     * Built on first access, which is from ScreenContent.
     */
    private val store by lazy {
        viewModelOf {
            // The initial state has an empty code and a length of 0.
            createStore<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>(
                "EmailConfirm",
                EmailConfirm.State.Content(),
                EmailConfirmBusinessLogic(dependencies.serverTimeRepository),
                EmailConfirmCommandProcessor(
                    dependencies.loginRepository, dependencies.enrollmentRepository, dependencies.passwordRecoveryRepository,
                    dependencies.emailChangeRepository
                )::invoke
            )
        }
    }

    @Composable
    override fun ScreenContent() {
        // A missing secretLength gives 0, and with 0 the mapper never enables confirm. An empty
        // nextResendFrom gives the current time, so a resend is offered at once. offersChecked is
        // always true here.
        EmailConfirmController(
            store = store,
            config = dependencies.config.remoteConfig,
            resourceMapper = dependencies.resourceMapper,
            type = processType,
            productType = dependencies.config.productType,
            offersChecked = true,
            processId = processId,
            email = string("email"),
            codeLength = arguments?.getInt("secretLength") ?: 0,
            expiresAt = expireAt,
            resendAt = string("nextResendFrom").takeIf { it.isNotEmpty() }?.let(OffsetDateTime::parse) ?: OffsetDateTime.now(),
            onBack = dependencies.router::back,
            effectHandler = { effect ->
                when (effect) {
                    is EmailConfirm.Effect.ShowNextStep -> dependencies.router.showProcess(effect.process)
                    // Starts the flow again through the router.
                    EmailConfirm.Effect.ResetProcess -> dependencies.router.restart()
                    // Going back to the e-mail step is the router's back, the same call as onBack.
                    EmailConfirm.Effect.ToEmailEnter -> dependencies.router.back()
                    // The help screen gets the same e-mail argument this screen was given.
                    EmailConfirm.Effect.ShowHelp ->
                        dependencies.router.navigate(Destination(R.id.authConfirmationHelpFragment, bundleOf("email" to string("email"))))
                    else -> Unit
                }
            }
        )
    }
}
