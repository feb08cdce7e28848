/*
 * Builds the view of a text or header field: inflates its layout, fills the inherited binding,
 * listener, settings, design and an empty result, then styles the text.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import feedback.R
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.shared.sdk.api.network.entities.FieldType
import xyz.dramenia.ui.applyTextColor

/**
 * A text or header on a page (the field's value); it takes no answer.
 */
class TextFieldView(field: Field, private val dependencies: Marker2) : FieldView(field) {

    override fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout {
        // Inflated without a parent; ScrollController.addField attaches the returned root to the
        // page.
        val root = inflater.inflate(R.layout.ux_form_text_layout, null, false) as LinearLayout
        // The !! throws if the layout lacks ux_form_text, and the cast below throws unless
        // dependencies is a ScreenComponent.
        val textView: AppCompatTextView = ViewBindings.findChildViewById(root, R.id.ux_form_text)!!
        val screenComponent = dependencies as ScreenComponent
        binding = TextItemView(root, textView)
        transformListener = screenComponent.pageControllerProvider.get()
        settingsStore = screenComponent.feedbackComponent.httpProvider.get() as xyz.dramenia.ui.SettingsStore
        design = screenComponent.catalogListener.settings
        fieldResult = FieldResult(field)

        // Only HEADER takes the title style; every other field type falls back to the body style.
        val style = if (field.type == FieldType.HEADER) design.titleStyle else design.bodyStyle
        textView.text = field.value
        applyTextColor(textView, design.textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.fontScaler.px())
        textView.typeface = style.applyTypeface(textView.typeface)
        return root
    }
}
