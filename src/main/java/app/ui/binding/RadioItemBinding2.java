/*
 * Binds the radio_item layout: a LinearLayout root with two inner LinearLayouts, a RadioButton and
 * a TextView. inflate creates the tree and passes its root to bind. bind then resolves the
 * children in declaration order and either returns a fully populated holder or throws naming the
 * first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class RadioItemBinding2 implements ViewBinding {
    public final LinearLayout cardViewOne;
    public final LinearLayout cardViewTwo;
    /**
     * Typed as RadioButton, so the view under imageViewInfo must be a RadioButton or one of its
     * subclasses, or bind throws ClassCastException.
     */
    public final RadioButton imageViewInfo;
    private final LinearLayout rootView;
    public final TextView tvBel;

    private RadioItemBinding2(LinearLayout rootView, LinearLayout cardViewOne, LinearLayout cardViewTwo, RadioButton imageViewInfo, TextView tvBel) {
        this.rootView = rootView;
        this.cardViewOne = cardViewOne;
        this.cardViewTwo = cardViewTwo;
        this.imageViewInfo = imageViewInfo;
        this.tvBel = tvBel;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToParent controls only the addView call. Layout params come from parent whenever it is
     * non-null.
     */
    public static RadioItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the lookup in progress. If cardViewOne and cardViewTwo are found but imageViewInfo
     * is missing, control skips to the throw with id equal to R.id.imageViewInfo.
     */
    public static RadioItemBinding2 bind(View rootView) {
        int id = R.id.cardViewOne;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cardViewOne);
        if (linearLayout != null) {
            id = R.id.cardViewTwo;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cardViewTwo);
            if (linearLayout2 != null) {
                id = R.id.imageViewInfo;
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.imageViewInfo);
                if (radioButton != null) {
                    id = R.id.tvBel;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBel);
                    if (textView != null) {
                        return new RadioItemBinding2((LinearLayout) rootView, linearLayout, linearLayout2, radioButton, textView);
                    }
                }
            }
        }
        // Resolves the failing id to its resource name for the exception message.
        // NullPointerException is the type thrown for any missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
