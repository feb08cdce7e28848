/*
 * A checkable frame layout for the radio group that reports its own class name to accessibility
 * services.
 */
package ru.telnotro.widget.exradiolayout

import android.content.Context
import android.util.AttributeSet
import common.CheckableFrameLayout

/**
 * Класс радио-кнопки.
 */
internal class RadioFrameLayout(context: Context, attrs: AttributeSet?) :
    CheckableFrameLayout(context, attrs) {

    override fun getAccessibilityClassName(): CharSequence {
        return RadioFrameLayout::class.java.name
    }

    /**
     * Переключает состояние, только если переключение не заблокировано.
     */
    override fun toggle() {
        // While toggleBlocked is true, toggle calls are ignored.
        if (!toggleBlocked) {
            super.toggle()
        }
    }
}
