/*
 * Base RecyclerView holder that captures the item view's Resources and Context once, at
 * construction, and offers string lookups on them, leaving binding to subclasses.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private final Resources resources;
    private final Context context;

    public BaseViewHolder(View itemView) {
        super(itemView);
        resources = itemView.getResources();
        context = itemView.getContext();
    }

    /**
     * Receives the item as Object; each subclass casts it to its own type.
     */
    public abstract void bind(Object item);

    /**
     * Empty by default; a subclass overrides it only if its row keeps state to drop.
     */
    public void onRecycled() { }

    protected final Context getContext2() {
        return this.context;
    }

    protected final Resources getResources2() {
        return this.resources;
    }

    protected final String getString2(int res) {
        String string = this.resources.getString(res);
        return string;
    }

    protected final String getFormattedString(int res, Object... args) {
        // The varargs array is copied before being passed on, so the resources call never sees the
        // caller's array; an unknown id throws Resources.NotFoundException.
        String string = this.resources.getString(res, Arrays.copyOf(args, args.length));
        return string;
    }
}
