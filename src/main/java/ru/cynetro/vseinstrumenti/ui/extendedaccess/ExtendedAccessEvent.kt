/*
 * User actions emitted by ExtendedAccessSection. The dialog ignores a click whose url or code is
 * null.
 */
package ru.cynetro.vseinstrumenti.ui.extendedaccess

sealed interface ExtendedAccessEvent {
    data class AdditionalInformationClicked(val url: String?) : ExtendedAccessEvent
    data object CloseClicked : ExtendedAccessEvent
    data class CopyClicked(val code: String?) : ExtendedAccessEvent
}
