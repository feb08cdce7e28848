/*
 * Makes a link in the agreement text clickable. A tap sends a LinkClickedEvent carrying the link's
 * id and tag to the fragment's AgreementViewModel, and the link is drawn in the link colour
 * without an underline.
 */
package app.spay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class LinkSpan extends ClickableSpan {
    public final AgreementFragment owner;
    public final int linkId;
    public final String linkTag;

    public LinkSpan(AgreementFragment fragment, int i, String linkTag) {
        this.owner = fragment;
        this.linkId = i;
        this.linkTag = linkTag;
    }

    @Override
    public final void onClick(View v) {
         ((AgreementViewModel) owner.viewModel()).handleEvent(new LinkClickedEvent(linkId, linkTag));
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Fragment fragment = owner;
        int color = ru.evtatia.sdk.kassa.payments.R.color.spay_link_color;
        // The null theme makes the colour resolve without theme attributes.
        ds.setColor(androidx.core.content.res.ResourcesCompat.getColor(fragment.getResources(), color, null));
        ds.setUnderlineText(false);
    }
}
