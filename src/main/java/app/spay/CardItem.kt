package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/**
 * A card row of the payment tools list (CardItemAdapterDelegate, CardItemBinder). Its details line is
 * formatRes with (prefix, amount[, plural]) or, with hidePrefix, (amount[, plural]); pluralsRes/count add the
 * plural. tool is the payment tool the row stands for.
 */
data class CardItem(
    @JvmField val tool: ListOfCardsResponseBody.PaymentToolInfo.Tool,
    @JvmField val backgroundColor: Int,
    @JvmField val iconRes: Int,
    @JvmField val logo: Int,
    @JvmField val title: ConfirmWrongCodeDescription,
    @JvmField val formatRes: Int,
    @JvmField val prefix: Any?,
    @JvmField val amount: Any?,
    @JvmField val hidePrefix: Boolean,
    @JvmField val pluralsRes: Int? = null,
    @JvmField val count: Int? = null,
    @JvmField val bonus: Int? = null,
)

/** A text row of the payment tools list (TextItemDelegate). */
data class TextItem(@JvmField val text: ConfirmWrongCodeDescription)

/** Told which card row was tapped. */
fun interface CardClickListener {
    fun invoke(item: CardItem)
}

/** The payment tools screen's card tap: the screen's view model pays with the card. */
internal class ToolClickListener(private val fragment: PaymentToolsFragment) : CardClickListener {
    override fun invoke(item: CardItem) = fragment.viewModel.onToolClick(item)
}

/** What CardItemBinder is handed beside the bonus flag (it keeps nothing of it). */
interface ItemDependencies

/** The payment tools screen's ItemDependencies. */
object BonusCallbackImpl : ItemDependencies
