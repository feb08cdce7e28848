package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil item callback that compares items with the given predicates, by equality by default.
 */
internal class DiffCallback(
    private val itemsTheSame: (Any, Any) -> Boolean = ObjectEquals(),
    private val contentsTheSame: (Any, Any) -> Boolean = ObjectEquals()
) : DiffUtil.ItemCallback<Any>() {

    /**
     * With both defaults, items count as the same only when equal, so changed content never
     * matches.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = contentsTheSame.invoke(oldItem, newItem)

    override fun areItemsTheSame(oldItem: Any, newItem: Any) = itemsTheSame.invoke(oldItem, newItem)
}
