/*
 * Shows a two-field form, email and comment, for reporting a problem with a product's specs, a
 * product's description or catalog filters. The companion factories put the report kind and ids
 * into the Intent, and onCreate reads them back into fields. Every title, hint and analytics
 * helper switches on that kind. Sending, from the button or the keyboard Done action, builds
 * ReportParams and calls the ViewModel submit method for that kind. The state observer then
 * finishes with RESULT_OK or puts server errors on the fields. Back from the toolbar or the system
 * goes through the ViewModel, and its backPressEvent decides whether to ask before leaving.
 */
package ru.cynetro.vseinstrumenti.ui.report

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import databinding.FormScreenBinding
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.ui.report.ReportParams
import reportissue.ReportViewModel
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ReportIssuesAction
import ru.cynetro.vseinstrumenti.data.analytics.ReportIssuesType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.buildUserAgent
import ru.cynetro.vseinstrumenti.extensions.clampYToView
import ru.cynetro.vseinstrumenti.extensions.disableWithText
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.setPrivacyAgreementText
import ru.cynetro.vseinstrumenti.ui.base.ItemPlaceholderSize
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class ReportActivity : ReportActivityBase() {
    override val screenType: ScreenType = ScreenType.REPORT_ISSUE

    /**
     * Travels in the Intent as a Serializable extra and picks the submit call, the analytics type
     * and every text shown on the screen.
     */
    private enum class ReportType {
        PRODUCT_SPECS,
        PRODUCT_DESCRIPTION,
        FILTERS
    }

    companion object {
        /**
         * Any of the three filter ids may be null; they reach submitFilterReport unchanged.
         */
        fun createFilterIntent(context: Context, categoryId: String?, makeId: String?, tagId: String?) =
            Intent(context, ReportActivity::class.java).apply {
                putExtra(EXTRA_REPORT_TYPE, ReportType.FILTERS)
                putExtra(EXTRA_CATEGORY_ID, categoryId)
                putExtra(EXTRA_MAKE_ID, makeId)
                putExtra(EXTRA_TAG_ID, tagId)
            }

        /**
         * A null productId is sent as an empty string at submission.
         */
        fun createDescriptionIntent(context: Context, productId: String?) =
            Intent(context, ReportActivity::class.java).apply {
                putExtra(EXTRA_REPORT_TYPE, ReportType.PRODUCT_DESCRIPTION)
                putExtra(EXTRA_PRODUCT_ID, productId)
            }

        fun createSpecsIntent(context: Context, productId: String?) =
            Intent(context, ReportActivity::class.java).apply {
                putExtra(EXTRA_REPORT_TYPE, ReportType.PRODUCT_SPECS)
                putExtra(EXTRA_PRODUCT_ID, productId)
            }

        /**
         * These keys are private to the companion, so within this class only the factory methods
         * above write them.
         */
        private const val EXTRA_REPORT_TYPE = "ru.cynetro.vseinstrumenti.extras.EXTRA_REPORT_TYPE"
        private const val EXTRA_PRODUCT_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID"
        private const val EXTRA_CATEGORY_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_ID"
        private const val EXTRA_MAKE_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_MAKE_ID"
        private const val EXTRA_TAG_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_TAG_ID"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: FormScreenBinding

    private var reportType: ReportType? = null
    private var productId: String? = null
    private var categoryId: String? = null
    private var makeId: String? = null
    private var tagId: String? = null

    /**
     * Created on first use, which is observeViewModel during onCreate, so viewModelFactory must
     * already be injected by then.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(ReportViewModel::class.java)
    }

    /**
     * applyStyle with force = true makes ReportIssuesTheme attributes override those of the base
     * theme each time the theme is fetched.
     */
    override fun getTheme(): Resources.Theme {
        return super.getTheme().apply { applyStyle(R.style.ReportIssuesTheme, true) }
    }

    /**
     * Does not call super here; the actual exit happens in the backPressEvent observer after the
     * dirty-form check.
     */
    override fun onBackPressed() {
        analyticsManager.trackReportIssue(getIssueType(), ReportIssuesAction.BACK_CLICK)
        viewModel.onBackClicked()
    }

    private fun isFormDirty(): Boolean {
        val user = viewModel.user.value
        val email = binding.secondInputLayout.text.trim().toString()

        val hasUnsentInput = (if (user != null) email.isNotEmpty() && email != user.email else binding.secondInputLayout.text.isNotEmpty()) ||
            binding.firstInputLayout.text.isNotEmpty()

        return hasUnsentInput
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(top = true)
        // The extras must be read before the setup calls, because the text helpers throw
        // IllegalArgumentException while reportType is null.
        if (intent != null) {
            reportType = intent.getSerializableExtra(EXTRA_REPORT_TYPE) as ReportType
            productId = intent.getStringExtra(EXTRA_PRODUCT_ID)
            categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID)
            makeId = intent.getStringExtra(EXTRA_MAKE_ID)
            tagId = intent.getStringExtra(EXTRA_TAG_ID)
        }
        setupToolbar()
        setupContent()
        observeViewModel()
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            title = getToolbarTitle()
            // Mirrors onBackPressed: same analytics event and same ViewModel route.
            setNavigationOnClickListener {
                analyticsManager.trackReportIssue(getIssueType(), ReportIssuesAction.BACK_CLICK)
                viewModel.onBackClicked()
            }
        }
    }

    private fun setupContent() {
        binding.subtitleText.setText(getSubtitleText())
        binding.titleText.setPrivacyAgreementText()
        setupFields()

        // The button shows the loading text until bindButtonState in the state observer sets it
        // back to common_send.
        binding.actionButton.setOnClickListener {
            binding.actionButton.disableWithText(R.string.common_loading)
            submitReport()
        }
    }

    private fun setupFields() {
        // The email is pushed to the ViewModel only when the field loses focus, trimmed; Next
        // moves focus to the comment field.
        binding.secondInputLayout.configure(
            hint = getString(R.string.common_email),
            inputTypes = listOf(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            imeOption = EditorInfo.IME_ACTION_NEXT,
            actionNextListener = {
                binding.firstInputLayout.editText.requestFocus()
            },
            onFocusChangedListener = { hasFocus ->
                if (!hasFocus) {
                    viewModel.onEmailChanged(
                        email = binding.secondInputLayout.text.trim().toString()
                    )
                }
            },
            required = ViewState(false, R.string.common_enter_valid)
        )

        // Done on the comment field submits exactly as the button does, including the loading
        // text.
        binding.firstInputLayout.configure(
            params = ItemPlaceholderSize.Small(),
            hint = getEditHint(),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            imeOption = EditorInfo.IME_ACTION_DONE,
            actionDoneListener = {
                binding.actionButton.disableWithText(R.string.common_loading)
                submitReport()
            },
            required = ViewState(false, getTitleResId())
        )
    }

    /**
     * With a null reportType no submit call is made.
     */
    private fun submitReport() {
        when (reportType) {
            ReportType.PRODUCT_SPECS -> viewModel.submitSpecs(buildReport(), productId ?: "")
            ReportType.PRODUCT_DESCRIPTION -> viewModel.submitDescription(buildReport(), productId ?: "")
            ReportType.FILTERS -> viewModel.submitFilterReport(buildReport(), categoryId, makeId, tagId)
            else -> Unit
        }
    }

    /**
     * The user agent is appended after "; " only when the trimmed comment is non-empty. A comment
     * "wrong weight" is sent as "wrong weight; " followed by the agent string, while a blank
     * comment is sent as "".
     */
    private fun buildReport(): ReportParams {
        val email = binding.secondInputLayout.text.trim().toString()
        val comment = binding.firstInputLayout.text.trim().toString()
        val description = comment + "; " + buildUserAgent(preferenceStorage)
        return ReportParams(email, if (comment.isNotEmpty()) description else "")
    }

    private fun observeViewModel() {
        // A null user leaves whatever is in the email field untouched.
        viewModel.user.observe(this) { user ->
            if (user != null) {
                showUserEmail(user)
            }
        }
        viewModel.state.observe(this) { state ->
            state.bindButtonState(binding.actionButton, textRes = R.string.common_send, updateOnSuccess = true) {
                when (state) {
                    is LoadState.SuccessState -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    is LoadState.ErrorState -> {
                        showErrors(state.error)
                    }
                    else -> Unit
                }
            }
        }
        // The block runs through event.handleIfNotHandled. super.onBackPressed inside the lambdas
        // is the base implementation, which skips this class's override, so it does not route back
        // into the ViewModel.
        viewModel.backPressEvent.observe(this) { event ->
            event.handleIfNotHandled {
                if (isFormDirty()) {
                    showExitConfirmDialog {
                        super.onBackPressed()
                    }
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    private fun showErrors(throwable: Throwable) {
        // Int.MAX_VALUE marks "no field error yet". Each matched field error passes it through
        // clampYToView with that field, and the scroll happens only if it dropped below the
        // marker.
        var currentScrollY = Int.MAX_VALUE

        val errors = errorParser.parse(throwable)
        // Server error codes are mapped to the input field they belong to
        for (error in errors) when (error.code) {
            -400 -> {
                binding.firstInputLayout.setErrorState(getTitleText())
                currentScrollY = currentScrollY.clampYToView(binding.firstInputLayout)
            }
            -210 -> {
                binding.secondInputLayout.setErrorState(getString(R.string.common_email_invalid))
                currentScrollY = currentScrollY.clampYToView(binding.secondInputLayout)
            }
            -200 -> {
                binding.secondInputLayout.setErrorState(getString(R.string.common_enter_valid))
                currentScrollY = currentScrollY.clampYToView(binding.secondInputLayout)
            }
            // These two codes show the title sent by the server rather than a local string.
            102 -> {
                binding.secondInputLayout.setErrorState(error.title)
                currentScrollY = currentScrollY.clampYToView(binding.secondInputLayout)
            }
            112 -> {
                binding.firstInputLayout.setErrorState(error.title)
                currentScrollY = currentScrollY.clampYToView(binding.firstInputLayout)
            }
            else -> {
                // Called once for each unmatched error, each time with the whole throwable.
                showErrorMessage(binding.root, throwable)
            }
        }

        if (currentScrollY < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, currentScrollY)
        }
    }

    private fun showUserEmail(user: User) {
        binding.secondInputLayout.setText(user.email)
    }

    /**
     * Unlike the text helpers, a null reportType falls back to DESCRIPTION here instead of
     * throwing.
     */
    private fun getIssueType(): ReportIssuesType {
        return when (reportType) {
            ReportType.PRODUCT_SPECS -> ReportIssuesType.SPECIFICATIONS
            ReportType.FILTERS -> ReportIssuesType.FILTERS
            else -> ReportIssuesType.DESCRIPTION
        }
    }

    /**
     * Keep this in step with getTitleResId; the two map each kind to the same string, one as text
     * and one as a resource id.
     */
    private fun getTitleText(): String {
        return when (reportType) {
            ReportType.PRODUCT_DESCRIPTION -> getString(R.string.report_description_title)
            ReportType.PRODUCT_SPECS -> getString(R.string.report_specs_title)
            ReportType.FILTERS -> getString(R.string.report_filters_title)
            null -> throw IllegalArgumentException("wrong report type")
        }
    }

    /**
     * Used as the message of the comment field's ViewState in setupFields.
     */
    private fun getTitleResId(): Int {
        return when (reportType) {
            ReportType.PRODUCT_DESCRIPTION -> R.string.report_description_title
            ReportType.PRODUCT_SPECS -> R.string.report_specs_title
            ReportType.FILTERS -> R.string.report_filters_title
            null -> throw IllegalArgumentException("wrong report type")
        }
    }

    /**
     * Hint for the comment field, chosen per report kind.
     */
    private fun getEditHint(): String {
        return when (reportType) {
            ReportType.PRODUCT_DESCRIPTION -> getString(R.string.report_body_description_hint)
            ReportType.PRODUCT_SPECS -> getString(R.string.report_body_specs_hint)
            ReportType.FILTERS -> getString(R.string.report_filters_hint)
            null -> throw IllegalArgumentException("wrong report type")
        }
    }

    /**
     * Footnote shown in subtitleText above the form.
     */
    private fun getSubtitleText(): String {
        return when (reportType) {
            ReportType.PRODUCT_DESCRIPTION -> getString(R.string.report_description_footnote)
            ReportType.PRODUCT_SPECS -> getString(R.string.report_specs_footnote)
            ReportType.FILTERS -> getString(R.string.report_filters_footnote)
            null -> throw IllegalArgumentException("wrong report type")
        }
    }

    /**
     * Read once in setupToolbar, so the title follows the kind taken from the Intent at creation.
     */
    private fun getToolbarTitle(): String {
        return when (reportType) {
            ReportType.PRODUCT_DESCRIPTION -> getString(R.string.report_description_toolbar_title)
            ReportType.PRODUCT_SPECS -> getString(R.string.report_specs_toolbar_title)
            ReportType.FILTERS -> getString(R.string.report_filters_toolbar_title)
            null -> throw IllegalArgumentException("wrong report type")
        }
    }
}
