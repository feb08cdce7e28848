/*
 * Converts categories to SimpleCategory, dropping subname, productsCount and brandId while keeping
 * list order.
 */
package ru.cynetro.vseinstrumenti.data.model

fun List<Category>.toSimpleCategory(): List<SimpleCategory> = map { it.toSimpleCategory() }

fun Category.toSimpleCategory() =
	SimpleCategory(id = id, name = name, image = image, redirect = redirect, makeId = makeId, categoryType = categoryType, pageName = pageName)
