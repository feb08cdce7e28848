/*
 * Shows the user's saved addresses with pull-to-refresh, swipe-left deletion and an empty state
 * that links to the catalog. The view model is attached as a lifecycle observer in onCreate, and
 * the layout and toolbar are wired in onSetupLayout. onSubscribeViewModel routes four streams:
 * refreshEvent navigates up, addressesState fills or empties the list, deleteEvent drops one row
 * locally, and deleteResult triggers a reload once a delete fails or goes idle. A swiped row
 * reaches the view model through the adapter's selected listener, so the list changes only when
 * the view model answers.
 */
package ru.cynetro.vseinstrumenti.ui.myaddresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvvm.LoadState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.databinding.FragmentMyAddressesBinding
import ru.cynetro.vseinstrumenti.extensions.bindEmptyState
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.evtatia.sdk.gui.utils.extensions.show

@AndroidEntryPoint
class MyAddressesFragment : Hilt_MyAddressesFragment() {

    override val showBottomNavigationView: Boolean = true

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val binding: FragmentMyAddressesBinding
        get() = viewBinding as FragmentMyAddressesBinding

    /**
     * Built when the fragment object is constructed, before any view exists; setupLayout attaches
     * it to each new recycler view.
     */
    private val adapter = AddressAdapter(this)

    private val viewModel: MyAddressesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MyAddressesViewModel::class.java]
    }

    override val destinationId: Int = R.id.myAddressesFragment

    override val fragmentScreenType: ScreenType = ScreenType.MY_ADDRESSES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access creates the lazy view model, which needs viewModelFactory, so it must
        // not run before the factory has been injected.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding property reads this field through a cast, so binding must not be used before
        // this assignment.
        viewBinding = FragmentMyAddressesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewScreenEventSend() {
        analyticsManager.trackViewScreen(fragmentScreenType)
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        setupToolbar()
        setupLayout()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()
        viewModel.also {
            it.refreshEvent.observe(this) { event ->
                event.handleIfNotHandled {
                    findNavController().navigateUp()
                }
            }
            // Each state is rendered through bindStateViews, and when connectivityManager is null,
            // return@observe skips that state entirely. The callback casts loadState back to a
            // list of addresses before branching.
            it.addressesState.observe(this) { state ->
                state.bindStateViews(
                    binding.contentFrame,
                    onRetry = { it.reload() },
                    connectivityManager = connectivityManager ?: return@observe,
                    errorMapper = errorParser
                ) { loadState ->
                    val result = loadState as LoadState<List<Address>>
                    when (result) {
                        is LoadState.SuccessState -> {
                            stopRefreshing()

                            // An empty result clears and hides the list and shows the empty view.
                            if (result.data.isEmpty()) {
                                renderAddresses(result.data)
                                binding.swipeRefresh.isVisible = false
                                binding.tabHeader.emptyView.show()
                            } else {
                                // Makes the list visible again in case an earlier empty result or
                                // hideAllBut hid it.
                                binding.swipeRefresh.isVisible = true
                                renderAddresses(result.data)
                            }
                        }
                        is LoadState.ErrorState -> {
                            analyticsManager.trackError()
                            // When rows are already shown, the error leaves them in place. Only an
                            // empty list is replaced by the sort panel, after the other three
                            // views are hidden.
                            if (adapter.isEmpty()) {
                                hideAllBut(binding.sortPanel.root.id)
                                binding.sortPanel.root.isVisible = true
                            }
                        }
                        is LoadState.Idle -> {
                            stopRefreshing()
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
            it.deleteEvent.observe(this) { event ->
                event.ifNotHandled { address ->
                    adapter.removeAddress(address)
                    // Deleting the last row leaves only the header with its empty view showing;
                    // the other three views are hidden.
                    if (adapter.itemCount == 0) {
                        hideAllBut(binding.tabHeader.root.id)
                        binding.tabHeader.root.isVisible = true
                        binding.tabHeader.emptyView.show()
                    }
                }
            }
            it.deleteResult.observe(this) { state ->
                when (state) {
                    is LoadState.ErrorState<*> -> {
                        // Both a failure and an Idle result trigger a reload, so the list is
                        // fetched again after every delete that reaches either state; on failure
                        // the snackbar is shown first.
                        showSnackbarFromThrowable(binding.root, state.error)
                        it.reload()
                    }
                    is LoadState.Idle<*> -> {
                        it.reload()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Sets GONE on each of the four views whose id differs from viewResId and leaves the matching
     * view as it was, so callers must make it visible themselves. For example, hideAllBut with the
     * sort panel's id hides the header, the empty state and the refresh layout.
     */
    private fun hideAllBut(@IdRes viewResId: Int) {
        if (binding.tabHeader.root.id != viewResId) binding.tabHeader.root.visibility = View.GONE
        if (binding.sortPanel.root.id != viewResId) binding.sortPanel.root.visibility = View.GONE
        if (binding.emptyState.root.id != viewResId) binding.emptyState.root.visibility = View.GONE
        if (binding.swipeRefresh.id != viewResId) binding.swipeRefresh.visibility = View.GONE
    }

    private fun renderAddresses(data: List<Address>) {
        adapter.setItems(data)
    }

    private fun setupLayout() {
        binding.tabHeader.bindEmptyState(
            titleText = getString(R.string.addresses_empty_title),
            descriptionText = getString(R.string.addresses_empty_description),
            buttonText = getString(R.string.catalog),
            imageRes = R.drawable.ill_my_addresses
        ) {
            navigateToCatalog(fragmentScreenType)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // A swipe on a row asks the view model to delete that address; the row itself is removed
        // later by the deleteEvent observer.
        adapter.setOnAddressSelectedListener {
            viewModel.deleteAddress(it)
        }
        adapter.setOnLoadingListener {
            // Pull-to-refresh is turned off while a row is being swiped and turned back on when
            // the swipe ends.
            binding.swipeRefresh.isEnabled = !it
        }
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reload()
        }
        // Attaches the swipe callback with 0 and ItemTouchHelper.LEFT, using the adapter as the
        // listener for swipe events.
        val itemTouchHelper = ItemTouchHelper(SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, adapter))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            // Leaving the screen is handled by the refreshEvent observer, which navigates up once
            // the view model raises that event.
            viewModel.refresh()
        }
    }

    private fun stopRefreshing() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
