/*
 * Binds a LinearLayout screen with a title text and a RecyclerView. bind resolves the two children
 * by id in order and throws a NullPointerException naming the first missing id. The root is
 * exposed both through getRoot and through a public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithTitleBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same instance as rootView, giving public field access to the root LinearLayout.
     */
    @NonNull
    public final LinearLayout MainLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView title;

    private ListWithTitleBinding2(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout MainLayout, @NonNull RecyclerView recyclerView,
                                  @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.MainLayout = MainLayout;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListWithTitleBinding2 bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException even when every child is present and never reaches the missing-id
            // error.
            LinearLayout MainLayout = (LinearLayout) rootView;

            id = 2131363815;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364555;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is cast a second time here; both casts yield the same object, which is
            // stored as both rootView and MainLayout.
            return new ListWithTitleBinding2((LinearLayout) rootView, MainLayout, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
