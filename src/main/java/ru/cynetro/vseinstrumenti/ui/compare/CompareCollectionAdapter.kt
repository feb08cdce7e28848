/*
 * Shows compare collections as chips in one horizontally scrolling row, which is the adapter's
 * only item. submitCollections stores the list and the selected and pinned ids, then rebinds that
 * row. Binding rebuilds the chips with the pinned collection first and restores the saved
 * horizontal offset. Scrolling updates scrollX and reports it through onScrollChanged. Tapping a
 * different chip updates the selection, reports its id and redraws the chips.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChipScrollBinding2
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CompareCollection
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.ui.base.ButtonState
import ru.cynetro.vseinstrumenti.ui.base.ChipView

class CompareCollectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until submitCollections runs, so binding before then leaves the row empty.
     */
    private var collections: List<CompareCollection>? = null
    /**
     * Last horizontal offset of the chip row, written on each scroll and reapplied after each
     * rebind; a value set from outside is also applied on the next bind.
     */
    var scrollX: Int = 0
    private var selectedCollectionId: String? = null
    private var pinnedCollectionId: String? = null
    var onCollectionSelected: ((String?) -> Unit)? = null
    var onScrollChanged: ((Int) -> Unit)? = null

    fun submitCollections(
        collections: List<CompareCollection>,
        selectedCollectionId: String?,
        pinnedCollectionId: String?
    ) {
        this.collections = collections
        this.selectedCollectionId = selectedCollectionId
        this.pinnedCollectionId = pinnedCollectionId
        // The row is always position 0, so this rebinds the whole chip list with the new ids.
        this.notifyItemChanged(0)
    }

    override fun getItemViewType(position: Int): Int {
        // One constant view type, since the adapter only holds one row.
        return 100
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val v = inflateItem(R.layout.chip_scroll, parent)
        return CollectionViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCollections(holder as CollectionViewHolder, position)
    }

    private fun bindCollections(holder: CollectionViewHolder, position: Int) {
        collections?.let { holder.bindChips(it) }
    }

    inner class CollectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ChipScrollBinding2.bind(view)

        init {
            binding.root.setOnScrollChangeListener(::handleScrollChange)
        }

        /**
         * The callback runs before the stored offset is updated, so a listener reading scrollX
         * here still sees the previous value.
         */
        private fun handleScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            onScrollChanged?.invoke(scrollX)
            this@CompareCollectionAdapter.scrollX = scrollX
        }

        fun bindChips(collections: List<CompareCollection>) {
            renderChips(collections)

            // The restore is posted so it runs after the chips just added by renderChips have been
            // laid out.
            runCatching {
                binding.scrollView.post {
                    restoreScrollPosition(this)
                }
            }
        }

        private fun restoreScrollPosition(holder: CollectionViewHolder) {
            val scrollX = this@CompareCollectionAdapter.scrollX
            holder.binding.scrollView.scrollX = scrollX
        }

        private fun renderChips(collections: List<CompareCollection>) {
            // Copies the list so moving the pinned chip does not change the caller's list; for [A,
            // B, C] with C pinned the chips show as [C, A, B], and no match keeps the order.
            val orderedCollections = collections.toMutableList()
            val pinned = orderedCollections.find { it.id == pinnedCollectionId }
            if (pinned != null) {
                orderedCollections.remove(pinned)
                orderedCollections.add(0, pinned)
            }

            // Old chips are dropped first, so each render replaces the row instead of appending to
            // it.
            binding.chipGroup.removeAllViews()

            orderedCollections.forEach { collection ->
                (LayoutInflater.from(binding.root.context).inflate(R.layout.chip, binding.chipGroup, false) as ChipView).apply {
                    setMaxWidth(dpToPx(300))
                    // Only the chip whose id equals the stored selection is drawn activated; all
                    // others are enabled.
                    bind(
                        text = collection.name,
                        grayText = collection.total.toString(),
                        chipState = if (collection.id == this@CompareCollectionAdapter.selectedCollectionId) ButtonState.Activated else ButtonState.Enabled,
                        onChipClickListener = {
                            handleChipClick(collection, collections)
                        }
                    )

                    binding.chipGroup.addView(this)
                }
            }
        }

        private fun handleChipClick(
            collection: CompareCollection,
            collections: List<CompareCollection>
        ) {
            // Tapping the chip that is already selected does nothing, so a selection cannot be
            // cleared here and the callback is not fired again for the same id.
            if (collection.id != this@CompareCollectionAdapter.selectedCollectionId) {
                this@CompareCollectionAdapter.selectedCollectionId =
                    collection.id
                this@CompareCollectionAdapter.onCollectionSelected?.invoke(collection.id)
                // Redraws with the list captured when the chip was built, which is the list from
                // the latest bind.
                renderChips(collections)
            }
        }
    }
}
