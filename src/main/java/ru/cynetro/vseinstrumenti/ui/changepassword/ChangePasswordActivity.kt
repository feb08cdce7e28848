/*
 * Screen with three password fields whose toolbar save action trims the input into a
 * ChangePasswordForm and hands it to ChangePasswordViewModel.save. The view model's errors
 * LiveData carries LoadState values that swap the save item for a loading item, restore it, mark
 * field errors or, on success, call navigateBack. Both that success path and the toolbar back
 * arrow go through navigateBack. The screen only finishes when the navigation LiveData delivers an
 * event that consume() accepts. Typing in a field clears that field's error through
 * ClearErrorWatcher.
 */
package ru.cynetro.vseinstrumenti.ui.changepassword

import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.notissimus.allinstruments.android.R

import databinding.ActivityChangePasswordBinding

import ru.cynetro.vseinstrumenti.di.ViewModelFactory

import javax.inject.Inject

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.ClearErrorWatcher
import ru.cynetro.vseinstrumenti.ui.base.Event

class ChangePasswordActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Builds a plain intent with no extras, since the screen reads no input from its caller.
         */
        fun createIntent(context: Context) = Intent(context, ChangePasswordActivity::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access, which happens in observeViewModel during onCreate, so
     * viewModelFactory must already be injected by then.
     */
    private val viewModel: ChangePasswordViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ChangePasswordViewModel::class.java)
    }

    private lateinit var binding: ActivityChangePasswordBinding

    /**
     * Both are assigned in setupToolbar, and the state handlers toggle them so that only one of
     * the pair shows after each state.
     */
    private lateinit var menuItemSave: MenuItem
    private lateinit var menuItemSaveLoading: MenuItem

    override fun trackScreen() {
        analyticsManager.trackViewScreen(ScreenType.CABINET)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before observeViewModel because the state handler reads the lateinit menu items
        // assigned here.
        setupToolbar()
        addTextWatchers()
        observeViewModel()
    }

    /**
     * Trims each field, so input made only of spaces reaches the view model as an empty string.
     */
    private fun readFormInput(): ChangePasswordForm {
        val oldPassword = binding.oldPasswordEditText.text.toString().trim()
        val newPassword = binding.newPasswordEditText.text.toString().trim()
        val repeatPassword = binding.repeatNewPasswordEditText.text.toString().trim()
        return ChangePasswordForm(oldPassword, newPassword, repeatPassword)
    }

    private fun showErrors(error: Throwable) {
        // message keeps the text of the last recognised field error, and scrollY starts at
        // Int.MAX_VALUE as a marker meaning there is no field to scroll to.
        var message: String? = null
        var scrollY = Int.MAX_VALUE
        val errors = errorParser.parseErrors(error)
        for (err in errors) {
            // Each recognised code writes a message into its field layout and passes scrollY
            // through clampYToView, while any other code shows the whole throwable through
            // showErrorMessage.
            when (err.code) {
                -105 -> {
                    message = getString(R.string.error_empty_old_password)
                    binding.textInputLayoutOldPassword.error = message
                    scrollY = clampYToView(scrollY, binding.textInputLayoutOldPassword)
                }
                -106 -> {
                    message = getString(R.string.error_empty_new_password)
                    binding.textInputLayoutNewPassword.error = message
                    scrollY = clampYToView(scrollY, binding.textInputLayoutNewPassword)
                }
                -107 -> {
                    message = getString(R.string.error_empty_new_password)
                    binding.textInputLayoutRepeatNewPassword.error = message
                    scrollY = clampYToView(scrollY, binding.textInputLayoutRepeatNewPassword)
                }
                -201 -> {
                    // A mismatch marks both new-password fields but scrolls only with respect to
                    // the first of them.
                    message = getString(R.string.registration_passwords_not_match)
                    binding.textInputLayoutNewPassword.error = message
                    binding.textInputLayoutRepeatNewPassword.error = message
                    scrollY = clampYToView(scrollY, binding.textInputLayoutNewPassword)
                }
                else -> showErrorMessage(binding.root, error)
            }
        }
        // Only the last message is recorded, under the key title, and nothing is recorded when
        // every error was unrecognised.
        message?.let {
            Firebase.crashlytics.setCustomKey("title", it)
        }
        // Scrolls only if some field branch replaced the marker, to the value clampYToView last
        // returned.
        if (scrollY < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, scrollY)
        }
    }

    private fun showSaveButton() {
        // The checks skip setting a visibility the item already has, and afterwards only the save
        // item shows.
        if (menuItemSaveLoading.isVisible) {
            menuItemSaveLoading.isVisible = false
        }
        if (!menuItemSave.isVisible) {
            menuItemSave.isVisible = true
        }
    }

    private fun showSaveLoadingButton() {
        if (menuItemSave.isVisible) {
            menuItemSave.isVisible = false
        }
        if (!menuItemSaveLoading.isVisible) {
            menuItemSaveLoading.isVisible = true
        }
    }

    private fun addTextWatchers() {
        binding.oldPasswordEditText.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutOldPassword))
        binding.newPasswordEditText.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutNewPassword))
        binding.repeatNewPasswordEditText.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutRepeatNewPassword))
    }

    private fun setupToolbar() {
        // Clearing first keeps a repeated call from adding the menu items a second time.
        binding.toolbar.menu?.clear()
        binding.toolbar.inflateMenu(R.menu.menu_edit_profile)
        menuItemSave = binding.toolbar.menu.findItem(R.id.action_save_profile)
        menuItemSaveLoading = binding.toolbar.menu.findItem(R.id.action_save_profile_loading)
        binding.toolbar.setOnMenuItemClickListener(::handleSaveClick)
        binding.toolbar.setNavigationOnClickListener(::handleBackClick)
    }

    /**
     * Only the save item triggers a save, after the keyboard is hidden, and true is returned for
     * every item, so each click counts as handled.
     */
    private fun handleSaveClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save_profile -> {
                hideKeyboard(binding.toolbar)
                viewModel.save(readFormInput())
            }
        }
        return true
    }

    private fun handleBackClick(view: View) {
        viewModel.navigateBack()
    }

    private fun observeViewModel() {
        viewModel.navigation.observe(this, ::handlePasswordChangeResult)
        // Each state arrives in a wrapper and reaches handleChangeState only through that
        // wrapper's ifNotHandled.
        viewModel.errors.observe(this) { it.ifNotHandled(::handleChangeState) }
    }

    private fun handlePasswordChangeResult(event: Event<Unit>) {
        // Hides the keyboard and finishes only when consume() returns true, so an event that is
        // already consumed does nothing.
        if (event.consume()) {
            hideKeyboard(binding.toolbar)
            finish()
        }
    }

    private fun handleChangeState(state: LoadState<Unit>) {
        // Success does not finish directly but goes through navigateBack, the same route as the
        // back arrow, and any state other than loading or error restores the save item.
        when (state) {
            is LoadState.SuccessState -> viewModel.navigateBack()
            is LoadState.Loading -> showSaveLoadingButton()
            is LoadState.ErrorState -> {
                showSaveButton()
                showErrors(state.error)
            }
            else -> showSaveButton()
        }
    }
}
