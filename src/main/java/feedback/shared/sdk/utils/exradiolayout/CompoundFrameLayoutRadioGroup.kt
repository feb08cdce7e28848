package feedback.shared.sdk.utils.exradiolayout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import feedback.R

/**
 * Группа на основе [LinearLayout], в которой дочерние
 * [CheckableFrameLayout] отмечаются взаимоисключающе.
 */
class CompoundFrameLayoutRadioGroup : LinearLayout {
    // holds the checked id; the selection is empty by default
    private var checkedId = -1

    // tracks children radio buttons checked state
    private val checkedChangeListener: CheckedChangeForwarder =
        CheckedChangeForwarder()

    // assigns ids and checked state listeners to added radio children
    private val hierarchyListener: HierarchyChangeForwarder =
        HierarchyChangeForwarder()

    // prevents from infinite recursion
    var suppressListener: Boolean = false

    private var firstChangeListener: OnFirstChangeListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        val attributes: TypedArray =
            context.obtainStyledAttributes(
                attrs, R.styleable.CompoundFrameLayoutRadioGroup,
                android.R.attr.radioButtonStyle, 0
            )

        val value: Int = attributes.getResourceId(
            R.styleable.CompoundFrameLayoutRadioGroup_checkedButton,
            View.NO_ID
        )
        if (value != View.NO_ID) {
            checkedId = value
        }

        orientation = attributes.getInt(R.styleable.CompoundFrameLayoutRadioGroup_android_orientation, VERTICAL)

        attributes.recycle()

        installHierarchyListener()
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return RadioLayoutParams()
    }

    /**
     * Возвращает набор параметров, совместимый с этой группой,
     * используя параметры, описанные в XML-разметке.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return RadioLayoutParams(
            context,
            attrs
        )
    }

    private fun installHierarchyListener() {
        // This calls super because the override below only stores a delegate. This is the one
        // place the group's own forwarder is installed.
        super.setOnHierarchyChangeListener(hierarchyListener)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()

        // checks the appropriate child
        if (checkedId != View.NO_ID) {
            // The listener is suppressed so the forwarder does not treat this same child as the
            // previous selection and uncheck it.
            suppressListener = true
            val content = findViewById<View>(checkedId)

            if (content is CheckableFrameLayout) {
                content.isChecked = true
            }

            suppressListener = false

            setCheckedId(checkedId)
        }
    }

    override fun addView(
        child: View, index: Int,
        params: ViewGroup.LayoutParams
    ) {
        if (child is CheckableFrameLayout) {
            // A child that arrives already checked takes the selection. The old checked child is
            // unchecked with the listener suppressed, then this child's id is recorded.
            if (child.isChecked) {
                suppressListener = true

                if (checkedId != View.NO_ID) {
                    val content = findViewById<View>(checkedId)

                    if (content is CheckableFrameLayout) {
                        content.isChecked = false
                    }
                }

                suppressListener = false
                setCheckedId(child.id)
            }
        }

        super.addView(child, index, params)
    }

    /**
     * <p>Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection.</p>
     *
     * @param id the unique id of the radio button to select in this group
     *
     * @see .getCheckedRadioButtonId
     */
    fun check(id: Int) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            // Reselecting the current id does nothing. -1 always gets past this check, so
            // check(-1) always clears the selection.
            return
        }

        // uncheck previous
        suppressListener = true
        if (checkedId != -1) {
            val content = findViewById<View>(checkedId)

            if (content is CheckableFrameLayout) {
                content.setChecked(false)
            }
        }

        suppressListener = false

        // check
        if (id != -1) {
            val content = findViewById<View>(id)

            if (content is CheckableFrameLayout) {
                content.setChecked(true)
            }
        }

        // The id is recorded even when no CheckableFrameLayout child has it.
        setCheckedId(id)
    }

    private fun setCheckedId(id: Int) {
        checkedId = id
    }

    override fun checkLayoutParams(layoutParams: ViewGroup.LayoutParams?): Boolean {
        // Only RadioLayoutParams pass this check, so any other params are regenerated when a child
        // is added.
        return layoutParams is RadioLayoutParams
    }

    override fun getAccessibilityClassName(): CharSequence {
        return CompoundFrameLayoutRadioGroup::class.java.name
    }

    /**
     * <p>Возвращает идентификатор выбранного в данный момент
     * элемента или -1, если выбора нет.</p>
     *
     * @see .check
     */
    val checkedRadioButtonId: Int
        get() {
            return checkedId
        }

    // the listener is not stored
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
    }

    fun setOnFirstChangeListener(onFirstChangeListener: OnFirstChangeListener?) {
        firstChangeListener = onFirstChangeListener
    }

    /**
     * Сохраняет пользовательский слушатель изменения иерархии; собственный
     * слушатель группы остаётся установленным и передаёт ему события.
     */
    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener?) {
        // Passing null removes only the delegate. The group's forwarder stays installed, so
        // children still get ids and listeners.
        hierarchyListener.delegate = listener
    }

    interface OnCheckedChangeListener

    interface OnFirstChangeListener {
        fun onFirstChange()
    }

    /**
     * Параметры размещения дочерних элементов группы; если размеры
     * не заданы, используется WRAP_CONTENT.
     */
    class RadioLayoutParams : LinearLayout.LayoutParams {
        /**
         * Создаём новый набор параметров.
         *
         * @param context окружение, которому принадлежит набор параметров.
         * @param attrs атрибуты XML-разметки, из которых загружаются параметры.
         */
        constructor(
            context: Context,
            attrs: AttributeSet
        ) : super(context, attrs)

        override fun setBaseAttributes(
            a: TypedArray,
            widthAttr: Int, heightAttr: Int
        ) {
            // hasValue is checked first because getLayoutDimension with a name throws when the
            // attribute is missing. An absent size becomes WRAP_CONTENT.
            width = if (a.hasValue(widthAttr)) {
                a.getLayoutDimension(widthAttr, "layout_width")
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }

            height = if (a.hasValue(heightAttr)) {
                a.getLayoutDimension(heightAttr, "layout_height")
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        constructor() : super(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * <p>Получает изменения отметки дочерних переключателей: снимает
     * прежнюю отметку и запоминает идентификатор отмеченного элемента
     * (или -1, если отметка снята).</p>
     */
    inner class CheckedChangeForwarder : CheckableFrameLayout.OnCheckedChangeListener {
        override fun onCheckedChanged(
            buttonView: CheckableFrameLayout,
            isChecked: Boolean
        ) {
            // This flag is set while the group itself changes a child, so callbacks caused by
            // those changes are ignored.
            if (suppressListener) {
                return
            }

            // This fires before any unchecking, whenever no id is recorded as checked.
            if (checkedRadioButtonId == -1) {
                firstChangeListener?.onFirstChange()
            }

            // Unchecking the previous child calls back into this listener, and suppression stops
            // that re-entry.
            suppressListener = true

            // unchecks the previously checked child
            if (checkedRadioButtonId != -1) {
                val content = findViewById<View>(checkedRadioButtonId)

                if (content is CheckableFrameLayout) {
                    content.isChecked = false
                }
            }

            suppressListener = false

            // A child reporting unchecked clears the selection to -1 instead of keeping its id.
            val  radioButtonId: Int = if (isChecked) buttonView.id else -1

            setCheckedId(radioButtonId)
        }
    }

    /**
     * <p>
     * Назначает дочерним переключателям идентификатор и слушатель отметки,
     * затем передаёт события изменения иерархии пользовательскому слушателю.</p>
     */
    inner class HierarchyChangeForwarder : ViewGroup.OnHierarchyChangeListener {
        var delegate: ViewGroup.OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            // Only direct CheckableFrameLayout children are wired up. Nested views and other types
            // go straight to the delegate.
            if ((parent === this@CompoundFrameLayoutRadioGroup) && (child is CheckableFrameLayout)) {
                // the child maybe is not inflated with an id
                if (child.id == View.NO_ID) {
                    // A generated id lets findViewById find the child later and keeps it distinct
                    // from -1, the empty selection.
                    child.id = ViewCompat.generateViewId()
                }

                // listen for checked state changes

                child.setOnCheckedChangeWidgetListener(checkedChangeListener)
            }

            // The delegate sees every event, after the group's own handling.
            if (delegate != null) {
                delegate!!.onChildViewAdded(parent, child)
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            // Detaching the listener stops a removed child from changing this group's selection.
            if ((parent === this@CompoundFrameLayoutRadioGroup) && (child is CheckableFrameLayout)) {
                // stop listening for checked state changes

                child.setOnCheckedChangeWidgetListener(null)
            }

            if (delegate != null) {
                delegate!!.onChildViewRemoved(parent, child)
            }
        }
    }
}
