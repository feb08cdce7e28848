package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout spay_rv_item_bnpl_payment (a row of the instalment plan). */
class SpayRvItemBnplPaymentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val textView: AppCompatTextView,
    @JvmField val textView2: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
