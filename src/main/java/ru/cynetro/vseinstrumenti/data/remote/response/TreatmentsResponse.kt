/*
 * Pairs a list of treatment items with the reported total count.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Treatment

data class TreatmentsResponse(
    val total: Int,
    val items: List<Treatment>
)
