/*
 * Groups the code screen's views: a LinearLayoutCompat root plus the title, code field and
 * message, each a Java field via @JvmField.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import spay.sdk.view.otpTextView.SpayOtpTextView

/** Binding of layout spay_otp (OtpFragment). */
class OtpBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val title: AppCompatTextView,
    @JvmField val code: SpayOtpTextView,
    @JvmField val message: AppCompatTextView,
) : ViewBinding {
    /**
     * Hands out the root as a plain View.
     */
    override fun getRoot(): View = rootView
}
