/*
 * Drives the product screen from the product load state, coordinating the error layout, two
 * performance traces, layout setup and analytics. Loading hides the error layout and starts the
 * load trace; success stops it, starts the show trace and branches on the loaded type. A
 * ProductLight is merged with any alternatives that have already loaded before its layouts are
 * built, and is then tracked as a viewed item. A HiddenProduct is tracked with its own event and
 * laid out as it is. Errors only report an analytics error, and other states do nothing.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.View
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.remote.response.ProductAlternativesResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductType
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct

internal class ProductLoadObserver(private val fragment: ProductAbFragment) :
    (LoadState<*>?) -> Unit {
    override fun invoke(p1: LoadState<*>?) {
        onProductLoaded(p1)
    }

    fun onProductLoaded(state: LoadState<*>?) {
        when (state) {
            is LoadState.Loading -> {
                fragment.binding.errorLayout.root.visibility = View.GONE
                fragment.traceLoad.start()
            }

            is LoadState.SuccessState -> {
                fragment.traceLoad.stop()
                fragment.traceShow.start()

                // The cast throws if the success data is not a ProductType; for any type other
                // than ProductLight and HiddenProduct the show trace is started but never stopped
                // here.
                when (val data = state.data as ProductType) {
                    is ProductLight -> {
                        fragment.searchResultOpenEventIfNeed(data.name)
                        fragment.commonInfoAdapter.setHasConfigurationGroups(!data.configurationGroups.isNullOrEmpty())

                        // Alternatives come from a separate live value and are merged only when
                        // that load has already succeeded; otherwise the product is laid out
                        // without them.
                        val alternativesData: ProductAlternativesResponse? =
                            fragment.viewModel.alternativesLive.value?.getSuccessData()

                        if (alternativesData != null) {
                            fragment.setupLayouts(
                                data.copy(
                                    replacementProduct = alternativesData.replacementProduct,
                                    productsBlock = alternativesData.productsBlock,
                                    analogProduct = alternativesData.analogProduct,
                                    analogProductBlock = alternativesData.analogProductBlock
                                )
                            )
                            // The viewed listener for the out-of-stock products block is set up
                            // only when the alternatives carry such a block.
                            alternativesData.productsBlock?.let { productsBlock ->
                                fragment.setupOutOfStockProductsBlockViewedListener(
                                    productsBlock
                                )
                            }
                        } else {
                            fragment.setupLayouts(data)
                        }

                        fragment.traceShow.stop()

                        // For an in-stock product all three values stay null. For an out-of-stock
                        // one, the two flags report which alternatives arrived and the price title
                        // is passed on; for example, a replacement without a block gives true and
                        // false.
                        val substituteLoaded = if (data.isOutOfStock) alternativesData?.replacementProduct != null else null
                        val alternativesBlockLoaded = if (data.isOutOfStock) alternativesData?.productsBlock != null else null

                        val isOutStockNowPortionProduct = if (data.isOutOfStock) {
                            data.priceTitle
                        } else {
                            null
                        }

                                        // isCheapLocation is true whenever configuration groups exist.
                        fragment.analyticsManager.trackViewItem(
                            listOf(data),
                            sort = !data.configurationGroups.isNullOrEmpty(),
                            screenType = fragment.referrer,
                            blockId = fragment.args.fromDetailed,
                            fromDetailedElementId = fragment.args.fromDetailedElementId,
                            isReplacementProductAvailable = substituteLoaded,
                            isProductsBlockAvailable = alternativesBlockLoaded,
                            priceTitle = isOutStockNowPortionProduct,
                            hasQualityLabels = !data.qualityLabels.isNullOrEmpty()
                        )
                    }

                    is HiddenProduct -> {
                        fragment.searchResultOpenEventIfNeed(data.name)

                        // The hidden product is tracked before its layouts are set up, whereas the
                        // light branch tracks only after layout setup and the trace stop.
                        fragment.analyticsManager.trackHiddenProductViewItem(
                            data,
                            fragment.referrer,
                            fragment.args.fromDetailed
                        )
                        fragment.setupLayouts(data)

                        fragment.traceShow.stop()
                    }

                    else -> {
                        // Ignore
                    }
                }
            }

            is LoadState.ErrorState -> {
                fragment.analyticsManager.trackError()
            }

            else -> Unit
        }
    }
}
