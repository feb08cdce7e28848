/*
 * Models the rows of the detailed rubricator list as a sealed hierarchy, with each subclass
 * holding its data and a fixed ItemType.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory

sealed class RubricatorDetailedItem(val type: ItemType) {
    class PopularCategoryItem(val category: Category) : RubricatorDetailedItem(ItemType.POPULAR_CATEGORY)
    class SimpleCategoryItem(val simpleCategory: SimpleCategory) : RubricatorDetailedItem(ItemType.SIMPLE_CATEGORY)
    class NestedCategoryItem(val category: Category) : RubricatorDetailedItem(ItemType.NESTED_CATEGORY)
    class NewGridCategoryItem(val category: Category) : RubricatorDetailedItem(ItemType.NEW_GRID_CATEGORY)
    class ButtonItem : RubricatorDetailedItem(ItemType.BUTTON)

    /**
     * GridItemDecoration compares view types against these ordinals, so reordering the entries
     * changes which items get which spacing.
     */
    enum class ItemType {
        POPULAR_CATEGORY,
        SIMPLE_CATEGORY,
        NESTED_CATEGORY,
        NEW_GRID_CATEGORY,
        TITLE,
        BUTTON
    }
}
