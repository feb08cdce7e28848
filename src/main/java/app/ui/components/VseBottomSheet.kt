package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import theme.AppColors

/**
 * The kit's modal bottom sheet: the material sheet in the app's background colour, fully expanded
 * when skipPartiallyExpanded is set, with the drag handle when showDragHandle is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VseBottomSheet(
    skipPartiallyExpanded: Boolean = false,
    showDragHandle: Boolean = true,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded),
        containerColor = AppColors.background,
        dragHandle = if (showDragHandle) ({ BottomSheetDefaults.DragHandle() }) else null,
        content = content,
    )
}
