/*
 * Binds a FrameLayout-rooted layout with two required TextViews. inflate creates the layout and
 * forwards its root to bind, which looks up frameTitleText and then frameSubtitleText. bind throws
 * naming the first id it cannot find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class TwoTextFrameBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;
    
    
    /**
     * Found by id frameTitleText, not titleText; the field name and the layout id differ.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    
    
    /**
     * Found by id frameSubtitleText.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    
    private TwoTextFrameBinding(@androidx.annotation.NonNull
    android.widget.FrameLayout rootView, @androidx.annotation.NonNull
    android.widget.TextView titleText, @androidx.annotation.NonNull
    android.widget.TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    
    @androidx.annotation.NonNull
    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.TwoTextFrameBinding inflate(@androidx.annotation.NonNull
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable
    android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root for bind to cast; passing
        // true would return the parent.
        android.view.View root = inflater.inflate(R.layout.two_text_frame, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.TwoTextFrameBinding bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        
        // A missing required view breaks out to the exception below.
        int id;
        // id tracks the lookup in progress, so a break leaves the id of the absent view for the
        // message below.
        missingId: {
            id = R.id.frameTitleText;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            
            id = R.id.frameSubtitleText;
            android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            
            // Both TextViews share a type, so their argument order must match the constructor. A
            // root that is not a FrameLayout fails here with ClassCastException.
            return new app.ui.binding.TwoTextFrameBinding((android.widget.FrameLayout) rootView, titleText,
                    subtitleText);
        }
        // If frameTitleText is absent, frameSubtitleText is never checked and the message names
        // frameTitleText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
