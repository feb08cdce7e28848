/*
 * Runs the favourites screen. onCreateView inflates the layout into viewBinding, and onSetupLayout
 * builds the list for each new view from a FavoritesAdapter that outlives the view, followed by a
 * LoadingAdapter row. onSubscribeViewModel routes every view model and shared model stream to
 * small listener objects that call back into this fragment's public helpers. Which of the list,
 * empty, progress and error containers is visible is decided through hideAllBut, called from
 * renderViewState. The adapter's listener is attached in onResume and removed in onPause, so row
 * clicks and swipes reach the fragment only while it is resumed.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentFavoritesBinding
import javax.inject.Inject
import performance.TraceFactory
import performance.TraceWrapper
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Favorite
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartSharedViewModel
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.product.LoadingAdapter
import ru.cynetro.vseinstrumenti.ui.product.ProductsBlocksAdapter

/**
 * The favourites tab: the user's favourite products, paged by 20, with pull to refresh, swipe to
 * remove (with undo), clearing the whole list and the products blocks of an empty list.
 */
class FavoritesFragment : Hilt_FavoritesFragment(), FavoritesAdapter.Listener {

    /**
     * Used by viewModel and by the two activity-scoped models, so those lazy properties must not
     * be read before injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceManager: TraceFactory

    override val showBottomNavigationView: Boolean = true

    override val destinationId: Int = R.id.favoritesFragment

    override val fragmentScreenType: ScreenType = ScreenType.FAVORITE

    /**
     * Valid only between onCreateView and onDestroyView, while viewBinding holds this layout's
     * binding.
     */
    val binding: FragmentFavoritesBinding
        get() = viewBinding as FragmentFavoritesBinding

    /**
     * Scoped to this fragment, unlike the two models below, which are scoped to the activity.
     */
    val viewModel: FavoritesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[FavoritesViewModel::class.java]
    }

    /**
     * Scoped to the activity, like the advert models of the other tabs.
     */
    val advertViewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[SearchViewModel::class.java]
    }

    /**
     * Activity-scoped, so any screen asking the activity's provider for this model gets the same
     * instance.
     */
    private val cartSharedViewModel: CartSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CartSharedViewModel::class.java]
    }

    /**
     * Kept on the fragment, so the loaded favourites survive a recreated view.
     */
    var adapter: FavoritesAdapter? = null

    /** The loading or retry row shown below the list while a next page loads. */
    val loadingAdapter = LoadingAdapter()

    val productsBlocksAdapter: ProductsBlocksAdapter by lazy { ProductsBlocksAdapter(fragment = this) }

    /**
     * Both traces are created on first use, not when the fragment is constructed.
     */
    val traceLoad: TraceWrapper by lazy { performanceManager.createTrace("favorites_load") }

    val traceShow: TraceWrapper by lazy { performanceManager.createTrace("favorites_show") }

    /**
     * Null while the toolbar menu has no such item; setClearMenuItem then does nothing.
     */
    private val clearMenuItem: MenuItem?
        get() = binding.toolbar.menu.findItem(R.id.menu_favorites_clear)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentFavoritesBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    /**
     * Starts a first-page load; the rows arrive through the observers set up in
     * onSubscribeViewModel.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        viewModel.refreshFavorites()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        // Created only once, so a recreated view reuses the loaded rows and loadedCount.
        if (adapter == null) adapter = FavoritesAdapter()
        setupToolbar()
        binding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        binding.layoutError.buttonRetry.setOnClickListener { refresh() }
        binding.layoutEmpty.buttonCatalog.setOnClickListener { navigateToCatalog(fragmentScreenType) }
        // Retries the next page at the offset of the rows already loaded, for example 40 after two
        // pages of 20.
        loadingAdapter.onRetryClickListener = { adapter?.getCartItemCount()?.let { viewModel.loadFavoritesPage(it) } }
        // A new ItemTouchHelper is attached to each new RecyclerView, since the previous one
        // belonged to the old view.
        adapter?.let { ItemTouchHelper(FavoritesSwipeCallback(it)).attachToRecyclerView(binding.recyclerView) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The loading row follows all favourites, so it always sits at the end of the list.
        binding.recyclerView.adapter = ConcatAdapter(adapter, loadingAdapter)
        binding.recyclerView.addOnScrollListener(FavoritesPaginationListener(this, binding.recyclerView.layoutManager))
        binding.layoutEmpty.recyclerViewBlocks.adapter = productsBlocksAdapter
        binding.layoutEmpty.recyclerViewBlocks.addOnScrollListener(getVisibleRRBlocksOnScrollListener(VisibleBlocksListener(this)))
        (requireActivity() as? HomeActivity)?.setReselectListener { binding.recyclerView.smoothScrollToPosition(0) }
    }

    override fun onSubscribeViewModel() {
        viewModel.initialFavoritesLiveData.observe(viewLifecycleOwner) { it.ifNotHandled(FavoritesStateListener(this)) }
        viewModel.favoritesPage.observe(viewLifecycleOwner) { it.ifNotHandled(FavoritesViewStateListener(this)) }
        viewModel.getFavorites().observe(viewLifecycleOwner) { it.ifNotHandled(RefreshStateListener(this)) }
        // Not wrapped in an event, so every value renders, including the last one when a new view
        // subscribes.
        viewModel.filterData.observe(viewLifecycleOwner) { renderViewState(it) }
        viewModel.favoriteDeleted.observe(viewLifecycleOwner) { it.ifNotHandled(::onFavoriteDeleted) }
        // A favourite added elsewhere, and the reload and refresh signals, all reload the first
        // page.
        viewModel.favoriteAdded.observe(viewLifecycleOwner) { it.ifNotHandled { refresh() } }
        viewModel.updateLiveData.observe(viewLifecycleOwner) { it.handleIfNotHandled { onFavoritesCleared() } }
        viewModel.reloadLiveData.observe(viewLifecycleOwner) { it.handleIfNotHandled { refresh() } }
        viewModel.refreshLiveData.observe(viewLifecycleOwner) { it.handleIfNotHandled { refresh() } }
        // SearchViewModel's results are a raw LiveData of advert load events.
        @Suppress("UNCHECKED_CAST")
        advertViewModel.results.observe(viewLifecycleOwner) { (it as Event<LoadState<AdvertResponse>>).ifNotHandled(AdvertStateListener(this)) }
        cartSharedViewModel.informerEvents.observe(viewLifecycleOwner) { it.ifNotHandled(CartInformerListener(this)) }
    }

    override fun onResume() {
        super.onResume()
        // The listener is bound only while resumed; onPause clears it before calling super, so
        // rows of a paused screen call nothing.
        adapter?.setListener(this)
        viewModel.checkForUpdates()
    }

    override fun onPause() {
        adapter?.setListener(null)
        super.onPause()
    }

    /**
     * The reselect callback captures binding, so it is removed before the view goes.
     */
    override fun onDestroyView() {
        (requireActivity() as? HomeActivity)?.setReselectListener(null)
        super.onDestroyView()
    }

    /** Loads the first page again; the list is replaced when it arrives. */
    fun refresh() {
        viewModel.refreshFavorites()
    }

    /** The cancel action of the advert progress dialog. */
    fun reloadAdverts() {
        advertViewModel.cancelSearch()
    }

    fun stopSwipeRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Exactly one of the state containers becomes visible, the one whose id matches.
     */
    fun hideAllBut(layoutId: Int) {
        // Example: passing layoutError.root.id shows only the error layout and sets the list,
        // empty and progress layouts to GONE.
        listOf(binding.swipeRefreshLayout, binding.layoutEmpty.root, binding.layoutProgress.root, binding.layoutError.root)
            .forEach { it.visibility = if (it.id == layoutId) View.VISIBLE else View.GONE }
    }

    /**
     * showSort defaults to isEnabled, so setClearMenuItem(false) both disables and hides the clear
     * item.
     */
    fun setClearMenuItem(isEnabled: Boolean, showSort: Boolean = isEnabled) {
        clearMenuItem?.let {
            it.isEnabled = isEnabled
            it.isVisible = showSort
        }
    }

    fun setLayoutSortAndFiltersVisible(isVisible: Boolean) {
        binding.textViewTotal.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The count shown is the adapter's loadedCount, the server total rather than the rows on
        // screen, or 0 when there is no adapter.
        binding.textViewTotal.text = resources.getQuantityString(R.plurals.products_count, adapter?.loadedCount ?: 0, adapter?.loadedCount ?: 0)
    }

    /** The products blocks shown under an empty list (null or empty hides them). */
    fun setupProductsBlocks(blocks: List<ProductsBlock>?) {
        // A null list is passed on as an empty one.
        productsBlocksAdapter.submitBlocks(blocks.orEmpty())
        binding.layoutEmpty.recyclerViewBlocks.visibility = if (blocks.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun checkVisibleProductsBlocks() {
        val blocksView = binding.layoutEmpty.recyclerViewBlocks
        // The window from the scroll offset to the offset plus the view height is the part now on
        // screen; an offset of 300 and a height of 800 give 300 to 1100. Each block returned for
        // that window is tracked as viewed.
        val top = blocksView.computeVerticalScrollOffset()
        productsBlocksAdapter.getProductsInRange(0, Int.MAX_VALUE, top, top + blocksView.height)
            .forEach { analyticsManager.trackViewBlock(it.title, fragmentScreenType) }
    }

    fun showLoadingDialog(cancelable: Boolean = true) {
        // The dialog's cancel action cancels whatever the view model has pending.
        showLoadingDialog({ viewModel.cancelPending() }, cancelable)
    }

    private fun renderViewState(state: ViewState) {
        // Each state sets the clear item and shows one container. The error state also fills the
        // error layout with the first message the parser returns for the throwable, or null when
        // it returns none.
        when (state) {
            is ViewState.EmptyState -> {
                setClearMenuItem(false)
                setLayoutSortAndFiltersVisible(false)
                hideAllBut(binding.layoutEmpty.root.id)
            }
            is ViewState.ContentState -> {
                setClearMenuItem(true)
                setLayoutSortAndFiltersVisible(true)
                hideAllBut(binding.swipeRefreshLayout.id)
            }
            is ViewState.ErrorState -> {
                setClearMenuItem(false)
                setupViewError(binding.layoutError.root, errorParser.parse(state.error).firstOrNull())
                hideAllBut(binding.layoutError.root.id)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setOnMenuItemClickListener {
            // Other menu items are consumed as well, because the listener always returns true.
            if (it.itemId == R.id.menu_favorites_clear) showClearConfirmation()
            true
        }
    }

    private fun showClearConfirmation() {
        // Nothing is removed here; the positive button only calls viewModel.loadFavorites(), and
        // the list is emptied in onFavoritesCleared when updateLiveData fires.
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.favorites_clear_dialog_title,
                buttonPositiveResId = R.string.ok,
                buttonNegativeResId = R.string.repeat_operation_cancel
            ),
            onPositiveListener = { viewModel.loadFavorites() }
        )
    }

    private fun onFavoritesCleared() {
        // Passing false also hides the tip row, and the empty state then swaps in the empty
        // layout.
        adapter?.setItems(emptyList(), false)
        viewModel.setViewState(ViewState.EmptyState)
        activity?.showSnackbarRes(
            view = binding.root,
            resourceId = R.string.favorites_cleared,
            iconRes = R.drawable.ic_snackbar_success
        )
    }

    private fun onFavoriteDeleted(favorite: Favorite) {
        // Only now does the swiped row leave the list; onItemSwiped had drawn it back in place.
        adapter?.removeFavorite(favorite)
        // Deleting the last favourite switches the screen to the empty layout.
        if (adapter?.isEmpty() == true) viewModel.setViewState(ViewState.EmptyState)
        // The snackbar action calls viewModel.removeFavorite with the same favourite.
        activity?.showSnackbarRes(
            view = binding.root,
            resourceId = R.string.add_favorite_deleted_from_fav,
            actionText = R.string.repeat_operation_cancel,
            onClick = { viewModel.removeFavorite(favorite) },
            iconRes = R.drawable.ic_snackbar_success
        )
    }

    override fun onProductClick(product: Product) {
        dispatchRedirect(Redirect(RedirectType.PRODUCT, product.id))
    }

    override fun onAddToCartClick(product: Product) {
        analyticsManager.trackAddToCart(product, 0, 1, fragmentScreenType, null)
        // The product is added by id through the activity-scoped cart model.
        cartSharedViewModel.addProductById(product.id)
    }

    override fun onLayoutTipClosed() {
        // Stores the closing time as epoch milliseconds in text form.
        preferenceStorage.setLayoutTipShownAt(System.currentTimeMillis().toString())
    }

    override fun onRemoveSwipe(favorite: Favorite) {
        analyticsManager.trackRemoveFromFavorite(favorite.item, fragmentScreenType)
        // The row stays until favoriteDeleted reports the deletion, which then reaches
        // onFavoriteDeleted.
        viewModel.deleteFavorite(favorite)
    }

    /**
     * The screen states that renderViewState switches between; ErrorState carries the throwable
     * passed to errorParser.
     */
    sealed class ViewState {
        data object EmptyState : ViewState()
        data object ContentState : ViewState()
        data class ErrorState(val error: Throwable) : ViewState()
    }
}
