/*
 * Lets the user edit their profile fields and submit them to EditProfileViewModel through the
 * toolbar save item. The view model's LiveData drives the screen: user data fills the inputs,
 * error events switch the save item between normal and loading and mark fields, and save or user
 * results navigate back. Before the view is destroyed, the inputs' UI states are stored in the
 * view model's fields state. That state is restored after the view is recreated, and it stops the
 * user observer from overwriting inputs the user has already edited. Changing the phone goes
 * through ChangePhoneActivity for a result.
 */
package ru.cynetro.vseinstrumenti.ui.editprofile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.databinding.FragmentEditProfileBinding
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.extensions.toPhoneDigits
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.ItemPlaceholderSize
import ru.cynetro.vseinstrumenti.ui.base.Mask
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment() {

    /**
     * Both items are bound in setupToolbar, so buttonSaveLoadingState and buttonSaveNormalState
     * throw UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var menuItemSaveLoading: MenuItem
    private lateinit var menuItemSave: MenuItem

    override val destinationId: Int = R.id.editProfileFragment

    override val showBottomNavigationView = true

    /**
     * Negative codes come with no usable title, so processUserErrors maps each to a local string
     * and a field. The positive codes matched there use the title sent with the error instead.
     */
    companion object {
        const val ERROR_ADDITIONAL_PHONE_IS_NOT_VALID = -267
        const val ERROR_EMPTY_EMAIL = -103
        const val ERROR_EMPTY_PHONE = -104
        const val ERROR_EMPTY_FIRST_NAME = -101
        const val ERROR_PHONE_IS_NOT_VALID = -202
        const val ERROR_WRONG_EMAIL = -203
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so the factory is read on first use, after Hilt has filled the injected field rather
     * than at construction.
     */
    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[EditProfileViewModel::class.java]
    }

    /**
     * Casts the base class's viewBinding, so it is only valid between onCreateView and view
     * teardown.
     */
    private val binding: FragmentEditProfileBinding
        get() = viewBinding as FragmentEditProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Assigned after the super call so the base's own setup cannot replace this binding.
        viewBinding = FragmentEditProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Saves each input's UI state into the view model so the fields state observer can restore
        // them on the next view. runCatching drops any exception from reading the binding, so
        // super.onDestroyView still runs.
        runCatching {
            viewModel.getFieldsState().value = EditProfileViewModel.TextFieldsState(
                binding.passwordInput.uiState,
                binding.phoneInput.uiState,
                binding.confirmInput.uiState,
                binding.emailInput.uiState,
                binding.addressInput.uiState,
                binding.nameInput.uiState
            )
        }

        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        setupToolbar()
        // setupToolbar runs first so the save menu items exist before any observer toggles them.
        binding.container.setPaddings(bottom = true)

        // The IME "next" actions chain focus: passwordInput, confirmInput, phoneInput, emailInput,
        // then nameInput. addressInput is left out because it is changed through its end icon.
        binding.passwordInput.configure(
            hint = getString(R.string.edit_profile_navigation_key),
            required = ViewState(true, R.string.auth_error_empty_first_name),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            actionNextListener = { binding.confirmInput.editText.requestFocus() }
        )
        binding.confirmInput.configure(
            hint = getString(R.string.last_name),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            actionNextListener = { binding.phoneInput.editText.requestFocus() }
        )
        binding.phoneInput.configure(
            hint = getString(R.string.edit_profile_patronymic),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            actionNextListener = { binding.emailInput.editText.requestFocus() }
        )
        binding.emailInput.configure(
            hint = getString(R.string.edit_profile_email),
            required = ViewState(true, R.string.auth_error_empty_email),
            inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            onFocusChangedListener = {
                if (!it) {
                    // Validates only when focus leaves the field, with surrounding whitespace
                    // trimmed the same way the submitted form trims it.
                    viewModel.validateEmail(binding.emailInput.text.trim())
                }
            },
            actionNextListener = { binding.nameInput.editText.requestFocus() }
        )
        // The end icon does not clear the field. It opens ChangePhoneActivity, and the result is
        // reported by changePhoneActivityResultLauncher.
        binding.addressInput.configure(
            params = ItemPlaceholderSize.Compact(paddingTop = 8.dpToPx, paddingBottom = 8.dpToPx),
            mask = Mask.PHONE,
            hint = getString(R.string.address),
            required = ViewState(true, R.string.black_list_items_error_empty_phone),
            inputTypes = listOf(InputType.TYPE_CLASS_PHONE),
            endIcon = R.drawable.ic_baseline_delete_24,
            onEndClickListener = { startChangePhoneActivity() }
        )
        binding.nameInput.configure(
            mask = Mask.PHONE,
            hint = getString(R.string.edit_profile_additional_phone),
            inputTypes = listOf(InputType.TYPE_CLASS_PHONE),
            onFocusChangedListener = {
                if (!it) {
                    // Passes the raw masked text, while the submitted form sends only its digits
                    // through extractAdditionalPhone.
                    viewModel.validatePhone(binding.nameInput.text)
                }
            }
        )
        binding.titleText.setOnClickListener { showDeleteAccountDialog() }
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        viewModel.getUserData().observe(this) { user ->
            if (user != null && viewModel.getFieldsState().value == null) {
                with(binding) {
                    passwordInput.setText(user.firstName)
                    phoneInput.setText(user.lastName)
                    confirmInput.setText(user.patronymic ?: "")
                    emailInput.setText(user.email)
                    nameInput.setText(user.additionalPhone)
                }
            }
            // The phone is written whenever it is non-null, even when a saved fields state exists,
            // so a changed phone always replaces the shown one.
            if (user?.phone != null) {
                with(binding) {
                    addressInput.setText(user.phone)
                }
            }
        }
        viewModel.getSaveState().observe(this) {
            // Navigation happens only when consume() returns true, so a redelivered save state
            // after recreation does not navigate twice.
            if (it.consume()) {
                hideKeyboard(binding.toolbar)
                findNavController().navigateUp()
            }
        }
        // ifNotHandled lets each error event act once. Loading shows the progress item, and an
        // error restores the save item and marks fields. Success resets the save state, and any
        // other state restores the save item.
        viewModel.getErrors().observe(this) { event ->
            event.ifNotHandled { state ->
                when (state) {
                    is LoadState.Loading ->
                        buttonSaveLoadingState()

                    is LoadState.ErrorState -> {
                        buttonSaveNormalState()
                        processUserErrors(state.error)
                    }

                    is LoadState.SuccessState ->
                        viewModel.resetSaveState()

                    else -> {
                        buttonSaveNormalState()
                    }
                }
            }
        }
        // Tracks the load started by the delete account dialog. Save is disabled while it is
        // loading, and a successful load leaves the screen.
        viewModel.getUser().observe(this) {
            when (it) {
                is LoadState.Loading -> setButtonSaveEnabled(false)
                is LoadState.ErrorState, is LoadState.Idle -> setButtonSaveEnabled(true)
                is LoadState.SuccessState -> findNavController().navigateUp()
            }
        }
        viewModel.getFieldsState().observe(this) {
            // A null state means there is nothing to restore, as on a first open.
            it ?: return@observe
            with(binding) {
                passwordInput.restoreUiState(it.firstNameState)
                phoneInput.restoreUiState(it.lastNameState)
                confirmInput.restoreUiState(it.patronymicState)
                addressInput.restoreUiState(it.phoneState)
                emailInput.restoreUiState(it.emailState)
                nameInput.restoreUiState(it.additionalPhoneState)
            }
        }
    }

    /**
     * The visibility checks avoid redundant writes, so repeated Loading events leave the items
     * unchanged.
     */
    private fun buttonSaveLoadingState() {
        if (menuItemSave.isVisible) {
            menuItemSave.isVisible = false
        }

        if (!menuItemSaveLoading.isVisible) {
            menuItemSaveLoading.isVisible = true
        }
    }

    private fun buttonSaveNormalState() {
        if (!menuItemSave.isVisible) {
            menuItemSave.isVisible = true
        }

        if (menuItemSaveLoading.isVisible) {
            menuItemSaveLoading.isVisible = false
        }
    }

    /**
     * Sends only the digits of the masked additional phone.
     */
    private fun extractAdditionalPhone(): String {
        return binding.nameInput.text.toPhoneDigits()
    }

    /**
     * Trims the free text fields and sends the additional phone as digits. addressInput's UI state
     * is passed unchanged.
     */
    private fun mapToEditProfileForm(): EditProfileViewModel.TextFieldsState {
        return EditProfileViewModel.TextFieldsState(
            binding.passwordInput.uiState.copy(text = binding.passwordInput.text.trim()),
            binding.phoneInput.uiState.copy(text = binding.phoneInput.text.trim()),
            binding.confirmInput.uiState.copy(text = binding.confirmInput.text.trim()),
            binding.emailInput.uiState.copy(text = binding.emailInput.text.trim()),
            binding.addressInput.uiState,
            binding.nameInput.uiState.copy(text = extractAdditionalPhone())
        )
    }

    private fun processUserErrors(e: Throwable) {
        val errors = errorParser.parse(e)
        // Int.MAX_VALUE marks that no field has been flagged, so no scroll happens when every
        // error falls to the snackbar branch.
        var minError: Int = Int.MAX_VALUE
        var title: String? = null

        // Each recognised code marks its field and passes the running offset through clampYToView
        // with that field. title keeps the message of the last recognised error, so for
        // ERROR_EMPTY_EMAIL then ERROR_PHONE_IS_NOT_VALID it ends as the phone message.
        errors.forEach {
            when (it.code) {
                ERROR_EMPTY_FIRST_NAME -> {
                    title = getString(R.string.auth_error_empty_first_name)
                    binding.passwordInput.setErrorState(title)
                    minError = clampYToView(minError, binding.passwordInput)
                }
                ERROR_EMPTY_EMAIL -> {
                    title = getString(R.string.auth_error_empty_email)
                    binding.emailInput.setErrorState(title)
                    minError = clampYToView(minError, binding.emailInput)
                }
                ERROR_WRONG_EMAIL -> {
                    title = getString(R.string.auth_error_wrong_email)
                    binding.emailInput.setErrorState(title)
                    minError = clampYToView(minError, binding.emailInput)
                }
                ERROR_EMPTY_PHONE -> {
                    title = getString(R.string.black_list_items_error_empty_phone)
                    binding.addressInput.setErrorState(title)
                    minError = clampYToView(minError, binding.addressInput)
                }
                ERROR_ADDITIONAL_PHONE_IS_NOT_VALID -> {
                    title = getString(R.string.reviews_phone_is_not_valid)
                    binding.nameInput.setErrorState(title)
                    minError = clampYToView(minError, binding.nameInput)
                }
                ERROR_PHONE_IS_NOT_VALID -> {
                    title = getString(R.string.reviews_phone_is_not_valid)
                    binding.addressInput.setErrorState(title)
                    minError = clampYToView(minError, binding.addressInput)
                }
                // These positive codes show the title carried by the error itself rather than a
                // local string.
                101 -> {
                    title = it.title
                    binding.phoneInput.setErrorState(title)
                    minError = clampYToView(minError, binding.phoneInput)
                }
                102 -> {
                    title = it.title
                    binding.emailInput.setErrorState(title)
                    minError = clampYToView(minError, binding.emailInput)
                }
                104 -> {
                    title = it.title
                    binding.addressInput.setErrorState(title)
                    minError = clampYToView(minError, binding.addressInput)
                }
                109 -> {
                    title = it.title
                    binding.confirmInput.setErrorState(title)
                    minError = clampYToView(minError, binding.confirmInput)
                }
                100 -> {
                    title = it.title
                    binding.passwordInput.setErrorState(title)
                    minError = clampYToView(minError, binding.passwordInput)
                }
                167 -> {
                    title = it.title
                    binding.nameInput.setErrorState(title)
                    minError = clampYToView(minError, binding.nameInput)
                }
                else -> {
                    // Runs once for every unrecognised entry in the list, each time with the whole
                    // throwable.
                    showSnackbarFromThrowable(binding.root, e)
                }
            }
        }

        // Records only the last title set in the loop as a Crashlytics custom key.
        title?.let { Firebase.crashlytics.setCustomKey("title", it) }
        // Scrolls to the offset built from the flagged fields, so the user lands on an invalid
        // input.
        if (minError < Int.MAX_VALUE) binding.scrollView.scrollTo(0, minError)
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires. Only RESULT_OK shows the confirmation snackbar, and
     * other results are ignored.
     */
    private val changePhoneActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            requireContext().showSnackbarRes(
                binding.root,
                R.string.auth_confirm_phone_info_confirmed,
                iconRes = R.drawable.ic_baseline_check_24
            )
        }
    }

    private fun setButtonSaveEnabled(isEnabled: Boolean) {
        // Looks the item up again each time instead of using menuItemSave. It changes the enabled
        // state, not the visibility that the loading toggles change.
        binding.toolbar.menu.findItem(R.id.menu_item_save).isEnabled = isEnabled
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            // Clearing first stops a repeated setup from adding the menu items twice.
            menu?.clear()
            inflateMenu(R.menu.menu_options)
            this@EditProfileFragment.menuItemSave = binding.toolbar.menu.findItem(R.id.menu_item_save)
            this@EditProfileFragment.menuItemSaveLoading = binding.toolbar.menu.findItem(R.id.menu_item_save_loading)
            // The listener returns true for every item, consuming the click even for items other
            // than save.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_item_save -> {
                        viewModel.saveProfile(mapToEditProfileForm())
                    }
                }
                true
            }
            // Only resets the save state here. The shown code does no navigation on this click.
            setNavigationOnClickListener {
                viewModel.resetSaveState()
            }
        }
    }

    private fun showDeleteAccountDialog() {
        // The lambda is the action the dialog runs on its callback. It records the analytics event
        // and then loads the user, and the getUser observer leaves the screen on success.
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_warning,
                titleResId = R.string.edit_profile_dialog_delete_account_title,
                messageResId = R.string.edit_profile_dialog_delete_account_message,
                buttonPositiveResId = R.string.gm_cancel,
                buttonNegativeResId = R.string.edit_profile_bottom_text
            ),
            {
                analyticsManager.trackDeleteAccount()
                viewModel.loadUser()
            }
        )
    }

    private fun startChangePhoneActivity() {
        // Launched through the registered launcher so the result comes back to its callback.
        val intent = ChangePhoneActivity.createIntent(requireContext())
        changePhoneActivityResultLauncher.launch(intent)
    }
}
