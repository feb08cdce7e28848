/*
 * Binds the item_image layout, whose root is a TouchableConstraintLayout holding two image views,
 * a title text and three FrameLayouts. inflate creates the tree and passes it to bind. bind takes
 * the root itself as the container field and looks up the other six children by id, constructing
 * the binding only when all are found. root and container therefore refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.utils.TouchableConstraintLayout;

public final class ItemImageBinding implements ViewBinding {
    @NonNull
    private final TouchableConstraintLayout root;

    /**
     * Set to the root view in bind rather than found by id, so it is the same instance getRoot
     * returns.
     */
    @NonNull
    public final TouchableConstraintLayout container;

    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout actionFrame;

    @NonNull
    public final AppCompatImageView closeImage;

    private ItemImageBinding(@NonNull TouchableConstraintLayout rootView, @NonNull TouchableConstraintLayout container,
            @NonNull FrameLayout badgeFrame, @NonNull AppCompatImageView iconImage, @NonNull TextView titleText,
            @NonNull FrameLayout contentFrame, @NonNull FrameLayout actionFrame,
            @NonNull AppCompatImageView closeImage) {
        this.root = rootView;
        this.container = container;
        this.badgeFrame = badgeFrame;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.actionFrame = actionFrame;
        this.closeImage = closeImage;
    }

    @Override
    @NonNull
    public TouchableConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and then calling addView adds the root only on request while still
        // letting parent supply layout params; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the error below.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails here with
            // ClassCastException, not with the missing-view error.
            TouchableConstraintLayout container = (TouchableConstraintLayout) rootView;
            id = R.id.badgeFrame;
            FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
            if (badgeFrame == null) {
                break missingId;
            }

            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // titleText is resolved from the id itemTitleText.
            id = R.id.itemTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.actionFrame;
            FrameLayout actionFrame = ViewBindings.findChildViewById(rootView, id);
            if (actionFrame == null) {
                break missingId;
            }

            // closeImage is the last lookup; if badgeFrame through actionFrame all resolve but
            // closeImage is absent, id is R.id.closeImage and the message names it.
            id = R.id.closeImage;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            return new ItemImageBinding((TouchableConstraintLayout) rootView, container, badgeFrame, iconImage,
                    titleText, contentFrame, actionFrame, closeImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
