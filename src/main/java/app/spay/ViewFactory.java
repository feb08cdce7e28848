/*
 * Has only a constructor that takes a Context and stores nothing.
 */
package app.spay;

import android.content.Context;

public final class ViewFactory {
    public ViewFactory(Context context) {
    }
}
