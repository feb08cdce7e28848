/*
 * Lays out categories in horizontal rows of up to four in a RecyclerView. submitItems splits a
 * flat list into RubricatorSaleItem chunks and refreshes the whole list. Each view holder rebuilds
 * its row from these chunks, inflating one icon-and-label view per category. Images load through
 * Glide scoped to the given fragment. Each click is passed to the listener set with
 * setCategoryListener.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.IconTextBinding2 as IconTextBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.utils.ValueCallback

class RubricatorAdapter(private val fragment: Fragment): RecyclerView.Adapter<RubricatorAdapter.RubricatorViewHolder>() {

    private val items = mutableListOf<RubricatorSaleItem>()

    private var categoryListener: ValueCallback<SimpleCategory>? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RubricatorViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    /**
     * Every row is a bare horizontal LinearLayout; viewType is not used because all rows are built
     * the same way.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RubricatorViewHolder {
        return RubricatorViewHolder(
            LinearLayout(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                orientation = LinearLayout.HORIZONTAL
            }
        )
    }

    inner class RubricatorViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bind(item: RubricatorSaleItem) {
            val linearLayout = itemView as LinearLayout
            // Recycled rows still hold the previous item's views, so they are cleared before the
            // new categories are inflated.
            linearLayout.removeAllViews()
            item.sales.forEach {
                // The inflate call attaches each view directly to the row, so the categories
                // appear left to right in list order.
                IconTextBinding.inflate(
                    LayoutInflater.from(linearLayout.context),
                    linearLayout,
                    true
                ).apply {
                    labelText.text = it.name

                    val options = RequestOptions().placeholder(R.drawable.ic_vsrub_placeholder).error(R.drawable.ic_vsrub_placeholder)
                    GlideAccess.with(fragment).applyDefaultRequestOptions(options).loadAuthorizedImage(it.image)
                        .into(iconView)

                    // The listener is read when the click happens, so a listener set after binding
                    // still receives the clicks.
                    root.setOnClickListener { _ ->
                        categoryListener?.accept(it)
                    }
                }
            }
        }
    }

    fun setCategoryListener(listener: ValueCallback<SimpleCategory>) {
        categoryListener = listener
    }

    /**
     * Cuts the list into rows of 4. With 10 categories, iterations is 2, which gives subList(0,4)
     * and subList(4,8); 10 % 4 = 2 leaves a last row of subList(8,10). An empty list produces no
     * rows.
     */
    fun submitItems(sales: List<SimpleCategory>) {
        items.clear()
        val iterations: Int = sales.size / 4
        for (i in 0 until  iterations) {
            val saleItem = RubricatorSaleItem(sales.subList(i * 4, (i * 4) + 4))
            items.add(saleItem)
        }
        if (sales.size % 4 != 0) {
            val saleItem = RubricatorSaleItem(sales.subList(items.size * 4, items.size * 4 + sales.size % 4))
            items.add(saleItem)
        }

        notifyDataSetChanged()
    }

    data class RubricatorSaleItem(val sales: List<SimpleCategory>)

    companion object

}
