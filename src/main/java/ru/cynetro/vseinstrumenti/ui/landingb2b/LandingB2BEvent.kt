package ru.cynetro.vseinstrumenti.ui.landingb2b

import ru.cynetro.vseinstrumenti.data.model.LandingCategory

/**
 * What the B2B landing's content reports to LandingB2BFragment: field edits and checks of the manager
 * call form, its submit, focus moves, the back arrow, a category or advantage tap, and the action button
 * (sign in, or add an organization once signed in).
 */
sealed class LandingB2BEvent {
    /** The name field lost focus with this text (checked then). */
    data class NameChanged(val text: String) : LandingB2BEvent()
    /** The name field's text as typed. */
    data class NameEntered(val text: String) : LandingB2BEvent()
    /** The phone field lost focus with this text (checked then). */
    data class PhoneChanged(val text: String) : LandingB2BEvent()
    /** The phone field's text as typed. */
    data class PhoneSubmitted(val text: String) : LandingB2BEvent()
    data class CommentChanged(val text: String) : LandingB2BEvent()
    data class SubmitClick(val request: ManagerCallRequest) : LandingB2BEvent()
    data class FocusChanged(val focusTarget: LandingB2BViewModel.FocusTarget) : LandingB2BEvent()
    data class CategoryClick(val category: LandingCategory) : LandingB2BEvent()
    data class InfoClick(val info: String?) : LandingB2BEvent()
    data object BackClick : LandingB2BEvent()
    data object AuthClick : LandingB2BEvent()
    data object AddOrganizationClick : LandingB2BEvent()
}
