/*
 * Wraps the Material 3 modal bottom sheet in the app's theme and adds a helper that closes a sheet
 * with its animation. The sheet container is transparent and the built-in drag handle is turned
 * off. The composable draws its own handle bar and then a rounded, secondary-coloured column that
 * holds the caller's content. Back presses and taps outside do not dismiss the sheet. Callers can
 * pass the same callback to the composable as onDismiss and to SheetState.dismiss, so that hiding
 * the sheet in code ends in the same place.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package ru.evtatia.sdk.guiCompose.theme.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens

/**
 * The caller owns the SheetState, so the same state object must also be passed to dismiss to hide
 * this sheet in code.
 */
@Composable
fun YmModalBottomSheet(
    state: SheetState,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A transparent container with no default handle lets the custom handle sit above the coloured
    // body, instead of inside one opaque sheet surface.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = state,
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false,
            shouldDismissOnClickOutside = false,
        ),
    ) {
        // Custom drag handle drawn above the sheet body
        Spacer(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = YooTheme.Instance.dimens.spaceS,
                    bottom = YooTheme.Instance.dimens.spaceS,
                )
                .size(
                    width = YooTheme.Instance.dimens.spaceS,
                    height = YooTheme.Instance.dimens.handleHeight,
                )
                .background(
                    color = YooTheme.Instance.colors.divider,
                    shape = RoundedCornerShape(YooTheme.Instance.dimens.handleHeight),
                ),
        )
        // Clipping before the background applies the expanded-sheet shape to the body's fill, so
        // the body's corners are rounded while the handle above stays outside it.
        Column(
            modifier = Modifier
                .clip(BottomSheetDefaults.ExpandedShape)
                .background(YooTheme.Instance.colors.backgroundSecondary),
            verticalArrangement = Arrangement.Top,
        ) {
            // Content runs in ColumnScope and is stacked from the top.
            content()
        }
    }
}

/**
 * Hides the sheet and then calls onDismiss, so the caller can remove the sheet from composition
 * only after the hide animation.
 */
fun SheetState.dismiss(scope: CoroutineScope, onDismiss: () -> Unit) {
    // invokeOnCompletion runs whether hide() finishes or its job is cancelled. The isVisible check
    // skips onDismiss when the sheet is still showing, for example when the scope is cancelled
    // mid-animation.
    scope.launch { hide() }.invokeOnCompletion {
        if (!isVisible) {
            onDismiss()
        }
    }
}
