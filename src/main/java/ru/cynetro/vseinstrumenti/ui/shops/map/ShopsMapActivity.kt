/*
 * Shows shops as clustered pins on a Yandex map, highlights one selected shop in its info panel,
 * and rewrites each shop's distance text when the user location changes. onCreate inflates the
 * binding, wires the map and button listeners, subscribes to the view model and starts loading; a
 * Success result draws the pins through showShops. Selection lives in startPoint,
 * selectedMapObject and selectedShop, and selectPlacemark must run before bindShop so the previous
 * big pin is reset first. Pins are matched to shops by exact coordinate equality in findShopAt. A
 * shop picked on the list screen comes back through onActivityResult, which makes the next onStart
 * skip its own redraw.
 */
package ru.cynetro.vseinstrumenti.ui.shops.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.notissimus.allinstruments.android.R
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import databinding.SelfDeliveryMapBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import java.text.DecimalFormat
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Shop
import ru.cynetro.vseinstrumenti.extensions.distanceBetween
import ru.cynetro.vseinstrumenti.extensions.render
import ru.cynetro.vseinstrumenti.ui.base.BaseShopsMapActivity
import ru.cynetro.vseinstrumenti.ui.shops.ShopsActivity
import ru.cynetro.vseinstrumenti.ui.utils.InsetsUtils

/**
 *  Shops map screen using Yandex Map
 */
class ShopsMapActivity : BaseShopsMapActivity() {

    /**
     * Only builds an explicit intent; the caller starts it.
     */
    companion object ShopsMapLauncher {
        fun createIntent(context: Context) = Intent(context, ShopsMapActivity::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so viewModelFactory is read on first use, after injection has filled it; earlier access
     * would throw UninitializedPropertyAccessException.
     */
    private val viewModel: ShopsMapViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ShopsMapViewModel::class.java) }

    /**
     * The big pin marks the selected shop and the small pin all others; lazy because resources
     * need a created context.
     */
    private val selectedImageProvider by lazy { ImageProvider.fromResource(this, R.drawable.pin_logo_big) }
    private val unselectedImageProvider by lazy { ImageProvider.fromResource(this, R.drawable.pin_logo_small) }

    /**
     * While true, onStart redraws the pins and restores the selection; onActivityResult sets it
     * false so exactly one onStart is skipped, then onStart sets it back.
     */
    private var skipStartReload = true

    private var selectedShop: Shop? = null

    /**
     * Falls back to a new empty list before data arrives, so callers can loop without null checks.
     */
    private val shops: List<Shop> get() = viewModel.resultLiveData.value?.data ?: ArrayList()

    private lateinit var tapListener: MapObjectTapListener

    /**
     * Joins the type text and the rounded distance, and also stores the distance in shop.distance.
     * For a type "Shop" at 2.34 km the text is "Shop, 2.3" plus the kilometers string; "#.#" drops
     * a trailing zero, so 5.0 prints as "5". With a null startPoint only the type is written.
     */
    private fun buildShopDescription(startPoint: Point?, shop: Shop): String {
        val builder = StringBuilder().apply {
            shop.getTypeString(this@ShopsMapActivity)?.let { append(it) }
            if (startPoint != null) {
                // The comma is added only when a type was appended before it.
                if (isNotEmpty()) {
                    append(", ")
                }
                val distanceInKm = distanceBetween(startPoint, Point(shop.geo.latitude, shop.geo.longitude))
                shop.distance = distanceInKm
                append("${DecimalFormat("#.#").format(distanceInKm)} ${getString(R.string.kilometers)}")
            }
        }

        return builder.toString()
    }

    private fun selectPlacemark(placemark: PlacemarkMapObject, point: Point) {
        // The old pin is shrunk only when the old point matches a shop and differs from the new
        // one, so selecting the same pin keeps it big; the cast assumes selectedMapObject holds
        // the pin set by an earlier call.
        if (startPoint != null && startPoint != point && findShopAt(startPoint!!) != null) {
            (selectedMapObject as PlacemarkMapObject).setIcon(unselectedImageProvider, IconStyle().setZIndex(0f))
        }
        // startPoint moves to the point even when no shop matches it.
        startPoint = point
        val shop = findShopAt(point)
        if (shop != null) {
            selectedMapObject = placemark
            placemark.setIcon(selectedImageProvider, IconStyle().setZIndex(1f))
        }
    }

    /**
     * Zooms to 11 by default; onStart passes false to restore the selection without moving the
     * camera.
     */
    private fun selectShop(shop: Shop, moveToLocation: Boolean = true) {
        selectedShop = shop
        val placemark = findShopPlacemark(shop)
        // When no pin exists for the shop, nothing is redrawn, though selectedShop has already
        // been replaced.
        if (placemark != null) {
            val point = Point(shop.geo.latitude, shop.geo.longitude)
            selectPlacemark(placemark, point)
            bindShop(shop, shop.shortDescription, R.color.dusty_gray)
            if (moveToLocation) {
                moveCamera(point, 11.0f)
            }
        }
    }

    private fun setupMap() {
        if (InsetsUtils.isApplicable) {
            binding.viewStatusBar.visibility = View.VISIBLE
            // Sizes the spacer view to the top system inset.
            binding.viewStatusBar.setOnApplyWindowInsetsListener { _, insets ->
                val layoutParams = binding.viewStatusBar.layoutParams
                layoutParams.height = insets.systemWindowInsetTop
                binding.viewStatusBar.layoutParams = layoutParams
                insets
            }
        }

        // Tapping the already selected shop does nothing; returning true marks the tap as handled
        // by this pin.
        tapListener = MapObjectTapListener { mapObject, _ ->
            val placemark = mapObject as PlacemarkMapObject
            val point = Point(placemark.geometry.latitude, placemark.geometry.longitude)
            val shop = findShopAt(point)
            if (shop != null) {
                if (selectedShop != null) {
                    if (selectedShop!!.id != shop.id) {
                        selectedShop = shop
                        selectPlacemark(placemark, point)
                        bindShop(shop, shop.shortDescription, R.color.dusty_gray)
                    }
                } else {
                    selectedShop = shop
                    selectPlacemark(placemark, point)
                    bindShop(shop, shop.shortDescription, R.color.dusty_gray)
                }
            }
            true
        }

        binding.mapView.map.addInputListener(mapInputListener)
        binding.mapView.map.apply {
            isRotateGesturesEnabled = false
            logo.setAlignment(Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.TOP))
            mapObjectCollection = mapObjects
            // Pins go into a clustered collection with this activity as its listener, which leads
            // to onClusterAdded calls.
            clusterCollection = mapObjects.addClusterizedPlacemarkCollection(this@ShopsMapActivity)
            // Location permission is asked for only after the map has loaded.
            setMapLoadedListener { requestGeoPermission() }
        }

        // Buttons only post events; the observers in subscribeViewModel act on them, and consume
        // runs each action once.
        binding.buttonMyLocation.setOnClickListener { viewModel.postDialogEvent() }
        binding.buttonShopsList.setOnClickListener { viewModel.postRouteEvent() }
        binding.layoutShopInfo.setOnClickListener { viewModel.postPickupEvent() }
    }

    private fun setupBackButton() {
        binding.buttonBack.setOnClickListener { onBackPressed() }
    }

    private fun subscribeViewModel() {
        // render shows loading and error states in containerState and retries with reload; the
        // trailing block handles each result.
        viewModel.resultLiveData.observe(this) { resource ->
            resource.render(binding.containerState, {
                viewModel.reload()
            }, errorParser, networkStateChecker) {
                when (it) {
                    is Resource.Success -> {
                        val shops = it.value
                        initStartPoint(viewModel.mapCenter)
                        binding.mapView.map.move(binding.mapView.map.cameraPosition)
                        showShops(shops)
                        binding.layoutContent.visibility = View.VISIBLE
                    }
                    is Resource.Failure -> {
                        errorReporter.reportLoadError()
                    }
                    else -> Unit
                }
            }
        }
        viewModel.dialogLiveData.observe(this) { event ->
            event.consume {
                moveToUserLocation()
            }
        }
        viewModel.routeLiveData.observe(this) { event ->
            event.consume {
                // Request code 100 is matched in onActivityResult; the shops are copied into an
                // ArrayList for the intent.
                startActivityForResult(ShopsActivity.createIntent(this@ShopsMapActivity, ArrayList(shops)), 100)
            }
        }
        viewModel.pickupLiveData.observe(this) { event ->
            event.consume {
                // Zooms close to the current selection, if any.
                if (startPoint != null) {
                    moveCamera(startPoint!!, 16.0f)
                }
            }
        }
    }

    override fun updateUserLocation(locationPoint: Point) {
        super.updateUserLocation(locationPoint)
        // Rewrites the texts of loaded shops; before loading the list is empty and nothing
        // changes.
        updateDistances(locationPoint, shops)
    }

    /**
     * Update shop item subtitle and underlying data
     */
    private fun updateDistances(point: Point, items: List<Shop>) {
        items.forEach { shop ->
            shop.shortDescription = buildShopDescription(point, shop)
        }
    }

    private fun addShopPlacemark(shop: Shop) {
        val point = Point(shop.geo.latitude, shop.geo.longitude)
        // A pin is added only once clusterCollection has been set in setupMap; shopPlacemarks
        // keeps it for later lookups.
        val placemark = clusterCollection?.addPlacemark(point, unselectedImageProvider)
        if (placemark != null) {
            placemark.addTapListener(tapListener)
            shopPlacemarks.add(placemark)
        }
    }

    private fun showShops(shops: List<Shop>) {
        // Clearing first keeps repeated calls from stacking duplicate pins.
        clusterCollection?.clear()
        shops.forEach { shop ->
            addShopPlacemark(shop)
        }
        // Must run after all pins are added; 30 is the cluster radius and 15 the zoom limit for
        // clustering.
        clusterCollection?.clusterPlacemarks(30.0, 15)
    }

    /**
     * Works because each pin's point is built from the same shop.geo values; the scan is linear
     * and the first of any shops sharing coordinates wins.
     */
    private fun findShopAt(point: Point?): Shop? {
        if (point == null) {
            return null
        }
        val latitude = point.latitude
        val longitude = point.longitude
        shops.forEach { shop ->
            if (shop.geo.latitude == latitude && shop.geo.longitude == longitude) {
                return shop
            }
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The shop picked on the list screen, if the result carries one.
            val shop = intent?.getParcelableExtra<Shop>("ru.cynetro.vseinstrumenti.extras.shop")
            skipStartReload = false
            // Redrawing resets every pin to small before the returned shop is selected and the
            // camera moves to it.
            clearShops()
            viewModel.resultLiveData.value?.data?.let { shops ->
                showShops(shops)
            }
            if (shop != null) {
                selectShop(shop)
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onClusterAdded(cluster: Cluster) {
        // The cluster icon shows the number of pins, and taps on it go to this activity.
        cluster.appearance.setIcon(BaseShopsMapActivity.ClusterImageProvider(this, cluster.size, cluster.hashCode()))
        cluster.addClusterTapListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelfDeliveryMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupBackButton()
        setupMap()
        subscribeViewModel()
        // Observers are registered before loading starts.
        viewModel.loadShops()
    }

    override fun onStart() {
        super.onStart()
        // Redraws the pins and restores the selected shop without moving the camera.
        if (skipStartReload) {
            // Reload map state
            clearShops()
            viewModel.resultLiveData.value?.data?.let { shops ->
                showShops(shops)
            }
            if (selectedShop != null) {
                selectShop(selectedShop!!, moveToLocation = false)
            }
        } else {
            skipStartReload = true
        }
    }

    /**
     * Shrinks the selected pin, clears all selection state and hides the panel; with no startPoint
     * nothing happens.
     */
    override fun dismissSelection() {
        if (startPoint != null) {
            if (findShopAt(startPoint!!) != null) {
                (selectedMapObject as PlacemarkMapObject).setIcon(unselectedImageProvider, IconStyle().setZIndex(0f))
            }
            startPoint = null
            selectedMapObject = null
            selectedShop = null
            if (binding.layoutShopInfo.visibility != View.GONE) {
                hideInfoPanel()
            }
        }
    }
}
