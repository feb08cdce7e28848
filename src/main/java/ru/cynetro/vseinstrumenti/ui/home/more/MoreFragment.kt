/*
 * Renders the account ("cabinet") tab of the home screen: a collapsing header with the user,
 * organization, extended-access and wholesale-discount blocks above a RecyclerView menu. Screen
 * state arrives from an activity-scoped MoreViewModel. renderScreen draws the header and then
 * calls fillMenu, which rebuilds the whole item list for the MenuDelegateAdapter. Menu clicks
 * either navigate directly or call a view-model method, and onSubscribeViewModel turns the view
 * model's one-off events into navigation, dialogs and browser tabs. Onboarding overlays are placed
 * from the measured on-screen positions of header views. Dismissal times, onboarding flags and the
 * notification-request cooldown are kept in preferenceStorage, so they survive restarts.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.ui.geometry.Offset
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.postpay.PostpayAgreementsScreen
import app.ui.postpay.PostpayEvent
import app.mvvm.NavigationCommand.BottomDialogCommand
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.DialogHost
import navigation.NavGraphDirections as MobileNavigationDirections
import app.menu.item.BuyAsJuridicalItem
import app.menu.item.ChatItem
import app.menu.item.DefermentBlockItem
import app.menu.item.HeaderMenuItem
import app.menu.item.HotlineItem
import app.menu.item.MenuBlockItem
import app.menu.item.MenuHelpItem
import app.menu.item.MenuItem
import app.menu.item.MenuPhoneItem
import app.menu.item.PersonalManagerItem
import app.menu.item.PhoneConfirmItem
import app.menu.item.RequireNotificationsItem
import app.menu.item.SocialMediaItem
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.BlockInformerAction
import ru.cynetro.vseinstrumenti.data.analytics.BuyAsJuridicalFromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.CityChoiceAction
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.JuristicDefermentFromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.PersonalManagerAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.TypeLanding
import ru.cynetro.vseinstrumenti.data.model.CabinetInfo
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessStatuses
import ru.cynetro.vseinstrumenti.data.model.OrderType
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.SocialMedia
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.model.WholesaleDiscountType
import ru.cynetro.vseinstrumenti.data.remote.response.WholesaleDiscountInfo
import ru.cynetro.vseinstrumenti.databinding.FragmentHomeMoreBinding
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.canResolve
import ru.cynetro.vseinstrumenti.extensions.dialPhone
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.locationX
import ru.cynetro.vseinstrumenti.extensions.locationY
import ru.cynetro.vseinstrumenti.extensions.navigateSafely
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.copyToClipboardWithSnackbar
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.extensions.toHttpUri
import ru.cynetro.vseinstrumenti.extensions.updateMargins
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuDelegateAdapter
import ru.cynetro.vseinstrumenti.ui.home.more.adapter.MenuItemType
import ru.cynetro.vseinstrumenti.ui.home.more.information.InformationActivity
import ru.cynetro.vseinstrumenti.ui.home.more.onboarding.CabinetExtendedAccessOnboardingDialog
import ru.cynetro.vseinstrumenti.ui.home.more.onboarding.CabinetWholesaleDiscountOnboardingDialog
import ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount.WholesaleDiscountBottomDialog
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationFrom
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen
import ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFrom
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.utils.DateUtils
import java.util.Date

class MoreFragment : Hilt_MoreFragment(), DialogHost {

    /**
     * HOTLINE_TYPE tags the placeholder SocialMedia entry that createCareServiceBlock appends; an
     * entry with that type is shown as a HotlineItem instead of a SocialMediaItem. The height
     * constants are in dp and are converted with dpToPx wherever they are used.
     */
    companion object {
        const val TAG = "MoreFragment"
        const val REQUEST_CODE_SETTINGS = 100
        const val CONTENT_POSITION = 0
        const val LOADING_POSITION = 1
        const val ERROR_POSITION = 2
        const val HOTLINE_TYPE = "hotline"

        /**
         * The header sizes combine: with an extended-access strip, the user info sits 36 dp down
         * and the juridical block 70 + 36 = 106 dp down; without it, they sit at 0 and 70 dp. A
         * guest header has a minimum height of 142 dp.
         */
        const val USER_INFO_HEIGHT_DP = 70
        const val EXTENDED_ACCESS_HEIGHT_DP = 36
        const val SIGN_IN_HEIGHT_DP = 142
    }

    /**
     * Must be assigned before viewModel is first read, because the lazy initializer passes it to
     * ViewModelProvider, and reading an unassigned lateinit property throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override val showBottomNavigationView = true
    override val destinationId: Int? = R.id.moreFragment
    override val fragmentScreenType: ScreenType = ScreenType.CABINET

    /**
     * The provider is scoped to the host activity, so every fragment that asks the same activity
     * for MoreViewModel gets one shared instance. The value is null when the fragment has no
     * activity, which is why every use goes through ?.
     */
    internal val viewModel: MoreViewModel? by lazy {
        activity?.let { ViewModelProvider(it, viewModelFactory).get(MoreViewModel::class.java) }
    }
    /**
     * These keep the currently shown onboarding overlays, so a new overlay can dismiss the
     * previous one. Each setup method also checks the other field, so the two overlays are never
     * started on top of each other.
     */
    private var onboardingExtendedAccessDialog: CabinetExtendedAccessOnboardingDialog? = null
    private var onboardingWholesaleDiscountDialog: CabinetWholesaleDiscountOnboardingDialog? = null

    /**
     * On RESULT_OK, the organization list opens with the returned juristic id preselected as a
     * JURIDICAL organization. When the extra is missing, the list opens with nothing preselected.
     * Any other result code does nothing.
     */
    private val addOrganizationResultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val organization = (
                it.data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_JURISTIC_ID")
                    ?.let { juridicId ->
                        SelectedOrganization(
                            SelectedOrganization.Type.JURIDICAL,
                            juridicId
                        )
                    }
                )
            openOrganizationList(organization)
        }
    }
    /**
     * Handles the sign-in flow started by startSignInActivityForResult. The registration status
     * extra decides whether to open the organization list, do nothing, or start adding an
     * organization.
     */
    private val signInResultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // The result is null when the result carries no Intent, and 0 when the extra is
            // absent. Both cases fall into the else branch below.
            val registrationStatus = it.data?.getIntExtra("EXTRA_REGISTRATION_STATUS", 0)
            val organization = (
                it.data
                    ?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_JURISTIC_ID")
                    ?.let { juridicId ->
                        SelectedOrganization(
                            SelectedOrganization.Type.JURIDICAL,
                            juridicId
                        )
                    }
                )
            // Status 333 opens the organization list with the returned organization, if any,
            // preselected. Status 334 ends the flow without any action. Every other value,
            // including null and 0, starts OrganizationActivity through
            // addOrganizationResultLauncher.
            when (registrationStatus) {
                333 -> {
                    openOrganizationList(organization)
                }
                334 -> {
                }
                else -> {
                    startAddOrganizationActivity()
                }
            }
        }
    }
    /**
     * Valid only between onCreateView, which assigns viewBinding, and the view's destruction. The
     * cast assumes the inflated binding is FragmentHomeMoreBinding.
     */
    val binding get() = viewBinding as FragmentHomeMoreBinding

    /**
     * Starts at 0 and is replaced by the stored count in handleArguments. updateUnreadCount then
     * updates it, and fillMenu reads it each time it builds the ChatItem.
     */
    private var unreadMessageCount: Int? = 0

    override var needUpdateRootPadding = false

    /**
     * Belongs to the fragment instance, not to its view. A view recreated inside the same instance
     * therefore takes the loadRegions path in onResume.
     */
    private var isInitial = true

    /**
     * Set by fillMenu only when the cabinet's vacancies URL passes URLUtil.isValidUrl. The
     * openVacancies observer opens this value and does nothing while it is null.
     */
    internal var vacanciesUrl: String? = null

    /**
     * Built once on first access and reused across view recreations; onDestroyView detaches it
     * from the RecyclerView. The lambdas are passed by position, so their order must match
     * buildAdapter's parameters. The first lambda maps a clicked MenuItemType to an action, and
     * the rest handle social links, copying an e-mail or phone, calling, and the sign-in or
     * add-organization choice.
     */
    private val adapter by lazy {
        MenuDelegateAdapter(this, remoteConfigManager).buildAdapter(
            { type ->
                when (type) {
                    // Headers, the version text and the personal-manager and social-media rows
                    // ignore the generic click, because their actions come through the dedicated
                    // callbacks below, or they have none.
                    MenuItemType.Header -> {
                    }
                    MenuItemType.City -> startRegionActivity()
                    MenuItemType.Shops -> findNavController().navigateSafely(R.id.shopsMapFragment)
                    // Items that only call the view model do not navigate here. The visible
                    // reaction, if any, comes from the matching observer registered in
                    // onSubscribeViewModel.
                    MenuItemType.ActiveOrders -> viewModel?.showOrders()
                    MenuItemType.AllOrders -> viewModel?.showBonusHistory()
                    MenuItemType.ProductsHistory -> viewModel?.showFavorites()
                    MenuItemType.OrderStatus -> MoreCheckOrderStatusListener(this)(null)
                    MenuItemType.Payment -> viewModel?.showPayments()
                    MenuItemType.Compare -> MoreComparisonListsListener(this)(null)
                    MenuItemType.WatchedProducts -> startViewedProductsFragment()
                    MenuItemType.Profile -> MoreNavigationListenerK(this)(null)
                    MenuItemType.Promocodes -> findNavController().navigateSafely(R.id.navGraphPromocodes)
                    // Passes the current user's juridical person id, or null, from the cached
                    // cabinet info. The searchQuery observer then opens the organization list with
                    // that id checked.
                    MenuItemType.Organizations -> viewModel?.setSearchQuery(viewModel?.cabinetInfo?.value?.user?.juridicalPerson?.id)
                    MenuItemType.Addresses -> viewModel?.showAddresses()
                    MenuItemType.NotificationsSettings -> openNotificationsSettings()
                    MenuItemType.ChangePassword -> findNavController().navigateSafely(R.id.changePasswordFragment)
                    MenuItemType.MyTreatments -> viewModel?.showPretensions()
                    // Uses the stored string from the view model, or the default refund string
                    // when none is stored. The companyInn observer opens whatever non-null value
                    // it receives in a browser tab.
                    MenuItemType.Refund -> viewModel?.setCompanyInn(viewModel?.getStoredString() ?: getString(R.string.cabinet_refund_default))
                    MenuItemType.Chat -> viewModel?.showSupportChat()
                    MenuItemType.Support -> viewModel?.showHelp()
                    MenuItemType.Info -> findNavController().navigateSafely(R.id.infoFragment)
                    MenuItemType.News -> viewModel?.showCompare()
                    MenuItemType.RateUs -> viewModel?.showProfile()
                    // Sends the region's first phone, or null when the region or its phone list is
                    // missing or empty.
                    MenuItemType.PhoneText -> viewModel?.setUserPhone(viewModel?.cabinetInfo?.value?.region?.phones?.firstOrNull())
                    MenuItemType.Holidays -> viewModel?.setRegion(viewModel?.cabinetInfo?.value?.region)
                    // On the positive button, the app-wide logout runs first and the view model's
                    // session refresh runs second. The negative button only closes the dialog.
                    MenuItemType.Logout -> showCustomizableDialog(
                        CustomizableDialogFragment.create(
                            titleResId = R.string.more_logout_title,
                            messageResId = R.string.more_logout_description,
                            buttonPositiveResId = R.string.more_logout_button,
                            buttonNegativeResId = R.string.more_logout_cancel
                        ),
                        { (activity?.application as? App)?.logout(); viewModel?.refreshSession() }
                    )
                    MenuItemType.WhatImprove -> startWhatImprove()
                    MenuItemType.Vacancies -> viewModel?.showVacancies()
                    MenuItemType.ConfirmPhone -> MoreChangePhoneListener(this)(null)
                    // Starts the system notification settings with REQUEST_CODE_SETTINGS, so
                    // onActivityResult can remove the request row once notifications are on.
                    MenuItemType.RequireNotifications -> startActivityForResult(notificationsSettingsIntent, REQUEST_CODE_SETTINGS)
                    MenuItemType.ReviewsAndDiscussions -> findNavController().navigateSafely(R.id.reviewsAndDiscussionsFragment)
                    MenuItemType.OtherText -> {
                    }
                    MenuItemType.Hotline -> startCallUsActivity()
                    // The landing-open event is tracked before navigating, so it is recorded even
                    // if navigateSafely does not move.
                    MenuItemType.BuyAsJuridical -> {
                        analyticsManager.trackLandingOpen(fragmentScreenType, FromDetailed.BANNER_BUY_AS_JURISTIC.type, TypeLanding.LANDING_B2B)
                        findNavController().navigateSafely(R.id.action_moreFragment_to_buyAsJuridicalInfoFragment)
                    }
                    // The redirect is tracked, then DefermentPayActivity starts as a separate
                    // activity, outside the navigation graph.
                    MenuItemType.DefermentBlock -> {
                        analyticsManager.trackJuristicDeferment(BlockInformerAction.REDIRECT, fragmentScreenType, JuristicDefermentFromDetailed.BLOCK)
                        startActivity(DefermentPayActivity.createIntent(requireContext()))
                    }
                    MenuItemType.PersonalManager -> {
                    }
                    MenuItemType.SocialMedia -> {
                    }
                }
            },
            { name, link ->
                if (name != null) analyticsManager.trackSocialMedia(name, fragmentScreenType)
                // The social-media event is tracked only when the item has a name. The link always
                // goes to setLegalAddress, whose observer opens any non-null link in a browser
                // tab.
                viewModel?.setLegalAddress(link)
            },
            {
                // The e-mail snackbar is anchored to binding.root, while the phone snackbar below
                // uses coordinatorLayout. Both use the same margins and icon.
                analyticsManager.trackPersonalManagerAction(PersonalManagerAction.COPY_EMAIL)
                requireContext().copyToClipboardWithSnackbar(binding.root, it, R.string.email_copied_snackbar, backgroundRes = R.drawable.bg_snackbar, bottomMargin = dpToPx(10), sidePadding = dpToPx(8), iconRes = R.drawable.ic_success_circle_snack_bar)
            },
            {
                analyticsManager.trackPersonalManagerAction(PersonalManagerAction.COPY_PHONE)
                requireContext().copyToClipboardWithSnackbar(binding.coordinatorLayout, it, R.string.phone_copied_snackbar, backgroundRes = R.drawable.bg_snackbar, bottomMargin = dpToPx(10), sidePadding = dpToPx(8), iconRes = R.drawable.ic_success_circle_snack_bar)
            },
            {
                // Dials the given number through the dialPhone extension after tracking the call
                // action.
                analyticsManager.trackPersonalManagerAction(PersonalManagerAction.CALL)
                requireContext().dialPhone(it)
            },
            {
                // Starts adding an organization directly when a product for review is saved in
                // preferences, and otherwise goes through sign-in for a result. The
                // addJuridicalPerson observer repeats this same decision.
                if (preferenceStorage.hasSavedProductForReview()) {
                    startAddOrganizationActivity()
                } else {
                    startSignInActivityForResult()
                }
            }
        )
    }

    /**
     * Shows the prompt only when the preferences decide it should, given the current notification
     * state. The title and message come from stored dialog data, with the two string resources as
     * fallbacks.
     */
    override fun showNotificationDisableDialog() {
        if (preferenceStorage.shouldShowPopup(isNotificationsAreEnabled())) {
            val dialogData = preferenceStorage.getNotificationDialogData(
                getString(R.string.open_notifications_title),
                getString(R.string.open_notifications_description)
            )
            val dialog = CustomizableDialogFragment.create(
                title = dialogData.title,
                message = dialogData.message,
                buttonPositiveResId = R.string.open_notifications_positive_button,
                buttonNegativeResId = R.string.open_notifications_negative_button
            )
            // The popup is marked as shown before the dialog appears, so it counts as shown even
            // if the fragment goes away before a button is pressed.
            preferenceStorage.markMainPopupShown()
            // The first callback opens notification settings for a result and the second does
            // nothing. The third clears the shown mark again, so the prompt can return later.
            showCustomizableDialog(
                dialog,
                { startActivityForResult(notificationsSettingsIntent, REQUEST_CODE_SETTINGS) },
                {},
                {
                    preferenceStorage.resetPopupShown()
                }
            )
        }
    }

    /**
     * Stores the count for the next fillMenu and refreshes only the Chat row in place, passing the
     * count as the change payload.
     */
    fun updateUnreadCount(count: Int) {
        unreadMessageCount = count
        adapter.notifyItemChanged(adapter.items.indexOfFirst { it.itemType == MenuItemType.Chat }, count)
    }

    /**
     * Seeds the unread counter from the stored chat count before the menu is first built.
     */
    override fun handleArguments() {
        unreadMessageCount = preferenceStorage.getWebimUnreadCount()
    }

    /**
     * Handles only the return from notification settings: if notifications are now enabled, it
     * removes the request row and marks the popup as shown. Nothing is done when they are still
     * off. The method returns early, so the superclass never sees this request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SETTINGS) {
            if (isNotificationsAreEnabled()) {
                closeNotificationsRequest()
                preferenceStorage.markMainPopupShown()
            }
            return
        }
        // Any other request code goes to the superclass.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in viewBinding, the field the binding getter casts.
        viewBinding = FragmentHomeMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bottom padding is applied to the error and loading overlays.
        binding.layoutError.root.setPaddings(bottom = true)
        binding.layoutLoading.root.setPaddings(bottom = true)
        // The app bar is restored to the expanded or collapsed state saved in onDestroyView,
        // without animation. It starts expanded when the view model is missing.
        binding.appBarLayout.setExpanded(viewModel?.firstLaunch ?: true, false)
    }

    /**
     * Undoes what onSetupLayout installed: the activity's reselect listener and the RecyclerView
     * adapter. This prevents the long-lived adapter and the activity from holding the destroyed
     * view.
     */
    override fun onDestroyView() {
        (requireActivity() as HomeActivity).setSameDestinationListener(null)

        // The adapter is lazy and outlives the view, so it is detached here to release the old
        // RecyclerView.
        binding.recyclerView.adapter = null
        // The bar is fully collapsed when its top equals minus its total scroll range. For
        // example, a range of 200 with top −200 gives 0, so false is stored, and the next view
        // starts collapsed. Any partial or full expansion stores true.
        viewModel?.firstLaunch = binding.appBarLayout.totalScrollRange + binding.appBarLayout.top != 0
        super.onDestroyView()
    }

    /**
     * The first resume of this fragment instance loads the full cabinet source. Later resumes only
     * call loadRegions.
     */
    override fun onResume() {
        super.onResume()

        if (isInitial) {
            isInitial = false
            viewModel?.loadCabinetSource()
        } else {
            viewModel?.loadRegions()
        }
    }

    /**
     * Wires the static views. Reselecting this tab in HomeActivity smoothly scrolls the menu back
     * to the top.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        // The sign-in button calls showSettings, and the openSettings observer then runs
        // SignInCallback.
        binding.buttonSignIn.setOnClickListener { viewModel?.showSettings() }
        // The decoration sets margins according to the type of each item, so it depends on the
        // adapter's current items.
        val divider = ItemSpacingDecoration()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.adapter = adapter
        // The notification bell opens the notifications screen directly.
        binding.buttonNotifications.setOnClickListener { openMyNotifications() }
        (requireActivity() as HomeActivity).setSameDestinationListener { binding.recyclerView.smoothScrollToPosition(0) }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so the observers are removed with the view
     * and registered again for the next one. Each observer passes its action to the event wrapper
     * rather than acting on the raw value. Several events map to the same screen, for example
     * openAbout, openSupport and openHelp all open support.
     */
    override fun onSubscribeViewModel() {
        viewModel?.logout?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { startSignInActivity() }
        }
        viewModel?.openOrders?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled(MoreActiveOrdersListener(this))
        }
        viewModel?.openFavorites?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled(MorePurchaseHistoryListener(this))
        }
        viewModel?.openCart?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { startProductsHistoryFragment() }
        }
        viewModel?.openCompare?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { openNews() }
        }
        viewModel?.openAddresses?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { openMyAddresses() }
        }
        // Triggered by the sign-in button wired in onSetupLayout.
        viewModel?.openSettings?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled(SignInCallback(this))
        }
        // The id set by the switch-organization button arrives here. A null id opens the
        // organizations screen with an individual selection.
        viewModel?.userName?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { juridicalPersonId -> startOrganizationsFragment(juridicalPersonId) }
        }
        viewModel?.openProfile?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { openRateUs() }
        }
        viewModel?.userPhone?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { startCallUsActivity() }
        }
        // region also has a second observer near the end of this method, which opens an
        // InformationActivity with the page's name and link.
        viewModel?.region?.observe(viewLifecycleOwner) {
            it.ifNotHandled(RegionSelectedCallback(this))
        }
        viewModel?.searchQuery?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { juridicalPersonId -> openListOrganizations(juridicalPersonId) }
        }
        // Loading states of the first cabinet load are handled by LoadStateCallback.
        viewModel?.cabinetSource?.observe(viewLifecycleOwner) {
            it.ifNotHandled(LoadStateCallback(this))
        }
        // Later resumes and logout reload the cabinet data into regions: rendered the same way.
        viewModel?.regions?.observe(viewLifecycleOwner) {
            it.ifNotHandled(LoadStateCallback(this))
        }
        // BalanceLoadCallback handles the profile loaded for a CONFIGURED extended-access status
        // in renderScreen.
        viewModel?.profile?.observe(viewLifecycleOwner) {
            it.ifNotHandled(BalanceLoadCallback(this))
        }
        // A chosen postpay agreement (its guid, sent through setPhoneNumber) opens the postpay request.
        viewModel?.phoneNumber?.observe(viewLifecycleOwner) {
            it.ifNotHandled { guid -> guid?.let(PostpayRequestCallback(this)) }
        }
        viewModel?.openBonus?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { openTreatments() }
        }
        viewModel?.openDelivery?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { openPayment() }
        }
        // Receives the refund value set by the Refund menu item.
        viewModel?.companyInn?.observe(viewLifecycleOwner) {
            it.ifNotHandled { url -> url?.let(::startWebViewActivity) }
        }
        viewModel?.openRefunds?.observe(viewLifecycleOwner) {
            it.ifNotHandled { url -> startWebViewActivity(url) }
        }
        viewModel?.openAbout?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { startSupportFragment() }
        }
        viewModel?.openOrdersList?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { organization -> openOrganizationList(organization) }
        }
        viewModel?.openSupportChat?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { startChatActivity() }
        }
        viewModel?.openBonusHistory?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled(MoreMyOrdersListener(this))
        }
        viewModel?.openPromo?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { startProductsHistoryFragment() }
        }
        viewModel?.openSubscriptions?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { openMyNotifications() }
        }
        // Receives the social-media link set by the adapter's link callback.
        viewModel?.legalAddress?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { url -> url?.let(::startWebViewActivity) }
        }
        viewModel?.openSupport?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { startSupportFragment() }
        }
        viewModel?.openDocuments?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { url -> url?.let(::startWebViewActivity) }
        }
        viewModel?.openPayments?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { openPayment() }
        }
        viewModel?.openPretensions?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { openTreatments() }
        }
        // Reads the vacanciesUrl field that fillMenu set, not the event's value.
        viewModel?.openVacancies?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { vacanciesUrl?.let(::startWebViewActivity) }
        }
        // keeps the cabinet info source active while the view exists
        viewModel?.cabinetInfo?.observe(viewLifecycleOwner) { }
        viewModel?.openHelp?.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { startSupportFragment() }
        }
        // A null info ends the handler. Otherwise the extended-access bottom dialog opens, with
        // the same source values that the onboarding overlay uses.
        viewModel?.extendedAccess?.observe(viewLifecycleOwner) {
            it.ifNotHandled { info -> info ?: return@ifNotHandled
                showExtendedAccessBottomDialog(info, binding.root, FromDetailed.BUTTON_IN_ONBOARDING.type, FromDetailed.SELECT_AREA.type)
            }
        }
        // Non-null info goes to setupOnboardingExtendedAccessAndShow, which applies its own
        // show-once and visibility checks.
        viewModel?.extendedAccessOnboarding?.observe(viewLifecycleOwner) {
            it.ifNotHandled { info -> info?.let(::setupOnboardingExtendedAccessAndShow) }
        }
        viewModel?.wholesaleDiscount?.observe(viewLifecycleOwner) {
            it.ifNotHandled { settings -> settings?.let(::showWholesaleDiscountBottomDialog) }
        }
        viewModel?.wholesaleDiscountOnboarding?.observe(viewLifecycleOwner) {
            it.ifNotHandled { settings -> settings?.let(::setupOnboardingWholesaleSettingsAndShow) }
        }
        viewModel?.selectOrganization?.observe(viewLifecycleOwner) {
            it.ifNotHandled { organization -> openOrganizationList(organization) }
        }
        // Only a SuccessState with data renders the wholesale block. Loading and error states
        // leave it as it was.
        viewModel?.orders?.observe(viewLifecycleOwner) {
            it.ifNotHandled { settings -> (settings as? app.mvvm.LoadState.SuccessState)?.data?.let(::renderWholesaleSettings) }
        }
        viewModel?.juridicalPerson?.observe(viewLifecycleOwner) {
            it.ifNotHandled { jp -> jp?.let(BalanceOperationsCallback(this)) }
        }
        viewModel?.juridicalPersonData?.observe(viewLifecycleOwner) {
            it.ifNotHandled { jp -> jp?.let(BalancePostpayCallback(this)) }
        }
        // Uses the same saved-product check as the last adapter callback to choose between adding
        // an organization and signing in first.
        viewModel?.addJuridicalPerson?.observe(viewLifecycleOwner) {
            it.ifNotHandled {
                if (preferenceStorage.hasSavedProductForReview()) {
                    startAddOrganizationActivity()
                } else {
                    startSignInActivityForResult()
                }
            }
        }
        // Second observer of region, alongside RegionSelectedCallback above. It opens the
        // information page with the event value's name and link, which may be null.
        viewModel?.region?.observe(viewLifecycleOwner) {
            it.ifNotHandled { page -> startInformationActivity(page?.name, page?.link) }
        }
    }

    /**
     * Shows a warning dialog whose positive button starts sign-in with the given referrer. The
     * negative button only closes it.
     */
    fun showHistoryRestrictionDialog(referrer: ScreenType) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_warning_triangle,
                titleResId = R.string.more_restriction_title,
                messageResId = R.string.help_auth_restriction,
                buttonPositiveResId = R.string.dialog_title_auth,
                buttonNegativeResId = R.string.more_logout_cancel
            ),
            { startSignInActivity(referrer) }
        )
    }

    /**
     * True only when both views are visible, the target lies wholly inside root, and the target's
     * visible height equals its own full height.
     */
    private fun checkVisibility(root: View, target: View): Boolean {
        val rootRect = Rect()
        val targetRect = Rect()
        val isRootVisible = root.getGlobalVisibleRect(rootRect)
        val isTargetVisible = target.getGlobalVisibleRect(targetRect)
        val targetIsComplete = targetRect.height() == target.height
        val consists = rootRect.contains(targetRect)
        return isRootVisible && targetIsComplete && isTargetVisible && consists
    }

    /**
     * Returns the onboarding cut-out around the extended-access icon and status text, in pixels
     * relative to binding.root.
     */
    private fun getTargetEAHighlightView(): HighlightRect? {
        val root = binding.root
        val logo = binding.imageExtendedAccess
        val textHint = binding.textExtendedAccessStatus
        val targetView = binding.layoutExtendedAccess
        val targetLayout = binding.appBarLayout

        // A highlight is computed when the strip is VISIBLE and fully shown inside the app bar;
        // otherwise null is returned.
        if (targetView.visibility == View.VISIBLE && checkVisibility(targetLayout, targetView)) {
            // The box spans from 8 dp left of the icon to 8 dp right of the status text, and from
            // 10 dp above to 10 dp below the icon. For example, with the icon at x = 100 px, root
            // at x = 0 and 8 dp = 24 px, the left edge is 76.
            val topX = logo.locationX - dpToPx(8) - root.locationX
            val bottomX = textHint.locationX + textHint.measuredWidth + dpToPx(8) - binding.root.locationX
            val topY = logo.locationY - root.locationY - dpToPx(10)
            val bottomY = logo.locationY + logo.measuredHeight + dpToPx(10) - root.locationY

            // If any edge falls left of or above root, for example when the header is partly
            // scrolled, no highlight is returned and the onboarding is skipped.
            return if (topX >= 0 && bottomX >= 0 && topY >= 0 && bottomY >= 0) {
                HighlightRect(Offset(topX.toFloat(), topY.toFloat()), Offset(bottomX.toFloat(), bottomY.toFloat()))
            } else {
                null
            }
        }
        return null
    }

    /**
     * Shows the extended-access onboarding overlay at most once per status group (configured
     * versus restricted or not configured). It does nothing while the wholesale onboarding is
     * visible or the target is not fully on screen.
     */
    fun setupOnboardingExtendedAccessAndShow(info: ExtendedAccessInfo) {
        // Any wholesale onboarding dialog attached to the parent FragmentManager counts as
        // visible.
        var isAnotherOnboardingVisible = parentFragmentManager.fragments
            .filterIsInstance<CabinetWholesaleDiscountOnboardingDialog>()
            .isNotEmpty()
        // When this fragment holds a wholesale dialog, that dialog's actual visibility replaces
        // the FragmentManager check.
        onboardingWholesaleDiscountDialog?.let { isAnotherOnboardingVisible = it.isVisible }

        // The status is checked against its own shown-once flag. Statuses other than the three
        // listed never show the overlay.
        when (info.statusType) {
            ExtendedAccessStatuses.CONFIGURED -> if (preferenceStorage.isEaOnboardingConfiguredShown()) return
            ExtendedAccessStatuses.RESTRICTED, ExtendedAccessStatuses.NOT_CONFIGURED -> if (preferenceStorage.isEaOnboardingNonConfiguredShown()) return
            else -> return
        }
        // A visible wholesale onboarding blocks this one. It runs after the status check, so
        // neither flag is changed.
        if (isAnotherOnboardingVisible) return

        // The shown flag is set only after a successful show, so a missing highlight lets the
        // onboarding try again on a later render.
        val highlightView = getTargetEAHighlightView() ?: return
        // Any earlier extended-access overlay is dismissed before a new one replaces it.
        if (onboardingExtendedAccessDialog != null) {
            onboardingExtendedAccessDialog?.dismiss()
            onboardingExtendedAccessDialog = null
        }
        val dialog = CabinetExtendedAccessOnboardingDialog.newInstance(
            highlightView.topLeft.x,
            highlightView.topLeft.y,
            highlightView.bottomRight.x,
            highlightView.bottomRight.y,
            info
        )
        onboardingExtendedAccessDialog = dialog
        // Opens the same extended-access bottom dialog as tapping the strip.
        dialog?.openBottomDialog = {
            showExtendedAccessBottomDialog(info, binding.root, FromDetailed.BUTTON_IN_ONBOARDING.type, FromDetailed.SELECT_AREA.type)
        }
        // The style is applied before show, so the overlay draws without a frame.
        onboardingExtendedAccessDialog?.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog)
        onboardingExtendedAccessDialog?.show(parentFragmentManager, null)

        // The shown flag of the status group is recorded only after show has been called.
        when (info.statusType) {
            ExtendedAccessStatuses.CONFIGURED -> { preferenceStorage.setEaOnboardingConfiguredShown(true) }
            ExtendedAccessStatuses.RESTRICTED, ExtendedAccessStatuses.NOT_CONFIGURED -> { preferenceStorage.setEaOnboardingNonConfiguredShown(true) }
            else -> {}
        }
    }

    /**
     * Returns the bounds of the wholesale discount card, relative to root, for the wholesale
     * onboarding cut-out, with no added padding.
     */
    private fun getTargetHighlightWholesaleView(): HighlightRect? {
        val root = binding.root
        val discount = binding.layoutWholesaleDiscount.content
        val targetLayout = binding.appBarLayout
        // The card counts as shown only when the juridical block and the flipper are visible and
        // the flipper displays its first child.
        val isWholesaleShown = binding.layoutJuridicalInfo.visibility == View.VISIBLE &&
            binding.viewFlipperWholesale.visibility == View.VISIBLE &&
            binding.viewFlipperWholesale.displayedChild == 0
        if (isWholesaleShown && checkVisibility(targetLayout, discount)) {
            // For example, a card at x = 48, y = 300 and 600 × 120 px, with root at 0, 0, gives
            // (48, 300) to (648, 420). Negative edges return null.
            val topX = discount.locationX - root.locationX
            val bottomX = discount.locationX + discount.measuredWidth - root.locationX
            val topY = discount.locationY - root.locationY
            val bottomY = discount.locationY + discount.measuredHeight - root.locationY

            return if (topX >= 0 && bottomX >= 0 && topY >= 0 && bottomY >= 0) {
                HighlightRect(Offset(topX.toFloat(), topY.toFloat()), Offset(bottomX.toFloat(), bottomY.toFloat()))
            } else {
                null
            }
        }
        return null
    }

    /**
     * Shows the wholesale onboarding once, overall, and never while an extended-access onboarding
     * is showing or when the card is not fully visible.
     */
    fun setupOnboardingWholesaleSettingsAndShow(settings: WholesaleDiscountInfo) {
        val isAnyExtendedAccessOnboarding = parentFragmentManager.fragments
            .filterIsInstance<CabinetExtendedAccessOnboardingDialog>()
            .isNotEmpty()
        // This fragment's own extended-access dialog decides when it exists. Otherwise, any such
        // dialog in the parent FragmentManager counts as shown.
        val isExtendedAccessShown = onboardingExtendedAccessDialog?.isVisible ?: isAnyExtendedAccessOnboarding
        // Returning here leaves the shown flag unset, so a later call can still show the overlay.
        if (preferenceStorage.isWholesaleDiscountOnboardingShown() || isExtendedAccessShown) return
        val highlightView = getTargetHighlightWholesaleView() ?: return

        if (onboardingWholesaleDiscountDialog != null) {
            onboardingWholesaleDiscountDialog?.dismiss()
            onboardingWholesaleDiscountDialog = null
        }
        val dialog = CabinetWholesaleDiscountOnboardingDialog.newInstance(
            highlightView.topLeft.x,
            highlightView.topLeft.y,
            highlightView.bottomRight.x,
            highlightView.bottomRight.y
        )
        onboardingWholesaleDiscountDialog = dialog

        // Tapping the highlighted card closes the overlay and opens the wholesale discount bottom
        // dialog with the same settings.
        dialog?.onHighlightedZoneClick = {
            dialog.dismiss()
            showWholesaleDiscountBottomDialog(settings)
        }
        onboardingWholesaleDiscountDialog?.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog)
        onboardingWholesaleDiscountDialog?.show(parentFragmentManager, null)
        // The flag is set after show, so the overlay is not offered again.
        preferenceStorage.setWholesaleDiscountOnboardingShown(true)
    }

    /**
     * Draws the header for a signed-in user or a guest, rebuilds the menu, offers the
     * extended-access onboarding, and finally hides the error and loading overlays. A null cabinet
     * is drawn as a guest.
     */
    fun renderScreen(cabinet: CabinetInfo?) {
        binding.let { view ->
            val user = cabinet?.user
            val juridicalPerson = user?.juridicalPerson
            val extendedAccessInfo = juridicalPerson?.extendedAccessInfo
            // Signed in: the sign-in button is hidden and the user and juridical blocks are
            // filled. Otherwise the guest header is shown, with the user, juridical and
            // extended-access blocks hidden.
            when {
                user != null -> {
                    with(view.layoutHeader) {
                        minimumHeight = dpToPx(USER_INFO_HEIGHT_DP)
                    }
                    view.layoutJuridicalInfo.visibility = View.VISIBLE
                    view.buttonSignIn.visibility = View.GONE
                    view.layoutUserInfo.visibility = View.VISIBLE
                    view.textUserName.text = user.fullNameWithJuridicalNameAlternative
                    // The switch-organization button appears when the user has at least one
                    // juridical person.
                    if (user.juridicalPersonsCount > 0) {
                        setupWithJuridicalPersonInfo(user)
                    } else {
                        setupWithoutJuridicalPersonInfo()
                    }
                    if (juridicalPerson != null) {
                        view.layoutJuridicalInfo.visibility = View.VISIBLE

                        // The wholesale flipper is shown, and orders loading starts, only when
                        // extended access is explicitly granted. null counts as not granted.
                        if (juridicalPerson.isExtendedAccessGranted == true) {
                            binding.viewFlipperWholesale.visibility = View.VISIBLE
                            viewModel?.startOrdersLoading()
                        } else {
                            binding.viewFlipperWholesale.visibility = View.GONE
                        }
                        // The balance state is reset for the current organization. Only a
                        // CONFIGURED extended-access status loads the profile; any other status
                        // clears the price and agreements and stops loading and error.
                        viewModel?.updateState(isCarousel = juridicalPerson.hasActivePostpay ?: false)
                        setupComposeBalance()
                        if (juridicalPerson.extendedAccessInfo?.statusType == ExtendedAccessStatuses.CONFIGURED) {
                            viewModel?.loadProfile()
                        } else {
                            viewModel?.updateState(price = null, agreements = null, isLoading = false, isError = false)
                        }
                        // The postpay analytics event fires on each render of a juridical person
                        // with an active postpay.
                        if (juridicalPerson.hasActivePostpay == true) {
                            analyticsManager.trackOpenLkWithPostpay(juridicalPerson.crmId)
                        }
                    } else {
                        view.layoutJuridicalInfo.visibility = View.GONE
                    }
                    with(view.layoutHeader) {
                        minimumHeight = dpToPx(USER_INFO_HEIGHT_DP)
                    }
                    // The strip's margins are set here and then again for each known status. The
                    // else branch below collapses the strip back to the 0 and 70 dp layout.
                    if (extendedAccessInfo != null) {
                        view.layoutUserInfo.updateMargins(topMargin = dpToPx(EXTENDED_ACCESS_HEIGHT_DP))
                        view.layoutJuridicalInfo.updateMargins(topMargin = dpToPx(USER_INFO_HEIGHT_DP) + dpToPx(EXTENDED_ACCESS_HEIGHT_DP))
                        binding.layoutExtendedAccess.visibility = View.VISIBLE
                        val status = extendedAccessInfo.statusType
                        with(binding.textExtendedAccessStatus) {
                            visibility = View.VISIBLE
                            // CONFIGURED shows the granted text in green. RESTRICTED and
                            // NOT_CONFIGURED show their own text in red.
                            when (status) {
                                ExtendedAccessStatuses.CONFIGURED -> {
                                    text = context.getString(R.string.cabinet_ea_hint_status_granted)
                                    setTextColor(resources.getColor(R.color.green))
                                    view.layoutUserInfo.updateMargins(topMargin = dpToPx(EXTENDED_ACCESS_HEIGHT_DP))
                                    view.layoutJuridicalInfo.updateMargins(topMargin = dpToPx(USER_INFO_HEIGHT_DP) + dpToPx(EXTENDED_ACCESS_HEIGHT_DP))
                                }
                                ExtendedAccessStatuses.RESTRICTED -> {
                                    text = context.getString(R.string.cabinet_ea_hint_status_cancelled)
                                    setTextColor(resources.getColor(R.color.red))
                                    view.layoutUserInfo.updateMargins(topMargin = dpToPx(EXTENDED_ACCESS_HEIGHT_DP))
                                    view.layoutJuridicalInfo.updateMargins(topMargin = dpToPx(USER_INFO_HEIGHT_DP) + dpToPx(EXTENDED_ACCESS_HEIGHT_DP))
                                }
                                ExtendedAccessStatuses.NOT_CONFIGURED -> {
                                    text = context.getString(R.string.cabinet_ea_hint_status_not_configured)
                                    setTextColor(resources.getColor(R.color.red))
                                    view.layoutUserInfo.updateMargins(topMargin = dpToPx(EXTENDED_ACCESS_HEIGHT_DP))
                                    view.layoutJuridicalInfo.updateMargins(topMargin = dpToPx(USER_INFO_HEIGHT_DP) + dpToPx(EXTENDED_ACCESS_HEIGHT_DP))
                                }
                                else -> {
                                    // An unrecognised status hides the strip and restores the
                                    // margins used without extended access.
                                    view.layoutUserInfo.updateMargins(topMargin = dpToPx(0))
                                    view.layoutJuridicalInfo.updateMargins(topMargin = dpToPx(USER_INFO_HEIGHT_DP))
                                    binding.layoutExtendedAccess.visibility = View.GONE
                                }
                            }
                        }
                        // Tapping the strip sends the info to the view model, and the
                        // extendedAccess observer opens the bottom dialog.
                        binding.layoutExtendedAccess.setOnClickListener {
                            viewModel?.setExtendedAccess(extendedAccessInfo)
                        }
                        // Unknown statuses keep whatever icon the view already had, although the
                        // icon is still made visible.
                        when (extendedAccessInfo.statusType) {
                            ExtendedAccessStatuses.CONFIGURED -> binding.imageExtendedAccess.setImageResource(R.drawable.ic_ea_setted)
                            ExtendedAccessStatuses.RESTRICTED, ExtendedAccessStatuses.NOT_CONFIGURED -> binding.imageExtendedAccess.setImageResource(R.drawable.ic_ea_red)
                            else -> Unit
                        }
                        binding.imageExtendedAccess.visibility = View.VISIBLE
                    } else {
                        // Without extended-access info, the icon, text and strip are hidden and
                        // the text's click handler is replaced with an empty one.
                        with(binding.imageExtendedAccess) {
                            visibility = View.GONE
                        }
                        with(binding.textExtendedAccessStatus) {
                            visibility = View.GONE
                            setOnClickListener { }
                        }
                        binding.layoutExtendedAccess.visibility = View.GONE
                        view.layoutUserInfo.updateMargins(topMargin = dpToPx(0))
                        view.layoutJuridicalInfo.updateMargins(topMargin = dpToPx(USER_INFO_HEIGHT_DP))
                    }
                }
                else -> {
                    // Guest header: the taller minimum height leaves room for the sign-in button.
                    with(view.layoutHeader) {
                        minimumHeight = dpToPx(SIGN_IN_HEIGHT_DP)
                    }
                    view.buttonSignIn.visibility = View.VISIBLE
                    view.layoutUserInfo.visibility = View.GONE
                    view.layoutJuridicalInfo.visibility = View.GONE
                    binding.layoutExtendedAccess.visibility = View.GONE
                }
            }
            // The menu is rebuilt on every render, so any rows closed during this view come back
            // here only if their preference checks allow it.
            fillMenu(cabinet)
            if (extendedAccessInfo != null) {
                // Only a present extended-access info is passed to the view model's onboarding
                // attempt.
                viewModel?.tryToShowOnboardingExtendedAccess(extendedAccessInfo)
            }
            // Hiding both overlays last leaves the rendered content visible after a successful
            // load.
            binding.layoutError.root.isVisible = false
            binding.layoutLoading.root.isVisible = false
        }
    }

    /**
     * Shows the switch button and frees the name's bottom constraint. The button's click passes
     * the current juridical person id to setUserName.
     */
    private fun setupWithJuridicalPersonInfo(user: User) {
        binding.let { view ->
            view.buttonSwitchOrganization.visibility = View.VISIBLE
            view.textUserName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            view.buttonSwitchOrganization.setOnClickListener {
                viewModel?.setUserName(user.juridicalPerson?.id)
            }
        }
    }

    /**
     * Hides the switch button, pins the name's bottom to the parent, and replaces the click
     * handler with an empty one.
     */
    private fun setupWithoutJuridicalPersonInfo() {
        binding.let { view ->
            view.buttonSwitchOrganization.visibility = View.GONE
            view.textUserName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            view.buttonSwitchOrganization.setOnClickListener { }
        }
    }

    /**
     * Read on every createCareServiceBlock call, so a changed remote value takes effect on the
     * next menu build.
     */
    private fun getB2bLandingHeader() = remoteConfigManager.isB2bLandingHeaderEnabled()

    /**
     * Builds the menu top to bottom: dismissible blocks, city and shops, orders, the personal
     * section, services, the company section, logout, contacts and the version line. Row
     * backgrounds follow the group position: stern for the first of several rows, middle inside,
     * last for the final row, and center for a row that stands alone.
     */
    private fun fillMenu(cabinetInfo: CabinetInfo?) {
        // An invalid or missing URL leaves null, which hides the Vacancies row and makes
        // WhatImprove the last row.
        vacanciesUrl = cabinetInfo?.vacanciesUrl?.takeIf(URLUtil::isValidUrl)
        val menu = mutableListOf<MenuItem>()
        // The dismissible B2B block shows when preferences report that the interval since closing
        // has elapsed. Having organizations is passed in, with 0 assumed for a guest.
        if (needToShowBuyAsJuridicalBlock((cabinetInfo?.user?.juridicalPersonsCount ?: 0) > 0)) {
            menu.add(
                BuyAsJuridicalItem {
                    analyticsManager.trackBuyAsJuristic(BlockInformerAction.CLOSE, fragmentScreenType, BuyAsJuridicalFromDetailed.BLOCK)
                    closeBuyAsJuridicalBlock()
                }
            )
        }
        if (needToShowDefermentBlock((cabinetInfo?.user?.juridicalPersonsCount ?: 0) > 0)) {
            menu.add(
                DefermentBlockItem {
                    analyticsManager.trackJuristicDeferment(BlockInformerAction.CLOSE, fragmentScreenType, JuristicDefermentFromDetailed.BLOCK)
                    closeDefermentBlock()
                }
            )
        }
        // Only a signed-in user who still needs to confirm a phone gets this row.
        cabinetInfo?.user?.let { user ->
            if (user.needConfirmPhone) {
                menu += PhoneConfirmItem(user.phone)
            }
        }
        // The notification request row follows the cooldown and the resolvability rules of
        // needToShowNotificationsRequest.
        if (needToShowNotificationsRequest()) {
            menu.add(
                RequireNotificationsItem {
                    closeNotificationsRequest(true)
                }
            )
        }
        // The city row appears only when the cabinet has a region.
        cabinetInfo?.region?.let { region ->
            menu.add(MenuBlockItem(getString(R.string.title_city_format, region.name), R.drawable.ic_geo, R.drawable.ic_center, null, MenuItemType.City))
        }
        menu.add(MenuBlockItem(getString(R.string.cabinet_shops), R.drawable.ic_shops, R.drawable.ic_center, null, MenuItemType.Shops))
        menu.add(HeaderMenuItem(getString(R.string.cabinet_orders)))

        // A guest gets fixed order rows: all orders, products history, order status and payment.
        if (cabinetInfo?.user == null) {
            menu.add(MenuBlockItem(getString(R.string.cabinet_all_orders_guest), R.drawable.ic_cart, R.drawable.ic_messenger_stern, null, MenuItemType.AllOrders, true))
            menu.add(MenuBlockItem(getString(R.string.cabinet_products_history), R.drawable.ic_products_history, R.drawable.ic_messenger_middle, null, MenuItemType.ProductsHistory, true))
            menu.add(MenuBlockItem(getString(R.string.cabinet_order_status), R.drawable.ic_delivery_box, R.drawable.ic_messenger_middle, null, MenuItemType.OrderStatus))
            menu.add(MenuBlockItem(getString(R.string.cabinet_payment), R.drawable.ic_wallet, R.drawable.ic_messenger_middle, null, MenuItemType.Payment))
        } else {
            // Active orders appear only when the flag is exactly true. All orders then becomes the
            // middle row instead of the first.
            if (cabinetInfo.showActiveOrders == true) {
                menu += MenuBlockItem(getString(R.string.cabinet_active_orders), R.drawable.ic_order_history, R.drawable.ic_messenger_stern, null, MenuItemType.ActiveOrders)
            }
            menu += MenuBlockItem(
                getString(R.string.cabinet_all_orders),
                R.drawable.ic_cart,
                if (cabinetInfo.showActiveOrders ==
                    true
                ) {
                    R.drawable.ic_messenger_middle
                } else {
                    R.drawable.ic_messenger_stern
                },
                null,
                MenuItemType.AllOrders
            )
            menu += MenuBlockItem(getString(R.string.cabinet_products_history), R.drawable.ic_products_history, R.drawable.ic_messenger_middle, null, MenuItemType.ProductsHistory)
        }

        menu += MenuBlockItem(getString(R.string.cabinet_compare), R.drawable.ic_compare, R.drawable.ic_messenger_middle, null, MenuItemType.Compare)

        menu += MenuBlockItem(getString(R.string.cabinet_watched_products), R.drawable.ic_eye_16, R.drawable.ic_messenger_last, null, MenuItemType.WatchedProducts)

        cabinetInfo?.user?.let { user ->
            menu += HeaderMenuItem(getString(R.string.cabinet_section_my_name))
            menu += MenuBlockItem(getString(R.string.cabinet_my_profile), R.drawable.ic_user, R.drawable.ic_messenger_stern, null, MenuItemType.Profile)
            menu += MenuBlockItem(getString(R.string.cabinet_my_reviews_and_discussions), R.drawable.ic_message, R.drawable.ic_messenger_middle, null, MenuItemType.ReviewsAndDiscussions)
            // Promocodes appear only without a juridical person. Their badge shows the count only
            // when it is above 0.
            if (user.juridicalPerson == null) {
                menu += MenuBlockItem(
                    getString(R.string.cabinet_wallet),
                    R.drawable.ic_promocodes,
                    R.drawable.ic_messenger_middle,
                    user.promocodesCount?.takeIf { it > 0 },
                    MenuItemType.Promocodes
                )
            }
            // The organizations row always shows the juridical person count as its badge,
            // including 0.
            menu += MenuBlockItem(
                getString(R.string.cabinet_organizations),
                R.drawable.ic_my_organization,
                R.drawable.ic_messenger_middle,
                user.juridicalPersonsCount,
                MenuItemType.Organizations
            )
            menu += MenuBlockItem(getString(R.string.cabinet_addresses), R.drawable.ic_geo_outline_24px, R.drawable.ic_messenger_middle, null, MenuItemType.Addresses)
            menu += MenuBlockItem(getString(R.string.settings_notifications), R.drawable.ic_notifications_24px, R.drawable.ic_messenger_middle, null, MenuItemType.NotificationsSettings)
            menu += MenuBlockItem(getString(R.string.cabinet_change_password), R.drawable.ic_lock, R.drawable.ic_messenger_last, null, MenuItemType.ChangePassword)
        }

        // The services block may be empty, in which case it adds no header either.
        menu += createCareServiceBlock(cabinetInfo?.socialMedia)

        menu += HeaderMenuItem(getString(R.string.cabinet_section_company_title))

        // The personal manager row needs a non-empty value, the feature toggle, and a stored user
        // with a juridical person.
        cabinetInfo?.personalManager?.takeUnless { it.isEmpty() }
            ?.takeIf { remoteConfigManager.isFtPersonalManagerEnabled() && preferenceStorage.getUser()?.juridicalPerson != null }
            ?.let {
                menu += PersonalManagerItem(it)
            }

        // isLast records whether no row precedes Support in this group. For a guest with no valid
        // refund URL it stays true, so Support gets the stern background.
        var isLast = true
        if (cabinetInfo?.user != null) {
            menu += MenuBlockItem(getString(R.string.cabinet_my_treatments), R.drawable.ic_message_treatments, R.drawable.ic_messenger_stern, null, MenuItemType.MyTreatments)
            isLast = false
        }
        cabinetInfo?.paymentRefundUrl?.let {
            if (URLUtil.isValidUrl(it)) {
                // The refund row needs a valid refund URL. It starts the group only when no
                // treatments row was added before it.
                menu += MenuBlockItem(getString(R.string.cabinet_refunds), R.drawable.ic_back_money, if (isLast) R.drawable.ic_messenger_stern else R.drawable.ic_messenger_middle, null, MenuItemType.Refund)
                isLast = false
            }
        }
        // Support always ends this group and Info closes it with the last background.
        menu += MenuBlockItem(getString(R.string.cabinet_section_help), R.drawable.ic_chat, if (isLast) R.drawable.ic_messenger_stern else R.drawable.ic_messenger_middle, null, MenuItemType.Support)
        menu += MenuBlockItem(getString(R.string.cabinet_section_app), R.drawable.ic_phone, R.drawable.ic_messenger_last, null, MenuItemType.Info)
        menu += MenuBlockItem(getString(R.string.cabinet_news), R.drawable.ic_star, R.drawable.ic_messenger_stern, null, MenuItemType.News)
        menu += MenuBlockItem(getString(R.string.cabinet_rate_us), R.drawable.ic_rate_us, R.drawable.ic_messenger_middle, null, MenuItemType.RateUs)
        // WhatImprove takes the last background unless a Vacancies row follows it.
        menu += MenuBlockItem(getString(R.string.cabinet_what_improve), R.drawable.ic_dots_up, if (vacanciesUrl.isNullOrEmpty()) R.drawable.ic_messenger_last else R.drawable.ic_messenger_middle, null, MenuItemType.WhatImprove)
        if (!vacanciesUrl.isNullOrEmpty()) {
            menu += MenuBlockItem(getString(R.string.cabinet_vacancies), R.drawable.ic_job, R.drawable.ic_messenger_last, null, MenuItemType.Vacancies)
        }
        if (cabinetInfo?.user != null) {
            menu += MenuBlockItem(getString(R.string.cabinet_logout), R.drawable.ic_logout, R.drawable.ic_center, null, MenuItemType.Logout)
        }

        // Contacts use the region's contact info and its first phone, or null.
        cabinetInfo?.region?.let { region ->
            val phones = region.phones
            menu += MenuPhoneItem(region.contactInfo, phones?.firstOrNull())
            region.link.takeIf { !it.isNullOrEmpty() && it.trim().startsWith("https://", true) }?.let {
                menu += MenuHelpItem(getString(R.string.cabinet_holidays), MenuItemType.Holidays)
            }
        }
        // The version line is built from the view model's app name and icon values and is skipped
        // when the view model is missing.
        viewModel?.let { vm ->
            val name = vm.getAppName(requireContext())
            val logo = vm.getAppIconRes(requireContext())
            menu += MenuHelpItem(getString(R.string.about_version_format, name, logo), MenuItemType.OtherText)
        }

        // Replaces the adapter's whole list, so rows removed earlier by the close methods are
        // recomputed here.
        this.adapter.setItems(menu)
    }

    /**
     * Hosts the postpay agreements screen in the Compose view and maps its events back to
     * view-model calls.
     */
    private fun setupComposeBalance() {
        binding.composeBalance.isVisible = true
        // Without a view model, the Compose content is empty, although the view is still made
        // visible.
        binding.composeBalance.setContent {
            viewModel?.let { balanceViewModel ->
                PostpayAgreementsScreen(balanceViewModel) { event ->
                    when (event) {
                        // Default reloads the juridical person, Dismiss reloads its data, and
                        // Retry reloads the profile. A selected agreement's value goes to
                        // setPhoneNumber, whose observer opens the postpay request.
                        PostpayEvent.Default -> balanceViewModel.loadJuridicalPerson()
                        PostpayEvent.Dismiss -> balanceViewModel.loadJuridicalPersonData()
                        PostpayEvent.Retry -> balanceViewModel.loadProfile()
                        is PostpayEvent.AgreementSelected -> balanceViewModel.setPhoneNumber(event.value)
                    }
                }
            }
        }
    }

    /**
     * Builds the services group: an optional chat row, then the messengers, then a hotline row
     * when the B2B header is enabled. The group header is prepended only when at least one row
     * exists.
     */
    private fun createCareServiceBlock(messengers: List<SocialMedia>?): List<MenuItem> {
        val list = mutableListOf<MenuItem>()
        // Entries with a blank or missing name or link are dropped. A null list stays null.
        val filtered = messengers?.filter { !it.name.isNullOrBlank() && !it.link.isNullOrBlank() }
        // The hotline placeholder is appended only when the filtered list exists. A null messenger
        // list therefore gets no hotline row.
        val services = if (getB2bLandingHeader()) {
            filtered?.toMutableList()?.apply {
                add(SocialMedia("", "", "", "", HOTLINE_TYPE))
            }
        } else {
            filtered
        }

        // Chat is added unless its toggle is unset. It becomes a lone row when there are no
        // services, and otherwise opens the group.
        if (!remoteConfigManager.isChatToggleUnset()) {
            list.add(
                ChatItem(
                    unreadMessageCount,
                    if (services.isNullOrEmpty()) {
                        R.drawable.ic_center
                    } else {
                        R.drawable.ic_messenger_stern
                    }
                )
            )
        }
        if (services != null) {
            services.forEachIndexed { i, messenger ->
                val icon = when {
                    // For example, with chat plus two services, chat is stern, the first service
                    // is middle and the second is last. Without chat and with one service, that
                    // service is center.
                    i == 0 && services.size == 1 && list.isEmpty() -> R.drawable.ic_center
                    i == 0 && services.size > 1 && list.isEmpty() -> R.drawable.ic_messenger_stern
                    i == services.lastIndex -> R.drawable.ic_messenger_last
                    else -> R.drawable.ic_messenger_middle
                }
                // Only the type decides the row kind. The hotline row uses fixed text and a fixed
                // icon instead of the placeholder's empty fields.
                if (messenger.type != HOTLINE_TYPE) list.add(SocialMediaItem(messenger.name.orEmpty(), messenger.link.orEmpty(), messenger.image.orEmpty(), icon, messenger.id))
                else {
                    list.add(
                        HotlineItem(
                            getString(R.string.contacts_hotline),
                            R.drawable.ic_cabinet_phone_24dp,
                            icon
                        )
                    )
                }
            }
        }
        // The header is inserted at index 0, so it precedes the chat row and every service.
        if (list.isNotEmpty()) {
            list.add(0, HeaderMenuItem(getString(R.string.more_section_services)))
        }
        return list
    }

    /**
     * Opens the organization list from the my-organizations entry point, optionally with an
     * organization preselected.
     */
    private fun openOrganizationList(selectedOrganization: SelectedOrganization? = null) {
        findNavController().navigateWithArgsSafely(
            R.id.action_moreFragment_to_organizationFragment,
            ListOrganizationsFragmentArgs(FromScreen.CABINET_MY_ORGANIZATIONS, selectedOrganization, true).toBundle()
        )
    }

    /**
     * The result returns to addOrganizationResultLauncher, which opens the organization list on
     * success.
     */
    private fun startAddOrganizationActivity() {
        val intent = OrganizationActivity.newIntent(requireContext(), OrganizationFrom.PROFILE, ScreenType.CABINET)
        addOrganizationResultLauncher.launch(intent)
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    fun startInformationActivity(title: String?, url: String?) {
        activity?.let {
            val text = InformationActivity.createIntent(it, title, url)
            startActivity(text)
        }
    }

    /**
     * Starts the auth flow without waiting for a result. The referrer defaults to this screen's
     * type.
     */
    internal fun startSignInActivity(referrer: ScreenType = fragmentScreenType) {
        activity?.let {
            val intent = AuthOrRegFlowActivity.createIntent(it, referrer)
            startActivity(intent)
        }
    }

    /**
     * Starts the auth flow marked as coming from buy-as-juridical. signInResultLauncher handles
     * the outcome.
     */
    private fun startSignInActivityForResult(referrer: ScreenType = fragmentScreenType) {
        activity?.let {
            val intent = AuthOrRegFlowActivity.createIntent(it, referrer, from = AuthOrRegFrom.BUY_AS_JURIDICAL)
            signInResultLauncher.launch(intent)
        }
    }

    private fun startViewedProductsFragment() {
        // A positive viewed-products storage limit uses the direct action. A limit of 0 or less
        // opens the catalog in viewing-products mode.
        val action = if (preferenceStorage.getViewedProductsStorageLimit() > 0) {
            MobileNavigationDirections.actionIdOnly4
        } else {
            MobileNavigationDirections.navGraphChildCatalogAction(
                CatalogArgs.ViewingProducts(from = fragmentScreenType)
            )
        }
        navigate(action)
    }

    fun startHistoryFragment(type: OrderType) {
        navigate(MobileNavigationDirections.historyAction(type))
    }

    fun startProductsHistoryFragment() {
        navigate(MoreFragmentDirections.actionToProductsHistory())
    }

    /**
     * A null id opens the switch-organization list with an individual selection, while a non-null
     * id selects that juridical person.
     */
    fun startOrganizationsFragment(juridicalPersonId: String?) {
        val organization = SelectedOrganization(
            if (juridicalPersonId != null) SelectedOrganization.Type.JURIDICAL else SelectedOrganization.Type.INDIVIDUAL,
            juridicalPersonId
        )
        findNavController().navigateWithArgsSafely(
            R.id.action_moreFragment_to_organizationFragment,
            ListOrganizationsFragmentArgs(FromScreen.CABINET_SWITCH_ORGANIZATION, organization).toBundle()
        )
    }

    /**
     * Opens the URL in a browser tab. Both a failure reported through the error callback and a
     * thrown exception show the same connection-error snackbar.
     */
    fun startWebViewActivity(url: String) {
        if (context != null) {
            // The context check keeps requireContext from throwing once the fragment is detached.
            try {
                openChromeTabsIntent(
                    requireContext(),
                    url.toHttpUri(),
                    onErrorCallback = {
                        showSnackbarRes(binding.coordinatorLayout, R.string.connection_error)
                    }
                )
            } catch (e: Exception) {
                showSnackbarRes(binding.coordinatorLayout, R.string.connection_error)
            }
        }
    }

    /**
     * The city-choice SHOW event is tracked before opening the regions screen, which starts in
     * main mode with the bottom navigation shown.
     */
    private fun startRegionActivity() {
        analyticsManager.trackCityChoice(fragmentScreenType, null, CityChoiceAction.SHOW)
        findNavController().navigateWithArgsSafely(R.id.action_moreFragment_to_regionsFragment, RegionsFragmentArgs(startMain = true, showBottomNav = true).toBundle())
    }

    fun startChatActivity() {
        analyticsManager.trackChat(fragmentScreenType)
        findNavController().navigateSafely(R.id.action_moreFragment_to_chatFragment)
    }

    fun startSupportFragment() {
        findNavController().navigateSafely(R.id.action_moreFragment_to_supportFragment)
    }

    private fun startWhatImprove() {
        findNavController().navigateSafely(R.id.action_moreFragment_to_whatImproveFragment)
    }

    private fun openMyNotifications() {
        findNavController().navigateSafely(R.id.action_moreFragment_to_myNotificationsFragment)
    }

    fun openNews() {
        findNavController().navigateSafely(R.id.action_moreFragment_to_newsFragment)
    }

    private fun openNotificationsSettings() {
        findNavController().navigateSafely(R.id.action_moreFragment_to_notificationsSettingsFragment)
    }

    fun openMyAddresses() {
        findNavController().navigateSafely(R.id.action_moreFragment_to_myAddressesFragment)
    }

    fun openPayment() {
        findNavController().navigateSafely(R.id.action_moreFragment_to_paymentFragment)
    }

    fun openRateUs() {
        findNavController().navigateWithArgsSafely(
            R.id.action_moreFragment_to_rateUsFragment,
            RateUsFragmentArgs(RateUsFrom.OTHER).toBundle()
        )
    }

    fun openTreatments() {
        findNavController().navigateSafely(R.id.action_moreFragment_to_treatmentsFragment)
    }

    /**
     * Only a non-null id becomes a preselected juridical organization. The entry point defaults to
     * my organizations.
     */
    internal fun openListOrganizations(juridicalPersonId: String?, from: FromScreen = FromScreen.CABINET_MY_ORGANIZATIONS) {
        val initialCheckedOrganization = juridicalPersonId?.let {
            SelectedOrganization(
                SelectedOrganization.Type.JURIDICAL,
                it
            )
        }
        findNavController().navigateWithArgsSafely(
            R.id.action_moreFragment_to_organizationFragment,
            ListOrganizationsFragmentArgs(from, initialCheckedOrganization).toBundle()
        )
    }

    /**
     * The click is tracked even when no call follows. The region's first phone is dialed when an
     * app can handle ACTION_DIAL.
     */
    private fun startCallUsActivity() {
        analyticsManager.trackElementClick(ElementType.CALL_MANAGER)
        viewModel?.let { vm ->
            val phones = vm.cabinetInfo?.value?.region?.phones
            phones?.let {
                // A missing or empty phone list ends the call attempt without any message.
                val phone = it.firstOrNull() ?: return@let
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
                // When no app can take the dial intent, a snackbar reports the call error.
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(intent)
                } else {
                    requireContext().showSnackbarRes(binding.root, R.string.fragment_callus_call_error, bottomMargin = dpToPx(32))
                }
            }
        }
    }

    /**
     * Removes the block from the list now and stores the close time, which the interval check in
     * fillMenu uses on later rebuilds.
     */
    private fun closeBuyAsJuridicalBlock() {
        adapter.setItems(adapter.items.filter { it !is BuyAsJuridicalItem }.toMutableList())
        preferenceStorage.setJuridicalBlockClosedTime(System.currentTimeMillis())
    }

    /**
     * Removes the deferment block now and stores its close time for the next
     * needToShowDefermentBlock check.
     */
    private fun closeDefermentBlock() {
        adapter.setItems(adapter.items.filter { it !is DefermentBlockItem }.toMutableList())
        preferenceStorage.setDefermentBlockClosedLastTimeCabinet(System.currentTimeMillis())
    }

    /**
     * Requires notifications to be off, the request not disabled, and an app able to open
     * notification settings.
     */
    private fun needToShowNotificationsRequest(): Boolean {
        val cableDate = Date(preferenceStorage.getNotificationsRequestLastDate())
        // A disabled request is re-enabled once the stored date is three months old.
        if (preferenceStorage.isNotificationsRequestDisabled() && DateUtils.isOlderThanThreeMonths(cableDate)) {
            preferenceStorage.setNotificationsRequestDisabled(false)
        }
        // The disabled flag is read again here, so a request re-enabled just above can already
        // show.
        return !isNotificationsAreEnabled() &&
            !preferenceStorage.isNotificationsRequestDisabled() &&
            notificationsSettingsIntent.canResolve(requireContext().packageManager)
    }

    /**
     * Removes the request row if present. Only holdNextRequest disables further requests and
     * stores today as the start of the three-month wait.
     */
    private fun closeNotificationsRequest(holdNextRequest: Boolean = false) {
        val index = adapter.items.indexOfFirst { it is RequireNotificationsItem }
        // indexOfFirst gives −1 when there is no request row, so the list is left unchanged.
        if (index >= 0) {
            mutableListOf<MenuItem>().apply {
                addAll(adapter.items)
                removeAt(index)
            }.also(adapter::setItems)
        }
        // The close button of the row passes true. The settings result path does not, so a
        // successful enable only removes the row.
        if (holdNextRequest) {
            preferenceStorage.apply {
                setNotificationsRequestDisabled(true)
                setNotificationsRequestLastDate(Date().time)
            }
        }
    }

    /**
     * The bottom dialog is shown through the base navigate command, not directly with a
     * FragmentManager.
     */
    fun showWholesaleDiscountBottomDialog(settings: WholesaleDiscountInfo) {
        val dialog = WholesaleDiscountBottomDialog.newInstance(settings)
        navigate(BottomDialogCommand(dialog))
    }

    /**
     * Fills the wholesale card according to the discount type, wires its click to the bottom
     * dialog, and then asks for the wholesale onboarding.
     */
    fun renderWholesaleSettings(settings: WholesaleDiscountInfo) {
        // This local binding shadows the fragment's binding. From here on, binding means the
        // wholesale card.
        val binding = binding.layoutWholesaleDiscount
        val wholesaleType = settings.parsedDiscountType()
        // Without a current percent, nothing is rendered or wired, and no onboarding is attempted.
        val percent = settings.getDiscountPercentCurrent() ?: return
        val nextPercent = settings.getDiscountPercentNext()
        // There is no next level when nextLevel is null. A computed discount then hides the
        // progress bar, the footer and the message and shows both icons.
        val isLastLevel = settings.nextLevel == null
        binding.root.setOnClickListener { viewModel?.setWholesaleDiscount(settings) }
        // FIXED and GENERIC differ only in their hint text. UNKNOWN leaves every view as it was,
        // apart from the click listener set above.
        when (wholesaleType) {
            WholesaleDiscountType.FIXED -> {
                binding.leftIcon.isVisible = true
                binding.rightIcon.isVisible = false

                binding.hintText.text = getString(R.string.cabinet_wholesale_fixed_mark_text, percent.toString())
                binding.hintText.isVisible = true
                binding.footerText.isVisible = false
                binding.progressBar.isVisible = false

                binding.titleText.isVisible = true
                binding.titleText.text = getString(R.string.catalog_wholesale_markup_title)
                binding.messageText.isVisible = false
            }

            WholesaleDiscountType.COMPUTED -> {
                binding.leftIcon.isVisible = isLastLevel
                binding.rightIcon.isVisible = isLastLevel

                binding.hintText.text = getString(R.string.cabinet_wholesale_computed_mark_text, percent)
                binding.hintText.isVisible = true
                // The footer uses the same format as the hint, with the next level's percent,
                // which may be null.
                binding.footerText.text = getString(R.string.cabinet_wholesale_computed_mark_text, nextPercent)
                binding.footerText.isVisible = !isLastLevel

                val turnoverInterval = settings.currentSetting()?.turnoverInterval
                if (!isLastLevel) {
                    val left = turnoverInterval?.from?.price ?: 0
                    val right = turnoverInterval?.to?.price ?: 0
                    val current = settings.turnover?.price ?: 0
                    // Percent of the way through the current turnover interval, rounded down. For
                    // example, from = 10000, to = 50000 and turnover = 30000 give (20000 * 100)
                    // floorDiv 40000 = 50. A missing bound or turnover counts as 0, and an empty
                    // interval gives 0.
                    val progress = if (right != left) ((current - left) * 100).floorDiv(right - left) else 0
                    // The progress bounds and value are set through postSafe on the progress bar
                    // instead of immediately.
                    postSafe(binding.progressBar) {
                        binding.progressBar.min = 0
                        binding.progressBar.max = 100
                        binding.progressBar.setProgress(progress, false)
                    }
                }
                binding.progressBar.isVisible = !isLastLevel

                // The last level uses its own title.
                val titleTextRes = if (isLastLevel) R.string.cabinet_wholesale_unknown_action_title else R.string.cabinet_wholesale_action_title
                binding.titleText.text = getString(titleTextRes)
                binding.titleText.isVisible = true
                val processMessageText = settings.turnoverLeft?.render()
                val message = getString(R.string.cabinet_wholesale_page_subtitle, processMessageText)
                binding.messageText.text = message
                // The message shows only before the last level and only when the remaining
                // turnover renders to a non-null text.
                binding.messageText.isVisible = !isLastLevel && processMessageText != null
            }
            WholesaleDiscountType.GENERIC -> {
                binding.leftIcon.isVisible = true
                binding.rightIcon.isVisible = false
                binding.hintText.text = getString(R.string.cabinet_wholesale_generic_mark_text, percent.toString())
                binding.hintText.isVisible = true
                binding.footerText.isVisible = false
                binding.progressBar.isVisible = false

                binding.titleText.isVisible = true
                binding.titleText.text = getString(R.string.catalog_wholesale_markup_title)
                binding.messageText.isVisible = false
            }
            WholesaleDiscountType.UNKNOWN -> Unit
        }
        // Runs for every rendered type, including UNKNOWN, once a current percent exists.
        viewModel?.tryToShowOnboardingWholesaleDiscount(settings)
    }

    /**
     * Delegates to preferences, with whether the user has organizations as the input.
     */
    private fun needToShowBuyAsJuridicalBlock(hasAddedOrganizations: Boolean): Boolean {
        return preferenceStorage.isIntervalElapsed(hasAddedOrganizations)
    }

    /**
     * Returns false when the deferment toggle is unset. Otherwise, preferences decide from the
     * stored close time and whether the user has an organization.
     */
    private fun needToShowDefermentBlock(hasOrganization: Boolean): Boolean {
        return if (!remoteConfigManager.isPaymentDefermentToggleUnset()) {
            preferenceStorage.isDeferredBlockClosedRecently(hasOrganization)
        } else {
            false
        }
    }

    /**
     * The regions result only tracks the chosen city, and only when a region is present. The
     * what-improve result shows the thanks dialog.
     */
    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        setFragmentResultListener("REGIONS_REQUEST_KEY") { _, bundle ->
            val selectedRegion = bundle.getParcelable<Region>("ru.cynetro.vseinstrumenti.extras.EXTRA_REGION")
            if (selectedRegion != null) {
                analyticsManager.trackCityChoice(fragmentScreenType, selectedRegion.name, CityChoiceAction.CHOICE)
            }
        }
        setFragmentResultListener("WHAT_IMPROVE_REQUEST_KEY") { _, _ ->
            showCustomThanksSuccessDialog(R.string.more_om_dialog_title)
        }
    }

    /**
     * Sets spacing by writing margins into each child's RecyclerView.LayoutParams. It reads the
     * outer fragment's adapter, so it must only be used while that adapter is attached.
     */
    private inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val resources = view.resources
            val position = parent.getChildAdapterPosition(view)
            val params = (view.layoutParams as RecyclerView.LayoutParams)
            // A position of −1, meaning the view has no adapter position, is skipped so the item
            // list is never indexed with it.
            if (position > -1) {
                when (adapter.items[position].itemType) {
                    MenuItemType.Header -> {
                        params.topMargin = resources.getDimensionPixelOffset(R.dimen.cabinet_header_top)
                        params.bottomMargin = resources.getDimensionPixelOffset(R.dimen.cabinet_header_bottom)
                    }
                    // Dismissible blocks at the very top take the header spacing, and otherwise
                    // the item spacing.
                    MenuItemType.BuyAsJuridical, MenuItemType.DefermentBlock, MenuItemType.ConfirmPhone, MenuItemType.RequireNotifications -> {
                        params.topMargin = if (position == 0) {
                            resources.getDimensionPixelOffset(R.dimen.cabinet_header_top)
                        } else {
                            resources.getDimensionPixelOffset(R.dimen.cabinet_item_top)
                        }
                    }
                    MenuItemType.City -> {
                        params.topMargin = resources.getDimensionPixelOffset(R.dimen.cabinet_header_top)
                    }
                    MenuItemType.Shops -> {
                        params.topMargin = resources.getDimensionPixelOffset(R.dimen.cabinet_item_top)
                    }
                    MenuItemType.News -> {
                        params.topMargin = resources.getDimensionPixelOffset(R.dimen.cabinet_item_top_half)
                    }
                    MenuItemType.Logout -> {
                        params.topMargin = resources.getDimensionPixelOffset(R.dimen.cabinet_header_top)
                    }
                    MenuItemType.PhoneText -> {
                        params.topMargin = resources.getDimensionPixelOffset(R.dimen.cabinet_header_bottom)
                    }
                    MenuItemType.OtherText, MenuItemType.Holidays -> {
                        params.topMargin = resources.getDimensionPixelOffset(R.dimen.cabinet_header_bottom_half)
                    }
                    else -> {
                        // Views are recycled, so other types reset both margins to clear values
                        // left by an earlier item type.
                        params.topMargin = 0
                        params.bottomMargin = 0
                    }
                }
                // The last item also gets the header top spacing as a bottom margin, which
                // replaces any bottom margin set above.
                if (isLastItem(position)) {
                    params.bottomMargin = resources.getDimensionPixelOffset(R.dimen.cabinet_header_top)
                }
            }
        }

        private fun isLastItem(position: Int): Boolean {
            return position == adapter.items.lastIndex
        }
    }

    /**
     * Holds the cut-out corners, in pixels relative to binding.root, that are passed to the
     * onboarding dialogs' newInstance.
     */
    private class HighlightRect(val topLeft: Offset, val bottomRight: Offset)
}
