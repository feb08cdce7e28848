/*
 * Dagger factory that builds a ContextList from a list, a Context, an ActivityHolder and
 * FeedbackSettings. Each value is read from its provider when get() runs, so nothing is captured
 * at wiring time.
 */
package feedback.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

import xyz.dramenia.ui.ContextList;

public final class ContextListFactory implements Factory {
    public final Provider contextProvider;
    public final Provider listProvider;
    public final Provider feedbackProvider;
    public final Provider adapterProvider;

    /**
     * Order matters: list, context, activity holder, then settings;
     * adapterProvider yields the ActivityHolder.
     */
    public ContextListFactory(Provider listProvider, Factory contextProvider, Provider adapterProvider, Factory feedbackProvider) {
        this.listProvider = listProvider;
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
        this.feedbackProvider = feedbackProvider;
    }

    @Override
    public final Object get() {
        List list = (List) this.listProvider.get();
        Context context = (Context) this.contextProvider.get();
        ActivityHolder activityHolder = (ActivityHolder) this.adapterProvider.get();
        FeedbackSettings feedbackSettings = (FeedbackSettings) this.feedbackProvider.get();
        return new ContextList(list, context, activityHolder, feedbackSettings);
    }
}
