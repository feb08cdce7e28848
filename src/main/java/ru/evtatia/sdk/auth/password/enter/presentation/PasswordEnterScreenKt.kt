/*
 * Renders a Compose password-entry screen with a title, an optional warning, an optional account
 * card, a masked password field, an optional forgot-password link and a submit button pinned below
 * the scrollable content. The typed password lives in local remembered state. Each edit updates
 * that state and is also passed to onPasswordChange, and submit hands the current value to
 * onSubmit. Notices received on the channel are shown through a notice service bound to the same
 * snackbar host the Scaffold displays. Title and warning text are chosen from ProcessType,
 * ProductType and RemoteConfig, and an error in content becomes a message with the remaining
 * attempt count.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.Account
import ru.evtatia.sdk.auth.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton

/**
 * Progress and error come from content, while the password text itself is held here. The caller
 * learns of edits only through onPasswordChange and of the final value only through onSubmit.
 */
@Composable
internal fun PasswordEnterScreen(
    content: PasswordEnterUiState.Content,
    notices: ReceiveChannel<Notice>,
    remoteConfig: RemoteConfig?,
    isForceLogin: Boolean,
    processType: ProcessType,
    productType: Config.ProductType,
    account: Account?,
    showServices: Boolean,
    mapper: ResourceMapper,
    onBackClick: () -> Unit,
    onForgotClick: () -> Unit,
    onPasswordChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
) {
    // Remembered so one instance survives recomposition. The notice service and NoticeHost must
    // share it, or shown notices would never reach the displayed host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)

    // Each notice taken from the channel is shown via noticeService, which targets the
    // snackbarHostState rendered by NoticeHost below.
    notices.observe { notice ->
        notice.show(noticeService)
    }

    // Starts empty and is not seeded from content, so the field always opens blank. While it stays
    // empty the submit button is disabled.
    val passwordState = remember { mutableStateOf("") }

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationClick = onBackClick
            )
        },
        snackbarHost = {
            NoticeHost(
                snackbarHostState = snackbarHostState,
                noticeService = noticeService
            )
        },
        backgroundColor = YooTheme.Instance.colors.background,
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives this column only the height left after the button is measured.
                // Long content scrolls inside it instead of pushing the button off screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = getTitle(processType, productType, remoteConfig),
                        modifier = Modifier.padding(horizontal = YooTheme.Instance.dimens.spaceM),
                        style = YooTheme.Instance.typography.titleLarge
                    )

                    // The warning is skipped for CHANGE_PASSWORD, the same case in which getTitle
                    // switches to the account title.
                    if (processType != ProcessType.CHANGE_PASSWORD) {
                        Text(
                            text = getWarning(
                                productType = productType,
                                remoteConfig = remoteConfig,
                                isForceLogin = isForceLogin,
                            ),
                            modifier = Modifier.padding(
                                start = YooTheme.Instance.dimens.spaceM,
                                top = YooTheme.Instance.dimens.spaceL,
                                end = YooTheme.Instance.dimens.spaceM,
                                bottom = YooTheme.Instance.dimens.spaceL
                            ),
                            style = YooTheme.Instance.typography.body.copy(color = YooTheme.Instance.colors.text.secondary)
                        )
                    }

                    // The account card appears only when an account is given. When showServices is
                    // false, its services are replaced by an empty list rather than hiding the
                    // card.
                    if (account != null) {
                        ItemImageRoundIconServicesView(
                            title = account.title,
                            imagePosterUrl = account.logoUrl,
                            services = if (showServices) account.services else emptyList()
                        )
                    }

                    val label = stringResource(R.string.auth_password_enter_input_label)
                    // The message is built only when content has an error. showError can still
                    // return null for error types it does not handle, leaving the field without
                    // error text.
                    val error = content.error?.let { showError(it, mapper) }
                    // The field is inactive while content.isProgress is true, so the password
                    // cannot change during a pending submit.
                    TextInputView(
                        value = passwordState.value,
                        onValueChange = {
                            passwordState.value = it
                            onPasswordChange.invoke(it)
                        },
                        modifier = Modifier.padding(
                            start = YooTheme.Instance.dimens.spaceM,
                            top = YooTheme.Instance.dimens.spaceM,
                            end = YooTheme.Instance.dimens.spaceM
                        ),
                        hint = label,
                        error = error,
                        active = !content.isProgress,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    )

                    // The link shows when remoteConfig is null or its flag is anything other than
                    // false. For example, a null config shows it and a config with the flag false
                    // hides it. Clicks are disabled while in progress.
                    if (remoteConfig?.restorePasswordEnabled != false) {
                        Text(
                            text = stringResource(R.string.auth_password_enter_forgot_button),
                            modifier = Modifier
                                .padding(
                                    horizontal = YooTheme.Instance.dimens.spaceM,
                                    vertical = YooTheme.Instance.dimens.spaceS
                                )
                                .clickable(
                                    role = Role.Button,
                                    enabled = !content.isProgress,
                                    onClick = onForgotClick
                                ),
                            color = YooTheme.Instance.colors.tint,
                            style = YooTheme.Instance.typography.bodyMedium
                        )
                    }
                }

                // Kept outside the scrollable column so the button stays below the content
                PrimaryButton(
                    text = stringResource(R.string.auth_password_enter_action_text),
                    modifier = Modifier
                        .padding(
                            start = YooTheme.Instance.dimens.spaceM,
                            top = YooTheme.Instance.dimens.spaceS,
                            end = YooTheme.Instance.dimens.spaceM,
                            bottom = YooTheme.Instance.dimens.spaceM
                        )
                        .fillMaxWidth(),
                    enabled = passwordState.value.isNotEmpty(),
                    loading = content.isProgress,
                    onClick = { onSubmit(passwordState.value) },
                )
            }
        }
    )
}

/**
 * Cases are checked in order, so CHANGE_PASSWORD wins even for the WEBBANKIR product.
 */
@Composable
private fun getTitle(
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?,
): String = when {
    processType == ProcessType.CHANGE_PASSWORD -> stringResource(R.string.auth_password_enter_account_title)
    // The WEBBANKIR title comes only from remote config. A missing config or title gives an empty
    // string, so the title Text renders nothing.
    productType == Config.ProductType.WEBBANKIR -> remoteConfig?.passwordEnterScreenTitle ?: ""
    else -> stringResource(R.string.auth_password_enter_title)
}

@Composable
private fun getWarning(
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?,
    isForceLogin: Boolean,
): String = when {
    // For WEBBANKIR, isForceLogin selects between two remote-config warnings, and either falls
    // back to an empty string. Other products always get the fixed resource text and ignore
    // isForceLogin.
    productType == Config.ProductType.WEBBANKIR -> {
        when (isForceLogin) {
            true -> remoteConfig?.passwordEnterScreenForceLoginWarning ?: ""
            false -> remoteConfig?.passwordEnterScreenWarning ?: ""
        }
    }
    else -> {
        stringResource(R.string.auth_password_enter_warning_text)
    }
}

/**
 * Only the two invalid-password error kinds carry attemptsLeft, and both are formatted the same
 * way. Any other error returns null, so the field shows no error message for it.
 */
@Composable
private fun showError(
    failure: FeatureFailure,
    mapper: ResourceMapper
): String? = when (val processError = failure.error) {
    is ErrorInvalidPassword -> {
        showErrorWithAttempts(
            failure = failure,
            attemptsLeft = processError.attemptsLeft,
            mapper = mapper
        )
    }

    is ErrorInvalidPasswordOrAccount -> {
        showErrorWithAttempts(
            failure = failure,
            attemptsLeft = processError.attemptsLeft,
            mapper = mapper
        )
    }

    else -> {
        null
    }
}

/**
 * The mapper turns the failure into text that is inserted into the chosen template. For example,
 * attemptsLeft 1 picks the last-attempt string. A value of 3 picks the many-attempts string with
 * both the mapped text and 3. Any value other than 1, including 0, falls to the many-attempts
 * form.
 */
@Composable
private fun showErrorWithAttempts(
    failure: FeatureFailure,
    attemptsLeft: Int,
    mapper: ResourceMapper,
): String = when (attemptsLeft) {
    1 -> stringResource(
        R.string.auth_enter_password_error_last_attempt,
        mapper.map(failure),
    )

    else -> stringResource(
        R.string.auth_enter_password_error_many_attempts,
        mapper.map(failure),
        attemptsLeft
    )
}
