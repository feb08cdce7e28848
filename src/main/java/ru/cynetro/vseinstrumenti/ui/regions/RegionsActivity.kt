/*
 * Shows a list of regions the user can pick from, with a toolbar search that filters the list by
 * name. RegionsViewModel holds the state: the activity observes its LiveData for loaded regions,
 * search mode, search query, selection and finish events, and sends user input such as clicks,
 * typed text and back presses back to it. Intent extras read in onCreate decide whether a back
 * arrow is shown and what happens after a pick. The chosen region is set as the activity result,
 * then the screen either just finishes or also starts HomeActivity with a deferred redirect. The
 * toolbar menu is inflated only after regions load successfully.
 */
package ru.cynetro.vseinstrumenti.ui.regions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import databinding.RegionsBinding
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.Regions
import ru.cynetro.vseinstrumenti.extensions.handleState
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.showKeyboard
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity

class RegionsActivity : BaseActivity() {

    companion object {
        /**
         * Carries only the optional redirect, so onCreate reads all three flag extras as false and
         * the redirect is later handed to HomeActivity in finishOrOpenHome.
         */
        fun createIntent(context: Context, redirect: Redirect? = null): Intent =
            Intent(context, RegionsActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_DEFERRED_REDIRECT", redirect)
            }

        /**
         * Writes all three flags but no redirect, so redirect stays null when the screen is opened
         * this way.
         */
        fun createIntentWithFlags(
            context: Context,
            needFinish: Boolean = false,
            needBackArrow: Boolean = false,
            fromCheckout: Boolean = false
        ): Intent = Intent(context, RegionsActivity::class.java).apply {
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IS_NEED_FINISH", needFinish)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IS_NEED_BACK_ARROW", needBackArrow)
            putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IS_FROM_CHECKOUT", fromCheckout)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: RegionsBinding

    private var needBackArrow = false
    private var fromCheckout = false
    private var redirect: Redirect? = null

    /**
     * Holds the full region list that filterRegions reads back through getRegions, plus the
     * filtered list it displays.
     */
    private val adapter = RegionsAdapter()
    /**
     * Lazy, so viewModelFactory is first read in onCreate; reading it before the lateinit field is
     * set would throw.
     */
    private val viewModel: RegionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[RegionsViewModel::class.java]
    }
    private var needFinish: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras fall back to false, and the redirect to null.
        if (intent != null) {
            needFinish = intent.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IS_NEED_FINISH", false)
            needBackArrow = intent.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IS_NEED_BACK_ARROW", false)
            fromCheckout = intent.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_IS_FROM_CHECKOUT", false)
            redirect = intent.getParcelableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_DEFERRED_REDIRECT")
        }
        val toolbar = binding.toolbar
        if (needBackArrow) {
            toolbar.setNavigationIcon(R.drawable.ic_back_new)
            toolbar.setNavigationOnClickListener(::onNavigateUpClicked)
        }
        setupViews()

        viewModel.currentRegion.observe(this, RegionObserver())
        viewModel.regionSelectedEvent.observe(this, ::onRegionSelectedEvent)
        viewModel.regionsState.observe(this, ::onRegionsStateChanged)
        viewModel.searchMode.observe(this, ::updateSearchMode)
        viewModel.searchQuery.observe(this, ::filterRegions)
        viewModel.finishEvent.observe(this, ::onFinishRequested)

        adapter.setOnRegionClickListener {
            // The first argument reports whether a search query was active. The previous region
            // name falls back to an empty string when none is set yet.
            analyticsManager.trackRegionSelected(
                !viewModel.searchQuery.value.isNullOrEmpty(),
                viewModel.currentRegion.value?.name ?: "",
                it.name
            )
            viewModel.selectRegion(it)
        }

        // Lets the view model receive this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
    }

    /**
     * super is not called. Closing the screen is left to the view model, which signals it through
     * finishEvent.
     */
    override fun onBackPressed() {
        viewModel.onBackClick()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(this, binding.toolbar)
    }

    private fun onFinishRequested(event: Event<Boolean>) {
        // peekContent does not mark the event handled, so the flag is acted on whenever this
        // observer receives it.
        if (event.peekContent()) {
            finish()
        }
    }

    // Both match sets are merged without duplicates, first-set matches come first
    private fun filterRegions(s: String) {
        // Example: query "ar" over [Arkhangelsk, Samara] gives [Arkhangelsk], then [Arkhangelsk,
        // Samara]. The set keeps insertion order, giving [Arkhangelsk, Samara]. An empty query
        // matches every region through startsWith, so the full list is shown.
        val collection = adapter.getRegions().filter { it.name.startsWith(s, true) }
        val collection2 = adapter.getRegions().filter { it.name.contains(s, true) }
        val result = (collection + collection2).toMutableSet()
        adapter.setFilteredRegions(result.toList())
        adapter.notifyDataSetChanged()
    }

    private fun updateSearchMode(searchMode: Boolean) {
        // The safe call covers the case where the menu has not been inflated yet, before the first
        // successful load.
        binding.toolbar.menu
            .findItem(R.id.action_search)?.apply { isVisible = !searchMode }
        if (searchMode) {
            binding.editTextSearch.visibility = View.VISIBLE
            binding.editTextSearch.requestFocus()
            binding.toolbar.apply {
                setNavigationIcon(R.drawable.ic_back_new)
                title = ""
                setNavigationOnClickListener(::onSearchCloseClick)
            }
            showKeyboard(this, binding.editTextSearch)
        } else {
            binding.editTextSearch.apply {
                visibility = View.GONE
                // Clearing the text fires the TextWatcher, so the view model also receives an
                // empty query when search mode ends.
                setText("")
            }
            binding.toolbar.apply {
                // Without needBackArrow the navigation icon is removed and its click does nothing.
                // With it, the back arrow is restored and routed to onBackClick.
                if (!needBackArrow) {
                    navigationIcon = null
                    setTitle(R.string.regions_title)
                    setNavigationOnClickListener { }
                } else {
                    setNavigationIcon(R.drawable.ic_back_new)
                    setTitle(R.string.regions_title)
                    setNavigationOnClickListener(::onBackNavigationClick)
                }
            }
            hideKeyboard(this, binding.toolbar)
        }
    }

    private fun onBackNavigationClick(view: View) {
        viewModel.onBackClick()
    }

    private fun onSearchCloseClick(view: View) {
        viewModel.onBackClick()
    }

    private fun onToolbarNavigationClick(view: View) {
        viewModel.onBackClick()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                viewModel.onSearchClick()
            }
        }
        return true
    }

    private fun setupToolbarMenu() {
        val toolbar = binding.toolbar
        // This runs on every Success state, so the menu is cleared first. Without it, a reload or
        // retry would inflate the search item again.
        toolbar.menu?.clear()
        if (needBackArrow) {
            toolbar.setNavigationIcon(R.drawable.ic_back_new)
            toolbar.setNavigationOnClickListener(::onToolbarNavigationClick)
        }
        toolbar.inflateMenu(R.menu.menu_regions)
        toolbar.setOnMenuItemClickListener(::onMenuItemClick)
    }

    private fun onRegionsStateChanged(state: Resource<Regions>) {
        // The frame layout hosts the loading and error views, and the lambda lets an error view
        // trigger viewModel.retry.
        state.handleState(
            binding.frameLayoutStates,
            { viewModel.retry() },
            errorParser,
            errorHandler
        ) {
            when (it) {
                is Resource.Success -> {
                    val regions = it.data
                    adapter.setRegions(regions.items)
                    // The single other region is wrapped in a one-element list for the adapter.
                    adapter.setOtherRegions(listOf(regions.otherRegion))
                    // Resets the filtered list to the full list, so a fresh load shows every
                    // region regardless of earlier filtering.
                    adapter.setFilteredRegions(adapter.getRegions())
                    adapter.notifyDataSetChanged()

                    setupToolbarMenu()
                }
                is Resource.Failure -> {
                    analyticsManager.trackRegionsLoadingError()
                }
                else -> Unit
            }
        }
    }

    private fun setupViews() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RegionsActivity)
            adapter = this@RegionsActivity.adapter
        }
        binding.editTextSearch.apply {
            // Shifts the field left by the toolbar's left content inset, so it starts at the
            // toolbar's edge rather than after the inset.
            val offsetX = binding.toolbar.contentInsetLeft.toFloat()
            translationX = -offsetX
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Each edit, including the programmatic setText(""), is forwarded as the new
                    // search query, and the query comes back to filterRegions through the
                    // searchQuery observer.
                    viewModel.onSearchTextChanged(s.toString())
                }
            })
        }
    }

    private fun onNavigateUpClicked(view: View) {
        viewModel.onBackClick()
    }

    private fun onRegionSelectedEvent(event: Event<Region>) {
        // handleContent consumes the event once. Both branches return the region as RESULT_OK;
        // they differ only in whether HomeActivity may be started.
        event.handleContent {
            if (needFinish == true) {
                val intent = Intent().apply {
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REGION", it)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                val intent = Intent().apply {
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_REGION", it)
                }
                setResult(Activity.RESULT_OK, intent)
                finishOrOpenHome()
            }
        }
    }

    private fun finishOrOpenHome() {
        // callingActivity is non-null only when the screen was started for a result. If it is null
        // or not HomeActivity, HomeActivity is started with the deferred redirect after finishing.
        val lastActivity = callingActivity
        if (lastActivity?.className == HomeActivity::class.java.name) {
            finish()
        } else {
            finish()
            startActivity(HomeActivity.createIntent(this, redirect))
        }
    }

    /**
     * Receives currentRegion updates but ignores them; the click listener reads
     * currentRegion.value directly instead.
     */
    class RegionObserver : Observer<Region?> {
        override fun onChanged(value: Region?) {
            onRegionChanged(value)
        }

        fun onRegionChanged(region: Region?) {
            // NO-OP
        }
    }
}
