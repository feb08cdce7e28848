/*
 * Pairs one question with its answer text and provides builders for sample data.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LandingQuestion(
    val question: String,
    val answer: String
) {
    companion object {
        fun generateMock() = LandingQuestion(
            question = "Как зарегистрироваться на сайте?",
            answer = "В правом верхнем углу сайта нажмите кнопку «Войти». Поддержка по 8 800 000-00-00 или support@store.example. При регистрации выберите вариант «Я юридическое лицо» и введите ИНН вашей организации, все нужные данные заполнятся автоматически."
        )

        /**
         * Each element is a new instance from generateMock, but all elements are equal under data
         * class equality; size 4 gives four such questions and size 0 gives an empty mutable list.
         */
        fun generateMockList(size: Int = 4) = mutableListOf<LandingQuestion>().apply {
            for (i in 1..size) {
                add(generateMock())
            }
        }
    }
}
