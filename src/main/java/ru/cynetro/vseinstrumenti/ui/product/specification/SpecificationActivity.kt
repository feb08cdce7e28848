/*
 * Shows a product's specification pages as swipeable tabs, one tab per page that has at least one
 * item, and lets the user open a report when specifications are missing. onCreate reads the intent
 * extras, then builds the pager from them, so the extras must be read first. The page-change
 * listener reports analytics for the selected tab and maps it back to its position in the
 * unfiltered list. A report is opened through an activity-result launcher, and a thanks dialog
 * appears when it comes back successful.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import ru.cynetro.vseinstrumenti.R
import databinding.ActivitySpecificationBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.SpecificationPage
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.report.ReportActivity

class SpecificationActivity : BaseActivity() {

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Resolved only on first access, so viewModelFactory must be assigned before anything reads
     * viewModel.
     */
    private val viewModel: SpecificationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SpecificationViewModel::class.java]
    }
    private lateinit var binding: ActivitySpecificationBinding
    private lateinit var adapter: SpecificationPagerAdapter

    private var productId: String? = null
    private var productSku: String? = null
    private var specifications: ArrayList<SpecificationPage>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpecificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before setupViewPager, because buildPages reads the specifications field set
        // here.
        readArguments()
        setupToolbar()
        setupViewPager()
        onPostSetup()
    }

    private fun readArguments() {
        productId = intent.getStringExtra(ARG_PRODUCT_ID)
        productSku = intent.getStringExtra(ARG_PRODUCT_SKU)
        // If the list extra is absent, the activity fails in onCreate instead of showing an empty
        // pager.
        specifications = intent.getParcelableArrayListExtra(ARG_PRODUCT_SPECIFICATIONS)
            ?: throw IllegalArgumentException("specifications must not be null")
    }

    /**
     * Pages without items are dropped, so tab positions can differ from list positions: for pages
     * A, B (empty), C the tabs are A and C.
     */
    private fun buildPages(): List<SpecificationTab> = (specifications ?: arrayListOf())
        .filter { it.items.isNotEmpty() }
        .map { specificationPage -> SpecificationTab(specificationPage.id, specificationPage.title, SpecificationItem.CREATOR.fromItems(specificationPage.items)) }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { _ -> onBackPressed() }
    }

    private fun setupViewPager() {
        val pages = buildPages()
        adapter = SpecificationPagerAdapter(supportFragmentManager, pages)
        binding.viewPager.adapter = adapter
        // Setting the limit to the page count keeps every tab's fragment alive, so switching tabs
        // never recreates them.
        binding.viewPager.offscreenPageLimit = adapter.count
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The listener gets the same filtered list the adapter uses, so its index matches the tab
        // index.
        binding.viewPager.setOnPageChangeListener(PageChangeListener(pages, this))
        binding.noSpecificationsButton.setOnClickListener {
            analyticsManager.trackProductCardAction(ProductCardAction.NO_SPECIFICATIONS_BUTTON_CLICK, productSku)
            openReport()
        }
    }

    private class PageChangeListener(private val pages: List<SpecificationTab>, private val activity: SpecificationActivity) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        /**
         * Worked case: for pages A, B (empty), C, selecting tab 1 (C) resolves to list index 2,
         * which takes the else branch, while tab 0 (A) resolves to 0 and is tracked as GENERAL.
         */
        override fun onPageSelected(index: Int) {
            val specificationTab = pages[index]
            val title = specificationTab.title
            // The actions are keyed by the page's index in the full specifications list, before
            // empty pages are dropped.
            when (activity.specifications.orEmpty().withIndex().filter { it.value.items.isNotEmpty() }[index].index) {
                0 -> activity.analyticsManager.trackProductCardAction(ProductCardAction.GENERAL, activity.productSku)
                1 -> activity.analyticsManager.trackProductCardAction(ProductCardAction.PACKAGING_PARAMETERS, activity.productSku)
                else -> {
                }
            }
            // The tab title is tracked on every selection, whether or not one of the
            // index-specific actions fired above.
            activity.analyticsManager.trackSpecificationTabSelected(title)
        }
    }

    private fun openReport() {
        // A missing product id is passed on as an empty string rather than null.
        val intent = ReportActivity.createSpecsIntent(this, productId ?: "")
        reportLauncher.launch(intent)
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val reportLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any result other than RESULT_OK, such as the user backing out, shows nothing.
        if (it.resultCode == Activity.RESULT_OK) showCustomThanksSuccessDialog(R.string.report_on_specifications_sent)
    }

    private fun onPostSetup() {
        // Do nothing
    }

    companion object {
        private const val ARG_PRODUCT_ID = "ru.cynetro.vseinstrumenti.extras.product_id"
        private const val ARG_PRODUCT_SKU = "ru.cynetro.vseinstrumenti.extras.product_sku"
        private const val ARG_PRODUCT_SPECIFICATIONS = "ru.cynetro.vseinstrumenti.extras.specifications"

        /**
         * The list is non-null here, which matches the check in readArguments; productSku may be
         * null and is later passed as-is to analytics.
         */
        fun createIntent(context: Context, productId: String, productSku: String?, specifications: ArrayList<SpecificationPage>) =
            Intent(context, SpecificationActivity::class.java).apply {
                putExtra(ARG_PRODUCT_ID, productId)
                putExtra(ARG_PRODUCT_SKU, productSku)
                putParcelableArrayListExtra(ARG_PRODUCT_SPECIFICATIONS, specifications)
            }
    }
}
