/*
 * Builds one OptionView per option of a field inside container.optionsLayout and keeps exceptional
 * options apart from ordinary ones in the selection, notifying changeListener after each reported
 * change.
 */
package feedback.ui

import android.view.LayoutInflater
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.Option

class OptionList(
    private val container: CheckBoxLayoutBinding,
    private val style: FeedbackSettings,
    val changeListener: ChangeListener,
    field: Field,
) {

    val items = ArrayList<OptionView>()

    /**
     * When an exceptional item reports, all selected ordinary items are cleared; when an ordinary
     * one reports, selected exceptional items are cleared. For example, with A and B selected, a
     * report from exceptional N clears both. A null exceptional counts as ordinary.
     */
    private val itemListener: ResultCallback =
        ResultCallback { view ->
            if (view.option.exceptional == true) {
                items.filter { it.selected }
                    .filterNot { it.option.exceptional == true }
                    .forEach {
                        it.selected = false
                        it.applyState()
                    }
            } else {
                items.filter { it.selected }
                    .filter { it.option.exceptional == true }
                    .forEach {
                        it.selected = false
                        it.applyState()
                    }
            }

            changeListener.onChanged()
        }

    init {
        // Null options create no items.
        field.options?.forEach {
            addOption(it)
        }
    }

    fun addOption(option: Option) {
        val binding = OptionItemBinding.inflate(
            LayoutInflater.from(container.optionsLayout.context),
            container.optionsLayout,
        )
        items += OptionView(binding.root, option, style, itemListener)
        container.optionsLayout.addView(binding.root)
    }

    /**
     * Ids follow the order in which addOption added the items.
     */
    fun getSelectedIds(): Array<String> {
        val list = ArrayList<String>()
        items.forEach {
            if (it.selected) {
                list.add(it.option.id)
            }
        }
        return list.toTypedArray()
    }
}
