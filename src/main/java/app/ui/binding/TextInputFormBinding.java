/*
 * Binds a LinearLayout root holding four TextInputLayoutView children: bInput, callNumber,
 * bInnerOk and textLink. bind first casts the root, then requires all four children, and throws
 * naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class TextInputFormBinding implements ViewBinding {
    /**
     * Holds the root LinearLayout itself. bind passes the same cast root object both as rootView
     * and for this field.
     */
    public final LinearLayout ProgressBar;
    public final TextInputLayoutView bInnerOk;
    public final TextInputLayoutView bInput;
    public final TextInputLayoutView callNumber;
    private final LinearLayout rootView;
    public final TextInputLayoutView textLink;

    private TextInputFormBinding(LinearLayout rootView, LinearLayout progressBar, TextInputLayoutView bInput, TextInputLayoutView callNumber, TextInputLayoutView bInnerOk, TextInputLayoutView textLink) {
        this.rootView = rootView;
        this.ProgressBar = progressBar;
        this.bInput = bInput;
        this.callNumber = callNumber;
        this.bInnerOk = bInnerOk;
        this.textLink = textLink;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TextInputFormBinding bind(View rootView) {
        // Cast up front, so a root that is not a LinearLayout throws ClassCastException before any
        // child lookup.
        LinearLayout linearLayout = (LinearLayout) rootView;
        int id = R.id.bInput;
        TextInputLayoutView view = (TextInputLayoutView) ViewBindings.findChildViewById(rootView, R.id.bInput);
        if (view != null) {
            id = R.id.callNumber;
            TextInputLayoutView view1 = (TextInputLayoutView) ViewBindings.findChildViewById(rootView, R.id.callNumber);
            if (view1 != null) {
                id = R.id.bInnerOk;
                TextInputLayoutView view2 = (TextInputLayoutView) ViewBindings.findChildViewById(rootView, R.id.bInnerOk);
                if (view2 != null) {
                    id = R.id.textLink;
                    TextInputLayoutView view3 = (TextInputLayoutView) ViewBindings.findChildViewById(rootView, R.id.textLink);
                    if (view3 != null) {
                        // linearLayout and the second root cast refer to the same object, so
                        // ProgressBar and getRoot() are identical. Each TextInputLayoutView
                        // argument is placed in constructor order: bInput, callNumber, bInnerOk,
                        // textLink.
                        return new TextInputFormBinding((LinearLayout) rootView, linearLayout, view, view1, view2, view3);
                    }
                }
            }
        }
        // If, for example, bInput and callNumber exist but bInnerOk does not, id is R.id.bInnerOk
        // here and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
