/*
 * Lets the user edit a saved organization's requisites, attach one supporting document and send
 * the result for saving. Setup runs in this order: handleArguments hands the navigation argument
 * to the view model, and onSetupLayout restores scroll, attachment and edited values before
 * binding the switch and then the inputs. Each input writes every change back through
 * updateOrganization, so the view model holds the live draft. When the user saves, the form is
 * built from the trimmed field texts, and saveResult drives the loading, success and error
 * dialogs. Server errors are mapped to individual fields by code.
 */
package ru.cynetro.vseinstrumenti.ui.organization.edit

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.OrganizationAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.databinding.FragmentEditOrganizationBinding
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.createTempFileFromUri
import ru.cynetro.vseinstrumenti.extensions.deleteFile
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.getDisplayName
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.ButtonState
import ru.cynetro.vseinstrumenti.ui.base.ChipSize
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.ToggleState as InputState
import ru.cynetro.vseinstrumenti.ui.base.OnBackPressedListener
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.base.StrokeStyle
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView
import ru.cynetro.vseinstrumenti.ui.base.ViewState as TitleError
import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationViewModel as OrganizationEditViewModel

@AndroidEntryPoint
class EditOrganizationFragment : Hilt_EditOrganizationFragment(), OnBackPressedListener {
    override val showBottomNavigationView: Boolean = true
    override val needUpdateRootPadding: Boolean = true
    override val destinationId: Int? = R.id.editOrganizationFragment
    override val fragmentScreenType = ScreenType.EDIT_JURISTIC

    /**
     * Created lazily on first access with the injected factory, so nothing may touch it before
     * Hilt has injected viewModelFactory.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(OrganizationEditViewModel::class.java) }
    private val args: EditOrganizationFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Valid only after onCreateView has assigned viewBinding; the cast fails if viewBinding holds
     * any other binding type.
     */
    private val binding: FragmentEditOrganizationBinding
        get() = viewBinding as FragmentEditOrganizationBinding

    /**
     * Registered while the fragment is being constructed, because Activity Result launchers must
     * be registered before the fragment is created. A null uri means the picker was dismissed, and
     * that case returns with no error shown.
     */
    private val pickDocumentLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult

        // getFileInfoByUri returns null when the provider reports no MIME type; control then falls
        // through to the generic error at the end. The check accepts a file if either its MIME
        // type or its display name ends with an allowed extension. For example, "image/png"
        // matches "png", and "report.PDF" matches ".pdf" because case is ignored.
        getFileInfoByUri(uri)?.let { info ->
            val approved = availableExtensions.any { extension ->
                info.caption.endsWith(extension) || info.fileName.endsWith(".$extension", ignoreCase = true)
            }
            if (!approved) {
                // The rejected copy is deleted right away, so no temp file is left behind when
                // validation fails.
                info.file.deleteFile()
                setupAttachmentError(R.string.edit_org_add_photo_error_extension, fileName = info.fileName)
                return@registerForActivityResult
            }

            // Checks the size of the local temp copy, not the size reported by the provider. For
            // example, a file of 6,000,000 bytes exceeds the 5,242,880-byte limit.
            if (info.file.length() > MAX_ATTACHMENT_SIZE) {
                info.file.deleteFile()
                setupAttachmentError(R.string.edit_org_add_photo_error_size, fileName = info.fileName)
                return@registerForActivityResult
            }

            attachFile(info, uri)
            // Called with no arguments, this hides any earlier attachment error once a valid file
            // is accepted.
            setupAttachmentError()
            return@registerForActivityResult
        }

        setupAttachmentError(R.string.edit_org_add_photo_error)
    }

    override fun handleArguments() {
        // Stores the organization from the navigation arguments in the view model before layout
        // setup reads editedOrganization and originalOrganization.
        viewModel.setOrganization(args.organization)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentEditOrganizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Leaves at once when the draft is unchanged. Otherwise the user must confirm before unsaved
     * edits are dropped.
     */
    override fun onBackPressed() {
        if (viewModel.hasChanges()) {
            showCloseFormDialog()
        } else {
            navigateBack()
        }
    }

    override fun onDestroy() {
        // Clears the pending photo held by the view model when the fragment is destroyed.
        viewModel.deletePhoto()
        super.onDestroy()
    }

    /**
     * The order of these steps matters. setupSwitcher must run before bindInputs, because
     * bindInputs reads legalEntity to decide whether the postal address field is shown.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        binding.root.updatePaddingOnKeyboardVisibilityChanged()
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.primaryButton.setOnClickListener {
            // Clears the previous attachment error before the picker opens, so a stale message
            // does not stay on screen while a new file is chosen.
            setupAttachmentError()
            pickDocumentLauncher.launch(ATTACHMENT_TYPE)
        }

        binding.secondaryButton.setOnClickListener {
            viewModel.save(createEditOrganizationForm())
        }

        // After the view is recreated, the stored photo uri is resolved again into a fresh temp
        // copy, and the chip is rebuilt from it.
        viewModel.photoUri?.let { uri ->
            getFileInfoByUri(uri)?.let { info -> attachFile(info, uri) }
        }

        // Restores the scroll offset saved by the listener below, so recreating the view keeps the
        // user's place in the form.
        viewModel.tabPosition?.let { position ->
            binding.scrollView.scrollTo(0, position)
        }

        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            viewModel.tabPosition = scrollY
        })

        // Prefers the in-progress draft, so edits survive recreation of the view. The organization
        // captured here also decides which INN info text the image shows.
        val organization = viewModel.editedOrganization ?: args.organization
        binding.imageView.setOnClickListener { showEditInnInfoDialog(!organization.ogrn.isNullOrBlank()) }
        setupInformer()
        setupSwitcher(organization)
        bindInputs(organization)
    }

    /**
     * Registers the photo with the view model and disables the attach button, which allows only
     * one attachment at a time. The chip's close icon undoes all three effects: it hides the chip,
     * deletes the photo and re-enables the button.
     */
    private fun attachFile(
        fileInfo: OrganizationEditViewModel.PendingPhoto,
        uri: Uri,
    ) {
        binding.chipView.apply {
            viewModel.setPhoto(fileInfo, uri)
            updateAttachmentButton(false)
            bind(
                text = fileInfo.fileName,
                chipState = ButtonState.Activated,
                chipSize = ChipSize.NORMAL,
                chipType = StrokeStyle.Stroke,
                closeIconVisible = true,
                onCloseClickListener = {
                    this.visibility = View.GONE
                    viewModel.deletePhoto()
                    updateAttachmentButton(true)
                },
            )
            visibility = View.VISIBLE
        }
    }

    /**
     * Each editable field pushes every change into the view model under its own parameter name.
     * The binding names do not follow the form order, so the comments below name the field each
     * one edits.
     */
    private fun bindInputs(organization: JuridicalPerson) {
        binding.seventhInput.configure(
            text = organization.name,
            textInputState = InputState.Enabled,
            hint = getString(R.string.edit_org_name),
            required = TitleError(true, R.string.edit_org_name_error_data),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            afterTextChangedListener = { text -> viewModel.updateOrganization(name = text) },
            actionNextListener = { focusToNextOrHide(binding.seventhInput) },
        )
        binding.seventhInput.editText.ellipsize = null

        binding.fifthInput.configure(
            text = organization.legalAddress,
            textInputState = InputState.Enabled,
            hint = getString(R.string.edit_org_legal_address),
            required = TitleError(true, R.string.edit_org_legal_address_error_data),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            afterTextChangedListener = { text -> viewModel.updateOrganization(legalAddress = text) },
            actionNextListener = { focusToNextOrHide(binding.fifthInput) },
        )
        binding.fifthInput.editText.ellipsize = null

        // The postal address field is shown only when the switch state saved in the view model is
        // explicitly false. A null state hides it as well.
        binding.firstInput.visibility = if (viewModel.legalEntity == false) View.VISIBLE else View.GONE
        binding.firstInput.configure(
            text = organization.postalAddress,
            textInputState = InputState.Enabled,
            hint = getString(R.string.edit_org_postal_address),
            required = TitleError(true, R.string.edit_org_postal_address_error_data),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            afterTextChangedListener = { text -> viewModel.updateOrganization(postalAddress = text) },
            actionNextListener = { focusToNextOrHide(binding.firstInput) },
        )
        binding.firstInput.editText.ellipsize = null

        // INN is shown read-only. The saved form takes INN from originalOrganization, not from
        // this field.
        binding.fourthInput.configure(
            text = organization.inn,
            textInputState = InputState.Disabled,
            hint = getString(R.string.edit_org_inn),
        )
        binding.fourthInput.editText.ellipsize = null

        // KPP can only be edited when the organization already has one
        if (!viewModel.originalOrganization?.kpp.isNullOrBlank()) {
            // Allows at most 9 digits.
            binding.sixthInput.configure(
                text = organization.kpp,
                maxLength = 9,
                textInputState = InputState.Enabled,
                hint = getString(R.string.edit_org_kpp),
                required = TitleError(true, R.string.edit_org_kpp_error_data),
                inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
                imeOption = EditorInfo.IME_ACTION_NEXT,
                afterTextChangedListener = { text -> viewModel.updateOrganization(kpp = text) },
                actionNextListener = { focusToNextOrHide(binding.sixthInput) },
            )
            // A hidden KPP field keeps no listener, so kpp is sent as whatever text the field
            // holds, usually empty.
            binding.sixthInput.visibility = View.VISIBLE
            binding.sixthInput.editText.ellipsize = null
        } else {
            binding.sixthInput.visibility = View.GONE
        }

        // OGRN can be edited only when the saved organization has none. Once an OGRN is stored,
        // the field is locked.
        val ogrnEditable = viewModel.originalOrganization?.ogrn.isNullOrBlank()
        // Max length depends on the organization type: 15 digits when isIp() is true, otherwise
        // 13.
        binding.eighthInput.configure(
            text = organization.ogrn,
            maxLength = if (organization.isIp()) 15 else 13,
            textInputState = if (ogrnEditable) InputState.Enabled else InputState.Disabled,
            hint = getString(R.string.edit_org_ogrn),
            inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            afterTextChangedListener = { text -> viewModel.updateOrganization(ogrn = text) },
            actionNextListener = { focusToNextOrHide(binding.eighthInput) },
        )
        binding.eighthInput.editText.ellipsize = null

        // Settlement account: at most 20 digits.
        binding.ninthInput.configure(
            text = organization.payAcct,
            maxLength = 20,
            textInputState = InputState.Enabled,
            hint = getString(R.string.edit_org_pay_account),
            inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            afterTextChangedListener = { text -> viewModel.updateOrganization(payAcct = text) },
            actionNextListener = { focusToNextOrHide(binding.ninthInput) },
        )
        binding.ninthInput.editText.ellipsize = null

        // Bank BIC: at most 9 digits.
        binding.tenthInput.configure(
            text = organization.bicBank,
            maxLength = 9,
            textInputState = InputState.Enabled,
            hint = getString(R.string.edit_org_bank_bic),
            inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            afterTextChangedListener = { text -> viewModel.updateOrganization(bicBank = text) },
            actionNextListener = { focusToNextOrHide(binding.tenthInput) },
        )
        binding.tenthInput.editText.ellipsize = null

        // Correspondent account: at most 20 digits.
        binding.thirdInput.configure(
            text = organization.corAcct,
            maxLength = 20,
            textInputState = InputState.Enabled,
            hint = getString(R.string.edit_org_bank_account),
            inputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            afterTextChangedListener = { text -> viewModel.updateOrganization(corAcct = text) },
            actionNextListener = { focusToNextOrHide(binding.thirdInput) },
        )
        binding.thirdInput.editText.ellipsize = null

        // Bank name is the last field in the chain. It uses IME_ACTION_DONE, and focusToNextOrHide
        // then finds no next field and hides the keyboard.
        binding.secondInput.configure(
            text = organization.bankName,
            textInputState = InputState.Enabled,
            hint = getString(R.string.edit_org_bank_account_name),
            inputTypes = listOf(
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
            ),
            imeOption = EditorInfo.IME_ACTION_DONE,
            afterTextChangedListener = { text -> viewModel.updateOrganization(bankName = text) },
            actionDoneListener = { focusToNextOrHide(binding.secondInput) },
        )
        binding.secondInput.editText.ellipsize = null
    }

    /**
     * Greys out the attach button and its icon tint while a file is attached, and restores the
     * brand colours when the attachment is removed.
     */
    private fun updateAttachmentButton(enabled: Boolean) {
        binding.primaryButton.apply {
            isEnabled = enabled
            backgroundTintList =
                ColorStateList.valueOf(context.getColorCompat(if (enabled) R.color.brandBase else R.color.basic700))
            val color = context.getColorCompat(if (enabled) R.color.basic600 else R.color.basic_right)
            setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
        }
    }

    override fun onSubscribeViewModel() {
        // The loading dialog is dismissed on every state that is not Loading, so success and error
        // handling below always run with it closed.
        viewModel.saveResult.observe(viewLifecycleOwner) { loadState ->
            if (loadState is LoadState.Loading) {
                showLoadingDialog()
            } else {
                dismissCustomDialog()
            }

            if (loadState is LoadState.SuccessState) {
                // The analytics event is sent only on success and carries the original
                // organization id, or null when there is none.
                analyticsManager.trackOrganizationAction(
                    OrganizationAction.EDIT_ORGANIZATION_REQUEST,
                    null,
                    viewModel.originalOrganization?.id,
                    fragmentScreenType,
                )
                showSuccessDialog()
            } else if (loadState is LoadState.ErrorState) {
                processUserErrors(loadState.error)
            }
        }
    }

    /**
     * Trims every field. Bank details then go through processBankDetails, so fields the user left
     * blank can be sent as null. postalAddress is read even when its field is hidden, and
     * isPostalAddressSameAsLegal comes straight from the switch.
     */
    private fun createEditOrganizationForm(): JuridicalPersonForm =
        JuridicalPersonForm(
            id = viewModel.originalOrganization?.id.orEmpty(),
            name = binding.seventhInput.text.trim().toString(),
            legalAddress = binding.fifthInput.text.trim().toString(),
            postalAddress = binding.firstInput.text.trim().toString(),
            inn = viewModel.originalOrganization?.inn.orEmpty(),
            kpp = binding.sixthInput.text.trim().toString(),
            ogrn = binding.eighthInput.text.trim().toString(),
            payAcct = binding.ninthInput.text.trim().toString().processBankDetails(viewModel.originalOrganization?.payAcct),
            bicBank = binding.tenthInput.text.trim().toString().processBankDetails(viewModel.originalOrganization?.bicBank),
            corAcct = binding.thirdInput.text.trim().toString().processBankDetails(viewModel.originalOrganization?.corAcct),
            bankName = binding.secondInput.text.trim().toString().processBankDetails(viewModel.originalOrganization?.bankName),
            isPostalAddressSameAsLegal = binding.toggleSwitch.isChecked,
        )

    /**
     * The order of fields comes from the children of bottomContainer in the layout, keeping only
     * fields that are visible and enabled. Hidden or disabled fields, such as KPP, INN and a
     * locked OGRN, are therefore skipped.
     */
    private fun focusToNextOrHide(currentInput: TextInputLayoutView) {
        val inputFields = binding.bottomContainer
            .children
            .filterIsInstance<TextInputLayoutView>()
            .filter { it.editText.isEnabled && it.visibility == View.VISIBLE }
            .toList()

        val currentIndex = inputFields.indexOf(currentInput)
        // The keyboard is hidden when the current field is not in the list or is the last one in
        // it. For example, with 8 eligible fields, index 7 hides the keyboard.
        if (currentIndex == -1 || currentIndex >= inputFields.size - 1) {
            hideKeyboard(currentInput)
            return
        }

        val nextInput = inputFields[currentIndex + 1]
        nextInput.requestFocus()
        // Scrolls to the next field's y position inside its parent, so the focused field is
        // brought into view.
        binding.scrollView.scrollTo(0, nextInput.y.toInt())
    }

    // Empty bank details are sent as null unless the organization already had them
    private fun String.processBankDetails(origin: String?): String? =
        if (!origin.isNullOrBlank()) {
            this
        } else if (this.isNotEmpty()) {
            this
        } else {
            null
        }

    /**
     * Returns null when the uri is null or no usable MIME type is found. Otherwise it copies the
     * content into a temp file. The MIME type is stored in caption, and a missing display name
     * becomes an empty string.
     */
    private fun getFileInfoByUri(uri: Uri?): OrganizationEditViewModel.PendingPhoto? {
        uri ?: return null
        val fileName = uri.getDisplayName(requireContext()).orEmpty()
        val mimeType = requireContext().contentResolver.getType(uri)?.takeIf { it.isNotBlank() } ?: return null
        return OrganizationEditViewModel.PendingPhoto(
            file = requireContext().createTempFileFromUri(uri),
            fileName = fileName,
            caption = mimeType,
        )
    }

    /**
     * scrollTo starts at Int.MAX_VALUE. Each field error passes it through clampYToView together
     * with that field's view. The scroll runs only if some branch lowered the value below that
     * starting point.
     */
    private fun processUserErrors(throwable: Throwable) {
        val userErrors = errorParser.parse(throwable)
        var scrollTo = Int.MAX_VALUE
        var headTitle: String? = null

        // Negative codes use local error strings, while the codes from 142 upward display the
        // server's own title. Code 187 and codes 998 and 999 target the attachment error text. An
        // unknown code opens a retry dialog that saves the current form again, and this happens
        // once for each unknown error in the list.
        userErrors.forEach { error ->
            when (error.code) {
                -100 -> {
                    // headTitle keeps only the most recent title that was set, and it is recorded
                    // in Crashlytics after the loop.
                    headTitle = getString(R.string.edit_org_name_error_data)
                    binding.seventhInput.setErrorState(headTitle)
                    scrollTo = clampYToView(scrollTo, binding.seventhInput)
                }
                -101 -> {
                    headTitle = getString(R.string.edit_org_legal_address_error_data)
                    binding.fifthInput.setErrorState(headTitle)
                    scrollTo = clampYToView(scrollTo, binding.fifthInput)
                }
                -102 -> {
                    headTitle = getString(R.string.edit_org_postal_address_error_data)
                    binding.firstInput.setErrorState(headTitle)
                    scrollTo = clampYToView(scrollTo, binding.firstInput)
                }
                -104 -> {
                    headTitle = getString(R.string.edit_org_kpp_error_data)
                    binding.sixthInput.setErrorState(headTitle)
                    scrollTo = clampYToView(scrollTo, binding.sixthInput)
                }
                -107 -> {
                    // Code -107 uses the common field error text, and it is shown on the KPP field
                    // just as -104 is.
                    headTitle = getString(R.string.error_common_field)
                    binding.sixthInput.setErrorState(headTitle)
                    scrollTo = clampYToView(scrollTo, binding.sixthInput)
                }
                142 -> {
                    headTitle = error.title
                    binding.sixthInput.setErrorState(error.title)
                    scrollTo = clampYToView(scrollTo, binding.sixthInput)
                }
                143 -> {
                    headTitle = error.title
                    binding.seventhInput.setErrorState(error.title)
                    scrollTo = clampYToView(scrollTo, binding.seventhInput)
                }
                144 -> {
                    headTitle = error.title
                    binding.fifthInput.setErrorState(error.title)
                    scrollTo = clampYToView(scrollTo, binding.fifthInput)
                }
                145 -> {
                    headTitle = error.title
                    binding.firstInput.setErrorState(error.title)
                    scrollTo = clampYToView(scrollTo, binding.firstInput)
                }
                146 -> {
                    headTitle = error.title
                    binding.tenthInput.setErrorState(error.title)
                    scrollTo = clampYToView(scrollTo, binding.tenthInput)
                }
                147 -> {
                    headTitle = error.title
                    binding.ninthInput.setErrorState(error.title)
                    scrollTo = clampYToView(scrollTo, binding.ninthInput)
                }
                148 -> {
                    headTitle = error.title
                    binding.thirdInput.setErrorState(error.title)
                    scrollTo = clampYToView(scrollTo, binding.thirdInput)
                }
                155 -> {
                    headTitle = error.title
                    binding.eighthInput.setErrorState(error.title)
                    scrollTo = clampYToView(scrollTo, binding.eighthInput)
                }
                187 -> {
                    setupAttachmentError(errorTitle = error.title)
                    scrollTo = clampYToView(scrollTo, binding.titleText)
                }
                997 -> {
                    // This branch opens only a dialog. It does not move the scroll target.
                    showNoChangesDialog()
                }
                998 -> {
                    // A missing photo gives an empty file name in the message.
                    val filename = viewModel.photo?.fileName.orEmpty()
                    setupAttachmentError(R.string.edit_org_add_photo_error_create, fileName = filename)
                    scrollTo = clampYToView(scrollTo, binding.titleText)
                }
                999 -> {
                    val filename = viewModel.photo?.fileName.orEmpty()
                    setupAttachmentError(R.string.edit_org_add_photo_error, fileName = filename)
                    scrollTo = clampYToView(scrollTo, binding.titleText)
                }
                else -> {
                    showErrorDialogWithRetry(
                        error = throwable,
                        iconResId = R.drawable.ic_attention,
                        retryCallback = { viewModel.save(createEditOrganizationForm()) },
                    )
                }
            }
        }
        headTitle?.let { Firebase.crashlytics.setCustomKey("title", it) }
        if (scrollTo < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, scrollTo)
        }
    }

    /**
     * With no arguments, the error text is hidden. When both a resource and a title are given, the
     * title wins because it is applied last. fileName fills the resource's format argument.
     */
    private fun setupAttachmentError(
        @StringRes errorResId: Int? = null,
        errorTitle: String? = null,
        fileName: String? = null,
    ) {
        binding.titleText.apply {
            visibility = if (errorResId != null || !errorTitle.isNullOrBlank()) View.VISIBLE else View.GONE
            if (errorResId != null) text = getString(errorResId, fileName)
            if (!errorTitle.isNullOrBlank()) text = errorTitle
        }
    }

    private fun setupInformer() {
        val titleTxt = getString(R.string.edit_org_page_title)
        val span = SpannableString(titleTxt)
        // Colours only the last character of the page title with criticalBase. This assumes the
        // title string is not empty.
        span.setSpan(
            ForegroundColorSpan(requireContext().getColorCompat(R.color.criticalBase)),
            span.length - 1,
            span.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        binding.subtitleText.text = span
    }

    /**
     * The first time this runs, legalEntity is null, and the switch is seeded from whether the
     * legal and postal addresses are equal. After that, the stored value wins, so user toggles
     * survive recreation of the view. Turning the switch on hides the postal address field, and
     * turning it off shows it.
     */
    private fun setupSwitcher(organization: JuridicalPerson): CustomSwitch {
        val isLegalEqualPostalAddress = organization.legalAddress == organization.postalAddress

        if (viewModel.legalEntity == null) {
            viewModel.legalEntity = isLegalEqualPostalAddress
        }
        binding.toggleSwitch.let { t ->
            t.isChecked = viewModel.legalEntity ?: isLegalEqualPostalAddress
            t.setOnCheckedChangeListener { _, isChecked ->
                binding.firstInput.visibility = if (isChecked) View.GONE else View.VISIBLE
                viewModel.legalEntity = isChecked
            }
        }

        return binding.toggleSwitch
    }

    private fun showCloseFormDialog() {
        // navigateBack is passed as this dialog's callback, so confirming it drops the unsaved
        // draft.
        CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_attention,
            buttonPositiveResId = R.string.cancel,
            buttonNegativeResId = R.string.btn_continue,
            titleResId = R.string.edit_org_close_dialog_headline,
            messageResId = R.string.edit_org_close_dialog_body,
        ).apply {
            showCustomizableDialog(this, { navigateBack() })
        }
    }

    private fun showNoChangesDialog() {
        CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_attention,
            titleResId = R.string.edit_org_no_changes_dialog_headline,
            buttonPositiveResId = R.string.btn_ok,
            messageResId = R.string.edit_org_no_changes_dialog_body,
        ).apply {
            showCustomizableDialog(this, {})
        }
    }

    private fun showEditInnInfoDialog(withOgrn: Boolean) {
        // Returns early if a bottom sheet is already open, so repeated taps on the image do not
        // stack sheets.
        if (bottomSheetDialogNowIsShowed()) return
        // The text depends on whether the organization had an OGRN when the screen was set up.
        showBottomDialog(
            SimpleBottomDialog(
                title = null,
                description = if (withOgrn) getString(R.string.edit_org_info_ogrn_not_empty) else getString(R.string.edit_org_info_ogrn_empty),
            ),
        )
    }

    private fun showSuccessDialog() {
        CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_ok,
            buttonPositiveResId = R.string.btn_ok,
            titleResId = R.string.edit_org_success_dialog_headline,
            messageResId = R.string.edit_org_success_dialog_body,
        ).apply {
            // After a successful save, confirming this dialog leaves the screen.
            showCustomizableDialog(this, {
                navigateBack()
            })
        }
    }

    companion object {
        /**
         * 5 MiB, which is 5,242,880 bytes, compared against the temp file's length in bytes.
         */
        private const val MAX_ATTACHMENT_SIZE: Int = 5 * 1024 * 1024
        /**
         * Matched as suffixes against both the MIME type and the file name, with no leading dot
         * for the MIME type check.
         */
        private val availableExtensions = listOf("pdf", "xlsx", "xls", "doc", "docx", "jpeg", "jpg", "png")
        /**
         * The picker allows any file type; the extension and size checks run only after a file is
         * chosen.
         */
        private const val ATTACHMENT_TYPE = "*/*"
    }
}
