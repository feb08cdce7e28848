/*
 * Models the rows of the write-review list as a sealed hierarchy. Each subclass passes a fixed
 * Type tag to the base class, so a row's kind can be read from type without casting.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write

import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.ProductForReview

sealed class WriteReviewItem(val type: Type) {

    enum class Type {
        HEADER, GENERAL, CRITERION, CONTACT_DETAILS, BUTTON, INFORMER
    }

    class HeaderItem(
        val product: ProductForReview, val criterion: Criterion
    ) : WriteReviewItem(Type.HEADER)

    class GeneralItem(val items: List<Any>) :
        WriteReviewItem(Type.GENERAL)

    class CriterionItem(val criterion: Criterion) : WriteReviewItem(Type.CRITERION)
    class ContactDetailsItem(val userName: String?, val userEmail: String?) :
        WriteReviewItem(Type.CONTACT_DETAILS)

    /**
     * With the defaults, the button row is hidden and disabled.
     */
    class ButtonItem(val visible: Boolean = false, val enabled: Boolean = false) :
        WriteReviewItem(Type.BUTTON)

    data object Informer : WriteReviewItem(Type.INFORMER)
}
