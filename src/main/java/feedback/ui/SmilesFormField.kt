/*
 * A form field showing a five-way mood choice whose answer is stored in its FieldResult as the
 * integer parsed from the selected option's id. createView must run first. It inflates and checks
 * the layout, then obtains the binding, settings and SmilesGroupWrapper through a FieldViewBuilder
 * made from the ScreenComponent passed as listener, and styles the labels. Selection changes flow
 * through changeCallback into fieldResult and on to transformListener. onTextChanged, setVisible
 * and onValueChanged push state back into the radio group and its icons.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import dagger.internal.Preconditions
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup
import feedback.shared.sdk.utils.exradiolayout.RadioFrameLayout
import resources.R
import xyz.dramenia.ui.applyTextColor
import xyz.dramenia.ui.dpToPxInt

internal class SmilesFormField(
    field: Field,
    private val listener: Marker2,
) : FieldView(field) {

    /**
     * Assigned in createView; any use before then throws UninitializedPropertyAccessException.
     */
    lateinit var smilesGroupWrapper: SmilesGroupWrapper

    private lateinit var uxFormSmilesLayoutBinding: SmilesLayoutBinding

    /**
     * No selection stores null; otherwise the first selected id is parsed, so a selection of ["3"]
     * stores 3 and a non-numeric id throws NumberFormatException. The value is stored before
     * clearPendingValue and the onOpen notification run.
     */
    private val changeCallback = ChangeListener {
        val selected = smilesGroupWrapper.getSelectedIds()
        when (selected.size) {
            0 -> {
                fieldResult.setFieldValue(null)
            }

            else -> {
                fieldResult.setFieldValue(selected[0].toInt())
            }
        }

        clearPendingValue()

        transformListener.onOpen(this)
    }

    override fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout {
        val view = inflater.inflate(R.layout.ux_form_smiles_layout, null, false)

        // Resolves a view the layout must contain; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // The mood views are looked up only to fail early if the layout lacks them; just the group
        // and the three labels are kept.
        findRequired<RadioFrameLayout>(R.id.mood1)
        findRequired<AppCompatImageView>(R.id.mood1Icon)
        findRequired<AppCompatImageView>(R.id.mood1IconSelected)
        val group = findRequired<CompoundFrameLayoutRadioGroup>(R.id.moodGroup)
        findRequired<RadioFrameLayout>(R.id.mood3)
        findRequired<AppCompatImageView>(R.id.mood3Icon)
        findRequired<AppCompatImageView>(R.id.mood3IconSelected)
        val titleView = findRequired<AppCompatTextView>(R.id.moodTitle)
        findRequired<RadioFrameLayout>(R.id.mood4)
        findRequired<AppCompatImageView>(R.id.mood4Icon)
        findRequired<AppCompatImageView>(R.id.mood4IconSelected)
        findRequired<RadioFrameLayout>(R.id.mood5)
        findRequired<AppCompatImageView>(R.id.mood5Icon)
        findRequired<AppCompatImageView>(R.id.mood5IconSelected)
        val root = view as LinearLayout
        findRequired<RadioFrameLayout>(R.id.mood2)
        findRequired<AppCompatImageView>(R.id.mood2Icon)
        findRequired<AppCompatImageView>(R.id.mood2IconSelected)
        val requiredView = findRequired<AppCompatTextView>(R.id.moodRequired)
        val valueView = findRequired<AppCompatTextView>(R.id.moodValue)

        val layoutBinding = SmilesLayoutBinding(root, group, titleView, requiredView, valueView)

        // listener must be a ScreenComponent; any other Marker2 fails this cast.
        val component = listener as ScreenComponent
        val sdkComponent = component.feedbackComponent
        val settingsModule = component.catalogListener
        val formComponent = component.screenComponent
        Preconditions.checkNotNull(field)
        Preconditions.checkNotNull(layoutBinding)
        Preconditions.checkNotNull(changeCallback)
        // Collaborators come from the builder's providers, and each cast below throws
        // ClassCastException if a provider yields another type.
        val fieldComponent = FieldViewBuilder(
            sdkComponent,
            settingsModule,
            formComponent,
            field,
            layoutBinding,
            changeCallback,
        )
        transformListener = formComponent.pageControllerProvider.get()
        binding = fieldComponent.cachedDataProvider.get() as SmilesLayoutBinding
        settingsStore = sdkComponent.httpProvider.get() as xyz.dramenia.ui.SettingsStore
        design = settingsModule.settings
        smilesGroupWrapper = fieldComponent.scenarioProvider.get() as SmilesGroupWrapper
        uxFormSmilesLayoutBinding = layoutBinding

        // Each createView starts a fresh FieldResult, so no earlier value carries over.
        fieldResult = FieldResult(field)

        applyTextColor(titleView, design.iconColor)
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            design.titleStyle.fontScaler.px(),
        )
        titleView.typeface =
            design.titleStyle.applyTypeface(titleView.typeface)

        // The value label shows only when field.value is neither null nor empty.
        valueView.visibility = if (field.value.isNullOrEmpty()) View.GONE else View.VISIBLE

        valueView.text = field.value

        applyTextColor(valueView, design.accentColor)
        valueView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            design.bodyStyle.fontScaler.px(),
        )
        valueView.typeface =
            design.bodyStyle.applyTypeface(valueView.typeface)

        applyTextColor(requiredView, design.iconColor)
        requiredView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            design.bodyStyle.fontScaler.px(),
        )
        requiredView.typeface =
            design.bodyStyle.applyTypeface(requiredView.typeface)

        // Only made visible here; when required is not true, the label keeps the visibility set in
        // the layout.
        if (field.required == true) {
            requiredView.visibility = View.VISIBLE
        }

        // Popups fix the group width at 280dp and bottom sheets at 328dp, converted to pixels;
        // other types keep the layout's width.
        when (type) {
            CampaignType.POPUP -> {
                group.apply {
                    layoutParams.width = 280.dpToPxInt()
                }
            }

            CampaignType.BOTTOM_SHEET -> {
                group.apply {
                    layoutParams.width = 328.dpToPxInt()
                }
            }

            else -> {

            }
        }

        return root
    }

    /**
     * Maps 0 to 4 onto mood1 to mood5, so "2" checks mood3. Other integers change nothing, and
     * non-numeric text throws NumberFormatException.
     */
    override fun onTextChanged(value: String) {
        val smilesGroupWrapper = smilesGroupWrapper
        when (value.toInt()) {
            0 -> {
                smilesGroupWrapper.radioGroup.check(R.id.mood1)
            }

            1 -> {
                smilesGroupWrapper.radioGroup.check(R.id.mood2)
            }

            2 -> {
                smilesGroupWrapper.radioGroup.check(R.id.mood3)
            }

            3 -> {
                smilesGroupWrapper.radioGroup.check(R.id.mood4)
            }

            4 -> {
                smilesGroupWrapper.radioGroup.check(R.id.mood5)
            }

            else -> {
            }
        }
    }

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)

        if (!visible) {
            val smilesGroupWrapper = smilesGroupWrapper
            // -1 clears the group's selection; every smile left unchecked then has its checkedIcon
            // alpha reset to 1.
            smilesGroupWrapper.radioGroup.check(-1)

            val container = smilesGroupWrapper.smileViews
            container.forEach {
                if (!it.radioGroup.checked) {
                    it.checkedIcon.alpha = 1f
                }
            }
        }
    }

    override fun persistValue(value: String) {
        // Stores the first selected id rather than value, so a selection of ["4"] persists "4";
        // with nothing selected, nothing is stored.
        if (smilesGroupWrapper.getSelectedIds().isNotEmpty()) {
            super.persistValue(smilesGroupWrapper.getSelectedIds()[0])
        }
    }

    /**
     * While pendingClear is set, the error label shows value and each unchecked icon is visible.
     * Otherwise the label is hidden, though its text is still set, and the unchecked icons are
     * hidden.
     */
    override fun onValueChanged(value: String) {
        if (pendingClear) {
            uxFormSmilesLayoutBinding.errorText.visibility =
                View.VISIBLE
        } else {
            uxFormSmilesLayoutBinding.errorText.visibility =
                View.GONE
        }
        uxFormSmilesLayoutBinding.errorText.text = value

        val pendingClear = pendingClear
        val smilesGroupWrapper = smilesGroupWrapper
        smilesGroupWrapper.smileViews.forEach {
            if (pendingClear) {
                it.uncheckedIcon.visibility = View.VISIBLE
            } else {
                it.hideUncheckedIcon()
            }
        }
    }
}
