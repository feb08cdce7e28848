/*
 * Turns a cart JSON element into a CartInfoResponse with Gson. It first parses the whole object in
 * one go. If Gson rejects that with a syntax error, it rebuilds the response field by field, so
 * one malformed part does not lose the others. In that fallback, scalars are read directly, while
 * lists and the nested consumables object go through parseOrNull, which turns a syntax error in
 * that one field into an empty list or null.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductConsumables
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.extensions.getJsonElementOrNull

class CartResponseDeserializer : JsonDeserializer<CartInfoResponse> {

    /**
     * A new Gson with no registered adapters, so parsing CartInfoResponse here does not pass back
     * through this deserializer.
     */
    private val gson = Gson()

    /**
     * Returns null only for JsonSyntaxException; any other exception still propagates. The result
     * is untyped, so each caller casts it to the field's type.
     */
    private fun JsonElement?.parseOrNull(type: Type): Any? {
        return try {
            gson.fromJson(this, type)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): CartInfoResponse {
        // asJsonObject throws IllegalStateException for a non-object element, and nothing below
        // catches that.
        val jsonObject = json?.asJsonObject
        return try {
            // Example: if "items" holds a string instead of an array, this full parse throws
            // JsonSyntaxException. The fallback then keeps id, type and quantity and sets items to
            // an empty list.
            gson.fromJson(jsonObject, CartInfoResponse::class.java)
        } catch (e: JsonSyntaxException) {
            // Falls back to reading the fields one by one when the whole object can't be parsed
            CartInfoResponse(
                    id = jsonObject?.getJsonElementOrNull("id")?.asString,
                    type = jsonObject?.getJsonElementOrNull("type")?.asString,
                    quantity = jsonObject?.getJsonElementOrNull("total_quantity")?.asInt ?: 0,
                    items = jsonObject?.getJsonElementOrNull("items").parseOrNull(object : TypeToken<ArrayList<CartItemInfo>>() {}.type) as ArrayList<CartItemInfo>? ?: arrayListOf(),
                    offers = jsonObject?.getJsonElementOrNull("product_offers").parseOrNull(object : TypeToken<ArrayList<Product>>() {}.type) as ArrayList<Product>? ?: arrayListOf(),
                    offersConsumablesCategories = jsonObject?.getJsonElementOrNull("consumables_categories_offers").parseOrNull(object : TypeToken<ProductConsumables>() {}.type) as ProductConsumables?
                    )
        }
    }
}
