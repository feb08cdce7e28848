/*
 * Shows a bottom sheet in which the user picks a juridical person from a paged Compose list. The
 * result goes to resultListener, and then the sheet closes. The caller's current selection comes
 * in through the arguments bundle that create builds. handleArguments copies it into the view
 * model's listUiState. LiveData load events go through onSubscribeViewModel, which turns each one
 * into a new listUiState for SelectOrganizationHost to render. User actions from the Compose
 * content come back through onScreenAction.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.ui.binding.ComposeBinding
import dagger.hilt.android.AndroidEntryPoint
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.ui.base.BaseBottomSheetDialog
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.compose.ScreenAction as ScreenAction2
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.compose.SelectOrganizationContent
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.compose.SelectOrganizationHost
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf

@AndroidEntryPoint
class SelectOrganizationBottomDialog : BaseBottomSheetDialog() {

    /**
     * Assigned in onCreateView; binding throws if it is read before then.
     */
    private var viewBinding: ComposeBinding? = null

    private val binding: ComposeBinding
        get() = requireNotNull(viewBinding)

    val viewModel: JuridicalListViewModel by viewModels()

    /**
     * Defaults to a no-op, so a caller that never assigns it gets no result from Select.
     */
    var resultListener: (JuridicalPerson) -> Unit = {}

    private val onScreenAction: (ScreenAction2) -> Unit = {
        when (it) {
            ScreenAction2.Dismiss -> {
                dismiss()
            }

            // Refresh from the list asks for the next page; the full reload is triggered only from
            // initOperations.
            ScreenAction2.Refresh -> {
                viewModel.loadNextPage()
            }

            // Retry only calls dismissError here; it issues no load call of its own.
            ScreenAction2.Retry -> {
                viewModel.dismissError()
            }

            is ScreenAction2.Select -> {
                // The listener runs before dismiss, so the caller gets the person while the dialog
                // is still attached.
                resultListener.invoke(it.person)
                dismiss()
            }
        }
    }

    override fun handleArguments() {
        super.handleArguments()

        // A snapshot of the current list state. The copy below changes only selectedJuridicalId
        // and keeps every other field.
        val uiState = viewModel.state.value.listUiState

        // If the arguments are missing or have no person under the key, the selected id becomes
        // null.
        val selectedJuridicalPerson = arguments?.let {
            // API 33 and above use the typed getParcelable overload; older versions fall back to
            // the deprecated one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_SELECTED_JURIDICAL_PERSON, JuridicalPerson::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<JuridicalPerson>(KEY_SELECTED_JURIDICAL_PERSON)
            }
        }

        viewModel.updateState(
            listUiState = uiState.copy(
                selectedJuridicalId = selectedJuridicalPerson?.id
            )
        )
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)

        // peekContent reads without consuming the event. A null value or any state other than
        // success triggers refresh, so an already loaded list is not reloaded.
        viewModel.itemsLiveData.value?.peekContent().let {
            if (it !is LoadState.SuccessState) {
                viewModel.refresh()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ComposeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        // Disposes the composition when the view leaves the window.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

        binding.composeView.setContent {
            SelectOrganizationHost(
                viewModel
            ) { sharedState ->

                SelectOrganizationContent(
                    uiState = sharedState,
                    onAction = onScreenAction
                )
            }
        }
    }

    override fun onSubscribeViewModel() {
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            // Unlike the peek in initOperations, this block runs only for events not yet handled.
            it.ifNotHandled { state ->
                val uiState = viewModel.state.value.listUiState
                when (state) {
                    is LoadState.SuccessState -> state.data.items.let { viewModel.onItemsLoaded(it) }

                    is LoadState.Loading -> viewModel.updateState(
                        listUiState = uiState.copy(
                            isLoading = true,
                            error = null
                        )
                    )

                    is LoadState.ErrorState -> {
                        // When connected, the title comes from getErrorMessage with no
                        // description. When offline, both fields use the no-internet strings.
                        // endReached is cleared either way.
                        val connected = hasInternetConnection()
                        viewModel.updateState(
                            listUiState = uiState.copy(
                                isLoading = false,
                                error = if (connected) getErrorMessage(state.error) else getString(R.string.error_alert_no_internet_title),
                                errorDescription = if (connected) null else getString(R.string.error_alert_no_internet_message),
                                endReached = false
                            ),
                        )
                    }

                    is LoadState.Idle -> viewModel.updateState(
                        listUiState = uiState.copy(
                            isLoading = false,
                            error = null
                        )
                    )
                }
            }
        }
    }

    // Expands the bottom sheet to the full screen height once the view is laid out
    private fun expandWindow() {
        // Posting delays the change until the root view has been laid out. The isResumed check
        // skips it if the dialog is no longer resumed by the time the runnable runs.
        binding.root.post {
            if (isResumed) {
                behaviorOf(this).setPeekHeight(this@SelectOrganizationBottomDialog.resources.displayMetrics.heightPixels)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        expandWindow()
    }

    init {
        // Lets the sheet be dismissed by back press or an outside tap.
        isCancelable = true
    }

    companion object {
        private const val KEY_SELECTED_JURIDICAL_PERSON = "ru.cynetro.vseinstrumenti.extras.KEY_SELECTED_JURIDICAL_PERSON"

        /**
         * Despite its name, itemId holds the whole JuridicalPerson, which handleArguments later
         * reads back by the same key.
         */
        fun create(itemId : JuridicalPerson) = SelectOrganizationBottomDialog().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_SELECTED_JURIDICAL_PERSON, itemId)
            }
        }
    }

}
