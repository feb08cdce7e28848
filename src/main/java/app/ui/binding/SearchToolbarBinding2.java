/*
 * Binds a layout whose root is itself a Toolbar holding one required SearchField child. bind first
 * finds that child and then casts the root. The holder exposes the root twice, through getRoot and
 * through the public toolbar field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class SearchToolbarBinding2 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.Toolbar rootView;
    
    
    @androidx.annotation.NonNull
    public final ru.cynetro.vseinstrumenti.ui.base.SearchField searchField;
    
    
    /**
     * Same object as rootView, since bind casts the root and passes it for both parameters.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    
    private SearchToolbarBinding2(@androidx.annotation.NonNull
    androidx.appcompat.widget.Toolbar rootView, @androidx.annotation.NonNull
    ru.cynetro.vseinstrumenti.ui.base.SearchField searchField, @androidx.annotation.NonNull
    androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.searchField = searchField;
        this.toolbar = toolbar;
    }
    
    @androidx.annotation.NonNull
    @Override
    public androidx.appcompat.widget.Toolbar getRoot() {
        return rootView;
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.SearchToolbarBinding2 bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        
        // A missing required view breaks out to the exception below.
        int id;
        // searchField is the only lookup that can break out, so the missing-view message can only
        // name searchField.
        missingId: {
            id = R.id.searchField;
            ru.cynetro.vseinstrumenti.ui.base.SearchField searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }
            
            // The cast comes after the lookup, so a root that is not a Toolbar but has a
            // searchField child fails here with ClassCastException, not with the missing-view
            // message.
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) rootView;
            
            return new app.ui.binding.SearchToolbarBinding2((androidx.appcompat.widget.Toolbar) rootView, searchField,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
