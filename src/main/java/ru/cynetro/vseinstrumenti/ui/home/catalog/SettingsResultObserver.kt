/*
 * Reacts to catalog settings load states for ChildCatalogFragment. On success it stops the
 * settings-load trace and starts the show trace. When a manufacturer id is set, it also updates
 * the favorite menu and may start onboarding. It then applies the settings, or calls
 * loadInitial(null) when there are none. Loading starts the load trace, scrolls to the top and
 * resets the favorite icon. An error is printed and reported to analytics.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.CatalogScreenType
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogSettingsResult
import app.mvvm.LoadState

class SettingsResultObserver(private val fragment: ChildCatalogFragment) :
    (LoadState<CatalogSettingsResult.Data>) -> Unit {

    override fun invoke(state: LoadState<CatalogSettingsResult.Data>) {
        handleSettingsState(state)
    }

    private fun handleSettingsState(state: LoadState<CatalogSettingsResult.Data>) {
        with(fragment) {
            // The sticky header is hidden for every state except success, including Idle.
            if (state !is LoadState.SuccessState) stickyHeaderImitator.hide()

            when (state) {
                is LoadState.SuccessState -> {
                    traceSettingsLoad.stop()
                    traceSettingsShow.start()
                    val categoryHeaderData = state.data
                    val categoryResponse = categoryHeaderData.rubricator
                    val settingsResponse = categoryHeaderData.settings

                    manufacturerId?.let { id ->

                        setFavoriteItemEnabled(true)

                        // On the first load, the rubricator's favorite id is cached per
                        // manufacturer and the initial-load flag is cleared. Later loads read that
                        // cache, so the menu follows the first response rather than later ones.
                        if (catalogViewModel.isInitialLoad()) {
                            memoryStorage.putPendingCollection(
                                id,
                                categoryResponse?.makeFavoriteId
                            )

                            // A null or empty makeFavoriteId gives false; any other string gives
                            // true.
                            val inFavorites = categoryResponse?.makeFavoriteId.isNullOrEmpty().not()

                            fillFavoriteMenuItem(inFavorites)

                            catalogViewModel.setInitialLoad(false)
                        } else {
                            // Favorite state cached for this manufacturer on the first load
                            val favoriteId = memoryStorage.getPendingCollections()[id]
                            fillFavoriteMenuItem(favoriteId.isNullOrEmpty().not())
                        }

                        // Onboarding starts only when all three conditions hold: it has not been
                        // shown yet, this is a first-level manufacturer catalog, and the feature
                        // is enabled.
                        if (preferenceStorage.isFavoriteManufacturersOnboardingShown().not() && catalogType == CatalogScreenType.MANUFACTURER_LVL_1 && preferenceStorage.isFavoriteManufacturersEnabled()) {
                            startFavoriteManufacturersOnboarding()
                        }
                    }

                    // loadInitial(null) runs through the elvis operator when settingsResponse is
                    // null, or when this block yields null.
                    settingsResponse?.let { settings ->
                        if (defaultSortType == null) {
                            MemoryStorage.instance.filters = settings.filters
                            defaultSortType = settings.selectedSortType
                        }
                        handleSettingsResponse(settings)
                    } ?: loadInitial(null)
                }
                is LoadState.Loading -> {
                    traceSettingsLoad.start()
                    binding.scrollView.scrollTo(0, 0)
                    // The icon resets to the empty bookmark only on manufacturer screens. The safe
                    // call skips the step if the menu item is missing.
                    if (manufacturerId != null) {
                        binding
                            .toolbarLayout
                            .toolbar
                            .menu
                            .findItem(R.id.action_add_to_favorite)
                            ?.setIcon(R.drawable.ic_bookmark_border)
                    }
                }
                is LoadState.ErrorState -> {
                    // Errors are only printed and tracked here; no message is shown and no dialog
                    // changes.
                    state.error.printStackTrace()
                    analyticsManager.trackCatalogSettingsError()
                }
                else -> Unit
            }
        }
    }
}
