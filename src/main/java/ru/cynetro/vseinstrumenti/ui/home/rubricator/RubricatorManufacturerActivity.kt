/*
 * Shows the product categories of one manufacturer, whose id and name arrive as intent extras, and
 * routes the user from them to search, redirects or a detailed category screen. onCreate reads the
 * extras, builds the list and listeners, then subscribes to CatalogViewModel streams, and the last
 * step of that subscribing starts the first load. Category clicks go to the view model, and its
 * redirect and details events come back through observers that start the next activity. Voice
 * search results return through onActivityResult and become a view model search, which is then
 * sent out again as a search event. Three performance traces time setup, loading and showing the
 * list.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.ActionType
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsEvent
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.core.analytics.ListingSource
import ru.cynetro.vseinstrumenti.data.model.RubricItem
import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogReason
import ru.cynetro.vseinstrumenti.databinding.ActivityRubricatorManufacturerBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.containsSpaces
import ru.cynetro.vseinstrumenti.extensions.createRedirectIntent
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ReviewProductBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedManufacturerActivity
import ru.cynetro.vseinstrumenti.ui.product.review.WriteReviewActivity
import ru.cynetro.vseinstrumenti.ui.search.SearchActivity
import ru.cynetro.vseinstrumenti.ui.utils.DeviceUtils
import javax.inject.Inject

/**
 * Acts as the adapter's click listener, so item clicks, the "all brands" click and retries all
 * come back here.
 */
class RubricatorManufacturerActivity : BaseActivity(), RubricatorAdapter.OnItemClickListener {

    private lateinit var adapter: RubricatorAdapter
    /**
     * Empty until onCreate copies the extra; a missing extra stays "" through orEmpty and is
     * passed on as is to loads and intents.
     */
    private var manufacturerId: String = ""
    private var manufacturerName: String = ""

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built lazily on first use, so viewModelFactory must already be injected before any listener
     * or observer touches it.
     */
    private val catalogViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(CatalogViewModel::class.java) }
    /**
     * Used only to report how the review dialog was dismissed.
     */
    private val baseViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(BaseViewModel::class.java) }

    private lateinit var binding: ActivityRubricatorManufacturerBinding

    /**
     * The init trace spans onCreate setup, the load trace spans Loading to Success, and the show
     * trace spans handing the items to the adapter.
     */
    private val initTracker by lazy { performanceTracker.createTrace("catalog_maker_init") }
    private val loadTracker by lazy { performanceTracker.createTrace("catalog_maker_load") }
    private val showTracker by lazy { performanceTracker.createTrace("catalog_maker_show") }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRubricatorManufacturerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTracker.start()

        // Extras must be read before the list and listeners are set up, because the title and the
        // first load use them.
        intent?.run {
            manufacturerId = getStringExtra(INTENT_MANUFACTURER_ID).orEmpty()
            manufacturerName = getStringExtra(INTENT_MANUFACTURER_NAME).orEmpty()
        }
        setupRecyclerView()
        setupListeners()
        observeViewModel()

        initTracker.stop()
    }

    private fun initAdapter() {
        adapter = RubricatorAdapter().apply {
            setOnItemClickListener(this@RubricatorManufacturerActivity)
        }
    }

    private fun loadRubrics() {
        catalogViewModel.loadRubrics(manufacturerId)
    }

    private fun setupRecyclerView() {
        // Creates the adapter only when none exists yet, so an existing one and its items are
        // kept.
        if (!this::adapter.isInitialized) {
            initAdapter()
        }

        binding.rubricsList.run {
            adapter = this@RubricatorManufacturerActivity.adapter

            addItemDecoration(SpacingItemDecoration(
                2,
                resources.getDimensionPixelSize(R.dimen.rubricator_vertical_spacing),
                0))
        }
        // Pull-to-refresh reloads with the same manufacturer id; the spinner is cleared later by
        // hideRefreshing when a result arrives.
        binding.refreshLayout.setOnRefreshListener {
            loadRubrics()
        }
    }

    private fun setupListeners() {
        binding.title.text = manufacturerName

        binding.searchLayout.root.setOnClickListener {
            catalogViewModel.clearSearch()
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // The voice button is wired and shown only on tablets; on other devices it is hidden and
        // has no listener.
        if (DeviceUtils.isTablet(this)) {
            binding.searchLayout.voiceSearchButton.setOnClickListener {
                analytics.trackEvent(AnalyticsEvent.VOICE_SEARCH)
                startVoiceSearch()
            }
            binding.searchLayout.voiceSearchButton.visibility = View.VISIBLE
        } else {
            binding.searchLayout.voiceSearchButton.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        catalogViewModel.rubrics.observe(
            this,
            Observer { response ->
                response.handleResource(
                    binding.container,
                    { loadRubrics() },
                    errorParser,
                    errorHandler
                ) {
                    when (it) {
                        is Resource.Loading -> {
                            loadTracker.start()
                        }
                        is Resource.Success -> {
                            loadTracker.stop()
                            showTracker.start()
                            hideRefreshing()
                            // The list becomes visible only after items are set, and a failure
                            // hides it again.
                            adapter.setItems(it.data)
                            binding.refreshLayout.visibility = View.VISIBLE
                            showTracker.stop()
                        }
                        is Resource.Failure -> {
                            analytics.trackLoadError()
                            it.exception.printStackTrace()
                            hideRefreshing()
                            binding.refreshLayout.visibility = View.GONE
                        }
                        is Resource.Idle -> {
                            hideRefreshing()
                            if (!adapter.isEmpty()) {
                                binding.emptyState.root.visibility = View.GONE
                                binding.errorState.root.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        )

        catalogViewModel.searchEvents.observe(
            this,
            Observer {
                it.onTextEvent { searchWord ->
                    startActivity(SearchActivity.createIntent(this, searchWord))
                }
            }
        )

        catalogViewModel.redirectEvents.observe(
            this,
            Observer {
                it.handle { rubricItem ->
                    rubricItem.redirect?.let { redirect ->
                        analytics.trackRedirectClick(redirect.type?.type.orEmpty(), redirect.id.orEmpty())
                        val intent = createRedirectIntent(redirect)
                        if (intent != null) {
                            startActivity(intent)
                        }
                    }
                }
            }
        )

        catalogViewModel.detailsEvents.observe(
            this,
            Observer {
                it.handle { rubricItem ->
                    startActivity(RubricatorDetailedManufacturerActivity.createIntent(this, rubricItem.id, manufacturerName, manufacturerId))
                }
            }
        )


        // The first load is started only after every observer is registered, so its Loading and
        // Success states reach the handler above.
        catalogViewModel.loadRubrics(manufacturerId)
    }

    private fun hideRefreshing() {
        // Changes the flag only while a refresh is running, so results from non-refresh loads
        // leave the layout untouched.
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun startVoiceSearch() {
        try {
            val voiceIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .apply {
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    putExtra(
                        RecognizerIntent.EXTRA_PROMPT,
                        getString(R.string.main_voice_search)
                    )
                    // Asks for one result; onActivityResult reads only index 0.
                    putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                }
            startActivityForResult(voiceIntent, REQUEST_CODE_VOICE_SEARCH)
        } catch (e: ActivityNotFoundException) {
            // No speech recognizer installed: open the Google app's store page instead
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.googlequicksearchbox")
                    )
                )
            } catch (anfe: android.content.ActivityNotFoundException) {
                // Reached when no app handles the market scheme, so the store page is opened as a
                // web URL.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")
                    )
                )
            }
        }
    }

    override fun onItemClick(rubricItem: RubricItem) {
        catalogViewModel.selectRubric(rubricItem)
    }

    override fun onShowAllBrandsClick() {
        // Only sends an analytics screen event tagged with the manufacturer id.
        analytics.trackScreen(AnalyticsScreen.BRAND, id = manufacturerId)
    }

    override fun onRetry() {
        loadRubrics()
    }

    override fun showReviewDialog() {
        Log.d("AppTag", "showReviewProductDialog")
        // The flag is consumed before the pending product is read, so the dialog is not offered
        // again even when no product is pending.
        if (preferences.shouldShowReview()) {
            preferences.consumeReviewFlag()
            val product = preferences.getPendingReview()
            product?.let { reviewingProduct ->
                analytics.trackAction(ActionType.SHOW.toString(), ListingSource.LISTING.toString())
                // Shared by both dialog callbacks: the write-review click sets it, and dismiss
                // reads it to choose NORMAL or SOFT.
                var wasReviewed = false
                showDialog(
                    ReviewProductBottomDialog.newInstance(
                        product = reviewingProduct,
                        clickOnWriteReviewButtonListener = { clickedProduct ->
                            wasReviewed = true
                            analytics.trackAction(
                                ActionType.TRANS.toString(),
                                ListingSource.LISTING.toString()
                            )
                            startActivity(
                                WriteReviewActivity.createIntent(
                                    context = this,
                                    productId = clickedProduct.id,
                                    shouldFinishOnSuccess = true
                                )
                            )
                        },
                        dismiss = {
                            val reason =
                                if (wasReviewed) DismissReviewDialogReason.NORMAL else DismissReviewDialogReason.SOFT
                            baseViewModel.dismissReview(
                                dismissReason = reason,
                                reviewId = reviewingProduct.id
                            )
                            if (!wasReviewed) {
                                // A close action is tracked only when the user dismissed without
                                // choosing to write a review.
                                analytics.trackAction(
                                    ActionType.CLOSE.toString(),
                                    ListingSource.LISTING.toString()
                                )
                            }
                        }
                    )
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled recognitions fall through to super unchanged.
        if (requestCode == REQUEST_CODE_VOICE_SEARCH && resultCode == RESULT_OK) {
            data?.extras?.getStringArrayList(
                RecognizerIntent.EXTRA_RESULTS
            )?.apply {
                if (this.size > 0) {
                    val searchWord = this[0]
                    // When containsSpaces reports spaces, every plain space is removed, so a
                    // recognized "a b" is searched as "ab"; the view model then emits the search
                    // event that opens SearchActivity.
                    catalogViewModel.search(if (containsSpaces(searchWord)) searchWord.replace(" ", "") else searchWord)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * These keys are private, so callers must build the intent with createIntent for onCreate
         * to find the extras.
         */
        private const val INTENT_MANUFACTURER_ID = "ru.cynetro.vseinstrumenti.arguments.MANUFACTURER_ID"
        private const val INTENT_MANUFACTURER_NAME = "ru.cynetro.vseinstrumenti.arguments.MANUFACTURER_NAME"
        /**
         * Must match the check in onActivityResult, or voice results are ignored.
         */
        private const val REQUEST_CODE_VOICE_SEARCH = 10

        fun createIntent(context: Context, manufacturerId: String, manufacturerName: String): Intent =
                Intent(context, RubricatorManufacturerActivity::class.java).apply {
                    putExtra(INTENT_MANUFACTURER_ID, manufacturerId)
                    putExtra(INTENT_MANUFACTURER_NAME, manufacturerName)
                }
    }

}
