/*
 * Runs a form for adding an organization, either a legal entity or an individual, and reports the
 * outcome to the caller through the activity result. createIntent packs the extras that onCreate
 * reads back: an optional found JuridicalPerson, which fills and locks every field; an optional
 * INN and KPP, which lock just those fields; the organization type; and where the screen was
 * opened from. On submit the trimmed field values go to AddOrganizationViewModel.addOrganization,
 * and the answers come back through the LiveData streams wired in observeViewModel. Success
 * finishes with RESULT_OK; failure maps error codes onto the matching input layouts and scrolls to
 * one of them. A skip path, offered only from registration, confirms in a dialog and finishes with
 * its own result code.
 */
package ru.cynetro.vseinstrumenti.ui.organization.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.databinding.ActivityAddOrganizationBinding
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.UserContractor
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.extensions.minTop
import ru.cynetro.vseinstrumenti.extensions.showErrorOnToolbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.ClearErrorWatcher
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.organization.search.OrganizationSearchFrom
import ru.cynetro.vseinstrumenti.ui.organization.search.OrganizationType

/**
 * The activity is itself a TextWatcher, so one instance is attached to every input field to hide
 * the organization-state label once the user edits anything.
 */
class AddOrganizationActivity : BaseActivity(), TextWatcher {

    private lateinit var binding: ActivityAddOrganizationBinding

    /**
     * Built on first use, which in this class is observeViewModel inside onCreate, so
     * viewModelFactory has to be injected before that point.
     */
    private val viewModel: AddOrganizationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AddOrganizationViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Non-null only when the caller passed a found organization; it decides whether fields are
     * filled and locked, and it is sent as the second argument of addOrganization.
     */
    private var juridicalPerson: JuridicalPerson? = null
    /**
     * These defaults match the fallbacks onCreate uses when an extra is missing.
     */
    private var organizationType: OrganizationType = OrganizationType.JURIDICAL
    private var from: OrganizationSearchFrom = OrganizationSearchFrom.FROM_REGISTRATION

    /**
     * Holds whatever was in the actual-address field just before the sameAddress checkbox
     * overwrote it, so unchecking can put it back.
     */
    private var savedLegalAddress: String? = null

    /**
     * Every field is trimmed, and the "not specified" placeholder is then turned into an empty
     * string. A found organization with a null KPP shows the placeholder in a locked field and is
     * submitted as "" rather than as that text.
     */
    private fun collectFormData() = OrganizationFormData(
        name = binding.editTextOrganizationName.text.toString().trim().nullIfNotSpecified(),
        legalAddress = binding.editTextJuridicalAddress.text.toString().trim().nullIfNotSpecified(),
        postalAddress = binding.editTextActualAddress.text.toString().trim().nullIfNotSpecified(),
        inn = binding.editTextINN.text.toString().trim().nullIfNotSpecified(),
        kpp = binding.editTextKPP.text.toString().trim().nullIfNotSpecified(),
        ogrnip = binding.editTextOGRN.text.toString().trim().nullIfNotSpecified(),
        paymentAccount = binding.editTextGiro.text.toString().trim().nullIfNotSpecified(),
        bankBic = binding.editTextBIC.text.toString().trim().nullIfNotSpecified(),
        bankCorAcc = binding.editTextCorrespondentAccount.text.toString().trim().nullIfNotSpecified(),
        bankName = binding.editTextBankName.text.toString().trim().nullIfNotSpecified(),
        type = organizationType
    )

    /**
     * Each non-null value is written and its field locked, while a null value leaves the field
     * editable. This runs before bindListeners, so no watcher fires, and fillFields can still
     * overwrite both fields later.
     */
    private fun prefillInnKpp(inn: String?, kpp: String?) {
        inn?.let {
            binding.editTextINN.setText(it)
            binding.editTextINN.isEnabled = false
        }
        kpp?.let {
            binding.editTextKPP.setText(it)
            binding.editTextKPP.isEnabled = false
        }
    }

    /**
     * scrollY starts at Int.MAX_VALUE and is passed through minTop with each input layout that
     * receives an error. If it is still Int.MAX_VALUE at the end, no field was matched and the
     * view is not scrolled. For example, errors 141 and 146 mark INN and BIC, and the result of
     * the two minTop calls becomes the scroll target.
     */
    private fun showErrors(throwable: Throwable) {
        var scrollY = Int.MAX_VALUE
        // Negative codes mean an empty required field; the others carry their own title
        errorParser.parse(throwable).forEach { appError ->
            when (appError.code) {
                // Code 155 puts the server-provided title on the OGRN layout.
                155 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutOGRN)
                    binding.textInputLayoutOGRN.error = appError.title
                }
                -104 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutKPP)
                    binding.textInputLayoutKPP.error = getString(R.string.error_empty_kpp)
                }
                -103 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutINN)
                    binding.textInputLayoutINN.error = getString(R.string.error_empty_inn)
                }
                -102 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutActualAddress)
                    binding.textInputLayoutActualAddress.error = getString(R.string.error_empty_actual_address)
                }
                -101 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutJuridicalAddress)
                    binding.textInputLayoutJuridicalAddress.error = getString(R.string.error_empty_juridical_address)
                }
                -100 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutOrganizationName)
                    binding.textInputLayoutOrganizationName.error = getString(R.string.error_empty_organization_name)
                }
                // Codes 141 to 148 each point at one field and show the title that came with the
                // error rather than a local string.
                141 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutINN)
                    binding.textInputLayoutINN.error = appError.title
                }
                142 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutKPP)
                    binding.textInputLayoutKPP.error = appError.title
                }
                143 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutOrganizationName)
                    binding.textInputLayoutOrganizationName.error = appError.title
                }
                144 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutJuridicalAddress)
                    binding.textInputLayoutJuridicalAddress.error = appError.title
                }
                145 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutActualAddress)
                    binding.textInputLayoutActualAddress.error = appError.title
                }
                146 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutBIC)
                    binding.textInputLayoutBIC.error = appError.title
                }
                147 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutGiro)
                    binding.textInputLayoutGiro.error = appError.title
                }
                148 -> {
                    scrollY = minTop(scrollY, binding.textInputLayoutCorrespondentAccount)
                    binding.textInputLayoutCorrespondentAccount.error = appError.title
                }
                else -> {
                    // Any code not listed above, including a code shared by several fields, is
                    // shown on the toolbar instead of under a field.
                    showErrorOnToolbar(this, binding.toolbar, appError, errorReporter)
                }
            }
        }
        if (scrollY < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, scrollY)
        }
    }

    /**
     * Only the label text and colour change here; its visibility is left as it is.
     */
    private fun updateFoundState(organization: JuridicalPerson?) {
        if (organization == null) {
            binding.orgState.setText(R.string.hint_organization_not_found)
            binding.orgState.setTextColor(ContextCompat.getColor(this, R.color.scarlet))
        } else {
            binding.orgState.setText(R.string.informer_organization_found)
            binding.orgState.setTextColor(ContextCompat.getColor(this, R.color.dusty_gray))
        }
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    /**
     * Hides the label on any edit while no organization was found. Nothing in this class makes it
     * visible again afterwards.
     */
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        if (binding.orgState.visibility == View.VISIBLE && juridicalPerson == null) {
            binding.orgState.visibility = View.GONE
        }
    }

    private fun bindListeners() {
        // The KPP field is shown only for legal entities, and the OGRN length limit comes from a
        // type-specific integer resource.
        binding.textInputLayoutKPP.visibility = if (organizationType == OrganizationType.JURIDICAL) View.VISIBLE else View.GONE
        binding.editTextOGRN.filters = if (organizationType == OrganizationType.JURIDICAL)
            arrayOf<InputFilter>(InputFilter.LengthFilter(resources.getInteger(R.integer.orgn_max_length_juridical))) else
            arrayOf<InputFilter>(InputFilter.LengthFilter(resources.getInteger(R.integer.orgn_max_length_individual)))
        // The fields are filled before any listener is attached, so these programmatic writes
        // neither hide the label nor clear errors.
        juridicalPerson?.let {
            fillFields(it)
        }
        updateFoundState(juridicalPerson)
        // When checked, the actual address is saved, replaced by the legal address and locked;
        // when unchecked, the saved text is restored and the field unlocked.
        binding.sameAddress.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                savedLegalAddress = binding.editTextActualAddress.text.toString().trim()
                binding.editTextActualAddress.setText(binding.editTextJuridicalAddress.text.toString().trim())
                binding.editTextActualAddress.isEnabled = false
            } else {
                binding.editTextActualAddress.setText(savedLegalAddress)
                binding.editTextActualAddress.isEnabled = true
            }
        }
        // While the box is checked, every change to the legal address is copied into the actual
        // address. That write in turn triggers the actual-address watchers.
        binding.editTextJuridicalAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (binding.sameAddress.isChecked && editable != null) {
                    binding.editTextActualAddress.setText(editable)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })
        binding.buttonAddOrganization.setOnClickListener { onSubmitClicked(it) }

        // Each field gets two watchers: this activity, which hides the label, and a
        // ClearErrorWatcher bound to that field's own layout.
        binding.editTextOrganizationName.addTextChangedListener(this)
        binding.editTextOrganizationName.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutOrganizationName))

        binding.editTextJuridicalAddress.addTextChangedListener(this)
        binding.editTextJuridicalAddress.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutJuridicalAddress))

        binding.editTextActualAddress.addTextChangedListener(this)
        binding.editTextActualAddress.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutActualAddress))

        binding.editTextINN.addTextChangedListener(this)
        binding.editTextINN.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutINN))

        binding.editTextKPP.addTextChangedListener(this)
        binding.editTextKPP.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutKPP))

        binding.editTextOGRN.addTextChangedListener(this)
        binding.editTextOGRN.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutOGRN))

        binding.editTextBIC.addTextChangedListener(this)
        binding.editTextBIC.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutBIC))

        binding.editTextCorrespondentAccount.addTextChangedListener(this)
        binding.editTextCorrespondentAccount.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutCorrespondentAccount))

        binding.editTextBankName.addTextChangedListener(this)
        binding.editTextBankName.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutBankName))

        binding.editTextGiro.addTextChangedListener(this)
        binding.editTextGiro.addTextChangedListener(ClearErrorWatcher(binding.textInputLayoutGiro))
    }

    private fun onSubmitClicked(view: View) {
        // The flag is true only when the form was opened with a found organization.
        viewModel.addOrganization(collectFormData(), juridicalPerson != null)
    }

    /**
     * The menu is cleared before inflating so that a repeated call does not stack items. The skip
     * item exists only when the screen came from registration, while navigation always goes back.
     */
    private fun setupToolbar() {
        val toolbar = binding.toolbar
        toolbar.menu?.clear()
        if (from == OrganizationSearchFrom.FROM_REGISTRATION) {
            toolbar.inflateMenu(R.menu.menu_add_organization)
            toolbar.setOnMenuItemClickListener { menuItem -> onMenuItemClicked(menuItem) }
        }
        toolbar.setNavigationOnClickListener { view -> onNavigationClicked(view) }
    }

    /**
     * Returns true for every item, so every click is reported as handled even when no id matches.
     */
    private fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_skip -> viewModel.onSkipClicked()
        }
        return true
    }

    private fun onNavigationClicked(view: View) {
        onBackPressed()
    }

    /**
     * The lambda given to showDialog calls viewModel.skip, whose result comes back through
     * skipEvent and onSkipResult.
     */
    private fun showSkipDialog() {
        val dialog = CustomizableDialogFragment.newInstance(
            title = R.string.confirm_skip_dialog_title,
            message = R.string.confirm_skip_dialog_message,
            button = R.string.common_exit,
            buttonSecondary = R.string.common_cancel,
            isCancellable = true
        )
        showDialog(dialog, { viewModel.skip() })
    }

    /**
     * Each stream is observed with this activity as the lifecycle owner, so delivery follows the
     * activity's lifecycle.
     */
    private fun observeViewModel() {
        viewModel.showSkipDialogEvent.observe(this) { e -> onSkipRequested(e) }
        viewModel.skipEvent.observe(this) { e -> onSkipResult(e) }
        viewModel.addOrganizationResponse.observe(this) { x -> onAddOrganizationResult(x) }
    }

    /**
     * The finishing block runs through Event.consume rather than directly on every emission.
     */
    private fun onSkipResult(e: Event<Void?>) {
        e.consume {
            // result code reported when the organization step is skipped
            setResult(1337)
            finish()
        }
    }

    /**
     * handleResource receives the submit button and two string ids for its normal and loading
     * labels. Success returns RESULT_OK with an empty intent, failure passes the error to
     * showErrors, and any other state is ignored here.
     */
    private fun onAddOrganizationResult(resource: Resource<UserContractor>) {
        handleResource(resource, binding.buttonAddOrganization, R.string.action_add_organization, R.string.common_loading) { data ->
            when (data) {
                is Resource.Success -> {
                    val intent = Intent()
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                is Resource.Failure -> {
                    data.error.printStackTrace()
                    showErrors(data.error)
                }
                else -> Unit
            }
        }
    }

    private fun onSkipRequested(e: Event<Void?>) {
        e.consume { showSkipDialog() }
    }

    /**
     * Only text exactly equal to the placeholder is changed, and it becomes "" rather than null.
     */
    private fun String.nullIfNotSpecified() = if (this == getString(R.string.common_not_specified)) "" else this

    /**
     * Null or empty values show the placeholder, and the field is locked either way.
     */
    private fun setFieldText(text: EditText, value: String?) {
        text.setText(if (value.isNullOrEmpty()) getString(R.string.common_not_specified) else value)
        text.isEnabled = false
    }

    /**
     * sameAddress is checked when both addresses are equal, which includes both being null, and is
     * then locked and hidden. No listener is attached yet, so savedLegalAddress stays untouched.
     */
    private fun fillFields(organization: JuridicalPerson) {
        setFieldText(binding.editTextOrganizationName, organization.name)
        setFieldText(binding.editTextJuridicalAddress, organization.legalAddress)
        setFieldText(binding.editTextActualAddress, organization.postalAddress)
        binding.sameAddress.isChecked = organization.legalAddress == organization.postalAddress
        binding.sameAddress.isEnabled = false
        binding.sameAddress.visibility = View.GONE
        setFieldText(binding.editTextINN, organization.inn)
        setFieldText(binding.editTextKPP, organization.kpp)
        setFieldText(binding.editTextOGRN, organization.ogrn) // для обоих типов организаций берем одно и то же поле
        setFieldText(binding.editTextGiro, organization.payAcct)
        setFieldText(binding.editTextBIC, organization.bicBank)
        setFieldText(binding.editTextCorrespondentAccount, organization.corAcct)
        setFieldText(binding.editTextBankName, organization.bankName)
    }

    /**
     * The order matters here: the binding is inflated before any view access, and the extras are
     * read before setupToolbar and bindListeners, which depend on from, organizationType and
     * juridicalPerson.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddOrganizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.let {
            juridicalPerson = it.getParcelableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORGANIZATION")
            // Only a missing extra falls back to the default; a value of another type makes the
            // cast throw.
            organizationType = it.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORGANIZATION_TYPE") as OrganizationType? ?: OrganizationType.JURIDICAL
            from = it.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM") as OrganizationSearchFrom? ?: OrganizationSearchFrom.FROM_REGISTRATION
            prefillInnKpp(
                inn = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORGANIZATION_INN"),
                kpp = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORGANIZATION_KPP")
            )
        }
        setupToolbar()
        bindListeners()
        observeViewModel()
    }

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads. Null organization, INN
         * or KPP values are stored as null extras and read back as null.
         */
        fun createIntent(
            context: Context,
            organization: JuridicalPerson?,
            organizationType: OrganizationType,
            from: OrganizationSearchFrom,
            inn: String?,
            kpp: String?
        ): Intent {
            return Intent(context, AddOrganizationActivity::class.java)
                .apply {
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORGANIZATION", organization)
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORGANIZATION_TYPE", organizationType)
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", from)
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORGANIZATION_INN", inn)
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ORGANIZATION_KPP", kpp)
                }
        }
    }
}
