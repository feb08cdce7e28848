/*
 * A chip either holds Icons in Content or nothing in NonContent.
 */
package chip

import com.zenderia.ui.foundation.icons.Icons

internal sealed class ChipContent {
    class Content(val icons: Icons) : ChipContent()

    data object NonContent : ChipContent()
}
