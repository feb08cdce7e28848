/*
 * Helpers that pick one button to show from a list and drop buttons whose type is not recognised.
 */
@file:JvmName("CommerceButtonKt")

package ru.cynetro.vseinstrumenti.data.model

fun List<CommerceButton>.buttonToShow(): CommerceButton? {
    // Priority is cart, then purchase, analog and availability, whatever the list order, with null
    // if none match.
    return firstOrNull { it.buttonType() == CommerceType.CART }
        ?: firstOrNull { it.buttonType() == CommerceType.PURCHASE }
        ?: firstOrNull { it.buttonType() == CommerceType.ANALOG }
        ?: firstOrNull { it.buttonType() == CommerceType.AVAILABILITY }
}


fun ArrayList<CommerceButton>.filterButtons(): List<CommerceButton> =
    filter { it.buttonType() != null }
