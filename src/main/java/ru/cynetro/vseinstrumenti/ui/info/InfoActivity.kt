/*
 * Shows a list of information items loaded by InfoViewModel and opens a detail page for the item
 * the user taps. onCreate wires the toolbar and RecyclerView, then registers observers and asks
 * the view model to load. Load states reach showResponse, which passes successful data to the
 * adapter and lets bindStateViews render the other states. Adapter clicks go to the view model and
 * come back as events through itemClicks, which openInfoPage turns into a new activity.
 */
package ru.cynetro.vseinstrumenti.ui.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import je.ActivityInfoBinding

import ru.cynetro.vseinstrumenti.di.ViewModelFactory

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.InformationItem
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity

class InfoActivity : BaseActivity(),
    InformationAdapter.OnInformationItemClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The lazy delegate defers creation until first access, so viewModelFactory must be set by
     * then. ViewModelProvider keeps the same InfoViewModel across configuration changes.
     */
    private val viewModel: InfoViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(InfoViewModel::class.java)
    }

    private lateinit var binding: ActivityInfoBinding

    /**
     * Created with the activity as its click listener and no fragment (the adapter's fragment
     * lifecycle hook is skipped). It is attached to the RecyclerView in setupRecycler.
     */
    private val adapter = InformationAdapter(null, this)

    /**
     * Clicks are routed through the view model rather than handled here; the result returns
     * through itemClicks.
     */
    override fun onInformationItemClick(item: InformationItem) {
        viewModel.onItemClick(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter is attached before observers can deliver data, and observers are registered
        // before loading starts.
        setupToolbar()
        setupRecycler()
        subscribeViewModel()
    }

    private fun setupRecycler() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(fun (it: View) {
            onToolbarNavigate(it)
        })
    }

    private fun onToolbarNavigate(view: View) {
        // Closes the screen the same way the system back action does.
        onBackPressed()
    }

    private fun subscribeViewModel() {
        viewModel.informationItems.observe(
            this,
            Observer {
                showResponse(it)
            }
        )
        viewModel.itemClicks.observe(
            this,
            Observer { event ->
                openInfoPage(
                    event
                )
            }
        )
        // Called after both observers are registered, so the first state the load emits reaches
        // showResponse.
        viewModel.loadInformation()
    }

    private fun showResponse(
        response: LoadState<List<InformationItem>>
    ) {
        response.bindStateViews(
            rootView = binding.container,
            onRetry = fun () {
                viewModel.loadInformation()
            },
            connectivityManager = connectivityManager,
            errorMapper = errorParser,
            onState = fun (resource: LoadState<*>) {
                if (resource is LoadState.SuccessState) {
                    // Only items that can be opened (both id and name present) are shown
                    val data = (resource.data as List<InformationItem>).filter {
                        it.id.isNullOrEmpty().not() &&
                            it.name.isNullOrEmpty().not()

                    }
                    // The adapter receives the filtered list, so it can hold fewer items than were
                    // loaded.
                    adapter.setItems(data)
                }
                // Other states, loading included, are rendered by bindStateViews, which retries
                // through onRetry.
            }
        )
    }

    private fun openInfoPage(informationItem: Event<InformationItem>) {
        // The page is opened only when consume returns true; otherwise the event is skipped.
        if (informationItem.consume()) {
            val item = informationItem.peekContent()
            if (item != null) {
                // requireNotNull throws IllegalArgumentException if the clicked item lacks an id
                // or a name.
                startActivity(
                    InfoPageActivity.createIntent(
                        this,
                        requireNotNull(item.id),
                        requireNotNull(item.name)
                    )
                )
            }
        }
    }

    companion object {
        /**
         * An explicit Intent with no extras, since this screen loads its own data.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, InfoActivity::class.java)
        }
    }
}
