/*
 * Provides the single row model for the catalog list. The type field chooses which kind of view a
 * row becomes, and the factory sets only the fields that type uses, leaving the rest null.
 * ChildCategoryDiffCallback reads type together with category id and name, or product id and
 * price, to decide how the list changes. Some factories return a list or a nullable value so that
 * callers can splice their results straight into a row list.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import ru.cynetro.vseinstrumenti.data.model.ActionCondition
import ru.cynetro.vseinstrumenti.data.model.BrandHeader
import ru.cynetro.vseinstrumenti.data.model.Category as RubricatorCategory
import ru.cynetro.vseinstrumenti.data.model.FastCategory as FilterWithOptions
import ru.cynetro.vseinstrumenti.data.model.ManufacturerCategory as BrandCategory
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.model.SpecialSale
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup

/**
 * Most fields are meaningful only for one type. For example, category belongs to CATEGORY, header
 * to HEADER and total to TOTAL.
 */
data class ChildCategoryWrapper(
    val type: ChildCategoryViewType,
    val category: SimpleCategory? = null,
    var product: Product? = null,
    val marketingInfo: String? = null,
    val total: Int? = null,
    val actionCondition: ActionCondition? = null,
    val specialSale: SpecialSale? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val articleId: String? = null,
    val header: CatalogHeader? = null,
    val brandHeader: BrandHeader? = null,
    val rubricatorCategories: List<BrandCategory>? = null,
    val isActionTitle: Boolean? = null,
    val error: Throwable? = null,
    var productsBlock: ProductsBlock? = null,
    val rubricatorGridCategories: List<RubricatorCategory>? = null,
    val searchRedirect: Redirect? = null,
    val isSkeleton: Boolean = false
) {

    /**
     * Holds the sort and filter bar state for the HEADER row, including the fast filters and tag
     * page groups to show.
     */
    data class CatalogHeader(
        val sortType: String?,
        val isSortTypeSelected: Boolean,
        val isFiltersVisible: Boolean,
        val isFiltersApplied: Boolean,
        val isSortVisible: Boolean,
        val fastFilters: List<FilterWithOptions>?,
        val tagPageGroups: List<TagPageGroup>?,
        val categoryRedirect: Redirect?
    )

    companion object Factory {

        /**
         * A skeleton is a PRODUCT row without a product. When ChildCategoryDiffCallback compares
         * two skeletons, the null ids and null prices are equal, so DiffUtil leaves them as they
         * are.
         */
        fun createSkeletonProduct() = ChildCategoryWrapper(
            type = ChildCategoryViewType.PRODUCT,
            isSkeleton = true
        )

        fun createProduct(product: Product) = ChildCategoryWrapper(
            type = ChildCategoryViewType.PRODUCT,
            product = product
        )

        fun createCategory(category: SimpleCategory) = ChildCategoryWrapper(
            type = ChildCategoryViewType.CATEGORY,
            category = category
        )

        /**
         * Produces one row per product in the same order, and an empty list for no products.
         */
        fun createProducts(products: List<Product>) = products.map { createProduct(it) }

        /**
         * A BUTTON row is added after the categories whenever there is a category or a non-empty
         * articleId. For example, [A, B] with a null articleId gives A, B and BUTTON(null). An
         * empty list with "x" gives only BUTTON("x"). An empty list with a null or empty articleId
         * gives an empty list.
         */
        fun createCategories(categories: List<SimpleCategory>, articleId: String? = null): List<ChildCategoryWrapper> {
            return buildList {
                categories.forEach { add(createCategory(it)) }
                if (categories.isNotEmpty() || !articleId.isNullOrEmpty()) {
                    add(createButton(articleId))
                }
            }
        }

        fun createButton(articleId: String?) = ChildCategoryWrapper(
            type = ChildCategoryViewType.BUTTON,
            articleId = articleId
        )

        /**
         * Unlike createButton, this returns null for a null or empty id, so the caller can leave
         * the row out.
         */
        fun createArticleButton(articleId: String?): ChildCategoryWrapper? {
            return if (articleId.isNullOrEmpty()) {
                null
            } else {
                ChildCategoryWrapper(
                    type = ChildCategoryViewType.ARTICLE_BUTTON,
                    articleId = articleId
                )
            }
        }

        /**
         * Builds the same MARKETING_INFO row as createMarketingInfo.
         */
        fun createInfo(info: String) = createMarketingInfo(info)

        fun createMarketingInfo(info: String) = ChildCategoryWrapper(
            type = ChildCategoryViewType.MARKETING_INFO,
            marketingInfo = info
        )

        fun createTotal(total: Int) = ChildCategoryWrapper(
            type = ChildCategoryViewType.TOTAL,
            total = total
        )

        /**
         * The condition may be null, and the row is still created with type CONDITION_INFORMER.
         */
        fun createConditionInformer(actionCondition: ActionCondition?) = ChildCategoryWrapper(
            type = ChildCategoryViewType.CONDITION_INFORMER,
            actionCondition = actionCondition
        )

        fun createSpecialSale(specialSale: SpecialSale) = ChildCategoryWrapper(
            type = ChildCategoryViewType.SPECIAL_SALE,
            specialSale = specialSale
        )

        fun createTitle(title: String?, subtitle: String? = null, isActionTitle: Boolean? = null) = ChildCategoryWrapper(
            type = ChildCategoryViewType.TITLE,
            title = title,
            subtitle = subtitle,
            isActionTitle = isActionTitle
        )

        fun createHeader(header: CatalogHeader) = ChildCategoryWrapper(
            type = ChildCategoryViewType.HEADER,
            header = header
        )

        fun createManufacturer(brandHeader: BrandHeader?, rubricatorCategories: List<BrandCategory>?) = ChildCategoryWrapper(
            type = ChildCategoryViewType.MANUFACTURER,
            brandHeader = brandHeader,
            rubricatorCategories = rubricatorCategories
        )

        fun createErrorProducts(throwable: Throwable) = ChildCategoryWrapper(
            type = ChildCategoryViewType.ERROR_PRODUCTS,
            error = throwable
        )

        fun createProductsBlock(productsBlock: ProductsBlock) = ChildCategoryWrapper(
            type = ChildCategoryViewType.PRODUCTS_BLOCK,
            productsBlock = productsBlock
        )

        /**
         * Returns one NESTED_CATEGORIES row, even when categories is null.
         */
        fun createNestedCategories(categories: List<RubricatorCategory>?): ChildCategoryWrapper {
            return ChildCategoryWrapper(type = ChildCategoryViewType.NESTED_CATEGORIES, rubricatorGridCategories = categories)
        }

        /**
         * Always returns a one-element list holding a GRID_CATEGORIES row, even when categories is
         * null or empty.
         */
        fun createGridCategories(categories: List<RubricatorCategory>?): List<ChildCategoryWrapper> {
            return buildList {
                add(ChildCategoryWrapper(type = ChildCategoryViewType.GRID_CATEGORIES, rubricatorGridCategories = categories))
            }
        }

        /**
         * EMPTY_CATALOG, EMPTY_MANUFACTURER and LOADER rows carry only their type.
         */
        fun createEmptyCatalog() = ChildCategoryWrapper(type = ChildCategoryViewType.EMPTY_CATALOG)

        fun createEmptyManufacturer() = ChildCategoryWrapper(type = ChildCategoryViewType.EMPTY_MANUFACTURER)

        fun createLoader() = ChildCategoryWrapper(type = ChildCategoryViewType.LOADER)
    }
}
