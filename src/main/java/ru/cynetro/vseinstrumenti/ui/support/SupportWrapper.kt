/*
 * Flattens support data into uniform list rows. Each row records its SupportBlockType and fills
 * only the one payload field matching that type, leaving the rest null. isExpand is the only
 * mutable field, and because it is a data class property it takes part in equals and hashCode.
 */
package ru.cynetro.vseinstrumenti.ui.support

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AppealForm
import ru.cynetro.vseinstrumenti.data.model.AppealFormType
import ru.cynetro.vseinstrumenti.data.model.ContactBlock
import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.data.model.Page
import ru.cynetro.vseinstrumenti.data.model.PredefinedAppealForm
import ru.cynetro.vseinstrumenti.data.model.Question

data class SupportWrapper(
    val type: SupportBlockType,
    val title: String? = null,
    val appealForm: AppealForm? = null,
    val contact: ContactBlock? = null,
    val timeLimit: String? = null,
    val document: Document? = null,
    val informationPage: Page? = null,
    val question: Question? = null,
    val predefinedAppealForm: PredefinedAppealForm? = null,
    var isExpand: Boolean = false
) {
    /**
     * Each factory pairs a type with its payload, for example ofDocument sets DOCUMENTS and
     * document only, so callers cannot mismatch them.
     */
    companion object Factory {
        fun ofTitle(title: String) = SupportWrapper(type = SupportBlockType.TITLE, title = title)
        fun ofAppealForm(appealForm: AppealForm) =
            SupportWrapper(type = SupportBlockType.APPEAL_FORMS, appealForm = appealForm)

        fun ofContactBlock(contact: ContactBlock) =
            SupportWrapper(type = SupportBlockType.CONTACTS, contact = contact)

        fun ofTimeLimit(timeLimit: String) =
            SupportWrapper(type = SupportBlockType.TIME_LIMITS, timeLimit = timeLimit)

        fun ofDocument(document: Document) =
            SupportWrapper(type = SupportBlockType.DOCUMENTS, document = document)

        fun ofPage(page: Page) =
            SupportWrapper(type = SupportBlockType.INFORMATION_PAGES, informationPage = page)

        fun ofQuestion(question: Question) =
            SupportWrapper(type = SupportBlockType.QUESTIONS, question = question)

        /**
         * Takes no arguments and always builds the same chat entry, with id CHAT plus fixed string
         * and icon resources. isExpand is false, the same as the default.
         */
        fun predefinedAppealForms() =
            SupportWrapper(
                type = SupportBlockType.PREDEFINED_APPEAL_FORMS,
                predefinedAppealForm = PredefinedAppealForm(
                    id = AppealFormType.CHAT,
                    nameResId = R.string.text_chat_support,
                    iconResId = R.drawable.ic_chat
                ),
                isExpand = false
            )
    }
}
