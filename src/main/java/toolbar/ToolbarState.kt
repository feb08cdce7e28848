package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * State of the product card's top bar: how far the content has scrolled under it, from 0 (at the
 * top) to 1 (fully scrolled); the bar shows a shadow once content is under it.
 */
class ToolbarState {
    var scrollFraction by mutableFloatStateOf(0f)
}

@Composable
fun rememberToolbarState(): ToolbarState = remember { ToolbarState() }
