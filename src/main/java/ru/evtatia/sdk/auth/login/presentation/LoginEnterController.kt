/*
 * Drives the login-entry screen by connecting a RuntimeViewModel store to LoginEnterScreen and the
 * dialogs layered over it. Store effects go to local failure handling, open the expiry dialog or
 * pass through to onEffect. Store exceptions become a generic error notice, and store states are
 * mapped to LoginEnterUiState for rendering. Failures take one of three paths through the private
 * handleFailure: an inline notice, the shared utility handler (which may open the
 * wait-confirmation sheet), or navigation to forced registration.
 */
package ru.evtatia.sdk.auth.login.presentation

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.NavController
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.dialogs.ConfirmationDialog
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginEnterController(
    store: RuntimeViewModel<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>,
    config: Config,
    resourceMapper: ResourceMapper,
    login: String,
    time: OffsetDateTime,
    processType: ProcessType,
    showPasswordRecoverySuccess: Boolean,
    onAction: () -> Unit,
    onEffect: (LoginEnter.Effect) -> Unit
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Remembered so that notices sent from the effect and exception handlers reach the same screen
    // across recompositions.
    val loginNoticeChannel = remember {
        Channel<Notice>()
    }
    val view = LocalView.current
    // Resolved from the hosting view, so this composable must sit inside a view that has a
    // NavController; otherwise findNavController throws.
    val controller = Navigation.findNavController(view)
    // A non-null value shows the wait-confirmation sheet. It uses plain remember, so it is lost on
    // configuration change, unlike the two rememberSaveable flags below.
    val waitConfirmationBottomSheetData = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val showExpireDialog = rememberSaveable { mutableStateOf(false) }
    // The parameter seeds the flag only on first composition. Later changes to
    // showPasswordRecoverySuccess are ignored, and a dismissal survives state restoration.
    val passwordRecoverySuccess = rememberSaveable { mutableStateOf(showPasswordRecoverySuccess) }

    store.effects observe { effect ->
        when (effect) {
            is LoginEnter.Effect.ShowFailure -> handleFailure(
                config = config,
                controller = controller,
                noticeChannel = loginNoticeChannel,
                resourceMapper = resourceMapper,
                context = context,
                waitConfirmationBottomSheetData = waitConfirmationBottomSheetData,
                failure = effect.failure
            )

            is LoginEnter.Effect.ShowExpireDialog -> showExpireDialog.value = true

            else -> onEffect(effect)
        }
    }

    store.exceptions observe {
        loginNoticeChannel.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    // Until the store emits, the screen renders content with no progress indicator.
    val uiState = store.states.observeAsState(
        initial = LoginEnterUiState.Content(isProgress = false),
        mapper = LoginEnter.State::mapToUiState
    ).value

    LoginEnterScreen(
        content = uiState,
        notices = loginNoticeChannel,
        onNavigationClick = onAction,
        onLoginChanged = { login -> store.accept(LoginEnter.Action.LoginChanged(login)) },
        onActionClick = remember(store, uiState.login, time) { {
            store.accept(LoginEnter.Action.CheckExpiration(uiState.login, time))
        } }
    )
    // onClose animates the sheet away first and only then clears the data, which removes the sheet
    // from composition.
    waitConfirmationBottomSheetData.value?.let { data ->
        WaitConfirmationBottomSheet(
            data = data,
            state = sheetState,
            onClose = remember(sheetState, scope) {
                { sheetState.dismiss(scope) { waitConfirmationBottomSheetData.value = null } }
            }
        )
    }
    if (showExpireDialog.value) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onAction = remember(store) { { store.accept(LoginEnter.Action.RestartProcess) } },
            onDismiss = remember(showExpireDialog) { { showExpireDialog.value = false } }
        )
    }
    if (passwordRecoverySuccess.value) {
        PasswordRecoverySuccessDialog(
            onAction = remember(store) { { store.accept(LoginEnter.Action.RestartProcess) } },
            onDismiss = remember(passwordRecoverySuccess) { { passwordRecoverySuccess.value = false } }
        )
    }
}

/**
 * Branches are tested in order, so an IllegalParametersFailure is handled first even when
 * auto-enrollment would otherwise apply.
 */
private suspend fun handleFailure(
    config: Config,
    controller: NavController,
    noticeChannel: Channel<Notice>,
    resourceMapper: ResourceMapper,
    context: Context,
    waitConfirmationBottomSheetData: MutableState<WaitConfirmationBottomSheetData?>,
    failure: Failure
) {

    when {
        failure is IllegalParametersFailure -> {
            // A notice appears only when the failure names the "value" parameter. Other
            // illegal-parameter failures, or a null name list, produce no visible output.
            if (failure.parameterNames?.any { it == "value" } == true) {
                noticeError(noticeChannel, context.getString(R.string.auth_login_illegal_value_error))
            }
        }

        // Taken when auto-enrollment is off or the failure is not an account-not-found
        // FeatureFailure. For example, enableAutoEnrollment=true with a FeatureFailure carrying
        // ErrorAccountNotFound skips this branch and reaches the else branch.
        !config.enableAutoEnrollment ||
            (failure !is FeatureFailure ||
                failure.error !is ErrorAccountNotFound) -> {
            // Calls the utils overload, which has a different parameter list. The callback
            // receives time untyped, and only an OffsetDateTime opens the sheet; any other value
            // is ignored.
            handleFailure(
                noticeChannel,
                failure,
                resourceMapper,
                showWaitConfirmationBottomSheet = { time ->
                    (time as? OffsetDateTime)?.let { waitConfirmationBottomSheetData.value = WaitConfirmationBottomSheetData(it) }
                }
            )
        }

        // Unknown account with auto-enrollment enabled: go to forced registration
        else -> {
            // Passes isForcedRegistration=true to the loading destination, using the navigation
            // options shared through BaseFragment.
            controller.navigate(
                R.id.authLoadingFragment, bundleOf("isForcedRegistration" to true),
                BaseFragment.navOptions
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PasswordRecoverySuccessDialog(
    onAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // Both handlers come from the controller: the positive button restarts the process, while
    // dismissal only clears the saveable flag.
    ConfirmationDialog(
        title = stringResource(R.string.auth_password_recovery_success_dialog_title),
        message = stringResource(R.string.auth_password_recovery_success_dialog_description),
        positiveButtonTitle = stringResource(R.string.auth_password_recovery_success_dialog_action),
        onClickPositive = onAction,
        onClickDismiss = onDismiss
    )
}
