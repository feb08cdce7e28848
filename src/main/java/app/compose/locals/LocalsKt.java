/*
 * Holds a static composition local for feedback listeners. Its default, used when no provider
 * supplies a value, is the shared no-op listener.
 */
package app.compose.locals;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class LocalsKt {
    private static final ProvidableCompositionLocal defaultLocal = CompositionLocalKt.staticCompositionLocalOf(() -> createDefault());

    private static final FeedbackListener createDefault() {
        return NoOpFeedbackListener.INSTANCE;
    }

    public static final ProvidableCompositionLocal getDefaultLocal() {
        return defaultLocal;
    }
}
