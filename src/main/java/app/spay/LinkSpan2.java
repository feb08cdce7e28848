package app.spay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable link that sends its id and text to the host's view model.
 */
public final class LinkSpan2 extends ClickableSpan {
    public final BaseVmFragment host;
    public final int linkId;
    public final String linkText;

    public LinkSpan2(BaseVmFragment host, int linkId, String linkText) {
        this.host = host;
        this.linkId = linkId;
        this.linkText = linkText;
    }

    @Override
    public void onClick(View widget) {
        ((BnplViewModel) this.host.getViewModel()).handleAction(new PairHolder(this.linkId, this.linkText));
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(L0.h_2.d(this.host.getResources(), ru.evtatia.sdk.kassa.payments.d_2.g, null));
        // Color comes from resources and the underline is turned off.
        tp.setUnderlineText(false);
    }
}
