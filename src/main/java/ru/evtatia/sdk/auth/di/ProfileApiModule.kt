/*
 * Builds the repositories of the signed-in user's account changes: the e-mail, phone and password
 * changes and the social accounts. Each one is built from its API and the sdkVersion string, which
 * is passed through unchanged. No state is kept, so every call returns a new instance.
 */
package ru.evtatia.sdk.auth.di

import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepositoryImpl
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeApi
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepositoryImpl
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeApi
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepositoryImpl
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountApi
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepositoryImpl

/** The repositories of the signed-in user's account changes, for the user of [sdkVersion]'s access token. */
internal class ProfileApiModule {
    /**
     * The sdkVersion given here goes to the repository as it is.
     */
    fun changeEmailRepository(emailChangeApi: EmailChangeApi, sdkVersion: String): EmailChangeRepository =
        EmailChangeRepositoryImpl(emailChangeApi, sdkVersion)

    fun changePhoneRepository(phoneChangeApi: PhoneChangeApi, sdkVersion: String): PhoneChangeRepository =
        PhoneChangeRepositoryImpl(phoneChangeApi, sdkVersion)

    fun changePasswordRepository(passwordChangeApi: PasswordChangeApi, sdkVersion: String): PasswordChangeRepository =
        PasswordChangeRepositoryImpl(passwordChangeApi, sdkVersion)

    /**
     * Built the same way as the three change repositories above.
     */
    fun socialAccountRepositoryImpl(socialAccountApi: SocialAccountApi, sdkVersion: String): SocialAccountRepository =
        SocialAccountRepositoryImpl(socialAccountApi, sdkVersion)
}
