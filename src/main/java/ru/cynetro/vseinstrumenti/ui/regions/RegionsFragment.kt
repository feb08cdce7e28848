/*
 * Shows a searchable list of regions loaded by RegionSelectViewModel and hands the user's choice
 * back to the caller through a fragment result, then navigates according to the launch arguments.
 * A region can be picked by tapping the list or from a location-based suggestion. For a
 * suggestion, setupFusedLocationSettings picks either the Google fused client or the Huawei
 * helper, the permission helper calls requestLocationUpdates, and the first fix goes to
 * viewModel.detectNearestRegion. Its result, delivered through nearestRegionState, opens a
 * confirmation bottom sheet. handleArguments fills the flags that the click handlers, the result
 * handling and onBackPressed read later.
 */
package ru.cynetro.vseinstrumenti.ui.regions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentRegionsBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.yandex.mapkit.geometry.Point
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import app.mvvm.LoadState
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.CityChoiceAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.huawei.HuaweiLocation
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiLocationImpl
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.Regions
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.isLocationEnabled
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.OnBackPressedListener
import ru.cynetro.vseinstrumenti.ui.base.PermissionHelper
import ru.cynetro.vseinstrumenti.ui.base.SearchField
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.selfdelivery.EnableLocationBottomDialog
import ru.cynetro.vseinstrumenti.ui.utils.StorageUtils

/**
 * Back handling goes through onBackPressed from OnBackPressedListener. On a first launch it
 * finishes the activity; on any other launch it asks the view model to close the screen.
 */
class RegionsFragment : Hilt_RegionsFragment(), OnBackPressedListener {

    companion object {
        /**
         * A result is posted under this key for every handled region-change event. The bundle
         * carries EXTRA_REGION only when the region's name differs from viewModel.regionName, so
         * an empty bundle means the name did not change.
         */
        const val REQUEST_KEY = "REGIONS_REQUEST_KEY"
        const val EXTRA_REGION = "ru.cynetro.vseinstrumenti.extras.EXTRA_REGION"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The adapter is created once per fragment instance, not per view. It keeps the full loaded
     * list in regions and the visible, filtered list through setOtherItems.
     */
    private val regionsAdapter = RegionsAdapter()

    /**
     * The dialog is kept so that showEnableLocationDialog and onRequestPermissionsResult can check
     * whether it is visible.
     */
    private var enableLocationBottomDialog: EnableLocationBottomDialog? = null

    /**
     * The dialog is kept so that a failed location lookup does not open a second error sheet while
     * one is already showing.
     */
    internal var dialogLocationRequestError: DialogLocationRequestError? = null

    /**
     * These fields are filled by setupFusedLocationSettings and must be set before
     * requestLocationUpdates or removeLocationUpdates. If they are not, requireNotNull throws, the
     * surrounding catch prints the error, and no request is made.
     */
    private var fusedLocationRequest: LocationRequest? = null
    private var huaweiLocation: HuaweiLocation? = null
    private var fusedLocationCallback: LocationCallback? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    override val showBottomNavigationView: Boolean by lazy { args.showBottomNav }
    override val destinationId = R.id.regionsFragment
    override val bottomInset = false

    /**
     * The view model is created lazily with the injected factory. Its first use is in onCreate,
     * which registers it as an observer of the fragment's lifecycle.
     */
    internal val viewModel: RegionSelectViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RegionSelectViewModel::class.java)
    }

    /**
     * These defaults hold only until handleArguments copies the navigation arguments.
     */
    private var isFirstTime: Boolean = false
    private var startMain: Boolean = true
    private var isNeedBackArrow: Boolean = false
    private var isFromCheckout: Boolean = false
    private var deferredRedirect: Redirect? = null

    /**
     * Screen type reported with every city-choice analytics event.
     */
    private var from: ScreenType = ScreenType.OTHER

    private val args: RegionsFragmentArgs by navArgs()

    private val binding
        get() = viewBinding as FragmentRegionsBinding

    /**
     * The first callback requests a location only when location services are on; otherwise it asks
     * the user to enable them. The second and third callbacks always show that request.
     */
    private val geoPermissionsManager: PermissionHelper by lazy {
        PermissionHelper(
            requireActivity(),
            {
                if (requireContext().isLocationEnabled()) {
                    setupFusedLocationSettings()
                    requestLocationUpdates()
                } else {
                    showEnableLocationDialog()
                }
            },
            {
                showEnableLocationDialog()
            },
            {
                showEnableLocationDialog()
            })
    }

    /**
     * Stops updates on whichever provider isGms selects. Any exception is printed and otherwise
     * ignored.
     */
    private fun removeLocationUpdates() {
        try {
            if (
                HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(requireContext())
            ) {
                fusedLocationProviderClient?.removeLocationUpdates(requireNotNull(fusedLocationCallback))
            } else {
                HuaweiLocationImpl.getInstance().removeLocationUpdates()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    internal fun requestLocationUpdates() {
        // Either fine or coarse permission must be granted. Otherwise no request is made and
        // nothing is reported.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The isGms check decides between the Google fused client and the Huawei helper. It
            // must match the provider chosen in setupFusedLocationSettings, or the fields used
            // here are still null.
            try {
                if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(requireContext())) {
                    // Results arrive on the main looper, so the callback can call the view model
                    // and remove updates directly.
                    fusedLocationProviderClient?.requestLocationUpdates(
                        requireNotNull(fusedLocationRequest),
                        requireNotNull(fusedLocationCallback),
                        Looper.getMainLooper()
                    )
                } else {
                    huaweiLocation?.requestLocationUpdates()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setupFusedLocationSettings() {
        if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(requireContext())) {
            setupFusedLocationSettingsGMS()
        } else {
            setupFusedLocationSettingsHMS()
        }
    }

    private fun setupFusedLocationSettingsGMS() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // Balanced power with coarse granularity, a 1000 ms interval and at most one update: a
        // single rough fix is enough to find the nearest region.
        fusedLocationRequest = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 1000)
            .setMaxUpdates(1)
            .setWaitForAccurateLocation(false)
            .setGranularity(Granularity.GRANULARITY_COARSE).build()

        fusedLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the first location in the batch is used; with setMaxUpdates(1) only one
                // batch is expected.
                val location = locationResult.locations.first()
                val point = Point(location.latitude, location.longitude)
                viewModel.detectNearestRegion(point)
                // The callback is unregistered once the point has been passed to the view model,
                // so later fixes are not delivered.
                removeLocationUpdates()
            }
        }
    }

    private fun setupFusedLocationSettingsHMS() {
        // The Huawei singleton is configured with a lambda that forwards each location as a Point
        // to detectNearestRegion.
        huaweiLocation = HuaweiLocationImpl.getInstance()?.apply {
            setupFusedLocationSettings(requireContext()) { location ->
                viewModel.detectNearestRegion(Point(location.latitude, location.longitude))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentRegionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model observes the fragment's lifecycle, not the view's, so it is registered
        // once for each fragment instance.
        lifecycle.addObserver(viewModel)
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        // The callback is added with enabled set to false, so this lambda runs only if something
        // later enables it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            false
        ) {
            viewModel.closeScreen()
        }
        // Toolbar
        with(binding.toolbar) {
            // setupToolbarMenu repeats this arrow setup after each successful load.
            if (isNeedBackArrow) {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener { viewModel.closeScreen() }
            }
        }
        // List
        setupLayout()

        // Analytics are tracked only on a first launch. When storage is low the tap is ignored and
        // nothing is selected.
        regionsAdapter.onRegionClick = { region ->
            if (isFirstTime) analyticsManager.trackCityChoice(
                from,
                region.name,
                CityChoiceAction.CHOICE
            )

            if (!StorageUtils.isLowStorage(requireContext()))
                viewModel.selectRegion(region)
        }
    }

    private fun setupLayout() {
        binding.resultsList.apply {
            setPaddings(bottom = true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = regionsAdapter
        }

        // The query goes to both the adapter and the view model. The actual filtering happens in
        // the searchQuery observer below.
        binding.searchField.setup(
            getString(R.string.search_hint_regions),
        ) { query ->
            regionsAdapter.searchQuery = query
            viewModel.setSearchQuery(query)
        }
    }

    /**
     * Runs after every successful load. Clearing the menu first keeps repeated loads from
     * inflating the location item more than once. Tapping it sets up the provider before asking
     * for permission, because the permission callbacks may call requestLocationUpdates at once.
     */
    private fun setupToolbarMenu() {
        binding.toolbar.menu?.clear()
        binding.toolbar.apply {
            if (isNeedBackArrow) {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener { viewModel.closeScreen() }
            }
            inflateMenu(R.menu.regions_menu)
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.location) {
                    setupFusedLocationSettings()
                    geoPermissionsManager.requestPermissions(this@RegionsFragment)
                }
                true
            }
        }
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        // ifNotHandled lets each region change be acted on once, even if the observer is attached
        // again.
        viewModel.regionChangedEvents.observe(this) { event ->
            event.ifNotHandled { region ->
                val resultBundle = Bundle().apply {
                    // Regions are compared by name, not by id.
                    if (viewModel.regionName != region.name) {
                        putParcelable(EXTRA_REGION, region)
                    }
                }
                setFragmentResult(REQUEST_KEY, resultBundle)
                // On the first launch this screen goes home and then either follows the deferred
                // redirect, or starts HomeActivity (single-top: the live one that hosts this screen
                // takes the intent and stays), or else finishes the activity. On later visits it
                // only pops back.
                if (isFirstTime) {
                    findNavController().navigate(R.id.homeFragment)
                    val redirect = deferredRedirect
                    if (redirect != null) {
                        dispatchRedirect(redirect)
                    } else {
                        if (startMain) {
                            startActivity(HomeActivity.createIntent(requireContext()))
                        } else requireActivity().finish()
                    }
                } else {
                    findNavController().navigateUp()
                }
            }
        }

        viewModel.regionsState.observe(this) { state: LoadState<Regions> ->
            state.bindStateViews(
                binding.contentFrame,
                onRetry = viewModel::reload,
                connectivityManager = requireNotNull(connectivityManager),
                errorMapper = errorParser,
                onState = { loadState ->
                    when (loadState) {
                        is LoadState.SuccessState<*> -> {
                            // Example: items [A, B, C] with the stored selected id equal to C's id
                            // gives [C, A, B]. If no item matches, indexOfFirst returns -1 and the
                            // order is kept.
                            val regions = loadState.data as Regions
                            val regionsList = regions.items.toMutableList()
                            val selectedId = preferenceStorage.selectedRegionId()
                            val selectedIndex = regionsList.indexOfFirst { it.id == selectedId }

                            if (selectedIndex != -1) {
                                val region = regionsList.removeAt(selectedIndex)
                                regionsList.add(0, region)
                            }
                            regionsAdapter.apply {
                                selectedRegionId = preferenceStorage.selectedRegionId()
                                this.regions = regionsList
                                // The adapter receives regions.otherRegion as its selected items,
                                // and setOtherItems resets the visible list to the full reordered
                                // list.
                                selectedItems = listOf(regions.otherRegion)
                                setOtherItems(this.regions)
                                notifyDataSetChanged()
                            }
                            setupToolbarMenu()
                        }

                        is LoadState.ErrorState<*> -> {
                            analyticsManager.trackError()
                        }

                        else -> {
                            // ignore
                        }
                    }
                })
        }

        // The observer is bound to viewLifecycleOwner. The value is cast to
        // Event<LoadState<Region>> so that ifNotHandled shows each detected region's dialog only
        // once.
        viewModel.nearestRegionState.observe(viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    dispatchEvent(t as Event<LoadState<Region>>)
                }

                fun dispatchEvent(event: Event<LoadState<Region>>) = event.ifNotHandled { loadState ->
                    when (loadState) {
                        is LoadState.SuccessState -> {
                            val nearestRegion = loadState.data

                            val selectedRegion = viewModel.regionLiveData.value

                            // If the nearest region is already the selected one, the user is
                            // offered to confirm it or pick another. Otherwise the sheet offers to
                            // switch to the nearest region.
                            if (selectedRegion != null && nearestRegion.id == selectedRegion.id) {
                                showOtherRegionDialog(selectedRegion)
                                return@ifNotHandled
                            }

                            showNearestRegionDialog(nearestRegion)
                        }

                        is LoadState.ErrorState -> {
                            if (dialogLocationRequestError?.dialog?.isShowing == true) {
                                return@ifNotHandled
                            }

                            // Retry calls requestLocationUpdates again and reuses the provider set
                            // up earlier.
                            dialogLocationRequestError = DialogLocationRequestError.newInstance {
                                requestLocationUpdates()
                            }
                            dialogLocationRequestError?.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.RoundedModalBottomSheetDialog)
                            dialogLocationRequestError?.show(parentFragmentManager, DialogLocationRequestError::class.java.name)
                        }

                        else -> Unit
                    }
                }
            })

        // Both filters run over regionsAdapter.regions, the reordered list from the last load.
        // Example: for the query "an", "Angarsk" and "Kazan" give [Angarsk, Kazan], because prefix
        // matches come first.
        viewModel.searchQuery.observe(this) { query ->

            val regionsStartsWithQuery =
                regionsAdapter.regions.filter { it.name.startsWith(query, ignoreCase = true) }

            val regionsContainsQuery =
                regionsAdapter.regions.filter { it.name.contains(query, ignoreCase = true) }

            // toMutableSet keeps first-seen order, so names that start with the query come first,
            // and a region matched by both filters appears only once. Both filters read the
            // full list given to the adapter on load, so an empty query matches every name and
            // brings the whole list back.
            val regions = regionsStartsWithQuery.toMutableSet().apply {
                addAll(regionsContainsQuery)
            }.toList()

            regionsAdapter.setOtherItems(
                regions
            )
            regionsAdapter.notifyDataSetChanged()
        }

        // consume() returns true only once per event, so the screen pops back at most once.
        viewModel.dismissEvent.observe(this) { event ->
            if (event.consume()) {
                findNavController().navigateUp()
            }
        }

    }

    private fun showEnableLocationDialog() {
        // No new sheet is created while one is visible. Its action calls requestLocationUpdates,
        // which does nothing unless a location permission has been granted.
        if (enableLocationBottomDialog != null && enableLocationBottomDialog!!.isVisible) return

        enableLocationBottomDialog = EnableLocationBottomDialog.newInstance(
            { requestLocationUpdates() },
            getString(R.string.enable_location_description)
        )
        enableLocationBottomDialog?.let { showBottomDialog(it) }
    }

    internal fun showNearestRegionDialog(nearestRegion: Region) {
        // Nothing is shown while another bottom sheet is open, so a repeated detection result is
        // dropped rather than queued.
        if (bottomSheetDialogNowIsShowed()) return

        val message = getString(R.string.message_nearest_region, nearestRegion.name)
        val positiveAction = getString(R.string.change)
        val negativeAction = getString(R.string.refuse)
        showBottomDialog(ConfirmationBottomDialog.newInstance(
            title = message,
            positiveAction = positiveAction,
            negativeAction = negativeAction,
            onPositiveClick = {
                if (isFirstTime) analyticsManager.trackCityChoice(
                    from,
                    nearestRegion.name,
                    CityChoiceAction.CHOICE
                )

                if (!StorageUtils.isLowStorage(requireContext())) {
                    // Selection is skipped when storage is low, just as for a tap in the list.
                    viewModel.selectRegion(nearestRegion)
                }
            })
        )
    }

    internal fun showOtherRegionDialog(selectedRegion: Region) {
        // Like the nearest-region sheet, this one is skipped while another bottom sheet is open.
        if (bottomSheetDialogNowIsShowed()) return

        val title = getString(R.string.message_other_region)
        val message = getString(R.string.message_can_select_other_region)
        val positiveAction = getString(R.string.confirm)
        val negativeAction = getString(R.string.select_other_region)
        showBottomDialog(ConfirmationBottomDialog.newInstance(
            title = title, message = message, positiveAction = positiveAction, negativeAction = negativeAction,
            onPositiveClick = {
                if (isFirstTime) analyticsManager.trackCityChoice(
                    from,
                    selectedRegion.name,
                    CityChoiceAction.CHOICE
                )

                if (!StorageUtils.isLowStorage(requireContext())) {
                    // The positive action selects the region that is already selected, which
                    // confirms the current choice through the same path as a list tap.
                    viewModel.selectRegion(selectedRegion)
                }
            })
        )
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard the search field may have opened, before the screen loses focus.
        hideKeyboard(binding.toolbar)
    }

    override fun handleArguments() {
        super.handleArguments()
        // The copy is taken once so that every flag below comes from the same arguments object.
        val args = this.args
        isFirstTime = args.isFirstTime
        isNeedBackArrow = args.isNeedBackArrow
        isFromCheckout = args.isFromCheckout
        deferredRedirect = args.deferredRedirect
        startMain = args.startMain
        // A null from falls back to OTHER's type. A type that matches no entry also gives OTHER;
        // for example, an unknown string maps to ScreenType.OTHER.
        from = ScreenType.entries.find { it.type == (args.from ?: ScreenType.OTHER.type) } ?: ScreenType.OTHER
        // On a first launch the location flow starts at once, without waiting for the menu item.
        if (isFirstTime) {
            setupFusedLocationSettings()
            geoPermissionsManager.requestPermissions(this)
        }
    }

    override fun onBackPressed() {
        if (!isFirstTime) {
            viewModel.closeScreen()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * While the enable-location sheet is visible, the result is not passed to the permission
     * helper, so none of its callbacks run.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (enableLocationBottomDialog != null && enableLocationBottomDialog!!.isVisible) return
        geoPermissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
