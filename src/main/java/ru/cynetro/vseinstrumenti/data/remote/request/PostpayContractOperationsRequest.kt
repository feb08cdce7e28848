/*
 * Paging parameters limit and offset, both required Ints with no defaults.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

data class PostpayContractOperationsRequest(
    val limit: Int,
    val offset: Int,
)
