package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The SDK's bonus total: the user's bonus points (SpayBonusFragment's balance, BnplFragment's bonus overall). */
class SpayBonusOverallCompositeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setBonusCount(count: Int) {
        text = count.toString()
    }
}
