/*
 * Shows a pageable list of juridical persons for the user to pick from, and hands the outcome back
 * to the caller as an activity result. onCreate reads the intent extras, then wires the adapter,
 * paging scroll listener and first load, then the toolbar and the view model observers. Each load
 * state from juridicalPersonsLiveData switches among the loading, error and list views through
 * showOnlyView. A picked organization goes through the view model and comes back as
 * selectedOrganizationEvent. From orders, that event finishes at once; otherwise it loads
 * contractors, whose result either finishes with the user or shows an informer panel with a
 * region.
 */
package ru.cynetro.vseinstrumenti.ui.organization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.databinding.ActivityOrganizationsBinding
import ru.cynetro.vseinstrumenti.data.model.JuridicalPersons
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.model.UserContractor
import ru.cynetro.vseinstrumenti.data.model.UserInformer
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.showErrorInLayout
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.regions.RegionsActivity

class SelectOrganizationsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityOrganizationsBinding

    /**
     * The organization passed in by the caller; refreshAdapter puts it back as the selection when
     * loading contractors fails or goes idle.
     */
    private var selectedOrganization: SelectedOrganization? = null

    /**
     * When true, the list gets an extra header row and a selection is returned at once instead of
     * loading contractors.
     */
    private var fromOrders: Boolean = false

    /**
     * Internal so EndlessScrollListener can read its loading, last-page and item-count state to
     * decide when and from where to page.
     */
    internal var adapter: OrganizationsAdapter? = null

    /**
     * Built on first access, so viewModelFactory must already be injected by the time
     * setupRecyclerView first touches the view model.
     */
    internal val viewModel: OrganizationsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(OrganizationsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrganizationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.let {
            selectedOrganization = it.getParcelableExtra("ru.cynetro.vseinstrumenti.extras.selected_organization")
            fromOrders = it.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.is_from_orders", false)
        }
        setupRecyclerView()
        setupToolbar()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Request code 15 is the one openRegions uses; an OK result from the regions screen is
            // taken here with no action, and every other result goes to the superclass.
            requestCode == 15 && resultCode == Activity.RESULT_OK -> {
                // обновились регионы
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            menu?.clear()
            setNavigationOnClickListener(::onNavigationBack)
        }
    }

    private fun setupRecyclerView() {
        // The initial selection is set before the adapter is attached so the first bind already
        // marks it.
        adapter = OrganizationsAdapter().apply {
            setSelectedOrganization(selectedOrganization)
            notifyDataSetChanged()
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@SelectOrganizationsActivity.adapter
            // Taps do not change the adapter directly; they go through the view model and come
            // back in handleSelectedOrganization.
            this@SelectOrganizationsActivity.adapter?.setSelectHandler{ organization ->
                viewModel.selectOrganization(organization)
            }
        }
        binding.swipeRefresh.setOnRefreshListener(::refreshOnSwipe)
        binding.viewError.retryButton?.setOnClickListener(::onRetryClick)
        val manager = binding.recyclerView.layoutManager
        binding.recyclerView.addOnScrollListener(EndlessScrollListener(this, manager))
        // Loads the first page with the view model's default argument; later pages come from the
        // scroll listener.
        viewModel.loadJuridicalPersons()
    }

    private fun onRetryClick(view: View) {
        loadOrganizations()
    }

    private fun onNavigationBack(view: View) {
        // Back navigation posts an empty event that returnSelectedRegion turns into a result and
        // finish.
        viewModel.postEmptyEvent()
    }

    private fun observeViewModel() {
        viewModel.voidEvent.observe(this, ::returnSelectedRegion)
        viewModel.selectedOrganizationEvent.observe(this, ::handleSelectedOrganization)
        viewModel.contractorsLiveData.observe(this, ::handleUserInformer)
        viewModel.juridicalPersonsLiveData.observe(this, ::handleOrganizationsState)
        // removeUserObserver detaches on first delivery; handleOrganizationsState later reads
        // userLiveData.value directly rather than through this observer.
        viewModel.userLiveData.observe(this, ::removeUserObserver)
        viewModel.selectedRegion.observe(this, ::onRegionChanged)
    }

    private fun handleOrganizationsState(state: Resource<JuridicalPersons>) {
        when(state) {
            is Resource.Success -> {
                val items = state.data.items
                hideRefreshing()
                // Only the first response after an empty adapter sets the total and adds the
                // header and user rows. The total counts those extra rows, so a total of 50
                // becomes 52 from orders and 51 otherwise. The +1 for the user row is added even
                // when no user value is present.
                if (adapter?.isEmpty() == true){
                    if (fromOrders) {
                        adapter?.setTotalCount(state.data.total + 2)
                        adapter?.addHeader(getString(R.string.history_all_juridical_persons))
                    }
                    else {
                        adapter?.setTotalCount(state.data.total + 1)
                    }
                    val user = viewModel.userLiveData.value
                    if (user != null)
                        adapter?.addUser(user)
                }
                showOnlyView(binding.swipeRefresh.id)
                binding.swipeRefresh.visibility = View.VISIBLE
                adapter?.setItems(items)
                adapter?.setLoadState(LoadState.SUCCESS)
            }
            is Resource.Failure -> {
                hideRefreshing()
                // A null adapter compares as not false, so it is treated like an empty list: the
                // full-screen error replaces the list only when no rows exist, otherwise the
                // adapter just gets the ERROR state.
                if (adapter?.isEmpty() != false) {
                    progressDialog().hide()
                    val error = errorMapper().map(state.throwable)
                    showErrorView(binding.viewError.root, error.firstOrNull())
                    showOnlyView(binding.viewError.root.id)
                    binding.viewError.root.visibility = View.VISIBLE
                }
                adapter?.setLoadState(LoadState.ERROR)
            }
            is Resource.Loading -> {
                // Same rule as for failures: the full-screen loading view appears only for an
                // empty or missing adapter.
                if (adapter?.isEmpty() != false) {
                    showOnlyView(binding.viewLoading.root.id)
                    binding.viewLoading.root.visibility = View.VISIBLE
                }
                adapter?.setLoadState(LoadState.LOADING)
            }
        }
    }

    private fun removeUserObserver(user: User?) {
        // Removes every observer this activity registered on userLiveData, so the handler runs at
        // most once.
        viewModel.userLiveData.removeObservers(this)
    }

    private fun hideRefreshing() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun refreshOnSwipe() {
        loadOrganizations()
    }

    private fun loadOrganizations() {
        // Clearing first makes the next success see an empty adapter, so the header and user rows
        // are added again on refresh or retry.
        adapter?.clear()
        viewModel.loadJuridicalPersons()
    }

    private fun onRegionChanged(region: Region) {
        showRegion(region)
    }

    private fun returnSelectedRegion(event: Event<Void>) {
        event.handle {
            // The result carries a region only when the regions state holds one. The activity
            // finishes either way, keeping any result set earlier.
            val regionEvent = viewModel.regionsLiveData.value?.data
            if (regionEvent != null) {
                val region = regionEvent.content
                if (region != null) {
                    val data = Intent()
                    data.putExtra("ru.cynetro.vseinstrumenti.extras.region", region)
                    setResult(Activity.RESULT_OK, data)
                }
            }
            finish()
        }
    }

    private fun handleSelectedOrganization(event: Event<SelectedOrganization?>) {
        event.handle{
            adapter?.setSelectedOrganization(it)
            adapter?.notifyDataSetChanged()
            // From orders the selection itself is the result. Otherwise contractors are loaded for
            // its id, which may be null, and the outcome arrives in handleUserInformer.
            if (fromOrders){
                val intent= Intent()
                intent.putExtra("ru.cynetro.vseinstrumenti.extras.selected_organization", it)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else
                viewModel.loadContractors(it?.id)
        }
    }

    private fun handleUserInformer(state: Resource<UserContractor>) {
        when(state) {
            is Resource.Success -> {
                val informer = state.data.informer
                // Without an informer the flow is complete: the user from the response is returned
                // and the screen closes.
                if (informer == null) {
                    binding.viewInformer.root.visibility = View.GONE
                    val data = Intent()
                    data.putExtra("ru.cynetro.vseinstrumenti.extras.user", state.data.user)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                } else {
                    binding.viewInformer.root.visibility = View.VISIBLE
                    binding.viewInformer.informerText.text = informer.text
                    showRegion(informer.region)
                    viewModel.selectRegion(informer.region)
                    // Marks the result OK without data. A later back press or informer button can
                    // replace it with one that carries the region.
                    setResult(Activity.RESULT_OK)
                    binding.viewInformer.informerButton.setOnClickListener {
                        returnRegionFromInformer(informer, it)
                    }
                    // The panel's height is known only after layout, so the padding is set in a
                    // one-shot global layout listener. It removes itself on the first call, and
                    // the list's bottom padding becomes the panel's measured height.
                    binding.viewInformer.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.viewInformer.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val descriptionHeight: Int = binding.viewInformer.root.measuredHeight
                            val marginLeftRight = resources.getDimensionPixelSize(R.dimen.default_margin)
                            val marginVertical = resources.getDimensionPixelSize(R.dimen.default_margin_vertical)
                            binding.recyclerView.setPadding(marginLeftRight, marginVertical, marginLeftRight, descriptionHeight);
                        }
                    })
                }
            }
            is Resource.Failure -> {
                // On failure the error is shown, the caller's original selection is restored and
                // the list is reloaded from scratch.
                val error = errorMapper().map(state.throwable).firstOrNull()
                showErrorInLayout(this, binding.containerMain, error, errorHandler())
                refreshAdapter()
                loadOrganizations()
            }
            is Resource.Idle -> {
                // Idle takes the same path without an error message.
                refreshAdapter()
                loadOrganizations()
            }
        }
    }

    private fun refreshAdapter(){
        adapter?.setSelectedOrganization(selectedOrganization)
        adapter?.notifyDataSetChanged()
    }

    private fun returnRegionFromInformer(informer: UserInformer, view: View) {
        val data = Intent()
        data.putExtra("ru.cynetro.vseinstrumenti.extras.region", informer.region)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun showRegion(region: Region) {
        val prefix = SpannableString(getString(R.string.organizations_region))
        val regionName = SpannableString(region.name)
        // Only the region name is clickable, and a click opens the regions screen.
        regionName.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openRegions()
                    }
                },
                0,
                regionName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.viewInformer.regionText.text = TextUtils.concat(prefix, " ", regionName)
        // ClickableSpan only receives clicks when the TextView uses LinkMovementMethod.
        binding.viewInformer.regionText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Only hides the two views that are not the target; callers make the target visible themselves
     * right after.
     */
    private fun showOnlyView(idViewToShow: Int) {
        if (binding.viewError.root.id != idViewToShow) {
            binding.viewError.root.visibility = View.GONE
        }
        if (binding.viewLoading.root.id != idViewToShow) {
            binding.viewLoading.root.visibility = View.GONE
        }
        if (binding.swipeRefresh.id != idViewToShow) {
            binding.swipeRefresh.visibility = View.GONE
        }
    }

    private fun openRegions() {
        // The result comes back to onActivityResult under request code 15.
        startActivityForResult(RegionsActivity.newIntent(this, true), 15)
    }

    companion object {

        /**
         * Writes the same extra keys that onCreate reads; fromOrders defaults to false, which
         * gives the contractor-loading flow.
         */
        fun newIntent(context: Context, selectedOrganization: SelectedOrganization, fromOrders: Boolean = false): Intent {
            val intent = Intent(context, SelectOrganizationsActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.selected_organization", selectedOrganization)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.is_from_orders", fromOrders)
            return intent
        }

    }
}
