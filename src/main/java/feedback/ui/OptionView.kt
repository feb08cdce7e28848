/*
 * Wraps one selectable option row. It looks up the row's container, icon and text views, builds
 * idle and selected icon and background drawables from FeedbackSettings, and switches between them
 * on each tap. The selected flag is the only changing state. The companion onClick flips it,
 * repaints the views, and then reports this OptionView through ResultCallback.onResult, on both
 * selection and deselection.
 */
package feedback.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import feedback.R
import feedback.shared.sdk.api.network.entities.Option
import xyz.dramenia.ui.dpToPxInt

class OptionView(
    val root: FrameLayout,
    val option: Option,
    val design: FeedbackSettings,
    val listener: ResultCallback
) {

    val container: ConstraintLayout
    val icon: ImageView
    val label: TextView

    /**
     * The drawables are built once in init and swapped on toggle, so design values read after
     * construction do not reach them.
     */
    val idleIcon: LayerDrawable
    val selectedIcon: LayerDrawable
    val idleBackground: Drawable
    val selectedBackground: Drawable
    val accentBackground: Drawable

    /**
     * Starts false, which matches the idle look that init applies through applyState.
     */
    var selected = false

    init {
        container = root.findViewById(R.id.ux_option_container)
        icon = root.findViewById(R.id.ux_option_icon)
        label = root.findViewById(R.id.ux_option_text)
        val badge = root.findViewById<TextView>(R.id.ux_option_hint)

        val linkColor = design.linkColor.argb()
        // The idle icon's outer square gets linkColor at alpha 0, so it is fully transparent and
        // only the stroke-coloured middle layer and the hint-coloured inner layer show.
        idleIcon = buildIconDrawable(
            ColorUtils.setAlphaComponent(linkColor, 0),
            design.strokeColor.argb(),
            design.hintColor.argb()
        )
        // The selected icon uses linkColor at alpha 77 of 255 for a faint outer square, a
        // linkColor middle layer, and a check mark tinted with strokeColor.
        selectedIcon = buildSelectedIcon(
            ColorUtils.setAlphaComponent(design.linkColor.argb(), 77),
            design.linkColor.argb(),
            design.strokeColor.argb()
        )
        idleBackground = buildBackground(design.hintColor.argb(), design.hintColor.argb())
        selectedBackground = buildBackground(design.backgroundColor.argb(), design.backgroundColor.argb())
        accentBackground = buildBackground(design.hintColor.argb(), design.errorColor.argb())

        label.text = option.value
        label.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            design.buttonStyle.fontScaler.px()
        )
        label.typeface = design.buttonStyle.applyTypeface(label.typeface)
        badge.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            design.buttonStyle.fontScaler.px()
        )
        badge.typeface = design.buttonStyle.applyTypeface(badge.typeface)

        applyState()
        // The click handler is installed last, after every view and drawable is ready.
        root.setOnClickListener { onClick(this, it) }
    }

    /**
     * Always paints the idle look, whatever the value of selected; the selected look is applied
     * only inside onClick.
     */
    fun applyState() {
        icon.setImageDrawable(idleIcon)
        container.background = idleBackground
        label.setTextColor(design.errorColor.argb())
    }

    /**
     * Builds a rounded rectangle filled with topColor and outlined 2 dp wide in outlineColor; the
     * corner radius is design.logo converted to pixels.
     */
    private fun buildBackground(topColor: Int, outlineColor: Int): Drawable {
        val builder = DrawableBuilder().setRectangle()
        builder.attributes.solidColor = topColor
        val rounded = builder.setCornerRadius(design.logo.px().toInt())
        val strokeWidth = 2.dpToPxInt()
        val state = rounded.attributes
        state.strokeWidth = strokeWidth
        state.strokeColor = outlineColor
        return rounded.build()
    }

    /**
     * Stacks three rounded rectangles: a 24 dp outer square in background, a middle layer in box
     * followed by setInset of 4 dp, and an inner layer in edge followed by setInset of 6 dp.
     */
    private fun buildIconDrawable(
        background: Int,
        box: Int,
        edge: Int
    ): LayerDrawable {
        val layers = LayerDrawableBuilder()
        val outer = DrawableBuilder().setRectangle()
        outer.attributes.solidColor = background
        val withOuter = layers.addLayer(
            outer.setSize(24.dpToPxInt())
                .setCornerRadius(3.dpToPxInt())
                .build()
        )
        val middle = DrawableBuilder().setRectangle()
        middle.attributes.solidColor = box
        val withMiddle = withOuter.addLayer(
            middle.setCornerRadius(3.dpToPxInt())
                .build()
        ).setInset(4.dpToPxInt())
        val inner = DrawableBuilder().setRectangle()
        inner.attributes.solidColor = edge
        return withMiddle.addLayer(inner.build())
            .setInset(6.dpToPxInt())
            .build()
    }

    private fun buildSelectedIcon(
        background: Int,
        box: Int,
        edge: Int
    ): LayerDrawable {
        val layers = LayerDrawableBuilder()
        val outer = DrawableBuilder().setRectangle()
        outer.attributes.solidColor = background
        val withOuter = layers.addLayer(
            outer.setSize(24.dpToPxInt())
                .setCornerRadius(3.dpToPxInt())
                .build()
        )
        val middle = DrawableBuilder().setRectangle()
        middle.attributes.solidColor = box
        val withMiddle = withOuter.addLayer(
            middle.setCornerRadius(3.dpToPxInt())
                .build()
        ).setInset(4.dpToPxInt())
        // The check drawable is mutated before tinting, so the tint does not change drawable state
        // shared with other users of this resource. If the resource cannot be loaded, the icon
        // keeps only its two square layers.
        val drawable = ContextCompat.getDrawable(root.context, R.drawable.ux_option_check)
        if (drawable != null) {
            val mutated = drawable.mutate()
            if (mutated != null) {
                DrawableCompat.setTint(mutated, edge)
                withMiddle.layers.add(LayerDrawableBuilder.LayerEntry(mutated))
            }
        }
        return withMiddle.setInset(6.dpToPxInt()).build()
    }

    companion object {
        /**
         * Toggles host.selected. Deselecting falls back to applyState; selecting paints the
         * selected background, the selected icon and accentColor text. The listener is notified
         * after either change.
         */
        private fun onClick(host: OptionView, v: View) {
            if (host.selected) {
                host.selected = false
                host.applyState()
            } else {
                host.selected = true
                host.container.background = host.selectedBackground
                host.icon.setImageDrawable(host.selectedIcon)
                host.label.setTextColor(host.design.accentColor.argb())
            }
            host.listener.onResult(host)
        }
    }
}
