/*
 * Builds the phone-entry screen of the auth flow with Compose. PhoneEnterScreen renders the
 * scaffold and top bar, shows notices from a channel as snackbars, and hands Content state to
 * ContentState. ContentState owns the entered phone and its validity flag, and picks a masked or
 * plain input field. ButtonBlock shows the primary action and the optional recovery button and
 * informer. The private helpers at the end clean up a prefilled number and decide, by process
 * type, whether the current text is good enough to enable the primary button.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlin.text.Regex
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult.OauthLinkStatus
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.phoneUtil
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * Removes every character that is not a digit or '+', so "+7 (912) 345-67-89" becomes
 * "+79123456789".
 */
private val phoneFilterRegex = Regex("[^\\d+]")
/**
 * Matches a leading "+7", "7" or "8" only at the start; it is applied after phoneFilterRegex, so
 * spaces and brackets are already gone when it runs.
 */
private val phonePrefixFilterRegex = Regex("^(\\+7|7|8)")

/**
 * Stateless entry point: every event goes out through the callbacks, and the phone text itself
 * lives in ContentState.
 */
@Composable
internal fun PhoneEnterScreen(
    state: PhoneEnterUiState,
    notices: ReceiveChannel<Notice>,
    config: Config?,
    type: ProcessType,
    status: OauthLinkStatus?,
    showPhoneInput: Boolean,
    onBackClick: () -> Unit,
    onTitleClick: () -> Unit,
    onNextClick: (phone: String) -> Unit,
    onPasswordRecoveryClick: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // Remembered so the same snackbar host, and the notice service built on it, survive
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)

    // Each Notice received from the channel is shown through noticeService, which drives
    // snackbarHostState, and NoticeHost in the scaffold renders it.
    notices.observe { notice -> notice.show(noticeService) }

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            TopBarDefault(
                navigationClick = onBackClick,
                titleText = ""
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = YooTheme.Instance.colors.background,
    ) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            // PreLoad draws nothing inside the scaffold, so only the top bar and background are
            // visible until Content arrives.
            when (state) {
                is PhoneEnterUiState.PreLoad -> Unit
                is PhoneEnterUiState.Content -> ContentState(
                    config = config,
                    content = state,
                    type = type,
                    status = status,
                    showPhoneInput = showPhoneInput,
                    onCountryClick = onTitleClick,
                    onNextClick = onNextClick,
                    onPasswordRecoveryClick = onPasswordRecoveryClick,
                    onLinkClick = onLinkClick
                )
            }
        }
    }
}

/**
 * Holds the editable phone text and passes it, with the validity flag, to ButtonBlock.
 */
@Composable
private fun ContentState(
    content: PhoneEnterUiState.Content,
    config: Config?,
    type: ProcessType,
    status: OauthLinkStatus?,
    showPhoneInput: Boolean,
    onCountryClick: () -> Unit,
    onNextClick: (phone: String) -> Unit,
    onPasswordRecoveryClick: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // rememberSaveable keeps the typed number across configuration changes. The prefilled value is
    // cleaned once, so "+7 912 345-67-89" starts as "9123456789". A null predefined phone gives an
    // empty field.
    var phone by rememberSaveable { mutableStateOf(filterPrefilledPhone(content.predefinedPhone ?: "")) }

    // Seeded from the starting number, so a valid prefilled phone enables the button at once.
    // After that, the two onValueChange callbacks update it and a country change re-seeds it from
    // the current number, so the button follows the last edit.
    val isPhoneValid = remember(content.selectedCountry.countryCode) {
        mutableStateOf(phoneValidate(type, phone, content.selectedCountry.countryCode))
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) lets this scrolling part take the free height, which keeps ButtonBlock at the
        // bottom of the outer column.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // CHANGE_PHONE gets its own title; every other process type uses the generic
            // enter-phone title.
            Text(
                text = stringResource(
                    when (type) {
                        ProcessType.CHANGE_PHONE -> R.string.auth_phone_change_screen_title
                        else -> R.string.auth_phone_enter_screen_title
                    }
                ),
                style = YooTheme.Instance.typography.title,
                modifier = Modifier.padding(horizontal = YooTheme.Instance.dimens.spaceM)
            )

            // The masked field shows the selected country prefix and a digit mask. Its callback
            // strips everything except digits and '+' before storing, then revalidates against the
            // selected country.
            if (showPhoneInput) {
                PhoneInputView(
                    phone = phone,
                    prefix = "${content.selectedCountry.phonePrefix} ",
                    modifier = Modifier.padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceM,
                        end = YooTheme.Instance.dimens.spaceM
                    ),
                    mask = "000 000-00-00",
                    label = stringResource(R.string.auth_phone_enter_label, content.selectedCountry.title),
                    enabled = content.isProgress.not(),
                    onValueChange = { value ->
                        phone = phoneFilterRegex.replace(value, "")
                        isPhoneValid.value = phoneValidate(type, phone, content.selectedCountry.countryCode)
                    }
                )
            } else {
                // Plain field: the text is stored exactly as typed, with no filtering. It is then
                // revalidated the same way as in the masked branch.
                TextInputView(
                    value = phone,
                    onValueChange = { value ->
                        phone = value
                        isPhoneValid.value = phoneValidate(type, value, content.selectedCountry.countryCode)
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    label = stringResource(R.string.auth_password_recovery_phone),
                    active = content.isProgress.not(),
                    singleLine = true,
                    modifier = Modifier.padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceM,
                        end = YooTheme.Instance.dimens.spaceM
                    )
                )
            }

            // Country selection is hidden in password recovery. Its validation ignores the country
            // anyway, and the plain field is used when showPhoneInput is false.
            if (type != ProcessType.PASSWORD_RECOVERY) {
                Text(
                    text = stringResource(R.string.auth_phone_action_change_country),
                    style = YooTheme.Instance.typography.body,
                    color = YooTheme.Instance.colors.tint,
                    modifier = Modifier
                        .padding(YooTheme.Instance.dimens.spaceS)
                        .padding(horizontal = YooTheme.Instance.dimens.spaceM)
                        .clickable(content.isProgress.not(), role = Role.Button, onClick = onCountryClick)
                )
            }
        }

        // Receives the raw phone string. Whatever filtering the active field applied is all the
        // cleanup it gets before onNextClick.
        ButtonBlock(
            state = content,
            phone = phone,
            isEnabled = isPhoneValid.value,
            config,
            type,
            status,
            onNextClick = onNextClick,
            onPasswordRecoveryClick = onPasswordRecoveryClick,
            onLinkClick = onLinkClick
        )
    }
}

/**
 * Phone number input field formatted with a mask
 *
 * @param prefix initial prefix for phone number
 * @param mask format mask for input text field
 * @param placeholder placeholder char for unfilled masked symbols
 */
@Composable
fun PhoneInputView(
    phone: String,
    prefix: String?,
    modifier: Modifier = Modifier,
    mask: String = "000 000 00 00",
    placeholder: Char = '0',
    label: String? = null,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit
) {
    // The mask is a visual transformation, so it changes only what is displayed. The value passed
    // to onValueChange is still the unmasked text.
    TextInputView(
        value = phone,
        onValueChange = onValueChange,
        modifier = modifier,
        visualTransformation = PhoneMaskTransformation(prefix.orEmpty(), mask, placeholder),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        label = label,
        active = enabled,
        singleLine = true
    )
}

/**
 * Builds the bottom actions. Which buttons appear depends on the process type, the config and the
 * link status, not on the entered phone.
 */
@Composable
private fun ButtonBlock(
    state: PhoneEnterUiState.Content,
    phone: String,
    isEnabled: Boolean,
    config: Config?,
    type: ProcessType,
    status: OauthLinkStatus?,
    onNextClick: (phone: String) -> Unit,
    onPasswordRecoveryClick: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Enabled depends only on isEnabled, while loading follows isProgress. The click sends the
        // phone as held at that moment.
        PrimaryButton(
            stringResource(R.string.auth_phone_enter_action_text),
            modifier = Modifier
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    top = YooTheme.Instance.dimens.spaceL,
                    end = YooTheme.Instance.dimens.spaceM,
                    bottom = YooTheme.Instance.dimens.spaceM
                )
                .fillMaxWidth(),
            loading = state.isProgress,
            enabled = isEnabled,
            onClick = { onNextClick.invoke(phone) }
        )

        // The secondary recovery button appears only in PASSWORD_RECOVERY. Note that it has no
        // enabled or progress guard.
        if (type == ProcessType.PASSWORD_RECOVERY) {
            SecondaryButton(
                stringResource(R.string.auth_password_recovery_phone_disable),
                modifier = Modifier
                    .padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        end = YooTheme.Instance.dimens.spaceM,
                        bottom = YooTheme.Instance.dimens.spaceM
                    )
                    .fillMaxWidth(),
                onClick = onPasswordRecoveryClick
            )
        }

        // The informer needs all four conditions: a non-null config, identification accessible,
        // process type LOGIN_SBER, and link status ACCOUNT_CREATED. If any one fails, nothing is
        // drawn.
        if (config != null
            && config.identificationAccessible
            && config.processType == ProcessType.LOGIN_SBER
            && status == OauthLinkStatus.ACCOUNT_CREATED
        ) {
            // Links inside the HTML string go to onLinkClick as their URL text.
            ClickableHtmlText(
                text = stringResource(R.string.auth_enter_phone_identification_informer_text),
                style = YooTheme.Instance.typography.caption.copy(
                    color = YooTheme.Instance.colors.text.secondary,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .padding(bottom = YooTheme.Instance.dimens.spaceM)
                    .padding(horizontal = YooTheme.Instance.dimens.spaceM),
                onUrlClick = onLinkClick
            )
        }
    }
}

/**
 * Applies the character filter first and then the leading-prefix filter. Examples: "89123456789"
 * gives "9123456789", and "+7 912" gives "912". An empty input stays empty.
 */
private fun filterPrefilledPhone(phoneNumber: String): String {
    return phoneNumber
        .replace(phoneFilterRegex, "")
        .replace(phonePrefixFilterRegex, "")
}

/**
 * libphonenumber parses the text using countryCode as the default region. A parse failure, for
 * example on empty or non-numeric text, throws and is caught here, so it yields false instead of
 * crashing the UI.
 */
private fun isPossibleNumber(phone: String, countryCode: String): Boolean = try {
    val phoneNumber = phoneUtil.parse(phone, countryCode)
    // Only IS_POSSIBLE counts. Results such as TOO_SHORT or TOO_LONG give false. This is a
    // length-based possibility check, not full number validation.
    phoneUtil.isPossibleNumberWithReason(phoneNumber) == PhoneNumberUtil.ValidationResult.IS_POSSIBLE
} catch (exception: Exception) {
    false
}

/**
 * Password recovery accepts any non-empty text, whatever its country or format. Every other
 * process type needs a number that parses as possible for the selected country.
 */
private fun phoneValidate(processType: ProcessType, phone: String, countryCode: String) = when (processType) {
    ProcessType.PASSWORD_RECOVERY -> phone.isNotEmpty()
    else -> isPossibleNumber(phone, countryCode)
}
