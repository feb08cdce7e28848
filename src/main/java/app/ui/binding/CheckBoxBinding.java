/*
 * Wraps a layout whose only view is an AppCompatCheckBox, which is both the root and the one
 * exposed view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding implements ViewBinding {
    public final AppCompatCheckBox checkboxCheed;
    private final AppCompatCheckBox rootView;

    private CheckBoxBinding(AppCompatCheckBox rootView, AppCompatCheckBox vInformationA) {
        this.rootView = rootView;
        this.checkboxCheed = vInformationA;
    }

    @Override
    public AppCompatCheckBox getRoot() {
        return this.rootView;
    }

    public static CheckBoxBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException unless rootView is an AppCompatCheckBox. The same
        // instance is passed twice, so checkboxCheed and getRoot() return one object.
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) rootView;
        return new CheckBoxBinding(appCompatCheckBox, appCompatCheckBox);
    }
}
