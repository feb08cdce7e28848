package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import android.net.Uri

/**
 * Asks the confirmation use case about the payment of the confirmation data: the data is the
 * payment's confirmation address, whose last path segment is the payment's id, or the id itself.
 */
internal class ParamsEffect private constructor(
    private val useCase: ConfirmPaymentUseCase,
    private val confirmationData: String,
    private val shopId: String
) : suspend () -> SberPayConfirmationContract.Action {

    constructor(factory: SberPayConfirmationVmFactory) :
        this(factory.useCase, factory.params.confirmationData, factory.params.shopId)

    constructor(dependencies: SberPayDependencies) :
        this(dependencies.useCase, dependencies.confirmationData, dependencies.shopId)

    override suspend fun invoke(): SberPayConfirmationContract.Action {
        val paymentId = Uri.parse(confirmationData).lastPathSegment ?: confirmationData
        return SberPayConfirmationContract.Action.Confirmed(useCase.confirm(paymentId, shopId))
    }
}
