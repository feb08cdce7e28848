/*
 * Shows each service-review criterion as a checkbox row with an optional comment field, and keeps
 * the user's edits in the adapter's own option list. addOptions appends options and redraws every
 * row. bind fills a row and installs listeners that write the checkbox state and comment text back
 * into options at the holder's current position. copyOptionsWithDefaults later reads those edited
 * options and turns an unset selection into false.
 */
package ru.cynetro.vseinstrumenti.ui.reviewservice

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemListRateCriterionBinding
import ru.cynetro.vseinstrumenti.data.model.ServiceReviewOption
import ru.cynetro.vseinstrumenti.ui.base.TextInputConfig
import ru.cynetro.vseinstrumenti.ui.utils.ActivityRecyclerAdapter

class ServiceReviewOptionsAdapter(
    activity: AppCompatActivity
) : ActivityRecyclerAdapter<ServiceReviewOptionsAdapter.CriterionViewHolder>(activity) {

    /**
     * Backing list shared by getItemCount, bind and the row listeners; the listeners change its
     * ServiceReviewOption objects in place rather than replacing them.
     */
    private val options = mutableListOf<ServiceReviewOption>()

    override fun getItemCount(): Int = options.size

    val isEmpty: Boolean get() = options.isEmpty()

    /**
     * toMutableList builds a new list, but its elements are the same objects held in options, so
     * null isSelected values become false in the adapter as well. Example: options [A(null),
     * B(true)] yields [A(false), B(true)].
     */
    val copyOptionsWithDefaults: List<ServiceReviewOption> get() {
        return options.toMutableList().also { copy ->
            copy.forEach {
                if (it.isSelected == null) {
                    it.isSelected = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CriterionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_rate_criterion, parent, false)
        return CriterionViewHolder(view)
    }

    override fun onBindViewHolder(holder: CriterionViewHolder, position: Int) {
        holder.bind(options[position])
    }

    /**
     * New options are appended after the existing ones rather than replacing them, and
     * notifyDataSetChanged rebinds every row.
     */
    fun addOptions(options: List<ServiceReviewOption>) {
        this.options += options
        notifyDataSetChanged()
    }

    inner class CriterionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemListRateCriterionBinding.bind(view)

        fun bind(option: ServiceReviewOption) {
            val comment = option.comment?.text
            // The option's own placeholder wins; the common_comment string is used only when the
            // comment or its placeholder is null.
            val placeholder = option.comment?.placeholder ?: binding.root.resources.getString(R.string.common_comment)
            // Typed text goes to the comment at adapterPosition, read when the text changes, so a
            // recycled holder writes to the row it now shows; for an option with no comment object
            // the text is dropped.
            binding.commentInput.setup(
                config = TextInputConfig.Params(),
                input = comment,
                hint = placeholder,
                inputTypes = listOf(
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                ),
                inputListener = { newText ->
                    options[adapterPosition].comment?.text = newText
                }
            )
            binding.criterionCheckBox.text = option.name
            binding.commentInput.text = option.comment?.text

            // On bind, the field is shown when the option is selected, with a null selection
            // treated as unselected.
            binding.commentInput.isVisible = option.isSelected ?: false
            // Checking the box stores the new state in options and shows the comment field only if
            // the option also has a comment object.
            binding.criterionCheckBox.apply {
                isChecked = option.isSelected ?: false
                setOnCheckedChangeListener { _, isChecked ->
                    options[this@CriterionViewHolder.adapterPosition].isSelected = isChecked
                    binding.commentInput.isVisible = isChecked && option.comment != null
                }
            }

        }
    }

}
