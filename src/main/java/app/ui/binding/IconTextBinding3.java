/*
 * Binds a FrameLayout-rooted item that holds an icon, a LinearLayout and a text view. It has no
 * inflate method, so callers must already have the view tree, for example from an include or an
 * adapter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class IconTextBinding3 implements ViewBinding {
    public final AppCompatImageView iconView;
    public final LinearLayout ivBalance;
    private final FrameLayout rootView;
    public final AppCompatTextView textView;

    private IconTextBinding3(FrameLayout rootView, AppCompatImageView iconView, LinearLayout ivBalance, AppCompatTextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.ivBalance = ivBalance;
        this.textView = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up iconView, then iv_balance, then textView. id records the current lookup so that a
     * missing view is reported by name. If iconView is present but iv_balance is not, the
     * exception names iv_balance, and textView is never searched.
     */
    public static IconTextBinding3 bind(View rootView) {
        int id = R.id.iconView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iconView);
        if (appCompatImageView != null) {
            id = R.id.iv_balance;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.iv_balance);
            if (linearLayout != null) {
                id = R.id.textView;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textView);
                if (appCompatTextView != null) {
                    // The FrameLayout cast applies to the root itself. A root of another type
                    // throws ClassCastException even when all three children exist.
                    return new IconTextBinding3((FrameLayout) rootView, appCompatImageView, linearLayout, appCompatTextView);
                }
            }
        }
        // Shared failure path for every missing child. The message is the fixed prefix followed by
        // the resource name held in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
