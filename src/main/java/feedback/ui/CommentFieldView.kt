/*
 * Builds the view of a free-text comment question. createView inflates the comment layout, puts
 * its views into the e-mail binding, and sets every lateinit FieldView member. It must run before
 * any other FieldView member is used.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import feedback.R
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import xyz.dramenia.ui.applyTextColor

/**
 * Comment field: the views and answer of an e-mail field, with a taller input, built by the
 * comment component.
 */
class CommentFieldView(field: Field, dependencies: Marker2) : EditTextFieldView(field, dependencies) {

    override fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout {
        val root = inflater.inflate(R.layout.ux_form_comment_layout, null, false) as LinearLayout
        val binding = EmailLayoutBinding(
            root,
            ViewBindings.findChildViewById(root, R.id.comment_input)!!,
            ViewBindings.findChildViewById(root, R.id.comment_message)!!,
            ViewBindings.findChildViewById(root, R.id.comment_required)!!,
            ViewBindings.findChildViewById(root, R.id.comment_value)!!
        )
        // The cast throws ClassCastException unless the dependencies are a ScreenComponent. The
        // per-field component is then built from it with this field, the binding and the text
        // listener.
        val screenComponent = dependencies as ScreenComponent
        val feedbackComponent = screenComponent.feedbackComponent
        val component = FeedbackComponent2(
            feedbackComponent, screenComponent.catalogListener, screenComponent, ScreenModule(), field, binding,
            textChangeListener
        )
        transformListener = screenComponent.pageControllerProvider.get()
        // binding takes what the component's state provider returns, while
        // uxFormEmailLayoutBinding keeps the local binding made above.
        this.binding = component.stateProvider.get() as EmailLayoutBinding
        settingsStore = feedbackComponent.httpProvider.get() as xyz.dramenia.ui.SettingsStore
        design = screenComponent.catalogListener.settings
        uxFormEmailLayoutBinding = binding
        editTextWrapper = component.adapterProvider.get() as EditTextField
        fieldResult = FieldResult(field)

        applyTextColor(binding.value, design.accentColor)
        binding.value.text = field.value
        // The question text takes no room when the field has no value; null or "" both give GONE.
        binding.value.visibility = if (field.value.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.value.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
        binding.value.typeface = design.fontStyle.applyTypeface(binding.value.typeface)
        field.placeholder?.let { binding.editText.hint = it }
        applyTextColor(binding.required, design.textColor)
        // The required mark is only ever switched to VISIBLE here; when required is false or null
        // it keeps the layout's own visibility.
        if (field.required == true) binding.required.visibility = View.VISIBLE
        applyTextColor(binding.message, design.errorColor)
        binding.message.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
        return root
    }
}
