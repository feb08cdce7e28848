/*
 * Renders one of the two screenshot buttons, upload or create, inside a shared screenshot view
 * holder and reports taps by button type. The callback passed to the constructor must fill field,
 * design, binding and the click listener first, since the init block reads all of them right away.
 * The button's label comes from the field's button texts, and a missing or empty label hides the
 * whole container. Otherwise the container's text and image children are styled from the design
 * settings. The container also gets a background and an icon built as pressed/default state-list
 * drawables.
 */
package feedback.ui

import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.graphics.drawable.DrawableCompat
import feedback.R
import feedback.shared.sdk.api.network.entities.Field
import xyz.dramenia.ui.ScreenshotButtonType
import xyz.dramenia.ui.applyTextColor
import xyz.dramenia.ui.dpToPxInt

class ScreenshotButton(
    val buttonType: ScreenshotButtonType,
    callback: Callback
) {

    lateinit var field: Field
    lateinit var design: FeedbackSettings
    lateinit var binding: ScreenshotViewHolder
    lateinit var onScreenshotButtonClickListener: ResultListener
    val container: ConstraintLayout

    init {
        callback.onCallback(this)
        container = when (buttonType) {
            ScreenshotButtonType.UPLOAD -> binding.uploadContainer
            ScreenshotButtonType.CREATE -> binding.createContainer
        }

        val buttonText = getButtonText()
        // A null or empty label hides the container and skips styling and the click listener, so a
        // hidden button never reports clicks.
        if (buttonText.isNullOrEmpty()) {
            container.visibility = View.GONE
        } else {
            container.children.forEach {
                if (it is TextView) {
                    it.text = getButtonText()
                    applyTextColor(it, design.accentColor)
                    // Text size is set in raw pixels taken from the design's font scaler, not in
                    // scaled sp.
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
                    it.typeface = design.fontStyle.applyTypeface(it.typeface)
                } else if (it is AppCompatImageView) {
                    it.setImageDrawable(createIconDrawable(buttonType))
                }
            }

            container.background = createBackground(buttonType)
            container.setOnClickListener { onButtonClick(this, it) }
        }
    }

    fun createBackground(type: ScreenshotButtonType): StateListDrawable {
        // Upload sits on the left (left corners rounded), create on the right (right corners rounded)
        val bgDefault = when (type) {
            ScreenshotButtonType.UPLOAD -> {
                val builder1 = DrawableBuilder().setRectangle()
                // The resting state is filled with placeholderColor and the pressed state below
                // with backgroundColor; both use 3 dp corners on the same sides.
                builder1.attributes.solidColor = design.placeholderColor.argb()
                val radius = dpToPxInt(3)
                val radius1 = dpToPxInt(3)
                builder1.attributes.apply {
                    topLeftRadius = radius
                    topRightRadius = 0
                    bottomRightRadius = 0
                    bottomLeftRadius = radius1
                }
                builder1
            }

            ScreenshotButtonType.CREATE -> {
                val builder1 = DrawableBuilder().setRectangle()
                builder1.attributes.solidColor = design.placeholderColor.argb()
                val radius = dpToPxInt(3)
                val radius1 = dpToPxInt(3)
                builder1.attributes.apply {
                    topLeftRadius = 0
                    topRightRadius = radius
                    bottomRightRadius = radius1
                    bottomLeftRadius = 0
                }
                builder1
            }
        }

        val bgDefaultDrawable = bgDefault.build()

        val bgPressed = when (type) {
            ScreenshotButtonType.UPLOAD -> {
                val builder = DrawableBuilder().setRectangle()
                builder.attributes.solidColor = design.backgroundColor.argb()
                val radius = dpToPxInt(3)
                val radius1 = dpToPxInt(3)
                builder.attributes.apply {
                    topLeftRadius = radius
                    topRightRadius = 0
                    bottomRightRadius = 0
                    bottomLeftRadius = radius1
                }
                builder
            }

            ScreenshotButtonType.CREATE -> {
                val builder = DrawableBuilder().setRectangle()
                builder.attributes.solidColor = design.backgroundColor.argb()
                val radius = dpToPxInt(3)
                val radius1 = dpToPxInt(3)
                builder.attributes.apply {
                    topLeftRadius = 0
                    topRightRadius = radius
                    bottomRightRadius = radius1
                    bottomLeftRadius = 0
                }
                builder
            }
        }

        val bgPressedDrawable = bgPressed.build()

        // The state list shows bgPressedDrawable while pressed and bgDefaultDrawable otherwise.
        val stateBuilder = StateDrawableBuilder()
        stateBuilder.pressedDrawable = bgPressedDrawable
        stateBuilder.defaultDrawable = bgDefaultDrawable
        return stateBuilder.build()
    }

    fun setEnabledAlpha(enabled: Boolean) {
        // Only dims the container to 60% opacity; the click listener stays active.
        container.alpha = if (enabled) 1f else 0.6f
    }

    fun createIconDrawable(type: ScreenshotButtonType): StateListDrawable {
        val iconRes = when (type) {
            ScreenshotButtonType.UPLOAD -> R.drawable.ux_ic_screenshot_upload
            ScreenshotButtonType.CREATE -> R.drawable.ux_ic_screenshot_create
        }

        // The icon is loaded twice and each copy is mutated before tinting. That way the hintColor
        // tint on the default copy and the linkColor tint on the pressed copy don't share drawable
        // state.
        val defaultIcon = ContextCompat.getDrawable(container.context, iconRes)?.mutate()?.apply {
            DrawableCompat.setTint(this, design.hintColor.argb())
        }

        val pressedIcon = ContextCompat.getDrawable(container.context, iconRes)?.mutate()?.apply {
            DrawableCompat.setTint(this, design.linkColor.argb())
        }

        val stateBuilder = StateDrawableBuilder()
        stateBuilder.pressedDrawable = pressedIcon
        // The default icon is required: if the resource cannot be loaded, the !! throws a
        // NullPointerException. A missing pressed icon is passed on as null.
        stateBuilder.defaultDrawable = defaultIcon!!
        return stateBuilder.build()
    }

    fun getButtonText(): String? {
        return when (buttonType) {
            // Returns null when the field has no button texts at all.
            ScreenshotButtonType.CREATE -> field.buttons?.create
            ScreenshotButtonType.UPLOAD -> field.buttons?.upload
        }
    }

    companion object {
        @JvmStatic
        fun onButtonClick(screenshotButton: ScreenshotButton, v: View) {
            // The listener receives only the button type, which tells it whether upload or create
            // was tapped.
            screenshotButton.onScreenshotButtonClickListener.onResult(screenshotButton.buttonType)
        }
    }
}
