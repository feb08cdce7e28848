/*
 * Connects a passport-profile store to its Compose screen. Store states are mapped to UI state for
 * rendering, and user taps go back to the store as actions. One-shot effects become notices,
 * bottom sheets, confirmation dialogs or activity launches. Each modal is driven by a local
 * nullable or boolean state: an effect sets it, recomposition shows the modal, and the modal's
 * dismiss clears it. Social-account binding runs an effect that launches one of three activities
 * through remembered launchers, whose results come back to the store as response actions or
 * CancelBinding.
 */
package ru.evtatia.sdk.auth.passport.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangeEmailConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePasswordConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePhoneConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.OpenSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.UnbindSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheetData
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.getSberIdReturnUrl
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

/**
 * Called on every recomposition, so all per-screen objects below are kept with remember or
 * rememberSaveable. That keeps launchers, the notice channel and modal flags stable across
 * recompositions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassportProfileController(
    store: RuntimeViewModel<PassportProfile.State, PassportProfile.Effect, PassportProfile.Action>,
    config: Config,
    remoteConfig: RemoteConfig,
    data: ResultData,
    mapper: ResourceMapper,
    onUnhandledEffect: (PassportProfile.Effect) -> Unit,
    onFinish: () -> Unit
) {
    // The composition context is captured once and reused by the launcher callbacks, the effect
    // handler and openSocialAccountService for strings and intents.
    val context = LocalContext.current
    // A single remembered channel carries all notices. It is shared by the screen, the technical
    // support sheet and openSocialAccountService. With the default rendezvous capacity, send
    // suspends until a receiver takes the notice.
    val channel = remember { Channel<Notice>() }
    // Used only to run the hide animation of a bottom sheet before its data is cleared.
    val coroutineScope = rememberCoroutineScope()
    val process = config.processType
    // Decides which init action retry sends: InitEmailProcess for the EMAIL process type, Init for
    // any other.
    val isEmailAuthorizationProcess = process == Config.ProcessType.EMAIL

    // Success needs both RESULT_OK and a non-null data Uri. A user backing out returns
    // RESULT_CANCELED, and an OK result with no Uri also falls through. Both send CancelBinding,
    // so the store always hears back after a launch.
    val sberIdOpenLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val redirectUri = it.data?.data
            if (it.resultCode == Activity.RESULT_OK && redirectUri != null) {
                // The returned Uri goes to the store as the response, and the return URL is
                // recomputed from the context rather than read from the result.
                store.accept(
                    PassportProfile.Action.HandleBindSberIdResponse(
                        sberIdResponse = redirectUri,
                        redirectUri = getSberIdReturnUrl(context)
                    )
                )
            } else {
                store.accept(PassportProfile.Action.CancelBinding)
            }
        }
    // Unlike the other two launchers, only the result code is checked here. Both token extras may
    // be null, and they are passed on as they are for the store to judge.
    val vkIdOpenLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                store.accept(
                    PassportProfile.Action.HandleBindVkIdResponse(
                        silentToken = it.data?.getStringExtra("ru.evtatia.sdk.auth.VkIdSilentToken"),
                        uuidToken = it.data?.getStringExtra("ru.evtatia.sdk.auth.VkIdUuid"),
                        redirectUri = context.getString(R.string.vk_external_oauth_redirect_url)
                    )
                )
            } else {
                store.accept(PassportProfile.Action.CancelBinding)
            }
        }
    // Same rule as the Sber launcher: OK plus a non-null data Uri leads to HandleBindEsiaResponse,
    // and anything else leads to CancelBinding.
    val esiaOpenLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val redirectUri = it.data?.data
            if (it.resultCode == Activity.RESULT_OK && redirectUri != null) {
                store.accept(PassportProfile.Action.HandleBindEsiaResponse(esiaResponse = redirectUri))
            } else {
                store.accept(PassportProfile.Action.CancelBinding)
            }
        }

    /* Модалки */
    var dataForSheet by remember { mutableStateOf<SocialAccountBindingBottomSheetData?>(null) }
    // A non-null value both shows the sheet and supplies its content. These use plain remember, so
    // an open sheet is not restored after the activity is recreated.
    var dataForChangeEmailSuccessSheet by remember { mutableStateOf<ChangeEmailSuccessBottomSheetData?>(null) }
    var dataForChangePhoneSuccessSheet by remember { mutableStateOf<ChangePhoneSuccessBottomSheetData?>(null) }
    var dataForEmailTechnicalSupportSheet by remember { mutableStateOf<EmailTechnicalSupportBottomSheetData?>(null) }

    // The confirmation flags use rememberSaveable, so an open confirmation dialog survives
    // recreation, unlike the sheets above and the provider dialogs below.
    var isShowingChangeEmailConfirmDialog by rememberSaveable { mutableStateOf(false) }
    var isShowingChangePasswordConfirmDialog by rememberSaveable { mutableStateOf(false) }
    var isShowingChangePhoneConfirmDialog by rememberSaveable { mutableStateOf(false) }
    // The provider held here both shows the dialog and chooses its text and the action it
    // confirms.
    var serviceProviderForUnbindingDialog by remember { mutableStateOf<OauthServiceProvider?>(null) }
    var serviceProviderForBindingDialog by remember { mutableStateOf<OauthServiceProvider?>(null) }

    // Each sheet has its own state, so dismissing one only animates and clears that sheet.
    val bindingSheetState = rememberModalBottomSheetState()
    val changeEmailSuccessSheetState = rememberModalBottomSheetState()
    val changePhoneSuccessSheetState = rememberModalBottomSheetState()
    val emailTechnicalSupportSheetState = rememberModalBottomSheetState()
    /* Модалки end */

    store.effects.observe { effect ->
        when (effect) {
            is PassportProfile.Effect.ShowSuccessMessage -> {
                // Runs inside the effect observer, so the observer waits here until the notice is
                // delivered.
                channel.send(Notice.success(effect.message))
            }
            is PassportProfile.Effect.ShowBindSuccessDialog -> {
                // The binding sheet is reused for success and error, and a new effect replaces
                // whatever it shows. When config.remoteConfig has success text, that text is the
                // title whatever the provider; otherwise the title is formatted with the
                // provider's display name.
                dataForSheet = SocialAccountBindingBottomSheetData(
                    title = config.remoteConfig?.sberIdBoundSuccessText
                        ?: context.getString(
                            R.string.auth_social_account_binding_success_dialog_title,
                            mapper.mapServiceProviderToStringName(effect.provider)
                        ),
                    buttonText = context.getString(R.string.auth_social_account_binding_success_dialog_action)
                )
            }
            is PassportProfile.Effect.ShowBindErrorDialog -> {
                // Error variant of the same sheet: the title is the mapped failure text, with a
                // different button label.
                dataForSheet = SocialAccountBindingBottomSheetData(
                    title = mapper.map(effect.failure),
                    buttonText = context.getString(R.string.auth_social_account_binding_error_dialog_action)
                )
            }
            is PassportProfile.Effect.ShowChangeEmailSuccessDialog -> {
                dataForChangeEmailSuccessSheet = ChangeEmailSuccessBottomSheetData(
                    newUserEmail = effect.email,
                    hadEmail = effect.userHadEmail,
                    isSubscribed = effect.marketingAccepted
                )
            }
            is PassportProfile.Effect.ShowChangePhoneSuccessDialog -> {
                dataForChangePhoneSuccessSheet = ChangePhoneSuccessBottomSheetData(
                    newPhone = effect.phone
                )
            }
            is PassportProfile.Effect.ShowFailure -> {
                val featureFailure = effect.failure
                // Only a FeatureFailure whose error is ErrorContactTechnicalSupport opens the
                // support sheet. Any other failure, including one that is not a FeatureFailure,
                // becomes an error notice.
                if (featureFailure is FeatureFailure && featureFailure.error is ErrorContactTechnicalSupport) {
                    dataForEmailTechnicalSupportSheet =
                        EmailTechnicalSupportBottomSheetData(mapper.map(featureFailure))
                } else {
                    channel.send(Notice.error(mapper.map(featureFailure)))
                }
            }
            is PassportProfile.Effect.ShowChangeEmailConfirmDialog -> {
                // onConfirm below only sends the confirm action. This flag is cleared solely by
                // the dialog's onDismiss.
                isShowingChangeEmailConfirmDialog = true
            }
            is PassportProfile.Effect.ShowChangePasswordConfirmDialog -> {
                isShowingChangePasswordConfirmDialog = true
            }
            is PassportProfile.Effect.ShowChangePhoneConfirmDialog -> {
                isShowingChangePhoneConfirmDialog = true
            }
            is PassportProfile.Effect.ShowUnbindSocialAccountDialog -> {
                // Storing the provider is what opens the unbind dialog; clearing it to null closes
                // the dialog.
                serviceProviderForUnbindingDialog = effect.serviceProvider
            }
            is PassportProfile.Effect.ShowSocialAccountDialog -> {
                serviceProviderForBindingDialog = effect.serviceProvider
            }
            is PassportProfile.Effect.Finish -> {
                // The back click passed to the screen also calls onFinish directly, without going
                // through the store.
                onFinish()
            }
            is PassportProfile.Effect.OpenSocialAccountService -> openSocialAccountService(
                context = context,
                config = config,
                remoteConfig = remoteConfig,
                sberIdOpenLauncher = sberIdOpenLauncher,
                channel = channel,
                vkIdOpenLauncher = vkIdOpenLauncher,
                esiaOpenLauncher = esiaOpenLauncher,
                data = effect.process
            )
            else -> {
                // Any effect not matched above goes to the caller unchanged.
                onUnhandledEffect(effect)
            }
        }
    }

    // Every store exception is shown as the same generic error notice, and the exception itself is
    // not used.
    store.exceptions.observe {
        channel.send(Notice.error(context.getString(R.string.auth_default_error)))
    }

    // Progress is shown until the first state arrives. After that, each state is mapped with the
    // mapper and the result data.
    val uiState = store.states.observeAsState(PassportProfileUiState.Progress) { state ->
        mapToUiState(state, mapper, data)
    }.value
    val availableSocialAccounts = config.availableSocialAccounts

    // Each screen callback maps to exactly one store action, except back, which finishes directly.
    // Account clicks are split into bind and unbind by onAccountClick.
    PassportProfileScreen(
        uiState = uiState,
        channel = channel,
        availableSocialAccounts = availableSocialAccounts,
        onChangeEmailClick = { store.accept(PassportProfile.Action.ChangeEmail) },
        onChangePhoneClick = { store.accept(PassportProfile.Action.ChangePhone) },
        onChangeNameClick = { store.accept(PassportProfile.Action.ChangeName) },
        onChangePasswordClick = { store.accept(PassportProfile.Action.ChangePassword) },
        onBackClick = onFinish,
        onAccountClick = { service, isLinked -> onAccountClick(store, isLinked, service) },
        onRetryClick = {
            retry(
                store = store,
                isEmailProcess = isEmailAuthorizationProcess,
                accessToken = requireNotNull(config.accessToken)
            )
        }
    )

    // The modals are composed after the screen. Their onDismiss first animates the sheet hidden
    // and then clears its data, which removes it from composition.
    dataForSheet?.let { data ->
        SocialAccountBindingBottomSheet(
            data = data,
            state = bindingSheetState,
            onDismiss = { dismiss(bindingSheetState, coroutineScope) { dataForSheet = null } }
        )
    }
    dataForChangeEmailSuccessSheet?.let { data ->
        ChangeEmailSuccessBottomSheet(
            data = data,
            state = changeEmailSuccessSheetState,
            onDismiss = { dismiss(changeEmailSuccessSheetState, coroutineScope) { dataForChangeEmailSuccessSheet = null } }
        )
    }
    dataForChangePhoneSuccessSheet?.let { data ->
        ChangePhoneSuccessBottomSheet(
            data = data,
            state = changePhoneSuccessSheetState,
            onDismiss = { dismiss(changePhoneSuccessSheetState, coroutineScope) { dataForChangePhoneSuccessSheet = null } }
        )
    }
    // This sheet also gets the notice channel, so it can post notices itself.
    dataForEmailTechnicalSupportSheet?.let { data ->
        EmailTechnicalSupportBottomSheet(
            data = data,
            state = emailTechnicalSupportSheetState,
            sendChannel = channel,
            onDismiss = { dismiss(emailTechnicalSupportSheetState, coroutineScope) { dataForEmailTechnicalSupportSheet = null } }
        )
    }
    // Shown while the saveable flag is true. Confirming sends ConfirmChangeEmail and leaves
    // closing to onDismiss.
    if (isShowingChangeEmailConfirmDialog) {
        ChangeEmailConfirmDialog(
            onConfirm = {
                store.accept(PassportProfile.Action.ConfirmChangeEmail)
            },
            onDismiss = {
                isShowingChangeEmailConfirmDialog = false
            },
        )
    }
    // Same pattern for password: the confirm action goes to the store, and only onDismiss resets
    // the flag.
    if (isShowingChangePasswordConfirmDialog) {
        ChangePasswordConfirmDialog(
            onConfirm = {
                store.accept(PassportProfile.Action.ConfirmChangePassword)
            },
            onDismiss = {
                isShowingChangePasswordConfirmDialog = false
            },
        )
    }
    // Same pattern for phone confirmation.
    if (isShowingChangePhoneConfirmDialog) {
        ChangePhoneConfirmDialog(
            onConfirm = {
                store.accept(PassportProfile.Action.ConfirmChangePhone)
            },
            onDismiss = {
                isShowingChangePhoneConfirmDialog = false
            },
        )
    }
    // Remote text is used only for Sber and only when it is non-null. For example, VK, or Sber
    // without remote text, falls back to the resource string formatted with the provider name.
    serviceProviderForUnbindingDialog?.let { serviceProviderForUnbinding ->
        val unbindDialogText = if (serviceProviderForUnbinding == OauthServiceProvider.SBER && remoteConfig.sberIdUnboundDialogText != null) {
            remoteConfig.sberIdUnboundDialogText
        } else {
            stringResource(R.string.auth_unbind_social_account_dialog_title,
                mapper.mapServiceProviderToStringName(serviceProviderForUnbinding))
        }

        // Confirming sends the unbind action for the stored provider; the dialog is closed only by
        // onDismiss.
        UnbindSocialAccountDialog(
            title = unbindDialogText,
            onConfirm = {
                store.accept(PassportProfile.Action.UnbindSocialAccount(serviceProviderForUnbinding))
            },
            onDismiss = {
                serviceProviderForUnbindingDialog = null
            }
        )
    }
    // Confirming starts binding for the chosen provider. The store can then answer with
    // OpenSocialAccountService, which leads to openSocialAccountService and a launcher.
    serviceProviderForBindingDialog?.let { serviceProviderForBinding ->
        OpenSocialAccountDialog(
            serviceProvider = serviceProviderForBinding,
            onConfirm = {
                store.accept(PassportProfile.Action.StartBindingSocialAccount(serviceProviderForBinding))
            },
            onDismiss = {
                serviceProviderForBindingDialog = null
            }
        )
    }
}

/**
 * Re-initialises the store with the given token. For example, the EMAIL process sends
 * InitEmailProcess(token), and any other process sends Init(token). The caller's requireNotNull
 * throws IllegalArgumentException at click time if config has no access token.
 */
private fun retry(
    store: RuntimeViewModel<PassportProfile.State,
    PassportProfile.Effect,
    PassportProfile.Action>,
    isEmailProcess: Boolean,
    accessToken: String
) {
    if (isEmailProcess) {
        store.accept(PassportProfile.Action.InitEmailProcess(accessToken))
    } else {
        store.accept(PassportProfile.Action.Init(accessToken))
    }
}

/**
 * A linked account starts the unbind flow, and an unlinked one asks the store to open the binding
 * dialog. Neither case touches local UI state directly.
 */
private fun onAccountClick(
    store: RuntimeViewModel<PassportProfile.State, PassportProfile.Effect, PassportProfile.Action>,
    isLinked: Boolean,
    service: OauthServiceProvider
) {
    if (isLinked) {
        store.accept(PassportProfile.Action.StartUnbindSocialAccount(service))
    } else {
        store.accept(PassportProfile.Action.OpenSocialAccountDialog(service))
    }
}

/**
 * Declared suspend because it runs inside the effect observer and may post a notice on the
 * channel. Each branch checks that the parameters match the provider's type. If they do not, it
 * shows the generic error instead of launching.
 */
private suspend fun openSocialAccountService(
    context: Context,
    config: Config,
    remoteConfig: RemoteConfig,
    sberIdOpenLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    channel: Channel<Notice>,
    vkIdOpenLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    esiaOpenLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    data: ConnectSocialAccountEnterOAuthCode
) {
    // Providers other than SBER, VK and ESIA do nothing here. No notice and no CancelBinding is
    // sent for them.
    when (data.oauthService) {
        OauthServiceProvider.SBER -> {
            val sberIdCodeParameters =
                (data.oauthCodeParameters as? SberOauthCodeParameters)
            // Sber also needs a return URL. If either it or the parameters are null, the generic
            // error is shown and nothing is launched.
            val redirectUri = getSberIdReturnUrl(context)
            if (sberIdCodeParameters == null || redirectUri == null) {
                channel.noticeError(context.getString(R.string.auth_default_error))
            } else {
                sberIdOpenLauncher.launch(
                    SberIdActivity.createIntent(
                        context = context,
                        config = config,
                        codeParameters = sberIdCodeParameters,
                        redirectUri = redirectUri,
                        agreementTitle = remoteConfig.openSberIdDialogText
                    )
                )
            }
        }
        OauthServiceProvider.VK -> {
            val vkIdParameters =
                (data.oauthCodeParameters as? VkOauthCodeParameters)
            if (vkIdParameters == null) {
                channel.noticeError(context.getString(R.string.auth_default_error))
            } else {
                // The VK parameters are only type-checked. The intent is built from the context
                // and config alone.
                val intent = VkIdActivity.createIntent(context, config)
                vkIdOpenLauncher.launch(intent)
            }
        }
        OauthServiceProvider.ESIA -> {
            val esiaParameters =
                (data.oauthCodeParameters as? EsiaOauthCodeParameters)
            if (esiaParameters == null) {
                channel.noticeError(context.getString(R.string.auth_default_error))
            } else {
                // The ESIA parameters are passed into the intent, and the result returns through
                // esiaOpenLauncher.
                val openEsiaIntent = EsiaActivity.createIntent(
                    context = context,
                    config = config,
                    parameters = esiaParameters
                )
                esiaOpenLauncher.launch(openEsiaIntent)
            }
        }
        else -> Unit
    }
}
