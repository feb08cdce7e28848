/*
 * Wraps one option of a single-choice question: it finds the option's container, icon and label,
 * styles them from the theme, and switches between checked and unchecked looks when the frame's
 * checked state changes. All drawables are built once per holder from theme colors as property
 * initializers, before the init block runs, so updateState and the listener can use them. The
 * rounded backgrounds and layered icons come from DrawableBuilder and LayerDrawableBuilder through
 * the helper methods below.
 */
package feedback.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import feedback.res.R
import feedback.shared.sdk.api.network.entities.Option
import feedback.shared.sdk.utils.exradiolayout.CheckableFrameLayout
import feedback.shared.sdk.utils.exradiolayout.RadioFrameLayout
import xyz.dramenia.ui.dpToPxInt

class RadioOptionHolder(
    val radioFrame: RadioFrameLayout,
    val option: Option,
    val theme: FeedbackSettings,
    val onChangeListener: ChangeListener
) {

    val container: ConstraintLayout = radioFrame.findViewById(R.id.radio_container)
    val icon: ImageView = radioFrame.findViewById(R.id.radio_icon)
    val label: TextView = radioFrame.findViewById(R.id.radio_label)

    /**
     * Unchecked icon layers: the control color with alpha 0, then the border
     * color, then the background color.
     */
    val uncheckedIcon = createIconDrawable(
        ColorUtils.setAlphaComponent(theme.linkColor.argb(), 0),
        theme.strokeColor.argb(),
        theme.backgroundColor.argb()
    )

    // Checked ring is drawn with the control color at 77/255 alpha.
    val checkedIcon = createCheckedIconDrawable(
        ColorUtils.setAlphaComponent(theme.linkColor.argb(), 77),
        theme.linkColor.argb(),
        theme.backgroundColor.argb()
    )

    /**
     * Fill and stroke share the background color, so the unchecked container shows no outline
     * against its own fill.
     */
    val uncheckedBackground = createCircleDrawable(
        fill = theme.backgroundColor.argb(),
        strokeColor = theme.backgroundColor.argb()
    )

    /**
     * The checked container uses the placeholder color for both fill and stroke.
     */
    val checkedBackground = createCircleDrawable(
        fill = theme.placeholderColor.argb(),
        strokeColor = theme.placeholderColor.argb()
    )

    val border = createCircleDrawable(
        fill = theme.backgroundColor.argb(),
        strokeColor = theme.errorColor.argb()
    )

    /**
     * Runs after all property initializers above, which is why updateState can already use
     * uncheckedIcon and uncheckedBackground; moving those properties below this block would leave
     * them unset here.
     */
    init {
        // The description gets the button font, but its text is left to the layout.
        val description = radioFrame.findViewById<TextView>(R.id.radio_description)

        label.apply {
            text = option.value
            setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.buttonStyle.fontScaler.px())
            typeface = theme.buttonStyle.applyTypeface(typeface)
        }

        description.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.buttonStyle.fontScaler.px())
            typeface = theme.buttonStyle.applyTypeface(typeface)
        }

        // Every holder starts in the unchecked look, whatever the frame's checked state is.
        updateState()

        radioFrame.setOnCheckedChangeListener(object : CheckableFrameLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(checkableFrameLayout: CheckableFrameLayout, isChecked: Boolean) {
                if (isChecked) {
                    container.background = checkedBackground
                    icon.setImageDrawable(checkedIcon)
                    label.setTextColor(theme.accentColor.argb())
                } else {
                    updateState()
                }
                if (!isChecked) {
                    onChangeListener.onChanged()
                }
            }
        })
    }

    /**
     * Builds a rectangle rounded by the pixel radius of theme.logo, filled with fill and edged by
     * a 2 dp stroke in strokeColor.
     */
    fun createCircleDrawable(fill: Int, strokeColor: Int): Drawable {
        return DrawableBuilder()
            .setRectangle()
            .apply {
                attributes.solidColor = fill
            }
            .setCornerRadius(theme.logo.px().toInt())
            .apply {
                attributes.strokeWidth = 2.dpToPxInt()
                attributes.strokeColor = strokeColor
            }
            .build()
    }

    /**
     * Sets the unchecked look: label in the theme's error color, with the unchecked icon and
     * background. It is used at construction and whenever the frame is unchecked.
     */
    fun updateState() {
        label.setTextColor(theme.errorColor.argb())
        icon.setImageDrawable(uncheckedIcon)
        container.background = uncheckedBackground
    }

    companion object {

        /**
         * Stacks three ovals. Only the first is sized, at 24 dp; the two after it have no size of
         * their own, with setInset calls of 4 dp and 6 dp between and after them.
         */
        fun createIconDrawable(colorTop: Int, colorMiddle: Int, colorBottom: Int): LayerDrawable {
            return LayerDrawableBuilder()
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.solidColor = colorTop
                        }
                        .setSize(24.dpToPxInt())
                        .build()
                )
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.solidColor = colorMiddle
                        }
                        .build()
                )
                .setInset(4.dpToPxInt())
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.solidColor = colorBottom
                        }
                        .build()
                )
                .setInset(6.dpToPxInt())
                .build()
        }

        /**
         * Uses the same first three layers as createIconDrawable, plus a fourth oval in
         * colorMiddle after a 9 dp inset, the only part the unchecked icon lacks.
         */
        fun createCheckedIconDrawable(colorTop: Int, colorMiddle: Int, colorBottom: Int): LayerDrawable {
            return LayerDrawableBuilder()
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.solidColor = colorTop
                        }
                        .setSize(24.dpToPxInt())
                        .build()
                )
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.solidColor = colorMiddle
                        }
                        .build()
                )
                .setInset(4.dpToPxInt())
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.solidColor = colorBottom
                        }
                        .build()
                )
                .setInset(6.dpToPxInt())
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.solidColor = colorMiddle
                        }
                        .build()
                )
                .setInset(9.dpToPxInt())
                .build()
        }

    }

}
