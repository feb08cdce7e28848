package app.spay

import spay.sdk.domain.model.response.ErrorEntity

/**
 * Состояние ошибки, связанное с созданием одноразового пароля.
 *
 * @property errorResponse Ошибка [ErrorEntity]
 */
internal data class CreateOtpErrorEvent(val errorResponse: ErrorEntity) : Stage() {

    /**
     * Log output labels this ShowCreateOtpSdkResultError, wrapping the error entity unchanged.
     */
    override fun toString(): String = "ShowCreateOtpSdkResultError(errorResponse=$errorResponse)"
}
