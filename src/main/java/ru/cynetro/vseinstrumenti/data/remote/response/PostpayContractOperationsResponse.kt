/*
 * Carries a total count and a list of contract operations. The mock pairs a total of 40 with 20
 * generated items, so total need not equal items.size.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.PostpayContractOperation

data class PostpayContractOperationsResponse(
    val total: Int,
    val items: List<PostpayContractOperation>
) {
    companion object {
        fun generateMock(): PostpayContractOperationsResponse = PostpayContractOperationsResponse(
            40,
            PostpayContractOperation.generateMockList(20)
        )
    }
}
