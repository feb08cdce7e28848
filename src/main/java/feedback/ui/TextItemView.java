/*
 * View binding whose only exposed view is its LinearLayout root, returned by getRoot().
 */
package feedback.ui;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextItemView implements ViewBinding {
    public final LinearLayout root;

    public TextItemView(LinearLayout linearLayout, AppCompatTextView appCompatTextView) {
        this.root = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
