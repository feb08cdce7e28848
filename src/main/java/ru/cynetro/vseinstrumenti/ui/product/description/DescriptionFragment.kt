/*
 * Shows a product description passed as HTML in the navigation arguments, with tappable links and
 * a toolbar title that falls back to a default string. handleArguments copies the arguments into
 * fields, and the layout setup reads them later. The action button opens the report screen for the
 * product; when that screen finishes with RESULT_OK, a thank-you dialog is shown.
 */
package ru.cynetro.vseinstrumenti.ui.product.description

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.databinding.FragmentDescriptionBinding
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.report.ReportActivity

@AndroidEntryPoint
class DescriptionFragment : Hilt_DescriptionFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId = R.id.descriptionFragment
    private val args: DescriptionFragmentArgs by navArgs()
    override val showBottomNavigationView = true
    /**
     * This is lateinit, so setupLayouts would throw if it ran before handleArguments set it.
     */
    private lateinit var description: String
    private var descriptionTitle: String? = null
    private var productId: String? = null

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created. Results other than RESULT_OK, such as a cancel, show
     * nothing.
     */
    private val descriptionsReportActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showCustomThanksSuccessDialog(R.string.thanks_description_used)
            }
        }

    private val binding: FragmentDescriptionBinding get() = viewBinding as FragmentDescriptionBinding
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ProductDescriptionViewModel::class.java) }

    override fun handleArguments() {
        super.handleArguments()
        productId = args.productId
        // A missing description becomes an empty string, so fromHtml always gets a non-null value
        // and the text view stays blank.
        description = args.description ?: ""
        descriptionTitle = args.title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        setupToolbarMenu()
        setupLayouts()
    }

    private fun setupLayouts() {
        with(binding) {
            titleText.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Without this movement method, links in the parsed HTML would be drawn but would not
            // respond to taps.
            titleText.movementMethod = LinkMovementMethod.getInstance()
            actionButton.setOnClickListener {
                startDescriptionReportActivity()
            }

        }
    }

    private fun setupToolbarMenu() {
        with(binding) {
            // With no title argument, the toolbar shows the generic description string.
            toolbar.title = descriptionTitle ?: getString(R.string.description)
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

        }
    }

    private fun startDescriptionReportActivity() {
        // productId is non-null in the args, so the fallback applies only if handleArguments has
        // not run.
        val intent = ReportActivity.createDescriptionIntent(requireContext(), productId ?: "")
        descriptionsReportActivityResultLauncher.launch(intent)
    }
}
