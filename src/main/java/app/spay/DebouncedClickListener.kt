package app.spay

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val action: ClickAction,
    private val item: ClickItem,
) : View.OnClickListener {
    // Clicks that come within 400 ms of the last accepted one are ignored.
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Rejected clicks leave lastClickTime unchanged, so the 400 ms window counts from the last
        // accepted click.
        if (currentTime - lastClickTime.element < 400) {
            return
        }
        // The clock is read again, so the stored time may be slightly later than currentTime.
        lastClickTime.element = SystemClock.elapsedRealtime()
        action.handler(item)
    }
}
