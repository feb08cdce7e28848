/*
 * Wraps a chip layout whose root is itself a ChipView. inflate creates the view and passes it to
 * bind, which only null-checks and casts it. A null root or a root of another type is therefore
 * the only way binding can fail.
 */
package app.ui.binding;

import ru.cynetro.vseinstrumenti.R;

public final class ChipBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ru.cynetro.vseinstrumenti.ui.base.ChipView rootView;
    
    private ChipBinding(@androidx.annotation.NonNull
    ru.cynetro.vseinstrumenti.ui.base.ChipView rootView) {
        this.rootView = rootView;
    }
    
    @androidx.annotation.NonNull
    @Override
    public ru.cynetro.vseinstrumenti.ui.base.ChipView getRoot() {
        return rootView;
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.ChipBinding inflate(@androidx.annotation.NonNull
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable
    android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToRoot set to false, inflate returns the layout's own root, which bind casts.
        // Passing true would return the parent instead.
        android.view.View root = inflater.inflate(R.layout.chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.ChipBinding bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        // Without this check a null root would cast without error and yield a binding that holds
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        return new app.ui.binding.ChipBinding((ru.cynetro.vseinstrumenti.ui.base.ChipView) rootView);
    }
}
