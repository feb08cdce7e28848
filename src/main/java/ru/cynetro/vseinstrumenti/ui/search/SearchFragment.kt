/*
 * Drives the search screen from a SearchViewModel. Text changes ask the view model for history or
 * suggestions, and submitting a query asks it to search. The view model's LiveData streams come
 * back as LoadState values rendered into the list, progress, error and empty views, or as a query
 * that opens the catalog listing. SearchAdapter reports taps through SearchListener, and most taps
 * become redirects or catalog navigation.
 */
package ru.cynetro.vseinstrumenti.ui.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.mvvm.LoadState
import app.ui.binding.FragmentSearchBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.NavGraphDirections
import performance.TraceFactory
import performance.TraceWrapper
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchType
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.CommerceBanner
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.Suggestion
import ru.cynetro.vseinstrumenti.data.model.SuggestionProduct
import ru.cynetro.vseinstrumenti.data.model.SuggestionTagPage
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect

/**
 * The search: the history while the query is empty, suggestions (categories, brands, tag pages,
 * products) while typing, and the product listing for a submitted query.
 */
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(), SearchAdapter.SearchListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var performanceManager: TraceFactory

    override val destinationId: Int = R.id.searchFragment

    override val fragmentScreenType: ScreenType = ScreenType.SEARCH

    private val args: SearchFragmentArgs by navArgs()

    private val binding: FragmentSearchBinding
        get() = viewBinding as FragmentSearchBinding

    /**
     * Built on first access, which must come after viewModelFactory has been injected.
     */
    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SearchViewModel::class.java]
    }

    /**
     * Kept on the fragment, so one adapter serves every view created for it.
     */
    private var adapter: SearchAdapter? = null

    /**
     * Started on each Loading state and stopped on each SuccessState of the suggestion list.
     */
    private val traceLoad: TraceWrapper by lazy { performanceManager.createTrace("search_load") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentSearchBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun initOperations(savedInstanceState: Bundle?) {
        lifecycle.addObserver(viewModel)
        val searchWord = args.searchWord
        // A null or empty searchWord argument starts with the history; otherwise suggestions load
        // for that word.
        if (searchWord.isNullOrEmpty()) viewModel.showHistory() else viewModel.showSuggestionsFor(searchWord)
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        if (adapter == null) {
            adapter = SearchAdapter(this, showProductsButton = true, cartEnabled = false).also { it.setListener(this) }
        }
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.recyclerViewSuggestions.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewSuggestions.adapter = adapter
        // Set before the watcher is added, so restoring the text does not itself request history
        // or suggestions.
        binding.editTextSearch.setText(args.searchWord ?: viewModel.getCurrentQuery())
        binding.editTextSearch.doAfterTextChanged { text ->
            val query = text?.toString().orEmpty()
            binding.buttonClear.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
            // The same text as the current query (e.g. restored on a new view) loads nothing again.
            if (query != viewModel.getCurrentQuery()) {
                // A blank query such as "   " shows the history, but the clear button stays
                // visible because the query is not empty.
                if (query.isBlank()) viewModel.showHistory() else viewModel.showSuggestionsFor(query)
            }
        }
        // Returns isSearch, so only search actions are consumed. A hardware Enter counts only on
        // ACTION_DOWN, so one key press searches once.
        binding.editTextSearch.setOnEditorActionListener { view, actionId, event ->
            val isSearch = actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (isSearch) searchProducts(view.text?.toString().orEmpty())
            isSearch
        }
        // Emptying the field goes through the text watcher, which asks for the history.
        binding.buttonClear.setOnClickListener { binding.editTextSearch.setText("") }
        binding.viewError.buttonRetry.setOnClickListener { viewModel.retrySearch() }
        // The empty state is only a message here, with no action.
        binding.viewEmpty.buttonAction.visibility = View.GONE
    }

    override fun onSubscribeViewModel() {
        viewModel.getHistory().observe(viewLifecycleOwner) { it.ifNotHandled(::renderSuggestion) }
        viewModel.getSuggestions().observe(viewLifecycleOwner) { it.ifNotHandled(::renderSuggestion) }
        viewModel.getQuery().observe(viewLifecycleOwner) { it.ifNotHandled(::openProducts) }
        viewModel.getErrors().observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { message -> if (message.isNotEmpty()) showErrorDialog(IllegalStateException(message)) }
        }
    }

    private fun renderSuggestion(state: LoadState<Suggestion>) {
        // Progress and error views follow the state type; an unlisted state hides both.
        binding.viewProgress.root.visibility = if (state is LoadState.Loading) View.VISIBLE else View.GONE
        binding.viewError.root.visibility = if (state is LoadState.ErrorState) View.VISIBLE else View.GONE
        when (state) {
            is LoadState.Loading -> traceLoad.start()
            is LoadState.SuccessState -> {
                traceLoad.stop()
                adapter?.showSuggestions(state.data, viewModel.getCurrentQuery())
                val isEmpty = adapter?.itemCount == 0
                // "Nothing found" appears only for a non-empty query with no items, so an empty
                // history under an empty field shows a blank list instead.
                binding.viewEmpty.root.visibility = if (isEmpty && viewModel.getCurrentQuery().isNotEmpty()) View.VISIBLE else View.GONE
                binding.viewEmpty.textViewMessage.text = getString(R.string.search_nothing_found, viewModel.getCurrentQuery())
            }
            is LoadState.ErrorState -> setupViewError(binding.viewError.root, errorParser.parse(state.error).firstOrNull())
            else -> Unit
        }
    }

    /** A blank query searches nothing; any other is recorded in the history and searched. */
    private fun searchProducts(query: String) {
        if (query.isBlank()) return
        // The trimmed text is searched, e.g. "  drill " becomes "drill".
        viewModel.searchProducts(query.trim())
    }

    /** The products found for the query are listed by the catalog listing. */
    private fun openProducts(query: String) {
        val event = SearchResultOpenEvent(searchQuery = query, type = SearchType.TEXT)
        // Opens the catalog with no category id, titled with the query and carrying the search
        // event.
        navigate(
            NavGraphDirections.navGraphChildCatalogAction(
                CatalogArgs.Standard(
                    categoryId = null,
                    categoryName = query,
                    from = fragmentScreenType,
                    searchResultOpenEvent = event
                )
            )
        )
    }

    override fun onHistoryItemClick(query: String) {
        // Setting the text fires the watcher first, which loads suggestions unless the text
        // already equals the current query.
        binding.editTextSearch.setText(query)
        searchProducts(query)
    }

    /**
     * forceReload asks for the history again, not a cached one.
     */
    override fun onHistoryAllClick() = viewModel.showHistory(forceReload = true)

    override fun onProductsButtonClick() = searchProducts(binding.editTextSearch.text?.toString().orEmpty())

    override fun onSuggestionClick(suggestion: String) {
        binding.editTextSearch.setText(suggestion)
        searchProducts(suggestion)
    }

    override fun onCategoryClick(category: Category) {
        // A category's own redirect wins; without one, the catalog opens by the category's id and
        // name.
        category.redirect?.let { dispatchRedirect(it, type = fragmentScreenType) } ?: navigate(
            NavGraphDirections.navGraphChildCatalogAction(
                CatalogArgs.Standard(categoryId = category.id, categoryName = category.name, from = fragmentScreenType)
            )
        )
    }

    override fun onTagPageClick(page: SuggestionTagPage) {
        // Tag pages and suggested products open through the shared redirect dispatcher.
        dispatchRedirect(Redirect(RedirectType.TAGPAGE, page.id), type = fragmentScreenType)
    }

    override fun onManufacturerClick(manufacturer: Manufacturer) {
        navigate(
            NavGraphDirections.navGraphChildCatalogAction(
                CatalogArgs.ManufacturerFirstLevel(
                    manufacturerId = manufacturer.id,
                    manufacturerName = manufacturer.name,
                    from = fragmentScreenType
                )
            )
        )
    }

    override fun onSuggestionProductClick(product: SuggestionProduct) {
        dispatchRedirect(Redirect(RedirectType.PRODUCT, product.id), type = fragmentScreenType)
    }

    override fun onBannerClick(banner: CommerceBanner) {
        banner.redirect?.let { dispatchRedirect(it, type = fragmentScreenType) }
    }

    /** Products are not added to the cart from the suggestions: the product card is opened. */
    override fun onAddToCartClick(id: String?, sale: String?, multiplicity: Int?, resources: String?, reqId: String?) {
        // Only the id is used; with a null id the tap does nothing.
        id?.let { dispatchRedirect(Redirect(RedirectType.PRODUCT, it), type = fragmentScreenType) }
    }

    override fun onOpenCartClick(value: String?) = openCartScreen(from = fragmentScreenType)

    override fun onQuickOrderClick(productId: String?) {
        productId?.let { dispatchRedirect(Redirect(RedirectType.PRODUCT, it), type = fragmentScreenType) }
    }

    override fun onProductLabelClick(productName: String?) {
        // A product label is handled like a tapped suggestion: it fills the field and searches.
        productName?.let { onSuggestionClick(it) }
    }
}
