/*
 * Gives the app's fragments a shared base: it holds the injected services, builds view models
 * through assisted factories, drops navigation while the host reports a busy cart, and keeps at
 * most one customizable dialog and one bottom sheet referenced at a time. Each lifecycle override
 * forwards its stage to the registered plugins as an ActivityEvent. Plugins are registered in
 * onCreate before the first dispatch and are cleared in onDestroy. onViewCreated runs the subclass
 * hooks in a fixed order (onSetupLayout, onSubscribeViewModel, setupFragmentResultListeners) and
 * then applies root padding and margins. Errors become messages through ErrorMapper and appear as
 * snackbars or dialogs, and links open in a Custom Tab, falling back to a web view or the system
 * viewer.
 */
package ru.cynetro.vseinstrumenti.ui.base

import app.feedback.FeedbackEventListener
import app.feedback.IxreNiaSdk
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import navigation.NavGraphDirections
import app.mvvm.ErrorMapper
import app.mvvm.NavigationCommand
import cloud.mindbox.mobile_sdk.Mindbox
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import javax.inject.Inject
import retailrocket.RetailRocketAnalyticManager as RRAnalyticsManager
import ru.cynetro.vseinstrumenti.ui.base.CartNavigator
import ru.cynetro.vseinstrumenti.ui.base.DialogHost
import ru.cynetro.vseinstrumenti.ui.home.MainPopupHost
import ru.cynetro.vseinstrumenti.ui.base.ReviewProductDialogHost
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.BottomSheetExtendedAccessAction
import ru.cynetro.vseinstrumenti.data.analytics.ComparisonAction
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ReviewDialogAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.getType
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.push.CancelNotificationBroadcastReceiver
import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogReason
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.remote.response.ProductForReview
import ru.cynetro.vseinstrumenti.extensions.copyToClipboardWithSnackbar
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getApiErrorMessage
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.getErrorMessage
import ru.cynetro.vseinstrumenti.extensions.navigateDirectionSafely
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.setMargins
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.toHttpUri
import ru.cynetro.vseinstrumenti.ui.cart.CartFragmentArgs
import ru.cynetro.vseinstrumenti.ui.catalog.OnboardingProductsModeDialog
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragmentArgs
import ru.cynetro.vseinstrumenti.ui.extendedaccess.ExtendedAccessBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.main.ReviewProductBottomDialog
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.requests.ShowAnalogsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.utils.BaseUtils
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem
import ru.cynetro.vseinstrumenti.ui.webview.ClientMod
import ru.cynetro.vseinstrumenti.ui.webview.WebViewActivity
import ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories
import ru.cynetro.vseinstrumenti.di.AppAssistedViewModelsLambda
import weblinks.AppHosts
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksAdapter
import ru.cynetro.vseinstrumenti.di.AssistedViewModelFactory
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage

/**
 * Package pinned onto a Custom Tabs intent only when chromeAppIsInstalled finds it; when it is
 * absent the system chooses which browser handles the tab.
 */
private const val CHROME_STABLE_PACKAGE = "com.android.chrome"

/**
 * The layout id goes to Fragment's constructor; with the default 0, Fragment inflates nothing, so
 * the subclass must create its own view.
 */
abstract class BaseFragment @JvmOverloads constructor(@LayoutRes layout: Int = 0) : Fragment(layout) {

    /**
     * Returns a ViewModelFactoryProvider for VM with this fragment as both fragment and base;
     * because the provider is a () -> Factory, it can be passed directly wherever a factory
     * producer lambda is expected.
     */
    inline fun <reified VM : ViewModel> buildFactory() = ViewModelFactoryProvider(this, this, VM::class.java)

    /**
     * Scroll listener that reports what is on screen: blocks go to onBlock, and product items that
     * have a source go to onSource. It runs on every onScrolled call, so the same visible item is
     * reported again on each scroll step; the callers must remove duplicates.
     */
    inner class VisibleItemsScrollListener(
        private val onBlock: (RRBlocksItem.ProductsBlockItem) -> Unit,
        private val onSource: (String) -> Unit
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Any adapter other than RRBlocksAdapter ends the call silently. The layout manager
            // cast on the next line is a hard cast, so this listener requires a
            // LinearLayoutManager and throws with any other kind.
            val adapter = recyclerView.adapter as? RRBlocksAdapter ?: return
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // When nothing is visible, both positions are RecyclerView.NO_POSITION (-1), so the
            // range is -1..-1 and the bounds check below skips it.
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val items = adapter.getItems()
            for (i in firstVisibleItem..lastVisibleItem) {
                // Guards against -1 and against positions past the end of the adapter's item list,
                // which can be shorter than what the layout manager reports.
                if (i >= 0 && i < items.size) {
                    val item = items[i]
                    if (item is RRBlocksItem.ProductsBlockItem) {
                        onBlock(item)
                    } else if (item is RRBlocksItem.ProductItem) {
                        item.source?.let { source -> onSource(source) }
                    }
                }
            }
        }
    }

    /**
     * Feedback listener whose every callback is empty; it is exposed as
     * defaultIxreNiaEventListener for callers that need a listener but ignore the survey events.
     */
    private val NoOpLogger = object :
        FeedbackEventListener {
        override fun onSurveyAnswered(questionIndex: Int, answer: String) {
            // do nothing
        }
        override fun onSurveyOpened(url: String) {
            // do nothing
        }
        override fun onSurveyClosed(responseCode: Int, errorMessage: String) {
            // do nothing
        }
        override fun onSurveyDismissed() {
            // do nothing
        }
        override fun onSurveySubmitted(
            numberOfAnsweredQuestions: Int,
            message: String,
            surveyCustomParams: Map<Any, Any>
        ) {
            // do nothing
        }
        override fun onSurveyProgress(
            progress: Int,
            url: String,
            previousIndex: Int,
            newIndex: Int
        ) {
            // do nothing
        }
    }

    /**
     * Passes every emitted value straight to the callback, with no one-shot handling.
     */
    class CallbackObserver(private val callback: (Any) -> Unit) : Observer<Any> {
        override fun onChanged(value: Any) {
            callback(value)
        }
    }

    /**
     * Unwraps each Event through its ifNotHandled, so the Event decides whether the callback runs.
     */
    class ResultObserver(private val callback: (Any) -> Unit) : Observer<Event<Any>> {
        override fun onChanged(value: Event<Any>) {
            value.ifNotHandled(callback)
        }
    }

    /**
     * Same unwrapping as ResultObserver; the only difference is that the callback accepts nullable
     * values.
     */
    class SubscriberObserver(private val callback: (Any?) -> Unit) : Observer<Event<Any>> {
        override fun onChanged(value: Event<Any>) {
            value.ifNotHandled(callback)
        }
    }

    /**
     * Forwards every LoadState as it arrives, so a value that is still held is delivered again to
     * each new observer.
     */
    class EventObserver(private val callback: (LoadState<*>) -> Unit) : Observer<LoadState<*>> {
        override fun onChanged(value: LoadState<*>) {
            callback(value)
        }
    }

    /**
     * LoadState wrapped in an Event: the callback receives the inner LoadState only through the
     * Event's ifNotHandled.
     */
    class FlowObserver(private val callback: (LoadState<*>) -> Unit) : Observer<Event<LoadState<*>>> {
        override fun onChanged(value: Event<LoadState<*>>) {
            value.ifNotHandled { event -> callback(event) }
        }
    }

    /**
     * Deferred factory producer: invoke asks assistedViewModelFactoryFactory for the factory of
     * viewModelClass and wraps it in a saved-state factory. Because
     * assistedViewModelFactoryFactory is lateinit, calling invoke before injection throws
     * UninitializedPropertyAccessException.
     */
    inner class ViewModelFactoryProvider(
        val fragment: Fragment,
        val base: BaseFragment,
        private val viewModelClass: Class<out ViewModel>
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val factory = base.assistedViewModelFactoryFactory.create(viewModelClass)
            // Passing fragment.arguments as the default args prefills the SavedStateHandle with
            // the fragment's argument keys, so the view model can read its navigation arguments
            // from the handle.
            return AssistedSavedStateFactory(fragment, factory, fragment.arguments)
        }

        /**
         * Ignores both key and modelClass and always returns what the assisted factory builds from
         * the handle. The unchecked cast means that asking for a class other than the one the
         * factory makes fails with ClassCastException where the result is used.
         */
        inner class AssistedSavedStateFactory(
            fragment: Fragment,
            private val factory: AssistedViewModelFactory,
            defaultArgs: Bundle?
        ) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                factory.create(handle) as T
        }
    }

    /**
     * These injected fields are lateinit; reading any of them before the DI graph has injected
     * this fragment throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var errorParser: ErrorMapper

    @Inject
    lateinit var assistedViewModelFactoryFactory: AssistedViewModelFactories

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    open lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    open lateinit var memoryStorage: MemoryStorage

    /**
     * Pushed to the host's BooleanValueListener on every onResume.
     * updatePaddingOnKeyboardVisibilityChanged also combines it with the keyboard state, so the
     * bar returns after the keyboard closes only when this is true.
     */
    open val showBottomNavigationView = false

    /** Dark status bar icons (for a light screen top) while this fragment is resumed. */
    open val isLightStatusBar = false

    /**
     * Stays null until onActivityCreated. Until then hasInternetConnection returns false, and the
     * error-message helpers receive null.
     */
    var connectivityManager: ConnectivityManager? = null
        protected set

    /**
     * Subclasses assign this, and onDestroyView clears it. onViewCreated reads it after
     * onSetupLayout for the root margins, so it must be set by then for those to apply.
     */
    protected var viewBinding: ViewBinding? = null

    /**
     * Navigation destination id owned by this screen; null turns off the current-destination
     * checks in both navigate overloads.
     */
    abstract val destinationId: Int?

    open val fragmentScreenType: ScreenType = ScreenType.OTHER

    /**
     * Set when the fragment is constructed, so only storage updates later than construction
     * trigger updateContent. Example: created at 1000, storage time 1500 → updateContent runs and
     * this becomes 1500; the next resume, still at 1500, does nothing.
     */
    private var lastUserSettingsUpdate = System.currentTimeMillis()

    open val needUpdateRootPadding = true

    /**
     * Whether the root is padded for a bottom navigation lying over it (showBottomNavigationView
     * and needUpdateRootPadding). None lies over a root: main.xml puts the fragment container above
     * the bar, so no root is padded for it.
     */
    private val needUpdateRootPaddingInternal = false

    /**
     * Computed once on first access. Because needUpdateRootPaddingInternal is false, this resolves
     * to 16.dpToPx(). resolveBottomMarginForSnackbar uses it on API 30+ when the caller gives no
     * margin.
     */
    open val snackBarMarginBottom: Int by lazy { (if (needUpdateRootPaddingInternal) 32 else 16).dpToPx() }

    /**
     * The sheet shown last through showBottomDialog; showing another one or calling
     * dismissBottomSheetDialog dismisses it first.
     */
    private var _bottomSheetDialogFragment: BottomSheetDialogFragment? = null

    /**
     * The dialog shown last through showCustomizableDialog; it is replaced, with its dismiss
     * listener detached, whenever another is shown.
     */
    private var _customizableDialogFragment: CustomizableDialogFragment? = null

    /**
     * Called by updatePaddingOnKeyboardVisibilityChanged with true when the keyboard appears and
     * false when it hides, before the root padding changes.
     */
    var onUpdatePaddingAction: ((Boolean) -> Unit)? = null

    /**
     * Instance obtained from IxreNiaSdk.getInstance() when the fragment is constructed; subclasses
     * may replace it.
     */
    protected var ixreNia: IxreNiaSdk = IxreNiaSdk.getInstance()

    /**
     * Registered by initPlugins as the first plugin. A subclass that overrides initPlugins without
     * calling super leaves it unregistered, and it then receives no lifecycle events.
     */
    val bindingPlugin = ClearableRegistry()
    /**
     * Plugins receive events in insertion order; addPlugin does not remove duplicates, so a plugin
     * added twice gets each event twice.
     */
    protected val plugins = mutableListOf<NavigationListener>()
    protected val defaultIxreNiaEventListener: FeedbackEventListener = NoOpLogger
    protected val customIxreNiaTheme = 2132083032

    /**
     * Built on first access with requireContext(), so the first read must happen while the
     * fragment is attached. ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE opens this
     * app's own notification settings page.
     */
    protected val notificationsSettingsIntent by lazy {
        Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        }
    }

    /**
     * Read-only view of the tracked sheet. Only showBottomDialog and dismissBottomSheetDialog
     * change the reference, so it can still point to a sheet the user has already closed.
     */
    val bottomSheetDialog: BottomSheetDialogFragment?
        get() = _bottomSheetDialogFragment

    /**
     * A command is dropped only when three things hold together: destinationId is set, the
     * controller's current destination differs from it, and HomeActivity reports the cart as busy.
     * Example: the screen is still current while the cart is busy → the command still runs. The
     * protected overload below is stricter.
     */
    open fun navigate(navigationCommand: NavigationCommand) {

        destinationId?.let { screenDestinationId ->
            val currentDestinationId = findNavController().currentDestination?.id
            if (currentDestinationId != screenDestinationId &&
                (requireActivity() as? HomeActivity)?.isCartBusy() == true) return
        }

        // Dispatch by command type. BottomDialogCommand goes through showBottomDialog, so it
        // replaces any sheet already shown.
        when (navigationCommand) {
            is NavigationCommand.ToCommand -> findNavController().navigate(navigationCommand.directions, navigationCommand.navOptions)
            is NavigationCommand.ActivityCommand -> startActivity(navigationCommand.intent)
            is NavigationCommand.ChooserCommand -> startActivity(Intent.createChooser(navigationCommand.intent, navigationCommand.title))
            is NavigationCommand.Back -> findNavController().navigateUp()
            is NavigationCommand.BottomDialogCommand -> showBottomDialog(navigationCommand.dialog)
        }
    }

    /**
     * Skipped only when the host is a HomeActivity with a busy cart; any other host makes the
     * comparison true and navigates. navigate then applies its own destination check again.
     */
    fun navigateBack() {
        val shouldJustNavigate = (requireActivity() as? HomeActivity)?.isCartBusy() != true
        if (shouldJustNavigate) navigate(
            NavigationCommand.Back
        )
    }

    /**
     * The result arrives in onActivityResult, which forwards it to the plugins before the
     * framework handles it.
     */
    fun navigateForResult(navigationCommand: NavigationCommand.ActivityCommand, requestCode: Int) {
        startActivityForResult(navigationCommand.intent, requestCode)
    }

    /**
     * Drops the call whenever the current destination is not this screen's destinationId, whatever
     * the cart state, so a second call made after an earlier one already left this screen does
     * nothing. It then drops the call when HomeActivity's cart is busy.
     */
    protected fun navigate(direction: NavDirections, navOptions: NavOptions? = null) {
        destinationId?.let { screenDestinationId ->
            val currentDestinationId = findNavController().currentDestination?.id
            if (currentDestinationId != screenDestinationId) return
        }
        if ((requireActivity() as? HomeActivity)?.isCartBusy() == true) return
        findNavController().navigate(direction, navOptions)
    }

    /**
     * Delegates to the context extension with errorParser and connectivityManager, which is still
     * null before onActivityCreated. requireContext() throws when the fragment is detached.
     */
    fun getErrorMessage(error: Throwable, defaultMessage: String? = null): String {
        return requireContext().getErrorMessage(error, errorParser, connectivityManager, defaultMessage)
    }

    fun getErrorMessage(error: Errors.Error, defaultMessage: String? = null): String {
        return requireContext().getApiErrorMessage(error, errorParser, connectivityManager, defaultMessage)
    }

    protected fun showErrorDialogWithRetry(errorWithRetryCallback: BaseUtils) {
        throw NullPointerException()
    }

    /**
     * The message comes from getErrorMessage. For HttpException it is also stored as a Crashlytics
     * key before the dialog appears. The positive button runs retryCallback, and the dialog
     * replaces any customizable dialog already shown.
     */
    protected fun showErrorDialogWithRetry(
        error: Throwable,
        defaultMessage: String? = null,
        @DrawableRes iconResId: Int = -1,
        retryCallback: () -> Unit,
    ) {
        val errorMessage = getErrorMessage(error, defaultMessage)
        if (error is HttpException) {
            // setCustomKey overwrites the same "title" key on every call, so a later crash report
            // carries only the most recent HTTP error message.
            Firebase.crashlytics.setCustomKey("title", errorMessage)
        }
        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.create(
                iconResId = iconResId,
                titleResId = 2132017759,
                message = errorMessage,
                buttonPositiveResId = 2132017823,
                buttonNegativeResId = 2132017824
            ),
            onPositiveListener = retryCallback
        )
    }

    /**
     * Runs first in onCreate, before any event is dispatched. Overrides must call super to keep
     * bindingPlugin registered.
     */
    protected open fun initPlugins() {
        addPlugin(bindingPlugin)
    }

    protected fun addPlugin(plugin: NavigationListener) {
        plugins.add(plugin)
    }

    private fun releasePlugins() {
        plugins.clear()
    }

    protected open fun initOperations(savedInstanceState: Bundle?) {
        // no operation
    }

    /**
     * Order matters: plugins are registered, then get BeforeOnCreate ahead of the framework's
     * onCreate and OnCreate after it. Only then do handleArguments and initOperations run, so both
     * can rely on plugins having seen creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initPlugins()
        dispatchEventToPlugins(ActivityEvent.BeforeOnCreate(savedInstanceState))
        super.onCreate(savedInstanceState)
        dispatchEventToPlugins(ActivityEvent.OnCreate(savedInstanceState))
        handleArguments()
        initOperations(savedInstanceState)
    }

    /**
     * Plugins see the result before the framework's own handling, including the requests started
     * by navigateForResult and the notification-settings dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        dispatchEventToPlugins(ActivityEvent.OnActivityResult(requestCode, resultCode, data))
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * After super: a screen-view event is sent on every resume, content is refreshed if storage
     * changed, and the bottom bar state is pushed. Status bar icon appearance is reapplied each
     * time because the window is shared, so the last fragment to resume decides it.
     */
    override fun onResume() {
        dispatchEventToPlugins(ActivityEvent.OnResume)
        super.onResume()
        onViewScreenEventSend()
        updateIfNeeded()
        getBottomNavigationViewVisibilityManager()?.onValueChanged(showBottomNavigationView)
        activity?.window?.let { WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = isLightStatusBar }
    }

    override fun onPause() {
        dispatchEventToPlugins(ActivityEvent.OnPause)
        super.onPause()
    }

    /**
     * Both dialogs are dismissed before state is saved, so the FragmentManager does not recreate
     * them. The listener lambdas set through showCustomizableDialog are only properties and would
     * be missing after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        dismissCustomDialog()
        dismissBottomSheetDialog()
        super.onSaveInstanceState(outState)
        dispatchEventToPlugins(ActivityEvent.OnSaveInstanceState(outState))
    }

    /**
     * Plugins get OnDestroy before the list is cleared; clearing first would mean they never see
     * it.
     */
    override fun onDestroy() {
        dispatchEventToPlugins(ActivityEvent.OnDestroy)
        releasePlugins()
        super.onDestroy()
    }

    /**
     * The binding is released after super so it does not keep the destroyed view hierarchy alive
     * while the fragment instance stays, for example on the back stack.
     */
    override fun onDestroyView() {
        dispatchEventToPlugins(ActivityEvent.OnDestroyView(this))
        super.onDestroyView()

        viewBinding = null
    }

    /**
     * Runs on every start. Each host interface this fragment implements gets its show hook, in the
     * order review, notification, main popup, so each implementation must decide for itself
     * whether to show anything. Hooks that use the same dialog slot replace one another.
     */
    override fun onStart() {
        super.onStart()
        dispatchEventToPlugins(ActivityEvent.OnStart)
        (this as? ReviewProductDialogHost)?.showReviewProductDialog()
        (this as? DialogHost)?.showNotificationDisableDialog()
        (this as? MainPopupHost)?.showMainPopup()
    }

    override fun onStop() {
        dispatchEventToPlugins(ActivityEvent.OnStop(this))
        super.onStop()
    }

    /**
     * HomeActivity receives the four inset flags before any hook runs. The hooks then run in a
     * fixed order, and padding and margins are applied last, after onSetupLayout has had the
     * chance to set viewBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? HomeActivity)?.apply {
            setTopPaddingEnabled(topInset)
            setLeftPaddingEnabled(leftInset)
            setRightPaddingEnabled(rightInset)
        }
        dispatchEventToPlugins(ActivityEvent.OnViewCreated(view, savedInstanceState))
        onSetupLayout(savedInstanceState)
        onSubscribeViewModel()
        setupFragmentResultListeners()
        updateRootBottomPaddingIfNeed()
        // Applies only when a binding exists; bottomInset defaults to true.
        if (bottomInset) {
            viewBinding?.root?.setMargins(bottom = true)
        }
    }

    protected open fun onSetupLayout(savedInstanceState: Bundle?) {
        // no operation
    }

    protected open fun onSubscribeViewModel() {
        // no operation
    }

    protected open fun setupFragmentResultListeners() {
        // no operation
    }

    /**
     * Called from onResume, so the screen is tracked again each time the user returns to it; the
     * type defaults to ScreenType.OTHER.
     */
    open fun onViewScreenEventSend() {
        analyticsManager.trackViewScreen(fragmentScreenType)
    }

    /**
     * Lazy view model: the store owner comes from AppAssistedViewModelsLambda(this), and the
     * factory comes from assistedViewModelFactoryFactory.create(this, this). Both are resolved on
     * first access, which must come after injection.
     */
    inline fun <reified VM : ViewModel> appAssistedViewModels(): Lazy<VM> {
        return createViewModelLazy(
            VM::class,
            AppAssistedViewModelsLambda(this),
            factoryProducer = { assistedViewModelFactoryFactory.create(this, this) }
        )
    }

    /**
     * observe, observeResponse, observeEvent and observeResponseEvent all behave the same way:
     * each binds to viewLifecycleOwner, so each must be called between onCreateView and
     * onDestroyView, and the observer is removed when the view is destroyed. The inner call
     * resolves to LiveData's own two-argument observe, not back to this extension.
     */
    protected fun <T> LiveData<T>.observe(block: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer { block(it) })
    }

    protected fun <T> LiveData<T>.observeResponse(block: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer { block(it) })
    }

    protected fun <T> LiveData<T>.observeEvent(block: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer { block(it) })
    }

    /**
     * Same binding as observe, but null values are skipped, so the block only ever receives
     * non-null T.
     */
    protected fun <T : Any> LiveData<T?>.observeEventNotNull(block: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer { value -> value?.let(block) })
    }

    protected fun <T> LiveData<T>.observeResponseEvent(block: (T) -> Unit) {
        observe(viewLifecycleOwner, Observer { block(it) })
    }

    /**
     * Unlike VisibleItemsScrollListener, this calls back once each time scrolling comes to rest
     * (SCROLL_STATE_IDLE), not on every scroll step.
     */
    protected fun getVisibleRRBlocksOnScrollListener(visibleBlockCallback: (RecyclerView) -> Unit): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    visibleBlockCallback(recyclerView)
                }
            }
        }
    }

    /**
     * Reports each block id at most once: the id is marked in rrAnalyticsManager before the view
     * event is sent, so repeated calls for a block already marked send nothing.
     */
    private fun trackRRBlockIfNeeded(
        rrBlockItem: RRBlocksItem.ProductsBlockItem,
        rrAnalyticsManager: RRAnalyticsManager,
        from: ScreenType
    ) {
        val block: ProductsBlock = rrBlockItem.block
        if (!rrAnalyticsManager.isBlockTracked(block.id)) {
            rrAnalyticsManager.markBlockTracked(block.id)
            analyticsManager.trackViewBlock(block.id, from)
        }
    }

    /**
     * With needUpdateRootPaddingInternal false this always returns 0; otherwise it returns 56 dp
     * converted to pixels.
     */
    private fun getBottomNavigationPadding(): Int {
        return if (needUpdateRootPaddingInternal) {
            BOTTOM_NAVIGATION_VIEW_HEIGHT.dpToPx()
        } else 0
    }

    /**
     * The first mapped error with code 175 opens the cart overload dialog and ends the method; its
     * own title is used if present, otherwise a fallback string. If no error has that code, a
     * snackbar shows the throwable's message. An empty error list shows nothing.
     */
    fun handleCartError(e: Throwable, actionGoToCart: () -> Unit) {
        val errors = errorParser.toErrors(e)
        for (error in errors) {
            if (error.code == 175) {
                handleShowCartOverloadDialog(error.title ?: getString(2132017593), actionGoToCart)
                return
            }
        }
        if (errors.any()) showSnackbarError(requireView(), e)
    }

    /**
     * Positive button runs actionGoToCart; no negative listener is passed.
     */
    private fun handleShowCartOverloadDialog(message: String, actionGoToCart: () -> Unit) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = 2131231736,
                titleResId = 2132017594,
                message = message,
                buttonPositiveResId = 2132017598,
                buttonNegativeResId = 2132017738
            ),
            onPositiveListener = {
                actionGoToCart()
            }
        )
    }

    /**
     * Does nothing unless the host activity is a CartNavigator.
     */
    fun performBottomNavigation(@IdRes id: Int) {
        withHomeActivity {
            it.selectBottomNavItem(id)
        }
    }

    /**
     * Casts the host to CartNavigator, not HomeActivity, and silently skips the block for any
     * other host; requireActivity() throws when detached.
     */
    fun withHomeActivity(block: (CartNavigator) -> Unit) {
        (requireActivity() as? CartNavigator)?.let { block(it) }
    }

    /**
     * Builds the cart arguments first, then hands them to the host through withHomeActivity, so
     * nothing happens on a host that is not a CartNavigator.
     */
    fun openCartScreen(from: ScreenType, uniqueKey: String? = null, uniqueButtonKey: String? = null, fromDetailed: String? = null) {
        CartFragmentArgs(from, uniqueKey, uniqueButtonKey, fromDetailed).let { args ->
            withHomeActivity {
                it.navigateToCart(args)
            }
        }
    }

    /**
     * Same action as navigateToSubscribeScreen; only the RequestType in the arguments differs.
     */
    protected fun navigateToRequestCallScreen(productId: String) {
        findNavController().navigateWithArgsSafely(R.id.action_admin_request, RequestsFragmentArgs(RequestType.REQUEST_CALL, productId).toBundle())
    }

    protected fun navigateToSubscribeScreen(productId: String) {
        findNavController().navigateWithArgsSafely(R.id.action_admin_request, RequestsFragmentArgs(RequestType.SUBSCRIBE_TO_PRODUCT, productId).toBundle())
    }

    /**
     * ShowAnalogsFragmentArgs takes the product name first and the id second, the reverse of this
     * method's parameters.
     */
    protected fun navigateToShowAnalogsScreen(productId: String, productName: String) {
        findNavController().navigateWithArgsSafely(2131361943, ShowAnalogsFragmentArgs(productName, productId).toBundle())
    }

    /**
     * Unlike showLoadingDialog, this does not check for a visible dialog, so it always replaces
     * the current one. The positive button runs cancel.
     */
    fun showProgressDialog(cancel: () -> Unit) {
        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.create(
                titleResId = 2132017791,
                buttonPositiveResId = 2132017824,
                showProgressBar = true
            ),
            onPositiveListener = cancel
        )
    }

    /**
     * Replaces the tracked dialog. A null dialogFragment simply dismisses the current one and
     * leaves nothing tracked. Dialogs go on parentFragmentManager, while bottom sheets go on
     * childFragmentManager. dismissAllowingStateLoss lets the replacement happen even after state
     * has been saved.
     */
    fun showCustomizableDialog(
        dialogFragment: CustomizableDialogFragment?,
        onPositiveListener: () -> Unit,
        onNegativeListener: (() -> Unit)? = null,
        onDismissListener: (() -> Unit)? = null,
        onThirdButtonClickListener: (() -> Unit)? = null,
        onSpannablePartClickListener: (() -> Unit)? = null,
        onItemListClickListener: ((Int) -> Unit)? = null,
    ) {
        // The old dialog's dismiss listener is detached first, so closing it here does not run the
        // previous caller's onDismiss.
        _customizableDialogFragment?.onDismissListener = null
        _customizableDialogFragment?.dismissAllowingStateLoss()
        _customizableDialogFragment = dialogFragment
        _customizableDialogFragment?.onPositiveClickListener = onPositiveListener
        _customizableDialogFragment?.onNegativeClickListener = onNegativeListener
        _customizableDialogFragment?.onDismissListener = onDismissListener
        _customizableDialogFragment?.onItemListClickListener = onItemListClickListener
        _customizableDialogFragment?.onThirdButtonClickListener = onThirdButtonClickListener
        _customizableDialogFragment?.onSpannablePartClickListener = onSpannablePartClickListener
        _customizableDialogFragment?.setStyle(
            DialogFragment.STYLE_NO_FRAME,
            2132083035
        )
        _customizableDialogFragment?.show(
            parentFragmentManager,
            CustomizableDialogFragment::class.java.name
        )
    }

    /**
     * Reports Fragment.isVisible of the tracked dialog, so a dialog the user closed, though still
     * referenced, reports false.
     */
    fun customizableDialogNowIsShowed(): Boolean {
        return _customizableDialogFragment?.isVisible ?: false
    }

    /**
     * Detaches the dismiss listener first, so a caller's onDismissListener does not run when the
     * dialog is closed in code.
     */
    fun dismissCustomDialog() {
        _customizableDialogFragment?.onDismissListener = null
        _customizableDialogFragment?.dismissAllowingStateLoss()
        _customizableDialogFragment = null
    }

    /**
     * The previous sheet is dismissed, but its callbacks are left attached, unlike customizable
     * dialogs. Its class name becomes the tag. Passing null only dismisses the current sheet.
     */
    fun showBottomDialog(bottomSheetDialogFragment: BottomSheetDialogFragment?) {
        _bottomSheetDialogFragment?.dismissAllowingStateLoss()
        _bottomSheetDialogFragment = bottomSheetDialogFragment
        _bottomSheetDialogFragment?.show(
            childFragmentManager,
            bottomSheetDialogFragment?.javaClass?.name
        )
    }

    /** The order's prepayment time ran out: a dialog whose button reloads the order ([onReload]). */
    fun showPrepaymentAlert(onReload: () -> Unit) {
        // Like every customizable dialog, this replaces whichever one is showing; no negative
        // listener is attached.
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.prepayment_expired_title,
                messageResId = R.string.prepayment_expired_message,
                buttonPositiveResId = R.string.common_refresh
            ),
            onPositiveListener = onReload
        )
    }

    /** Shows the list/grid mode onboarding once, its frame [topMargin] px from the top (the mode icon's window y). */
    fun startProductsModeOnboarding(topMargin: Int) {
        // The flag is stored right after show() is requested, so the onboarding is offered at most
        // once. The dialog is not tracked in _customizableDialogFragment, so neither
        // dismissCustomDialog nor onSaveInstanceState closes it.
        if (preferenceStorage.isProductsModeOnboardingShown()) return
        OnboardingProductsModeDialog.create(topMargin).apply { setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentStyle) }
            .show(parentFragmentManager, OnboardingProductsModeDialog::class.java.name)
        preferenceStorage.setProductsModeOnboardingShown(true)
    }

    /**
     * Same visibility rule as customizableDialogNowIsShowed, applied to the tracked sheet.
     */
    fun bottomSheetDialogNowIsShowed(): Boolean {
        return _bottomSheetDialogFragment?.isVisible ?: false
    }

    /**
     * Dismisses the tracked sheet, if any, and forgets it.
     */
    fun dismissBottomSheetDialog() {
        _bottomSheetDialogFragment?.dismissAllowingStateLoss()
        _bottomSheetDialogFragment = null
    }

    /**
     * preferenceStorage decides, given the current notification state, whether to show the dialog.
     * Title and message fall back to defaults, and the show time is recorded before the dialog
     * appears. The positive button opens the settings page, with the result delivered to
     * onActivityResult under requestCode. The negative button turns the dialog off for the future.
     * Closing it any other way does neither.
     */
    protected fun handleShowNotificationDisableDialog(tag: String, requestCode: Int) {
        Log.d(tag, "showNotificationDisableDialog")
        if (preferenceStorage.shouldShowNotificationDisableDialog(isNotificationsAreEnabled())) {
            val defaultTitle = getString(2132018795)
            val defaultMessage = getString(2132018792)
            val data = preferenceStorage.getNotificationDialogData(defaultTitle, defaultMessage)
            val dialogFragment = CustomizableDialogFragment.create(
                title = data.title,
                message = data.message,
                buttonPositiveResId = 2132018794,
                buttonNegativeResId = 2132018793
            )
            preferenceStorage.setNotificationDialogShowTime(System.currentTimeMillis())
            showCustomizableDialog(
                dialogFragment,
                onPositiveListener = {
                    startActivityForResult(notificationsSettingsIntent, requestCode)
                },
                onNegativeListener = {
                    preferenceStorage.disableNotificationDialog()
                }
            )
        }
    }

    /**
     * markShown runs before the product is read, so a valid session with no product still counts
     * as shown. isForward is shared by both callbacks. Example: the user taps write review →
     * isForward becomes true → the dismissal reports NORMAL and no CLOSE event is sent. Any other
     * dismissal reports SOFT and tracks CLOSE.
     */
    protected fun handleShowReviewProductDialog(tag: String = "AppTag", from: ScreenType, dismissCallback: (DismissReviewDialogReason, String) -> Unit) {
        Log.d(tag, "showReviewProductDialog")
        if (preferenceStorage.isSessionValid()) {
            preferenceStorage.markShown()
            val productForReview = preferenceStorage.productForReview
            if (productForReview != null) {
                analyticsManager.trackProductReviewPopup(ReviewDialogAction.SHOW.toString(), from.type)
                var isForward = false
                val builder = ReviewProductBottomDialog.Builder(
                    ReviewProductBottomDialog.newInstance(productForReview)
                )
                // The action callback handles the write-review action; the dismiss callback reports the close reason
                builder.setActionCallback { product: ProductForReview ->
                    isForward = true
                    // The write-review tap is tracked even when the fragment has no context; only
                    // the redirect event and the navigation depend on context being present.
                    analyticsManager.trackProductCard(ProductCardAction.WRITE_REVIEW, null, productId = product.id, screenType = ScreenType.PRODUCT_REVIEW_POPUP)
                    context?.let {
                        analyticsManager.trackProductReviewPopup(ReviewDialogAction.REDIRECT.toString(), from.type)
                        findNavController().navigateDirectionSafely(
                            NavGraphDirections.writeReviewAction(
                                product.id,
                                ScreenType.PRODUCT_REVIEW_POPUP
                            )
                        )
                    }
                }
                builder.setDismissCallback {
                    dismissCallback(
                        if (isForward) DismissReviewDialogReason.NORMAL
                        else DismissReviewDialogReason.SOFT,
                        productForReview.id
                    )
                    if (!isForward) {
                        analyticsManager.trackProductReviewPopup(ReviewDialogAction.CLOSE.toString(), from.type)
                    }
                }
                showBottomDialog(builder.build())
            }
        }
    }

    /**
     * Returns false while connectivityManager is null, that is before onActivityCreated, and when
     * there is no active network.
     */
    fun hasInternetConnection(): Boolean {
        return connectivityManager?.activeNetworkInfo?.isConnected ?: false
    }

    /**
     * An explicit bottomMarginInDp only has an effect on API 30+; on older versions
     * resolveBottomMarginForSnackbar ignores it.
     */
    fun showSnackbarFromThrowable(
        view: View,
        error: Throwable,
        bottomMarginInDp: Int? = null,
        iconResId: Int? = null
    ) {
        val errorMsg = getErrorMessage(error)
        if (error is HttpException) {
            Firebase.crashlytics.setCustomKey("title", errorMsg)
        }
        val marginBottom = resolveBottomMarginForSnackbar(bottomMarginInDp)
        requireContext().showCustomSnackbar(
            view = view,
            text = errorMsg,
            duration = Snackbar.LENGTH_LONG,
            iconRes = iconResId,
            bottomMargin = marginBottom
        )
    }

    /**
     * Errors.Error is not a throwable, so the caller states through isHttpException whether the
     * message should go to Crashlytics.
     */
    fun showSnackbarFromError(view: View, error: Errors.Error, isHttpException: Boolean = false) {
        val errorMsg = getErrorMessage(error)
        if (isHttpException) Firebase.crashlytics.setCustomKey("title", errorMsg)
        requireContext().showCustomSnackbar(
                view = view,
                text = errorMsg,
                duration = Snackbar.LENGTH_LONG,
                bottomMargin = resolveBottomMarginForSnackbar()
        )
    }

    /**
     * Same flow as showSnackbarFromThrowable, but with no icon and always the default bottom
     * margin.
     */
    fun showSnackbarError(view: View, error: Throwable) {
        val errorMsg = getErrorMessage(error)
        if (error is HttpException) {
            Firebase.crashlytics.setCustomKey("title", errorMsg)
        }
        requireContext().showCustomSnackbar(
                view = view,
                text = errorMsg,
                duration = Snackbar.LENGTH_LONG,
                bottomMargin = resolveBottomMarginForSnackbar()
        )
    }

    /**
     * Dialog with a fixed title and the mapped message; its positive action does nothing beyond
     * what the dialog does itself.
     */
    fun showErrorDialog(e: Throwable) {
        (getErrorMessage(e)).let {
            if (e is HttpException) {
                Firebase.crashlytics.setCustomKey("title", it)
            }
            showCustomizableDialog(
                    dialogFragment = CustomizableDialogFragment.create(
                            titleResId = 2132017759,
                            message = it
                    ),
                    onPositiveListener = { }
            )
        }
    }

    /**
     * Called in onCreate after the framework's onCreate and before initOperations, so arguments
     * are read before any operation starts.
     */
    protected open fun handleArguments() {}

    /**
     * The only place connectivityManager is assigned; a null context leaves it null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        connectivityManager = context?.let { it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? }
    }

    /**
     * Returns false when the fragment has no context.
     */
    protected fun isNotificationsAreEnabled() =
            context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false

    /**
     * setPackage limits the broadcast to this app's own package. When the context is null, neither
     * the package is set nor the broadcast sent.
     */
    protected fun forceLinkFingerprint() {
        val intent = Intent()
        intent.action = "ru.cynetro.vseinstrumenti.actions.ACTION_UPDATE_FINGERPRINT"
        intent.setPackage(context?.applicationContext?.packageName)
        context?.applicationContext?.sendBroadcast(intent)
    }

    /**
     * First an explicit broadcast to CancelNotificationBroadcastReceiver with fixed extras, then
     * the same click keys go both to the app's analytics and to Mindbox.
     */
    fun sendPushButtonClickAnalytics(uniqueKey: String, uniqueKeyButton: String) {
        requireContext().sendBroadcast(Intent(requireContext(), CancelNotificationBroadcastReceiver::class.java).putExtra("NOTIFY_ID_KEY", 123))
        analyticsManager.trackPushClick(uniqueKey, uniqueKeyButton)
        Mindbox.onPushClicked(requireContext(), uniqueKey, uniqueKeyButton)
    }

    /**
     * Returns while any customizable dialog is visible, so a dialog already shown is never
     * replaced by the loading one. showButton false hides the buttons, which leaves no way to
     * cancel from the dialog.
     */
    fun showLoadingDialog(actionCancelRequest: () -> Unit = { }, showButton: Boolean = true) {
        if (customizableDialogNowIsShowed()) return
        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.create(
                titleResId = 2132017791,
                buttonPositiveResId = 2132017824,
                showProgressBar = true,
                showButtons = showButton
            ),
            onPositiveListener = { actionCancelRequest() }
        )
    }

    /**
     * Has no effect when the host activity is not a BooleanValueListener.
     */
    protected fun setNavigationViewVisible(isVisible: Boolean) {
        getBottomNavigationViewVisibilityManager()?.onValueChanged(isVisible)
    }

    /**
     * Uses the nullable activity, so it returns null when detached and never throws.
     */
    private fun getBottomNavigationViewVisibilityManager(): BooleanValueListener? {
        return activity as? BooleanValueListener
    }

    /**
     * The positive label is passed as an already resolved string rather than a resource id;
     * isAboveBottomSheet is handed to CustomizableDialogFragment.create unchanged.
     */
    fun showCustomThanksSuccessDialog(@StringRes messageResId: Int, isAboveBottomSheet: Boolean = false, onPositiveListener: () -> Unit = { }) {
        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.create(
                iconResId = 2131232064,
                titleResId = 2132019590,
                messageResId = messageResId,
                buttonPositive = getString(2132017804),
                isAboveBottomSheet = isAboveBottomSheet
            ),
            onPositiveListener = onPositiveListener
        )
    }

    /**
     * The default margin is evaluated at each call; sides get 8 dp. The action ignores the
     * Snackbar passed to it.
     */
    fun showComparisonListDeleteSnackbar(
        marginBottom: Int = 16.dpToPx(),
        action: () -> Unit
    ) {
        val context = requireContext()
        val view = requireView()
        val horizontalMargin = 8.dpToPx()
        context.showSnackbarRes(
            view,
            2132018518,
            actionText = 2132017824,
            onClick = { _: Snackbar -> action() },
            iconRes = 2131231639,
            bottomMargin = marginBottom,
            sideMargin = horizontalMargin
        )
    }

    /**
     * Returns without showing anything when response.total is null. total serves as both the
     * plural quantity and the format argument: total 3 picks the plural form for 3 and inserts 3.
     * The action is attached only when withAction is true.
     */
    fun showAddToComparisonSnackbar(
        response: AddToComparisonResponse,
        withAction: Boolean = true,
        fromDetailed: String? = null,
        marginBottom: Int = 16.dpToPx()
    ) {
        val total = response.total ?: return
        val view = requireView()
        val msg = resources.getQuantityString(2131886081, total, total)
        val horizontalMargin = 8.dpToPx()
        val actionCallback: ((Snackbar) -> Unit)? = if (withAction) {
            {
                // The tap is tracked before navigating, with this fragment's fragmentScreenType as
                // the source.
                analyticsManager.trackComparisonAction(
                    ComparisonAction.TOAST_GO_TO_CLICK,
                    fromGoods = fromDetailed,
                    from = fragmentScreenType
                )
                findNavController().navigateWithArgsSafely(
                    R.id.action_global_comparison,
                    ComparisonFragmentArgs(response.productId, response.compareCollectionId)
                        .toBundle()
                )
                // Makes the lambda end in Unit so it matches (Snackbar) -> Unit whatever
                // navigateWithArgsSafely returns.
                Unit
            }
        } else {
            null
        }

        requireContext().showCustomSnackbar(
            view = view,
            text = msg,
            actionText = if (withAction) resources.getString(2132017769) else null,
            onClick = actionCallback,
            bottomMargin = marginBottom,
            sideMargin = horizontalMargin
        )
    }

    /**
     * A blank advertInfo.title switches to the fallback title resource, passing a null title. A
     * usable title is passed as text together with -1 for the resource. The positive button copies
     * advertInfo.token and anchors the confirmation to snackbarAnchorView, or to the fragment root
     * when none is given.
     */
    fun showAdvertInformerDialogFragment(
        advertInfo: AdvertInfo,
        snackbarAnchorView: View? = null,
        bottomMarginInDp: Int? = null,
    ) {
        dismissCustomDialog()
        val isTitleUseful = !advertInfo.title.isBlank()
        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.create(
                iconResId = 2131231736,
                title = if (isTitleUseful) advertInfo.title else null,
                titleResId = if (isTitleUseful) -1 else 2132018610,
                message = advertInfo.text,
                buttonPositiveResId = 2132018612,
                buttonNegativeResId = 2132017738,
                showButtons = true
            ),
            onPositiveListener = {
                requireContext().copyToClipboardWithSnackbar(
                    view = snackbarAnchorView ?: requireView(),
                    value = advertInfo.token,
                    text = 2132018611,
                    bottomMargin = resolveBottomMarginForSnackbar(bottomMarginInDp)
                )
            }
        )
    }

    /**
     * On API 30+ the result is the caller's value or snackBarMarginBottom. Below 30 the caller's
     * value is ignored, and the root window's bottom system inset plus 16 is returned: an inset of
     * 96 gives 112. requireView() throws when there is no view.
     */
    private fun resolveBottomMarginForSnackbar(bottomMarginInDp: Int? = null): Int {
        val systemBottomInset = ViewCompat.getRootWindowInsets(requireView())?.systemWindowInsets?.bottom ?: 0
        if (Build.VERSION.SDK_INT >= 30) {
            return bottomMarginInDp ?: snackBarMarginBottom
        }
        return systemBottomInset + 16
    }

    /**
     * Called by updateIfNeeded only when preferenceStorage reports a newer update time than this
     * fragment last saw.
     */
    protected open fun updateContent() { /* no operation */ }

    /**
     * Called on every resume. lastUserSettingsUpdate advances only after updateContent has run, so
     * each stored time triggers one refresh at most.
     */
    protected open fun updateIfNeeded() {
        val lastUserPreferencesUpdateTime = preferenceStorage.updateScreenListTime
        if (lastUserSettingsUpdate < lastUserPreferencesUpdateTime) {
            updateContent()
            lastUserSettingsUpdate = lastUserPreferencesUpdateTime
        }
    }

    /**
     * Does nothing unless the host is a HomeActivity.
     */
    protected fun navigateToCatalog(from: ScreenType, fromDetailedElementId: String? = null) {
        (requireActivity() as? HomeActivity)?.openCatalog(from, fromDetailedElementId)
    }

    /**
     * Delivers to each plugin in insertion order, all on the calling thread.
     */
    private fun dispatchEventToPlugins(activityEvent: ActivityEvent) {
        for (plugin in plugins) {
            plugin.onNavigationEvent(activityEvent)
        }
    }

    /**
     * Read once in onViewCreated. The first three go to HomeActivity's padding setters, and
     * bottomInset decides whether the root gets its bottom margin.
     */
    open val topInset = true
    open val bottomInset = true
    open val leftInset = true
    open val rightInset = true

    /**
     * Adds the bar height on top of the padding already present, so each call grows it again. With
     * needUpdateRootPaddingInternal false it changes nothing.
     */
    fun updateRootBottomPaddingIfNeed() {
        if (needUpdateRootPaddingInternal) {
            viewBinding?.root?.updatePadding(
                bottom = (viewBinding?.root?.paddingBottom ?: 0) + BOTTOM_NAVIGATION_VIEW_HEIGHT.dpToPx()
            )
        }
    }

    /**
     * The callback is queued through View.post and skipped if the fragment is no longer added by
     * the time it runs.
     */
    protected fun <T : View> T.postSafe(postCallback: (T) -> Unit) {
        post {
            if (isAdded) {
                postCallback(this@postSafe)
            }
        }
    }

    /** postSafe in call form: postSafe(view) { ... }. */
    @JvmName("postSafeOn")
    fun <T : View> postSafe(view: T, postCallback: (T) -> Unit) = view.postSafe(postCallback)

    /**
     * The listener is installed one post later, on the view passed in, replacing any insets
     * listener that view already had. isKeyboardShown lives in the closure, so the callback fires
     * only on a change. Height is imeBottom − systemBarsBottom: 900 − 48 = 852. The insets are
     * returned unconsumed, so child views still receive them.
     */
    fun addKeyboardInsetListener(rootView: View, keyboardCallback: (Boolean, Int) -> Unit) {
        rootView.postSafe { view ->
            var isKeyboardShown = false
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                val isVisible = if (Build.VERSION.SDK_INT >= 30) {
                    imeBottom > 0
                } else {
                    // Before API 30 the keyboard is assumed shown when insets take over a quarter of the window
                    val windowHeight = requireActivity().window.decorView.height
                    // Example: window 2000 px; status bar 60 plus navigation 48 gives 108, not
                    // above 500 → hidden; with a bottom inset of 800, 860 > 500 → shown.
                    insets.systemWindowInsetTop + insets.systemWindowInsetBottom > windowHeight * 0.25
                }
                if (isVisible != isKeyboardShown) {
                    keyboardCallback(isVisible, imeBottom - systemBarsBottom)
                    isKeyboardShown = isVisible
                }
                insets
            }
        }
    }

    /**
     * The bar is hidden while the keyboard shows, and shown again afterwards only if
     * showBottomNavigationView is true. The padding goes on this fragment's root, not on the
     * receiver view. Shown: height is added to the root's current bottom padding (852 + 0 = 852).
     * Hidden: the padding is set to getBottomNavigationPadding(), which is 0 here. runCatching
     * swallows any exception thrown during these steps.
     */
    fun View.updatePaddingOnKeyboardVisibilityChanged() {
        addKeyboardInsetListener(this) { show, height ->
            runCatching {
                setNavigationViewVisible(show.not() && showBottomNavigationView)
                onUpdatePaddingAction?.invoke(show)
                if (show) {
                    this@BaseFragment.view?.updatePadding(
                        bottom = height + (this@BaseFragment.view?.paddingBottom ?: 0) - getBottomNavigationPadding()
                    )
                } else {
                    this@BaseFragment.view?.updatePadding(bottom = getBottomNavigationPadding())
                }
            }
        }
    }

    /**
     * A null list adds nothing, and empty strings are skipped. Each remaining string becomes a
     * full-width TextView with a 12 dp top margin and the dot drawable at its start. They are
     * appended after the layout's existing children.
     */
    fun addTextViewsWithDots(layout: LinearLayout, strings: List<String>?, dotDrawableRes: Int = 2131232068) {
        if (strings != null) {
            for (text in strings.filter { it.isNotEmpty() }) {
                val textView = TextView(requireContext())
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.topMargin = 12.dpToPx()
                textView.layoutParams = params
                // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                // being scaled a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(2131166480))
                textView.setTextColor(ContextCompat.getColor(requireContext(), 2131099687))
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(textView.resources, dotDrawableRes, null),
                    null,
                    null,
                    null
                )
                textView.compoundDrawablePadding = textView.resources.getDimensionPixelSize(2131165317)
                textView.text = text
                layout.addView(textView)
            }
        }
    }

    /**
     * Each view is looked up by id and skipped when missing. Online: the error's own title, or a
     * fallback when it is null or empty, with the description hidden. Offline: a fixed title and
     * description, both visible. The animation is cancelled before it is swapped and played
     * afterwards; the title is always made visible.
     */
    protected fun setupViewError(viewError: View, error: Errors.Error?) {
        val animationView = viewError.findViewById<LottieAnimationView>(2131363463)
        val titleView = viewError.findViewById<TextView>(2131365001)
        val descriptionView = viewError.findViewById<TextView>(2131364600)
        animationView?.cancelAnimation()
        titleView?.visibility = View.VISIBLE
        if (hasInternetConnection()) {
            val title: CharSequence? = error?.title
            if (!title.isNullOrEmpty()) {
                titleView?.text = title
            } else {
                titleView?.setText(2132018198)
            }
            descriptionView?.visibility = View.GONE
            animationView?.setAnimation(2131951630)
        } else {
            titleView?.setText(2132017796)
            descriptionView?.setText(2132017797)
            descriptionView?.visibility = View.VISIBLE
            animationView?.setAnimation(2131951626)
        }
        animationView?.playAnimation()
    }

    /**
     * OPEN is tracked with from and fromDetailed, while COPY and GO_TO_GET_ACCESS are tracked
     * without them. Inside apply, requireContext() resolves to the dialog, the apply receiver, so
     * the link only works while the dialog is attached. The sheet is shown through navigate, so it
     * falls under the cart-busy guard.
     */
    protected fun showExtendedAccessBottomDialog(info: ExtendedAccessInfo, anchorView: View, from: String? = null, fromDetailed: String? = null) {
        analyticsManager.trackBottomSheetExtendedAccess(BottomSheetExtendedAccessAction.OPEN, info.statusType.getType(), from, fromDetailed)
        val extendedAccessBottomDialog = ExtendedAccessBottomDialog.newInstance(info).apply {
            copyCode = {
                this@BaseFragment.analyticsManager.trackBottomSheetExtendedAccess(BottomSheetExtendedAccessAction.COPY, info.statusType.getType())
            }
            openUrl = {
                this@BaseFragment.analyticsManager.trackBottomSheetExtendedAccess(BottomSheetExtendedAccessAction.GO_TO_GET_ACCESS, info.statusType.getType())
                try {
                    this@BaseFragment.openChromeTabsIntent(requireContext(), it.toHttpUri()) {
                        requireContext().showSnackbarRes(anchorView, 2132017740)
                    }
                } catch (e: Exception) {
                    requireContext().showSnackbarRes(anchorView, 2132017740)
                }
            }
        }
        navigate(NavigationCommand.BottomDialogCommand(extendedAccessBottomDialog))
    }

    companion object {
        /**
         * Bottom bar height in dp; it is converted with dpToPx where used.
         */
        const val BOTTOM_NAVIGATION_VIEW_HEIGHT = 56
    }

    /**
     * PAYMENT and CAPTCHA URIs pass through unchanged. For other modes, a host containing
     * "vseinstrumenti.ru" with no from_app parameter gets from_app=1: .../item becomes
     * .../item?from_app=1, and .../item?a=b becomes .../item?a=b&from_app=1. A null host leaves
     * the URI unchanged. ActivityNotFoundException falls back to openAppWebView; any other
     * exception runs onErrorCallback.
     */
    fun openChromeTabsIntent(
        context: Context,
        uri: Uri,
        title: String? = null,
        clientMod: ClientMod = ClientMod.DEFAULT,
        onErrorCallback: () -> Unit = { }
    ) {
        val queryParameter = uri.query
        val finalUri = when (clientMod) {
            ClientMod.PAYMENT, ClientMod.CAPTCHA -> uri
            else -> {
                uri.host?.let {
                    // A substring match, so any host that contains this text, including
                    // subdomains, gets the parameter.
                    if (it.contains("vseinstrumenti.ru") && uri.getQueryParameter("from_app") == null ) {
                        val builder = StringBuilder(uri.toString())
                        val separator = if (queryParameter.isNullOrEmpty()) "?" else "&"
                        builder.append(separator)
                        builder.append("from_app=1")
                        builder.toString().toHttpUri()
                    } else {
                        uri
                    }
                } ?: uri
            }
        }

        try {
            val builder = CustomTabsIntent.Builder()
            val paramsBuilder = CustomTabColorSchemeParams.Builder()
            val params = paramsBuilder.setToolbarColor(
                requireContext().getColorCompat(
                    2131099829
                )
            ).build()
            builder.setDefaultColorSchemeParams(params)
            val intent = builder.build()
            // The package is pinned only when Chrome is found; otherwise launchUrl leaves the
            // choice of handler to the system.
            if (chromeAppIsInstalled(context)) intent.intent.setPackage(
                CHROME_STABLE_PACKAGE
            )
            intent.launchUrl(context, finalUri)
        } catch (e: Exception) {
            if (e is ActivityNotFoundException) {
                openAppWebView(context, finalUri, title, clientMod)
            } else {
                e.printStackTrace()
                onErrorCallback()
            }
        }
    }

    /**
     * In DEFAULT mode, a host AppHosts does not recognize goes to an external ACTION_VIEW viewer,
     * with a snackbar when no app can open it. Every other combination opens WebViewActivity with
     * the URI string, title and mode.
     */
    private fun openAppWebView(
        context: Context,
        uri: Uri,
        title: String? = null,
        clientMod: ClientMod = ClientMod.DEFAULT
    ) {
        val isAppHost = AppHosts.isAppHost(uri.host)
        if (clientMod == ClientMod.DEFAULT && !isAppHost) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                requireContext().showCustomSnackbar(
                    view = requireActivity().findViewById(android.R.id.content),
                    text = getString(2132017727)
                )
            }
            return
        }
        context.startActivity(WebViewActivity.createIntent(context, uri.toString(), title, clientMod))
    }

    /**
     * getApplicationInfo throws when the package is not found. Any exception is taken to mean the
     * browser is absent.
     */
    private fun chromeAppIsInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getApplicationInfo(
                CHROME_STABLE_PACKAGE,
                128
            )
            true
        } catch (ignored: Exception) {
            false
        }
    }

}
