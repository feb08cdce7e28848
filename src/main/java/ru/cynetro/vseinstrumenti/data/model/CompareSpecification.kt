package ru.cynetro.vseinstrumenti.data.model

import h8.c_2

/**
 * items may be null, and when present it is a mutable ArrayList.
 */
data class CompareSpecification(
    val id: String,
    val name: String,
    @c_2("has_difference")
    val hasDifference: Boolean,
    val items: ArrayList<CompareSpecificationItem>?
)
