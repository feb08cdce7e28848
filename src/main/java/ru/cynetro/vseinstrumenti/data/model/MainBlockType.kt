/*
 * Lists the block kinds that Gson reads from a block_type string; each constant's type value
 * matches its serialized name.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class MainBlockType(val type: String) {
    @SerializedName("makes_block")
    MAKES_BLOCK("makes_block"),

    @SerializedName("products_block")
    PRODUCTS_BLOCK("products_block"),

    @SerializedName("articles_block")
    ARTICLES_BLOCK("articles_block"),

    @SerializedName("banners_block")
    BANNERS_BLOCK("banners_block"),

    @SerializedName("categories_block")
    CATEGORIES_BLOCK("categories_block"),

    @SerializedName("products_lazy_block")
    PRODUCTS_LAZY_BLOCK("products_lazy_block"),

    @SerializedName("streams_block")
    STREAMS_BLOCK("streams_block"),

    /**
     * UNKNOWN has no serialized name; it is the value MainBlockNew.blockType falls back to when
     * the parsed type is null.
     */
    UNKNOWN("unknown")
}
