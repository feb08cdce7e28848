package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import dagger.internal.Preconditions
import feedback.res.Ids
import feedback.res.Layouts
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup
import xyz.dramenia.ui.UiSettings
import xyz.dramenia.ui.ViewStyler

internal class RadioFieldView(field: Field, val component: FieldComponent) : FieldView(field) {
    private val listener = object : ChangeListener {
        override fun onChanged() {
            // Only the first selected id is stored. An empty selection stores null.
            val selectedIds = radioGroupWrapper.selectedIds
            if (selectedIds.isNotEmpty()) {
                fieldResult.setFieldValue(selectedIds[0])
            } else {
                fieldResult.setFieldValue(null)
            }
            // The pending value is cleared before the listener is notified, so the listener sees
            // the new state.
            clearPendingValue()
            transformListener.onOpen(this@RadioFieldView)
        }

    }

    lateinit var radioGroupWrapper: RadioGroupWrapper
    lateinit var uxFormRadioLayoutBinding: FormRadioLayoutBinding

    override fun createView(campaignType: CampaignType, layoutInflater: LayoutInflater): LinearLayout {
        val inflate = layoutInflater.inflate(Layouts.uxFormRadioLayout, null, false)

        return inflate.run {
            val idQuestion = Ids.uxFormRadioQuestion
            // Each required child view fails fast, with an exception that names its resource.
            val question = ViewBindings.findChildViewById<AppCompatTextView>(this, idQuestion) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(idQuestion))
            )

            val idRadioGroup = Ids.uxFormRadioGroup
            val radioGroup = ViewBindings.findChildViewById<CompoundFrameLayoutRadioGroup>(this, idRadioGroup) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(idRadioGroup))
            )

            val layout = this as LinearLayout

            val idRequired = Ids.uxFormRadioRequired
            val isRequired = ViewBindings.findChildViewById<AppCompatTextView>(this, idRequired) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(idRequired))
            )

            val idFieldValue = Ids.uxFormRadioValue
            val fieldValue = ViewBindings.findChildViewById<AppCompatTextView>(this, idFieldValue) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(idFieldValue))
            )

            val formRadioLayoutBinding =
                FormRadioLayoutBinding(layout, question, radioGroup, isRequired, fieldValue)

            // build the radio field subcomponent and take its dependencies
            val componentImpl = component as FieldComponentImpl
            val sdkComponentImpl = componentImpl.sdkComponentImpl
            val campaignComponentImpl = componentImpl.campaignComponentImpl
            val fieldComponentImpl = componentImpl.fieldComponentImpl
            // All three checks run before the component is built from them.
            Preconditions.checkNotNull(field)
            Preconditions.checkNotNull(formRadioLayoutBinding)
            Preconditions.checkNotNull(listener)
            val radioComponentImpl = RadioFieldComponentImpl(
                sdkComponentImpl,
                campaignComponentImpl,
                fieldComponentImpl,
                field,
                formRadioLayoutBinding,
                listener
            )
            fieldsListener = fieldComponentImpl.fieldsListenerProvider.get() as FieldsListener
            binding = radioComponentImpl.bindingProvider.get() as ViewBinding
            uiSettings = sdkComponentImpl.uiSettingsProvider.get() as UiSettings
            campaignData = campaignComponentImpl.campaignData
            radioGroupWrapper = radioComponentImpl.radioGroupWrapperProvider.get() as RadioGroupWrapper
            uxFormRadioLayoutBinding = formRadioLayoutBinding
            // Each createView starts with a fresh, empty result.
            fieldResult = FieldResult(field)

            ViewStyler.setTextColor(question, design.primaryColor())
            question.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.questionFont().textSize().dimension.toPx())
            question.typeface = design.questionFont().resolveTypeface(question.typeface)

            ViewStyler.setTextColor(isRequired, design.primaryColor())
            isRequired.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.secondaryFont().textSize().dimension.toPx())
            isRequired.typeface = design.secondaryFont().resolveTypeface(isRequired.typeface)
            // A required value of null counts as not required. Otherwise the visibility is left as
            // the layout set it.
            if (field.required == true) {
                isRequired.visibility = View.VISIBLE
            }

            ViewStyler.setTextColor(fieldValue, design.secondaryColor())
            // Hidden for both null and empty values.
            fieldValue.visibility =
                if (field.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            fieldValue.text = field.value
            fieldValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.secondaryFont().textSize().dimension.toPx())
            fieldValue.typeface = design.secondaryFont().resolveTypeface(fieldValue.typeface)

            return@run layout
        }
    }

    override fun onTextChanged(text: String) {
        // This only checks the matching row. Other rows are left as they are.
        radioGroupWrapper.rows.forEach { row ->
            if (row.option.id == text) {
                row.radioButton.isChecked = true
            }
        }
    }

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)

        if (!visible) {
            // An id of -1 clears the group's checked state. The unchecked rows then get their
            // styling reset.
            radioGroupWrapper.radioGroup.checkById(-1)
            radioGroupWrapper.rows.forEach { row ->
                if (!row.radioButton.isChecked) {
                    row.unCheck()
                }
            }
        }
    }

    /**
     * The value passed in is ignored. The first selected id is persisted, and nothing happens when
     * no row is selected.
     */
    override fun persistValue(value: String) {
        if (radioGroupWrapper.selectedIds.isNotEmpty()) {
            super.persistValue(radioGroupWrapper.selectedIds[0])
        }
    }

    override fun onValueChanged(value: String) {
        if (isPendingClear) {
            uxFormRadioLayoutBinding.fieldPendingClear.visibility = View.VISIBLE
        } else {
            uxFormRadioLayoutBinding.fieldPendingClear.visibility = View.GONE
        }
        uxFormRadioLayoutBinding.fieldPendingClear.text = value

        val pendingClear = isPendingClear
        radioGroupWrapper.rows.forEach { row ->
            if (pendingClear) {
                row.button.background = row.borderedButton
            }  else if (row.radioButton.isChecked) {
                row.button.background = row.checkBackground
                row.iconView.setImageDrawable(row.checkedIcon)
            } else {
                row.unCheck()
            }
        }
    }
}
