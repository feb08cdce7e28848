package ru.evtatia.sdk.guiCompose.views.listItems.icon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType

/** An item with its [title] and, when given, a tinted [painter] at its end (Kotlin view of [IconItemsKt]'s static). */
@Composable
fun ItemValueIconView(
    title: String,
    painter: Painter?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconTint: Color = Color.Unspecified,
    value: String = "",
    enabled: Boolean = true
) = IconItemsKt.ItemValueIconView(
    title, modifier, TextType.PRIMARY, value, null, painter, iconTint.value.toLong(), null, enabled, false, false, onClick,
    currentComposer, 0, 0, 0
)
