/*
 * Closed set of rows for the detailed rubricator list. Each subclass fixes its ItemType in the
 * constructor, so code can switch on type and then read the payload of the matching subclass.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory

sealed class NewRubricatorDetailedItem(val type: ItemType) {

    enum class ItemType{
        POPULAR_CATEGORY,
        SIMPLE_CATEGORY,
        NESTED_CATEGORY,
        NEW_GRID_CATEGORY,
        TITLE,
        BUTTON
    }

    class PopularCategoryItem(val category: Category): NewRubricatorDetailedItem(ItemType.POPULAR_CATEGORY)
    class SimpleCategoryItem(val simpleCategory: SimpleCategory): NewRubricatorDetailedItem(ItemType.SIMPLE_CATEGORY)
    class NestedCategoryItem(val category: Category): NewRubricatorDetailedItem(ItemType.NESTED_CATEGORY)
    /**
     * Carries no data, so only its type tells it apart.
     */
    class ButtonItem: NewRubricatorDetailedItem(ItemType.BUTTON)
    class NewGridCategoryItem(val category: Category): NewRubricatorDetailedItem(ItemType.NEW_GRID_CATEGORY)

}
