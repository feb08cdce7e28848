package ru.cynetro.vseinstrumenti.ui.product.bottomsheetpromo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The label sheet's content: the label's title, its description and its current number (the
 * quantity or count the dialog keeps updated); NoLabelType shows nothing.
 */
@Composable
fun LabelInfoContent(labelType: LabelType, modifier: Modifier = Modifier) {
    val (title, description, number) = when (labelType) {
        is LabelType.QuantityLabelType -> Triple(labelType.title, labelType.description, labelType.quantity)
        is LabelType.CountLabelType -> Triple(labelType.title, labelType.description, labelType.count)
        is LabelType.NoLabelType -> return
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, fontWeight = FontWeight.Bold)
        if (!description.isNullOrEmpty()) Text(description)
        if (number > 0) Text(number.toString())
    }
}
