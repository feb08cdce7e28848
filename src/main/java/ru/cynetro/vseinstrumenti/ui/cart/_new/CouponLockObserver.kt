/*
 * Locks the coupon field while a coupon request runs. Loading locks it. Error shows a snackbar on
 * the root view and then unlocks the field. Empty unlocks it. Success clears the entered promo
 * code and passes the result to m on cartLiveData(); no explicit unlock is made here.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.Resource

class CouponLockObserver(private val fragment: NewCartFragment) : (Resource<Any>) -> Unit {
    override fun invoke(data: Resource<Any>) {
        when {
            data is Resource.Success<*> -> {
                fragment.newCartAdapter.clearPromoCode()
                fragment.viewModel.cartLiveData().m(data)
            }
            data is Resource.Loading -> {
                fragment.newCartAdapter.notifyCouponStateChanged(NewCartAdapter.CouponState.LOCKED)
            }
            data is Resource.Error -> {
                fragment.showSnackbarFromThrowable(fragment.binding.root, data.throwable)
                fragment.newCartAdapter.notifyCouponStateChanged(NewCartAdapter.CouponState.UNLOCKED)
            }
            data is Resource.Empty -> fragment.newCartAdapter.notifyCouponStateChanged(NewCartAdapter.CouponState.UNLOCKED)
        }
    }
}
