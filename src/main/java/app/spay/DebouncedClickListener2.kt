/*
 * Debounces taps on a card item. Listeners given the same lastClickTime holder share one 400 ms
 * window. Each accepted click records its time and passes the item to the delegate's card
 * callback.
 */
package app.spay

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener2(
    private val lastClickTime: Ref.LongRef,
    private val handler: CardItemDelegate,
    private val item: CardItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        // Ignores clicks that come within 400 ms of the previous accepted one.
        if (now - lastClickTime.element < 400L) {
            return
        }
        lastClickTime.element = SystemClock.elapsedRealtime()
        handler.cardCallback(item)
    }
}
