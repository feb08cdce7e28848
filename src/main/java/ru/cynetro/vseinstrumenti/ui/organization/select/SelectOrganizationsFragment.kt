/*
 * Shows a paged list of organizations the user can pick from, plus an informer panel with a
 * clickable region name. onSetupLayout builds the adapter and listeners, and each onResume calls
 * refresh, which empties the adapter and asks the view model for the first page. The pageResult
 * observer fills the adapter and switches between the loading, error and list views, while the
 * scroll listener requests further pages by the current item count. A click on an organization
 * goes to viewModel.selectOrganization, and the selection event marks it in the adapter and loads
 * organizations for that juridical person. organizationsResult then either navigates back or shows
 * the informer, and on failure the adapter's selection is reset to the one passed in the
 * navigation arguments.
 */
package ru.cynetro.vseinstrumenti.ui.organization.select

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ActivitySelectOrganizationsBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationFrom
import ru.cynetro.vseinstrumenti.ui.regions.RegionsActivity
import ru.cynetro.vseinstrumenti.ui.utils.EndlessScrollListener

class SelectOrganizationsFragment : BaseFragment() {

    /**
     * Must be assigned before viewModel is first read, because the lazy initializer below uses it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access and scoped to this fragment.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OrganizationsViewModel::class.java)
    }
    /**
     * Casts the base class's viewBinding, so it is only valid after onCreateView has inflated it.
     */
    internal val binding: ActivitySelectOrganizationsBinding get() = viewBinding as ActivitySelectOrganizationsBinding
    override val destinationId: Int?
        get() = null

    /**
     * Stays null until onSetupLayout runs, which is why every use goes through a safe call.
     */
    internal var adapter: OrganizationsAdapter? = null

    private val args: SelectOrganizationsFragmentArgs by navArgs()

    /**
     * Selection from the navigation arguments, kept so resetSelectedOrganisation can restore it
     * after a failed or idle organizations result.
     */
    private var selectedOrganization: SelectedOrganization? = null
    /**
     * Since this is false, the first loaded page always gets the user entry from userTypeRegions
     * when that value is already set.
     */
    private val showOnlyJuridical = false

    override val showBottomNavigationView: Boolean = true
    override val isLightStatusBar: Boolean = true

    override fun handleArguments() {
        super.handleArguments()
        selectedOrganization = args.selectedOrganization
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ActivitySelectOrganizationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reloads from the first page on every resume, including returns from OrganizationActivity or
     * RegionsActivity.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(binding) {
            // The navigation icon does not pop the fragment itself; it only asks the view model to
            // clear organizations.
            toolbar.setNavigationOnClickListener {
                viewModel.clearOrganizations()
            }

            // The hosting activity is cast to HomeActivity, so hosting this fragment elsewhere
            // throws ClassCastException. The selection from the arguments is applied before the
            // first draw.
            adapter = OrganizationsAdapter(requireActivity() as HomeActivity).apply {
                setSelectedOrganization(this@SelectOrganizationsFragment.selectedOrganization)
                notifyDataSetChanged()
            }
            recyclerView.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = this@SelectOrganizationsFragment.adapter
            }

            // The adapter reports both the chosen organization and the user-chosen value, and the
            // outcome comes back through selectedOrganizationResult.
            adapter?.setOnOrganizationClickListener { selectedOrganization, selectedOrganizationByUser ->
                viewModel.selectOrganization(selectedOrganization, selectedOrganizationByUser)
            }

            swipeRefreshLayout.setOnRefreshListener {
                refresh()
            }

            errorState.btnRetry.setOnClickListener {
                refresh()
            }

            // Must come after the layout manager is set above, because the listener casts it to
            // LinearLayoutManager.
            recyclerView.addOnScrollListener(OrganizationsScrollListener(recyclerView.layoutManager))

            metroInfoButton.setOnClickListener {
                analyticsManager.trackAddOrganizationClick()
                startOrganizationActivity()
            }
        }
    }

    private fun startOrganizationActivity() {
        val intent = OrganizationActivity.createIntent(requireContext(), OrganizationFrom.FROM_PROFILE)
        startActivity(intent)
    }

    override fun onSubscribeViewModel() {
        viewModel.organizationsPage.observe(this, Observer {
            it.onNavigateBackEvent {
                navigateBack()
            }
        })

        viewModel.selectedOrganizationResult.observe(this, Observer {
            // The selection is drawn at once, and then organizations are loaded for its
            // juridicalPersonId, which drives the organizationsResult observer below.
            it.onSelectionEvent { (selectedOrganization, _) ->
                adapter?.setSelectedOrganization(selectedOrganization)
                adapter?.notifyDataSetChanged()
                viewModel.loadOrganizations(selectedOrganization.juridicalPersonId)
            }
        })

        viewModel.organizationsResult.observe(this, Observer {
            when (it) {
                is Resource.Success -> {
                    val organizationResult = it.data
                    val informer = organizationResult.informer
                    // Without an informer there is nothing to show, so the panel is hidden and the
                    // screen closes immediately; with one, closing waits for the OK button.
                    if (informer == null) {
                        binding.informerView.root.visibility = View.GONE
                        navigateBack()
                    } else {
                        with(binding.informerView) {
                            root.visibility = View.VISIBLE
                            messageText.text = informer.text
                            setRegion(informer.region)
                            viewModel.selectRegion(informer.region)

                            btnOk.setOnClickListener {
                                navigateBack()
                            }

                            // Added each time an informer is shown; the listener removes itself
                            // after its first call.
                            root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutPaddingListener())
                        }
                    }
                }
                is Resource.Failure -> {
                    // The adapter's selection goes back to the one from the arguments, and the
                    // list is reloaded.
                    showSnackbarFromThrowable(binding.root, it.data)
                    resetSelectedOrganisation()
                    refresh()
                }
                is Resource.Idle -> {
                    resetSelectedOrganisation()
                    refresh()
                }
            }
        })

        viewModel.pageResult.observe(this, Observer {
            when (it) {
                is Resource.Success -> {
                    val juridicalPerson = it.data.items
                    stopSwipeRefresh()
                    adapter?.run {
                        // An empty adapter means this is the first page after refresh, so the
                        // selection limit is set from the total and the user entry is added once
                        // before the organizations.
                        if (isEmpty()) {
                            setSelectionLimit(it.data.total)
                            if (!showOnlyJuridical) {
                                viewModel.userTypeRegions.value?.let { person ->
                                    adapter?.addUser(person)
                                }
                            }
                        }
                    }
                    hideAllBut(binding.swipeRefreshLayout.id)
                    binding.swipeRefreshLayout.visibility = View.VISIBLE
                    // Items are appended, so refresh must clear the adapter first or earlier pages
                    // would repeat.
                    adapter?.addItems(juridicalPerson)
                    adapter?.setRequestState(RequestState.SUCCESS)
                }
                is Resource.Failure -> {
                    stopSwipeRefresh()
                    // The full-screen error only replaces an empty list; when items are already
                    // shown, only the adapter's request state becomes ERROR.
                    val isAdapterEmptyOrNull = adapter == null || adapter!!.isEmpty()
                    if (isAdapterEmptyOrNull) {
                        analyticsManager.trackOrganizationsLoadError()
                        setupViewError(binding.errorState.root, errorParser.parse(it.data).firstOrNull())
                        hideAllBut(binding.errorState.root.id)
                        binding.errorState.root.visibility = View.VISIBLE
                    }
                    adapter?.setRequestState(RequestState.ERROR)
                }
                is Resource.Loading -> {
                    // The full-screen loader only appears for the first page; later pages only set
                    // the adapter's state to LOADING.
                    val isAdapterEmptyOrNull = adapter == null || adapter!!.isEmpty()
                    if (isAdapterEmptyOrNull) {
                        hideAllBut(binding.loadingState.root.id)
                        binding.loadingState.root.visibility = View.VISIBLE
                    }
                    adapter?.setRequestState(RequestState.LOADING)
                }
                is Resource.Idle -> {
                    stopSwipeRefresh()
                }
            }
        })

        // A user with a juridical person becomes a JURIDICAL selection carrying its id and name;
        // otherwise a PERSONAL selection with null id and name is set.
        viewModel.userTypeRegions.observe(this, Observer {
            it?.let { user ->
                if (user.juridicalPerson != null) {
                    adapter?.setSelectedOrganization(
                        SelectedOrganization(
                            SelectedOrganizationType.JURIDICAL,
                            user.juridicalPerson?.id,
                            user.juridicalPerson?.name
                        )
                    )
                } else {
                    adapter?.setSelectedOrganization(
                        SelectedOrganization(
                            SelectedOrganizationType.PERSONAL,
                            null,
                            null
                        )
                    )
                }
            }
        })

        viewModel.regions.observe(this, Observer { region ->
            region?.let {
                // Only non-null regions reach the informer's region text.
                setRegion(it)
            }
        })
    }

    /**
     * Hides every state view whose id differs from viewId, and the caller then shows the kept one.
     * For example, passing the error view's id hides the loader and the swipe layout.
     */
    private fun hideAllBut(viewId: Int) {
        if (binding.errorState.root.id != viewId) {
            binding.errorState.root.visibility = View.GONE
        }
        if (binding.loadingState.root.id != viewId) {
            binding.loadingState.root.visibility = View.GONE
        }
        if (binding.swipeRefreshLayout.id != viewId) {
            binding.swipeRefreshLayout.visibility = View.GONE
        }
    }

    private fun refresh() {
        // Emptying the adapter here makes the next successful page take the first-page branch
        // again.
        adapter?.clearItems()
        viewModel.refreshPage()
    }

    private fun resetSelectedOrganisation() {
        adapter?.setSelectedOrganization(selectedOrganization)
        adapter?.notifyDataSetChanged()
    }

    private fun setRegion(region: Region) {
        // Builds the string resource, a space and the region name, with only the name clickable.
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        val normal = SpannableString(getString(R.string.organizations_region))
        val colored = SpannableString(region.name)

        colored.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                startRegionsActivity()
            }
        }, 0, colored.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.informerView.messageRegion.text = TextUtils.concat(normal, " ", colored)
        binding.informerView.messageRegion.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun startRegionsActivity() {
        // Opens the region picker, passing true to createIntentWithFlags, and waits for its result
        // under REQUEST_CODE_REGIONS.
        val intent = RegionsActivity.createIntentWithFlags(requireContext(), true)
        startActivityForResult(intent, REQUEST_CODE_REGIONS)
    }

    companion object {
        private const val REQUEST_CODE_REGIONS = 15
    }

    private fun stopSwipeRefresh() {
        // Only clears the spinner when it is running, so observers can call this on every result.
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    inner class OrganizationsScrollListener(layoutManager: RecyclerView.LayoutManager?) : EndlessScrollListener(layoutManager as LinearLayoutManager) {
        override fun isLoading(): Boolean {
            // Treats a missing adapter as not loading.
            return adapter?.isRequestLoading() ?: false
        }

        override fun hasMoreItems(): Boolean {
            // Further pages are requested only while isSelectionAllowed() returns false; a null
            // adapter compares as not false, so loading stops.
            return adapter?.isSelectionAllowed() == false
        }

        override fun loadMore() {
            // The offset is the number of organizations already loaded; for example, with 20 shown
            // it calls loadPage(20), and with no adapter it calls loadPage(0).
            val current = adapter?.countOrganizations() ?: 0
            viewModel.loadPage(current)
        }
    }

    // Pads the list at the bottom by the informer's height once it has been laid out
    private inner class GlobalLayoutPaddingListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so the padding is applied once per informer display and not on every
            // later layout pass. For example, an informer measuring 240 px gives the list a 240 px
            // bottom padding, with default_margin on the sides and default_margin_vertical on top.
            binding.informerView.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val height = binding.informerView.root.measuredHeight
            val padding = resources.getDimensionPixelSize(R.dimen.default_margin)
            val paddingTopAndBottom = resources.getDimensionPixelSize(R.dimen.default_margin_vertical)

            binding.recyclerView.setPadding(
                padding,
                paddingTopAndBottom,
                padding,
                height
            )
        }
    }
}
