/*
 * Shows the region's shops as clustered placemarks on a map and as a list, and keeps one shop
 * highlighted whether it was picked by a map tap or a list click. onSetupLayout builds the marker
 * tap listener and the clusterized collection; onSubscribeViewModel waits for the store load, then
 * draws the markers and fills the list, and routes the reload and clear signals to findMe and to
 * moving the camera to the selected point. Selection is held jointly in selectedShop,
 * selectedPoint and selectedMark, and selectMark and deselectMark keep the marker icons in step
 * with them. A marker is matched to its shop by exact coordinate equality against the view model's
 * latest successful store list, so taps do nothing until that list has loaded.
 */
package ru.cynetro.vseinstrumenti.ui.shops.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.mvvm.LoadState
import app.ui.binding.CoordinatorMapBinding
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.model.Shop
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.setMargins
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.base.BaseShopsMapFragment
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

@AndroidEntryPoint
class ShopsMapFragment : Hilt_ShopsMapFragment(), ClusterListener, ClusterTapListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created on first access, so it must not be touched before Hilt has injected
     * viewModelFactory.
     */
    private val viewModel: ShopsMapViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ShopsMapViewModel::class.java)
    }
    /**
     * Assigned in onSetupLayout; drawMarker attaches it to every placemark, so reading it before
     * that assignment throws.
     */
    private lateinit var tapListener: MapObjectTapListener

    /**
     * Lazy because requireContext needs an attached fragment; one provider instance is shared by
     * every marker that swaps icons.
     */
    private val selectedImageProvider by lazy { ImageProvider.fromResource(requireContext(), R.drawable.ic_selected_marker) }
    private val unselectedImageProvider by lazy { ImageProvider.fromResource(requireContext(), R.drawable.ic_marker) }

    /**
     * The tap listener compares its id with the tapped shop's id to skip re-selecting the same
     * shop.
     */
    private var selectedShop: Shop? = null

    private var isShopsDelivery = false
    override val destinationId: Int? = null
    override val topInset: Boolean = false
    override val bottomInset: Boolean = false

    override fun isShopsDelivery(): Boolean = isShopsDelivery

    override fun setShopsDelivery(isShopsDelivery: Boolean) {
        this.isShopsDelivery = isShopsDelivery
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoordinatorMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        // Starts the load; its result is delivered through storesState, which onSubscribeViewModel
        // observes.
        viewModel.loadRegionStores()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) = with(binding) {
        super.onSetupLayout(savedInstanceState)
        recyclerView.setPaddings(bottom = true)
        imageButton.setMargins(top = true)
        titleText.text = getString(R.string.shops_map_shops_available)
        searchBar.root.setPaddings(bottom = true)

        // Handles a tap on one shop marker by highlighting it and showing that shop's info.
        tapListener = MapObjectTapListener { mapObject, _ ->
            selectType = DeliverySelectType.MAP
            // The cast holds because drawMarker, the only place this listener is attached, adds it
            // to placemarks.
            val placeMarkMapObject = mapObject as PlacemarkMapObject
            val geo = Point(placeMarkMapObject.geometry.latitude, placeMarkMapObject.geometry.longitude)
            // A marker whose coordinates match no loaded shop consumes the tap but changes
            // nothing.
            findSelectedShopByGeo(geo)?.let { shop ->
                if (selectedShop != null) {
                    // Tapping the shop that is already selected does nothing, so its info is not
                    // rendered again.
                    if (selectedShop!!.id != shop.id) {
                        selectedShop = shop
                        selectMark(placeMarkMapObject, geo)
                        renderShopInfo(shop, shop.shortDescription, R.color.colorRed)
                    }
                } else {
                    selectedShop = shop
                    selectMark(placeMarkMapObject, geo)
                    renderShopInfo(shop, shop.shortDescription, R.color.colorRed)
                }
            }
            // Returning true reports the tap as handled to MapKit.
            true
        }

        imageButton.setOnClickListener {
            navigateBack()
        }

        binding.mapView.map.apply {
            isRotateGesturesEnabled = false
            logo.setAlignment(Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.TOP))

            mapObjectCollection = mapObjects
            // This fragment is the ClusterListener, so onClusterAdded styles each cluster the
            // collection creates.
            clusterizedCollection = mapObjects.addClusterizedPlacemarkCollection(this@ShopsMapFragment)
            // The geo permission is requested only once the map has finished loading.
            mapView.map.setMapLoadedListener {
                requestGeoPermission()
            }
        }

        appCompatImageButton.setOnClickListener {
            viewModel.refreshShops()
        }

        searchBar.root.setOnClickListener {
            viewModel.clearStores()
        }
    }

    override fun onSubscribeViewModel() {
        viewModel.storesState.observe(this) { state ->
            state.bindStateViews(
                binding.firstFrame,
                { viewModel.loadRegionStores() },
                connectivityManager,
                errorParser,
            ) { result ->
                if (result is LoadState.SuccessState) {
                    val shops = result.data as List<Shop>
                    initStartPoint(viewModel.getRegionPoint())
                    binding.mapView.map.move(binding.mapView.map.cameraPosition)
                    // drawMarkers clears the collection first, so a reload replaces the old
                    // markers instead of adding duplicates.
                    drawMarkers(shops)
                    binding.constraintLayout.visibility = View.VISIBLE
                    // The list gets one DrataDex per shop, in the same order as the markers.
                    initShopsList(ArrayList(shops.map { DrataDex.from(it) }))
                } else if (result is LoadState.ErrorState) {
                    analyticsManager.trackError()
                }
            }
        }

        viewModel.storesReloadSignal.observe(this) {
            // Each signal goes through handleIfNotHandled with a callback that wraps the matching
            // fragment action.
            it.handleIfNotHandled(FindMeCallback(this))
        }
        viewModel.storesClearSignal.observe(this) {
            it.handleIfNotHandled(MoveToSelectedCallback(this))
        }
    }

    override fun onShopsItemClick(drataDex: DrataDex) {
        // List items without a shop, or whose shop has no placemark on the map, are ignored.
        val shop = drataDex.shop ?: return
        findShopMapObject(shop)?.let { placemark ->
            val shopPoint = placemark.geometry ?: return
            // selectMark must run while selectedPoint still holds the old point, so that it can
            // reset the previously highlighted marker.
            selectMark(placemark, shopPoint)
            selectedPoint = shopPoint
            selectType = DeliverySelectType.LIST
            selectedMark = placemark
            selectedShop = shop
            moveCamera(shopPoint, 11f, 1f)
            renderShopInfo(shop, shop.shortDescription, R.color.colorRed)
        }
    }

    private fun drawMarker(shop: Shop) {
        val point = Point(shop.geo.latitude, shop.geo.longitude)
        // The safe calls mean no marker is added while clusterizedCollection is still null.
        clusterizedCollection?.addPlacemark(point, unselectedImageProvider)?.let {
            it.addTapListener(tapListener)
            mapObjectList.add(it)
        }
    }

    private fun drawMarkers(data: List<Shop>) {
        clusterizedCollection?.clear()
        data.forEach { shop ->
            drawMarker(shop)
        }
        // Clustering runs once, after every placemark is added, with radius 30 and zoom threshold
        // 15.
        clusterizedCollection?.clusterPlacemarks(30.0, 15)
    }

    override fun onClusterAdded(cluster: Cluster) {
        with(binding) {
            // The styling is posted to the view, so the cluster is checked again for validity
            // before its appearance is changed.
            mapView.postSafe {
                if (cluster.isValid) {
                    // The icon shows the cluster's size, so the count matches the number of
                    // grouped markers.
                    cluster.appearance.setIcon(
                        CountIconProvider(
                            requireContext(),
                            cluster.size,
                            cluster.hashCode()
                        )
                    )
                    cluster.addClusterTapListener(this@ShopsMapFragment)
                }
            }
        }
    }

    /**
     * Runs only when a point is selected: it restores the old marker's icon, clears all three
     * selection fields, and hides the shop info unless the search bar is GONE.
     */
    override fun deselectMark() {
        selectedPoint?.let { selectedPoint ->
            findSelectedShopByGeo(selectedPoint)?.let {
                (selectedMark as PlacemarkMapObject).setIcon(unselectedImageProvider, IconStyle().setZIndex(0f))
            }
            this.selectedPoint = null
            this.selectedMark = null
            this.selectedShop = null
            if (binding.searchBar.root.visibility != View.GONE) {
                hideShopInfo()
            }
        }
    }

    /**
     * If (55.7, 37.6) is selected and the marker at (55.8, 37.5) is tapped, the old mark gets the
     * plain icon at z 0 and the new one the selected icon at z 1, so it draws above its
     * neighbours; tapping the same point skips the reset.
     */
    private fun selectMark(mapObject: PlacemarkMapObject, geo: Point) {
        selectedPoint?.let { point ->
            if (point != geo) {
                findSelectedShopByGeo(selectedPoint)?.let {
                    (selectedMark as PlacemarkMapObject).setIcon(unselectedImageProvider, IconStyle().setZIndex(0f))
                }
            }
        }
        selectedPoint = geo
        // selectedMark and the highlighted icon change only when geo matches a loaded shop.
        findSelectedShopByGeo(geo)?.let {
            selectedMark = mapObject
            mapObject.setIcon(selectedImageProvider, IconStyle().setZIndex(1f))
        }
    }

    /**
     * Exact double comparison works because drawMarker builds each marker's point from these same
     * shop.geo values.
     */
    private fun findSelectedShopByGeo(point: Point?): Shop? {
        point ?: return null
        return getShops().find { shop ->
            shop.geo.latitude == point.latitude &&
                shop.geo.longitude == point.longitude
        }
    }

    /**
     * Returns an empty list while the state is not a success, so every geo lookup then returns
     * null.
     */
    private fun getShops() = viewModel.storesState.value?.getSuccessData().orEmpty()
}
