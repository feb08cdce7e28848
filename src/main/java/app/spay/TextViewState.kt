package app.spay

import ru.evtatia.sdk.kassa.payments.k_2

/**
 * Отображение
 * @property text Текст
 */
internal data class TextViewState(
    override val text: ResourceText? = ResourceText(k_2.v0, emptyList()),
) : TextHolder() {

    /**
     * Log output uses the label JustASecond; the default text comes from k_2.v0 with no format
     * arguments.
     */
    override fun toString(): String = "JustASecond(text=$text)"
}
