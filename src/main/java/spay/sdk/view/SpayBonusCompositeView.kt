package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The SDK's bonus badge of a card row: the card's bonus points, shown only where bonuses are allowed. */
class SpayBonusCompositeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setBonus(bonus: Int, show: Boolean) {
        text = "+$bonus"
        visibility = if (show) View.VISIBLE else View.GONE
    }
}
