/*
 * Hosts a Yandex MapKit map of shops, with the user's own position, clustered shop markers and a
 * sliding info panel for the selected shop. The user's location comes from Google's fused provider
 * when isGms reports Google services, otherwise from the Huawei wrapper, and each fix goes through
 * updateUserLocation. That method redraws the user pin and, when moveToUserLocation asked for it,
 * moves the camera there. bindShop fills the info panel and calls showNavigationOptions, which
 * keeps only the route apps that can handle their intents. Subclasses must set binding, the map
 * collections and dismissSelection, and must implement the ClusterListener callback that this
 * class leaves abstract.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.notissimus.allinstruments.android.R
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yandex.mapkit.Animation as MapAnimation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider

import databinding.SelfDeliveryMapBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.max

import ru.cynetro.vseinstrumenti.data.huawei.HuaweiLocation
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiLocationImpl
import ru.cynetro.vseinstrumenti.data.model.Geo
import ru.cynetro.vseinstrumenti.data.model.Shop
import ru.cynetro.vseinstrumenti.data.model.WorkTimeType
import ru.cynetro.vseinstrumenti.extensions.canResolve
import ru.cynetro.vseinstrumenti.extensions.haversineDistance as distance
import ru.cynetro.vseinstrumenti.extensions.hasSingleItem
import ru.cynetro.vseinstrumenti.extensions.setDrawableStart
import ru.cynetro.vseinstrumenti.extensions.showSnackbarTextWithAction as showSnackbar
import ru.cynetro.vseinstrumenti.ui.home.more.information.InformationActivity
import ru.cynetro.vseinstrumenti.ui.utils.NavigationIntents.INSTANCE as MapIntents

/**
 * Subclasses must assign binding before onStart runs, because onStart and onStop use
 * binding.mapView without a check.
 */
abstract class BaseShopsMapActivity : BaseActivity(), ClusterTapListener, ClusterListener {

    companion object {
        /**
         * Animation durations passed to MapKit, in seconds.
         */
        private const val MAP_ANIM_DURATION_SHORT = 0.5f
        private const val MAP_ANIM_DURATION_MED = 1.0f

        /**
         * Zoom levels taken off the fitted zoom when a cluster is tapped, so its markers are not
         * pressed against the screen edges.
         */
        private const val MAX_ZOOM_RATIO = 0.8f
        private const val DEFAULT_ZOOM = 16f

        /**
         * 50 * 50 = 2500 ms, the shortest gap between two "permission not allowed" snackbars.
         */
        private const val PERMISSION_TOAST_DELAY = 50 * 50L
    }

    protected lateinit var binding: SelfDeliveryMapBinding
    /**
     * Set by subclasses; updateUserPlacemark adds and removes the user pin here, and the pin is
     * dropped when this is null.
     */
    protected var mapObjectCollection: MapObjectCollection? = null
    /**
     * Set by subclasses; clearShops empties it.
     */
    protected var clusterCollection: ClusterizedPlacemarkCollection? = null

    /**
     * Searched by findShopPlacemark; clearShops empties it.
     */
    protected val shopPlacemarks = ArrayList<PlacemarkMapObject>()

    /**
     * Last known user position, or null before the first fix; initStartPoint, moveToUserLocation
     * and showNavigationOptions check it.
     */
    private var userPoint: Point? = null

    protected var selectedMapObject: MapObject? = null

    protected var startPoint: Point? = null
    private var userPlacemark: PlacemarkMapObject? = null
    private var permissionDisposable: Disposable? = null
    private var startPointDisposable: Disposable? = null
    /**
     * True while the "my location" flipper shows its waiting child (1); the next fix then moves
     * the camera and resets it.
     */
    private var waitingForLocation = false

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null
    private var huaweiLocation: HuaweiLocation? = null

    /**
     * Starts at -1 so the first denied result always passes the 2500 ms check.
     */
    private var lastPermissionToastTime: Long = -1L

    /**
     * Any tap or long tap on empty map clears the current selection; subclasses attach this to the
     * map.
     */
    protected val mapInputListener = object : InputListener {
        override fun onMapLongTap(map: Map, point: Point) {
            dismissSelection()
        }

        override fun onMapTap(map: Map, point: Point) {
            dismissSelection()
        }
    }

    /**
     * Built on first use, when the first user pin is added.
     */
    private val userImageProvider: ImageProvider by lazy {
        ImageProvider.fromResource(this, R.drawable.ic_pin_me)
    }

    abstract fun dismissSelection()

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For old devices
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and lower the thread's context class loader is set to the activity's
            // before MapKit is initialised.
            Thread.currentThread().contextClassLoader = this.classLoader
        }
        MapKitFactory.initialize(this)
        // Only builds the provider objects; updates start later, in requestGeoPermission, once
        // permission is granted.
        startLocationTracking()
    }

    override fun onDestroy() {
        // Drops pending permission and start-point subscriptions so their callbacks cannot touch
        // views after destroy.
        permissionDisposable?.dispose()
        startPointDisposable?.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        // MapKit and MapView must get onStart and onStop in step with the activity.
        binding.mapView.onStart()
    }

    override fun onStop() {
        // Updates also stop after the first fix, so stopping here covers the case where no fix
        // arrived before the activity left the screen.
        stopLocationUpdates()
        MapKitFactory.getInstance().onStop()
        binding.mapView.onStop()
        super.onStop()
    }

    @SuppressLint("MissingPermission")
    private fun stopLocationUpdates() {
        // Any exception, including requireNotNull failing on a missing callback, is printed and
        // swallowed, so stopping never crashes the activity.
        try {
            if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(this)) {
                // The safe call skips the whole call, argument included, when no fused client was
                // created.
                fusedLocationClient?.removeLocationUpdates(requireNotNull(locationCallback))
            } else {
                HuaweiLocationImpl.getInstance().removeLocationUpdates()
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Uses the same isGms branch as startLocationTracking, so it drives whichever provider was
        // set up in onCreate; failures are only printed.
        try {
            if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(this)) {
                // Callbacks arrive on the main looper, so updateUserLocation can touch views
                // directly.
                fusedLocationClient?.requestLocationUpdates(
                    requireNotNull(locationRequest),
                    requireNotNull(locationCallback),
                    Looper.getMainLooper()
                )
            } else {
                huaweiLocation?.requestLocationUpdates()
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    /**
     * Set up the location provider: Google services if available, else Huawei.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationTracking() {
        if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(this)) {
            setupFusedLocation()
        } else {
            setupHuaweiLocation()
        }
    }

    @SuppressLint("MissingPermission")
    private fun setupFusedLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Asks for a fix every second at balanced accuracy; the callback stops updates after the
        // first one, so in practice this is a single request.
        locationRequest = LocationRequest.create().apply {
            interval = 1_000L
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the first location of the batch is used; first() throws if the result holds
                // no locations.
                val firstLocation = locationResult.locations.first()
                val location = Point(firstLocation.latitude, firstLocation.longitude)
                updateUserLocation(location)
                // Stopping after one fix makes each startLocationUpdates call a one-shot request.
                stopLocationUpdates()
            }
        }
    }

    /**
     * Open for subclasses, which can react to new positions; overrides should call this to keep
     * the pin and the waiting flow working.
     */
    open fun updateUserLocation(locationPoint: Point) {
        userPoint = locationPoint
        updateUserPlacemark()
        // Only the fix that ends a moveToUserLocation wait moves the camera; later fixes just move
        // the pin.
        if (waitingForLocation) {
            waitingForLocation = false
            binding.viewFlipperMyLocation.displayedChild = 0
            moveCamera(locationPoint, DEFAULT_ZOOM)
        }
    }

    private fun setupHuaweiLocation() {
        huaweiLocation = HuaweiLocationImpl.getInstance()
        // Each point the Huawei wrapper reports is turned into a MapKit Point and sent through the
        // same path as a fused fix.
        huaweiLocation?.setupFusedLocationSettings(this) { point ->
            updateUserLocation(Point(point.latitude, point.longitude))
        }
    }

    protected fun hideInfoPanel() {
        // Cancels any running view animation before sliding the panel down; it becomes GONE only
        // when the animation ends.
        binding.layoutShopInfo.animate().cancel()
        val anim = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding.layoutShopInfo.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
        binding.layoutShopInfo.startAnimation(anim)
    }

    /**
     * Waits one second so an early location fix can arrive, then centres at zoom 11 on the user if
     * they are closer than 50 (in haversineDistance units) to defaultPoint, otherwise on
     * defaultPoint. A second call cancels the first timer.
     */
    protected fun initStartPoint(defaultPoint: Point) {
        startPointDisposable?.dispose()
        startPointDisposable = Observable.timer(1_000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                userPoint?.let { userPoint ->
                    val userDistance = distance(userPoint, defaultPoint)
                    moveCamera(if (userDistance < 50) userPoint else defaultPoint, 11f)
                } ?: run {
                    moveCamera(defaultPoint, 11f)
                }
            }
            .subscribe({}, {})
    }

    /**
     * Smooth move with azimuth and tilt reset to 0; the duration defaults to 1 second.
     */
    protected fun moveCamera(point: Point, zoom: Float, duration: Float = MAP_ANIM_DURATION_MED) {
        binding.mapView.map.move(
            CameraPosition(point, zoom, 0f, 0f),
            MapAnimation(MapAnimation.Type.SMOOTH, duration),
            null
        )
    }

    /**
     * Request location permissions and start location updates once they are granted.
     */
    protected fun requestGeoPermission() {
        // requestEach emits one result per permission, so this block can run twice for a single
        // request, once for coarse and once for fine.
        val rxPermissions = RxPermissions(this)
        permissionDisposable?.dispose()
        permissionDisposable = rxPermissions.requestEach(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe { result ->
            when {
                result.granted -> startLocationUpdates()
                result.shouldShowRequestPermissionRationale -> rxPermissions.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                else -> {
                    val time = System.currentTimeMillis()
                    // Example: a denial at t = 10 000 ms shows the snackbar and stores 10 000;
                    // another at 11 000 ms is silent because 11 000 is not greater than 12 500.
                    if (time > lastPermissionToastTime + PERMISSION_TOAST_DELAY) {
                        lastPermissionToastTime = time
                        showSnackbar(binding.mapView, getString(R.string.error_geo_permission_not_allowed))
                    }
                }
            }
            // A result that is not granted, while coarse location is not granted either, clears the
            // waiting state and restores the flipper to child 0.
            if (!result.granted && !rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                waitingForLocation = false
                binding.viewFlipperMyLocation.displayedChild = 0
            }
        }
    }

    // Show some info about shop in info panel
    protected fun bindShop(shop: Shop, shopTypeName: String?, colorStyle: Int) {

        // The address is prefixed by a fixed marker and the metro name when a metro is set,
        // otherwise shown alone.
        binding.textViewDrataDexAddress.text = if (!shop.metro.isNullOrEmpty()) {
            "\u043c. ${shop.metro}, ${shop.address}"
        } else {
            shop.address
        }
        // Clears the icon from the previous shop first, so a shop without metro, or with an
        // unparsable colour, shows none.
        binding.textViewDrataDexAddress.setCompoundDrawablesRelative(null, null, null, null)
        if (!shop.metro.isNullOrEmpty()) {
            ContextCompat.getDrawable(this, R.drawable.ic_metro)?.let {
                var tint: Int? = null
                try {
                    // A null metroColor throws here and is caught like a bad colour string.
                    tint = Color.parseColor(shop.metroColor!!)
                } catch (e: Exception) {
                    // no valid metro color: the icon is not shown
                }

                if (tint != null) {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    it.setTint(tint)
                    // setDrawableStart is given the bounded, tinted drawable with a value of 12.
                    binding.textViewDrataDexAddress.setDrawableStart(this, it, 12)
                }
            }
        }
        binding.textViewShopType.text = shopTypeName
        binding.textViewShopType.setTextColor(ContextCompat.getColor(this, colorStyle))

        // Old rows are removed so rebinding another shop does not add to the previous list;
        // workday rows are black and all others scarlet.
        binding.layoutWorkTimes.removeAllViews()
        shop.workTimes.forEach { wt ->
            binding.layoutWorkTimes.addView(TextView(this).apply {
                if (wt.type == WorkTimeType.WORKDAY) setTextColor(ContextCompat.getColor(context, R.color.black))
                else setTextColor(ContextCompat.getColor(context, R.color.scarlet))
                textSize = 14f
                text = wt.value
            })
        }

        // If the panel is already showing it stays visible with no animation, otherwise it slides
        // up.
        if (binding.layoutShopInfo.visibility == View.VISIBLE) {
            setInfoPanelVisible(false)
        } else {
            setInfoPanelVisible(true)
        }

        if (shop.workingHoursHoliday != null) {
            binding.textViewHolidayHours.visibility = View.VISIBLE
            binding.textViewHolidayHours.text = shop.workingHoursHoliday.text
            // Falls back to dusty_gray when the server colour is null or cannot be parsed.
            val color = try {
                Color.parseColor(shop.workingHoursHoliday.color)
            } catch (e: Exception) {
                ResourcesCompat.getColor(resources, R.color.dusty_gray, null)
            }
            binding.textViewHolidayHours.setTextColor(color)
        } else {
            binding.textViewHolidayHours.visibility = View.GONE
        }

        // Without a link the info button is hidden and the route button gets the larger end
        // margin, so that the remaining button keeps a proper edge gap.
        if (shop.link.isNullOrEmpty()) {
            binding.buttonShopInfo.visibility = View.GONE

            val params = binding.buttonRoute.layoutParams as LinearLayoutCompat.LayoutParams
            params.marginEnd = resources.getDimensionPixelSize(R.dimen.default_margin_vertical)
            binding.buttonRoute.layoutParams = params
        } else {
            binding.buttonShopInfo.visibility = View.VISIBLE
            binding.buttonShopInfo.setOnClickListener { onShopInfoClick(this, shop, it) }

            val params = binding.buttonRoute.layoutParams as LinearLayoutCompat.LayoutParams
            params.marginEnd = resources.getDimensionPixelSize(R.dimen.default_small_margin)
            binding.buttonRoute.layoutParams = params
        }
        // Runs last and may hide the route button and change the info button's start margin, which
        // overrides nothing set above.
        showNavigationOptions(shop.geo)
    }

    /**
     * Resets shop state before a new set is loaded; only the cluster collection is cleared, so the
     * user pin in mapObjectCollection stays.
     */
    protected fun clearShops() {
        shopPlacemarks.clear()
        selectedMapObject = null
        startPoint = null
        clusterCollection?.clear()
    }

    /**
     * Move camera to current user position.
     */
    protected fun moveToUserLocation() {
        // With a known position the camera moves at once; otherwise the flipper shows its waiting
        // child and the fix that follows the permission request finishes the move in
        // updateUserLocation.
        userPoint?.let { moveCamera(it, DEFAULT_ZOOM) }
            ?: run {
                binding.viewFlipperMyLocation.displayedChild = 1
                waitingForLocation = true
                requestGeoPermission()
            }
    }

    /**
     * Matches by exact double equality of latitude and longitude and returns the first hit, or
     * null if no placemark has those coordinates.
     */
    protected fun findShopPlacemark(shop: Shop): PlacemarkMapObject? {
        return shopPlacemarks.find { pmo ->
            pmo.geometry.longitude == shop.geo.longitude && pmo.geometry.latitude == shop.geo.latitude
        }
    }

    /**
     * Try to fit camera to markers.
     */
    override fun onClusterTap(cluster: Cluster): Boolean {
        dismissSelection()

        val mapView = binding.mapView
        // Gets the camera position that fits the bounding box of every placemark in the cluster.
        var camPos = binding.mapView.map.cameraPosition(cluster.placemarks.map { it.geometry }.computeBoundingBox())
        // Example: a fitted zoom of 12.5 becomes 11.7, but never drops below the map's minimum
        // zoom.
        val newZoom = max(camPos.zoom - MAX_ZOOM_RATIO, mapView.map.minZoom)
        camPos = CameraPosition(camPos.target, newZoom, camPos.azimuth, camPos.tilt)
        mapView.map.move(camPos, MapAnimation(MapAnimation.Type.SMOOTH, MAP_ANIM_DURATION_SHORT), null)

        // Returns true, reporting the tap as handled.
        return true
    }

    private fun setInfoPanelVisible(isVisible: Boolean) {

        // The panel is made visible before any animation; with isVisible false it just stays
        // visible.
        binding.layoutShopInfo.animate().cancel()
        binding.layoutShopInfo.visibility = View.VISIBLE

        if (!isVisible) binding.layoutShopInfo.visibility = View.VISIBLE
        else {
            val anim = AnimationUtils.loadAnimation(this, R.anim.slide_up)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {
                    // Visibility is set again at animation start in case a hide animation's end
                    // callback ran in between.
                    binding.layoutShopInfo.visibility = View.VISIBLE
                }
            })
            binding.layoutShopInfo.startAnimation(anim)
        }
    }

    /**
     * Removes the old pin before adding a new one so only one user pin exists; if
     * mapObjectCollection is null the reference becomes null.
     */
    private fun updateUserPlacemark() {
        userPlacemark?.let {
            mapObjectCollection?.remove(it)
        }
        userPlacemark = userPoint?.let { mapObjectCollection?.addPlacemark(it, userImageProvider) }
    }

    /**
     * Set up the route button with the installed navigation applications.
     */
    private fun showNavigationOptions(geo: Geo) {
        // intentList and navigationAppsList are filled in parallel, so the name at index i labels
        // the intent at index i; the chooser relies on this.
        val intentList = ArrayList<Intent>()
        val navigationAppsList = ArrayList<String>()

        // check for google maps
        val mapIntent = MapIntents.googleMapsNavigationIntent(geo)
        if (mapIntent.resolveActivity(packageManager) != null) {
            intentList.add(mapIntent)
            navigationAppsList.add(getString(R.string.shops_google_maps))
        }

        // These two route intents need a start point, so they are offered only once the user's
        // position is known.
        userPoint?.let { userPoint ->
            // check for yandex maps
            MapIntents.yandexMapsRouteIntent(userPoint, geo)
                .takeIf { canResolve(it) }
                ?.let {
                    intentList.add(it)
                    navigationAppsList.add(getString(R.string.shops_yandex_maps))
                }

            // check for mapsme
            MapIntents.mapsWithMeRouteIntent(userPoint, geo)
                .takeIf { canResolve(it) }
                ?.let {
                    intentList.add(it)
                    navigationAppsList.add(getString(R.string.shops_maps_me))
                }
        }

        // check for yandex navigation
        MapIntents.yandexNaviRouteIntent(geo)
            .takeIf { canResolve(it) }
            ?.let {
                intentList.add(it)
                navigationAppsList.add(getString(R.string.shops_yandex_navigation))
            }

        // With a route button the info button gets the small start margin; without one it gets the
        // larger margin, since it then stands alone.
        val dirBtnLParams = binding.buttonShopInfo.layoutParams as LinearLayoutCompat.LayoutParams
        // show route button if there are navigation applications
        if (intentList.isNotEmpty()) {
            binding.buttonRoute.visibility = View.VISIBLE
            // The lists are captured by this listener, so each bindShop call replaces the choices
            // with those for the new shop.
            binding.buttonRoute.setOnClickListener {
                onNavigationClick(intentList, this, navigationAppsList, it)
            }
            dirBtnLParams.marginStart = resources.getDimensionPixelSize(R.dimen.default_small_margin)
            binding.buttonShopInfo.layoutParams = dirBtnLParams
        } else {
            binding.buttonRoute.visibility = View.GONE
            dirBtnLParams.marginStart = resources.getDimensionPixelSize(R.dimen.default_margin_vertical)
            binding.buttonShopInfo.layoutParams = dirBtnLParams
        }
    }

    private fun onNavigationClick(
        intentList: List<Intent>,
        activity: BaseShopsMapActivity,
        navigationAppsList: List<String>,
        view: View
    ) {
        // A single app opens directly; otherwise the user picks from a list.
        if (intentList.hasSingleItem()) {
            intentList.firstOrNull()?.let { activity.startActivity(it) }
        } else {
            activity.showRouteChooser(navigationAppsList.toTypedArray(), intentList)
        }
    }

    private fun onShopInfoClick(
        activity: BaseShopsMapActivity,
        shop: Shop,
        view: View
    ) {
        // Opens InformationActivity with the shop type name and link; bindShop only sets this
        // listener when the link is non-empty.
        activity.openShopInfo(shop.shopType?.name, shop.link)
    }

    private fun BaseShopsMapActivity.showRouteChooser(displayedVariants: Array<String>, intentList: List<Intent>) {
        createListDialog(this, R.string.shops_route_title, displayedVariants) {
            // The picked index selects the intent at the same position, which relies on the
            // parallel list order.
            startActivity(intentList[it])
        }.show()
    }

    private fun BaseShopsMapActivity.openShopInfo(shopTypeName: String?, link: String?) {
        startActivity(InformationActivity.createIntent(this, shopTypeName, link))
    }

    /**
     * Needs at least one point; first() throws on an empty list. The first point sets the starting
     * bounds, and each further point can only widen them.
     */
    private fun List<Point>.computeBoundingBox(): BoundingBox {
        var minLat: Double = first().latitude
        var maxLat: Double = first().latitude

        var minLon: Double = first().longitude
        var maxLon: Double = first().longitude

        // the first point is already taken as the initial bounds
        toMutableList().apply { removeFirst() }.forEach {
            // else-if is enough: once both bounds start at the first point, a value cannot be both
            // below the minimum and above the maximum.
            if (it.latitude < minLat) minLat = it.latitude
            else if (it.latitude > maxLat) maxLat = it.latitude

            if (it.longitude < minLon) minLon = it.longitude
            else if (it.longitude > maxLon) maxLon = it.longitude
        }
        // Southwest corner from the minimums, northeast from the maximums; example: points (55.1,
        // 37.5) and (55.3, 37.2) give (55.1, 37.2) to (55.3, 37.5).
        return BoundingBox(Point(minLat, minLon), Point(maxLat, maxLon))
    }

    /**
     * Draws a cluster icon: a colored disc with a white inner disc and the placemark count
     * centered in the same color.
     */
    inner class ClusterImageProvider(private val context: Context, private val count: Int, private val imageKey: Int,
                                     @ColorRes private val colorRes: Int = R.color.scarlet) : ImageProvider() {

        /**
         * The id depends only on imageKey, not on count or colorRes.
         */
        override fun getId(): String = "img_$imageKey"

        override fun getImage(): Bitmap {

            val textPaint = Paint().apply {
                textSize = context.resources.getDimension(R.dimen.map_cluster_text_size)
                color = ContextCompat.getColor(context, colorRes)
                textAlign = Paint.Align.CENTER
                style = Paint.Style.FILL
                isAntiAlias = true
            }

            val circleStrokePaint = Paint().apply {
                isAntiAlias = true
                color = ContextCompat.getColor(context, R.color.white)
            }

            val circlePaint = Paint().apply {
                isAntiAlias = true
                color = ContextCompat.getColor(context, colorRes)
            }

            val metrics = textPaint.getFontMetrics()

            // create bitmap
            val radius = context.resources.getDimension(R.dimen.map_cluster_icon_radius)
            val circleStrokeWidth = context.resources.getDimension(R.dimen.map_cluster_icon_stroke_width)
            // The white disc is smaller by the stroke width, leaving a colored ring that wide
            // around it.
            val strokeRadius = radius - circleStrokeWidth
            // The side is truncated to whole pixels; a radius of 20.5 gives a 41 by 41 bitmap.
            val bitmap = Bitmap.createBitmap((radius * 2).toInt(), (radius * 2).toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawCircle(radius, radius, radius, circlePaint)
            canvas.drawCircle(radius, radius, strokeRadius, circleStrokePaint)
            // ascent is negative, so this baseline centers the glyphs vertically; for example
            // ascent -30 and descent 8 put the baseline at radius + 11.
            canvas.drawText(count.toString(), radius, (radius - (metrics.ascent + metrics.descent) / 2f), textPaint)
            return bitmap
        }
    }
}
