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
import xyz.dramenia.ui.transparentAlpha

/**
 * Holds the views and prebuilt drawables for one radio option and switches them between checked
 * and unchecked.
 */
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
     * Unchecked icon layers: the control color with the transparentAlpha alpha, then the border
     * color, then the background color.
     */
    val uncheckedIcon = createIconDrawable(
        ColorUtils.setAlphaComponent(theme.getControlColor().getArgb(), Int.transparentAlpha()),
        theme.getControlBorderColor().getArgb(),
        theme.getBackgroundColor().getArgb()
    )

    // Checked ring is drawn with the control color at 77/255 alpha.
    val checkedIcon = createCheckedIconDrawable(
        ColorUtils.setAlphaComponent(theme.getControlColor().getArgb(), 77),
        theme.getControlColor().getArgb(),
        theme.getControlFillColor().getArgb()
    )

    /**
     * Fill and stroke share a color, so no border line shows.
     */
    val uncheckedBackground = createCircleDrawable(
        fill = theme.getBackgroundColor().getArgb(),
        strokeColor = theme.getBackgroundColor().getArgb()
    )

    val checkedBackground = createCircleDrawable(
        fill = theme.getSelectedColor().getArgb(),
        strokeColor = theme.getSelectedColor().getArgb()
    )

    /**
     * Background fill with a stroke in the theme's border color.
     */
    val border = createCircleDrawable(
        fill = theme.getBackgroundColor().getArgb(),
        strokeColor = theme.getBorderColor().getArgb()
    )

    init {
        val description = radioFrame.findViewById<TextView>(R.id.radio_description)

        label.apply {
            text = option.value
            setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getButtonStyle().getSize().toPx())
            typeface = theme.getButtonStyle().resolveTypeface(typeface)
        }

        description.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getButtonStyle().getSize().toPx())
            typeface = theme.getButtonStyle().resolveTypeface(typeface)
        }

        // Runs before the listener is attached, so the initial unchecked look does not fire
        // onChanged.
        updateState()

        radioFrame.setOnCheckedChangeListener(object : CheckableFrameLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(checkableFrameLayout: CheckableFrameLayout?, isChecked: Boolean) {
                // onChanged fires only when the option becomes unchecked. Checking it only
                // restyles.
                if (isChecked) {
                    container.background = checkedBackground
                    icon.setImageDrawable(checkedIcon)
                    label.setTextColor(theme.getAccentColor().color.getArgb())
                } else {
                    updateState()
                }
                if (!isChecked) {
                    onChangeListener.onChanged()
                }
            }
        })
    }

    fun createCircleDrawable(fill: Int, strokeColor: Int): Drawable {
        // Corner radius comes from theme.getLogo() in pixels. The stroke is always 2dp wide.
        return DrawableBuilder()
            .setRectangle()
            .apply {
                attributes.color = fill
            }
            .setCornerRadius(theme.getLogo().dimension.getPx().toInt())
            .apply {
                attributes.strokeWidth = 2.dpToPxInt()
                attributes.strokeColor = strokeColor
            }
            .build()
    }

    fun updateState() {
        // The unchecked look uses the theme's error color for the label text.
        label.setTextColor(theme.getErrorColor().color.getArgb())
        icon.setImageDrawable(uncheckedIcon)
        container.background = uncheckedBackground
    }

    companion object {

        /**
         * Three stacked ovals inside a 24dp size. Insets of 4dp and 6dp follow the second and
         * third layers, so the later layers shrink toward the center.
         */
        fun createIconDrawable(colorTop: Int, colorMiddle: Int, colorBottom: Int): LayerDrawable {
            return LayerDrawableBuilder()
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.color = colorTop
                        }
                        .setSize(24.dpToPxInt())
                        .build()
                )
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.color = colorMiddle
                        }
                        .build()
                )
                .setInset(4.dpToPxInt())
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.color = colorBottom
                        }
                        .build()
                )
                .setInset(6.dpToPxInt())
                .build()
        }

        /**
         * Same three layers as the unchecked icon, plus a fourth oval in the middle color at a 9dp
         * inset that forms the center dot.
         */
        fun createCheckedIconDrawable(colorTop: Int, colorMiddle: Int, colorBottom: Int): LayerDrawable {
            return LayerDrawableBuilder()
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.color = colorTop
                        }
                        .setSize(24.dpToPxInt())
                        .build()
                )
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.color = colorMiddle
                        }
                        .build()
                )
                .setInset(4.dpToPxInt())
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.color = colorBottom
                        }
                        .build()
                )
                .setInset(6.dpToPxInt())
                .addLayer(
                    DrawableBuilder()
                        .setOval()
                        .apply {
                            attributes.color = colorMiddle
                        }
                        .build()
                )
                .setInset(9.dpToPxInt())
                .build()
        }

    }

}
