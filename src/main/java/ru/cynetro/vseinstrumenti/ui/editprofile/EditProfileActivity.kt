/*
 * Lets the signed-in user edit their name, email and additional phone, and delete their account.
 * The view model's user LiveData fills the fields. The toolbar save item builds an
 * UpdateUserRequest from the trimmed text and hands it to the view model. The save, delete and
 * close streams come back through observers that swap the save item for a loading item, finish the
 * screen, or pin server errors to their fields. The main phone can't be typed into: taps go to a
 * separate screen started through an activity-result launcher, and a snackbar confirms a
 * successful return.
 */
package ru.cynetro.vseinstrumenti.ui.editprofile

import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.notissimus.allinstruments.android.R
import databinding.EditProfileBinding
import javax.inject.Inject
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.extensions.bindText
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.isEmptyMask
import ru.cynetro.vseinstrumenti.extensions.minTopOf
import ru.cynetro.vseinstrumenti.extensions.showSnackbar
import ru.cynetro.vseinstrumenti.extensions.trimmed
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.ErrorClearingTextWatcher
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity
import ru.tinkoff.decoro.MaskImpl
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

/**
 * Needs viewModelFactory injected before anything reads viewModel. setupToolbar has to run before
 * any observer fires, because the observers use menu items it looks up.
 */
class EditProfileActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the factory is read on first use. That happens inside onCreate after
     * super.onCreate, when observers are attached and listeners are set.
     */
    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EditProfileViewModel::class.java)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val changePhoneLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onChangePhoneResult(result)
    }

    /**
     * Two toolbar items that showSaveLoading and showSaveButton swap, so only one of them is
     * visible at a time.
     */
    private lateinit var menuItemSave: MenuItem
    private lateinit var menuItemSaveLoading: MenuItem

    private lateinit var binding: EditProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: the toolbar sets the lateinit menu items that handleSaveState uses, so it
        // goes before observeViewModel, whose LiveData can deliver a value right away.
        setupToolbar()
        setupListeners()
        observeViewModel()
    }

    private fun setupListeners() {
        // This mask is shared by the additional-phone watcher and by the focus listener below,
        // which reinstalls or removes it.
        val mask = MaskImpl.createTerminated(ru.tinkoff.decoro.slots.PredefinedSlots.RUS_PHONE_NUMBER)
        // The main phone gets its own MaskImpl, so the two fields never share one mask instance.
        val phoneWatcher = MaskFormatWatcher(MaskImpl.createTerminated(ru.tinkoff.decoro.slots.PredefinedSlots.RUS_PHONE_NUMBER))
        val watcher = MaskFormatWatcher(mask)
        phoneWatcher.installOn(binding.editTextPhone)
        with(watcher) {
            installOn(binding.editTextPhoneAdditional)
        }

        // Each watcher clears its layout's error as the user types, so errors set by showErrors go
        // away on edit.
        binding.editTextFirstName.addTextChangedListener(ErrorClearingTextWatcher(binding.textInputLayoutFirstName))
        binding.editTextLastName.addTextChangedListener(ErrorClearingTextWatcher(binding.textInputLayoutLastName))
        binding.editTextPatronymic.addTextChangedListener(ErrorClearingTextWatcher(binding.textInputLayoutPatronymic))
        binding.editTextEmail.addTextChangedListener(ErrorClearingTextWatcher(binding.textInputLayoutEmail))
        binding.editTextPhoneAdditional.addTextChangedListener(ErrorClearingTextWatcher(binding.textInputLayoutPhoneAdditional))

        binding.changePhone.setOnClickListener {
            openChangePhone()
        }

        // Touches on the phone field are forwarded to the change phone view
        binding.editTextPhone.setOnTouchListener { _, motionEvent ->
            binding.changePhone.onTouchEvent(motionEvent)
            // Returning true consumes the event, so the phone field never takes focus or input
            // itself. Changes go only through openChangePhone.
            return@setOnTouchListener true
        }

        // When the empty additional field gains focus, the mask prefix is filled in as a typing
        // guide. When it loses focus holding only the mask, the field is cleared so nothing but
        // the mask is saved.
        binding.editTextPhoneAdditional.setOnFocusChangeListener { view, hasFocus ->
            val editText = view as AppCompatEditText
            if (hasFocus && editText.text.isNullOrEmpty()) {
                watcher.installOnAndFill(editText)
            } else if (!hasFocus && editText.isEmptyMask()) {
                // The watcher comes off before the text is cleared, so the empty string isn't
                // formatted back into a mask. The next focus gain installs it again.
                watcher.removeFromTextView()
                editText.setText("")
            }
        }

        binding.deleteAccount.setOnClickListener {
            showDeleteAccountDialog()
        }
    }

    private fun setupToolbar() {
        // Clearing first keeps a repeated call from stacking a second copy of the menu items.
        binding.toolbar.menu?.clear()
        binding.toolbar.inflateMenu(R.menu.menu_edit_profile)
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onCloseClicked()
        }
        menuItemSave = binding.toolbar.menu.findItem(R.id.action_save_profile)
        menuItemSaveLoading = binding.toolbar.menu.findItem(R.id.action_save_profile_loading)
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_save_profile) {
                // Save always sends the current field values. Progress and results come back
                // through saveState rather than from this call.
                viewModel.saveProfile(buildUpdateRequest())
            }
            return@setOnMenuItemClickListener true
        }
    }

    private fun observeViewModel() {
        viewModel.user.observe(
            this,
            Observer {
                fillUserFields(it)
            }
        )
        viewModel.closeEvent.observe(
            this,
            Observer {
                handleFinishEvent(it)
            }
        )
        viewModel.saveState.observe(
            this,
            Observer {
                handleSaveState(it)
            }
        )
        // The delete flow reuses the save item's enabled flag and finishes the screen on success.
        viewModel.deleteAccountState.observe(
            this,
            Observer {
                handleLoadingState(it)
            }
        )
    }

    private fun handleLoadingState(state: Resource<*>?) {
        // Progress disables save, and Error or Loading enable it again. Success closes the screen
        // directly, and a null or other state changes nothing.
        when(state){
            is Resource.Progress -> setSaveEnabled(false)
            is Resource.Error -> {setSaveEnabled(true)}
            is Resource.Loading -> {setSaveEnabled(true)}
            is Resource.Success -> {finish()}
            else -> {}
        }
    }

    /**
     * A null user leaves the fields as they are. The patronymic may be null and is bound as an
     * empty string.
     */
    private fun fillUserFields(it: User?) {
        it?.let { user ->
            bindText(binding.editTextFirstName, binding.textInputLayoutFirstName, user.firstName)
            bindText(binding.editTextLastName, binding.textInputLayoutLastName, user.lastName)
            bindText(binding.editTextPatronymic, binding.textInputLayoutPatronymic, user.patronymic.orEmpty())
            bindText(binding.editTextEmail, binding.textInputLayoutEmail, user.email)
            bindText(binding.editTextPhone, binding.textInputLayoutPhone, user.phone)
            bindText(binding.editTextPhoneAdditional, binding.textInputLayoutPhoneAdditional, user.additionalPhone)
        }

    }

    private fun handleFinishEvent(it: Event<Unit>) {
        // Finishes only while the event reports it isn't handled yet, so a value delivered again
        // to a new observer doesn't close the screen twice.
        if (it.isNotHandled()) {
            // Hides the keyboard before finishing so it doesn't stay open over the previous
            // screen.
            hideKeyboard(this, binding.toolbar)
            finish()
        }

    }

    private fun handleSaveState(it: Resource<*>?) {
        when (it) {
            is Resource.Progress -> {
                showSaveLoading()
            }
            is Resource.Error -> {
                showSaveButton()
                showErrors(it.error)
            }
            is Resource.Success -> {
                // A successful save closes through the view model, the same path as the navigation
                // button, rather than finishing here.
                viewModel.onCloseClicked()
            }
            else -> showSaveButton()
        }
    }

    private fun showSaveLoading() {
        // Each isVisible write is guarded, so calling again while already showing the loader
        // changes nothing.
        if (menuItemSave.isVisible) {
            menuItemSave.isVisible = false
        }
        if (!menuItemSaveLoading.isVisible) {
            menuItemSaveLoading.isVisible = true
        }
    }

    private fun showSaveButton() {
        if (!menuItemSave.isVisible) {
            menuItemSave.isVisible = true
        }

        if (menuItemSaveLoading.isVisible) {
            menuItemSaveLoading.isVisible = false
        }
    }

    private fun onChangePhoneResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            showSnackbar(
                activity = this,
                parentView = binding.root,
                text = R.string.confirm_phone_success,
                iconRes = R.drawable.ic_snack_check
            )
        }
    }

    private fun setSaveEnabled(enabled: Boolean) {
        // Looks the item up each time instead of using menuItemSave. It toggles enabled, not
        // visibility, so it works alongside the loading swap.
        binding.toolbar.menu.findItem(R.id.action_save_profile).isEnabled = enabled
    }

    /**
     * The argument order must match UpdateUserRequest's constructor. The main phone isn't
     * included, since it changes only through the change-phone screen.
     */
    private fun buildUpdateRequest() = UpdateUserRequest(
        binding.editTextFirstName.text.toString().trim(),
        binding.editTextLastName.text.toString().trim(),
        binding.editTextPatronymic.text.toString().trim(),
        binding.editTextEmail.text.toString().trim(),
        formattedAdditionalPhone
    )

    /**
     * Read at request time, so it reflects the masked text as shown, passed through the trimmed
     * extension.
     */
    private val formattedAdditionalPhone: String
        get() =
            binding.editTextPhoneAdditional.text.toString().trimmed()

    private fun showErrors(error: Throwable) {
        // Holds the title of the most recently matched field error. It is null when no code
        // matched a field.
        var firstErrorTitle: String? = null
        // Int.MAX_VALUE marks that no field matched yet. Each match folds its layout in with
        // minTopOf, so after email then first name the scroll target is whichever layout minTopOf
        // ranks first.
        var firstErrorViewY = Int.MAX_VALUE

        // Negative codes get app string resources, and positive codes use the title sent with the
        // error. Any code not listed calls showError with the whole Throwable, once for each such
        // entry.
        errorParser.parseErrors(error).forEach {
            when (it.code) {
                -101 -> {
                    firstErrorTitle = getString(R.string.error_empty_first_name)
                    binding.textInputLayoutFirstName.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutFirstName)
                }
                -103 -> {
                    firstErrorTitle = getString(R.string.error_empty_email)
                    binding.textInputLayoutEmail.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutEmail)
                }
                -104 -> {
                    firstErrorTitle = getString(R.string.error_empty_phone)
                    binding.textInputLayoutPhone.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutPhone)
                }
                100 -> {
                    firstErrorTitle = it.title
                    binding.textInputLayoutFirstName.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutFirstName)
                }
                101 -> {
                    firstErrorTitle = it.title
                    binding.textInputLayoutLastName.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutLastName)
                }
                109 -> {
                    firstErrorTitle = it.title
                    binding.textInputLayoutPatronymic.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutPatronymic)
                }
                102 -> {
                    firstErrorTitle = it.title
                    binding.textInputLayoutEmail.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutEmail)
                }
                104 -> {
                    firstErrorTitle = it.title
                    binding.textInputLayoutPhone.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutPhone)
                }
                -202 -> {
                    firstErrorTitle = getString(R.string.error_wrong_phone)
                    binding.textInputLayoutPhone.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutPhone)
                }
                -203 -> {
                    firstErrorTitle = getString(R.string.error_wrong_email)
                    binding.textInputLayoutEmail.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutEmail)
                }
                167 -> {
                    firstErrorTitle = it.title
                    binding.textInputLayoutPhoneAdditional.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutPhoneAdditional)
                }
                -267 -> {
                    firstErrorTitle = getString(R.string.error_wrong_phone)
                    binding.textInputLayoutPhoneAdditional.error = firstErrorTitle
                    firstErrorViewY = minTopOf(firstErrorViewY, binding.textInputLayoutPhoneAdditional)
                }
                else -> showError(binding.root, error)
            }
        }

        // Attaches the last matched field error's title to later crash reports. It is set only
        // when some field error was shown.
        if (firstErrorTitle != null) {
            Firebase.crashlytics.setCustomKey("title", firstErrorTitle.orEmpty())
        }

        // Scrolls only if at least one field was marked, moving the view so the chosen field's top
        // is in sight.
        if (firstErrorViewY < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, firstErrorViewY)
        }
    }

    /**
     * A two-button confirmation. Only the first, destructive button runs the callback. The result
     * arrives through deleteAccountState.
     */
    private fun showDeleteAccountDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.buildTwoButtonsDialog(
                iconRes = R.drawable.ic_confirm_clear,
                titleRes = R.string.edit_profile_delete_account_title,
                messageRes = R.string.edit_profile_delete_account_message,
                firstButtonTextRes = R.string.common_delete,
                secondButtonTextRes = R.string.common_rollback,
                isFirstButtonPrimary = true
            ),
            {
                // Tracked before the request starts, so the event is recorded even if the deletion
                // fails.
                analyticsManager.trackDeleteAccount()
                viewModel.deleteAccount()
            }
        )
    }

    private fun openChangePhone() {
        // The result comes back to onChangePhoneResult. Only RESULT_OK shows the confirmation
        // snackbar, and a cancel shows nothing.
        changePhoneLauncher.launch(ChangePhoneActivity.createIntent(this))
    }

    companion object {
        /**
         * Takes no extras. The screen gets its user from the view model, not from the intent.
         */
        fun createIntent(context: Context) = Intent(context, EditProfileActivity::class.java)
    }
}
