/*
 * A LinearLayout that tracks one checked child by id in checkedId. A hierarchy listener attaches a
 * shared handler to each added CheckableWithListeners child and caches the child by id. When any
 * such child reports a change, the handler unchecks the previously recorded child and records the
 * reporting one. The updating flag marks changes the group makes itself, so the callbacks they
 * trigger are ignored. An initial id can come from layout attributes and is applied once inflation
 * finishes.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.cynetro.vseinstrumenti.R

class CustomRadioGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var hierarchyListener: ChildChangeListener? = null
    private var checkedChangeListener: CheckableWithListeners.OnCheckedChangeListener? = null
    /**
     * Child views by id, filled when children are added or first looked up, and cleared per child
     * on removal.
     */
    private val viewsById = HashMap<Int, View>()
    private var updating = false

    /**
     * -1 means no child is recorded as checked.
     */
    var checkedId = -1
        private set

    var onCheckedChangeListener: CheckedChangeCallback? = null
        set(listener) {}

    init {
        if (attrs != null) {
            readAttributes(attrs)
        }

        initListeners()
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams =
        LayoutParams(context, attrs)

    private fun readAttributes(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioGroup, 0, 0)
        try {
            // Reads index 0 of the CustomRadioGroup styleable; gives -1 when the attribute is
            // absent.
            checkedId = ta.getResourceId(0, -1)
        } finally {
            ta.recycle()
        }
    }

    private fun setCheckedId(id: Int, broadcast: Boolean) {
        this.checkedId = id
    }

    private fun setViewChecked(viewId: Int, checkStatus: Boolean) {
        // On a cache miss, findViewById searches the whole subtree and caches what it finds; when
        // nothing matches, no view changes.
        val view = viewsById[viewId] ?: findViewById<View>(viewId)?.also {
            viewsById[viewId] = it
        }

        if (view is CheckableWithListeners) {
            view.isChecked = checkStatus
        }
    }

    private fun initListeners() {
        this.checkedChangeListener = CheckedChangeHandler()
        this.hierarchyListener = ChildChangeListener()
        super.setOnHierarchyChangeListener(hierarchyListener)
    }

    /**
     * A child that is already checked when added replaces the selection. For example, with
     * checkedId = A and a checked B added, A is unchecked and checkedId becomes B. This runs
     * before super.addView, so the hierarchy listener has not yet attached the handler to B.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is CheckableWithListeners && child.isChecked) {
            updating = true
            if (checkedId != -1) {
                setViewChecked(checkedId, false)
            }
            updating = false
            setCheckedId(child.id, true)
        }

        super.addView(child, index, params)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Checks the child named by the attribute only once the children exist; updating keeps the
        // handler from reacting to this change.
        if (checkedId != -1) {
            updating = true
            setViewChecked(checkedId, true)
            updating = false
            setCheckedId(checkedId, true)
        }
    }

    /**
     * An outside hierarchy listener is chained behind the internal one rather than replacing it.
     * The internal one was installed through super in initListeners.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
        hierarchyListener?.setDelegate(listener)
    }

    private inner class CheckedChangeHandler: CheckableWithListeners.OnCheckedChangeListener {
        override fun onCheckedChanged(view: View, isChecked: Boolean) {
            // Skips callbacks caused by the group's own setViewChecked calls, which would
            // otherwise re-enter this handler.
            if (updating) {
                return
            }

            updating = true
            if (checkedId != -1) {
                setViewChecked(checkedId, false)
            }
            updating = false

            // The reporting view's id is recorded whatever isChecked says.
            setCheckedId(view.id, true)
        }
    }

    private inner class ChildChangeListener : OnHierarchyChangeListener {
        private var delegate: OnHierarchyChangeListener? = null

        fun setDelegate(delegate: OnHierarchyChangeListener?) {
            this.delegate = delegate
        }

        override fun onChildViewAdded(parent: View, child: View) {
            if (parent === this@CustomRadioGroup && child is CheckableWithListeners) {
                var id = child.id
                // Children without an id get a generated one, so they can be cached and stored as
                // checkedId.
                if (id == View.NO_ID) {
                    id = View.generateViewId()
                    child.id = id
                }
                checkedChangeListener?.let { child.setOnCheckedChangeListener(it) }
                viewsById[id] = child
            }

            delegate?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent === this@CustomRadioGroup && child is CheckableWithListeners) {
                checkedChangeListener?.let { child.setOnCheckedChangeInterceptor(it) }
            }

            // Runs for any removed child, checkable or not.
            viewsById.remove(child.id)

            delegate?.onChildViewRemoved(parent, child)
        }
    }

    interface CheckedChangeCallback

}
