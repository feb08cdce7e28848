/*
 * Kotlin view of the composable that CategoriesComposables.java holds as a Java static (a
 * decompiled Kotlin facade): the dialog calls it by this name, and it hands on to the static.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory

@Composable
fun CategoriesBottomSheetContent(
    title: String,
    categories: List<SimpleCategory>,
    onCloseIconClick: () -> Unit,
    onItemClick: (SimpleCategory) -> Unit,
) = CategoriesComposables.CategoriesSection(title, categories, onCloseIconClick, onItemClick, currentComposer, 0)
