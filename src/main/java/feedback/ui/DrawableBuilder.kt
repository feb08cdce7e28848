/*
 * Builds an Android Drawable from a DrawableAttributes bag. build() either takes baseDrawable or
 * creates a GradientDrawable configured by applyAttributes, then applyWrappers layers the wrapper
 * functions, an optional inset and an optional ripple around it. The setters only write into
 * attributes and return the builder for chaining, so nothing is created until build() runs. Ring
 * and gradient-radius values are written straight into the GradientDrawable's constant state
 * through ReflectionHelper.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.StateSet
import xyz.dramenia.ui.DrawableAttributes
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

class DrawableBuilder {
    /**
     * Exposed as a plain Java field. All shape, color, stroke, inset and ripple settings live here
     * and are read only when build() runs.
     */
    @JvmField
    val attributes = DrawableAttributes(0)
    /**
     * Keyed functions applied in ascending key order, each wrapping the previous result, before
     * the inset and the ripple.
     */
    private val wrappers = TreeMap<Int, (Drawable) -> Drawable>()
    /**
     * When set, build() uses it as is: applyAttributes is skipped, but the wrappers, inset and
     * ripple still apply.
     */
    var baseDrawable: Drawable? = null
    /**
     * pressedColor and disabledColor only matter for a solid, non-gradient fill without
     * solidColorStateList. Each adds a state entry ahead of the default color.
     */
    var pressedColor: Int? = null
    var disabledColor: Int? = null
    private var rippleLayerId = AtomicInteger(1)

    /**
     * Sets the uniform radius and all four corners, but applyAttributes reads only the four corner
     * values.
     */
    fun setCornerRadius(radius: Int): DrawableBuilder {
        attributes.apply {
            cornerRadius = radius
            topLeftRadius = radius
            topRightRadius = radius
            bottomRightRadius = radius
            bottomLeftRadius = radius
        }
        return this
    }

    fun build(): Drawable {
        val drawable = baseDrawable ?: GradientDrawable().apply {
            applyAttributes(this)
        }
        return applyWrappers(drawable)
    }

    /**
     * The layer order is wrappers first, then the inset, then the ripple outermost, so the ripple
     * mask is derived from the inset-wrapped drawable.
     */
    private fun applyWrappers(drawable: Drawable): Drawable {
        var wrappedDrawable = drawable
        for (wrapper in this.wrappers.values) {
            wrappedDrawable = wrapper(wrappedDrawable)
        }

        var appliedDrawable = wrappedDrawable
        if (attributes.hasInset) {
            val wrapperBuilder = DrawableWrapperBuilder()
            wrapperBuilder.drawable = appliedDrawable
            wrapperBuilder.inset = attributes.insetValue
            appliedDrawable = InsetWrapperDrawable(wrapperBuilder.drawable!!, wrapperBuilder.inset)
        }

        if (attributes.hasRipple) {
            val rippleBuilder = RippleMaskBuilder()
            rippleBuilder.drawable = appliedDrawable
            rippleBuilder.defaultColor = attributes.rippleColor
            rippleBuilder.rippleColor = attributes.rippleColorStateList
            rippleBuilder.maskRadius = attributes.rippleRadius
            appliedDrawable = rippleBuilder.build()
        }

        return appliedDrawable
    }

    private fun applyAttributes(drawable: GradientDrawable) {
        with(attributes) {
            drawable.setShape(shape)

            if (shape == GradientDrawable.RING) {
                // ring fields are written on the constant state via reflection
                try {
                    // Each reflective write has its own try, so a missing or inaccessible field
                    // only prints a stack trace and the remaining fields are still written. Other
                    // exception types are not caught.
                    ReflectionHelper.field(ReflectionHelper.gradientStateClass, "mInnerRadius")
                        .setInt(drawable.constantState, innerRadius)
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                try {
                    ReflectionHelper.field(ReflectionHelper.gradientStateClass, "mInnerRadiusRatio")
                        .setFloat(drawable.constantState, innerRadiusRatio)
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                try {
                    ReflectionHelper.field(ReflectionHelper.gradientStateClass, "mThickness")
                        .setInt(drawable.constantState, thickness)
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                try {
                    ReflectionHelper.field(ReflectionHelper.gradientStateClass, "mThicknessRatio")
                        .setFloat(drawable.constantState, thicknessRatio)
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                try {
                    ReflectionHelper.field(ReflectionHelper.gradientStateClass, "mUseLevelForShape")
                        .setBoolean(drawable.constantState, useLevelForShape)
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }

            // Eight values, an x and a y radius per corner, in top-left, top-right, bottom-right,
            // bottom-left order. Because x and y are equal, every corner is circular with its own
            // radius.
            drawable.cornerRadii = floatArrayOf(
                topLeftRadius.toFloat(),
                topLeftRadius.toFloat(),
                topRightRadius.toFloat(),
                topRightRadius.toFloat(),
                bottomRightRadius.toFloat(),
                bottomRightRadius.toFloat(),
                bottomLeftRadius.toFloat(),
                bottomLeftRadius.toFloat()
            )

            if (isGradient) {
                // apply gradient
                drawable.gradientType = gradientType
                // gradient radius fields are written on the constant state via reflection
                try {
                    ReflectionHelper.field(ReflectionHelper.gradientStateClass, "mGradientRadiusType")
                        .setInt(drawable.constantState, gradientRadiusType)
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                try {
                    ReflectionHelper.field(ReflectionHelper.gradientStateClass, "mGradientRadius")
                        .setFloat(drawable.constantState, gradientRadius)
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                drawable.setGradientCenter(gradientCenterX, gradientCenterY)
                // Only multiples of 45 are accepted after the remainder. For example, 405 gives 45
                // and BL_TR. An angle of -45 stays -45 because Kotlin's remainder keeps the sign,
                // so it throws just as 30 does.
                val angle = gradientAngle % 360
                val orientation = when (angle) {
                    0 -> GradientDrawable.Orientation.LEFT_RIGHT
                    45 -> GradientDrawable.Orientation.BL_TR
                    90 -> GradientDrawable.Orientation.BOTTOM_TOP
                    135 -> GradientDrawable.Orientation.BR_TL
                    180 -> GradientDrawable.Orientation.RIGHT_LEFT
                    225 -> GradientDrawable.Orientation.TR_BL
                    270 -> GradientDrawable.Orientation.TOP_BOTTOM
                    315 -> GradientDrawable.Orientation.TL_BR
                    else -> throw IllegalArgumentException("Unsupported angle: $angle")
                }
                drawable.orientation = orientation
                // Uses three stops only when the center color is both enabled and non-null;
                // otherwise only the start and end colors are used.
                val colors = if (hasCenterColor && centerColor != null) {
                    intArrayOf(
                        startColor,
                        centerColor!!,
                        endColor
                    )
                } else {
                    intArrayOf(startColor, endColor)
                }
                drawable.colors = colors
                drawable.useLevel = useLevel
            } else {
                // apply solid color
                val colorStateList = solidColorStateList ?: ColorStateList(mutableListOf<IntArray>().apply {
                    // States and colors are added under the same conditions so their indices
                    // match. The wildcard goes last because a ColorStateList uses the first spec
                    // that matches. For example, with pressedColor set and disabledColor unset,
                    // the states are [pressed, *] and the colors are [pressedColor, solidColor].
                    pressedColor?.let {
                        add(intArrayOf(android.R.attr.state_pressed))
                    }
                    disabledColor?.let {
                        add(intArrayOf(-android.R.attr.state_enabled))
                    }
                    add(StateSet.WILD_CARD)
                }.toTypedArray(), mutableListOf<Int>().apply {
                    pressedColor?.let { color ->
                        add(color)
                    }
                    disabledColor?.let { color ->
                        add(color)
                    }
                    add(solidColor)
                }.toIntArray())
                drawable.setColor(colorStateList)
            }
            // Sets the intrinsic size from attributes.width and height; setSize(Int) assigns both
            // to the same value.
            drawable.setSize(width, height)

            // apply strokes
            val resolvedStrokeWidth = strokeWidth
            // Without a stroke state list, the stroke uses one wildcard entry, so strokeColor
            // applies in every state.
            val strokeColorStateList = strokeColorStateList ?: ColorStateList(mutableListOf<IntArray>().apply {
                add(StateSet.WILD_CARD)
            }.toTypedArray(), mutableListOf<Int>().apply {
                add(strokeColor)
            }.toIntArray())

            drawable.setStroke(
                resolvedStrokeWidth,
                strokeColorStateList,
                dashWidth,
                dashGap
            )
        }
    }

    fun setOval(): DrawableBuilder {
        this.attributes.shape = GradientDrawable.OVAL
        return this
    }

    fun setSize(size: Int): DrawableBuilder {
        this.attributes.width = size
        this.attributes.height = size
        return this
    }

    fun setRectangle(): DrawableBuilder {
        this.attributes.shape = GradientDrawable.RECTANGLE
        return this
    }
}
