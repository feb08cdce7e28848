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
import colors.ColorAlpha
import drawables.DrawableTint
import feedback.R
import feedback.shared.sdk.api.network.entities.Option
import xyz.dramenia.ui.dpToPxInt
import xyz.dramenia.ui.transparentColor

/**
 * One option row bound to views already inside root. Each click toggles the selection, then
 * reports this view to listener on both select and deselect.
 */
internal class OptionView(
    private val root: FrameLayout,
    private val option: Option,
    private val design: FeedbackSettings,
    private val listener: ResultCallback<OptionView>
) {

    private val container: ConstraintLayout
    private val icon: ImageView
    private val label: TextView

    private val idleIcon: LayerDrawable
    private val selectedIcon: LayerDrawable
    private val idleBackground: Drawable
    private val selectedBackground: Drawable
    private val accentBackground: Drawable

    /**
     * Only clicks change this. Assigning it directly does not restyle the row.
     */
    var selected = false

    init {
        container = root.findViewById(R.id.ux_option_container)
        icon = root.findViewById(R.id.ux_option_icon)
        label = root.findViewById(R.id.ux_option_text)
        val badge = root.findViewById<TextView>(R.id.ux_option_hint)

        val linkColor = design.linkColor.color()
        Int.transparentColor()
        // Alpha 0 hides the outer square while idle. The selected icon uses alpha 77 for a faint
        // fill instead.
        idleIcon = buildIconDrawable(
            ColorAlpha.withAlpha(linkColor, 0),
            design.neutralColor.color(),
            design.hintColor.color()
        )
        selectedIcon = buildSelectedIcon(
            ColorAlpha.withAlpha(design.linkColor.color(), 77),
            design.linkColor.color(),
            design.strokeColor.color()
        )
        // Fill and stroke share one color, so the 2dp outline does not show against the fill.
        idleBackground = buildBackground(design.hintColor.color(), design.hintColor.color())
        selectedBackground = buildBackground(design.backgroundColor.color(), design.backgroundColor.color())
        accentBackground = buildBackground(design.hintColor.color(), design.cornerRadius.color())

        label.text = option.getValue()
        label.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            design.buttonStyle.size().px()
        )
        label.typeface = design.buttonStyle.typeface(label.typeface)
        badge.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            design.buttonStyle.size().px()
        )
        badge.typeface = design.buttonStyle.typeface(badge.typeface)

        // Start in the idle look before any click can arrive.
        applyState()
        root.setOnClickListener { onClick(this, it) }
    }

    /**
     * Sets the idle look only. The selected look is set inline in onClick.
     */
    private fun applyState() {
        icon.setImageDrawable(idleIcon)
        container.background = idleBackground
        label.setTextColor(design.errorColor.value.color())
    }

    private fun buildBackground(topColor: Int, outlineColor: Int): Drawable {
        val builder = DrawableBuilder().setRectangle()
        builder.state.solidColor = topColor
        val rounded = builder.setCornerRadius(design.logo.value.px().toInt())
        val strokeWidth = 2.dpToPxInt()
        val state = rounded.state
        state.strokeWidth = strokeWidth
        state.strokeColor = outlineColor
        return rounded.build()
    }

    /**
     * Three stacked rounded squares: a 24dp outer layer, a box inset 4dp per side (16dp), and an
     * inner square inset 6dp per side (12dp).
     */
    private fun buildIconDrawable(
        background: Int,
        box: Int,
        edge: Int
    ): LayerDrawable {
        val layers = LayerDrawableBuilder()
        val outer = DrawableBuilder().setRectangle()
        outer.state.solidColor = background
        val withOuter = layers.addLayer(
            outer.setSize(24.dpToPxInt())
                .setCornerRadius(3.dpToPxInt())
                .build()
        )
        val middle = DrawableBuilder().setRectangle()
        middle.state.solidColor = box
        val withMiddle = withOuter.addLayer(
            middle.setCornerRadius(3.dpToPxInt())
                .build()
        ).setInset(4.dpToPxInt())
        val inner = DrawableBuilder().setRectangle()
        inner.state.solidColor = edge
        return withMiddle.addLayer(inner.build())
            .setInset(6.dpToPxInt())
            .build()
    }

    /**
     * Uses the same outer and box layers as the idle icon, with the tinted check drawable as the
     * third layer. If the resource can't be loaded, no third layer is added.
     */
    private fun buildSelectedIcon(
        background: Int,
        box: Int,
        edge: Int
    ): LayerDrawable {
        val layers = LayerDrawableBuilder()
        val outer = DrawableBuilder().setRectangle()
        outer.state.solidColor = background
        val withOuter = layers.addLayer(
            outer.setSize(24.dpToPxInt())
                .setCornerRadius(3.dpToPxInt())
                .build()
        )
        val middle = DrawableBuilder().setRectangle()
        middle.state.solidColor = box
        val withMiddle = withOuter.addLayer(
            middle.setCornerRadius(3.dpToPxInt())
                .build()
        ).setInset(4.dpToPxInt())
        val drawable = ContextCompat.getDrawable(root.context, R.drawable.ux_option_check)
        if (drawable != null) {
            // Mutating keeps the tint from spreading to other drawables loaded from the same
            // resource.
            val mutated = drawable.mutate()
            if (mutated != null) {
                DrawableTint.tint(mutated, edge)
                withMiddle.layers.add(LayerDrawableBuilder.Layer(mutated))
            }
        }
        return withMiddle.setInset(6.dpToPxInt()).build()
    }

    companion object {
        /**
         * The listener runs after selected and the styling are updated, so it sees the new state.
         */
        private fun onClick(host: OptionView, v: View) {
            if (host.selected) {
                host.selected = false
                host.applyState()
            } else {
                host.selected = true
                host.container.background = host.selectedBackground
                host.icon.setImageDrawable(host.selectedIcon)
                host.label.setTextColor(host.design.accentColor.value.color())
            }
            host.listener.onResult(host)
        }
    }
}
