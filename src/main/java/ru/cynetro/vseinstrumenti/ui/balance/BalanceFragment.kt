/*
 * Shows the balance screen of a juridical person as Compose content hosted in a fragment view.
 * Navigation arguments seed the view model's UI state, and a balance load starts only when
 * extended access is configured and no successful result is held yet. Three LiveData streams
 * (balance, operations, postpay contracts) are observed and turned into applyState calls on the
 * shared uiStateFlow, while list pages that succeed are handed to the view model to append.
 * Actions from the Compose tree all pass through one handler that either calls the view model or
 * navigates.
 */
package ru.cynetro.vseinstrumenti.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mvvm.LoadState
import app.mvvm.NavigationCommand
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.OrganizationAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessStatuses
import ru.cynetro.vseinstrumenti.databinding.ViewEmptyComposeBinding
import ru.cynetro.vseinstrumenti.extensions.dialPhone
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceAction
import ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceHeaderTab
import ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceListPane
import ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceRoute
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.order.OrderFragmentArgs
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.SelectOrganizationBottomDialog
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractFragmentArgs

/**
 * Screen configuration comes from the overridden flags below, and the view is a single Compose
 * host inflated from ViewEmptyComposeBinding.
 */
class BalanceFragment : Hilt_BalanceFragment(R.layout.compose_host_fragment) {

    override val destinationId: Int = R.id.balanceFragment

    override val fragmentScreenType: ScreenType = ScreenType.BALANCE

    /**
     * Scoped to this fragment, so its LiveData and uiStateFlow outlive view recreation and every
     * observer below reads the same state.
     */
    val viewModel: BalanceViewModel by viewModels()

    override val topInset = false

    override val bottomInset = false

    override val showBottomNavigationView = true

    override val needUpdateRootPadding = true

    /**
     * Valid only after onCreateView has assigned viewBinding; a different binding type there would
     * make this cast throw.
     */
    private val binding: ViewEmptyComposeBinding
        get() = viewBinding as ViewEmptyComposeBinding

    private val args: BalanceFragmentArgs by navArgs()

    /**
     * Chooses between two initial states depending on whether the organization's extended access
     * is CONFIGURED.
     */
    override fun handleArguments() {
        super.handleArguments()
        val juridicalPerson = args.activeJuridicalPerson
        val hasGrantedExtendedAccess = juridicalPerson.extendedAccessInfo?.statusType == ExtendedAccessStatuses.CONFIGURED
        val initialTab = args.selectedTab
        // The postpay flag is forced to true only when the screen opens on the POSTPAY tab;
        // otherwise it stays null until the balance response supplies contractorHasPostpay.
        val initialHasPostpay = if (initialTab == BalanceHeaderTab.POSTPAY) true else null
        // With access configured, only identity and tab are set, and the loading fields stay as
        // they are because initOperations will start the load.
        if (hasGrantedExtendedAccess) {
            viewModel.applyState(
                juridicalPerson = args.activeJuridicalPerson,
                isOnlyOnePerson = args.isOnlyOneJuristic,
                hasPostpay = initialHasPostpay,
                selectedTab = initialTab,
            )
        } else {
            // Without configured extended access nothing is loaded, so both lists start as finished
            viewModel.applyState(
                juridicalPerson = juridicalPerson,
                isOnlyOnePerson = args.isOnlyOneJuristic,
                balance = null,
                isLoading = false,
                isRefreshing = false,
                error = null,
                hasPostpay = initialHasPostpay,
                debt = null,
                postpayAgreementsWithDebt = null,
                selectedTab = initialTab,
                operationListUiState = BalanceListUiState(
                    informerHasBeenHided = preferenceStorage.isBalanceInformerHidden,
                    endReached = true,
                ),
                postpayListUiState = BalanceListUiState(
                    informerHasBeenHided = preferenceStorage.isBalanceInformerHidden,
                    endReached = true,
                ),
            )
        }
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        // peekContent reads the event without consuming it, so a recreated view that already holds
        // a successful balance does not reload it.
        val hasLoadedBalance = viewModel.balanceData.value?.peekContent() is LoadState.SuccessState
        if (!hasLoadedBalance) {
            val hasConfiguredAccess = args.activeJuridicalPerson.extendedAccessInfo?.statusType == ExtendedAccessStatuses.CONFIGURED
            if (hasConfiguredAccess) {
                // A person without an id is never loaded, and the screen keeps whatever state
                // handleArguments applied.
                args.activeJuridicalPerson.id?.let(viewModel::loadBalance)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before any use of binding, since the getter casts viewBinding.
        viewBinding = ViewEmptyComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        // Ties disposal of the composition to the fragment's view lifecycle, so the Compose tree
        // is torn down together with the view and not tied to window detach.
        binding.root.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
        )
        binding.root.setContent {
            // The same handler is passed both to BalanceRoute and to the list content, so every
            // action ends up in onScreenAction.
            BalanceRoute(
                viewModel = viewModel,
                content = { state ->
                    SetupContent(state = state, onAction = onScreenAction)
                },
                onAction = onScreenAction,
            )
        }
    }

    @Composable
    private fun SetupContent(
        state: BalanceUiState,
        onAction: (BalanceAction) -> Unit,
    ) {
        BalanceListPane(
            state = state,
            onAction = onAction,
        )
    }

    /**
     * Top padding of the host activity is switched off while this screen is started; under any
     * activity other than HomeActivity the call is skipped.
     */
    override fun onStart() {
        super.onStart()
        (activity as? HomeActivity)?.setTopPaddingEnabled(false)
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        // ifNotHandled lets each emission be applied only once, so re-observing after view
        // recreation does not replay an old load result.
        viewModel.balanceData.observe(viewLifecycleOwner) {
            it.ifNotHandled { state ->
                when (state) {
                    is LoadState.Idle -> {
                        viewModel.applyState(
                            isLoading = false,
                            isRefreshing = false,
                        )
                    }
                    is LoadState.Loading -> {
                        viewModel.applyState(
                            isLoading = true,
                            isRefreshing = false,
                            error = null,
                        )
                    }
                    is LoadState.SuccessState -> {
                        // A successful balance replaces balance, info, debt and postpay data in
                        // one applyState call and clears any previous error.
                        val resp = state.data
                        viewModel.applyState(
                            balance = resp.balance,
                            info = resp.info,
                            isLoading = false,
                            isRefreshing = false,
                            error = null,
                            hasPostpay = resp.contractorHasPostpay,
                            isPostpayListInitLoaded = false,
                            debt = resp.debt,
                            postpayAgreementsWithDebt = resp.postpaysWithDebt,
                        )
                        // After the flag isPostpayListInitLoaded is reset, the selected tab is
                        // reloaded so its list is fetched again along with the new balance.
                        viewModel.reloadCurrentTab()
                    }
                    is LoadState.ErrorState -> {
                        // All balance fields are cleared on failure; a throwable without a message
                        // falls back to the generic error string.
                        viewModel.applyState(
                            balance = null,
                            info = null,
                            isLoading = false,
                            isRefreshing = false,
                            error = state.error.message ?: getString(R.string.error_unknown),
                            debt = null,
                            postpayAgreementsWithDebt = null,
                        )
                    }
                }
            }
        }
        viewModel.operationsData.observe(viewLifecycleOwner) {
            it.ifNotHandled { state ->
                val currentState = viewModel.uiStateFlow.value.operationListUiState
                when (state) {
                    is LoadState.Loading -> viewModel.applyState(
                        operationListUiState = currentState.copy(
                            isLoading = true,
                            error = null,
                        ),
                    )
                    is LoadState.Idle -> viewModel.applyState(
                        operationListUiState = currentState.copy(
                            isLoading = false,
                            error = null,
                        ),
                    )
                    is LoadState.ErrorState -> {
                        // Online, the message comes from getErrorMessage with no description;
                        // offline, a fixed title and a "check the connection" description are
                        // shown instead.
                        val (error, errorDescription) = if (hasInternetConnection()) {
                            Pair(getErrorMessage(state.error), null)
                        } else {
                            Pair(
                                getString(R.string.error_without_internet),
                                getString(R.string.error_check_connect_and_try_again_later),
                            )
                        }
                        // endReached is set to false so that a later retry or next-page request is
                        // not blocked by the list counting as finished.
                        viewModel.applyState(
                            operationListUiState = currentState.copy(
                                isLoading = false,
                                error = error,
                                errorDescription = errorDescription,
                                endReached = false,
                            ),
                        )
                    }
                    is LoadState.SuccessState -> {
                        val items = state.data.items
                        // Items are not written here directly; appending and paging are left to
                        // the view model.
                        viewModel.appendOperations(items)
                    }
                }
            }
        }
        viewModel.postpayData.observe(viewLifecycleOwner) {
            it.ifNotHandled { state ->
                val currentState = viewModel.uiStateFlow.value.postpayListUiState
                when (state) {
                    is LoadState.Loading -> viewModel.applyState(
                        postpayListUiState = currentState.copy(
                            isLoading = true,
                            error = null,
                        ),
                    )
                    is LoadState.Idle -> viewModel.applyState(
                        postpayListUiState = currentState.copy(
                            isLoading = false,
                            error = null,
                        ),
                    )
                    is LoadState.ErrorState -> {
                        val (error, errorDescription) = if (hasInternetConnection()) {
                            Pair(getErrorMessage(state.error), null)
                        } else {
                            Pair(
                                getString(R.string.error_without_internet),
                                getString(R.string.error_check_connect_and_try_again_later),
                            )
                        }
                        // As with operations, endReached is cleared on error so the postpay list
                        // can be requested again.
                        viewModel.applyState(
                            postpayListUiState = currentState.copy(
                                isLoading = false,
                                error = error,
                                errorDescription = errorDescription,
                                endReached = false,
                            ),
                        )
                    }
                    is LoadState.SuccessState -> {
                        val items = state.data.contracts
                        // Contracts from each successful page are appended by the view model.
                        viewModel.appendPostpayContracts(items)
                    }
                }
            }
        }
        // Any unhandled postpay event closes the screen.
        viewModel.postpayEvents.observe(viewLifecycleOwner) {
            it.handleIfNotHandled {
                navigateBack()
            }
        }
        viewModel.events.observe(viewLifecycleOwner) {
            it.handleIfNotHandled {
                // Falls back to the organization from the arguments when the UI state has none
                // yet.
                val activeJuridicalPerson = viewModel.uiStateFlow.value.juridicalPerson ?: args.activeJuridicalPerson
                val bottomDialog = SelectOrganizationBottomDialog.create(activeJuridicalPerson).apply {
                    // The chosen organization is always stored, but analytics fire only when its
                    // id differs from the one that was active when the dialog opened.
                    resultListener = { juristicPerson ->
                        this@BalanceFragment.viewModel.setJuridicalPerson(juristicPerson)
                        if (activeJuridicalPerson.id != juristicPerson.id) {
                            analyticsManager.trackOrganizationAction(
                                action = OrganizationAction.CHANGE_ORGANIZATION,
                                type = FromDetailed.ITEM,
                                id = juristicPerson.id,
                                screenType = fragmentScreenType,
                            )
                        }
                    }
                }
                // The dialog is shown through the base class navigation command rather than
                // directly.
                navigate(NavigationCommand.BottomDialogCommand(bottomDialog))
            }
        }
    }

    /**
     * Opens the order history details for the given order id.
     */
    private fun navigateToOrder(orderId: String) {
        navigateWithArgsSafely(
            findNavController(),
            R.id.action_balanceFragment_to_historyOrderFragment,
            OrderFragmentArgs(orderId).toBundle(),
        )
    }

    private fun navigateToPostpayContact(postpayGuid: String) {
        // Navigation needs the active organization's id; when it is null the click does nothing.
        viewModel.uiStateFlow.value.juridicalPerson?.id?.let {
            navigateWithArgsSafely(
                findNavController(),
                R.id.action_balanceFragment_to_postpayContractFragment,
                PostpayContractFragmentArgs(
                    guid = postpayGuid,
                    juridicalPersonId = it,
                ).toBundle(),
            )
        }
    }

    /**
     * Declared as a property and first used in onSetupLayout, which runs after construction, so it
     * is already initialized when Compose calls it.
     */
    private val onScreenAction: (BalanceAction) -> Unit = { action ->
        when (action) {
            is BalanceAction.PhoneLinkClicked -> dialPhone(action.phone)
            is BalanceAction.RefreshScreen -> viewModel.refresh(action.pullToRefresh)
            // Leaves the balance screen for the catalog, passing this screen type along.
            BalanceAction.GoToShoppingClicked -> navigateToCatalog(fragmentScreenType)
            // The extended access dialog opens only when both the current organization and its
            // extendedAccessInfo are present.
            BalanceAction.ShowMoreClicked -> {
                viewModel.uiStateFlow.value.juridicalPerson?.let {
                    it.extendedAccessInfo?.let { extendedAccessInfo ->
                        showExtendedAccessBottomDialog(
                            extendedAccessInfo,
                            binding.root,
                            fragmentScreenType.type,
                        )
                    }
                }
            }

            // Only clears events here; the organization picker itself is opened from the events
            // observer in onSubscribeViewModel.
            BalanceAction.ChangeJuridicalPersonClicked -> viewModel.clearEvents()

            // Next page and tab reload share one entry point in the view model.
            BalanceAction.LoadNextPage -> viewModel.reloadCurrentTab()

            // A failed page is retried by resetting the state of the current list.
            BalanceAction.RetryLoadNextPage -> viewModel.resetCurrentListState()

            // Informer visibility is handled by the view model; handleArguments reads its initial
            // value from preferenceStorage.
            BalanceAction.CloseInformerClicked -> viewModel.hideInformer()
            // Clears postpay events; that observer is what navigates back.
            BalanceAction.CloseClicked -> viewModel.clearPostpayEvents()
            is BalanceAction.OnTabClicked -> viewModel.applyState(selectedTab = action.tab)
            is BalanceAction.OnlyActiveOnChecked -> {
                // The filter flag is applied first and the postpay list is reset only after it.
                viewModel.applyState(isOnlyActive = action.checked)
                viewModel.resetPostpayList()
            }

            is BalanceAction.OperationClicked -> navigateToOrder(action.orderId)
            is BalanceAction.PostpayContractClicked -> navigateToPostpayContact(action.contractId)
            is BalanceAction.OnTextChanged -> navigateToPostpayContact(action.text)
        }
    }
}
