package app.spay

import ru.evtatia.sdk.kassa.payments.R

/**
 * Отображение
 * @property text Текст
 */
internal data class TextViewState(
    val text: Amount = Amount(R.string.spay_just_a_second, emptyList()),
) : ScreenFactory() {
    override fun getAmount(): Amount = text

    /**
     * Log output uses the label JustASecond; the default text comes from R.string.spay_just_a_second with no format
     * arguments.
     */
    override fun toString(): String = "JustASecond(text=$text)"
}
