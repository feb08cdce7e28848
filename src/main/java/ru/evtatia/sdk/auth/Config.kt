package ru.evtatia.sdk.auth

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.api.ProcessType

/**
 * What the host app starts the SDK with: the flow ([processType]) and the product it runs for, the
 * app's client id and scopes, the account service's [host] (a host name or an origin such as
 * "http://127.0.0.1:8080"), the token of a signed-in user for the profile screens, and the texts and
 * switches of its screens.
 */
@Parcelize
data class Config(
    val origin: Origin = Origin.WALLET,
    val clientId: String,
    val host: String,
    val processType: ProcessType = ProcessType.LOGIN,
    val productType: ProductType = ProductType.DEFAULT,
    val applicationName: String = "",
    val applicationVersion: String = "",
    val forceLogin: String? = null,
    val remoteConfig: RemoteConfig = RemoteConfig(),
    val scopes: List<String> = emptyList(),
    val accessToken: String? = null,
    val isDebugMode: Boolean = false,
    val enableAutoEnrollment: Boolean = false,
    val showServices: Boolean = true,
    val showNewAccountInformer: Boolean = false,
    val identificationAccessible: Boolean = false,
    val availableSocialAccounts: List<OauthServiceProvider> = emptyList(),
    val supportEmail: String = "",
    val supportPhone: String = "",
    val emailFillingReason: EmailFillingReason? = null,
    val partnerCardsSdkVersion: String? = null
) : Parcelable {

    /** The product whose look and texts the screens take. */
    enum class ProductType { DEFAULT, WEBBANKIR }

    /** Why the flow asks for an e-mail. */
    enum class EmailFillingReason { UPGRADE_STATUS, STATEMENTS }
}

/** Texts of the screens that the host app sets; "%s" in a link stands for the service's host. */
@Parcelize
data class RemoteConfig(
    val termsOfServiceLogin: String = "",
    val termsOfServiceSignup: String = "",
    val verificationCodeHint: String? = null,
    val verificationCodeDescriptionSignup: String? = null,
    val verificationCodeDescriptionLogin: String? = null,
    val marketingConfirmation: String? = null,
    val emailStepHint: String? = null,
    val titleSignupExpanded: String? = null,
    val titleLoginExpanded: String? = null,
    val baseRulesLoginExpanded: String? = null,
    val offerTitle: String? = null,
    val legalInfoTitle: String? = null,
    val legalInfo: String? = null,
    val legalInfoButtonText: String? = null,
    val sberIdUnboundDialogText: String? = null,
    val openSberIdDialogText: String? = null,
    val acceptTermsScreenTitle: String? = null,
    val acceptTermsScreenDescription: String? = null,
    val acceptTermsScreenActionText: String? = null,
    val selectAccountEnrollmentScreenTitle: String? = null,
    val selectAccountEnrollmentScreenSubtitle: String? = null,
    val selectAccountEnrollmentScreenAgreementTitle: String? = null,
    val passwordEnterScreenTitle: String? = null,
    val passwordEnterScreenWarning: String? = null,
    val passwordEnterScreenForceLoginWarning: String? = null,
    /** Whether the password screen offers recovery (null: it does). */
    val restorePasswordEnabled: Boolean? = null,
    val emailConfirmScreenTitle: String? = null,
    val emailConfirmScreenDescription: String? = null,
    val emailConfirmScreenOtherEmailTitle: String? = null,
    val emailConfirmLabel: String? = null,
    val emailConfirmOffersTitle: String? = null,
    /** The e-mail screen's texts when it is shown extended (title, subtitle, button). */
    val emailEnterScreenTitle: String? = null,
    val emailEnterScreenSubtitle: String? = null,
    val emailEnterActionText: String? = null,
    /** The agreement under the new password's button (HTML), for a flow without and with an e-mail. */
    val userAgreementTitle: String = "",
    val userWithEmailAgreementTitle: String = ""
) : Parcelable

/** The host app's credentials at the account service. */
@Parcelize
data class ClientAppParams(val clientId: String, val clientSecret: String = "") : Parcelable

/** What the QR sign-in screens show. */
@Parcelize
data class QrAuthConfig(
    val host: String,
    val token: String,
    val isDebugMode: Boolean = false,
    val authQrSuccessSubtitle: String? = null,
    @DrawableRes val authQrInfoLogo: Int? = null,
    val authQrInfoTitle: String? = null
) : Parcelable
