/*
 * Models the rows of a list that mixes single categories with grouped rows of popular categories,
 * consumables and manufacturers. Each subclass fixes its ItemType, so an adapter can choose a view
 * type from `type`.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

import ru.cynetro.vseinstrumenti.data.model.Category

sealed class WorkTypeCategoryItem(val type: ItemType) {

    class CategoryItem(val category: Category) : WorkTypeCategoryItem(ItemType.CATEGORY)
    class PopularCategoriesItem(val popularCategories: List<Category>?) : WorkTypeCategoryItem(ItemType.POPULAR_CATEGORIES)
    class ConsumablesItem(val consumables: List<Category>?) : WorkTypeCategoryItem(ItemType.CONSUMABLES)
    class ManufacturersItem(val manufacturers: List<Category>?) : WorkTypeCategoryItem(ItemType.MANUFACTURERS)

    /**
     * TITLE has no matching subclass in this sealed class.
     */
    enum class ItemType {
        CATEGORY,
        POPULAR_CATEGORIES,
        CONSUMABLES,
        MANUFACTURERS,
        TITLE
    }
}
