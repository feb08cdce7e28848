/*
 * Holds the CartTotal object found under the JSON key total.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.CartTotal

data class CartTotalResponse(
    val total: CartTotal
)
