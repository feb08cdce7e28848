/*
 * Maps each SimpleCategory to a Category, replacing a null name with an empty string and passing
 * null third.
 */
@file:JvmName("SimpleCategoryKt")

package ru.cynetro.vseinstrumenti.data.model

fun List<SimpleCategory>.toCategory(): List<Category> = map {
    Category(
        it.id,
        it.name ?: "",
        null,
        image = it.image,
        redirect = it.redirect,
        makeId = it.makeId,
        categoryType = it.categoryType,
        pageName = it.pageName
    )
}
