package ru.ixrenia.pub.sdk

import common.SettingsImpl

/**
 * A mutable set of SDK options, passed to IxreNia.init or IxreNia.setSettings.
 */
interface UXFbSettings {
    /**
     * Таймаут переподключения.
     */
    var reconnectTimeout: Int

    /**
     * Цвет фона в заблюренном состоянии попапа.
     */
    var popupUiBlackoutColor: Int

    /**
     * Степень прозрачности фона в заблюренном состоянии попапа.
     */
    var popupUiBlackoutOpacity: Int

    /**
     * Радиус размытия заднего фона в попапе.
     */
    var popupUiBlackoutBlur: Int

    /**
     * Количество переподключений.
     */
    var reconnectCount: Int

    /**
     * Таймаут сокета.
     */
    var socketTimeout: Int

    /**
     * Цвет фона в заблюренном состоянии слайда.
     */
    var slideInUiBlackoutColor: Int

    /**
     * Степень прозрачности фона в заблюренном состоянии слайда.
     */
    var slideInUiBlackoutOpacity: Int

    /**
     * Радиус размытия заднего фона в слайде.
     */
    var slideInUiBlackoutBlur: Int

    /**
     * Задержка отображения.
     */
    var startGlobalDelayTimer: Int

    /**
     * Блокировка слайда.
     */
    var slideInUiBlocked: Boolean

    /**
     * Активация отображения отладочных логов.
     */
    var debugEnabled: Boolean

    /**
     * Включить/выключить ивент для полей.
     */
    var fieldsEventEnabled: Boolean

    /**
     * Адрес выделенного сервера API.
     */
    var apiUrlDedicated: String

    companion object {
        /**
         * A getter that builds a new SettingsImpl(0) on every access. Changing one default
         * instance does not affect the next one returned.
         */
        val default: UXFbSettings
            get() = SettingsImpl(0)
    }
}
