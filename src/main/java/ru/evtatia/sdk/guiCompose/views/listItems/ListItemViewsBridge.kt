/*
 * Kotlin view of the list items that ActionItemsKt.java, DetailItemsKt.java, IconItemsKt.java and
 * the tag views hold as Java statics (decompiled Kotlin): each hands on to the static with the
 * current composer and all its arguments.
 */
package ru.evtatia.sdk.guiCompose.views.listItems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.listItems.action.ActionItemsKt
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType
import ru.evtatia.sdk.guiCompose.views.listItems.detail.DetailItemsKt
import ru.evtatia.sdk.guiCompose.views.listItems.icon.IconItemsKt
import ru.evtatia.sdk.guiCompose.views.listItems.tag.ItemImageTagLargeViewKt
import ru.evtatia.sdk.guiCompose.views.listItems.tag.ItemImageTagViewKt
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType

/** An item with an accent icon that leads to an action. */
@Composable
fun ItemVectorPrimaryActionView(
    title: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showDivider: Boolean = false
) = ActionItemsKt.ItemVectorPrimaryActionView(
    title, modifier, TextType.PRIMARY, icon, null, true, enabled, showDivider, false, IconShapeType.CIRCLE, onClick,
    currentComposer, 0, 0, 0
)

/** An item with a faded icon and a [detail] on its right. */
@Composable
fun ItemVectorFadeDetailView(
    title: String,
    detail: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) = DetailItemsKt.ItemVectorFadeDetailView(
    title, modifier, TextType.PRIMARY, detail, icon, null, enabled, false, false, IconShapeType.CIRCLE, onClick,
    currentComposer, 0, 0, 0
)

/** An item with a [value] at its start and an icon at its end. */
@Composable
fun ItemValueIconView(
    title: String,
    value: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconTint: Color = Color.Unspecified,
    enabled: Boolean = true
) = IconItemsKt.ItemValueIconView(
    title, modifier, TextType.PRIMARY, value, null, icon, iconTint.value.toLong(), null, enabled, false, false, onClick,
    currentComposer, 0, 0, 0
)

/** An item with an image and a tag with [value] on its right. */
@Composable
fun ItemImageTagView(
    title: String,
    value: String,
    image: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tagType: TagButtonType = TagButtonType.FADE,
    enabled: Boolean = true
) = ItemImageTagViewKt.ItemImageTagView(
    title, modifier, TextType.PRIMARY, value, enabled, image, null, true, false, tagType, false, IconShapeType.CIRCLE, onClick,
    currentComposer, 0, 0, 0
)

/** An item of two lines with an image and a tag with [value] on its right. */
@Composable
fun ItemImageTagLargeView(
    title: String,
    subtitle: String,
    value: String,
    image: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tagType: TagButtonType = TagButtonType.FADE,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    enabled: Boolean = true
) = ItemImageTagLargeViewKt.ItemImageTagLargeView(
    title, subtitle, modifier, TextType.PRIMARY, value, enabled, image, null, true, false, tagType, false, shapeType, onClick,
    currentComposer, 0, 0, 0
)
