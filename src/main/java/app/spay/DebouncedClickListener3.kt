package app.spay

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Listeners that share one Ref are debounced together.
 */
class DebouncedClickListener3(
    val lastClickTime: Ref.LongRef,
    val host: ItemViewHolder,
    val item: ItemModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val ref = lastClickTime
        // Ignore clicks that come within 400 ms of the last accepted one
        if (now - ref.element < 400L) return
        // Example: after an accepted click at 1000 ms, a click at 1399 is ignored and one at 1400
        // is accepted.
        ref.element = SystemClock.elapsedRealtime()
        host.clickAction.invoke(item)
    }
}
