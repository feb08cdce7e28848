package ru.cynetro.vseinstrumenti.ui.base

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatEditText

/**
 * Кастомный [AppCompatEditText], который управляет своим фокусом.
 * Его фокус снимается, когда клавиатура скрыта.
 * Фокус возвращается поле ввода при нажатии на него.
 *
 */
class ClearFocusEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var keyboardVisible: Boolean = false

    // Один и тот же слушатель добавляется и удаляется, чтобы его можно было снять при отсоединении.
    private val keyboardVisibilityListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkKeyboardVisibility(this)
    }

    /**
     * Back arrives here before the IME handles it. Focus is cleared first, and the event still
     * goes to super.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    private fun checkKeyboardVisibility(editText: ClearFocusEditText) {
        val r: Rect = Rect()
        editText.rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = editText.rootView.height

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight: Int = screenHeight - r.bottom

        // Example: root height 2000px, visible bottom 1300px, so 700px is hidden, which exceeds
        // 500px and counts as the keyboard being shown.
        if (keypadHeight > screenHeight * 0.25) {
            // 0.25 ratio is perhaps enough to determine keypad height.
            // keyboard is opened
            editText.keyboardVisible = true
        } else {
            // Focus is cleared only on the shown-to-hidden transition, not on every later layout
            // pass.
            if (editText.keyboardVisible) {
                // code on keyboard hidden
                editText.clearFocus()
                editText.keyboardVisible = false
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registered on attach so the listener lives only while the view has a window.
        viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        viewTreeObserver.removeOnGlobalLayoutListener(keyboardVisibilityListener)
    }

    private companion object
}
