/*
 * Holds typed references to the views of an already inflated layout whose root is a LinearLayout:
 * four buttons, a ComposeView, a LinearLayoutCompat, a LinearLayout, a Lottie animation view and a
 * TextView. The static bind method looks each child up by resource ID in a fixed order and passes
 * them to the private constructor, so an instance exists only when every required view was found.
 * Callers get either a fully populated binding or a NullPointerException naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;

import com.airbnb.lottie.LottieAnimationView;

public final class ActionButtonsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * The LinearLayout found under the root by its own ID, unlike contentLayout, which is the root
     * itself.
     */
    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final Button buttonFour;

    @NonNull
    public final Button buttonOne;

    @NonNull
    public final Button buttonThree;

    @NonNull
    public final Button buttonTwo;

    @NonNull
    public final ComposeView composeView;

    /**
     * Not a separate child: bind passes the root view here, so contentLayout and getRoot() return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayoutCompat compatLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    private final LinearLayout root;

    /**
     * Parameter order differs from field order: the second LinearLayout argument goes to
     * contentLayout and the third to actionLayout, and bind supplies the root for the second.
     */
    private ActionButtonsBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull Button button2, @NonNull Button button3, @NonNull Button button4, @NonNull ComposeView composeView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView) {
        this.root = linearLayout;
        this.buttonOne = button;
        this.buttonTwo = button2;
        this.buttonThree = button3;
        this.buttonFour = button4;
        this.composeView = composeView;
        this.compatLayout = linearLayoutCompat;
        this.contentLayout = linearLayout2;
        this.actionLayout = linearLayout3;
        this.animationView = lottieAnimationView;
        this.labelView = textView;
    }

    @NonNull
    public static ActionButtonsBinding bind(@NonNull View view) {
        // i holds the ID being looked up before each lookup, so the throw at the end names exactly
        // that view; e.g. if the first three buttons are found and the fourth is not, i is
        // 2131362266 when control reaches the throw.
        int i = 2131362176;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362176);
        if (button != null) {
            i = 2131362178;
            Button button2 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362178);
            if (button2 != null) {
                i = 2131362222;
                Button button3 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362222);
                if (button3 != null) {
                    i = 2131362266;
                    Button button4 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362266);
                    if (button4 != null) {
                        i = 2131362372;
                        ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362372);
                        if (composeView != null) {
                            i = 2131362412;
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362412);
                            if (linearLayoutCompat != null) {
                                // The cast comes after the first six lookups, so a root that is
                                // not a LinearLayout fails with ClassCastException only once those
                                // children were found.
                                LinearLayout linearLayout = (LinearLayout) view;
                                i = 2131363448;
                                LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363448);
                                if (linearLayout2 != null) {
                                    i = 2131363467;
                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363467);
                                    if (lottieAnimationView != null) {
                                        i = 2131364745;
                                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364745);
                                        if (textView != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; the root is passed twice, for root and
                                            // contentLayout.
                                            return new ActionButtonsBinding(linearLayout, button, button2, button3, button4, composeView, linearLayoutCompat, linearLayout, linearLayout2, lottieAnimationView, textView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
