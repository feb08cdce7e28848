/*
 * Lets the user pick a delivery address. Typing in the search field sends each query to
 * AddressSearchViewModel. The saved-address and suggestion LiveData both fill one adapter, and the
 * current query decides which of them is drawn. A picked row or a swipe goes to the view model,
 * whose one-shot events either remove a row or end the screen with the address. An address chosen
 * on the map screen comes back through onActivityResult and is passed straight on.
 */
package ru.cynetro.vseinstrumenti.ui.addresses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.LoadState
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback
import ui.address.AddressSearchViewModel
import ui.address.DeliveryAddressAdapter

/**
 * Choosing a delivery address: the user's saved addresses, or the suggestions for what is typed;
 * the first row opens the map. The chosen address goes back to the caller as EXTRA_ADDRESS.
 */
class AddressesActivity : HiltAddressesActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * This is lazy, so the factory is read only on first use. That use must come after injection
     * has set viewModelFactory, or it throws UninitializedPropertyAccessException.
     */
    private val viewModel: AddressSearchViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AddressSearchViewModel::class.java]
    }

    private val adapter by lazy { DeliveryAddressAdapter(this) }
    private lateinit var warningText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addresses)
        findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.address)
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { finish() }
        }
        warningText = findViewById(R.id.warningText)
        // The map is opened for a result under REQUEST_MAP; onActivityResult forwards its answer
        // to this screen's caller.
        adapter.addClickListener = { startActivityForResult(AddressesMapActivity.createIntent(this), REQUEST_MAP) }
        adapter.selectListener = { address, type -> viewModel.selectAddress(address, type) }
        // A swiped saved address is deleted on the server and then leaves the list.
        adapter.setEditListener { address -> viewModel.loadAddressDetails(address) }
        findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
            ItemTouchHelper(SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, adapter)).attachToRecyclerView(it)
        }
        // Every edit sends the whole query to the view model, or an empty string when the text is
        // null.
        findViewById<EditText>(R.id.searchField).doAfterTextChanged { viewModel.onQueryChanged(it?.toString().orEmpty()) }
        observeViewModel()
        // This loads the saved addresses, which are drawn while the query is empty.
        viewModel.loadDefaultSuggestions()
    }

    private fun observeViewModel() {
        // Each observer draws only in its own case: saved addresses while the query is null or
        // empty, suggestions otherwise. A late answer for the other case therefore does not
        // overwrite the list.
        viewModel.defaultSuggestionsLive.observe(this) { state ->
            if (viewModel.queryLive.value.isNullOrEmpty()) showAddresses(state)
        }
        viewModel.suggestionsLive.observe(this) { state ->
            if (!viewModel.queryLive.value.isNullOrEmpty()) showAddresses(state)
        }
        viewModel.warningText.observe(this) { warningText.text = it }
        viewModel.warningVisible.observe(this) { event ->
            event.ifNotHandled { warningText.visibility = if (it) View.VISIBLE else View.GONE }
        }
        viewModel.navigation.observe(this) { event -> event.ifNotHandled { adapter.removeAddress(it) } }
        viewModel.addressSelected.observe(this) { event -> event.ifNotHandled { returnAddress(it.address) } }
    }

    private fun showAddresses(state: LoadState<List<Address>>) {
        // If the state carries no success data, the method returns here and the list keeps its
        // current rows.
        val addresses = state.getSuccessData() ?: return
        // toMutableList gives the adapter a new list of its own rather than the LiveData's list.
        adapter.setAddresses(addresses.toMutableList())
        adapter.notifyDataSetChanged()
    }

    private fun returnAddress(address: Address) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ADDRESS, address))
        finish()
    }

    @Deprecated("The map screen answers through the activity result.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful map result that has data is forwarded; a cancelled map leaves this
        // screen open.
        if (requestCode == REQUEST_MAP && resultCode == Activity.RESULT_OK && data != null) {
            // The map's own Intent is returned unchanged as this activity's result.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        /**
         * The same key carries the address in createIntent's Intent and in the result Intent that
         * returnAddress builds.
         */
        private const val EXTRA_ADDRESS = "ru.cynetro.vseinstrumenti.extras.EXTRA_ADDRESS"
        /**
         * This lets onActivityResult tell the map's answer apart from other results.
         */
        private const val REQUEST_MAP = 102

        fun createIntent(context: Context, address: Address?): Intent =
            Intent(context, AddressesActivity::class.java).putExtra(EXTRA_ADDRESS, address)
    }
}
