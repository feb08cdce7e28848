/*
 * Shows product specifications as tabs in a ViewPager, one tab for each section that has at least
 * one item, and offers a button to report the specifications. handleArguments copies the product
 * ids and sections from the navigation arguments. onSetupLayout then builds the toolbar and the
 * pager, so the sections must be set before setupLayout runs. On a tab change, the tab position is
 * mapped back to the section's index in the full list to pick an analytics event. A report that
 * returns RESULT_OK shows a thanks dialog.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PagerBinding
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.SpecificationPage
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.report.ReportActivity

@AndroidEntryPoint
class SpecificationFragment : Hilt_SpecificationFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first use, so viewModelFactory must already be injected by then.
     */
    private val viewModel: SpecificationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SpecificationViewModel::class.java)
    }

    private val binding: PagerBinding
        get() = viewBinding as PagerBinding

    override val showBottomNavigationView: Boolean = true

    override val destinationId: Int? = R.id.specificationsFragment

    private val args: SpecificationFragmentArgs by navArgs()

    private lateinit var adapter: SpecificationPagerAdapter

    private var specifications: ArrayList<SpecificationPage>? = null
    var productId: String? = null
    var productDigitalId: String? = null
    var productSku: String? = null

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val specificationsReportActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            showCustomThanksSuccessDialog(R.string.report_on_specifications_sent)
        }
    }

    companion object {
        /**
         * These are section indices in the full specifications list, before empty sections are
         * dropped, so a dropped section does not shift the analytics event of later tabs.
         */
        private const val GENERAL_POS = 0
        private const val PACKAGING_PARAMETERS_POS = 1
    }

    /**
     * Sections with no items are dropped, and a null specifications list yields no tabs.
     */
    private fun preparePageList(): List<SpecificationSection> =
        arrayListOf<SpecificationSection>().apply {
            (specifications ?: arrayListOf()).forEach {
                if (it.items.isNotEmpty()) {
                    add(SpecificationSection(it.id, it.title, SpecificationItem.fromSpecifications(it.items)))
                }
            }
        }

    private fun setupLayout() {
        val list = preparePageList()
        adapter = SpecificationPagerAdapter(childFragmentManager, list)
        with(binding) {
            viewPager.adapter = adapter
            // Keeps every tab's page alive instead of only the neighbours of the current one.
            viewPager.offscreenPageLimit = adapter.count
            tabLayout.setupWithViewPager(viewPager)
            with(viewPager) {
                setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                    override fun onPageSelected(position: Int) {
                        list[position].select()
                        // Repeats the empty-section filter from preparePageList so tab positions
                        // line up with it. With sections general (empty), packaging and a third
                        // one, tab 0 maps to index 1 and sends PACKAGING_PARAMETERS.
                        val sourcePos = (specifications ?: arrayListOf()).withIndex()
                            .filter { it.value.items.isNotEmpty() }[position].index
                        when (sourcePos) {
                            GENERAL_POS -> analyticsManager.trackProductCardActionWithIds(ProductCardAction.COMMON_PARAMETERS, productSku, productId, productDigitalId)
                            PACKAGING_PARAMETERS_POS -> analyticsManager.trackProductCardActionWithIds(ProductCardAction.PACKAGING_PARAMETERS, productSku, productId, productDigitalId)
                            else -> { }
                        }
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

                    override fun onPageScrollStateChanged(state: Int) { }

                })
            }
            button.setOnClickListener {
                analyticsManager.trackProductCardActionWithIds(ProductCardAction.NO_SPECIFICATIONS_BUTTON_CLICK, productSku, productId, productDigitalId)
                startSpecificationsReportActivity()
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun startSpecificationsReportActivity() {
        // A null product id is sent as an empty string.
        specificationsReportActivityResultLauncher.launch(
            ReportActivity.createSpecsIntent(
                requireContext(),
                productId.orEmpty()
            )
        )
    }

    override fun handleArguments() {
        super.handleArguments()
        productId = args.productId
        productDigitalId = args.productDigitalId
        productSku = args.productSku
        // Copied into a new ArrayList, so the fragment holds its own list rather than the argument
        // array.
        specifications = ArrayList(args.specifications.toList())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = PagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        setupToolbar()
        setupLayout()
    }
}
