/*
 * Recycler adapter for payment method rows that inflates each row and checks that its required
 * child views exist. It passes the click callback both to BaseAdapter2 and to every ItemViewHolder
 * it creates.
 */
package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.evtatia.sdk.kassa.payments.R

internal class PaymentMethodAdapter(rk: ItemDiffCallback, onClick: (Any?) -> Unit) : BaseAdapter2(onClick, rk) {

    val onItemClick: (Any?) -> Unit = onClick

    /**
     * The layout is inflated with attachToRoot set to false, because RecyclerView attaches the row
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ym_payment_method_item, parent, false)
        // id always holds the last view looked up, so when a lookup fails, the error names the
        // first missing view. Example: if the image exists but the description does not, id is
        // R.id.description when the exception is built.
        var id = R.id.image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (image != null) {
            id = R.id.description
            // The description view must be present, but it is not stored in the binding.
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                id = R.id.title
                val title = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (title != null) {
                    val binding = PaymentMethodItemBinding(view as ConstraintLayout, image, title)
                    return ItemViewHolder(binding, onItemClick)
                }
            }
        }
        // This line is reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
