package ru.cynetro.vseinstrumenti.ui.product

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.SpecificationsAndDescriptionBlock

/**
 * The product card's specifications-and-description block (ProductAbFragment.specificationsAndDescriptionAdapter,
 * filled by submitBlock): the first specifications with a link to all of them, and the short description with a link
 * to the whole one. Written from the card's calls (no class of the tree renders SpecificationsAndDescriptionBlock).
 */
class SpecificationsAndDescriptionAdapter : RecyclerView.Adapter<SpecificationsAndDescriptionAdapter.BlockViewHolder>() {

    var onAllSpecificationsClick: () -> Unit = {}
    var onDescriptionClick: (String?) -> Unit = {}

    private var block: SpecificationsAndDescriptionBlock? = null

    fun submitBlock(block: SpecificationsAndDescriptionBlock) {
        this.block = block
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (block == null) 0 else 1

    override fun getItemViewType(position: Int): Int = VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder =
        BlockViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
        holder.bind(block ?: return)
    }

    inner class BlockViewHolder(private val layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
        fun bind(block: SpecificationsAndDescriptionBlock) {
            layout.removeAllViews()
            val context = layout.context
            fun row(text: CharSequence, onClick: (() -> Unit)? = null) = layout.addView(TextView(context).apply {
                this.text = text
                onClick?.let { click -> setOnClickListener { click() } }
            })
            val specifications = block.specifications?.flatMap { it.items }.orEmpty()
            if (specifications.isNotEmpty()) {
                row(context.getString(R.string.product_card_specifications))
                specifications.take(SHOWN_SPECIFICATIONS).forEach { row("${it.name}: ${it.value.orEmpty()}") }
                row(context.getString(R.string.product_card_all_specifications)) { onAllSpecificationsClick() }
            }
            val description = block.shortDescription ?: block.description
            if (!description.isNullOrEmpty()) {
                row(context.getString(R.string.product_card_description)) { onDescriptionClick(block.description ?: description) }
                row(description)
            }
        }
    }

    companion object {
        /** Apart from the view types of the other adapters of the card's ConcatAdapter (it does not isolate them). */
        const val VIEW_TYPE = 103
        const val SHOWN_SPECIFICATIONS = 5
    }
}
