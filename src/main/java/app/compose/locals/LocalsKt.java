package app.compose.locals;

import androidx.compose.runtime.L_2;
import androidx.compose.runtime.a1_2;

public abstract class LocalsKt {
    /**
     * The default factory always returns the shared NoOpFeedbackListener instance.
     */
    private static final a1_2 defaultLocal = L_2.j(() -> createDefault());

    private static final FeedbackListener createDefault() {
        return NoOpFeedbackListener.INSTANCE;
    }

    public static final a1_2 getDefaultLocal() {
        return defaultLocal;
    }
}
