/*
 * Resolves a string resource id with format arguments against the held context, by wrapping them
 * in an Amount for UiTextResolver.
 */
package app.spay;

import android.content.Context;

import java.util.Arrays;

public final class StringResolver {
    public final Context context;

    public StringResolver(Context context) {
        this.context = context;
    }

    public final String getString(int i, Object... args) {
         Amount stringRes = new Amount(i, kotlin.collections.ArraysKt.toList(Arrays.copyOf(args, args.length)));
         return UiTextResolver.resolve(stringRes, this.context);
    }
}
