/*
 * Builds the Compose list layouts for a detailed filter screen: a wrapping grid of colour pickers,
 * a multi-select checkbox list with a collapsible block of selected chips, and plain lazy lists of
 * nested and ordinary filter items. The composables do not track selection themselves. They draw
 * the lists they are given and pass taps back through onChange, so the caller must supply new
 * lists for a change to show. MultiSelectionList reads keyboard visibility from
 * keyboardVisibleAsState, hides the selected chips while the keyboard is open, and clears focus
 * whenever its list starts scrolling. The lazy lists key each row by id plus checked state.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import filter.chips.ColorPicker
import filter.chips.FilterChipsSection
import filter.chips.FilterCollectionItem
import filter.chips.FilterItem
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItemNested
import theme.AppColors

/**
 * FlowRow needs the ExperimentalLayoutApi opt-in. Pickers wrap onto new rows with 8 dp gaps in
 * both directions, and each picker passes its own item to onChange.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColorPickerList(
    modifier: Modifier = Modifier,
    list: List<Filter.FilterItemColorPicker>,
    onChange: (Filter.FilterItemColorPicker) -> Unit
) {
    FlowRow(
        modifier = modifier
            .background(AppColors.AppTheme.primaryBackground)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        list.forEach { item ->
            ColorPicker(
                picker = item,
                onChange = onChange
            )
        }
    }
}

@Composable
fun MultiSelectionList(
    modifier: Modifier = Modifier,
    items: List<FilterItemCollectionItem>,
    selectedList: List<FilterItemCollectionItem>,
    onChange: (FilterItemCollectionItem) -> Unit,
    clearFocus: () -> Unit
) {
    // The secondary background appears only when nothing remains to list but some selections
    // exist, for example when the items list is empty while two items are checked. In every other
    // case, including both lists being empty, the primary background is used.
    val backgroundColor = if (items.isEmpty() && selectedList.isNotEmpty()) {
        AppColors.AppTheme.secondaryBackground
    } else {
        AppColors.AppTheme.primaryBackground
    }

    val isKeyboardVisible by keyboardVisibleAsState()
    val lazyListState = rememberLazyListState()
    val focusManager = LocalFocusManager.current

    // Выбранные элементы показываются, только пока клавиатура скрыта
    val showSelected = selectedList.isNotEmpty() && !isKeyboardVisible

    // Снимаем фокус при прокрутке списка
    LaunchedEffect(lazyListState.isScrollInProgress) {
        // The effect restarts each time isScrollInProgress flips, but only the change to true
        // clears focus. Passing true forces focus to drop even if the focused element would
        // otherwise keep it.
        if (lazyListState.isScrollInProgress) {
            focusManager.clearFocus(true)
        }
    }

    Box(
        modifier = modifier
            .background(backgroundColor)
    ) {
        // The secondary background of the column shows through the gaps: around the rounded
        // corners of the chips block and the first row, and through the 8 dp separator.
        LazyColumn(
            modifier = Modifier
                .background(AppColors.AppTheme.secondaryBackground),
            state = lazyListState
        ) {
            // Просмотр выбранных элементов
            item {
                // The chips block always takes the first lazy slot. AnimatedVisibility expands or
                // shrinks it instead of adding or removing the item, so the rows below slide
                // rather than jump.
                AnimatedVisibility(
                    visible = showSelected,
                    enter = expandVertically(),
                    exit = shrinkVertically()
                ) {
                    FilterChipsSection(
                        Modifier
                            .fillMaxWidth()
                            .background(
                                AppColors.AppTheme.primaryBackground,
                                RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
                            )
                            .padding(
                                start = 16.dp,
                                top = 12.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                        selectedList,
                        { item: FilterItemCollectionItem ->
                            clearFocus()
                            // The caller's clearFocus runs before onChange, so focus is dropped
                            // before the selection changes.
                            onChange(item)
                        }
                    )
                }
            }
            // Разделитель между выбранными элементами и остальными
            item(key = selectedList) {
                // The separator is keyed by selectedList, so a new selection list gives it a new
                // key. With chips shown, an 8 dp transparent gap separates the two rounded blocks.
                // Otherwise a 12 dp strip in the primary colour pads the top of the list.
                if (showSelected) {
                    Spacer(modifier = Modifier.height(8.dp))
                } else {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(12.dp)
                            .background(AppColors.AppTheme.primaryBackground)
                    )
                }
            }
            // The key joins id and checked state. For example, id 7 gives "7_false" and becomes
            // "7_true" once checked, so a toggled row counts as a new item. Two items sharing both
            // id and checked state would produce duplicate keys, which LazyColumn rejects.
            itemsIndexed(
                items = items,
                key = { _, item -> "${item.id}_${item.isChecked}" }
            ) { index, item ->
                val itemModifier = if (index == 0 && showSelected) {
                    // When chips are shown, the first row gets a top-rounded primary background
                    // that matches the bottom rounding of the chips block, plus 12 dp of top
                    // padding. When chips are hidden, the separator strip gives this spacing
                    // instead.
                    Modifier
                        .background(
                            AppColors.AppTheme.primaryBackground,
                            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                        )
                        .padding(top = 12.dp)
                } else {
                    Modifier.background(AppColors.AppTheme.primaryBackground)
                }
                // The background is applied before the horizontal padding, so the colour spans the
                // full width while the checkbox content is inset by 16 dp.
                CheckboxItem(
                    Modifier
                        .fillMaxWidth()
                        .then(itemModifier)
                        .padding(horizontal = 16.dp),
                    item,
                    onChange
                )
            }
        }
    }
}

@Composable
fun NestedFilterList(
    modifier: Modifier = Modifier,
    items: List<FilterItemCollectionItemNested>,
    onChange: (FilterItemCollectionItemNested) -> Unit
) {
    // The list starts with a 12 dp spacer, and its rows use the same id-plus-checked key as
    // MultiSelectionList, so toggling a nested item recreates its row.
    LazyColumn(
        modifier = modifier.background(AppColors.AppTheme.primaryBackground),
        content = {
            item {
                Spacer(modifier = Modifier.height(12.dp))
            }
            items(
                items = items,
                key = { item -> "${item.id}_${item.isChecked}" },
            ) { item ->
                FilterCollectionItem(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    item,
                    onChange
                )
            }
        }
    )
}

// Функция для отображения списка фильтров
@Composable
fun FilterItemList(
    modifier: Modifier = Modifier,
    filterItemCollection: List<FilterItemCollectionItem>,
    onChange: (FilterItemCollectionItem) -> Unit
) {
    // This has the same layout as NestedFilterList, but each FilterItem also gets 12 dp of
    // vertical padding, so rows are spaced without separate spacers.
    LazyColumn(
        modifier = modifier.background(AppColors.AppTheme.primaryBackground),
        content = {
            item {
                Spacer(modifier = Modifier.height(12.dp))
            }
            items(
                items = filterItemCollection,
                key = { item -> "${item.id}_${item.isChecked}" },
            ) { item ->
                FilterItem(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    item,
                    onChange
                )
            }
        }
    )
}

// Состояние видимости клавиатуры
@Composable
private fun keyboardVisibleAsState(): State<Boolean> {
    // The bottom keyboard inset, in pixels, is positive while the keyboard is shown. Reading it
    // during composition makes this recompose as the inset changes.
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // rememberUpdatedState keeps one State object across recompositions and stores the latest
    // value in it, so callers can delegate with by and always read the current visibility.
    return rememberUpdatedState(isImeVisible)
}
