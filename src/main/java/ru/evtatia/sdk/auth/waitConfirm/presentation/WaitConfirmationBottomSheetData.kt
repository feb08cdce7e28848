/*
 * Holds the estimation time that builds the sheet's view model and initial content.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

internal data class WaitConfirmationBottomSheetData(
    val estimation: OffsetDateTime
)
