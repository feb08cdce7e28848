/*
 * Inflates the card-selection header row and wraps its root and header text view in a
 * SpayRvItemCardSelectionHeaderBinding, as a function object taking inflater, parent and attach
 * flag.
 */
package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import ru.evtatia.sdk.kassa.payments.R

object CardSelectionHeaderInflater : (LayoutInflater, ViewGroup, Boolean) -> SpayRvItemCardSelectionHeaderBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): SpayRvItemCardSelectionHeaderBinding {
        // Inflating with attach false returns the row root rather than the parent, so it can be
        // searched and cast; attaching is then done by hand.
        val rootView = inflater.inflate(R.layout.spay_rv_item_card_selection_header, parent, false)
        if (attachToParent) {
            parent.addView(rootView)
        }

        val headerTextId = R.id.header_text
        // A layout without header_text fails here with the resource name in the message.
        val headerTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, headerTextId) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(headerTextId))
            )

        val root = rootView as LinearLayoutCompat
        return SpayRvItemCardSelectionHeaderBinding(root, headerTextView, root)
    }
}
