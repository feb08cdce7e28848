/*
 * Pairs an optional installment plan with an optional full price, both defaulting to null.
 */
package ru.cynetro.vseinstrumenti.data.model

data class InstallmentPlanBlock(
    val installmentPlan: InstallmentPlan? = null,
    val fullPrice: Price? = null
)
