/*
 * Enumerates appeal form types; CHAT is the only constant defined.
 */
package ru.cynetro.vseinstrumenti.data.model

enum class AppealFormType {
    CHAT
}
