/*
 * A SwitchCompat whose switch width can be capped by a dimension attribute. After normal
 * measuring, it finds the private mSwitchWidth field by walking up the class hierarchy with
 * reflection, and lowers it to the limit when it is wider. A limit of 0, the default, leaves the
 * measured width as it is.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import ru.cynetro.vseinstrumenti.R
import java.lang.reflect.Field

class CustomSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SwitchCompat(context, attrs, defStyle) {

    /**
     * Cap in pixels; 0 means no cap.
     */
    private var widthLimit: Float = 0F

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch)
        widthLimit = typedArray.getDimension(0, 0F)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Caps the private switch width of the parent class at widthLimit via reflection
        try {
            val switchWidthField = findFieldInHierarchy(CustomSwitch::class.java, "mSwitchWidth")
            switchWidthField.isAccessible = true

            val switchWidth = switchWidthField.get(this) as Int
            if (widthLimit == 0F) return
            // Example: a measured width of 120 with limit 96 becomes 96, while a width of 80 stays
            // 80.
            switchWidthField.set(this, Math.min(switchWidth.toFloat().toDouble(), widthLimit.toDouble()).toInt())
        } catch (e: Exception) {
            // A reflection failure, such as the field not being found, is printed and the measured
            // width is kept.
            e.printStackTrace()
        }
    }

    companion object FieldLookup {
        private fun findFieldInHierarchy(clazz: Class<*>, fieldName: String): Field {
            return try {
                clazz.getDeclaredField(fieldName)
            } catch (e: NoSuchFieldException) {
                val parent: Class<*>? = clazz.superclass
                // Tries each superclass in turn and rethrows NoSuchFieldException once the root
                // class has no such field.
                if (parent == null) throw e else findFieldInHierarchy(parent, fieldName)
            }
        }
    }

}
