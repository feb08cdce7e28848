/*
 * Pairs a block id with a category list that may be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.CommonCategory

data class PopularCategoriesBlock (
    val id: String,
    val categories: List<CommonCategory>?
)
