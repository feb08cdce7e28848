/*
 * Wraps a view that is itself a RecyclerView, with no child lookups. bind rejects a null root with
 * a NullPointerException whose message is rootView and casts anything else to RecyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding2 implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    private RecyclerBinding2(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding2 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RecyclerBinding2((RecyclerView) rootView);
    }
}
