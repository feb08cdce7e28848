/*
 * Shows one filter value as a checkbox row with a label. The checked state lives locally and is
 * seeded from item.isChecked. Each click flips the local state and passes a copy of the item to
 * onToggle. A blocked item is disabled, and a null name shows an empty label.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import app.checkbox.CheckboxRow
import com.zenderia.ui.controls.checkbox.CheckboxPlacement
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import typography.AppTypography as TextStyles

@Composable
fun CheckboxItem(
    modifier: Modifier = Modifier,
    item: FilterItemCollectionItem,
    onToggle: (FilterItemCollectionItem) -> Unit
) {
    // remember has no key, so the state is read from item.isChecked only on the first composition.
    // A later item with a different isChecked in the same slot keeps the old state.
    var checkedState by remember { mutableStateOf(ToggleableState(item.isChecked)) }

    CheckboxRow(
        modifier = modifier.heightIn(min = 44.dp),
        state = checkedState,
        onClick = { toggleItem(onToggle, item, { checkedState }, { checkedState = it }) },
        enabled = !(item.isBlocked ?: false),
        placement = CheckboxPlacement.Left,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = item.name ?: "",
            modifier = Modifier.padding(horizontal = 12.dp),
            style = TextStyles.Checkbox.label
        )
    }
}

/**
 * Reads and writes the delegated state through lambdas. On becomes Off, and both Off and
 * Indeterminate become On. The value reported to onToggle follows this local state, not
 * item.isChecked.
 */
private fun toggleItem(
    onToggle: (FilterItemCollectionItem) -> Unit,
    item: FilterItemCollectionItem,
    checkedState: () -> ToggleableState,
    setCheckeState: (ToggleableState) -> Unit
) {
    val checked = checkedState() == ToggleableState.On
    setCheckeState(
        if (checked) {
            ToggleableState.Off
        } else {
            ToggleableState.On
        }
    )
    onToggle(item.copy(isChecked = !checked))
}
