/*
 * Runs a map screen that shows shops as placemarks on a Yandex MapKit view, with a draggable
 * bottom-sheet list, a shop info card and a find-me button. Subclasses fill mapObjectList and the
 * map collections, call initShopsList and initStartPoint, and handle selection through
 * deselectMark and onShopsItemClick. Location fixes come from either the Google Play services
 * fused client or the HuaweiLocation implementation, and every fix goes through onLocationResult.
 * That method updates userLocation, the list adapter, the user marker and the card distance. The
 * find-me button, permission requests and the enable-location dialog are linked by
 * isPendingUserLocation, so a find-me tap that must wait for a fix moves the camera when the fix
 * arrives.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider

import app.ui.binding.CoordinatorMapBinding
import dratadex.DrataDexAdapter

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.roundToInt

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.huawei.HuaweiLocation
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiLocationImpl
import ru.cynetro.vseinstrumenti.data.model.Geo
import ru.cynetro.vseinstrumenti.data.model.Shop
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.haversineDistance
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.isLocationEnabled
import ru.cynetro.vseinstrumenti.extensions.isSingle
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.setTextWithImage
import ru.cynetro.vseinstrumenti.extensions.showSnackbarText
import ru.cynetro.vseinstrumenti.extensions.startIntentSafely
import ru.cynetro.vseinstrumenti.ui.home.more.information.InformationActivity
import ru.cynetro.vseinstrumenti.ui.selfdelivery.EnableLocationBottomDialog
import ru.cynetro.vseinstrumenti.ui.utils.NavigationIntents
import com.tbruyelle.rxpermissions2.RxPermissions
import ru.evtatia.sdk.gui.utils.extensions.statusBarHeight

/**
 * As an abstract class it leaves the ClusterListener callback, along with the abstract members
 * below, to each concrete subclass. Cluster taps are handled here by zooming to the cluster's
 * placemarks.
 */
abstract class BaseShopsMapFragment : BaseFragment(), ClusterTapListener, ClusterListener {
    /////////////////////////////////////////////////////////////////////////
    // Companion object                                                    //
    /////////////////////////////////////////////////////////////////////////
    companion object {
        /**
         * Zoom used by initStartPoint for the first camera position.
         */
        const val COMFORTABLE_ZOOM_LEVEL = 11f
        /**
         * Zoom used when the camera centres on the user, from findMe or from a pending fix in
         * onLocationResult.
         */
        const val SHOP_DETAIL_ZOOM = 16f
        /**
         * Default animation length passed to the MapKit Animation in moveCamera. Cluster taps use
         * the faster value below.
         */
        const val ZOOM_ANIMATION_DURATION = 1f
        const val ZOOM_ANIMATION_DURATION_FAST = 0.5f
        const val CLUSTER_RADIUS = 30.0
        /**
         * Delay before initStartPoint moves the camera. A location fix that arrives within this
         * time is used instead of the default point.
         */
        const val GET_START_POSITION_TIMEOUT = 1000L
        /**
         * Subtracted from the zoom that exactly fits a bounding box, so the fitted points are not
         * on the screen edge. For example, a fitted zoom of 14.3 becomes 13.5.
         */
        const val CLUSTER_ZOOM_CORRECTION = 0.8f
        const val CLUSTER_MIN_ZOOM = 15

        /**
         * Minimum gap in milliseconds between two "need geo permission" snackbars in
         * requestGeoPermission.
         */
        const val SHOW_SNACKBAR_TIMEOUT = 2500L
        private const val GEO_AFL_PERMISSION = android.Manifest.permission.ACCESS_FINE_LOCATION
        private const val GEO_ACL_PERMISSION = android.Manifest.permission.ACCESS_COARSE_LOCATION
        /**
         * initStartPoint keeps the user's position only when it lies less than this many
         * kilometres from the default point.
         */
        private const val MAX_DISTANCE_FROM_REGION_KM = 50.0
        const val LOCATION_REQUEST_INTERVAL_MS = 1000L

        /**
         * Queries shorter than this clear the adapter query instead of filtering. One character
         * clears; two or more filter.
         */
        private const val MIN_SEARCH_QUERY_LENGTH = 2

        /**
         * Onboarding raises the peek height over this many milliseconds, then lowers it over
         * ONBOARDING_END_DURATION.
         */
        private const val ONBOARDING_START_DURATION = 500L
        private const val ONBOARDING_END_DURATION = 300L
        /**
         * Onboarding rise in dp, converted with dpToPx. It is added to both the peek height and
         * the find-me flipper's bottom margin.
         */
        private const val ONBOARDING_HEIGHT = 80

        /**
         * Child indices of binding.viewFlipper: 0 shows the find-me button and 1 shows the loading
         * state while a fix is awaited.
         */
        private const val FIND_ME_STATE_BUTTON = 0
        private const val FIND_ME_STATE_LOADING = 1
    }

    /////////////////////////////////////////////////////////////////////////
    // Properties                                                          //
    /////////////////////////////////////////////////////////////////////////
    protected var selectType: DeliverySelectType? = null
    /**
     * Assigned by the subclass before any lifecycle method here runs, since onStart, onResume and
     * onSetupLayout read it directly.
     */
    protected lateinit var binding: CoordinatorMapBinding
    /**
     * Placemarks that findShopMapObject searches by exact coordinates. Emptied by clearData.
     */
    protected val mapObjectList = ArrayList<PlacemarkMapObject>()
    /**
     * Cleared together with selectedPoint in clearData. Subclasses set and read it for the current
     * selection.
     */
    protected var selectedMark: MapObject? = null
    protected var mapObjectCollection: MapObjectCollection? = null
    protected var clusterizedCollection: ClusterizedPlacemarkCollection? = null
    /**
     * Read by onLocationResult to refresh the distance on the shop card when a new fix arrives.
     */
    var selectedPoint: Point? = null
        protected set
    protected var shopsAdapter: DrataDexAdapter? = null
    /**
     * Kept so that initShopsList can pass the chips' current isError() values to a newly built
     * adapter.
     */
    private var chipFilterNearby: ChipView? = null
    private var chipFilterInStock: ChipView? = null
    /**
     * Latest fix, or null until onLocationResult first runs. Distances, the nearby filter, the
     * user marker and two of the route intents depend on it.
     */
    private var userLocation: Point? = null
    private var userLocationMarker: PlacemarkMapObject? = null
    /**
     * Lazy, so requireContext is first called when a marker is actually drawn, after the fragment
     * is attached.
     */
    private val userImageProvider: ImageProvider by lazy {
        ImageProvider.fromResource(requireContext(), R.drawable.ic_user_marker)
    }

    /////////////////////////////////////////////////////////////////////////
    // Bottom Sheet                                                        //
    /////////////////////////////////////////////////////////////////////////
    protected var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Starts at -1 so the first snackbar always shows, because any current time is larger than -1
     * plus the timeout.
     */
    private var lastTimeShowSnackbar: Long = -1L
    /**
     * Kept so setupBottomSheetBehavior can remove the earlier callback before adding a new one
     * when initShopsList runs again.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /////////////////////////////////////////////////////////////////////////
    // Disposables                                                         //
    /////////////////////////////////////////////////////////////////////////
    private var getStartPointDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Replaced on every requestGeoPermission call, so only the latest permission request delivers
     * results.
     */
    private var geoPermissionDisposable: io.reactivex.disposables.Disposable? = null

    /////////////////////////////////////////////////////////////////////////
    // Lifecycle                                                           //
    /////////////////////////////////////////////////////////////////////////

    override fun onResume() {
        // When the shop card is on screen, the list sheet is hidden again after returning to the
        // screen, so the card and sheet do not overlap.
        super.onResume()
        if (binding.mapControls.root.isVisible)
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun onStart() {
        super.onStart()
        // MapKit needs onStart on both the factory and the view. onStop stops them as the same
        // pair.
        MapKitFactory.getInstance().onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        // Updates are removed before the map stops. Nothing here restarts them in onStart, so a
        // new fix needs a new request.
        removeLocationUpdates()
        MapKitFactory.getInstance().onStop()
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        geoPermissionDisposable?.dispose()
        getStartPointDisposable?.dispose()
        super.onDestroy()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        // MapKit is initialised here before the map view is used. The location clients are built
        // next, because requestLocationUpdates and removeLocationUpdates read them.
        MapKitFactory.initialize(requireContext())
        setupFusedLocationSettings()

        binding.mapControls.root.setPaddings(bottom = true)
        // Tapping the card's background clears the current selection through the subclass.
        binding.mapControls.root.setOnClickListener { deselectMark() }

    }

    /////////////////////////////////////////////////////////////////////////
    // API                                                                 //
    /////////////////////////////////////////////////////////////////////////
    abstract fun isShopsDelivery(): Boolean

    abstract fun setShopsDelivery(shopsDelivery: Boolean)

    /**
     * Resets the shop placemarks and the selection. mapObjectCollection and the user marker are
     * kept, so the user's position stays drawn.
     */
    protected fun clearData() {
        mapObjectList.clear()
        selectedMark = null
        selectedPoint = null
        clusterizedCollection?.clear()
    }

    /**
     * With a known location, the camera goes straight to it at zoom 16. Otherwise, with permission
     * and location on, it shows loading and requests a fix. With location off, the enable dialog
     * comes first. Without permission, it only asks for it, with no loading state.
     */
    fun findMe() {
        userLocation?.let { moveCamera(it, SHOP_DETAIL_ZOOM) } ?: run {
            if (isGeoPermissionsGranted()) {
                if (requireContext().isLocationEnabled()) {
                    binding.viewFlipper.displayedChild = FIND_ME_STATE_LOADING
                    // Tells onLocationResult to restore the button and centre the camera on the
                    // next fix.
                    isPendingUserLocation = true
                    // needShowDialog is true, so a denial here can still reach the dialog or
                    // snackbar paths of requestGeoPermission.
                    requestGeoPermission(needShowDialog = true)
                } else {
                    showEnableLocationDialog {
                        binding.viewFlipper.displayedChild = FIND_ME_STATE_LOADING
                        isPendingUserLocation = true
                        requestGeoPermission()
                    }
                }
            } else {
                requestGeoPermission(needShowDialog = true)
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Layout                                                              //
    /////////////////////////////////////////////////////////////////////////
    protected fun initShopsList(shops: ArrayList<DrataDex>) {
        // The plural resource receives the count twice: once to pick the word form and once as the
        // formatted number.
        if (isShopsDelivery()) {
            binding.titleText.text = requireContext().resources.getQuantityString(R.plurals.shops_list_title, shops.size, shops.size)
        }
        // A new adapter is built on every call. It copies the current userLocation, so distances
        // work without waiting for the next fix.
        shopsAdapter = DrataDexAdapter(requireActivity() as AppCompatActivity, isShopsDelivery()).apply {
            this.setLocation(userLocation)
            // An empty result swaps the list for bottomPanel; any rows bring the list back.
            this.setOnEmpty { onEmpty ->
                binding.bottomPanel.root.visibility = if (onEmpty) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = if (onEmpty) View.GONE else View.VISIBLE
            }
            this.setAllDeliveries(shops)
            // On the first call both chips are still null, because setupFilters runs at the end of
            // this method, so null is passed for both filters.
            this.updateFilter(
                byDistance = chipFilterNearby?.isError(),
                today = chipFilterInStock?.isError(),
            )
            this.setOnItemClick { shop ->
                val bottomSheetBehavior = bottomSheetBehavior
                // A row tapped while the sheet is collapsed only expands the sheet. The shop click
                // reaches onShopsItemClick only in other sheet states.
                if (bottomSheetBehavior != null && bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    return@setOnItemClick
                }
                onShopsItemClick(shop)
            }
        }
        binding.recyclerView.apply {
            this.setPaddings(bottom = true)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = shopsAdapter
            // Guard so that repeated initShopsList calls on the same RecyclerView do not stack
            // dividers.
            if (this.itemDecorationCount == 0) {
                val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shops_list_divider)
                val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                dividerDrawable?.let { dividerItemDecoration.setDrawable(it) }
                this.addItemDecoration(dividerItemDecoration)
            }
        }

        binding.searchField.setup(
            fragment = this,
            analyticsManager = analyticsManager,
            neededFocus = false,
            hintText = getString(R.string.shops_list_show_only_selected),
            onScroll = {
                shopsAdapter?.reset()
            },
            onStartSearch = { query ->
                if (query.length >= MIN_SEARCH_QUERY_LENGTH) {
                    shopsAdapter?.filter?.filter(query)
                } else {
                    shopsAdapter?.clearQuery()
                }
            },
        )
        // Runs after the adapter exists, because the chip and sheet callbacks set up here use
        // shopsAdapter.
        setupBottomSheetBehavior()
        setupFilters()
    }

    protected fun initStartPoint(defaultPoint: Point) {
        // Disposing the earlier timer means only the newest default point is applied when this is
        // called repeatedly.
        getStartPointDisposable?.dispose()
        getStartPointDisposable = io.reactivex.Observable
            .timer(GET_START_POSITION_TIMEOUT, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // Example: a fix 20 km from the default point moves the camera to the user. A fix
                // 300 km away, or no fix yet, moves it to the default point.
                val startPoint = userLocation ?: defaultPoint
                val moveTo = if (startPoint.haversineDistance(defaultPoint) < MAX_DISTANCE_FROM_REGION_KM) {
                    startPoint
                } else {
                    defaultPoint
                }
                moveCamera(moveTo, COMFORTABLE_ZOOM_LEVEL)
            }
            .subscribe(
                {},
                {},
            )
    }

    /**
     * Called by the in-stock chip with that chip's isError() value after it toggles. Empty by
     * default.
     */
    open fun updateShops(showOnlySelected: Boolean) {}

    abstract fun deselectMark()

    abstract fun onShopsItemClick(drataDex: DrataDex)

    @SuppressLint("MissingPermission")
    private fun setupFilters() {
        // Old chips are removed first, so each call of initShopsList leaves exactly one chip set.
        binding.chipGroup.removeAllViews()
        val locationChip = layoutInflater.inflate(R.layout.chip_view, binding.chipGroup, false) as ChipView
        // Each tap expands the sheet. When the adapter is already sorting by distance, the chip
        // turns the sort off. Otherwise it tries to turn it on using the best location source
        // available.
        locationChip.run {
            bind(
                text = getString(R.string.shops_list_filter_near_me),
                chipState = ButtonState.Enabled,
            ) {
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                if (shopsAdapter?.isSortingByDistance == true) {
                    shopsAdapter?.updateFilter(byDistance = false)
                    chipState = ButtonState.Enabled
                } else {
                    // With a known fix, sorting starts at once and the camera frames the user
                    // together with the nearest shop.
                    if (userLocation != null) {
                        shopsAdapter?.setLocation(userLocation)
                        shopsAdapter?.updateFilter(byDistance = true)
                        chipState = ButtonState.Activated
                        moveToNearestShop()
                    } else if (isGeoPermissionsGranted() && requireContext().isLocationEnabled()) {
                        requestLocationUpdates()
                        shopsAdapter?.updateFilter(byDistance = true)
                        chipState = ButtonState.Activated
                    } else if (isGeoPermissionsGranted() && !requireContext().isLocationEnabled()) {
                        // Location services are off. The sort is switched on only in the dialog
                        // callback, so it stays off when the dialog does not invoke it.
                        showEnableLocationDialog(onLocationEnabled = {
                            requestLocationUpdates()
                            shopsAdapter?.updateFilter(byDistance = true)
                            chipState = ButtonState.Activated
                        })
                    } else {
                        // Without permission the chip stays enabled. A later grant starts location
                        // updates but does not activate the chip.
                        chipState = ButtonState.Enabled
                        requestGeoPermission(needShowDialog = true)
                    }
                }
            }
            binding.chipGroup.addView(this)
            chipFilterNearby = this
        }

        // The in-stock chip exists only in shop-delivery mode, so chipFilterInStock stays null
        // otherwise.
        if (isShopsDelivery()) {
            val inStockChip = layoutInflater.inflate(R.layout.chip_view, binding.chipGroup, false) as ChipView
            inStockChip.run {
                bind(
                    text = getString(R.string.shops_list_filter_in_stock),
                    chipState = ButtonState.Enabled,
                ) {
                    bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)

                    // The branch follows isError() before the change. updateShops then receives
                    // isError() after the new chipState has been assigned.
                    if (isError()) {
                        this.chipState = ButtonState.Enabled
                        shopsAdapter?.updateFilter(today = false)
                    } else {
                        this.chipState = ButtonState.Activated
                        shopsAdapter?.updateFilter(today = true)
                    }
                    this@BaseShopsMapFragment.updateShops(this.isError())
                }
                binding.chipGroup.addView(this)
                chipFilterInStock = this
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Bottom Sheet                                                        //
    /////////////////////////////////////////////////////////////////////////
    private fun setupBottomSheetBehavior() {
        // Captured once, so the listeners below all act on this binding instance.
        val listBinding = binding
        val behavior = BottomSheetBehavior.from(listBinding.secondFrame).also {
            // Resting collapsed height. Onboarding temporarily animates it up and back by the same
            // amount.
            it.setPeekHeight(resources.getDimensionPixelSize(R.dimen.listShopsPeekHeight))
            // Focusing the search field expands the sheet. Collapsing clears the focus in
            // onStateChanged, so the two stay paired.
            listBinding.searchField.editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    it.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
            // A tiny half-expanded ratio, combined with the switch to collapsed below, leaves the
            // sheet with only collapsed and expanded as resting states.
            it.setHalfExpandedRatio(0.1f)
            // -1 sets every save flag, so all configurable sheet properties are kept across state
            // restoration.
            it.setSaveFlags(-1)
            it.setGestureInsetBottomIgnored(true)
            // With fitToContents off, the sheet uses the expanded offset set next and the
            // half-expanded state.
            it.setFitToContents(false)
            // In shop-delivery mode the expanded sheet stops at the list margin. Otherwise it
            // stops the status bar height plus the compact margin below the top.
            it.setExpandedOffset(
                if (isShopsDelivery()) {
                    resources.getDimensionPixelSize(R.dimen.listShopsMarginBottom)
                } else {
                    statusBarHeight(requireContext()) + resources.getDimensionPixelSize(R.dimen.activityMapShopsInfoShopCompactMarginBottom)
                },
            )
            // Removes the callback from an earlier call, so only one callback reacts to state
            // changes.
            bottomSheetCallback?.let { old -> it.removeBottomSheetCallback(old) }
            it.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // The divider fades with the slide offset: hidden at 0 when collapsed,
                        // half opacity at 0.5, fully opaque at 1 when expanded.
                        listBinding.divider.isVisible = (slideOffset > 0f)
                        listBinding.divider.alpha = slideOffset
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                binding.searchField.editText.clearFocus()
                            }
                            BottomSheetBehavior.STATE_DRAGGING -> {
                                // Stopping a running fling and expanding the app bar keep the list
                                // header in view while the user drags.
                                listBinding.recyclerView.stopScroll()
                                listBinding.appBar.setExpanded(true)
                            }
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                // Any settle into the half-expanded state is redirected to
                                // collapsed.
                                it.setState(BottomSheetBehavior.STATE_COLLAPSED)
                            }
                            BottomSheetBehavior.STATE_HIDDEN -> Unit
                            BottomSheetBehavior.STATE_EXPANDED -> Unit
                            BottomSheetBehavior.STATE_SETTLING -> Unit
                        }
                        // The keyboard is hidden in every state except expanded, including while
                        // dragging or settling.
                        if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                            requireContext().hideKeyboard(listBinding.root)
                        }
                    }
                }.also { cb -> bottomSheetCallback = cb },
            )
            // The sheet always starts collapsed, whatever its earlier state was.
            it.setState(BottomSheetBehavior.STATE_COLLAPSED)
            // Tapping the divider, which is shown only when the sheet is above collapsed,
            // collapses it.
            listBinding.divider.setOnClickListener { _ -> it.setState(BottomSheetBehavior.STATE_COLLAPSED) }
        }
        bottomSheetBehavior = behavior
        listBinding.secondFrame.isVisible = true
        // The flag is stored before the animation starts, so onboarding runs at most once even if
        // it is interrupted.
        if (!preferenceStorage.isShopsMapOnboardingShown) {
            preferenceStorage.isShopsMapOnboardingShown = true
            startBottomSheetOnboarding()
        }
    }

    private fun setupFusedLocationSettings() {
        // The service choice is made here once to build the clients. requestLocationUpdates and
        // removeLocationUpdates check isGms again on each call.
        val isGms = HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(requireContext())
        if (isGms) {
            setupFusedLocationSettingsGMS()
        } else {
            setupFusedLocationSettingsHMS()
        }
    }

    //
    // GOOGLE
    //
    private fun setupFusedLocationSettingsGMS() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
            requireContext(),
        )
        // Balanced accuracy with a one-second interval. The callback stops updates after the first
        // result anyway.
        fusedLocationRequest = LocationRequest.create().apply {
            interval = LOCATION_REQUEST_INTERVAL_MS
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        fusedLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the first location in the batch is used. Updates are then removed, so each
                // request yields a single fix.
                val location = locationResult.locations.first()
                val locationPoint = Point(location.latitude, location.longitude)
                onLocationResult(locationPoint)
                removeLocationUpdates()
            }
        }
    }

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var fusedLocationRequest: LocationRequest? = null
    private var fusedLocationCallback: LocationCallback? = null

    //
    // HUAWEI
    //
    private var huaweiLocation: HuaweiLocation? = null

    private fun setupFusedLocationSettingsHMS() {
        // The HMS callback forwards each point to onLocationResult. Unlike the GMS path, nothing
        // here stops updates after a fix; removeLocationUpdates does that only from onStop.
        huaweiLocation = HuaweiLocationImpl.getInstance()
        huaweiLocation?.setupFusedLocationSettings(
            context = requireContext(),
            callback = { point ->
                onLocationResult(Point(point.latitude, point.longitude))
            },
        )
    }

    /**
     * Open, so subclasses can react to fixes. An override that skips super loses the marker,
     * distance and pending find-me handling.
     */
    open fun onLocationResult(locationPoint: Point) {
        userLocation = locationPoint
        shopsAdapter?.setLocation(locationPoint)
        showUserLocationMarker()
        binding.mapControls.apply {
            // The card distance is refreshed only while the card is visible and a point is
            // selected. Otherwise renderShopInfo computes it when the card is next filled.
            if (root.isVisible) {
                selectedPoint?.let { point ->
                    distanceText.text = calculateDistance(locationPoint, Point(point.latitude, point.longitude))
                    distanceText.isVisible = true
                }
            }
        }
        // Clears the pending flag first, so only the fix that answers a find-me request moves the
        // camera.
        if (isPendingUserLocation) {
            isPendingUserLocation = false
            binding.viewFlipper.displayedChild = FIND_ME_STATE_BUTTON
            moveCamera(locationPoint, SHOP_DETAIL_ZOOM)
        }
    }

    private var isPendingUserLocation: Boolean = false

    private fun showEnableLocationDialog(onLocationEnabled: () -> Unit) {
        // The callback is handed to EnableLocationBottomDialog, which decides when it runs.
        showBottomDialog(
            EnableLocationBottomDialog.newInstance(
                onLocationEnabled = onLocationEnabled,
                message = getString(R.string.enable_location_description),
            ),
        )
    }

    private fun moveToNearestShop() {
        // The nearest shop is the first entry after the adapter sorts its filtered list by
        // distance. No shop, no fix or no placemark ends the method without moving the camera.
        val shop = shopsAdapter?.let { it.sortByDistance(it.getFilteredDeliveries()) }?.firstOrNull()?.shop ?: return
        val pointA = userLocation ?: return
        val nearestPlacemark = findShopMapObject(shop)
        val shopPoint = nearestPlacemark?.geometry ?: return
        // The box spans the user and the shop, so both fit on screen after the zoom correction.
        val geometry = BoundingBox(
            Point(shopPoint.latitude, shopPoint.longitude),
            Point(pointA.latitude, pointA.longitude),
        )
        val position = binding.mapView.map.cameraPosition(Geometry.fromBoundingBox(geometry))
        val cameraPosition = CameraPosition(
            position.target,
            position.zoom - CLUSTER_ZOOM_CORRECTION,
            position.azimuth,
            position.tilt,
        )
        // A zero duration makes the move instant rather than animated.
        binding.mapView.map.move(
            cameraPosition,
            Animation(Animation.Type.SMOOTH, 0f),
            null,
        )
    }

    /**
     * Fits the camera to all placemarks of the tapped cluster, then zooms out by the correction
     * but never past the map's minimum. Example: a fitted zoom of 12.5 gives 11.7. With a minimum
     * of 12 it stays at 12.
     */
    override fun onClusterTap(cluster: Cluster): Boolean {
        val mapView = binding.mapView
        val geometry = getGeometry(cluster.placemarks.map { it.geometry })
        val position = binding.mapView.map.cameraPosition(geometry)
        val cameraPosition = CameraPosition(
            position.target,
            max(position.zoom - CLUSTER_ZOOM_CORRECTION, mapView.map.cameraBounds.minZoom),
            position.azimuth,
            position.tilt,
        )
        mapView.map.move(
            cameraPosition,
            Animation(Animation.Type.SMOOTH, ZOOM_ANIMATION_DURATION_FAST),
            null,
        )
        // Returning true marks the tap as handled.
        return true
    }

    /**
     * Builds the smallest box around the points from their minimum and maximum coordinates.
     * Example: (55.7, 37.6) and (55.8, 37.5) give corners (55.7, 37.5) and (55.8, 37.6). The list
     * must not be empty, since first() throws NoSuchElementException.
     */
    private fun getGeometry(
        points: List<Point>,
    ): Geometry {
        var minLat = points.first().latitude
        var maxLat = points.first().latitude
        var minLon = points.first().longitude
        var maxLon = points.first().longitude
        // the first point already seeds the bounds
        points.toMutableList().apply {
            if (this.isNotEmpty()) {
                this.removeAt(0)
            }
        }.forEach {
            // A value cannot be both below the minimum and above the maximum, so a single when
            // branch per axis is enough.
            when {
                it.latitude < minLat -> minLat = it.latitude
                it.latitude > maxLat -> maxLat = it.latitude
            }
            when {
                it.longitude < minLon -> minLon = it.longitude
                it.longitude > maxLon -> maxLon = it.longitude
            }
        }
        return Geometry.fromBoundingBox(
            BoundingBox(
                Point(minLat, minLon),
                Point(maxLat, maxLon),
            ),
        )
    }

    /**
     * Draws a round badge with a number: a coloured disc, a smaller white disc inside it, and the
     * count centred in the colour.
     */
    protected class CountIconProvider(
        private val context: Context,
        private val count: Int,
        private val id: Int,
        @ColorRes private val colorRes: Int = R.color.blue,
    ) : ImageProvider() {
        /**
         * MapKit identifies images by this id, so providers sharing an id are treated as the same
         * image.
         */
        override fun getId(): String {
            return "img_$id"
        }

        override fun getImage(): Bitmap {
            val textPaint = android.graphics.Paint().apply {
                textSize = context.resources.getDimension(R.dimen.textSizeLarge)
                color = ContextCompat.getColor(context, colorRes)
                textAlign = android.graphics.Paint.Align.CENTER
                style = android.graphics.Paint.Style.FILL
                isAntiAlias = true
            }
            val whitePaint = android.graphics.Paint().apply {
                isAntiAlias = true
                color = ContextCompat.getColor(context, R.color.white)
            }
            val backgroundPaint = android.graphics.Paint().apply {
                isAntiAlias = true
                color = ContextCompat.getColor(context, colorRes)
            }
            val metrics = textPaint.fontMetrics
            val center = context.resources.getDimension(R.dimen.clusterSize)
            val maxRadius = center - context.resources.getDimension(R.dimen.clusterSizeSmall)
            // The bitmap side is twice the clusterSize dimension. For example, 20 px gives a 40 by
            // 40 bitmap with its centre at 20.
            val size = (center * 2).toInt()
            return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
                Canvas(this).apply {
                    drawCircle(center, center, center, backgroundPaint)
                    drawCircle(center, center, maxRadius, whitePaint)
                    // The baseline is shifted so the glyphs sit centred vertically. With ascent
                    // -30 and descent 8, the baseline lies 11 px below the centre.
                    drawText(count.toString(), center, center - (metrics.ascent + metrics.descent) / 2, textPaint)
                }
            }
        }
    }

    /**
     * Removes the old marker before adding one at the current location. If mapObjectCollection is
     * null, no marker is kept.
     */
    private fun showUserLocationMarker() {
        userLocationMarker?.let {
            mapObjectCollection?.remove(it)
            userLocationMarker = null
        }
        this.userLocation?.also { point ->
            userLocationMarker = mapObjectCollection?.addPlacemark(point, userImageProvider)
        }
    }

    /**
     * One kilometre or more gives one decimal with trailing zeros and point trimmed: 2.04 becomes
     * "2" and 2.46 becomes "2.5". Below that it gives whole metres: 0.4567 becomes 457.
     */
    private fun calculateDistance(userPoint: Point, shopPoint: Point): String {
        val distanceKm = userPoint.haversineDistance(shopPoint)
        return if (distanceKm >= 1.0) {
            requireContext().getString(
                R.string.location_distance_km,
                ((distanceKm * 10.0).roundToInt() / 10.0).toString().trimEnd('0').trimEnd('.'),
            )
        } else {
            val distanceM = (distanceKm * 1000).roundToInt()
            requireContext().getString(
                R.string.location_distance_m,
                distanceM.toString(),
            )
        }
    }

    /**
     * Matches by exact equality of both coordinates and skips placemarks that are no longer valid.
     * Returns the first match, or null.
     */
    protected fun findShopMapObject(shop: Shop): PlacemarkMapObject? {
        mapObjectList.forEach { mark ->
            if (mark.isValid && mark.geometry.longitude == shop.geo.longitude && mark.geometry.latitude == shop.geo.latitude) {
                return mark
            }
        }
        return null
    }

    /**
     * Azimuth and tilt are reset to 0, so any rotation or tilt the user applied is undone.
     */
    fun moveCamera(point: Point, zoom: Float, animationDuration: Float = ZOOM_ANIMATION_DURATION) {
        val cameraPosition = CameraPosition(
            point,
            zoom,
            0f,
            0f,
        )
        binding.mapView.map.move(
            cameraPosition,
            Animation(Animation.Type.SMOOTH, animationDuration),
            null,
        )
    }

    private fun isGeoPermissionsGranted(): Boolean {
        // Both fine and coarse must be granted. requestGeoPermission, in contrast, accepts coarse
        // alone.
        return ContextCompat.checkSelfPermission(
            requireContext(),
            GEO_AFL_PERMISSION,
        ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                GEO_ACL_PERMISSION,
            ) == PackageManager.PERMISSION_GRANTED
    }

    private fun startBottomSheetOnboarding() {
        // Dragging is disabled while the peek height is animated and re-enabled when the return
        // animation ends.
        bottomSheetBehavior?.setDraggable(false)
        bottomSheetBehavior?.apply {
            // The value animated runs from the peek height up by ONBOARDING_HEIGHT dp. The find-me switcher's
            // bottom margin rises by the same amount over the same time, so both move together.
            ValueAnimator.ofInt(this.peekHeight, this.peekHeight + ONBOARDING_HEIGHT.dpToPx()).apply {
                // Each frame writes the animated value as the new peek height.
                addUpdateListener { bottomSheetBehavior?.setPeekHeight(it.animatedValue as Int) }
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The lowering animation starts only when the raising one ends.
                            endBottomSheetOnboarding()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    },
                )
                duration = ONBOARDING_START_DURATION
            }.also {
                ValueAnimator.ofInt(
                    (binding.viewFlipper.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin,
                    (binding.viewFlipper.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin + ONBOARDING_HEIGHT.dpToPx(),
                ).apply {
                    addUpdateListener {
                        binding.viewFlipper.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin = it.animatedValue as Int
                        }
                    }
                    duration = ONBOARDING_START_DURATION
                }.start()
            }.start()
        }
    }

    private fun endBottomSheetOnboarding() {
        bottomSheetBehavior?.apply {
            // Mirrors the start animation from the current values, so after both phases the peek
            // height and margin are back where they started.
            ValueAnimator.ofInt(this.peekHeight, this.peekHeight - ONBOARDING_HEIGHT.dpToPx()).apply {
                addUpdateListener { bottomSheetBehavior?.setPeekHeight(it.animatedValue as Int) }
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Dragging is restored only when the lowering ends, which also closes
                            // the onboarding.
                            bottomSheetBehavior?.setDraggable(true)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    },
                )
                duration = ONBOARDING_END_DURATION
            }.also {
                ValueAnimator.ofInt(
                    (binding.viewFlipper.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin,
                    (binding.viewFlipper.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin - ONBOARDING_HEIGHT.dpToPx(),
                ).apply {
                    addUpdateListener {
                        binding.viewFlipper.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin = it.animatedValue as Int
                        }
                    }
                    duration = ONBOARDING_END_DURATION
                }.start()
            }.start()
        }
    }

    @SuppressLint("MissingPermission")
    protected fun requestGeoPermission(needShowDialog: Boolean = false) {
        // requestEachCombined emits one combined result: granted only when both permissions are
        // granted.
        val rxPermissions = RxPermissions(this@BaseShopsMapFragment)
        geoPermissionDisposable?.dispose()
        geoPermissionDisposable = rxPermissions
            .requestEachCombined(GEO_ACL_PERMISSION, GEO_AFL_PERMISSION)
            .subscribe { permission ->
                when {
                    // Coarse permission alone is enough to request updates. Without location
                    // services, the dialog is offered only when needShowDialog is set.
                    permission.granted || rxPermissions.isGranted(GEO_ACL_PERMISSION) -> {
                        if (requireContext().isLocationEnabled()) {
                            requestLocationUpdates()
                        } else {
                            if (needShowDialog) {
                                showEnableLocationDialog {
                                    requestLocationUpdates()
                                }
                            }
                        }
                    }

                    permission.shouldShowRequestPermissionRationale -> rxPermissions.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        GEO_ACL_PERMISSION,
                        GEO_AFL_PERMISSION,
                    )

                    else -> {
                        // When both permissions are still denied and a dialog is allowed, the
                        // enable-location dialog is shown and its callback requests updates.
                        when {
                            ContextCompat.checkSelfPermission(
                                requireContext(),
                                GEO_AFL_PERMISSION,
                            ) == PackageManager.PERMISSION_DENIED &&
                                ContextCompat.checkSelfPermission(
                                    requireContext(),
                                    GEO_ACL_PERMISSION,
                                ) == PackageManager.PERMISSION_DENIED &&
                                needShowDialog
                            -> {
                                showEnableLocationDialog {
                                    requestLocationUpdates()
                                }
                            }

                            needShowDialog -> {
                                // Throttles the snackbar. With the last one shown at 10 000 ms,
                                // one at 11 000 is skipped and one at 12 600 is shown.
                                val currentTime = System.currentTimeMillis()
                                if (currentTime > (lastTimeShowSnackbar + SHOW_SNACKBAR_TIMEOUT)) {
                                    lastTimeShowSnackbar = currentTime
                                    this@BaseShopsMapFragment.showSnackbarText(
                                        binding.mapView,
                                        getString(R.string.need_geo_permission),
                                    )
                                }
                            }

                            else -> return@subscribe
                        }
                    }
                }
                // Runs for every non-granted combined result that did not return early, including
                // the coarse-only case handled by the first branch.
                if (!permission.granted) {
                    isPendingUserLocation = false
                    binding.viewFlipper.displayedChild = FIND_ME_STATE_BUTTON
                }
            }
    }

    protected fun requestLocationUpdates() {
        // A missing request or callback throws inside the try and is only printed, so no updates
        // start and nothing is reported to the user.
        try {
            val isGms = HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(requireContext())
            if (isGms) {
                fusedLocationProviderClient?.requestLocationUpdates(
                    fusedLocationRequest ?: throw IllegalArgumentException("Required value was null."),
                    fusedLocationCallback ?: throw IllegalArgumentException("Required value was null."),
                    Looper.getMainLooper(),
                )
            } else {
                huaweiLocation?.requestLocationUpdates()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeLocationUpdates() {
        try {
            val isGms = HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(requireContext())
            if (isGms) {
                fusedLocationProviderClient?.removeLocationUpdates(
                    fusedLocationCallback ?: throw IllegalArgumentException("Required value was null."),
                )
            } else {
                // The HMS branch calls getInstance directly instead of using the huaweiLocation
                // field.
                HuaweiLocationImpl.getInstance().removeLocationUpdates()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Card hide animation listener. At its start the list sheet returns, expanded in list mode and
     * collapsed otherwise. Turning hideable off is passed to postSafe rather than done
     * immediately.
     */
    class HideShopInfoListener(private val layout: LinearLayout, private val fragment: BaseShopsMapFragment) : android.view.animation.Animation.AnimationListener {
        override fun onAnimationStart(animation: android.view.animation.Animation) {
            fragment.bottomSheetBehavior?.setState(
                if (fragment.selectType == DeliverySelectType.LIST) {
                    BottomSheetBehavior.STATE_EXPANDED
                } else {
                    BottomSheetBehavior.STATE_COLLAPSED
                },
            )
            fragment.postSafe(fragment.binding.secondFrame) {
                fragment.bottomSheetBehavior?.setHideable(false)
            }
        }

        override fun onAnimationEnd(animation: android.view.animation.Animation) {
            // The card layout becomes invisible only when the slide-out finishes.
            layout.isVisible = false
        }

        override fun onAnimationRepeat(animation: android.view.animation.Animation) {
        }
    }

    protected fun hideShopInfo() {
        val shopInfo = binding.mapControls.root

        // Cancels any running view animation before the slide-out starts.
        shopInfo.animate().cancel()
        // The find-me flipper drops to its hidden-card margin at once, while the card slides out.
        binding.viewFlipper.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = shopInfo.resources.getDimensionPixelSize(R.dimen.listShopsHideMarginBottom)
        }
        AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_back).also {
            it.setAnimationListener(HideShopInfoListener(shopInfo, this))
            shopInfo.startAnimation(it)
        }
    }

    protected fun renderShopInfo(shop: Shop, description: String?, descriptionColorId: Int) {
        val shopInfoBinding = binding.mapControls
        shopInfoBinding.closeButton.setOnClickListener {
            deselectMark()
            hideShopInfo()
        }

        // With a metro name, the address is prefixed with "м." and the station. Without one, only
        // the address is shown.
        shopInfoBinding.addressText.text = if (!shop.metro.isNullOrEmpty()) "м. ${shop.metro}, ${shop.address}" else shop.address

        if (!shop.metroColor.isNullOrEmpty()) {
            val metroDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.metro_shape)
            // A colour that fails to parse becomes null, and then no metro icon is added.
            val metroColor = try {
                Color.parseColor(shop.metroColor)
            } catch (_: Exception) {
                null
            }
            if (metroColor != null && metroDrawable != null) {
                metroDrawable.setBounds(0, 0, metroDrawable.intrinsicWidth, metroDrawable.intrinsicHeight)
                metroDrawable.setTint(metroColor)
                shopInfoBinding.addressText.setTextWithImage(requireContext(), metroDrawable, 12)
            }
        }

        shopInfoBinding.descriptionText.run {
            // The description text and colour apply only in shop-delivery mode. Otherwise the
            // description view is hidden.
            if (isShopsDelivery()) {
                text = description
                setTextColor(ContextCompat.getColor(requireContext(), descriptionColorId))
            }
            isVisible = isShopsDelivery()
        }
        // Without a fix the distance view is hidden rather than left with a stale value.
        userLocation?.also { userPoint ->
            shopInfoBinding.distanceText.text = calculateDistance(userPoint, Point(shop.geo.latitude, shop.geo.longitude))
            shopInfoBinding.distanceText.isVisible = true
        } ?: run {
            shopInfoBinding.distanceText.isGone = true
        }
        shopInfoBinding.workTimesLayout.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        // One row is inflated per non-blank work-time value. Earlier rows are removed first, so
        // switching shops does not accumulate them.
        shop.workTimes
            .filterNot { it.value.isBlank() }
            .forEach { workTime ->
                val view = inflater.inflate(R.layout.view_worktime_item, shopInfoBinding.workTimesLayout, false)
                view.findViewById<TextView>(R.id.shopWorkTimeText).text = workTime.value
                shopInfoBinding.workTimesLayout.addView(view)
            }

        // The slide-up animation plays only when contentView is gone at this moment. Otherwise the
        // card is just refreshed in place.
        showShopInfo(shopInfoBinding.contentView.isGone)

        shop.workingHoursHoliday?.let { workingHours ->
            shopInfoBinding.holidayHoursText.apply {
                isVisible = true
                text = workingHours.text
                // An unparseable holiday colour falls back to the holiday_hours_default colour.
                val color = try {
                    Color.parseColor(workingHours.color)
                } catch (e: Exception) {
                    ResourcesCompat.getColor(this@BaseShopsMapFragment.resources, R.color.holiday_hours_default, null)
                }
                setTextColor(color)
            }
        } ?: run {
            shopInfoBinding.holidayHoursText.isGone = true
        }

        // With no link the info button is hidden and the route button's end margin shrinks. With a
        // link it opens InformationActivity with the shop type name as title.
        shopInfoBinding.routeButton.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
            val link = shop.link
            if (link.isNullOrEmpty()) {
                shopInfoBinding.infoButton.isGone = true
                marginEnd = resources.getDimensionPixelSize(R.dimen.shopInfoFragmentButtonsMarginSmall)
            } else {
                shopInfoBinding.infoButton.isVisible = true
                shopInfoBinding.infoButton.setOnClickListener { startInformationActivity(shop.shopType?.name, shop.link) }
                marginEnd = resources.getDimensionPixelSize(R.dimen.shopInfoFragmentButtonsMarginBig)
            }
        }

        setupNavigationButton(shop.geo)
    }

    private fun showShopInfo(animate: Boolean) {
        val shopInfo = binding.mapControls.root

        shopInfo.animate().cancel()
        shopInfo.isVisible = true
        // The card is measured at most the screen width and at unspecified height, so its height
        // is known before layout.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(shopInfo.resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.mapControls.root.measure(widthSpec, heightSpec)
        binding.viewFlipper.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Places the find-me flipper above the card. Example: a 300 px card plus a 16 px
            // margin gives 316.
            bottomMargin = binding.mapControls.root.measuredHeight + shopInfo.resources.getDimensionPixelSize(R.dimen.shopInfoMarginBottom)
        }
        if (animate) {
            AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up).also {
                it.setAnimationListener(
                    object : android.view.animation.Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: android.view.animation.Animation?) {
                        }

                        override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                        }

                        override fun onAnimationStart(animation: android.view.animation.Animation?) {
                            // When sliding up, the sheet is made hideable and hidden, so only the
                            // card shows. HideShopInfoListener reverses this.
                            bottomSheetBehavior?.setHideable(true)
                            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
                        }
                    },
                )
                shopInfo.startAnimation(it)
            }
        }
    }

    private fun startInformationActivity(title: String?, url: String?) {
        startActivity(
            InformationActivity.createIntent(
                context = requireContext(),
                title = title,
                url = url,
            ),
        )
    }

    /**
     * Collects intents for external map and navigation apps. The first is kept when
     * resolveActivity finds a handler; the others are kept when startIntentSafely returns true.
     */
    private fun setupNavigationButton(geo: Geo) {
        val allowedIntentsMaps = arrayListOf<Intent>()
        val namesListMaps = arrayListOf<String>()

        val googleMapsIntent = NavigationIntents.INSTANCE.googleMapsNavigationIntent(geo)
        if (googleMapsIntent.resolveActivity(requireContext().packageManager) != null) {
            allowedIntentsMaps.add(googleMapsIntent)
            namesListMaps.add(getString(R.string.maps_google_maps))
        }

        // Two of the route intents need the user's position, so without a fix only the other two
        // are offered.
        userLocation?.let { userLocation ->
            val yandexMapsIntent = NavigationIntents.INSTANCE.yandexMapsRouteIntent(userLocation, geo)
            if (startIntentSafely(yandexMapsIntent)) {
                allowedIntentsMaps.add(yandexMapsIntent)
                namesListMaps.add(getString(R.string.maps_yandex_maps))
            }
            val mapsMeIntent = NavigationIntents.INSTANCE.mapsWithMeRouteIntent(userLocation, geo)
            if (startIntentSafely(mapsMeIntent)) {
                allowedIntentsMaps.add(mapsMeIntent)
                namesListMaps.add(getString(R.string.maps_maps_me))
            }
        }

        val naviIntent = NavigationIntents.INSTANCE.yandexNaviRouteIntent(geo)
        if (startIntentSafely(naviIntent)) {
            allowedIntentsMaps.add(naviIntent)
            namesListMaps.add(getString(R.string.maps_yandex_navi))
        }

        binding.mapControls.apply {
            infoButton.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                // With at least one app, the route button appears and the info button gets the big
                // start margin. With none, the route button is hidden.
                if (allowedIntentsMaps.isNotEmpty()) {
                    routeButton.isVisible = true
                    routeButton.setOnClickListener {
                        // When isSingle() is true, the only intent starts directly. Otherwise the
                        // user picks from a list dialog.
                        if (allowedIntentsMaps.isSingle()) {
                            allowedIntentsMaps.firstOrNull()?.let { intent ->
                                this@BaseShopsMapFragment.startActivity(intent)
                            }
                        } else {
                            this@BaseShopsMapFragment.createAlertWithList(
                                ArrayList(namesListMaps),
                                allowedIntentsMaps,
                            )
                        }
                    }
                    marginStart = resources.getDimensionPixelSize(R.dimen.shopInfoFragmentButtonsMarginBig)
                } else {
                    routeButton.isGone = true
                    marginStart = resources.getDimensionPixelSize(R.dimen.shopInfoFragmentButtonsMarginSmall)
                }
            }
        }
    }

    /**
     * The names and intents were added in the same order, so the clicked list index selects the
     * matching intent.
     */
    private fun createAlertWithList(list: ArrayList<String>, intentList: List<Intent>) {
        val dialog = CustomizableDialogFragment.create(
            titleResId = R.string.dialog_title_closing_route_maps,
            buttonPositiveResId = R.string.dialog_title_closing_route_maps_close_button,
            listItems = list,
        )
        showCustomizableDialog(
            dialogFragment = dialog,
            onPositiveListener = {},
            onItemListClickListener = {
                startActivity(intentList[it])
            },
        )
    }
}
