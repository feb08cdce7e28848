/*
 * Enumerates the eleven item kinds a chat can show: visitor, operator and system messages, date
 * dividers and keyboard rows.
 */
package ru.cynetro.vseinstrumenti.ui.chat

enum class ChatItemViewType {
    VISITOR_TEXT_MESSAGE,
    VISITOR_IMAGE_MESSAGE,
    VISITOR_DOCUMENT_MESSAGE,
    VISITOR_DOWNLOAD_FILE_PROCESSING,
    OPERATOR_TEXT_MESSAGE,
    OPERATOR_IMAGE_MESSAGE,
    OPERATOR_DOCUMENT_MESSAGE,
    SYSTEM_MESSAGE,
    DATE_DIVIDER,
    KEYBOARD,
    KEYBOARD_RESPONSE
}
