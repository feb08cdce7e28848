/*
 * Builds one privacy consent row. It inflates the content into the holder's container, renders the
 * declaration as HTML with clickable links, and styles the texts from FeedbackSettings. Two
 * layered square drawables, one unchecked and one checked, are built once in init. setChecked
 * swaps the icon between them while recording the state in checked. For checkbox types the initial
 * state comes from the privacy type, and a click on the checkbox view toggles it and then calls
 * the ChangeListener. For the TEXT type a fixed privacy icon is shown instead and the state stays
 * false.
 */
package feedback.ui

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.ColorUtils
import android.graphics.drawable.LayerDrawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import feedback.R
import feedback.shared.sdk.api.network.entities.Privacy
import feedback.shared.sdk.api.network.entities.PrivacyType
import xyz.dramenia.ui.BlurUtils

class PrivacyFieldView(
    val privacy: Privacy,
    val holder: PrivacyLayoutBinding,
    inflater: LayoutInflater,
    private val style: FeedbackSettings,
    private val listener: ChangeListener,
) {

    /**
     * Changed only through setChecked, which also swaps the icon, so the flag and the drawn icon
     * stay in agreement.
     */
    var checked = false
        private set
    /**
     * Both drawables are built once in init and reused on every toggle.
     */
    private val uncheckedDrawable: LayerDrawable
    private val checkedDrawable: LayerDrawable
    private val contentBinding: PrivacyContentBinding


    init {
        // The unchecked drawable's outer layer gets alpha 0, so it is fully transparent and only
        // the stroke-coloured and background-coloured layers show.
        val primaryColor = style.accentColor.argb()
        uncheckedDrawable = buildUncheckedDrawable(
            ColorUtils.setAlphaComponent(primaryColor, 0),
            style.strokeColor.argb(),
            style.backgroundColor.argb()
        )
        // The checked drawable's outer layer is the accent colour at alpha 77 (about 30% opacity),
        // its second layer is full accent, and the tick is tinted with the icon colour.
        checkedDrawable = buildCheckedDrawable(
            ColorUtils.setAlphaComponent(style.accentColor.argb(), 77),
            style.accentColor.argb(),
            style.iconColor.argb()
        )
        // Inflated and then added to holder.container, so each PrivacyFieldView adds one content
        // view to the holder.
        contentBinding = PrivacyContentBinding.inflate(inflater)
        holder.container.addView(contentBinding.root)
        with(contentBinding.declaration) {
            // The declaration is parsed as HTML; LinkMovementMethod is what makes its links
            // respond to taps.
            text = Html.fromHtml(privacy.declaration, Html.FROM_HTML_MODE_COMPACT)
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(style.linkColor.argb())
            BlurUtils.applyTextColor(this, style.textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, style.fontStyle.fontScaler.px())
            typeface = style.fontStyle.applyTypeface(typeface)
        }
        with(contentBinding.description) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, style.fontStyle.fontScaler.px())
            typeface = style.fontStyle.applyTypeface(typeface)
        }
        // Both checkbox types share the click handling and differ only in the starting state:
        // CHECKBOX_ENABLED starts checked. TEXT gets a fixed icon and never calls setChecked, and
        // any other type sets up nothing here.
        when (privacy.type) {
            PrivacyType.CHECKBOX_ENABLED, PrivacyType.CHECKBOX_DISABLED -> {
                setChecked(privacy.type == PrivacyType.CHECKBOX_ENABLED)
                holder.checkboxView.setOnClickListener { onCheckboxClick(it) }
                holder.warning.apply {
                    BlurUtils.applyTextColor(this, style.errorColor)
                    text = privacy.warningMessage
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, style.fontStyle.fontScaler.px())
                    typeface = style.fontStyle.applyTypeface(typeface)
                }
            }
            PrivacyType.TEXT -> {
                contentBinding.icon.setImageResource(R.drawable.ic_privacy)
            }
            else -> {}
        }
        // Runs for every type, so the warning starts hidden even after its text was set above.
        hideWarning()
    }

    companion object {

        /**
         * Stacks three rounded rectangles: a 24dp outer square in primaryDark with 3dp corners, a
         * window in shallowBackground followed by a 4dp inset, and an inner box in tertiary
         * followed by a 6dp inset.
         */
        private fun buildUncheckedDrawable(
            primaryDark: Int,
            shallowBackground: Int,
            tertiary: Int
        ): LayerDrawable {
            val builder = LayerDrawableBuilder()
            val borderColor = DrawableBuilder().setRectangle()
            borderColor.attributes.solidColor = primaryDark
            val layer1 = builder.addLayer(
                borderColor.setSize(BlurUtils.dpToPxInt(24)).setCornerRadius(BlurUtils.dpToPxInt(3)).build()
            )
            val window = DrawableBuilder().setRectangle()
            window.attributes.solidColor = shallowBackground
            val layer2 = layer1.addLayer(window.setCornerRadius(BlurUtils.dpToPxInt(3)).build())
                .setInset(BlurUtils.dpToPxInt(4))
            val uncheckedBox = DrawableBuilder().setRectangle()
            uncheckedBox.attributes.solidColor = tertiary
            return layer2.addLayer(uncheckedBox.build()).setInset(BlurUtils.dpToPxInt(6)).build()
        }
    }

    /**
     * The state flips before the listener is told, so listener code reading checked sees the new
     * value.
     */
    private fun onCheckboxClick(view: View) {
        setChecked(!checked)
        listener.onChanged()
    }

    private fun buildCheckedDrawable(
        primaryColor: Int,
        primaryDark: Int,
        accentColor: Int
    ): LayerDrawable {
        val builder = LayerDrawableBuilder()
        val solid = DrawableBuilder().setRectangle()
        solid.attributes.solidColor = primaryColor
        val layer = builder.addLayer(
            solid.setSize(BlurUtils.dpToPxInt(24)).setCornerRadius(BlurUtils.dpToPxInt(3)).build()
        )
        val value = DrawableBuilder().setRectangle()
        value.attributes.solidColor = primaryDark
        val layer2 = layer.addLayer(value.setCornerRadius(BlurUtils.dpToPxInt(3)).build())
            .setInset(BlurUtils.dpToPxInt(4))
        // mutate gives this drawable its own state, so tinting it does not recolour other uses of
        // form_tick; if the resource cannot be loaded, the tick layer is left out and the checked
        // box is drawn without a tick.
        val start = ContextCompat.getDrawable(holder.root.context, R.drawable.form_tick)
        start?.mutate()?.let { drawable ->
            DrawableCompat.setTint(drawable, accentColor)
            layer2.layers.add(LayerDrawableBuilder.LayerEntry(drawable))
        }
        return layer2.setInset(BlurUtils.dpToPxInt(6)).build()
    }

    fun hideWarning() {
        holder.warning.visibility = View.GONE
    }

    /**
     * Does not call the listener; only a checkbox click does, so setting the state from code is
     * silent.
     */
    fun setChecked(isChecked: Boolean) {
        checked = isChecked
        if (checked) {
            contentBinding.icon.setImageDrawable(checkedDrawable)
        } else contentBinding.icon.setImageDrawable(uncheckedDrawable)
    }
}
