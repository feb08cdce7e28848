/*
 * Turns a SelfDeliveryInfo into a flat RecyclerView list. Today's points and future points each
 * get a header row followed by their point rows, and a section appears only when it has points.
 * submitInfo replaces the whole list, getItemViewType turns each row into DrataDexViewType's int,
 * onCreateViewHolder turns that back into a holder and layout, and onBindViewHolder hands the row
 * to the holder's bind. Point rows show the address with an optional tinted metro icon, colour the
 * description by the isToday flag that submitInfo set, and report taps through onItemClick.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery.shop

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.model.SelfDeliveryInfo
import ru.cynetro.vseinstrumenti.data.model.DrataDex
import ru.cynetro.vseinstrumenti.extensions.setDrawableStart as setLeftDrawable
import ru.cynetro.vseinstrumenti.ui.utils.ActivityLifecycleAdapter as BaseRecyclerAdapter

/**
 * The activity supplies the strings for the header titles and is also passed to the base adapter.
 */
class DrataDexAdapter(
    private val activity: AppCompatActivity
) : BaseRecyclerAdapter(activity) {

    /**
     * Rows in display order, with each header placed directly before its own points.
     */
    private val items = mutableListOf<DrataDexItem>()

    /**
     * A no-op by default. Click listeners read this property when the tap happens, so a later
     * assignment still takes effect.
     */
    var onItemClick: (DrataDex) -> Unit = {}

    /**
     * Example: two today points and no future ones give [today header, point, point], so the count
     * is 3 and no future header appears.
     */
    fun submitInfo(selfDeliveryInfo: SelfDeliveryInfo) {
        // This local list shadows the field, which is replaced only after both sections are built.
        val items = mutableListOf<DrataDexItem>()
        if (selfDeliveryInfo.today.isNotEmpty()) {
            items.add(DrataDexItem.createHeader(activity.getString(R.string.today)))
            // This writes isToday onto the caller's DrataDex objects; bind uses it to pick the
            // description colour.
            items.addAll(selfDeliveryInfo.today.onEach {
                it.isToday = true
            }.map { DrataDexItem.createItem(it) })
        }
        if (selfDeliveryInfo.future.isNotEmpty()) {
            items.add(DrataDexItem.createHeader(activity.getString(R.string.tomorrow_preorder)))
            // isToday is set on both sections, so an object that moves from today to future gets
            // the right colour on the next submit.
            items.addAll(selfDeliveryInfo.future.onEach {
                it.isToday = false
            }.map { DrataDexItem.createItem(it) })
        }
        this.items.clear()
        this.items.addAll(items)
        // The whole list is replaced, so everything is invalidated rather than only changed
        // positions.
        notifyDataSetChanged()
    }

    /**
     * Returns 0 for header rows and 1 for point rows.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than HEADER's 0 falls back to a point row.
        return when (when {
            DrataDexViewType.HEADER.type == viewType -> {
                DrataDexViewType.HEADER
            }
            else -> DrataDexViewType.ITEM
        }) {
            DrataDexViewType.ITEM -> ItemViewHolder(
                inflater.inflate(
                    R.layout.item_list_shop_delivery,
                    parent,
                    false
                )
            )
            DrataDexViewType.HEADER -> HeaderViewHolder(
                inflater.inflate(
                    R.layout.item_list_shop_delivery_header,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * The cast holds because every holder created above extends BaseViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(items[position])
    }

    inner class HeaderViewHolder(view: View) : BaseViewHolder(view) {

        private val titleView: TextView = itemView.findViewById(R.id.textViewDrataDexHeader)

        override fun bind(item: DrataDexItem) {
            titleView.text = item.title
        }

    }

    inner class ItemViewHolder(view: View) : BaseViewHolder(view) {

        private val addressView: TextView = itemView.findViewById(R.id.textViewDrataDexAddress)
        private val descriptionView: TextView =
            itemView.findViewById(R.id.textViewDrataDexDescription)

        override fun bind(item: DrataDexItem) {
            val drataDex = item.drataDex
            drataDex?.run {
                // False when shop or metro is null, or when metro is empty. Example: metro "A" and
                // address "B" give "м. A, B".
                val hasMetro = shop?.metro?.isNotEmpty() ?: false
                val address = if (hasMetro) "м. ${shop?.metro}, ${shop?.address}" else shop?.address
                addressView.text = address
                // Holders are recycled, so the icon from a previous row is cleared before an icon
                // may be added again.
                addressView.setCompoundDrawables(null, null, null, null)
                if (hasMetro) {
                    // The metro icon is tinted with the line colour; an unparsable colour leaves it out
                    var unwrapped = ContextCompat.getDrawable(itemView.context, R.drawable.ic_metro)
                    val color = try {
                        Color.parseColor(shop?.metroColor)
                    } catch (ex: Exception) {
                        null
                    }
                    if (color != null && unwrapped != null) {
                        // The drawable gets bounds at its intrinsic size before it is tinted and
                        // attached.
                        unwrapped.setBounds(
                            0,
                            0,
                            unwrapped.intrinsicWidth,
                            unwrapped.intrinsicHeight
                        )
                        unwrapped.setTint(color)
                        addressView.setLeftDrawable(
                            itemView.context,
                            unwrapped,
                            12
                        )
                    }
                }
                descriptionView.text = drataDex.description
                // Both branches set a colour, so a recycled holder never keeps the previous row's
                // colour.
                if (isToday) {
                    descriptionView.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.medium_green
                        )
                    )
                } else {
                    descriptionView.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.orange
                        )
                    )
                }
                // The listener is reset on every bind, so a tap reports the point currently bound
                // to this holder.
                itemView.setOnClickListener {
                    onItemClick(this)
                }
            }
        }

    }

    /**
     * Common holder type that lets onBindViewHolder call bind without knowing the row kind. It is
     * inner so that subclasses can reach adapter members such as onItemClick.
     */
    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: DrataDexItem)

    }

}
