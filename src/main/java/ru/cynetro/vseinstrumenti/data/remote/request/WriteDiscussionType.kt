package ru.cynetro.vseinstrumenti.data.remote.request

/**
 * Тип публикации комментария на странице товара (отзывы)
 *
 * @property typeNumber числовой тип, передаваемый в запросе на сервер
 */
enum class WriteDiscussionType(val typeNumber: Int) {
    /**
     * Комментарий в ответ на оценку товара
     */
    REVIEW_DIRECT_REPLY(1),

    /**
     * Комментарий в ответ на другую запись из блока "Отзывы"
     */
    REVIEW_THREAD_REPLY(2),

    /**
     * Публикация нового вопроса для обсуждения
     */
    ASK_QUESTION(3),

    /**
     * Публикация дочернего комментария в ветке для вопроса
     */
    QUESTION_DIRECT_REPLY(4),

    /**
     * Публикация нового комментария в ветке для вопроса
     */
    QUESTION_THREAD_REPLY(5);
}
