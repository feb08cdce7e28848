package app.ui.message

import androidx.annotation.RawRes
import ru.cynetro.vseinstrumenti.R
import text.UiText

/**
 * A full-screen message (error, empty or blocked state): a Lottie animation, a title, an optional
 * subtitle, the action button's text and, optionally, the wholesale-discount block below it.
 */
data class MessageItem(
    @RawRes val animation: Int,
    val title: UiText,
    val subtitle: UiText? = null,
    val buttonText: UiText = UiText.Resource(R.string.retry),
    val wholesaleDiscountWebView: WholesaleDiscountWebView? = null
)
