package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Product

/**
 * Ответ с информацией товара от сервера.
 */
data class CartInfoResponseWithProduct(
    val cartInfoResponse: CartInfoResponse,
    val addedProduct: Product,
    val blockId: String?
)
