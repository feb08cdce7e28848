/*
 * Link span that hands its stored link to the adapter when clicked.
 */
package ru.cynetro.vseinstrumenti.ui.order

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkClickableSpan(
    private val adapter: OrderAdapter,
    private val link: String,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        adapter.onLinkClick(link)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The default styling applies link color and underline; the next line removes only the
        // underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
