package feedback.ui

import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import feedback.shared.sdk.api.network.entities.Field
import xyz.dramenia.ui.BlurUtils
import xyz.dramenia.ui.dpToPxInt

/**
 * The text input of an e-mail or comment field, in the theme's colours: every change of its text
 * goes to the callback. focusedBackground marks it while its field shows an error; reset() brings
 * back the plain background.
 */
class EditTextField(
    val editText: AppCompatEditText,
    val field: Field,
    private val settings: FeedbackSettings,
    callback: StringCallback
) {
    val plainBackground: Drawable = outline(settings.strokeColor.argb())
    val focusedBackground: Drawable = outline(settings.errorColor.argb())

    init {
        editText.setTextColor(settings.textColor.argb())
        editText.setHintTextColor(settings.hintColor.argb())
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.bodyStyle.fontScaler.px())
        editText.typeface = settings.bodyStyle.applyTypeface(editText.typeface)
        BlurUtils.tintCursor(editText, settings.accentColor.argb())
        reset()
        editText.doAfterTextChanged { callback.onMessage(it?.toString().orEmpty()) }
    }

    fun reset() {
        editText.background = plainBackground
    }

    private fun outline(strokeColor: Int): Drawable {
        val builder = DrawableBuilder().setRectangle().setCornerRadius(settings.cornerRadius.px().toInt())
        builder.attributes.solidColor = settings.backgroundColor.argb()
        builder.attributes.strokeWidth = 1.dpToPxInt()
        builder.attributes.strokeColor = strokeColor
        return builder.build()
    }
}
