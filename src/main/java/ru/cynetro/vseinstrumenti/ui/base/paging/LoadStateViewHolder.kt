/*
 * Renders a paging load-state header or footer inside a view flipper. bindState first picks a
 * colour scheme from the inverted flag. For a loading state it flips to a spinner or to skeleton
 * placeholders. For an error state it either collapses the item to zero height or lays it out with
 * margins and fills in error text chosen by network connectivity. The retry button only forwards
 * to the callback given at construction.
 */
package ru.cynetro.vseinstrumenti.ui.base.paging

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.paging.LoadState
import app.ui.binding.FlipperDetailsBinding
import com.faltenreich.skeletonlayout.SkeletonLayout
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.isNetworkConnected
import ru.cynetro.vseinstrumenti.ui.base.LazyBindingViewHolder

/**
 * Every option is fixed at construction, so one holder always renders with the same colours,
 * loading style and margins; only the LoadState passed to bindState changes between binds.
 */
class LoadStateViewHolder(
    private val inverted: Boolean,
    private val hideWhenEmpty: Boolean,
    private val singleSkeleton: Boolean,
    private val loadingType: LoadingType,
    private val verticalMargin: Int,
    group: ViewGroup,
    retryAction: () -> Unit
) : LazyBindingViewHolder<FlipperDetailsBinding>(group, R.layout.flipper_details) {

    /**
     * The click listener is attached once here rather than in bindState, so rebinding never stacks
     * listeners; each click invokes retryAction once.
     */
    init {
        binding.button.setOnClickListener {
            onRetryClicked(retryAction, it)
        }
    }

    override fun createBinding(view: View): FlipperDetailsBinding = FlipperDetailsBinding.bind(view)

    private fun onRetryClicked(retryAction: () -> Unit, view: View) {
        retryAction.invoke()
    }

    /**
     * Starts the shimmer on each direct child of the single product row; every child must be a
     * SkeletonLayout or the cast throws.
     */
    private fun startProductSkeletons() {
        binding.includedRow.root.children.forEach {
            (it as SkeletonLayout).showSkeleton()
        }
    }

    /**
     * Like startProductSkeletons but over the children of both footer skeleton rows, with the same
     * cast requirement.
     */
    private fun startAllSkeletons() {
        binding.includedFooter.firstSkeleton.root.children.forEach {
            (it as SkeletonLayout).showSkeleton()
        }
        binding.includedFooter.secondSkeleton.root.children.forEach {
            (it as SkeletonLayout).showSkeleton()
        }
    }

    /**
     * Connectivity is checked at bind time rather than read from the error. Offline shows the
     * title with network-specific texts. Online hides the title and sets only the generic
     * subtitle, leaving the hidden title text as last set.
     */
    private fun showError(error: LoadState.Error) {
        if (!binding.root.context.isNetworkConnected()) {
            binding.titleView.isVisible = true
            binding.subtitleView.text = itemView.resources.getString(R.string.flipper_details_error_message_no_network)
            binding.titleView.text = itemView.resources.getString(R.string.no_network_error_title)
        } else {
            binding.titleView.isVisible = false
            binding.subtitleView.text = itemView.resources.getString(R.string.flipper_details_error_message)
        }
    }

    fun bindState(loadState: LoadState) {
        // Inverted swaps roles: the layout takes colorPrimaryVariant and the button colorDefault;
        // otherwise the layout is colorBackground and the button colorPrimaryVariant.
        if (inverted) {
            binding.layout.backgroundTintList =
                ColorStateList.valueOf(itemView.context.getColorCompat(R.color.colorPrimaryVariant))
            binding.button.backgroundTintList =
                ColorStateList.valueOf(itemView.context.getColorCompat(R.color.colorDefault))
        } else {
            binding.layout.backgroundTintList =
                ColorStateList.valueOf(itemView.context.getColorCompat(R.color.colorBackground))
            binding.button.backgroundTintList =
                ColorStateList.valueOf(itemView.context.getColorCompat(R.color.colorPrimaryVariant))
        }
        // Flipper children are addressed by index: 0 for any non-loading state, 1 the spinner, 2
        // the single product skeleton, 3 both footer skeletons; reordering the layout's children
        // breaks this mapping.
        if (loadState is LoadState.Loading) {
            when (loadingType) {
                LoadingType.LOADER -> {
                    binding.flipper.displayedChild = 1
                }
                LoadingType.GREY_PRODUCT_SKELETON -> {
                    if (singleSkeleton) {
                        startProductSkeletons()
                        binding.flipper.displayedChild = 2
                    } else {
                        startAllSkeletons()
                        binding.flipper.displayedChild = 3
                    }
                }
            }
            // Restores normal height, which an earlier error bind with hideWhenEmpty may have set
            // to 0.
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            binding.flipper.displayedChild = 0
        }

        // Checked separately from the loading branch, so for an error the flipper is already on
        // child 0.
        if (loadState is LoadState.Error) {
            if (hideWhenEmpty) {
                // Collapses the item so nothing is shown; it stays at 0 until a later Loading bind
                // restores WRAP_CONTENT.
                binding.root.layoutParams.height = 0
            } else {
                binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The params must be FrameLayout.LayoutParams or the cast throws. Top and bottom
                // both get verticalMargin, while start and end get 16dp only for
                // GREY_PRODUCT_SKELETON and 0 for LOADER. Reassigning the params makes the view
                // lay out again.
                binding.layout.layoutParams = (binding.layout.layoutParams as FrameLayout.LayoutParams).apply {
                    bottomMargin = verticalMargin
                    topMargin = verticalMargin
                    marginEnd =
                        if (loadingType == LoadingType.GREY_PRODUCT_SKELETON) 16.dpToPx() else 0
                    marginStart =
                        if (loadingType == LoadingType.GREY_PRODUCT_SKELETON) 16.dpToPx() else 0
                }
                showError(loadState)
            }
        }
    }
}
