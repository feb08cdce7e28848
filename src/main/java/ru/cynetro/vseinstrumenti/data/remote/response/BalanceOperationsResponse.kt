/*
 * Pairs a total count with a list of balance operations, and offers a mock builder that needs no
 * server data.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.BalanceOperation

data class BalanceOperationsResponse(val total: Int, val items: List<BalanceOperation>) {
    companion object {
        /**
         * Builds a response with a fixed total whose items each come from
         * BalanceOperation.generateMock, so their content depends on that method.
         */
        fun generateMock(): BalanceOperationsResponse {
            return BalanceOperationsResponse(20, mutableListOf<BalanceOperation>().apply {
                repeat(21) { add(BalanceOperation.generateMock()) }
            })
        }
    }
}
