/*
 * Shows the user's organizations (juridical persons) as a paged list and lets them select, view,
 * edit, remove or add one, then hands the choice back to whichever screen opened it. The
 * navigation argument `from` drives almost everything: the analytics screen type, adapter options,
 * the toolbar title, and how the result leaves the screen. Adapter callbacks turn user actions
 * into view-model calls, and the results come back as one-shot LiveData events observed in
 * onSubscribeViewModel. Those events go to handleOrganizationsState and handleContractorState,
 * which switch layouts through hideAllBut, setupEmptyState and setupDataState, or end the screen
 * through finishWithResult. resultBundle is shared state: the selection callbacks and the
 * contractor and region results fill it, and finishWithResult sends it out as an activity result
 * or as a fragment result.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.geometry.Offset
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.BlockInformerAction
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.JuristicDefermentFromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.OrganizationAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessStatuses
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson.EdmsInfo
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson.EdmsStatus
import ru.cynetro.vseinstrumenti.data.model.JuridicalPersons
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.UserContractor
import ru.cynetro.vseinstrumenti.databinding.FragmentListOrganizationsBinding
import ru.cynetro.vseinstrumenti.extensions.copyToClipboardWithSnackbar
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.locationX
import ru.cynetro.vseinstrumenti.extensions.locationY
import ru.cynetro.vseinstrumenti.extensions.navigateDirectionSafely
import ru.cynetro.vseinstrumenti.extensions.navigateSafely
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.toHttpUri
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity
import ru.cynetro.vseinstrumenti.ui.getorderbycode.GetOrderByCodeInfoBottomDialog
import ru.cynetro.vseinstrumenti.ui.getorderbycode.compose.GetOrderByCodeInfoDialogType
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationFrom
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen.CABINET_BUY_AS_JURIDICAL
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen.CABINET_MY_ORGANIZATIONS
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen.CABINET_SWITCH_ORGANIZATION
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen.CHECKOUT_CUSTOMER
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen.CHECKOUT_OTHER_JURIDICAL_CUSTOMER
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen.DEFERMENT_PAY
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen.FAST_ORDER
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen.MAIN
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen.ORDERS_HISTORY
import ru.cynetro.vseinstrumenti.ui.organization.list.edmsform.EdmsRequestFormBottomDialog
import ru.cynetro.vseinstrumenti.ui.organization.list.onboarding.OrganizationOnboardingDialog
import ru.cynetro.vseinstrumenti.ui.utils.EndlessScrollListener

/**
 * The view model, adapter and from-dependent settings are lazy, so navigation arguments and
 * injected fields are read on first use rather than when the fragment is constructed.
 */
class ListOrganizationsFragment : Hilt_ListOrganizationsFragment() {

    /**
     * The view model is scoped to this fragment and built by the injected factory, so the first
     * access must come after injection has filled viewModelFactory.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(OrganizationListViewModel::class.java) }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Maps the entry point to the screen type reported by trackOrganizationsListOpen. Any other
     * entry, such as CHECKOUT_OTHER_JURIDICAL_CUSTOMER, yields null, and onViewScreenEventSend
     * then skips that event.
     */
    val from by lazy {
        when (args.from) {
            CABINET_SWITCH_ORGANIZATION, CABINET_MY_ORGANIZATIONS, CABINET_BUY_AS_JURIDICAL -> ScreenType.CABINET
            CHECKOUT_CUSTOMER -> ScreenType.CONTACT_DETAILS
            FAST_ORDER -> ScreenType.FAST_ORDER
            ORDERS_HISTORY -> ScreenType.MY_ORDERS
            DEFERMENT_PAY -> ScreenType.DEFERMENT_FORM
            MAIN -> ScreenType.MAIN
            else -> null
        }
    }
    /**
     * Options are fixed once from args.from. For example, from MAIN gives canRemoveCondition =
     * false and isImportantStringsEnabled = false, and needAccessCodeInfo is true. From
     * CABINET_MY_ORGANIZATIONS with the deferment toggle set gives false, true and true.
     */
    private val adapter by lazy {
        val canRemoveCondition = args.from !in listOf(CABINET_MY_ORGANIZATIONS, MAIN, CABINET_BUY_AS_JURIDICAL)
        val isImportantStringsEnabled = (args.from == CABINET_MY_ORGANIZATIONS ||
            args.from == CABINET_BUY_AS_JURIDICAL) && !remoteConfigManager.isPaymentDefermentToggleUnset()
        OrganizationsAdapter(this, canRemoveCondition, isImportantStringsEnabled, needAccessCodeInfo)
    }

    /**
     * True for the three "own organizations" entries. Every loadOrganizations call passes it as
     * isRefreshing, and startAddOrganizationActivity uses it to decide whether the add flow
     * reports back through the result launcher.
     */
    private val needAccessCodeInfo by lazy {
        args.from in listOf(CABINET_MY_ORGANIZATIONS, CABINET_BUY_AS_JURIDICAL, MAIN)
    }

    override val fragmentScreenType: ScreenType = ScreenType.JURISTIC_PERSONS

    override val destinationId: Int? = R.id.listOrganizationsFragment

    /**
     * Valid only after onCreateView has assigned viewBinding; an earlier read fails the cast.
     */
    private val binding: FragmentListOrganizationsBinding
        get() = viewBinding as FragmentListOrganizationsBinding

    /**
     * Collects everything sent back to the caller. The selection callbacks clear it before putting
     * the new organization in; region and user are added later by the contractor, informer and
     * loading results.
     */
    private val resultBundle: Bundle = Bundle()

    private val args: ListOrganizationsFragmentArgs by navArgs()

    /**
     * A getter, so the deferment toggle is read again each time the text is requested.
     */
    private val addOrganizationButtonText: String
        get() = getString(
            if (!remoteConfigManager.isPaymentDefermentToggleUnset()) {
                R.string.organizations_list_activity_action_button
            } else {
                R.string.organizations_list_activity_action_button_no_deferment
            }
        )

    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires. It is used only for the own-organizations entries. An OK result carrying a
     * non-blank juristic id opens the Edms request form for that new organization.
     */
    private val addOrganizationResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val juristicId = result.data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_JURISTIC_ID")
            if (!juristicId.isNullOrBlank()) {
                showEdmsRequestFormDialog(juristicId, true)
            }
        }
    }

    /**
     * One-shot flag seeded from args.showEdmsForNew. handleOrganizationsState clears it on the
     * first successful load, so the form is offered at most once per flag.
     */
    private var isNeedToShowEdmsRequest = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = FragmentListOrganizationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Pre-marks the organization passed in by the caller without going through the adapter's
     * normal selection path.
     */
    override fun handleArguments() {
        super.handleArguments()
        isNeedToShowEdmsRequest = args.showEdmsForNew
        adapter.setSelectedSilently(args.selectedOrganization)
    }

    /**
     * Wires the list, adapter callbacks, buttons, paging and onboarding. Every adapter callback
     * feeds the view model or a dialog, never resultBundle readers directly.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        setupToolbarMenu()
        with(binding) {
            recyclerView.apply {
                // With no item animator, rows that are replaced or removed by the LiveData
                // handlers redraw in place.
                itemAnimator = null
                adapter = this@ListOrganizationsFragment.adapter
                addItemDecoration(OrganizationItemDecoration())
            }
            // Only CABINET_MY_ORGANIZATIONS and MAIN get the "my organizations" title. Every other
            // entry, including CABINET_BUY_AS_JURIDICAL, falls to the same juridical title.
            toolbar.title = getString(
                when (args.from) {
                    CABINET_MY_ORGANIZATIONS, MAIN -> R.string.my_organizations_title
                    CABINET_BUY_AS_JURIDICAL -> R.string.users_type_juridic
                    else -> R.string.users_type_juridic
                }
            )
            adapter.listener = object : OrganizationsAdapter.Listener {
                override fun onEdmsInfoClick(info: EdmsInfo, juristicId: String) {
                    showEdmsStatusDialog(info, juristicId)
                }

                override fun onPersonClick(person: JuridicalPerson) {
                    analyticsManager.trackOrganizationAction(
                        OrganizationAction.VIEW_ORGANIZATION,
                        FromDetailed.ITEM,
                        person.id,
                        fragmentScreenType
                    )
                    startOrganizationDetailsFragment(person)
                }

                // Selection change is tracked only when it differs from the organization the
                // caller passed in. If needSaveResult is set, loadContractor(null) switches the
                // contractor and handleContractorState later finishes the screen. Otherwise the
                // list is just reloaded.
                override fun onSelected(organization: SelectedOrganization) {
                    if (organization.juridicalPersonId != args.selectedOrganization?.juridicalPersonId) {
                        analyticsManager.trackOrganizationAction(
                            OrganizationAction.CHANGE_ORGANIZATION,
                            FromDetailed.ITEM,
                            null,
                            fragmentScreenType
                        )
                    }
                    // The bundle is cleared first, so a juridical person left over from an earlier
                    // onSelectPerson is not returned with this selection.
                    resultBundle.clear()
                    resultBundle.putParcelable(EXTRA_SELECTED_ORGANIZATION, organization)
                    if (args.from.needSaveResult) {
                        viewModel.loadContractor(null)
                    } else {
                        viewModel.reloadOrganizations()
                    }
                }

                override fun onDefermentClick() {
                    processDefermentBlockButtonClick()
                }

                override fun onRemoveClick(person: JuridicalPerson) {
                    showItemContextActionsDialog(person)
                }

                override fun onEdmsRetry(juristicId: String) {
                    analyticsManager.trackOrganizationAction(
                        OrganizationAction.CONNECT_EDO_CLICK,
                        FromDetailed.ITEM,
                        juristicId,
                        fragmentScreenType
                    )
                    showEdmsRequestFormDialog(juristicId)
                }

                // Three outcomes. With needSaveResult, it loads the contractor for this person and
                // handleContractorState returns the result. From the other-juridical checkout, it
                // submits the person as a contact. Otherwise it only reloads.
                override fun onSelectPerson(person: JuridicalPerson, organization: SelectedOrganization) {
                    if (person.id != args.selectedOrganization?.juridicalPersonId) {
                        analyticsManager.trackOrganizationAction(
                            OrganizationAction.CHANGE_ORGANIZATION,
                            FromDetailed.ITEM,
                            person.id,
                            fragmentScreenType
                        )
                    }
                    resultBundle.clear()
                    resultBundle.putParcelable(EXTRA_SELECTED_ORGANIZATION, organization)
                    resultBundle.putParcelable(EXTRA_SELECTED_JURIDICAL, person)
                    if (args.from.needSaveResult) {
                        viewModel.loadContractor(person.id)
                    } else if (args.from == CHECKOUT_OTHER_JURIDICAL_CUSTOMER) {
                        viewModel.submitOtherContact(person)
                    } else {
                        viewModel.reloadOrganizations()
                    }
                }
            }
            // A non-empty code is tracked and copied to the clipboard with a confirmation
            // snackbar. A null or empty code only shows the generic error snackbar.
            adapter.onAccessConfigure = { code, juridicalId ->
                if (!code.isNullOrEmpty()) {
                    analyticsManager.trackOrganizationAction(
                        OrganizationAction.COPY_CODE,
                        FromDetailed.ITEM,
                        juridicalId,
                        fragmentScreenType
                    )
                    requireContext().copyToClipboardWithSnackbar(
                        root,
                        code,
                        text = R.string.code_configuration_copied,
                        iconRes = R.drawable.ic_code_configuration_white_16,
                        sideMargin = 16.dpToPx(),
                        bottomMargin = 0,
                        backgroundRes = 2131231219
                    )
                } else showSnackbarRes(toolbar, R.string.error)
            }
            // Opens the row's link in a browser tab. An empty link, a failure reported through
            // onErrorCallback, and an exception thrown while building or opening the URI all end
            // in the same error snackbar.
            adapter.onStringAction = {
                if (!it.isNullOrEmpty()) {
                    try {
                        openChromeTabsIntent(
                            requireContext(),
                            it.toHttpUri(),
                            onErrorCallback = {
                                showSnackbarRes(toolbar, R.string.error)
                            }
                        )
                    } catch (e: Exception) {
                        showSnackbarRes(toolbar, R.string.error)
                    }
                } else {
                    showSnackbarRes(toolbar, R.string.error)
                }
            }
            // The extended-access sheet opened here is the same one the onboarding dialog opens;
            // only fromDetailed differs (BUTTON versus BUTTON_IN_ONBOARDING).
            adapter.onAccessInfoClick = {
                showExtendedAccessBottomDialog(
                    info = it,
                    anchorView = root,
                    from = fragmentScreenType.type,
                    fromDetailed = FromDetailed.BUTTON.type,
                )
            }

            // The view model's answer returns through edmsSubmitLiveData, whose observer rewrites
            // the row's isChecked flag.
            adapter.onJuridicalChecked = { juridicalPerson, isExpired ->
                viewModel.loadEdmsStatus(juridicalPerson, isExpired)
            }

            adapter.onEmpty = {
                showBottomDialog(
                    GetOrderByCodeInfoBottomDialog.create(
                        dialogType = GetOrderByCodeInfoDialogType.ORGANIZATIONS_INFO
                    )
                )
            }
            // Set apart from the constructor's canRemoveCondition: removable is true for four
            // entries, which include CABINET_SWITCH_ORGANIZATION.
            adapter.removable = args.from in listOf(CABINET_SWITCH_ORGANIZATION, CABINET_MY_ORGANIZATIONS, CABINET_BUY_AS_JURIDICAL, MAIN)
            button.apply {
                text = addOrganizationButtonText
                setOnClickListener { startAddOrganizationActivity() }
            }
            // The header add button and the bottom button start the same add flow.
            headerBinding.addButton.setOnClickListener { startAddOrganizationActivity() }
            headerBinding.infoButton.visibility = View.VISIBLE
            headerBinding.infoButton.setOnClickListener {
                findNavController().navigateSafely(R.id.action_global_orderGetByCodeFragment)
            }
            // Pull-to-refresh and the error footer's retry both restart from the first page
            // through refresh().
            swipeRefresh.setOnRefreshListener { refresh() }
            footerBinding.retryButton.setOnClickListener {
                refresh()
            }
            footerBinding.retryButton.visibility = View.VISIBLE
            with(recyclerView) {
                // Clearing first keeps repeated setup from stacking paging listeners. It also
                // drops any earlier onboarding listener, which setupOnboarding re-adds just below.
                clearOnScrollListeners()
                addOnScrollListener(OrganizationsScrollListener(layoutManager))
            }
            setupOnboarding()
        }
    }

    /**
     * Loads only when the last organizations state is not a success. A fragment that comes back
     * with a loaded list keeps its items and scroll position instead of refetching.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        val isLoaded = (viewModel.organizationsLiveData.value?.peekContent() is LoadState.SuccessState)
        if (!isLoaded) {
            refresh()
        }
    }

    /**
     * Tries the onboarding highlight once, on the first onScrolled callback after setup.
     * RecyclerView also sends that callback after a layout pass that changes the visible range.
     * The listener removes itself whether or not a suitable row was found. The shown-flag is
     * stored only when the dialog actually opens, so a miss is retried the next time this setup
     * runs.
     */
    private fun setupOnboarding() {
        if (preferenceStorage.isOnboardingShown()) { return }
        with(binding.recyclerView) {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(v: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(v, dx, dy)
                    val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val leftPos = layoutManager.findFirstVisibleItemPosition()
                    val rightPos = layoutManager.findLastVisibleItemPosition()
                    val containerEaOffset = getContainerEAOffset(layoutManager, leftPos, rightPos)
                    binding.recyclerView.removeOnScrollListener(this)
                    containerEaOffset?.also { offset ->
                        binding.recyclerView.stopScroll()
                        val dialog = OrganizationOnboardingDialog.create(
                            topLeftX = offset.start.x,
                            topLeftY = offset.start.y,
                            bottomRightX = offset.end.x,
                            bottomRightY = offset.end.y
                        )
                        dialog.openBottomDialog = {
                            showExtendedAccessBottomDialog(
                                info = offset.info,
                                anchorView = binding.root,
                                from = fragmentScreenType.type,
                                fromDetailed = FromDetailed.BUTTON_IN_ONBOARDING.type
                            )
                        }
                        // Frameless full-width style, so the dialog can draw its highlight at
                        // root-relative coordinates across the whole width.
                        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullWidthDialog)
                        dialog.show(parentFragmentManager, null)
                        preferenceStorage.setOnboardingShown(true)
                    }
                }
            })
        }
    }

    /**
     * Scans the visible positions from first to last and returns the rectangle of the first
     * JURIDICAL row that has a visible containerEa and extended-access info with status
     * CONFIGURED. X runs from the row's left to its right edge; Y runs from the row's top to
     * containerEa's bottom plus 12dp, all relative to binding.root. Example: root y=100, row
     * y=300, container y=380 and height 120, 12dp = 36px. Then top = 200 and bottom = 120 + 380 -
     * 100 + 36 = 436, which is accepted only if emptyContainer's locationY exceeds 436. Returns
     * null if no row qualifies.
     */
    private fun getContainerEAOffset(
        lm: LinearLayoutManager,
        leftPos: Int,
        rightPos: Int
    ): ContainerEaOffset? {
        val parentOffsetY = binding.emptyContainer.locationY
        for (i in leftPos..rightPos) {
            // Positions in the visible range that have no laid-out view are skipped.
            val child = lm.findViewByPosition(i) ?: continue
            val childType = lm.getItemViewType(child)
            if (childType == OrganizationsAdapter.OrganizationsItem.ItemType.JURIDICAL.ordinal) {
                val container = child.findViewById<ConstraintLayout>(R.id.containerEa)
                if (container.visibility != View.VISIBLE) continue
                // The adapter item at the same position supplies the model; other item kinds are
                // skipped.
                val item = adapter.getItem(i) as? OrganizationsAdapter.OrganizationsItem.JuridicalOrganization
                    ?: continue
                // Despite its name, this holds the configured ExtendedAccessInfo itself, which is
                // passed on as the rectangle's info.
                val containerOffsetY =
                    item.juridicalPerson.extendedAccessInfo?.takeIf { it.statusType == ExtendedAccessStatuses.CONFIGURED } ?: continue
                val childOffsetY = child.locationY - binding.root.locationY
                val childHeight = container.measuredHeight + container.locationY -
                    binding.root.locationY + 12.dpToPx()
                val childOffsetX = child.locationX - binding.root.locationX
                val childOffsetXEnd = child.locationX +
                    child.measuredWidth - binding.root.locationX
                // The lower edge is compared against emptyContainer's raw locationY, not a
                // root-relative value.
                val containerHeight = parentOffsetY
                if (containerHeight > childHeight &&
                    childOffsetX >= 0 && childOffsetXEnd >= 0 && childOffsetY >= 0 && childHeight >= 0
                ) {
                    return ContainerEaOffset(
                        start = Offset(childOffsetX.toFloat(), childOffsetY.toFloat()),
                        end = Offset(childOffsetXEnd.toFloat(), childHeight.toFloat()),
                        info = containerOffsetY
                    )
                }
            }
        }
        return null
    }

    /**
     * The screen view is tracked on every call. The list-open event goes out once per fragment
     * instance and only when `from` mapped to a screen type. Only the two cabinet entries add a
     * detailed source.
     */
    override fun onViewScreenEventSend() {
        analyticsManager.trackViewScreen(ScreenType.JURISTIC_PERSONS)
        if (isOrganizationsListOpenEventSend.not()) {
            isOrganizationsListOpenEventSend = true
            from?.let { screenType ->
                analyticsManager.trackOrganizationsListOpen(
                    method = screenType,
                    fromType = when (args.from) {
                        CABINET_SWITCH_ORGANIZATION -> FromDetailed.CHANGE_CONTRACTOR
                        CABINET_MY_ORGANIZATIONS -> FromDetailed.MY_ORGANIZATIONS
                        else -> null
                    }
                )
            }
        }
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        // When this event arrives, the selected region (if the region state holds success data) is
        // added to the result before the screen finishes.
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handleIfNotHandled {
                    viewModel.regionLiveData.value?.getSuccessData()?.peekContent()?.let { region ->
                        resultBundle.putParcelable(EXTRA_REGION, region)
                    }
                    finishWithResult()
                }
            }
        )

        // After a removal, drops the matching row for that contractor and hands setupEmptyState to
        // the adapter as the callback for this change.
        viewModel.contractorIdLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { juridicalIdAndContractorId ->
                    val (juridicalId, contractorId) = juridicalIdAndContractorId
                    juridicalId?.let {
                        adapter.removeJuridical(it, contractorId) { setupEmptyState() }
                    }
                }
            }
        )
        viewModel.userLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { state ->
                    if (state is LoadState.ErrorState) {
                        showSnackbarError(binding.root, state.error)
                    }
                }
            }
        )
        // The emitted value is a user, not a region list. If the user has a juridical person, it
        // is marked as selected, except when the list was opened from order history or the
        // other-juridical checkout.
        viewModel.regionsLiveData.observe(viewLifecycleOwner) { user ->
            if (user?.juridicalPerson != null && args.from != ORDERS_HISTORY &&
                args.from != CHECKOUT_OTHER_JURIDICAL_CUSTOMER
            ) {
                adapter.updateSelected(
                    SelectedOrganization(
                        type = SelectedOrganization.Type.JURIDICAL,
                        juridicalPersonId = user.juridicalPerson.id,
                        name = user.juridicalPerson.name
                    )
                )
            }
        }
        viewModel.organizationsLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { state ->
                    handleOrganizationsState(state)
                }
            }
        )
        viewModel.contractorLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { state ->
                    handleContractorState(state)
                }
            }
        )
        // Drives the removal dialogs. Loading shows a progress dialog whose cancel disposes the
        // running job. Idle undoes the pending removal and closes the dialog. An error undoes it
        // and offers a retry. Success closes the dialog and reloads the whole list from the first
        // page.
        viewModel.removeOrganizationLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled { state ->
                    when (state) {
                        is LoadState.Loading -> showProgressDialog {
                            viewModel.removeOrganizationJob?.dispose()
                        }
                        is LoadState.Idle -> {
                            adapter.cancelRemoval()
                            dismissCustomDialog()
                        }
                        is LoadState.ErrorState -> {
                            adapter.cancelRemoval()
                            showErrorDialogWithRetry(state.error) {
                                viewModel.retryRemoveOrganization()
                            }
                        }
                        is LoadState.SuccessState -> {
                            dismissCustomDialog()
                            refresh()
                        }
                    }
                }
            }
        )
        // errorContainer is visible only while the Edms refresh is loading. A success or an error
        // each shows its own snackbar built from a string resource.
        viewModel.edmsRefreshLiveData.observe(
            viewLifecycleOwner,
            Observer {
                event ->
                event.ifNotHandled {
                    val isLoading = it is LoadState.Loading
                    binding.errorContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
                    if (it is LoadState.SuccessState) {
                        requireContext().showCustomSnackbar(
                            binding.root,
                            getString(2132017520),
                            iconRes = R.drawable.ic_code_configuration_white_16,
                            sideMargin = 16.dpToPx(),
                            bottomMargin = 8.dpToPx()
                        )
                    } else if (it is LoadState.ErrorState) {
                        requireContext().showCustomSnackbar(
                            binding.root,
                            getString(2132017844),
                            iconRes = null,
                            sideMargin = 16.dpToPx(),
                            bottomMargin = 8.dpToPx()
                        )
                    }
                }
            }
        )
        // Same visibility handling as the refresh observer, but only failures get a snackbar.
        viewModel.edmsStatusLiveData.observe(
            viewLifecycleOwner,
            Observer {
                event ->
                event.ifNotHandled {
                    val isLoading = it is LoadState.Loading
                    binding.errorContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
                    if (it is LoadState.ErrorState) {
                        requireContext().showCustomSnackbar(
                            binding.root,
                            getString(2132017844),
                            iconRes = null,
                            sideMargin = 16.dpToPx(),
                            bottomMargin = 8.dpToPx()
                        )
                    }
                }
            }
        )
        // Receives the person with its expiry flag and replaces that row with
        // getByCodeStatus.isChecked set to the flag. If the person has no getByCodeStatus, the
        // return ends the handler without replacing anything.
        viewModel.edmsSubmitLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.ifNotHandled {
                    val (person, isExpired) = it
                    adapter.replaceJuridical(
                        person.copy(
                            getByCodeStatus = person.getByCodeStatus?.copy(isChecked = isExpired) ?: return@ifNotHandled
                        )
                    )
                }
            }
        )
        // The host activity must be a BaseActivity; any other host makes this cast throw. A
        // receipt error starts the receipt-code worker, and a later receipt event cancels it.
        viewModel.receiptErrorLiveData.observe(
            this,
            Observer { event ->
                event.ifNotHandled { (requireActivity() as BaseActivity).startReceiptCodeWorker(it) }
            }
        )

        viewModel.receiptLiveData.observe(
            this,
            Observer { event ->
                event.handleIfNotHandled { (requireActivity() as BaseActivity).cancelReceiptCodeWorker() }
            }
        )
        // After a new view is built, the empty or data layout is chosen again from the adapter's
        // current contents. This happens only when the adapter is neither loading nor
        // uninitialised and the last organizations state was a success, so the new view shows
        // items already held.
        if ((adapter.isLoadingOrInit().not())) {
            if (viewModel.organizationsLiveData.value?.peekContent() is LoadState.SuccessState) {
                if (adapter.isEmpty()) {
                    setupEmptyState()
                } else {
                    setupDataState()
                }
            }
        }
    }

    /**
     * Success branch: total is stored as the adapter's anchor position. An empty adapter means a
     * first page, which gets setItems with optional extras; otherwise the page is appended.
     * Example: the first page returns 20 of 45 items, so setItems runs and anchorPosition becomes
     * 45. The next scroll passes countJuridical() = 20 as the page, and that result is appended.
     */
    private fun handleOrganizationsState(state: LoadState<JuridicalPersons>) {
        when (state) {
            is LoadState.SuccessState -> {
                val list = state.data.items
                stopSwipeRefresh()
                adapter.anchorPosition = state.data.total
                adapter.setRequestState(RequestState.SUCCESS)
                if (isNeedToShowEdmsRequest) {
                    isNeedToShowEdmsRequest = false
                    // Consumes the one-shot flag. If the caller's selected organization is in this
                    // page, has an id, and its Edms status is not CONNECTED, the request form
                    // opens for it as a new organization.
                    list.firstOrNull { it.id == args.selectedOrganization?.juridicalPersonId }
                        ?.also { person ->
                            if (person.edmsInfo?.getStatus() != EdmsStatus.CONNECTED && person.id != null) {
                                showEdmsRequestFormDialog(person.id, isNewOrganization = true)
                            }
                        }
                }
                if (adapter.isEmpty()) {
                    if (list.isEmpty()) {
                        setupEmptyState()
                    } else {
                        setupDataState()
                        // The user row is included only when the entry does not restrict the list
                        // to juridical persons. The "all documents" status line appears only for
                        // order history.
                        val user = viewModel.regionsLiveData.value.takeIf { !args.from.showOnlyJuridical }
                        val statusMessage = getString(R.string.organizations_docs_filter_all_message).takeIf { args.from == ORDERS_HISTORY }
                        adapter.setItems(list, statusMessage, user)
                    }
                } else {
                    setupDataState()
                    adapter.appendJuridical(list)
                }
            }
            is LoadState.ErrorState -> {
                stopSwipeRefresh()
                // The full-screen error footer replaces the list only when nothing is shown yet. A
                // failed later page leaves the loaded rows visible and only sets the adapter's
                // state to ERROR.
                if (adapter.isEmpty()) {
                    with(binding) {
                        analyticsManager.trackError()
                        hideAllBut(footerBinding.root.id)
                        footerBinding.root.visibility = View.VISIBLE
                        val error = errorParser.parse(state.error).firstOrNull()
                        setupViewError(footerBinding.root, error)
                    }
                }
                adapter.setRequestState(RequestState.ERROR)
            }
            is LoadState.Idle -> {
                stopSwipeRefresh()
                adapter.setRequestState(RequestState.ERROR)
            }
            is LoadState.Loading -> {
                // On a first load, only actionsBinding's root stays visible. Later pages just
                // switch the adapter to LOADING.
                if (adapter.isEmpty()) {
                    with(binding) {
                        hideAllBut(actionsBinding.root.id)
                        actionsBinding.root.visibility = View.VISIBLE
                    }
                }
                adapter.setRequestState(RequestState.LOADING)
            }
        }
    }

    /**
     * Success branch: the user's juridical person with an id becomes the selection without
     * triggering selection callbacks. With an informer, the price panel is shown and its button
     * finishes the screen. Without one, callers outside the own-organizations entries get the user
     * in the result and the screen finishes at once, while own-organizations entries stay open.
     * Error and Idle both restore the caller's original selection and reload.
     */
    private fun handleContractorState(state: LoadState<UserContractor>) {
        when (state) {
            is LoadState.SuccessState -> {
                state.data.user.juridicalPerson
                    ?.takeIf { it.id != null }
                    ?.let { person ->
                        adapter.setSelectedSilently(
                            SelectedOrganization(
                                type = SelectedOrganization.Type.JURIDICAL,
                                juridicalPersonId = person.id,
                                name = person.name
                            )
                        )
                    }
                val informer = state.data.informer
                if (informer != null) {
                    binding.priceBinding.root.visibility = View.VISIBLE
                    binding.priceBinding.informerText.text = informer.text
                    setRegion(informer.region)
                    viewModel.selectRegion(informer.region)
                    resultBundle.putParcelable(EXTRA_REGION, informer.region)
                    binding.priceBinding.informerButton.setOnClickListener { finishWithResult() }

                    // The panel's height is known only after layout. The listener removes itself
                    // on the first call, then sets the list's bottom padding to that height so the
                    // last rows can scroll clear of the panel.
                    binding.priceBinding.root.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                binding.priceBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(
                                    this
                                )
                                val height = binding.priceBinding.root.measuredHeight
                                binding.recyclerView.setPadding(
                                    resources.getDimensionPixelSize(R.dimen.padding_horizontal_main_padding),
                                    resources.getDimensionPixelSize(R.dimen.padding_vertical_main_padding),
                                    resources.getDimensionPixelSize(R.dimen.padding_horizontal_main_padding),
                                    height
                                )
                            }
                        }
                    )
                } else if (args.from !in listOf(
                        CABINET_MY_ORGANIZATIONS,
                        MAIN,
                        CABINET_BUY_AS_JURIDICAL
                    )
                ) {
                    resultBundle.putParcelable(EXTRA_USER, state.data.user)
                    finishWithResult()
                }
            }
            is LoadState.ErrorState -> {
                showSnackbarError(binding.root, state.error)
                resetSelectedOrganisation()
                refresh()
            }
            is LoadState.Idle -> {
                resetSelectedOrganisation()
                refresh()
            }
            is LoadState.Loading -> Unit
        }
    }

    /**
     * With the deferment toggle set, the click is tracked and opens the deferment activity.
     * Without it, a dialog offers to add an organization instead.
     */
    private fun processDefermentBlockButtonClick() = if (!remoteConfigManager.isPaymentDefermentToggleUnset()) {
        analyticsManager.trackJuristicDeferment(
            action = BlockInformerAction.REDIRECT,
            from = ScreenType.JURISTIC_PERSONS,
            from2 = JuristicDefermentFromDetailed.BLOCK
        )
        startActivity(DefermentPayActivity.createIntent(requireContext()))
    } else {
        showNoOrganizationsDialog()
    }

    private fun resetSelectedOrganisation() {
        adapter.setSelectedSilently(args.selectedOrganization)
    }

    /**
     * DEFERMENT_PAY and CHECKOUT_CUSTOMER were opened as separate activities, so the bundle goes
     * back as the activity result and the activity finishes. Every other entry gets a fragment
     * result under SELECT_ORGANIZATION_REQUEST_KEY and pops back.
     */
    private fun finishWithResult() = when (args.from) {
        DEFERMENT_PAY, CHECKOUT_CUSTOMER -> {
            val intent = Intent()
                .apply { putExtras(resultBundle) }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
        else -> {
            setFragmentResult(SELECT_ORGANIZATION_REQUEST_KEY, resultBundle)
            navigateBack()
        }
    }

    /**
     * The region name becomes a clickable span after the prefix text. LinkMovementMethod is needed
     * for a ClickableSpan in a TextView to receive taps.
     */
    private fun setRegion(region: Region) {
        val prefix = SpannableString(getString(R.string.deferment_pay_tariff_alternative_text))
        val regionSpan = SpannableString(region.name).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startRegionsScreens()
                    }
                },
                0,
                this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.priceBinding.regionText.text = TextUtils.concat(prefix, " ", regionSpan)
        binding.priceBinding.regionText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Hides footer, actions, header and swipe layout unless the id matches. nestedScrollView and
     * emptyContainer are always hidden, so callers must show them again themselves.
     */
    private fun hideAllBut(layoutResId: Int) {
        with(binding) {
            if (footerBinding.root.id != layoutResId) {
                footerBinding.root.visibility = View.GONE
            }
            if (actionsBinding.root.id != layoutResId) {
                actionsBinding.root.visibility = View.GONE
            }
            if (headerBinding.root.id != layoutResId) {
                headerBinding.root.visibility = View.GONE
            }
            if (swipeRefresh.id != layoutResId) {
                swipeRefresh.visibility = View.GONE
            }
            nestedScrollView.visibility = View.GONE
            emptyContainer.visibility = View.GONE
        }
    }

    /**
     * The adapter is cleared before reloading. handleOrganizationsState picks between setItems and
     * appendJuridical by adapter.isEmpty(), so the next success is handled as a first page.
     */
    private fun refresh() {
        adapter.clear()
        viewModel.loadOrganizations(isRefreshing = needAccessCodeInfo)
    }

    /**
     * The header and its scroll container are shown. The deferment block appears only when the
     * toggle is set and the entry is CABINET_MY_ORGANIZATIONS or CABINET_BUY_AS_JURIDICAL. The
     * message then sits at the top (bias 0) instead of centred (bias 0.5).
     */
    private fun setupEmptyState() {
        with(binding) {
            hideAllBut(headerBinding.root.id)
            emptyContainer.visibility = View.GONE
            nestedScrollView.visibility = View.VISIBLE
            val isDefermentEmptyState = if (remoteConfigManager.isPaymentDefermentToggleUnset()) {
                false
            } else {
                args.from in listOf(CABINET_MY_ORGANIZATIONS, CABINET_BUY_AS_JURIDICAL)
            }
            headerBinding.emptyState.actionButton.setOnClickListener {
                processDefermentBlockButtonClick()
            }
            headerBinding.emptyState.actionButton.visibility = View.VISIBLE

            headerBinding.emptyState.root.visibility = if (isDefermentEmptyState) View.VISIBLE else View.GONE
            (headerBinding.messageView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                if (isDefermentEmptyState) it.verticalBias = 0f else it.verticalBias = 0.5f
            }
            headerBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * emptyContainer is shown with the list because hideAllBut always hides it.
     */
    private fun setupDataState() {
        with(binding) {
            hideAllBut(swipeRefresh.id)
            swipeRefresh.visibility = View.VISIBLE
            emptyContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Navigation clicks on the toolbar are routed to reloadOrganizations on the view model.
     */
    private fun setupToolbarMenu() {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.reloadOrganizations()
        }
    }

    /**
     * When the form reports completion, the next page is loaded, using the count of juridical rows
     * already shown as the page value.
     */
    private fun showEdmsRequestFormDialog(juristicId: String, isNewOrganization: Boolean = false) {
        showBottomDialog(
            EdmsRequestFormBottomDialog.newInstance(juristicId, isNewOrganization) {
                viewModel.loadOrganizations(
                    page = adapter.countJuridical(),
                    isRefreshing = needAccessCodeInfo
                )
            }
        )
    }

    /**
     * Retry reopens the request form for the same organization. Copy uses the sheet's own context
     * but anchors the snackbar on this fragment's root.
     */
    private fun showEdmsStatusDialog(
        edmsInfo: EdmsInfo,
        juristicId: String
    ) {
        val bottomDialog = OrganizationEdmsStatusBottomDialog.newInstance(edmsInfo)
        bottomDialog.setOnRetryClickListener { showEdmsRequestFormDialog(juristicId) }
        bottomDialog.setOnCopyClickListener { juristic ->
            bottomDialog.requireContext().copyToClipboardWithSnackbar(
                binding.root,
                juristic,
                text = R.string.juridical_person_copied_to_clipboard,
                iconRes = R.drawable.ic_copy_white_16,
                sideMargin = 40.dpToPx(),
                bottomMargin = 0
            )
        }
        showBottomDialog(bottomDialog)
    }

    /**
     * The four actions are passed in this order: view details, edit, select, remove. Opening the
     * menu is tracked separately from the action chosen. Select loads the contractor for this
     * person, and the outcome arrives in handleContractorState.
     */
    private fun showItemContextActionsDialog(juridicalPerson: JuridicalPerson) {
        val bottomDialog = OrganizationContextActionsBottomDialog.newInstance()
        bottomDialog.setOnActionsListener(
            juridicalPerson,
            {
                analyticsManager.trackOrganizationAction(
                    OrganizationAction.VIEW_ORGANIZATION,
                    FromDetailed.MENU,
                    juridicalPerson.id,
                    fragmentScreenType
                )
                startOrganizationDetailsFragment(
                    juridicalPerson
                )
            },
            {
                analyticsManager.trackOrganizationAction(
                    OrganizationAction.EDIT_ORGANIZATION,
                    FromDetailed.MENU,
                    juridicalPerson.id,
                    fragmentScreenType
                )
                startEditOrganizationFragment(
                    juridicalPerson
                )
            },
            {
                if (juridicalPerson.id != args.selectedOrganization?.juridicalPersonId) {
                    analyticsManager.trackOrganizationAction(
                        OrganizationAction.CHANGE_ORGANIZATION,
                        FromDetailed.MENU,
                        juridicalPerson.id,
                        fragmentScreenType
                    )
                }
                viewModel.loadContractor(juridicalPerson.id)
            },
            {
                showRemoveConfirmationDialog(juridicalPerson)
            }
        )
        analyticsManager.trackOrganizationAction(
            OrganizationAction.MENU_CLICK,
            FromDetailed.ITEM,
            juridicalPerson.id,
            fragmentScreenType
        )
        showBottomDialog(bottomDialog)
    }

    /**
     * The positive button starts the same add-organization flow as the screen's add buttons.
     */
    private fun showNoOrganizationsDialog() =
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_dialog_alert_colored,
                titleResId = R.string.no_juridical_to_choose_dialog_title,
                messageResId = R.string.no_juridical_to_choose_dialog_message,
                buttonPositiveResId = R.string.organizations_list_activity_action_button_no_deferment,
                buttonNegativeResId = R.string.no_juridical_to_choose_dialog_close_button
            ),
            onPositiveListener = ::startAddOrganizationActivity
        )

    /**
     * Removal starts only after confirmation. The deletion is tracked, then the organization's id
     * goes to loadUserContractorById.
     */
    private fun showRemoveConfirmationDialog(juridicalPerson: JuridicalPerson) =
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_dialog_alert_colored,
                titleResId = R.string.organizations_remove_dialog_title,
                message = getString(R.string.organizations_remove_dialog_message, juridicalPerson.name),
                buttonPositiveResId = R.string.organizations_remove_dialog_positive,
                buttonNegativeResId = R.string.dialog_button_cancel
            ),
            {
                analyticsManager.trackOrganizationAction(
                    OrganizationAction.DELETE_ORGANIZATION,
                    FromDetailed.MENU,
                    juridicalPerson.id,
                    fragmentScreenType
                )
                val id = juridicalPerson.id
                viewModel.loadUserContractorById(id ?: "")
            }
        )

    /**
     * needToSwitchAfterAdd is false only for the other-juridical checkout. The own-organizations
     * entries use the launcher so a newly added organization can be offered the Edms form; the
     * others start the activity without a result.
     */
    private fun startAddOrganizationActivity() {
        val needHideAgreement = args.from != CHECKOUT_OTHER_JURIDICAL_CUSTOMER
        val intent = OrganizationActivity.newIntent(
            context = requireContext(),
            organizationFrom = OrganizationFrom.PROFILE,
            from = ScreenType.JURISTIC_PERSONS,
            needToSwitchAfterAdd = needHideAgreement
        )
        when (args.from) {
            in listOf(CABINET_MY_ORGANIZATIONS, CABINET_BUY_AS_JURIDICAL, MAIN) -> {
                addOrganizationResultLauncher.launch(intent)
            }
            else -> startActivity(intent)
        }
    }

    /**
     * Edit and details both navigate with the whole JuridicalPerson as the argument.
     */
    private fun startEditOrganizationFragment(juridicalPerson: JuridicalPerson) {
        val action = ListOrganizationsFragmentDirections.toEditOrganizationFragment(
            organization = juridicalPerson
        )
        findNavController().navigateDirectionSafely(action)
    }

    private fun startOrganizationDetailsFragment(juridicalPerson: JuridicalPerson) {
        val action = ListOrganizationsFragmentDirections.toOrganizationDetailsFragment(
            organization = juridicalPerson
        )
        findNavController().navigateDirectionSafely(action)
    }

    private fun startRegionsScreens() {
        findNavController().navigateSafely(R.id.action_to_regions)
    }

    /**
     * Stops the pull-to-refresh spinner if it is running; every terminal organizations state calls
     * this.
     */
    private fun stopSwipeRefresh() {
        if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
    }

    /**
     * The bottom navigation bar is shown only for the cabinet and main entries.
     */
    override val showBottomNavigationView: Boolean get() =
        args.from in listOf(CABINET_MY_ORGANIZATIONS, CABINET_BUY_AS_JURIDICAL, CABINET_SWITCH_ORGANIZATION, MAIN)

    /**
     * Keys of resultBundle read by the caller, plus the request key used for the fragment result.
     */
    companion object {
        const val EXTRA_SELECTED_JURIDICAL = "ru.cynetro.vseinstrumenti.extras.EXTRA_SELECTED_JURIDICAL"
        const val EXTRA_SELECTED_ORGANIZATION = "ru.cynetro.vseinstrumenti.extras.EXTRA_SELECTED_ORGANIZATION"
        const val EXTRA_REGION = "ru.cynetro.vseinstrumenti.extras.EXTRA_REGION"
        const val EXTRA_USER = "ru.cynetro.vseinstrumenti.extras.EXTRA_USER"

        const val SELECT_ORGANIZATION_REQUEST_KEY = "SELECT_ORGANIZATION_REQUEST_KEY"
    }

    /**
     * Per-instance guard, so the list-open event is sent once even if onViewScreenEventSend runs
     * again.
     */
    private var isOrganizationsListOpenEventSend = false

    /**
     * Paging hook: the base listener is told a load is running while the adapter is loading or
     * uninitialised, and that no more items exist while the adapter has a pending position.
     * loadMore passes the count of juridical rows shown as the page.
     */
    inner class OrganizationsScrollListener(layoutManager: RecyclerView.LayoutManager?) :
        EndlessScrollListener(layoutManager as LinearLayoutManager) {

        override fun isLoading(): Boolean = adapter.isLoadingOrInit()

        override fun hasMoreItems(): Boolean = !adapter.hasPendingPosition()
        override fun loadMore() {
            viewModel.loadOrganizations(adapter.countJuridical(), isRefreshing = needAccessCodeInfo)
        }
    }

    /**
     * Rectangle for the onboarding highlight: start is the top-left corner and end the
     * bottom-right corner, both relative to binding.root, plus the extended-access info opened
     * from the dialog.
     */
    class ContainerEaOffset(
        val start: Offset,
        val end: Offset,
        val info: ExtendedAccessInfo,
    )
}
