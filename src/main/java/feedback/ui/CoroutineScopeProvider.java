package feedback.ui;

import c8.d_2;
import c8.j_2;

public final class CoroutineScopeProvider implements d_2 {
    public final FeedbackModule module;

    public CoroutineScopeProvider(FeedbackModule feedbackModule) {
        this.module = feedbackModule;
    }

    @Override
    public final Object get() {
        // Dereferences the module so a null module throws NullPointerException before the scope is
        // built.
        this.module.getClass();
        return (kotlinx.coroutines.M_2) j_2.e(kotlinx.coroutines.N_2.a(kotlinx.coroutines.Y_2.b()));
    }
}
