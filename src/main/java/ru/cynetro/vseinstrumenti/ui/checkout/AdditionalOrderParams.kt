/*
 * Holds extra delivery details for an order: an other-customer flag plus optional entrance, floor,
 * apartment and comment.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

data class AdditionalOrderParams(
    val isOtherCustomer: Boolean,
    val entrance: String? = null,
    val floor: String? = null,
    val apartment: String? = null,
    val comment: String? = null
)
