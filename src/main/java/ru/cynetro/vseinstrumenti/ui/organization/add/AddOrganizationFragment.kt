/*
 * Drives a form screen for adding an organization in one of three modes: a blank form, a form
 * prefilled from the organizationFromDadata argument, or a read-only view of a matching record
 * returned by the view model. With no organizationFromDadata the mode is set at once; otherwise
 * onSetupLayout asks the view model to load by that organization's inn and kpp, and the load
 * observer picks ORGANIZATION_IN_DB or ORGANIZATION_IN_DADATA by whether the response holds a
 * juridicalPerson. setupSuccessfulState then configures the organization and bank inputs, whose
 * editability and required flags depend on fragmentBehavior and on which prefilled values are
 * blank, and only afterwards attaches the fragment itself as a TextWatcher to flag unsaved edits.
 * The button sends the form or record to the view model, and the add-result observer maps server
 * error codes onto inputs or, on success, hands the chosen id back to the calling activity and
 * finishes it.
 */
package ru.cynetro.vseinstrumenti.ui.organization.add

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import databinding.FragmentAddOrganizationBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.ViewOrganizationMode
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.remote.response.JuridicalPersonResponse
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.isNetworkAvailable
import ru.cynetro.vseinstrumenti.extensions.showKeyboard
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView
import ru.cynetro.vseinstrumenti.ui.base.ToggleState
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationType
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch
import app.mvvm.LoadState

/**
 * Also implements TextWatcher so that one instance can be attached to every input; only
 * onTextChanged does anything, and it marks the form as edited.
 */
class AddOrganizationFragment : Hilt_AddOrganizationFragment(), TextWatcher {

    /**
     * Injected before the lazy viewModel below is first read; reading viewModel earlier would fail
     * on the uninitialized lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access through the injected factory and scoped to this fragment, so the
     * load and add LiveData survive while the fragment's ViewModelStore does.
     */
    private val viewModel: AddOrganizationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AddOrganizationViewModel::class.java)
    }

    private val args: AddOrganizationFragmentArgs by navArgs()

    /**
     * Casts the base class's viewBinding, so it is only valid after onCreateView has assigned the
     * inflated FragmentAddOrganizationBinding.
     */
    private val binding: FragmentAddOrganizationBinding
        get() = viewBinding as FragmentAddOrganizationBinding

    /**
     * Chosen once per load: in onSetupLayout when there is no organizationFromDadata, otherwise on
     * a successful load; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentBehavior: AddOrganizationFragmentBehavior

    override val destinationId: Int
        get() = R.id.addOrganizationFragment

    /**
     * Set from navigation arguments; null means the blank add form, non-null triggers the load by
     * its inn and kpp.
     */
    private var organizationFromDadata: JuridicalPerson? = null
    /**
     * Filled only from a successful load response; a non-null value is what selects
     * ORGANIZATION_IN_DB.
     */
    private var organizationFromDb: JuridicalPerson? = null
    /**
     * Decides which OGRN input is read, whether KPP is shown and where OGRN error 155 is shown;
     * changed by the type switch or derived from INN length.
     */
    private var organizationType: OrganizationType = OrganizationType.JURIDICAL

    /**
     * Starts false, so back and toolbar navigation leave without asking until some input has been
     * edited after setup.
     */
    private var isNeedToShowConfirmationDialog = false
    private var from: ScreenType = ScreenType.OTHER
    private var needToSwitchAfterAdd: Boolean = true

    override val fragmentScreenType: ScreenType = ScreenType.ADD_ORGANIZATION

    /**
     * Copies navigation arguments into fields; a null from falls back to ScreenType.OTHER for
     * analytics.
     */
    override fun handleArguments() {
        organizationFromDadata = args.organizationFromDadata
        from = args.from ?: ScreenType.OTHER
        needToSwitchAfterAdd = args.needToSwitchAfterAdd
    }

    /**
     * Stores the binding in the base class's viewBinding so the binding getter above can cast it
     * back.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentAddOrganizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires navigation and the add button, then either builds the blank form at once or starts the
     * load whose result decides the mode.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener {
                if (isNeedToShowConfirmationDialog) {
                    showCloseConfirmationDialog()
                } else {
                    findNavController().popBackStack()
                }
            }

            // Registered with viewLifecycleOwner so the callback is removed with the view; it
            // handles system back the same way as the toolbar arrow.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                if (isNeedToShowConfirmationDialog) {
                    showCloseConfirmationDialog()
                } else {
                    findNavController().popBackStack()
                }
            }

            button.setOnClickListener { onAddOrganizationClick() }

            if (organizationFromDadata == null) {
                fragmentBehavior = AddOrganizationFragmentBehavior.ADD_ORGANIZATION
                setupSuccessfulState()
            } else {
                // fragmentBehavior stays unassigned here; the form is built later in the load
                // observer once the response arrives.
                viewModel.loadOrganizations(organizationFromDadata?.inn, organizationFromDadata?.kpp)
            }
        }
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        // Drives the screen from the load LiveData: progress while loading, the form on success,
        // the error panel on failure; Idle changes nothing.
        viewModel.getLoadResult().observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.SuccessState<*> -> {
                    // The success payload is cast without a check, so any other type here throws
                    // ClassCastException.
                    val organizationResponse = it.data as JuridicalPersonResponse
                    organizationFromDb = organizationResponse.juridicalPerson
                    // A response without a juridicalPerson means no stored match, so the form is
                    // built from the suggestion; otherwise the stored record is shown.
                    fragmentBehavior = when (organizationFromDb) {
                        null -> AddOrganizationFragmentBehavior.ORGANIZATION_IN_DADATA
                        else -> AddOrganizationFragmentBehavior.ORGANIZATION_IN_DB
                    }
                    setupSuccessfulState()
                }

                is LoadState.Loading -> {
                    hideAllBut(R.id.layoutProgress)
                }

                is LoadState.ErrorState -> {
                    // Field-level errors are mapped only when the network is up; the error panel
                    // is set up in both cases.
                    if (requireContext().isNetworkAvailable(connectivityManager)) processUserErrors(it.error)
                    setupErrorState(it.error)
                }
                is LoadState.Idle -> Unit
            }
        }

        // Observes the add request; bindButtonState updates the button and passes each state to
        // the block below.
        viewModel.getAddResult().observe(viewLifecycleOwner) {
            with(binding) {
                it.bindButtonState(button, R.string.organization_add_success, R.string.error_default) { state ->
                    if (state is LoadState.SuccessState<*>) {
                        // Same mapping as the view event in setupSuccessfulState, so the view and
                        // add analytics events report the same mode.
                        val mode = when (fragmentBehavior) {
                            AddOrganizationFragmentBehavior.ADD_ORGANIZATION -> ViewOrganizationMode.NONE
                            AddOrganizationFragmentBehavior.ORGANIZATION_IN_DB -> ViewOrganizationMode.IS_NON_SUGGESTED
                            AddOrganizationFragmentBehavior.ORGANIZATION_IN_DADATA -> ViewOrganizationMode.IS_SUGGESTED
                        }
                        analyticsManager.trackAddOrganization(mode, from)

                        // The caller gets RESULT_OK with the id from getJuristicId under
                        // EXTRA_JURISTIC_ID, then the whole activity finishes rather than just
                        // popping this destination.
                        val resultIntent = Intent()
                        resultIntent.putExtra(EXTRA_JURISTIC_ID, getJuristicId())
                        activity?.setResult(Activity.RESULT_OK, resultIntent)
                        requireActivity().finish()
                    } else if (state is LoadState.ErrorState) {
                        // A failed add reuses the code-to-field mapping in processUserErrors, so
                        // server validation errors land on the matching inputs.
                        processUserErrors(state.error)
                    }
                }
            }
        }
    }

    /**
     * Prefers a non-blank suggestion id, else the stored record's id. Example: suggestion id ""
     * falls through to organizationFromDb?.id; in the blank add mode both are null, so the result
     * is null.
     */
    private fun getJuristicId(): String? {
        organizationFromDadata?.id?.let { id -> if (id.isNotBlank()) return id }

        return organizationFromDb?.id
    }

    /**
     * Sends a different request per mode: the typed form, the suggestion plus the typed form, or
     * the stored record with needToSwitchAfterAdd and no form at all.
     */
    private fun onAddOrganizationClick() {
        when (fragmentBehavior) {
            AddOrganizationFragmentBehavior.ADD_ORGANIZATION -> viewModel.add(mapToAddOrganizationForm())
            // requireNotNull throws if the suggestion is missing; this mode is only chosen when
            // organizationFromDadata was non-null.
            AddOrganizationFragmentBehavior.ORGANIZATION_IN_DADATA -> viewModel.addFromDadata(
                requireNotNull(organizationFromDadata),
                mapToAddOrganizationForm()
            )
            // organizationFromDb is non-null here because ORGANIZATION_IN_DB is only chosen when
            // the loaded record is non-null.
            AddOrganizationFragmentBehavior.ORGANIZATION_IN_DB -> viewModel.addPerson(
                requireNotNull(organizationFromDb),
                needToSwitchAfterAdd
            )
        }
    }

    /**
     * Reads every input trimmed of surrounding whitespace; blank inputs give empty strings, not
     * nulls.
     */
    private fun mapToAddOrganizationForm(): AddOrganizationForm {
        with(binding) {
            // The OGRN value comes from the input the flipper shows for the current type:
            // inputSeven for INDIVIDUAL, inputSix otherwise.
            val ogrnInput = if (organizationType == OrganizationType.INDIVIDUAL) {
                fourthInclude.inputSeven
            } else fourthInclude.inputSix
            // Arguments are positional, so their order must match the AddOrganizationForm
            // constructor exactly.
            return AddOrganizationForm(
                fourthInclude.inputFive.text.trim().toString(),
                fourthInclude.inputThree.text.trim().toString(),
                fourthInclude.inputOne.text.trim().toString(),
                fourthInclude.inputTwo.text.trim().toString(),
                fourthInclude.inputFour.text.trim().toString(),
                ogrnInput.text.trim().toString(),
                firstInclude.thirdInput.text.trim().toString(),
                firstInclude.fourthInput.text.trim().toString(),
                firstInclude.secondInput.text.trim().toString(),
                firstInclude.firstInput.text.trim().toString(),
                organizationType,
                fourthInclude.toggleSwitch.isChecked,
                needToSwitchAfterAdd
            )
        }
    }

    /**
     * Shows the scrollable form and fills it for the current mode; the per-mode setups and
     * setupBankDetails set text before setupErrorClosers attaches the watcher, so prefilled values
     * do not count as edits.
     */
    private fun setupSuccessfulState() {
        // Hides the progress and error layouts left by the load.
        hideAllBut(R.id.scrollView)

        when (fragmentBehavior) {
            AddOrganizationFragmentBehavior.ADD_ORGANIZATION -> setupAddOrganizationLayout()
            AddOrganizationFragmentBehavior.ORGANIZATION_IN_DADATA -> setupOrganizationInfoFromDadata()
            AddOrganizationFragmentBehavior.ORGANIZATION_IN_DB -> setupOrganizationInfoFromDb()
        }
        setupBankDetails()
        setupErrorClosers()

        val mode = when (fragmentBehavior) {
            AddOrganizationFragmentBehavior.ADD_ORGANIZATION -> ViewOrganizationMode.NONE
            AddOrganizationFragmentBehavior.ORGANIZATION_IN_DB -> ViewOrganizationMode.IS_NON_SUGGESTED
            AddOrganizationFragmentBehavior.ORGANIZATION_IN_DADATA -> ViewOrganizationMode.IS_SUGGESTED
        }
        // Sends one view event each time the form is built, including after a retry.
        analyticsManager.trackViewOrganization(mode)
    }

    /**
     * Hides each of the three top-level layouts whose id differs from layoutId, then makes visible
     * whatever view under root has that id; an id found nowhere leaves all three hidden.
     */
    private fun hideAllBut(layoutId: Int) {
        with(binding) {
            if (secondInclude.root.id != layoutId) {
                secondInclude.root.visibility = View.GONE
            }
            if (thirdInclude.root.id != layoutId) {
                thirdInclude.root.visibility = View.GONE
            }
            if (scrollView.id != layoutId) {
                scrollView.visibility = View.GONE
            }

            root.findViewById<View>(layoutId)?.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the form from the suggestion; the prefilled values are locked by
     * bindOrganizationInfoInputs and blank ones stay editable.
     */
    private fun setupOrganizationInfoFromDadata(): CustomSwitch {
        // The type switch is hidden because the type is derived from the INN length below.
        binding.organizationSwitch.visibility = View.GONE
        binding.fourthInclude.apply {
            errorText.visibility = View.GONE

            bindOrganizationInfoInputs(
                name = organizationFromDadata?.name,
                juridicalAddress = organizationFromDadata?.legalAddress,
                inn = organizationFromDadata?.inn,
                kpp = organizationFromDadata?.kpp,
                ogrn = organizationFromDadata?.ogrn
            )

            // Example: an INN of 12 characters gives INDIVIDUAL; 10 characters, any other length
            // or a null INN gives JURIDICAL.
            organizationType = when (organizationFromDadata?.inn?.length) {
                12 -> OrganizationType.INDIVIDUAL
                else -> OrganizationType.JURIDICAL
            }

            inputFive.setText(organizationFromDadata?.name)
            inputThree.setText(organizationFromDadata?.legalAddress)
            inputTwo.setText(organizationFromDadata?.inn)
            // KPP is filled only for JURIDICAL, and the input is hidden for INDIVIDUAL just below.
            if (organizationType != OrganizationType.INDIVIDUAL) {
                inputFour.setText(organizationFromDadata?.kpp)
            }
            inputFour.visibility =
                if (organizationType == OrganizationType.INDIVIDUAL) View.GONE else View.VISIBLE
            // Each OGRN value goes into the input matching the type, and the flipper shows that
            // input.
            with(flipper) {
                if (organizationType == OrganizationType.INDIVIDUAL) {
                    inputSeven.setText(organizationFromDadata?.ogrn)
                    displayedChild = VIEW_FLIPPER_OGRN_IP
                } else {
                    inputSix.setText(organizationFromDadata?.ogrn)
                    displayedChild = VIEW_FLIPPER_OGRN
                }
            }

            return setupActualAddress()
        }
    }

    /**
     * Shows the stored record read-only: bindOrganizationInfoInputs disables every input in this
     * mode and marks none required.
     */
    private fun setupOrganizationInfoFromDb(): TextInputLayoutView {
        binding.organizationSwitch.visibility = View.GONE
        binding.fourthInclude.apply {
            bindOrganizationInfoInputs(
                name = organizationFromDb?.name,
                juridicalAddress = organizationFromDb?.legalAddress,
                inn = organizationFromDb?.inn,
                kpp = organizationFromDb?.kpp,
                ogrn = organizationFromDb?.ogrn,
                actualAddress = organizationFromDb?.postalAddress
            )

            organizationType = when (organizationFromDb?.inn?.length) {
                12 -> OrganizationType.INDIVIDUAL
                else -> OrganizationType.JURIDICAL
            }
            // As the type switch does for an individual: the 12-digit INN and the OGRNIP field.
            if (organizationType == OrganizationType.INDIVIDUAL) {
                // Runs after bindOrganizationInfoInputs configured inputTwo with maxLength 10, so
                // this later assignment replaces the whole filter array with a 12-character limit.
                inputTwo.editText.filters = arrayOf(InputFilter.LengthFilter(12))
                flipper.displayedChild = VIEW_FLIPPER_OGRN_IP
            }

            // Blank or null stored values are shown as this placeholder string instead of an empty
            // field.
            val empty = requireContext().getString(R.string.text_pattern_organization_field)
            // The toolbar title differs from the blank add form, which sets
            // organization_add_title.
            binding.toolbar.setTitle(R.string.organization_additional)
            errorText.visibility = View.VISIBLE

            // Example: a stored name of "   " is blank, so the placeholder is shown; a null name
            // gives the same result.
            inputFive.setText(organizationFromDb?.name?.takeIf { it.isNotBlank() } ?: empty)
            inputTwo.setText(organizationFromDb?.inn?.takeIf { it.isNotBlank() } ?: empty)
            inputFour.setText(organizationFromDb?.kpp?.takeIf { it.isNotBlank() } ?: empty)
            // Both OGRN inputs get the same value, so whichever child the flipper shows holds it.
            inputSix.setText(organizationFromDb?.ogrn?.takeIf { it.isNotBlank() } ?: empty)
            inputSeven.setText(organizationFromDb?.ogrn?.takeIf { it.isNotBlank() } ?: empty)
            inputThree.setText(
                organizationFromDb?.legalAddress?.takeIf { it.isNotBlank() } ?: empty
            )
            inputOne.setText(organizationFromDb?.postalAddress?.takeIf { it.isNotBlank() } ?: empty)

            errorText.visibility = View.VISIBLE
            // formLayout is hidden here, whereas setupActualAddress shows it in the other modes.
            formLayout.visibility = View.GONE
            inputFour.visibility =
                if (organizationType == OrganizationType.INDIVIDUAL) View.GONE else View.VISIBLE

            // inputFour is returned for chaining; it was hidden just above if the type is
            // INDIVIDUAL.
            return inputFour
        }
    }

    /**
     * Builds the error panel: a network message when there is no connected active network, else
     * the first parsed error title with a generic fallback.
     */
    private fun setupErrorState(error: Throwable) {
        with(binding.secondInclude) {
            val connectivityManager = connectivityManager
            val networkInfo = connectivityManager?.activeNetworkInfo

            // A null networkInfo, as when connectivityManager is null, counts as no network.
            if (networkInfo == null || !networkInfo.isConnected) {
                descriptionView.visibility = View.VISIBLE
                titleView.setText(R.string.organization_no_network)
                descriptionView.text = getString(R.string.organization_no_network_description)
                animationView.setAnimation(R.raw.error_animation)
            } else {
                val errors = errorParser.parse(error).errors
                val firstError = errors.firstOrNull()
                // An empty parsed error list gives a null firstError, so the generic
                // organization_error title is used.
                val title = firstError?.let { it.title } ?: getString(R.string.organization_error)
                animationView.setAnimation(R.raw.anim_organization_search_error)
                descriptionView.visibility = View.GONE
                titleView.text = title
            }

            // Retry repeats the original load with the suggestion's inn and kpp, so its result
            // goes back through the load observer and may build the form.
            retryButton.setOnClickListener {
                viewModel.loadOrganizations(
                    organizationFromDadata?.inn,
                    organizationFromDadata?.kpp
                )
            }

            // The panel is filled before it is shown, then the animation starts on the visible
            // view.
            hideAllBut(R.id.contentLayout)
            animationView.playAnimation()
        }
    }

    /**
     * Builds the empty, fully editable form, prefilled only with args.inn, and wires the type
     * switch that sets organizationType and the INN limit.
     */
    private fun setupAddOrganizationLayout(): CustomSwitch {
        binding.fourthInclude.apply {
            binding.toolbar.setTitle(R.string.organization_add_title)
            root.visibility = View.VISIBLE
            bindOrganizationInfoInputs()
            errorText.setText(R.string.text_pattern_organization_hint)
            errorText.visibility = View.VISIBLE
            // Set before setupErrorClosers attaches the fragment's watcher, so this prefill does
            // not count as an edit.
            inputTwo.setText(args.inn)
            inputTwo.addTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A legal entity INN is limited to 10 digits
                    if (!s.isNullOrBlank() && organizationType == OrganizationType.JURIDICAL) {
                        // Example: with JURIDICAL, typing an 11th digit into "1234567890" gives
                        // "12345678901", which is cut back to "1234567890" with the cursor at the
                        // end.
                        if (s.length > 10) {
                            val inn = s.subSequence(0, 10)
                            // setText re-enters this watcher, but the text is then 10 characters
                            // long, so the nested call changes nothing and the recursion stops.
                            inputTwo.editText.setText(inn)
                            inputTwo.moveCursorToEnd()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            binding.organizationSwitch.apply {
                setFirstButtonText(context.getString(R.string.switch_button_title_ip))
                setSecondButtonText(context.getString(R.string.switch_button_title_ooo))
                // True selects INDIVIDUAL with a 12-character INN limit, hidden KPP and the
                // OGRN_IP flipper child; false restores 10 characters, KPP and the OGRN child.
                // Errors from the previous type are cleared in both cases.
                onCheckedChangeListener = {
                    val length = if (it) 12 else 10
                    inputTwo.editText.filters = arrayOf(InputFilter.LengthFilter(length))
                    inputFour.visibility = if (it) View.GONE else View.VISIBLE
                    flipper.displayedChild =
                        if (it) VIEW_FLIPPER_OGRN_IP else VIEW_FLIPPER_OGRN
                    organizationType =
                        if (it) OrganizationType.INDIVIDUAL else OrganizationType.JURIDICAL

                    closeAllErrors()
                }
                visibility = View.VISIBLE
                // The listener is assigned before check(), so if check() fires it the INN limit,
                // KPP visibility and flipper follow; INNs of other lengths leave the switch
                // untouched.
                if (args.inn.length == 12) check()
            }

            // inputOne starts hidden to match the toggle being checked just below.
            inputOne.visibility = View.GONE
            return toggleSwitch.apply {
                // Set before the listener is attached, so this initial value does not run the
                // listener.
                isChecked = true
                // Unchecking shows inputOne; checking hides it and resets it through
                // setEnabledState, the same call closeAllErrors uses.
                setOnCheckedChangeListener { _, isChecked ->
                    inputOne.visibility = if (isChecked) View.GONE else View.VISIBLE
                    inputOne.setEnabledState()
                }
            }
        }
    }

    /**
     * Configures the seven organization inputs; default null arguments count as blank, which
     * matters only in the suggestion mode.
     */
    private fun bindOrganizationInfoInputs(
        name: String? = null,
        juridicalAddress: String? = null,
        inn: String? = null,
        kpp: String? = null,
        ogrn: String? = null,
        actualAddress: String? = null
    ) {
        // In ORGANIZATION_IN_DB both flags are false, so every input is disabled and none
        // required. Example in the suggestion mode: a name "X" with a blank kpp leaves the name
        // disabled and not required, while KPP is enabled and required.
        val isDadata =
            fragmentBehavior == AddOrganizationFragmentBehavior.ORGANIZATION_IN_DADATA
        val isAdd = fragmentBehavior == AddOrganizationFragmentBehavior.ADD_ORGANIZATION
        // Fields are editable when adding, or when the suggestion left them empty
        val isCanEditName = isAdd || (isDadata && name.isNullOrBlank())
        val isCanEditAddress = isAdd || (isDadata && juridicalAddress.isNullOrBlank())
        val isCanEditInn = isAdd || (isDadata && inn.isNullOrBlank())
        val isCanEditKpp = isAdd || (isDadata && kpp.isNullOrBlank())
        val isCanEditOgrn = isAdd || (isDadata && ogrn.isNullOrBlank())
        val isCanEditActualAddress = isAdd || (isDadata && actualAddress.isNullOrBlank())

        with(binding.fourthInclude) {
            // required is set only for editable inputs, so locked prefilled values are never
            // flagged as missing.
            inputFive.configure( // inputFive это name
                textInputState = if (isCanEditName) ToggleState.Enabled else ToggleState.Disabled,
                required = if (isCanEditName) ViewState(true, R.string.error_name_input) else null,
                hint = getString(R.string.organization_name_input_hint),
                inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                actionNextListener = { if (inputThree.editText.isEnabled) inputThree.editText.requestFocus() }
            )

            inputThree.configure( // inputThree это legalAddress
                textInputState = if (isCanEditAddress) ToggleState.Enabled else ToggleState.Disabled,
                required = if (isCanEditAddress) ViewState(true, R.string.error_juridical_address_input) else null,
                hint = getString(R.string.organization_juridical_address_hint),
                inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                actionNextListener = {
                    when (toggleSwitch.isChecked) {
                        // When the toggle is checked inputOne is hidden, so the next action stays
                        // on inputThree and only shows the keyboard; otherwise focus moves to
                        // inputOne.
                        true -> requireContext().showKeyboard(inputThree.editText)
                        false -> inputOne.editText.requestFocus()
                    }
                }
            )

            // Starts at 10 characters for every mode; the type switch and the stored-record path
            // replace this limit with 12 for INDIVIDUAL.
            inputTwo.configure( // inputTwo это inn
                textInputState = if (isCanEditInn) ToggleState.Enabled else ToggleState.Disabled,
                maxLength = 10,
                required = if (isCanEditInn) ViewState(true, R.string.error_inn) else null,
                hint = getString(R.string.organization_inn_hint),
                inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                actionNextListener = { if (inputFour.editText.isEnabled) inputFour.editText.requestFocus() }
            )

            inputFour.configure( // inputFour это kpp
                textInputState = if (isCanEditKpp) ToggleState.Enabled else ToggleState.Disabled,
                maxLength = 9,
                required = if (isCanEditKpp) ViewState(true, R.string.error_kpp) else null,
                hint = getString(R.string.organization_kpp_hint),
                inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                actionNextListener = { if (inputSix.editText.isEnabled) inputSix.editText.requestFocus() }
            )

            inputOne.configure( // inputOne это fact address
                textInputState = if (isCanEditActualAddress) ToggleState.Enabled else ToggleState.Disabled,
                required = if (isCanEditActualAddress) ViewState(true, R.string.error_actual_address_input) else null,
                hint = getString(R.string.organization_factual_address_hint),
                inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                actionNextListener = { if (inputTwo.editText.isEnabled) inputTwo.editText.requestFocus() }
            )

            // inputSix and inputSeven share isCanEditOgrn but have different limits, 13 and 15,
            // and neither gets a required flag.
            inputSix.configure(
                textInputState = if (isCanEditOgrn) ToggleState.Enabled else ToggleState.Disabled,
                maxLength = 13,
                inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
                hint = getString(R.string.organization_ogrn_hint),
                imeOption = EditorInfo.IME_ACTION_DONE,
                actionDoneListener = { requireContext().showKeyboard(inputSix.editText) }
            )

            inputSeven.configure(
                textInputState = if (isCanEditOgrn) ToggleState.Enabled else ToggleState.Disabled,
                maxLength = 15,
                inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
                hint = getString(R.string.organization_ogrnip_hint),
                imeOption = EditorInfo.IME_ACTION_DONE,
                actionDoneListener = { requireContext().showKeyboard(inputSeven.editText) }
            )
        }
    }

    /**
     * Configures the four bank inputs with the same editability rule as the organization inputs;
     * none of them is given a required flag.
     */
    private fun bindBankDetailsInputs(
        paymentAccount: String? = null,
        bic: String? = null,
        correspondentAccount: String? = null,
        bankName: String? = null
    ) {
        val isDadata =
            fragmentBehavior == AddOrganizationFragmentBehavior.ORGANIZATION_IN_DADATA
        val isAdd = fragmentBehavior == AddOrganizationFragmentBehavior.ADD_ORGANIZATION
        // Parameters map to inputs as paymentAccount to thirdInput, bic to fourthInput,
        // correspondentAccount to secondInput and bankName to firstInput.
        val isCanEditPayAccount = isAdd || (isDadata && paymentAccount.isNullOrBlank())
        val isCanEditBic = isAdd || (isDadata && bic.isNullOrBlank())
        val isCanEditCorrAccount = isAdd || (isDadata && correspondentAccount.isNullOrBlank())
        val isCanEditBankName = isAdd || (isDadata && bankName.isNullOrBlank())

        with(binding.firstInclude) {
            // Next-action focus runs thirdInput, fourthInput, secondInput, firstInput, and
            // firstInput ends with Done.
            thirdInput.configure(
                textInputState = if (isCanEditPayAccount) ToggleState.Enabled else ToggleState.Disabled,
                maxLength = 20,
                hint = getString(R.string.organization_pay_account),
                inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                actionNextListener = { fourthInput.editText.requestFocus() }
            )
            fourthInput.configure(
                textInputState = if (isCanEditBic) ToggleState.Enabled else ToggleState.Disabled,
                maxLength = 9,
                hint = getString(R.string.organization_bic_hint),
                inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                actionNextListener = { secondInput.editText.requestFocus() }
            )
            secondInput.configure(
                textInputState = if (isCanEditCorrAccount) ToggleState.Enabled else ToggleState.Disabled,
                maxLength = 20,
                hint = getString(R.string.organization_corr_account),
                inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                actionNextListener = { firstInput.editText.requestFocus() }
            )
            firstInput.configure(
                textInputState = if (isCanEditBankName) ToggleState.Enabled else ToggleState.Disabled,
                hint = getString(R.string.organization_bank_name_hint),
                inputTypes = listOf(
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                    InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                ),
                imeOption = EditorInfo.IME_ACTION_DONE,
                actionDoneListener = { requireContext().showKeyboard(firstInput.editText) }
            )
        }
    }

    /**
     * Wires the bank section's expand toggle and fills the bank inputs for the current mode.
     */
    private fun setupBankDetails() {
        with(binding) {
            // The header collapses or expands the bank form and turns the arrow image to 0 or 180
            // degrees to match.
            rightLayout.setOnClickListener {
                val isFormShowing = firstInclude.formLayout.visibility == View.VISIBLE
                when (isFormShowing) {
                    true -> {
                        firstInclude.formLayout.visibility = View.GONE
                        image.rotation = IMAGE_VIEW_SHOW_BANK_DETAILS_DEFAULT_ROTATION
                    }
                    false -> {
                        firstInclude.formLayout.visibility = View.VISIBLE
                        image.rotation = IMAGE_VIEW_SHOW_BANK_DETAILS_INVERTED_ROTATION
                    }
                }
                // Posted so the scroll runs after the changed visibility has been laid out and the
                // new content height is known.
                scrollView.post {
                    scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }

            with(firstInclude) {
                when (fragmentBehavior) {
                    AddOrganizationFragmentBehavior.ADD_ORGANIZATION -> {
                        bindBankDetailsInputs()
                        subtitleText.visibility = View.VISIBLE
                    }

                    AddOrganizationFragmentBehavior.ORGANIZATION_IN_DADATA -> {
                        bindBankDetailsInputs(
                            paymentAccount = organizationFromDadata?.payAcct,
                            bic = organizationFromDadata?.bicBank,
                            correspondentAccount = organizationFromDadata?.corAcct,
                            bankName = organizationFromDadata?.bankName
                        )
                        subtitleText.visibility = View.VISIBLE
                        // Only non-blank suggestion values are written, leaving blank inputs empty
                        // for the user, which bindBankDetailsInputs has kept enabled.
                        if (organizationFromDadata?.payAcct?.isNotBlank() == true) thirdInput.setText(
                            organizationFromDadata?.payAcct
                        )
                        if (organizationFromDadata?.bicBank?.isNotBlank() == true) fourthInput.setText(
                            organizationFromDadata?.bicBank
                        )
                        if (organizationFromDadata?.corAcct?.isNotBlank() == true) secondInput.setText(
                            organizationFromDadata?.corAcct
                        )
                        if (organizationFromDadata?.bankName?.isNotBlank() == true) firstInput.setText(
                            organizationFromDadata?.bankName
                        )
                    }

                    AddOrganizationFragmentBehavior.ORGANIZATION_IN_DB -> {
                        bindBankDetailsInputs(
                            paymentAccount = organizationFromDb?.payAcct,
                            bic = organizationFromDb?.bicBank,
                            correspondentAccount = organizationFromDb?.corAcct,
                            bankName = organizationFromDb?.bankName
                        )
                        // For the stored record the subtitle is hidden and blank values show the
                        // same placeholder string as the organization inputs.
                        subtitleText.visibility = View.GONE
                        val empty = requireContext().getString(R.string.text_pattern_organization_field)
                        thirdInput.setText(organizationFromDb?.payAcct?.takeIf { it.isNotBlank() } ?: empty)
                        fourthInput.setText(organizationFromDb?.bicBank?.takeIf { it.isNotBlank() } ?: empty)
                        secondInput.setText(organizationFromDb?.corAcct?.takeIf { it.isNotBlank() } ?: empty)
                        firstInput.setText(organizationFromDb?.bankName?.takeIf { it.isNotBlank() } ?: empty)
                    }
                }
            }
        }

    }

    /**
     * Attaches this fragment's onTextChanged to all eleven inputs, seven organization and four
     * bank, so any later edit makes leaving ask for confirmation; prefilled text was set before
     * this runs.
     */
    private fun setupErrorClosers() {
        with(binding) {
            with(fourthInclude) {
                inputFive.addTextWatcher(this@AddOrganizationFragment)
                inputThree.addTextWatcher(this@AddOrganizationFragment)
                inputOne.addTextWatcher(this@AddOrganizationFragment)
                inputTwo.addTextWatcher(this@AddOrganizationFragment)
                inputFour.addTextWatcher(this@AddOrganizationFragment)
                inputSix.addTextWatcher(this@AddOrganizationFragment)
                inputSeven.addTextWatcher(this@AddOrganizationFragment)
            }

            with(firstInclude) {
                thirdInput.addTextWatcher(this@AddOrganizationFragment)
                fourthInput.addTextWatcher(this@AddOrganizationFragment)
                secondInput.addTextWatcher(this@AddOrganizationFragment)
                firstInput.addTextWatcher(this@AddOrganizationFragment)
            }
        }
    }

    /**
     * Used by the suggestion mode: inputOne starts hidden, the section is shown and the toggle
     * checked, and unchecking reveals inputOne.
     */
    private fun setupActualAddress(): CustomSwitch {
        binding.fourthInclude.apply {
            inputOne.visibility = View.GONE
            formLayout.visibility = View.VISIBLE
            return toggleSwitch.apply {
                // Set before the listener exists, so it does not run the listener for this initial
                // value.
                isChecked = true
                setOnCheckedChangeListener { _, isChecked ->
                    when (isChecked) {
                        true -> {
                            inputOne.setEnabledState()
                            inputOne.visibility = View.GONE
                        }
                        false -> inputOne.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Calls setEnabledState on all eleven inputs; the type switch calls it so errors tied to the
     * previous type disappear.
     */
    private fun closeAllErrors() {
        with(binding) {
            fourthInclude.apply {
                inputFive.setEnabledState()
                inputThree.setEnabledState()
                inputOne.setEnabledState()
                inputTwo.setEnabledState()
                inputFour.setEnabledState()
                inputSix.setEnabledState()
                inputSeven.setEnabledState()
            }
            firstInclude.apply {
                thirdInput.setEnabledState()
                fourthInput.setEnabledState()
                secondInput.setEnabledState()
                firstInput.setEnabledState()
            }
        }
    }

    /**
     * Shows the message in a dialog, making the first email-like substring clickable; confirming
     * pops back.
     */
    private fun showErrorDialog(message: String) {
        val pattern = Patterns.EMAIL_ADDRESS
        // Finds the first match of the platform EMAIL_ADDRESS pattern; with no match address is
        // null and no part is highlighted.
        val address = pattern.toRegex().find(message)?.value

        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_error_dialog,
                titleResId = R.string.error_title,
                message = message,
                messageSpannablePart = address
            ),
            onPositiveListener = { findNavController().popBackStack() },
            onSpannablePartClickListener = { sendEmail(address) }
        )
    }

    private fun sendEmail(email: String?) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        // Starts the activity only when something can handle the intent, avoiding
        // ActivityNotFoundException when no mail app is installed.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Asks before leaving unsaved edits; only the positive button pops back, and declining keeps
     * the form.
     */
    private fun showCloseConfirmationDialog() {
        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.create(
                iconResId = R.drawable.exit_icon,
                titleResId = R.string.exit_question,
                messageResId = R.string.basket_exit_dialog_text,
                buttonPositiveResId = R.string.basket_exit_dialog_accept,
                buttonNegativeResId = R.string.basket_exit_dialog_decline
            ),
            onPositiveListener = { findNavController().popBackStack() }
        )
    }

    // Any edit marks the form as changed, so leaving the screen asks for confirmation
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Nothing in the fragment sets the flag back to false, so once set it stays true for this
        // instance.
        isNeedToShowConfirmationDialog = true
    }

    /**
     * Walks every parsed error: known codes mark one input and feed its view into y through
     * clampYToView, 186 opens a dialog, and any other code shows a snackbar for the whole error,
     * once per unmatched entry.
     */
    private fun processUserErrors(error: Throwable) {
        with(binding) {
            var errorTitle: String? = null
            // Starts at Integer.MAX_VALUE so the final scroll happens only if some field case
            // brought y below it.
            var y = Integer.MAX_VALUE
            val errors = errorParser.parse(error)

            // Negative codes use local error strings, while codes 141 to 155 show the title sent
            // with the error.
            for (e in errors) {
                when (e.code) {
                    -100 -> {
                        errorTitle = getString(R.string.error_name_input)
                        fourthInclude.inputFive.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputFive)
                    }
                    -101 -> {
                        errorTitle = getString(R.string.error_juridical_address_input)
                        fourthInclude.inputThree.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputThree)
                    }
                    -102 -> {
                        errorTitle = getString(R.string.error_actual_address_input)
                        fourthInclude.inputOne.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputOne)
                    }
                    -103 -> {
                        errorTitle = getString(R.string.error_inn)
                        fourthInclude.inputTwo.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputTwo)
                    }
                    -104 -> {
                        errorTitle = getString(R.string.error_kpp)
                        fourthInclude.inputFour.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputFour)
                    }
                    -105 -> {
                        errorTitle = getString(R.string.error_ogrn)
                        fourthInclude.inputTwo.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputTwo)
                    }
                    -106 -> {
                        errorTitle = getString(R.string.error_ogrnip)
                        fourthInclude.inputTwo.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputTwo)
                    }
                    -107 -> {
                        errorTitle = getString(R.string.error_kpp_ogrn)
                        fourthInclude.inputFour.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputFour)
                    }
                    141 -> {
                        errorTitle = e.title
                        fourthInclude.inputTwo.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputTwo)
                    }
                    142 -> {
                        errorTitle = e.title
                        fourthInclude.inputFour.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputFour)
                    }
                    143 -> {
                        errorTitle = e.title
                        fourthInclude.inputFive.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputFive)
                    }
                    144 -> {
                        errorTitle = e.title
                        fourthInclude.inputThree.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputThree)
                    }
                    145 -> {
                        errorTitle = e.title
                        fourthInclude.inputOne.setErrorState(errorTitle)
                        y = clampYToView(y, fourthInclude.inputOne)
                    }
                    146 -> {
                        errorTitle = e.title
                        firstInclude.fourthInput.setErrorState(errorTitle)
                        y = clampYToView(y, firstInclude.fourthInput)
                    }
                    147 -> {
                        errorTitle = e.title
                        firstInclude.thirdInput.setErrorState(errorTitle)
                        y = clampYToView(y, firstInclude.thirdInput)
                    }
                    148 -> {
                        errorTitle = e.title
                        firstInclude.secondInput.setErrorState(errorTitle)
                        y = clampYToView(y, firstInclude.secondInput)
                    }
                    // The OGRN error goes to the input that matches the organization type:
                    // inputSeven for an individual, inputSix otherwise.
                    155 -> {
                        errorTitle = e.title
                        val view =
                            if (organizationType == OrganizationType.INDIVIDUAL) fourthInclude.inputSeven else fourthInclude.inputSix
                        view.setErrorState(errorTitle)
                        y = clampYToView(y, view)
                    }
                    186 -> {
                        // requireNotNull throws if a 186 error arrives without a title.
                        val title = requireNotNull(e.title)
                        showErrorDialog(title)
                    }
                    else -> showSnackbarFromThrowable(binding.root, error)
                }

            }

            // Only the title of the last matched field error is recorded, as the Crashlytics
            // custom key "title".
            if (errorTitle != null) {
                Firebase.crashlytics.setCustomKey("title", errorTitle)
            }

            // Example: if only code -104 matched, y came from clampYToView with inputFour and the
            // form scrolls vertically to it.
            if (y < Integer.MAX_VALUE) {
                scrollView.scrollTo(0, y)
            }
        }
    }

    /**
     * No-ops required by TextWatcher; only onTextChanged is used.
     */
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    companion object {

        /**
         * Child positions inside the flipper: 0 shows inputSix and 1 shows inputSeven, as the
         * flipper and mapToAddOrganizationForm both assume.
         */
        private const val VIEW_FLIPPER_OGRN = 0
        private const val VIEW_FLIPPER_OGRN_IP = 1

        /**
         * Arrow rotations in degrees for the collapsed and expanded bank section.
         */
        private const val IMAGE_VIEW_SHOW_BANK_DETAILS_DEFAULT_ROTATION = 0f
        private const val IMAGE_VIEW_SHOW_BANK_DETAILS_INVERTED_ROTATION = 180f

        private const val NONE = Int.MAX_VALUE

        /**
         * Public key under which the calling activity receives the id from getJuristicId in the
         * RESULT_OK intent.
         */
        const val EXTRA_JURISTIC_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_JURISTIC_ID"
    }
}
