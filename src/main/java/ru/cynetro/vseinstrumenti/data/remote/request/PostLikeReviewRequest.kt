/*
 * Body holding one Boolean, liked, with no default value.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

data class PostLikeReviewRequest(
    val liked: Boolean
)
