/*
 * Immutable value with two strings; data-class equality and copy cover both.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class SocialAccountBindingBottomSheetData(val title: String, val actionText: String)
