/*
 * Runs a registration form: it pre-fills fields from intent extras, masks the phone input, and
 * sends trimmed form values as a RegistrationFormData to RegistrationViewModel when the register
 * button is pressed. The activity observes the view model's LiveData for the register result and
 * for one-off navigation events. A successful result sends registration analytics and shows a
 * success dialog that leads either to the organization flow or to HomeActivity. A failure result
 * is parsed into error codes that are shown on the matching input layouts, with a scroll toward
 * the flagged fields. The binding must be inflated in onCreate before initViews and
 * observeViewModel run, because both read it.
 */
package ru.cynetro.vseinstrumenti.ui.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProviders

import com.notissimus.allinstruments.android.R

import javax.inject.Inject

import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.c.b0.AnalyticsScreen
import ru.cynetro.vseinstrumenti.d.ActivityRegistrationBinding
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.isIncomplete
import ru.cynetro.vseinstrumenti.extensions.minScrollY
import ru.cynetro.vseinstrumenti.extensions.showToolbarError
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.ClearErrorWatcher
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity
import ru.cynetro.vseinstrumenti.ui.organization.search.OrganizationSearchFrom
import ru.cynetro.vseinstrumenti.ui.organization.search.SearchOrganizationActivity
import ru.tinkoff.decoro.MaskImpl

class RegistrationActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built lazily on first access, so viewModelFactory must already be injected by then; the
     * first use is in observeViewModel during onCreate.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(RegistrationViewModel::class.java)
    }
    private lateinit var binding: ActivityRegistrationBinding

    /**
     * Read from the EXTRA_REDIRECT parcelable; when present, navigateToHome opens HomeActivity
     * with this redirect.
     */
    private var redirect: Redirect? = null

    /**
     * Taken from EXTRA_CODE and passed unchanged into every RegistrationFormData, so it is null
     * when the caller passed none.
     */
    private var code: String? = null

    override fun sendScreenAnalytics() {
        getAnalyticsSession().sendScreen(AnalyticsScreen.REGISTRATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // The extras are read before initViews so that the values are available to it and to
        // collectFormData.
        redirect = intent.extras?.getParcelable(EXTRA_REDIRECT)
        code = intent.getStringExtra(EXTRA_CODE)
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        binding.editTextEmail.setText(intent.extras?.getString(EXTRA_EMAIL))
        val phone = intent.extras?.getString(EXTRA_PHONE)
        binding.editTextPhone.setText(phone)
        // A phone number passed by the caller locks the field; with a null or empty extra the user
        // can type one.
        binding.editTextPhone.isEnabled = phone.isNullOrEmpty()
        binding.toolbar.setNavigationOnClickListener { viewModel.onBackClicked() }
        // The form is read at click time, so each press sends the current field contents.
        binding.buttonRegister.setOnClickListener { viewModel.onRegisterClicked(collectFormData()) }
        setupDisclaimer()
        // The phone mask is built from the library's predefined RUS_PHONE_NUMBER slots and
        // installed on the phone field, so typed digits are formatted as they are entered.
        val slots = ru.tinkoff.decoro.slots.PredefinedSlots.RUS_PHONE_NUMBER
        val formatWatcher = ru.tinkoff.decoro.watchers.MaskFormatWatcher(
            MaskImpl.createTerminated(slots)
        )
        formatWatcher.installOn(binding.editTextPhone)
        // Each field gets its own ClearErrorWatcher for its TextInputLayout, so an error set by
        // showErrors is tied to the field the user edits afterwards.
        binding.editTextFirstName.addTextChangedListener(
            ClearErrorWatcher(
                binding.textInputLayoutFirstName
            )
        )
        binding.editTextLastName.addTextChangedListener(
            ClearErrorWatcher(
                binding.textInputLayoutLastName
            )
        )
        binding.editTextEmail.addTextChangedListener(
            ClearErrorWatcher(
                binding.textInputLayoutEmail
            )
        )
        binding.editTextPhone.addTextChangedListener(
            ClearErrorWatcher(
                binding.textInputLayoutPhone
            )
        )
        binding.editTextPassword.addTextChangedListener(
            ClearErrorWatcher(
                binding.textInputLayoutPassword
            )
        )
        binding.editTextRepeatPassword.addTextChangedListener(
            ClearErrorWatcher(
                binding.textInputLayoutRepeatPassword
            )
        )
        // On focus changes, the phone field decides between calling the watcher when it is empty
        // and focused and resetting it when it loses focus with an incomplete value.
        binding.editTextPhone.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                val editText = v as AppCompatEditText
                // A null Editable and an empty one are treated the same, so both paths call the
                // watcher.
                if (hasFocus && (editText.text == null || editText.text!!.isEmpty())) {
                    formatWatcher.e(editText)
                } else if (!hasFocus && v.isIncomplete()) {
                    formatWatcher.i()
                    // Leaving focus with an incomplete number wipes the text, so a partial number
                    // is never kept for collectFormData.
                    editText.setText("")
                }
            }
    }

    /**
     * Every text field is trimmed, passwords included, so "abc " and "abc" are sent the same;
     * phoneDigits comes from getPhoneDigits and agreed from the checkbox state.
     */
    private fun collectFormData(): RegistrationFormData = RegistrationFormData(
        firstName = binding.editTextFirstName.text.toString().trim(),
        lastName = binding.editTextLastName.text.toString().trim(),
        email = binding.editTextEmail.text.toString().trim(),
        phoneDigits = getPhoneDigits(),
        code = code,
        password = binding.editTextPassword.text.toString().trim(),
        repeatPassword = binding.editTextRepeatPassword.text.toString().trim(),
        agreed = binding.checkBoxAgreement.isChecked
    )

    private fun observeViewModel() {
        viewModel.registrationFinished.observe(this) {
            // The keyboard is hidden and the screen finished only when consume() returns true for
            // this event.
            if (it.consume()) {
                hideKeyboard(binding.toolbar)
                finish()
            }
        }
        viewModel.registerResult.observe(this) {
            // The lambda only handles Success and Failure; any other Resource state needs no extra
            // action here.
            it.handleResource(binding.buttonRegister, R.string.registration_register) {
                if (it is Resource.Success) {
                    // Analytics are sent before the dialog, so the event is recorded even if the
                    // user never dismisses it.
                    getAnalyticsSession().sendRegistration()
                    showSuccessDialog()
                } else if (it is Resource.Failure) {
                    // The throwable is turned into per-field messages by showErrors.
                    showErrors(it.throwable)
                }
            }
        }
        // The user-agreement and privacy-policy events both open InfoPageActivity with a fixed
        // page key and a localized title.
        viewModel.userAgreementEvent.observe(this) {
            if (it.consume()) {
                startActivity(
                    InfoPageActivity.createIntent(
                        this,
                        "agreements", getString(R.string.user_agreement)
                    )
                )
            }
        }
        viewModel.privacyPolicyEvent.observe(this) {
            if (it.consume()) {
                startActivity(
                    InfoPageActivity.createIntent(
                        this,
                        "privacy-policy",
                        getString(R.string.privacy_policy)
                    )
                )
            }
        }
        // This event uses ifNotHandled where the other events use consume.
        viewModel.organizationSearchEvent.observe(this) {
            it.ifNotHandled {
                startActivity(
                    SearchOrganizationActivity.createIntent(
                        this,
                        OrganizationSearchFrom.FROM_REGISTRATION
                    )
                )
            }
        }
    }

    /**
     * The dialog's callback picks the next step: an organization registration goes back to the
     * view model, and any other registration goes to home.
     */
    private fun showSuccessDialog() {
        val fragment = CustomizableDialogFragment.newInstance(
            titleResId = R.string.common_success,
            contentTextResId = R.string.message_successful_registration,
            positiveButtonTextResId = R.string.common_good
        )

        showDialog(fragment) {
            if (viewModel.isOrganizationRegistration()) {
                viewModel.onOrganizationRegistrationDone()
            } else {
                navigateToHome()
            }
        }
    }

    /**
     * A null redirect opens the plain home intent; otherwise the stored redirect is passed to
     * createRedirectIntent.
     */
    private fun navigateToHome() {
        val intent = when (redirect) {
            null -> HomeActivity.createIntent(this)
            else -> HomeActivity.createRedirectIntent(this, redirect!!)
        }
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing HomeActivity in the
        // task, so the user does not return to this form with Back.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Joins four disclaimer parts with single spaces and records the start and end offsets of
     * parts 2 and 4 so that only those parts become links.
     */
    private fun setupDisclaimer() {
        val sb = StringBuilder()
            .append(getString(R.string.registration_disclaimer_part1))
            .append(" ")
        // Example: if part1 has 10 characters, the appended space makes the length 11, so the
        // agreement link starts at index 11.
        val agreementStart = sb.length
        sb.append(getString(R.string.registration_disclaimer_part2))
        // With an 8-character part2, agreementEnd is 19; the range [11, 19) covers part2 and no
        // spaces.
        val agreementEnd = sb.length
        sb.append(" ")
            .append(getString(R.string.registration_disclaimer_part3))
            .append(" ")
        // Measured after part3 and its trailing space are appended, so the privacy link starts
        // exactly at part4.
        val privacyPolicyStart = sb.length
        sb.append(getString(R.string.registration_disclaimer_part4))
        val privacyPolicyEnd = sb.length
        val agreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                viewModel.onUserAgreementClicked()
            }
        }
        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                viewModel.onPrivacyPolicyClicked()
            }
        }
        // Both spans use SPAN_INCLUSIVE_EXCLUSIVE: the start index is inside the link and the end
        // index is not.
        val text = SpannableString(sb.toString())
        text.setSpan(
            agreementSpan,
            agreementStart,
            agreementEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            privacyPolicySpan,
            privacyPolicyStart,
            privacyPolicyEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.textViewDisclaimer.text = text
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        binding.textViewDisclaimer.movementMethod = LinkMovementMethod.getInstance()
    }

    // Keeps only the digits and drops the leading country code 7
    private fun getPhoneDigits() =
        binding.editTextPhone.text.toString().replace(Regex("\\D+"), "").replace(Regex("^7"), "")

    /**
     * Goes through every parsed error. A code the `when` handles sets a field's error and passes
     * minY through minScrollY; any other code is reported on the toolbar.
     */
    private fun showErrors(throwable: Throwable) {
        val parsedException = errorParser().parse(throwable)
        // Starts at Int.MAX_VALUE; if no field branch runs, it stays there and no scroll happens.
        var minY = Int.MAX_VALUE
        parsedException.forEach {
            when (it.code) {
                -201 -> {
                    // This code marks both password fields with the same mismatch message, but the
                    // scroll target is taken from the first password layout.
                    binding.textInputLayoutPassword.error =
                        getString(R.string.registration_passwords_not_match)
                    binding.textInputLayoutRepeatPassword.error =
                        getString(R.string.registration_passwords_not_match)
                    minY = minScrollY(minY, binding.textInputLayoutPassword)
                }
                -101 -> {
                    binding.textInputLayoutFirstName.error =
                        getString(R.string.error_empty_first_name)
                    minY = minScrollY(minY, binding.textInputLayoutFirstName)
                }
                -102 -> {
                    binding.textInputLayoutLastName.error = getString(R.string.error_empty_last_name)
                    minY = minScrollY(minY, binding.textInputLayoutLastName)
                }
                -103 -> {
                    binding.textInputLayoutEmail.error = getString(R.string.error_empty_email)
                    minY = minScrollY(minY, binding.textInputLayoutEmail)
                }
                -104 -> {
                    binding.textInputLayoutPhone.error = getString(R.string.error_empty_phone)
                    minY = minScrollY(minY, binding.textInputLayoutPhone)
                }
                -105 -> {
                    binding.textInputLayoutPassword.error = getString(R.string.error_empty_password)
                    minY = minScrollY(minY, binding.textInputLayoutPassword)
                }
                -106 -> {
                    binding.textInputLayoutRepeatPassword.error =
                        getString(R.string.error_empty_password)
                    minY = minScrollY(minY, binding.textInputLayoutRepeatPassword)
                }
                -202 -> {
                    binding.textInputLayoutPhone.error = getString(R.string.error_wrong_phone)
                    minY = minScrollY(minY, binding.textInputLayoutPhone)
                }
                -203 -> {
                    binding.textInputLayoutEmail.error = getString(R.string.error_wrong_email)
                    minY = minScrollY(minY, binding.textInputLayoutEmail)
                }

                // Positive codes 100 to 104 show the parsed error's own title text, while the
                // negative codes above use local string resources.
                100 -> {
                    binding.textInputLayoutFirstName.error = it.title
                    minY = minScrollY(minY, binding.textInputLayoutFirstName)
                }
                101 -> {
                    binding.textInputLayoutLastName.error = it.title
                    minY = minScrollY(minY, binding.textInputLayoutLastName)
                }
                102 -> {
                    binding.textInputLayoutEmail.error = it.title
                    minY = minScrollY(minY, binding.textInputLayoutEmail)
                }
                103 -> {
                    binding.textInputLayoutPassword.error = it.title
                    minY = minScrollY(minY, binding.textInputLayoutPassword)
                }
                104 -> {
                    binding.textInputLayoutPhone.error = it.title
                    minY = minScrollY(minY, binding.textInputLayoutPhone)
                }
                else -> showToolbarError(
                    binding.toolbar,
                    it,
                    getErrorMessages()
                )
            }
        }
        // Scrolls once after all errors are applied, not once per error.
        if (minY < Int.MAX_VALUE) binding.scrollView.scrollTo(0, minY)
    }

    /**
     * Extra keys stay private, so callers build the intent only through createIntent, and onCreate
     * and initViews read the same keys.
     */
    companion object Launcher {

        private const val EXTRA_EMAIL = "ru.cynetro.vseinstrumenti.extras.EXTRA_EMAIL"
        private const val EXTRA_PHONE = "ru.cynetro.vseinstrumenti.extras.EXTRA_PHONE"
        private const val EXTRA_CODE = "ru.cynetro.vseinstrumenti.extras.EXTRA_CODE"
        private const val EXTRA_REDIRECT = "ru.cynetro.vseinstrumenti.extras.EXTRA_REDIRECT"

        fun createIntent(
            context: Context,
            email: String? = null,
            phone: String? = null,
            code: String? = null,
            redirect: Redirect? = null
        ): Intent =
            Intent(context, RegistrationActivity::class.java).apply {
                // Every extra is written even when it is null; onCreate then reads null, so a
                // missing phone leaves the phone field editable.
                putExtra(EXTRA_EMAIL, email)
                putExtra(EXTRA_PHONE, phone)
                putExtra(EXTRA_CODE, code)
                // A Redirect is stored as a parcelable extra, matching the getParcelable read in
                // onCreate.
                putExtra(EXTRA_REDIRECT, redirect)
            }
    }
}
