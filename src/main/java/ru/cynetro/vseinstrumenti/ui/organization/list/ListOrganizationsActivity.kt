/*
 * Shows the user's organizations in a paged list that supports swipe-to-delete, selection,
 * pull-to-refresh and add buttons, and switches between the list, empty, loading and error views.
 * onCreate builds the recycler and toolbar, then subscribes to the view model's LiveData. onResume
 * and user actions call viewModel.refresh, and each organizations resource is drawn by
 * renderOrganizations, which appends loaded pages to the adapter. PaginationScrollListener reads
 * this activity's adapter and viewModel to request further pages. Deletions, selections, reloads
 * and close requests arrive as events unwrapped with consume or consumeNullable.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ActivityListOrganizationsBinding
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.BlockInformerAction
import ru.cynetro.vseinstrumenti.data.analytics.JuristicDefermentFromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.model.JuridicalPersons
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity
import ru.cynetro.vseinstrumenti.ui.utils.SwipeCallback
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class ListOrganizationsActivity : BaseActivity() {

    private lateinit var binding: ActivityListOrganizationsBinding
    /**
     * Internal so PaginationScrollListener can reach it. Every use here goes through ?., so calls
     * made before setupRecycler creates it do nothing.
     */
    internal var adapter: ListOrganizationsAdapter? = null
    private var juridicalPersonId: String? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the factory is only read on first access. That access must come after injection
     * sets viewModelFactory, or the lateinit read throws UninitializedPropertyAccessException.
     */
    internal val viewModel: ListOrganizationsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ListOrganizationsViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only RESULT_OK for request code 1337 refreshes the list. Other result codes for 1337
            // are ignored, and every other request code is passed to the base class.
            1337 -> if (resultCode == Activity.RESULT_OK) {
                viewModel.refresh()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListOrganizationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.let {
            juridicalPersonId = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.juridical_person_id")
        }
        // setupRecycler creates the adapter that the observers registered in subscribeViewModel
        // update.
        setupRecycler()
        setupToolbar()
        subscribeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // A refresh is requested on every resume, including the return from screens opened here.
        viewModel.refresh()
    }

    private fun setupRecycler() {
        adapter = ListOrganizationsAdapter(remoteConfig.isDefermentPayEnabled())
        with(binding.recyclerView) {
            // Without an item animator, removals and full rebinds are drawn without animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@ListOrganizationsActivity, RecyclerView.VERTICAL, false)
            adapter = this@ListOrganizationsActivity.adapter
        }
        adapter?.let {
            ItemTouchHelper(SwipeCallback(0, ItemTouchHelper.LEFT, it))
                .attachToRecyclerView(binding.recyclerView)
        }

        // A click only informs the view model. The highlighted row changes when
        // selectedOrganizationEvent comes back.
        adapter?.onOrganizationClickListener = {
            viewModel.selectOrganization(it)
        }
        // A swipe never deletes directly; it first asks for confirmation.
        adapter?.onRemoveSwipeListener = {
            showDeleteConfirmation(it)
        }

        // This button and the one in the empty view both go through onAddClick.
        adapter?.onDefermentBlockButtonClick = {
            onAddClick()
        }

        // Pull-to-refresh is disabled while an item is being swiped
        adapter?.onSwipeListener = { blocked ->
            binding.swipeRefreshLayout.isEnabled = !blocked
        }

        // The label is chosen once, when the screen is created, from
        // preferenceStorage.hasOrganizations.
        binding.buttonAdd.text = addButtonText()
        binding.buttonAdd.setOnClickListener {
            analyticsManager.sendAddOrganizationClick()
            openNewOrganization()
        }

        binding.viewEmpty.viewDefermentInformer.buttonDeferment.setOnClickListener {
            onAddClick()
        }

        binding.viewEmpty.buttonAddOrganization.setOnClickListener {
            analyticsManager.sendAddOrganizationClick()
            openNewOrganization()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.viewError.buttonRetry.setOnClickListener { viewModel.refresh() }

        // The listener casts the layout manager to LinearLayoutManager, so the one set above must
        // already be in place.
        binding.recyclerView.addOnScrollListener(PaginationScrollListener(this@ListOrganizationsActivity, binding.recyclerView.layoutManager))
    }

    private fun setupToolbar() {
        // Back navigation goes through the view model; the screen finishes only when closeEvent
        // fires.
        binding.toolbar.setNavigationOnClickListener { viewModel.onBackClick() }
    }

    private fun subscribeViewModel() {
        viewModel.closeEvent.observe(this) { closeEvent ->
            closeEvent.consumeNullable { finish() }
        }
        // The deleted row is removed locally without a reload. When no organizations remain, the
        // empty state replaces the list. A null id skips the removal but still checks the count.
        viewModel.organizationDeletedEvent.observe(this) { openEvent ->
            openEvent.consumeNullable {
                it?.let { adapter?.removeItem(it) }
                if (adapter?.organizationCount == 0) showEmptyState()
            }
        }
        // notifyDataSetChanged rebinds every row, so the previously selected row loses its mark.
        viewModel.selectedOrganizationEvent.observe(this) { closeEvent ->
            closeEvent.consume {
                adapter?.selectedId = it
                adapter?.notifyDataSetChanged()
            }
        }
        // A null user leaves the current selection as it is, and a user without a juridical person
        // clears it. No rebind is triggered here.
        viewModel.user.observe(this) {
            if (it != null) {
                when {
                    it.juridicalPerson != null -> { adapter?.selectedId = it.juridicalPerson.id }
                    else -> { adapter?.selectedId = null }
                }
            }
        }
        viewModel.openOrganizationEvent.observe(this) { resourceEvent ->
            resourceEvent.consume { openOrganization(it) }
        }
        // reload empties the adapter before loading, so the next Success is handled as a first
        // page.
        viewModel.reloadEvent.observe(this) { showEvent ->
            showEvent.consumeNullable { reload() }
        }
        viewModel.organizations.observe(this) { resource ->
            renderOrganizations(resource)
        }
    }

    /**
     * Example: a first page with 20 items and a total of 45 finds the adapter empty, so the total
     * 45 is stored and 20 rows are shown. The next page finds the adapter non-empty and only
     * appends its items. An empty first page shows the empty state instead.
     */
    private fun renderOrganizations(resource: Resource<JuridicalPersons>) {
        if (resource is Resource.Success) {
            val juridicalPersons = resource.data.items
            hideRefresh()
            // The total count is taken only from a response that arrives while the adapter holds
            // nothing.
            if (adapter?.isEmpty == true) {
                adapter?.setTotalCount(resource.data.total)
            }

            // The empty state needs both an empty adapter and an empty response; an empty later
            // page adds nothing and keeps the list.
            if (adapter?.isEmpty == true && juridicalPersons.isEmpty()) {
                showEmptyState()
            } else {
                hideOtherStates(binding.swipeRefreshLayout.id)
                binding.swipeRefreshLayout.visibility = View.VISIBLE
                adapter?.addItems(juridicalPersons)
            }
            adapter?.setRequestState(RequestState.SUCCESS)
        } else if (resource is Resource.Error) {
            hideRefresh()
            // This check is also true when the adapter is null. The full-screen error appears only
            // when nothing is shown; with rows present, only the adapter's request state becomes
            // ERROR.
            if (adapter?.isEmpty != false) {
                analyticsManager.sendErrorShown()
                hideOtherStates(binding.viewError.root.id)
                binding.viewError.root.visibility = View.VISIBLE

                // Only the first parsed error is displayed.
                val firstError = errorParser.parse(resource.error).first()
                showErrorView(binding.viewError.root, firstError)
            }
            adapter?.setRequestState(RequestState.ERROR)
        } else if (resource is Resource.Loading) {
            hideRefresh()
            // Loading stops pull-to-refresh and sets the request state to EMPTY while nothing is
            // loaded, otherwise to SUCCESS.
            if (adapter?.isEmpty == true) {
                adapter?.setRequestState(RequestState.EMPTY)
            } else {
                adapter?.setRequestState(RequestState.SUCCESS)
            }
        } else if (resource is Resource.Progress) {
            // The full-screen loading view covers only an empty list; with rows present, only the
            // adapter's request state changes.
            if (adapter?.isEmpty != false) {
                hideOtherStates(binding.viewLoading.root.id)
                binding.viewLoading.root.visibility = View.VISIBLE
            }
            adapter?.setRequestState(RequestState.LOADING)
        }
    }

    private fun reload() {
        adapter?.clearItems()
        viewModel.loadOrganizations()
    }

    private fun addButtonText(): String {
        return getString(if (preferenceStorage.hasOrganizations()) R.string.organization_add_new else R.string.organization_add)
    }

    /**
     * With organizations, this logs the informer transition and opens DefermentPayActivity.
     * Without any, it offers to add one first.
     */
    private fun onAddClick() {
        if (preferenceStorage.hasOrganizations()) {
            analyticsManager.sendBlockInformerAction(
                BlockInformerAction.TRANS,
                ScreenType.JURISTIC_PERSONS,
                JuristicDefermentFromDetailed.BLOCK
            )
            startActivity(DefermentPayActivity.newIntent(this))
        } else {
            showNoOrganizationsDialog()
        }
    }

    private fun showNoOrganizationsDialog() {
        // The positive action opens the new-organization screen.
        showDialog(
            CustomizableDialogFragment.newInstance(
                imageDrawable = R.drawable.ic_info_red,
                titleTextId = R.string.deferment_pay_no_organizations_dialog_title,
                bodyTextId = R.string.deferment_pay_no_organizations_dialog_message,
                positiveTextId = R.string.organization_add,
                negativeTextId = R.string.dialog_form_close_cancel,
                dismissOnDestinationChange = true,
                autoDismiss = true
            ),
            { openNewOrganization() }
        )
    }

    // Hides every state view except the one with the given id
    private fun hideOtherStates(viewToShowId: Int) {
        (if (binding.viewError.root.id != viewToShowId) binding.viewError.root else null)?.visibility = View.GONE
        (if (binding.viewLoading.root.id != viewToShowId) binding.viewLoading.root else null)?.visibility = View.GONE
        (if (binding.viewEmpty.root.id != viewToShowId) binding.viewEmpty.root else null)?.visibility = View.GONE
        (if (binding.swipeRefreshLayout.id != viewToShowId) binding.swipeRefreshLayout else null)?.visibility = View.GONE
    }

    private fun hideRefresh() {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun showEmptyState() {
        hideOtherStates(binding.viewEmpty.root.id)
        binding.viewEmpty.root.visibility = View.VISIBLE
        // The same remote flag that was passed to the adapter controls the deferment informer in
        // the empty view.
        if (remoteConfig.isDefermentPayEnabled()) {
            binding.viewEmpty.viewDefermentInformer.root.visibility = View.VISIBLE
        } else {
            binding.viewEmpty.viewDefermentInformer.root.visibility = View.GONE
        }
    }

    private fun showDeleteConfirmation(id: String) {
        // Confirming asks the view model to delete the item. Both other callbacks rebind every
        // row, which draws the swiped row back in place.
        showDialog(
            CustomizableDialogFragment.newInstance(
                titleTextId = R.string.organizations_delete_title,
                positiveTextId = R.string.organizations_delete,
                negativeTextId = R.string.common_cancel,
                dismissOnDestinationChange = true
            ),
            { viewModel.deleteOrganization(id) },
            { adapter?.notifyDataSetChanged() },
            { adapter?.notifyDataSetChanged() }
        )
    }

    private fun openNewOrganization() {
        // The organization screen is opened with no item, for creating one.
        startActivity(Intent(this, OrganizationActivity::class.java))
    }

    private fun openOrganization(item: JuridicalPerson) {
        startActivity(OrganizationActivity.newIntent(this, item))
    }

    override fun sendScreenViewEvent() {
        analyticsManager.sendScreenView(ScreenType.LK)
    }

    companion object {

        /**
         * The id may be null; it is stored under the same extra key that onCreate reads.
         */
        fun newIntent(context: Context, juridicalPersonId: String?): Intent {
            return Intent(context, ListOrganizationsActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.juridical_person_id", juridicalPersonId)
            }
        }
    }
}
