package spay.sdk.view.otpTextView

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.spay.MarkerInterface
import app.spay.OtpTextWatcher

/**
 * The one-time password field of the SDK's code screen (OtpFragment): the user types the code sent to the phone; its
 * OtpTextWatcher keeps the code, clears or sets the message under the field (messageView) and tells the screen's
 * listener (spayOtpListener) each change.
 */
class SpayOtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** The code's length: the code is complete when it has this many digits (CodeValidator). */
    @JvmField
    var otpLength = 5

    @JvmField
    var messageView: TextView? = null

    var spayOtpListener: MarkerInterface? = null

    /** The code typed so far. */
    var otp: String = ""
        private set

    init {
        addTextChangedListener(OtpTextWatcher(this))
    }

    fun setOTP(code: CharSequence) {
        otp = code.toString()
    }

    companion object {
        /** A code typed further clears the message of the previous one. */
        @JvmStatic
        fun onOtpLengthChanged(view: SpayOtpTextView, length: Int) {
            view.messageView?.text = ""
        }
    }
}
