/*
 * Plain holder for a question of some type, its answer and ID.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Question(
        val id: String,
        val type: String,
        val question: String,
        val answer: String
)
