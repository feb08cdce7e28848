/*
 * Pairs loaded orders with the user they were fetched for.
 */
package ru.cynetro.vseinstrumenti.ui.history

import ru.cynetro.vseinstrumenti.data.model.Orders
import ru.cynetro.vseinstrumenti.data.model.User

data class HistoryWrapper(val user: User?, val orders: Orders)
