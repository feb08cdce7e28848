/*
 * Binds a FrameLayout search bar made of a ClearFocusEditText input, two image buttons, two icons
 * and three inner frames. inflate builds the layout from a resource, optionally attaches it, and
 * passes it to bind. bind finds the eight children by ID in a fixed order and throws naming the
 * first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.base.ClearFocusEditText;

public final class SearchBarBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as ClearFocusEditText, so the view under its ID must be that class or a subclass,
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ClearFocusEditText searchInput;

    @NonNull
    public final FrameLayout container;

    /**
     * clearButton and actionButton share a type; only their IDs and the argument order in bind
     * keep them apart.
     */
    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final ImageButton actionButton;

    /**
     * leftIcon and rightIcon are likewise told apart only by ID and argument position.
     */
    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    private SearchBarBinding2(
            @NonNull FrameLayout rootView,
            @NonNull ClearFocusEditText searchInput,
            @NonNull FrameLayout container,
            @NonNull ImageButton clearButton,
            @NonNull ImageButton actionButton,
            @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView rightIcon,
            @NonNull FrameLayout leftContainer,
            @NonNull FrameLayout rightContainer) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.container = container;
        this.clearButton = clearButton;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and then calls addView only when attachToParent is true; parent
     * may be null only when attachToParent is false, otherwise addView throws
     * NullPointerException.
     */
    @NonNull
    public static SearchBarBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters for it, while the attach itself
        // is left to the next step.
        View root = inflater.inflate(2131559050, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws with the view already added to
        // parent.
        return bind(root);
    }

    /**
     * For example, if searchInput, container and clearButton are found but actionButton is not, id
     * is 2131362914 when the break is reached, the message names that ID, and the four later
     * children are not checked.
     */
    @NonNull
    public static SearchBarBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = 2131362549;
            ClearFocusEditText searchInput = ViewBindings.findChildViewById(rootView, 2131362549);
            if (searchInput != null) {
                id = 2131362840;
                FrameLayout container = ViewBindings.findChildViewById(rootView, 2131362840);
                if (container != null) {
                    id = 2131362911;
                    ImageButton clearButton = ViewBindings.findChildViewById(rootView, 2131362911);
                    if (clearButton != null) {
                        id = 2131362914;
                        ImageButton actionButton = ViewBindings.findChildViewById(rootView, 2131362914);
                        if (actionButton != null) {
                            id = 2131362955;
                            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, 2131362955);
                            if (leftIcon != null) {
                                id = 2131363098;
                                AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, 2131363098);
                                if (rightIcon != null) {
                                    id = 2131363186;
                                    FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, 2131363186);
                                    if (leftContainer != null) {
                                        id = 2131363343;
                                        FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, 2131363343);
                                        if (rightContainer != null) {
                                            // The only path that returns; the root must be a
                                            // FrameLayout here or the cast throws
                                            // ClassCastException.
                                            return new SearchBarBinding2((FrameLayout) rootView, searchInput,
                                                    container, clearButton, actionButton, leftIcon, rightIcon,
                                                    leftContainer, rightContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Uses the ID of the first lookup that returned null.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
