/*
 * Shows a single-choice question field. createView inflates the radio layout, passes it into a
 * ResultComponent to obtain the row binder, page controller and settings, and styles the question,
 * required marker and value text. Selections flow through the ChangeListener into fieldResult and
 * on to transformListener. onTextChanged, setVisible, persistValue and onValueChanged then drive
 * the rows through radioGroupWrapper. createView must run before any of these, because
 * radioGroupWrapper and uxFormRadioLayoutBinding are lateinit and are assigned only there.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import dagger.internal.Preconditions
import feedback.res.R
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup
import xyz.dramenia.ui.applyTextColor

internal class RadioFieldView(field: Field, val component: Marker2) : FieldView(field) {
    private val listener = object : ChangeListener {
        override fun onChanged() {
            // Only the first selected id is kept, and an empty selection stores null. Then the
            // pending value is cleared and the page controller is told this field changed.
            val selectedIds = radioGroupWrapper.selectedIds
            if (selectedIds.isNotEmpty()) {
                fieldResult.setFieldValue(selectedIds[0])
            } else {
                fieldResult.setFieldValue(null)
            }
            clearPendingValue()
            transformListener.onOpen(this@RadioFieldView)
        }

    }

    lateinit var radioGroupWrapper: RadioFieldBinder
    lateinit var uxFormRadioLayoutBinding: FormRadioLayoutBinding

    override fun createView(campaignType: CampaignType, layoutInflater: LayoutInflater): LinearLayout {
        // Each required child is looked up by id, and a missing one throws a NullPointerException
        // naming the resource.
        val inflate = layoutInflater.inflate(R.layout.ux_form_radio_layout, null, false)

        return inflate.run {
            val idQuestion = R.id.ux_form_radio_question
            val question = ViewBindings.findChildViewById<AppCompatTextView>(this, idQuestion) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(idQuestion))
            )

            val idRadioGroup = R.id.ux_form_radio_group
            val radioGroup = ViewBindings.findChildViewById<CompoundFrameLayoutRadioGroup>(this, idRadioGroup) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(idRadioGroup))
            )

            val layout = this as LinearLayout

            val idRequired = R.id.ux_form_radio_required
            val isRequired = ViewBindings.findChildViewById<AppCompatTextView>(this, idRequired) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(idRequired))
            )

            val idFieldValue = R.id.ux_form_radio_value
            val fieldValue = ViewBindings.findChildViewById<AppCompatTextView>(this, idFieldValue) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(idFieldValue))
            )

            val formRadioLayoutBinding =
                FormRadioLayoutBinding(layout, question, radioGroup, isRequired, fieldValue)

            // build the radio field subcomponent and take its dependencies
            val componentImpl = component as ScreenComponent
            val sdkComponentImpl = componentImpl.feedbackComponent
            val campaignComponentImpl = componentImpl.catalogListener
            val fieldComponentImpl = componentImpl.screenComponent
            Preconditions.checkNotNull(field)
            Preconditions.checkNotNull(formRadioLayoutBinding)
            Preconditions.checkNotNull(listener)
            val radioComponentImpl = ResultComponent(
                sdkComponentImpl,
                campaignComponentImpl,
                fieldComponentImpl,
                field,
                formRadioLayoutBinding,
                listener
            )
            // These assignments must come before the styling below, which reads design, and before
            // any later use of radioGroupWrapper by the listener or the overrides.
            transformListener = fieldComponentImpl.pageControllerProvider.get()
            binding = radioComponentImpl.stateProvider.get() as ViewBinding
            settingsStore = sdkComponentImpl.httpProvider.get() as xyz.dramenia.ui.SettingsStore
            design = campaignComponentImpl.settings
            radioGroupWrapper = radioComponentImpl.presenterProvider.get() as RadioFieldBinder
            uxFormRadioLayoutBinding = formRadioLayoutBinding
            fieldResult = FieldResult(field)

            applyTextColor(question, design.primaryColor)
            question.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.titleStyle.fontScaler.px())
            question.typeface = design.titleStyle.applyTypeface(question.typeface)

            applyTextColor(isRequired, design.primaryColor)
            isRequired.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
            isRequired.typeface = design.fontStyle.applyTypeface(isRequired.typeface)
            // The required marker is only made visible here; a null or false required flag leaves
            // it as the layout declares it.
            if (field.required == true) {
                isRequired.visibility = View.VISIBLE
            }

            applyTextColor(fieldValue, design.secondaryColor)
            // The value text is hidden when the field value is null or empty.
            fieldValue.visibility =
                if (field.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            fieldValue.text = field.value
            fieldValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
            fieldValue.typeface = design.fontStyle.applyTypeface(fieldValue.typeface)

            return@run layout
        }
    }

    override fun onTextChanged(text: String) {
        // Checks every row whose option id equals the text. Other rows are not unchecked here, and
        // if nothing matches, nothing changes.
        radioGroupWrapper.rows.forEach { row ->
            if (row.option.id == text) {
                row.radioFrame.isChecked = true
            }
        }
    }

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)

        if (!visible) {
            // Passes -1 to the group's check, then refreshes the state of every row that is left
            // unchecked.
            radioGroupWrapper.radioGroup.check(-1)
            radioGroupWrapper.rows.forEach { row ->
                if (!row.radioFrame.isChecked) {
                    row.updateState()
                }
            }
        }
    }

    override fun persistValue(value: String) {
        // The passed value is ignored. The first selected id is persisted instead, and nothing is
        // persisted when no row is selected.
        if (radioGroupWrapper.selectedIds.isNotEmpty()) {
            super.persistValue(radioGroupWrapper.selectedIds[0])
        }
    }

    override fun onValueChanged(value: String) {
        // While pendingClear is set, the text is shown and every row gets its border background.
        // Otherwise the text is hidden, checked rows get the checked background and icon, and the
        // rest refresh their state.
        if (pendingClear) {
            uxFormRadioLayoutBinding.fieldPendingClear.visibility = View.VISIBLE
        } else {
            uxFormRadioLayoutBinding.fieldPendingClear.visibility = View.GONE
        }
        uxFormRadioLayoutBinding.fieldPendingClear.text = value

        val showError = pendingClear
        radioGroupWrapper.rows.forEach { row ->
            if (showError) {
                row.container.background = row.border
            }  else if (row.radioFrame.isChecked) {
                row.container.background = row.checkedBackground
                row.icon.setImageDrawable(row.checkedIcon)
            } else {
                row.updateState()
            }
        }
    }
}
