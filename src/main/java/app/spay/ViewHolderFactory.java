/*
 * Creates RecyclerView view holders by inflating the frame layout, finding its logo image and
 * wrapping both in a FrameBinding held by an ImageBindingAdapter.
 */
package app.spay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ru.evtatia.sdk.kassa.payments.R;

import viewbinding.ViewBindings;

public final class ViewHolderFactory extends BaseViewHolderFactory {
    public ViewHolderFactory(ViewHolderCallbacks viewHolderCallbacks) {
        super(null, viewHolderCallbacks);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every holder uses this layout. attachToRoot is
        // false because RecyclerView adds item views to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(ru.evtatia.sdk.kassa.payments.R.layout.frame, viewGroup, false);
        AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.logo);
        if (logo != null) {
            return new ImageBindingAdapter(new FrameBinding((FrameLayout) view, logo));
        }
        // Thrown when the inflated layout has no logo child; the message names that id's resource.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.logo));
    }
}
