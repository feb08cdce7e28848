/*
 * Tells Chip whether to draw a leading icon, and which icon to draw.
 */
package chip

import com.zenderia.ui.foundation.icons.Icons

internal sealed class ChipContent {
    class Content(val icons: Icons) : ChipContent()
    object NonContent : ChipContent()
}
