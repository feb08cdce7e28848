/*
 * Models one row of the order screen list as a tagged record: an OrderItemType plus whichever
 * optional payloads that row kind uses. The constructor is private, so instances come only from
 * the companion factories. Each factory sets the type and fills just the fields its row needs,
 * leaving the others null or false, so code reading an item can choose which fields to read by
 * looking at type.
 */
package ru.cynetro.vseinstrumenti.ui.order

import notice.GetOrderByCodeInformerState as CodeInformerState
import ru.cynetro.vseinstrumenti.data.model.Order
import ru.cynetro.vseinstrumenti.data.model.OrderPostpayInfoWrapper
import ru.cynetro.vseinstrumenti.data.model.OrderProduct
import ru.cynetro.vseinstrumenti.data.model.OrderProductsGroup

class OrderItem private constructor(
    val type: OrderItemType,
    val order: Order? = null,
    val product: OrderProduct? = null,
    val productsGroup: OrderProductsGroup? = null,
    val expanded: Boolean = false,
    val subtitle: String? = null,
    val showDivider: Boolean? = null,
    val showArrow: Boolean? = null,
    val enabled: Boolean? = null,
    val label: String? = null,
    var stateHolder: CodeInformerState? = null,
    val postpayInfo: OrderPostpayInfoWrapper? = null,
) {
    companion object {
        fun header(order: Order, expanded: Boolean = false) = OrderItem(
            type = OrderItemType.HEADER,
            order = order,
            expanded = expanded,
        )

        fun contractorBlock(order: Order) = OrderItem(
            type = OrderItemType.CONTRACTOR_BLOCK,
            order = order,
        )

        fun priceItem(order: Order, label: String? = null) = OrderItem(
            type = OrderItemType.PRICE_BLOCK,
            order = order,
            label = label
        )

        /**
         * The only factory that takes no order; the row carries just the postpay wrapper.
         */
        fun postpayInfoItem(postpayInfo: OrderPostpayInfoWrapper) = OrderItem(
            type = OrderItemType.POSTPAY_INFO,
            postpayInfo = postpayInfo
        )

        /**
         * This is the only factory that fills subtitle, showDivider, showArrow and enabled. Either
         * product or productsGroup may be null, and showArrow stays null unless it is passed.
         */
        fun productsItem(
            product: OrderProduct?,
            productsGroup: OrderProductsGroup?,
            expanded: Boolean,
            showDivider: Boolean,
            showArrow: Boolean? = null,
            enabled: Boolean,
            subtitle: String? = null
        ) = OrderItem(
            type = OrderItemType.PRODUCTS_BLOCK,
            product = product,
            productsGroup = productsGroup,
            expanded = expanded,
            subtitle = subtitle,
            showDivider = showDivider,
            showArrow = showArrow,
            enabled = enabled,
        )

        /**
         * Pairs the get-by-code informer state with its order so the row can render the banner.
         */
        fun informer(codeInformer: CodeInformerState, order: Order) = OrderItem(
            type = OrderItemType.GET_BY_CODE_INFORMER,
            order = order,
            stateHolder = codeInformer
        )
    }
}
