package ru.cynetro.vseinstrumenti.ui.extendedaccess

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * contentPaddingBottom and accessCodeBlockHeight also set the copy snackbar offset in
 * ExtendedAccessBottomDialog. Changing them moves that snackbar.
 */
data class ExtendedAccessInformationBlockDimens(
    val contentPaddingStart: Dp = 16.dp,
    val contentPaddingTop: Dp = 40.dp,
    val contentPaddingEnd: Dp = 16.dp,
    val contentPaddingBottom: Dp = 16.dp,
    val rootContainerCorner: Dp = 20.dp,
    val accessCodeBlockHeight: Dp = 64.dp,
    val bottomScrollableContentPadding: Dp = 24.dp,
    val buttonHeight: Dp = 44.dp,
    val smallButtonHeight: Dp = 40.dp,
)
