/*
 * Fills a radio group with one row per option of a Field and reports the checked options by id.
 * Each option inflates a RadioFrameLayout. The layout is kept in rows, wrapped with its Option,
 * and also added to the group, so rows and the group's children both follow option order.
 */
package feedback.ui

import android.view.LayoutInflater
import feedback.R
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.Option
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup
import feedback.shared.sdk.utils.exradiolayout.RadioFrameLayout

class RadioFieldBinder(
    private val binding: FormRadioLayoutBinding,
    private val style: FeedbackSettings,
    private val changeListener: ChangeListener,
    field: Field
) {
    val radioGroup: CompoundFrameLayoutRadioGroup get() = binding.group
    val rows = arrayListOf<RadioOptionHolder>()


    init {
        // On the group's first change, the listener is called once for each row checked at that
        // moment.
        radioGroup.setOnFirstChangeListener(object : CompoundFrameLayoutRadioGroup.OnFirstChangeListener {
            override fun onFirstChange() {
                rows.forEach {
                    if (it.radioFrame.isChecked) {
                        changeListener.onChanged()
                    }
                }
            }
        })
        // A field with null options leaves the group empty.
        field.options?.forEach { option -> addOption(option) }
    }

    private fun addOption(option: Option) {
        val view: RadioFrameLayout = LayoutInflater.from(radioGroup.context)
            .inflate(R.layout.clay_radio_layout, radioGroup, false) as RadioFrameLayout
        rows.add(RadioOptionHolder(view, option, style, changeListener))
        radioGroup.addView(view)
    }

    /**
     * Ids come back in option order, and the array is empty when nothing is checked.
     */
    val selectedIds: Array<String> get() {
        val ids = arrayListOf<String>()
        rows.forEach { row ->
            if (row.radioFrame.isChecked) {
                ids.add(row.option.id)
            }
        }
        return ids.toTypedArray()
    }
}
