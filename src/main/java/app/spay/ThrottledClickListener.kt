/*
 * Sharing the LongRef lets several listeners throttle against one timestamp; accepted clicks hide
 * the keyboard, then send DefaultPaymentOption to the fragment's view model.
 */
package app.spay

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * [View.OnClickListener] that ignores clicks coming within 400 ms of the last handled one.
 **/
internal class ThrottledClickListener(
    private val lastClickTime: Ref.LongRef,
    private val target: ContractFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime: Long = SystemClock.elapsedRealtime()
        // elapsedRealtime is unaffected by wall-clock changes; e.g. last 1000 and now 1300 give
        // 300, so the click is dropped.
        if (currentTime - lastClickTime.element < 400L) {
            return
        }
        lastClickTime.element = SystemClock.elapsedRealtime()
        val requireActivity = target.requireActivity()
        KeyboardUtils.hideKeyboard(
            requireActivity,
            requireActivity.currentFocus ?: View(requireActivity)
        )

        (target.getViewModel() as ViewModelContract).onAction(DefaultPaymentOption)
    }
}
