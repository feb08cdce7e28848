package ru.cynetro.vseinstrumenti.data.model

import h8.c_2

/**
 * value may be null for a product with no entry.
 */
data class CompareSpecificationItem(
    @c_2("product_id")
    val productId: String,
    val value: String?
)
