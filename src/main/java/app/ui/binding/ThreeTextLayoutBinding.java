/*
 * Binds a LinearLayout-rooted layout with an inner LinearLayout and three TextViews. inflate
 * creates the layout and forwards its root to bind. bind requires all four children in the order
 * content_layout, title_text, subtitle_text, value_text, and reports the first absent one by id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ThreeTextLayoutBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;
    
    
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout contentLayout;
    
    
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    
    
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    
    
    @androidx.annotation.NonNull
    public final android.widget.TextView valueText;
    
    /**
     * The three TextView parameters share a type, so swapping titleText, subtitleText or valueText
     * in the call from bind would still compile but bind the wrong views.
     */
    private ThreeTextLayoutBinding(@androidx.annotation.NonNull
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull
    android.widget.LinearLayout contentLayout, @androidx.annotation.NonNull
    android.widget.TextView titleText, @androidx.annotation.NonNull
    android.widget.TextView subtitleText, @androidx.annotation.NonNull
    android.widget.TextView valueText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
    
    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.ThreeTextLayoutBinding inflate(@androidx.annotation.NonNull
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable
    android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which bind casts to
        // LinearLayout; passing true would return the parent.
        android.view.View root = inflater.inflate(R.layout.three_text_layout, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.ThreeTextLayoutBinding bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        
        // A missing required view breaks out to the exception below.
        int id;
        // id is reassigned before each lookup, so the break leaves it holding the id of the first
        // view not found.
        missingId: {
            id = R.id.content_layout;
            android.widget.LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            
            id = R.id.title_text;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            
            id = R.id.subtitle_text;
            android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            
            id = R.id.value_text;
            android.widget.TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            
            // Reached only when all four children exist. A root that is not a LinearLayout fails
            // here with ClassCastException.
            return new app.ui.binding.ThreeTextLayoutBinding((android.widget.LinearLayout) rootView, contentLayout,
                    titleText, subtitleText, valueText);
        }
        // Example: if content_layout and title_text are found but subtitle_text is not, id equals
        // subtitle_text, the message names it, and value_text is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
