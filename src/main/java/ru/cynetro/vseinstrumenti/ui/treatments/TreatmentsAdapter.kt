/*
 * Turns paged Treatment records into list rows. The Paging adapter supplies the items, and each
 * view holder looks up its views once and fills them on every bind. Optional fields hide both
 * their label and their value when empty, and two buttons copy the claim number or the order
 * number.
 */
package ru.cynetro.vseinstrumenti.ui.treatments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Treatment
import ru.cynetro.vseinstrumenti.extensions.copyDigitsToClipboard
import ru.cynetro.vseinstrumenti.extensions.formatPrefixDateTime
import ru.cynetro.vseinstrumenti.extensions.setTextColorSafe

class TreatmentsAdapter(diffCallback: DiffUtil.ItemCallback<Treatment>) :
    PagingDataAdapter<Treatment, TreatmentsAdapter.TreatmentViewHolder>(diffCallback) {

    /**
     * True only while the adapter holds no items, placeholders included; the fragment uses it to
     * choose between the empty, error and list states.
     */
    val isEmpty get() = itemCount == 0

    override fun onBindViewHolder(holder: TreatmentViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and then the row is left
        // unbound.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TreatmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_treatment, parent, false)
        return TreatmentViewHolder(view)
    }

    inner class TreatmentViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val numberView = rootView.findViewById<TextView>(R.id.number_view)
        private val dateView = rootView.findViewById<TextView>(R.id.date_view)
        private val statusView = rootView.findViewById<TextView>(R.id.status_view)
        /**
         * The layout's own status colors, saved once so every bind can restore them before it
         * applies a status-specific color.
         */
        private val defaultStatusColors = statusView.textColors
        private val orderNumberView = rootView.findViewById<TextView>(R.id.order_number_view)
        private val orderNumberLabelView = rootView.findViewById<TextView>(R.id.order_number_label_view)
        private val claimTypeView = rootView.findViewById<TextView>(R.id.claim_type_view)
        private val claimTypeLabelView = rootView.findViewById<TextView>(R.id.claim_type_label_view)
        private val returnOrderNumbersView = rootView.findViewById<TextView>(R.id.return_order_numbers_view)
        private val returnOrderNumbersLabelView = rootView.findViewById<TextView>(R.id.return_order_numbers_label_view)
        private val managerNameView = rootView.findViewById<TextView>(R.id.manager_name_view)
        private val managerLabelView = rootView.findViewById<TextView>(R.id.manager_label_view)
        private val copyNumberButton = rootView.findViewById<ImageButton>(R.id.copy_number_button)
        private val copyOrderButton = rootView.findViewById<ImageButton>(R.id.copy_order_button)

        private fun copyTreatmentNumber(claim: Treatment, view: View) {
            rootView.context.copyDigitsToClipboard(claim.number, rootView)
        }

        private fun copyOrderNumber(claim: Treatment, view: View) {
            // A missing order number is passed on as an empty string.
            rootView.context.copyDigitsToClipboard(claim.orderNumber.orEmpty(), rootView)
        }

        /**
         * Listeners are set again on every bind, so a recycled holder copies the claim it shows
         * now and not an earlier one; with(rootView) makes context the row's context.
         */
        fun bind(claim: Treatment) = with(rootView) {
            copyNumberButton.setOnClickListener {
                copyTreatmentNumber(claim, it)
            }
            copyOrderButton.setOnClickListener {
                copyOrderNumber(claim, it)
            }
            numberView.text = context.getString(R.string.treatment_number_format, claim.number)
            dateView.text = claim.date.formatPrefixDateTime()
            // A status without text falls back to the treatment_status_unknown string.
            statusView.text = claim.status.text ?: context.getString(R.string.treatment_status_unknown)
            // Resetting first is needed because holders are reused: without it, a row whose status
            // has no color would keep the previous claim's color.
            statusView.setTextColor(defaultStatusColors)
            claim.status.textColor?.let { statusView.setTextColorSafe(it) }
            val orderNumber = claim.orderNumber
            // Null and empty both hide the pair; the else branch shows them again, since a
            // recycled row may have been hidden for an earlier claim.
            if (orderNumber.isNullOrEmpty()) {
                orderNumberLabelView.isGone = true
                orderNumberView.isGone = true
            } else {
                orderNumberView.text = orderNumber
                orderNumberLabelView.isVisible = true
                orderNumberView.isVisible = true
            }
            val claimType = claim.claimType
            if (claimType.isNullOrEmpty()) {
                claimTypeLabelView.isGone = true
                claimTypeView.isGone = true
            } else {
                claimTypeView.text = claimType
                claimTypeLabelView.isVisible = true
                claimTypeView.isVisible = true
            }
            val returnOrderNumbers = claim.returnOrderNumbers
            // When there are no return orders, the fallback text is still set, though the view and
            // its label are hidden.
            returnOrderNumbersView.text = if (returnOrderNumbers.isNullOrEmpty()) {
                returnOrderNumbersView.isGone = true
                returnOrderNumbersLabelView.isGone = true
                context.getString(R.string.no_return_order_number)
            } else {
                returnOrderNumbersView.isVisible = true
                returnOrderNumbersLabelView.isVisible = true
                // For example, a list of "101" and "202" shows as "101, 202".
                returnOrderNumbers.joinToString(", ")
            }
            val managerName = claim.managerName
            if (managerName.isNullOrEmpty()) {
                managerLabelView.isGone = true
                managerNameView.isGone = true
            } else {
                managerNameView.text = managerName
                managerLabelView.isVisible = true
                managerNameView.isVisible = true
            }
        }
    }
}
