/*
 * Pairs an update period with a title and a text; only period can be reassigned.
 */
package ru.cynetro.vseinstrumenti.data.model

data class UpdateRules(
    var period: UpdatePeriodType,
    val title: String,
    val text: String
)
