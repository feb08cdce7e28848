/*
 * Default sizes in dp for the extended-access sheet layout; the JvmName annotations give the
 * getters JVM names that differ from the property names. The dialog adds contentPaddingBottom and
 * accessCodeBlockHeight to place its copy snackbar.
 */
package ru.cynetro.vseinstrumenti.ui.extendedaccess

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ExtendedAccessInformationBlockDimens(
    @get:JvmName("getStartPadding") val contentPaddingStart: Dp = 16.dp,
    @get:JvmName("getTopPadding") val contentPaddingTop: Dp = 40.dp,
    @get:JvmName("getEndPadding") val contentPaddingEnd: Dp = 16.dp,
    @get:JvmName("getBottomInset") val contentPaddingBottom: Dp = 16.dp,
    @get:JvmName("getCornerRadius") val rootContainerCorner: Dp = 20.dp,
    @get:JvmName("getAccessCodeBlockHeight") val accessCodeBlockHeight: Dp = 64.dp,
    @get:JvmName("getBottomSpacing") val bottomScrollableContentPadding: Dp = 24.dp,
    @get:JvmName("getButtonBlockHeight") val buttonHeight: Dp = 44.dp,
    val smallButtonHeight: Dp = 40.dp,
)
