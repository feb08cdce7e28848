/*
 * Handles user interactions on a product card whose content is split across several adapters.
 * Callbacks from informers, banners, price and delivery widgets and product blocks do one of three
 * things: open a bottom dialog through showBottomDialog, send an analytics event, or pass the work
 * to viewModel, cartViewModel, listingViewModel or advertViewModel. Actions that need the current
 * product id get it through viewModel.requestProduct, which hands the id to a callback. The cached
 * product is used only as analytics payload and for the stock check. The id in
 * viewModel.productIdLive decides whether a clicked list item is this card's own product.
 * initProductsBlocksAdapter builds one block-click lambda and one product listener and attaches
 * them to every block adapter, so clicks there do nothing until it has run.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import retailrocket.RetailRocketAnalyticManager
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.data.analytics.AbDiscountForAuthUsersPlaceClick
import ru.cynetro.vseinstrumenti.data.analytics.AddToCartType
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.AnalogProduct
import ru.cynetro.vseinstrumenti.data.model.BestPriceV2
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CommonInformer
import ru.cynetro.vseinstrumenti.data.model.CommonInformerAction
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.InfoAction
import ru.cynetro.vseinstrumenti.data.model.PriceInformerAction
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.showStyledSnackbar
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackViewModel
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.installment.InstallmentPlanBottomDialog
import ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog.PricesForB2BAndB2CBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.bestpriceblock.BestPriceBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionFragmentArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog.InformerBottomDialog
import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

@AndroidEntryPoint
class ProductAbFragment : Hilt_ProductAbFragment(), TouchableFrameLayout.TouchListener {

    /**
     * Screen type passed to analytics calls and used as the referrer when another product card is
     * opened from this one.
     */
    override val fragmentScreenType: ScreenType

    /**
     * Assigned in onAnswerToDiscussionClick before the product id is requested.
     */
    private var bottomSheetDialog: BottomSheetDialogFragment? = null
    /**
     * Light copy of the shown product; while it is null, analytics calls receive null and
     * isAbleForOrder returns false.
     */
    private var product: ProductLight? = null
    /**
     * Sent to loadProduct together with the id, so the loaded card knows which recommendation
     * block led to it.
     */
    private var recommendationBlockId: String? = null
    private var referrer: ScreenType? = null

    /**
     * One instance per fragment; the block-click lambda uses it to recognise recommendation blocks
     * and to record clicks on them.
     */
    private val retailRocketAnalyticManager = RetailRocketAnalyticManager()

    /**
     * Holds the same lambda that is given to the block adapters; it stays null until
     * initProductsBlocksAdapter runs.
     */
    private var onProductsBlockAllClick: ((ProductsBlock) -> Unit)? = null

    companion object

    private fun onInstallmentPlanClick(dialog: InstallmentPlanBottomDialog) {
        showBottomDialog(dialog)
    }

    private fun onPriceInformerActionClick(action: PriceInformerAction) {
        viewModel.handlePriceInformerAction(action)
    }

    private fun onBadgeButtonTextChanged(
        title: String?,
        subtitle: String?,
        commerceType: CommerceType,
        useOldDesign: Boolean,
        hasPackageInCart: Boolean
    ) {
        setBadgeButtonText(title, subtitle, commerceType, useOldDesign, hasPackageInCart)
    }

    /**
     * Example: a quantity change from 0 to 1 while the badge is hidden defers the update; a
     * quantity of 1 with the badge visible, or any other quantity, updates the buttons at once.
     */
    private fun onCartQuantityChanged(quantity: Int) {
        //при первом товаре обновляем кнопки после отрисовки блока действий
        if (quantity == 1 && binding.actionBlock.badgeView.visibility != View.VISIBLE) {
            postSafe(binding.actionBlock.root) {
                updateBadgeButtons(quantity)
            }
        } else {
            updateBadgeButtons(quantity)
        }
    }

    private fun onDeliveryOptionsClick(firstOption: Boolean, secondOption: Boolean) {
        // The flags are given to ProductDeliveryOptionFragmentArgs in the order (productId,
        // secondOption, firstOption), so the parameter order here differs from the argument order.
        viewModel.requestProduct { productId ->
            findNavController().navigateWithArgsSafely(
                2131361993,
                ProductDeliveryOptionFragmentArgs(productId, secondOption, firstOption).toBundle()
            )
        }
    }

    private fun onActionBlockClick(
        blockType: ProductActionBlockType,
        actionType: BlockActionType,
        addToCartType: AddToCartType,
        commerceType: CommerceType
    ) {
        // commerceType is passed by name, and the view model's other parameters keep their
        // defaults.
        viewModel.addToCart(blockType, actionType, addToCartType, commerceType = commerceType)
    }

    private fun onCommonInformerClick(informer: CommonInformer) {
        val action: CommonInformerAction? = informer.action
        // An informer without an action is ignored, so no dialog opens.
        if (action != null) {
            showBottomDialog(OnOrderInformerBottomDialog.newInstance(action.title, action.text))
        }
    }

    private fun onCommerceBannerClick(redirect: Redirect?) {
        // The banner click is tracked even when redirect is null; only a non-null redirect is
        // dispatched.
        analyticsManager.trackProductCardAction(ProductCardAction.COMMERCE_BANNER_CLICK, product)
        if (redirect != null) {
            dispatchRedirect(redirect)
        }
    }

    private fun onIndividualAnalogClick(analog: AnalogProduct) {
        // Opens another card with no block id, tagged as an individual analog, with this screen as
        // referrer.
        startProductFragment(analog.productId, null, FromDetailed.INDIVIDUAL_ANALOG, fragmentScreenType)
    }

    private fun onAuthClick(authFlag: Boolean) {
        // The event is sent before the authorization screen starts, so it is recorded even if the
        // user backs out.
        analyticsManager.trackProductCardAction(ProductCardAction.AUTH_CLICK, product)
        startAuthorizationActivity(authFlag)
    }

    private fun onPricesForB2BAndB2CClick(params: PricesForB2BAndB2CBottomDialog.Params) {
        showBottomDialog(PricesForB2BAndB2CBottomDialog(params))
    }

    private fun onSberInfoClick(action: InfoAction) {
        // The event is tracked first, and then the view model decides what the info action does.
        analyticsManager.trackProductCardAction(ProductCardAction.SBER_INFO_CLICK, product)
        viewModel.handleInfoAction(action)
    }

    private fun onDiscountForAuthUsersPlaceClick(click: AbDiscountForAuthUsersPlaceClick) {
        analyticsManager.trackAbDiscountForAuthUsersPlaceClick(fragmentScreenType, click)
    }

    private fun onInformerClick(title: String?, text: String?) {
        showBottomDialog(InformerBottomDialog(title, text))
    }

    private fun onBestPriceClick(bestPrice: BestPriceV2) {
        showBottomDialog(BestPriceBottomDialog.newInstance(bestPrice))
    }

    private fun onMoreSpecificationsClick() {
        // Two events are sent: one with explicit sku, id and digitalId, each of which becomes null
        // when product is null, and one carrying the product object.
        analyticsManager.trackProductCardActionWithIds(
            ProductCardAction.MORE_SPECIFICATIONS_CLICK,
            product?.sku,
            product?.id,
            product?.digitalId
        )
        analyticsManager.trackProductCardAction(ProductCardAction.DETAILED_SPECIFICATION_CLICK, product)
        viewModel.openSpecifications()
    }

    private fun onDetailedDescriptionClick(description: String?) {
        analyticsManager.trackProductCardAction(ProductCardAction.DETAILED_DESCRIPTION_CLICK, product)
        viewModel.openDescription(description = description)
    }

    private fun onProductIdReceived(productId: String) {
        // Clears the app-level product-opening flag through the hosting HomeActivity's
        // application.
        val activity = requireActivity() as? HomeActivity
        (activity?.application as App).setProductOpening(false)
        // Stores the id in the view model first, then loads the product with the block id and
        // referrer saved on this fragment.
        viewModel.setProductId(productId)
        viewModel.loadProduct(productId, recommendationBlockId, referrer)
    }

    private fun initProductsBlocksAdapter() {
        //клик по блоку и по кнопке "Все"
        val blockClick: (ProductsBlock) -> Unit = { block ->
            analyticsManager.trackCommonAction(fragmentScreenType, CommonAction.TO_ALL, block.id)
            val redirect = block.redirect
            if (redirect != null) {
                // Reached only when the block has a redirect; a block without one sends only the
                // TO_ALL event.
                if (retailRocketAnalyticManager.isRetailRocketBlock(block)) {
                    viewModel.sendRetailRocketBlockClick(block.id)
                    retailRocketAnalyticManager.registerBlockClick(block.id)
                }
                // Runs for every block that has a redirect; the manager decides whether the
                // tracking lambda it receives is invoked.
                retailRocketAnalyticManager.onBlockAllClick(block.id) {
                    analyticsManager.trackRetailRocketAllClick(block.id, fragmentScreenType)
                }
                // Example: a redirect with id "x", a blank additionalId and a productIdLive of
                // "123" becomes a copy with additionalId "123" and is handled. If productIdLive is
                // also null, or the redirect id is blank, the snackbar is shown instead.
                if (redirect.type == RedirectType.PRODUCT_LIST) {
                    val additionalId = redirect.additionalId
                    //без additionalId подставляем id текущего товара
                    val listRedirect = if (!additionalId.isNullOrBlank()) {
                        redirect
                    } else {
                        redirect.copy(additionalId = viewModel.productIdLive.value)
                    }
                    // The id is read from the original redirect; this is equivalent to reading it
                    // from the copy, because copy changes only additionalId.
                    val id = redirect.id
                    if (!id.isNullOrBlank() && !listRedirect.additionalId.isNullOrBlank()) {
                        viewModel.handleRedirect(listRedirect)
                    } else {
                        // The snackbar is anchored to the action block and lifted 8 dp, so it
                        // appears above the block instead of covering it.
                        showStyledSnackbar(
                            binding.root,
                            getString(2132018198),
                            anchorView = binding.actionBlock.root,
                            bottomMargin = 8.dpToPx()
                        )
                    }
                } else {
                    viewModel.handleRedirect(redirect)
                }
            }
        }
        // The same lambda goes to four targets, so a change to it affects product blocks, analog
        // blocks and the common-info blocks alike.
        productsBlocksAdapter.setBlockClickListener(blockClick)
        analogProductsBlockAdapter.setOnBlockClick(blockClick)
        commonInfoAdapter.blocksAdapter.setBlockClickListener(blockClick)
        onProductsBlockAllClick = blockClick

        //клик в блоках по на продукт и его кнопки
        val productListener: ListProductAdapter.ProductListener = object : ListProductAdapter.ProductListener {
            override fun onProductClick(p: Product, sourceType: String?, analyticsSourceId: FromDetailed?, blockId: String?, categoryId: String?) {
                // The event label is sourceType, or the text of analyticsSourceId when sourceType
                // is null; sourceType also becomes the new card's block id.
                analyticsManager.trackCommonAction(fragmentScreenType, CommonAction.TO_ITEM, sourceType ?: analyticsSourceId?.toString())
                startProductFragment(
                    productId = p.id,
                    blockId = sourceType,
                    fromDetailed = analyticsSourceId,
                    referrer = fragmentScreenType
                )
            }

            override fun onReportAdmissionClick(p: Product) {
                // Tracks the click as an arrival-inform request before opening the
                // report-admission request for that product.
                analyticsManager.trackRequestOutOfStock(
                    screenType = fragmentScreenType,
                    fastOrderFormType = FastOrderFormType.ARRIVE_INFORM,
                    product = p,
                    requestOutOfStockAction = RequestOutOfStockAction.CLICK
                )
                navigate(fragmentNavigation.openRequest(
                    requestType = RequestType.REPORT_ADMISSION,
                    productId = p.id,
                    from = RequestFrom.PRODUCT
                ))
            }

            override fun onAnalogAdviceClick(p: Product) {
                // Same flow as report admission, but with the analog form type and request type.
                analyticsManager.trackRequestOutOfStock(
                    screenType = fragmentScreenType,
                    fastOrderFormType = FastOrderFormType.ANALOG,
                    product = p,
                    requestOutOfStockAction = RequestOutOfStockAction.CLICK
                )
                navigate(fragmentNavigation.openRequest(
                    requestType = RequestType.ANALOG,
                    productId = p.id,
                    from = RequestFrom.PRODUCT
                ))
            }

            override fun onAddToCartClick(p: Product, sourceType: String?, analyticsSourceId: FromDetailed?) {
                // The sale id comes from the product's sale, if it has one. The combined source id
                // prefers analyticsSourceId.type over sourceType, while analyticsSourceId itself
                // is sent as its text.
                cartViewModel.addProductToCart(
                    product = p,
                    saleId = p.sale?.id,
                    blockId = sourceType,
                    analyticsSourceId = analyticsSourceId?.toString(),
                    screenType = fragmentScreenType,
                    blockOrAnalyticsSourceId = analyticsSourceId?.type ?: sourceType
                )
            }

            override fun onCartClick(p: Product, categoryId: String?) {
                // The list product is converted to its compact form, and categoryId is used as the
                // block analytics id.
                startQuickCheckoutFragment(
                    product = p.toProductCompact(),
                    quickCheckoutFrom = QuickCheckoutFrom.LIST,
                    blockAnalyticsSourceId = categoryId
                )
            }

            override fun onWrappingClick(p: Product, categoryId: String?, analyticsSourceId: FromDetailed?) {
                showPackingFragment(
                    product = p,
                    blockId = categoryId,
                    fromDetailed = analyticsSourceId
                )
            }

            override fun onToFavoriteClick(p: Product, sourceType: String?, analyticsSourceId: FromDetailed?) {
                // A click on this card's own product reloads it with a null block id instead of
                // tracking a list click.
                if (p.id == viewModel.productIdLive.value) {
                    viewModel.reloadProduct(null)
                } else {
                    analyticsManager.trackProductListClick(
                        product = p,
                        screenType = fragmentScreenType,
                        blockOrAnalyticsSourceId = analyticsSourceId?.toString() ?: sourceType
                    )
                    listingViewModel.loadSuggestions(p.id)
                }
            }

            override fun onToTrackClick(p: Product, sourceType: String?, categoryId: String?, analyticsSourceId: FromDetailed?) {
                // For this card's own product, the reload receives sourceType. Unlike the
                // favourite handler, the analytics fallback here is categoryId, not sourceType.
                if (p.id == viewModel.productIdLive.value) {
                    viewModel.reloadProduct(sourceType)
                } else {
                    analyticsManager.trackProductListAdd(
                        product = p,
                        screenType = fragmentScreenType,
                        blockOrAnalyticsSourceId = analyticsSourceId?.toString() ?: categoryId
                    )
                    listingViewModel.loadTagResults(p.id, sourceType)
                }
            }

            override fun onCounterButtonClick(p: Product, amount: Int, delta: Int, analyticsSourceId: FromDetailed?, categoryId: String?) {
                // The analytics source is analyticsSourceId's text, or categoryId when it is null.
                cartViewModel.updateCartCounter(p, amount, delta, fragmentScreenType, analyticsSourceId?.toString() ?: categoryId)
            }

            override fun onAdvertClick(url: String) {
                advertViewModel.search(url)
            }

            override fun onShowClick(sku: String, productId: String) {
                navigateToShowAnalogsScreen(sku, productId)
            }

            override fun onRemindClick(productId: String) {
                navigateToRequestCallScreen(productId)
            }

            override fun onSubscribeClick(productId: String) {
                navigateToSubscribeScreen(productId)
            }
        }
        // One listener instance is shared by six setters, so every block list on the card reacts
        // to product clicks the same way.
        productsBlocksAdapter.setItemClickListener(productListener)
        analogProductsBlockAdapter.setListener(productListener)
        consumablesAdapter.productsAdapter.setProductListener(productListener)
        productInfoAdapter.productsAdapter.setProductListener(productListener)
        commonInfoAdapter.setProductActionListener(productListener)
        commonInfoAdapter.blocksAdapter.setItemClickListener(productListener)
    }

    //если есть в наличии
    private fun isAbleForOrder(): Boolean {
        // Returns false both when no product is cached yet and when the cached one is out of
        // stock.
        return product != null && !product!!.isOutOfStock
    }

    //загрузка запчастей и расходников
    private fun loadConsumableCategory(category: Category) {
        // Consumables load only once the view model supplies the product id, paired with the
        // chosen category's id.
        viewModel.requestProduct { productId ->
            viewModel.loadConsumables(category.id, productId)
        }
    }

    private val listingViewModel by lazy {
        // Built on first use from this fragment's ViewModelProvider and viewModelFactory, and
        // reused on later calls; it must not be read before viewModelFactory is available.
        ViewModelProvider(this, viewModelFactory).get(BuyPackViewModel::class.java)
    }

    //нажатие на ответ на дуссукссию
    private fun onAnswerToDiscussionClick(discussion: Discussion, type: WriteDiscussionType) {
        // The dialog is stored before the id request, so it is already set when the callback
        // handles the answer.
        bottomSheetDialog = getBottomSheetDialog()
        viewModel.requestProduct { productId ->
            handleDiscussionAnswer(discussion, type, productId)
        }
    }

    private fun lockPrimaryActionButtons() {
        // Only the primary button is disabled here; nothing in this class enables it again.
        binding.actionBlock.primaryButton.isEnabled = false
    }
}
