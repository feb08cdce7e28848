/*
 * Holds the Cart object found under the JSON key cart.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Cart

data class CartResponse(
    val cart: Cart
)
