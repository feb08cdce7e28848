package feedback.ui;

import android.content.Context;

import c8.d_2;

import g9.a_2;

import java.util.List;

import xyz.dramenia.ui.ContextList;

public final class ContextListFactory implements d_2 {
    public final a_2 contextProvider;
    public final a_2 listProvider;
    public final a_2 feedbackProvider;
    public final a_2 adapterProvider;

    /**
     * Order matters: list, context, activity holder, then settings; supplier2 feeds
     * adapterProvider, which yields the ActivityHolder.
     */
    public ContextListFactory(a_2 supplier, d_2 provider, a_2 supplier2, d_2 provider2) {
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
