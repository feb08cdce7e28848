/*
 * RecyclerView view holder for a card row. It looks up the logo, icon, title, subtitle and arrow
 * views once, when it is constructed, so binding code can reach them through the fields without
 * repeated findViewById calls.
 */
package app.spay;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ru.evtatia.sdk.kassa.payments.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView arrowImage;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public CardViewHolder(View view) {
        super(view);
        // findViewById returns null when the inflated layout lacks an id, so any of these fields
        // can hold null for a layout missing that view.
        this.logoImage = view.findViewById(R.id.logo_image);
        this.iconImage = view.findViewById(R.id.icon_image);
        this.titleText = view.findViewById(R.id.title_text);
        this.subtitleText = view.findViewById(R.id.subtitle_text);
        this.arrowImage = view.findViewById(R.id.arrow_image);

        view.getResources();
    }
}
