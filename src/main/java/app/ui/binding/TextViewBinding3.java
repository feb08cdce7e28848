/*
 * Binds a layout that is nothing but one AppCompatTextView, so no child lookup is needed and the
 * root and textView fields refer to the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding3 implements ViewBinding {
    private final AppCompatTextView root;

    public final AppCompatTextView textView;

    private TextViewBinding3(AppCompatTextView root, AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public AppCompatTextView getRoot() {
        return root;
    }

    /**
     * A null view throws NullPointerException with the message rootView; a view of another type
     * throws ClassCastException at the cast.
     */
    public static TextViewBinding3 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatTextView textView = (AppCompatTextView) rootView;
        return new TextViewBinding3(textView, textView);
    }
}
