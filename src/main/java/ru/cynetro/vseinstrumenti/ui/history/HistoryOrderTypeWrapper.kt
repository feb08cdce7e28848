/*
 * Pairs an OrderType with a name; equality compares both.
 */
package ru.cynetro.vseinstrumenti.ui.history

import ru.cynetro.vseinstrumenti.data.model.OrderType

data class HistoryOrderTypeWrapper(val orderType: OrderType, val name: String)
