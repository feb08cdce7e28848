/*
 * Pairs a total count with a non-null list of MyReview items.
 */
package ru.cynetro.vseinstrumenti.data.model

data class MyReviews (
    val total: Int,
    val items: ArrayList<MyReview>
)
