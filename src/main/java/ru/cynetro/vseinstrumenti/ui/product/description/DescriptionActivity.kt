/*
 * Shows a product's HTML description on a screen with a toolbar and a report button. The caller
 * builds the launch intent with createIntent. onCreate reads its three extras into fields before
 * the setup methods run, so the toolbar title and the text depend on that order. The report button
 * starts ReportActivity for the stored product id through an activity-result launcher, and a
 * RESULT_OK reply shows the base activity's thanks dialog.
 */
package ru.cynetro.vseinstrumenti.ui.product.description

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.notissimus.allinstruments.android.R
import databinding.ActivityDescriptionBinding
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.report.ReportActivity
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class DescriptionActivity : BaseActivity() {

    companion object {

        /**
         * The extra keys must match the ones onCreate reads; a null description or title is stored
         * as a null extra and replaced by a fallback there.
         */
        fun createIntent(context: Context, productId: String, description: String?, descriptionTitle: String?): Intent {
            return Intent(context, DescriptionActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.product_id", productId)
                putExtra("ru.cynetro.vseinstrumenti.extras.description", description)
                putExtra("ru.cynetro.vseinstrumenti.extras.description_title", descriptionTitle)
            }
        }
    }

    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityDescriptionBinding
    private val viewModel: ProductDescriptionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProductDescriptionViewModel::class.java]
    }

    // After a report has been sent successfully, let the base activity show its confirmation
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, including a cancelled report, shows nothing.
        if (it.resultCode == Activity.RESULT_OK) {
            showCustomThanksSuccessDialog(R.string.thanks_description_used)
        }
    }

    private var productId: String? = null
    /**
     * Kept non-null so fromHtml always gets a string; a missing extra leaves the text view empty.
     */
    private var description: String = ""
    private var descriptionTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        productId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.product_id")
        description = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.description") ?: ""
        descriptionTitle = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.description_title")

        setupToolbar()
        setupDescription()
        observeViewModel()
    }

    private fun setupToolbar() {
        // A missing title falls back to the generic description string resource.
        binding.toolbar.title = descriptionTitle ?: getString(R.string.description)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun setupDescription() {
        // Compact mode separates block elements with single line breaks, and LinkMovementMethod
        // makes links in the HTML clickable.
        binding.descriptionView.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.descriptionView.movementMethod = LinkMovementMethod.getInstance()

        binding.reportButton.setOnClickListener {
            openReport()
        }
    }

    private fun openReport() {
        // A missing product id is passed as an empty string rather than null.
        val intent = ReportActivity.createDescriptionIntent(this, productId ?: "")
        launcher.launch(intent)
    }

    private fun observeViewModel() {
    }
}
