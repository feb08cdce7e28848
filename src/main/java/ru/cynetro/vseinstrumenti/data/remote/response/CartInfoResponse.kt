package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductConsumables

/**
 * Представляет ответ с информацией о корзине покупок.
 *
 * @property id Идентификатор корзины покупок.
 * @property type Тип корзины покупок.
 * @property items Список товаров в корзине покупок.
 * @property quantity Общее количество товаров в корзине покупок.
 * @property offers Список рекомендованных товаров.
 * @property offersConsumablesCategories Список категорий расходных материалов.
 * @property basketId Идентификатор корзины (альтернативный идентификатор корзины).
 */
data class CartInfoResponse(
    val id: String?,
    val type: String?,
    val items: ArrayList<CartItemInfo>,
    @SerializedName("total_quantity")
    val quantity: Int,
    @SerializedName("product_offers")
    val offers: ArrayList<Product>? = null,
    @SerializedName("consumables_categories_offers")
    val offersConsumablesCategories: ProductConsumables? = null,
    @SerializedName("basket_id")
    val basketId: String? = null
)
