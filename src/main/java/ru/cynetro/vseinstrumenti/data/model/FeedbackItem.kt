/*
 * Holds a feedback submission's name, phone, email and message as private values.
 */
package ru.cynetro.vseinstrumenti.data.model

data class FeedbackItem (
    private val name: String,
    private val phone: String,
    private val email: String,
    private val message: String
)
