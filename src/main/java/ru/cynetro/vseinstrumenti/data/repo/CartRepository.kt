/*
 * Wraps the cart endpoints of the API service and reads two remote-config values afresh on each
 * call that uses them, passing them into query arguments or request bodies. Most loading and
 * editing calls also write the cart's item quantity into preference storage once the response
 * arrives, then narrow the response to its data or cart. The Single-returning methods write it in
 * doOnSuccess, so it happens only on success and before subscribers get the mapped value. The
 * suspend methods write it with also after the call returns. Selection, coupon, update and
 * shared-cart calls do not write the stored quantity.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.AddToCartRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CouponApplyRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ItemsSelectRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ProductToCart
import ru.cynetro.vseinstrumenti.data.remote.request.SetInCartRequest
import ru.cynetro.vseinstrumenti.data.remote.request.UpdateInCartRequest

class CartRepository(
    private val apiService: ApiService,
    private val preferenceStorage: PreferenceStorage,
    private val remoteConfigManager: RemoteConfigManager
) {

    /**
     * The config value is converted with toInt() on every call, so a config change reaches the
     * next request without rebuilding the repository.
     */
    private fun getRemoteIntValue() = remoteConfigManager.getCartConsumables().toInt()

    /**
     * This value is also read per call. It is sent as abBestPriceV2 in add requests and as the
     * last argument of the set, select and coupon requests.
     */
    private fun getRemoteLongValue() = remoteConfigManager.getRecyclingBestPricesOrZero()

    /**
     * Only the cart is emitted. The stored quantity comes from cart.total.quantity of the same
     * response.
     */
    fun loadCart() = apiService.getCart(getRemoteIntValue(), getRemoteLongValue())
        .doOnSuccess { preferenceStorage.setCartQuantity(it.data.cart.total.quantity) }
        .map { it.data.cart }

    /**
     * Makes the same request as loadCart but emits the whole data object, for callers that need
     * more than the cart.
     */
    fun loadCartResponse() = apiService.getCart(getRemoteIntValue(), getRemoteLongValue())
        .doOnSuccess { preferenceStorage.setCartQuantity(it.data.cart.total.quantity) }
        .map { it.data }

    /**
     * The quantity here comes from totalQuantity on the products response, not from a cart total.
     */
    fun loadCartProducts() = apiService.getCartProducts()
        .doOnSuccess { preferenceStorage.setCartQuantity(it.data.totalQuantity) }
        .map { it.data }


    /**
     * Stores and emits only the quantity payload, without loading the cart.
     */
    fun loadCartQuantity() = apiService.getCartQuantity()
        .doOnSuccess { preferenceStorage.setCartQuantity(it.data.quantity) }
        .map { it.data }

    /**
     * Suspend variant: if the API call throws, the also block is skipped, so the stored quantity
     * stays unchanged and the exception reaches the caller.
     */
    suspend fun setProductInCart(productCartId: String, quantity: Int, checked: Boolean?) =
        apiService.setProductInCart(
            productCartId,
            SetInCartRequest(quantity, checked, getRemoteLongValue())
        )
            .also { preferenceStorage.setCartQuantity(it.data.cart.total.quantity) }
            .data.cart

    /**
     * Rx counterpart of setProductInCart. isReturned goes in the same request position that
     * setProductInCart fills with checked.
     */
    fun setInCart(productCartId: String, quantity: Int, isReturned: Boolean? = null) =
        apiService.setInCart(productCartId, SetInCartRequest(quantity, isReturned, getRemoteLongValue()))
            .doOnSuccess { preferenceStorage.setCartQuantity(it.data.cart.total.quantity) }
            .map { it.data.cart }


    /**
     * Changing the selection of all items leaves the stored quantity as it was.
     */
    fun selectCartItems(newState: Boolean) =
        apiService.selectCartItems(ItemsSelectRequest(newState, getRemoteLongValue())).map {
            it.data.cart
        }

    /**
     * Same as selectCartItems, but for one product id.
     */
    fun selectCartItem(productId: String, newState: Boolean) =
        apiService.selectCartItem(productId, ItemsSelectRequest(newState, getRemoteLongValue()))
            .map {
                it.data.cart
            }

    /**
     * Sends the remote value only. The stored quantity is not written.
     */
    fun deleteCoupon() =
        apiService.deleteCoupon(getRemoteLongValue()).map { it.data.cart }

    /**
     * Suspend removal. As in setProductInCart, the quantity is written only if the call returns
     * normally.
     */
    suspend fun removeProductFromCart(productId: String) =
        apiService.removeProductFromCart(productId, getRemoteLongValue())
            .also { preferenceStorage.setCartQuantity(it.data.cart.total.quantity) }
            .data.cart

    /**
     * Delegates with isPartial set to null and selfDelivery forced to true.
     */
    fun returnToCart(
        productId: String,
        quantity: Int,
        keepOnDiskType: String,
        np: String?,
        keepOnDisk: Boolean?
    ): Single<Cart> = returnItemToCart(productId, quantity, keepOnDiskType, np, keepOnDisk, null, true)

    /**
     * One product with the sale, the pack (quantity then counts packs) and the offers chosen; answers the whole cart.
     */
    fun addToCartAndGetCart(
        productId: String,
        quantity: Int,
        saleId: String? = null,
        recommendationBlockId: String? = null,
        isPacking: Boolean? = null,
        needProductOffers: Boolean? = null,
        needFullCart: Boolean = false
    ): Single<Cart> {
        // Unlike the add calls, no abBestPriceV2 is set here, and needFullCart is sent. The
        // request goes to the returnToCart endpoint, which answers with a full cart.
        val request = AddToCartRequest(
            productId = productId,
            quantity = quantity,
            saleId = saleId,
            recommendationBlockId = recommendationBlockId,
            needFullCart = needFullCart,
            needPacking = isPacking,
            needProductOffers = needProductOffers
        )

        return apiService.returnToCart(request)
            .doOnSuccess { preferenceStorage.setCartQuantity(it.data.cart.total.quantity) }
            .map { it.data.cart }
    }

    /**
     * np is sent as the request's address. The stored quantity is taken from the returned cart's
     * total.
     */
    fun returnItemToCart(
        productId: String?,
        quantity: Int,
        keepOnDiskType: String,
        np: String?,
        keepOnDisk: Boolean?,
        isPartial: Boolean?,
        selfDelivery: Boolean
    ) = apiService.returnToCart(
        AddToCartRequest(
            productId = productId,
            quantity = quantity,
            keepOnDisk = keepOnDisk,
            keepOnDiskType = keepOnDiskType,
            address = np,
            selfDelivery = selfDelivery,
            partialRecycling = isPartial
        )
    ).doOnSuccess { preferenceStorage.setCartQuantity(it.data.cart.total.quantity) }.map {
        it.data.cart
    }

    /**
     * Applying a coupon emits the recalculated cart but does not write the stored quantity.
     */
    fun applyCoupon(coupon: String) =
        apiService.applyCoupon(CouponApplyRequest(coupon, getRemoteLongValue())).map {
            it.data.cart
        }

    /**
     * Rx removal that stores the new total before emitting the cart.
     */
    fun removeFromCart(productId: String) =
        apiService.removeFromCart(productId, getRemoteLongValue())
            .doOnSuccess { preferenceStorage.setCartQuantity(it.data.cart.total.quantity) }
            .map {
                it.data.cart
            }

    /**
     * Stores zero directly instead of reading a total from the response.
     */
    fun clearCart() =
        apiService.clearCart(getRemoteLongValue())
            .doOnSuccess { preferenceStorage.setCartQuantity(0) }
            .map { it.data.cart }

    /**
     * Stores data.quantity from the add response, not a cart total. The remote value goes in as
     * abBestPriceV2.
     */
    fun addProductToCart(
        productId: String,
        quantity: Int? = 1,
        keepOnDiskType: String? = null,
        address: String? = null,
        keepOnDisk: Boolean? = null,
        selfDelivery: Boolean = false,
        partialRecycling: Boolean? = null
    ) = apiService.addToCart(
        AddToCartRequest(
            productId = productId,
            quantity = quantity,
            keepOnDiskType = keepOnDiskType,
            address = address,
            keepOnDisk = keepOnDisk,
            selfDelivery = selfDelivery,
            partialRecycling = partialRecycling,
            abBestPriceV2 = getRemoteLongValue()
        )
    ).doOnSuccess { preferenceStorage.setCartQuantity(it.data.quantity) }
        .map { it.data }

    /**
     * One product with the sale, the pack (quantity then counts packs) and the offers chosen.
     */
    fun addToCart(
        productId: String,
        quantity: Int? = 1,
        saleId: String? = null,
        recommendationBlockId: String? = null,
        isPacking: Boolean? = null,
        needConsumablesOffers: Boolean? = null,
        needProductOffers: Boolean? = null
    ) = apiService.addToCart(
        AddToCartRequest(
            productId = productId,
            quantity = quantity,
            saleId = saleId,
            recommendationBlockId = recommendationBlockId,
            needPacking = isPacking,
            needProductOffers = needProductOffers,
            needConsumablesOffers = needConsumablesOffers,
            abBestPriceV2 = getRemoteLongValue()
        )
    ).doOnSuccess { preferenceStorage.setCartQuantity(it.data.quantity) }
        .map { it.data }

    /**
     * Neither remote value is sent, and the stored quantity is not written.
     */
    fun updateInCart(
        productCartId: String,
        quantity: Int,
        isSelfDelivery: Boolean
    ) =
        apiService.updateInCart(
            productCartId,
            UpdateInCartRequest(quantity, isSelfDelivery)
        ).map { it.data }

    /**
     * Batch add: only the product list and abBestPriceV2 are set. The stored value is
     * data.quantity from the add response.
     */
    fun addToCart(productsData: List<ProductToCart>) =
        apiService.addToCart(
            AddToCartRequest(
                products = productsData,
                abBestPriceV2 = getRemoteLongValue()
            )
        ).doOnSuccess { preferenceStorage.setCartQuantity(it.data.quantity) }.map {
            it.data
        }

    /**
     * The older products endpoint reports its count as data.quantity, and that value is stored.
     */
    fun loadCartProductsOld() = apiService.getCartProductsOld()
        .doOnSuccess { preferenceStorage.setCartQuantity(it.data.quantity) }
        .map { it.data }

    /**
     * The returned cart is emitted without writing the stored quantity.
     */
    fun clearUnavailableCartItems() =
        apiService.clearUnavailableCartItems(getRemoteLongValue()).map { it.data.cart }

    /**
     * Emits only the consumables block of the response.
     */
    fun loadCartConsumables() = apiService.getCartConsumables().map { it.data.consumablesBlock }

    /**
     * Emits the cart's share URL.
     */
    fun loadCartSharedUrl() =
        apiService.getCartSharedUrl().map { it.data.cartSharedUrl }

    /**
     * Loads the cart behind a share URL and emits its data. The stored quantity is not touched.
     */
    fun loadSharedCart(cartSharedUrl: String) =
        apiService.getSharedCart(cartSharedUrl).map { it.data }

    /**
     * Emits the pickup-point data unchanged.
     */
    fun loadPickupPoints() = apiService.getPickupPoints().map { it.data }
}
