/*
 * Wraps a single nullable phone string; null is an allowed value.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class ChangePhoneSuccessBottomSheetData(val phone: String?)
