/*
 * Tells the paging diff that two Discussion items are the same entry when their ids match, and
 * unchanged when their comment matches.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions

import androidx.recyclerview.widget.DiffUtil
import ru.cynetro.vseinstrumenti.data.model.Discussion

class DiscussionDiffCallback : DiffUtil.ItemCallback<Discussion>() {
    override fun areItemsTheSame(oldItem: Discussion, newItem: Discussion): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Discussion, newItem: Discussion): Boolean {
        // Other fields are not compared, so a change only there does not rebind the row.
        return oldItem.comment == newItem.comment
    }
}
