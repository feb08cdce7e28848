/*
 * Renders a multiple-choice checkbox question of a feedback form and keeps its answer in step with
 * the option list. createView inflates the layout, builds the presenter graph and fills the
 * inherited binding, design, settings, transform-listener and result fields, so it must run before
 * any other method reads the lateinit properties. Option changes reach changeListener, which
 * writes the selected ids into fieldResult and notifies the page controller. persistValue and
 * onTextChanged save and restore those ids as one comma-separated string.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import dagger.internal.Preconditions
import feedback.res.R
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import xyz.dramenia.ui.applyTextColor

/**
 * dependencies must be a ScreenComponent, since createView casts it to one.
 */
class CheckBoxFieldView : FieldView {

    lateinit var uxFormCheckLayoutBinding: CheckBoxLayoutBinding
    lateinit var uxFormCheckGroupWrapper: OptionList
    val dependencies: Marker2

    constructor(field: Field, dependencies: Marker2) : super(field) {
        this.dependencies = dependencies
    }

    override fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout {
        val view = inflater.inflate(R.layout.ux_form_check_layout, null, false)
        // id always holds the id of the last lookup, so a failed lookup is named in the exception
        // at the end; a missing check_options view, for example, leaves id = R.id.check_options.
        var id = R.id.check_title
        val titleView: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
        if (titleView != null) {
            id = R.id.check_options
            val optionsLayout: LinearLayout? = ViewBindings.findChildViewById(view, id)
            if (optionsLayout != null) {
                val root = view as LinearLayout
                id = R.id.check_required
                val requiredView: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
                if (requiredView != null) {
                    id = R.id.check_value
                    val valueView: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
                    if (valueView != null) {
                        val binding = CheckBoxLayoutBinding(root, titleView, optionsLayout, requiredView, valueView)
                        val screenComponent = dependencies as ScreenComponent
                        val feedbackComponent = screenComponent.feedbackComponent
                        val catalogListener = screenComponent.catalogListener
                        val parentComponent = screenComponent.screenComponent
                        val listener = changeListener
                        // A null field, binding or listener fails here with a NullPointerException
                        // before the presenter builder is created.
                        Preconditions.checkNotNull(field)
                        Preconditions.checkNotNull(binding)
                        Preconditions.checkNotNull(listener)
                        val component = FieldPresenterBuilder(feedbackComponent, catalogListener, parentComponent, field, binding, listener)
                        // These set inherited state that is read elsewhere: changeListener reads
                        // transformListener and fieldResult, and the styling below reads design.
                        transformListener = parentComponent.pageControllerProvider.get()
                        this.binding = component.cachedBinderProvider.get() as CheckBoxLayoutBinding
                        settingsStore = feedbackComponent.httpProvider.get() as xyz.dramenia.ui.SettingsStore
                        design = catalogListener.settings
                        uxFormCheckLayoutBinding = binding
                        uxFormCheckGroupWrapper = component.presenterProvider.get() as OptionList
                        fieldResult = FieldResult(field)

                        applyTextColor(titleView, design.textColor)
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.titleStyle.fontScaler.px())
                        titleView.typeface = design.titleStyle.applyTypeface(titleView.typeface)

                        applyTextColor(requiredView, design.textColor)
                        requiredView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
                        requiredView.typeface = design.fontStyle.applyTypeface(requiredView.typeface)
                        if (field.required == true) {
                            requiredView.visibility = View.VISIBLE
                        }

                        applyTextColor(valueView, design.accentColor)
                        val value = field.value
                        // A null or empty value hides the view with GONE; any other text shows it.
                        valueView.visibility = if (value != null && value.length != 0) View.VISIBLE else View.GONE
                        valueView.text = field.value
                        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
                        valueView.typeface = design.fontStyle.applyTypeface(valueView.typeface)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Restores a saved answer: value is split on commas, and each option whose id equals a piece
     * is marked selected, restyled and reported to its listener. Options without a match keep
     * their state, and a repeated id as in "a,a" reports option a twice.
     */
    override fun onTextChanged(value: String) {
        uxFormCheckGroupWrapper.apply {
            val selectedIds = value.split(",")
            items.forEach { option ->
                selectedIds.forEach { selectedId ->
                    if (option.option.id == selectedId) {
                        option.selected = true
                        option.container.background = option.selectedBackground
                        option.icon.setImageDrawable(option.selectedIcon)
                        option.label.setTextColor(option.design.accentColor.argb())
                        option.listener.onResult(option)
                    }
                }
            }
        }
    }

    override fun setVisible(value: Boolean) {
        super.setVisible(value)
        if (!value) {
            uxFormCheckGroupWrapper.apply {
                var changed = false
                items.forEach {
                    with(it) {
                        // selected is read before applyState runs, so changed records whether any
                        // option was selected before the reset; options [false, true, false] give
                        // changed = true, yet applyState still runs on all three.
                        if (!changed) {
                            changed = selected
                        }
                        applyState()
                    }
                }
                // changeListener fires at most once, however many options were selected.
                if (changed) {
                    changeListener.onChanged()
                }
            }
        }
    }

    /**
     * Selected ids a and c are saved as "a,c", the format onTextChanged splits; with nothing
     * selected, nothing is saved.
     */
    override fun persistValue(key: String) {
        if(uxFormCheckGroupWrapper.getSelectedIds().isNotEmpty()) {
            super.persistValue(uxFormCheckGroupWrapper.getSelectedIds().joinToString(","))
        }
    }

    /**
     * Runs on each option change: a non-empty id list becomes the field value and an empty one
     * stores null, then the pending value is cleared before the page controller hears onOpen.
     */
    val changeListener = ChangeListener {
        val values = uxFormCheckGroupWrapper.getSelectedIds()
        if(values.isNotEmpty()) {
            fieldResult.setFieldValue(values)
        } else {
            fieldResult.setFieldValue(null)
        }
        clearPendingValue()
        transformListener.onOpen(this)
    }

    /**
     * The title text is always set to value but shown only with pendingClear; in that case every
     * option gets the accent background whatever its selection, otherwise selected options get the
     * selected look and the rest go through applyState.
     */
    override fun onValueChanged(value: String) {
        if (pendingClear) uxFormCheckLayoutBinding.title.visibility = View.VISIBLE
        else uxFormCheckLayoutBinding.title.visibility = View.GONE

        uxFormCheckLayoutBinding.title.text = value

        uxFormCheckGroupWrapper.apply {
            items.forEach {
                with(it) {
                    when {
                        pendingClear -> container.background = accentBackground
                        selected -> {
                            container.background = selectedBackground
                            icon.setImageDrawable(selectedIcon)
                        }
                        else -> applyState()
                    }
                }
            }
        }
    }

}
