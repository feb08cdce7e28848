/*
 * Binds a LinearLayout-rooted layout with two required TextViews, firstText and secondText.
 * inflate creates the layout and forwards its root to bind. bind looks up both children in that
 * order and throws naming the first one that is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class TwoTextLayoutBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;
    
    
    @androidx.annotation.NonNull
    public final android.widget.TextView firstText;
    
    
    @androidx.annotation.NonNull
    public final android.widget.TextView secondText;
    
    /**
     * Both TextView parameters share a type, so swapping them in the call from bind would compile
     * and exchange the two views.
     */
    private TwoTextLayoutBinding(@androidx.annotation.NonNull
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull
    android.widget.TextView firstText, @androidx.annotation.NonNull
    android.widget.TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    
    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.TwoTextLayoutBinding inflate(@androidx.annotation.NonNull
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable
    android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root for bind to cast; passing
        // true would return the parent.
        android.view.View root = inflater.inflate(R.layout.two_text_layout, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.TwoTextLayoutBinding bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        
        // A missing required view breaks out to the exception below.
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the id that was not
        // found.
        missingId: {
            id = R.id.firstText;
            android.widget.TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            
            id = R.id.secondText;
            android.widget.TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            
            // Reached only when both children exist. A root that is not a LinearLayout fails here
            // with ClassCastException.
            return new app.ui.binding.TwoTextLayoutBinding((android.widget.LinearLayout) rootView, firstText,
                    secondText);
        }
        // If firstText is absent, secondText is never checked and the message names firstText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
