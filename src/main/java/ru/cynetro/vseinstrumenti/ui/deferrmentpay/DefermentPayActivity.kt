/*
 * Shows the deferment payment request form and sends it. DefermentViewModel loads the form
 * content, and the options, checkboxes, the user's juridical person and full name are put into
 * DefermentPayOptionsAdapter, which then holds the form state. On submit, a DefermentRequest is
 * built from that adapter state and from the stored user's phone and email. Two LiveData streams
 * drive the screen: content fills the form, and the send state drives the button, analytics, the
 * success dialog, field errors or the retry dialog. An organization is chosen through HomeActivity
 * via a result launcher, and closing a changed form asks for confirmation first.
 */
package ru.cynetro.vseinstrumenti.ui.deferrmentpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ToolbarListBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.remote.request.DefermentRequest
import ru.cynetro.vseinstrumenti.data.remote.response.DefermentResponse
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import ru.cynetro.vseinstrumenti.ui.organization.list.FromScreen
import viewmodel.DefermentViewModel

@AndroidEntryPoint
class DefermentPayActivity : Hilt_DefermentPayActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ToolbarListBinding
    /**
     * Lazy, so the provider is built on first use, after Hilt has injected viewModelFactory during
     * super.onCreate; touching it earlier would read an uninitialized lateinit.
     */
    private val viewModel: DefermentViewModel by lazy { createViewModel() }
    /**
     * Holds the whole form state: submitRequest reads values from it, and its changed flag decides
     * whether closing needs confirmation.
     */
    private val optionsAdapter = DefermentPayOptionsAdapter(this)

    /**
     * Not saved in the bundle, so SHOW is tracked once per activity instance, including after
     * recreation.
     */
    private var shouldTrackShow: Boolean = true

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val organizationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleOrganizationResult(result)
    }

    override val screenType = ScreenType.DEFERMENT_FORM

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DefermentPayActivity::class.java)
        }
    }

    /**
     * Values are read at the moment of submission; a missing organization, comment or user turns
     * into an empty string rather than null, and the organization comment is sent as name.
     */
    private fun submitRequest() {
        val options = optionsAdapter.getGeneralOptions()
        val checkboxes = optionsAdapter.getOptionItems()
        val companyName = optionsAdapter.getOrganizationComment().orEmpty()
        val inn = optionsAdapter.getOrganization()?.inn.orEmpty()
        val phone = preferenceStorage.getUser()?.phone.orEmpty()
        val mail = preferenceStorage.getUser()?.email.orEmpty()

        viewModel.send(
            DefermentRequest(
                options = options,
                checkboxes = checkboxes,
                name = companyName,
                phone = phone,
                inn = inn,
                email = mail
            )
        )
    }

    private fun createViewModel(): DefermentViewModel {
        return ViewModelProvider(this, viewModelFactory)[DefermentViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarListBinding.inflate(layoutInflater)

        setContentView(binding.root)
        binding.root.setPaddings(
            top = true,
            bottom = true
        )

        // setupViews attaches the adapter to the list before loadContent can deliver content for
        // bindResponse to put into it.
        setupViews()
        observeViewModel()
        viewModel.loadContent()
    }

    private fun setupAdapter() {
        optionsAdapter.organizationClickListener = {
            openOrganizationPicker()
        }

        binding.recyclerView.adapter = optionsAdapter
    }

    private fun handleOrganizationResult(result: ActivityResult) {
        // Only RESULT_OK is handled, so cancelling keeps the current organization; a missing extra
        // gives null, which applyOrganization ignores.
        if (result.resultCode == Activity.RESULT_OK) {
            val selected = result.data?.getParcelableExtra<JuridicalPerson>("ru.cynetro.vseinstrumenti.extras.EXTRA_SELECTED_JURIDICAL")
            applyOrganization(selected)
        }
    }

    private fun setupViews() {
        // Same close logic as onBackPressed: confirm if the form changed, otherwise track CLOSE
        // and finish.
        binding.toolbar.setNavigationOnClickListener {
            if (optionsAdapter.changed) {
                showCloseConfirmation()
            } else {
                analyticsManager.trackJuristicDefermentForm(ScreenAction.CLOSE)
                finish()
            }
        }

        binding.button.setOnClickListener {
            submitRequest()
        }

        setupAdapter()

        setWindowInsetsListener(binding.root) { imeVisible, imeHeight, bottomInset ->
            with(binding) { applyBottomInset(imeVisible, imeHeight, bottomInset) }
        }
    }

    // Keeps the content above the keyboard while it is shown, otherwise above the bottom inset.
    private fun ToolbarListBinding.applyBottomInset(
        imeVisible: Boolean,
        imeHeight: Int,
        bottomInset: Int
    ) {
        // Any exception from the padding update is discarded, so an inset callback cannot crash
        // the screen.
        runCatching {
            root.updatePadding(bottom = if (imeVisible) imeHeight else bottomInset)
        }
    }

    private fun showCloseConfirmation() {
        val dialog = CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_attention,
            titleResId = R.string.after_form_will_be_save,
            messageResId = R.string.after_exit_form_will_be_save,
            buttonPositiveResId = R.string.leave,
            buttonNegativeResId = R.string.stay
        )

        // Only the positive button closes the screen, and this path tracks no CLOSE event, unlike
        // closing an unchanged form.
        showCustomizableDialog(
            dialog = dialog,
            positiveCallback = { finishActivity() }
        )
    }

    private fun finishActivity() {
        finish()
    }

    private fun showRetryDialog() {
        // Retrying resends the last request through retrySend; it does not reload the form
        // content.
        showCustomizableDialog(
            CustomizableDialogFragment.createDefermentFailureDialog(),
            positiveCallback = { retryLoad() }
        )
    }

    private fun retryLoad() {
        viewModel.retrySend()
    }

    private fun showExitDialog() {
        // Finishing is tied to dismissCallback rather than to the button, so the screen closes
        // once the success dialog goes away.
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.ic_success,
                titleResId = R.string.deferrment_success_title,
                messageResId = R.string.deferrment_success_text,
                buttonPositiveResId = R.string.ok
            ),
            dismissCallback = { finishFromDialog() }
        )
    }

    private fun finishFromDialog() {
        analyticsManager.trackJuristicDefermentForm(ScreenAction.CLOSE)
        finish()
    }

    private fun openOrganizationPicker() {
        val selected = optionsAdapter.getOrganization()
        // The current selection is passed along, with null id and name when none is chosen yet, so
        // the picker knows what is already selected.
        val intent = HomeActivity.createSelectOrganizationIntent(
            this,
            SelectedOrganization(
                SelectedOrganization.Type.JURIDICAL,
                selected?.id,
                selected?.name
            ),
            FromScreen.DEFERMENT_PAY
        )
        organizationLauncher.launch(intent)
    }

    private fun applyOrganization(organization: JuridicalPerson?) {
        organization?.let { org ->
            optionsAdapter.updateOrganization(org)
        }
    }

    private fun observeViewModel() {
        viewModel.getContent().observe(this) { state ->
            renderContent(state)
        }
        viewModel.getSendState().observe(this) { state ->
            renderStatus(state)
        }
    }

    private fun renderStatus(state: LoadState<*>) {
        state.bindButtonState(
            button = binding.button,
            textRes = R.string.to_send_form,
            onState = ::dispatchState
        )
    }

    /**
     * Loading tracks REQUEST each time a send starts, retries included; other states not listed
     * here are ignored.
     */
    private fun dispatchState(state: LoadState<*>) {
        when (state) {
            is LoadState.Loading<*> -> {
                analyticsManager.trackJuristicDefermentForm(ScreenAction.REQUEST)
            }

            is LoadState.SuccessState<*> -> {
                showExitDialog()
            }

            is LoadState.ErrorState<*> -> {
                showErrors(state.error)
            }

            else -> {}
        }
    }

    private fun renderContent(state: LoadState<*>) {
        state.bindStateViews(
            rootView = binding.frame,
            onRetry = { reloadData() },
            connectivityManager = connectivityManager ?: return,
            errorMapper = errorParser,
            onState = {
                bindResponse(it)
            }
        )
    }

    private fun reloadData() {
        viewModel.loadContent()
    }

    private fun bindResponse(state: LoadState<*>) {
        if (state is LoadState.SuccessState<*>) {
            // Success data is expected to be a DefermentResponse; the unchecked cast throws if it
            // is anything else.
            val response = state.data as DefermentResponse
            val user = preferenceStorage.getUser()
            binding.title.text = response.about
            // The header is hidden when about is null or empty.
            binding.title.isVisible = response.about.isNullOrEmpty().not()
            // The name is trimmed, so firstName "A" with no lastName gives "A", and a user with
            // neither gives an empty string.
            optionsAdapter.setItems(
                response.options,
                response.checkboxes,
                user?.juridicalPerson,
                "${user?.firstName.orEmpty()} ${user?.lastName.orEmpty()}".trim()
            )
        }
    }

    private fun showErrors(e: Throwable) {
        // Set when at least one parsed error maps to a form field; if none do, including an empty
        // error list, the retry dialog is shown instead.
        var hasHandledError = false
        errorParser.parse(e).errors.forEach {
            // Negative codes show local messages and positive ones show the server title, for
            // example -100 shows a local invalid-name text while 100 or 110 shows it.title on the
            // name field.
            when (it.code) {
                -100 -> optionsAdapter.showNameError(getString(R.string.form_error_invalid_name))
                100, 110 -> optionsAdapter.showNameError(it.title)
                -101, 141 -> optionsAdapter.showOrganizationError(
                    if (it.code == -101) getString(R.string.form_error_dadata) else it.title
                )
                else -> {
                    // Acts like continue: an unknown code skips the flag update, so errors [100,
                    // 999] still show the name error and no retry dialog.
                    return@forEach
                }
            }
            hasHandledError = true
        }

        if (hasHandledError.not()) showRetryDialog()
    }

    /**
     * Mirrors the toolbar navigation: a changed form asks for confirmation, otherwise CLOSE is
     * tracked before the default back handling.
     */
    override fun onBackPressed() {
        if (optionsAdapter.changed) {
            showCloseConfirmation()
        } else {
            analyticsManager.trackJuristicDefermentForm(ScreenAction.CLOSE)
            super.onBackPressed()
        }
    }

    override fun onResume() {
        if (shouldTrackShow) {
            // The flag is cleared before tracking, so later resumes of this instance never send
            // SHOW again.
            shouldTrackShow = false
            analyticsManager.trackJuristicDefermentForm(ScreenAction.SHOW)
        }
        super.onResume()
    }
}
