/*
 * Shows read-only details of one organization taken from the navigation arguments, with a
 * collapsible bank-details block and buttons to edit and delete it. handleArguments copies
 * args.organization into a field that setupOrganizationInfo and setupBankDetails read to fill
 * disabled input fields, using the not-filled text for null or blank values. Whether the bank
 * block is expanded is kept in viewModel.isLoaded, so the view restores it when rebuilt.
 * Confirming deletion calls viewModel.loadOrganization; the liveData observer then navigates back
 * on success or shows a snackbar on error.
 */
package ru.cynetro.vseinstrumenti.ui.organization.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.OrganizationAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.databinding.FragmentOrganizationDetailsBinding
import ru.cynetro.vseinstrumenti.extensions.navigateDirectionSafely
import ru.cynetro.vseinstrumenti.extensions.setTextOrHide
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.PaintStyle
import ru.cynetro.vseinstrumenti.ui.base.ToggleState
import ru.cynetro.vseinstrumenti.ui.organization.edit.DialogEditOrganizationOnboarding

/**
 * When the base class is given in the annotation, Hilt generates Hilt_OrganizationDetailsFragment
 * as a subclass of BaseFragment, and this class extends it. The generated class is what injects
 * viewModelFactory.
 */
@AndroidEntryPoint(BaseFragment::class)
class OrganizationDetailsFragment : Hilt_OrganizationDetailsFragment() {
    /**
     * These are the rotations of the bank-details arrow: 0 degrees when the block is collapsed and
     * 180 degrees when it is expanded.
     */
    companion object {
        private const val IMAGE_VIEW_SHOW_BANK_DETAILS_DEFAULT_ROTATION = 0f
        private const val IMAGE_VIEW_SHOW_BANK_DETAILS_INVERTED_ROTATION = 180f
    }

    override val destinationId: Int
        get() = R.id.navigation_organization_details

    override val showBottomNavigationView: Boolean
        get() = true

    override val fragmentScreenType = ScreenType.DETAIL_ORGANIZATION

    override val needUpdateRootPadding: Boolean get() = true

    /**
     * The view model is created on first use with the injected factory, so it must not be read
     * before injection. Because it is scoped to this fragment, isLoaded outlives the view.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OrganizationDetailsViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args: OrganizationDetailsFragmentArgs by navArgs()

    /**
     * This casts the base class's viewBinding, so it is only valid after onCreateView has assigned
     * it.
     */
    private val binding: FragmentOrganizationDetailsBinding
        get() = viewBinding as FragmentOrganizationDetailsBinding

    /**
     * The field stays null until handleArguments runs. Every reader uses safe calls, so a missing
     * organization shows not-filled text instead of failing.
     */
    private var organization: JuridicalPerson? = null

    override fun handleArguments() {
        organization = args.organization
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentOrganizationDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Puts each field in the disabled stroke style with a fixed title. The setup methods fill the
     * same slots by position (for example, firstInputField holds the actual address), so any
     * change to a title must be matched there.
     */
    private fun bindInputs() {
        binding.includedFooter.fifthInputField.configure(
            textInputState = ToggleState.Disabled,
            textInputType = PaintStyle.Stroke,
            fixedTitle = getString(R.string.organization_name)
        )
        binding.includedFooter.thirdInputField.configure(
            textInputState = ToggleState.Disabled,
            textInputType = PaintStyle.Stroke,
            fixedTitle = getString(R.string.organization_juridical_address)
        )
        binding.includedFooter.secondInputField.configure(
            textInputState = ToggleState.Disabled,
            textInputType = PaintStyle.Stroke,
            fixedTitle = getString(R.string.organization_inn)
        )
        binding.includedFooter.fourthInputField.configure(
            textInputState = ToggleState.Disabled,
            textInputType = PaintStyle.Stroke,
            fixedTitle = getString(R.string.organization_kpp)
        )
        binding.includedFooter.firstInputField.configure(
            textInputState = ToggleState.Disabled,
            textInputType = PaintStyle.Stroke,
            fixedTitle = getString(R.string.organization_actual_address)
        )
        binding.includedFooter.sixthInputField.configure(
            textInputState = ToggleState.Disabled,
            textInputType = PaintStyle.Stroke,
            fixedTitle = getString(R.string.organization_ogrn)
        )
        binding.includedHeader.thirdInput.configure(
            textInputState = ToggleState.Disabled,
            textInputType = PaintStyle.Stroke,
            fixedTitle = getString(R.string.organization_payment_account)
        )
        binding.includedHeader.fourthInput.configure(
            textInputState = ToggleState.Disabled,
            textInputType = PaintStyle.Stroke,
            fixedTitle = getString(R.string.organization_bic)
        )
        binding.includedHeader.secondInput.configure(
            textInputState = ToggleState.Disabled,
            textInputType = PaintStyle.Stroke,
            fixedTitle = getString(R.string.organization_correspondent_account)
        )
        binding.includedHeader.firstInput.configure(
            textInputState = ToggleState.Disabled,
            textInputType = PaintStyle.Stroke,
            fixedTitle = getString(R.string.organization_bank_name)
        )
    }

    private fun sendEmail(to: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.fromParts("mailto", to, null)
        }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Restores the block from viewModel.isLoaded: it is visible with the arrow at 180 degrees when
     * true, and hidden at 0 degrees otherwise.
     */
    private fun setupBankDetails() {
        binding.includedHeader.layout.isVisible = viewModel.isLoaded
        binding.thirdImage.rotation = if (viewModel.isLoaded) {
            IMAGE_VIEW_SHOW_BANK_DETAILS_INVERTED_ROTATION
        } else {
            IMAGE_VIEW_SHOW_BANK_DETAILS_DEFAULT_ROTATION
        }

        binding.secondText.isGone = true
        val notFilled = requireContext().getString(R.string.not_filled)
        binding.includedHeader.apply {
            // Each value falls back to notFilled when it is null or blank. takeIf runs on the
            // nullable value, so a payAcct of "" or a null organization both show notFilled.
            thirdInput.setText(organization?.payAcct.takeIf { !it.isNullOrBlank() } ?: notFilled)
            fourthInput.setText(organization?.bicBank.takeIf { !it.isNullOrBlank() } ?: notFilled)
            secondInput.setText(organization?.corAcct.takeIf { !it.isNullOrBlank() } ?: notFilled)
            firstInput.setText(organization?.bankName.takeIf { !it.isNullOrBlank() } ?: notFilled)
        }

        // The toggle reads the block's current visibility rather than the stored flag. It then
        // writes the new state back to viewModel.isLoaded so a later setupBankDetails call
        // restores it.
        binding.secondContainer.setOnClickListener {
            val loaded = binding.includedHeader.layout.isVisible
            viewModel.isLoaded = loaded.not()
            binding.includedHeader.layout.isVisible = loaded.not()
            binding.thirdImage.rotation = if (loaded.not()) {
                IMAGE_VIEW_SHOW_BANK_DETAILS_INVERTED_ROTATION
            } else {
                IMAGE_VIEW_SHOW_BANK_DETAILS_DEFAULT_ROTATION
            }
            // The scroll is posted so it runs after the layout pass that measures the newly shown
            // block. Scrolling at once would use the old content height and stop short.
            binding.scrollView.post {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * The footer's container, label and name field are hidden here; the name is shown separately
     * in thirdText.
     */
    private fun setupOrganizationInfo() {
        binding.includedFooter.apply {
            root.isVisible = true
            containerLayout.isGone = true
            labelText.isGone = true
            fifthInputField.isGone = true
            val notFilled = getString(R.string.not_filled)
            secondInputField.setText(organization?.inn.takeIf { !it.isNullOrBlank() } ?: notFilled)
            fourthInputField.setText(organization?.kpp.takeIf { !it.isNullOrBlank() } ?: notFilled)
            sixthInputField.setText(organization?.ogrn.takeIf { !it.isNullOrBlank() } ?: notFilled)
            thirdInputField.setText(organization?.legalAddress.takeIf { !it.isNullOrBlank() } ?: notFilled)
            firstInputField.setText(organization?.postalAddress.takeIf { !it.isNullOrBlank() } ?: notFilled)
            // A 12-character INN hides the KPP field. A null organization or INN makes the
            // comparison false, so the field stays shown.
            fourthInputField.isGone = organization?.inn?.length == 12
        }
        setupBankDetails()
    }

    private fun showConfirmationDialog(organizationName: String) {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_trash_blue,
                titleResId = R.string.organization_delete_title,
                message = getString(R.string.organization_delete_confirmation, organizationName),
                buttonPositiveResId = R.string.organization_delete,
                buttonNegativeResId = R.string.cancel
            ),
            {
                // This runs on the positive button. If the organization or its id is null, nothing
                // happens. The outcome arrives through liveData in onSubscribeViewModel.
                organization?.id?.let { viewModel.loadOrganization(it) }
            }
        )
    }

    private fun startEditOrganizationOnboarding() {
        // The flag is set right after show, so the onboarding appears only once, even if it is
        // dismissed immediately.
        if (!preferenceStorage.editOrganizationOnboardingDone) {
            DialogEditOrganizationOnboarding().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme)
            }.show(parentFragmentManager, DialogEditOrganizationOnboarding::class.java.name)
            preferenceStorage.editOrganizationOnboardingDone = true
        }
    }

    private fun startEditOrganizationScreen(juridicalPerson: JuridicalPerson) {
        // The edit action is logged with the organization id before navigation, with null passed
        // as the second argument.
        analyticsManager.trackOrganizationAction(
            OrganizationAction.EDIT_ORGANIZATION,
            null,
            organization?.id,
            fragmentScreenType
        )
        findNavController().navigateDirectionSafely(
            EditOrganizationDirections.actionToEditOrganization(juridicalPerson)
        )
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        bindInputs()

        binding.toolbar.setNavigationOnClickListener { navigateBack() }

        binding.secondImage.setOnClickListener {
            val orgName = organization?.name ?: getString(R.string.organization_without_name)
            showConfirmationDialog(orgName)
        }

        binding.firstImage.setOnClickListener {
            // The edit screen gets args.organization directly. After handleArguments, this is the
            // same value as the organization field.
            args.organization?.let {
                startEditOrganizationScreen(it)
            }
        }
        binding.thirdText.setTextOrHide(organization?.name)

        setupOrganizationInfo()

        startEditOrganizationOnboarding()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        // Any success state closes the screen, and an error shows a snackbar on the root view.
        // Loading and any other states are ignored.
        viewModel.liveData.observe(this) {
            when (it) {
                is LoadState.SuccessState<*> -> navigateBack()
                is LoadState.ErrorState -> showSnackbarFromThrowable(
                    binding.root,
                    it.error
                )
                else -> Unit
            }
        }
    }
}
