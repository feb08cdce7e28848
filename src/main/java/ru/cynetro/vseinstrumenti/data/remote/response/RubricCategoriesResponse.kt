package ru.cynetro.vseinstrumenti.data.remote.response

import p8.c_2

import ru.cynetro.vseinstrumenti.data.model.RubricItem

/**
 * parentCategory is paired with the key "parent_category"; items has no annotation and keeps its
 * property name.
 */
data class RubricCategoriesResponse(
        @c_2("parent_category")
        val parentCategory: RubricItem,
        val items: List<RubricItem>
)
