package feedback.shared.sdk.utils.exradiolayout

import android.content.Context
import android.util.AttributeSet

/**
 * Переключатель на основе [CheckableFrameLayout], отметку которого
 * нельзя снять повторным нажатием.
 */
class RadioFrameLayout : CheckableFrameLayout {
    /**
     * Конструктор, используемый при раздувании из XML-разметки.
     *
     * @param context контекст приложения.
     * @param attrs набор атрибутов.
     */
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    /**
     * {@inheritDoc}
     */
    override fun getAccessibilityClassName(): CharSequence {
        return RadioFrameLayout::class.java.name
    }

    /**
     * Не изменяет состояние checked, если в настоящее время отмечен.
     * В противном случае переключает состояние.
     */
    override fun toggle() {
        // toggle() here never unchecks. The selection can only be cleared through the group's
        // check(-1) or through setChecked(false).
        if (!isChecked) {
            super.toggle()
        }
    }
}
