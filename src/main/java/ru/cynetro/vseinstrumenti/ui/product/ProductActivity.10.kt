/*
 * Drives a single product screen. onCreate reads the product id, referrer and other extras from
 * the launching intent, then sets up product blocks, toolbar, view models and navigation buttons.
 * Cart results arrive as Resource values: success refreshes the cart info and the cached product's
 * in-cart state, errors are reported, and clickables come back once loading ends. Results from
 * started screens are routed by request code, mostly into view model reloads. The companion writes
 * the same extra keys that onCreate reads, so the two must change together.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.asksira.loopingviewpager.LoopingViewPager
import com.google.android.youtube.player.YouTubeInitializationResult
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.common.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.databinding.ProductBinding
import ru.cynetro.vseinstrumenti.data.model.Documents
import ru.cynetro.vseinstrumenti.data.model.ProductConsumables
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.openDocument
import ru.cynetro.vseinstrumenti.extensions.showError
import ru.cynetro.vseinstrumenti.extensions.withAlpha
import ru.cynetro.vseinstrumenti.tracking.impressions.ProductBlockTracker
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsAdapter
import javax.inject.Inject

class ProductActivity : BaseActivity() {

    /**
     * Set from the referrer extra; stays null when the extra is missing or is not an
     * AnalyticsScreen, because of the as? cast.
     */
    private var analyticsScreen: AnalyticsScreen? = null
    private var adapter: ProductPagerAdapter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * viewModels is lazy, so viewModelFactory is read only when either view model is first used,
     * and it must be set by then.
     */
    private val viewModel: ProductViewModel by viewModels { viewModelFactory }
    private val discussionsViewModel: DiscussionsViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ProductBinding
    /**
     * Falls back to an empty string when the product id extra is missing.
     */
    private lateinit var productId: String
    private var productCode: String? = null
    private var productCode2: String? = null

    /**
     * While this is null, cart success skips updateInCartState and BadgeAnimator measures its band
     * from the toolbar.
     */
    private var product: ProductLight? = null

    private var isFirstLoad: Boolean = false
    private var hasLoadedProduct: Boolean = false
    /**
     * Kept so it can be detached and reattached around programmatic page jumps.
     */
    private var pageChangeListener: LoopingViewPager.IndicatorPageChangeListener? = null

    private var cartSource: String? = null

    private val impressionTracker = ProductBlockTracker()
    override fun trackScreen() {
        screenTracker.track(AnalyticsScreen.PRODUCT)
    }

    private fun onCartInfoChanged(resource: Resource<CartInfoResponse>) {
        when (resource) {
            is Resource.Success -> {
                handleCartInfo(resource.data)
                product?.let { updateInCartState(it) }
            }
            is Resource.Error -> {
                handleCartError(resource.error)
                resource.error.printStackTrace()
            }
            else -> Unit
        }
        // Any state other than Loading, including Success and Error, re-enables clickables;
        // Loading leaves them as they were.
        if (resource !is Resource.Loading) {
            enableClickables()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs for every request code before dispatch: it resets the impression session and
        // rechecks block visibility against the additional info view's top.
        impressionTracker.onSessionStateChanged()
        checkBlockVisibility(binding.recyclerViewProductsBlocks, binding.additionalInfoView.top)
        when (requestCode) {
            // YouTube player
            1 -> {
                // Only failures that carry data are handled; a user-recoverable result shows its
                // own error dialog, and any other result is shown through showError.
                if (resultCode != Activity.RESULT_OK && data != null) {
                    val error = data.getSerializableExtra("EXTRA_RESULT_ERROR") as? YouTubeInitializationResult
                    if (error?.isUserRecoverableError == true) {
                        error.getErrorDialog(this, 0).show()
                    } else {
                        showError(this, binding.toolbar, getString(R.string.error_player).format(error.toString()))
                    }
                }
            }
            // gallery position
            1337 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing extra yields -1, and a null adapter makes totalPages -1. Either
                    // way the range check below rejects the position; with no adapter, position 0
                    // fails 0 <= -1.
                    val position = data.getIntExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_POSITION", -1)
                    val totalPages = adapter?.pageCount() ?: -1

                    if (position > -1 && position <= totalPages) {
                        // The listener is detached during setCurrentItem so the jump does not
                        // reach it, and the indicator text is then set directly.
                        binding.pager.setIndicatorPageChangeListener(null)
                        binding.pager.setCurrentItem(position, false)
                        binding.pager.setIndicatorPageChangeListener(pageChangeListener)
                        binding.pagerIndicator.text = getString(R.string.pager_indicator, position, totalPages)
                    }
                }
            }
            1477 -> if (resultCode == Activity.RESULT_OK) viewModel.refreshMenuItems()
            // These codes reload the page whatever the result code is.
            1479, 2131, 2324 -> viewModel.tryLoadPage()
            2789 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On OK, discussions are reloaded and the product page is reloaded as well.
                    with(discussionsViewModel) {
                        reloadDiscussions()
                        viewModel.tryLoadPage()
                    }
                }
            }
            1400 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.tryLoadCommentary()
                }
            }
            1401, 1402 -> viewModel.tryLoadPage()
        }
        // super runs after the request codes above have been handled.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The view model decides what back does; super is not called here.
        viewModel.onBackClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The trace covers only the synchronous setup done inside onCreate.
        screenLoadTrace.start()

        binding = ProductBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let { intent ->
            productId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID") ?: ""
            analyticsScreen = (intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER") as? AnalyticsScreen)
            productCode = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_RECOMMENDATION_BLOCK_ID")
            productCode2 = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID")
            cartSource = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_LISTING_CLASS_NAME")
        }

        setupProductsBlocks()
        setupToolbar()

        bindViewModels()
        setupNavigationButtons()

        screenLoadTrace.stop()
    }

    private fun showDocuments(documents: Documents?) {
        // A null or empty document list leaves the section untouched instead of hiding it.
        if (documents != null && !documents.items.isNullOrEmpty()) {
            with(binding.documentsView) {
                root.visibility = View.VISIBLE
                documentsTitle.text = getString(R.string.all_documents, documents.total)

                documentsList.run {
                    // Each call builds a fresh layout manager and adapter.
                    layoutManager = LinearLayoutManager(this@ProductActivity)
                    adapter = DocumentsAdapter(documents.items)
                }
                (documentsList.adapter as DocumentsAdapter).setDocumentClickListener {
                    openDocument(this@ProductActivity, it.documentUrl, binding.toolbar)
                }
                allDocuments.setOnClickListener { DocumentsActivity.start(this@ProductActivity, productId) }
            }
        }
    }

    private fun showConsumables(consumables: ProductConsumables?) {
        // The section is hidden outright when there is nothing to list.
        if (consumables == null || consumables.items.isNullOrEmpty()) {
            binding.consumables.root.isVisible = false
        } else {
            with(binding.consumables) {
                consumablesTitle.text = getString(R.string.all_consumables, consumables.total)

                // Each call appends one text view per category to listCategories, which is not
                // cleared first. Inflation uses attachToRoot false, so addView does the attaching.
                for (category in consumables.items) {
                    val view = LayoutInflater.from(this@ProductActivity)
                            .inflate(R.layout.view_consumable_category, binding.consumables.listCategories, false) as AppCompatTextView

                    view.text = category.name
                    view.setOnClickListener { ConsumableCategoryActivity.start(this@ProductActivity, category) }
                    listCategories.addView(view)
                }

                allConsumables.setOnClickListener { ConsumablesActivity.start(this@ProductActivity, productId) }
                root.isVisible = true
            }
        }
    }

    /**
     * Builds the launch intent, using the same extra keys that onCreate reads.
     */
    companion object IntentFactory {
        /** Builds the intent that opens the product screen with the given extras. */
        fun createIntent(context: Context,
                         productId: String,
                         recommendationBlockId: String? = null,
                         referrer: AnalyticsScreen = AnalyticsScreen.OTHER,
                         manufacturerId: String? = null,
                         listingClassName: String? = null): Intent = Intent(context, ProductActivity::class.java).run {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID", productId)
            // The referrer is stored as a serializable extra and read back with an as? cast.
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REFERRER", referrer)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_RECOMMENDATION_BLOCK_ID", recommendationBlockId)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID", manufacturerId)
            // With no listingClassName, the caller context's class name is stored, so cartSource
            // is non-null for intents built here.
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_LISTING_CLASS_NAME", listingClassName ?: context.javaClass.name)
        }
    }

    /**
     * Slides the badge in or out depending on whether a band of the screen has been scrolled past.
     * The band's top and bottom are fixed in init from the view positions at construction time.
     */
    private inner class BadgeAnimator {
        private val top: Float
        private val bottom: Float
        private val layout: View = binding.linearLayoutBadge

        private var isShown = false

        init {
            // With a sale, the band spans the discount info view offset by additionalInfoView.
            // Otherwise it spans the toolbar layout's height, starting at the title's offset.
            if (product?.sale != null) {
                top = binding.additionalInfoView.y + binding.productDiscountInfo.root.y
                bottom = top + binding.productDiscountInfo.root.height
            } else {
                top = binding.toolbarLayout.y + binding.titleToolbar.y
                bottom = top + binding.toolbarLayout.height
            }
        }

        private fun slideOut() {
            // Moves the badge down by its own height over 250 ms.
            layout.animate()
                    .translationY(layout.height.toFloat())
                    .setDuration(250L)
        }

        private fun slideIn() {
            layout.animate()
                    .translationY(0f)
                    .setDuration(250L)
        }

        /**
         * isShown starts false, so the first update outside the band slides the badge in. Later
         * calls animate only when the state flips.
         */
        fun update() {
            if (isScrolledPast(top.toInt(), bottom.toInt())) {
                if (isShown) {
                    isShown = false
                    slideOut()
                }
            } else {
                if (!isShown) {
                    isShown = true
                    slideIn()
                }
            }
        }
    }

    private inner class TitleColorScroller {
        /**
         * Fixed at construction; it is the scroll distance over which the title fades in.
         */
        private val maxScrollOffset: Int = binding.titleProductToolbar.bottom

        fun updateTitleColor(scrollY: Int) {
            // Alpha is the scroll past paddingTop, clamped to 0..maxScrollOffset, then divided by
            // it. With paddingTop 20, maxScrollOffset 100 and scrollY 70, this gives 50/100 = 0.5.
            // A scrollY of 20 or less gives 0, and 120 or more gives 1.
            binding.toolbar.setTitleTextColor(
                    withAlpha(
                            Color.BLACK,
                            minOf(maxOf(scrollY - binding.scrollView.paddingTop, 0), maxScrollOffset)
                                    .toFloat() / maxScrollOffset.toFloat()
                    )
            )
        }
    }
}
