/*
 * Loads either the shop list or the pickup points for a product or the cart, and hands the chosen
 * request, paired with one shared result LiveData, to runInteractor. Each load records the current
 * mode, and a pickup-point load also records its arguments, so reload can repeat the last kind of
 * request. Three Unit LiveData channels carry one-off dialog, pickup and route events posted
 * through postEvent. The map center comes from the stored region, which is read once when the view
 * model is created.
 */
package ru.cynetro.vseinstrumenti.ui.shops.map

import androidx.lifecycle.MutableLiveData
import com.yandex.mapkit.geometry.Point
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.repo.CartRepository
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.RegionsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryFrom

class ShopsMapViewModel(
        private val databaseStorage: LocalDataSource,
        private val regionsRepository: RegionsRepository,
        private val catalogRepository: CatalogRepository,
        private val cartRepository: CartRepository
) : BaseViewModel() {
    private lateinit var shopsInteractor: SingleInteractor
    private lateinit var pickupInteractor: SingleInteractor

    /**
     * Read once during construction. A region stored later is not seen here, and a null value or
     * missing geo makes getMapCenter use the fixed point.
     */
    private val region: Region? = databaseStorage.getRegionData().value

    /**
     * Both loaders deliver into this same LiveData, so observers get either shops or pickup points
     * as Any and must tell them apart by type.
     */
    private val resultLiveData = MutableLiveData<Any>()
    /**
     * productId, offerId and deliveryFrom only exist so that reload can call loadPickupPoints
     * again with the same arguments.
     */
    private var productId: String = ""
    private var offerId: String? = null
    private var deliveryFrom: SelfDeliveryFrom = SelfDeliveryFrom.PRODUCT_INFO
    /**
     * Defaults to SHOPS, so calling reload before any load runs loadShops.
     */
    private var behavior: MapScreenBehavior = MapScreenBehavior.SHOPS

    private val errorLiveData = MutableLiveData<Any>()
    private val dialogLiveData = MutableLiveData<Unit>()
    private val pickupLiveData = MutableLiveData<Unit>()
    private val routeLiveData = MutableLiveData<Unit>()


    fun loadShops() {
        behavior = MapScreenBehavior.SHOPS
        // A new interactor replaces the previous reference on every call. These lateinit fields
        // are assigned only in the two loaders.
        shopsInteractor = SingleInteractor(regionsRepository.getShops() to resultLiveData)

        runInteractor(shopsInteractor)
    }

    /**
     * The arguments and mode are stored before the request is chosen, so a later reload replays
     * exactly this call.
     */
    fun loadPickupPoints(productId: String, from: SelfDeliveryFrom, offerId: String?) {
        this@ShopsMapViewModel.productId = productId
        this@ShopsMapViewModel.offerId = offerId
        deliveryFrom = from
        behavior = MapScreenBehavior.PICKUP_POINTS

        // PRODUCT_INFO uses the two-argument request, and the sale and quick-checkout sources add
        // "fastOrder". The purchase sources add "onlyDeliverySelf", and any other source uses the
        // cart's pickup points, ignoring productId and offerId.
        val request = when(from) {
            SelfDeliveryFrom.PRODUCT_INFO ->  catalogRepository.getPickupPoints(productId, offerId)
            SelfDeliveryFrom.PRODUCT_SALE, SelfDeliveryFrom.PRODUCT_QUICK_CHECKOUT -> catalogRepository.getPickupPoints(productId, offerId, "fastOrder")
            SelfDeliveryFrom.PRODUCT_PURCHASE, SelfDeliveryFrom.PRODUCT_PURCHASE_SALE -> catalogRepository.getPickupPoints(productId, offerId, "onlyDeliverySelf")
            else -> cartRepository.getCartPickupPoints()
        }
        pickupInteractor = SingleInteractor(request to resultLiveData)

        runInteractor(pickupInteractor)
    }

    fun reload() {
        when (behavior) {
            MapScreenBehavior.SHOPS -> loadShops()
            MapScreenBehavior.PICKUP_POINTS -> loadPickupPoints(productId, deliveryFrom, offerId)
        }
    }

    fun getResultLiveData(): MutableLiveData<Any> {
        return resultLiveData
    }

    fun getErrorLiveData(): MutableLiveData<Any> {
        return errorLiveData
    }

    fun getDialogLiveData(): MutableLiveData<Unit> {
        return dialogLiveData
    }

    fun getPickupLiveData(): MutableLiveData<Unit> {
        return pickupLiveData
    }

    fun getRouteLiveData(): MutableLiveData<Unit> {
        return routeLiveData
    }

    fun postDialogEvent() = postEvent(dialogLiveData)

    fun postPickupEvent() = postEvent(pickupLiveData)

    fun postRouteEvent() = postEvent(routeLiveData)

    // Falls back to fixed coordinates when the region has no geo data.
    fun getMapCenter() =
            region?.geo?.let { Point(it.latitude, it.longitude) } ?: Point(55.751574, 37.573856)

    enum class MapScreenBehavior {
        SHOPS, PICKUP_POINTS
    }
}
