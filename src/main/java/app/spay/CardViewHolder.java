package app.spay;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ru.evtatia.sdk.kassa.payments.g_2;

/**
 * Looks up the row's child views once, so a recycled row can be bound without further searches.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView arrowImage;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public CardViewHolder(View view) {
        super(view);
        // If the layout lacks an id, findViewById returns null, so the field is null and no error
        // is raised here.
        this.logoImage = view.findViewById(g_2.r0);
        this.iconImage = view.findViewById(g_2.q0);
        this.titleText = view.findViewById(g_2.x0);
        this.subtitleText = view.findViewById(g_2.s0);
        this.arrowImage = view.findViewById(g_2.T0);

        view.getResources();
    }
}
