package ru.ixrenia.pub.sdk

import android.app.Application
import xyz.dramenia.impl.IxreNiaImpl

/**
 * Основной интерфейс SDK для работы с системой обратной связи пользователей.
 */
interface IxreNia {
    /**
     * Устанавливает свойства для опроса.
     *
     * @param properties Свойства, которые будут применены к опросу.
     */
    fun setProperties(properties: UXFbProperties)

    /**
     * Устанавливает настройки для SDK.
     *
     * @param settings Настройки, которые будут применены к SDK.
     */
    fun setSettings(settings: UXFbSettings)

    /**
     * Устанавливает тему для опроса.
     * @param themeId theme id.
     */
    fun setTheme(themeId: Int)

    /**
     * Запускает опрос с указанным идентификатором.
     *
     * @param campaignId Идентификатор опроса, который нужно запустить.
     */
    fun startCampaign(campaignId: String)

    /**
     * Останавливает текущий опрос.
     */
    fun stopCampaign()

    /**
     * Устанавливает обработчик событий опроса.
     *
     * @param listener Обработчик событий, который будет вызываться при различных этапах опроса.
     */
    fun setUxFbEventsListener(listener: UXFbOnEventsListener)

    /**
     * Holds a single process-wide IxreNia. getInstance returns null until init has run.
     */
    companion object {
        // Volatile makes the instance written by init visible to getInstance on other threads.
        @Volatile
        private var ixreNiaInstance: IxreNia? = null

        /**
         * Инициализирует экземпляр IxreNia, если он ещё не создан.
         *
         * @param application Экземпляр приложения, в рамках которого будет работать SDK.
         * @param appId Идентификатор приложения, в рамках которого будет работать SDK.
         * @param settings Настройки для SDK, если только не требуется использовать «По-умолчанию».
         * @param listener Обработчик событий опроса.
         */
        fun init(
            application: Application,
            appId: String,
            settings: UXFbSettings? = null,
            listener: UXFbOnEventsListener? = null
        ) {
            // Only the first init creates the instance. Later calls are ignored, even with a
            // different appId, settings or listener.
            if (ixreNiaInstance == null) {
                ixreNiaInstance = IxreNiaImpl(application, appId, settings, listener)
            }
        }

        /**
         * Получает экземпляр IxreNia, если он был инициализирован.
         *
         * @return Экземпляр IxreNia или null, если не был инициализирован.
         */
        fun getInstance(): IxreNia? = ixreNiaInstance
    }
}
