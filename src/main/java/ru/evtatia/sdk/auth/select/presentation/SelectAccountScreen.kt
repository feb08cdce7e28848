/*
 * Draws an account-picking screen for login, registration and enrollment flows: a top bar with
 * back navigation, a title and subtitle, a lazy list of accounts, and an agreement caption at the
 * bottom. SelectAccountScreen hosts snackbar notices from the given channel and, for the Content
 * state, hands every input to ContentState. ContentState builds the item list with
 * createAccountList, then lays out the text pieces and AccountList. For REGISTRATION or ENROLLMENT
 * with WEBBANKIR, the title, subtitle and agreement texts come from RemoteConfig; otherwise they
 * come from string resources or are empty. Taps are reported only through onBack, onCreateAccount
 * and onSelectAccount with the account uid.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config.ProductType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.auth.acceptTerms.presentation.ThemeColorProvider
import ru.evtatia.sdk.auth.acceptTerms.presentation.ThemeTextStyleProvider
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.Account
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.informers.InformerView
import ru.evtatia.sdk.guiCompose.views.listItems.ItemVectorPrimaryActionView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun SelectAccountScreen(
    state: SelectAccountUiState,
    notices: ReceiveChannel<Notice>,
    processType: ProcessType,
    productType: ProductType,
    remoteConfig: RemoteConfig?,
    accounts: Array<Account>,
    showNewAccount: Boolean,
    showServices: Boolean,
    onBack: () -> Unit,
    onCreateAccount: () -> Unit,
    onSelectAccount: (uid: String) -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions, so the notice service and
    // NoticeHost both work with the same host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each Notice taken from the channel is shown through the notice service tied to this screen's
    // snackbar host.
    notices.observe {
        it.show(noticeService)
    }

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            TopBarDefault(
                titleText = "",
                navigationClick = onBack,
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeService)
        },
        backgroundColor = ThemeColorProvider.get()
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the Content state draws anything inside the column; any other state leaves it
            // empty.
            when (state) {
                is SelectAccountUiState.Content -> ContentState(
                    processType,
                    productType,
                    accounts,
                    remoteConfig,
                    showNewAccount,
                    showServices,
                    onCreateAccount,
                    onSelectAccount,
                )
            }
        }
    }
}

@Composable
private fun ColumnScope.ContentState(
    processType: ProcessType,
    productType: ProductType,
    accounts: Array<Account>,
    remoteConfig: RemoteConfig?,
    showNewAccount: Boolean,
    showServices: Boolean,
    onCreateAccount: () -> Unit,
    onSelectAccount: (uid: String) -> Unit,
) {
    val list = createAccountList(processType, accounts, showServices)
    // weight(1f) makes this column take all height the parent column has left, which pushes the
    // agreement text to the bottom.
    Column(
        modifier = Modifier
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleText(processType, productType, remoteConfig)

        SubtitleText(
            processType = processType,
            productType = productType,
            remoteConfig = remoteConfig
        )

        // The showNewAccount flag goes into AccountList's showServices parameter, so it controls
        // whether the informer is added after the list.
        AccountList(
            list,
            showNewAccount,
            onCreateAccount,
            onSelectAccount
        )
    }

    // Shown below the weighted column, at the bottom of the screen
    AgreementText(processType, productType, remoteConfig)
}

@Composable
private fun TitleText(
    processType: ProcessType?,
    productType: ProductType?,
    remoteConfig: RemoteConfig?,
) {
    // ENROLLMENT with WEBBANKIR and a null remoteConfig gives an empty title, because orEmpty
    // turns the null into "". ENROLLMENT with any other product uses the enrollment string
    // resource, and any other process type uses the login string resource.
    val title = when (processType) {
        ProcessType.REGISTRATION, ProcessType.ENROLLMENT -> {
            when (productType) {
                ProductType.WEBBANKIR -> remoteConfig?.selectAccountEnrollmentScreenTitle.orEmpty()
                else -> stringResource(R.string.auth_select_account_enrollment_screen_title)
            }
        }
        else -> stringResource(R.string.auth_select_account_login_screen_title)
    }
    Text(
        text = title,
        style = YooTheme.Instance.typography.title,
        modifier = Modifier.padding(horizontal = YooTheme.Instance.dimens.spaceM),
    )
}

@Composable
private fun SubtitleText(
    processType: ProcessType?,
    productType: ProductType?,
    remoteConfig: RemoteConfig?,
) {
    // A subtitle exists only for REGISTRATION or ENROLLMENT with WEBBANKIR. In every other case it
    // is "", and the Text is still drawn, so its spaceM vertical padding still takes up space.
    val subtitle: String = when (processType) {
        ProcessType.REGISTRATION, ProcessType.ENROLLMENT -> when (productType) {
            ProductType.WEBBANKIR -> remoteConfig?.selectAccountEnrollmentScreenSubtitle.orEmpty()
            else -> ""
        }
        else -> {
            ""
        }
    }

    Text(
        text = subtitle,
        color = ThemeTextStyleProvider.get(),
        style = YooTheme.Instance.typography.body,
        modifier = Modifier
            .padding(
                horizontal = YooTheme.Instance.dimens.spaceM,
                vertical = YooTheme.Instance.dimens.spaceM
            )
    )

}

@Composable
private fun createAccountList(
    processType: ProcessType?,
    accounts: Array<Account>,
    showServices: Boolean
): List<SelectAccountItem> {
    // Accounts keep their input order. An account is dropped only when migrationRequired is
    // exactly true; null and false both keep it.
    val list = mutableListOf<SelectAccountItem>()
    accounts
        .filter { it.migrationRequired != true }
        .map { AccountItem(it, showServices) }
        .onEach { list.add(it) }

    // The create-account entry is always added last. It appears only in the registration and
    // enrollment flows, never in login.
    if (processType == ProcessType.REGISTRATION || processType == ProcessType.ENROLLMENT) {
        list.add(NewAccountItem)
    }
    return list
}

@Composable
private fun AccountList(
    list: List<SelectAccountItem>,
    showServices: Boolean,
    onCreateAccount: () -> Unit,
    onSelectAccount: (uid: String) -> Unit
) {
    LazyColumn {
        itemsIndexed(list) { index, item ->
            when (item) {
                is NewAccountItem -> {
                    ItemVectorPrimaryActionView(
                        title = stringResource(R.string.auth_select_account_create_new_account),
                        icon = painterResource(R.drawable.ic_socialnetworks_l),
                        onClick = onCreateAccount
                    )
                }

                is AccountItem -> {
                    val account = item.account
                    // Accounts needing migration are already removed by createAccountList, so this
                    // check changes nothing for lists built there.
                    if (account.migrationRequired == true) return@itemsIndexed
                    val imageUrl = account.logoUrl.orEmpty()
                    val title = account.title
                    // When services are hidden for this item, an empty list is passed instead of
                    // the account's services.
                    val services = if (item.showServices) account.services else emptyList()
                    ItemImageRoundIconServicesView(
                        imagePosterUrl = imageUrl,
                        title = title,
                        services = services,
                        onClick = { onSelectAccount(account.uid) },
                    )
                    // Puts a divider after every row except the final entry. Example: two accounts
                    // plus NewAccountItem (size 3, lastIndex 2) gives dividers after index 0 and
                    // 1. In login with two accounts (lastIndex 1), only index 0 gets one.
                    if (index < list.lastIndex) {
                        PaddingItemDivider()
                    }
                }
            }
        }
        // The informer is added as one extra lazy item after all list entries, so it scrolls
        // together with them.
        if (showServices) {
            item {
                NewAccountInformer()
            }
        }
    }
}

@Composable
internal fun NewAccountInformer() {
    // The padding calls stack: spaceM above, spaceM plus the bottom navigation-bar inset below,
    // and spaceM on each side.
    InformerView(
        modifier = Modifier
            .padding(vertical = YooTheme.Instance.dimens.spaceM)
            .padding(horizontal = YooTheme.Instance.dimens.spaceM)
            // extra bottom padding taken from the window insets
            .padding(bottom = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()),
        icon = painterResource(R.drawable.ic_attention_m),
        title = stringResource(R.string.auth_select_account_new_account_title),
    )
}

@Composable
private fun AgreementText(
    processType: ProcessType?,
    productType: ProductType?,
    remoteConfig: RemoteConfig?,
) {
    // The condition matches the title's remote-config branch: REGISTRATION or ENROLLMENT together
    // with WEBBANKIR. Otherwise nothing is drawn and no space is taken.
    if (listOf(ProcessType.REGISTRATION, ProcessType.ENROLLMENT)
            .contains(processType)
        && productType == ProductType.WEBBANKIR
    ) {
        // A null remoteConfig or a missing agreement title gives "" through the elvis operator, so
        // an empty caption keeps only its padding.
        ClickableHtmlText(
            text = remoteConfig?.selectAccountEnrollmentScreenAgreementTitle ?: "",
            style = YooTheme.Instance.typography.caption.copy(
                color = ThemeTextStyleProvider.get(),
                textAlign = TextAlign.Start
            ),
            modifier = Modifier
                .padding(horizontal = YooTheme.Instance.dimens.spaceM)
                .padding(bottom = YooTheme.Instance.dimens.spaceM)
        )
    }

}
