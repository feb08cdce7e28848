/*
 * Builds the product card screen's secondary content and the dialogs, snackbars and navigation
 * that hang off it. setupProductInfoAdapter splits a loaded ProductInfo across several list
 * adapters. setupProductScrollListener watches scrolling and, once the screen reaches the related
 * products block, asks the view model for the product and then its product blocks; the shared
 * isScrolledToInfoBlock flag stops that request after it has succeeded. The remaining methods
 * respond to user actions with auth prompts, cart and compare snackbars, price informers and
 * bottom sheets, and they share the bottomSheetDialog reference and the bottom panel's visibility.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.zenderia.ui.foundation.icons.Icons
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ComparisonAction
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.DealerInfo
import ru.cynetro.vseinstrumenti.data.model.PriceInformerAction
import ru.cynetro.vseinstrumenti.data.model.PriceInformerActionType
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductInfo
import ru.cynetro.vseinstrumenti.data.model.ProductInfoItem
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.RatingInfo
import ru.cynetro.vseinstrumenti.data.model.buttonTitle
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.isNetworkAvailable
import ru.cynetro.vseinstrumenti.extensions.navigateSafely
import ru.cynetro.vseinstrumenti.extensions.showCartSnackbar
import ru.cynetro.vseinstrumenti.extensions.showSnackbarText
import ru.cynetro.vseinstrumenti.extensions.showSnackbarWithAction
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.compare.CompareFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.DealerInfoDialogFragment
import ru.cynetro.vseinstrumenti.ui.product.manufacturer.RatingInfoDialogFragment
import ru.cynetro.vseinstrumenti.ui.product.review.write.AuthRequiredForReviewBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.DiscussionBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialog
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

@AndroidEntryPoint
class ProductAbFragment : BaseFragmentNew(), TouchableFrameLayout.TouchListener {

    companion object

    /**
     * Set once the counter informer snackbar has appeared, so it is shown at most once per
     * fragment instance.
     */
    private var counterInformerWasShown: Boolean = false
    /**
     * Bottom sheet kept so showCommentSuccessDialog can show it again after a comment is sent;
     * when it is null a generic thanks dialog is used instead.
     */
    private var bottomSheetDialog: BottomSheetDialogFragment? = null
    /**
     * Becomes true only in the request success path of the scroll listener, and from then on the
     * listener skips the product request.
     */
    private var isScrolledToInfoBlock = false
    var product: ProductLight? = null

    private val tagPagesAdapter: TagPagesAdapter
    private val anotherProductAdapter: AnotherProductsAdapter
    private val infoLoadingAdapter: LoadingAdapter
    private val blockLoadingAdapter: LoadingAdapter
    /**
     * Media and review auth flows build the same intent, so each has its own launcher and its
     * result goes to that launcher's callback.
     */
    private val authActivityForMediaLauncher: ActivityResultLauncher<Intent>
    private val authActivityForReviewLauncher: ActivityResultLauncher<Intent>

    private fun setupProductInfoAdapter(productInfo: ProductInfo) {
        // The reviews and discussions item is always added first; the manufacturer and documents
        // items are added only when their data is present, so the list holds between one and three
        // items.
        productInfoAdapter.submitList(
            arrayListOf<ProductInfoItem>().apply {
                //add user and media data
                add(
                    ProductInfoItem.ReviewsAndDiscussionsItem.from(
                        productInfo = productInfo,
                        userMedia = productInfo.userMedia,
                        productBlockId = product?.sku,
                        productRating = product?.rating
                    )
                )

                // Either field alone is enough, so the manufacturer item can appear with only info
                // or only a product block.
                if (productInfo.manufacturerInfo != null || productInfo.manufacturerProductBlock != null) {
                    add(ProductInfoItem.ManufacturerInfoItem.from(productInfo = productInfo))
                }

                // Scroll to -> send viewed tracking data
                if (!productInfo.manufacturerProductBlock?.products.isNullOrEmpty()) {
                    // Called while the list is being built, so the viewed tracking is set up
                    // before the list is submitted; a null block id is passed through unchanged.
                    setupManufacturerProductsViewedListener(productInfo.manufacturerProductBlock?.id)
                }

                if (!productInfo.documents?.items.isNullOrEmpty()) {
                    add(ProductInfoItem.DocumentsItem.from(productInfo = productInfo))
                }
            }.toList()
        )

        // The tag pages, consumables and another products adapters each get at most one item, and
        // nothing is submitted when the data is empty, so earlier content stays in place.
        if (!productInfo.tagpages?.tagPages.isNullOrEmpty()) {
            tagPagesAdapter.submitList(listOf(ProductInfoItem.TagPagesItem.from(productInfo = productInfo)))
        }

        if (!productInfo.consumablesCategories?.items.isNullOrEmpty()) {
            consumablesAdapter.submitList(listOf(ProductInfoItem.ConsumablesCategoriesItem.from(productInfo = productInfo)))
        }

        if (!productInfo.anotherProducts.isNullOrEmpty()) {
            anotherProductAdapter.submitList(
                listOf(
                    ProductInfoItem.AnotherProductsItem.from(productInfo = productInfo)
                )
            )
        }
    }

    private fun setupProductScrollListener() {
        val layoutManager = binding.resultsList.layoutManager as LinearLayoutManager
        binding.resultsList.n(object : RecyclerView.OnScrollListener() {
            // Shows a single loading item in the block adapter, requests the product blocks for
            // the id, and sets the flag that ends further product requests.
            private fun loadInfoBlock(
                fragment: ProductAbFragment,
                productId: String?
            ) {
                fragment.blockLoadingAdapter.submitList(
                    listOf(LoadingAdapter.LoadingItem())
                )
                fragment.viewModel.requestProductsBlocks(productId)
                fragment.isScrolledToInfoBlock = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Request the product info once the another products block is reached,
                // or when a retry item is shown and the network is available
                if (!isScrolledToInfoBlock) {
                    // Once the flag is set, the whole branch is skipped and only the visible
                    // blocks are checked.
                    val lastVisibleItem = layoutManager.p2()
                    val lastVisibleItemViewHolder = binding.resultsList.f0(lastVisibleItem)
                    // The product is requested in two cases: the related products holder is the
                    // last visible one, or a retry item is shown and the network is up. For
                    // example, with no retry item and a different holder last visible, the method
                    // only checks blocks and returns.
                    if (lastVisibleItemViewHolder !is AnotherProductsAdapter.AnotherProductViewHolder) {
                        if (!infoLoadingAdapter.currentList.any { it.itemType == LoadingAdapter.ItemType.RETRY } ||
                            !isNetworkAvailable(requireContext())
                        ) {
                            checkVisibleProductsBlocks()
                            return
                        }
                    }
                    // Until onSuccess sets the flag, every scroll event that passes the checks
                    // above calls requestProduct again.
                    viewModel.requestProduct(
                        onSuccess = { id -> loadInfoBlock(this@ProductAbFragment, id) },
                    )
                }
                // Runs on every scroll event, on both the request path and the skip path.
                checkVisibleProductsBlocks()
            }
        })
    }

    private fun setupSubscribeButton(@StringRes buttonText: Int, hasIcon: Boolean, onClick: () -> Unit) {
        with(binding) {
            bottomPanel.root.isVisible = true
            bottomPanel.composeView.isVisible = true

            // The bell icon is chosen once, when the content is set. With no product, the lookup
            // uses a null id.
            val isSubscribed = memoryStorage.subscribedProductIds.contains(product?.id)
            val icon = if (isSubscribed) Icons.BellFilled else Icons.Bell
            // The composable captures the icon value computed above, so a change in subscription
            // state shows up only after this method runs again.
            bottomPanel.composeView.setContent {
                ButtonComposable(
                    buttonText = buttonText,
                    hasIcon = hasIcon,
                    icon = icon,
                    onClick = onClick
                )
            }
        }
    }

    private fun setupToolbarMenu() = with(binding) {
        // The menu is cleared before setup, so items from an earlier call do not build up.
        toolbar.menu?.clear()
        // SRC_ATOP tints the overflow icon's visible pixels black and leaves its transparent areas
        // alone.
        toolbar.overflowIcon?.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
        backButton.setOnClickListener {
            // The click is tracked before navigating back, while the product is still available to
            // the fragment.
            analyticsManager.trackProductCardAction(ProductCardAction.CLICK_BACK, product)
            navigateBack()
        }
        searchField.setup(
            lifecycleOwner = this@ProductAbFragment,
            analyticsManager = analyticsManager,
            fromScreen = fragmentScreenType,
            action = { startSearchFragment() }
        )
    }

    /**
     * Shows dialog for add media when user is not auth
     */
    internal fun showAuthRequiredForAddMediaDialog() {
        // Only the primary button starts the auth flow; the secondary button has no callback here.
        showCustomizableDialog(
            dialogArgs = CustomizableDialogFragment.create(
                titleRes = R.string.auth_required_for_media_dialog_title,
                contentTextRes = R.string.auth_required_for_media_dialog_text,
                primaryButtonTextRes = R.string.dialog_default_primary_button_text,
                secondaryButtonTextRes = R.string.dialog_default_secondary_button_text
            ),
            afterPrimaryButtonClick = this::showAuthRequiredForAddMediaDialogAction,
        )
    }

    private fun showAuthRequiredForAddMediaDialogAction() {
        authActivityForMediaLauncher.launch(
            AuthOrRegFlowActivity.createIntent(
                context = requireContext(),
                screenType = fragmentScreenType,
                from = AuthOrRegFrom.REVIEW
            )
        )
    }

    /**
     * Shows dialog for reviews & discussions- when user is not auth
     */
    internal fun showAuthRequiredForReviewDialog() {
        // Returns early when a bottom sheet is already showing, so a second sheet is not stacked
        // on top of it.
        if (bottomSheetDialogNowIsShowed()) return

        showBottomDialog(
            AuthRequiredForReviewBottomDialog.newInstance {
                showAuthRequiredForReviewDialogAction()
            }
        )
    }

    private fun showAuthRequiredForReviewDialogAction() {
        authActivityForReviewLauncher.launch(
            AuthOrRegFlowActivity.createIntent(
                context = requireContext(),
                screenType = fragmentScreenType,
                from = AuthOrRegFrom.REVIEW
            )
        )
    }

    private fun showCartItemAddSnackbar() {
        // When the bottom panel is visible the snackbar sits above it; otherwise no bottom anchor
        // is passed.
        showCartSnackbar(
            anchorView = binding.toolbar,
            text = R.string.product_add_cart_snackbar_text,
            actionText = R.string.product_add_cart_snackbar_action,
            action = this::showCartItemAddSnackbarAction,
            iconRes = R.drawable.ic_info_24_contrast_white_fill,
            bottomAnchorView = if (binding.bottomPanel.root.isVisible) binding.bottomPanel.root else null,
            anchorMargin = dpToPx(16)
        )
    }

    private fun showCartItemAddSnackbarAction(snackbar: Snackbar) {
        startCartFragment()
    }

    /**
     * Shows dialog for review/discussion/question- when it's sent
     */
    internal fun showCommentSuccessDialog() {
        // A local copy of the field is taken so the null check and showBottomDialog use the same
        // value.
        val dialog = bottomSheetDialog
        if (dialog == null) {
            showCustomThanksSuccessDialog(
                R.string.thanks_for_your_comment_success_dialog_message
            )
            return
        }
        // The stored sheet is shown again, and then the sheet returned by getBottomSheetDialog is
        // flagged to show the success dialog if it is a review or discussion sheet.
        showBottomDialog(dialog)
        (getBottomSheetDialog() as? ReviewBottomDialog)?.setNeedShowWriteCommentSuccessDialog(true)
        (getBottomSheetDialog() as? DiscussionBottomDialog)?.setNeedShowWriteCommentSuccessDialog(true)
    }

    internal fun showCompareItemAddSnackbar(collectionId: String?, total: Int, productId: String?) {
        // total both selects the plural form and fills the number in, so total = 3 picks the form
        // for three and shows "3".
        val snackbarMessage = resources.getQuantityString(
            R.plurals.compare_add_snackbar_text,
            total,
            total
        )
        val snackbarAction: String = resources.getString(R.string.compare_add_snackbar_action)
        val snackbarCornerRadius: Int = dpToPx(8)

        showSnackbarWithAction(
            anchorView = binding.toolbar,
            actionText = snackbarAction,
            customCornerRadius = snackbarCornerRadius,
            textMessage = snackbarMessage,
            bottomAnchorView = if (binding.bottomPanel.root.isVisible) binding.bottomPanel.root else null,
            anchorMargin = if (binding.bottomPanel.root.isVisible) dpToPx(16) else dpToPx(56),
            isConstantSnackbar = false,
            action = { showCompareItemAddSnackbarAction(productId = productId, collectionId = collectionId) }
        )
    }

    private fun showCompareItemAddSnackbarAction(productId: String?, collectionId: String?) {
        // The go-to click is tracked first, and then the compare screen opens with the product and
        // collection ids, either of which may be null.
        analyticsManager.trackComparisonAction(ComparisonAction.TOAST_GO_TO_CLICK, fragmentScreenType)
        findNavController().navigateSafely(
            R.id.compareFragment,
            CompareFragmentArgs(productId, collectionId).toBundle()
        )
    }

    /**
     * Shows the counter informer once, when it has text and the view model allows it
     */
    internal fun showCounterInformerIfNeed(counterInformer: String?) {
        // All three checks must pass: the text is non-empty, the informer has not been shown yet,
        // and the view model allows it. The flag is set before the snackbar is built.
        if (!counterInformer.isNullOrEmpty() && !counterInformerWasShown && viewModel.canShowCounterInformer()) {
            counterInformerWasShown = true

            // The warning icon is tinted orange; if the drawable cannot be loaded, tinting is
            // skipped and a null icon is passed.
            val warningTextIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_warning_24, null)
            warningTextIcon?.setTint(
                (ContextCompat.getColor(
                    requireContext(),
                    R.color.orange
                ))
            )
            val anchorMargin = dpToPx(8)
            val cornerRadius = dpToPx(8)
            // Unlike the cart and compare snackbars, this one always anchors to the bottom panel,
            // whatever its visibility.
            showSnackbarWithAction(
                anchorView = binding.root,
                textMessage = counterInformer,
                duration = 0,
                bottomAnchorView = binding.bottomPanel.root,
                anchorMargin = anchorMargin,
                textLeftIcon = warningTextIcon,
                customCornerRadius = cornerRadius
            )
        }
    }

    private fun showDealerInfoDialog(dealerInfo: DealerInfo) {
        showBottomDialog(
            DealerInfoDialogFragment.newInstance(dealerInfo) { message ->
                dismissBottomSheetDialog()
                showSnackbarText(message, binding.toolbar)
            }
        )
    }

    private fun showPackingFragment(
        product: Product,
        blockId: String,
        fromDetailed: FromDetailed?
    ) {
        val addFragment = BuyPackBottomDialog.create(
            price = product.sale?.price ?: product.price,
            oldPrice = product.packing?.price,
            packQuantity = product.packing?.quantity,
            itemPrice = product.packing?.itemPrice,
            saleText = product.packing?.saleText,
            buttonTitle = product.buttonTitle
        )
        // The same handler serves the normal add and the buy one click, told apart by
        // isBuyOneClick. The analytics source is the detailed type when given, otherwise the block
        // id.
        addFragment.setOnActionEvent { isBuyOneClick ->
            cartViewModel.addToCart(
                product = product,
                blockId = blockId,
                priceBlockId = product.sale?.id,
                isBuyOneClick = isBuyOneClick,
                screenType = fragmentScreenType,
                from = fromDetailed?.type ?: blockId
            )
        }
        showBottomDialog(addFragment)
    }

    internal fun showPriceInformerAction(action: PriceInformerAction) {
        // A missing action type counts as INFORMER, so the when below always covers both enum
        // cases.
        val actionType = action.actionType ?: PriceInformerActionType.INFORMER
        // dismissCustomDialog is called before the new customizable dialog is built.
        dismissCustomDialog()

        // Only the secondary button text depends on the type: INFORMER shows a "got it" label and
        // AUTH shows the default secondary text.
        @StringRes val secondaryTextRes = when (actionType) {
            PriceInformerActionType.INFORMER -> R.string.dialog_thanks_button_text_got_it
            PriceInformerActionType.AUTH -> R.string.dialog_default_secondary_button_text
        }
        showCustomizableDialog(
            dialogArgs = CustomizableDialogFragment.create(
                titleIconRes = R.drawable.ic_success_circle,
                titleText = action.title,
                contentText = action.text,
                primaryButtonTextRes = R.string.dialog_default_primary_button_text,
                secondaryButtonTextRes = secondaryTextRes
            ),
            afterPrimaryButtonClick = { this.showPriceInformerActionAction(actionType) }
        )
    }

    private fun showPriceInformerActionAction(actionType: PriceInformerActionType) {
        viewModel.onPriceInformerActionClick(actionType)
    }

    private fun showPriceSwitcherInformer(informerText: String?) {
        // No primary button text is passed here; the only label given is the secondary "got it"
        // text.
        showCustomizableDialog(
            dialogArgs = CustomizableDialogFragment.create(
                titleIconRes = R.drawable.ic_success_circle,
                contentText = informerText,
                secondaryButtonText = getString(R.string.dialog_thanks_button_text_got_it)
            ),
            afterPrimaryButtonClick = this::showPriceSwitcherInformerAction
        )
    }

    private fun showPriceSwitcherInformerAction() {
    }

    private fun showRatingInfoDialog(ratingInfo: RatingInfo) {
        // The rating sheet is shown with no callback, unlike the dealer sheet, which reports a
        // message back.
        showBottomDialog(RatingInfoDialogFragment.newInstance(ratingInfo))
    }
}
