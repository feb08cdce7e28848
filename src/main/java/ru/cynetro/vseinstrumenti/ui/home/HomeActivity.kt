/*
 * onCreate inflates the layout, takes the NavController from the fragment_container host and wires
 * three listeners. Selecting a bottom tab navigates to that tab's root through TAB_ROOTS,
 * reselecting it pops to the root or notifies a callback, and a change of destination checks the
 * matching tab, so the bar follows navigation started elsewhere. Intents are read on a fresh start
 * and on every onNewIntent: handleIntent chooses between regions, the organization picker, a
 * redirect or a tab, and handleRedirect maps each RedirectType to a destination. Screens register
 * reselect callbacks, padding flags and the chat connection through the public setters.
 */
package ru.cynetro.vseinstrumenti.ui.home

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.MainBinding
import javax.inject.Inject
import navigation.NavGraphDirections
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.PushSource
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.webim.ChatConnectivityService
import ru.cynetro.vseinstrumenti.data.webim.WebimSessionManager
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.BooleanValueListener
import ru.cynetro.vseinstrumenti.ui.base.CartNavigator
import ru.cynetro.vseinstrumenti.ui.base.OnBackPressedListener
import ru.cynetro.vseinstrumenti.ui.base.RedirectHandler
import ru.cynetro.vseinstrumenti.ui.base.ReviewProductDialogHost
import ru.cynetro.vseinstrumenti.ui.cart.CartFragmentArgs
import ru.cynetro.vseinstrumenti.ui.cart.CartSharedViewModel
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedFragmentArgs
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationFrom
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFrom
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent

/**
 * The home screen: the bottom tabs (main, catalog, cart, favourites, profile) over one NavHost
 * with the app's graph, the entry for redirects from links, pushes and screens, and the host of
 * the chat service connection.
 */
class HomeActivity : HiltHomeActivity(), CartNavigator, BooleanValueListener, RedirectHandler {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: MainBinding

    /**
     * Set in onCreate; every member that navigates assumes onCreate has already run.
     */
    private lateinit var navController: NavController

    /**
     * Scoped to this activity by ViewModelProvider(this) and created on first use, which must come
     * after injection.
     */
    private val cartSharedViewModel: CartSharedViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CartSharedViewModel::class.java]
    }

    /**
     * Which sides of the system-bar insets become padding of the fragment container; all start
     * off, so no inset is applied until a screen turns one on.
     */
    private var topPadding = false
    private var leftPadding = false
    private var rightPadding = false

    /**
     * When true, switching tabs without args does not restore the tab's saved back stack.
     */
    private var skipNavRestore = false

    /**
     * Callbacks that screens register for a tab tapped again while its root is shown;
     * onSameDestination is the fallback for any tab whose own callback is null.
     */
    private var onMainTabReselected: (() -> Unit)? = null
    private var onScrollToTop: (() -> Unit)? = null
    private var onReselect: (() -> Unit)? = null
    private var onCartReselect: (() -> Unit)? = null
    private var onCartTabReselected: (() -> Unit)? = null
    private var onSameDestination: (() -> Unit)? = null

    /**
     * Held by the activity so it outlives any single screen; the unbind receiver below reads it.
     */
    private var chatServiceConnection: ServiceConnection? = null
    private var webimSessionManager: WebimSessionManager? = null
    /**
     * Registered at most once by registerUnbindReceiver and unregistered in onDestroy.
     */
    private var unbindReceiver: BroadcastReceiver? = null

    override val screenType: ScreenType = ScreenType.MAIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast requires fragment_container to be a NavHostFragment; the graph is then set in
        // code rather than in the layout.
        navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        navController.setGraph(R.xml.nav_graph)

        // Only the sides whose flags are on get bar padding, and the bottom padding is left as it
        // is. E.g. with only topPadding on and a 48px status bar, the container gets top 48 and
        // left and right 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.fragmentContainer) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = if (leftPadding) bars.left else 0,
                top = if (topPadding) bars.top else 0,
                right = if (rightPadding) bars.right else 0
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // A tab missing from TAB_ROOTS navigates nowhere but still becomes selected, because the
        // listener returns true.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            TAB_ROOTS[item.itemId]?.let { navigateToTab(it, null) }
            true
        }
        binding.bottomNavigation.setOnItemReselectedListener { item -> onTabReselected(item.itemId) }
        // Keeps the bar in step with navigation that did not come from it, e.g. a redirect to a
        // tab root.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            TAB_ROOTS.entries.firstOrNull { it.value == destination.id }?.let {
                binding.bottomNavigation.menu.findItem(it.key)?.isChecked = true
            }
        }
        // A screen on top that implements OnBackPressedListener takes Back entirely; otherwise the
        // stack is popped, and when nothing is left to pop the activity finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val current = currentFragment()
                when {
                    current is OnBackPressedListener -> current.onBackPressed()
                    !navController.popBackStack() -> finish()
                }
            }
        })
        // Only a fresh start reads the launch intent; after recreation the restored navigation
        // state already reflects it.
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new intent rather than the one that
        // first started the activity.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        // Unregisters the chat unbind receiver if registerUnbindReceiver has run.
        unbindReceiver?.let { unregisterReceiver(it) }
        unbindReceiver = null
        super.onDestroy()
    }

    /** The session timer of the review dialog has run out: the open screen offers the product, if it is a host. */
    override fun showReviewDialog() {
        (currentFragment() as? ReviewProductDialogHost)?.showReviewProductDialog()
    }

    /**
     * The primary navigation fragment of the NavHost's child manager is the destination on top;
     * the result is null if the host is missing.
     */
    private fun currentFragment() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    private fun handleIntent(intent: Intent?) {
        intent ?: return
        // Push analytics are tracked for any intent that carries a source, whichever branch runs
        // below.
        val source = intent.getSerializableExtra(EXTRA_PUSH_SOURCE) as? PushSource
        if (source != null) {
            analyticsManager.trackOpenPush(intent.getStringExtra(EXTRA_NOTIFICATION_GROUP_ID), source)
        }
        // Read before the branches, because both the regions branch and the redirect branch use
        // it.
        val redirect = intent.getParcelableExtra<Redirect>(EXTRA_REDIRECT)
        // The branches are tried in order and at most one runs: regions first (which carries any
        // redirect along as deferredRedirect), then the organization picker, then the redirect,
        // then a plain tab.
        when {
            // Missing extras fall back to not first launch, no back arrow and location enabled.
            intent.getBooleanExtra(EXTRA_REGIONS, false) -> navController.navigate(
                NavGraphDirections.regionsAction(
                    deferredRedirect = redirect,
                    isFirstTime = intent.getBooleanExtra(EXTRA_FIRST_LAUNCH, false),
                    isNeedBackArrow = intent.getBooleanExtra(EXTRA_FROM_DRAWER, false),
                    startMain = intent.getBooleanExtra(EXTRA_LOCATION_ENABLED, true),
                    from = (intent.getSerializableExtra(EXTRA_SCREEN_TYPE) as? ScreenType)?.toString()
                )
            )

            // The origin extra must be a FromScreen; the hard cast throws for anything else.
            intent.hasExtra(EXTRA_ORGANIZATION_FROM) -> navController.navigate(
                NavGraphDirections.listOrganizationsAction(
                    from = intent.getSerializableExtra(EXTRA_ORGANIZATION_FROM) as FromScreen,
                    selectedOrganization = intent.getParcelableExtra(EXTRA_SELECTED_ORGANIZATION)
                ),
                // the picker is its home screen's only screen: Back from it returns to the screen that waits for its result
                NavOptions.Builder().setPopUpTo(navController.graph.findStartDestination().id, inclusive = true).build()
            )

            // The push's unique keys travel along as guid and redirectAdditionalId, and the screen
            // type comes from the redirect itself.
            redirect != null -> handleRedirect(
                redirect,
                intent.getStringExtra(EXTRA_UNIQUE_KEY),
                redirect.from,
                null,
                intent.getStringExtra(EXTRA_BUTTON_UNIQUE_KEY),
                null,
                null
            )

            // hasExtra guarantees that the stored tab is used; action_main is only the getIntExtra
            // default.
            intent.hasExtra(EXTRA_TAB) -> selectBottomNavItem(intent.getIntExtra(EXTRA_TAB, R.id.action_main))
        }
    }

    /**
     * Opens the screen the code has for each redirect type; a redirect without the ids its screen
     * needs, or of an unknown type, is ignored.
     */
    override fun handleRedirect(
        redirect: Redirect?,
        guid: String?,
        screenType: ScreenType?,
        fromDetailed: FromDetailed?,
        redirectAdditionalId: String?,
        searchQuery: String?,
        event: SearchResultOpenEvent?
    ) {
        // A null redirect does nothing.
        redirect ?: return
        val id = redirect.id
        val additionalId = redirect.additionalId
        val title = redirect.title
        // The caller's screen type wins over the redirect's own, and OTHER is the last fallback.
        val from = screenType ?: redirect.from ?: ScreenType.OTHER
        // Shorthand for the catalog destination that several types share.
        val catalog = { args: CatalogArgs -> navigate(NavGraphDirections.navGraphChildCatalogAction(args)) }
        // A null type is treated as UNKNOWN, so nothing opens.
        when (redirect.type ?: RedirectType.UNKNOWN) {
            // CATEGORY, like TAGPAGE, HITS, MAKE_CATEGORY and CART, passes a possibly null id on;
            // the types wrapped in id?.let open nothing without an id.
            RedirectType.CATEGORY -> catalog(
                CatalogArgs.Standard(id, title, from = from, fromDetailed = fromDetailed, filters = redirect.filters, searchResultOpenEvent = event)
            )
            RedirectType.PRODUCT -> id?.let {
                navigate(NavGraphDirections.navGraphProductAbAction(it, referrer = from, searchResultOpenEvent = event))
            }
            RedirectType.MAKE -> id?.let {
                catalog(CatalogArgs.ManufacturerFirstLevel(event, it, title, redirect.filters, from, fromDetailed))
            }
            RedirectType.PROMOPAGE -> id?.let { navigate(NavGraphDirections.promoAction(it, title.orEmpty())) }
            RedirectType.TAGPAGE -> catalog(CatalogArgs.Tag(id, title, filters = redirect.filters, from = from, fromDetailed = fromDetailed))
            RedirectType.SALE -> id?.let { catalog(CatalogArgs.Sale(it, null, null, filters = redirect.filters, from = from, searchResultOpenEvent = event)) }
            RedirectType.HITS -> catalog(CatalogArgs.Hits(id, additionalId, from))
            // Here id is the manufacturer and additionalId the category.
            RedirectType.MAKE_CATEGORY -> catalog(
                CatalogArgs.Standard(additionalId, title, manufacturerId = id, from = from, filters = redirect.filters)
            )
            RedirectType.SALE_CATEGORY -> id?.let {
                catalog(CatalogArgs.Sale(it, additionalId, title, filters = redirect.filters, from = from))
            }
            RedirectType.HOLIDAY -> id?.let { navigate(NavGraphDirections.holidayAction(it, title.orEmpty())) }
            // WEB treats the id as the URL to open.
            RedirectType.WEB -> id?.let { openWeb(it) }
            RedirectType.WORK_TYPE -> id?.let { navigate(NavGraphDirections.workTypeCatalogAction(it, title.orEmpty())) }
            // Goes through the bottom bar, so the tab listener does the navigation and the tab
            // shows as selected.
            RedirectType.MAIN -> selectBottomNavItem(R.id.action_main)
            // The cart tab opens with args, so its saved stack is not restored (see
            // navigateToTab); the redirect id becomes the cart's sharing hash.
            RedirectType.CART -> navigateToCart(CartFragmentArgs(from, guid, redirectAdditionalId, sharingHash = id))
            RedirectType.FAVORITES -> openFavorites()
            // guid and redirectAdditionalId pass on to the order screen unchanged.
            RedirectType.ORDER -> id?.let { navigate(NavGraphDirections.orderAction(it, guid, redirectAdditionalId)) }
            // guid and redirectAdditionalId become the history screen's uniqueKey pair, which it
            // sends to analytics.
            RedirectType.ORDERS -> navigate(NavGraphDirections.historyAction(uniqueKey = guid, uniqueKeyButton = redirectAdditionalId))
            RedirectType.LATEST_VIEWINGS -> navigate(NavGraphDirections.actionIdOnly4)
            RedirectType.PRODUCT_RECOMMENDATION -> id?.let {
                catalog(CatalogArgs.Recommendations(it, additionalId, title, redirect.filters, from))
            }
            RedirectType.PRODUCT_LIST -> id?.let {
                navigate(NavGraphDirections.relatedProductsAction(it, additionalId.orEmpty(), title.orEmpty(), from))
            }
            // Destinations addressed by raw id take hand-built bundles, whose keys must match the
            // destinations' argument names.
            RedirectType.CHAT -> navController.navigate(
                R.id.action_global_chatFragment, bundleOf("uniqueKey" to guid, "uniqueKeyButton" to redirectAdditionalId)
            )
            RedirectType.RATE_US -> navController.navigate(
                R.id.action_global_rateUsFragment, RateUsFragmentArgs(RateUsFrom.OTHER).toBundle()
            )
            RedirectType.SPECIAL_PRODUCTS -> navController.navigate(
                R.id.specialProductsFragment, bundleOf("productId" to id, "name" to title)
            )
            RedirectType.MAKES -> navController.navigate(R.id.manufacturersFragment)
            RedirectType.ACTIONS -> navController.navigate(R.id.actionsFragment)
            RedirectType.PROMO_POPUP -> id?.let { navigate(NavGraphDirections.promocodeAction(it)) }
            // Opens a separate activity rather than a destination of the NavHost.
            RedirectType.ADD_JURISTIC -> startActivity(OrganizationActivity.newIntent(this, OrganizationFrom.REGISTRATION_WITH_RETURN, from))
            // Both rubricator types open the same screen; the last argument tells them apart.
            RedirectType.RUBRICATOR_CATEGORY, RedirectType.RUBRICATOR_GROUP -> id?.let {
                navController.navigate(
                    R.id.rubricator_detailed_fragment,
                    RubricatorDetailedFragmentArgs(
                        it, title.orEmpty(), additionalId, redirect.type == RedirectType.RUBRICATOR_GROUP
                    ).toBundle()
                )
            }
            RedirectType.STREAMS -> navController.navigate(R.id.streamsFragment)
            RedirectType.CONSUMABLES -> id?.let {
                catalog(CatalogArgs.Consumables(it, additionalId, title = title, filters = redirect.filters, from = from))
            }
            RedirectType.MY_ORGANIZATIONS -> navigate(NavGraphDirections.listOrganizationsAction(FromScreen.CABINET_MY_ORGANIZATIONS))
            RedirectType.PROMOCODES -> navController.navigate(R.id.navGraphPromocodes)
            RedirectType.USER_REVIEWS_AND_DISCUSSIONS -> navController.navigate(R.id.reviewsAndDiscussionsFragment)
            RedirectType.LANDING -> navController.navigate(R.id.landingBusinessFragment)
            RedirectType.UNKNOWN -> Unit
        }
    }

    private fun navigate(directions: NavDirections) {
        navController.navigate(directions)
    }

    private fun openWeb(url: String) {
        // An unparsable or unhandled URL fails quietly: runCatching swallows e.g.
        // ActivityNotFoundException.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    /** Shows a tab's root; the tabs keep their own back stacks, as the bottom navigation does. */
    private fun navigateToTab(destinationId: Int, args: Bundle?) {
        // Pops back to the graph's start while saving the popped stack, so each tab keeps its own
        // history, and launchSingleTop avoids a second copy of a destination already on top. State
        // is restored only when no args are given and skipNavRestore is off, so a tab opened with
        // args (the cart from a redirect, the catalog) starts fresh.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(!skipNavRestore && args == null)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()
        navController.navigate(destinationId, args, options)
    }

    private fun onTabReselected(itemId: Int) {
        // A tab without a root mapping is ignored.
        val root = TAB_ROOTS[itemId] ?: return
        // Reselecting a tab while deeper in its stack pops back to its root and runs no callback;
        // only a reselect on the root itself does.
        if (navController.currentDestination?.id != root) {
            navController.popBackStack(root, false)
            return
        }
        // Where the tab's own callback is null, and always for the profile tab, onSameDestination
        // runs instead; when both are null nothing happens.
        val listener = when (itemId) {
            R.id.action_main -> onMainTabReselected
            R.id.action_catalog -> onScrollToTop
            R.id.action_favorites -> onReselect
            // The cart prefers onCartTabReselected and falls back to onCartReselect.
            R.id.action_cart -> onCartTabReselected ?: onCartReselect
            else -> null
        }
        (listener ?: onSameDestination)?.invoke()
    }

    override fun selectBottomNavItem(id: Int) {
        // Setting selectedItemId fires the item-selected listener set in onCreate, which navigates
        // to the tab's root.
        binding.bottomNavigation.selectedItemId = id
    }

    fun selectBottomNavigationItem(id: Int) = selectBottomNavItem(id)

    override fun navigateToCart(args: CartFragmentArgs) {
        // Always passes args, so this path never restores the cart tab's saved stack.
        navigateToTab(R.id.newCartFragment, args.toBundle())
    }

    fun openCatalog(from: ScreenType = ScreenType.OTHER, fromDetailedElementId: String? = null) {
        // The bundle is always non-null, so opening the catalog this way never restores the tab's
        // saved stack.
        navigateToTab(R.id.newCategoryFragment, bundleOf("from" to from, "fromDetailedElementId" to fromDetailedElementId))
    }

    fun openFavorites() = selectBottomNavItem(R.id.action_favorites)

    /** The cart is busy while a change of it is being sent; navigation waits for it. */
    fun isCartBusy(): Boolean = cartSharedViewModel.updateCart.value?.peekContent() is Resource.Loading<*>

    /** The bottom navigation is shown or hidden by the screen on top. */
    override fun onValueChanged(value: Boolean) {
        binding.bottomNavigation.isVisible = value
    }

    fun setTopPaddingEnabled(enabled: Boolean) {
        topPadding = enabled
        // Asks for a new inset pass, so the listener in onCreate applies the changed flag at once
        // rather than on the next system change.
        ViewCompat.requestApplyInsets(binding.fragmentContainer)
    }

    fun setLeftPaddingEnabled(enabled: Boolean) {
        leftPadding = enabled
        ViewCompat.requestApplyInsets(binding.fragmentContainer)
    }

    fun setRightPaddingEnabled(enabled: Boolean) {
        rightPadding = enabled
        ViewCompat.requestApplyInsets(binding.fragmentContainer)
    }

    fun setSkipNavRestore(skip: Boolean) {
        // Read only by navigateToTab, on the next tab switch.
        skipNavRestore = skip
    }

    fun setOnMainTabReselectedListener(listener: (() -> Unit)?) {
        onMainTabReselected = listener
    }

    fun setScrollToTopListener(listener: (() -> Unit)?) {
        onScrollToTop = listener
    }

    fun setReselectListener(listener: (() -> Unit)?) {
        onReselect = listener
    }

    fun setOnCartReselectListener(listener: (() -> Unit)?) {
        onCartReselect = listener
    }

    fun setOnCartTabReselectedListener(listener: (() -> Unit)?) {
        onCartTabReselected = listener
    }

    fun setSameDestinationListener(listener: (() -> Unit)?) {
        onSameDestination = listener
    }

    fun setServiceConnection(connection: ServiceConnection?) {
        chatServiceConnection = connection
    }

    fun getServiceConnection(): ServiceConnection? = chatServiceConnection

    fun setWebimSessionManager(manager: WebimSessionManager?) {
        webimSessionManager = manager
    }

    fun getWebimSessionManager(): WebimSessionManager? = webimSessionManager

    /**
     * On current Android versions only the app's own services are listed, which is enough to find
     * one of its own by class name.
     */
    @Suppress("DEPRECATION")
    fun isServiceRunning(serviceClass: Class<*>): Boolean =
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Int.MAX_VALUE)
            .any { it.service.className == serviceClass.name }

    /** The chat service asks its client to unbind once its uploads are done. */
    fun registerUnbindReceiver() {
        // A second call keeps the first receiver instead of registering a duplicate.
        if (unbindReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Unbinding a connection that is not bound throws; runCatching swallows that, so
                // repeated broadcasts are harmless.
                chatServiceConnection?.let { runCatching { unbindService(it) } }
            }
        }
        unbindReceiver = receiver
        // Registered as not exported, so broadcasts from other apps do not reach it.
        ContextCompat.registerReceiver(
            this, receiver, IntentFilter(ChatConnectivityService.UNBIND_SERVICE_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    companion object {
        /**
         * Keys of the extras this activity reads; they are private, so only the builders below set
         * them.
         */
        private const val EXTRA_REDIRECT = "ru.cynetro.vseinstrumenti.extras.EXTRA_REDIRECT"
        private const val EXTRA_UNIQUE_KEY = "ru.cynetro.vseinstrumenti.extras.EXTRA_UNIQUE_KEY"
        private const val EXTRA_BUTTON_UNIQUE_KEY = "ru.cynetro.vseinstrumenti.extras.EXTRA_BUTTON_UNIQUE_KEY"
        private const val EXTRA_PUSH_SOURCE = "ru.cynetro.vseinstrumenti.extras.EXTRA_PUSH_SOURCE"
        private const val EXTRA_NOTIFICATION_GROUP_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_NOTIFICATION_GROUP_ID"
        private const val EXTRA_DEEPLINK = "ru.cynetro.vseinstrumenti.extras.EXTRA_DEEPLINK"
        private const val EXTRA_REGIONS = "ru.cynetro.vseinstrumenti.extras.EXTRA_REGIONS"
        private const val EXTRA_FIRST_LAUNCH = "ru.cynetro.vseinstrumenti.extras.EXTRA_FIRST_LAUNCH"
        private const val EXTRA_FROM_DRAWER = "ru.cynetro.vseinstrumenti.extras.EXTRA_FROM_DRAWER"
        private const val EXTRA_LOCATION_ENABLED = "ru.cynetro.vseinstrumenti.extras.EXTRA_LOCATION_ENABLED"
        private const val EXTRA_SCREEN_TYPE = "ru.cynetro.vseinstrumenti.extras.EXTRA_SCREEN_TYPE"
        private const val EXTRA_ORGANIZATION_FROM = "ru.cynetro.vseinstrumenti.extras.EXTRA_ORGANIZATION_FROM"
        private const val EXTRA_SELECTED_ORGANIZATION = "ru.cynetro.vseinstrumenti.extras.EXTRA_SELECTED_ORGANIZATION"
        private const val EXTRA_TAB = "ru.cynetro.vseinstrumenti.extras.EXTRA_TAB"

        /** Bottom tab -> the root destination it shows. */
        private val TAB_ROOTS = mapOf(
            R.id.action_main to R.id.newMainFragment,
            R.id.action_catalog to R.id.newCategoryFragment,
            R.id.action_cart to R.id.newCartFragment,
            R.id.action_favorites to R.id.favoritesFragment,
            R.id.action_lk to R.id.moreFragment
        )

        fun createIntent(context: Context): Intent = Intent(context, HomeActivity::class.java)

        /**
         * Same as createRedirectIntent with no push data.
         */
        fun createIntent(context: Context, redirect: Redirect?): Intent = createRedirectIntent(context, redirect)

        /**
         * Builds on createPushIntent, so it also carries CLEAR_TOP and the push keys.
         */
        fun createRedirectIntent(
            context: Context,
            redirect: Redirect?,
            uniqueKey: String? = null,
            buttonUniqueKey: String? = null,
            source: PushSource? = null,
            notificationGroupId: String? = null,
            deeplink: String? = null
        ): Intent = createPushIntent(context, uniqueKey, buttonUniqueKey, source, notificationGroupId)
            .putExtra(EXTRA_REDIRECT, redirect)
            .putExtra(EXTRA_DEEPLINK, deeplink)

        /** Home opened from a push or a link that carries no redirect: the live one takes it, the screens above it close. */
        fun createPushIntent(
            context: Context,
            uniqueKey: String? = null,
            buttonUniqueKey: String? = null,
            source: PushSource? = null,
            notificationGroupId: String? = null
        ): Intent = createIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(EXTRA_UNIQUE_KEY, uniqueKey)
            .putExtra(EXTRA_BUTTON_UNIQUE_KEY, buttonUniqueKey)
            .putExtra(EXTRA_PUSH_SOURCE, source)
            .putExtra(EXTRA_NOTIFICATION_GROUP_ID, notificationGroupId)

        /**
         * A push without a redirect: handleIntent only tracks the source, unless another extra is
         * present.
         */
        fun createIntentFromPush(context: Context, source: PushSource? = null): Intent =
            createPushIntent(context, source = source)

        /** Home that first asks for the delivery region (the first start), then follows the redirect. */
        fun createRegionsIntent(
            context: Context,
            isFirstLaunch: Boolean,
            fromDrawer: Boolean,
            redirect: Redirect?,
            isLocationEnabled: Boolean = true,
            screenType: ScreenType? = null
        ): Intent = createIntent(context)
            .putExtra(EXTRA_REGIONS, true)
            .putExtra(EXTRA_FIRST_LAUNCH, isFirstLaunch)
            .putExtra(EXTRA_FROM_DRAWER, fromDrawer)
            .putExtra(EXTRA_REDIRECT, redirect)
            .putExtra(EXTRA_LOCATION_ENABLED, isLocationEnabled)
            .putExtra(EXTRA_SCREEN_TYPE, screenType)

        /** Home that opens the organization list alone to choose one; the choice is the screen's result. */
        fun createSelectOrganizationIntent(context: Context, selected: SelectedOrganization?, from: FromScreen): Intent =
            createIntent(context)
                .putExtra(EXTRA_ORGANIZATION_FROM, from as java.io.Serializable)
                .putExtra(EXTRA_SELECTED_ORGANIZATION, selected)

        /** Home on the profile tab, after the registration flow ends. */
        fun createIntentAfterRegistration(context: Context): Intent =
            createIntent(context).putExtra(EXTRA_TAB, R.id.action_lk)
    }
}
