/*
 * Binds a TextItem into a list row: it resolves the item's text against the root view's context
 * and puts a debounced click listener on the click area.
 */
package app.spay

import kotlin.jvm.internal.Ref

class ItemViewHolder(
    val binding: ItemBinding,
    val clickAction: (Any?) -> Unit
) : BindingViewHolder(binding) {

    override fun bind(item: Any?) {
        // Any item that is not a TextItem makes this cast throw a ClassCastException.
        val base = item as TextItem
        binding.label.setText(base.text.resolve(rootBinding.root.context))
        binding.clickArea.setOnClickListener(DebouncedClickListener3(Ref.LongRef(), this, base))
    }
}
