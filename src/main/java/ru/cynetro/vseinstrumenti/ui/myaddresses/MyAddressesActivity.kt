/*
 * Shows the user's saved addresses in a list that supports pull-to-refresh and swiping rows left,
 * and switches between empty, error and list views as view-model state arrives. onCreate inflates
 * the binding, then wires the toolbar, the list and four LiveData observers, and finally adds the
 * view model as a lifecycle observer. List responses choose which state view is shown through
 * hideAllStatesExcept. New-address events append a row to the adapter. Action results, whether
 * they fail or succeed, trigger a full reload of the list.
 */
package ru.cynetro.vseinstrumenti.ui.myaddresses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ActivityMyAddressesBinding
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.extensions.showResourceState
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.utils.SwipeCallback

class MyAddressesActivity : BaseActivity() {

    companion object Launcher {

        fun createIntent(context: Context): Intent {
            return Intent(context, MyAddressesActivity::class.java)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var adapter: MyAddressesAdapter

    /**
     * Built on first access, which happens in onCreate through observeViewModel, so
     * viewModelFactory must already be injected by then or the lateinit read throws.
     */
    private val viewModel: MyAddressesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MyAddressesViewModel::class.java)
    }

    private lateinit var binding: ActivityMyAddressesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyAddressesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupLayout()
        observeViewModel()

        lifecycle.addObserver(viewModel)
    }

    private fun observeViewModel() {
        // Each observer is bound to this activity's lifecycle, so updates arrive only while it is
        // active and observation ends when it is destroyed.
        viewModel.finishEventLiveData.observe(this, ::handleFinishEvent)
        viewModel.addressesResponseLiveData.observe(this, ::showResponseState)
        viewModel.addressEventLiveData.observe(this, ::handleAddAddressEvent)
        viewModel.actionResponseLiveData.observe(this, ::handleActionResponse)
    }

    private fun handleFinishEvent(event: Event<Nothing?>) {
        event.getIfNotHandled { finish() }
    }

    private fun showResponseState(response: Resource<List<Address>>) {
        val containerStates = binding.containerStates
        // The reload lambda lets the shared state helper request the list again, for example from
        // its retry action.
        showResourceState(
            response,
            containerStates,
            reload = { viewModel.reloadAddresses() },
            errorHandler,
            errorListener,
            false,
            false,
            false,
            callback = { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // Every Success ends a pull-to-refresh spinner that the swipe container
                        // may have started.
                        stopRefreshing()

                        val addresses = resource.data
                        if (addresses.isEmpty()) {
                            // The empty list is still submitted so that rows from an earlier load
                            // are cleared before the empty placeholder is shown.
                            submitAddressList(addresses)
                            hideAllStatesExcept(binding.idEmptyPlaceholder.root.id)
                            binding.idEmptyPlaceholder.root.visibility = View.VISIBLE
                            binding.idEmptyPlaceholder.idNoMyAddress.show()
                        } else {
                            hideAllStatesExcept(binding.idSRMyAddressesContainer.id)
                            binding
                                .idSRMyAddressesContainer
                                .visibility = View.VISIBLE

                            submitAddressList(addresses)
                        }
                    }
                    is Resource.Error -> {
                        analyticsManager.logError()
                        // The error placeholder replaces the list only when there are no rows, so
                        // a failed refresh keeps the previously loaded addresses visible.
                        if (adapter.isEmpty()) {
                            hideAllStatesExcept(binding.idErrorPlaceholder.root.id)
                            binding.idErrorPlaceholder.root.visibility = View.VISIBLE
                        }
                    }
                    is Resource.Loading -> {
                        // Loading also ends the pull-to-refresh spinner.
                        stopRefreshing()
                    }
                }
            })
    }

    private fun handleAddAddressEvent(event: Event<Address>) {
        event.getIf { address ->
            val wasEmpty = adapter.itemCount == 0
            adapter.add(address)

            if (wasEmpty) {
                hideAllStatesExcept(binding.idSRMyAddressesContainer.id)
                binding.idSRMyAddressesContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun handleActionResponse(response: Resource<String>) {
        when (response) {
            is Resource.Error -> {
                val errorMessage = response.data
                showSnackbar(binding.root, errorMessage)
                // Both a failed action and a successful action trigger a reload, so the list is
                // refetched rather than patched locally; loading is not handled here.
                viewModel.reloadAddresses()
            }
            is Resource.Success -> viewModel.reloadAddresses()
        }
    }

    // Hides every state view except the one with the given id.
    private fun hideAllStatesExcept(id: Int) {
        if (binding.idEmptyPlaceholder.root.id != id) {
            binding.idEmptyPlaceholder.root.visibility = View.GONE
        }
        if (binding.idErrorPlaceholder.root.id != id) {
            binding.idErrorPlaceholder.root.visibility = View.GONE
        }
        if (binding.idLoadingPlaceholder.root.id != id) {
            binding.idLoadingPlaceholder.root.visibility = View.GONE
        }
        if (binding.idSRMyAddressesContainer.id != id) {
            binding.idSRMyAddressesContainer.visibility = View.GONE
        }
    }

    private fun setupLayout() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setClickCallback { viewModel.onAddressClick(it) }
        // Pull-to-refresh is disabled while a row is swiped, so a vertical drag during a swipe
        // cannot start a reload.
        adapter.setIsSwipedCallback { isSwiped -> binding.idSRMyAddressesContainer.isEnabled = !isSwiped }
        // A manual refresh goes through the same reloadAddresses path as the error retry and the
        // action results.
        binding.idSRMyAddressesContainer.setOnRefreshListener {
            viewModel.reloadAddresses()
        }
        // Only ItemTouchHelper.LEFT is passed as a direction, alongside 0 and the adapter that
        // receives the swipe.
        val swipeHandler = SwipeCallback(
            0,
            ItemTouchHelper.LEFT,
            adapter
        )

        // Attaching the helper is what makes the swipe gesture active on the list.
        ItemTouchHelper(swipeHandler).apply {
            attachToRecyclerView(binding.recyclerView)
        }
    }

    private fun stopRefreshing() {
        // The flag is cleared only when a refresh is actually running.
        if (binding.idSRMyAddressesContainer.isRefreshing) {
            binding.idSRMyAddressesContainer.isRefreshing = false
        }
    }

    override fun trackScreen() {
        analyticsManager.logScreen(ScreenType.LK)
    }

    private fun setupToolbar() {
        binding.idToolbar.setNavigationOnClickListener { viewModel.onNavigationClick() }
    }

    private fun submitAddressList(addresses: List<Address>) {
        adapter.submitList(addresses)
    }
}
