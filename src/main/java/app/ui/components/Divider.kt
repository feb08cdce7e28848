@file:JvmName("DividerKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** The design kit's divider: a 1 dp line in the divider colour, as wide as its modifier makes it. */
@Composable
fun Divider(modifier: Modifier = Modifier) {
    Box(modifier.height(1.dp).background(AppColors.Palette.divider))
}
