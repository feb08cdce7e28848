/*
 * Binds a LinearLayout-rooted product block: two nested LinearLayouts, two ImageViews, a
 * RecyclerView and four AppCompatTextViews. bind takes a view the caller has already inflated and
 * resolves the nine children one at a time, each search running only after the previous one
 * succeeded. The root is cast rather than searched, and the binding is returned only when every
 * child is present. The first absent child ends binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductsBinding implements ViewBinding {
    /**
     * Returned by getRoot. Unlike the children, the root is not a public field.
     */
    private final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final LinearLayout contentLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView priceText;

    public final AppCompatTextView actionText;

    private ProductsBinding(@NonNull LinearLayout rootView,
                            @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
                            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
                            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatTextView subtitleText,
                            @NonNull AppCompatTextView priceText,
                            @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductsBinding bind(@NonNull View view) {
        int id;
        // The nine nested checks share a single failure path. A null at any depth skips the rest
        // and reaches the break with id set to that lookup. For example, a missing RecyclerView
        // leaves 2131363822, and the four text views are never searched.
        missingId: {
            id = 2131362405;
            LinearLayout headerLayout = ViewBindings.findChildViewById(view, 2131362405);
            if (headerLayout != null) {
                id = 2131362433;
                LinearLayout contentLayout = ViewBindings.findChildViewById(view, 2131362433);
                if (contentLayout != null) {
                    id = 2131362978;
                    ImageView firstImage = ViewBindings.findChildViewById(view, 2131362978);
                    if (firstImage != null) {
                        id = 2131363041;
                        ImageView secondImage = ViewBindings.findChildViewById(view, 2131363041);
                        if (secondImage != null) {
                            id = 2131363822;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131363822);
                            if (recyclerView != null) {
                                id = 2131364617;
                                // The four text views use closely spaced ids searched in ascending
                                // order. Each generic result is cast to AppCompatTextView on
                                // assignment, so a view of another type under the id throws
                                // ClassCastException instead of being reported missing.
                                AppCompatTextView titleText = ViewBindings.findChildViewById(view, 2131364617);
                                if (titleText != null) {
                                    id = 2131364618;
                                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, 2131364618);
                                    if (subtitleText != null) {
                                        id = 2131364619;
                                        AppCompatTextView priceText = ViewBindings.findChildViewById(view, 2131364619);
                                        if (priceText != null) {
                                            id = 2131364621;
                                            AppCompatTextView actionText = ViewBindings.findChildViewById(view, 2131364621);
                                            if (actionText != null) {
                                                // The cast happens last, so a root that is not a
                                                // LinearLayout fails only after every child is
                                                // found.
                                                return new ProductsBinding((LinearLayout) view, headerLayout, contentLayout,
                                                        firstImage, secondImage, recyclerView, titleText, subtitleText,
                                                        priceText, actionText);
                                            }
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
        // Reached only through the break. The resource name of the failed id becomes the exception
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
