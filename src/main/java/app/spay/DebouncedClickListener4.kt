/*
 * Forwards clicks to a BnplButtonCompositeView, ignoring any within 400 ms of the last accepted
 * one, whose time the shared LongRef holds.
 */
package app.spay

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import spay.sdk.view.BnplButtonCompositeView

class DebouncedClickListener4(val lastClickTime: Ref.LongRef, val view: BnplButtonCompositeView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // Example: last accepted at 1000, a click at 1300 is dropped.
        if (now - lastClickTime.element < 400) return
        lastClickTime.element = SystemClock.elapsedRealtime()
        view.performClick()
    }
}
