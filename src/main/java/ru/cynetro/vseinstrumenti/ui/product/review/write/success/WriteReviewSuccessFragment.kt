/*
 * Shows the screen that follows a submitted review, choosing between two children of a view
 * flipper based on the navigation arguments. With no products, an empty state shows the success
 * message, an emoji chosen by the promo flag, and a button that goes to the catalog. With
 * products, a vertical list is filled from the success message, the promo flag and the products. A
 * listener routes taps back into the fragment: label taps are tracked and open dialogs or
 * redirects, and rating or item taps track the action and start the write-review flow for that
 * product. The view binding must be assigned in onCreateView before onSetupLayout reads it.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import navigation.NavGraphDirections
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.ProductForReview
import ru.cynetro.vseinstrumenti.data.model.PromoForReviewInfo
import ru.cynetro.vseinstrumenti.data.model.isGoodWithPromoForReview
import ru.cynetro.vseinstrumenti.data.model.isGoodWithPromoReview
import ru.cynetro.vseinstrumenti.databinding.FragmentWriteReviewSuccessBinding
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.extensions.navigateDirectionWithOptionsSafely
import ru.cynetro.vseinstrumenti.extensions.openCustomTab
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.review.write.PromoForReviewBottomDialog
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ProductReviewsAdapter
import ru.cynetro.vseinstrumenti.ui.utils.SpacingItemDecoration

class WriteReviewSuccessFragment :
    Hilt_WriteReviewSuccessFragment() {

    /**
     * Reads the navigation arguments lazily through the navArgs delegate; productsForReview may be
     * null.
     */
    private val args: WriteReviewSuccessFragmentArgs by navArgs()
    /**
     * A single lazily created adapter is reused, so each setupWithProducts call replaces its
     * listener and items rather than adding to them.
     */
    private val writeReviewSuccessAdapter: WriteReviewSuccessAdapter by lazy {
        WriteReviewSuccessAdapter(this)
    }

    override val destinationId = R.id.writeReviewSuccessFragment

    override val needUpdateRootPadding = true

    override val fragmentScreenType: ScreenType = ScreenType.REVIEW

    /**
     * Casts the stored viewBinding, so it is only usable after onCreateView has assigned it.
     */
    private val binding: FragmentWriteReviewSuccessBinding
        get() = viewBinding as FragmentWriteReviewSuccessBinding

    /**
     * Sends a WRITE_REVIEW analytics event for the product and then opens the write-review
     * destination; rating stays null when the item itself was tapped.
     */
    private fun navigateToReview(productForReview: ProductForReview, rating: Float? = null) {
        analyticsManager.trackProductCard(
            action = ProductCardAction.WRITE_REVIEW,
            productSku = productForReview.sku,
            productId = productForReview.id,
            productDigitalId = productForReview.digitalId?.toString(),
            screenType = fragmentScreenType,
            fromDetailed = FromDetailed.PRODUCTS_FOR_REVIEW.type,
            isGoodWithPromo = productForReview.labels.isGoodWithPromoForReview()
        )

        // The rating falls back to -1F when none was given, for example when onReviewClick calls
        // with no rating.
        findNavController().navigateDirectionWithOptionsSafely(
            NavGraphDirections.writeReviewAction(
                productId = productForReview.id.orEmpty(),
                from = fragmentScreenType,
                sku = productForReview.sku,
                digitalId = productForReview.digitalId?.toString(),
                isGoodWithPromoForReview = productForReview.labels.isGoodWithPromoReview(),
                rating = rating ?: -1F
            ),
            findNavController().currentBackStackEntry?.destination?.let {
                // Pops back to the current destination without removing it, so this screen stays
                // beneath the review form; with no current back stack entry the options are null.
                NavOptions.Builder().setPopUpTo(it.id, false).build()
            }
        )
    }

    private fun setupWithProducts(products: Array<ProductForReview>, successMessage: String, withPromo: Boolean) {
        // WITH_PRODUCTS is 1, the index of the list child in the flipper.
        binding.viewFlipper.displayedChild = WITH_PRODUCTS
        writeReviewSuccessAdapter.setListener(object : ProductReviewsAdapter.ReviewActionListener {
            override fun onLabelClick(label: Label) {
                // Each label tap is tracked first; processClick then chooses which of the three
                // callbacks to run.
                analyticsManager.trackNameplates(
                    label.name, fragmentScreenType, FromDetailed.PRODUCTS_FOR_REVIEW.type
                )
                label.processClick(
                    showPromoForReviewDialog = { info ->
                        showPromoForReviewBottomDialog(info)
                    },
                    handleRedirect = { redirect ->
                        this@WriteReviewSuccessFragment.dispatchRedirect(redirect)
                    },
                    showDescription = { title, description ->
                        showDescriptionDialog(title, description)
                    })
            }

            // Tapping a star passes that rating into the form, for example 4F arrives as rating 4F
            // rather than -1F.
            override fun onRatingChanged(review: ProductForReview, rating: Float) {
                navigateToReview(review, rating)
            }

            override fun onReviewClick(review: ProductForReview) {
                navigateToReview(review)
            }
        })

        binding.recyclerView.apply {
            val spacing = dpToPx(12)
            // Prevents a second 12 dp spacing decoration from being stacked if setup runs again on
            // the same RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingItemDecoration(spacing, spacing))
            }
            adapter = writeReviewSuccessAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        writeReviewSuccessAdapter.setItems(successMessage, withPromo, products)
    }

    private fun setupWithoutProducts(successMessage: String, withPromo: Boolean) {
        binding.viewFlipper.displayedChild = WITHOUT_PRODUCTS
        binding.emptyState.apply {
            // The promo flag only changes the emoji; the message and button behave the same either
            // way.
            val emojiRes = if (withPromo) R.drawable.ic_emoji_ada else R.drawable.ic_emoji_good_work
            iconImage.setImageDrawable(requireContext().getDrawableCompat(emojiRes))
            titleText.text = successMessage
            actionButton.setOnClickListener {
                navigateToCatalog(fragmentScreenType)
            }
        }
    }

    private fun showDescriptionDialog(title: String, description: String) {
        // Ignores the tap while another bottom sheet is showing, so dialogs never stack.
        if (bottomSheetDialogNowIsShowed()) return
        showBottomDialog(SimpleBottomDialog(title, description, true))
    }

    private fun showPromoForReviewBottomDialog(promoForReviewInfo: PromoForReviewInfo) {
        if (bottomSheetDialogNowIsShowed()) return
        // Links chosen in the promo dialog open in a browser custom tab from this fragment's
        // context.
        showBottomDialog(PromoForReviewBottomDialog.newInstance(promoForReviewInfo) { link ->
            requireContext().openCustomTab(link)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before anything reads binding, which casts this field.
        viewBinding = FragmentWriteReviewSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        binding.toolbar.run {
            setNavigationOnClickListener {
                navigateBack()
            }
        }
        val productsForReview = args.productsForReview
        // A null array and an empty array both lead to the empty state.
        if (productsForReview.isNullOrEmpty()) {
            setupWithoutProducts(args.successMessage, args.withPromo)
        } else {
            setupWithProducts(productsForReview, args.successMessage, args.withPromo)
        }
    }

    /**
     * Overridden to do nothing, so this fragment itself sends no screen-view event.
     */
    override fun onViewScreenEventSend() = Unit

    private companion object {
        /**
         * Indices of the flipper's children in layout order: the empty state first, then the list.
         */
        private const val WITHOUT_PRODUCTS = 0
        private const val WITH_PRODUCTS = 1
    }
}
