/*
 * Email-and-password sign-in page. It reads its start options from fragment arguments, forwards
 * sign-in, registration and restore-password clicks to a SignInViewModel, and reacts to that
 * model's LiveData. A successful sign-in may set an activity result carrying the user, then
 * notifies the host SignInActivity and closes it. A failure is split into per-field errors or a
 * general error message, and field errors also scroll the host activity to a position taken from
 * the affected views. Setup runs in onActivityCreated: arguments are read first, then listeners
 * are set, then subscriptions are made.
 */
package ru.cynetro.vseinstrumenti.ui.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.Analytics
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.databinding.FragmentSignInEmailBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.handleWithButton
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.extensions.minViewTop
import ru.cynetro.vseinstrumenti.extensions.setTextWithLayout
import ru.cynetro.vseinstrumenti.extensions.showError
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.ClearErrorWatcher
import ru.cynetro.vseinstrumenti.ui.registration.enterandconfirmphone.EnterAndConfirmPhoneActivity
import ru.cynetro.vseinstrumenti.ui.restorepassword.RestorePasswordActivity

class SignInEmailFragment : BaseFragment() {

    companion object {
        /**
         * Stores the options under the same extra keys SignInActivity uses; from, email and
         * redirect may be null.
         */
        fun newInstance(from: SignInFrom?, email: String?, redirect: Redirect?): Fragment {
            val fragment = SignInEmailFragment()
            val bundle = Bundle()
            bundle.putSerializable("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", from)
            bundle.putString("ru.cynetro.vseinstrumenti.extras.EXTRA_EMAIL", email)
            bundle.putParcelable("ru.cynetro.vseinstrumenti.extras.EXTRA_REDIRECT", redirect)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsManager: Analytics

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so it is a separate instance
     * from the activity's SignInViewModel. If no activity is attached on first access, lazy caches
     * null, and every viewModel?. call then does nothing for the rest of this fragment's life.
     */
    private val viewModel: SignInViewModel? by lazy {
        getLifecycleActivity() ?: return@lazy null
        ViewModelProviders.of(this, viewModelFactory).get(SignInViewModel::class.java)
    }

    /**
     * Relies on onCreateView having stored a FragmentSignInEmailBinding in viewBinding.
     */
    private val binding: FragmentSignInEmailBinding
        get() = viewBinding as FragmentSignInEmailBinding

    var from: SignInFrom? = null

    var email: String? = null

    var redirect: Redirect? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentSignInEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Unlike the activity, this uses a plain cast, so a missing value gives null but a value
        // of another type would throw.
        arguments?.let { args ->
            from = args.getSerializable("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM") as SignInFrom?
            email = args.getString("ru.cynetro.vseinstrumenti.extras.EXTRA_EMAIL")
            redirect = args.getParcelable("ru.cynetro.vseinstrumenti.extras.EXTRA_REDIRECT")
        }
        setupLayouts()
        viewModelSubscribe()
    }

    /**
     * Returns the typed email only when it passes isValidEmail, so the registration and restore
     * screens get null rather than a malformed value.
     */
    private fun getEmailIfValid(): String? = binding.editTextEmail.text.toString().takeIf { it.isValidEmail() }

    private fun processSignInClick() {
        val emailText = binding.editTextEmail.text.toString()
        val passwordText = binding.editTextPassword.text.toString()
        // Sends the raw field texts as typed, with no check here.
        viewModel?.signIn(emailText, passwordText)
    }

    private fun setupLayouts() {
        binding.buttonSignIn.setOnClickListener {
            processSignInClick()
        }

        // Prefills only a non-empty email; an empty string leaves the field as it is.
        if (!email.isNullOrEmpty()) {
            binding.editTextEmail.setTextWithLayout(binding.textInputLayoutEmail, email)
        }

        // The keyboard's Done action submits just like the button; returning false for other
        // actions lets the default handling run.
        binding.editTextPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                processSignInClick()
                true
            } else {
                false
            }
        }

        binding.buttonRegistration.setOnClickListener {
            viewModel?.onRegistrationClick()
        }

        binding.buttonRestorePassword.setOnClickListener {
            viewModel?.onRestorePasswordClick()
        }

        binding.editTextEmail.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutEmail))
        binding.editTextPassword.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutPassword))
    }

    private fun startRegistration() {
        context?.let { ctx ->
            val intent = EnterAndConfirmPhoneActivity.createIntent(ctx, getEmailIfValid())
            startActivity(intent)
        }
    }

    private fun startRestorePasswordActivity() {
        context?.let { ctx ->
            val intent = RestorePasswordActivity.createIntent(ctx, getEmailIfValid())
            startActivity(intent)
        }
    }

    private fun viewModelSubscribe() {
        // Observed with viewLifecycleOwner, so the observer is removed together with the view and
        // does not touch binding after that.
        viewModel?.signInResponse?.observe(viewLifecycleOwner, { resource ->
            resource.handleWithButton(
                binding.buttonSignIn,
                R.string.common_sign_in
            ) { user ->
                when (user) {
                    is Resource.Success2<User> -> {
                        analyticsManager.trackLogin()
                        // If the host is not a SignInActivity, nothing more happens after the
                        // login is tracked.
                        val activity = getLifecycleActivity() as? SignInActivity ?: return@handleWithButton
                        val from = this.from
                        // Only these three origins get RESULT_OK with the user under EXTRA_USER;
                        // other origins finish without a result being set here.
                        if (from == SignInFrom.THANK_YOU ||
                            from == SignInFrom.CUSTOMER_ACTIVITY ||
                            from == SignInFrom.PRODUCT
                        ) {
                            val result = Intent().apply {
                                putExtra(
                                    "ru.cynetro.vseinstrumenti.extras.EXTRA_USER",
                                    user.data
                                )
                            }
                            activity.setResult(Activity.RESULT_OK, result)
                        }
                        activity.notifyUserChanged()
                        activity.closeScreen()
                    }
                    is Resource.Failure -> {
                        // Prints the stack trace, then turns the error into field messages or
                        // general messages.
                        user.error.printStackTrace()
                        processUserErrors(user.error)
                    }
                }
            }
        })

        viewModel?.registrationEvent?.observe(viewLifecycleOwner, { event ->
            event.handle {
                context?.let { it.hideKeyboard(binding.containerSignInEmail) }
                startRegistration()
            }
        })

        viewModel?.restorePasswordEvent?.observe(viewLifecycleOwner, { event ->
            event.handle {
                context?.let { it.hideKeyboard(binding.containerSignInEmail) }
                startRestorePasswordActivity()
            }
        })
    }

    private fun processUserErrors(error: Throwable) {
        // Int.MAX_VALUE marks that no field error has been shown yet; only the field branches
        // update it, so a general error alone does not scroll.
        var minTop = Int.MAX_VALUE
        // Each parsed error is handled on its own, so one failure can produce several field errors
        // and general messages.
        errorParser.parse(error).forEach { error ->
            when (error.code) {
                -10 -> {
                    with(binding) {
                        textInputLayoutEmail.setError(getString(R.string.error_empty_email))
                        minTop = minViewTop(minTop, containerSignInEmail)
                    }
                }
                -11 -> {
                    with(binding) {
                        textInputLayoutPassword.setError(getString(R.string.error_empty_password))
                        minTop = minViewTop(minTop, textInputLayoutEmail)
                    }
                }
                -12 -> {
                    with(binding) {
                        textInputLayoutEmail.setError(getString(R.string.error_wrong_email))
                        minTop = minViewTop(minTop, containerSignInEmail)
                    }
                }
                102 -> {
                    with(binding) {
                        textInputLayoutEmail.setError(error.title)
                        minTop = minViewTop(minTop, containerSignInEmail)
                    }
                }
                103 -> {
                    with(binding) {
                        textInputLayoutPassword.setError(error.title)
                        minTop = minViewTop(minTop, textInputLayoutEmail)
                    }
                }
                else -> {
                    // Unmatched codes go to showError on the container instead of a field, and
                    // leave minTop unchanged.
                    context?.showError(binding.containerSignInEmail, error, connectivityManager)
                }
            }
        }
        // scrollContainer then adds its own 100 dp offset to minTop.
        if (minTop < Int.MAX_VALUE) {
            (getLifecycleActivity() as? SignInActivity)?.let {
                it.scrollContainer(minTop)
            }
        }
    }
}
