/*
 * Loads pickup points through ShopsMapViewModel and shows them as clustered placemarks on the map,
 * with a list in the bottom sheet. The map setup in onSetupLayout must run before
 * showPickupPoints, which fills clusterizedCollection and the shops list. The map tap listener and
 * the list click both meet in onPickupPointChosen. That method either returns the pick to the
 * previous screen or, on a pager page, highlights the placemark and shows the shop card.
 * selectedMark, selectedPoint and selectType are held in the base class and updated here.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.mvvm.LoadState
import app.ui.binding.CoordinatorMapBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.data.model.SelfDeliveryInfo
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryFrom
import ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapViewModel

/**
 * The pickup points of the cart or of a product on a map and in a list. Opened by navigation
 * (checkout, quick checkout) a pick closes it and goes back as the REQUEST_KEY fragment result; as a
 * page of the product's delivery pager (newInstance) it only shows the point picked.
 */
@AndroidEntryPoint
class SelfDeliveryMapFragment : Hilt_SelfDeliveryMapFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: ShopsMapViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ShopsMapViewModel::class.java]
    }

    /**
     * Navigation arguments read from the fragment arguments, which newInstance also fills.
     */
    private val args by lazy { SelfDeliveryMapFragmentArgs.fromBundle(requireArguments()) }
    /**
     * False unless newInstance set it, so a fragment opened by navigation returns a result.
     */
    private val isPage by lazy { requireArguments().getBoolean(EXTRA_IS_PAGE, false) }

    /**
     * Lazy because a context is needed; they are first used when points are shown.
     */
    private val selectedImageProvider by lazy { ImageProvider.fromResource(requireContext(), R.drawable.ic_selected_marker) }
    private val unselectedImageProvider by lazy { ImageProvider.fromResource(requireContext(), R.drawable.ic_marker) }

    /**
     * Each placemark is matched back to its pickup point by coordinates. The returned true marks
     * the tap as handled, and taps on points not found are ignored.
     */
    private val tapListener = MapObjectTapListener { mapObject, _ ->
        val placemark = mapObject as PlacemarkMapObject
        findDrataDex(placemark.geometry)?.let { pickupPoint ->
            selectType = DeliverySelectType.MAP
            onPickupPointChosen(pickupPoint, placemark)
        }
        true
    }

    override val destinationId: Int? = R.id.selfDeliveryMapFragment

    /**
     * Today's points first, then future ones; taps are matched against this list.
     */
    private var pickupPoints: List<DrataDex> = emptyList()
    private var isShopsDelivery = true
    /**
     * Guards initMap against loading the points a second time.
     */
    private var isMapRequested = false

    override fun isShopsDelivery(): Boolean = isShopsDelivery

    override fun setShopsDelivery(shopsDelivery: Boolean) {
        isShopsDelivery = shopsDelivery
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stored in the base class field, which binding reads.
        binding = CoordinatorMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        binding.titleText.text = getString(R.string.shops_map_shops_available)
        binding.imageButton.setOnClickListener { findNavController().navigateUp() }
        binding.mapView.map.apply {
            isRotateGesturesEnabled = false
            logo.setAlignment(Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.TOP))
            // Placemarks go into a clustered collection, with this fragment as its cluster
            // listener (onClusterAdded).
            mapObjectCollection = mapObjects
            clusterizedCollection = mapObjects.addClusterizedPlacemarkCollection(this@SelfDeliveryMapFragment)
            // Location permission is requested only once the map has loaded.
            setMapLoadedListener { requestGeoPermission() }
        }
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        // Loads at once, as a page too: the delivery pager skips page 0's first selection (the page is shown
        // first and loads itself), and a pickup-only product hides the switch that would select it again.
        isMapRequested = true
        loadPickupPoints()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        viewModel.shopsState.observe(viewLifecycleOwner) { state ->
            if (state is LoadState.SuccessState<*>) showPickupPoints(state.data as SelfDeliveryInfo)
        }
    }

    /** Called by the delivery pager when the map page is shown; the points are loaded once. */
    fun initMap(openImmediately: Boolean) {
        val firstRequest = !isMapRequested
        isMapRequested = true
        // initOperations has already set isMapRequested, so once the view exists this never loads
        // again. Without a view it only marks the request, and the load happens in initOperations.
        if (firstRequest && view != null) loadPickupPoints()
        // Called with openImmediately, the list sheet is expanded whether or not points were
        // loaded.
        if (openImmediately) bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** Back closes the point card first. */
    fun onBackPress() {
        // With no point selected this does nothing.
        if (selectedMark != null) {
            deselectMark()
            hideShopInfo()
        }
    }

    private fun loadPickupPoints() {
        // A null productId is sent as an empty string.
        viewModel.loadShops(args.productId.orEmpty(), args.from, null)
    }

    private fun showPickupPoints(info: SelfDeliveryInfo) {
        // onEach flags today's items in place; e.g. 2 today and 3 future points give a list of 5
        // with the first 2 flagged.
        pickupPoints = info.today.onEach { it.isToday = true } + info.future
        // Old placemarks are cleared first, so a second load does not leave duplicates.
        clearData()
        pickupPoints.forEach { pickupPoint ->
            val geo = pickupPoint.shop?.geo ?: return@forEach
            clusterizedCollection?.addPlacemark(Point(geo.latitude, geo.longitude), unselectedImageProvider)?.let {
                it.addTapListener(tapListener)
                mapObjectList.add(it)
            }
        }
        clusterizedCollection?.clusterPlacemarks(CLUSTER_RADIUS, CLUSTER_MIN_ZOOM)
        initShopsList(ArrayList(pickupPoints))
        val selected = args.selectedShop?.shop?.geo
        // The camera starts at the preselected shop, or at the region's point when there is none.
        initStartPoint(selected?.let { Point(it.latitude, it.longitude) } ?: viewModel.getRegionPoint())
    }

    override fun onClusterAdded(cluster: Cluster) {
        // Each cluster shows its size as the icon.
        cluster.appearance.setIcon(CountIconProvider(requireContext(), cluster.size, cluster.hashCode()))
        cluster.addClusterTapListener(this)
    }

    override fun onShopsItemClick(drataDex: DrataDex) {
        // Set before choosing, so the result reports a list pick. The placemark may be null for a
        // shop not on the map.
        selectType = DeliverySelectType.LIST
        val placemark = drataDex.shop?.let { findShopMapObject(it) }
        onPickupPointChosen(drataDex, placemark)
    }

    private fun onPickupPointChosen(pickupPoint: DrataDex, placemark: PlacemarkMapObject?) {
        // Outside the pager, a pick is returned under REQUEST_KEY and the screen closes; with no
        // selectType recorded it reports MAP.
        if (!isPage) {
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(EXTRA_PICKUP_POINT to pickupPoint, EXTRA_SELECT_TYPE to (selectType ?: DeliverySelectType.MAP))
            )
            findNavController().navigateUp()
            return
        }
        // On a page, a pick without a placemark changes nothing.
        placemark ?: return
        (selectedMark as? PlacemarkMapObject)?.setIcon(unselectedImageProvider, IconStyle().setZIndex(0f))
        // The z-index puts the selected marker above its neighbours, while the previous selection
        // drops back to 0.
        placemark.setIcon(selectedImageProvider, IconStyle().setZIndex(1f))
        selectedMark = placemark
        selectedPoint = placemark.geometry
        moveCamera(placemark.geometry, SHOP_DETAIL_ZOOM)
        pickupPoint.shop?.let { renderShopInfo(it, pickupPoint.description, R.color.colorRed) }
    }

    override fun deselectMark() {
        (selectedMark as? PlacemarkMapObject)?.setIcon(unselectedImageProvider, IconStyle().setZIndex(0f))
        selectedMark = null
        selectedPoint = null
    }

    /** Placemarks are made from the shops' own coordinates, so they match exactly. */
    private fun findDrataDex(point: Point): DrataDex? = pickupPoints.firstOrNull {
        // Exact equality; when two shops share coordinates, the first in the list wins.
        it.shop?.geo?.latitude == point.latitude && it.shop?.geo?.longitude == point.longitude
    }

    companion object {
        /**
         * The keys the caller reads the pick and the pick kind under.
         */
        const val REQUEST_KEY = "SELF_DELIVERY_MAP_REQUEST_KEY"
        const val EXTRA_PICKUP_POINT = "ru.cynetro.vseinstrumenti.extras.EXTRA_PICKUP_POINT"
        const val EXTRA_SELECT_TYPE = "ru.cynetro.vseinstrumenti.extras.EXTRA_TYPE"
        private const val EXTRA_IS_PAGE = "ru.cynetro.vseinstrumenti.extras.EXTRA_IS_PAGE"

        /** The map as a page of the product's delivery pager. */
        fun newInstance(productId: String?, from: SelfDeliveryFrom) = SelfDeliveryMapFragment().apply {
            // EXTRA_IS_PAGE makes picks highlight on the map instead of closing the screen.
            arguments = bundleOf("from" to from, "productId" to productId, EXTRA_IS_PAGE to true)
        }
    }
}
