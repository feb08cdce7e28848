/*
 * Shows review options as a RecyclerView list of checkboxes, each with a comment field that
 * appears once the box is checked. The adapter owns one mutable list of options, and addOptions
 * appends to it and redraws every row. Each view holder writes the check state and the comment
 * text straight back into those same option objects, looking them up by adapter position.
 * getSelectedOptions then reads the list back, turning an unset selection into false.
 */
package servicereview

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckboxFieldBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.ServiceReviewOption
import ru.cynetro.vseinstrumenti.ui.base.ItemPlaceholderSize
import ru.cynetro.vseinstrumenti.ui.utils.ActivityLifecycleAdapter

class ServiceReviewOptionAdapter(activity: AppCompatActivity) : ActivityLifecycleAdapter(activity) {
    private val options: MutableList<ServiceReviewOption> = ArrayList<ServiceReviewOption>()

    fun isEmpty(): Boolean = options.isEmpty()

    fun getSelectedOptions(): List<ServiceReviewOption> {
        // Only the list is copied, not the options, so the null-to-false change below also lands
        // on the adapter's own items.
        val out = ArrayList(options)
        // Options the user never touched are reported as not selected
        for (option in out) {
            if (option.isSelected == null) {
                option.isSelected = false
            }
        }
        return out
    }

    fun addOptions(options: List<ServiceReviewOption>) {
        this.options += options
        // This is a full refresh, so every row rebinds, not just the appended range.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.checkbox_field, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindOption(holder = (holder as OptionViewHolder), position = position)

    fun bindOption(holder: OptionViewHolder, position: Int) = holder.bind(options[position])

    inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = CheckboxFieldBinding.bind(view)

        fun bind(option: ServiceReviewOption) {
            with(binding) {
                // Typed text is stored in the option at the holder's current position rather than
                // in the captured option, so it follows the row after recycling; if the option has
                // no comment object, the text is dropped.
                inputLayout.configure(
                    params = ItemPlaceholderSize.Small(),
                    text = option.comment?.text ,
                    hint = option.comment?.placeholder ?: binding.root.resources.getString(R.string.signin_identifier),
                    inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS),
                    afterTextChangedListener = {
                        options[bindingAdapterPosition].comment?.text = it
                    }
                )
                checkBox.text = option.name
                inputLayout.setText(option.comment?.text)
                inputLayout.visibility = if (option.isSelected == true) View.VISIBLE else View.GONE
                // Clearing the listener first stops the isChecked assignment for a recycled row
                // from firing the previous option's listener and overwriting that option's
                // selection.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = option.isSelected ?: false
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    options[bindingAdapterPosition].isSelected = isChecked
                    inputLayout.visibility =
                        if (isChecked && option.comment != null) View.VISIBLE else View.GONE
                }
            }
        }


    }

}
