/*
 * Binds a form button's layout to the screen's design settings and sends its clicks to the page
 * controller. bindView must run before any click, because it sets onFieldsButtonsChangeListener,
 * design and view, which the click path and the styling read. A click runs clickHandler, which
 * calls actionCallback, which passes this button to the controller's onSelect.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import feedback.R
import feedback.shared.sdk.api.network.entities.Button
import dagger.internal.Preconditions

internal class ButtonFieldView(button: Button, private val callbacks: Marker2) :
    BaseButtonView(button) {

    val textColorRes = R.layout.ux_form_button_layout
    val textColor: Int = textColorRes

    /**
     * Requires callbacks to be a ScreenComponent; otherwise the cast throws ClassCastException
     * before anything is bound.
     */
    fun bindView(view: View) {
        val parent = callbacks as ScreenComponent
        val catalogListener = parent.catalogListener
        val screenComponent = parent.screenComponent
        Preconditions.checkNotNull(button)
        Preconditions.checkNotNull(view)
        onFieldsButtonsChangeListener = screenComponent.pageControllerProvider.get()
        design = catalogListener.settings
        this.view = view

        val dividerColor = design.dividerColor
        val found = view.findViewById<TextView?>(R.id.ux_form_button)
        found?.setTextColor(ColorStateList.valueOf(dividerColor.argb()))
        // The layout must hold ux_form_button as an AppCompatTextView; if the view is absent, the
        // safe call above skips the text colour and this cast throws.
        val textView = found as AppCompatTextView
        val value = button.value
        if (value != null) {
            textView.text = value
        }
        val background = DrawableBuilder().setRectangle()
            .setCornerRadius(design.logo.px().toInt())
        background.pressedColor = design.primaryColor.argb()
        // The disabled state reuses the primary colour at alpha 127 of 255, so it reads as a faded
        // version of the pressed colour.
        background.disabledColor = ColorUtils.setAlphaComponent(design.primaryColor.argb(), 127)
        background.attributes.solidColor = design.warningColor.argb()
        textView.background = background.build()

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.titleStyle.fontScaler.px())
        textView.typeface = design.titleStyle.applyTypeface(textView.typeface)
        textView.setOnClickListener(clickHandler)
    }

    private val actionCallback = object : ButtonCallback {
        override fun onAction() {
            onFieldsButtonsChangeListener.onSelect(this@ButtonFieldView)
        }
    }

    private val clickHandler = View.OnClickListener {
        actionCallback.onAction()
    }
}
