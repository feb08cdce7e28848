/*
 * Holds a title over a list of question-answer pairs; the sample has four equal questions.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LandingQuestions(
    val title: String,
    val questions: List<LandingQuestion>
) {
    companion object {
        fun generateMock() = LandingQuestions(
            title = "Частые вопросы",
            questions = LandingQuestion.generateMockList(4)
        )
    }
}
