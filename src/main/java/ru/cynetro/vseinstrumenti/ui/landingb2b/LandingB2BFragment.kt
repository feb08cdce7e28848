/*
 * Hosts a Compose landing screen inside a fragment and routes its UI events to the view model,
 * navigation and other activities. Landing content is requested in initOperations unless a
 * successful load is already held, and loadEvents results become screen state through
 * setLandingState. Form input is validated locally in SetupContent before sendRequest, and
 * callEvents results then update the form state and show a success or error dialog. Sign-in and
 * add-organization activities report back through result launchers that may pop this screen and
 * open the organization list, and both refresh the logged-in flag afterwards.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import ru.cynetro.vseinstrumenti.di.ViewModelFactory

import javax.inject.Inject

import app.mvvm.Emptyable
import app.mvvm.LoadState
import app.mvvm.NavigationCommand

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.LandingB2BAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.databinding.ViewEmptyComposeBinding
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.isTenDigitPhone
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationFrom
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen
import ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragmentArgs

class LandingB2BFragment : Hilt_LandingB2BFragment() {

    override val fragmentScreenType: ScreenType = ScreenType.LANDING_B2B

    override val destinationId: Int = R.id.landingBusinessFragment

    override val topInset: Boolean = false

    override val bottomInset: Boolean = false

    override val showBottomNavigationView: Boolean = true

    override val needUpdateRootPadding: Boolean = true

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The cast only succeeds once onCreateView has assigned viewBinding, so this getter must not
     * be read before the view exists.
     */
    private val binding: ViewEmptyComposeBinding
        get() = viewBinding as ViewEmptyComposeBinding

    /**
     * Lazy so that viewModelFactory, which is field-injected, is already set by the first access;
     * touching viewModel before injection would fail on the lateinit.
     */
    val viewModel: LandingB2BViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LandingB2BViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        viewBinding = ViewEmptyComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        binding.root.apply {
            // Ties disposal of the composition to the view lifecycle, so the composition ends with
            // the view even while the fragment instance stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                landingB2BContainer(viewModel) { SetupContent(it) }
            }
        }
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        // peekContent reads the last load result without consuming it, so a recreated view reuses
        // a successful landing instead of requesting it again; any other state, or no value yet,
        // triggers loadLanding.
        if (viewModel.loadEvents.value?.peekContent() !is LoadState.SuccessState<*>) {
            viewModel.loadLanding()
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? HomeActivity)?.setTopPaddingEnabled(false)
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        // Each LoadState maps to one setLandingState call; an error passes its message plus a
        // retry lambda that calls loadLanding again.
        viewModel.loadEvents.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState -> viewModel.setLandingState(response = state.data)
                    is LoadState.Loading -> viewModel.setLandingState(isLoading = true)
                    is LoadState.ErrorState -> viewModel.setLandingState(
                        error = state.error.message,
                        onRetry = { viewModel.loadLanding() }
                    )
                    is LoadState.Idle -> viewModel.setLandingState()
                }
            }
        }
        // callEvents carries the state of the manager call request sent from the form.
        viewModel.callEvents.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState -> {
                        // The form is marked successful before the dialog appears; fields are
                        // cleared only when the user confirms with OK.
                        viewModel.updateFormState(isManagerCallRequestSuccess = true)
                        val dialog = CustomizableDialogFragment.create(
                            iconResId = R.drawable.ic_round_success_24,
                            titleResId = R.string.landing_b2b_dialog_success_title,
                            messageResId = R.string.landing_b2b_dialog_success_message,
                            buttonPositiveResId = R.string.ok
                        )
                        showCustomizableDialog(
                            dialog,
                            onPositiveListener = {
                                dialog.dismiss()
                                viewModel.clearFields()
                            }
                        )
                    }
                    is LoadState.Loading -> viewModel.updateFormState(isLocalLoading = true)
                    is LoadState.ErrorState -> {
                        // Server errors are split into four slots and passed on as requestError to
                        // nameError, fieldError to phoneError and sheetError to commentError.
                        val errors = processUserErrors(state.error)
                        viewModel.updateFormState(
                            nameError = errors.requestError,
                            phoneError = errors.fieldError,
                            commentError = errors.sheetError,
                            serverError = errors.otherError
                        )
                        // The generic error dialog appears when an unclassified error exists or
                        // when parsing produced nothing at all; for example, an empty parse result
                        // gives an empty UserErrors, so the user still gets a dialog. Retry
                        // resubmits via submitManagerCall.
                        if (!errors.otherError.isNullOrEmpty() || errors.isEmpty()) {
                            val dialog = CustomizableDialogFragment.create(
                                iconResId = R.drawable.ic_round_error_24,
                                titleResId = R.string.landing_b2b_dialog_error_title,
                                messageResId = R.string.landing_b2b_dialog_error_message,
                                buttonPositiveResId = R.string.retry,
                                buttonNegativeResId = R.string.ok
                            )
                            showCustomizableDialog(
                                dialog,
                                onPositiveListener = {
                                    dialog.dismiss()
                                    viewModel.submitManagerCall()
                                },
                                onNegativeListener = {
                                    dialog.dismiss()
                                }
                            )
                        }
                    }
                    else -> viewModel.updateFormState()
                }
            }
        }
        // Any unhandled page event simply navigates back from the landing.
        viewModel.pageEvents.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled {
                navigateBack()
            }
        }
    }

    @Composable
    private fun SetupContent(uiState: LandingB2BViewModel.UiState) {
        // Read on each recomposition, so the dark mode of the screen follows the current login
        // state.
        val isLoggedIn = preferenceStorage.isLoggedIn()
        LandingB2BScreen(
            window = activity?.window,
            uiState = uiState,
            darkMode = isLoggedIn,
            onEvent = { action ->
                when (action) {
                    is LandingB2BEvent.NameChanged -> {
                        // Validated on every keystroke; only an empty string produces a name
                        // error, so the error argument is null when the text is valid.
                        val errors = validateName(action.text)
                        viewModel.updateName(action.text, errors.find { it.code == ERROR_NAME }?.title)
                    }
                    is LandingB2BEvent.PhoneChanged -> {
                        val errors = validatePhone(action.text)
                        viewModel.updatePhone(action.text, errors.find { it.code == ERROR_PHONE }?.title)
                    }
                    is LandingB2BEvent.CommentChanged -> viewModel.updateComment(action.text)
                    is LandingB2BEvent.NameEntered -> viewModel.updateName(action.text)
                    is LandingB2BEvent.PhoneSubmitted -> viewModel.updatePhone(action.text)
                    is LandingB2BEvent.SubmitClick -> {
                        viewModel.clearFocus()
                        // Focus is cleared first, then the whole request is checked; on failure
                        // only the name and phone error slots are set and nothing is sent.
                        val errors = validateRequest(action.request)
                        if (errors.isNotEmpty()) {
                            viewModel.updateFormState(
                                nameError = errors.find { it.code == ERROR_NAME }?.title,
                                phoneError = errors.find { it.code == ERROR_PHONE }?.title
                            )
                        } else {
                            viewModel.sendRequest(action.request)
                        }
                    }
                    is LandingB2BEvent.BackClick -> navigateBack()
                    is LandingB2BEvent.CategoryClick -> {
                        // Checked in order: the all-categories item opens the catalog, then a
                        // present redirect is dispatched, and otherwise a snackbar offset by 16 dp
                        // reports the feature as unavailable.
                        if (action.category.isAllCategories) {
                            navigateToCatalog(fragmentScreenType)
                        } else if (action.category.redirect != null) {
                            dispatchRedirect(action.category.redirect)
                        } else {
                            showSnackbarRes(binding.root, R.string.feature_in_development, offsetDp = dpToPx(16))
                        }
                    }
                    is LandingB2BEvent.InfoClick -> {
                        // The bottom dialog is shown through a navigation command rather than
                        // directly by the fragment manager.
                        val dialog = LandingAdvantageInfoBottomDialog.newInstance(action.info)
                        navigate(NavigationCommand.BottomDialogCommand(dialog))
                    }
                    is LandingB2BEvent.AuthClick -> {
                        // The analytics event is tracked before the sign-in flow is launched.
                        analyticsManager.trackLandingB2B(LandingB2BAction.AUTH_CLICK)
                        startSignInActivity()
                    }
                    is LandingB2BEvent.AddOrganizationClick -> {
                        analyticsManager.trackLandingB2B(LandingB2BAction.ADD_ORGANIZATION_CLICK)
                        startAddOrganizationActivity()
                    }
                    is LandingB2BEvent.FocusChanged -> viewModel.setFocusTarget(action.focusTarget)
                }
            }
        )
    }

    private fun closeLandingAndOpenOrganizationList(selectedOrganization: SelectedOrganization?) {
        // The landing is popped first, so back from the organization list does not return here;
        // the list then opens from the cabinet menu destination with the selected organization,
        // which may be null.
        findNavController().popBackStack()
        findNavController().navigateWithArgsSafely(
            R.id.cabinetMenuFragment,
            ListOrganizationsFragmentArgs(FromScreen.CABINET_MY_ORGANIZATIONS, selectedOrganization, true).toBundle()
        )
    }

    /**
     * Maps each parsed error code to one of four slots, and a later error with the same slot
     * overwrites an earlier one. For example, codes 104, 112 and 500 give fieldError from 104,
     * sheetError from 112 and otherError from 500, leaving requestError null.
     */
    private fun processUserErrors(t: Throwable): UserErrors {
        var otherError: String? = null
        var requestError: String? = null
        var fieldError: String? = null
        var sheetError: String? = null
        errorParser.parse(t).forEach { error ->
            when (error.code) {
                104, 121 -> {
                    fieldError = error.title
                }
                150, 109, 110, 100 -> {
                    requestError = error.title
                }
                112 -> {
                    sheetError = error.title
                }
                else -> {
                    otherError = error.title
                }
            }
        }
        return UserErrors(otherError, requestError, fieldError, sheetError)
    }

    /**
     * Registered in a property initializer, so registration happens when the fragment is
     * constructed, before it reaches STARTED, as the Activity Result API requires.
     */
    private val signInResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // The status defaults to 0 when the extra is missing and is null when no data intent
            // came back; both fall to the else branch below and open the add-organization flow.
            val resultCode = it.data?.getIntExtra("EXTRA_REGISTRATION_STATUS", 0)
            val jurId = it.data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_JURISTIC_ID")
            val selectedOrganization = if (jurId != null) {
                SelectedOrganization(SelectedOrganization.Type.JURIDICAL, jurId)
            } else {
                null
            }
            // Registration status codes reported by the sign-in flow
            when (resultCode) {
                // 333 leaves the landing for the organization list, 334 raises a page event in the
                // view model, and any other status continues to adding an organization.
                333 -> closeLandingAndOpenOrganizationList(selectedOrganization)
                334 -> viewModel.notifyPageEvent()
                else -> startAddOrganizationActivity()
            }
        }
        // Runs for every result, including a cancelled sign-in, so the login state is always
        // refreshed on return.
        viewModel.updateLoggedIn()
    }

    private fun startSignInActivity() {
        val intent = AuthOrRegFlowActivity.createIntent(
            requireContext(),
            fragmentScreenType,
            AuthOrRegFrom.LANDING_B2B
        )
        signInResultLauncher.launch(intent)
    }

    /**
     * On RESULT_OK the landing is always closed and the list opened, even without a juristic id,
     * in which case no organization is preselected.
     */
    private val addOrganizationResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val jurId = it.data?.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_JURISTIC_ID")
            val selectedOrganization = if (jurId != null) {
                SelectedOrganization(SelectedOrganization.Type.JURIDICAL, jurId)
            } else {
                null
            }
            closeLandingAndOpenOrganizationList(selectedOrganization)
        }
        viewModel.updateLoggedIn()
    }

    private fun startAddOrganizationActivity() {
        val intent = OrganizationActivity.newIntent(requireContext(), OrganizationFrom.PROFILE, fragmentScreenType)
        addOrganizationResultLauncher.launch(intent)
    }

    /**
     * Returns at most one error: the empty-phone message for null or empty input, otherwise the
     * format message when isTenDigitPhone(true) fails.
     */
    private fun validatePhone(phone: String?): List<Errors.Error> {
        val result = arrayListOf<Errors.Error>()
        when {
            phone.isNullOrEmpty() -> {
                result.add(Errors.Error(ERROR_PHONE, getString(R.string.empty_error_phone_message)))
            }
            !phone.isTenDigitPhone(true) -> {
                result.add(Errors.Error(ERROR_PHONE, getString(R.string.error_phone_message)))
            }
        }
        return result
    }

    private fun validateName(name: String?): List<Errors.Error> {
        val result = arrayListOf<Errors.Error>()
        // A null name passes; only an empty string is flagged, so a request whose name is null is
        // not rejected here.
        if (name != null && name.isEmpty()) {
            result.add(Errors.Error(ERROR_NAME, getString(R.string.empty_error_name_message)))
        }
        return result
    }

    /**
     * Name errors come first, then phone errors; callers look them up by code, so the order only
     * matters if a code repeats.
     */
    private fun validateRequest(request: ManagerCallRequest): List<Errors.Error> {
        val errors = mutableListOf<Errors.Error>()
        errors.addAll(validateName(request.name))
        errors.addAll(validatePhone(request.phone))
        return errors
    }

    /**
     * Holds the per-slot server messages produced by processUserErrors; isEmpty is true only when
     * all four are null or empty.
     */
    inner class UserErrors(
        val otherError: String?,
        val requestError: String?,
        val fieldError: String?,
        val sheetError: String?
    ) : Emptyable {
        override fun isEmpty(): Boolean =
            otherError.isNullOrEmpty() && requestError.isNullOrEmpty() &&
                fieldError.isNullOrEmpty() && sheetError.isNullOrEmpty()
    }

    companion object {
        /**
         * Negative codes tag local validation errors and stay distinct from the positive server
         * codes matched in processUserErrors.
         */
        const val ERROR_NAME = -101
        const val ERROR_PHONE = -201
    }
}
