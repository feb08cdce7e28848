/*
 * Renders a profile screen that picks one of three layouts from the given UI state: a centred
 * spinner, an error view with a retry action, or the account content. The content layout stacks
 * the avatar, personal data rows, an optional password row and an optional social account list.
 * Taps are passed straight to the callbacks supplied by the caller. Notices collected from the
 * given source are shown through one snackbar host created for the screen.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import kotlinx.coroutines.channels.q
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.model.SocialAccount
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.passport.presentation.item.SocialAccountListItem
import ru.evtatia.sdk.auth.passport.presentation.item.SocialAccountResourceManager
import ru.evtatia.sdk.auth.ui.compose.FormSelectView
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyLoading
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinesLarge
import ru.evtatia.sdk.guiCompose.views.listItems.tag.ItemImageTagView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
fun PassportProfileScreen(
    state: PassportProfileUiState,
    notices: q<Notice>,
    availableSocialAccounts: List<OauthServiceProvider>,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onNameClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onTopBarBackClick: () -> Unit,
    onSocialClick: (OauthServiceProvider, Boolean) -> Unit,
    onTryAgainClick: () -> Unit,
) {
    // Remembered so the same host state lives across recompositions; the notice service and
    // NoticeHost must share this one instance, or notices would be sent to a host that is never
    // drawn.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)

    // Each notice received is displayed through the remembered notice service, which shows it in
    // the Scaffold's snackbar host.
    notices.observe {
        it.displayWith(noticeService)
    }

    // The safe drawing insets are applied first, and then the Scaffold's own padding is applied to
    // the inner Box, so that content sits below the untitled top bar.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                leftAction = onTopBarBackClick
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = YooTheme.Instance.colors.backgroundSecondary
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues)
        ) {
            // Exactly one of the three layouts is composed for each state, and every callback is
            // forwarded without change; in the Error case only the failure text and the retry
            // callback are passed on.
            when (state) {
                is PassportProfileUiState.Progress -> ProgressState()
                is PassportProfileUiState.Content -> ContentState(
                    state,
                    availableSocialAccounts,
                    onEmailClick,
                    onPhoneClick,
                    onNameClick,
                    onPasswordClick,
                    onSocialClick
                )

                is PassportProfileUiState.Error -> ErrorState(
                    state.failure, onTryAgainClick
                )
            }
        }
    }
}

/**
 * Fills the available space so the spinner, sized and coloured from the theme, is centred on the
 * screen.
 */
@Composable
private fun ProgressState() {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = YooTheme.Instance.dimens.spaceM)
                .size(YooTheme.Instance.dimens.progressSize),
            color = YooTheme.Instance.colors.tint,
            strokeWidth = YooTheme.Instance.dimens.progressStrokeWidth
        )
    }
}

/**
 * Shows the failure text with a close icon and a try-again action, with loading set to false; the
 * action only calls onTryAgainClick.
 */
@Composable
private fun ErrorState(
    message: String,
    onTryAgainClick: () -> Unit
) {
    EmptyLoading(
        modifier = Modifier
            .fillMaxSize(),
        image = painterResource(ru.evtatia.sdk.two_fa.R.drawable.ic_close_m),
        action = stringResource(R.string.auth_action_try_again),
        loading = false,
        text = message,
        actionOnClick = onTryAgainClick
    )
}

/**
 * Builds the scrollable body from the account in the Content state.
 */
@Composable
private fun ContentState(
    content: PassportProfileUiState.Content,
    availableSocialAccounts: List<OauthServiceProvider>,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onNameClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onSocialClick: (OauthServiceProvider, Boolean) -> Unit,
) {
    val account = content.account
    // Computed again on every composition of this function; an empty result hides the whole social
    // section below.
    val listSocialAccount = updateSocialAccounts(account.socialAccounts, availableSocialAccounts)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Column {
            AvatarBlock(account.avatar.url)
            PersonalInfoBlock(account, onEmailClick, onPhoneClick, onNameClick)
            // The security section is shown only when the password is marked modifiable.
            if (account.password.modifiable) {
                SecurityBlock(onPasswordClick)
            }
            if (listSocialAccount.isNotEmpty()) {
                SocialAccountList(listSocialAccount, onSocialClick)
            }
        }
    }
}

/**
 * Declared on ColumnScope so it can centre itself horizontally; it can only be called inside a
 * Column. It draws a circular image loaded from the URL and gives it no content description.
 */
@Composable
private fun ColumnScope.AvatarBlock(url: String) {
    SubcomposeAsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .size(YooTheme.Instance.dimens.iconLarge)
            .clip(CircleShape),
        content = { SubcomposeAsyncImageContent() }
    )
}

/**
 * Hands the account's linked social accounts and the caller's provider list to
 * SocialAccountResourceManager.createList and returns its list items unchanged.
 */
private fun updateSocialAccounts(
    socialAccounts: List<SocialAccount>,
    availableSocialAccounts: List<OauthServiceProvider>
): List<SocialAccountListItem> =
    SocialAccountResourceManager.createList(
        socialAccounts = socialAccounts,
        availableSocialAccounts = availableSocialAccounts
    )

/**
 * Emits a headline and up to three rows: email, phone and name, in that order.
 */
@Composable
private fun PersonalInfoBlock(
    account: UserAccount,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onNameClick: () -> Unit
) {
    HeadlinesLarge(
        text = stringResource(R.string.auth_passport_profile_personal_data).uppercase()
    )
    //email
    if (account.email.modifiable || account.email.title?.isBlank() == false) {
        FormSelectView(
            label = stringResource(R.string.auth_passport_profile_email),
            text = account.email.title ?: stringResource(R.string.auth_passport_profile_email_change),
            showIcon = account.email.modifiable,
            onClick = onEmailClick
        )
    }
    //phone
    if (account.phone.modifiable || account.phone.title?.isBlank() == false) {
        // Same rule as email: when the title is null, the text falls back to the phone change
        // prompt.
        FormSelectView(
            label = stringResource(R.string.auth_passport_profile_phone),
            text = account.phone.title ?: stringResource(R.string.auth_passport_profile_phone_change),
            showIcon = account.phone.modifiable,
            onClick = onPhoneClick
        )
    }
    //name
    if (account.displayName.modifiable || account.displayName.title?.isBlank() == false) {
        // Same rule again for the display name, using the name change prompt as its fallback.
        FormSelectView(
            label = stringResource(R.string.auth_passport_profile_name),
            text = account.displayName.title ?: stringResource(R.string.auth_passport_profile_name_change),
            showIcon = account.displayName.modifiable,
            onClick = onNameClick
        )
    }
}


/**
 * Shows one fixed password row with no icon. The caller adds this block only for a modifiable
 * password.
 */
@Composable
private fun SecurityBlock(
    action: () -> Unit
) {
    HeadlinesLarge(
        text = stringResource(R.string.auth_passport_profile_security).uppercase()
    )
    FormSelectView(
        label = stringResource(R.string.auth_passport_profile_password),
        text = stringResource(R.string.auth_passport_profile_password_change),
        showIcon = false,
        onClick = action
    )
}

/**
 * Each item supplies string and drawable resource ids, and its click reports the provider together
 * with its linked flag.
 */
@Composable
private fun SocialAccountList(
    list: List<SocialAccountListItem>,
    onClick: (OauthServiceProvider, Boolean) -> Unit,
) {
    HeadlinesLarge(
        text = stringResource(R.string.auth_passport_profile_social_accounts_title).uppercase()
    )
    list.forEachIndexed { index, item ->
        ItemImageTagView(
            title = stringResource(item.title),
            caption = stringResource(item.tag),
            leftImage = painterResource(item.icon),
            onClick = { onClick(item.oauthService, item.oauthServiceLinked) }
        )
        // Dividers go only between items, so for three items they follow indexes 0 and 1, and none
        // follows the last.
        if (index < list.lastIndex) {
            PaddingItemDivider(
                endIndent = 0.dp,
                topIndent = 0.dp
            )
        }
    }
}
