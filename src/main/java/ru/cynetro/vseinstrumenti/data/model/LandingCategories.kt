/*
 * Holds a titled list of categories and exposes a view of it with a catalogue-wide entry appended;
 * the mock fills it with eleven numbered sample categories.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LandingCategories(
    val title: String,
    val categories: List<LandingCategory>
 ) {
    /**
     * Rebuilt on every read as a new list: it copies the categories in order, then adds one
     * all-categories item last. Eleven mock categories give twelve entries, and an empty list
     * gives just that item.
     */
    val preparedCategories: List<LandingCategory>
        get() {
            val result = mutableListOf<LandingCategory>()
            result.addAll(categories)
            result.add(LandingCategory.generateAllCategoriesItem())
            return result
        }

    companion object {

        fun generateMock(): LandingCategories {
            return LandingCategories(
                title = "Найдите всё необходимое – у нас больше 1 500 000 товаров",
                categories = LandingCategory.generateMockList(11)
            )
        }
    }
}
