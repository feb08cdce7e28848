package app.spay

import spay.sdk.domain.model.response.ErrorEntity

/**
 * Состояние ошибки, связанное с результатом платежа.
 *
 * @property sPayApiError Ошибка [ErrorEntity]
 */
internal data class PayResultErrorEvent(val sPayApiError: ErrorEntity) : Stage(), PaymentMarker {

    /**
     * Log output labels this ShowPayResultError; also marked as PaymentMarker.
     */
    override fun toString(): String = "ShowPayResultError(sPayApiError=$sPayApiError)"
}
