/*
 * Gson model holding a parent rubric item, read from the parent_category key, and a list of rubric
 * items.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

import ru.cynetro.vseinstrumenti.data.model.RubricItem

data class RubricCategoriesResponse(
        @SerializedName("parent_category")
        val parentCategory: RubricItem,
        val items: List<RubricItem>
)
