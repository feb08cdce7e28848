/*
 * Clickable text span that sends its link id and text to the host's view model when tapped. It
 * draws the link in the link color with no underline.
 */
package app.spay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan2 extends ClickableSpan {
    public final BaseVmFragment host;
    public final int linkId;
    public final String linkText;

    public LinkSpan2(BaseVmFragment host, int linkId, String linkText) {
        this.host = host;
        this.linkId = linkId;
        this.linkText = linkText;
    }

    /**
     * The host's view model is cast to BnplViewModel, so using this span in a fragment with a
     * different view model throws ClassCastException on click.
     */
    @Override
    public void onClick(View widget) {
        ((BnplViewModel) this.host.getViewModel()).handleAction(new PairHolder(this.linkId, this.linkText));
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Resources are read at draw time through the host, so the host must still be attached to
        // a context when the span is drawn.
        tp.setColor(androidx.core.content.res.ResourcesCompat.getColor(this.host.getResources(), ru.evtatia.sdk.kassa.payments.R.color.spay_link_color, null));
        tp.setUnderlineText(false);
    }
}
