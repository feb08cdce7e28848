package feedback.ui

import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.Smile
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup
import feedback.shared.sdk.utils.exradiolayout.RadioFrameLayout

/**
 * The five faces of a smiles field, from the worst (0) to the best (4): the group's children in
 * order. The id of a face is its number; its hint comes from the field, when it gives one.
 */
internal class SmilesGroupWrapper(
    binding: SmilesLayoutBinding,
    settings: FeedbackSettings,
    field: Field,
    listener: ChangeListener
) {
    val radioGroup: CompoundFrameLayoutRadioGroup = binding.group
    val smileViews: List<SmileRatingHolder>

    init {
        val smiles = field.smiles?.let { listOf(it.zero, it.one, it.two, it.three, it.four) }
        smileViews = (0 until radioGroup.childCount).map { index ->
            SmileRatingHolder(
                radioGroup.getChildAt(index) as RadioFrameLayout,
                smiles?.getOrNull(index) ?: Smile("", index),
                settings,
                listener
            )
        }
        smileViews.forEach { holder ->
            holder.question.hint.takeIf { it.isNotEmpty() }?.let { holder.radioGroup.contentDescription = it }
        }
        // Unchecking a face reports the change; the first face checked is reported here.
        radioGroup.setOnFirstChangeListener(object : CompoundFrameLayoutRadioGroup.OnFirstChangeListener {
            override fun onFirstChange() {
                if (smileViews.any { it.radioGroup.checked }) listener.onChanged()
            }
        })
    }

    /** The id of the checked face, or none. */
    fun getSelectedIds(): Array<String> =
        smileViews.filter { it.radioGroup.checked }.map { it.question.value.toString() }.toTypedArray()
}
