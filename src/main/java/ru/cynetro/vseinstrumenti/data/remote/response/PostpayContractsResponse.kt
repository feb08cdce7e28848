/*
 * Pairs a total count with a list of postpay contracts.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.PostpayContract

data class PostpayContractsResponse (
    val total: Int,
    val contracts: List<PostpayContract>
)
