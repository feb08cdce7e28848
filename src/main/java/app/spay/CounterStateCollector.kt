/*
 * Renders each AmountDisplayModel into one of two views: the item view when a plural resource is
 * present, otherwise the skeleton view. Both paths fill a title through UiTextResolver, a subtitle
 * from formatRes via the fragment, and a logo. Only the item view appends the quantity string to
 * the subtitle.
 */
package app.spay

import android.content.Context
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class CounterStateCollector(private val binding: ScreenBinding, private val context: Context, private val fragment: BnplFragment) : FlowCollector<AmountDisplayModel> {
    override suspend fun emit(state: AmountDisplayModel) {
        if (state.pluralsRes != null) {
            binding.itemView.root.visibility = View.VISIBLE
            // This reads the visibility set just above, so the skeleton ends up GONE here and
            // VISIBLE in the else branch, and the two views are never shown together.
            binding.skeleton.root.visibility =
                if (binding.itemView.root.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            binding.itemView.apply {
                title.text = UiTextResolver.resolve(state.title, context)
                // Compact mode drops leadingArg, so formatRes must expect one fewer argument than
                // in the full layout.
                subtitle.text = if (state.isCompact) {
                    fragment.getString(
                        state.formatRes,
                        state.mainArg,
                        state.pluralsRes?.let {
                            // A null count falls back to 0, which is used both to pick the plural
                            // form and as its format argument; for example, count 3 selects the
                            // plural form for 3 and inserts 3 into it.
                            fragment.resources.getQuantityString(
                                it, state.count?.let { it1 ->
                                    it1
                                } ?: 0, state.count?.let { it1 -> it1 } ?: 0
                            )
                        })
                } else {
                    fragment.getString(
                        state.formatRes,
                        state.leadingArg,
                        state.mainArg,
                        state.pluralsRes?.let {
                            fragment.resources.getQuantityString(
                                it, state.count?.let { it1 ->
                                    it1
                                } ?: 0, state.count?.let { it1 -> it1 } ?: 0
                            )
                        })
                }
                cardLogo.setImage(state.logo)
            }
        } else {
            binding.itemView.root.visibility = View.GONE
            binding.skeleton.root.visibility =
                if (binding.itemView.root.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            binding.skeleton.apply {
                title.text = UiTextResolver.resolve(state.title, context)
                subtitle.text = if (state.isCompact) {
                    fragment.getString(
                        state.formatRes,
                        state.mainArg,
                    )
                } else {
                    fragment.getString(
                        state.formatRes,
                        state.leadingArg,
                        state.mainArg,
                    )
                }
                logoView.setImage(state.logo)
            }
        }
    }
}
