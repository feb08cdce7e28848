/*
 * Shows the product's rating summary in a bottom sheet. The four values come through the
 * constructor and are held in fields. onCreateView inflates a ComposeBinding, and onViewCreated
 * then sets its ComposeView content to a VseBottomSheet containing CriteriaSection. The sheet can
 * be closed by its dismiss request or by cancelling, since isCancelable is set in init.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.bottomdialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.components.VseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.ComposeBinding
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.ProductRating

/**
 * Bottom sheet with the rating summary. criterions may be null (shown as none) and productRatings is passed
 * to CriteriaSection unchanged.
 */
class SummaryReviewsBottomDialog(
    private val rating: Float,
    private val quantity: Int,
    private val criterions: List<Criterion>?,
    private val productRatings: List<ProductRating>?
) : BottomSheetDialogFragment() {

    private var viewBinding: ComposeBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView assigns viewBinding.
     */
    private val binding get() = requireNotNull(viewBinding)

    init {
        isCancelable = true
    }

    private fun setupLayout() {
        binding.composeView.apply {
            // Disposes the composition once the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                VseBottomSheet(
                    skipPartiallyExpanded = true,
                    showDragHandle = true,
                    onDismissRequest = { dismiss() }
                ) {
                    // rating becomes averageRatingValue and quantity becomes maxReviewsNumber. A
                    // null criterions list is passed as an empty list.
                    CriteriaSection(
                        averageRatingValue = rating,
                        maxReviewsNumber = quantity,
                        rating = criterions.orEmpty(),
                        ratingList = productRatings
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    companion object
}
