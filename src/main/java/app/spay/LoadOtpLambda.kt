/*
 * Sends the request id, runs MerchantViewLoader on the IO dispatcher with the payment manager,
 * then collects the view model's state into a StateCollector.
 */
package app.spay

import kotlinx.coroutines.withContext

suspend fun loadOtp(viewModel: PaymentViewModel, orderData: AppConfig, listener: Feature) {
    val deviceHeaderData = viewModel.deviceLoader
    kotlinx.coroutines.Dispatchers.IO
    deviceHeaderData.sendRequestId()
    val paymentManager = viewModel.paymentManager
    withContext(kotlinx.coroutines.Dispatchers.IO, MerchantViewLoader(paymentManager, null))
    (viewModel.stateHolder as ViewModelStateHolder).state.collect(StateCollector(viewModel, orderData, listener))
}
