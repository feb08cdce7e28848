/*
 * Carries one explanation string for the email technical-support bottom sheet.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

internal data class EmailTechnicalSupportBottomSheetData(
    val explanationText: String
)
