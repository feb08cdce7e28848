package ru.cynetro.vseinstrumenti.ui.base

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A dialog that lists [items] under the title; tapping one hands its index to [onItemClick] and closes
 * the dialog (the shops map's route apps, the order's receipt links).
 */
fun createListDialog(
    context: Context,
    @StringRes titleRes: Int,
    items: Array<String>,
    onItemClick: (Int) -> Unit
): AlertDialog = AlertDialog.Builder(context)
    .setTitle(titleRes)
    .setItems(items) { _, which -> onItemClick(which) }
    .create()
