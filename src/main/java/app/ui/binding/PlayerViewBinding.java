/*
 * Wraps a FrameLayout root holding a media3 PlayerView. Both inflate overloads build the layout
 * and then hand the new view to bind, which finds the player by id or throws NullPointerException
 * with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class PlayerViewBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final PlayerView playerView;

    private PlayerViewBinding(FrameLayout rootView, PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PlayerViewBinding inflate(LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    public static PlayerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the new root rather than the
        // parent, which bind needs. Attaching is done by hand afterwards, and parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlayerViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView != null) {
                return new PlayerViewBinding((FrameLayout) rootView, playerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
