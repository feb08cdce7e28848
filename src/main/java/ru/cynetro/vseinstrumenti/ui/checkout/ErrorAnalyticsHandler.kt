package ru.cynetro.vseinstrumenti.ui.checkout

import app.mvvm.LoadState

/**
 * Обработчик аналитики ошибок.
 * Отправляет данные об ошибках в аналитическую систему при возникновении ошибок загрузки.
 */
internal class ErrorAnalyticsHandler(private val fragment: CheckoutFragment) : (LoadState<*>) -> Unit {

    /**
     * Отправляет событие ошибки в аналитику.
     */
    override fun invoke(state: LoadState<*>) = fragment.run {
        // Only error states are tracked. trackError receives no details of the error itself.
        if (state is LoadState.ErrorState) {
            analyticsManager.trackError()
        }
    }
}
