/*
 * Shows an article as a RecyclerView list and handles the product blocks inside it, routing their
 * clicks to cart updates, favorites, request forms, quick checkout and product screens.
 * onSetupLayout wires the toolbar, the product and redirect listeners and the adapter, and
 * initOperations starts the article load. onSubscribeViewModel observes the article, cart,
 * favorites and advert-search LiveData and pushes each result back into the adapter or shows
 * dialogs and snackbars. Cart and search state come from activity-scoped view models, so they are
 * shared with other screens in the activity; the article and BuyPack view models belong to this
 * fragment only. Favorite and checked ids are re-read from memoryStorage on resume and after a
 * favorite change succeeds.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.LoadState
import app.mvvm.NavigationCommand
import navigation.NavGraphDirections as AppDirections
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.AdvertInfo
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.remote.response.ArticleResponse
import ru.cynetro.vseinstrumenti.databinding.FragmentArticleBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.SearchViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.article.content.ArticleContentBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentArgs
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs

@AndroidEntryPoint
class ArticleFragment : Hilt_ArticleFragment() {

    /**
     * Factory behind all four lazy view models below; it must be injected before any of them is
     * first read, because ViewModelProvider is only called on that first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId: Int? = ru.cynetro.vseinstrumenti.R.id.articleFragment

    /**
     * Passed as the screen, referrer or method argument to every analytics, cart and navigation
     * call in this fragment.
     */
    override val fragmentScreenType = ScreenType.ARTICLE_DETAIL

    override val showBottomNavigationView: Boolean = true

    private val viewModel: ArticleViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ArticleViewModel::class.java]
    }
    /**
     * Scoped to the activity, so cart contents and update events are shared with other screens
     * hosted there.
     */
    private val cartSharedViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CartViewModel::class.java]
    }
    /**
     * Here it only serves favorite add and remove; its suggestionsState and tagState successes
     * trigger updateInFavorites.
     */
    private val listingViewModel: BuyPackViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BuyPackViewModel::class.java]
    }
    /**
     * Activity-scoped search used for advert tokens; its outcome is handled by the results
     * observer at the end of onSubscribeViewModel.
     */
    internal val advertViewModel: SearchViewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory)[SearchViewModel::class.java] }
    internal val args: ArticleFragmentArgs by navArgs()
    internal val adapter: ArticleAdapter by lazy {
        ArticleAdapter(this)
    }

    /**
     * Casts the base class's viewBinding, so it only works once onCreateView has assigned it.
     */
    internal val binding: FragmentArticleBinding
        get() = viewBinding as FragmentArticleBinding


    /**
     * Maps every product-block action in the article to analytics, cart calls or navigation.
     */
    private fun setupRRBlocksAdapterListeners() {
        adapter.productClickListener = (object : ListProductAdapter.ProductListener {
            override fun onAddClick(product: Product) {
                // Out-of-stock item: logs an ANALOG request click, then opens the requests screen
                // to ask for an analog product.
                analyticsManager.trackRequestOutOfStock(
                    screenType = fragmentScreenType,
                    fastOrderFormType = FastOrderFormType.ANALOG,
                    product = product,
                    action = RequestOutOfStockAction.CLICK
                )
                navigateWithArgsSafely(
                    findNavController(),
                    R.id.requests,
                    RequestsFragmentArgs(
                        type = RequestType.ANALOG,
                        productId = product.id,
                    ).toBundle()
                )
            }

            // Logs an ARRIVE_INFORM click and opens the requests screen of type REPORT_ADMISSION,
            // asking to be told when the product arrives.
            override fun onBuyClick(product: Product) {
                analyticsManager.trackRequestOutOfStock(
                    screenType = fragmentScreenType,
                    fastOrderFormType = FastOrderFormType.ARRIVE_INFORM,
                    product = product,
                    action = RequestOutOfStockAction.CLICK
                )
                navigateWithArgsSafely(
                    findNavController(),
                    R.id.requests,
                    RequestsFragmentArgs(
                        type = RequestType.REPORT_ADMISSION,
                        productId = product.id,
                    ).toBundle()
                )
            }

            // Quick checkout is tagged with the LIST origin, and the block's source string becomes
            // fromDetailed.
            override fun onCartClick(product: Product, from: String?) {
                startQuickCheckoutFragment(
                    from = QuickCheckoutFrom.LIST,
                    fromDetailed = from,
                    productId = product.id
                )
            }

            override fun onAdvertClick(token: String) {
                advertViewModel.search(token)
            }

            override fun onCompareClick(productId: String, name: String) {
                navigateToShowAnalogsScreen(productId, name)
            }

            // The recommendation type prefers fromDetailed.type and falls back to blockId when
            // fromDetailed is null.
            override fun onAddToCartClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                cartSharedViewModel.addToCart(
                    product,
                    screen = fragmentScreenType,
                    typeNerecommendation = fromDetailed?.type ?: blockId,
                )
            }

            override fun onRemindClick(productId: String) {
                navigateToRequestCallScreen(productId)
            }

            override fun onDeleteClick(productId: String) {
                navigateToSubscribeScreen(productId)
            }

            // Adding goes through loadSuggestions; the favorites shown in the adapter are
            // refreshed only when suggestionsState later reports success.
            override fun onAddToFavoritesClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                analyticsManager.trackAddToFavorite(
                    product,
                    fragmentScreenType,
                    fromDetailed?.toString() ?: blockId
                )
                listingViewModel.loadSuggestions(product.id)
            }

            // Removing goes through loadTagResults with the collection id; a tagState success
            // refreshes the favorites map.
            override fun onFavoriteToggleClick(product: Product, productCollectionId: String?, blockId: String?, fromDetailed: FromDetailed?) {
                analyticsManager.trackRemoveFromFavorite(product, fragmentScreenType, fromDetailed?.toString() ?: blockId)
                listingViewModel.loadTagResults(product.id, productCollectionId)
            }

            // Analytics prefers from while navigation prefers fromDetailed.type: with from "a" and
            // a fromDetailed of type "b", the block id logged is "a" but the product screen gets
            // "b".
            override fun onProductClick(product: Product, from: String?, fromDetailed: FromDetailed?, sessionId: String?, searchQueryId: String?) {
                analyticsManager.trackBlockEvent(
                    method = fragmentScreenType,
                    action = CommonAction.TO_ITEM,
                    blockId = from ?: fromDetailed?.toString(),
                )
                startProductFragment(product.id, from = fromDetailed?.type ?: from)
            }

            override fun onPackingClick(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
                showPackingFragmentFromBlocks(product, blockId, fromDetailed)
            }

            // Both quantities go to the cart model, so the update can be logged as a change from
            // the old quantity to the new one.
            override fun onCounterButtonClick(product: Product, oldQuantity: Int, newQuantity: Int, fromDetailed: FromDetailed?, source: String?) {
                cartSharedViewModel.updateCartItem(product, oldQuantity, newQuantity, fragmentScreenType, fromDetailed?.toString() ?: source)
            }
        })
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationOnClickListener {
                navigateBack()
            }
            // Returns true for every item, so even ids not matched here count as handled.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_content -> showContentBottomDialog()
                }
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * With no anchors the contents dialog is not shown at all.
     */
    private fun showContentBottomDialog() {
        val anchors = viewModel.anchors
        if (anchors.isNotEmpty()) {
            val dialog = ArticleContentBottomDialog.newInstance(anchors) { anchor ->
                val position = adapter.indexOfItemWithId(anchor.id)
                // SNAP_TO_START makes the chosen anchor land at the top of the list, not just
                // somewhere on screen.
                val scroller = AnchorSmoothScroller(context).apply {
                    targetPosition = position
                }
                // If the RecyclerView has no layout manager yet, the safe call skips scrolling.
                binding.recyclerView.layoutManager?.startSmoothScroll(scroller)
            }
            showBottomDialog(dialog)
        }
    }

    private fun showPackingFragmentFromBlocks(product: Product, blockId: String?, fromDetailed: FromDetailed?) {
        // The sale price wins over the regular price; for a sale price of 90 and a price of 100,
        // the dialog gets 90.
        val price = product.sale?.price ?: product.price
        val packingPrice = product.packing?.price
        val quantity = product.packing?.quantity
        val itemPrice = product.packing?.itemPrice
        val unit = product.packing?.saleText
        // Every pack field is nullable and passed through as is, so a product without packing
        // still opens the dialog with null pack values.
        val packingDialog = BuyPackBottomDialog.create(
            price,
            packingPrice,
            quantity,
            itemPrice,
            unit,
            buttonTitle = product.getButtonTitle()
        )
        // isPacking tells the cart whether the whole pack (its quantity) or a single item was chosen.
        packingDialog.onActionEvent = { isPacking ->
            cartSharedViewModel.addToCart(
                product,
                quantity = if (isPacking) product.packing?.quantity else null,
                screen = fragmentScreenType,
                typeNerecommendation = fromDetailed?.type ?: blockId
            )
        }
        showBottomDialog(packingDialog)
    }

    private fun startCartFragment(fromDetailed: String? = null) {
        openCartScreen(
            from = fragmentScreenType,
            fromDetailed = fromDetailed
        )
    }

    /**
     * The isProductCardEnabled preference picks the destination: the product card through
     * navigateWithArgsSafely, otherwise productFragment through a direct navigate call.
     */
    private fun startProductFragment(productId: String, from: String?) {
        if (preferenceStorage.isProductCardEnabled) {
            navigateWithArgsSafely(
                findNavController(),
                R.id.productCardFragment,
                ProductCardFragmentArgs(
                    productId = productId,
                    referrer = fragmentScreenType,
                    fromDetailed = from
                ).toBundle()
            )
        } else {
            findNavController().navigate(
                R.id.productFragment,
                ProductAbFragmentArgs(
                    productId = productId,
                    referrer = fragmentScreenType,
                    fromDetailed = from
                ).toBundle()
            )
        }
    }

    private fun startQuickCheckoutFragment(
        from: QuickCheckoutFrom,
        fromDetailed: String? = null,
        productId: String
    ) {
        // Goes through the global quickCheckoutAction wrapped in a NavigationCommand, not a
        // destination id.
        navigate(
            NavigationCommand.ToCommand(
                AppDirections.quickCheckoutAction(
                    from = from,
                    referrer = fragmentScreenType,
                    fromDetailed = fromDetailed,
                    productId = productId
                )
            )
        )
    }

    /**
     * Also used as the retry action passed to bindStateViews, so a retry reloads the same
     * articleId from the nav arguments.
     */
    internal fun loadData() {
        viewModel.loadArticle(args.articleId)
    }

    /**
     * The adapter marks favorites from this id set, taken from memoryStorage.
     */
    internal fun updateInFavorites() {
        adapter.setProductsMap(memoryStorage.getFavoriteIds())
    }


    override fun initOperations(savedInstanceState: Bundle?) {
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentArticleBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Favorite and checked ids are re-read on every resume, so changes made on other screens show
     * up when returning here.
     */
    override fun onResume() {
        super.onResume()
        updateInFavorites()
        adapter.setSelectedIds(memoryStorage.getCheckedIds())
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setupToolbar()
        setupRRBlocksAdapterListeners()
        binding.recyclerView.addItemDecoration(ArticleItemDecoration())
        // Redirect rows in the article are handed to dispatchRedirect with this screen's type.
        adapter.redirectListener = object : ArticleAdapter.OnRedirectClickListener {
            override fun onRedirectClick(redirect: Redirect?) {
                // A null redirect is ignored.
                redirect ?: return
                this@ArticleFragment.dispatchRedirect(
                    redirect = redirect,
                    type = fragmentScreenType
                )
            }
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onSubscribeViewModel() {
        // If connectivityManager is null, the observer returns without binding any state view.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { state ->
            state.bindStateViews(binding.frameLayout, { loadData() },
                connectivityManager ?: return@observe,
                errorParser,
                onState = { successState ->
                    if (successState is LoadState.SuccessState<*>) {
                        // Assumes that a success from resultLiveData always carries an
                        // ArticleResponse; any other type would fail this cast.
                        val items = (successState.data as ArticleResponse).items
                        adapter.setItems(items)
                        // The contents menu is shown only when the article has anchored headers
                        if (items.indexOfFirst { it is ArticleItem.HeaderItem && it.isAnchor } >= 0) {
                            // The contents menu appears only when at least one item is an anchored
                            // header; indexOfFirst returns -1 when none is.
                            binding.toolbar.inflateMenu(R.menu.menu_article_fragment)
                        }
                    }
                }
            )
        }

        // Cart summary products are pushed into the adapter, so the product blocks can reflect
        // what is in the cart.
        cartSharedViewModel.getSummaryCart().observe(viewLifecycleOwner) { state ->
            if (state is LoadState.SuccessState) {
                adapter.updateProducts(state.data.products)
            } else if (state is LoadState.ErrorState) {
                showSnackbarFromThrowable(binding.root, state.error)
            }
        }

        // A blocking loading dialog with no button is shown while a cart change runs; success and
        // error both dismiss it.
        cartSharedViewModel.getUpdateState().observe(viewLifecycleOwner) { updateState ->
            if (updateState is LoadState.SuccessState) {
                dismissCustomDialog()
            } else if (updateState is LoadState.Loading) {
                // No cancel button, so the user cannot act on the list while a cart change is in
                // flight; both success and error dismiss it.
                showLoadingDialog(showButton = false)
            } else if (updateState is LoadState.ErrorState) {
                dismissCustomDialog()
                showSnackbarError(binding.root, updateState.error)
            }
        }

        // ifNotHandled lets each informer event show its snackbar only once, even when LiveData
        // redelivers it.
        cartSharedViewModel.getInformerEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled { ev ->
                requireContext().showCustomSnackbar(
                    binding.root,
                    ev.message,
                    iconRes = R.drawable.ic_check_circle
                )
            }
        }

        // Add-to-cart events are only logged here; the cart change itself happens in
        // CartViewModel.
        cartSharedViewModel.getAddToCartEvents().observe(
            viewLifecycleOwner
        ) {
            it.ifNotHandled { event ->
                analyticsManager.trackAddToCart(
                    event.product,
                    event.previousQuantity,
                    event.newQuantity,
                    event.from,
                    event.fromDetailed
                )
            }
        }

        // Quantity changes are logged as a change from previousQuantity to newQuantity.
        cartSharedViewModel.getUpdateEvents().observe(viewLifecycleOwner) {
            it.ifNotHandled { event ->
                analyticsManager.trackProductCartChange(
                    event.product,
                    event.previousQuantity,
                    event.newQuantity,
                    event.from,
                    event.fromDetailed
                )
            }
        }

        // Success of the add-favorite request refreshes the favorite marks in the list.
        listingViewModel.suggestionsState.observe(viewLifecycleOwner) {
            it.ifNotHandled { state ->
                if (state is LoadState.SuccessState<*>) {
                    updateInFavorites()
                }
            }
        }

        // Success of the remove-favorite request refreshes the favorite marks in the same way.
        listingViewModel.tagState.observe(viewLifecycleOwner) {
            it.ifNotHandled { state ->
                if (state is LoadState.SuccessState<*>) {
                    updateInFavorites()
                }
            }
        }

        // A loading state opens a progress dialog whose cancel action calls cancelSearch, and Idle
        // closes that dialog.
        advertViewModel.results.observe(viewLifecycleOwner) {
            it.ifNotHandled { state ->
                when (state) {
                    is LoadState.SuccessState -> {
                        val info = state.data.advertInfo
                        showAdvertInformerDialogFragment(info)
                    }
                    is LoadState.Loading -> showProgressDialog { advertViewModel.cancelSearch() }
                    is LoadState.Idle -> dismissCustomDialog()
                    is LoadState.ErrorState -> {
                        // On error, a non-empty query still opens the informer, built from the
                        // token alone.
                        val query = advertViewModel.query
                        if (query.isNullOrEmpty().not()) {
                            showAdvertInformerDialogFragment(AdvertInfo(token = query!!))
                        } else {
                            // Otherwise the first parsed error's title is used; if it is missing
                            // or empty, advert_error is shown instead.
                            val errorMessage = errorParser.parse((state as LoadState.ErrorState).error).firstOrNull()?.title
                                .takeIf { !it.isNullOrEmpty() }
                                ?: getString(R.string.advert_error)
                            requireContext().showCustomSnackbar(binding.root, errorMessage)
                            // Closes the progress dialog opened during Loading.
                            dismissCustomDialog()
                        }
                    }
                }
            }
        }
    }
}
