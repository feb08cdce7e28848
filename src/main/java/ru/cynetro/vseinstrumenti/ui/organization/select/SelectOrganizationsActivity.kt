/*
 * Lets the user pick an organization, either a juridical person or a personal account, from a
 * paged list and returns the choice to the caller as an activity result. onCreate reads the launch
 * extras, builds the adapter and scroll listener, then subscribes to the view model's LiveData.
 * onResume and the refresh and retry controls clear the adapter and request the first page, and
 * later pages are requested as the list scrolls. A tap goes to the view model, and its selection
 * event either returns the choice at once or asks the view model to load organizations. The
 * contractor result then either finishes with the user or shows an informer whose region can be
 * returned. The adapter's emptiness decides whether header rows and the full-screen loading or
 * error views appear.
 */
package ru.cynetro.vseinstrumenti.ui.organization.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import databinding.ActivitySelectOrganizationsBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.JuridicalPersons
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.model.UserContractor
import ru.cynetro.vseinstrumenti.data.model.UserInformer
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationFrom
import ru.cynetro.vseinstrumenti.ui.regions.RegionsActivity
import ru.cynetro.vseinstrumenti.ui.utils.EndlessScrollListener

class SelectOrganizationsActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys here must match those read in onCreate. selectedOrganization becomes the
         * adapter's initial and reset selection. needSaveResult set to false makes a tap return
         * the choice at once, and isFromOrders adds an "all" option and skips preselecting from
         * the user.
         */
        fun createIntent(
            context: Context,
            selectedOrganization: SelectedOrganization,
            onlyJuridical: Boolean = false,
            needSaveResult: Boolean = true,
            isFromOrders: Boolean = false
        ): Intent {
            val intent = Intent(context, SelectOrganizationsActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.selected_organization", selectedOrganization)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ONLY_JURIDICAL", onlyJuridical)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_NEED_SAVE_RESULT", needSaveResult)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.is_from_orders", isFromOrders)
            return intent
        }
    }

    /**
     * Must be injected before viewModel is first read, which happens in observeViewModel at the
     * end of onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivitySelectOrganizationsBinding

    /**
     * Null until setupViews runs; every use goes through a safe call, so calls made before then do
     * nothing.
     */
    private var adapter: OrganizationsAdapter? = null

    private var isFromOrders = false

    private var selectedOrganization: SelectedOrganization? = null

    private var onlyJuridical = false

    /**
     * Overwritten in onCreate, where a missing extra means true.
     */
    private var needSaveResult = false

    /**
     * Created on first access and owned by this activity through ViewModelProvider, so it survives
     * configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[OrganizationsViewModel::class.java] }

    inner class OrganizationsScrollListener(layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager) {
        override fun isLoading(): Boolean {
            return adapter?.isRequestLoading() ?: false
        }

        override fun hasNextPage(): Boolean {
            // Further pages are requested only while an adapter exists and it reports that
            // selection is not allowed.
            return adapter != null && !adapter!!.isSelectionAllowed()
        }

        override fun loadNextPage() {
            // Passes the number of organizations already in the adapter, or 0 without one. For
            // example, with 20 rows loaded this calls loadPage(20), while reload calls it with no
            // argument.
            viewModel.loadPage(adapter?.countOrganizations() ?: 0)
        }
    }

    /**
     * Shows the label, a space, then the region name; only the name is a link, and it opens the
     * region picker.
     */
    private fun showRegionText(region: Region) {
        val text = SpannableString(getString(R.string.organizations_region))
        val regionText = SpannableString(region.name)
        regionText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startRegionPicker()
                }
            }, 0, regionText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.layoutInformer.textViewRegion.text = TextUtils.concat(text, " ", regionText)
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan.
        binding.layoutInformer.textViewRegion.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupViews() {
        applyStatusBarTheme()
        // The initial highlight comes from the intent's selection, so onCreate must read the
        // extras before calling this.
        adapter = OrganizationsAdapter(this@SelectOrganizationsActivity).apply { setSelectedOrganization(selectedOrganization) }
        adapter?.notifyDataSetChanged()
        binding.recyclerViewOrganizations.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@SelectOrganizationsActivity.adapter
        }
        // A tap only notifies the view model; the highlight changes later, in
        // handleSelectionEvent.
        adapter?.setOnOrganizationClickListener { selectedOrganization, person ->
            viewModel.selectOrganization(selectedOrganization, person)
        }
        binding.swipeRefreshLayout.setOnRefreshListener { reload() }

        binding.layoutError.buttonRetry?.setOnClickListener { reload() }
        // The cast holds because the layout manager is set to a LinearLayoutManager just above.
        binding.recyclerViewOrganizations.addOnScrollListener(
            OrganizationsScrollListener(binding.recyclerViewOrganizations.layoutManager as LinearLayoutManager)
        )
        binding.buttonAddOrganization.setOnClickListener {
            analyticsManager.onAddOrganizationClick()
            openProfileOrganization()
        }
    }

    /**
     * The back arrow does not finish the activity here; it only asks the view model to clear
     * organizations.
     */
    private fun setupToolbar() = with(binding) {
        toolbar.setNavigationOnClickListener {
            viewModel.clearOrganizations()
        }
    }

    private fun openProfileOrganization() {
        startActivity(OrganizationActivity.createIntent(this@SelectOrganizationsActivity, OrganizationFrom.FROM_PROFILE))
    }

    private fun startRegionPicker() {
        val regionsIntent = RegionsActivity.createIntentWithFlags(this@SelectOrganizationsActivity, true)
        // The picker's result comes back under request code 15.
        startActivityForResult(regionsIntent, 15)
    }

    private fun hideRefreshing() {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Each LiveData is observed with this activity as owner, so updates arrive only while it is
     * started and stop on destroy.
     */
    private fun observeViewModel() = with(viewModel) {
        organizationsPage.observe(this@SelectOrganizationsActivity) {
            handleFinishEvent(it)
        }
        selectedOrganizationResult.observe(this@SelectOrganizationsActivity) {
            handleSelectionEvent(it)
        }
        organizationsResult.observe(this@SelectOrganizationsActivity) { handleContractorState(it) }
        pageResult.observe(this@SelectOrganizationsActivity) {
            handleOrganizationsState(it)
        }
        userTypeRegions.observe(this@SelectOrganizationsActivity) {
            handleUser(it)
        }
        regions.observe(this@SelectOrganizationsActivity) {
            if (it != null) showRegionText(it)
        }
    }

    /**
     * If the view model holds a selected region, it is returned as RESULT_OK with the region
     * extra. Otherwise finish keeps any result set earlier, such as the data-less RESULT_OK from
     * handleContractorState.
     */
    private fun handleFinishEvent(event: Event<Void>) {
        event.handleEmpty {
            val selectRegionResult = viewModel.selectRegionResult.value?.dataOrNull()?.peekContent()
            if (selectRegionResult != null) {
                val intent = Intent()
                intent.putExtra("ru.cynetro.vseinstrumenti.extras.region", selectRegionResult as Region)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
    }

    private fun handleSelectionEvent(event: Event<Pair<SelectedOrganization?, JuridicalPerson?>>) {
        event.handle {
            val (selectedOrganization, selectedJuridical) = it
            adapter?.setSelectedOrganization(selectedOrganization)
            adapter?.notifyDataSetChanged()
            // When needSaveResult is false, the caller receives the organization and juridical
            // person directly. Otherwise the view model is asked to load organizations for the
            // juridical person id, which is null for a personal selection.
            if (!needSaveResult) {
                val intent = Intent()
                intent.putExtra("ru.cynetro.vseinstrumenti.extras.selected_organization", selectedOrganization)
                intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SELECTED_JURIDICAL", selectedJuridical)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                viewModel.loadOrganizations(selectedOrganization?.juridicalPersonId)
            }
        }
    }

    /**
     * A null resource and Loading match no branch, so they change nothing.
     */
    private fun handleContractorState(resource: Resource<*>?) {
        when (resource) {
            is Resource.Success<*> -> {
                val userContractor = resource.data as UserContractor
                val informer = userContractor.informer
                // With no informer, the informer layout is hidden, the user is returned and the
                // activity finishes.
                if (informer == null) {
                    binding.layoutInformer.root.visibility = View.GONE
                    val intent = Intent()
                    intent.putExtra("ru.cynetro.vseinstrumenti.extras.user", userContractor.user)
                    setResult(Activity.RESULT_OK, intent)
                    this@SelectOrganizationsActivity.finish()
                } else {
                    binding.layoutInformer.root.visibility = View.VISIBLE
                    binding.layoutInformer.textViewInformer.text = informer.text
                    showRegionText(informer.region)
                    viewModel.selectRegion(informer.region)
                    // Sets RESULT_OK without data, so leaving now still reports success; the
                    // confirm button replaces it with the informer's region.
                    setResult(Activity.RESULT_OK)
                    binding.layoutInformer.buttonConfirmRegion.setOnClickListener {
                        returnRegion(informer)
                    }
                    // Pads the list so its last items are not hidden behind the informer
                    binding.layoutInformer.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself on its first call, so the padding is
                            // applied once. It waits for a layout pass because measuredHeight is
                            // only valid after layout; an informer 180 px tall gives the list 180
                            // px of bottom padding.
                            binding.layoutInformer.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            binding.recyclerViewOrganizations.setPadding(resources.getDimensionPixelSize(R.dimen.default_margin),
                                    resources.getDimensionPixelSize(R.dimen.default_margin_vertical),
                                    resources.getDimensionPixelSize(R.dimen.default_margin),
                                    binding.layoutInformer.root.measuredHeight)
                        }
                    })
                }
            }
            is Resource.Failure<*> -> {
                showSnackbarError(binding.root, resource.error)
                // Failure and Idle both restore the intent's selection and reload the list from
                // its first page.
                resetSelection()
                reload()
            }
            is Resource.Idle<*> -> {
                resetSelection()
                reload()
            }
        }
    }

    /**
     * Returns the informer's region and finishes, replacing the data-less result set when the
     * informer appeared.
     */
    private fun returnRegion(informer: UserInformer) {
        val intent = Intent()
        intent.putExtra("ru.cynetro.vseinstrumenti.extras.region", informer.region)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun handleOrganizationsState(resource: Resource<*>?) {
        when (resource) {
            is Resource.Success<*> -> {
                val organizationsPage = resource.data as JuridicalPersons
                val pagedItems = organizationsPage.items
                hideRefreshing()
                // Checked before addItems, so header rows and the selection limit are set only for
                // the first page after reload clears the adapter. A total of 7 organizations gives
                // a limit of 7.
                if (adapter?.isEmpty() == true) {
                    if (isFromOrders) {
                        adapter?.setSelectionLimit(organizationsPage.total)
                        adapter?.addAllOption(getString(R.string.history_all_juridical_persons))
                    } else {
                        adapter?.setSelectionLimit(organizationsPage.total)
                    }
                    if (!onlyJuridical) {
                        // The safe cast yields null when no user has arrived yet or the value is
                        // not a User, and then no user row is added.
                        val users = viewModel.userTypeRegions.value as? User
                        users?.let {
                            adapter?.addUser(it)
                        }
                    }
                }
                showOnlySection(binding.swipeRefreshLayout.id)
                binding.swipeRefreshLayout.visibility = View.VISIBLE
                adapter?.addItems(pagedItems)
                adapter?.setRequestState(RequestState.SUCCESS)
            }
            is Resource.Failure<*> -> {
                hideRefreshing()
                // The check "!= false" is true for a null or empty adapter, so the full-screen
                // error appears only when nothing is listed. Otherwise the list stays and only the
                // adapter's request state becomes ERROR.
                if (adapter?.isEmpty() != false) {
                    analyticsManager.onOrganizationsLoadError()
                    val errors = errorParser.parseErrors(resource.error)
                    showErrorView(binding.layoutError.root, errors.firstOrNull())
                    showOnlySection(binding.layoutError.root.id)
                    binding.layoutError.root.visibility = View.VISIBLE
                }
                adapter?.setRequestState(RequestState.ERROR)
            }
            is Resource.Loading<*> -> {
                // The full-screen loader likewise replaces the list only when it is empty; later
                // pages only mark the adapter as LOADING.
                if (adapter?.isEmpty() != false) {
                    showOnlySection(binding.layoutLoading.root.id)
                    binding.layoutLoading.root.visibility = View.VISIBLE
                }
                adapter?.setRequestState(RequestState.LOADING)
            }
            is Resource.Idle<*> -> {
                hideRefreshing()
            }
        }
    }

    private fun handleUser(user: User?) {
        // Outside orders mode, the highlight follows the user's juridical person when there is
        // one, otherwise the personal option. In orders mode, the intent's selection stays.
        if (user != null && !isFromOrders) {
            user.juridicalPerson?.run {
                adapter?.setSelectedOrganization(SelectedOrganization(SelectedOrganizationType.JURIDICAL, id, name))
            } ?: run {
                adapter?.setSelectedOrganization(SelectedOrganization(SelectedOrganizationType.PERSONAL, null, null))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectOrganizationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras are read before setupViews because the adapter uses selectedOrganization.
        // Observers come last so the adapter exists when LiveData delivers its current values.
        intent?.let {
            selectedOrganization = it.getParcelableExtra("ru.cynetro.vseinstrumenti.extras.selected_organization")
            isFromOrders = it.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.is_from_orders", false)
            needSaveResult = it.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_NEED_SAVE_RESULT", true)
            onlyJuridical = it.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_ONLY_JURIDICAL", true)
        }
        setupViews()
        setupToolbar()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first start and on every return, for example from OrganizationActivity or the
        // region picker, so the list is refetched from its first page.
        reload()
    }

    /**
     * Builds a separate theme with LightTheme applied, resolves colorPrimaryDark with references
     * followed, and uses the resolved value as the status bar color.
     */
    private fun applyStatusBarTheme(): Resources.Theme {
        val theme = resources.newTheme()
        theme.applyStyle(R.style.LightTheme, true)
        val value = TypedValue()
        theme.resolveAttribute(
            ru.evtatia.sdk.auth.R.attr.colorPrimaryDark,
            value,
            true
        )
        window.statusBarColor = value.data
        return theme
    }

    /**
     * Hides the other two of the three sections but does not show the target; each caller sets
     * that section visible itself.
     */
    private fun showOnlySection(id: Int) {
        if (binding.layoutError.root.id != id) {
            binding.layoutError.root.visibility = View.GONE
        }
        if (binding.layoutLoading.root.id != id) {
            binding.layoutLoading.root.visibility = View.GONE
        }
        if (binding.swipeRefreshLayout.id != id) {
            binding.swipeRefreshLayout.visibility = View.GONE
        }
    }

    private fun reload() {
        // Clearing first leaves the adapter empty when the first page arrives, so
        // handleOrganizationsState re-adds header rows and may show the full-screen loader.
        adapter?.clearItems()
        viewModel.loadPage()
    }

    private fun resetSelection() {
        // Restores the selection passed in the intent, discarding any highlight changed by taps.
        adapter?.setSelectedOrganization(selectedOrganization)
        adapter?.notifyDataSetChanged()
    }
}
