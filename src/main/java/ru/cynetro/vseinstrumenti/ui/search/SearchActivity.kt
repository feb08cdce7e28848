/*
 * Runs a product search screen: every text change in the search field is trimmed and handed to
 * querySubject, and the subscription made in subscribeToQuery passes values on to onQueryChanged,
 * which asks SearchViewModel for suggestions (two or more characters) or for search history (empty
 * text). A suggestion response either fills the suggestion list, starts a search at once when
 * suppressSearch is set, or stores a redirect that submitting opens instead of searching. A search
 * posts LOADING and calls searchViewModel.search; each query emitted by
 * searchViewModel.searchQuery then goes to the SearchDataSource, and a new PagedList is submitted
 * to ProductListAdapter, whose load-state LiveData decides which state view is visible. Cart,
 * favorite and comparison actions from list rows go through CartViewModel and CatalogViewModel,
 * and their results are written back into the adapter from MemoryStorage.
 */
package ru.cynetro.vseinstrumenti.ui.search

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.notissimus.allinstruments.android.R

import io.reactivex.disposables.Disposable

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.SchedulersProvider
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsEvent
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsSearchSource
import ru.cynetro.vseinstrumenti.core.analytics.FavoriteSource
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.databinding.ActivitySearchBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.getRedirectIntent
import ru.cynetro.vseinstrumenti.extensions.handleResponse
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.isNumeric
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.LoadState
import ru.cynetro.vseinstrumenti.ui.base.LoadStateInfo
import ru.cynetro.vseinstrumenti.ui.base.PagingErrorHandler
import ru.cynetro.vseinstrumenti.ui.cart.CartActivity
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogActivity
import ru.cynetro.vseinstrumenti.ui.catalog.ProductListAdapter
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonActivity
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItem
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogItemMapper
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogViewModel
import ru.cynetro.vseinstrumenti.ui.home.rubricator.RubricatorManufacturerActivity
import ru.cynetro.vseinstrumenti.ui.product.ProductActivity
import ru.cynetro.vseinstrumenti.ui.product.documents.WebViewActivity
import ru.cynetro.vseinstrumenti.ui.promo.PromoActivity
import ru.cynetro.vseinstrumenti.ui.quickcheckout.CheckoutSource
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutActivity
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity
import ru.cynetro.vseinstrumenti.ui.utils.DeviceUtils

/**
 * Implements TextWatcher itself, so afterTextChanged on the search field is the single entry point
 * for typed, voice and programmatic text; ProductListAdapter.Listener receives clicks from product
 * rows.
 */
class SearchActivity : BaseActivity(), ProductListAdapter.Listener, TextWatcher {

  /**
   * All three view models are built from this factory, so it must be injected before setupAdapters
   * first reads searchViewModel in onCreate.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  /**
   * Source of the compared and favorite product lists that mark adapter rows, and of the
   * comparison update after a successful add; it is also handed to the data source.
   */
  @Inject
  lateinit var memoryStorage: MemoryStorage

  /**
   * Each view model is created on first access and scoped to this activity through
   * ViewModelProviders.
   */
  private val homeCatalogViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(CatalogViewModel::class.java)
  }
  private val searchViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(SearchViewModel::class.java)
  }
  private val cartViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(CartViewModel::class.java)
  }
  /**
   * initTrace spans onCreate, loadTrace and showTrace are handed to the data source, and the two
   * suggestion traces start on a Loading suggestion result and stop on Success.
   */
  private val initTrace by lazy { performance.newTrace("search_init") }
  private val loadTrace by lazy { performance.newTrace("search_load") }
  private val showTrace by lazy { performance.newTrace("search_show") }
  private val suggestsLoadTrace by lazy { performance.newTrace("search_suggests_load") }
  private val suggestsShowTrace by lazy { performance.newTrace("search_suggests_show") }
  private lateinit var binding: ActivitySearchBinding
  /**
   * Created once in setupAdapters; every later use goes through ?. so a missing adapter turns
   * those calls into no-ops.
   */
  private var adapter: ProductListAdapter? = null
  private var suggestAdapter: SuggestAdapter? = null
  /**
   * Receives every trimmed text from afterTextChanged. It outlives the subscriptions, which are
   * disposed in onPause and made again in onResume and by the search button.
   */
  private var querySubject: k.a.b0.a<String> = k.a.b0.a.Z()
  /**
   * Holds the current subscription from subscribeToQuery; it is disposed before a new one is made,
   * so only one subscription calls onQueryChanged.
   */
  private var searchDisposable: Disposable? = null
  /**
   * The data source and its two LiveData fields are captured once, so the observers in
   * observeViewModels attach to the same objects; searchState is also written by the activity
   * itself with postValue to force state views.
   */
  private var dataSource: SearchDataSource? = null
  private var loadedLiveData: MutableLiveData<SearchLoadedEvent>? = null
  private var searchState: MutableLiveData<LoadStateInfo>? = null
  /**
   * Set from a suggestion response whose redirect has a non-null type, and reset at the start of
   * every suggestion and history result; while non-null, submitting opens the redirect instead of
   * searching.
   */
  private var redirect: Redirect? = null
  /**
   * Initial query from the launching intent. When it is null or empty, setupViews posts START;
   * otherwise the word is typed into the field after layout. It is set to null once a suppressed
   * search opens a redirect.
   */
  private var searchWord: String? = null
  // the query was set programmatically, so the search starts right after suggestions arrive
  private var suppressSearch = false
  /**
   * Set when a suppressed search opens a redirect, so that returning to this screen shows the
   * suggestion list again.
   */
  private var scrollOnResume = false
  /**
   * Mirror of searchViewModel.searchState; onQueryChanged reads it to skip showing history or the
   * start state while HISTORY is already current.
   */
  private var currentSearchState: SearchState = SearchState.EMPTY
  /**
   * Decided once in setupViews; onQueryChanged reads it so the microphone button comes back on
   * empty text only when voice search is available.
   */
  private var voiceSearchEnabled = true
  /**
   * Single background thread shared by every PagedList from buildPagedList; it is shut down in
   * onDestroy.
   */
  private val fetchExecutor = Executors.newSingleThreadExecutor()

  /**
   * Each part sits behind a null check, so a repeated call keeps the existing instances. It must
   * run before observeViewModels, whose observers attach to loadedLiveData and searchState; if
   * those are still null there, those observers are skipped silently.
   */
  private fun setupAdapters() {
    if (dataSource == null) {
      dataSource = searchViewModel.createDataSource(memoryStorage = memoryStorage)
      dataSource?.setLoadTrace(loadTrace)
      dataSource?.setShowTrace(showTrace)
      loadedLiveData = dataSource?.searchLoadedEvent
      searchState = dataSource?.loadState
    }

    if (adapter == null) {
      val productListAdapter = ProductListAdapter(CatalogItemMapper())
      adapter = productListAdapter
      productListAdapter.setListener(this)
      productListAdapter.setOnAddToFavoritesClickListener { product -> addToFavorites(product) }
      productListAdapter.setOnRemoveFromFavoritesClickListener { productId, favoriteId ->
        removeFromFavorites(productId, favoriteId)
      }
      productListAdapter.setOnAddToComparisonClickListener { product -> addToComparison(product) }
      productListAdapter.setOnOpenComparisonClickListener { product -> openComparison(product) }
    }
    if (suggestAdapter == null) {
      suggestAdapter = createSuggestAdapter(this)
    }
  }

  /**
   * A null or blank message falls back to the generic unknown-error string, so the dialog never
   * shows empty text.
   */
  private fun showError(message: String?) {
    val errorMessage = if (message.isNullOrBlank()) getString(R.string.common_unknown_error) else message

    showDialog(
        CustomizableDialogFragment.newInstance(
            titleRes = R.string.common_error,
            message = errorMessage
        )
    )
  }

  /**
   * Flipper child 0 is shared by the start and empty states; only the message text differs, and
   * the start state also calls the animation view.
   */
  private fun showStartState() {
    hideStateViews()
    binding.viewEmpty.textViewMessage.setText(R.string.enter_query_hint)
    binding.viewFlipperState.displayedChild = 0
    binding.viewFlipperState.visibility = View.VISIBLE
    binding.viewEmpty.animationView.o()
  }

  private fun showEmptyError() {
    hideStateViews()
    binding.viewEmpty.textViewMessage.setText(R.string.error_empty_search)
    binding.viewFlipperState.displayedChild = 0
    binding.viewFlipperState.visibility = View.VISIBLE
  }

  /**
   * Flipper child 1; used when a suggestion response comes back empty.
   */
  private fun showResults() {
    hideStateViews()
    binding.viewFlipperState.displayedChild = 1
    binding.viewFlipperState.visibility = View.VISIBLE
  }

  /**
   * Hides every state view, including the results list and suggestion list; each caller then
   * reveals only the view it needs.
   */
  private fun hideStateViews() {
    binding.viewFlipperState.visibility = View.GONE
    binding.viewError.root.visibility = View.GONE
    binding.viewProgress.root.visibility = View.GONE
    binding.swipeRefreshLayout.visibility = View.GONE
    binding.recyclerViewSuggestions.visibility = View.GONE
  }

  /**
   * Stops the pull-to-refresh indicator once a terminal state arrives; the check keeps the setter
   * from firing when no refresh is running.
   */
  private fun hideRefresh() {
    if (binding.swipeRefreshLayout.isRefreshing) {
      binding.swipeRefreshLayout.isRefreshing = false
    }
  }

  /**
   * Opened by clearHistoryConfirmEvent. The dialog cannot be cancelled, so the user must pick a
   * button, and only the positive button clears history.
   */
  private fun showClearDialog() {
    val dialog = MaterialDialog(this)
    dialog.setCancelable(false)
    dialog.customView(R.layout.dialog_confirm_clear)
    dialog.negativeButton(text = getString(R.string.common_rollback)) { }
    dialog.positiveButton(text = getString(R.string.common_clear)) {
      searchViewModel.clearHistory()
    }
    dialog.show()
  }

  /**
   * Shown when clearing history fails; its retry button calls clearHistory again.
   */
  private fun showServerError() {
    showDialog(
        CustomizableDialogFragment.newInstance(
            titleRes = R.string.common_error,
            messageRes = R.string.common_something_wrong,
            positiveButtonRes = R.string.common_retry
        ),
        {
          searchViewModel.clearHistory()
        }
    )
  }

  /**
   * The dialog cannot be cancelled, so its only button, which cancels the pending catalog request,
   * is the way out apart from hideDialog on success.
   */
  private fun showProgressDialog() {
    showDialog(
        CustomizableDialogFragment.newInstance(
            titleRes = R.string.common_loading,
            positiveButtonRes = R.string.common_cancel,
            cancelable = false,
            showProgress = true
        ),
        { homeCatalogViewModel.cancelRequest() }
    )
  }

  /**
   * Reached from showCartErrors for error code 175; the positive button opens the cart screen.
   */
  private fun showCartOverloadDialog(message: String) {
    showDialog(
        CustomizableDialogFragment.newInstance(
            imageRes = R.drawable.ic_info_red,
            titleRes = R.string.cart_dialog_overload_title,
            message = message,
            positiveButtonRes = R.string.cart_go_to,
            negativeButtonRes = R.string.common_close,
            cancelable = false
        ),
        {
          startActivity(CartActivity.createIntent(this))
        }
    )
  }

  private fun setupToolbar() {
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
  }

  /**
   * Every listener reads the field text at click time, not when the adapter is built, so it always
   * reports the query currently shown.
   */
  private fun createSuggestAdapter(context: Context): SuggestAdapter {
    val suggestAdapter = SuggestAdapter(context)
    suggestAdapter.setOnSearchClickListener {
      val searchQuery = binding.editTextSearch.text.toString().trim()
      // Same two-character minimum as the keyboard action and onQueryChanged; with shorter text
      // the click does nothing and the keyboard stays open.
      if (searchQuery.length >= 2) {
        if (redirect != null) {
          searchViewModel.openRedirect()
        } else {
          analytics.trackSearch(searchQuery)
          performSearch(searchQuery)
        }

        hideKeyboard(binding.toolbar)
        binding.editTextSearch.clearFocus()
      }
    }
    suggestAdapter.setOnProductClickListener { product ->
      val searchQuery = binding.editTextSearch.text.toString().trim()
      analytics.trackSearchQuery(searchQuery, AnalyticsSearchSource.AUTOCOMPLETE_PRODUCT)
      startActivity(ProductActivity.createIntent(context, product.id, source = ScreenType.SEARCH))
    }
    suggestAdapter.setOnCategoryClickListener { category ->
      val searchQuery = binding.editTextSearch.text.toString().trim()
      analytics.trackSearchQuery(searchQuery, AnalyticsSearchSource.AUTOCOMPLETE_CATEGORY)
      startActivity(CatalogActivity.createCategoryIntent(context, category.id))
    }
    suggestAdapter.setOnTagPageClickListener { tagPage ->
      val searchQuery = binding.editTextSearch.text.toString().trim()
      analytics.trackSearchQuery(searchQuery, AnalyticsSearchSource.AUTOCOMPLETE_TAGPAGE)
      startActivity(CatalogActivity.createTagPageIntent(context, tagPage.id))
    }
    suggestAdapter.setOnManufacturerClickListener { manufacturer ->
      val searchQuery = binding.editTextSearch.text.toString().trim()
      analytics.trackSearchQuery(searchQuery, AnalyticsSearchSource.AUTOCOMPLETE_BRAND)
      startActivity(
          RubricatorManufacturerActivity.createIntent(context, manufacturer.id, manufacturer.name)
      )
    }
    // Setting the text runs afterTextChanged, so a history or query row loads suggestions for that
    // text rather than searching at once, because suppressSearch is not set here.
    suggestAdapter.setOnQueryClickListener { query ->
      binding.editTextSearch.setText(query)
      binding.editTextSearch.selectAll()
    }

    suggestAdapter.setOnClearHistoryClickListener {
      searchViewModel.onClearHistoryClick()
    }

    return suggestAdapter
  }

  /**
   * Needs setupAdapters to have run. It ends by marking compared and favorite products and by
   * loading history, which fills the suggestion list before any typing.
   */
  private fun observeViewModels() {
    // Maps each data-source load state to one visible view; every handled state is also forwarded
    // to the adapter.
    searchState?.observe(this) { loadStateInfo ->
      when (loadStateInfo.state) {
        // The first page has arrived: only the refreshable results list is shown, and the query is
        // reported to analytics.
        LoadState.INIT_SUCCESS -> {
          hideRefresh()
          hideStateViews()
          binding.swipeRefreshLayout.visibility = View.VISIBLE
          // логируем результаты поиска
          val searchTerm = binding.editTextSearch.text.toString().trim()
          analytics.trackSearchQuery(searchTerm, AnalyticsSearchSource.SEARCH_RESULTS)
          adapter?.setLoadState(loadStateInfo.state)
        }
        LoadState.SUCCESS -> {
          adapter?.setLoadState(loadStateInfo.state)
        }
        LoadState.EMPTY -> {
          hideRefresh()
          showEmptyError()
          val searchTerm = binding.editTextSearch.text.toString().trim()
          analytics.trackSearchQuery(searchTerm, AnalyticsSearchSource.SEARCH_RESULTS)
          adapter?.setLoadState(loadStateInfo.state)
        }
        // The full-screen error view appears only when no rows are loaded; with rows already shown
        // they stay visible and only the adapter receives the error state.
        LoadState.ERROR -> {
          hideRefresh()
          val productListAdapter = adapter
          if (productListAdapter == null || productListAdapter.isEmpty()) {
            analytics.trackError()
            val error = loadStateInfo.error?.let { errorParser.parse(it).firstOrNull() }
            showErrorView(binding.viewError.root, error)
            // hideStateViews also hides viewError, so the error view is made visible again right
            // after.
            hideStateViews()
            binding.viewError.root.visibility = View.VISIBLE
          }
          adapter?.setLoadState(loadStateInfo.state)
        }
        // The progress view replaces everything only when the list is empty and no pull-to-refresh
        // is running, so a refresh keeps its own indicator.
        LoadState.LOADING -> {
          val productListAdapter = adapter
          if (productListAdapter == null || productListAdapter.isEmpty()) {
            if (!binding.swipeRefreshLayout.isRefreshing) {
              hideStateViews()
              binding.viewProgress.root.visibility = View.VISIBLE
            }
          }
          adapter?.setLoadState(loadStateInfo.state)
        }
        LoadState.START -> {
          hideRefresh()
          showStartState()
          adapter?.setLoadState(loadStateInfo.state)
        }
        else -> Unit
      }
    }

    // Reports the query and the number of results of each loaded search.
    loadedLiveData?.observe(this) { loadedEvent: SearchLoadedEvent? ->
      if (loadedEvent != null) {
        analytics.trackSearchResults(loadedEvent.query, loadedEvent.count)
      }
    }

    // Each emitted query replaces the data source query, submits a fresh PagedList and sets the
    // adapter on the results list.
    searchViewModel.searchQuery.observe(this) { savedQuery: String ->
      loadResults(savedQuery)
      binding.recyclerViewProducts.adapter = adapter
    }

    // A successful add passes the returned cart to updateCartItems; a failure goes to
    // showCartErrors, which may open the overload dialog.
    cartViewModel.addToCartResult.observe(this) { response ->
      if (response is Resource.Success) {
        updateCartItems(response.data as CartInfoResponse)
      } else if (response is Resource.Error) {
        showCartErrors(response.error)
      }
    }

    // A successful cart load replaces the adapter's cart items through setCartItems; a failure
    // shows only a snackbar.
    cartViewModel.cartInfo.observe(this) { response ->
      if (response is Resource.Success) {
        setCartItems(response.data as CartInfoResponse)
      } else if (response is Resource.Error) {
        showErrorSnackbar(binding.toolbar, connectivityManager = connectivityManager)
      }
    }

    // redirect is reset first, so a redirect from an earlier query never survives a new response.
    searchViewModel.suggestions.observe(this) { response ->
      response.handleResponse(
          binding.container,
          { searchViewModel.retry() },
          connectivityManager,
          errorParser
      ) { result ->
        redirect = null
        val searchTerm = binding.editTextSearch.text.toString().trim()

        if (result is Resource.Loading) {
          suggestsLoadTrace.start()
        } else if (result is Resource.Success) {
          suggestsLoadTrace.stop()
          suggestsShowTrace.start()

          // Only a redirect with a non-null type is kept; a redirect object without a type counts
          // as none.
          val suggestionRedirect = result.data.redirect
          if (suggestionRedirect?.type != null) {
            redirect = result.data.redirect
          } else {
            redirect = null
          }
          // suppressSearch is left set on an empty response, so the next non-empty response for
          // this field still starts a search.
          if (result.data.isEmpty()) {
            showResults()

            analytics.trackSearchQuery(searchTerm, AnalyticsSearchSource.SEARCH_RESULTS)
          } else {
            // Consumes the flag once. Example: a voice result sets suppressSearch; non-empty
            // suggestions with a typed redirect then post LOADING, clear searchWord, set
            // scrollOnResume and open the redirect, while suggestions without a redirect run
            // performSearch on the field text.
            if (suppressSearch) {
              suppressSearch = false

              if (redirect != null) {
                searchWord = null
                scrollOnResume = true
                searchState?.postValue(LoadStateInfo(LoadState.LOADING))
                searchViewModel.openRedirect()
              } else {
                performSearch(searchTerm)
              }
            } else {
              hideStateViews()
              binding.recyclerViewSuggestions.layoutManager?.G1(0)
              binding.recyclerViewSuggestions.visibility = View.VISIBLE
            }
            // The suggestion rows are updated in both branches, so they are current when the list
            // is shown again.
            suggestAdapter?.setData(result.data)
          }
          suggestsShowTrace.stop()
        } else if (result is Resource.Error) {
          analytics.trackError()
        }
      }
    }

    // Acts only while a redirect is stored. A missing type becomes UNKNOWN and a missing title
    // becomes the field text; the title is saved to history before navigating.
    searchViewModel.redirectEvent.observe(this) { event ->
      event.consumeEmpty {
        val currentRedirect = redirect
        if (currentRedirect != null) {
          val searchTerm = binding.editTextSearch.text.toString().trim()
          analytics.trackSearchQuery(searchTerm, AnalyticsSearchSource.REDIRECT)
          val type = currentRedirect.type ?: RedirectType.UNKNOWN
          val id = currentRedirect.id ?: ""
          val title = currentRedirect.title ?: searchTerm
          val additionalId = currentRedirect.additionalId

          searchViewModel.saveQuery(title)
          when (type) {
            RedirectType.CATEGORY -> {
              startActivity(CatalogActivity.createCategoryIntent(this, id))
            }
            RedirectType.PRODUCT -> {
              startActivity(ProductActivity.createIntent(this, id, source = ScreenType.SEARCH))
            }
            RedirectType.TAGPAGE -> {
              startActivity(CatalogActivity.createTagPageIntent(this, id))
            }
            RedirectType.PROMOPAGE -> {
              startActivity(PromoActivity.createIntent(this, id, title))
            }
            RedirectType.SALE -> {
              startActivity(CatalogActivity.createSaleIntent(this, id))
            }
            RedirectType.MAKE -> {
              startActivity(RubricatorManufacturerActivity.createIntent(this, id, title))
            }
            RedirectType.MAKE_CATEGORY -> {
              startActivity(CatalogActivity.createCategoryIntent(this, additionalId, id))
            }
            RedirectType.SALE_CATEGORY -> {
              startActivity(CatalogActivity.createSaleIntent(this, id, additionalId))
            }
            RedirectType.HOLIDAY -> {
              startActivity(HolidayActivity.createIntent(this, id, title))
            }
            // Prefers the intent built by getRedirectIntent; when that is null, the redirect id
            // and title go to WebViewActivity.
            RedirectType.WEB -> {
              val intent = getRedirectIntent(currentRedirect)
              if (intent != null) {
                startActivity(intent)
              } else {
                startActivity(WebViewActivity.createIntent(this, id, title))
              }
            }
            RedirectType.LATEST_VIEWINGS -> {
              startActivity(CatalogActivity.createLatestViewingsIntent(this))
            }
            else -> {
              performSearch(title)
            }
          }
        }
      }
    }

    searchViewModel.clearHistoryConfirmEvent.observe(this) { event ->
      event.consumeEmpty { showClearDialog() }
    }

    // Non-empty history is shown through the suggestion adapter; empty history falls back to the
    // start state.
    searchViewModel.searchHistory.observe(this) { response ->
      response.handleResponse(
          binding.container,
          { searchViewModel.retry() },
          connectivityManager,
          errorParser
      ) { result ->
        redirect = null
        if (result is Resource.Success) {
          if (!result.data.isEmpty()) {
            hideStateViews()
            binding.recyclerViewSuggestions.layoutManager?.G1(0)
            binding.recyclerViewSuggestions.visibility = View.VISIBLE
            suggestAdapter?.setData(result.data)
          } else {
            hideRefresh()
            showStartState()
            adapter?.setLoadState(LoadState.START)
          }
        } else if (result is Resource.Error) {
          analytics.trackError()
        }
      }
    }

    // Turns the field, the clear button and the voice button on or off together.
    searchViewModel.inputEnabledEvent.observe(this) { event ->
      event.consume { enabled ->
        setSearchEnabled(enabled)
      }
    }

    // Every outcome re-enables input. Success also empties the suggestions and posts START; an
    // error shows the suggestion list again and opens the retry dialog.
    searchViewModel.clearHistoryResult.observe(this) { response ->
      response.handleResponse(
          binding.container,
          { },
          connectivityManager,
          errorParser
      ) { result ->
        if (result is Resource.Success) {
          searchViewModel.setInputEnabled(true)
          suggestAdapter?.clear()
          searchState?.postValue(LoadStateInfo(LoadState.START))
        } else if (result is Resource.Cancelled) {
          searchViewModel.setInputEnabled(true)
        } else if (result is Resource.Error) {
          searchViewModel.setInputEnabled(true)
          hideStateViews()
          binding.recyclerViewSuggestions.visibility = View.VISIBLE
          showServerError()
        }
      }
    }

    // Cached for onQueryChanged, which cannot read LiveData synchronously in its branch.
    searchViewModel.searchState.observe(this) { state: SearchState ->
      currentSearchState = state
    }

    // On success memoryStorage records the new compare status and returns the updated list for the
    // adapter; Loading opens the progress dialog, which success closes.
    homeCatalogViewModel.addToComparisonResult.observe(this) { event ->
      event.consume { result ->
        if (result is Resource.Success) {
          val productId = result.data.productId
          val compareStatus = result.data.compareStatus
          adapter?.updateComparedProducts(memoryStorage.updateComparedProduct(productId, compareStatus))
          hideDialog()
        } else if (result is Resource.Loading) {
          showProgressDialog()
        } else if (result is Resource.Error) {
          showError(errorParser.getMessage(result.error, resources, connectivityManager))
        }
      }
    }

    // After an add or remove, the adapter is re-marked from memoryStorage.favoriteProducts rather
    // than from the result itself.
    homeCatalogViewModel.addToFavoritesResult.observe(this) { event ->
      event.consume { result ->
        if (result is Resource.Success) {
          adapter?.updateFavoriteProducts(memoryStorage.favoriteProducts)
          hideDialog()
        } else if (result is Resource.Loading) {
          showProgressDialog()
        } else if (result is Resource.Error) {
          showError(errorParser.getMessage(result.error, resources, connectivityManager))
        }
      }
    }

    homeCatalogViewModel.removeFromFavoritesResult.observe(this) { event ->
      event.consume { result ->
        if (result is Resource.Success) {
          adapter?.updateFavoriteProducts(memoryStorage.favoriteProducts)
          hideDialog()
        } else if (result is Resource.Loading) {
          showProgressDialog()
        } else if (result is Resource.Error) {
          showError(errorParser.getMessage(result.error, resources, connectivityManager))
        }
      }
    }

    // Marks rows from memoryStorage before history loads; onResume repeats this.
    adapter?.setMarkedProducts(memoryStorage.comparedProducts, memoryStorage.favoriteProducts)
    searchViewModel.loadHistory()
  }

  /**
   * Examples: "ab" loads suggestions; "" loads history and "a" shows the start state, each only
   * when the state is not HISTORY. While HISTORY is current, text under two characters changes
   * only the buttons.
   */
  private fun onQueryChanged(query: String) {
    if (query.isNotEmpty()) {
      binding.buttonVoice.visibility = View.GONE
      binding.buttonClear.visibility = View.VISIBLE
    } else {
      binding.buttonClear.visibility = View.GONE
      if (voiceSearchEnabled) {
        binding.buttonVoice.visibility = View.VISIBLE
      }
    }
    if (query.length >= 2) {
      searchViewModel.loadSuggestions(query)
    } else if (currentSearchState != SearchState.HISTORY) {
      if (query.isEmpty()) {
        searchViewModel.loadHistory()
      } else {
        showStartState()
      }
    }
  }

  /**
   * Must run after setupAdapters, because both lists get their adapters here.
   */
  private fun setupViews() {
    binding.editTextSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
    // Returns true only when a search was submitted; shorter text or other actions return false
    // and leave the default editor handling in place.
    binding.editTextSearch.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        val searchTerm = binding.editTextSearch.text.toString().trim()
        if (searchTerm.length >= 2) {
          submitSearch(searchTerm)
          return@setOnEditorActionListener true
        }
      }
      false
    }

    // Replaces the query subscription first, so there is still exactly one, then submits the field
    // text with no minimum length, unlike the keyboard action.
    binding.buttonSearch.setOnClickListener {
      searchDisposable?.dispose()
      subscribeToQuery()

      val searchTerm = binding.editTextSearch.text.toString().trim()

      submitSearch(searchTerm)
    }

    binding.editTextSearch.requestFocus()
    binding.editTextSearch.addTextChangedListener(this)
    // Setting empty text runs afterTextChanged, which leads onQueryChanged to load history.
    binding.buttonClear.setOnClickListener {
      binding.editTextSearch.setText("")
    }

    if (DeviceUtils.isVoiceSearchAvailable(this)) {
      binding.buttonVoice.setOnClickListener {
        analytics.trackEvent(AnalyticsEvent.VOICE_SEARCH)
        startVoiceSearch()
      }
      voiceSearchEnabled = true
      binding.buttonVoice.visibility = View.VISIBLE
    } else {
      voiceSearchEnabled = false
      binding.buttonVoice.visibility = View.GONE
    }
    binding.viewError.buttonRetry.setOnClickListener { searchViewModel.retry() }
    binding.recyclerViewProducts.layoutManager = LinearLayoutManager(binding.recyclerViewProducts.context)
    binding.recyclerViewProducts.adapter = adapter
    binding.recyclerViewSuggestions.layoutManager = LinearLayoutManager(binding.recyclerViewSuggestions.context)
    binding.recyclerViewSuggestions.adapter = suggestAdapter

    // A refresh builds a new PagedList over the same data source.
    binding.swipeRefreshLayout.setOnRefreshListener { adapter?.submitList(buildPagedList()) }
    // With no initial word the start state is posted; with one, the suggestion response for that
    // word drives the next state.
    if (searchWord.isNullOrEmpty()) {
      searchState?.postValue(LoadStateInfo(LoadState.START))
    }

    searchWord?.let { word ->
      binding.editTextSearch.post {
        // set and select searchWord
        suppressSearch = true
        binding.editTextSearch.setText(word)
        binding.editTextSearch.selectAll()
      }
    }
  }

  /**
   * A stored redirect takes priority over searching; either way the keyboard is hidden and the
   * field loses focus.
   */
  private fun submitSearch(searchTerm: String) {
    if (redirect != null) {
      searchViewModel.openRedirect()
    } else {
      performSearch(searchTerm)
    }

    hideKeyboard(binding.toolbar)
    binding.editTextSearch.clearFocus()
  }

  /**
   * Only toggles whether the controls accept input; visibility is left as it is.
   */
  private fun setSearchEnabled(enabled: Boolean) {
    binding.editTextSearch.isEnabled = enabled
    binding.buttonClear.isEnabled = enabled
    binding.buttonVoice.isEnabled = enabled
  }

  /**
   * LOADING is posted before the search request, so the progress view shows while the request
   * runs.
   */
  private fun performSearch(query: String) {
    searchState?.postValue(LoadStateInfo(LoadState.LOADING))
    searchViewModel.search(query)
  }

  private fun openComparison(product: Product) {
    startActivity(ComparisonActivity.createIntent(this, product.id))
  }

  /**
   * Copies the items into a new ArrayList before handing them to the adapter; updateCartItems
   * below does the same.
   */
  private fun setCartItems(cartInfo: CartInfoResponse) {
    val items = ArrayList<CartItemInfo>()
    items.addAll(cartInfo.items)
    adapter?.setCartItems(items)
  }

  private fun updateCartItems(cartInfo: CartInfoResponse) {
    val items = ArrayList<CartItemInfo>()
    items.addAll(cartInfo.items)
    adapter?.updateCartItems(items)
  }

  private fun removeFromFavorites(productId: String, favoriteId: String) {
    homeCatalogViewModel.removeFromFavorites(productId, favoriteId)
  }

  /**
   * Asks for one free-form result; the request code 1323 is the one onActivityResult matches.
   */
  private fun startVoiceSearch() {
    try {
      val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
      intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.main_voice_search))
      intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
      startActivityForResult(intent, 1323)
    } catch (e: ActivityNotFoundException) {
      // no speech recognizer: offer to install the Google app
      try {
        startActivity(
          Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + "com.google.android.googlequicksearchbox")
          )
        )
      } catch (anfe: ActivityNotFoundException) {
        // Used when no app handles the market link: the same app page is opened as a web address.
        startActivity(
          Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.googlequicksearchbox")
          )
        )
      }
    }
  }

  override fun logScreenView() {
    analytics.trackScreenView(ScreenType.SEARCH)
  }

  /**
   * Rebuilds the paged list over the current data source.
   */
  override fun reloadData() {
    adapter?.submitList(buildPagedList())
  }

  override fun clickProduct(product: Product, isSaleProduct: Boolean) {
    startActivity(ProductActivity.createIntent(this, product.id, source = ScreenType.SEARCH))
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

  override fun clickCheckoutOffer(product: Product) {
    startActivity(CartActivity.createIntent(this))
  }

  override fun clickCategory(category: SimpleCategory) { }

  override fun clickBuy(product: Product) {
    analytics.trackEvent(AnalyticsEvent.SHOP_ONLY_LISTING)
    openQuickCheckout(
        product,
        if (product.sale != null) CheckoutSource.LIST_PURCHASE_SALE else CheckoutSource.LIST_PURCHASE
    )
  }

  /**
   * A product with packing shows a bottom dialog and adds to the cart only when the dialog reports
   * an action, passing the pack choice; others are added at once. The price shown prefers the sale
   * price.
   */
  override fun clickInCart(product: Product, isSaleProduct: Boolean) {
    if (product.packing != null) {
      val price = product.sale?.price ?: product.price

      val dialog = BuyPackBottomDialog.newInstance(
          price,
          product.packing.price,
          product.packing.quantity,
          product.packing.itemPrice,
          product.packing.saleText
      )
      dialog.setOnActionEvent { isPack ->
        analytics.trackAddToCart(product)
        analytics.trackAddToCartById(product.id)
        cartViewModel.addToCart(
            product.id,
            saleId = product.sale?.id,
            isPack = isPack
        )
      }
      showBottomSheet(dialog)
    } else {
      analytics.trackAddToCart(product)
      analytics.trackAddToCartById(product.id)
      cartViewModel.addToCart(
          product.id,
          saleId = product.sale?.id
      )
    }
  }

  override fun clickPickUpAnalog(product: Product) {
    analytics.trackEvent(AnalyticsEvent.ANALOG_CHOICE_LISTING)
    startActivity(RequestsActivity.createIntent(this, RequestType.ANALOG, product.id))
  }

  override fun clickDeliveryTime(product: Product) {
    analytics.trackEvent(AnalyticsEvent.DELIVERY_DATE_LISTING)
    startActivity(RequestsActivity.createIntent(this, RequestType.DELIVERY_DATE, product.id))
  }

  private fun openQuickCheckout(product: Product, source: CheckoutSource) {
    startActivity(
        QuickCheckoutActivity.createIntent(
            this,
            source,
            product.id,
            product.sale?.id
        )
    )
  }

  /**
   * Stores the new subscription so onPause and the search button can dispose it; each value that
   * reaches the callback calls onQueryChanged.
   */
  private fun subscribeToQuery() {
    searchDisposable = querySubject
        .q(500L, TimeUnit.MILLISECONDS)
        .n(SchedulersProvider.mainThread())
        .O { query: String -> onQueryChanged(query) }
  }

  /**
   * The quoted label updates on every change, while suggestion loading goes through querySubject;
   * the text is trimmed, so " ab " counts as two characters.
   */
  override fun afterTextChanged(s: Editable?) {
    val query = s.toString().trim()
    binding.textViewQuery.text = getString(R.string.common_quoted_text, query)
    querySubject.d(query)
  }

  /**
   * Only a successful result with request code 1323 is handled here; anything else goes to the
   * base class.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK && requestCode == 1323) {
      val voiceResults = data?.extras?.getStringArrayList(RecognizerIntent.EXTRA_RESULTS)
      if (voiceResults != null && voiceResults.size > 0) {
        var result: String = voiceResults[0]

        // Set before the posted setText so the suggestion response for the spoken text starts the
        // search directly.
        suppressSearch = true

        // When isNumeric accepts the result, its spaces are removed, so "12 345" becomes "12345".
        if (result.isNumeric()) {
          result = result.replace(" ", "")
        }

        val query = result
        binding.editTextSearch.post {
          binding.editTextSearch.setText(query)
          binding.editTextSearch.selectAll()
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * Order matters: the binding must exist before setupViews, adapters and the data source before
   * setupViews and observeViewModels, and the view model lifecycle observers are added last.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initTrace.start()

    binding = ActivitySearchBinding.inflate(layoutInflater)
    setContentView(binding.root)

    searchWord = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SEARCH_WORD")

    setupAdapters()
    setupToolbar()
    setupViews()
    observeViewModels()
    lifecycle.addObserver(searchViewModel)
    lifecycle.addObserver(cartViewModel)
    initTrace.stop()
  }

  /**
   * Disposes the data source, detaches the adapter listener and disposes the query subscription;
   * text changes made while paused still reach querySubject but not onQueryChanged.
   */
  override fun onPause() {
    dataSource?.dispose()
    adapter?.removeListener()
    searchDisposable?.dispose()
    super.onPause()
  }

  /**
   * Reattaches the listener, re-reads compared and favorite products, and makes a new query
   * subscription, undoing onPause.
   */
  override fun onResume() {
    super.onResume()

    adapter?.setListener(this)
    adapter?.setMarkedProducts(memoryStorage.comparedProducts, memoryStorage.favoriteProducts)

    // One-shot: after a suppressed redirect, the suggestion list is shown again instead of the
    // loading state posted before leaving.
    if (scrollOnResume) {
      scrollOnResume = false

      hideStateViews()
      binding.recyclerViewSuggestions.layoutManager?.G1(0)

      binding.recyclerViewSuggestions.visibility = View.VISIBLE
    }

    subscribeToQuery()
  }

  /**
   * Shuts down the executor used by every PagedList built for this screen.
   */
  override fun onDestroy() {
    fetchExecutor.shutdown()
    super.onDestroy()
  }

  /**
   * Walks the errors in order and stops at the first with code 175: for [A, 175, B], A is shown as
   * a snackbar, then the overload dialog opens, and B is never shown.
   */
  private fun showCartErrors(e: Throwable) {
    val errors = errorParser.parse(e)

    for (error in errors) {
      if (error.code == 175) {
        val errorMessage = error.title ?: getString(R.string.cart_dialog_overload_message)
        showCartOverloadDialog(errorMessage)
        return
      }

      showErrorSnackbar(binding.toolbar, error, connectivityManager)
    }
  }

  private fun addToComparison(product: Product) {
    analytics.trackAddToComparison(AnalyticsScreen.LISTING)
    homeCatalogViewModel.addToComparison(product)
  }

  private fun addToFavorites(product: Product) {
    analytics.trackAddToFavorites(FavoriteSource.LISTING, product.id)
    homeCatalogViewModel.addToFavorites(product.id)
  }

  /**
   * Sets the query before building the list, so the new PagedList loads pages for that query.
   */
  private fun loadResults(searchWord: String) {
    dataSource?.setQuery(searchWord)
    adapter?.submitList(buildPagedList())
  }

  /**
   * Placeholders are off; when dataSource is null this returns null, and callers submit that null
   * to the adapter.
   */
  private fun buildPagedList(): PagedList<CatalogItem>? {
    val configBuilder = PagedList.Config.Builder()
    configBuilder.setEnablePlaceholders(false)
    configBuilder.d(20)
    configBuilder.c(20)
    configBuilder.e(10)
    val config = configBuilder.build()

    val source = dataSource ?: return null
    val builder = PagedList.Builder(source, config)
    // Every list shares the activity's single-thread executor.
    builder.b(fetchExecutor)
    builder.setBoundaryCallback(PagingErrorHandler())
    return builder.build()
  }

  companion object {
    /**
     * Writes the same extra key that onCreate reads; a null searchWord leaves the screen in its
     * start state.
     */
    fun createIntent(context: Context, searchWord: String? = null): Intent {
      val intent = Intent(context, SearchActivity::class.java)
      intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_SEARCH_WORD", searchWord)
      return intent
    }
  }
}
