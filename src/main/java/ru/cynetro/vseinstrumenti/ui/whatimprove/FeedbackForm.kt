package ru.cynetro.vseinstrumenti.ui.whatimprove

/**
 * The feedback form as entered: name, phone digits, e-mail and the message.
 */
data class FeedbackForm(
    val fio: String,
    val phone: String,
    val email: String,
    val comment: String
)
