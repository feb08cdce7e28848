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
     * Order matters: list, context, activity holder, then settings; supplier2 feeds
     * adapterProvider, which yields the ActivityHolder.
     */
    public ContextListFactory(Provider supplier, Factory provider, Provider supplier2, Factory provider2) {
        this.listProvider = supplier;
        this.contextProvider = provider;
        this.adapterProvider = supplier2;
        this.feedbackProvider = provider2;
    }

    /**
     * Builds a new ContextList on every call.
     */
    @Override
    public final Object get() {
        List list = (List) this.listProvider.get();
        Context context = (Context) this.contextProvider.get();
        ActivityHolder activityHolder = (ActivityHolder) this.adapterProvider.get();
        FeedbackSettings feedbackSettings = (FeedbackSettings) this.feedbackProvider.get();
        return new ContextList(list, context, activityHolder, feedbackSettings);
    }
}
