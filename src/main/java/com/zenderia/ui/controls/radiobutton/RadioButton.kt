/*
 * Draws a radio choice as one Row. The whole row is the selectable target, and RadioMark draws the
 * circle before or after the content depending on placement. alignment maps to the vertical
 * alignment of the Row, and horizontalArrangement sets the gap between mark and content, 8dp by
 * default.
 */
package com.zenderia.ui.controls.radiobutton

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * The design kit's radio button row: a round mark beside the content, on the side that placement
 * gives. The whole row selects with onClick; a selected mark has a thick primary ring.
 */
@Composable
internal fun RadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placement: RadioButtonPlacement = RadioButtonPlacement.Left,
    alignment: ContentAlignment = ContentAlignment.Center,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp),
    content: @Composable RowScope.() -> Unit,
) {
    val verticalAlignment = when (alignment) {
        ContentAlignment.Top -> Alignment.Top
        ContentAlignment.Center -> Alignment.CenterVertically
        ContentAlignment.Bottom -> Alignment.Bottom
    }
    // selectable on the row gives it radio-button semantics for accessibility and ignores taps
    // while enabled is false.
    Row(
        modifier = modifier.selectable(selected = selected, enabled = enabled, role = Role.RadioButton, onClick = onClick),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        // At most one of the two checks can hold, so the mark is drawn once, on the chosen side.
        if (placement == RadioButtonPlacement.Left) RadioMark(selected, enabled)
        content()
        if (placement == RadioButtonPlacement.Right) RadioMark(selected, enabled)
    }
}

@Composable
private fun RadioMark(selected: Boolean, enabled: Boolean) {
    // enabled is tested first, so a disabled selected mark takes the disabled colour but keeps the
    // thick ring.
    val color = when {
        !enabled -> AppColors.disabledContent()
        selected -> AppColors.primary()
        else -> AppColors.outline()
    }
    // The mark is a 20dp circle. Selected draws a 6dp border, leaving an 8dp hole (20 − 2×6);
    // unselected draws a 1dp outline.
    Box(Modifier.size(20.dp).border(if (selected) 6.dp else 1.dp, color, CircleShape))
}
