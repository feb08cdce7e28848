/*
 * Deserializes an article response by turning each object in the "items" array into an
 * ArticleItem, chosen by its item_type string. Header, text, read-time and product-block entries
 * each have their own parser. Any parser returns null on a missing field, a wrong field type or an
 * unmatched type value, so bad entries are skipped and the remaining entries keep their JSON
 * order.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.remote.response.ArticleResponse
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleItem

class ArticleResponseDeserializer : JsonDeserializer<ArticleResponse> {

    /**
     * A single default Gson, reused for redirects and product blocks.
     */
    private val gson: Gson = Gson()

    private fun parseTextItem(jsonObject: JsonObject): ArticleItem.TextItem? {
        return try {
            // A missing field makes get return null, and the member call then throws. The catch
            // below turns that into a null item.
            val typeValue = jsonObject.get("item_type").asString
            // An item_type with no matching TextType drops the entry.
            val type = ArticleItem.TextItem.TextType.values().find { it.itemType == typeValue } ?: return null
            ArticleItem.TextItem(
                id = jsonObject.get("id").asString,
                text = jsonObject.get("text").asString,
                type = type,
                isNested = jsonObject.get("is_nested").asBoolean,
                isAnchor = jsonObject.get("is_anchor").asBoolean,
                redirect = gson.fromJson(jsonObject.get("redirect"), Redirect::class.java)
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun parseHeaderItem(jsonObject: JsonObject): ArticleItem? {
        return try {
            val typeValue = jsonObject.get("item_type").asString
            // header_1, header_2 and header_3 all arrive here, and each is kept only if HeaderType
            // has an entry with that itemType.
            val type = ArticleItem.HeaderItem.HeaderType.values().find { it.itemType == typeValue } ?: return null
            ArticleItem.HeaderItem(
                id = jsonObject.get("id").asString,
                text =
                    jsonObject.get("text").asString,
                type = type,
                isAnchor = jsonObject.get("is_anchor").asBoolean,
                isNested = jsonObject.get("is_nested").asBoolean,
                redirect = gson.fromJson(jsonObject.get("redirect"), Redirect::class.java)
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun parseReadTimeItem(jsonObject: JsonObject): ArticleItem.ReadTimeItem? {
        return try {
            ArticleItem.ReadTimeItem(
                id = jsonObject.get("id").asString,
                readTime = jsonObject.get("text").asString,
                isAnchor = jsonObject.get("is_anchor").asBoolean,
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun parseProductsBlockItem(jsonObject: JsonObject): ArticleItem.ProductsBlockItem? {
        return try {
            // Maps the whole entry object onto ProductsBlock.
            val productsBlock = gson.fromJson(jsonObject, ProductsBlock::class.java)
            ArticleItem.ProductsBlockItem(block = productsBlock)
        } catch (e: Exception) {
            null
        }
    }

    private fun parseItems(jsonArray: JsonArray?): List<ArticleItem> {
        return mutableListOf<ArticleItem>().apply {
            jsonArray
                ?.filter { it.isJsonObject }
                ?.map { it.asJsonObject }
                ?.forEach {
                    // Non-object entries were filtered out above. A missing or non-primitive
                    // item_type gives null and the entry is skipped.
                    val item = when (it.get("item_type")?.takeIf { t -> t.isJsonPrimitive }?.asString) {
                        "header_1" -> parseHeaderItem(it)
                        "header_2" -> parseHeaderItem(it)
                        "header_3" -> parseHeaderItem(it)
                        "read_time" -> parseReadTimeItem(it)
                        "text" -> parseTextItem(it)
                        "small_text" -> parseTextItem(it)
                        "product_block" -> parseProductsBlockItem(it)
                        else -> null
                    }

                    if (item != null) {
                        add(item)
                    }
                }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ArticleResponse {
        // A null json or a missing "items" array yields an empty article.
        return ArticleResponse(parseItems(json?.asJsonObject?.getAsJsonArray("items")))
    }
}
