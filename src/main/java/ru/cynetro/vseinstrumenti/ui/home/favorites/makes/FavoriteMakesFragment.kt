/*
 * Fragment that shows the user's favorite manufacturers as a paged list, with swipe-to-remove and
 * undo, pull-to-refresh, and a clear-all action. Results arrive through several view model
 * LiveData streams, and their observers feed the adapter. Each observer also pushes a ViewState
 * into viewModel.filter, and the filter observer alone picks which layout is visible and how the
 * clear menu item looks. The needLoadMore flag is shared between those observers and the scroll
 * listener so that one page load is skipped after the list changes locally. On toolbar up, back
 * press or bottom-navigation reselect, the current adapter items are published as a fragment
 * result, converted to manufacturers.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites.makes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakeResponse
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakesItem
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakesResponse
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.databinding.FragmentFavoriteMakesBinding
import ru.cynetro.vseinstrumenti.extensions.bindEmptyState
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentArgs
import ru.cynetro.vseinstrumenti.ui.utils.EndlessScrollListener
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

/**
 * Also acts as the adapter's FavoritesListener, but only while resumed, because onPause detaches
 * it and onResume attaches it again.
 */
class FavoriteMakesFragment : Hilt_FavoriteMakesFragment(), FavoritesMakesAdapter.FavoritesListener {

    /**
     * Valid only between onCreateView, which assigns viewBinding, and the destruction of the view.
     */
    private val binding: FragmentFavoriteMakesBinding
        get() = viewBinding as FragmentFavoriteMakesBinding

    override val showBottomNavigationView: Boolean = true

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Looked up on every access; findItem returns null when the inflated toolbar menu has no such
     * item, so callers go through the null-safe let.
     */
    private val clearFavoritesMenuItem: MenuItem?
        get() = binding.toolbar.menu.findItem(R.id.menu_favorites_clear)

    /**
     * Built lazily so that the injected viewModelFactory is read on first use rather than at
     * construction; touching it before injection would throw on the lateinit property.
     */
    private val viewModel: FavoriteMakesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(FavoriteMakesViewModel::class.java)
    }

    /**
     * Survives view recreation because onSetupLayout creates it only when it is null, so already
     * loaded items are kept across returns to this screen.
     */
    internal var adapter: FavoritesMakesAdapter? = null
    override val destinationId: Int = R.id.favoriteMakesFragment

    /**
     * Lets onSetupLayout skip its reload the first time, since initOperations already issues that
     * first load; later view setups reload the first page.
     */
    private var isInitial: Boolean = true
    /**
     * Set to false after local list changes (insert, clear, search result) so that the next
     * loadMore call only re-arms the flag instead of fetching.
     */
    private var needLoadMore: Boolean = true

    /**
     * Id of the favorite that was swiped most recently, written in onRemoveSwipe.
     */
    private var lastDeletedId: String = ""

    /**
     * Compares each container's view id with the given id, so passing one of these root ids leaves
     * exactly that container visible when the ids differ; an id matching none hides all four.
     */
    fun hideAllBut(layoutResId: Int) {
        binding.headerInclude.root.visibility = if (binding.headerInclude.root.id == layoutResId) View.VISIBLE else View.GONE
        binding.filterInclude.root.visibility = if (binding.filterInclude.root.id == layoutResId) View.VISIBLE else View.GONE
        binding.footerInclude.root.visibility = if (binding.footerInclude.root.id == layoutResId) View.VISIBLE else View.GONE
        binding.refreshLayout.visibility = if (binding.refreshLayout.id == layoutResId) View.VISIBLE else View.GONE
    }

    /**
     * Empty and error states hide the item, and loading over a non-empty list shows it disabled.
     */
    private fun setClearMenuItem(isEnabled: Boolean, isVisible: Boolean) {
        clearFavoritesMenuItem?.let {
            it.isEnabled = isEnabled
            it.isVisible = isVisible
        }
    }
    /**
     * With a null adapter the bundle value is null; otherwise the items are mapped through the
     * FavoriteMakesItem companion's toManufacturers before being sent under RESULT_KEY.
     */
    private fun setFragmentResult() {
        val favoriteMakes: List<FavoriteMakesItem>? = adapter?.items

        setFragmentResult(
            RESULT_KEY,
            bundleOf(
                FAVORITE_MAKES_EXTRA_PARAMS to favoriteMakes?.let {
                    with(FavoriteMakesItem) { it.toManufacturers() }
                }
            )
        )
    }

    /**
     * The retry button of the empty state reloads through refresh, and its message text redirects
     * to the manufacturers list.
     */
    private fun setupEmptyView() {
        binding.headerInclude.bindEmptyState(
            title = getString(R.string.empty_favorites_title),
            message = getString(R.string.empty_favorites_subtitle),
            buttonText = getString(R.string.empty_view_retry_button_text),
            animationRes = R.raw.empty_favorites,
            iconRes = R.drawable.ic_catalog_product_state_add_cart,
            clickAction = { refresh() }
        )
        // The subtitle's bold part leads to the manufacturers list.
        binding.headerInclude.messageText.setOnClickListener { dispatchRedirect(Redirect(RedirectType.MAKES)) }
    }

    /**
     * Navigating up publishes the result first, so the previous screen receives the list as it is
     * at the moment of leaving.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            setFragmentResult()
            findNavController().navigateUp()
        }

        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_favorites_clear -> {
                    showConfirmationDialog()
                }
                else -> {}
            }
            // Every menu click is reported as handled, including ids other than clear.
            true
        }
    }

    /**
     * The callback given to showCustomizableDialog calls loadAllMakes; the allMakes observer then
     * empties the adapter when that succeeds.
     */
    private fun showConfirmationDialog() {
        val dialogFragment = CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_modal_alert,
            titleResId = R.string.favorites_clear_dialog_title,
            message = getString(R.string.repeat_operation),
            buttonPositiveResId = R.string.ok,
            buttonNegativeResId = R.string.repeat_operation_cancel
        )
        // The second argument is the action bound to the dialog.
        showCustomizableDialog(dialogFragment, { viewModel.loadAllMakes() })
    }

    /**
     * The undo action reloads the removed make by id; the makeResult observer then puts it back
     * into the adapter.
     */
    private fun showFavoriteRemoveSnackbar(makeId: String) {
        activity?.showSnackbarRes(
            binding.root,
            R.string.add_favorite_deleted_from_fav,
            actionText = R.string.repeat_operation_cancel,
            onClick = { viewModel.loadMake(makeId) },
            iconRes = R.drawable.ic_snackbar_success
        )
    }

    /**
     * A null make becomes a null name and an empty id in the catalog arguments.
     */
    override fun onMakeClick(make: Manufacturer?) {
        navigateWithArgsSafely(
            findNavController(),
            R.id.action_favoriteMakes_to_catalogFragment,
            ChildCatalogFragmentArgs(CatalogArgs.ManufacturerFirstLevel(manufacturerName = make?.name, manufacturerId = make?.id ?: "", from = fragmentScreenType)).toBundle()
        )
    }

    /**
     * The dialog action calls disposeAll on the view model, so cancelling drops the pending work.
     */
    private fun showLoadingDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.loading,
                buttonPositiveResId = R.string.repeat_operation_cancel,
                showProgressBar = true
            ),
            { viewModel.disposeAll() }
        )
    }

    /**
     * Both the list's refresh layout and the one inside the empty-state header are stopped,
     * because a reload can start from either.
     */
    fun stopSwipeRefresh() {
        binding.refreshLayout.isRefreshing = false
        binding.headerInclude.refreshLayout.isRefreshing = false
    }

    /**
     * Clears the reselect listener that onSetupLayout registered with the activity, so the
     * activity holds no callback into this dead view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as? HomeActivity)?.setReselectListener(null)
    }

    /**
     * Detached before pausing so that clicks and swipes no longer reach this fragment.
     */
    override fun onPause() {
        adapter?.clearListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adapter?.setListener(this)
    }

    /**
     * Remembers the favorite's id and passes both the make id and the favorite id to searchMakes.
     */
    override fun onRemoveSwipe(favorite: FavoriteMakeResponse) {
        lastDeletedId = favorite.id
        viewModel.searchMakes(
            favorite.make.id,
            favorite.id
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stores the binding for the binding getter before returning its root.
        return FragmentFavoriteMakesBinding.inflate(inflater, container, false).also { viewBinding = it }.root
    }

    /**
     * Reselecting the tab, pressing back and tapping toolbar up all publish the fragment result,
     * so the caller sees the list however the screen is left.
     */
    override fun onSetupLayout(savedInstanceState: Bundle?) {
        if (adapter == null) {
            adapter = FavoritesMakesAdapter()
        }

        (requireActivity() as? HomeActivity)?.setReselectListener {
            // Wrapped in runCatching so that an exception while publishing, for example from
            // parentFragmentManager when the fragment is not attached, does not escape the
            // activity's callback.
            kotlin.runCatching { setFragmentResult() }
        }

        // Tied to viewLifecycleOwner, so the callback is removed along with the view and is not
        // registered twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            setFragmentResult()
            findNavController().navigateUp()
        }

        setupToolbar()
        setupEmptyView()
        binding.filterInclude.retryButton.visibility = View.VISIBLE
        binding.filterInclude.retryButton.setOnClickListener {
            refresh()
        }

        binding.refreshLayout.setOnRefreshListener {
            refresh(isPullToRefresh = true)
        }
        // ItemTouchHelper gets the same adapter instance that is set on the RecyclerView next.
        adapter?.let {
            val itemTouchHelper = ItemTouchHelper(SwipeCallback(it))
            itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnScrollListener(LoadMoreScrollListener(binding.recyclerView.layoutManager))
        // The first call only clears the flag; every later call reloads page one into the retained
        // adapter.
        if (!isInitial) {
            viewModel.loadFirstPage()
        } else {
            isInitial = false
        }
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        viewModel.loadFirstPage()
    }

    /**
     * The Loading state is set before the request so that the filter observer can keep the list on
     * screen during a pull-to-refresh.
     */
    private fun refresh(isPullToRefresh: Boolean = false) {
        viewModel.setFilter(ViewState.Loading(isPullToRefresh))
        viewModel.loadFirstPage()
    }

    override fun onSubscribeViewModel() {
        // The single place that turns ViewState into visible layout and menu state; other
        // observers only call setFilter.
        viewModel.filter.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Empty -> {
                    setClearMenuItem(false, false)
                    hideAllBut(binding.headerInclude.root.id)
                }
                is ViewState.Content -> {
                    setClearMenuItem(true, true)
                    hideAllBut(binding.refreshLayout.id)
                }
                is ViewState.Error -> {
                    setClearMenuItem(false, false)
                    setupViewError(binding.filterInclude.root, errorParser.parse(it.e).first())
                    hideAllBut(binding.filterInclude.root.id)
                }
                is ViewState.Loading -> {
                    // A pull-to-refresh leaves the layout as it is, because the refresh spinner
                    // already shows progress.
                    if (!it.isPullToRefresh) {
                        if (adapter?.isEmpty() == true) {
                            setClearMenuItem(false, false)
                            hideAllBut(binding.footerInclude.root.id)
                        } else {
                            setClearMenuItem(false, true)
                        }
                        // Skips the adapter's loading row while the first-page stream is itself
                        // loading, because that reload replaces the adapter's contents.
                        if (viewModel.firstPageMakes.value?.peekContent() !is LoadState.Loading) {
                            adapter?.setLoadState(RequestState.LOADING)
                        }
                    }
                }
            }
        }
        // Handles what searchMakes, started by a swipe, produces; the loading dialog is shown
        // until a result arrives.
        viewModel.searchResults.observe(viewLifecycleOwner) {
            it.ifNotHandled { it.run {
                when (this) {
                    is LoadState.Loading -> {
                        showLoadingDialog()
                    }
                    is LoadState.ErrorState -> {
                        showErrorDialog(error)
                    }
                    is LoadState.SuccessState -> {
                        // The list was just changed locally, so the next scroll-triggered load is
                        // skipped once.
                        needLoadMore = false
                        val searchResult: FavoriteMakesResponse = data
                        // A null total counts as empty, the same as zero.
                        val isSearchResponseEmpty = searchResult.total == 0 || searchResult.total == null
                        val isAdapterEmpty = adapter?.isEmpty() == true

                        // A state change happens only when the server and the adapter agree: both
                        // empty sends an empty success into firstPageMakes, whose observer shows
                        // the empty layout; both non-empty shows the content. A mismatch leaves
                        // the current state alone.
                        if (isSearchResponseEmpty == isAdapterEmpty) {
                            if (isSearchResponseEmpty) {
                                viewModel.firstPageMakes.value = Event(LoadState.success(data))
                            } else {
                                viewModel.setFilter(ViewState.Content)
                            }
                        }

                        dismissCustomDialog()
                    }
                    else -> {
                        dismissCustomDialog()
                    }
                }
            } }
        }
        // Handles the clear-all result: the empty layout is shown and a success snackbar appears.
        viewModel.clearResult.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { it.run {
                needLoadMore = false
                viewModel.setFilter(ViewState.Empty)
                activity?.showSnackbarRes(
                    binding.root,
                    R.string.favorites_cleared,
                    iconRes = R.drawable.ic_snackbar_success
                )
            } }
        }
        // Success puts the make back into the adapter, for example after undo in the removal
        // snackbar, and shows the content.
        viewModel.makeResult.observe(viewLifecycleOwner) { ev ->
            ev.ifNotHandled { it.run {
                when (this) {
                    is LoadState.SuccessState -> {
                        needLoadMore = false
                        adapter?.insertFavorite(this.data)
                        viewModel.setFilter(ViewState.Content)
                        dismissCustomDialog()
                    }
                    is LoadState.Loading -> {
                        showLoadingDialog()
                    }
                    is LoadState.ErrorState -> {
                        dismissCustomDialog()
                        showSnackbarError(binding.root, this.error)
                    }
                    is LoadState.Idle -> {
                    }
                }
            } }
        }
        viewModel.makesPage.observe(viewLifecycleOwner) {
            it.ifNotHandled { it.run {
                // Every state of the page stream is also copied into makeDetails before it is
                // handled here.
                viewModel.makeDetails.value = this

                when (this) {
                    is LoadState.Loading -> {
                        viewModel.setFilter(ViewState.Loading())
                    }
                    is LoadState.ErrorState -> {
                        stopSwipeRefresh()
                        viewModel.setFilter(ViewState.Error(this.error))
                    }
                    is LoadState.SuccessState -> {
                        stopSwipeRefresh()
                        val results = this.data.items ?: emptyList()

                        adapter?.setLoadState(RequestState.SUCCESS)
                        adapter?.setFavoriteCount(this.data.total ?: 0)
                        adapter?.appendFavorites(results)
                        // Shows the empty layout only when the page brought no items and the
                        // adapter is empty or null (isEmpty() returning null also passes !=
                        // false); a blank page after loaded items keeps the content.
                        if (results.isEmpty() && adapter?.isEmpty() != false) {
                            viewModel.setFilter(ViewState.Empty)
                            hideAllBut(binding.headerInclude.root.id)
                        } else {
                            hideAllBut(binding.refreshLayout.id)
                            viewModel.setFilter(ViewState.Content)
                        }
                    }
                    is LoadState.Idle -> {
                        stopSwipeRefresh()
                        if (adapter?.isEmpty() == true) {
                            adapter?.setLoadState(RequestState.EMPTY)
                            viewModel.setFilter(ViewState.Empty)
                        } else {
                            adapter?.setLoadState(RequestState.SUCCESS)
                            viewModel.setFilter(ViewState.Content)
                        }
                    }
                }
            } }
        }
        // Works like the page observer, except that success replaces the adapter items instead of
        // appending, and the empty check looks only at the new results.
        viewModel.firstPageMakes.observe(viewLifecycleOwner) {
            it.ifNotHandled { it.run {
                viewModel.makeDetails.value = this

                when (this) {
                    is LoadState.Loading -> {
                        viewModel.setFilter(ViewState.Loading())
                    }
                    is LoadState.ErrorState -> {
                        stopSwipeRefresh()
                        viewModel.setFilter(ViewState.Error(this.error))
                    }
                    is LoadState.SuccessState -> {
                        stopSwipeRefresh()
                        val results = this.data.items ?: emptyList()

                        adapter?.setLoadState(RequestState.SUCCESS)
                        adapter?.setFavoriteCount(this.data.total ?: 0)
                        // Replacing rather than appending keeps a reload from duplicating items
                        // already in the adapter.
                        adapter?.replaceFavorites(results)
                        if (results.isEmpty()) {
                            viewModel.setFilter(ViewState.Empty)
                            hideAllBut(binding.headerInclude.root.id)
                        } else {
                            // After a reload the list returns to the top, because the old scroll
                            // position does not match the new items.
                            binding.recyclerView.scrollToPosition(0)
                            hideAllBut(binding.refreshLayout.id)
                            viewModel.setFilter(ViewState.Content)
                        }
                    }
                    is LoadState.Idle -> {
                        stopSwipeRefresh()
                        if (adapter?.isEmpty() == true) {
                            adapter?.setLoadState(RequestState.EMPTY)
                            viewModel.setFilter(ViewState.Empty)
                        } else {
                            adapter?.setLoadState(RequestState.SUCCESS)
                            viewModel.setFilter(ViewState.Content)
                        }
                    }
                }
            } }
        }

        // Follows loadAllMakes from the clear confirmation: success empties the adapter, shows the
        // empty state and skips the next page load.
        viewModel.allMakes.observe(viewLifecycleOwner) {
            it.ifNotHandled { it.run {
                when (this) {
                    is LoadState.Loading -> {
                        showLoadingDialog()
                    }
                    is LoadState.ErrorState -> {
                        dismissCustomDialog()
                        showErrorDialog(error)
                    }
                    is LoadState.SuccessState -> {
                        dismissCustomDialog()
                        viewModel.setFilter(ViewState.Empty)
                        needLoadMore = false
                        // The list is cleared locally here instead of being reloaded from the
                        // server.
                        adapter?.replaceFavorites(emptyList())
                    }
                    is LoadState.Idle -> {
                        dismissCustomDialog()
                    }
                }
            } }
        }

        // A non-null id shows the undo snackbar and removes that favorite from the adapter; null
        // is ignored.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            it.handleIfNotHandled { it.run {
                if (this != null) {
                    showFavoriteRemoveSnackbar(this)
                    adapter?.removeFavorite(this)
                }
            } }
        }
    }

    /**
     * The layout manager must be a LinearLayoutManager, because the cast throws for any other
     * type.
     */
    inner class LoadMoreScrollListener(layoutManager: RecyclerView.LayoutManager?) :
        EndlessScrollListener(layoutManager as LinearLayoutManager) {

        override fun isLoading(): Boolean = adapter?.isLoading() ?: false

        override fun hasMoreItems(): Boolean = adapter?.let {
            !it.isComplete()
        } ?: false

        override fun loadMore() {
            // Returns when the adapter is complete or null, because isComplete() then yields true
            // or null, and both differ from false.
            if (adapter?.isComplete() != false) return
            // Skip one page load right after the list was changed locally
            if (!needLoadMore) {
                needLoadMore = true
                return
            }

            // The adapter's favoriteCount is what gets passed to loadPage.
            adapter?.let { adapter ->
                viewModel.loadPage(adapter.favoriteCount)
            }
        }
    }

    /**
     * Constructed with 0 and ItemTouchHelper.LEFT, so only leftward swipes are configured.
     */
    class SwipeCallback(adapter: FavoritesMakesAdapter) :
        SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, adapter) {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Rows that are not favorites, such as loading or status rows, get no movement flags
            // and cannot be swiped.
            if (viewHolder !is FavoritesMakesAdapter.FavoriteViewHolder) {
                return 0
            }

            return super.getMovementFlags(recyclerView, viewHolder)
        }
    }

    /**
     * Content shows the list, Empty shows the header, Error shows the filter view with the parsed
     * error, and Loading shows the footer only while the adapter is empty; Loading defaults to not
     * being a pull-to-refresh.
     */
    sealed class ViewState {

        data object Content : ViewState()
        data object Empty : ViewState()
        data class Loading(val isPullToRefresh: Boolean = false) : ViewState()
        data class Error(val e: Throwable) : ViewState()
    }

    /**
     * Keys that a receiving screen uses to read the published manufacturers.
     */
    companion object {

        const val RESULT_KEY: String = "FavoriteMakesResultKey"
        const val FAVORITE_MAKES_EXTRA_PARAMS: String = "FavoriteMakes"
    }
}
