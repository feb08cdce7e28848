/*
 * Renders a free-text question of a feedback form and keeps its answer in step with the input.
 * createView inflates the layout, builds the text component and fills the inherited binding,
 * design, settings, transform-listener and result fields, so it must run before the other methods
 * read the lateinit properties. Edits reach textChangeListener, which stores the text or null in
 * fieldResult and notifies the page controller. persistValue saves non-empty text, onTextChanged
 * puts a saved value back into the input, and onValueChanged shows or hides a message.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import dagger.internal.Preconditions
import feedback.res.R
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import xyz.dramenia.ui.applyTextColor

/**
 * Open for subclassing; dependencies must be a ScreenComponent, because createView casts it to
 * one.
 */
open class EditTextFieldView : FieldView {

    lateinit var uxFormEmailLayoutBinding: EmailLayoutBinding
    lateinit var editTextWrapper: EditTextField
    val dependencies: Marker2

    constructor(field: Field, dependencies: Marker2) : super(field) {
        this.dependencies = dependencies
    }

    override fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout {
        val view = inflater.inflate(R.layout.ux_form_email_layout, null, false)
        // id tracks the last lookup so a failed one is named in the exception at the end; a
        // missing email_title view, for example, leaves id = R.id.email_title.
        var id = R.id.email_input
        val input: AppCompatEditText? = ViewBindings.findChildViewById(view, id)
        if (input != null) {
            id = R.id.email_title
            val titleView: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
            if (titleView != null) {
                val root = view as LinearLayout
                id = R.id.email_required
                val requiredView: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
                if (requiredView != null) {
                    id = R.id.email_value
                    val valueView: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
                    if (valueView != null) {
                        val binding = EmailLayoutBinding(root, input, titleView, requiredView, valueView)
                        val screenComponent = dependencies as ScreenComponent
                        val feedbackComponent = screenComponent.feedbackComponent
                        val catalogListener = screenComponent.catalogListener
                        val parentComponent = screenComponent.screenComponent
                        val listener = textChangeListener
                        Preconditions.checkNotNull(field)
                        Preconditions.checkNotNull(binding)
                        Preconditions.checkNotNull(listener)
                        // Each createView call hands the component a new ScreenModule.
                        val component = TextComponent(feedbackComponent, catalogListener, parentComponent, ScreenModule(), field, binding, listener)
                        transformListener = parentComponent.pageControllerProvider.get()
                        this.binding = component.stateProvider.get() as EmailLayoutBinding
                        settingsStore = feedbackComponent.httpProvider.get() as xyz.dramenia.ui.SettingsStore
                        design = catalogListener.settings
                        uxFormEmailLayoutBinding = binding
                        editTextWrapper = component.adapterProvider.get() as EditTextField
                        fieldResult = FieldResult(field)

                        applyTextColor(valueView, design.accentColor)
                        valueView.text = field.value
                        val value = field.value
                        // A null or empty value hides the view with GONE; any other text shows it.
                        valueView.visibility = if (value != null && value.length != 0) View.VISIBLE else View.GONE
                        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
                        valueView.typeface = design.fontStyle.applyTypeface(valueView.typeface)

                        val placeholder = field.placeholder
                        // Without a placeholder, the layout's own hint stays.
                        if (placeholder != null) {
                            input.hint = placeholder
                        }

                        applyTextColor(requiredView, design.textColor)
                        requiredView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
                        requiredView.typeface = design.fontStyle.applyTypeface(requiredView.typeface)
                        if (field.required == true) {
                            requiredView.visibility = View.VISIBLE
                        }

                        applyTextColor(titleView, design.textColor)
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.titleStyle.fontScaler.px())
                        titleView.typeface = design.titleStyle.applyTypeface(titleView.typeface)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onTextChanged(value: String) {
        editTextWrapper.apply {
            editText.setText(value)
        }
    }

    /**
     * Receives the input text: an empty string is stored as null, so an empty answer and a missing
     * one look the same in fieldResult. The pending value is then cleared and the page controller
     * notified.
     */
    val textChangeListener = StringCallback {
        if(it.isEmpty()) {
            fieldResult.setFieldValue(null)
        } else {
            fieldResult.setFieldValue(it)
        }
        clearPendingValue()
        transformListener.onOpen(this)
    }

    /**
     * Only hiding touches the input; showing the field again does not bring back the earlier text.
     */
    override fun setVisible(value: Boolean) {
        super.setVisible(value)
        if (!value) {
            editTextWrapper.editText.setText("")
        }
    }

    /**
     * Saves the current input only when it has at least one character; a null Editable counts as
     * empty.
     */
    override fun persistValue(key: String) {
        val value = editTextWrapper.editText.text?.toString()?:""
        if (value.length > 0) {
            super.persistValue(editTextWrapper.editText.text?.toString()?:"")
        }
    }

    /**
     * With pendingClear, the message view shows value and the input gets its focused background;
     * otherwise the input is reset and the message hidden, though its text is still set to value.
     */
    override fun onValueChanged(value: String) {
        if (pendingClear) {
            val pretype = editTextWrapper
            uxFormEmailLayoutBinding.message.visibility = View.VISIBLE
            pretype.editText.background = pretype.focusedBackground
        } else {
            editTextWrapper.reset()
            uxFormEmailLayoutBinding.message.visibility = View.GONE
        }
        uxFormEmailLayoutBinding.message.text = value
    }

}
