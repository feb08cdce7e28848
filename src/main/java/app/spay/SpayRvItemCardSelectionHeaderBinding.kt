package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/** Binding of layout spay_rv_item_card_selection_header (a text row of the payment tools list). */
class SpayRvItemCardSelectionHeaderBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val textView: AppCompatTextView,
    @JvmField val root: LinearLayoutCompat,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
