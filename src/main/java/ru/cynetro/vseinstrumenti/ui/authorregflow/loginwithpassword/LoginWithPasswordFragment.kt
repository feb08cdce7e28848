/*
 * Runs a sign-in screen for the email passed in navigation args, where the user types a password
 * or asks for a password reset. `onSetupLayout` wires the toolbar, the input field and three
 * buttons to view model calls, and `onSubscribeViewModel` reacts to four LiveData streams:
 * `sessionState` leaves the screen, `passwordResetState` opens the reset dialog, `loginState`
 * drives the loading, success and error dialogs of the reset request, and `registrationState`
 * follows the sign-in request. Errors from both requests go through `processUserErrors`, which
 * puts some codes on the input field and the rest in a snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mvvm.LoadState
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SignInType
import ru.cynetro.vseinstrumenti.databinding.FragmentLoginWithPasswordBinding
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.delayActionSafe
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.showKeyboard
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.ItemPlaceholderSize
import ru.cynetro.vseinstrumenti.ui.base.ViewState

@AndroidEntryPoint
class LoginWithPasswordFragment : Hilt_LoginWithPasswordFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args: LoginWithPasswordFragmentArgs by navArgs()
    /**
     * Lazy so that the lateinit `viewModelFactory` is read on first use rather than at
     * construction, when it is not yet injected.
     */
    private val viewModel: LoginWithPasswordViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LoginWithPasswordViewModel::class.java]
    }
    /**
     * Casts the base class's `viewBinding`, so it is usable only after `onCreateView` has assigned
     * it.
     */
    private val binding get() = viewBinding as FragmentLoginWithPasswordBinding
    override val destinationId = R.id.loginWithPasswordFragment
    override val fragmentScreenType: ScreenType
        get() = ScreenType.AUTH_PASSWORD

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentLoginWithPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Hides the keyboard before `super.onPause()`, while the binding's root is still
        // available; `onResume` opens it again.
        hideKeyboard(binding.root)
        super.onPause()
    }

    override fun onResume() {
        // Asks for the keyboard on the password field through `delayActionSafe` on each resume, as
        // the counterpart of the hide in `onPause`.
        delayActionSafe { showKeyboard(binding.inputLayout.editText) }
        super.onResume()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) = with(binding) {
        // The back arrow does not navigate itself: `clearSession` emits `sessionState`, whose
        // observer calls `navigateUp`.
        toolbar.setNavigationOnClickListener {
            viewModel.clearSession()
        }
        with(inputLayout) {
            // The IME Done action runs the same sign-in as `thirdButton`, so both paths read the
            // field through `processSignInClick`.
            configure(
                params = ItemPlaceholderSize.Large(),
                hint = getString(R.string.auth_reg_hint_code),
                required = ViewState(false, R.string.auth_reg_error_wrong_password),
                inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_PASSWORD),
                imeOption = EditorInfo.IME_ACTION_DONE,
                actionDoneListener = {
                    this@LoginWithPasswordFragment.processSignInClick()
                }
            )
        }
        subtitleText.text = args.email
        // Leaves the screen by the same `clearSession` to `sessionState` route as the toolbar
        // arrow.
        firstButton.setOnClickListener {
            viewModel.clearSession()
        }
        secondButton.setOnClickListener {
            // `clearPasswordReset` emits `passwordResetState`, whose observer shows the reset
            // dialog.
            viewModel.clearPasswordReset()
        }
        thirdButton.setOnClickListener {
            processSignInClick()
        }
    }

    override fun onSubscribeViewModel() {
        // `handleIfNotHandled` runs the action once per event, so a value re-delivered to a new
        // observer does not navigate again.
        viewModel.sessionState.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled {
                findNavController().navigateUp()
            }
        }
        viewModel.passwordResetState.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled {
                showForgotPasswordDialog()
            }
        }
        // Each state first dismisses the current custom dialog where needed, so the loading dialog
        // is replaced by the success dialog or by the error display.
        viewModel.loginState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.SuccessState -> {
                    dismissCustomDialog()
                    showSuccessSendMailDialog()
                }
                is LoadState.Loading -> {
                    showLoadingDialog()
                }
                is LoadState.ErrorState -> {
                    dismissCustomDialog()
                    processUserErrors(state.error)
                }
                else -> Unit
            }
        }
        // `bindButtonState` ties `thirdButton` and its sign-in label to the request state and
        // passes each state on to the block below.
        viewModel.registrationState.observe(viewLifecycleOwner) { state ->
            state.bindButtonState(
                binding.thirdButton,
                R.string.auth_reg_button_sign_in
            ) { newState ->
                when (newState) {
                    is LoadState.SuccessState -> {
                        analyticsManager.trackSignInSuccess(args.referrer, SignInType.EMAIL)
                        val user = newState.data as User
                        // Only users with a juridical person id start the receipt code worker, on
                        // the host activity cast to `BaseActivity`.
                        user.juridicalPerson?.id?.let { (requireActivity() as BaseActivity).startReceiptCodeWorker(it) }
                        forceLinkFingerprint()
                        // If the host is not an `AuthOrRegFlowActivity`, the branch stops here,
                        // after analytics, the worker and fingerprint linking, and sets no result
                        // and does not finish.
                        val activity = activity as? AuthOrRegFlowActivity ?: return@bindButtonState
                        // The signed-in user is returned as the "user" extra only when the flow
                        // was not opened from `OTHER`; the activity finishes either way.
                        if (args.from != AuthOrRegFrom.OTHER) {
                            val data = Intent().apply {
                                putExtra("user", user)
                            }
                            activity.setResult(Activity.RESULT_OK, data)
                        }
                        activity.startProductReviewWorker()
                        activity.hideKeyboardAndFinish()
                    }
                    is LoadState.ErrorState -> {
                        newState.error.printStackTrace()
                        processUserErrors(newState.error)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun processSignInClick() {
        // Sends the email from args and the field's current text; the outcome arrives through
        // `registrationState`.
        viewModel.registerUser(args.email, binding.inputLayout.text)
    }

    /**
     * Each parsed server error is handled on its own. For example, errors with codes 103 (title
     * "X") and 500 put "X" on the field, show a snackbar for 500, and record "title" = "X". Code
     * -11 shows the local wrong-password text instead. When several field errors occur, the last
     * one sets both the field and the Crashlytics key.
     */
    private fun processUserErrors(error: Throwable) {
        val isHttpException = error is HttpException
        var titleError: String? = null
        errorParser.parseErrors(error).forEach { serverError ->
            when (serverError.code) {
                103 -> {
                    titleError = serverError.title
                    binding.inputLayout.setErrorState(serverError.title)
                }
                -11 -> {
                    titleError = getString(R.string.auth_reg_error_wrong_password)
                    binding.inputLayout.setErrorState(
                        getString(R.string.auth_reg_error_wrong_password)
                    )
                }
                else -> showSnackbarFromError(binding.root, serverError, isHttpException)
            }
        }
        titleError?.let {
            Firebase.crashlytics.setCustomKey("title", it)
        }
    }

    private fun showForgotPasswordDialog() {
        // The message includes the email, and `messageSpannablePart` marks that same email inside
        // it.
        val dialogFragment = CustomizableDialogFragment.create(
            iconResId = R.drawable.img_lock,
            titleResId = R.string.auth_reg_dialog_password_reset_title,
            message = getString(R.string.auth_reg_dialog_password_reset_description, args.email),
            buttonPositiveResId = R.string.auth_reg_dialog_password_reset_get_code,
            buttonNegativeResId = R.string.auth_reg_dialog_no_thanks,
            messageSpannablePart = args.email
        )
        showCustomizableDialog(dialogFragment, {
            // The positive button starts the reset request, whose progress comes back through
            // `loginState`.
            viewModel.loginWithPassword(args.email)
        })
    }

    private fun showLoadingDialog() {
        // Shows a progress bar with one button, which cancels the running requests.
        val dialogFragment = CustomizableDialogFragment.create(
            titleResId = R.string.auth_reg_dialog_send_loading_message,
            buttonPositiveResId = R.string.auth_reg_dialog_no_thanks,
            showProgressBar = true
        )
        showCustomizableDialog(dialogFragment, {
            viewModel.cancelRequests()
        })
    }

    private fun showSuccessSendMailDialog() {
        val dialogFragment = CustomizableDialogFragment.create(
            iconResId = R.drawable.img_sms_code_send,
            titleResId = R.string.auth_reg_dialog_password_reset_success_title,
            message = getString(R.string.auth_reg_dialog_password_reset_success),
            buttonPositiveResId = R.string.auth_reg_dialog_good
        )
        showCustomizableDialog(dialogFragment, {
            // The confirmation's only action closes the dialog itself.
            dialogFragment.dismiss()
        })
    }
}
