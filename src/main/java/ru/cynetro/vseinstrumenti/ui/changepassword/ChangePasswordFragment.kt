/*
 * Runs a change-password screen with three password fields and a toolbar save action, and hands
 * the trimmed field values to ChangePasswordViewModel.save. The view model reports progress and
 * failures through its errors LiveData. This fragment switches the toolbar between a save item and
 * a loading item, and maps error codes to messages on the matching fields. A success result leads
 * to navigateBack, and the navigation LiveData then closes the screen. Field UI state is stored in
 * passwordsState when the view is destroyed and restored from it by an observer when the view is
 * rebuilt.
 */
package ru.cynetro.vseinstrumenti.ui.changepassword

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.databinding.FragmentChangePasswordBinding
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.ViewState

@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    /**
     * Codes shared with ChangePasswordViewModel.save, which produces them, and processUserErrors,
     * which reads them back out of the parsed error.
     */
    companion object {
        const val ERROR_EMPTY_OLD_PASSWORD = -105
        const val ERROR_EMPTY_NEW_PASSWORD = -106
        const val ERROR_EMPTY_REPEAT_NEW_PASSWORD = -107
        const val ERROR_PASSWORDS_NOT_MATCH = -201
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The view model is created lazily, so viewModelFactory must already be injected by the time
     * the first member that uses it runs.
     */
    private val viewModel: ChangePasswordViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ChangePasswordViewModel::class.java)
    }

    /**
     * The cast only works after onCreateView has assigned viewBinding, so this must not be read
     * before that or after the view is gone.
     */
    private val binding: FragmentChangePasswordBinding
        get() = viewBinding as FragmentChangePasswordBinding

    /**
     * These lateinit items are assigned in setupToolbar, and the setMenuItemState methods throw if
     * they run first.
     */
    private lateinit var menuItemSave: MenuItem
    private lateinit var menuItemSaveLoading: MenuItem

    override val showBottomNavigationView = true

    override val destinationId: Int? = R.id.changePasswordFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base call runs first, and then viewBinding is replaced with this screen's layout,
        // which is the view that gets returned.
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Saves each field's UI state before the view is destroyed, so the passwordsState observer
        // can restore it on the next view. runCatching drops any failure here so that
        // super.onDestroyView still runs.
        runCatching {
            binding.apply {
                viewModel.passwordsState.setValue(
                    ChangePasswordViewModel.TextFieldsState(
                        oldPasswordState = secondInput.uiState,
                        newPasswordState = firstInput.uiState,
                        repeatNewPasswordState = thirdInput.uiState
                    )
                )
            }
        }
        super.onDestroyView()
    }

    override fun onViewScreenEventSend() {
        analyticsManager.trackViewScreen(ScreenType.CABINET)
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        setupToolbar()

        // secondInput holds the old password, firstInput the new one and thirdInput the repeat.
        // The keyboard action chains focus through them in that order, and the last field hides
        // the keyboard.
        binding.secondInput.configure(
            hint = getString(R.string.title_old_password),
            required = ViewState(false, R.string.title_error_bad_old_password),
            inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_PASSWORD),
            imeOption = 5,
            actionNextListener = { binding.firstInput.editText.requestFocus() }
        )

        binding.firstInput.configure(
            hint = getString(R.string.title_new_password),
            required = ViewState(false, R.string.title_error_bad_new_password),
            inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_PASSWORD),
            imeOption = 5,
            actionNextListener = { binding.thirdInput.editText.requestFocus() }
        )

        binding.thirdInput.configure(
            hint = getString(R.string.title_new_password_repeat),
            required = ViewState(false, R.string.title_error_bad_new_password),
            inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_PASSWORD),
            imeOption = 6,
            actionDoneListener = { hideKeyboard(binding.toolbar) },
        )
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        viewModel.navigation.observe(
            this
        ) {
            // The screen navigates up only when consume returns true for this event.
            if (it.consume()) {
                hideKeyboard(binding.toolbar)
                findNavController().navigateUp()
            }
        }

        // Each LoadState drives the toolbar. Loading shows the loading item, and an error restores
        // the save item and marks fields. Success leaves the loading item showing while
        // navigateBack closes the screen.
        viewModel.errors.observe(
            this
        ) { result ->
            result.ifNotHandled {
                when (it) {
                    is LoadState.Loading -> {
                        setMenuItemStateLoading()
                    }
                    is LoadState.ErrorState -> {
                        setMenuItemStateFinish()
                        processUserErrors(it.error)
                    }
                    is LoadState.SuccessState -> {
                        viewModel.navigateBack()
                    }
                    else -> {
                        setMenuItemStateFinish()
                    }
                }
            }
        }

        // The initial null value is skipped, so restoring happens only after onDestroyView has
        // stored a state.
        viewModel.passwordsState.observe(
            this
        ) { state ->
            if (state == null) return@observe

            binding.apply {
                secondInput.restoreUiState(state.oldPasswordState)
                firstInput.restoreUiState(state.newPasswordState)
                thirdInput.restoreUiState(state.repeatNewPasswordState)
            }
        }
    }

    /**
     * Trimming means a whitespace-only entry such as "   " arrives as "" and is reported as an
     * empty-field code.
     */
    private fun mapToChangePasswordForm() = ChangePasswordForm(
        oldPassword = binding.secondInput.text.trim().toString(),
        newPassword = binding.firstInput.text.trim().toString(),
        repeatNewPassword = binding.thirdInput.text.trim().toString()
    )

    /**
     * Marks each field named by a known code, records the last message title for Crashlytics, and
     * scrolls to the error position if any field was flagged.
     */
    private fun processUserErrors(error: Throwable) {
        // Int.MAX_VALUE means no field position has been recorded yet, and in that case the scroll
        // at the end is skipped.
        var lowestFocusYErrorPosition = Int.MAX_VALUE
        var title: String? = null
        errorParser.parseErrors(error).forEach {
            // Several codes can arrive together. For example, an all-empty form yields -105, -106
            // and -107, so all three fields are marked and title ends as the new-password message.
            when (it.code) {
                ERROR_EMPTY_OLD_PASSWORD -> {
                    title = getString(R.string.title_error_bad_old_password)
                    binding.secondInput.setErrorState(title!!)
                    lowestFocusYErrorPosition = clampYToView(lowestFocusYErrorPosition, binding.secondInput)
                }
                ERROR_EMPTY_NEW_PASSWORD -> {
                    title = getString(R.string.title_error_bad_new_password)
                    binding.firstInput.setErrorState(title!!)
                    lowestFocusYErrorPosition = clampYToView(lowestFocusYErrorPosition, binding.firstInput)
                }
                ERROR_EMPTY_REPEAT_NEW_PASSWORD -> {
                    title = getString(R.string.title_error_bad_new_password)
                    binding.thirdInput.setErrorState(title!!)
                    lowestFocusYErrorPosition = clampYToView(lowestFocusYErrorPosition, binding.thirdInput)
                }
                // A mismatch marks both new-password fields, but only firstInput's position goes
                // into the scroll target.
                ERROR_PASSWORDS_NOT_MATCH -> {
                    title = getString(R.string.title_error_bad_passwords_not_match)
                    binding.firstInput.setErrorState(title!!)
                    binding.thirdInput.setErrorState(title!!)
                    lowestFocusYErrorPosition = clampYToView(lowestFocusYErrorPosition, binding.firstInput)
                }
                else -> {
                    // Every code without a matching branch shows its own snackbar built from the
                    // whole error.
                    showSnackbarFromThrowable(binding.root, error)
                }
            }
        }

        // Only the title from the last matched code is stored, under the "title" key.
        if (title != null) {
            Firebase.crashlytics.setCustomKey(
                "title",
                title ?: ""
            )
        }

        // This runs only when at least one field branch changed the position away from
        // Int.MAX_VALUE.
        if (lowestFocusYErrorPosition < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, lowestFocusYErrorPosition)
        }
    }

    /**
     * Visibility is set only when it differs from the target, so repeated calls leave the items as
     * they are.
     */
    private fun setMenuItemStateFinish() {
        if (menuItemSaveLoading.isVisible) {
            menuItemSaveLoading.isVisible = false
        }
        if (!menuItemSave.isVisible) {
            menuItemSave.isVisible = true
        }
    }

    private fun setMenuItemStateLoading() {
        if (menuItemSave.isVisible) {
            menuItemSave.isVisible = false
        }
        if (!menuItemSaveLoading.isVisible) {
            menuItemSaveLoading.isVisible = true
        }
    }

    /**
     * The menu items are looked up before the click listener is installed, and setupToolbar runs
     * from onSetupLayout.
     */
    private fun setupToolbar() {
        binding.toolbar.apply {
            menuItemSave = binding.toolbar.menu.findItem(R.id.save)
            menuItemSaveLoading = binding.toolbar.menu.findItem(R.id.saveLoading)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.save -> {
                        hideKeyboard(binding.toolbar)
                        viewModel.save(mapToChangePasswordForm())
                    }
                }
                // Every item click counts as handled, including the loading item, but only save
                // starts a request.
                true
            }
            // The back arrow goes through the view model, so closing the screen follows the same
            // navigation event path as a successful save.
            setNavigationOnClickListener { viewModel.navigateBack() }
        }
    }
}
