package ru.cynetro.vseinstrumenti.ui.report

/**
 * The report form: the sender's email and the text (comment plus user agent, or "" when no comment).
 */
data class ReportParams(
    val email: String,
    val text: String
)
