package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.extensions.isNumericWithSpaces

/**
 * Представляет информацию о товаре в корзине.
 *
 * @property id Идентификатор товара.
 * @property type Тип товара.
 * @property saleId Идентификатор продажи.
 * @property productId Идентификатор продукта.
 * @property productGuid Уникальный идентификатор продукта.
 * @property digitalId Уникальный цифровой идентификатор продукта.
 * @property isPacking Признак упаковки.
 * @property quantity Количество товара.
 * @property informer Информер товара в корзине.
 * @property categoryId Идентификатор категории товара.
 * @property brandId Идентификатор бренда товара.
 */
data class CartItemInfo(
    val id: String,
    val type: String?,
    @SerializedName("sale_id")
    val saleId: String?,
    @SerializedName("product_id")
    private val productId: String? = null,
    @SerializedName("product_guid")
    private val productGuid: String? = null,
    @SerializedName("product_digital_id")
    val digitalId: String? = null,
    val isPacking: Boolean? = null,
    var quantity: Int? = null,
    val informer: InformerCart? = null,
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("brand_id")
    val brandId: String? = null
) {

    /**
     * Проверяет, соответствует ли товар переданному идентификатору.
     *
     * @param productId Идентификатор товара.
     * @return true, если товар соответствует переданному идентификатору, иначе false.
     */
    fun isProductMatched(productId: String): Boolean = if (productId.isNumericWithSpaces())
        /**
         * Only ids passing isNumericWithSpaces are compared with productId; all others are
         * compared with productGuid, so one argument never checks both fields. The comparison is
         * exact with no trimming, and it returns false when the chosen field is null.
         */
        productId == this.productId
    else
        productId == this.productGuid
}
