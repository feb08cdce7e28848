/*
 * Shows one postpay contract and a paged list below it on a Compose screen, keyed by the guid and
 * juridicalPersonId navigation arguments. handleArguments copies both arguments into the view
 * model's UI state, and initOperations starts the contract load. The observers in
 * onSubscribeViewModel turn each LoadState event from contractLiveData and listLiveData into
 * updateUiState calls. A successful contract load then starts the first list page. Every user
 * action from the Compose tree goes through onScreenAction, which calls the view model, dials,
 * copies to the clipboard or navigates, and an error event sends the user back.
 */
package ru.cynetro.vseinstrumenti.ui.postpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.databinding.ViewEmptyComposeBinding
import ru.cynetro.vseinstrumenti.extensions.copyToClipboardWithSnackbar
import ru.cynetro.vseinstrumenti.extensions.dialPhone
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.order.OrderFragmentArgs
import ru.cynetro.vseinstrumenti.ui.postpay.compose.PostpayContent
import ru.cynetro.vseinstrumenti.ui.postpay.compose.PostpayContractAction
import ru.cynetro.vseinstrumenti.ui.postpay.compose.PostpayScreen

@AndroidEntryPoint
class PostpayContractFragment : Hilt_PostpayContractFragment(R.layout.view_empty_compose) {

    val viewModel: PostpayContractViewModel by viewModels()
    /**
     * Casts the binding that onCreateView stores in viewBinding, so it is only usable after
     * onCreateView has run.
     */
    private val binding get() = viewBinding as ViewEmptyComposeBinding
    private val args: PostpayContractFragmentArgs by navArgs()
    /**
     * One handler is passed both to PostpayScreen and to the inner content, so actions from either
     * place end up in the same view model calls and navigation.
     */
    private val onScreenAction: (PostpayContractAction) -> Unit = { action ->
        when (action) {
            PostpayContractAction.NotifyError -> viewModel.notifyError()
            is PostpayContractAction.Refresh -> viewModel.refresh(action.isRefreshing)
            PostpayContractAction.LoadNextPage -> viewModel.loadNextPage()
            PostpayContractAction.Retry -> viewModel.retryLoadNextPage()
            is PostpayContractAction.DialPhone -> requireContext().dialPhone(action.phone)
            is PostpayContractAction.PaymentClicked -> findNavController().navigateWithArgsSafely(
                R.id.action_global_nested_graph_order,
                OrderFragmentArgs(action.orderId).toBundle()
            )
            is PostpayContractAction.CopyContractNumber -> requireContext().copyToClipboardWithSnackbar(
                view = binding.root,
                value = action.contractNumber,
                text = R.string.copy_clipboard_postpay_contract_id_success,
                iconRes = R.drawable.bg_circle_check,
                bottomMargin = 56.dpToPx(),
                sideMargin = 16.dpToPx(),
                backgroundRes = R.drawable.bg_snackbar
            )
            // Passes this screen's own type, POSTPAY_CONTRACT, as the origin of the catalog
            // navigation.
            PostpayContractAction.NavigateToCatalog -> navigateToCatalog(from = fragmentScreenType)
        }
    }

    /**
     * Puts the two identifiers into the UI state before any loading, so later state updates carry
     * them.
     */
    override fun handleArguments() {
        super.handleArguments()
        val postpayGuid = args.guid
        val juridicalPersonId = args.juridicalPersonId
        viewModel.updateUiState(postpayGuid = postpayGuid, juridicalPersonId = juridicalPersonId)
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        // Loads only when the latest contract event is not already a success, so a view recreated
        // over the same view model does not request the contract again.
        if (viewModel.contractLiveData.value?.peekContent() !is LoadState.SuccessState<*>) {
            viewModel.loadContract(args.juridicalPersonId, args.guid)
        }
    }

    /**
     * Wraps PostpayContent so PostpayScreen can hand it the current UI state through its content
     * lambda.
     */
    @Composable
    private fun SetupContent(state: PostpayContractUiState, onAction: (PostpayContractAction) -> Unit) {
        PostpayContent(state = state, onAction = onAction)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ViewEmptyComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        // Ties disposal of the composition to the view lifecycle rather than the fragment, so the
        // composition does not outlive a destroyed view while the fragment sits on the back stack.
        binding.root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        binding.root.setContent {
            PostpayScreen(
                viewModel = viewModel,
                onScreenAction = onScreenAction,
                content = { SetupContent(it, onScreenAction) }
            )
        }
    }

    /**
     * Turns off the home activity's top padding whenever this screen starts; if the activity is
     * not a HomeActivity the call is skipped.
     */
    override fun onStart() {
        super.onStart()
        (activity as? HomeActivity)?.setTopPaddingEnabled(false)
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        // Each error event is acted on once, by leaving the screen.
        viewModel.errorEvents.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled {
                navigateBack()
            }
        }

        // Covers the contract's states only. A pull-to-refresh keeps its own indicator: with
        // isRefreshing true, Loading sets isLoading to false, so two spinners are not shown. A
        // success also starts the first list page, and an error clears the contract and falls back
        // to a generic message when the exception has none.
        viewModel.contractLiveData.observe(viewLifecycleOwner) { contract ->
            contract.ifNotHandled { contractState ->
                when (contractState) {
                    is LoadState.Idle -> viewModel.updateUiState(isLoading = false, isRefreshing = false)
                    is LoadState.Loading -> {
                        // Starting a load clears any earlier error description; a pull-to-refresh
                        // keeps its indicator.
                        viewModel.updateUiState(isLoading = !viewModel.uiStateFlow.value.isRefreshing, error = null)
                    }
                    is LoadState.SuccessState -> viewModel.updateUiState(
                        postpayContract = contractState.data,
                        isLoading = false,
                        isRefreshing = false,
                        error = null
                    ).also { viewModel.loadNextPage() }
                    is LoadState.ErrorState -> viewModel.updateUiState(
                        postpayContract = null,
                        isLoading = false,
                        isRefreshing = false,
                        error = contractState.error.message ?: getString(R.string.main_something_went_wrong)
                    )
                }
            }
        }

        viewModel.listLiveData.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { loadState ->
                val currentUiState = viewModel.uiStateFlow.value.listUiState
                when (loadState) {
                    is LoadState.Loading -> {
                        viewModel.updateUiState(
                            listUiState = currentUiState.copy(isLoading = true, error = null)
                        )
                    }
                    is LoadState.SuccessState -> {
                        // Hands the new items to the view model, which updates the list state
                        // itself instead of it being copied here.
                        viewModel.onContractsLoaded(loadState.data.items)
                    }
                    is LoadState.Idle -> {
                        viewModel.updateUiState(
                            listUiState = currentUiState.copy(isLoading = false, error = null)
                        )
                    }
                    is LoadState.ErrorState -> {
                        // Picks the message by connectivity. When online, the text comes from
                        // getErrorMessage and there is no description. When offline, a fixed
                        // no-connection title and description are used, whatever the exception
                        // was.
                        val (error, description) = if (hasInternetConnection()) {
                            getErrorMessage(loadState.error) to null
                        } else {
                            getString(R.string.error_screen_no_connection) to
                                getString(R.string.error_screen_no_connection_description)
                        }
                        // Besides the error texts, this stops the loading flag and sets endReached
                        // to false.
                        viewModel.updateUiState(
                            listUiState = currentUiState.copy(
                                isLoading = false,
                                error = error,
                                errorDescription = description,
                                endReached = false,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Layout switches read by the base fragment: the bottom navigation is shown, root padding is
     * updated, and no top or bottom inset is applied.
     */
    override val showBottomNavigationView: Boolean = true

    override val needUpdateRootPadding: Boolean = true

    override val topInset: Boolean = false

    override val bottomInset: Boolean = false

    override val destinationId: Int = R.id.postpayContractFragment

    /**
     * Also used as the origin when navigating to the catalog.
     */
    override val fragmentScreenType = ScreenType.POSTPAY_CONTRACT
}
