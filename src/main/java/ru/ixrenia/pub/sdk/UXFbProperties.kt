package ru.ixrenia.pub.sdk

import common.PropertiesImpl

/**
 * Класс для хранения и передачи пользовательских свойств приложения.
 * Пример формирования UXFbProperties:
 *
 *     val properties = UXFbProperties.empty
 *     properties.add("Покупает", "Всегда")
 */
interface UXFbProperties {
    /**
     * Позволяет добавить свойство.
     *
     * @param key Ключ свойства.
     * @param value Значение свойства.
     */
    fun add(key: String, value: String)

    /**
     * Удаляет все свойства.
     */
    fun clear()

    /**
     * empty is a getter, so each access creates a new PropertiesImpl. Values added to one instance
     * are not seen through a later read of empty.
     */
    companion object {
        /**
         * Возвращает новый пустой экземпляр [UXFbProperties].
         *
         * @return Новый экземпляр [UXFbProperties].
         */
        val empty: UXFbProperties
            get() = PropertiesImpl()
    }
}
