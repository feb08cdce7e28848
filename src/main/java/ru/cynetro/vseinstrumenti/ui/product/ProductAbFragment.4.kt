/*
 * Builds the click handling for a product card screen: each callback from three child list
 * adapters either sends an analytics event, opens a bottom dialog, navigates, or hands the event
 * to the view model. initContentAdapter creates ProductMainAdapter, ProductInfoAdapter and
 * ProductTagPagesAdapter, sets their callbacks, and then joins them into contentAdapter. The
 * callbacks read product, recommendationBlockId and referrer when a click happens, not when the
 * callback is set, so they see whatever the fragment holds at that moment. Several actions first
 * call viewModel.requestProduct and do their real work inside onApplyVariant, once a product id is
 * delivered. initContentAdapter must run before contentAdapter is read.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.View
import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.CheckboxAction
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Breadcrumb
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.Configuration
import ru.cynetro.vseinstrumenti.data.model.DealerInfo
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.model.QualityInfo
import ru.cynetro.vseinstrumenti.data.model.RatingInfo
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.data.model.isGoodWithPromoForReview
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.extensions.copyToClipboardWithSnackbarDefaults
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.openRedirect
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentArgs
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.DiscussionBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewBottomDialog
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

class ProductAbFragment : Hilt_ProductAbFragment(), TouchableFrameLayout.TouchListener {

    /**
     * Set to true just before the product of a chosen configuration variant is loaded in
     * onAlternativeClick.
     */
    private var isConfigurationChanging: Boolean = false

    /**
     * Nullable: the callbacks use safe calls, so a null product sends null ids to most analytics
     * calls, and empty strings where orEmpty is applied.
     */
    private var product: ProductLight? = null

    /**
     * Assigned only at the end of initContentAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentAdapter: ProductABAdapter

    /**
     * Passed unchanged to loadProduct when a variant is chosen, so the reloaded card keeps the
     * same recommendation block id.
     */
    private var recommendationBlockId: String? = null

    /**
     * Passed unchanged to loadProduct with recommendationBlockId, so a variant switch keeps the
     * screen this card was opened from.
     */
    private var referrer: ScreenType? = null

    /**
     * The three adapters are fully set up before being passed to ProductABAdapter, so no callback
     * is still unset when the combined adapter is built.
     */
    private fun initContentAdapter() {
        val productMainAdapter = ProductMainAdapter().apply {
            onGuaranteeClick = {
                analyticsManager.trackProductCardAction(ProductCardAction.GUARANTEE_CLICK, product)
            }
            // Tracks the click with the product the adapter hands in, not the fragment's product
            // field. It then copies that product's sku using the product_code_alert string and
            // check icon, passing the bottom panel and a 20 dp value.
            onProductCodeClick = { light: ProductLight ->
                analyticsManager.trackProductCardAction(ProductCardAction.PRODUCT_CODE_CLICK, light)
                requireContext().copyToClipboardWithSnackbarDefaults(
                    binding.root.parent as View,
                    light.sku,
                    R.string.product_code_alert,
                    R.drawable.ic_check_24,
                    binding.layoutBottomPanel.root,
                    dpToPx(20),
                    0,
                    marginEnd = 0
                )
            }
            onNameplateProductClick = { label: Label ->
                showBottomDialog(SimpleBottomDialog(label.name, label.description))
            }
            onNameplateClick = { nameplate, slug ->
                analyticsManager.trackNameplates(nameplate, fragmentScreenType, slug)
            }
            // A null info, or one whose needShow() is false, shows nothing; the == true comparison
            // covers both cases.
            onQualityClick = { info: QualityInfo? ->
                if (info?.needShow() == true) {
                    showBottomDialog(QualityInfoBottomDialog.create(info))
                }
            }
            onInfoClick = { redirect: Redirect ->
                openRedirect(redirect, screenType = fragmentScreenType)
            }
            // Media events here send a null position; only onScaleCardClick passes a real
            // position.
            onVideoClick = { media: ProductMedia ->
                analyticsManager.trackProductCardMedia(ProductCardAction.VIDEO_CLICK, product, null)
                viewModel.emitMedia(media)
            }
            onPhotosClick = {
                analyticsManager.trackProductCardMedia(ProductCardAction.VIDEO_CLICK, product, null)
                viewModel.emitThrottledBlocks(it)
            }
            onAddPhotoClick = {
                analyticsManager.trackProductCardMedia(ProductCardAction.ADD_PICTURE_CLICK, product, null)
                viewModel.reloadActions()
            }
            onScaleCardClick = { action: ProductCardAction, position ->
                analyticsManager.trackProductCardMedia(action, product, position)
            }
            // Both the selected index and the full tab list go to the view model, which decides
            // what to emit for that pair.
            onTabSelected = { selectedTabPosition, tabs ->
                viewModel.emitBlockPairs(selectedTabPosition, tabs)
            }
            onAnotherProductsClick = {
                viewModel.emitScroll()
            }
            onBreadcrumbClick = { breadcrumb: Breadcrumb ->
                viewModel.emitBreadcrumb(breadcrumb)
            }
            // The analytics event uses the ids of the product shown before the switch. orEmpty
            // turns missing values into empty strings, because trackProductCardGroup is given
            // non-null strings here.
            onAlternativeClick = { productId, groupName, valueName, state: Configuration.State ->
                analyticsManager.trackProductCardGroup(
                    groupName,
                    valueName,
                    product?.id.orEmpty(),
                    product?.digitalId.orEmpty(),
                    product?.sku.orEmpty(),
                    state
                )
                // The card is reloaded for the product of the chosen configuration
                isConfigurationChanging = true
                viewModel.loadProduct(
                    productId = productId,
                    recommendationBlockId = recommendationBlockId,
                    referrer = referrer
                )
            }
            onRetryClick = {
                viewModel.retry()
            }
            // Tracking waits for requestProduct. The product id comes from the view model's
            // callback, while sku, digital id and promo flag are read from the fragment's product
            // field when the callback runs.
            onReviewsClick = { action: ProductCardAction ->
                viewModel.requestProduct(onApplyVariant = { productId ->
                    analyticsManager.trackProductCard(
                        action = action,
                        productSku = product?.sku,
                        productId = productId,
                        productDigitalId = product?.digitalId,
                        screenType = fragmentScreenType,
                        isGoodWithPromo = product?.labels?.let { isGoodWithPromoForReview(it) }
                    )
                })
            }
            // true maps to CheckboxAction.ON and false to OFF, sent with the current product's
            // ids.
            onCheckboxChanged = { isChecked: Boolean ->
                analyticsManager.trackCheckboxAction(
                    if (isChecked) CheckboxAction.ON else CheckboxAction.OFF,
                    product?.digitalId,
                    product?.sku,
                    product?.id
                )
            }
            // The hint dialog gets a null title, so only the passed text is given.
            onHintClick = { text ->
                showBottomDialog(SimpleBottomDialog(null, text))
            }
        }

        val productInfoAdapter = ProductInfoAdapter().apply {
            onReloadClick = {
                viewModel.reloadContent()
            }
            onMediaClick = { medias, position, isVideo ->
                trackMediaOpenEvents(isVideo)
                viewModel.openMediaViewer(position, medias)
            }
            // The passed screen type is ignored. The event is tracked as ALL_REVIEWS_CLICK once
            // the id arrives, and retry and dismissBottomSheetDialog are called right after the
            // request, without waiting for the callback.
            onScreenTypeClick = { _: ScreenType ->
                viewModel.requestProduct(onApplyVariant = { productId ->
                    analyticsManager.trackProductCard(
                        action = ProductCardAction.ALL_REVIEWS_CLICK,
                        productSku = product?.sku,
                        productId = productId,
                        screenType = fragmentScreenType,
                        isGoodWithPromo = product?.labels?.let { isGoodWithPromoForReview(it) }
                    )
                })
                viewModel.retry()
                dismissBottomSheetDialog()
            }
            // The preview click is tracked first, then a review dialog is built. onScreenTypeClick
            // and onReviewSelected are this adapter's current values at the moment of the click.
            // Answers to the thread use REVIEW_THREAD_REPLY and direct replies use
            // REVIEW_DIRECT_REPLY.
            onReviewClick = { review: Review ->
                analyticsManager.trackProductCard(
                    action = ProductCardAction.PREVIEW_CLICK,
                    productSku = product?.sku,
                    productId = product?.id,
                    productDigitalId = product?.digitalId,
                    screenType = fragmentScreenType,
                    isGoodWithPromo = product?.labels?.let { isGoodWithPromoForReview(it) }
                )
                val dialog = ReviewBottomDialog.createDialog(
                    review = review,
                    onScreenTypeClick = onScreenTypeClick,
                    onAnswerClick = { discussion: Discussion ->
                        onAnswerToDiscussionClick(discussion, WriteDiscussionType.REVIEW_THREAD_REPLY)
                    },
                    onTrackMediaOpenEvents = { medias, position, isVideo ->
                        trackMediaOpenEvents(isVideo)
                        viewModel.openMediaViewer(position, medias)
                    },
                    onReplyClick = { parentName, parentId ->
                        onAnswerToReviewClick(parentName, parentId, WriteDiscussionType.REVIEW_DIRECT_REPLY)
                    },
                    onDiscussionSelected = onReviewSelected,
                    productId = product?.id,
                    productSku = product?.sku,
                    productDigitalId = product?.digitalId,
                    isGoodWithPromoForReview = isGoodWithPromoForReview(product?.labels)
                )
                showBottomDialog(dialog)
            }
            onTrackReviewsAction = {
                analyticsManager.trackProductCard(
                    action = ProductCardAction.REVIEWS_SWIPE,
                    productSku = product?.sku,
                    productId = product?.id,
                    productDigitalId = product?.digitalId,
                    screenType = fragmentScreenType,
                    isGoodWithPromo = product?.labels?.let { isGoodWithPromoForReview(it) }
                )
            }
            // Any open bottom sheet is dismissed before the id request, so when the discussion
            // dialog's "all" action reuses this callback, that dialog closes first.
            onDiscussionsAllClick = {
                analyticsManager.trackProductCardAction(ProductCardAction.QUESTIONS_CLICK_MORE, product)
                dismissBottomSheetDialog()
                viewModel.requestProduct(onApplyVariant = { productId ->
                    startDiscussionsActivity(productId)
                })
            }
            // The function reference passes the id straight to startDocuments without analytics,
            // unlike onDocumentationClick.
            onInstructionClick = {
                viewModel.requestProduct(onApplyVariant = ::startDocuments)
            }
            // The reply type depends on the chosen discussion: one with a parent is a
            // QUESTION_THREAD_REPLY, and a top-level one is a QUESTION_DIRECT_REPLY.
            onDiscussionClick = { discussion: Discussion ->
                showBottomDialog(
                    DiscussionBottomDialog.createDialog(
                        discussion = discussion,
                        onTrackAllAction = onDiscussionsAllClick,
                        onAnswerClick = { selected: Discussion ->
                            onAnswerToDiscussionClick(
                                selected,
                                if (selected.parent != null) WriteDiscussionType.QUESTION_THREAD_REPLY else WriteDiscussionType.QUESTION_DIRECT_REPLY
                            )
                        }
                    )
                )
            }
            // Opens the child catalog at the manufacturer's first level and tags it with this
            // screen's type; navigateWithArgsSafely handles the navigation.
            onAnotherProductClick = { manufacturerName, manufacturerPath ->
                val args = ChildCatalogFragmentArgs(
                    args = CatalogArgs.ManufacturerFirstLevel(
                        manufacturerName = manufacturerName,
                        manufacturerPath = manufacturerPath,
                        screenType = fragmentScreenType
                    )
                )
                findNavController().navigateWithArgsSafely(R.id.childCatalogFragment, args.toBundle())
            }
            onShowDealerInfoClick = { info: DealerInfo ->
                showDealerInfoDialog(info)
            }
            onShowRatingInfoClick = { info: RatingInfo ->
                showRatingInfoDialog(info)
            }
            // Two events are sent, a generic TO_ALL with the link label and a product card
            // SIMILAR_LINK_CLICK, before the redirect opens without a screen type.
            onSimilarLinkClick = { label, redirect: Redirect ->
                analyticsManager.trackCommonAction(fragmentScreenType, CommonAction.TO_ALL, label)
                analyticsManager.trackProductCardAction(ProductCardAction.SIMILAR_LINK_CLICK, product)
                openRedirect(redirect)
            }
            // Both the analytics event and startDocuments run inside the callback, so nothing is
            // tracked unless a product id is delivered.
            onDocumentationClick = {
                viewModel.requestProduct(onApplyVariant = { productId ->
                    analyticsManager.trackProductCardAction(ProductCardAction.DOCUMENTATION_CLICK, product)
                    startDocuments(productId)
                })
            }
            // The chosen category and the delivered id open the consumables list, tagged as
            // CONSUMABLES with TAGS_ALL_CLICK.
            onAddConsumablesClick = { category: Category ->
                viewModel.requestProduct(onApplyVariant = { productId ->
                    startConsumablesFragment(
                        elementType = ElementType.CONSUMABLES,
                        action = ProductCardAction.TAGS_ALL_CLICK,
                        productId = productId,
                        category = category
                    )
                })
            }
            // Same event as onSimilarLinkClick, but the redirect is marked
            // FromDetailed.ANOTHER_PRODUCTS instead of getting a label event.
            onAnotherProductsLinkClick = { redirect: Redirect ->
                analyticsManager.trackProductCardAction(ProductCardAction.SIMILAR_LINK_CLICK, product)
                openRedirect(redirect, fromDetailed = FromDetailed.ANOTHER_PRODUCTS)
            }
        }

        // Tag page and tag group clicks go straight to the view model without analytics here.
        val tagPagesAdapter = ProductTagPagesAdapter().apply {
            onTagPageClick = { page: TagPage ->
                viewModel.emitTagPage(page)
            }
            onTagPageGroupClick = { group: TagPageGroup ->
                viewModel.emitTagPageGroup(group)
            }
        }

        contentAdapter = ProductABAdapter(
            productMainAdapter = productMainAdapter,
            productInfoAdapter = productInfoAdapter,
            tagPagesAdapter = tagPagesAdapter
        )
    }

    companion object
}
