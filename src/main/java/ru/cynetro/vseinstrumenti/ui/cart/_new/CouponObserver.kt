/*
 * Handles the result of applying a coupon. Loading locks the coupon field, and Error or Empty
 * unlocks it. Success sends positive coupon analytics and passes the cart on. On Error, the first
 * parsed server error decides both the message text and whether it is shown through a scroll
 * listener or a snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import com.notissimus.allinstruments.android.R
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Cart

internal class CouponObserver(private val fragment: NewCartFragment) : (Resource<Any>) -> Unit {
    override fun invoke(data: Resource<Any>) {
        when {
            data is Resource.Success<*> -> {
                val cart = data.value as Cart
                // Success analytics use the coupon text of the returned cart, or an empty string
                // when the cart has no coupon.
                fragment.analyticsManager.sendCouponAnalytics(cart.coupon?.text.orEmpty(), true, null, cart)
                fragment.viewModel.cartLiveData().m(data)
                fragment.binding.recyclerView.E1(fragment.newCartAdapter.itemCount)
            }
            data is Resource.Loading -> {
                fragment.newCartAdapter.notifyCouponStateChanged(NewCartAdapter.CouponState.LOCKED)
            }
            data is Resource.Error -> {
                val isHttpException: Boolean = data.throwable is HttpException
                val serverError = fragment.errorParser.parse(data.throwable).firstOrNull()
                // Code 10004 shows the coupon-entry hint and sends no failure analytics. Any other
                // code, or a null error, takes its text from getErrorMessage.
                val message = if (serverError?.code == 10004) {
                    fragment.resources.getString(R.string.cart_coupon_enter_hint)
                } else {
                    val errorMessage = fragment.getErrorMessage(serverError)
                    (fragment.viewModel.cartLiveData().f()?.valueOrNull as Cart?)?.let {
                        fragment.analyticsManager.sendCouponAnalytics(
                            it.coupon?.text.orEmpty(),
                            false,
                            errorMessage,
                            it
                        )
                    }
                    errorMessage
                }
                // Codes 10004 and 176 pass the message to CouponErrorScrollListener rather than a
                // snackbar. For code 176 the message is the getErrorMessage text.
                when (serverError?.code) {
                    10004,
                    176 -> {
                        fragment.binding.recyclerView.n(NewCartFragment.CouponErrorScrollListener(fragment, message))
                        fragment.binding.recyclerView.E1(fragment.newCartAdapter.itemCount)
                    }

                    else -> {
                        fragment.showSnackbarFromError(fragment.binding.root, serverError, isHttpException)
                    }
                }

                // The field is unlocked on every error path, after the message has been routed.
                fragment.newCartAdapter.notifyCouponStateChanged(NewCartAdapter.CouponState.UNLOCKED)
            }
            data is Resource.Empty -> fragment.newCartAdapter.notifyCouponStateChanged(NewCartAdapter.CouponState.UNLOCKED)
        }
    }
}
