/*
 * Category tile with a flag for the catalogue-wide entry, a name, an image URL and an optional
 * redirect. Companion helpers build numbered sample tiles and the special all-categories tile that
 * LandingCategories.preparedCategories appends.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LandingCategory(
    val isAllCategories: Boolean = false,
    val name: String,
    val image: String,
    val redirect: Redirect? = null
) {
    companion object {

        fun generateMock(name: String = "Категория"): LandingCategory {
            return LandingCategory(
                false,
                name = name,
                image = "https://cdn.shop.example/imgtmb/416x416/res/content/page_templates/2861b6079c6e1fe78b462f8a4237334c.jpeg",
                redirect = Redirect(RedirectType.CHAT)
            )
        }

        fun generateMockList(size: Int = 5): List<LandingCategory> {
            val result = mutableListOf<LandingCategory>()
            // Numbering starts at 1, so size 3 gives «Категория №1» to «Категория №3»; a size of 0
            // or less gives an empty list.
            for (i in 1..size) {
                result.add(generateMock("Категория №$i"))
            }
            return result
        }

        fun generateAllCategoriesItem(): LandingCategory {
            // Identified by isAllCategories rather than by its content, since it has an empty
            // image and no redirect.
            return LandingCategory(isAllCategories = true, name = "Смотреть весь каталог", image = "", redirect = null)
        }
    }
}
