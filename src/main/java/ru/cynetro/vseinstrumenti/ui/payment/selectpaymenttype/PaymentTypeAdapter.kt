/*
 * Shows payment items as single-choice radio rows and tracks the choice by item id in selectedId
 * rather than by position. The initial choice is the first item flagged selectedByDefault.
 * Clicking an unselected row either hands that row's alert to the listener without changing the
 * selection, or makes the row the selection, checks its radio button and calls onItemSelected.
 * Selection changes repaint rows with Boolean payloads, so only the radio button is updated
 * instead of rebinding the whole row.
 */
package ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioItemBinding
import com.bumptech.glide.request.RequestOptions
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.PaymentAlert
import ru.cynetro.vseinstrumenti.data.model.PaymentItem
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.setHtmlText
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

class PaymentTypeAdapter(
    private val fragment: Fragment,
    private val items: List<PaymentItem>
) : FragmentLifecycleAdapter<PaymentTypeAdapter.PaymentTypeViewHolder>(fragment) {

    /**
     * Null when no item is flagged, in which case getSelectedItem returns null until a row is
     * chosen.
     */
    private var selectedId: String? = items.firstOrNull { it.selectedByDefault == true }?.id

    interface PaymentTypeListener {
        fun onItemSelected()
        fun onAlertClicked(alert: PaymentAlert, position: Int)
    }

    private var listener: PaymentTypeListener? = null

    fun setListener(listener: PaymentTypeListener) {
        this.listener = listener
        // A listener attached while a default choice exists is told at once, without waiting for a
        // click.
        if (selectedId != null)
            listener.onItemSelected()
    }

    override fun onBindViewHolder(holder: PaymentTypeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onBindViewHolder(holder: PaymentTypeViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is examined. A Boolean sets the radio state alone, and any other
        // type leaves the row unchanged. Empty payloads fall through to a full bind.
        if (payloads.isNotEmpty()) {
            (payloads[0] as? Boolean)?.let {
                holder.binding.radioButton.isChecked = it
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentTypeViewHolder {
        val layoutId = R.layout.payment_item
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return PaymentTypeViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    fun selectItem(position: Int, notify: Boolean = false) {
        // Must run before selectedId changes, because it finds the old row by matching the old id
        // and unchecks it with payload false.
        items.forEachIndexed { index, paymentItem ->
            if (paymentItem.id == selectedId) {
                notifyItemChanged(index, false)
            }
        }
        // Only with notify = true does the new row get checked through a payload; the click path
        // passes false and checks the radio button directly instead.
        if (notify) notifyItemChanged(position, true)
        selectedId = items[position].id
    }

    fun getSelectedItem(): PaymentItem? = items.firstOrNull { it.id == selectedId }

    inner class PaymentTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding: RadioItemBinding = RadioItemBinding.bind(view)

        private fun isSelected(id: String?): Boolean = id == selectedId

        fun bind(item: PaymentItem) {

            binding.secondaryText.text = item.title

            binding.radioButton.isChecked = isSelected(item.id)

            item.informer?.let {
                // Any failure to parse the informer color falls back to informerGrey.
                val color = try {
                    Color.parseColor(it.color)
                } catch (e: Exception) {
                    ContextCompat.getColor(itemView.context, R.color.informerGrey)
                }
                binding.primaryText.setTextColor(color)
                // A null informer text is shown as empty text.
                binding.primaryText.setHtmlText(it.text?: "")
                binding.primaryText.visibility = View.VISIBLE
            } ?: kotlin.run {
                binding.primaryText.visibility = View.GONE
            }

            item.image?.let { image ->
                val options = RequestOptions().placeholder(R.drawable.payment_default_img).error(R.drawable.payment_default_img)
                GlideAccess.with(fragment).applyDefaultRequestOptions(options).loadAuthorizedImage(image).into(binding.imageView)
            } ?: kotlin.run {
                binding.imageView.setImageResource(R.drawable.payment_default_img)
            }

            // bindingAdapterPosition is read at click time, so it reflects the row's current
            // position. Clicking the row that is already selected does nothing.
            itemView.setOnClickListener {
                if (item.id != selectedId) {
                    if (item.alert != null) {
                        // Rows with an alert do not change the selection here. selectItem with
                        // notify = true is the method that can later check a row through a
                        // payload.
                        listener?.onAlertClicked(item.alert!!, bindingAdapterPosition)
                    } else {
                        selectItem(bindingAdapterPosition)
                        binding.radioButton.isChecked = true
                        listener?.onItemSelected()
                    }
                }
            }
        }
    }
}
