/*
 * Gson-mapped favourites response holding a total count, the favourite items and an optional list
 * of product blocks.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class Favorites (
    val total: Int,
    val items: List<Favorite>,
    @SerializedName("products_blocks")
    val blocks: ArrayList<ProductsBlock>?
)
