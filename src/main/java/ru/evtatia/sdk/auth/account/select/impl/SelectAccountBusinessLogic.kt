/*
 * Reduces the select-account screen: each action is checked against the current Content state and
 * turned into a state plus an optional command to run or a one-off effect for the UI. Each command
 * carries a transform from SelectAccountBusinessLogicKt, so the action it yields after the
 * repository call comes back through this reducer and becomes a step or ShowFailure effect. Expiry
 * is judged against the time from ServerTimeRepository, not the device clock. Every branch passes
 * the incoming state through unchanged.
 */
package ru.evtatia.sdk.auth.account.select.impl

import kotlin.Triple

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommand
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommand
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.Outputs

/**
 * analyticsLogger is optional; when it is null, actions are reduced without logging.
 */
internal class SelectAccountBusinessLogic(
    private val serverTimeRepository: ServerTimeRepository,
    private val analyticsLogger: SelectAccount.AnalyticsLogger?
) : SelectAccount.BusinessLogic {

    override fun invoke(
        state: SelectAccount.State,
        action: SelectAccount.Action
    ): Triple<SelectAccount.State, Command?, SelectAccount.Effect?> {
        // Logging runs first and sees the state as it was before this action, so the logger
        // decides on the pre-transition state.
        analyticsLogger?.invoke(state, action)

        return when (state) {
            is SelectAccount.State.Content -> when (action) {
                is SelectAccount.Action.CreateNewAccount -> {
                    // isAfter is strict, so a process whose expireAt equals the current server
                    // time already counts as expired and shows the dialog instead of starting
                    // enrollment.
                    if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
                        Outputs.withCommand(
                            state,
                            EnrollmentCommand(
                                enrollmentProcessId = action.processId,
                                transform = ::enrollmentTransform
                            )
                        )
                    } else {
                        Outputs.withEffect(
                            state,
                            SelectAccount.Effect.ShowExpireDialog
                        )
                    }
                }
                is SelectAccount.Action.SelectAccount -> {
                    // The same expiry rule guards selecting an existing account; an expired
                    // process never reaches any repository.
                    if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
                        // The process type picks both the command and its transform: ENROLLMENT
                        // logs in within the enrollment process and, through loginTransform, still
                        // ends in ShowLoginStep; LOGIN and PASSWORD_RECOVERY use their own
                        // choose-account calls; any other type throws IllegalArgumentException.
                        val command = when (action.processType) {
                            ProcessType.ENROLLMENT -> EnrollmentLoginCommand(
                                processId = action.processId,
                                uid = action.uid,
                                transform = ::loginTransform
                            )
                            ProcessType.LOGIN -> ChooseAccountCommand(
                                processId = action.processId,
                                uid = action.uid,
                                transform = ::chooseAccountTransform
                            )
                            ProcessType.PASSWORD_RECOVERY -> PasswordRecoveryChooseAccountCommand(
                                processId = action.processId,
                                uid = action.uid,
                                transform = ::passwordRecoveryChooseAccountTransform
                            )
                            else -> throw IllegalArgumentException("no command for process $this")
                        }

                        Outputs.withCommand(state, command)
                    } else {
                        Outputs.withEffect(
                            state,
                            SelectAccount.Effect.ShowExpireDialog
                        )
                    }
                }
                is SelectAccount.Action.RestartProcess -> {
                    // RestartProcess runs no command; resetting is left to whoever handles the
                    // ResetProcess effect.
                    Outputs.withEffect(
                        state,
                        SelectAccount.Effect.ResetProcess
                    )
                }
                is SelectAccount.Action.SelectAccountSuccess -> {
                    // This and the next three actions come back from the command transforms and
                    // only forward their payload into the matching effect.
                    Outputs.withEffect(
                        state,
                        SelectAccount.Effect.ShowLoginStep(action.loginProcess)
                    )
                }
                is SelectAccount.Action.EnrollmentSuccess -> {
                    Outputs.withEffect(
                        state,
                        SelectAccount.Effect.ShowEnrollmentStep(action.enrollmentProcess)
                    )
                }
                is SelectAccount.Action.PasswordRecoverySelectAccountSuccess -> {
                    Outputs.withEffect(
                        state,
                        SelectAccount.Effect.ShowPasswordRecoveryStep(action.passwordRecoveryProcess)
                    )
                }
                is SelectAccount.Action.ShowFailure -> {
                    Outputs.withEffect(
                        state,
                        SelectAccount.Effect.ShowFailure(action.failure)
                    )
                }
                is SelectAccount.Action.MigrateAccount -> {
                    // Migration runs no command here and skips the expiry check used above; the
                    // effect passes on uid, process type, process id and expiry unchanged.
                    Outputs.withEffect(
                        state,
                        SelectAccount.Effect.ShowMigrationStep(
                            uid = action.uid,
                            processType = action.processType,
                            processId = action.processId,
                            expireAt = action.expireAt
                        )
                    )
                }
                else -> {
                    // Any other action, SendAnalyticsForScreen included, changes nothing; its only
                    // result is the logging done at the top.
                    Outputs.just(
                        state
                    )
                }
            }
        }
    }
}
