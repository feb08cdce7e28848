/*
 * Renders a products block: a header with background, title, subtitle, advert label and redirect
 * button above a product RecyclerView, or a skeleton header when the header text is incomplete.
 * The view inflates SkeletonPlaceholderBinding into itself and creates its ListProductAdapter only
 * once, on the first bind or bindWithoutProducts call. bind pushes products and favorites into
 * that adapter and then draws the full header through bindBlock. bindWithoutProducts shows
 * skeletons unless both title and subtitle are present, then asks the adapter for a promo
 * skeleton. Private click helpers route header, advert and redirect taps to the caller's
 * callbacks.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SkeletonPlaceholderBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.canHandle
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.loadDrawable
import ru.cynetro.vseinstrumenti.extensions.parseColorOrDefault
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter

class ProductsBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout.
     */
    val binding: SkeletonPlaceholderBinding

    /**
     * Stays null until ensureAdapter first runs, and ensureAdapter assigns it only while it is
     * null.
     */
    var productsAdapter: ListProductAdapter? = null

    init {
        binding = SkeletonPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getRv(): RecyclerView {
        return binding.recyclerView
    }

    /**
     * ensureAdapter runs first, so the adapter exists before products are submitted. The header is
     * drawn afterwards, however many products there are.
     */
    fun bind(
        fragment: Fragment,
        productsBlock: ProductsBlock,
        inFavoritesItems: HashMap<String, Boolean>,
        onProductInteractionListener: ListProductAdapter.ProductListener,
        onRedirectClickListener: (Redirect?) -> Unit,
        onHeaderClick: (ProductsBlock) -> Unit,
        blockId: String?,
        type: String?,
        subscriptions: HashSet<String>
    ) {
        ensureAdapter(
            fragment,
            onProductInteractionListener,
            inFavoritesItems,
            type,
            subscriptions
        )

        productsAdapter?.let {
            it.setScreenName(blockId)
            it.submitProducts(productsBlock.products.orEmpty())
            // The adapter is handed a copy of the favorites map, so later changes to the caller's
            // map do not touch that copy.
            it.updateFavoriteIds(HashMap(inFavoritesItems))
        }

        bindBlock(
            fragment,
            productsBlock,
            onProductInteractionListener,
            onRedirectClickListener,
            onHeaderClick
        )
    }

    /**
     * Returns Unit? because the value of the with block is the safe call on productsAdapter at its
     * end.
     */
    fun bindWithoutProducts(
        fragment: Fragment,
        productsBlock: ProductsBlock,
        onProductInteractionListener: ListProductAdapter.ProductListener,
        onRedirectClickListener: (Redirect?) -> Unit,
        onHeaderClick: (ProductsBlock) -> Unit,
        type: String?
    ): Unit? = with(binding) {
        // If the adapter is created here, it gets the default empty favorites map and
        // subscriptions set, and a later bind call does not recreate it.
        ensureAdapter(fragment, onProductInteractionListener, type = type)

        // Without both a title and a subtitle the header is replaced by a skeleton placeholder
        if (productsBlock.subtitle.isNullOrBlank() || productsBlock.title.isNullOrBlank()) {
            // One blank field is enough to take this branch: a title "Drills" with a null subtitle
            // still lands here. The background is then set just as in bindBlock.
            val backgroundColorInt = root.context.parseColorOrDefault(
                productsBlock.backgroundColor,
                R.color.productPlaceholderBackgroundDefault
            )

            photoImage.loadDrawable(
                fragment,
                productsBlock.backgroundImage,
                ColorDrawable(backgroundColorInt)
            )

            skeletonContainer.visibility = View.VISIBLE

            captionText.visibility = View.GONE
            subtitleText.visibility = View.GONE
            avatarImage.visibility = View.GONE
            titleText.visibility = View.GONE

            skeletonFirst.showSkeleton()
            skeletonSecond.showSkeleton()
            skeletonHeader.showSkeleton()

            // Anchors the list 32 dp below the skeleton. bindBlock re-anchors it 16 dp below
            // titleText, so each path resets what the other changed.
            recyclerView.layoutParams = (recyclerView.layoutParams as LayoutParams).apply {
                topToBottom = skeletonContainer.id
                topMargin = dpToPx(32)
            }

            actionButton.visibility = View.VISIBLE
            // When the block has no redirect, the button stays visible but shows empty text.
            actionButton.text = productsBlock.redirect?.let {
                context.getString(R.string.watch_all)
            }.orEmpty()

            // A tap reaches the callback only when canHandle accepts the block's redirect.
            actionButton.setOnClickListener {
                onPlaceholderRedirectClick(productsBlock, onRedirectClickListener, it)
            }
        } else {
            bindBlock(
                fragment, productsBlock,
                onProductInteractionListener, onRedirectClickListener, onHeaderClick
            )
        }
        // Runs after either branch, on whatever adapter ensureAdapter left in place.
        productsAdapter?.showPromoSkeleton()
    }

    /**
     * Draws the full header and wires its click listeners. It is called by bind, and by
     * bindWithoutProducts when both title and subtitle are present.
     */
    private fun bindBlock(
        fragment: Fragment,
        block: ProductsBlock,
        onProductInteractionListener: ListProductAdapter.ProductListener,
        onRedirectClickListener: (Redirect?) -> Unit,
        onHeaderClickListener: (ProductsBlock) -> Unit
    ) {
        with(binding) {
            val backgroundColorInt = root.context.parseColorOrDefault(
                block.backgroundColor,
                R.color.productPlaceholderBackgroundDefault
            )

            photoImage.loadDrawable(
                fragment,
                block.backgroundImage,
                ColorDrawable(backgroundColorInt)
            )

            // Hides the skeleton that bindWithoutProducts may have shown when this view is
            // rebound.
            skeletonContainer.visibility = View.GONE
            recyclerView.layoutParams = (recyclerView.layoutParams as LayoutParams).apply {
                topToBottom = titleText.id
                topMargin = dpToPx(16)
            }

            captionText.text = block.title
            subtitleText.text = block.subtitle
            subtitleText.visibility =
                if (block.subtitle?.isNotBlank() == true) View.VISIBLE else View.GONE
            // The caption stays visible with a blank title if a redirect exists: a null title with
            // a non-null redirect gives VISIBLE.
            captionText.visibility =
                if (block.title.isNullOrBlank() && block.redirect == null) View.GONE else View.VISIBLE
            // titleText appears only for a non-blank advertToken, and tapping it reports that
            // token through onAdvertTokenClick.
            titleText.visibility =
                if (block.advertToken?.isNotBlank() == true) View.VISIBLE else View.GONE

            val titleColor = root.context.parseColorOrDefault(
                block.titleColor,
                R.color.productListDefaultTitleColor
            )

            captionText.setTextColor(titleColor)
            subtitleText.setTextColor(
                root.context.parseColorOrDefault(
                    block.subtitleColor,
                    R.color.productListDefaultTitleColor
                )
            )
            // With a redirect that canHandle accepts, the avatar is tinted gray_04 when the title
            // is blank, otherwise with the parsed title color.
            if (block.redirect.canHandle()) {
                avatarImage.visibility = View.VISIBLE
                avatarImage.imageTintList = ColorStateList.valueOf(
                    if (block.title.isNullOrBlank()) {
                        root.context.getColorCompat(R.color.gray_04)
                    } else {
                        titleColor
                    }
                )

                actionButton.text = context.getString(R.string.watch_all)
                actionButton.visibility = View.VISIBLE
            } else {
                avatarImage.visibility = View.GONE
                actionButton.visibility = View.GONE
            }

            titleText.setOnClickListener {
                onAdvertTokenClick(onProductInteractionListener, block, it)
            }
            actionButton.setOnClickListener {
                onRedirectClick(block, onRedirectClickListener, it)
            }
            // A divider tap always notifies the header listener first, then also follows the
            // redirect when canHandle accepts it.
            divider.setOnClickListener {
                onHeaderClick(onHeaderClickListener, block, onRedirectClickListener, it)
            }
        }
    }

    /**
     * Creates and attaches the adapter only on the first call and ignores all arguments
     * afterwards. The first caller's fragment, listener, type, favorites and subscriptions
     * therefore stay in effect.
     */
    private fun ensureAdapter(
        fragment: Fragment,
        onProductInteractionListener: ListProductAdapter.ProductListener,
        inFavoritesItems: HashMap<String, Boolean> = hashMapOf(),
        type: String? = null,
        subscriptions: HashSet<String> = hashSetOf()
    ) {
        with(binding) {
            if (productsAdapter == null) {
                productsAdapter = ListProductAdapter(
                    layoutType = ListProductAdapter.LayoutType.LINEAR,
                    inFavoritesItems = inFavoritesItems,
                    fragment = fragment,
                    fixedSize = true,
                    isOuter = true,
                    maxItems = 0,
                    type = type,
                    subscriptions = subscriptions
                )

                productsAdapter?.setListener(onProductInteractionListener)

                with(recyclerView) {
                    // With no item animator, submitted list changes are applied without
                    // RecyclerView item animations.
                    itemAnimator = null
                    adapter = productsAdapter
                }
            }
        }
    }

    private fun onHeaderClick(
        listener: (ProductsBlock) -> Unit,
        block: ProductsBlock,
        onRedirectClickListener: (Redirect?) -> Unit,
        view: View
    ) {
        listener(block)
        if (block.redirect.canHandle()) onRedirectClickListener(block.redirect)
    }

    private fun onAdvertTokenClick(
        listener: ListProductAdapter.ProductListener?,
        block: ProductsBlock,
        view: View
    ) {
        // A null advertToken is sent as an empty string.
        listener?.onAdvertClick(block.advertToken.orEmpty())
    }

    /**
     * Same check as onRedirectClick: redirects that canHandle rejects are dropped without any
     * fallback.
     */
    private fun onPlaceholderRedirectClick(
        block: ProductsBlock,
        onRedirectClickListener: (Redirect?) -> Unit,
        view: View
    ) {
        if (block.redirect.canHandle()) {
            onRedirectClickListener(block.redirect)
        }
    }

    private fun onRedirectClick(
        block: ProductsBlock,
        onRedirectClickListener: (Redirect?) -> Unit,
        view: View
    ) {
        if (block.redirect.canHandle()) {
            onRedirectClickListener(block.redirect)
        }
    }
}
