package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.spay.PhoneNumberTextWatcher

/**
 * The phone number field of the SDK's phone sign-in: what the user types is shown as "+7 900-123-45-67"
 * (PhoneNumberFragment takes the 11 digits back out of it).
 */
class PhoneNumberCompositeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Set while the watcher writes the formatted text back, so that it does not format its own change. */
    @JvmField
    var isFormatting = false

    init {
        addTextChangedListener(PhoneNumberTextWatcher(this))
    }

    companion object {
        /** The digits of [text] (at most 11) as "+D DDD-DDD-DD-DD", as far as they go. */
        @JvmStatic
        fun format(text: String): String {
            val digits = text.filter { it.isDigit() }.take(11)
            if (digits.isEmpty()) return ""
            val out = StringBuilder("+")
            digits.forEachIndexed { i, c ->
                when (i) {
                    1 -> out.append(' ')
                    4, 7, 9 -> out.append('-')
                }
                out.append(c)
            }
            return out.toString()
        }
    }
}
