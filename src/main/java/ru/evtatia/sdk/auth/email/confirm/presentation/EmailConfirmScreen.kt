/*
 * Renders an email-confirmation step of an auth flow as stateless Compose UI. The caller passes an
 * EmailConfirmUiState, a notice channel and callbacks, and every user action goes back up through
 * those callbacks. EmailConfirmScreen hosts a Scaffold with a top bar and a snackbar host fed from
 * the channel. It then shows an empty body for Init or the ContentState form for Content. Which
 * optional pieces the form contains depends on productType and ProcessType together, while
 * content.isProgress disables inputs and drives the progress overlay.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItem
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.buttons.TextButtonView
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.listItems.ItemVectorFadeDetailView
import ru.evtatia.sdk.guiCompose.views.listItems.other.ItemCheckbox
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
internal fun EmailConfirmScreen(
    state: EmailConfirmUiState,
    notices: ReceiveChannel<Notice>,
    canChangeEmail: Boolean,
    config: RemoteConfig?,
    type: ProcessType,
    productType: Config.ProductType,
    onOtherEmail: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onOffersToggle: (Boolean) -> Unit,
    onResend: () -> Unit,
    onConfirm: () -> Unit,
    onHelp: () -> Unit,
    onForgot: () -> Unit,
    onBack: () -> Unit
) {
    val hostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(hostState)
    // Each Notice received from the channel is shown through noticeService. The handler lambda is
    // remembered with noticeService as its key, so the same instance is passed on every
    // recomposition until the service changes.
    notices.observe(remember<suspend (Notice) -> Unit>(noticeService) { { it.show(noticeService) } })
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = { TopBar(state, productType, onBack, onHelp) },
        snackbarHost = { NoticeHost(hostState, noticeService) },
        backgroundColor = YooTheme.Instance.colors.background
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
        ) {
            // Init draws nothing inside the Scaffold, so only the top bar and snackbar host are
            // visible until Content arrives.
            when (state) {
                is EmailConfirmUiState.Init -> Unit
                is EmailConfirmUiState.Content -> ContentState(
                    state, canChangeEmail, config, type, productType, onOtherEmail, onOffersToggle, onCodeChanged, onResend, onConfirm, onForgot
                )
            }
        }
    }
}

@Composable
private fun TopBar(
    state: EmailConfirmUiState, productType: Config.ProductType, onBack: () -> Unit, onHelp: () -> Unit
) {
    // The title is left blank. The help action appears only when the state is Content and the
    // product is not WEBBANKIR, and it receives !isProgress so it follows the loading flag.
    ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault(
        titleText = "", navigationClick = onBack, actions = {
            if (state is EmailConfirmUiState.Content && productType != Config.ProductType.WEBBANKIR) {
                TopBarHelpItem(onClick = onHelp, !state.isProgress)
            }
        }
    )
}

@Composable
private fun ContentState(
    content: EmailConfirmUiState.Content,
    canChangeEmail: Boolean,
    config: RemoteConfig?,
    type: ProcessType,
    productType: Config.ProductType,
    onOtherEmail: () -> Unit,
    onOffersToggle: (Boolean) -> Unit,
    onCodeChanged: (String) -> Unit,
    onResend: () -> Unit,
    onConfirm: () -> Unit,
    onForgot: () -> Unit
) {

    // The outer column scrolls. ConfirmButton is called in this column's scope so its weighted
    // Spacer applies here, below the inner column of form fields.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleText(config)

            // The email summary with its "other email" link appears only for WEBBANKIR outside
            // password recovery. The offers checkbox further down uses the same condition, so both
            // appear or neither does.
            if (productType == Config.ProductType.WEBBANKIR && type != ProcessType.PASSWORD_RECOVERY) {
                EmailInfo(content, config, content.email, onOtherEmail)
            }

            // Input, resend and other controls receive !isProgress, so they are disabled while a
            // request is running.
            InputView(content.confirmCode, type, config, content.email, content.failure, !content.isProgress, onCodeChanged)

            ResendTimerButton(
                Modifier.padding(
                    start = YooTheme.Instance.dimens.spaceXL, top = YooTheme.Instance.dimens.spaceM, end = YooTheme.Instance.dimens.spaceXL,
                ),
                R.string.auth_email_confirm_retry_action_text,
                R.string.auth_email_confirm_retry_timer_text,
                content.nextAvailableFrom,
                !content.isProgress,
                onResend
            )

            // The forgot link needs three conditions together: a non-WEBBANKIR product,
            // CHANGE_EMAIL and canChangeEmail. For example, WEBBANKIR with CHANGE_EMAIL shows the
            // email summary and the checkbox but no forgot link.
            if (productType != Config.ProductType.WEBBANKIR && type == ProcessType.CHANGE_EMAIL && canChangeEmail) {

                TextButtonView(
                    text = stringResource(R.string.auth_email_confirm_forgot),
                    modifier = Modifier.padding(
                        start = YooTheme.Instance.dimens.spaceXL,
                        top = YooTheme.Instance.dimens.spaceM,
                        end = YooTheme.Instance.dimens.spaceXL
                    ),
                    onClick = onForgot
                )
            }

            if (productType == Config.ProductType.WEBBANKIR && type != ProcessType.PASSWORD_RECOVERY) {
                // The checkbox value lives only in this composable, starting checked, and is not
                // read from the UI state. The caller learns of it only through onOffersToggle. Its
                // value resets to true if this block leaves composition and comes back.
                var emailOffers by remember { mutableStateOf(true) }

                ItemCheckbox(
                    title = config?.emailConfirmOffersTitle.orEmpty(),
                    modifier = Modifier.padding(top = YooTheme.Instance.dimens.spaceXL),
                    checked = emailOffers,
                    enabled = !content.isProgress,
                    style = YooTheme.Instance.typography.caption,
                    onClick = remember(onOffersToggle) {
                        {
                            // The value is flipped before the callback so the callback gets the
                            // new value. The first tap sets false and calls onOffersToggle(false).
                            emailOffers = !emailOffers
                            onOffersToggle(emailOffers)
                        }
                    }
                )

            }

        }

        ConfirmButton(content.isConfirmEnabled, content.isProgress, onConfirm)
    }

    // ProgressIndicator is emitted after the column inside the Box of EmailConfirmScreen, so it is
    // stacked above the form.
    ProgressIndicator(content.isProgress)

}

/**
 * Content is used only for isProgress, to disable the "other email" link. Texts from config fall
 * back to an empty string when config is null.
 */
@Composable
private fun EmailInfo(
    content: EmailConfirmUiState.Content,
    config: RemoteConfig?,
    email: String,
    onOtherEmail: () -> Unit
) {
    Text(
        text = config?.emailConfirmScreenDescription.orEmpty(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = YooTheme.Instance.dimens.spaceL)
            .padding(horizontal = YooTheme.Instance.dimens.spaceM),
        color = YooTheme.Instance.colors.text.secondary,
        style = YooTheme.Instance.typography.body
    )
    // The address comes from the email parameter with an empty detail, so only the address and
    // icon show.
    ItemVectorFadeDetailView(
        title = email, detail = "",
        icon = painterResource(R.drawable.ic_contact_l),
    )
    Text(
        text = config?.emailConfirmScreenOtherEmailTitle.orEmpty(),
        modifier = Modifier
            .padding(start = YooTheme.Instance.dimens.spaceM, top = YooTheme.Instance.dimens.spaceXL, end = YooTheme.Instance.dimens.spaceM)
            .clickable(enabled = !content.isProgress, role = Role.Button, onClick = onOtherEmail),
        color = YooTheme.Instance.colors.tint,
        style = YooTheme.Instance.typography.bodyMedium
    )
}

/**
 * The ColumnScope receiver is needed for Modifier.weight on the Spacer.
 */
@Composable
private fun ColumnScope.ConfirmButton(
    isEnabled: Boolean,
    isProgress: Boolean,
    onClick: () -> Unit
) {

    // The Spacer takes whatever height the column leaves over, which places the button after it at
    // the bottom.
    Spacer(modifier = Modifier.weight(weight = 1f))

    PrimaryButton(
        text = stringResource(R.string.auth_email_confirm_action_text),
        modifier = Modifier
            .fillMaxWidth()
            .padding(YooTheme.Instance.dimens.spaceM),
        enabled = isEnabled,
        loading = isProgress,
        onClick = onClick
    )
}

@Composable
private fun TitleText(config: RemoteConfig?) {
    // The remote title wins when config and its emailConfirmScreenTitle are non-null. Otherwise
    // the bundled string resource is used.
    Text(
        text = config?.emailConfirmScreenTitle ?: stringResource(R.string.auth_email_confirm_screen_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = YooTheme.Instance.dimens.spaceM),
        style = YooTheme.Instance.typography.title
    )
}

@Composable
private fun InputView(
    code: String,
    type: ProcessType,
    config: RemoteConfig?,
    email: String,
    failure: String,
    isEnabled: Boolean,
    onCodeChanged: (String) -> Unit
) {
    // The field keeps its own copy of the code. The state's confirmCode is read only when this
    // remember first runs, so later changes to it do not replace the text the user has typed.
    var codeCurr by remember { mutableStateOf(code) }

    // Each edit updates the local copy and forwards the same text to onCodeChanged. For password
    // recovery the label is always the resource formatted with the email. Otherwise the remote
    // emailConfirmLabel is used, falling back to that resource. An empty failure becomes null, so
    // no error is shown.
    TextInputView(value = codeCurr,
        onValueChange = remember(onCodeChanged) { {
            codeCurr = it
            onCodeChanged(it)
        } },
        modifier = Modifier
            .padding(top = YooTheme.Instance.dimens.spaceL)
            .padding(horizontal = YooTheme.Instance.dimens.spaceM),
        label = if (type == ProcessType.PASSWORD_RECOVERY) stringResource(
            R.string.auth_email_confirm_label, email
        )
        else config?.emailConfirmLabel
            ?: stringResource(R.string.auth_email_confirm_label, email),
        error = failure.ifEmpty { null },
        active = isEnabled)
}
