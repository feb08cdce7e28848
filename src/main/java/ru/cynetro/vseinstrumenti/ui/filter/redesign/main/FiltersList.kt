/*
 * Renders the catalog filter screen as one lazy list built from a CatalogSettingsResponse: a chip
 * strip on top for every checked item of each FilterItemCollection, then one row per filter.
 * FiltersList keeps the last non-null response and derives the chip list from it. It hands both,
 * together with the map of edited collections, to LazyFilterItems, which draws the rows. A chip
 * click goes through searchItemCollection to build an edited copy of the owning collection, which
 * is stored in the map and sent out through onApply and onCollectionChange. Until the first
 * response arrives, a surface-colored box with a spinner is drawn.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import filter.chips.FilterChipsSection
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import theme.AppTheme

/**
 * Shows the filter list for the latest non-null settings. Most callbacks pass unchanged to the row
 * composables; onFilterClick is first bound to each row's filter, and onApply and
 * onCollectionChange are also called by the chip section.
 */
@Composable
fun FiltersList(
    modifier: Modifier = Modifier,
    response: CatalogSettingsResponse?,
    onCollectionChange: (Filter) -> Unit,
    analyticsManager: AnalyticsManager,
    screenType: ScreenType,
    onBoolChange: (String?) -> Boolean,
    onRangeChange: (String?) -> Boolean,
    onFilterClick: (Filter) -> Unit,
    onOptionChange: (Boolean) -> Unit,
    onApply: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Holds the last non-null response, so a later null response leaves the old settings on screen
    // instead of emptying the list. It is null only until the first response, and that is what
    // shows the spinner below.
    val latestSuccessSettings = remember { mutableStateOf<CatalogSettingsResponse?>(null) }
    // Chips shown above the list. The whole list is replaced on each new settings and shrinks by
    // one entry on each chip click.
    val checkedFilters = remember { mutableStateOf(listOf<FilterItemCollectionItem>()) }

    val listState = rememberLazyListState()
    // Holds collections already edited by chip removal, keyed by filterId. It is written when a
    // chip is removed and cleared when new settings arrive.
    val collectionsById = remember { mutableStateMapOf<String, Filter.FilterItemCollection>() }

    // Keyed on the scroll flag, so the effect restarts both when scrolling starts and when it
    // stops. Only the start drops focus, and the drop is forced so a focused field gives it up
    // even if it would keep it.
    LaunchedEffect(listState.isScrollInProgress) {
        if (listState.isScrollInProgress) {
            focusManager.clearFocus(force = true)
        }
    }

    // Copies only non-null responses, so a null response resets no state.
    LaunchedEffect(response) {
        if (response != null) {
            latestSuccessSettings.value = response
        }
    }

    // Reruns whenever a different, non-equal response is stored. It first forgets the chip edits,
    // then rebuilds the chips from the items marked checked. Example: checked item "500" in a
    // collection whose unit is "W" becomes chip "500 W"; with no unit the name stays "500".
    // Collections with null data add nothing.
    LaunchedEffect(latestSuccessSettings.value) {
        collectionsById.clear()
        checkedFilters.value = buildList {
            latestSuccessSettings.value?.filters?.forEach { filter ->
                if (filter is Filter.FilterItemCollection) {
                    addAll(
                        filter.data
                            ?.filter { it.isChecked }
                            ?.map { item ->
                                item.copy(name = filter.unit?.let { "${item.name} $it" } ?: item.name)
                            } ?: emptyList()
                    )
                }
            }
        }
    }

    // The list state is hoisted so the scroll effect above can watch it.
    LazyColumn(modifier = modifier, state = listState) {
        LazyFilterItems(
            checkedFilters,
            onApply,
            onCollectionChange,
            collectionsById,
            latestSuccessSettings,
            analyticsManager,
            screenType,
            onBoolChange,
            onRangeChange,
            onFilterClick,
            onOptionChange
        )
    }

    // Shown only while no settings have been stored; where the box sits relative to the list
    // depends on the caller's layout.
    if (latestSuccessSettings.value == null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.surface),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = AppTheme.indicatorColor)
        }
    }
}

/**
 * Adds one header item with the chips, then one keyed item per filter. It reads the shared states
 * directly, so any change to them recomposes the items that use them.
 */
private fun LazyListScope.LazyFilterItems(
    checkedFilters: MutableState<List<FilterItemCollectionItem>>,
    onApply: () -> Unit,
    onCollectionChange: (Filter) -> Unit,
    collectionsById: SnapshotStateMap<String, Filter.FilterItemCollection>,
    latestSuccess: MutableState<CatalogSettingsResponse?>,
    analyticsManager: AnalyticsManager,
    screenType: ScreenType,
    onBoolChange: (String?) -> Boolean,
    onRangeChange: (String?) -> Boolean,
    onFilterClick: (Filter) -> Unit,
    onOptionChange: (Boolean) -> Unit
) {
    item {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The chip section expands in when the first checked item appears and shrinks away
            // when the last chip is removed.
            AnimatedVisibility(
                visible = checkedFilters.value.isNotEmpty(),
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                // A chip click is ignored when searchItemCollection finds no collection holding
                // the item's id; otherwise the chip is dropped from the list.
                FilterChipsSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            AppTheme.colors.surface,
                            RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)
                        )
                        .padding(
                            start = 16.dp,
                            top = 12.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                    items = checkedFilters.value,
                    onChipClick = { item ->
                        searchItemCollection(latestSuccess.value, item, collectionsById)?.let { newCollection ->
                            checkedFilters.value = checkedFilters.value.filter { it.id != item.id }
                            // Stored under its filterId, so a later chip of the same collection is
                            // edited on top of this copy instead of the original settings.
                            collectionsById[newCollection.filterId] = newCollection
                            // onApply runs before onCollectionChange receives the edited
                            // collection.
                            onApply()
                            onCollectionChange(newCollection)
                        }
                    }
                )
            }
            // With chips, a plain 8dp gap separates the chips' rounded bottom from the first row's
            // rounded top. Without chips, a 12dp surface-colored strip joins the header to the
            // first row, which then has square corners.
            if (checkedFilters.value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
            } else {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(12.dp)
                        .background(AppTheme.colors.surface)
                )
            }
        }
    }
    // A missing response or null filter list gives zero rows.
    val filters = latestSuccess.value?.filters ?: emptyList()
    // Each row is keyed by filterId through filterKey, so filterIds must be unique within the
    // list, because LazyColumn rejects duplicate keys. Every row shares the same null content
    // type.
    items(
        count = filters.size,
        key = { index -> filterKey(index, filters[index]) },
        contentType = { null }
    ) { index ->
        val filter = filters[index]
        // Remembered per filter and callback, so the row receives the same lambda instance across
        // recompositions while neither of them changes.
        val onFilterClickItem = remember(onFilterClick, filter) { { onFilterClick(filter) } }
        Column {
            when (filter) {
                is Filter.FilterItemBoolean -> {
                    // Only the first row, and only while chips are shown, gets rounded top corners
                    // to match the chip section's rounded bottom. Every branch below repeats the
                    // same choice.
                    val backgroundModifier = if (index == 0 && checkedFilters.value.isNotEmpty()) {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface)
                    }
                    // Boolean and range rows get 16dp padding on all sides; the collection-based
                    // rows below get horizontal padding only.
                    BoolFilter(
                        backgroundModifier.padding(16.dp),
                        filter,
                        analyticsManager,
                        screenType,
                        onCollectionChange,
                        onBoolChange,
                        onRangeChange
                    )
                }

                is Filter.FilterItemRange -> {
                    val backgroundModifier = if (index == 0 && checkedFilters.value.isNotEmpty()) {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface)
                    }
                    RangeFilter(
                        backgroundModifier.padding(16.dp),
                        filter,
                        analyticsManager,
                        screenType,
                        onCollectionChange,
                        onBoolChange
                    )
                }

                is Filter.FilterItemCollection -> {
                    val backgroundModifier = if (index == 0 && checkedFilters.value.isNotEmpty()) {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface)
                    }
                    CollectionFilter(
                        backgroundModifier.padding(horizontal = 16.dp),
                        filter,
                        analyticsManager,
                        screenType,
                        onCollectionChange,
                        onBoolChange,
                        onRangeChange,
                        onFilterClickItem,
                        onOptionChange
                    )
                }

                is Filter.FilterItemCollectionOption -> {
                    val backgroundModifier = if (index == 0 && checkedFilters.value.isNotEmpty()) {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface)
                    }
                    FilterOptionItem(
                        backgroundModifier.padding(horizontal = 16.dp),
                        filter,
                        analyticsManager,
                        screenType,
                        onCollectionChange,
                        onBoolChange,
                        onFilterClickItem,
                        onOptionChange
                    )
                }

                is Filter.FilterItemCollectionOptionNested -> {
                    val backgroundModifier = if (index == 0 && checkedFilters.value.isNotEmpty()) {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface)
                    }
                    renderOption(
                        backgroundModifier.padding(horizontal = 16.dp),
                        filter,
                        analyticsManager,
                        screenType,
                        onCollectionChange,
                        onBoolChange,
                        onRangeChange,
                        onFilterClickItem,
                        onOptionChange
                    )
                }

                is Filter.FilterCollectionColorPicker -> {
                    val backgroundModifier = if (index == 0 && checkedFilters.value.isNotEmpty()) {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.surface)
                    }
                    ColorPickerFilter(
                        backgroundModifier.padding(horizontal = 16.dp),
                        filter,
                        analyticsManager,
                        screenType,
                        onCollectionChange,
                        onBoolChange,
                        onRangeChange,
                        onFilterClickItem,
                        onOptionChange
                    )
                }

                else -> Unit
            }
            // Has no background, so whatever lies behind the list shows as a 1dp line between
            // rows. Filter types not matched above still get this line but no content.
            Spacer(Modifier.fillMaxWidth().height(1.dp))
        }
    }
}

/**
 * Ignores the index and keys by filterId alone, so a row keeps its composition state when the
 * filters are reordered.
 */
private fun filterKey(index: Int, filter: Filter): Any {
    return filter.filterId
}

// Finds the collection holding the item (edited collections first, then the settings)
// and returns a copy of it with that item replaced.
private fun searchItemCollection(
    response: CatalogSettingsResponse?,
    item: FilterItemCollectionItem,
    map: Map<String, Filter.FilterItemCollection>
): Filter.FilterItemCollection? {
    // Edited collections are searched first, so consecutive chip clicks build on each other.
    // Example: for a collection with items a, b and c, clicking chip b stores a copy with b
    // replaced. Clicking chip c then finds that copy in the map, not the original, and replaces c
    // in it. The function returns null when neither source holds the id.
    val searchResult = map.values.firstOrNull {
        it.data?.any { it.id == item.id } == true
    } ?: response?.filters?.filterIsInstance<Filter.FilterItemCollection>()?.firstOrNull {
        it.data?.any { it.id == item.id } == true
    }

    // Data is non-null here, because a collection matched only if its data contains the item. Only
    // the item with the same id is swapped for the chip's item; the other items keep their order
    // in a new ArrayList. All other fields are copied from the found collection.
    return searchResult?.let { it.copy(data = ArrayList(it.data?.map { if (it.id == item.id) item else it })) }
}
