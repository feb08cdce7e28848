package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The SDK's view of a card's logo in the card rows (CardItemBinding); what it shows comes with its callers. */
class CardLogoCompositeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Shows the card's logo (a drawable resource). */
    fun setLogo(logo: Int) {
        setBackgroundResource(logo)
    }
}
