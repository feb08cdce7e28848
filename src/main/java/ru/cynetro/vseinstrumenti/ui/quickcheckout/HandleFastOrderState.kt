/*
 * Turns the loading of fast-order settings into effects on the fragment. Loading starts the load
 * trace, and success stops it. Success also sends the begin-checkout event at most once per
 * fragment, renders the settings and copies the shops and delivery type into the view model.
 * Errors are tracked, printed and passed to the fragment's user-error handling.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import ru.cynetro.vseinstrumenti.data.analytics.PurchaseType
import ru.cynetro.vseinstrumenti.data.model.FastOrderSettings

import app.mvvm.LoadState

class HandleFastOrderState(
    private val state: LoadState<FastOrderSettings>,
    private val fragment: QuickCheckoutFragment
) : (LoadState<FastOrderSettings>) -> Unit {
    override fun invoke(x: LoadState<FastOrderSettings>) {
        // The branch is picked from the state given to the constructor. States other than loading,
        // success and error do nothing.
        when (state) {
            is LoadState.Loading -> {
                fragment.traceLoad.start()
            }
            is LoadState.SuccessState -> {
                fragment.traceLoad.stop()
                // the click event is sent only once per fragment
                if (!fragment.isFastOrderClickEventSent) {
                    fragment.isFastOrderClickEventSent = true
                    fragment.analyticsManager.trackBeginCheckout(
                        state.data,
                        PurchaseType.FAST_ORDER,
                        fragment.args.referrer,
                        fragment.args.fromDetailed
                    )
                }
                // traceShow covers only rendering and the view-model updates, so its time is kept
                // apart from the load trace.
                fragment.traceShow.start()
                fragment.renderOrderSettings(state.data)
                fragment.viewModel.selfDeliveryInfoValue = state.data.shops
                fragment.viewModel.commentValue = state.data.settings.delivery?.deliveryType?.type
                fragment.traceShow.stop()
            }
            is LoadState.ErrorState -> {
                fragment.analyticsManager.trackError()
                state.error.printStackTrace()
                fragment.processUserErrors(state.error)
            }
            else -> Unit
        }
    }
}
