/*
 * Holds the optional sections of a product page, parsed from JSON by Gson, with @SerializedName
 * mapping snake_case keys such as customer_media onto the properties. Every section is nullable,
 * so a key missing from the JSON leaves that property null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class ProductInfo(
    val documents: Documents?,
    @SerializedName("customer_media")
    val userMedia: ArrayList<Media>?,
    val reviews: Reviews?,
    val discussions: Discussions?,
    @SerializedName("another_products")
    val anotherProducts: List<AnotherProduct>?,
    @SerializedName("consumables_categories")
    val consumablesCategories: ProductConsumables?,
    @SerializedName("manufacturer_info")
    val manufacturerInfo: ManufacturerInfo?,
    @SerializedName("manufacturer_product_block")
    val manufacturerProductBlock: ProductsBlock? = null,
    val tagpages: TagPageGroup?
)
