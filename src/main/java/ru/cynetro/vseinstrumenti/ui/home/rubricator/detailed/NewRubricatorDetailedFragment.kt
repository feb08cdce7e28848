/*
 * Shows one catalog category screen: a grid of subcategory tiles, a plain list of further
 * subcategories and an optional products block, all loaded by RubricatorDetailedViewModel from the
 * navigation arguments. The arguments are read first. isGroup picks the group or regular loader,
 * and together with makerId it sets the screen type used by analytics and performance traces. The
 * layout and adapters are built next, and then LiveData from five view models is observed. A
 * successful load fills categoryId and categoryName, which later navigation, redirects and
 * analytics use as the root category, falling back to makerId when they are absent. The cart and
 * advert view models belong to the activity and the rest to this fragment; adapter clicks go to
 * them, and their results come back through the observers to update the adapter or show dialogs.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import performance.TraceFactory as PerformanceManager
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.model.toCategory
import ru.cynetro.vseinstrumenti.data.model.toSimpleCategory
import ru.cynetro.vseinstrumenti.databinding.FragmentNewRubricatorDetailedBinding
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getDismissReviewDialogReason
import ru.cynetro.vseinstrumenti.extensions.ifContainsReturn
import ru.cynetro.vseinstrumenti.extensions.navigateSafe
import ru.cynetro.vseinstrumenti.extensions.openUrl
import ru.cynetro.vseinstrumenti.extensions.process
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.showSnackbarShort
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel as AdvertViewModel
import ru.cynetro.vseinstrumenti.ui.base.DismissReviewViewModel as AnalyticsViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartSharedViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.CatalogFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel as ListingViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.product.ProductScreenArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity
import ru.cynetro.vseinstrumenti.ui.search.SearchResultArgs
import ru.cynetro.vseinstrumenti.ui.base.DialogHost
import ru.cynetro.vseinstrumenti.ui.base.ReviewProductDialogHost

class NewRubricatorDetailedFragment : Hilt_NewRubricatorDetailedFragment(), ReviewProductDialogHost,
    DialogHost {

  @Inject
  lateinit var performanceManager: PerformanceManager

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  override val destinationId: Int = R.id.newRubricatorDetailedFragment
  override val showBottomNavigationView: Boolean = true
  /**
   * Navigation arguments: id and makerId are passed to every load, and makerId is also the
   * fallback catalog id in analytics, cart events and product navigation.
   */
  private val args by navArgs<RubricatorArgs>()

  /**
   * Resolved once, on first read, from makerId and isGroupCategory, so isGroupCategory must
   * already be set when anything reads it. The third branch is reached only when there is no
   * makerId, so it yields CATALOG for a regular category and the else yields CATALOG_GROUP for a
   * group. For example, isGroup true with makerId "42" gives CATALOG_GROUP_MAKER, isGroup true
   * with no makerId gives CATALOG_GROUP, and isGroup false with "42" gives CATALOG_MAKER.
   */
  override val fragmentScreenType by lazy {
    val subcategoryId =
        args.makerId ?: ""
    when {
      subcategoryId.isNotEmpty() && isGroupCategory -> ScreenType.CATALOG_GROUP_MAKER
      subcategoryId.isNotEmpty() && !isGroupCategory -> ScreenType.CATALOG_MAKER
      subcategoryId.isNotEmpty() || !isGroupCategory -> ScreenType.CATALOG
      else -> ScreenType.CATALOG_GROUP
    }
  }

  /**
   * Performance traces exist only for the two group screen types; every other type gets null, so
   * the ?.start() and ?.stop() calls do nothing there. traceInit brackets layout setup, traceLoad
   * runs from a Loading state to the next non-loading one, and traceShow brackets the rendering of
   * a successful result.
   */
  private val traceInit by lazy {
    when (fragmentScreenType) {
      ScreenType.CATALOG_GROUP -> performanceManager.createTrace("catalog_group_init")
      ScreenType.CATALOG_GROUP_MAKER -> performanceManager.createTrace("catalog_group_maker_init")
      else -> null
    }
  }
  private val traceLoad by lazy {
    when (fragmentScreenType) {
      ScreenType.CATALOG_GROUP -> performanceManager.createTrace("catalog_group_load")
      ScreenType.CATALOG_GROUP_MAKER -> performanceManager.createTrace("catalog_group_maker_load")
      else -> null
    }
  }
  private val traceShow by lazy {
    when (fragmentScreenType) {
      ScreenType.CATALOG_GROUP -> performanceManager.createTrace("catalog_group_show")
      ScreenType.CATALOG_GROUP_MAKER -> performanceManager.createTrace("catalog_group_maker_show")
      else -> null
    }
  }

  /**
   * Fragment-scoped view models come from the injected factory through lazy delegates, so the
   * factory must be injected before any of them is first read.
   */
  private val viewModel: RubricatorDetailedViewModel by lazy { ViewModelProvider(this, viewModelFactory).get() }
  private val catalogViewModel: CatalogViewModel by lazy { ViewModelProvider(this, viewModelFactory).get() }
  private val listingViewModel: ListingViewModel by lazy { ViewModelProvider(this, viewModelFactory).get() }
  /**
   * Taken from the activity's ViewModelProvider, so the cart state and its events are shared with
   * other screens of the same activity rather than owned by this fragment.
   */
  private val cartSharedViewModel: CartSharedViewModel by lazy {
    ViewModelProvider(requireActivity(), viewModelFactory).get()
  }
  private val analyticsViewModel: AnalyticsViewModel by lazy { ViewModelProvider(this, viewModelFactory).get() }
  /**
   * Activity-scoped like the cart view model; its results are observed here to show the advert
   * informer or an error.
   */
  private val advertViewModel: AdvertViewModel by lazy {
    ViewModelProvider(
        requireActivity(),
        viewModelFactory
    ).get()
  }

  /**
   * One adapter for the products block, fed from several places: storage data on resume and after
   * favourite or compare toggles, cart products from the shared cart, and block products from
   * productsEvent.
   */
  private val productsBlockAdapter by lazy {
    ListProductAdapter(layoutType = ListProductAdapter.LayoutType.GRID, fragment = this)
  }
  /**
   * Created in onSetupLayout once isGroupCategory is known; while it is null, setupCategories and
   * setupAdaptersListeners do nothing to it.
   */
  private var rubricatorAdapter: RubricatorAdapter? = null

  /**
   * Copied from args in handleArguments; it chooses the loader in refresh, the category split in
   * the rubricator observer and part of fragmentScreenType.
   */
  private var isGroupCategory: Boolean = false
  /**
   * Root category id and name, set on every successful load; until then they are null, so
   * analytics catalog ids fall back to makerId and catalog navigation passes null roots.
   */
  private var categoryId: String? = null
  private var categoryName: String? = null

  /**
   * Casts the base class's viewBinding, which onCreateView assigns; reading it earlier or with a
   * different binding type throws.
   */
  val binding: FragmentNewRubricatorDetailedBinding
    get() = viewBinding as FragmentNewRubricatorDetailedBinding

  /**
   * Sets isGroupCategory before the superclass handles arguments, so any screen type it reads from
   * there already sees the right flag.
   */
  override fun handleArguments() {
    isGroupCategory = args.isGroup
    super.handleArguments()
  }

  /**
   * Starts the first load; swipe-to-refresh and the retry action given to process call the same
   * refresh.
   */
  override fun initOperations(savedInstanceState: Bundle?) {
    refresh()
  }

  override fun onViewScreenEventSend() {
    analyticsManager.trackScreenView(fragmentScreenType, args.makerId)
  }

  /**
   * Reports the catalog opening once per fragment creation, with the source fields from the
   * navigation arguments and the resolved screen type.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    with(args) {
      analyticsManager.trackCatalogOpen(
          id,
          sourceName,
          title,
          sourceDetails,
          fragmentScreenType
      )
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    viewBinding = FragmentNewRubricatorDetailedBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * LifecycleRegistry ignores an observer that is already registered, so pausing again does not
   * add the cart view model twice.
   */
  override fun onPause() {
    lifecycle.addObserver(cartSharedViewModel)
    super.onPause()
  }

  /**
   * Re-reads storage data on every resume so the products block shows marks that changed while the
   * screen was away.
   */
  override fun onResume() {
    super.onResume()
    productsBlockAdapter.updateStorageData(memoryStorage.getStorageData())
  }

  override fun onSetupLayout(savedInstanceState: Bundle?) {
    with(binding) {
      traceInit?.start()

      setupToolbar()
      setupContentScrollListener()
      // The indicator is hidden right away, and refresh then starts a new load of the same kind as
      // the first one.
      swipeRefreshLayout.setOnRefreshListener {
        stopSwipeRefresh()
        refresh()
      }

      rubricatorAdapter = RubricatorAdapter(
          this@NewRubricatorDetailedFragment,
          isGroupCategory,
          !isGroupCategory
      )

      recyclerViewCategories.apply {
        itemAnimator = null
        adapter = rubricatorAdapter
        // The spacing is built for CATEGORIES_SPAN_SIZE columns, the same width of 3 that
        // GridSpanSizeLookup gives full-width rows. The cast requires this RecyclerView's layout
        // manager to be a GridLayoutManager, or it throws.
        addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = CATEGORIES_SPAN_SIZE,
                horizontalSpacing = 8.dpToPx(),
                isHorizontalSpacingFirst = true,
                verticalSpacing = 16.dpToPx()
            )
        )
        (layoutManager as GridLayoutManager).spanSizeLookup = GridSpanSizeLookup(recyclerViewCategories)
      }

      layoutProductsBlock.recyclerViewProducts.apply {
        itemAnimator = null
        adapter = productsBlockAdapter
      }

      // Must run after both adapters exist, because rubricatorAdapter is nullable and would get no
      // listener while it is still null.
      setupAdaptersListeners()
      traceInit?.stop()
    }
  }

  override fun onSubscribeViewModel() {

    with(viewModel) {
      // Each resource goes through process with refresh as the retry action; the block below
      // handles only the states this screen reacts to.
      rubricator.observe(viewLifecycleOwner) { resource ->

        resource.process(
            binding.layoutContent,
            this@NewRubricatorDetailedFragment::refresh,
            connectivityManager,
            errorParser
        ) {
          if (resource is Resource.Success) {
            traceShow?.start()
            val data = resource.data
            val parent = data.parentCategory

            // Kept for later use by category navigation, redirects and analytics, so each
            // successful load replaces them.
            categoryId = parent?.id.ifContainsReturn(data.id)
            categoryName = parent?.name.ifContainsReturn(data.title)

            // Replaces the argument title set in setupToolbar with the loaded category name.
            binding.toolbar.title = categoryName
            binding.textViewTitle.text = categoryName
            binding.textViewSubtitle.text = data.subtitle
            binding.textViewSubtitle.isVisible = !data.subtitle.isNullOrBlank()

            val popularCategories: List<Category> = data.popularCategories.orEmpty()
            val nestedCategories: List<Category> = data.nestedCategories.orEmpty()
            val newGridCategories: List<SimpleCategory> = data.items.orEmpty()
            if (!isGroupCategory) {
              // Categories beyond the grid limit are shown as a plain list
              val categories = popularCategories + newGridCategories.toCategory()
              // With 5 popular categories and 10 items, categories has 15 entries. The first 12 go
              // to the grid, and entries 12 to 14, converted to SimpleCategory, go to the list.
              // With 12 or fewer entries the list is empty.
              setupCategories(
                  categories.take(NEW_GRID_CATEGORIES_COUNT),
                  if (categories.size > NEW_GRID_CATEGORIES_COUNT) {
                    categories.toSimpleCategory()
                        .subList(NEW_GRID_CATEGORIES_COUNT, categories.size)
                  } else {
                    emptyList()
                  }
              )
            } else {
              // Inside this branch isGroupCategory is true, so the grid gets nestedCategories and
              // data.items go unchanged to the list.
              val categories = if (isGroupCategory) nestedCategories else popularCategories
              setupCategories(categories, newGridCategories)
            }
            // Runs on every successful load, so a result without products hides a block that an
            // earlier load showed.
            setupProductsBlock(data.productsBlock)

            traceShow?.stop()
          }
          // traceLoad starts on Loading and stops on the next Success, Error or other state; on
          // non-group screens both calls do nothing.
          if (resource is Resource.Loading) {
            traceLoad?.start()
          }
          if (resource !is Resource.Loading) {
            traceLoad?.stop()
          }
          if (resource is Resource.Error) {
            analyticsManager.trackCatalogLoadError()
          }
        }
      }
      // Replaces the products shown in the block each time the view model emits a list.
      productsEvent.observe(viewLifecycleOwner) { event ->
        event.handle { products ->
          productsBlockAdapter.setProducts(products)
        }
      }
      // Products block view analytics: a missing product list is sent as empty, and the screen
      // type is sent in its string form.
      productsBlockViewEvent.observe(viewLifecycleOwner) { block ->
        block.handle { contentViewEvent ->
          analyticsManager.trackProductsBlockView(
              products = contentViewEvent.products ?: emptyList(),
              sourceId = contentViewEvent.id,
              screenType = fragmentScreenType.toString(),
              title = contentViewEvent.title
          )
        }
      }
      // Opens the catalog for the tapped category, passing the current root id and name, makerId
      // and the screen type; a null category name becomes an empty string.
      openCategoryEvent.observe(viewLifecycleOwner) { event ->
        event.handle { category ->
          findNavController().navigateSafe(
              R.id.from_rubricator_to_catalog, CatalogFragmentArgs(
              CatalogArgs.Standard(
                  category.id,
                  category.name ?: "",
                  categoryId,
                  categoryName,
                  args.makerId,
                  fragmentScreenType
              )
          ).toBundle()
          )
        }
      }
      // Redirects open with the current root category name and id, which are null before the first
      // successful load.
      redirectEvent.observe(viewLifecycleOwner) { event ->
        event.handle {
          openUrl(
              it,
              rootName = categoryName,
              rootCategoryId = categoryId
          )
        }
      }
    }

    with(catalogViewModel) {
      searchEvent.observe(viewLifecycleOwner) {
        it.sendEventIfNotHandled { query ->
          findNavController().navigateSafe(
              R.id.from_rubricator_to_search_result,
              SearchResultArgs(query).toBundle()
          )
        }
      }
    }

    with(cartSharedViewModel) {
      // Keeps the adapter's cart quantities in step with the shared cart; loading states are
      // ignored, and errors show a snackbar.
      summaryCart.observe(viewLifecycleOwner) { resource ->
        when (resource) {
          is Resource.Success -> {
            productsBlockAdapter.updateCartProducts(resource.data.products)
          }
          is Resource.Error -> {
            showSnackbarFromThrowable(binding.root, resource.error)
          }
          else -> Unit
        }
      }
      // A loading dialog covers the add-to-cart request and closes on success or error, with a
      // snackbar for the error.
      addToCartState.observe(viewLifecycleOwner) { contentViewEvent ->
        contentViewEvent.handle { resource ->
          when (resource) {
            is Resource.Success -> {
              dismissCustomDialog()
            }
            is Resource.Loading -> {
              showLoadingDialog()
            }
            is Resource.Error -> {
              dismissCustomDialog()
              showSnackbarError(binding.root, resource.error)
            }
            else -> Unit
          }

        }
      }
      informerEvent.observe(viewLifecycleOwner) { cartBlocksResponse ->
        cartBlocksResponse.handle { response ->
          showCustomSnackbar(
              binding.root,
              response.message,
              icon = R.drawable.ic_bell,
          )
        }
      }
      // Cart analytics use the root category id, or makerId before any category has loaded;
      // cartAddEvent below follows the same rule.
      cartRemoveEvent.observe(viewLifecycleOwner) { cartAnalyticsRemoveEvent ->
        cartAnalyticsRemoveEvent.handle { onEvent ->
          analyticsManager.trackCartRemove(
              product = onEvent.product,
              amount = onEvent.amount,
              position = onEvent.position,
              sourceId = onEvent.sourceId,
              fromPlastic = onEvent.fragmentScreenType,
              catalogId = categoryId ?: args.makerId
          )
        }
      }
      cartAddEvent.observe(viewLifecycleOwner) { cartAnalyticsAddEvent ->
        cartAnalyticsAddEvent.handle { onEvent ->
          analyticsManager.trackCartAdd(
              product = onEvent.product,
              amount = onEvent.amount,
              position = onEvent.position,
              sourceId = onEvent.sourceId,
              fromPlastic = onEvent.fragmentScreenType,
              catalogId = categoryId ?: args.makerId
          )
        }
      }
    }

    with(listingViewModel) {
      // The favourite and compare toggles follow one pattern. Loading shows a dialog whose cancel
      // action cancels the listing request, success refreshes storage data so the marks update and
      // closes the dialog, and failure shows an error dialog.
      favoriteState.observe(viewLifecycleOwner) {
        it.handle { resource ->
          when (resource) {
            is Resource.Success -> {
              productsBlockAdapter.updateStorageData(memoryStorage.getStorageData())
              dismissCustomDialog()
            }
            is Resource.Loading -> {
              showLoadingDialog({ listingViewModel.cancelRequest() })
            }
            is Resource.Error -> {
              showErrorDialog(resource.error)
            }
            else -> Unit
          }
        }
      }
      compareState.observe(viewLifecycleOwner) {
        it.handle { resource ->
          when (resource) {
            is Resource.Success -> {
              productsBlockAdapter.updateStorageData(memoryStorage.getStorageData())
              dismissCustomDialog()
            }
            is Resource.Loading -> {
              showLoadingDialog({ listingViewModel.cancelRequest() })
            }
            is Resource.Error -> {
              showErrorDialog(resource.error)
            }
            else -> Unit
          }
        }
      }
    }
    // Advert lookup results: loaded advert info opens the informer, loading shows a progress
    // dialog that can cancel the search, and an empty result only closes the dialog.
    advertViewModel.results.observe(viewLifecycleOwner) {
      it.handle { resource ->
        when (resource) {
          is Resource.Success -> {
            showAdvertInformerDialogFragment(resource.data.advertInfo)
          }
          is Resource.Loading -> {
            showProgressDialog { advertViewModel.cancelSearch() }
          }
          is Resource.Empty -> {
            dismissCustomDialog()
          }
          is Resource.Error -> {
            // When the failed search still has a non-empty query, the informer opens with that
            // query as its token, and the handler returns before the error snackbar.
            val waDeepLinkMessage = advertViewModel.query
            if (!waDeepLinkMessage.isNullOrEmpty()) {
              showAdvertInformerDialogFragment(AdvertInfo(token = waDeepLinkMessage))
              return@handle
            }
            val throwable = resource.error
            // Uses the first parsed error title, or the generic failed-to-retrieve text when the
            // list is empty or the title is empty.
            val title = errorParser.parse(throwable).firstOrNull()?.title
            val errorMessage = if (title.isNullOrEmpty()) getString(R.string.failed_to_retrieve_data) else title
            showSnackbarShort(binding.root, errorMessage)
            dismissCustomDialog()
          }
        }
      }
    }
  }

  /**
   * Passes both lists straight to the adapter; nothing happens until rubricatorAdapter is created.
   */
  private fun setupCategories(gridCategories: List<Category>, simpleCategories: List<SimpleCategory>) {
    rubricatorAdapter?.setItems(
        gridCategories,
        simpleCategories
    )
  }

  private fun setupToolbar() {
    with(binding) {
      // Shows the argument title until a load replaces it; the view is hidden while the argument
      // title is empty.
      textViewTitle.apply {
        text = args.title
        isVisible = this.text.isNotEmpty()
      }
      searchField.initSearchField(
          this@NewRubricatorDetailedFragment,
          analyticsManager,
          fragmentScreenType
      ) { catalogViewModel.onSearchClick() }
      buttonBack.setOnClickListener {
        navigateBack()
      }
    }
  }

  private fun setupAdaptersListeners() {
    // Category and redirect taps only reach the view model; the openCategoryEvent and
    // redirectEvent observers do the navigation.
    rubricatorAdapter?.setListener(object : RubricatorAdapter.RubricatorAdapterListener {
      override fun onCategoryClick(category: SimpleCategory) {
        viewModel.onCategoryClick(category)
      }

      override fun onRedirectClick(redirect: Redirect) {
        viewModel.onRedirectClick(redirect)
      }
    })
    productsBlockAdapter.setListener(object : ListProductAdapter.Listener {
      // Each out-of-stock request logs the click with its form type first, then opens
      // RequestsActivity for the product with the matching request type.
      override fun onAnalogRequestClick(product: Product) {
        analyticsManager.trackRequestOutOfStock(
            fragmentScreenType = fragmentScreenType,
            formType = FastOrderFormType.ANALOG,
            product = product,
            action = RequestOutOfStockAction.CLICK
        )
        startActivity(
            RequestsActivity.createIntent(
                requireContext(),
                RequestType.ANALOG,
                product.id
            )
        )
      }

      override fun onReportAdmissionClick(product: Product) {
        analyticsManager.trackRequestOutOfStock(
            fragmentScreenType = fragmentScreenType,
            formType = FastOrderFormType.ARRIVE_INFORM,
            product = product,
            action = RequestOutOfStockAction.CLICK
        )
        startActivity(
            RequestsActivity.createIntent(
                requireContext(),
                RequestType.REPORT_ADMISSION,
                product.id
            )
        )
      }

      // Starts an advert lookup; the advertViewModel.results observer handles the outcome,
      // including the fallback that uses the query.
      override fun onAdvertClick(productId: String?) {
        advertViewModel.search(productId)
      }

      override fun onAddToCartClick(
          product: Product,
          from: String?,
          fromDetailed: FromDetailed?
      ) {
        // The sale id is null unless the product has a sale; the source name prefers the detailed
        // source type over the plain from value.
        val saleId = product.sale?.id
        cartSharedViewModel.addToCart(
            product = product,
            saleId = saleId,
            fromName = fromDetailed?.type ?: from,
            fragmentScreenType = fragmentScreenType
        )
      }

      override fun onProductClick(
          product: Product,
          blockTitle: String?,
          fromDetailed: FromDetailed?,
          productDetailsSource: String?,
          reviewsSource: String?
      ) {
        // The block id falls back to the detailed source's string form when there is no block
        // title. The product screen instead prefers the detailed type, and it gets the root
        // category id, or makerId, as its catalog id.
        analyticsManager.trackBlockEvent(
            method = fragmentScreenType,
            action = CommonAction.TO_ITEM,
            blockId = blockTitle ?: fromDetailed?.toString()
        )
        findNavController().navigateSafe(
            R.id.action_open_product, ProductScreenArgs(
            productId = product.id,
            fragmentScreenType = fragmentScreenType,
            sourceName = fromDetailed?.type ?: blockTitle,
            catalogId = categoryId ?: args.makerId
        ).toBundle()
        )
      }

      override fun onFavoriteClick(product: Product, listName: String?, fromDetailed: FromDetailed?) {
        analyticsManager.trackFavoriteClick(
            product = product,
            screenType = fragmentScreenType,
            from = fromDetailed?.toString() ?: listName,
            catalogId = categoryId ?: args.makerId
        )
        listingViewModel.toggleFavorite(product.id)
      }

      override fun onQuickCheckoutClick(
          product: Product,
          listName: String?
      ) {
        findNavController().navigateSafe(
            R.id.action_open_quick_checkout,
            QuickCheckoutArgs(
                from = QuickCheckoutFrom.LIST,
                fragmentScreenType = fragmentScreenType,
                fromBlockId = listName,
                productId = product.id,
                digitalId = product.digitalId,
                sku = product.sku
            ).toBundle()
        )
      }

      override fun onBuyPackClick(
          product: Product,
          from: String?,
          fromDetailed: FromDetailed?
      ) {
        // The from value is passed on as the block id.
        showPackingFragmentFromBlocks(product, from, fromDetailed)
      }

      // Analytics prefer the detailed source over blockId, while the toggle itself receives
      // listName.
      override fun onCompareClick(product: Product, listName: String?, blockId: String?, fromDetailed: FromDetailed?) {
        analyticsManager.trackCompareClick(
            product = product,
            screenType = fragmentScreenType,
            productsSource = fromDetailed?.toString() ?: blockId,
            catalogId = categoryId ?: args.makerId
        )
        listingViewModel.toggleCompare(product.id, listName)
      }

      override fun onCounterButtonClick(
          product: Product,
          amount: Int,
          position: Int,
          fromDetailed: FromDetailed?,
          blockId: String?
      ) {
        // The new amount and adapter position go to the shared cart view model with a source that
        // prefers the detailed source's string over blockId.
        cartSharedViewModel.changeProductQuantity(
            product,
            amount,
            position,
            fragmentScreenType,
            fromDetailed?.toString() ?: blockId
        )
      }
    })
  }

  private fun setupContentScrollListener() {
    binding.scrollView.setOnScrollChangeListener(
        NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
          handleContentScroll()
        }
    )
  }

  /**
   * Runs on every scroll change and measures where the products block starts on screen, without
   * its top margin. For example, a block drawn at y = 1900 px with a 48 px top margin gives 1852.
   * The view model receives this offset together with the display height in pixels.
   */
  private fun handleContentScroll() {
    val location = IntArray(2)
    binding.layoutProductsBlock.root.getLocationOnScreen(location)
    val topOffset =
        (location[1] - ((binding.layoutProductsBlock.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
    viewModel.onContentScroll(topOffset, resources.displayMetrics.heightPixels)
  }

  /**
   * The block id and title are set on the adapter even when the block ends up hidden.
   */
  private fun setupProductsBlock(productsBlock: ProductsBlock?) {
    productsBlockAdapter.apply {
      setBlockId(productsBlock?.id)
      setBlockTitle(productsBlock?.title)
    }

    val products = productsBlock?.products

    // The block is hidden when it is missing or its product list is null or empty.
    if (productsBlock == null || products.isNullOrEmpty()) {
      binding.layoutProductsBlock.root.isVisible = false
      return
    }

    with(binding.layoutProductsBlock) {
      textViewTitle.text = productsBlock.title
      // Show all gets a listener and becomes visible only when the block has a redirect; a tap
      // logs a TO_ALL block event before opening the redirect.
      buttonShowAll.apply {
        text = getString(R.string.show_all)
        productsBlock.redirect?.let { redirect ->
          setOnClickListener {
            analyticsManager.trackBlockEvent(
                method = fragmentScreenType,
                action = CommonAction.TO_ALL,
                blockId = productsBlock.id
            )
            openUrl(redirect)
          }
        }
        isVisible = productsBlock.redirect != null
      }

      root.isVisible = true
    }
  }

  /**
   * Group and regular categories use different loaders, and both take the category id and the
   * optional makerId from the arguments.
   */
  private fun refresh() {
    if (isGroupCategory) {
      viewModel.loadGroupCategory(args.id, args.makerId)
    } else {
      viewModel.loadCategory(args.id, args.makerId)
    }
  }

  /**
   * Shows the pack choice sheet for a product. The unit price is the sale price when there is a
   * sale, and every packing value may be null. The chosen option comes back as isPack and adds the
   * product to the shared cart with the same source rules as a direct add.
   */
  private fun showPackingFragmentFromBlocks(
      product: Product,
      blockId: String? = null,
      fromDetailed: FromDetailed? = null
  ) {
    val price = product.sale?.price ?: product.price
    val packingPrice = product.packing?.price
    val packingQuantity = product.packing?.quantity
    val itemPrice = product.packing?.itemPrice
    val subtitle = product.packing?.saleText
    val dialog = BuyPackBottomDialog.newInstance(
        price = price,
        packingPrice = packingPrice,
        packingQuantity = packingQuantity,
        itemPrice = itemPrice,
        subtitle = subtitle,
        buttonTitle = product.getButtonTitle()
    )

    dialog.setOnActionEvent { isPack ->
      cartSharedViewModel.addToCart(
          product = product,
          saleId = product.sale?.id,
          fromName = fromDetailed?.type ?: blockId,
          isPack = isPack,
          fragmentScreenType = fragmentScreenType
      )
    }
    showBottomDialog(dialog)
  }

  private fun stopSwipeRefresh() {
    if (binding.swipeRefreshLayout.isRefreshing) {
      binding.swipeRefreshLayout.isRefreshing = false
    }
  }

  /**
   * Two request codes are handled here, and every result is then passed on to the superclass.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // After a return from settings opened by the notification dialog, the enabled flag is saved
      // only if notifications are now on.
      REQUEST_CODE_SETTINGS -> {
        if (isNotificationsAreEnabled()) {
          preferenceStorage.setNotificationsEnabled()
        }
      }
      // With RESULT_OK, a reason read from the result extras goes to catalogViewModel.search;
      // missing extras or a null reason do nothing.
      13235 -> {
        if (resultCode == Activity.RESULT_OK) {
          val reason = data?.extras?.let { bundle -> bundle.getDismissReviewDialogReason(analyticsManager, fragmentScreenType) }
          reason?.let { dismissReason -> catalogViewModel.search(dismissReason) }
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun showReviewProductDialog() {
    handleShowReviewProductDialog(
        TAG,
        fragmentScreenType,
        analyticsViewModel::dismissReview
    )
  }

  /**
   * Uses REQUEST_CODE_SETTINGS, so the settings result is handled in onActivityResult.
   */
  override fun showNotificationDisableDialog() {
    handleShowNotificationDisableDialog(
        TAG,
        REQUEST_CODE_SETTINGS
    )
  }

  companion object {
    const val TAG = "NewRubricatorDetailedFragment"
    private const val REQUEST_CODE_SETTINGS = 20
    /**
     * Must match the full-row span of 3 that GridSpanSizeLookup hard-codes.
     */
    const val CATEGORIES_SPAN_SIZE = 3
    /**
     * With three columns, 12 grid tiles fill four rows, and any further categories spill into the
     * plain list.
     */
    const val NEW_GRID_CATEGORIES_COUNT = 12
  }
}
