/*
 * One block inside a group, where the JSON key block_type fills type, and both type and block may
 * be null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class MainBlock(
    val id: String,
    @field:SerializedName("block_type")
    val type: MainBlockType?,
    val block: ProductsBlock?
)
