/*
 * Maps a view tree rooted at a LinearLayout to typed fields for its button and text view. bind
 * looks each child up by resource id in turn and either builds the holder or throws
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ButtonTextViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button button;

    public final TextView textView;

    private ButtonTextViewBinding(LinearLayout rootView, Button button, TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ButtonTextViewBinding bind(View rootView) {
        int id;
        // Each failed lookup leaves the labeled block with id still set to the id that was
        // missing, and the shared error path below reports that id.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.text_view;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The root is cast without a type check, so a root of another type fails with
                    // ClassCastException here instead of the missing-view error.
                    return new ButtonTextViewBinding((LinearLayout) rootView, button, textView);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
