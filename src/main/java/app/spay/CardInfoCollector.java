/*
 * Flow collector that renders each emitted CardInfoState into the card info views. It resolves the
 * title against the stored context, loads the icon drawable from a resource id and, when one is
 * given, sets the subtitle.
 */
package app.spay;

import android.content.Context;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardInfoCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final CardInfoBinding binding;
    public final Context context;

    public CardInfoCollector(CardInfoBinding binding, Context context) {
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        CardInfoState state = (CardInfoState) o;
        binding.titleView.setText(UiTextResolver.resolve(state.title, this.context));
        ShapeableImageView iconView = binding.iconView;
        int iconRes = state.iconRes;
        iconView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(iconView.getResources(), iconRes, null));
        // Requests a redraw after the drawable has been swapped.
        iconView.invalidate();
        String subtitle = state.subtitle;
        // A null subtitle leaves the subtitle view's text and visibility untouched; a blank one
        // sets the text but hides the view (0 is VISIBLE, 8 is GONE).
        if (subtitle != null) {
            binding.subtitleView.setText(subtitle);
            binding.subtitleView.setVisibility(!kotlin.text.StringsKt.isBlank(subtitle) ? 0 : 8);
        }
        return kotlin.Unit.INSTANCE;
    }
}
