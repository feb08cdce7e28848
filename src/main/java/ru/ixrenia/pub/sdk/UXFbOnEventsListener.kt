package ru.ixrenia.pub.sdk

/**
 * Интерфейс для обработки событий внутри IxreNia.
 */
interface UXFbOnEventsListener {
    /**
     * Сообщает о полной готовности SDK к работе.
     */
    fun uxFbOnReady()

    /**
     * Сообщает о начале процесса прохождения клиентом опроса.
     *
     * @param campaignId Идентификатор опроса.
     * @param frontName Название опроса.
     */
    fun uxFbOnStartCampaign(campaignId: Int, frontName: String)

    /**
     * Сообщает о завершении процесса прохождения клиентом опроса.
     *
     * @param campaignId Идентификатор опроса.
     * @param frontName Название опроса.
     */
    fun uxFbOnFinishCampaign(campaignId: Int, frontName: String)

    /**
     * Сообщает о принудительном завершении процесса прохождения клиентом опроса.
     *
     * @param campaignId Идентификатор опроса.
     * @param frontName Название опроса.
     * @param currentStep Текущий вопрос.
     * @param terminateReasonCode Код причины принудительного завершения опроса.
     */
    fun uxFbOnTerminateCampaign(
        campaignId: Int,
        frontName: String,
        currentStep: Int,
        terminateReasonCode: Int
    )

    /**
     * Сообщает о событии, когда пользователь сделал выбор в полях.
     *
     * @param campaignId Идентификатор опроса.
     * @param frontName Название опроса.
     * @param fields Информация о выбранных полях.
     */
    fun uxFbOnFieldsEvent(
        campaignId: Int,
        frontName: String,
        fields: Map<String, Array<String>>
    )

    /**
     * Сообщает о том, что для старта опроса нет подходящих кампаний
     * @param reason Причина отсутствия опроса для принудительного запуска
     */
    fun uxFbNoCampaignToStart(reason: String)
}
