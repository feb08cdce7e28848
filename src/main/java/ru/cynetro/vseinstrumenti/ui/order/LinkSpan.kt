/*
 * A clickable text span that passes its fixed url to the adapter's onLinkClick callback when
 * tapped.
 */
package ru.cynetro.vseinstrumenti.ui.order

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(
    private val adapter: ProductsAdapter,
    private val url: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        adapter.onLinkClick.invoke(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The base call applies the link colour and underline; clearing the underline afterwards
        // keeps the colour but removes the underline.
        ds.isUnderlineText = false
    }
}
