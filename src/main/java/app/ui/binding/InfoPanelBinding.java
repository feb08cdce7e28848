/*
 * Binds a ConstraintLayout panel of four icons, four linear containers and five text views, and
 * can inflate that layout itself. inflate creates the view tree from a layout resource, optionally
 * adds it to a parent, then hands the root to bind. bind resolves the thirteen children by ID in a
 * fixed order. It either returns a binding holding all of them or throws naming the first one it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once by the private constructor, so a binding keeps referring to the
 * views found at bind time.
 */
public final class InfoPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four icon fields share one type, so only the argument order in bind ties each field to
     * its ID.
     */
    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final AppCompatImageView fourthIcon;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final LinearLayout secondContainer;

    @NonNull
    public final LinearLayout thirdContainer;

    @NonNull
    public final LinearLayout fourthContainer;

    /**
     * The five text fields also share one type; swapping their arguments in bind would swap the
     * views without any error.
     */
    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final AppCompatTextView fifthText;

    /**
     * Accepts the views in the same order bind finds them and does not check them.
     */
    private InfoPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView firstIcon,
            @NonNull AppCompatImageView secondIcon,
            @NonNull AppCompatImageView thirdIcon,
            @NonNull AppCompatImageView fourthIcon,
            @NonNull LinearLayout firstContainer,
            @NonNull LinearLayout secondContainer,
            @NonNull LinearLayout thirdContainer,
            @NonNull LinearLayout fourthContainer,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText,
            @NonNull AppCompatTextView fourthText,
            @NonNull AppCompatTextView fifthText) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
     * parameters during inflation; the view is added with addView only when attachToParent is
     * true. A true flag with a null parent makes parent.addView throw NullPointerException.
     */
    @NonNull
    public static InfoPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The returned view is the layout's root, which bind later casts to ConstraintLayout.
        View root = inflater.inflate(2131558612, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a layout missing a child throws only after the view
        // has already been added to the parent.
        return bind(root);
    }

    /**
     * id records the ID about to be looked up before each lookup, so the value left in it when a
     * lookup fails names the missing child. For example, if all four icons are present but
     * firstContainer is not, id is 2131363219 when control reaches the break, and the eight later
     * children are not looked up.
     */
    @NonNull
    public static InfoPanelBinding bind(@NonNull View rootView) {
        int id;
        // The label gives all thirteen failing branches one common exit; the return in the
        // innermost if is the only success path.
        missingId:
        {
            id = 2131362987;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, 2131362987);
            if (firstIcon != null) {
                id = 2131362991;
                AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, 2131362991);
                if (secondIcon != null) {
                    id = 2131363073;
                    AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, 2131363073);
                    if (thirdIcon != null) {
                        id = 2131363092;
                        AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, 2131363092);
                        if (fourthIcon != null) {
                            id = 2131363219;
                            LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, 2131363219);
                            if (firstContainer != null) {
                                id = 2131363221;
                                LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, 2131363221);
                                if (secondContainer != null) {
                                    id = 2131363317;
                                    LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, 2131363317);
                                    if (thirdContainer != null) {
                                        id = 2131363336;
                                        LinearLayout fourthContainer = ViewBindings.findChildViewById(rootView, 2131363336);
                                        if (fourthContainer != null) {
                                            id = 2131364646;
                                            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, 2131364646);
                                            if (firstText != null) {
                                                id = 2131364655;
                                                AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, 2131364655);
                                                if (secondText != null) {
                                                    id = 2131364919;
                                                    AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, 2131364919);
                                                    if (thirdText != null) {
                                                        id = 2131364997;
                                                        AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, 2131364997);
                                                        if (fourthText != null) {
                                                            id = 2131365000;
                                                            AppCompatTextView fifthText = ViewBindings.findChildViewById(rootView, 2131365000);
                                                            if (fifthText != null) {
                                                                // The cast happens only after every child was found,
                                                                // so a root that is not a ConstraintLayout throws
                                                                // ClassCastException rather than the missing-view
                                                                // message.
                                                                return new InfoPanelBinding((ConstraintLayout) rootView,
                                                                        firstIcon, secondIcon, thirdIcon, fourthIcon,
                                                                        firstContainer, secondContainer,
                                                                        thirdContainer, fourthContainer, firstText,
                                                                        secondText, thirdText, fourthText, fifthText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a lookup returned null.
            break missingId;
        }
        // Converts the numeric ID to its resource name so the message identifies the view in the
        // layout.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
