/*
 * Lets the user pick a delivery address by panning a Yandex MapKit map. Each camera move sends the
 * map centre to AddressSearchViewModel, which reverse-geocodes it and publishes a LoadState that
 * drives the flipper, the title and the confirm button. Location permission is requested at start,
 * and a granted result subscribes to device location. Events from locationPointLive recentre the
 * camera. Confirming an address passes it to the view model, whose addressSelected event finishes
 * the activity with that address as a RESULT_OK extra. The camera listener is detached while a
 * permission request is pending and attached again on each result.
 */
package ru.cynetro.vseinstrumenti.ui.addresses

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.mvvm.LoadState
import app.ui.binding.MapBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationStatus
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.remote.response.GeocoderResponse
import ru.cynetro.vseinstrumenti.extensions.setMargins
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes as showSnackbarResDefaults
import ru.cynetro.vseinstrumenti.extensions.showSnackbarResWithAction as showSnackbarResWithActionDefaults
import ru.cynetro.vseinstrumenti.extensions.showSnackbarTextWithAction as showSnackbarTextWithActionDefaults
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import ui.address.AddressResult
import ui.address.AddressSearchViewModel

class AddressesMapActivity: HiltAddressesMapActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getMapView(): MapView = binding.mapView

    private lateinit var binding: MapBinding

    /**
     * Last device position from onLocationUpdated. It stays null until a fix arrives, and while it
     * is null the locate button restarts the permission flow instead of moving the camera.
     */
    private var lastPosition: Point? = null
    /**
     * Kept so updateUserPlacemark can remove the old marker before adding a new one, leaving at
     * most one user marker from this code.
     */
    private var userPlacemark: PlacemarkMapObject? = null
    private var mapObjects: MapObjectCollection? = null
    /**
     * Disposed before each new request and in onDestroy, so only the latest request's results are
     * handled and none arrive after destruction.
     */
    private var subscription: Disposable? = null
    /**
     * Created in initViews, so initViews must run before requestLocationPermission, which removes
     * this listener.
     */
    private lateinit var cameraListener: CameraListener

    /**
     * Built on first access from viewModelFactory, so the factory must be injected before onCreate
     * first reads viewModel.
     */
    private val viewModel: AddressSearchViewModel by lazy {
        createViewModel()
    }

    /**
     * At -1 the first denial always shows the snackbar, because any current time exceeds -1 +
     * 2500.
     */
    private var lastMessageTime = -1L
    /**
     * Makes the fallback camera placement happen only on the first permission result.
     */
    private var isFirstLocation = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The loading child stays visible until the first geocode state arrives.
        binding.flipper.displayedChild = LOADING
        binding.footer.setPaddings(bottom = true)

        // Covers three streams: points to centre on, geocode results for the map centre, and the
        // chosen address that closes the screen.
        viewModel.locationPointLive.observe(this, ::observeAddressSelection)
        viewModel.pointAddressLive.observe(this, ::renderGeocodeState)
        viewModel.addressSelected.observe(this, ::observePointSelection)

        initViews()

        requestLocationPermission()
    }

    override fun onDestroy() {
        subscription?.dispose()
        super.onDestroy()
    }

    private fun initViews() {
        binding.prevButton.setMargins(top = true)
        binding.prevButton.setOnClickListener(::onBackClicked)

        binding.mapView.map.isRotateGesturesEnabled = false
        binding.mapView.map.logo.setAlignment(Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.TOP))

        mapObjects = binding.mapView.map.mapObjects

        binding.nextButton.setOnClickListener(::onLocateClicked)

        binding.actionButton.isEnabled = false

        // Bound here but not attached, because only onPermissionResult adds it to the map.
        cameraListener = CameraListener(::onCameraPositionChanged)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onLocateClicked(view: View) {
        moveToUserLocation()
    }

    override fun onLocationStatusUpdated(locationStatus: LocationStatus) {
        // nothing to do
    }

    /**
     * Stores the fix, redraws the marker, forwards it and then unsubscribes, so later device
     * movement is not tracked until location is subscribed again.
     */
    override fun onLocationUpdated(location: Location) {
        lastPosition = location.position
        updateUserPlacemark(location.position)
        viewModel.onLocationUpdated(location)
        locationManager?.unsubscribe(this)
    }

    private fun onCameraPositionChanged(
        map: Map,
        position: CameraPosition,
        reason: CameraUpdateReason,
        finished: Boolean
    ) {
        // Runs on every camera update, both during a gesture and when it ends. finished tells the
        // view model whether the camera has settled.
        viewModel.onPointChanged(position.target, finished)
    }

    private fun showError(error: Throwable) {
        val errorText = getErrorMessage(error)

        // Only HTTP errors record their message as a Crashlytics custom key under "title". Every
        // error still opens the dialog.
        if (error is HttpException) {
            Firebase.crashlytics.setCustomKey(
                ERROR_TITLE_KEY,
                errorText
            )
        }
        val errorDialog = CustomizableDialogFragment.create(titleResId = R.string.error_title, message = errorText)
        showCustomizableDialog(errorDialog, ::onErrorDismissed)
    }

    private fun onErrorDismissed() {
        // nothing to do
    }

    /**
     * If mapObjects is null, nothing is added and userPlacemark stays null.
     */
    private fun updateUserPlacemark(userLocation: Point) {
        userPlacemark?.let {
            mapObjects?.remove(it)
            userPlacemark = null
        }

        userPlacemark = mapObjects?.addPlacemark(userLocation, icon)
    }

    private fun createViewModel() = ViewModelProvider(this, viewModelFactory)[AddressSearchViewModel::class.java]

    /**
     * The caller receives the Address under this fixed extra key with RESULT_OK.
     */
    private fun returnAddress(address: Address) {
        val intent = Intent().apply {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ADDRESS", address)
        }
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    /**
     * With a known fix the camera animates there at zoom 16. Otherwise the permission flow
     * restarts, and a grant subscribes to location again.
     */
    private fun moveToUserLocation() {
        lastPosition?.let {
            moveCamera(it, DEFAULT_ZOOM)
        } ?: run {
            requestLocationPermission()
        }
    }

    private fun moveCamera(point: Point, zoom: Float) {
        with (binding.mapView.map) {
            // A one-second smooth move with no completion callback and with azimuth and tilt reset
            // to 0.
            val animation = Animation(Animation.Type.SMOOTH, 1f)
            val callback = null
            move(CameraPosition(point, zoom, 0f, 0f), animation, callback)
        }
    }

    private fun observeAddressSelection(event: Event<Point>) {
        event.ifNotHandled {
            onPointSelected(it)
        }
    }

    private fun onPointSelected(point: Point) {
        moveCamera(point, DEFAULT_ZOOM)
    }

    /**
     * Success shows WORKING with the button enabled, Loading shows LOADING with it disabled, and
     * Error or Idle shows ERROR.
     */
    private fun renderGeocodeState(state: LoadState<GeocoderResponse>) {
        when(state) {
            is LoadState.SuccessState -> {
                binding.actionButton.isEnabled = true
                binding.actionButton.setText(R.string.location_confirm_action)
                binding.flipper.displayedChild = WORKING

                // A success without an address shows the failure snackbar, and the button then
                // only shows it again.
                state.data.address?.let {  address ->
                    binding.titleText.text = address.fullAddress

                    // With warnings the address is displayed, but confirming only repeats the
                    // not-deliverable snackbar, so this address is never handed to the view model.
                    if (!address.warnings.isNullOrEmpty()) {
                        showSnackbarResDefaults(binding.root, R.string.address_not_deliverable, anchor = binding.footer)
                        binding.actionButton.setOnClickListener(::onWarningsConfirmed)

                    } else {
                        // The listener captures this particular address. The next success state
                        // replaces it.
                        binding.actionButton.setOnClickListener { onAddressConfirmed(address, it) }
                    }
                } ?: kotlin.run {
                    showSnackbarResWithActionDefaults(binding.root, R.string.failed_to_get_address)

                    binding.actionButton.setOnClickListener(::onGeocodeRetry)
                }
            }

            is LoadState.Loading -> {
                // The previous click listener stays attached, but it cannot fire while the button
                // is disabled during loading.
                binding.actionButton.isEnabled = false
                binding.actionButton.setText(R.string.address_loading)

                binding.flipper.displayedChild = LOADING
            }

            is LoadState.ErrorState,
            is LoadState.Idle -> {
                // Idle is treated like an error: the button is enabled but its listener only shows
                // the failure snackbar.
                binding.actionButton.isEnabled = true
                binding.actionButton.setText(R.string.location_confirm_action)
                binding.actionButton.setOnClickListener(::onNoAddressRetry)

                binding.flipper.displayedChild = ERROR

                (state as? LoadState.ErrorState)?.let {
                    val error = errorParser.toErrors(it.error).firstOrNull()

                    // Code 116 from the first parsed error is shown through showErrorMessage on
                    // the root view. Any other code, or no parsed error, opens a dialog through
                    // showError.
                    if (error != null && error.code == 116) {
                        showErrorMessage(binding.root, it.error)
                    } else {
                        showError(it.error)
                    }
                }
            }
        }
    }

    private fun onAddressConfirmed(address: Address, view: View) {
        viewModel.selectAddress(address, DeliverySelectType.MAP)
    }

    private fun onWarningsConfirmed(view: View) {
        showSnackbarResDefaults(binding.root, R.string.address_not_deliverable, anchor = binding.footer)
    }

    private fun onGeocodeRetry(view: View) {
        showSnackbarResWithActionDefaults(binding.root, R.string.failed_to_get_address)
    }

    private fun onNoAddressRetry(view: View) {
        showSnackbarResWithActionDefaults(binding.root, R.string.failed_to_get_address)
    }

    private fun observePointSelection(event: Event<AddressResult>) {
        event.ifNotHandled {
            onAddressResult(it)
        }
    }

    private fun onAddressResult(result: AddressResult) {
        returnAddress(result.address)
    }

    private fun requestLocationPermission() {
        // Camera updates are ignored until the result arrives, because onPermissionResult attaches
        // the listener again.
        binding.mapView.map.removeCameraListener(cameraListener)

        val rxPermissions = RxPermissions(this@AddressesMapActivity)

        subscription?.dispose()
        // requestEachCombined emits one combined Permission for both permissions. It counts as
        // granted only when all of them are granted.
        subscription = rxPermissions
            .requestEachCombined(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).subscribe {
                onPermissionResult(rxPermissions, it)
            }
    }

    private fun onPermissionResult(rxPermissions: RxPermissions, permission: Permission) {
        binding.mapView.map.addCameraListener(cameraListener)

        when {
            permission.granted -> {
                // `permission.name` is granted !
                subscribeToLocation()
            }
            // Asking again immediately loops back through requestLocationPermission, which
            // detaches the camera listener until the next result.
            permission.shouldShowRequestPermissionRationale -> {
                // Denied permission without ask never again
                requestLocationPermission()
            }
            else -> {
                // Denied permission with ask never again
                val now = System.currentTimeMillis()
                // A denial at t=10000 shows the snackbar. One at 11000 is suppressed because 11000
                // ≤ 12500, and one at 13000 shows again.
                if (now > lastMessageTime + MINIMUM_MESSAGE_TIMEOUT) {
                    lastMessageTime = now
                    showSnackbarTextWithActionDefaults(binding.mapView, getString(R.string.address_map_location_permission_denied))
                }
            }
        }

        // Only the first result can place the camera, and only when permission was not granted,
        // since a grant waits for a location fix.
        if (isFirstLocation) {
            isFirstLocation = false

            if (!permission.granted) {
                // A missing saved position becomes (-1, -1) and fails the non-negative check. A
                // saved point with a negative latitude or longitude fails it too, and both go to
                // the fixed centre at zoom 12.
                val saved = preferenceStorage.lastUserPosition ?: Point(-1.0, -1.0)
                if (!(saved.latitude < 0.0) && !(saved.longitude < 0.0)) {
                    moveCamera(saved, 12f)
                } else {
                    val center = Point(55.752220, 37.615560) // Moscow
                    moveCamera(center, 12f)
                }
            }
        }
    }

    companion object IntentFactory {
        private const val DEFAULT_ZOOM = 16f

        /**
         * Minimum gap in milliseconds between denied-permission snackbars.
         */
        private const val MINIMUM_MESSAGE_TIMEOUT = 2500L
        private const val ERROR_TITLE_KEY = "title"

        // children of the flipper
        private const val WORKING = 0
        private const val LOADING = 1
        private const val ERROR = 2

        /**
         * Returns an explicit intent with no extras. It should be started for a result to receive
         * the chosen address.
         */
        fun createIntent(context: Context): Intent = Intent(context, AddressesMapActivity::class.java)
    }
}
