/*
 * Wraps a layout made of a single AppCompatRadioButton. bind casts the root and stores it as both
 * rootView and radioButton, so the two fields always hold the same object.
 */
package app.ui.binding;

public final class RadioButtonBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatRadioButton rootView;
    
    
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;
    
    private RadioButtonBinding(@androidx.annotation.NonNull
    androidx.appcompat.widget.AppCompatRadioButton rootView, @androidx.annotation.NonNull
    androidx.appcompat.widget.AppCompatRadioButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }
    
    @androidx.annotation.NonNull
    @Override
    public androidx.appcompat.widget.AppCompatRadioButton getRoot() {
        return rootView;
    }
    
    
    @androidx.annotation.NonNull
    public static app.ui.binding.RadioButtonBinding bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        // Without this check a null root would cast without error and yield a binding whose two
        // fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        androidx.appcompat.widget.AppCompatRadioButton appCompatRadioButton = (androidx.appcompat.widget.AppCompatRadioButton) rootView;
        
        return new app.ui.binding.RadioButtonBinding((androidx.appcompat.widget.AppCompatRadioButton) rootView,
                appCompatRadioButton);
    }
}
