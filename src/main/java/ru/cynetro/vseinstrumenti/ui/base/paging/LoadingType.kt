/*
 * Chooses how PagingLoadStateAdapter shows loading: a loader or product skeletons.
 */
package ru.cynetro.vseinstrumenti.ui.base.paging

enum class LoadingType {
    LOADER,
    GREY_PRODUCT_SKELETON
}
