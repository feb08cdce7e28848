/*
 * Builds a product screen's behaviour: it reorders the product's recommendation blocks, merges the
 * view model's standard analogs into the analog block, and turns commerce button taps into cart,
 * quick checkout, analog or availability flows. The block methods read
 * `viewModel.productAlternatives` and the `analogsPlacement` field, then feed
 * `productsBlocksAdapter` and `analogProductsBlockAdapter`. The button handlers read the current
 * `product` and choose the flow from its packing, sale and the adapter's active state.
 * `onBlocksLoaded` runs after a block list is submitted, so layout and visibility checks see the
 * new items.
 */
package ru.cynetro.vseinstrumenti.ui.product

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AddToCartType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.Sale
import ru.cynetro.vseinstrumenti.data.model.buttonTitle
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

/**
 * Product screen fragment that also acts as a touch listener for `TouchableFrameLayout`.
 */
class ProductAbFragment : Hilt_ProductAbFragment(), TouchableFrameLayout.TouchListener {

    /**
     * Chooses where the analog block goes: `AfterRecommendedBlock` keeps it in the main block
     * list, and any other value, null included, drops it from that list.
     */
    private var analogsPlacement: AnalogsPlacement? = null
    /**
     * Current product. It may be null, so every read goes through safe calls and a null product
     * makes the handlers open flows with null data or do nothing.
     */
    private var product: ProductLight? = null
    private var bottomSheetDialog: BottomSheetDialogFragment? = null

    /**
     * Keeps the dialog from `getBottomSheetDialog()` before the product request, then opens the
     * comment editor for the given parent and discussion type once the view model hands back the
     * product.
     */
    private fun onAnswerToReviewClick(parentName: String?, parentId: String?, discussionType: WriteDiscussionType) {
        bottomSheetDialog = getBottomSheetDialog()
        viewModel.requestProduct {
            startWriteCommentActivity(it, parentName, discussionType, parentId)
        }
    }

    /**
     * Lays out and checks block visibility only when the adapter holds items, so an empty list
     * skips both steps.
     */
    private fun onBlocksLoaded() {
        if (productsBlocksAdapter.hasItems()) {
            productsBlocksAdapter.layoutItems()
            checkVisibleProductsBlocks()
        }
    }

    /**
     * Merges the view model's standard analogs into the analog block and gives the result to the
     * analog adapter. When standard analogs exist but no block matches, the adapter receives
     * nothing.
     */
    private fun processAnalogProductsBlock(productsBlocks: List<ProductsBlock>?) {
        if (!productsBlocks.isNullOrEmpty()) {
            val standardAnalogs = viewModel.productAlternatives.value?.data?.analogProductBlock?.products
            if (standardAnalogs != null) {
                val blocks = productsBlocks.toMutableList()

                // The block matches by its localized title or by a product-list redirect whose id
                // is "analogs". This yields -1 when neither matches.
                val pos = blocks.indexOfFirst { it.title == getString(R.string.product_analog_block_title) || it.redirect?.type == RedirectType.PRODUCT_LIST && it.redirect?.id == "analogs" }
                if (pos != -1) {
                    var analogs = productsBlocks[pos]

                    /** удаляем из блока с аналогами дополнительные аналоги, которые совпадают с аналогами из поля "standardAnalogs" */
                    val standardAnalogsIds = standardAnalogs.map { it.id }
                    // Drops block items whose id is already among the standard analogs, then puts
                    // the standard ones first. Example: block [A,B,C] and standard [B,D] give
                    // [B,D,A,C].
                    val modifiedAnalogs = ArrayList(analogs.products?.filter { !standardAnalogsIds.contains(it.id) }.orEmpty())
                    // This sets the marker on the view model's own list items, so it stays on them
                    // after this call.
                    standardAnalogs.forEach { it.addedFromDetailedElement = FromDetailed.BLOCK_ID_INDIVIDUAL_ANALOG }
                    modifiedAnalogs.addAll(0, standardAnalogs)
                    analogs = analogs.copy(products = modifiedAnalogs)
                    blocks[pos] = analogs
                    // The adapter gets the first non-lazy block with redirect id "analogs". This
                    // may not be the block found by title above.
                    val analogBlock = blocks.firstOrNull { it.isLazy != true && it.redirect?.id == "analogs" }
                    analogBlock?.let {
                        analogProductsBlockAdapter.setProductsBlock(it)
                    }
                }
            } else {
                val analogBlock = productsBlocks.firstOrNull { it.isLazy != true && it.redirect?.id == "analogs" }
                analogBlock?.let {
                    analogProductsBlockAdapter.setProductsBlock(it)
                }
            }
        }
    }

    /**
     * Routes a button tap by commerce type, then by primary or secondary action, then by block
     * type. `saleId` is non-null only for sale blocks.
     */
    fun processButtonAction(action: ProductButtonAction) {
        val blockType = action.blockType
        val actionType = action.actionType
        val addToCartType = action.addToCartType ?: AddToCartType.MAIN

        val packingChecked = action.isPacking

        val saleId = if (blockType == ProductActionBlockType.SALE) product?.sale?.id else null
        when (action.commerceType) {
            CommerceType.CART -> {
                when (actionType) {
                    BlockActionType.PRIMARY -> {
                        when (blockType) {
                            ProductActionBlockType.MAIN -> {
                                // If the main button is already active, the tap opens the cart
                                // instead of adding the product again.
                                if (commonInfoAdapter.isPrimaryActive()) {
                                    startCartFragment()
                                    return
                                }
                                // A packing offer not yet in the cart (empty `cartItemId`) first
                                // shows the pack dialog, and the dialog's choice decides
                                // `isPacking` for `inCart`.
                                if (product?.packing != null && product?.packing?.cartItemId.isNullOrEmpty()) {
                                    product?.let { currentProduct ->
                                        currentProduct.packing?.let { packing ->
                                            val dialog =
                                                BuyPackBottomDialog.create(currentProduct.price, packing.price, packing.quantity, packing.itemPrice, packing.saleText, true, currentProduct.buttonTitle)
                                            dialog.setOnActionEvent { isPacking -> inCart(saleId, addToCartType, isPacking, action.fromDetailed) }
                                            showBottomDialog(dialog)
                                        }
                                    }
                                    return
                                }
                                // Here `saleId` would be null anyway, so it is omitted and
                                // `inCart` falls back to its default.
                                inCart(addToCartType = addToCartType, isPacking = packingChecked, fromDetailed = action.fromDetailed)
                            }
                            ProductActionBlockType.SALE -> {
                                // Same flow as the main block, but it checks the secondary button
                                // and passes the sale id.
                                if (commonInfoAdapter.isSecondaryActive()) {
                                    startCartFragment()
                                    return
                                }
                                if (product?.packing != null && product?.packing?.cartItemId.isNullOrEmpty()) {
                                    product?.let { currentProduct ->
                                        currentProduct.packing?.let { packing ->
                                            val dialog =
                                                BuyPackBottomDialog.create(currentProduct.sale?.price ?: currentProduct.price, packing.price, packing.quantity, packing.itemPrice, packing.saleText, true, currentProduct.buttonTitle)
                                            dialog.setOnActionEvent { isPacking -> inCart(saleId, addToCartType, isPacking, action.fromDetailed) }
                                            showBottomDialog(dialog)
                                        }
                                    }
                                    return
                                }
                                inCart(saleId, addToCartType, packingChecked, action.fromDetailed)
                            }
                            else -> {
                                /* do nothing */
                            }
                        }
                    }
                    BlockActionType.SECONDARY -> {
                        // Opens quick checkout with the same product and `saleId`. Only the source
                        // differs between main and sale blocks.
                        startQuickCheckoutFragment(
                            product?.toProductCompact(),
                            saleId,
                            when (blockType) {
                                ProductActionBlockType.MAIN -> QuickCheckoutFrom.PRODUCT_QUICK_ORDER
                                else -> QuickCheckoutFrom.PRODUCT_QUICK_ORDER_SALE
                            }
                        )
                    }
                }
            }
            CommerceType.ANALOG -> {
                viewModel.showAnalogs()
            }
            CommerceType.PURCHASE -> {
                // The sale goes to `purchaseClick` only for sale blocks, which chooses the
                // purchase source.
                purchaseClick(sale = if (blockType == ProductActionBlockType.SALE) product?.sale else null, addToCartType = addToCartType)
            }
            CommerceType.AVAILABILITY -> {
                // Does nothing when there is no product.
                product?.apply { startRequestReportAdmissionFragment(this) }
            }
            else -> hideKeyboard(binding.containerView)
        }
    }

    /**
     * Перемещаем блок с аналогами на его место
     */
    private fun processProductsBlocks(productsBlocks: List<ProductsBlock>?) {
        // Same analog merge as in `processAnalogProductsBlock`, but the result fills the main
        // block adapter instead of the analog adapter.
        if (!productsBlocks.isNullOrEmpty()) {
            val standardAnalogs = viewModel.productAlternatives.value?.data?.analogProductBlock?.products
            if (standardAnalogs != null) {
                val blocks = productsBlocks.toMutableList()

                val pos = blocks.indexOfFirst { it.title == getString(R.string.product_analog_block_title) || it.redirect?.type == RedirectType.PRODUCT_LIST && it.redirect?.id == "analogs" }
                if (pos != -1) {
                    var analogs = productsBlocks[pos]
                    val standardAnalogsIds = standardAnalogs.map { it.id }
                    val modifiedAnalogs = ArrayList(analogs.products?.filter { !standardAnalogsIds.contains(it.id) }.orEmpty())
                    standardAnalogs.forEach { it.addedFromDetailedElement = FromDetailed.BLOCK_ID_INDIVIDUAL_ANALOG }
                    modifiedAnalogs.addAll(0, standardAnalogs)
                    analogs = analogs.copy(products = modifiedAnalogs)
                    blocks[pos] = analogs
                }
                if (analogsPlacement == AnalogsPlacement.AfterRecommendedBlock) {
                    // Lazy blocks never go in directly. They are added as placeholders below and
                    // loaded separately.
                    productsBlocksAdapter.submitList(blocks.filterNot { it.isLazy == true })
                } else {
                    // Any other placement also removes blocks with redirect id "analogs", because
                    // the analog adapter shows those.
                    productsBlocksAdapter.submitList(blocks.filter { it.isLazy != true && it.redirect?.id != "analogs" })
                }
            } else {
                if (analogsPlacement == AnalogsPlacement.AfterRecommendedBlock) {
                    productsBlocksAdapter.submitList(productsBlocks.filterNot { it.isLazy == true })
                } else {
                    productsBlocksAdapter.submitList(productsBlocks.filter { it.isLazy != true && it.redirect?.id != "analogs" })
                }
            }
            onBlocksLoaded()

            // Only the first lazy block is handled. Its index comes from the full list, before
            // filtering.
            val hasLazyBlocks = productsBlocks.firstOrNull { it.isLazy == true }
            hasLazyBlocks?.let { block ->
                val pos = productsBlocks.indexOf(block)
                // блок аналогов не попадает в адаптер, поэтому позиция ленивого блока сдвигается
                val prevBlock = if (analogsPlacement == AnalogsPlacement.AfterRecommendedBlock) {
                    pos
                } else {
                    if (productsBlocks.size < 3) {
                        // Example: for [analogs, lazy] the lazy index 1 becomes 0. For
                        // [recommended, lazy] it stays 1.
                        if (productsBlocks.firstOrNull()?.redirect?.id == "analogs") pos - 1 else pos
                    } else {
                        // With three or more blocks, the code shifts the index by one without
                        // checking that an analog block comes before it.
                        pos - 1
                    }
                }
                // First inserts the placeholder after `prevBlock`, then asks the view model to
                // load its content.
                productsBlocksAdapter.addLazyBlock(block, prevBlock)
                viewModel.loadLazyBlock(block)
            }
            // Returns early so `onBlocksLoaded` runs once. An empty or null list still reaches the
            // call below.
            return
        }
        onBlocksLoaded()
    }

    /**
     * True when any commerce button of the product is CART or PURCHASE. It is false when the
     * product or its button list is null or empty.
     */
    private fun productHasAvailableButtons(): Boolean {
        return product?.commerceButtons?.takeIf { !it.isNullOrEmpty() }?.any {
            it.buttonType() == CommerceType.CART || it.buttonType() == CommerceType.PURCHASE
        } ?: false
    }

    /**
     * Same check as `productHasAvailableButtons`, but on the sale's buttons. It is false when
     * there is no sale.
     */
    private fun productSaleHasAvailableButtons(): Boolean {
        return product?.sale?.commerceButtons?.takeIf { !it.isNullOrEmpty() }?.any {
            it.buttonType() == CommerceType.CART || it.buttonType() == CommerceType.PURCHASE
        } ?: false
    }


    /**
     * Both branches pass the product's sale id, whatever `sale` holds. The only difference is the
     * quick checkout source, which marks the purchase as a sale when `sale` is non-null.
     */
    private fun purchaseClick(sale: Sale? = null, addToCartType: AddToCartType = AddToCartType.MAIN) {
        if (sale != null) {
            startQuickCheckoutFragment(
                product?.toProductCompact(),
                product?.sale?.id,
                QuickCheckoutFrom.PRODUCT_PURCHASE_SALE
            )
        } else {
            startQuickCheckoutFragment(
                product?.toProductCompact(),
                product?.sale?.id,
                QuickCheckoutFrom.PRODUCT_PURCHASE
            )
        }
    }

    companion object
}
