/*
 * Names the kinds of row a SupportWrapper can represent, one per wrapper.
 */
package ru.cynetro.vseinstrumenti.ui.support

enum class SupportBlockType {
    TITLE,
    APPEAL_FORMS,
    PREDEFINED_APPEAL_FORMS,
    CONTACTS,
    TIME_LIMITS,
    DOCUMENTS,
    INFORMATION_PAGES,
    QUESTIONS
}
