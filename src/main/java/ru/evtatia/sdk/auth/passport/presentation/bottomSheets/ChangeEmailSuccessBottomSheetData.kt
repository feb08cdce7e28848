/*
 * Carries the inputs that pick the email success sheet's title and subtitle.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class ChangeEmailSuccessBottomSheetData(
    val email: String?,
    val userHadEmail: Boolean,
    val marketingAccepted: Boolean,
)
