package feedback.shared.sdk.utils.exradiolayout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout
import feedback.R

/**
 * FrameLayout с отмечаемым состоянием, которое отражается
 * в drawable state и передаётся слушателям.
 */
abstract class CheckableFrameLayout : FrameLayout, Checkable {
    /**
     * This flag makes sure initAttributes reads the styled attributes at most once per instance.
     */
    private var initialized: Boolean = false

    /**
     * Возвращает, в отмеченном или неотмеченном состоянии находится
     * контент.
     *
     * @return true, если отмечены.
     */
    @JvmField
    var checked: Boolean = false

    /**
     * Интерфейс для ответа на изменения в отмеченном состоянии.
     */
    interface OnCheckedChangeListener {
        /**
         * Вызывается, когда изменено отмеченное состояние View.
         *
         * @param view View, для которой изменено состояние
         * @param isChecked Текущее состояние view
         */
        fun onCheckedChanged(
            view: CheckableFrameLayout,
            isChecked: Boolean
        )
    }

    private var checkedListener: OnCheckedChangeListener? = null
    private var widgetCheckedListener: OnCheckedChangeListener? = null
    /**
     * This is true while listeners run. A setChecked from inside a listener still updates the
     * field and drawables but sends no nested callbacks.
     */
    private var notifying: Boolean = false

    /**
     * Конструктор, используемый при раздувании из XML-разметки.
     *
     * @param context контекст приложения.
     * @param attrs набор атрибутов.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.initAttributes(context, attrs, 0, 0)
    }

    private fun initAttributes(
        context: Context, attrs: AttributeSet,
        defStyleAttr: Int, defStyleRes: Int
    ) {
        // attributes are applied only once
        if (initialized) {
            return
        }

        // reads the checked and clickable attributes
        val attributes: TypedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CheckableFrameLayout,
                defStyleAttr,
                defStyleRes
            )

        try {
            // The value goes through setChecked so the drawable state matches the attribute.
            isChecked = attributes.getBoolean(R.styleable.CheckableFrameLayout_android_checked, false)
            isClickable = attributes.getBoolean(
                R.styleable.CheckableFrameLayout_android_clickable,
                true
            )
        } finally {
            // recycle is in finally so the TypedArray is returned even if reading throws.
            attributes.recycle()
        }

        initialized = true
    }

    override fun getAccessibilityClassName(): CharSequence {
        return CheckableFrameLayout::class.java.name
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val checkedStates = Companion.CHECKED_STATE_SET
        // One extra slot is reserved for state_checked so mergeDrawableStates has room. For
        // example, extraSpace 2 asks the parent for 3.
        val drawableState = super.onCreateDrawableState(
            extraSpace + checkedStates.size
        )

        if (isChecked) {
            mergeDrawableStates(drawableState, checkedStates)
        }

        return drawableState
    }

    override fun setChecked(value: Boolean) {
        // Listeners are called only on a real change, with checkedListener before the widget
        // listener.
        if (checked != value) {
            checked = value

            refreshDrawableState()

            // notifies on checked changed once
            if (!notifying) {
                notifying = true

                if (checkedListener != null) {
                    checkedListener!!.onCheckedChanged(this, checked)
                }

                if (widgetCheckedListener != null) {
                    widgetCheckedListener!!.onCheckedChanged(this, checked)
                }

                notifying = false
            }
        }
    }

    /**
     * Регистрирует слушателя изменения отметки.
     *
     * @param listener слушатель отмеченных событий
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedListener = listener
    }

    /**
     * This is a single slot used by the group, and null detaches it.
     */
    fun setOnCheckedChangeWidgetListener(listener: OnCheckedChangeListener?) {
        widgetCheckedListener = listener
    }

    override fun toggle() {
        // This goes through setChecked, so toggling notifies listeners and refreshes drawables.
        isChecked = !checked
    }

    /**
     * A click toggles the content, as it does a check box.
     */
    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    companion object {
        private val CHECKED_STATE_SET: IntArray = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
