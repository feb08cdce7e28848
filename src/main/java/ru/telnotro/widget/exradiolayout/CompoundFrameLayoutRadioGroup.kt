/*
 * Acts as a radio group over CheckableFrameLayout children and tracks the selected child's id in
 * checkedId. When a checkable child is added directly, the internal HierarchyChangeListener gives
 * it an id and the shared CheckedChangeListener. When it is removed, that listener is taken off.
 * User changes arrive in CheckedChangeListener, which unchecks the previous button. check, addView
 * and onFinishInflate change states directly, raising suppressChecks around most of those changes
 * so the listener ignores them. An initial selection may come from the android:checkedButton
 * attribute and is applied once the children are inflated.
 */
package ru.telnotro.widget.exradiolayout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import res.Styleable
import common.CheckableFrameLayout
import common.CompoundFrameLayout

/**
 * Класс для работы с группой радио-кнопок.
 */
internal class CompoundFrameLayoutRadioGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Id of the selected child, or NO_ID when nothing is selected; it changes only through
     * setCheckedId.
     */
    private var checkedId = View.NO_ID
    /**
     * While true, CheckedChangeListener returns at once, so states set by the group itself are not
     * taken as user choices.
     */
    private var suppressChecks = false

    private val checkedChangeListener = CheckedChangeListener()
    private val hierarchyChangeListener = HierarchyChangeListener()
    /**
     * Called from CheckedChangeListener only when a change arrives while no button is recorded as
     * selected.
     */
    private var firstChangeListener: OnFirstChangeListener? = null

    interface OnCheckedChangeListener

    interface OnFirstChangeListener {
        fun onFirstChange()
    }

    init {
        val ta = context.obtainStyledAttributes(
            attrs, Styleable.CompoundFrameLayoutRadioGroup, android.R.attr.radioButtonStyle, 0
        )

        // -1 stands for an absent checkedButton attribute, which leaves checkedId at NO_ID.
        ta.getResourceId(Styleable.CompoundFrameLayoutRadioGroup_android_checkedButton, -1)
            .takeIf { it != -1 }
            ?.let { checkedId = it }

        orientation = ta.getInt(Styleable.CompoundFrameLayoutRadioGroup_android_orientation, VERTICAL)
        ta.recycle()

        attachHierarchyListener()
    }

    /**
     * Устанавливает обработчик события изменения состояния радио-кнопки.
     *
     * @param listener обработчик события.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        // Сейчас обработчик не устанавливаем
    }

    /**
     * Устанавливает обработчик события первого изменения состояния радио-кнопки.
     *
     * @param onFirstChangeListener обработчик события.
     */
    fun setOnFirstChangeListener(onFirstChangeListener: OnFirstChangeListener) {
        firstChangeListener = onFirstChangeListener
    }

    /**
     * @see ViewGroup.setOnHierarchyChangeListener
     */
    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener) {
        // The internal listener stays installed and forwards every add and remove to the given
        // listener.
        hierarchyChangeListener.setDelegate(listener)
    }

    override fun getAccessibilityClassName(): CharSequence {
        return CompoundFrameLayoutRadioGroup::class.java.name
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val id = checkedId
        if (id != NO_ID) {
            // Children exist only after inflation, so the XML selection is applied here, with the
            // listener muted so it is not reported as a first user change.
            suppressChecks = true

            findViewById<View?>(id)
                ?.let { view ->
                    if (view is CheckableFrameLayout) {
                        view.isChecked = true
                    }
                }

            suppressChecks = false
            setCheckedId(checkedId)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // На первом уровне вьюхи должны быть только радио-кнопки
        if (child is CheckableFrameLayout) {
            // A child that arrives already checked takes over the selection: the previously
            // selected button is unchecked silently and the child's id is recorded, all before
            // super.addView attaches the change listener.
            child.isChecked
                .takeIf { it }
                ?.let {
                    suppressChecks = true

                    if (checkedId != NO_ID) {
                        findViewById<View?>(checkedId)
                            ?.let { view ->
                                if (view is CheckableFrameLayout) {
                                    view.isChecked = false
                                }
                            }
                    }

                    suppressChecks = false
                    setCheckedId(child.id)
                }

        }

        super.addView(child, index, params)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        // Only RadioLayoutParams pass; generateDefaultLayoutParams and generateLayoutParams(attrs)
        // produce them.
        return p is RadioLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return RadioLayoutParams()
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return RadioLayoutParams(context, attrs)
    }

    private fun setCheckedId(id: Int) {
        checkedId = id
    }

    private fun attachHierarchyListener() {
        // Goes to super because the override of setOnHierarchyChangeListener only stores a
        // delegate inside this internal listener.
        super.setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    /**
     * Задать переключатель в "положение" [checked], автоматически снимая
     * "положение" с радио-кнопки, ранее находившейся в "том же" положении.
     * @param id the radio button to select in this group. Может быть [NO_ID],
     * тогда будут отключены все радио-кнопки.
     *
     * @see checkedId
     */
    fun check(id: Int) {
        // Skips only a request for the button already selected; for example with checkedId 5,
        // check(5) does nothing, check(7) unchecks 5 and checks 7, and check(NO_ID) unchecks 5 and
        // records NO_ID.
        if (!((id != NO_ID) && (id == checkedId))) {
            if (checkedId != NO_ID) {
                suppressChecks = true
                findViewById<View?>(checkedId)?.let {
                    if (it is CheckableFrameLayout) {
                        it.isChecked = false
                    }
                }
                suppressChecks = false
            }

            if (id != NO_ID) {
                findViewById<View?>(id)?.let {
                    if (it is CheckableFrameLayout) {
                        it.isChecked = true
                    }
                }
            }

            setCheckedId(id)
        }
    }

    /**
     * Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is [View.NO_ID].
     */
    val checkedRadioButtonId: Int
        get() = checkedId

    private inner class CheckedChangeListener : CompoundFrameLayout.CompoundFrameLayoutCheckedListener {
        override fun onCheckedChanged(compoundFrameLayout: CompoundFrameLayout, isChecked: Boolean) {
            if (suppressChecks) {
                return
            }

            // Вызов обработчика события первого изменения состояния радио-кнопки
            if (checkedRadioButtonId == NO_ID) {
                // Example: with checkedId at NO_ID, the user checking button 12 fires
                // onFirstChange and records 12; checking 15 next only unchecks 12 silently and
                // records 15.
                firstChangeListener?.onFirstChange()
            }

            suppressChecks = true

            // Сбросим настройку предыдущей радио-кнопки.
            if (checkedRadioButtonId != NO_ID) {
                uncheckById(checkedRadioButtonId)
            }

            suppressChecks = false

            // Запомним ID выбранной радио-кнопки.
            val id = compoundFrameLayout.id
            // An unchecked event records NO_ID, so the next change counts as first again.
            setCheckedId(if (isChecked) id else NO_ID)
        }
    }

    private fun uncheckById(id: Int) {
        findViewById<View?>(id)?.let { view ->
            (view as? CheckableFrameLayout)?.setChecked(false)
        }
    }

    class RadioLayoutParams : LinearLayout.LayoutParams {

        constructor() : super(WRAP_CONTENT, WRAP_CONTENT)

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

        /**
         * Если ширина или высота не заданы, используется [WRAP_CONTENT].
         */
        override fun setBaseAttributes(
            a: TypedArray,
            widthAttr: Int,
            heightAttr: Int
        ) {
            // A missing layout_width or layout_height falls back to WRAP_CONTENT instead of the
            // exception TypedArray.getLayoutDimension raises for an absent value.
            width = if (a.hasValue(widthAttr)) {
                a.getLayoutDimension(widthAttr, "layout_width")
            } else {
                WRAP_CONTENT
            }
            height = if (a.hasValue(heightAttr)) {
                a.getLayoutDimension(heightAttr, "layout_height")
            } else {
                WRAP_CONTENT
            }
        }
    }

    private inner class HierarchyChangeListener : OnHierarchyChangeListener {
        private var delegate: OnHierarchyChangeListener? = null

        /**
         * Задать обработчик событий изменения состояния дочерней вьюхи.
         *
         * @param delegate обработчик события.
         */
        fun setDelegate(delegate: OnHierarchyChangeListener?) {
            this.delegate = delegate
        }

        override fun onChildViewAdded(parent: View, child: View) {
            // Only direct checkable children are wired: each gets a generated id when it has none,
            // so checkedId can refer to it, and the group's CheckedChangeListener.
            if (((parent === this@CompoundFrameLayoutRadioGroup) && (child is CheckableFrameLayout))) {
                // Генерируем ID для кнопки, если необходимо
                if (child.id == View.NO_ID) {
                    child.id = ViewCompat.generateViewId()
                }

                child.setOnCheckedChangeWidgetListener(checkedChangeListener)
            }

            // The delegate sees every child, checkable or not.
            if (delegate != null) {
                delegate?.onChildViewAdded(parent, child)
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (((parent === this@CompoundFrameLayoutRadioGroup) && (child is CheckableFrameLayout))) {
                // Removed buttons stop reporting changes to this group.
                child.setOnCheckedChangeWidgetListener(null)
            }

            if (delegate != null) {
                delegate?.onChildViewRemoved(parent, child)
            }
        }
    }
}
