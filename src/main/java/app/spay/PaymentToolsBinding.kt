/*
 * Groups the payment tools screen's views: a ConstraintLayout root, two text views and a
 * RecyclerView, exposed as Java fields via @JvmField.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of layout payment_tools (PaymentToolsFragment). */
class PaymentToolsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val firstTextView: AppCompatTextView,
    @JvmField val secondTextView: AppCompatTextView,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    /**
     * Gives the root as a plain View.
     */
    override fun getRoot(): View = rootView
}
