/*
 * Holds the state shared by catalog paging sources and the helpers that turn it into list items.
 * settings drives both header builders. loadedProducts accumulates every prepared page, so
 * prepareItems can work over all of it. sourceItems holds a ready list that onLoaded delivers once
 * and then clears. storage, when set, receives every product passed to saveProductsToStorage.
 */
package catalog.list

import android.content.Context
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.calculateGridProductButtonMargin
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.base.RequestStateWrapper
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCategoryWrapper
import ru.cynetro.vseinstrumenti.ui.utils.RequestStateController

abstract class CatalogSourceBase : RequestStateController<ChildCategoryWrapper>() {
        var storage: MemoryStorage? = null

        var settings: CatalogSettingsResponse? = null

        var sourceItems: List<ChildCategoryWrapper>? = null

        var pageIndex: Int? = null

        /**
         * Compared with settings.selectedSortType in buildSortHeader to mark the sort as newly
         * selected.
         */
        var previousSortType: String? = null

        var firstLoad = true
            set

        var title: String? = null

        val loadedProducts = mutableListOf<ChildCategoryWrapper>()

        /** Set once a product page comes back shorter than requested: no later page follows. */
        var isLastPageLoaded = false
            private set

        protected fun onLastPageLoaded() {
            isLastPageLoaded = true
        }

        // Recalculates button margins over all loaded products and returns only the new page.
        protected fun prepareItems(
            context: Context,
            list: List<ChildCategoryWrapper>,
            isLastPage: Boolean
        ): List<ChildCategoryWrapper> {
            // Joins the already loaded products with the new page and passes every product among
            // them to calculateGridProductButtonMargin. It then returns only the last insetCount
            // items, which are the new page.
            val insetCount = list.size
            val currentCount = loadedProducts.size
            val items = mutableListOf<ChildCategoryWrapper>()
            items.addAll(loadedProducts)
            items.addAll(list)
            // useMaxHeightForLast is true only when more pages follow and the combined count is
            // odd, e.g. 20 loaded plus 15 new gives 35, so the flag is true.
            items.mapNotNull { it.product }.calculateGridProductButtonMargin(
                context = context,
                useMaxHeightForLast = !isLastPage && (insetCount + currentCount) % 2 != 0
            )
            return items.takeLast(insetCount)
        }

        protected fun buildSortHeader(withSort: Boolean): ChildCategoryWrapper? {
            val response = settings ?: return null
            // Falls back to the first sort type when none matches the selected id. sortTypeName
            // stays null when there are no sort types.
            val selectedSort = response.sortTypes?.firstOrNull { it.id == response.selectedSortType }
                ?: response.sortTypes?.firstOrNull()
            val sortTypeName = selectedSort?.name
            // When withSort is false, the sort and filter controls are dropped and the redirect
            // header is returned instead.
            if (!withSort) {
                return buildRedirectHeader()
            }
            return ChildCategoryWrapper.Factory.createHeader(
                ChildCategoryWrapper.CatalogHeader(
                    sortType = sortTypeName,
                    isSortTypeSelected = response.selectedSortType != previousSortType,
                    isSortVisible = response.sortTypes.isNullOrEmpty().not(),
                    isFiltersVisible = response.filters.isNullOrEmpty().not(),
                    isFiltersApplied = response.appliedFilters == true,
                    fastFilters = response.fastFilters,
                    tagPageGroups = response.tagPageGroups,
                    categoryRedirect = response.redirect
                )
            )
        }

        /**
         * Builds the same header type with sort and filters hidden, keeping only tag page groups
         * and the category redirect. Returns null without settings.
         */
        protected fun buildRedirectHeader(): ChildCategoryWrapper? {
            val response = settings ?: return null
            return ChildCategoryWrapper.Factory.createHeader(
                ChildCategoryWrapper.CatalogHeader(
                    sortType = null,
                    isSortTypeSelected = false,
                    isFiltersVisible = false,
                    isFiltersApplied = false,
                    isSortVisible = false,
                    fastFilters = null,
                    tagPageGroups = response.tagPageGroups,
                    categoryRedirect = response.redirect
                )
            )
        }

        /**
         * Delivers a ready list at position 0, posts START and clears sourceItems, so the cached
         * list is used only once.
         */
        protected open fun onLoaded(
            list: List<ChildCategoryWrapper>,
            callback: LoadInitialCallback<ChildCategoryWrapper>
        ) {
            callback.onResult(list, 0)
            state.postValue(RequestStateWrapper(RequestState.START))
            sourceItems = null
        }

        /**
         * Items without a product are skipped, and nothing is stored while storage is null.
         */
        protected fun saveProductsToStorage(list: List<ChildCategoryWrapper>) {
            list.forEach { item ->
                val product = item.product ?: return@forEach
                val memoryStorage = storage ?: return@forEach
                memoryStorage.syncProduct(product)
            }
        }

    }
