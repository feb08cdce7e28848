/*
 * Carries only a nullable list of sale categories as simple categories.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.SimpleCategory

data class RubricatorSalesResponse(
    val sales: List<SimpleCategory>?
)
