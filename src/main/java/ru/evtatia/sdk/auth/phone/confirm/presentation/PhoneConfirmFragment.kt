/*
 * Hosts the phone-code confirmation screen. A store is built from the business logic, which gets
 * the server time repository, and from a command processor over the sign-in, registration,
 * recovery and phone-change repositories. That store drives PhoneConfirmController, which also
 * gets the screen arguments read from the fragment's bundle. The effects the controller passes
 * back become router calls: the next step of the process, a restart of the whole flow, or the help
 * screen for the same phone.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmBusinessLogic
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmCommandProcessor
import ru.evtatia.sdk.auth.router.Destination
import ru.evtatia.sdk.march.createStore

/** The code sent to the phone of a sign-in, registration or password recovery. */
internal class PhoneConfirmFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    /**
     * Only a factory is kept here and handed to the controller; the store it makes starts from an
     * empty Content state.
     */
    private val viewModelFactory = factoryOf {
        createStore<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>(
            "PhoneConfirm",
            PhoneConfirm.State.Content(),
            PhoneConfirmBusinessLogic(dependencies.serverTimeRepository),
            PhoneConfirmCommandProcessor(
                dependencies.loginRepository, dependencies.enrollmentRepository, dependencies.passwordRecoveryRepository,
                dependencies.phoneChangeRepository
            )::invoke
        )
    }

    @Composable
    override fun ScreenContent() {
        // With no arguments the code length falls back to 0. An empty "nextResendFrom" makes
        // resending allowed from the current moment: "" gives OffsetDateTime.now() instead of a
        // parse.
        PhoneConfirmController(
            processId = processId,
            phoneNumber = string("phone"),
            codeLength = arguments?.getInt("secretLength") ?: 0,
            expiresAt = expireAt,
            resendAt = string("nextResendFrom").takeIf { it.isNotEmpty() }?.let(OffsetDateTime::parse) ?: OffsetDateTime.now(),
            processType = processType,
            productType = dependencies.config.productType,
            mapper = dependencies.resourceMapper,
            viewModelFactory = viewModelFactory,
            onClose = dependencies.router::back,
            onEffect = { effect ->
                when (effect) {
                    is PhoneConfirm.Effect.ShowNextStep -> dependencies.router.showProcess(effect.process)
                    // ResetProcess restarts the whole flow rather than going back one screen.
                    PhoneConfirm.Effect.ResetProcess -> dependencies.router.restart()
                    // The help screen gets the same phone under the "phone" key; any effect not
                    // listed here is ignored.
                    PhoneConfirm.Effect.ShowHelp ->
                        dependencies.router.navigate(Destination(R.id.authConfirmationHelpFragment, bundleOf("phone" to string("phone"))))
                    else -> Unit
                }
            }
        )
    }
}
