package ru.cynetro.vseinstrumenti.data.model

import h8.c_2

/**
 * Only email, advantages, disadvantages, boughtFor, experience and address may be null; the other
 * fields must always be given.
 */
data class NewReview(
    val email: String?,
    @c_2("user_name")
    val name: String,
    val rating: Int,
    val comment: String,
    val advantages: String?,
    @c_2("limitations")
    val disadvantages: String?,
    @c_2("bought_for")
    val boughtFor: String?,
    @c_2("criterions")
    val criteria: List<Criterion>,
    @c_2("experience")
    val experience: String?,
    val address: Address?
)
