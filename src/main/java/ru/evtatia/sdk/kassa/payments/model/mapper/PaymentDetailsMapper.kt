package ru.evtatia.sdk.kassa.payments.model.mapper

import ru.evtatia.sdk.kassa.payments.api.model.PaymentDetailsResponse
import ru.evtatia.sdk.kassa.payments.model.PaymentDetails
import ru.evtatia.sdk.kassa.payments.model.PaymentStatus

/** "succeeded" is a finished payment; an unknown status counts as pending. */
internal fun PaymentDetailsResponse.toPaymentDetails() = PaymentDetails(
    paymentId = paymentId,
    status = when (status) {
        "succeeded" -> PaymentStatus.FINISHED
        "waiting_for_capture" -> PaymentStatus.WAITING_FOR_CAPTURE
        "canceled" -> PaymentStatus.CANCELED
        else -> PaymentStatus.PENDING
    }
)
