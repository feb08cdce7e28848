/*
 * Converts a JSON object's "items" array into a list of ActionsItem variants, picking the model
 * class from each element's item_type. Elements that fail to parse or have an unknown type are
 * skipped. Banner blocks are then reshaped: a block with one banner becomes a SingleBanner, and
 * the first multi-banner block keeps only its last five banners. A divider in the final array
 * position is dropped. When the list starts with a main header followed by a titled product or
 * category block, a Space item is inserted between them.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.cynetro.vseinstrumenti.data.model.ActionItemType
import ru.cynetro.vseinstrumenti.data.model.ActionsItem
import ru.cynetro.vseinstrumenti.data.remote.response.ActionsResponse

class ActionsDeserializer : JsonDeserializer<ActionsResponse> {

    private fun parseItems(jsonArray: JsonArray?): List<ActionsItem> {
        // A fresh default Gson, so type adapters registered on the calling Gson do not apply to
        // the nested objects.
        val gson = Gson()
        val result = mutableListOf<ActionsItem>()

        jsonArray
            ?.map { it.asJsonObject }
            ?.forEachIndexed { index, asJsonObject ->
                val item = runCatching {
                    // A missing item_type gives null, which falls through to the else branch.
                    val itemType = asJsonObject.get("item_type")?.asString

                    when (itemType) {
                        ActionItemType.MAIN_HEADER.type -> {
                            // The copy stamps the enum type onto the item, regardless of what Gson
                            // read for that field.
                            gson.fromJson(asJsonObject, ActionsItem.MainHeader::class.java)
                                .copy(itemType = ActionItemType.MAIN_HEADER)
                        }
                        ActionItemType.BANNER_BLOCK.type -> {
                            gson.fromJson(asJsonObject, ActionsItem.BannerBlock::class.java)
                                .copy(itemType = ActionItemType.BANNER_BLOCK)
                        }
                        ActionItemType.PRODUCT_BLOCK.type -> {
                            gson.fromJson(asJsonObject, ActionsItem.ProductBlock::class.java)
                                .copy(itemType = ActionItemType.PRODUCT_BLOCK)
                        }
                        ActionItemType.PROMO_PRODUCT_BLOCK.type -> {
                            gson.fromJson(asJsonObject, ActionsItem.PromoProductBlock::class.java)
                                .copy(itemType = ActionItemType.PROMO_PRODUCT_BLOCK)
                        }
                        ActionItemType.CATEGORY_BLOCK.type -> {
                            gson.fromJson(asJsonObject, ActionsItem.CategoryBlock::class.java)
                                .copy(itemType = ActionItemType.CATEGORY_BLOCK)
                        }
                        ActionItemType.DIVIDER.type -> {
                            gson.fromJson(asJsonObject, ActionsItem.Divider::class.java)
                                .copy(itemType = ActionItemType.DIVIDER)
                        }
                        else -> {
                            null
                        }
                    }
                }.getOrNull()

                when {
                    item is ActionsItem.BannerBlock -> {
                        // A block with zero banners matches neither branch below and is dropped.
                        val itemsCount = item.bannerBlockData.banners.size

                        when {
                            // A block with a single banner is shown as a standalone banner
                            itemsCount == 1 -> {
                                val singleBanner = item.bannerBlockData.banners.first() as ActionsItem.SingleBanner
                                // Combines the block's data id with the banner's own fields and
                                // the block's title and subtitle, retyped as BANNER.
                                result.add(
                                    ActionsItem.SingleBanner(
                                        item.bannerBlockData.id,
                                        singleBanner.id,
                                        singleBanner.name,
                                        singleBanner.image,
                                        singleBanner.advertToken,
                                        singleBanner.redirect,
                                        item.title,
                                        item.subtitle,
                                        ActionItemType.BANNER
                                    )
                                )
                            }
                            itemsCount >= 2 -> {
                                val title = item.title
                                val subtitle = item.subtitle
                                result.add(
                                    ActionsItem.BannerBlock(
                                        title,
                                        subtitle,
                                        item.bannerBlockData.copy(
                                            // Only the first banner block gets its banners limited to five
                                            banners = if (result.none { it is ActionsItem.BannerBlock }) {
                                                // takeLast keeps the final five banners. For seven
                                                // banners, the third through seventh remain. "First"
                                                // is judged by result so far, so blocks that
                                                // collapsed into SingleBanner do not count.
                                                item.bannerBlockData.banners.takeLast(5)
                                            } else {
                                                item.bannerBlockData.banners
                                            }
                                        ),
                                        ActionItemType.BANNER_BLOCK
                                    )
                                )
                            }
                        }
                    }
                    item is ActionsItem.Divider -> {
                        // A divider in the last position is dropped
                        if (index != jsonArray.size() - 1) {
                            result.add(item)
                        }
                    }
                    item != null -> {
                        result.add(item)
                    }
                    else -> Unit
                }
            }

        // A titled block right after the main header is separated from it by a space
        if (result.firstOrNull() is ActionsItem.MainHeader) {
            // Only the element directly after the header is inspected. A null or blank title adds
            // no space.
            when (val item = result.getOrNull(1)) {
                is ActionsItem.ProductBlock -> {
                    if (!item.title.isNullOrBlank()) {
                        result.add(1, ActionsItem.Space(itemType = ActionItemType.SPACE))
                    }
                }
                is ActionsItem.CategoryBlock -> {
                    if (!item.title.isNullOrBlank()) {
                        result.add(1, ActionsItem.Space(itemType = ActionItemType.SPACE))
                    }
                }
                else -> Unit
            }
        }

        return result
    }

    /**
     * A null json or a missing "items" array yields an empty list. The context is not used.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ActionsResponse {
        return ActionsResponse(
            items = parseItems(json?.asJsonObject?.getAsJsonArray("items"))
        )
    }

}
