/*
 * Holds the SDK's sizes as one immutable set whose constructor defaults are the standard values,
 * so a variant names only what it changes. defaultDimens takes every default. largeDimens widens
 * the three largest spaces and keeps every element size. @get:JvmName fixes each getter's Java
 * name.
 */
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The SDK's sizes: a spacing scale and the sizes of its elements. */
@Immutable
class YooDimens(
    @get:JvmName("getSpaceXS") val spaceXS: Dp = 4.dp,
    @get:JvmName("getSpaceS") val spaceS: Dp = 8.dp,
    @get:JvmName("getSpaceM") val spaceM: Dp = 16.dp,
    @get:JvmName("getSpaceL") val spaceL: Dp = 24.dp,
    @get:JvmName("getSpaceXL") val spaceXL: Dp = 32.dp,
    @get:JvmName("getIconSize") val iconSize: Dp = 24.dp,
    @get:JvmName("getIconLarge") val iconLarge: Dp = 44.dp,
    @get:JvmName("getBadgeSize") val badgeSize: Dp = 20.dp,
    @get:JvmName("getProgressSize") val progressSize: Dp = 24.dp,
    @get:JvmName("getProgressStrokeWidth") val progressStrokeWidth: Dp = 2.dp,
    @get:JvmName("getCornerRadius") val cornerRadius: Dp = 12.dp,
    @get:JvmName("getElevation") val elevation: Dp = 4.dp,
    @get:JvmName("getDividerHeight") val dividerHeight: Dp = 1.dp,
    @get:JvmName("getListItemMinHeight") val listItemMinHeight: Dp = 56.dp,
    @get:JvmName("getListItemLargeMinHeight") val listItemLargeMinHeight: Dp = 72.dp,
    @get:JvmName("getButtonHeight") val buttonHeight: Dp = 56.dp,
    @get:JvmName("getFlatButtonHeight") val flatButtonHeight: Dp = 36.dp,
    @get:JvmName("getTagHeight") val tagHeight: Dp = 28.dp,
    @get:JvmName("getHandleWidth") val handleWidth: Dp = 32.dp,
    @get:JvmName("getHandleHeight") val handleHeight: Dp = 4.dp,
    @get:JvmName("getOverlapStep") val overlapStep: Dp = 12.dp
)

/**
 * All defaults: spaceM is 16 dp, spaceL 24 dp and spaceXL 32 dp. largeDimens raises these to 24,
 * 32 and 48 dp, while spaceXS, spaceS and every element size stay as they are here.
 */
val defaultDimens = YooDimens()

/** For screens wider than 600 dp. */
val largeDimens = YooDimens(spaceM = 24.dp, spaceL = 32.dp, spaceXL = 48.dp)
