/*
 * Renders a Compose screen where the user enters a new password twice and then submits it, for
 * creating, changing or recovering a password. The screen keeps its own copies of both fields and
 * their visibility toggles in saveable state and forwards every edit through callbacks. Validation
 * flags, error flags and the progress flag come from the Content state, and the caller recomputes
 * them from those callbacks. Notices arriving on the channel are shown through a notice service
 * tied to the scaffold's snackbar host. The inputs, rule rows and spinner scroll together, and the
 * button block stays pinned underneath them.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.getBaseHost
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.PasswordInputView
import ru.evtatia.sdk.auth.ui.compose.ValidateTextView
import ru.evtatia.sdk.auth.utils.keyboardAsState
import ru.evtatia.sdk.auth.utils.RandomPasswordGenerator
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemCheckbox
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
internal fun PasswordCreateScreen(
    uiState: PasswordCreateUiState.Content,
    notices: Channel<Notice>,
    withEmail: Boolean,
    config: RemoteConfig,
    type: ProcessType,
    productType: Config.ProductType,
    onBackClicked: () -> Unit,
    onFirstPasswordChanged: (String) -> Unit,
    onSecondPasswordChanged: (String) -> Unit,
    onPasswordVisibilityChanged: () -> Unit,
    onPasswordGenerated: (String) -> Unit,
    onButtonClicked: () -> Unit,
    onOffersChanged: (Boolean) -> Unit
) {
    // The host state is remembered so that the scaffold's NoticeHost and the notice service share
    // one instance across recompositions; a new instance on each pass would separate where notices
    // are sent from where they are drawn.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each notice received from the channel shows itself through the service, which displays it on
    // the host state created above.
    notices.observe { it.show(noticeService) }
    // The initial value from uiState is read only on first composition or on restore, so later
    // changes to uiState.firstPassword do not overwrite what the field shows; the local value
    // changes only through typing or generation.
    val firstPassword = rememberSaveable { mutableStateOf(uiState.firstPassword) }
    val secondPassword = rememberSaveable { mutableStateOf(uiState.secondPassword) }
    // Both visibility toggles start hidden and survive recreation; the shared
    // onPasswordVisibilityChanged callback carries no value, so which field was toggled is known
    // only here.
    val isFirstChecked = rememberSaveable { mutableStateOf(false) }
    val isSecondChecked = rememberSaveable { mutableStateOf(false) }
    // Unlike the fields above, this uses plain remember, so the offers checkbox returns to checked
    // whenever the screen state is recreated rather than restored.
    val isOffersChecked = remember { mutableStateOf(true) }
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBarDefault(
                titleText = getTitle(type),
                navigationClick = onBackClicked
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = YooTheme.Instance.colors.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // A weight of 1f gives this scrolling column all height left over after ButtonBlock is
            // measured, so the button stays at the bottom however long the form grows.
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // The error text appears whenever the caller reports the first password invalid,
                // including before anything has been typed if the flag starts false; every edit
                // updates the local value first and then notifies the caller.
                PasswordInputView(
                    value = firstPassword.value,
                    modifier = Modifier.padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        end = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceM
                    ),
                    label = stringResource(id = R.string.auth_password_enter_input_label),
                    errorText = if (uiState.isValidFirstPassword) null else stringResource(id = R.string.auth_password_create_first_password_error),
                    isEnabled = !uiState.isProgress,
                    isPasswordVisible = isFirstChecked.value,
                    onValueChange = {
                        firstPassword.value = it
                        onFirstPasswordChanged(it)
                    },
                    onActionClick = {
                        isFirstChecked.value = !isFirstChecked.value
                        onPasswordVisibilityChanged()
                    },
                )
                // The trailing lambda runs generatePassword, which writes straight into the local
                // states declared above rather than going through the per-field change callbacks.
                GeneratePassword(
                    productType = productType,
                    isEnabled = !uiState.isProgress
                ) {
                    generatePassword(
                        onPassword = onPasswordGenerated,
                        firstPassword = firstPassword,
                        secondPassword = secondPassword,
                        isFirstChecked = isFirstChecked,
                        isSecondChecked = isSecondChecked
                    )
                }
                // The rule rows show the caller's length, letter and digit checks; the digit check
                // is read from isValidNumbersContains.
                PasswordValidation(
                    isValidLength = uiState.isValidLength,
                    isValidLetters = uiState.isValidLetters,
                    isValidNumbers = uiState.isValidNumbersContains
                )
                PasswordInputView(
                    value = secondPassword.value,
                    modifier = Modifier.padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        end = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceXL
                    ),
                    label = stringResource(id = R.string.auth_password_create_second_input_label),
                    errorText = when {
                        // A valid second password shows no error.
                        uiState.isValidSecondPassword -> null
                        // When it is invalid, the message depends on whether the local field is
                        // empty; for example, "abc12" against a first password "abc123" gets the
                        // equality error, while "" gets the empty error.
                        secondPassword.value.isEmpty() -> stringResource(id = R.string.auth_password_create_second_password_empty_error)
                        else -> stringResource(id = R.string.auth_password_create_second_password_equality_error)
                    },
                    isEnabled = !uiState.isProgress,
                    isPasswordVisible = isSecondChecked.value,
                    onValueChange = {
                        secondPassword.value = it
                        onSecondPasswordChanged(it)
                    },
                    onActionClick = {
                        isSecondChecked.value = !isSecondChecked.value
                        onPasswordVisibilityChanged()
                    },
                )
                // The spinner is added inside the scroll area below the second input, and it
                // appears while the same progress flag is disabling both inputs, the generate link
                // and the button.
                if (uiState.isProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(YooTheme.Instance.dimens.spaceL)
                            .align(Alignment.CenterHorizontally),
                        color = YooTheme.Instance.colors.tint
                    )
                }
            }
            // The MutableState itself is passed down so that OffersBlock can flip the checkbox in
            // place and the value lives in this screen's scope.
            ButtonBlock(
                uiState = uiState,
                type = type,
                productType = productType,
                isChecked = isOffersChecked,
                withEmail = withEmail,
                config = config,
                onButtonClicked = onButtonClicked,
                onOffersChanged = onOffersChanged
            )
        }
    }
}

@Composable
private fun PasswordValidation(
    isValidLength: Boolean,
    isValidLetters: Boolean,
    isValidNumbers: Boolean,
) {
    // Each rule row carries a fixed test tag; the first row sits spaceM below the previous content
    // and the next two rows are spaced spaceS apart.
    ValidateTextView(
        text = stringResource(id = R.string.auth_password_create_validation_symbols_count),
        valid = isValidLength,
        modifier = Modifier
            .testTag(tag = "PasswordCreateScreen.validateLengthView")
            .padding(
                start = YooTheme.Instance.dimens.spaceM,
                end = YooTheme.Instance.dimens.spaceM,
                top = YooTheme.Instance.dimens.spaceM
            )
    )
    ValidateTextView(
        text = stringResource(id = R.string.auth_password_create_validation_letters),
        valid = isValidLetters,
        modifier = Modifier
            .testTag(tag = "PasswordCreateScreen.validateCaseView")
            .padding(
                start = YooTheme.Instance.dimens.spaceM,
                end = YooTheme.Instance.dimens.spaceM,
                top = YooTheme.Instance.dimens.spaceS
            )
    )
    ValidateTextView(
        text = stringResource(id = R.string.auth_password_create_validation_numbers),
        valid = isValidNumbers,
        modifier = Modifier
            .testTag(tag = "PasswordCreateScreen.validateNumbersView")
            .padding(
                start = YooTheme.Instance.dimens.spaceM,
                end = YooTheme.Instance.dimens.spaceM,
                top = YooTheme.Instance.dimens.spaceS
            )
    )
}

@Composable
private fun getTitle(type: ProcessType): String {
    // Only CHANGE_PASSWORD gets the change title; creation and recovery both use the create title.
    return if (type == ProcessType.CHANGE_PASSWORD) {
        stringResource(id = R.string.auth_password_change_screen_title)
    } else {
        stringResource(id = R.string.auth_password_create_screen_title)
    }
}

@Composable
private fun ButtonBlock(
    uiState: PasswordCreateUiState.Content,
    type: ProcessType,
    productType: Config.ProductType,
    isChecked: MutableState<Boolean>,
    withEmail: Boolean,
    config: RemoteConfig,
    onButtonClicked: () -> Unit,
    onOffersChanged: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(vertical = YooTheme.Instance.dimens.spaceM)
            .fillMaxWidth()
    ) {
        // The offers checkbox is shown for every product except WEBBANKIR, which is the only
        // product for which GeneratePassword draws its link, so a screen never shows both.
        if (productType != Config.ProductType.WEBBANKIR) {
            OffersBlock(
                uiState = uiState,
                isChecked = isChecked,
                onOffersChanged = onOffersChanged
            )
        }
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = YooTheme.Instance.dimens.spaceM),
            text = stringResource(R.string.auth_password_create_action_text),
            onClick = onButtonClicked,
            enabled = !uiState.isProgress
        )
        // The agreement text is skipped for changing and recovering a password, so it appears only
        // when an account is being set up; its HTML title comes from remote config and depends on
        // whether an email is involved.
        if (type !in listOf(ProcessType.CHANGE_PASSWORD, ProcessType.PASSWORD_RECOVERY)) {
            UserAgreement(
                title = if (withEmail) config.userWithEmailAgreementTitle else config.userAgreementTitle
            )
        }
    }
}

@Composable
private fun OffersBlock(
    uiState: PasswordCreateUiState.Content,
    isChecked: MutableState<Boolean>,
    onOffersChanged: (Boolean) -> Unit
) {
    // keyboardAsState yields a Boolean, and it drives recomposition when the keyboard opens or
    // closes.
    val keyboardState by keyboardAsState()
    // The offers checkbox is hidden while the keyboard is shown
    if (!keyboardState) {
        // The title string is formatted with getBaseHost(), and the checkbox is disabled while a
        // request is in progress.
        ItemCheckbox(
            title = stringResource(R.string.auth_password_create_offers, getBaseHost()),
            modifier = Modifier.padding(top = YooTheme.Instance.dimens.spaceL),
            checked = isChecked.value,
            enabled = !uiState.isProgress,
            style = YooTheme.Instance.typography.body.copy(
                color = YooTheme.Instance.colors.text.primary
            ),
        ) {
            isChecked.value = !isChecked.value
            // The state is flipped first, and the callback then receives the new checked value.
            onOffersChanged(isChecked.value)
        }
    }
}

@Composable
private fun ColumnScope.UserAgreement(
    title: String
) {
    // The ColumnScope receiver is what allows align(CenterHorizontally) here; the title is
    // rendered as clickable HTML, centered.
    ClickableHtmlText(
        modifier = Modifier
            .testTag(tag = "PasswordCreateScreen.agreementLink")
            .padding(top = YooTheme.Instance.dimens.spaceM)
            .padding(horizontal = YooTheme.Instance.dimens.spaceM)
            .align(Alignment.CenterHorizontally),
        text = title,
        style = YooTheme.Instance.typography.link.copy(
            color = YooTheme.Instance.colors.text.primary,
            textAlign = TextAlign.Center
        )
    )
}

@Composable
private fun GeneratePassword(
    productType: Config.ProductType,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    // For other product types nothing is drawn, so onClick cannot be triggered.
    if (productType == Config.ProductType.WEBBANKIR) {
        Text(
            text = stringResource(R.string.auth_password_create_generate_password),
            modifier = Modifier
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    end = YooTheme.Instance.dimens.spaceM,
                    top = YooTheme.Instance.dimens.spaceM
                )
                .clickable(enabled = isEnabled, role = Role.Button, onClick = onClick),
            color = YooTheme.Instance.colors.tint,
            style = YooTheme.Instance.typography.caption
        )
    }
}

/**
 * This is a plain function, not a composable; writing to the MutableStates schedules a
 * recomposition, so both fields update together on the next frame.
 */
private fun generatePassword(
    onPassword: (String) -> Unit,
    firstPassword: MutableState<String>,
    secondPassword: MutableState<String>,
    isFirstChecked: MutableState<Boolean>,
    isSecondChecked: MutableState<Boolean>
) {
    val password: String = RandomPasswordGenerator.generate(8)
    firstPassword.value = password
    secondPassword.value = password
    // Both fields are revealed so the user can read the password that was filled in; this changes
    // the local toggles without calling onPasswordVisibilityChanged.
    isFirstChecked.value = true
    isSecondChecked.value = true
    // The caller hears about the new value only through onPassword; onFirstPasswordChanged and
    // onSecondPasswordChanged are not called, so the caller must update both passwords and their
    // validation from this single callback.
    onPassword(password)
}
